package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.XmlUtils;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.UserConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.legacySupport.LegacyTask;
import com.novell.emframe.fw.legacySupport.LegacyTaskInfo;
import com.novell.emframe.fw.servlet.AuthenticatorServlet;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.LDAPCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.Configuration;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.configManager.ConfigurationException;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.SettingValue;
import com.novell.nps.debug.Debug;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.sessionManager.PortalResponseWrapper;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.utils.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A gadget instance class designed to be subclassed by all new gadget
 * instance objects.  It handles common functionality across all gadget
 * instance objects.
 */
public class BaseGadgetInstance implements LegacyTask, ConfigurationComplete, Serializable
{
	public static final String CONFIGURABLE = "Configurable";

    public static final String STATE_SHOW_USER_CONFIG = "ShowUserConfig";
    public static final String STATE_USER_CONFIG_COMPLETE = "UserConfigComplete";
   
    public static final String HANDLE_ACTION_ERROR_STATE = "HandleActionErrorState";
   
    public void onPortalInit(GadgetConfig cd)
    {
        // do nothing by default
    }

    /**
     * Returns the session for this instance.
     *
     * @return the portal session
     */
    public com.novell.nps.sessionManager.PortalSession getSession()
    {
        return session;
    }

    /**
     * Sets the session for this instance.
     *
     * @param session the portal session instance
     */
    public void setSession(PortalSession session) {
        this.session = session;
    }

	/**
	 * Used by legacy services to retrieve the stored configuration info.
	 *
	 * @return LegacyTaskInfo
	 */
	public LegacyTaskInfo getLegacyTaskInfo()
	{
		return getGadgetAssignment();
	}
	
    /**
     * Retrieves the GadgetAssignment for this instance.
     *
     * @return GadgetAssignment this instance's GadgetAssignment.
     */
    public GadgetAssignment getGadgetAssignment()
    {
        return gadgetAssignment;
    }

    /**
     * Sets the distinguishedName of this gadget assignment
     *
     * @param gadgetAssignmentDN the assignment distinguished name.
     */
    public void setGadgetAssignmentDN(String gadgetAssignmentDN)
    {
        this.gadgetAssignmentDN = gadgetAssignmentDN;
    }

    /**
     * Gets the distinguishedName of the gadget assignment object that
     * created this gadget instance.
     *
     * @return the Assignment DistinguishedName
     */
    public String getGadgetAssignmentDN()
    {
        return gadgetAssignmentDN;
    }

    // This method caches the UserConfig for this gadget instance.
    // The first time it is called it actually loads it.
    private UserConfig getUserConfig()
    {
        // The config is loaded once per instance and cached; without an assignment it is keyed
        // "NoTaskClass::NoServiceName".
        if (m_uc == null)
        {
            String sModule = "NoTaskClass";
            String sTask =  "NoServiceName";
            if (gadgetAssignment != null)
            {
                sModule = gadgetAssignment.getGadgetInstanceClass();
                sTask = gadgetAssignment.getServiceName();
            }
            
            // The task context comes from the current request of AuthenticatorServlet, so the
            // first call must happen while a request is being served.
            TaskContext tc = eMFrameFactory.getTaskContext( AuthenticatorServlet.currentRequest() );
            m_uc = UserConfig.getUserConfig(sModule + "::" + sTask, tc);
        }
        return m_uc;
    }

    /**
     * Get the gadget instance configuration data. This is not the instance data.
     *
     * @return Config data in a ConfigSettings object.
     */
    public ConfigData getConfig()
    {

        ConfigSettings cs = new ConfigSettings();
        UserConfig uc = getUserConfig();
        String[] saNames = uc.getSettingNames();

        if (saNames != null)
        {
            String[] saTemp = null;
            for (int i = 0; i < saNames.length; i++)
            {
                saTemp = uc.getSettings(saNames[i]);
                if (saTemp != null)
                    cs.setSetting(saNames[i], saTemp);
            }
        }

        return cs;
    }


    /**
     * Writes the data DOM document (m_doc), if any, as XML without an XML
     * declaration.  Nothing is written when a JSP page is in use.
     *
     * @param req The HttpServletRequest from the calling class
     * @param out BufferedWriter for writing XML to the caller.
     * @param domDocument Current XML document (from other sources).
     *
     * @exception GadgetInstanceException when problems occur.
     */
    public void getData(HttpServletRequest req, BufferedWriter out, Document domDocument)
        throws GadgetInstanceException
    {
		// Nothing is written when a JSP page is set, since the page output replaces the document.
		if (null != m_doc && getJSPPage(req) == null)
		{
			try 
			{  
				// Get a reference to the transform factory for creating our transform
				TransformerFactory tFactory = TransformerFactory.newInstance();
				// Get a reference to the transformer for creating our transform
				Transformer transformer = tFactory.newTransformer();
				// The declaration is left out because this XML is embedded inside larger output.
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
				// Create a Source object containing the document
				DOMSource source = new DOMSource(m_doc);
				// Create a Result object to capture the output of the translation.
				StreamResult result = new StreamResult(out);
				// Perform the transformation
				transformer.transform(source, result);
			} 	
			catch(TransformerException ex) 
			{
				D.log(ex);
			}
			catch(TransformerFactoryConfigurationError ex)
			{
				D.log(ex.getMessage());
			}
		}
    }

    /**
     * Resets the redirection target back to this instance.
     */
    public void reset()
    {
        m_redirectionOrSelf = this;
    }

    /**
     * Releases the gadget after it finished for a caller.
     *
     * Default implementation does nothing.
     */
    public void release()
    {
    }

    /**
     * Returns the lifecycle type of the gadget.
     * 
     * @return the lifecycle type of the gadget.
     */
    int m_lifeCycleType = 4;
    public int getLifeCycleType()
    {
    	return m_lifeCycleType;
    }
    /**
     * Can be used by gadgets to set the calculated lifecycle type.
     * 
     * @param iType the desired lifecycle type.
     */
    public void setLifeCycleType(int iType)
    {
    	m_lifeCycleType = iType;
    }

    /**
     * Returns how this instance was launched; a launch type of 2 makes
     * returnToPrimary return to the delegator instead of the launcher.
     *
     * @return the launch type
     */
    int m_launchType = 1;
    private Map m_repeatParams;
    private boolean m_repeatable = true;
    GadgetInstance m_primary;
    String m_rootDelegatorID;

    public int getLaunchType()
    {
    	return m_launchType;
    }
    public void setLaunchType(int launchType)
    {
    	m_launchType = launchType;
    }

    /**
     * Hands the results back to the primary gadget instance and lets it
     * process the request.
     */
    public void returnToPrimary(HttpServletRequest req, Object results) throws GadgetInstanceException
    {
        GadgetInstance primary = getPrimary();
        if (primary == null)
            return;

        String sStatus = getReturnStatus(req);
        // A launch type of 2 returns to the delegator, any other value to the launcher.
        if (getLaunchType() == 2)
            GadgetManager.returnToDelegator(this, sStatus, results, req);
        else
            GadgetManager.returnToLauncher(this, sStatus, results, req);

        // The frame level is read from the parameter first, then from the attribute; if either is
        // non-empty, the redirection is set back to this instance before the primary processes the
        // request.
        String sLevels = req.getParameter("Task.frameLevel");
        if (sLevels == null || sLevels.length() == 0)
            sLevels = (String) req.getAttribute("Task.frameLevel");
        if (sLevels != null && sLevels.length() != 0)
        {
            LaunchService.redirectForFrameLevel(req, this, primary.getGadgetInstanceID());
            setRedirectionOrSelf(this);
        }
        primary.processRequest(req);
    }

    public Map getRepeatParams()
    {
        return m_repeatParams;
    }

    public void setRepeatParams(Map m_repeatParams)
    {
        this.m_repeatParams = m_repeatable ? m_repeatParams : null;
    }

    /**
     * A gadget that may not be repeated keeps no repeat parameters, also when the launch that
     * runs it hands them in afterwards.
     */
    public void setRepeatable(boolean repeatable)
    {
        m_repeatable = repeatable;
        if (!repeatable)
            m_repeatParams = null;
    }

    /**
     * Returns the "return" status from the request attribute or parameter,
     * or "finished" if neither is set.
     */
    public String getReturnStatus(HttpServletRequest req)
    {
        // The request attribute is checked before the parameter; both empty gives "finished".
        String sStatus = (String) req.getAttribute("return");
        if (sStatus == null || sStatus.length() == 0)
        {
            sStatus = req.getParameter("return");
            if (sStatus == null || sStatus.length() == 0)
                sStatus = "finished";
        }
        return sStatus;
    }

