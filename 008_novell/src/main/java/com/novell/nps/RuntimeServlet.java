package com.novell.nps;

import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.runtime.http.RemoteManager;
import com.novell.nps.runtime.rendering.Renderer;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that routes requests through a RemoteManager with its own Renderer.
 */
public class RuntimeServlet extends PortalServlet 
{
    public static final String PORTAL_PROPERTIES = "/WEB-INF/PortalServlet.properties";
  
    private RemoteManager remoteMan;
    private Renderer currentRenderer;
    
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = new DefaultPortalRequest(req, resp, true);
        PortalSession session = reqWrapper.getPortalSession(true);
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
        
        // The renderer is set statically on GadgetManager for each request, since other instances
        // may have replaced it.
        GadgetManager.setRenderer(currentRenderer);
                
        remoteMan.processRequest(reqWrapper, resp, session, PortalServlet.gadgetMan);

        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
  
    /**
     * Init is called when the servlet container starts up the servlet and is
     * passed the ServletConfig for this servlet.  This ServletConfig will be
     * available when the methods to retrieve an init parameter are called.
     */
    public void init(ServletConfig config) throws ServletException {
        // The shared portal initialisation must finish before the renderer and remote manager are
        // created.
        super.init(config);

        this.currentRenderer = new Renderer();
        GadgetManager.setRenderer(currentRenderer);
                
        this.remoteMan = new RemoteManager();
    }
}
