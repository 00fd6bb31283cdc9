package com.novell.nps;

import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * This servlet is the central access point for all Novell Portal Server
 * Framework requests.  It does not intercept or process requests, but rather 
 * delegates them to the singleton gadget manager.  The object serves
 * primarily to delegate the interactions of the container into the
 * portal facility.
 */

public class ServiceServlet extends PortalServlet
{
    /**
     * General service servlet; it marks the request as a service request and passes true, unlike
     * the JSP include path, with no session lock.
     */
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        reqWrapper.setAttribute( "NPService", Boolean.TRUE);
        PortalSession session = (PortalSession)reqWrapper.getSession();
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));

        PortalServlet.gadgetMan.processServiceRequest(reqWrapper, resp, session, true);

        // Skipped when the call above throws, since no finally block wraps it.
        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
}
