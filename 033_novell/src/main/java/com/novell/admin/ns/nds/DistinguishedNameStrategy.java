/*
 * String strategy for the distinguished-name syntax that accepts only strings shorter than 256
 * characters and compares names ignoring case. canCreateValue and createValueComponent both go
 * through isLegalString, so the check and the creation apply the same length rule.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class DistinguishedNameStrategy extends StringStrategy
{
    private static final int MAX_DN_CHARS = 256;

    public DistinguishedNameStrategy()
    {
    }

    public boolean canCreateValue(Object obj)
    {
        if(obj instanceof String)
        {
            String s = (String)obj;
            return isLegalString(s);
        }
        else
        {
            return false;
        }
    }

    public ValueComponent createValueComponent(Object obj)
        throws ComponentCreationException
    {
        // Null and non-String input fall through to the exception, as does an over-long string.
        if(obj instanceof String)
        {
            String str = (String)obj;
            if(isLegalString(str))
                return new StringValue(getSyntax(), str);
        }
        throw new ComponentCreationException();
    }

    public boolean isLegalString(String s)
    {
        // Example: a 255-character name passes and a 256-character one fails. A null argument
        // would throw, but both callers only pass values that passed instanceof String.
        return s.length() < MAX_DN_CHARS;
    }

    public Syntax getSyntax()
    {
        return NDSSyntax.SYN_DIST_NAME;
    }

    public boolean equals(ValueComponent obj1, ValueComponent obj2)
    {
        return (super.equalsIgnoreCase(obj1, obj2));
    }
}
