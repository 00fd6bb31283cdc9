/*
 * String strategy for the case-ignore string syntax; two components count as equal when their
 * values differ only in letter case, via the inherited equalsIgnoreCase.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class CaseIgnoreStrategy extends StringStrategy
{
    private static final int BAD_EQUAL_OBJ = 1;

    public CaseIgnoreStrategy()
    {
    }

    public Syntax getSyntax()
    {
        return NDSSyntax.SYN_CI_STRING;
    }

    public boolean equals(ValueComponent obj1, ValueComponent obj2)
    {
        return (super.equalsIgnoreCase(obj1, obj2));
    }
}
