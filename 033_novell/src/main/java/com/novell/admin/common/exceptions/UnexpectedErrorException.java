/*
 * Unchecked AdminNamespaceRuntimeException subclass; both constructors just pass an optional
 * message to the superclass.
 */
package com.novell.admin.common.exceptions;

public class UnexpectedErrorException extends AdminNamespaceRuntimeException
{
   public UnexpectedErrorException()
   {
      super();
   }

   public UnexpectedErrorException(String s)
   {
      super(s);
   }
}
