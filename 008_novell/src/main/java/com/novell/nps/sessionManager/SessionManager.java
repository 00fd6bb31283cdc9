/*
 * Hands each request to one shared static provider that builds its portal session; init lets that
 * provider reload device settings.
 */
package com.novell.nps.sessionManager;

import javax.servlet.http.HttpServletRequest;

public class SessionManager {

   public static PortalSession getSession(HttpServletRequest req) {

      return sessionProvider.getSession(req);
   }

   public void init() {
       
        sessionProvider.init();
   }

   protected static SessionProvider sessionProvider = new DefaultSessionProvider();

}
