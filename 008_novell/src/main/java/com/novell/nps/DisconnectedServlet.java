/*
 * Runs the portal in disconnected mode. init marks the whole portal disconnected before the shared
 * startup in PortalServlet runs. Each request may switch the session's main page to the
 * iManagerContainer gadget before it is passed to the gadget manager between begin and end events.
 * The servlet refuses to start if a connected portal has already finished initializing.
 */
package com.novell.nps;

import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.gadgetManager.GadgetInstance;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisconnectedServlet extends PortalServlet
{
    public void init(ServletConfig config) throws ServletException
    {
        // isInitialized reads a static flag, so if a connected PortalServlet finished init first,
        // this servlet refuses to start.
        if (PortalServlet.isInitialized()) {
            throw new ServletException("Portal is already running in connected mode");
        }
        // Set before super.init so that the one-time initialization and any isDisconnected caller
        // already see disconnected mode.
        PortalServlet.bDisconnected = true;
        super.init(config);
    }

    void processRequest(HttpServletRequest req, HttpServletResponse resp)
                        throws ServletException, IOException
    {
        DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
        PortalSession session = (PortalSession)reqWrapper.getSession();
        // Only a non-empty iManagerContainerStartup parameter triggers the main page switch; its
        // value is not used otherwise.
        String sService = reqWrapper.getParameter("iManagerContainerStartup");
        if ((sService != null) && (sService.length() != 0)) {
            GadgetInstance tempInst = (GadgetInstance) session.getAttribute("System.MainPageGadgetInstance");
            GadgetInstance iManInstance = GadgetManager.getGadgetInstance("iManagerContainer", session);

            // The three attributes are rewritten only when the stored instance differs, so
            // repeated startup requests with the same instance leave the session unchanged.
            if ((tempInst == null) || !tempInst.equals(iManInstance)) {
                session.setAttribute("System.MainPageGadgetInstance", iManInstance);
                session.setAttribute("System.DontUseSystemStylesheets", "true");
                session.setAttribute("System.KeepMainpageInstance", "true");
            }
        }
    
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));

        PortalServlet.gadgetMan.processRequest(reqWrapper, resp, session);
        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
}
