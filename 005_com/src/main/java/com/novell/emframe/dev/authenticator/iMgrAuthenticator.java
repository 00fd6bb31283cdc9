package com.novell.emframe.dev.authenticator;

import com.novell.emframe.dev.MContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Contract each authentication method implements. SystemConfig caches per-credential state through
 * setAttribute and getAttribute, so attribute storage must last for the authenticated session.
 */
public interface iMgrAuthenticator
{
   /**
    * Determines if the user has been authenticated or not
    * @param req - the triggering HttpServletRequest of the requesting task
    * @return true if the user is authenticated, false otherwise
    */
   boolean isAuthenticated(HttpServletRequest req);

   /**
    * Run the relevant authentication protocol
    * @param req - the triggering HttpServletRequest of the requesting task
    * @param resp - the HttpServletResponse to post response data to
    * @return true if successful, false otherwise
    */
   boolean handleLogin(HttpServletRequest req, HttpServletResponse resp);

   /**
    * Allows a vendor's task to put their arbitrary values in the Authenticator
    * session object. This is a convenience method. Vendors could in theory obtain this object and ask it for these values. 
    * @param key arbitrary string key to reference the value
    * @param val arbitrary object value to associate with the key
    */
   void setAttribute(Object key, Object val);

   /**
    * Get the arbitrary value in the authenticator
    * @param key arbitrary string key to reference the value
    * @return the value or null
    */
   Object getAttribute(Object key);

   /**
    * Remove an arbitrary value from the authenticator session
    * @param key the key of the value to remove
    */
   void removeAttribute(Object key);

   /**
    * Provide a category of session data for the Authenticator
    * @return returns the context of authentication
    */
   AuthContext getAuthContext();

   /**
    * Clear appropriate result set(s) for a clean logout
    */
   public void logout();

   /**
    * Return the User Id associated with this context
    * @param ctx The task context to use if necessary to obtain the user id
    * @return The user id for the current context
    */
   String getUserId(MContext ctx);
}
