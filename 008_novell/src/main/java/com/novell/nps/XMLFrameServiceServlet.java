/*
 * Handles XML frame-service requests. It flags the request with four Boolean attributes and takes
 * the session's ServiceSyncLock. It then posts a begin event and passes the request to the gadget
 * manager's processXMLServiceRequest, the same call XMLServiceServlet makes, so the attributes and
 * the lock are what set frame handling apart.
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

@SuppressWarnings("serial")
public class XMLFrameServiceServlet extends PortalServlet 
{
	void processRequest(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException
	{
		DefaultPortalRequest reqWrapper = (DefaultPortalRequest)req;
		
		reqWrapper.setAttribute("NPService", Boolean.TRUE);
		reqWrapper.setAttribute("System.DontUseSystemStylesheets", Boolean.TRUE);
		reqWrapper.setAttribute("System.IncludeGlobalVariables", Boolean.TRUE);
		reqWrapper.setAttribute("FrameServiceRequest", Boolean.TRUE);
		
		PortalSession session = (PortalSession)reqWrapper.getSession();
		
		// A session without a "System.SessionLock" attribute yields null here, and lock() then
		// throws NullPointerException before any event is posted.
		ServiceSyncLock lock = (ServiceSyncLock)session.getAttribute("System.SessionLock");
		
		lock.lock();
		PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
		try 
		{
			gadgetMan.processXMLServiceRequest(reqWrapper, resp, session);
		}
		finally
		{
			// The lock is released before the end event is posted, so listeners run without it
			// held; both steps run even when processing throws.
			lock.unlock();
			PortalEventManager.postEvent(new PortalRequestEndEvent(session));
		}
	}
}
