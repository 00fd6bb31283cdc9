/*
 * Reuses the generic boolean strategy under NDS's boolean syntax; the superclass is named in full
 * because it shares this class's simple name.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Syntax;

final class BooleanStrategy extends com.novell.admin.ns.BooleanStrategy
{

    public BooleanStrategy()
    {
    }

    public Syntax getSyntax()
    {
        return NDSSyntax.SYN_BOOLEAN;
    }
}
