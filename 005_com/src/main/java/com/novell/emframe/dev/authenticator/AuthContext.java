package com.novell.emframe.dev.authenticator;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Session-level credential store that hands out one class context per authenticator.
 */
public abstract class AuthContext extends Hashtable implements Serializable
{
   /**
    * Gets an AuthClassContext that is specific to the current Authenticator
    * @return a class context
    */
   public abstract AuthClassContext getAuthClassContext();

   /**
    * gets the context name
    * @return the name of the context
    */
   public abstract String getName();
}
