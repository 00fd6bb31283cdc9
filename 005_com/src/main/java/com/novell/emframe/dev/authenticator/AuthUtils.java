package com.novell.emframe.dev.authenticator;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.authenticator.FwAuthUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * General utilities for use by the Authentication subsystem.
 */
public class AuthUtils
{
   /** The name for the default ldap authenticator */
   public static final String DIR_AUTH_NAME = "dir";

   /**
    * This method obtains an instance of the named iMgrAuthenticator  
    * @param authName - the name of the authenticator desired
    * @param context - the MContext of the requesting task
    * @return - a requested auth class, or the current auth if they didn't ask for one
    */
   public static iMgrAuthenticator getAuthenticator(String authName, MContext context)
   {
      // Only the request is taken from the context, so both overloads resolve the same way.
      return FwAuthUtils.getAuthenticator(authName, context.getRequest());
   }

   /** 
    * This method obtains an instance of the named iMgrAuthenticator.  
    * @param authName - the name of the authenticator desired
    * @param req - the triggering HttpServletRequest of the requesting task
    * @return - a requested auth class, or the current auth if they didn't ask for one
    */
   public static iMgrAuthenticator getAuthenticator(String authName, HttpServletRequest req)
   {
      // Per the documented return, a null or absent name gives the current authenticator rather
      // than failing.
      return FwAuthUtils.getAuthenticator(authName, req);
   }
}
