package com.novell.application.install.cluster;

import com.novell.application.install.util.PleaseWaitAction;

/**
 * A <code>ValidateAuthenticationAction</code> is a
 * <code>PleaseWaitAction</code> that determines if the authentication of
 * a user with the selected server is successful.  The result of this
 * authentication is stored in <code>retVal</code>.
 */
class ValidateAuthenticationAction extends PleaseWaitAction
{
   /**
    * An indicator of the results of the authentication.  If the authentication
    * was sucessful, this will be true, and false otherwise.
    */
   boolean retVal;

   /**
    * The dialog does the authentication; this action only runs it and keeps the result.
    */
   private final SelectClusterDialog dialog;
   /**
    * Creates a new <code>ValidateAuthenticationAction</code>.
    */
   ValidateAuthenticationAction( SelectClusterDialog dialog )
   {
      this.dialog = dialog;
   }

   /**
    * A method for performing the actual authentication action.
    */
   public void action() throws Exception
   {
      retVal = dialog.validateAuthentication();
   }

   
}
