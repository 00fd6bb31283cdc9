/*
 * Handles XML portal-service requests. It passes the request and its portal session to
 * processXMLPortalServiceRequest between a begin event and an end event. Unlike the page and
 * service servlets, it sets no request attribute first.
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
public class XMLPortalServiceServlet extends PortalServlet 
{
	void processRequest(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException
	{
		DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
		// getSession is cast to PortalSession, so the wrapper must return that type or a
		// ClassCastException is thrown.
		PortalSession session = (PortalSession)reqWrapper.getSession();
		
		PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
		gadgetMan.processXMLPortalServiceRequest(reqWrapper, resp, session);
		PortalEventManager.postEvent(new PortalRequestEndEvent(session));
	}
}
