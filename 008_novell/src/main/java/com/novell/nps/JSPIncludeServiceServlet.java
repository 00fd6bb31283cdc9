/*
 * Serves JSP include service requests the same way as FrameServiceServlet, with the same four
 * request attributes and the same session lock, except that the gadget manager's service call
 * receives false as its last argument.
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

public class JSPIncludeServiceServlet extends PortalServlet
{
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        reqWrapper.setAttribute( "NPService", Boolean.TRUE);
        reqWrapper.setAttribute( "System.DontUseSystemStylesheets", Boolean.TRUE );
        reqWrapper.setAttribute( "System.IncludeGlobalVariables", Boolean.TRUE );
        // FrameServiceRequest is set here too, so any code that reads that attribute treats these
        // requests like frame service requests.
        reqWrapper.setAttribute( "FrameServiceRequest", Boolean.TRUE);
        
        PortalSession session = (PortalSession)reqWrapper.getSession();
        // Requires System.SessionLock in the session; holding it makes service calls run one at a
        // time within that session.
        ServiceSyncLock lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
        lock.lock();
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
        try
        {
            PortalServlet.gadgetMan.processServiceRequest(reqWrapper, resp, session, false);
        }
        finally
        {
            // Unlock comes before the end event and runs even when the service call throws.
            lock.unlock();
            PortalEventManager.postEvent(new PortalRequestEndEvent(session));
        }
    }
}
