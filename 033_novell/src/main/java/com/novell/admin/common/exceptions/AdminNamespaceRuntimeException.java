package com.novell.admin.common.exceptions;

/**
 * The abstract base class for all AdminNamespace runtime exceptions.
 * If exceptions other than those prescribed are thrown by an
 * AdminNamespace implementation, the user would need
 * a way to get more details about the exception and possibly to suggest
 * corrective action. It is the job of <code>AdminNamespaceRuntimeException</code> to provide that
 * information in a manner consistent with the prescribed exceptions.
 * Note, if new exceptions are thrown by an AdminNamespace, then those classes
 * should extend <code>AdminNamespaceRuntimeException</code> or one of the prescribed AdminNamespace
 * exceptions.
 */
public abstract class AdminNamespaceRuntimeException extends RuntimeException
{
   /**
    * Unchecked counterpart of AdminNamespaceException; a caller does not have to declare or catch
    * its subclasses.
    */
   protected AdminNamespaceRuntimeException()
   {
   }

   protected AdminNamespaceRuntimeException(String sMessage)
   {
      super(sMessage);
   }
}
