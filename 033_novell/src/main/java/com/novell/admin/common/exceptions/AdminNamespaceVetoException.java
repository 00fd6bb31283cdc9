/*
 * Veto exception built from a message and a SnapinEvent, both passed straight to
 * SnapinVetoException; getSnapinEvent just delegates to the superclass getter.
 */
package com.novell.admin.common.exceptions;

import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinVetoException;

public class AdminNamespaceVetoException extends SnapinVetoException
{
   public AdminNamespaceVetoException(String message, SnapinEvent evt)
   {
      super(message, evt);
   }

   public SnapinEvent getSnapinEvent()
   {
      return(super.getSnapinEvent());
   }
}
