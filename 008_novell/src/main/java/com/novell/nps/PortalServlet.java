package com.novell.nps;

import com.novell.emframe.fw.iManager;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.event.PortalRequestBeginEvent;
import com.novell.nps.event.PortalRequestEndEvent;
import com.novell.nps.event.PortalStartupEvent;
import com.novell.nps.gadgetManager.GadgetManager;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.logging.LoggingManager;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.sessionManager.SessionManager;
import com.novell.nps.snmp.SnmpTrapManager;
import com.novell.nps.statistics.StatBroker;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * This servlet is the central access point for all Novell Portal Server
 * requests.  It does not intercept or process requests, but rather 
 * delegates them to the singleton gadget manager.  The object serves
 * primarily to delegate the interactions of the container into the
 * portal facility.
 */

public class PortalServlet extends HttpServlet
{
    /**
     * Context-relative path to the properties file that ConfigManager loads at startup.
     */
    public static final String PORTAL_PROPERTIES = "/WEB-INF/PortalServlet.properties";

    private PortalURL portalURL;
    private ConfigManager configMan;
    private StatBroker statBrok;
    private SnmpTrapManager trapMan;
    private LoggingManager logMan;
    /**
     * Static managers are shared by every PortalServlet subclass and are created once in init.
     */
    protected static SessionManager sessionMan;
    protected static GadgetManager gadgetMan;
    protected static ResourceFileManager resourceFileMan;
    
    /**
     * Set only by DisconnectedServlet before initialisation.
     */
    protected static boolean bDisconnected = false;
    
    static PortalServlet portalServlet;
    /**
     * The lock object for init; it is replaced with a new Boolean after initialisation, so a later
     * init synchronises on a different monitor.
     */
    private static Boolean initialized = new Boolean(false);
    private static Boolean s_bDestroyed = new Boolean(false);

    /**
     * Default handler; subclasses override this and doGet and doPost route both verbs here.
     */
    void processRequest( HttpServletRequest req, HttpServletResponse resp )
                        throws ServletException, IOException
    {
        // We need some objects that will make our lives easier to use and understand.
        DefaultPortalRequest reqWrapper = new DefaultPortalRequest(req, resp, true);
        PortalSession session = reqWrapper.getPortalSession(true);
        PortalEventManager.postEvent(new PortalRequestBeginEvent(session));
        gadgetMan.processRequest(reqWrapper, resp, session);
        PortalEventManager.postEvent(new PortalRequestEndEvent(session));
    }
     
    public void doGet( HttpServletRequest req, HttpServletResponse resp )
                      throws ServletException, IOException
    {
        processRequest( req, resp );
    }
     
    public void doPost( HttpServletRequest req, HttpServletResponse resp )
                       throws ServletException, IOException
    {
        processRequest( req, resp );
    }

    /**
     * Init is called when the servlet container starts up the servlet and is
     * passed the ServletConfig for this servlet.  This ServletConfig will be
     * available when the methods to retrieve an init parameter are called.
     */
    public void init(ServletConfig config) throws ServletException {
        // super.init must run first so getServletContext works for WebappUtil and the static
        // getters.
        super.init(config);

        // This has a synchronize blocking block around all the initialization
        synchronized (initialized) { 
            boolean developerMode = false;
            // Only the first servlet to reach here builds the shared managers; later subclasses
            // reuse them.
            if (!initialized.booleanValue()) {
                // this code is only run once.
                if (portalServlet != null)
                    log("Error:  multiple portal servlets instanciated!");
                else
                    portalServlet = this;

                WebappUtil.init(this);
                config.getServletContext();

                sessionMan = new SessionManager();
                gadgetMan = new GadgetManager();
                resourceFileMan = new ResourceFileManager();
                configMan = new ConfigManager();

                statBrok = new StatBroker();
                
                // Lookup failures in the properties file make the servlet unavailable with a zero
                // second hint, which the servlet API treats as permanent.
                String PropertiesURI = PORTAL_PROPERTIES;
                
                try 
                {
                    StringBuffer sb = new StringBuffer();
                    sb.append("PortalServlet.properties file = ");
                    sb.append(PropertiesURI);            
                    System.out.println(sb.toString());           
                    ConfigManager.setProperties(PropertiesURI);
                    developerMode = new Boolean(ConfigManager.getPortalSetting("DEVELOPERMODE", "false")).booleanValue();
                } 
                catch (Exception e)
                {
                      System.err.println( e.toString());
                      throw new UnavailableException( e.toString(), 0 );
                }
                Debug.init();
                trapMan = new SnmpTrapManager();
                
                // The portal URL is not set up in developer mode.
                if (!developerMode) {
                    portalURL = new PortalURL();
                }

                // The order is load properties, start debug, init config, then managers; the
                // startup event is posted before the gadget, resource and session managers
                // initialise.
                ConfigManager.init();
                trapMan.updateSnmpTrapManager();
                logMan = new LoggingManager();
                statBrok.init();
                PortalEventManager.postEvent(new PortalStartupEvent());
                gadgetMan.init();
                resourceFileMan.init();
                sessionMan.init();

                AuthenticationManager.init();
                iManager.init(config);
                
                // Set last, so isInitialized stays false if any step above throws.
                PortalServlet.initialized = new Boolean(true);
            }
        }
    }


     public void destroy() {
        super.destroy();

        // Guarded by a flag so shutdown work runs once even though every subclass instance calls
        // destroy.
        synchronized(s_bDestroyed) {
            if (!s_bDestroyed.booleanValue()) {
                Debug.stop();
                AuthenticationManager.destroy();
                s_bDestroyed = Boolean.TRUE;
            }
        }
     }


    // This method is available to signal if there's connected or not.
    public static boolean isDisconnected() {
        return PortalServlet.bDisconnected;
    }
     
    public void getSystemConfig () {
    }

    // METHOD:  getRealPath
    //      given a relative URI, get the real path to the file.
    public static String getRealPath(String relativeURI) {
        // Null, empty or slash-ending URIs get a real path ending in the separator, for example
        // "/img/" maps to ".../img" plus the separator.
        if ((relativeURI == null) || 
                (relativeURI.length() <= 0) ||
                relativeURI.charAt(relativeURI.length() - 1) == '/') {
            // if the URI ends in a path separator, make sure the real path does too
            String path = PortalServlet.getStaticServletContext().
                                                        getRealPath(relativeURI);
            if (path != null && path.length() > 0 && 
                path.charAt(path.length()-1) != File.separatorChar) {
                path = path + File.separator;
            }
            return path;
        } else {
            return PortalServlet.getStaticServletContext().getRealPath(relativeURI);
        }
    } // END of getRealPath(String) Method
    
    public static HttpServlet getPortalServlet() {
        return portalServlet;
    }
    
    public static String getStaticServletName() {
        // The static getters throw NullPointerException until the first init has set
        // portalServlet.
        return portalServlet.getServletName();
    }
    
    public static String getContext() {
        // Defaults to "/nps" when the WebApp setting is absent.
        String context = ConfigManager.getPortalSetting("WebApp", "/nps");
        return context;
    }
    
    public static ServletContext getStaticServletContext() {
        return portalServlet.getServletContext();
    }
    
    public static ServletConfig getStaticServletConfig() {
        return portalServlet.getServletConfig();
    }
    // END of getter methods section
    
    public static boolean isInitialized() {
        return initialized.booleanValue();
    }
}
