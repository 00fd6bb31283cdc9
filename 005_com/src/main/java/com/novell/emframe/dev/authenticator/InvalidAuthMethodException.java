/*
 * A PluginException subtype with no fields or logic of its own; its five constructors take the
 * same parameter lists as AuthNotAuthenticatedException's and pass every argument straight to
 * super, so only the thrown type tells the two apart.
 */
package com.novell.emframe.dev.authenticator;

import com.novell.emframe.dev.PluginException;

public class InvalidAuthMethodException extends PluginException
{
  private static final long serialVersionUID = 1L;

  public InvalidAuthMethodException(Exception e)
   {
      super(e);
   }

   public InvalidAuthMethodException(String sTitle, String sMessage, boolean bTrinary)
   {
      super(sTitle, sMessage, bTrinary);
   }

   public InvalidAuthMethodException(String sTitle, String sMessage, int iInt)
   {
      super(sTitle, sMessage, iInt);
   }

   public InvalidAuthMethodException(String sTitle, String sMessage, String sDialogCallback)
   {
      super(sTitle, sMessage, sDialogCallback);
   }

   public InvalidAuthMethodException(String sTitle, String sMessage)
   {
      super(sTitle, sMessage);
   }
}
