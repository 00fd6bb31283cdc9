package com.novell.admin.common.exceptions;

/**
 * The abstract base class for all AdminNamespace exceptions.
 * If exceptions other than those prescribed are thrown by an
 * AdminNamespace implementation, the user would need
 * a way to get more details about the exception and possibly to suggest
 * corrective action. It is the job of <code>AdminNamespaceException</code> to provide that
 * information in a manner consistent with the prescribed exceptions.
 * Note, if new exceptions are thrown by an AdminNamespace, then those classes
 * should extend <code>AdminNamespaceException</code> or one of the prescribed AdminNamespace
 * exceptions.
 */
public abstract class AdminNamespaceException extends Exception
{
   /**
    * Protected so that only subclasses create instances; the no-argument form leaves the message
    * null.
    */
   protected AdminNamespaceException()
   {
   }

   protected AdminNamespaceException(String sMessage)
   {
      super(sMessage);
   }
}
