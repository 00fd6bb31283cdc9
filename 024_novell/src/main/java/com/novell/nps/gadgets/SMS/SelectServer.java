/*
 * Links the server name stored in SMSSession to a lazily created SMSStorageMain that holds the
 * opened SMSServer. connectToServer opens the server and records it in the task history; the
 * getServer overloads return the cached server. clearManager discards the manager, so the next
 * access builds a fresh one and opens the server again.
 */
package com.novell.nps.gadgets.SMS;

import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.nps.gadgetManager.BaseGadgetInstance;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class SelectServer 
{
    private SMSStorageMain manage = null;
    private SMSSession smsSession = null;
    
    public SelectServer(SMSSession pSession)
    {
        smsSession = pSession;
    }
    
    /**
     * Creates the manager on first use; every later caller shares that instance until clearManager
     * runs.
     */
    public SMSStorageMain getManager() {
        if(manage == null)
            manage = new SMSStorageMain(smsSession);
        return manage;
    }

    public SMSServer getServer() throws Exception
    {
        SMSServer server = null;
        // Uses the name held in the session attributes, which may be null or empty if setServer
        // was never called.
        String serverName = smsSession.getServer();
        try
        {
            server = getServer(serverName);
        }
        catch(Exception e)
        {
            throw e;
        }
        return server;
    }
    /**
     * Dropping the reference also drops the cached SMSServer, so the next call opens a new one.
     */
    public void clearManager()
    {
        if (manage != null)
            manage.cleanup();
        
        manage = null;
    }
    
    public SMSServer getServer(String serverName) throws Exception
    {
        if (serverName != null && serverName.length() <= 0)
        {
        }
        
	    if (manage == null)
	        manage = getManager();
    	
        SMSServer server = null;
        if (manage != null)
        {
            try
            {
	            // The manager opens a server only the first time; after that the same SMSServer is
	            // returned for any name.
	            server = manage.getServer(serverName);
            }
            catch(Exception e)
            {
		        throw e;
            }
        }
      
        return server;
    }

    /**
     * Opens the server named in the session attributes, not the one in the request parameter.
     */
    public SMSServer connectToServer(HttpServletRequest req) throws Exception
    {
        SMSServer server = null;
        String serverName = smsSession.getServer();
        ((ServletRequest)req).getParameter("smsServerName");
        
        // get storage manager
        if (manage == null)
            manage = getManager();
        try
        {
            server = manage.openServer(serverName);
        }
        catch (Exception e)
        {
            // On failure, removes the stored name and selected server from the session so that the
            // next request starts without them.
            smsSession.clearServer();
            smsSession.clearSelectServer();
            throw e;
        }
        // log it in history if we can
        try
        {
            BaseGadgetInstance inst = smsSession.getBaseGadgetInstance();
            PluginContext pc = (PluginContext)eMFrameFactory.createTaskContext(req, inst);
            // Any error while writing the history entry is caught and ignored, so the server
            // opened above is still returned.
            pc.addToHistory("NCP Server", serverName);
        }
        catch (Exception e) 
        {
        }
        return server;
    }
}