    public GadgetInstance getPrimary()
    {
        return m_primary;
    }

    public void setPrimary(GadgetInstance primary)
    {
        m_primary = primary;
    }

    public void setRootDelegator(String rootDelegatorID)
    {
        m_rootDelegatorID = rootDelegatorID;
    }

    public String getRootDelegator()
    {
        // Without an explicit root delegator this instance is its own root.
        if (m_rootDelegatorID == null)
            return getGadgetInstanceID();
        return m_rootDelegatorID;
    }

    GadgetInstance m_redirectionOrSelf = this;

    /**
     * Follows the redirection chain to the instance that should handle
     * the request; returns this instance when there is no redirection.
     */
    public GadgetInstance getRedirectionOrSelf()
    {
        // A null target means no redirection; a target equal to this instance ends the chain, any
        // other target is followed recursively, so a cycle of two different instances never ends.
        if (m_redirectionOrSelf == null)
            return this;
        if (m_redirectionOrSelf.equals(this))
            return m_redirectionOrSelf;
        return m_redirectionOrSelf.getRedirectionOrSelf();
    }

    public void setRedirectionOrSelf(GadgetInstance gadgetInstance)
    {
        m_redirectionOrSelf = gadgetInstance;
    }

    /**
     * Called on the primary gadget when a secondary gadget returns.
     * Default implementation does nothing.
     * 
     * @param req   the HttpServletRequest
     * @param secondaryGadgetInstance GadgetInstance of the secondary gadget
     * @param status the secondary's return status
     * @param results the results passed back by the secondary
     */
	public void processSecondaryGadgetResults(
		HttpServletRequest req,
		GadgetInstance secondaryGadgetInstance,
		String status,
		Object results)
	{
		// Default - do nothing
	}


    /**
     * Utility method to dispatch a JSP page and write its output to the
     * getData writer, wrapped in JSPData/TheData tags when XML is requested.
     *  
     * @param req  The HttpServletRequest passed to the gadget.
     * @param out  The output writer from getData.
     * 
     * @throws GadgetInstanceException if unable to dispatch the JSP page.
     */
    private void dispatchJSP(HttpServletRequest req, BufferedWriter out, String sJSPPage)
    	throws GadgetInstanceException
    {
        // The JSP data object is used once: its entries are copied into the request result strings
        // and the field is cleared, so the next dispatch starts empty unless filled again.
        if (m_JSPDataObject != null)
        {
            ((FwRequest)req).getResultStrings().putAll(m_JSPDataObject);
            m_JSPDataObject = null;  
        }

        if (m_doc != null)
            req.setAttribute("PORTLET_JSP_DOC", m_doc);
        req.setAttribute("GI_ID", getGadgetInstanceID());

        // Use the gadget ID as the task ID unless the request supplies one.
        String taskIdParam = req.getParameter("taskId");
		// A taskId given as request parameter wins; otherwise the gadget instance ID is offered as
		// request attribute.
		if (taskIdParam == null)
			req.setAttribute("taskId", getGadgetInstanceID());

        String sModule = getModuleFromModuleStylesheet(sJSPPage);
        String sStylesheet = getStylesheetFromModuleStylesheet(sJSPPage);

        if (sModule != null && sModule.length() != 0)
        	FwAttr.setFwRequestAttribute("MODULE_NAME", sModule, req);
        if (sStylesheet != null && sStylesheet.length() != 0)
        	FwAttr.setFwRequestAttribute("JSP_FILE", sStylesheet, req);

        // Containers at servlet spec 2.3 or later dispatch directly;
        // older ones go through the legacy post.
        int iMajorVersion = WebappUtil.getStaticServletContext().getMajorVersion();
        int iMinorVersion = WebappUtil.getStaticServletContext().getMinorVersion();
        // Direct dispatch needs servlet spec 2.3 or later: 3.0 and 2.4 pass, 2.2 goes through the
        // legacy post.
        if ((iMajorVersion > 2) || ((iMajorVersion >= 2) && (iMinorVersion >= 3)))
        {          
            try
            {           
                // Wrap the output in JSPData/TheData tags when XML is requested
                if (m_sRequestedDataType == null || m_sRequestedDataType.equalsIgnoreCase("text/xml"))
                {
                	XmlUtils.writeStartTag("JSPData", out);
                	XmlUtils.writeStartTag("TheData", out);                
                }
            
            // Resolve the JSP page to the resource file for the request
            String resourceURI = ResourceFileManager.getModuleResourceFile( req, sJSPPage );      
            
			D.log( "JSP: " + sJSPPage + " -> " + resourceURI );
            
            if ( resourceURI == null )
            {
            	D.log("Warning: Could not resolve JSP name; setting URI: " + sJSPPage);
				resourceURI = sJSPPage;
            }
			
            RequestDispatcher rd;
			
            // The dispatcher path must be context-relative, so a leading slash is added when the
            // resolved name lacks one.
            if (resourceURI.startsWith("/"))
                rd = req.getRequestDispatcher(resourceURI);
            else
                rd = req.getRequestDispatcher("/" + resourceURI);
            
            PortalResponseWrapper respWrapper = null;
            
            HttpServletResponse resp = null;
            // Only "text/html" includes the page straight into the instance response; every other
            // type forwards into the wrapper and copies the buffered output, XML encoded, into
            // out.
            if (m_sRequestedDataType != null && m_sRequestedDataType.equalsIgnoreCase("text/html")) 
            {
               try
               {
                    resp = ((FwRequest) req).getInstanceResponse();   
                    resp.setContentType( session.getContentType() );
                    // HTML goes straight to the instance response
                    rd.include(req, resp);
                    // A failed flush is ignored so that the saved request parameters are still
                    // stored.
                    try { resp.flushBuffer(); } catch (java.io.IOException e) { }
                    
                    // Save off the OS request parameters
                    if (req.getAttribute("SaveTaskURL") != null)
                    	FwUtils.saveOSRequest( req );
                } 
               catch(Exception ex) 
               {
                   // Unwrap the exception if wrapped
                   Throwable t = eMFrameUtils.discoverRootException(ex);
                   
                   t.printStackTrace();
                   
                   GadgetInstanceException gie = new GadgetInstanceException(t.getMessage()); 
                   gie.setStackTrace(t.getStackTrace());
                   
                   Debug.log("BaseGadgetInstance: ", gie);
                   outputHTMLError(req, out, gie);
               } 
            } 
            else 
            {  
	            // Forward into the response wrapper and copy its output, XML encoded
	            try 
	            {   
                    respWrapper = ((FwRequest) req).getInstanceResponseWrapper();
	                respWrapper.setContentType( session.getContentType() );
	                rd.forward(req, respWrapper);
	                respWrapper.flushBuffer();
	                // Save off the OS request parameters
	                if (req.getAttribute("SaveTaskURL") != null)
	                	WebappUtil.saveOSRequest( req, session );
	
		            String sFlushedStream = respWrapper.getFlushedStream();
	                out.write(com.novell.emframe.dev.XmlUtils.xmlEncode(sFlushedStream));
	            } 
	            catch(Exception ex) 
	            {
	            	// Unwrap the exception if wrapped
	            	Throwable t = eMFrameUtils.discoverRootException(ex);
	               
	            	t.printStackTrace();
                
	            	// This branch builds the error from the outer exception, while the HTML branch
	            	// above uses the unwrapped root cause.
	            	GadgetInstanceException gie = new GadgetInstanceException(ex.getMessage());  
	               	gie.setStackTrace(ex.getStackTrace());
                
	               	D.log(gie);
	               	outputHTMLError(req, out, gie);
	               	// Returning here skips the closing TheData/JSPData tags, so after an error the
	               	// XML wrapper is left open.
	               	return;
	            }
            }
            
            // Close the output at the end of this method if outputting xml
            if (m_sRequestedDataType != null && !m_sRequestedDataType.equalsIgnoreCase("text/xml"))
            	return;
            XmlUtils.writeEndTag("TheData", out);
            XmlUtils.writeEndTag("JSPData", out);
            } //End try
            catch (Exception ex)
            {
                ex.printStackTrace();
                GadgetInstanceException gie = new GadgetInstanceException(ex.getMessage());
                gie.setStackTrace(ex.getStackTrace());
                D.log(gie);
                outputHTMLError(req, out, gie);
            }
        } else {
            //  Support older servlet specification versions, < 2.3
            dispatchJspLegacy(req, sJSPPage, out);
        }
    }

