/*
 * Wraps a NetWare login session and a JNDI naming context built on it. authenticate opens a
 * private session manager, gets the session named by s, and logs in the named identity with an
 * optional password. It then creates an InitialContext whose environment carries the session
 * manager. Callers use getContext for naming lookups, then call unauthenticate to close the
 * session and drop the context. Instances come only from authenticate, since the constructor is
 * private.
 */
package com.novell.ark;

import com.novell.java.security.Authenticator;
import com.novell.java.security.Identity;
import com.novell.service.security.Password;
import com.novell.service.security.PasswordIdentity;
import com.novell.service.security.PasswordIdentityFactory;
import com.novell.service.session.Session;
import com.novell.service.session.SessionEnv;
import com.novell.service.session.SessionException;
import com.novell.service.session.SessionManager;
import com.novell.service.session.SessionManagerFactory;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

class RemoteContext
{
   /**
    * These fields are filled by authenticate. unauthenticate closes session and nulls context but
    * leaves the other fields as they are.
    */
   private SessionManager sessionManager;
   private Session        session;
   private Context        context;
   private Hashtable      environment;

   ///////////////////////////////////////////////////////////////////////
   private RemoteContext ()
   {
      environment = new Hashtable();
   }

   ///////////////////////////////////////////////////////////////////////
   static synchronized RemoteContext authenticate (String s, String identityName, String identityPassword) 
    	throws ArkException, NamingException
   {
      // The method is synchronized on the class, so concurrent logins run one at a time.
      Identity prvID;
      RemoteContext rc = new RemoteContext();

      SessionEnv se = new SessionEnv();
      try
      {
         rc.sessionManager = SessionManagerFactory.getPrivate(se);
                                                
         if (rc.sessionManager != null)
         {
            rc.session = rc.sessionManager.getSession(s);
            prvID = rc.session.createIdentity(identityName);
            
            // The password is applied only when one is given and the identity can produce a
            // password identity; otherwise the identity is logged in as created.
            if (( identityPassword != null) && ( prvID instanceof PasswordIdentityFactory))
            {
            	prvID = (Identity) ((PasswordIdentityFactory) prvID).getPasswordIdentityInstance();
            	((PasswordIdentity) prvID).setPassword( new Password( identityPassword ) );
            }
            Authenticator.login(prvID);
         }
      }
      catch (Throwable t)
      {
         // Any failure in session setup or login, checked or unchecked, is reported as
         // ArkException 8001, and no context is built.
         t.printStackTrace();
         throw new ArkException(8001, "getSessionManager - Exception occurred");
      }

      // The factory class and the session manager travel in the JNDI environment, so lookups
      // through the context use the authenticated session.
      rc.environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.novell.service.nw.NetWareInitialContextFactory");
      rc.environment.put("java.naming.session.manager", rc.sessionManager);
      try
      {
         rc.context = new InitialContext(rc.environment);
      }
      catch (NamingException ne)
      {
         // Naming failures are logged and rethrown unchanged to the caller.
         ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2,
                                "Error getting the context for files.cmd: " + ne.getMessage());
         throw ne;
      }

      return rc;
   }

   ///////////////////////////////////////////////////////////////////////
   void unauthenticate()
   {
      // Nothing is closed when no session was obtained. A close failure is logged, and the context
      // is still cleared.
      if (session != null)
         try
         {
            session.close();
         }
         catch (SessionException se)
         {
            ArkManager.writeLogMsg(ArkManager.DEFAULT_JOB_NAME, 2, "SessionException occured");
            se.printStackTrace();
         }

      context = null;
   }

   ///////////////////////////////////////////////////////////////////////
   Context getContext()
   {
      // Returns null after unauthenticate.
      return context;
   }
}
