/*
 * Unchecked AdminNamespaceRuntimeException subclass that only forwards an optional message to its
 * superclass.
 */
package com.novell.admin.common.exceptions;

public class FacadeParameterException extends AdminNamespaceRuntimeException
{
   public FacadeParameterException()
   {
      super();
   }

   public FacadeParameterException(String s)
   {
      super(s);
   }
}