    /**
     * Posts the request to the local JSP service for servlet containers
     * older than spec 2.3.
     */
    private void dispatchJspLegacy(HttpServletRequest req, String sJSPPage, BufferedWriter out)
    {
        Properties props = new Properties();

        String sAttribKey = saveRequestAttributes(req);
        if (sAttribKey != null)
            props.put("ReqAttributeKey", sAttribKey);
        props.put("JSPURL", sJSPPage);

        Properties headers = new Properties();
        Enumeration myenum = req.getHeaderNames();
        while (myenum.hasMoreElements())
        {
            String name = (String) myenum.nextElement();
            headers.put(name, req.getHeader(name));
        }

        try 
        {
            int iPort = req.getServerPort();
            String sPort = String.valueOf(iPort);
            // The legacy path posts back to the same server on localhost, on the port the request
            // came in on.
            PortalURL theURL = new PortalURL(session, "http://localhost:" + sPort + "/nps/servlet/jspservice");
            HttpURLConnection uc = (HttpURLConnection) theURL.openPost(props, headers);
            BufferedReader br = new BufferedReader(new InputStreamReader(uc.getInputStream()));
            // The first line is read before the start tags are written, so a failed connection
            // produces no partial wrapper.
            String line = br.readLine();
            if (m_sRequestedDataType == null || m_sRequestedDataType.equalsIgnoreCase("text/xml"))
            {
                XmlUtils.writeStartTag("JSPData", out);
                XmlUtils.writeStartTag("TheData", out);               
            }
            while (line != null)
            {
                // HTML lines are written raw and without their line breaks; all other types are
                // XML encoded.
                if (m_sRequestedDataType != null && m_sRequestedDataType.equalsIgnoreCase("text/html"))
                {
                	out.write(line);
                } else {                
                	out.write(XmlUtils.xmlEncode(line));
                }
                line = br.readLine();
            }
            if (m_sRequestedDataType == null || m_sRequestedDataType.equalsIgnoreCase("text/xml"))
            {
	            XmlUtils.writeEndTag("TheData", out);
	            XmlUtils.writeEndTag("JSPData", out);
            }
        } catch(Exception ex1) 
        {
            ex1.printStackTrace();
            GadgetInstanceException gie = new GadgetInstanceException(ex1.getMessage());
            gie.setStackTrace(ex1.getStackTrace());
            D.log(gie);
            outputHTMLError(req, out, gie);
        }
    }

    private String saveRequestAttributes(HttpServletRequest req)
    {

        // Saves the request attributes in the session under a time-based key
        Properties reqAttribs = new Properties();

        Enumeration myenum = req.getAttributeNames();
        while (myenum.hasMoreElements())
        {
            String name = (String) myenum.nextElement();
            reqAttribs.put(name, req.getAttribute(name));
        }

        // No attributes means no session entry and no ReqAttributeKey in the post.
        if (reqAttribs.isEmpty())
            return null;

        // The key is the current time in milliseconds, so two saves in the same millisecond in one
        // session overwrite each other.
        long lKey = System.currentTimeMillis();
        String sKey = String.valueOf(lKey);
        session.setAttribute(sKey, reqAttribs);
        return sKey;
    }


    /**
     *  Invokes the execute method.
     *
     * @param req  The HttpServletRequest from the calling class
     *
     * @exception GadgetInstanceException if services cannot be requested
     */
    public void processRequest(HttpServletRequest req) throws GadgetInstanceException
    {
        execute(req);
    }


	/**
	 *  Invokes the execute method with access to the HttpServletResponse.
     *
     * @param  req   The HttpServletRequest from the calling class
     * @param  resp  The HttpServletResponse to the calling class
     *
     * @exception GadgetInstanceException if services cannot be requested
	 */
	public void processRequest( HttpServletRequest req, HttpServletResponse resp )
                                 throws GadgetInstanceException
    {
       execute( req, resp );
    }

    /**
     * Default does nothing; override in subclass.
     *
     * @param req  The HttpServletRequest from the calling class
     * @param resp  The HttpServletResponse to the calling class
     */
    public void execute(HttpServletRequest req, HttpServletResponse resp)
    {
        // Should be no generic processing here.
        // Implement and override in subclass.
    }

    /**
     * Default does nothing; override in subclass.
     *
     * @param req  The HttpServletRequest from the calling class
     */
    public void execute(HttpServletRequest req)
    {
        // Should be no generic processing here.
        // Implement and override in subclass.
    }

