/*
 * Handles portal service requests by casting the incoming request to the portal wrapper and
 * passing it to the gadget manager's portal service handler between request-begin and request-end
 * events.
 */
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

public class PortalServiceServlet extends PortalServlet
{
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        PortalSession session = (PortalSession)reqWrapper.getSession();
        // The begin event is posted before the handler runs and the end event after it returns;
        // both carry the same session.
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));

        PortalServlet.gadgetMan.processPortalServiceRequest(reqWrapper, resp, session);

        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
}
