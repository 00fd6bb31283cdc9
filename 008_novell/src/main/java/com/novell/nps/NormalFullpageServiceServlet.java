/*
 * Handles normal full-page service requests. The request is flagged NPFullpage, then the gadget
 * manager's normal full-page handler runs between request-begin and request-end events for the
 * session.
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

public class NormalFullpageServiceServlet extends PortalServlet
{
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        // Set before the gadget manager runs, so code under that call can read the flag from the
        // request.
        reqWrapper.setAttribute( "NPFullpage", Boolean.TRUE);
        
        PortalSession session = (PortalSession)reqWrapper.getSession();
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));

        // Differs from FullpageServiceServlet only in calling processNormalFullpageServiceRequest
        // instead of processFullpageServiceRequest.
        PortalServlet.gadgetMan.processNormalFullpageServiceRequest(reqWrapper, resp, session);

        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
}
