package com.novell.admin.common.exceptions;

/**
 * Internal errors of the Admin framework.
 * If an error occurs that can never happen when used as documented.
 *
 * <p>Sample:<br>
 * Error 100{
 *    <code>public Map getMap(String name)
 *    {
 *       Map map = null;
 *
 *       if((map == null) || !(name.equals(<em>string</em>))
 *          throw new AdminError(100, this.getClass());
 *
 *       return map;
 *    }</code>
 */
public class AdminError extends Error
{
   private String message;

   /**
    * Constructor
    * @param n this error type.
    * @param callingClass Class that threw the error.
    */
   public AdminError(int n, Class callingClass)
   {
      // The message is fixed at construction, so getMessage returns the same text every time; a
      // null callingClass throws NullPointerException here instead of the intended error.
      message = new String(callingClass.getName() + ": Internal Error " + n);
   }

   /**
    * Constructor
    * @param n this error type.
    * @param callingClass Class that threw the error.
    */
   public AdminError(int n, String callingClass)
   {
      // Same format as the Class overload, using the caller's name exactly as passed.
      message = new String(callingClass + ": Internal Error " + n);
   }

   /**
    * Return the message string.
    * @return the message string.
    */
   public String getMessage()
   {
      return(message);
   }
}
