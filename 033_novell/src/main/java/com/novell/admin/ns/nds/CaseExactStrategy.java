/*
 * String strategy bound to the case-exact string syntax; creation and equality are inherited from
 * StringStrategy.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

final class CaseExactStrategy extends StringStrategy
{
    CaseExactStrategy()
    {
    }

    public Syntax getSyntax()
    {
        return NDSSyntax.SYN_CE_STRING;
    }

}
