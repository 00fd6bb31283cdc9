/*
 * A PluginException subtype with no fields or logic of its own; each of its five constructors
 * passes its arguments unchanged to the PluginException constructor with the same parameter list,
 * so only the thrown type marks the case.
 */
package com.novell.emframe.dev.authenticator;

import com.novell.emframe.dev.PluginException;

public class AuthNotAuthenticatedException extends PluginException
{
	private static final long serialVersionUID = 1L;

   public AuthNotAuthenticatedException(Exception e)
   {
      super(e);
   }

   public AuthNotAuthenticatedException(String sTitle, String sDescription)
   {
      super(sTitle, sDescription);
   }

   public AuthNotAuthenticatedException(String sTitle, String sDescription,
                                        boolean bDisplayLogout)
   {
      super(sTitle, sDescription, bDisplayLogout);
   }

   /**
    * Unlike the other overloads, the second argument here is named a description key and comes
    * with an integer response code.
    */
   public AuthNotAuthenticatedException(String sTitle, String sDescriptionKey,
                                        int iResponseCode)
   {
      super(sTitle, sDescriptionKey, iResponseCode);
   }

   public AuthNotAuthenticatedException(String sTitle, String sDescription, String sJSO)
   {
      super(sTitle, sDescription, sJSO);
   }
}
