/*
 * Handles full-page service requests. The request is flagged NPFullpage and passed to the gadget
 * manager's full-page handler between request-begin and request-end events for its session.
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

public class FullpageServiceServlet extends PortalServlet
{
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        // The attribute is set on the request, so it applies to this call only and not to later
        // requests in the session.
        reqWrapper.setAttribute( "NPFullpage", Boolean.TRUE);
        
        PortalSession session = (PortalSession)reqWrapper.getSession();
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));

        // reqWrapper and its session come from casts, so this servlet must receive a request that
        // is already a DefaultPortalRequest.
        PortalServlet.gadgetMan.processFullpageServiceRequest(reqWrapper, resp, session);

        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
}
