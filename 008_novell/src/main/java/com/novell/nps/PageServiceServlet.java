/*
 * Handles page service requests. The request is marked NPService and passed to the gadget
 * manager's page service handler, with request-begin and request-end events for its session posted
 * before and after.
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

public class PageServiceServlet extends PortalServlet
{
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        // Unlike the frame and JSP include servlets, this one sets only NPService and takes no
        // session lock.
        reqWrapper.setAttribute( "NPService", Boolean.TRUE);
        PortalSession session = (PortalSession)reqWrapper.getSession();
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));

        PortalServlet.gadgetMan.processPageServiceRequest(reqWrapper, resp, session);

        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
}
