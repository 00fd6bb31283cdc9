/*
 * Integer strategy bound to the counter syntax; everything besides getSyntax comes from
 * IntegerStrategy.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Syntax;

final class CounterStrategy extends com.novell.admin.ns.IntegerStrategy
{
    public CounterStrategy()
    {
    }

    public Syntax getSyntax()
    {
        return NDSSyntax.SYN_COUNTER;
    }
}
