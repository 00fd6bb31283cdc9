/*
 * String strategy for the class-name syntax; two class names count as equal when they differ only
 * in letter case, via inherited equalsIgnoreCase.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class ClassNameStrategy extends StringStrategy
{
    public ClassNameStrategy()
    {
    }

    public boolean equals(ValueComponent obj1, ValueComponent obj2)
    {
        return (super.equalsIgnoreCase(obj1, obj2));
    }

    public Syntax getSyntax()
    {
        return NDSSyntax.SYN_CLASS_NAME;
    }

}
