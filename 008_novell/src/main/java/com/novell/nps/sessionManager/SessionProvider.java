/*
 * Contract for building a portal session from a request, with an init setup hook.
 */
package com.novell.nps.sessionManager;

import javax.servlet.http.HttpServletRequest;

public interface SessionProvider
{
   public PortalSession getSession(HttpServletRequest req);
   public void init();
}
