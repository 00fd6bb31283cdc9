/*
 * Handles XML full-page requests. It marks the request with NPFullpage, then posts begin and end
 * events for the portal session around the gadget manager's processXMLFullpageServiceRequest call.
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

@SuppressWarnings("serial")
public class XMLFullpageServiceServlet extends PortalServlet 
{
	void processRequest(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException
	{
		DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
		
		// The flag is set before the gadget manager is called, so it is already on the request it
		// receives. XMLNormalFullpageServiceServlet sets the same flag but calls a different
		// processing method.
		reqWrapper.setAttribute("NPFullpage", Boolean.TRUE);
		
		PortalSession session = (PortalSession)reqWrapper.getSession();
		
		PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
		gadgetMan.processXMLFullpageServiceRequest(reqWrapper, resp, session);
		PortalEventManager.postEvent(new PortalRequestEndEvent(session));
	}
}
