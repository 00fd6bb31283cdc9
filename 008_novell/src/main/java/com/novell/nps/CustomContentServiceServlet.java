/*
 * Handles custom content service requests by wrapping one call to the shared gadget manager
 * between request-begin and request-end events for the caller's portal session.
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

public class CustomContentServiceServlet extends PortalServlet
{
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        // The container request must already be a DefaultPortalRequest, or the casts fail with
        // ClassCastException; the portal session comes from that wrapper.
        PortalSession session = (PortalSession)reqWrapper.getSession();
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));

        // gadgetMan is the static GadgetManager created once in PortalServlet.init, so every
        // portal servlet shares it.
        PortalServlet.gadgetMan.processCustomContentServiceRequest(reqWrapper, resp, session);

        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
}
