/*
 * Variant of the portal servlet that hands every request, whatever its path, to a RemoteManager
 * together with the shared gadget manager, instead of routing by path suffix. It shares the
 * parent's startup and static state. It adds one Renderer per servlet, which is installed on
 * GadgetManager at init and again at the start of every request.
 */
package com.novell.nps;

import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.runtime.http.RemoteManager;
import com.novell.nps.runtime.rendering.Renderer;
import com.novell.nps.sessionManager.PortalSession;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RuntimeServlet extends PortalServlet
{

  public static final String PORTAL_PROPERTIES = "/WEB-INF/PortalServlet.properties";

  private RemoteManager remoteMan;
  private Renderer      currentRenderer;

  //members

  void processRequest (HttpServletRequest req, HttpServletResponse resp)
  throws ServletException, IOException
  {
    // This overrides the parent's package-private processRequest because both classes share a
    // package, so the inherited doPost sends requests here.
    FwRequest   reqWrapper = (FwRequest)req;
    PortalSession session = (PortalSession)reqWrapper.getSession();

    PortalEventManager.postEvent (new PortalRequestBeginEvent(session));
	//set the renderer for this request
	GadgetManager.setRenderer(currentRenderer);

    remoteMan.processRequest(reqWrapper, resp, session, gadgetMan);

    // As in the parent, an exception from the remote manager propagates and skips this end event.
    PortalEventManager.postEvent (new PortalRequestEndEvent(session));
  }

  public void init (ServletConfig config)
  throws ServletException
  {
    super.init(config);

    currentRenderer = new Renderer();
    GadgetManager.setRenderer(currentRenderer);

    remoteMan = new RemoteManager();
  }
}
