/*
 * Handles XML data-service requests by running the gadget manager's processXMLDataServiceRequest
 * between a request-begin event and a request-end event posted for the caller's portal session.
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
public class XMLDataServiceServlet extends PortalServlet 
{
	void processRequest(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException
	{
		// The cast requires the incoming request to already be a DefaultPortalRequest; any other
		// request type throws ClassCastException here.
		DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
		PortalSession session = (PortalSession)reqWrapper.getSession();
		
		PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
		gadgetMan.processXMLDataServiceRequest(reqWrapper, resp, session);
		// This event is posted only when processing returns normally; an exception from the gadget
		// manager skips it.
		PortalEventManager.postEvent(new PortalRequestEndEvent(session));
	}
}
