package com.novell.admin.ns.ldap;

import com.novell.admin.ns.IntegerStrategy;
import com.novell.admin.ns.Syntax;

/**
 * Integer strategy that reports the LDAP integer syntax.
 */
class LDAPIntegerStrategy extends IntegerStrategy 
{
    /**
     * returns the syntax handled by this strategy 
     */
    public Syntax getSyntax( ) 
    {
        return LDAPSyntax.SYN_INTEGER;
    }

}
