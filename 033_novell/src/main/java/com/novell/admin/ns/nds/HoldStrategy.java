/*
 * Builds hold values as two-part lists, a distinguished name followed by a counter, and wraps such
 * a list in a HoldFacade for callers. Both factory methods add the name before the counter, so the
 * list order is the same whichever one is used.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

final class HoldStrategy extends ListStrategy {
   /**
    * Each part starts from its syntax's default value, giving an empty hold that callers can fill
    * in later.
    */
   public ValueComponent createValueComponent() {
      ValueList list = new ValueList(NDSSyntax.SYN_HOLD);
      list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent());
      list.initList(NDSSyntax.SYN_COUNTER.createValueComponent());
      return list;
   }

   /**
    * Accepts only a Vector of exactly two elements; any other argument throws
    * ComponentCreationException. Element order does not matter, because the last String becomes
    * the name and the last Long the counter. A Vector holding two Strings therefore passes a null
    * counter on to the counter syntax.
    */
   public ValueComponent createValueComponent(Object vectorObj) throws ComponentCreationException {
      if (vectorObj instanceof Vector) {
         Vector compList = (Vector)vectorObj;
         if (compList.size() == 2) {
            ValueList list = new ValueList(NDSSyntax.SYN_HOLD);
            String subject = null;
            Long amount = null;
            synchronized(compList) {
               Enumeration e = compList.elements();

               while(e.hasMoreElements()) {
                  Object comp = e.nextElement();
                  if (comp instanceof String) {
                     subject = (String)comp;
                  } else if (comp instanceof Long) {
                     amount = (Long)comp;
                  }
               }
            }

            list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent(subject));
            list.initList(NDSSyntax.SYN_COUNTER.createValueComponent(amount));
            return list;
         }
      }

      throw new ComponentCreationException();
   }

   public Object createFacade(ValueComponent comp) throws IncompatibleComponentException {
      return new HoldFacade((ValueList)comp);
   }
}
