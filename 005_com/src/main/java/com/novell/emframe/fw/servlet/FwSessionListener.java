package com.novell.emframe.fw.servlet;

import com.novell.emframe.dev.D;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class FwSessionListener implements HttpSessionListener
{
    public FwSessionListener() {}
    public void sessionCreated( HttpSessionEvent event ) {}

    public void sessionDestroyed( HttpSessionEvent event )
    {
        // This is when a session times out - so we are going to logout.
        D.log("Session Timed out, logging out");
        HttpSession realSession = event.getSession();
        FwSession session = null;
        // The container's session may be the framework session itself, or it may hold one under
        // PORTAL_SESSION.
        if ( realSession instanceof FwSession )
        {
            session = (FwSession)realSession;
        } // end real session is a fw session
        else
        {
            // Try to get the portal session
            session = (FwSession)(realSession.getAttribute("PORTAL_SESSION"));
        } // end real session is not a fw session
        // Sessions with neither form are not logged out.
        if (session != null)
                AuthenticatorServlet.logout(session, null);
    } // end sessionDestroyed
} // end class FwSessionListener
