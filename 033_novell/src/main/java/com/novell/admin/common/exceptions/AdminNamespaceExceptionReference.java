/*
 * Holds one AdminNamespaceException, null until set, so a callee can pass an exception back
 * through this object.
 */
package com.novell.admin.common.exceptions;

public class AdminNamespaceExceptionReference
{
   private AdminNamespaceException ansExcept = null;

   public AdminNamespaceException getAdminNamespaceException()
   {
      return(ansExcept);
   }

   public void setAdminNamespaceException(AdminNamespaceException ane)
   {
      ansExcept = ane;
   }
}
