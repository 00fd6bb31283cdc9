/*
 * Ties integer handling to the NDS integer syntax and adds a bounds check for long values.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

class IntegerStrategy extends com.novell.admin.ns.IntegerStrategy {
   public Syntax getSyntax() {
      return NDSSyntax.SYN_INTEGER;
   }

   public final boolean isWithinBounds(ValueComponent comp, long lowerBound, long upperBound) {
      if (comp instanceof LongValue) {
         LongValue val = (LongValue)comp;
         long i = val.getValue();
         // An upper bound of -1 means there is no upper limit. For example, with lower 0 and upper
         // -1 a value of 500 passes, while with upper 100 it fails. Components that are not
         // LongValue raise AdminError code 3.
         return upperBound == -1L ? i >= lowerBound : i >= lowerBound && i <= upperBound;
      } else {
         throw new AdminError(3, this.getClass());
      }
   }
}