	/**
	 * Attempts to handle POST request actions on the gadget.
	 * Default implementation handles nothing and returns false.
	 */
	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp)
		throws GadgetInstanceException
	{
		return false;
	}

	/**
	 * Can be overridden to initialize instance data that shouldn't
	 * be persisted.  Default implementation does nothing.
	 */
	public void prepare(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
	{
	}

    public void onShowUserConfigAction(HttpServletRequest req) throws GadgetInstanceException
    {

        // Cancel pressed: drop the configuration and restore the previous state
        if (   (req.getParameter("ConfigurableCancel") != null)
            || (req.getParameter("ConfigurableCancel.x") != null) )
        {
            // Cancel restores the previous state, and with the configuration cleared the
            // processRequest step below is skipped.
            m_userConfiguration = null;
            setState(m_previousState);
        }

        if (m_userConfiguration != null) 
        {
            try {
				// Configuration errors are dropped so that the action still completes.
				m_userConfiguration.processRequest(req);
			} catch (ConfigurationException e) { }
        }
        
    }

    public void getUserConfigCompleteData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException
    {

        PrintWriter p = new PrintWriter(out);

        p.println("\t<UserConfigComplete>");
        p.println("\t</UserConfigComplete>");
    }

    public void onUserConfigCompleteAction(HttpServletRequest req) throws GadgetInstanceException {
    	// Submit pressed: drop the configuration and restore the previous state
        if ((req.getParameter("Submit") != null) || (req.getParameter("Submit.x") != null) )
        {
            m_userConfiguration = null;
            setState(m_previousState);
        }
    }

    private Throwable m_tError = null;
    public void getHandleActionErrorStateData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException
    {
        // Writes the stored error message and its stack trace (in a CDATA section)
        try
        {
            XmlUtils.writeStartTag(HANDLE_ACTION_ERROR_STATE, out);
            if (m_tError != null)
            {
                XmlUtils.writeCDataTag("ThrownError", m_tError.getLocalizedMessage(), out);
                XmlUtils.writeStartTag("StackTrace", out);

                PrintWriter p = new PrintWriter(out);
                // The stack trace goes into a CDATA section; a trace containing "]]>" would end it
                // early.
                p.println("<![CDATA[");
                m_tError.printStackTrace(p);
                p.println("]]>");

                XmlUtils.writeEndTag("StackTrace", out);
            }
            XmlUtils.writeEndTag(HANDLE_ACTION_ERROR_STATE, out);
        }
        catch (IOException e)
        {
            // do nothing
        }

    }

    public void outputHTMLError(HttpServletRequest req, BufferedWriter out, Exception e)
    {
        // Utility that gadget instances or launchers can call to output an HTML displayable error
        if (e != null)
        {
            PrintWriter p = new PrintWriter(out);
            p.println("<html><body>");
            p.println("<table border='0' cellpadding='3' cellspacing='0'>");
            p.println("<tr>");
            p.println("<div>");
            p.println("<td>");
            p.println("<img ALIGN='absmiddle' alt='");
            e.printStackTrace(p);
            // The stack trace is put inside the alt attribute of the image, so it is not shown as
            // page text.
            p.println("' border='0' src='" + WebappUtil.getContext() + "/portal/stylesheets/skins/default/images/Error32.gif'/>");
            p.println("</td>");
            p.println("<td>");
            p.println(e.getLocalizedMessage());
            p.println("</td>");
            p.println("</div>");
            p.println("</tr>");
            p.println("</table>");
            p.println("</body></html>");
        }
    }

    /**
     * Sets the state of this gadget instance.
     */
    public void setState( String state )
    {
        this.state = state;
    }

    /**
     * Returns the state of this gadget instance.
     */
    public String getState()
    {
        return state;
    }

    /**
     * Current state of this instance.
     */
    protected String state;

    /**
     * Returns the action for the request.  Default returns null.
     */
    public String getAction( HttpServletRequest req)
    {
        // Should be no generic processing here.
        // Implement and override in subclass.
        return null;
    }

    /**
     * Returns the mode in which the page hosting this gadget is displayed.
     *
     * @param req The HttpServletRequest from the calling class
     *
     * @return "branding" while showing the user configuration, otherwise null.
     */
    public String getFullPageMode(HttpServletRequest req)
    {
        // Only the ShowUserConfig state, in any case, returns "branding"; every other state,
        // including null, returns null.
        if ((this.getState() != null) && this.getState().equalsIgnoreCase(STATE_SHOW_USER_CONFIG))
        {
            return "branding";
        }
        return null;
    }
    /**
     * Returns the customize query string.  Default returns null.
     */
	public String getCustomizeQueryString()
	{
		return null;
	}

    /**
     * Get the resource path for this gadget: the published resource path,
     * followed by /gadgets/ and the gadget class name.
     * 
     * @return the resource path for this gadget
     */
    public String getResourcePathBase()
    {
        StringBuffer basePath = new StringBuffer(60);
        basePath.append( GadgetManager.getPublishedResourcePathRelToCX());
        basePath.append( "/gadgets" );
        basePath.append( "/" ).append(getClass().getName());
        return basePath.toString();
    }
    
    /**
     * Get a style sheet name directly specified by this class.
     * Default returns null.
     *
     * @param req The HttpServletRequest from the calling class
     *
     * @return Stylesheet name
     */
	public String getStyleSheetName(HttpServletRequest req)
	{
      return null;
    }

    /**
     * Returns a set holding the stylesheet from getStyleSheetName, or null
     * if there is none.
     */
    public HashSet getContainedGadgetInstanceStylesheets(HttpServletRequest req)
    {
        HashSet containedGadgetInstanceStylesheets = new HashSet();
        String sOldStylesheet = getStyleSheetName(req);
        if (sOldStylesheet != null && sOldStylesheet.length() != 0)
        {
            containedGadgetInstanceStylesheets.add(sOldStylesheet);
            return containedGadgetInstanceStylesheets;
        }
        return null;
    }

  /**
   * Adds the stylesheet sets used by this gadget instance to ssMap.
   */
	StylesheetSetMap stylesheetSets;
	public void getStylesheetAndResourceSets(
		HttpServletRequest req,
		StylesheetSetMap ssMap,
		ResourceSetMap rsMap)
	{
	  String sJSPPage = getJSPPage(req);
	  // A JSP page always uses the mainJSP.xsl set and replaces the cached stylesheet sets.
	  if (null != sJSPPage)
	  {
	    StylesheetSet stylesheetSet = new StylesheetSet("com.novell.nps.gadgetManager.BaseJSPGadgetInstance");
	          stylesheetSet.add("mainJSP.xsl");
			  stylesheetSets = new StylesheetSetMap();
			  stylesheetSets.put(stylesheetSet);
	    ssMap.putAll(stylesheetSets); 
	  	return;
	  }
	
	  HashSet ssHashSet = getContainedGadgetInstanceStylesheets(req);
	  if (ssHashSet != null && !ssHashSet.isEmpty())
	  {
	    StylesheetSet stylesheetSet = new StylesheetSet(getClass().getName(), ssHashSet);
	          ssMap.put(stylesheetSet);
	  	return;
	  }

		// The sets are rebuilt when none are cached or whenever a module stylesheet is set;
		// otherwise the cached sets are reused.
		if (null == stylesheetSets || null != m_moduleStylesheet)
		{
			stylesheetSets = new StylesheetSetMap();
		  if (null == m_moduleStylesheet)
		  {
	      StylesheetSet stylesheetSet = new StylesheetSet(getClass().getName());
	          stylesheetSet.add("main.xsl");
	         stylesheetSet.add("main_lang.xsl");
			  stylesheetSets.put(stylesheetSet);
		   }
		  else
		  {
			  String sModule = getModuleFromModuleStylesheet(m_moduleStylesheet);
			  String sStylesheet = getStylesheetFromModuleStylesheet(m_moduleStylesheet);

			  // A module stylesheet without a slash gives a null module, so only the "dev" set is
			  // added.
			  if (sModule != null && sStylesheet != null)
			  {
	      	  StylesheetSet stylesheetSet = new StylesheetSet(sModule);
	              stylesheetSet.add(sStylesheet);
				  stylesheetSet.add("main_lang.xsl");
				  stylesheetSet.add("include.xsl");
	    	      stylesheetSets.put(stylesheetSet); 
			   }

			  StylesheetSet stylesheetSet = new StylesheetSet("dev");
				  stylesheetSet.add("main_lang.xsl");
				  stylesheetSet.add("include.xsl");
			  stylesheetSets.put(stylesheetSet);
			 }
		  }
		  ssMap.putAll(stylesheetSets); 
	}

    /**
     * Returns the JSP page named by the module stylesheet, or null when no
     * page is set or it is an XSL stylesheet.  A dotted name without the
     * .jsp extension is turned into a path ending in .jsp; a page without
     * module or name falls back to fw/HomePage.jsp.
     */
    public String getJSPPage(HttpServletRequest req)
    {
        // getJSPPage rewrites m_moduleStylesheet: "mod.page" becomes "mod/page.jsp", and a name
        // that splits into no module or no page becomes "fw/HomePage.jsp".
        if (m_moduleStylesheet != null && m_moduleStylesheet.length() != 0
                && !m_moduleStylesheet.toLowerCase().endsWith(".xsl"))
        {
            if (!m_moduleStylesheet.toLowerCase().endsWith(".jsp"))
            {
                // Every dot becomes a slash, so "a.b.c" becomes "a/b/c.jsp", with module "a" and
                // page "b/c.jsp".
                m_moduleStylesheet = m_moduleStylesheet.replace('.', '/');
                m_moduleStylesheet = m_moduleStylesheet + ".jsp";
            }
            String sModule = getModuleFromModuleStylesheet(m_moduleStylesheet);
            String sStylesheet = getStylesheetFromModuleStylesheet(m_moduleStylesheet);
            if (sModule == null || sModule.length() == 0 || sStylesheet == null || sStylesheet.length() == 0)
                m_moduleStylesheet = "fw/HomePage.jsp";
            return m_moduleStylesheet;
        }
        return null;
    }

    /**
     * Merges newStylesheetSets into oldStylesheetSets; sets present in both
     * get the old entries added to the new set.
     */
    void combineStylesheetSets(HashMap oldStylesheetSets, HashMap newStylesheetSets)
    {
        if (null != newStylesheetSets)
        {
            Iterator iter = newStylesheetSets.keySet().iterator();
            while (iter.hasNext())
            {
                String currentSetLocator = (String) iter.next();
                StylesheetSet preExistingSet = (StylesheetSet) oldStylesheetSets.get(currentSetLocator);
                if (null != preExistingSet)
                {
                    StylesheetSet currentSet = (StylesheetSet) newStylesheetSets.get(currentSetLocator);
                    // For a key present in both maps the new set receives the old entries, then
                    // replaces the old one in oldStylesheetSets through putAll.
                    currentSet.addAll(preExistingSet);
                }
            }
            oldStylesheetSets.putAll(newStylesheetSets);
        }
    }

    protected String m_moduleStylesheet = null;
    /**
     * Sets the page to use in the form <moduleName>/<stylesheetName>.
     * A leading slash is dropped; null or empty clears it.
     */
    public void setModuleStylesheet( String moduleStylesheet )
    {
        if (moduleStylesheet != null && moduleStylesheet.length() != 0)
        {
            // Only one leading slash is dropped: "/mod/x.jsp" becomes "mod/x.jsp".
            if (moduleStylesheet.startsWith("/"))
                m_moduleStylesheet = moduleStylesheet.substring(1);
            else
                m_moduleStylesheet = moduleStylesheet;
        }
        else
        {
            m_moduleStylesheet = null;
        }
    }

    /**
     * Get the module name, the part before the first slash.
     * If moduleStylesheet is null or has length zero, null is returned.
     */
    static String getModuleFromModuleStylesheet(String moduleStylesheet)
    {
        if (moduleStylesheet != null && moduleStylesheet.length() != 0)
        {
            String module = null;
            try {
                // Without a slash indexOf returns -1, substring throws, and null is returned after
                // logging.
                module = moduleStylesheet.substring(0, moduleStylesheet.indexOf('/'));
            } catch(StringIndexOutOfBoundsException sioobe) {
                D.log("moduleStylesheet invalid: " + moduleStylesheet, 1);
            }

            return module;
        }

        return null;
    }

    /**
     * Get the stylesheet name, the part after the first slash.
     * If moduleStylesheet is null or has length zero, null is returned.
     */
    static String getStylesheetFromModuleStylesheet(String moduleStylesheet)
    {
        if (moduleStylesheet != null && moduleStylesheet.length() != 0)
        {
            String stylesheet = null;
            try {
                // Skip the slash.
                stylesheet = moduleStylesheet.substring(moduleStylesheet.indexOf('/') + 1);
            } catch (StringIndexOutOfBoundsException sioobe) {
                D.log("moduleStylesheet invalid: " + moduleStylesheet, 1);
            }

            return stylesheet;
       }

       return null;
    }

    /**
     * Allows one to override the start tag.
     */
    public String getGadgetXMLStartTag()
    {
        // The buffer size is only a starting capacity: name length plus the 3 characters of "<"
        // and ">".
        StringBuffer xmlTag = new StringBuffer(getRootNodeName().length()+3);
        xmlTag.append("<");
        xmlTag.append(getRootNodeName());
        xmlTag.append(">");
        return xmlTag.toString();
    }

    /*
     * Returns the root node name of the document.
     */
    public String getRootNodeName()
    {
        return getClass().getName();
    }

    /**
     * Allows one to override the end tag.
     */
    public String getGadgetXMLEndTag()
    {
        // The end tag uses the class name, not getRootNodeName, so a subclass that changes the
        // root name must also override this method.
        StringBuffer xmlTag = new StringBuffer(getClass().getName().length()+4);
        xmlTag.append("</");
        xmlTag.append(getClass().getName());
        xmlTag.append(">");
        return xmlTag.toString();
    }

    /**
	 * Allows one to override the writing of the start tag.
	 */
	public void writeGadgetXMLStartTag(BufferedWriter out) throws IOException {
		
		out.write(getGadgetXMLStartTag());
	}
	
	/**
	 * Allows one to override the writing of the end tag.
	 */
	public void writeGadgetXMLEndTag(BufferedWriter out) throws IOException {
		
		out.write(getGadgetXMLEndTag());
	}


    /**
     * Returns the setting as a SettingValue, or null if not set.
     */
    public SettingValue getConfigSettingValue( String prop )
    {

        if (prop == null)
            return null;

        UserConfig uc = getUserConfig();
        String sTemp = uc.getSetting(prop);

        if (sTemp != null)
            return new SettingValue(sTemp);

        return null;
    }

    /**
     * Returns all values of the setting as SettingValues, or null if not set.
     */
    public SettingValue[] getConfigSettingValues( String prop )
    {
        if (prop == null)
            return null;

        UserConfig uc = getUserConfig();
        String[] saTemp = uc.getSettings(prop);

        if (saTemp != null)
        {
            Vector vTemp = new Vector();
            for (int i = 0; i < saTemp.length; i++)
                vTemp.add(new SettingValue(saTemp[i]));

            SettingValue[] sva = new SettingValue[vTemp.size()];
            sva = (SettingValue[])vTemp.toArray(sva);
            return sva;
        }
        return null;
    }


    /**
     * Returns the configuration setting of prop, or defaultValue.
     */
    public String getConfigSetting(String prop, String defaultValue)
    {
        return getUserConfig().getSetting(prop, defaultValue);
    }

    /**
     * Returns all values of the configuration setting of prop.
     */
    public String[] getConfigSettings( String prop )
    {
        return getUserConfig().getSettings(prop);
    }

    /**
     * Returns the configuration setting of prop as an object.
     */
    public Object getConfigObjectSetting( String prop )
    {
        return getUserConfig().getObjectSetting(prop);
    }

    /**
     * Returns all values of the configuration setting of prop as objects.
     */
    public Object[] getConfigObjectSettings( String prop )
    {
        return getUserConfig().getObjectSettings(prop);
    }

    /**
     * Returns true if the corresponding setting can be overwritten.
     * Default returns true.
     */
    public boolean isConfigSettingOverwriteable(String name)
    {
        return true;
    }

    /**
     * Returns true if the corresponding setting is cumulative.
     * Default returns false.
     */
    public boolean isConfigSettingCumulative(String name)
    {
        return false;
    }

    /**
     * Stores a single value for a setting; errors are logged.
     *
     * @param prop the name to set
     * @param value the value to set
     */
    public void setConfigSetting( String prop, String value )
    {
        try
        {
            getUserConfig().setSetting(prop, value);
        }
        catch (ConfigException e)
        {
            D.log(e);
        }
    }

    /**
     * Stores multiple values for a setting; errors are logged.
     *
     * @param prop the name to set
     * @param values the values to set
     */
    public void setConfigSetting( String prop, String[] values)
    {
        try
        {
            getUserConfig().setSetting(prop, values);
        }
        catch (ConfigException e) { D.log(e); }
    }


    /**
     * Same as getConfigSetting(String) with conversion to an integer.
     * If the setting is missing or not a number, the default value is returned.
     *
     * @param prop the name of the setting
     * @param defaultValue what to return if there is an error decoding.
     */
    public int getIntConfigSetting(String prop, int defaultValue)
    {

		int iRet = defaultValue;
        String sTemp = getUserConfig().getSetting(prop);
        if (sTemp != null)
        {
            // A value that is not a number leaves the default: "12" gives 12, "abc" gives
            // defaultValue.
            try { iRet = Integer.parseInt(sTemp); }
	        catch (NumberFormatException ex) {}
        }

        return iRet;
    }

	/**
     * Returns the configuration setting of prop, or null if not set.
     *
     * @param prop
     *            The name of the property to look up.
     */
    public String getConfigSetting( String prop )
    {
        return getUserConfig().getSetting(prop);
    }

    /**
     * Convenience function for retrieving the proxy setting from the config manager.
     */
    public String getProxyServer()
    {
        String proxy;
        if (null != ( proxy = ConfigManager.getSingleSetting( "ProxyServer" )) && proxy.length() > 0)
           return proxy;
        else
           return "";
    }

    /**
     * Calls execute with a null request.
     *
     * @param initArgs The init arguments.
     */
    public void init(String[] initArgs)
    {
        // init has no request, so execute receives null and overrides must accept that.
        execute(null);
    }

    /**
     * protected field to the GadgetAssignment used to instantiate this
     * gadget instance.
     */
    protected GadgetAssignment gadgetAssignment;

    /**
     * Sets the gadget assignment for this gadget instance.
     *
     * @param gadgetAssign the gadget assignment
     */
    public void setGadgetAssignment(GadgetAssignment gadgetAssign)
    {
        gadgetAssignment = gadgetAssign;
    }

    protected String gadgetInstanceID = null;

    /**
     * Get the InstanceId.
     */
     public String getGadgetInstanceID()
    {
        return gadgetInstanceID;
    }

    /**
     * Set the InstanceId.
     *
     * @param gadgetInstID the instance id
     */
    public void setGadgetInstanceID(String gadgetInstID)
    {
        gadgetInstanceID = gadgetInstID;
    }

    protected String gadgetCode = "default";

	// parent (GadgetGroup) must set
    GadgetInstance m_parent;
    public GadgetInstance getParentInstance()
    {
		return m_parent;
	}
	public void setParentInstance(GadgetInstance parentContainer)
    {
		m_parent = parentContainer;
	}


    static Properties gadgetStylesheetMappings;

    public static final int GETDATA = 1;
    public static final int PROCESSREQUEST = 2;

    public void writeConfig() throws GadgetInstanceException
    {
        try
        {
            getUserConfig().writeSettings();
        }
        catch (ConfigException e)
        {
            D.log(e);
        }
    }

    protected String windowState = "max";

    /**
     * Sets the window state; only "max" and "min" are accepted.
     */
    public void setWindowState(String wndState)
    {
        // Any other value, in any case, is ignored; a null argument throws NullPointerException.
        if (wndState.equals("max") || wndState.equals("min"))
            windowState = wndState;
    }

    public String getWindowState()
    {
        return windowState;
    }

    /**
     * Performs a registered action, or processes the request if no listener
     * is registered.  Listeners get their on<Action>Action(req) method invoked
     * by reflection.
     */
    public void handleAction(String action, HttpServletRequest req) throws GadgetInstanceException
    {
        FwUtils.setBGI(req, this);
        GadgetInstance primaryInstance = getPrimary();
        if (primaryInstance != null)
            req.setAttribute("launcherId", primaryInstance.getGadgetInstanceID());

        // The "use" parameter replaces the page only after isDispatchablePage accepts it, so a
        // request cannot point the dispatcher outside the module folders.
        String sMergePage = req.getParameter("use");
        if (null != sMergePage)
        {
            if (isDispatchablePage(sMergePage))
                setModuleStylesheet(sMergePage);
            else
                D.log("Ignoring page outside the web application modules: " + sMergePage, 1);
        }

        if (action != null && action.length() != 0)
        {
            // Listeners are keyed by the exact action string; an empty or null action skips this
            // lookup and goes straight to processRequest.
            Vector listeners = (Vector) regActions.get(action);
            if (listeners != null && listeners.size() != 0)
            {
                String listenerMethodName = (String) actionsMethodNames.get(action);
                if (listenerMethodName == null)
                {
                    // The method name is built from the action by upper-casing its first letter:
                    // action "save" gives "onSaveAction". The name is cached per action in
                    // actionsMethodNames.
                    String sFixedActionName = Character.toUpperCase(action.charAt(0)) + action.substring(1);
                    listenerMethodName = "on" + sFixedActionName + "Action";
                    actionsMethodNames.put(action, listenerMethodName);
                }
                for (int i = 0; i < listeners.size(); i++)
                {
                    Object listener = listeners.elementAt(i);
                    Class listenerClass = listener.getClass();
                    try
                    {
                        // Each listener is looked up by its own runtime class and must have a
                        // public method taking one HttpServletRequest; a listener without it is
                        // logged and skipped, and the rest still run.
                        Method actionListenerMethod = listenerClass.getMethod(listenerMethodName,
                                actionListenerParameterClasses);
                        actionListenerMethod.invoke(listener, req);
                    }
                    catch (Exception e)
                    {
                        D.log("actionHandler: " + listener.getClass().getName());
                        D.log(e);
                    }
                }
                // When listeners are registered for the action, processRequest is not called at
                // all.
                return;
            }
            try
            {
                processRequest(req);
            }
            catch (Throwable t)
            {
                // Any Throwable from processRequest moves the instance into the error state and
                // clears the page, so the next getData shows the stored error instead of a JSP.
                D.log(t);
                setState(HANDLE_ACTION_ERROR_STATE);
                setModuleStylesheet(null);
                m_tError = t;
            }
            return;
        }
        try
        {
            processRequest(req);
        }
        catch (Throwable t)
        {
            D.log(t);
            setState(HANDLE_ACTION_ERROR_STATE);
            setModuleStylesheet(null);
            m_tError = t;
        }
    }

    /**
     * Returns false for a page name that leaves its module folder or
     * names the WEB-INF or META-INF folder of the web application.
     */
    private static boolean isDispatchablePage(String page)
    {
        // A segment starting with ".." is rejected before anything else, so "mod/../x.jsp" and
        // "..\\x.jsp" both fail; backslashes count as separators as well as slashes.
        String[] segments = page.split("[/\\\\]");
        for (int i = 0; i < segments.length; i++)
        {
            if (segments[i].startsWith(".."))
                return false;
        }
        // Splitting again on dots and semicolons catches WEB-INF or META-INF hidden in a name such
        // as "WEB-INF.jsp" or "x;WEB-INF"; the comparison ignores case.
        String[] names = page.split("[/\\\\.;]");
        for (int i = 0; i < names.length; i++)
        {
            if (names[i].equalsIgnoreCase("WEB-INF") || names[i].equalsIgnoreCase("META-INF"))
                return false;
        }
        return true;
    }

    private Hashtable actionsMethodNames = new Hashtable(10);
    private Hashtable regActions = new Hashtable(10);
    static Class[] actionListenerParameterClasses = new Class[1];
    protected String helpURL;

    public void addActionListener(Object listener, String action)
    {
        Vector listeners = (Vector) regActions.get(action);
        if (listeners == null)
        {
            listeners = new Vector();
            regActions.put(action, listeners);
        }
        listeners.add(listener);
    }

    public void removeActionListener(Object listener, String action)
    {
        Vector listeners = (Vector) regActions.get(action);
        if (listeners != null)
            listeners.remove(listener);
    }

    public GadgetInstanceActionIcon[] getActionIcons(HttpServletRequest req)
    {
        return null;
    }

    public boolean hasHelp()
    {
        return "true".equals(getConfigSetting("Has Help"));
    }

    /**
     * Returns the localized help URL, using the session content type's
     * subtype as file extension.  The result is cached.
     */
    public String getLocHelpURL(HttpServletRequest req) throws MissingResourceException
    {
        String helpFileNameBase = "MainHelp";
        if (null == helpURL)
        {
            String contentType = session.getContentType();
            // The extension is the subtype of the content type: "text/html; charset=UTF-8" gives
            // "html", and "text/xml" gives "xml".
            int beginIndex = contentType.indexOf("/") + 1;
            int endIndex = contentType.indexOf(";", beginIndex);
            // Without a semicolon indexOf returns -1, less than beginIndex, so the subtype runs to
            // the end.
            if (endIndex < beginIndex)
                endIndex = contentType.length();
            String extension = contentType.substring(beginIndex, endIndex);
            // The URL is cached after the first call, so a later change of content type in the
            // session does not change it.
            helpURL = GadgetManager.getGadgetResourceFileMap(this)
                    .getLocalizedPath(helpFileNameBase + "." + extension, session, this);
        }
        return helpURL;
    }

    Enumeration getLanguages(HttpServletRequest req)
    {
        return req.getLocales();
    }

    /**
     * Finds the localized resource file in the gadget's lang directory.
     * Tries language plus country, then language, then any file starting
     * with the language, for each of the request's locales, and finally the
     * plain file.
     */
    public String findURIForLocFile(HttpServletRequest req, String fileName, String ext) throws MissingResourceException
    {
        String path = getResourcePathBase() + "/lang";
        String dirName = WebappUtil.getRealPath(path);
        File dir = new File(dirName);
        if (!dir.isDirectory())
        {
            String message = "Localized resource directory (" + dirName + ") not found";
            D.log(message, 1);
            throw new MissingResourceException(message, getClass().getName(), dirName);
        }
        String[] files = dir.list(new ResourceFilenameFilter(fileName));
        // A single match is returned without looking at locales, but only if it has the wanted
        // extension.
        if (files.length == 1)
        {
            if (files[0].endsWith(ext))
                return path + "/" + files[0];
            String message = "No form of resource " + fileName + " found in directory (" + dirName + ") not found";
            throw new MissingResourceException(message, getClass().getName(), dirName);
        }
        if (files.length < 1)
        {
            String message = "No form of resource " + fileName + " found in directory (" + dirName + ") not found";
            throw new MissingResourceException(message, getClass().getName(), dirName);
        }
        // The names are sorted for binarySearch, which needs sorted input.
        Arrays.sort(files);
        Enumeration languages = getLanguages(req);
        while (languages.hasMoreElements())
        {
            Locale locale = (Locale) languages.nextElement();
            String lang = locale.getLanguage();
            String country = locale.getCountry();
            // For locale de_AT and file "Help" with ".xsl" the order is "HelpdeAT.xsl", then
            // "Helpde.xsl", then the first sorted name starting with "Helpde".
            int foundIndex = Arrays.binarySearch(files, fileName + lang + country + ext);
            if (foundIndex >= 0)
                return path + "/" + files[foundIndex];
            foundIndex = Arrays.binarySearch(files, fileName + lang + ext);
            if (foundIndex >= 0)
                return path + "/" + files[foundIndex];
            // A negative search result gives the insertion point, the first name that sorts after
            // the wanted one; that name may still start with file name plus language.
            int insertPoint = -(foundIndex + 1);
            if (insertPoint < files.length && files[insertPoint].startsWith(fileName + lang))
                return path + "/" + files[insertPoint];
        }
        int indexOfSimpleFile = Arrays.binarySearch(files, fileName + ext);
        // The plain file is the last try once no requested locale matches.
        if (indexOfSimpleFile >= 0)
            return path + "/" + fileName + ext;
        throw new MissingResourceException("Unable to find a localized version of " + fileName,
                getClass().getName(), fileName);
    }

    class ResourceFilenameFilter implements FilenameFilter
    {
        String resourceName;

        ResourceFilenameFilter(String name)
        {
            resourceName = name;
        }

        public boolean accept(File dir, String name)
        {
            // The filter matches by prefix only, so "Main" also accepts "MainHelp.xsl".
            return name.startsWith(resourceName);
        }
    }

    public String getLocResourceURI(HttpServletRequest req) throws MissingResourceException
    {
        String locResURI = null;
        String ssName = getStyleSheetName(req);
        // Without a dot, or with only a leading dot, there is no extension and the whole name is
        // the base; a null stylesheet name throws NullPointerException.
        int extensionIndex = ssName.lastIndexOf('.');
        String ext = "";
        if (extensionIndex > 0)
            ext = ssName.substring(extensionIndex);
        ssName = ssName.substring(0, extensionIndex > 0 ? extensionIndex : ssName.length());
        locResURI = findURIForLocFile(req, ssName, ext);
        return locResURI;
    }

    public String getLangResourceURI(HttpServletRequest req) throws MissingResourceException
    {
        String locResURI = null;
        return locResURI;
    }

    public void setResourceBundle(ResourceBundle bundle)
    {
        resBundle = bundle;
    }

    public ResourceBundle getResourceBundle()
    {
        return resBundle;
    }

    public void configureComplete(ConfigData allSettings)
    {
        configureWriteConfig(allSettings, true);
    }

    public void configureApply(ConfigData allSettings)
    {
        configureWriteConfig(allSettings, false);
    }

    public void configureCancel()
    {
        m_userConfiguration = null;
        setState(m_previousState);
    }

    private void configureWriteConfig(ConfigData allSettings, boolean bConfigComplete)
    {
        ConfigData oldcd = getConfig();
        // The new settings are merged into the current config, and the result is stored on the
        // assignment before it is written.
        oldcd.mergeConfig(allSettings, false, false);
        gadgetAssignment.setGadgetConfig(oldcd);
        // Complete, unlike apply, also leaves the configuration state.
        if (bConfigComplete)
        {
            m_userConfiguration = null;
            setState(m_previousState);
        }
        try
        {
            // The new settings go to the user configuration that getConfig reads and writeConfig writes.
            String[] saNames = allSettings.getSettingNames();
            for (int i = 0; saNames != null && i < saNames.length; i++)
                if (oldcd.getSetting(saNames[i]) != null)
                    getUserConfig().setSetting(saNames[i], oldcd.getSetting(saNames[i]));
            writeConfig();
        }
        catch (ConfigException ce)
        {
            D.log(ce);
        }
        catch (GadgetInstanceException gie)
        {
            D.log(gie);
        }
    }

    public String getConfiguredUniqueID()
    {
        if (gadgetAssignment != null)
            return gadgetAssignment.getUniqueID();
        return null;
    }

    /**
     * Returns the request parameter, falling back to its ".x" form
     * (image buttons).
     */
    public String getParam(HttpServletRequest req, String sParam)
    {
        String sTemp = req.getParameter(sParam);
        if (sTemp == null)
        {
            StringBuffer sb = new StringBuffer(sParam);
            sb.append(".x");
            sTemp = req.getParameter(sb.toString());
        }
        return sTemp;
    }

    /**
     * Locale of this instance; defaults to English.
     */
    protected Locale myLocale = new Locale("en", "");


    /*
     * Set the Locale of this gadget.
     */
    public void setLocale(java.util.Locale locale)
    {
        myLocale = locale;
    }

    protected Properties m_JSPDataObject = null;

    /**
     * Gets a properties object to store name-value pair strings to be
     * used in JSP dispatching.
     *
     * @return a Properties object to store name-value pair strings to be
     * used in JSP dispatching.
     */
    public Properties getJSPDataObject()
    {
        // The object is created on demand and emptied after each JSP dispatch.
        if( m_JSPDataObject == null)
            m_JSPDataObject = new Properties();
        return m_JSPDataObject;
    }

    /**
     * Gets the locale for this instance.
     *
     * @return the instance Locale.
     */
    public Locale getLocale()
    {
        return myLocale;
    }

    /**
     * Returns the data Document, creating it with the root node name
     * if it does not exist yet.
     *
     * @return Document
     */
    public Document getDocument()
    {
        // The document is created lazily with the root node name; if the parser cannot be
        // configured, m_doc stays null and null is returned.
        if (null == m_doc)
            createDocument(getRootNodeName());

        return m_doc;
    }

    /**
     * Creates a new data Document with the given root node and makes it
     * the current one.
     *
     * @param sRootNodeName the root node name.
     *
     * @return Document
     */
    public Document createDocument(String sRootNodeName)
    {
        Document document = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        try
        {
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.newDocument();
            Element rootElement = document.createElement(sRootNodeName);
            document.appendChild(rootElement);
            m_doc = document;
        }
        catch (ParserConfigurationException pce)
        {
            D.log(pce);
        }
        return m_doc;
    }

    /**
     * Protected field accessible to any subclass that defines a data Document for the gadget.
     */
    protected Document m_doc = null;

	/**
	 * Discards the data Document.
	 */
    public void clearDocument()
    {
        m_doc = null;
    }


    /**
     * Retrieves the preferred name for the logged-in user.
     */
    public String getPreferredName() {

        String userDN = session.getUserDN();
        return getPreferredName(userDN);
    }

    /**
     * Returns the preferred name: preferredName or givenName followed by
     * sn, else fullName, else cn, else the credential's user name for the
     * logged-in user, else "".
     *
     * @param userDN distinguished name used to lookup the user's info.
     * @return preferred name
     */
    public String getPreferredName(String userDN)
    {
        // Name order: preferredName or givenName with sn (only when sn is set), then fullName,
        // then cn, then the credential user name for the logged-in user only, else "".
        String preferredName = new String("");
        String surname = null;
        PortalConnection pc = AuthenticationManager.getConnection(session);

        try { surname = pc.readStringAttribute( userDN, "sn" ); }
        catch (PortalDirectoryException pde) { }

		if ( surname != null && surname.length() > 0 )
        {
			String firstName = null;
			try { firstName = pc.readStringAttribute( userDN,
                                                                "preferredName" ); }
			catch (PortalDirectoryException pde) { }

			if ( firstName != null && firstName.length() > 0 )
				return firstName + " " + surname;


			try { firstName = pc.readStringAttribute( userDN,
                                                                "givenName" ); }
			catch (PortalDirectoryException pde) { }

			if ( firstName != null && firstName.length() > 0 )
				return firstName + " " + surname;
		}

        try { preferredName = pc.readStringAttribute( userDN, "fullName" ); }
        catch (PortalDirectoryException pde) { }

        if ( preferredName != null && preferredName.length() > 0 )
           return preferredName;

        try { preferredName = pc.readStringAttribute( userDN, "cn" ); }
        catch (PortalDirectoryException pde) { }


		if ( preferredName != null && preferredName.length() > 0 )
           return preferredName;

        // The credential fallback applies only when the DN is the session's own user, compared
        // ignoring case.
        if ( userDN.equalsIgnoreCase(session.getUserDN() ))
		{
			LDAPCredentials theUser = AuthenticationManager.getCurrentCredentials(session);
			return theUser.getUserName();
        }

        return "";
    }


    /**
     * Called when the portlet container is maximized.
     */
    public void onPageMaximize()
    {
    }

    /**
     * Called when the portlet container is minimized.
     */
    public void onPageMinimize()
    {
    }
    
    /**
	 * Parses the parameters POSTed in a multipart form.
	 *
	 * @param req
	 *            Http request
	 *
	 * @param saveDirectory
	 *            directory where files are to be saved
	 */
	public final void parseMultipartFormData(HttpServletRequest req, String saveDirectory)
	{
	        ( (FwRequest) req).parseMultipartRequest(saveDirectory);
	}

	/**
	 * Get the original service name of the gadget assignment.
	 *
	 * @return	The service name, or null without an assignment
	 */
    public String getOriginalServiceName()
    {
        if (gadgetAssignment != null)
            return gadgetAssignment.getOriginalServiceName();

        return null;
    }
    
    private ConfigData m_mergedConfig = null;
    private boolean m_bUserWizardConfig = false;
    private Configuration m_userConfiguration = null;
    protected String m_previousState = null;

    /**
     * Returns the mime type the task outputs: "text/html" for a JSP page,
     * otherwise "text/xml".
     */
    public String getPreferredDataType()
    {
		// Case of a JSP page
		if (m_moduleStylesheet != null && m_moduleStylesheet.length() != 0 && !m_moduleStylesheet.toLowerCase().endsWith(".xsl"))
			return "text/html";

        return "text/xml";

    }
    
    private boolean forceRead = false;

    public boolean isForceRead() {
        return forceRead;
    }

    public void setForceRead(boolean forceRead) {
        this.forceRead = forceRead;
    }
    
    private boolean timedOut = false;

    /**
	 * Returns the timed out flag.
	 * @return boolean
	 */
    public boolean isTimedOut() {
    	return timedOut;
    }

	/**
	 * Sets the timed out flag.
	 * @param timedout the new value
	 */
    public void setTimedOut(boolean timedout) {
    	this.timedOut = timedout;
    }
    
    private boolean getLastData = false;

    public boolean getDataFromLastTry() {
        return getLastData;
    }

    public void setGetDataFromLastTry(boolean getLastData) {
        this.getLastData = getLastData;
    }

    /**
     * Writes the data for the instance's current state: uses the
     * get<State>Data method if one exists, otherwise getData, then
     * dispatches the JSP page if any.  Errors are written in the
     * error state format.
     */
    public void callGetData(GadgetInstance gInst, HttpServletRequest instRequest, BufferedWriter out, Document dom)
            throws GadgetInstanceException
    {
        try
        {
            // Anchor return parameters are written only for XML output, when no JSP page is in
            // use.
            if (getJSPPage(instRequest) == null)
            {
                String tmp = instRequest.getParameter("OS.ReturningToAnchor");
                if (tmp != null && tmp.equalsIgnoreCase("true"))
                    outputOSReturnParameters(instRequest, out);
            }
            FwUtils.setBGI(instRequest, this);
            GadgetInstance primaryInstance = getPrimary();
            if (primaryInstance != null)
                instRequest.setAttribute("launcherId", primaryInstance.getGadgetInstanceID());

            // The state from GadgetManager for the request wins over the instance's stored state.
            String state = GadgetManager.getState(gInst, instRequest);
            if (state == null)
                state = gInst.getState();
            Method getDataMethod = null;
            if (state != null)
                getDataMethod = GadgetManager.getGetDataMethod(gInst, state);
            if (getDataMethod == null)
            {
                gInst.getData(instRequest, out, dom);
            }
            else
            {
                Object[] params = {instRequest, out, dom};
                try
                {
                    getDataMethod.invoke(gInst, params);
                }
                catch (InvocationTargetException e)
                {
                    // An exception from the state method is replaced by a general message, and the
                    // cause is neither kept nor logged.
                    String gName = gInst.getGadgetAssignment().getAssignmentName();
                    GadgetInstanceException gie = new GadgetInstanceException(
                            "Exception thrown in call to get" + state + "Data method on " + gName);
                    m_tError = gie;
                    getHandleActionErrorStateData(instRequest, out, dom);
                    return;
                }
                catch (IllegalAccessException e)
                {
                    String gName = gInst.getGadgetAssignment().getAssignmentName();
                    GadgetInstanceException gie = new GadgetInstanceException(
                            "Unable to call get" + state + "Data method on " + gName);
                    D.log(gie);
                    m_tError = gie;
                    getHandleActionErrorStateData(instRequest, out, dom);
                    return;
                }
            }
            if (instRequest.getAttribute("SaveTaskURL") != null)
                FwUtils.saveOSRequest(instRequest);
            // The user config state has its own output, so the JSP page is not dispatched then.
            if (state == null || !state.equalsIgnoreCase(STATE_SHOW_USER_CONFIG))
            {
                String sJSPPage = getJSPPage(instRequest);
                if (null != sJSPPage)
                    dispatchJSP(instRequest, out, sJSPPage);
            }
        }
        catch (Throwable t)
        {
            D.log(t);
            m_tError = t;
            getHandleActionErrorStateData(instRequest, out, dom);
        }
    }

    private void outputOSReturnParameters(HttpServletRequest instRequest, BufferedWriter out)
    {
        try
        {
            XmlUtils.writeStartTag("OS.ReturnedData", out);
            // Each OS parameter passes through Utils.toScript; empty values are written as empty
            // tags instead of CDATA.
            String sReturningToAnchor = Utils.toScript(instRequest.getParameter("OS.ReturningToAnchor"));
            String sCallBack = Utils.toScript(instRequest.getParameter("OS.CallBack"));
            String sControl = Utils.toScript(instRequest.getParameter("OS.Control"));
            String sResults = Utils.toScript(instRequest.getParameter("OS.Results"));
            String sAnchorDocState = Utils.toScript(instRequest.getParameter("OS.AnchorDocState"));
            if (sReturningToAnchor != null && sReturningToAnchor.length() != 0)
                XmlUtils.writeCDataTag("OS.ReturningToAnchor", sReturningToAnchor, out);
            else
                XmlUtils.writeTag("OS.ReturningToAnchor", "", out);
            if (sCallBack != null && sCallBack.length() != 0)
                XmlUtils.writeCDataTag("OS.CallBack", sCallBack, out);
            else
                XmlUtils.writeTag("OS.CallBack", "", out);
            if (sControl != null && sControl.length() != 0)
                XmlUtils.writeCDataTag("OS.Control", sControl, out);
            else
                XmlUtils.writeTag("OS.Control", "", out);
            if (sResults != null && sResults.length() != 0)
                XmlUtils.writeCDataTag("OS.Results", sResults, out);
            else
                XmlUtils.writeTag("OS.Results", "", out);
            if (sAnchorDocState != null && sAnchorDocState.length() != 0)
                XmlUtils.writeCDataTag("OS.AnchorDocState", sAnchorDocState, out);
            else
                XmlUtils.writeTag("OS.AnchorDocState", "", out);
            XmlUtils.writeEndTag("OS.ReturnedData", out);
        }
        catch (IOException e)
        {
            D.log(e);
        }
    }
    
    private String m_sRequestedDataType = "text/xml";
    /**
     * Tells the instance what kind of data the caller requests; the
     * output is built accordingly.
     */
    public void setRequestedDataType(String sDataType)
    {
        m_sRequestedDataType = sDataType;
    }

    /**
     * Retrieves a ManagementService set of services.
     *
     * @return ManagementServiceSet
     */
    public ManagementServiceSet getManagementServiceSet()
    {
        return AuthenticationManager.getManagementServiceSet(session, 3);
    }

    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        FwUtils.taskShouldRunImpl(req, sServiceName);
    }

	/**
	 * Checks whether the task should run for the request.
	 */
    public static void supportsDeviceCharacteristics(HttpServletRequest req, String sServiceName) throws Exception
    {
        FwUtils.taskShouldRunImpl(req, sServiceName);
    }


	/**
	 * Returns the portal connection.  Without a registration key the
	 * session's default connection is used; otherwise the authentication
	 * broker's connection, falling back to the default.
	 */
	public PortalConnection getPortalConnection()
	{
	    PortalConnection pc = null;
	    // This needs a gadget assignment; without one the method throws NullPointerException.
	    String sKey = getGadgetAssignment().getRegistrationKey();
	    
	    // Without a registration key the session's default connection is used; otherwise the
	    // broker's connection, then the default as fallback.
	    if (sKey == null) 
		{
			pc = AuthenticationManager.getConnection(session);
	        return pc;
	    }
	    
	    ManagementServiceSet mms = this.getManagementServiceSet();
	    if (mms != null)
		{
	        AuthenticationBroker ab = mms.getAuthenticationBroker();
	        if (ab != null)
			{
	            pc = (PortalConnection) ab.getAPIObject("PortalConnection");
	            if (pc != null)
	                return pc;
			}
		}
		pc = AuthenticationManager.getConnection(session);
	    return pc;
	}

	
    /**
     * Allows sub classes to allow or disallow processRequest method to be invoked asynchronously.
     * Default is false.
     */
    private boolean m_processRequestAsync = false;
    public boolean getAllowProcessRequestAsync()
    {
        return m_processRequestAsync;
    }

    public void setAllowProcessRequestAsync(boolean allowAsync)
    {
        m_processRequestAsync = allowAsync;
    }
    
    
    public void setUIPage( String uiPage )
    {
		setModuleStylesheet(uiPage);
	}

    /**
     * Returns the task ID, which is the gadget instance ID.
     */
    public String getTaskId()
    {
        return getGadgetInstanceID();
    }
    
    protected String gadgetAssignmentDN = null;

	/*
	 * Returns the UI page (JSP page) for the session's request.
	 */
	public String getUIPage()
    {
		return getJSPPage(FwUtils.getRequest(session));
    }

    protected PortalSession session;
    protected ResourceBundle resBundle;
    private static String DT;
    public boolean repeatable = true;
    private static String JSPDT;
    private UserConfig m_uc = null;

    static
    {
        try
        {
            // The parameter type for reflective listener lookup is set once at class load; if
            // loading fails the entry stays null and listener lookup will not find the methods.
            actionListenerParameterClasses[0] = Class.forName("javax.servlet.http.HttpServletRequest");
        }
        catch (Exception e)
        {
            D.log("Error initializing action handling", 1);
            D.log(e);
        }
        DT = "BaseGadgetInstance";
        JSPDT = "JSPDispatch";
    }
}
