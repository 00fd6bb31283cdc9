/*
 * Binds the inherited integer handling to the interval syntax.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.Syntax;

final class IntervalStrategy extends com.novell.admin.ns.IntegerStrategy {
   public Syntax getSyntax() {
      return NDSSyntax.SYN_INTERVAL;
   }
}
