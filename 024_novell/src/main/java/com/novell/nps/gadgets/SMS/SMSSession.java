/*
 * Wraps a ManagementServiceSet and keeps all SMS state in it as attributes under the "sms." keys.
 * Several SMSSession objects built on the same set therefore see the same server name, session
 * manager, service session, selected server and origin gadget. The setters read request
 * parameters, replace a missing value with a default and store the result. The getters cast the
 * stored attribute back and return null when it has not been set.
 */
package com.novell.nps.gadgets.SMS;

import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.service.session.Session;
import com.novell.service.session.SessionManager;

import java.util.ResourceBundle;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class SMSSession
{
    
    
    /**
     * Request parameter read by setServer; the other request parameter names come from the
     * resource bundle instead.
     */
    private static final String TAG_SMSSERVERNAME = "smsServerName";
    /**
     * Both fields belong to each SMSSession instance and are set by its constructor.
     */
    private ResourceBundle xmlTagRes;
    private static final String TAG_SMSFROMGADGET = "";
    private static final String TAG_NOFROM = "";
    private static final String TAG_SMSCONNECT = "";
    private ManagementServiceSet msSet = null;

    /**
     * Attribute keys in the ManagementServiceSet; every getter and setter pair must use the same
     * key for the stored value to round-trip.
     */
    public static final String smsBaseGadgetInstance = "sms.BaseGadgetInstance";
    public static final String smsSessionManager = "sms.SessionManager";
    public static final String smsServiceSession = "sms.ServiceSession";
    public static final String smsConnect = "sms.Connect";
    public static final String smsServer = "sms.Server";
    public static final String smsServerName = "sms.ServerName";
    public static final String smsGadgetInstanceID = "sms.GadgetInstanceID";
    public static final String smsFromGadget = "sms.FromGadget";
    
    public SMSSession(ManagementServiceSet set)
    {
        // The bundle is loaded once per instance and later used to resolve request parameter names
        // and default values by tag key.
        xmlTagRes = Utils.setUpGadgetResourceBundle();
        msSet = set;
    }
    
    public SessionManager getSessionManager() {
        return (SessionManager) msSet.getAttribute(smsSessionManager);
    }
        
    /**
     * Removes the stored name only when one is present, so a later getServer returns null.
     */
    public void clearServer()
    {
        if (getServer() != null)
        {
            msSet.removeAttribute(smsServerName);
        }
    }
    
    public String getServer()
    {
        return (String)msSet.getAttribute(smsServerName);
    }
    
    public BaseGadgetInstance getBaseGadgetInstance()
    {
       return (BaseGadgetInstance) msSet.getAttribute(smsBaseGadgetInstance);
    }
   
    /**
     * A request without the parameter stores an empty string, so after this call getServer returns
     * "" rather than null.
     */
    public void setServer(HttpServletRequest req)
    {
        String serverName = ((ServletRequest)req).getParameter(TAG_SMSSERVERNAME);
        if (serverName == null)
            serverName = "";
        msSet.setAttribute(smsServerName, serverName);
    }
    
    /**
     * The parameter name is resolved from the bundle under the key "TAG_SMSFROMGADGET". If the
     * parameter is absent, the value already stored is kept; if that is null or empty, the bundle
     * value for "TAG_NOFROM" is stored instead. For example, with no parameter and a stored "",
     * the NOFROM value is stored.
     */
    public void setFromGadget(HttpServletRequest req)
    {
        String fromGadgetName = ((ServletRequest)req).getParameter(Utils.getXMLTag("TAG_SMSFROMGADGET", xmlTagRes));
        if (fromGadgetName == null)
        {
            fromGadgetName = getFromGadget();
            if (fromGadgetName == null || fromGadgetName.length() == 0)
                fromGadgetName = Utils.getXMLTag("TAG_NOFROM", xmlTagRes);
        }
        msSet.setAttribute(smsFromGadget, fromGadgetName);
    }
    
    public String getFromGadget()
    {
        return (String)msSet.getAttribute(smsFromGadget);
    }
    
    /**
     * As with setServer, an absent parameter is stored as an empty string, but the parameter name
     * comes from the bundle key "TAG_SMSCONNECT".
     */
    public void setConnect(HttpServletRequest req)
    {
        String connect = ((ServletRequest)req).getParameter(Utils.getXMLTag("TAG_SMSCONNECT", xmlTagRes));
            
        if (connect == null)
            connect = "";
        msSet.setAttribute(smsConnect, connect);
    }
    
    /**
     * Returns the SelectServer stored under sms.Server, or null if none has been stored yet.
     */
    public SelectServer getSelectServer()
    {
        return (SelectServer) msSet.getAttribute(smsServer);
    }
    
    public void clearSelectServer()
    {
        if (getSelectServer() != null)
        {
            msSet.removeAttribute(smsServer);
        }
    }
  
    public void setSelectServer(SelectServer ss)
    {
        msSet.setAttribute(smsServer, ss);
    }
    
    /**
     * Unlike the no-argument overload, this overload reads the attribute from the request's HTTP
     * session rather than from the ManagementServiceSet.
     */
    public BaseGadgetInstance getBaseGadgetInstance(HttpServletRequest request)
    {
       return (BaseGadgetInstance) request.getSession().getAttribute(smsBaseGadgetInstance);
    }
    
    public Session getServiceSession()
    {
        Session session = null;
        session = (Session)msSet.getAttribute(smsServiceSession);
        return session;
    }
    
    public void setServiceSession(Session sess)
    {
        msSet.setAttribute(smsServiceSession, sess);
    }
    
    public void setSessionManager(SessionManager sessionManager)
    {
         msSet.setAttribute(smsSessionManager, sessionManager);
    }

}
