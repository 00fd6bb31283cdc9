/*
 * Serves frame service requests. It flags the request as a service call that skips system
 * stylesheets and includes global variables, then runs the gadget manager's service handling under
 * the session's lock, passing true as the last argument.
 */
package com.novell.nps;

import com.novell.emframe.fw.ServiceSyncLock;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FrameServiceServlet extends PortalServlet
{
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We will need some of these objects; make references to them here to make our work easier.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        reqWrapper.setAttribute( "NPService", Boolean.TRUE);
        reqWrapper.setAttribute("System.DontUseSystemStylesheets", Boolean.TRUE);
        reqWrapper.setAttribute( "System.IncludeGlobalVariables", Boolean.TRUE );
        reqWrapper.setAttribute( "FrameServiceRequest", Boolean.TRUE);
        PortalSession session = (PortalSession)reqWrapper.getSession();
        // The lock is read from the session attribute System.SessionLock, so that attribute must
        // exist before the request arrives; holding it makes these service calls run one at a time
        // within a session.
        ServiceSyncLock lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
        lock.lock();
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
        try
        {
            PortalServlet.gadgetMan.processServiceRequest(reqWrapper, resp, session, true);
        }
        finally
        {
            // The finally block releases the lock and posts the end event even when the service
            // call throws, so lock and events stay paired.
            lock.unlock();
            PortalEventManager.postEvent(new PortalRequestEndEvent(session));
        }
    }
}
