/*
 * Handles XML service requests. It marks the request with NPService, then posts a begin event,
 * calls processXMLServiceRequest and posts an end event for the session. It omits the session lock
 * and extra attributes that XMLFrameServiceServlet adds around the same call.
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
public class XMLServiceServlet extends PortalServlet 
{
	void processRequest(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException
	{		
		DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
		reqWrapper.setAttribute("NPService", Boolean.TRUE);
		
		PortalSession session = (PortalSession)reqWrapper.getSession();
		
		PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
		gadgetMan.processXMLServiceRequest(reqWrapper, resp, session);
		// This line is reached only if processing returns without throwing.
		PortalEventManager.postEvent(new PortalRequestEndEvent(session));
	}
}
