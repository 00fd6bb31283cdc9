package com.novell.nps.gadgetManager;

import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.LDAPCredentials;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.ConfigData;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.ConfigSettings;
import com.novell.nps.configManager.Configurable;
import com.novell.nps.configManager.Configuration;
import com.novell.nps.configManager.ConfigurationComplete;
import com.novell.nps.configManager.ConfigurationException;
import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;
import com.novell.nps.debug.Debug;
import com.novell.nps.i18n.ResourceFileManager;
import com.novell.nps.serviceProviders.web.PortalURL;
import com.novell.nps.sessionManager.DefaultPortalRequest;
import com.novell.nps.sessionManager.PortalResponseWrapper;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.nps.utils.Utils;
import com.novell.xml.util.XMLUtil;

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
import java.util.Collection;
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
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Base implementation of {@link GadgetInstance}. Gadget instances extend this
 * class to inherit state handling, action dispatch, configuration access and
 * JSP/XSL rendering support.
 * 
 * @see GadgetInstance
 * @see com.novell.nps.configManager.ConfigData
 */
public class BaseGadgetInstance implements GadgetInstance, ConfigurationComplete, Serializable
{
	public static final String CONFIGURABLE = "Configurable";
	public static final String STATE_SHOW_USER_CONFIG = "ShowUserConfig";
	public static final String STATE_USER_CONFIG_COMPLETE = "UserConfigComplete";
	public static final String HANDLE_ACTION_ERROR_STATE = "HandleActionErrorState";

	public void onPortalInit(GadgetConfig cd) {
	}

	/**
	 * Get the Portal User Session that this instance currently has. All access
	 * to Portal Services comes through this token.
	 * 
	 * @return the Portal User Session for this instance
	 * 
	 * @see PortalSession
	 */
	public PortalSession getSession()
	{
		return session;
	}

	/**
	 * Set the Portal User Session for this instance.
	 * 
	 * @param session
	 *            the Portal User Session for this instance
	 * 
	 * @see PortalSession
	 */
	public void setSession(PortalSession session)
	{
		this.session = session;
	}

	/**
	 * Get the Gadget Assignment object associated with this instance.
	 * <P>
	 * This method may return null if no assignment has been set.
	 * 
	 * 
	 * @return the gadget assignment object associated with this gadget instance
	 * 
	 * @see GadgetAssignment
	 */
	public GadgetAssignment getGadgetAssignment()
	{
		return gadgetAssignment;
	}

	/**
	 * Set the DN of the GadgetAssignment associated with this instance.
	 * 
	 * @param gadgetAssignmentDN
	 *            the Gadget Assignment DN
	 */

	public void setGadgetAssignmentDN(String gadgetAssignmentDN)
	{

		this.gadgetAssignmentDN = gadgetAssignmentDN;
	}

	/**
	 * Get the DN of the GadgetAssignment associated with this Application
	 * 
	 * 
	 * @return the Gadget Assignment DN associated with this Application
	 */
	public String getGadgetAssignmentDN()
	{

		return this.gadgetAssignmentDN;
	}

	/**
	 * Get the Portlet's configuration settings.
	 * <P>
	 * If the gadget assignment is <code>null</code>, an empty set of
	 * settings will be returned.
	 * 
	 * 
	 * @return the portlet's configuration settings
	 * 
	 * @see ConfigSettings
	 */
	public ConfigData getConfig()
	{
		if (gadgetAssignment != null)
			return gadgetAssignment.getGadgetConfig();
		else
			return new ConfigSettings();
	}

	/**
	 * Write the instance document, if there is one and no JSP page is in use,
	 * to the output without an XML declaration.
	 * 
	 * @exception GadgetInstanceException
	 *                when a gadget control error occurs
	 */
	public void getData(HttpServletRequest req, BufferedWriter out, Document domDocument) throws GadgetInstanceException

	{
		// The DOM is serialised only when there is no JSP page. JSP-rendered instances receive
		// m_doc as a request attribute in dispatchJSP instead.
		if (null != m_doc && getJSPPage(req) == null)
		{
		    try
		    {
		        // Create the transformer factory.
		        TransformerFactory tFactory = TransformerFactory.newInstance();
		        Transformer transformer = tFactory.newTransformer();
		
		        // Omit the XML declaration since we are guaranteed to be inserting
		        // it into another XML document.
		        transformer.setOutputProperty("omit-xml-declaration", "yes");
		
		        // Transform the document and stream out the XML.
		        DOMSource source = new DOMSource(m_doc);
		        StreamResult result = new StreamResult(out);
		        transformer.transform(source, result);
		    }
		    catch (TransformerException ex)
		    {
		        Debug.log("BaseGadgetInstance", ex);
		    }
		    catch (TransformerFactoryConfigurationError ex)
		    {
		        Debug.log("BaseGadgetInstance", ex.getMessage());
		    }
		}
		
		
	}

	public void reset()
	{
		// reset clears any redirection by pointing it back at this instance.
		m_redirectionOrSelf = this;		
	}
	
	public void release()
	{
		
	}

	
	public int getLifeCycleType()
	{
		return m_lifeCycleType;
	}

	
	public void setLifeCycleType(int iType)
	{
		m_lifeCycleType = iType;
	}

	int m_lifeCycleType = 4;
	int m_launchType = 1;
	private Map m_repeatParams;
	GadgetInstance m_primary;
	String m_rootDelegatorID;
	
	/**
	 *   Get the launch type of the delegator.
	 */
	public int getLaunchType()
	{
		return m_launchType;
	}
	
	public void setLaunchType( int launchType )
	{
		m_launchType = launchType;
	}
	
	/**
	 * Return to the primary. 
	 * 
	 *  
	 */
	public void returnToPrimary( HttpServletRequest req, Object results ) throws GadgetInstanceException
	{
		// Get the primary instance
		GadgetInstance primary = this.getPrimary();
		// Without a primary there is nothing to return to, and no status is read.
		if ( primary == null )
		{
			// There is no primary
			return;
		}
		
		// Get the return status
		String sStatus = this.getReturnStatus( req );
		
		// Determine the type of return based on the launch type
		int launchType = this.getLaunchType();
		// Launch type 2 returns through the delegator path. Every other launch type uses the
		// launcher path.
		if ( launchType == 2 )
		{
			// Delegate
			GadgetManager.returnToDelegator( this, sStatus, results, req );
		}
		else 
		{
			// Launch and spawn
			GadgetManager.returnToLauncher( this, sStatus, results, req );
		}
		
		// Check for framelevel
		String sLevels = req.getParameter( "Task.frameLevel" );
        // frameLevel is read from the parameter first and falls back to the request attribute when
        // the parameter is missing or empty.
        if ( sLevels == null || sLevels.length() == 0 )
		{
            sLevels = (String) req.getAttribute( "Task.frameLevel" );
		}
        if ( ( sLevels != null ) && ( sLevels.length() != 0 ) )
        {
        	// This delegation was for backing out a number of frames
            // Setup the redirection to the current gadget
            LaunchService.redirectForFrameLevel( req, this, primary.getGadgetInstanceID() );
            
            this.setRedirectionOrSelf( this );
        }
		
		// Process the request on the primary
		primary.processRequest( req );
	}	
	
	/**
	 *  Get the map of parameters used when this instance is called repeatedly.
	 */
	public Map getRepeatParams()
	{
		return m_repeatParams;
	}
	
	public void setRepeatParams( Map m_repeatParams )
	{
		this.m_repeatParams = m_repeatParams;
	}


	/**
	 *   Get the return status.
	 */
	public String getReturnStatus( HttpServletRequest req )
	{
		// Get the return status from the attribute
		String sStatus = (String) req.getAttribute( "return" );
		if (sStatus == null || sStatus.length() == 0)
		{
			// If attribute is null, then try the actual request
			sStatus = req.getParameter( "return" );
			if (sStatus == null || sStatus.length() == 0)
			{
				// Default to finished
				sStatus = "finished";
			}
		}
		return sStatus;
	}
	
	/**
	 *  Get the primary.
	 */
	public GadgetInstance getPrimary()
	{
		return m_primary;
	}
	
	/**
	 *   Set the primary
	 */
	public void setPrimary( GadgetInstance primary )
	{
		m_primary = primary;
	}
	
	/**
	 * Set the root delegator instance's ID.
	 * The root delegator is the first gadget
	 * executed in the gadget chain.
	 *
	 */
	public void setRootDelegator( String rootDelegatorID )
	{
		m_rootDelegatorID = rootDelegatorID;
	}
	
	/**
	 * Get the root delegator's instance ID.
   	 */
	public String getRootDelegator()
	{
		// An instance not reached through delegation is its own root delegator.
		if ( m_rootDelegatorID == null )
		{
			// The instance was not called via delegation
			// The root delegator ID is therefore the instance ID
			return this.getGadgetInstanceID();
		}
		else
		{
			// A delegator was set
			return m_rootDelegatorID;
		}
	}

    /**
     * Keeps track of re-mappings or self-reference
     */
    GadgetInstance m_redirectionOrSelf = this;
    protected String state;
    StylesheetSetMap stylesheetSets;
    
    /**
     * Get the redirection or self.
     * <p>
     * This will return the appropriate 'redirection' gadget instance or a
     * reference to 'this'. If an assignment caused a redirection to occur,
     * then getRedirectionOrSelf() will return that redirection gadget
     * instance.
     */
    public GadgetInstance getRedirectionOrSelf()
    {
        // A null redirection is repaired lazily, so callers never receive null.
        if ( m_redirectionOrSelf == null )
        {
            m_redirectionOrSelf = this;
        }
        return m_redirectionOrSelf;
    }
    
    /**
     * 
     * 
     * This method will set the redirection gadget instance.
     * <p>
     * In most cases a gadget instance will be calling this
     * method with a 'this' reference. This will cause getRedirectionOrSelf() to
     * return a 'this' reference.
     */
    public void setRedirectionOrSelf( GadgetInstance gadgetInstance )
    {
        m_redirectionOrSelf = gadgetInstance;
    }

    
    /** 
     * Receives the status and results of a secondary gadget instance.
     * Does nothing by default.
     */    
    public void processSecondaryGadgetResults( HttpServletRequest req, GadgetInstance secondaryGadgetInstance, String status, Object results )
    {
        
    }

	/**
	 * Default processRequest method for the BaseGadgetInstance class.
	 * <p>
	 * Delegates to the execute(req) call.
	 * 
	 * @param req
	 *            the session's request containing the user-requested action and
	 *            data to be used to update the resource.
	 * @exception GadgetInstanceException
	 */
	public void processRequest( HttpServletRequest req )
		throws GadgetInstanceException
	{
		execute( req );
	}

	public void processRequest( HttpServletRequest req, HttpServletResponse resp )
		throws GadgetInstanceException
	{
		execute( req, resp);
	}

    /**
     * The default execute; does nothing.
     * @param req
     * @param resp
     */
	public void execute(HttpServletRequest req, HttpServletResponse resp)
	{
		
	}

	/**
	 * Default execute method for the BaseGadgetInstance class; does nothing.
	 * 
	 * @param req
	 *            the session's request containing the user-requested action and
	 *            data to be used to update the resource.
	 */
	public void execute( HttpServletRequest req )
	{
		return;
	}
	
	/**
	 * This method performs some actions after an incoming HTTP POST request is received.
	 * @param req
	 * @param resp
	 * @return	= <code>true</code>; if a redirect was sent;
	 * @return	= <code>false</code>; if a redirect was not sent;
	 * @throws GadgetInstanceException
	 */
	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp)
	throws GadgetInstanceException
	{
		return false;
	}

	/**
	 * The user is requesting a configuration change.
	 * 
	 * 
	 */
	public void onConfigurableAction(HttpServletRequest req)
		throws GadgetInstanceException
	{
		// Get the descriptor for the gadget
		ConfigData tempcd = null;

		// The available settings come either from the registered gadget DN or, when there is no
		// DN, from a temporary GadgetConfig built from the instance class. This requires a
		// non-null gadgetAssignment.
		if(gadgetAssignment.getGadgetDN() != null )
		{
			// Get the GadgetConfig and associated descriptor
			GadgetConfig tempGC = ConfigManager.getGadget(gadgetAssignment.getGadgetDN() );
			if(tempGC != null)
				tempcd = tempGC.getAvailableConfigSettings(session);
			
			if (tempcd == null)
				m_mergedConfig = new ConfigSettings();
			else
				m_mergedConfig = tempcd.copy();
		}
		else
		{
			GadgetConfig tempGC = new GadgetConfig();
			tempGC.setGadgetInstanceClass(gadgetAssignment.getGadgetInstanceClass());
			if(tempGC != null)
				tempcd = tempGC.getAvailableConfigSettings(session);
			
			if (tempcd == null)
				m_mergedConfig = new ConfigSettings();
			else
				m_mergedConfig = tempcd.copy();
			
		}
		

		// Add system config additions
		m_mergedConfig.setSingleSettingObject(ConfigManager.getGadgetTimeoutAvailableSetting(session));
		m_mergedConfig.setSingleSettingObject(ConfigManager.getHasHelpAvailableSetting(session));
		m_mergedConfig.setSingleSettingObject(ConfigManager.getAllowCopyingInPreferencesAvailableSetting(session));
		m_mergedConfig.setSingleSettingObject(ConfigManager.getHideImportTagAvailableSetting(session));

		// See if we need to use the wizard to display the configuration
        m_bUserWizardConfig = false;
		Collection co = m_mergedConfig.getSettingsCollection();
		Iterator iter = co.iterator();
        Setting tempSetting = null;
        while (iter.hasNext())
        {
            tempSetting = (Setting) iter.next();

            // Setting type 6 requires the wizard
            if (tempSetting.getType() == 6)
            {
                m_bUserWizardConfig = true;
                break;
            }
        }

		if(m_bUserWizardConfig) {
			// Only a gadget that implements Configurable is passed as the Configurable callback,
			// and only in wizard mode.
			if(this instanceof Configurable)
				m_userConfiguration = new Configuration(this, m_mergedConfig, getConfig(), false, (Configurable) this, session);
			else
				m_userConfiguration = new Configuration(this, m_mergedConfig, getConfig(), false, session);
		} else {
			m_userConfiguration = new Configuration(this, m_mergedConfig, getConfig(), false, session);
		}

		// Change to the configuration state
		m_previousState = getState();
		// The previous state is not allowed to be the configuration state itself. Otherwise cancel
		// or complete would return straight into configuration.
		if(m_previousState != null && m_previousState.equalsIgnoreCase(STATE_SHOW_USER_CONFIG))
			m_previousState = null;
		setState(STATE_SHOW_USER_CONFIG);
	}

	public void prepare(HttpServletRequest req, HttpServletResponse resp)  throws GadgetInstanceException
	{
		
	}
	
	/**  
	 * Show the current state of configuration for the GadgetInstance.
	 */
	public void getShowUserConfigData(HttpServletRequest req,
		BufferedWriter out, Document domDocument)
		throws GadgetInstanceException
	{
		// Use print writer
		PrintWriter p = new PrintWriter(out);
		
		if(m_userConfiguration != null) {
			// The STATE_SHOW_USER_CONFIG wrapper element is written only in non-wizard mode. The
			// wizard writes its own structure.
			if(!m_userConfiguration.getUsingWizard())
				p.println("\t<" + STATE_SHOW_USER_CONFIG +">");
			m_userConfiguration.writeConfigDataXML(req, out, false, false);
			if(!m_userConfiguration.getUsingWizard())
				p.println("\t</" + STATE_SHOW_USER_CONFIG + ">");
		} else {
			setState(m_previousState);
		}
	}

	/**
	 * The user has made changes to the configuration.
	 * <P>
	 * If the cancel button is hit then the changes are not applied.
	 */
	public void onShowUserConfigAction(HttpServletRequest req)
		throws GadgetInstanceException
	{
		// Check for a cancel button
		if(req.getParameter("ConfigurableCancel") != null ||
			req.getParameter("ConfigurableCancel" + ".x") != null) {
			m_userConfiguration = null;
			setState(m_previousState);
		}

		// Handle changes to values
		if (m_userConfiguration != null) {
			try {
				m_userConfiguration.processRequest(req);
			} catch(ConfigurationException ce) {
				// State machine was broken.
				return;
			}
		}
	}

	/**  
	 * Used as a marker for the action to complete.
	 */
	public void getUserConfigCompleteData(HttpServletRequest req,
		BufferedWriter out, Document domDocument)
		throws GadgetInstanceException
	{
		// Use print writer
		PrintWriter p = new PrintWriter(out);
		
		p.println("\t<" + STATE_USER_CONFIG_COMPLETE +">");
		p.println("\t</" + STATE_USER_CONFIG_COMPLETE + ">");		
	}

	/**
	 * The user has completed the configuration.
	 * <P>
	 * If the submit button is hit then the previous state is restored.
	 */
	public void onUserConfigCompleteAction(HttpServletRequest req)
		throws GadgetInstanceException
	{
		// Check for a submit button
		if(req.getParameter("Submit") != null ||
			req.getParameter("Submit" + ".x") != null) {
			m_userConfiguration = null;
			setState(m_previousState);
		}
	}

	/**  
	 * Place error output into the document.
	 */
	public void getHandleActionErrorStateData(HttpServletRequest req,
		BufferedWriter out, Document domDocument)
		throws GadgetInstanceException
	{
		try {
			// Write the error in the file
			XmlUtil.writeStartTag(HANDLE_ACTION_ERROR_STATE, out);
			
			if(m_tError != null) {
				XmlUtil.writeCDataTag("ThrownError", m_tError.getLocalizedMessage(), out);
				
				XmlUtil.writeStartTag("StackTrace", out);
				
				PrintWriter p = new PrintWriter(out);
				p.println("<![CDATA[");
				m_tError.printStackTrace(p);
				p.println("]]>");
				
				XmlUtil.writeEndTag("StackTrace", out);
			}
			
			XmlUtil.writeEndTag(HANDLE_ACTION_ERROR_STATE, out);
		} catch (IOException e) {
			// Do nothing
		}
	}
	
	public void setState(String state)
	{
		this.state = state;
	}
	
	public String getState()
	{
		return state;
	}
	
	/**
	 * Returns null by default.
	 * 
	 * @see #getState
	 */
	public String getAction(HttpServletRequest req)
	{
		return null;
	}

	/**
	 * By default, the branding full page mode is used while showing the
	 * user configuration.
	 */
	public String getFullPageMode(HttpServletRequest req)
	{
	    
	    
		String sFullPageMode = null;

		if ( this.getState() != null )
		{
			if(this.getState().equalsIgnoreCase(STATE_SHOW_USER_CONFIG))
				sFullPageMode = "branding";
			else
				sFullPageMode = null;
		}
		return sFullPageMode;
	}

	public String getCustomizeQueryString()
	{
		return null;
	}

    public String getResourcePathBase()
    {
		StringBuffer basePath = new StringBuffer(60);
		basePath.append(GadgetManager.getPublishedResourcePathRelToCX());
		basePath.append("/gadgets");
		basePath.append("/");
		basePath.append(this.getClass().getName());
		return(basePath.toString());
    }

	/**
	 * Get the name of the single stylesheet for this gadget, or null if none.
	 * <P>
	 * A non-empty name is used by getContainedGadgetInstanceStylesheets and
	 * getLocResourceURI.
	 */
	public String getStyleSheetName(HttpServletRequest req)
	{
	    return null;
	}
	
	/**
	 * This method is required to fetch the names of the stylesheets contained in the gadget Instance
	 * for the requestService stylesheet processing. Derived gadget implementations will need to override this
	 * if they have contained gadget instances and will need to check their contained gadget instances in that
	 * method.
	 *
	 */
	public HashSet getContainedGadgetInstanceStylesheets(HttpServletRequest req)
	{
		
	    HashSet containedGadgetInstanceStylesheets = new HashSet();
	    
	    
	    //We will use the old "StylesheetName" feature if have a non-null, non-empty "StylesheetName"
	    String sOldStylesheet = getStyleSheetName(req);
	    
	    // Returns null, not an empty set, when there is no stylesheet name. Callers must check for
	    // null.
	    if(sOldStylesheet == null || sOldStylesheet.length() == 0)
	    {
	        return null;
	    }
	    else
	    {
	        containedGadgetInstanceStylesheets.add(sOldStylesheet);
	    }
	    
	    
	    return containedGadgetInstanceStylesheets;
	}	
	
	
	/**
	 * This method is required to fetch the different StylesheetSets for the gadgetInstance.
	 * @param req
	 * @param ssMap - return parameter, put the StylesheetSets into this StylesheetSetMap
	 */
	public void getStylesheetAndResourceSets(HttpServletRequest req, StylesheetSetMap ssMap, ResourceSetMap rsMap)
	{
		StylesheetSet stylesheetSet;
        String sJSPPage = getJSPPage( req );
        if ( null != sJSPPage )
        {
				// A JSP-rendered instance always uses mainJSP.xsl from the BaseJSPGadgetInstance
				// locator, and this set is cached in stylesheetSets.
				stylesheetSet = new StylesheetSet( "com.novell.nps.gadgetManager.BaseJSPGadgetInstance" );
				stylesheetSet.add("mainJSP.xsl");
				
				//We never again need to fetch the stylesheets for this instance because the JSP
				//will always be rendered anyway.  So just set the instance alloc'd stylesheetSets.
				stylesheetSets = new StylesheetSetMap();
				stylesheetSets.put(stylesheetSet);

				ssMap.putAll(stylesheetSets);
				return;
        }
        
		
		//If we have instances in this gadgetInstance then we need to get their StylesheetSets
		//and add them to ours
		HashSet ssHashSet = getContainedGadgetInstanceStylesheets(req);
		
		// Contained-instance stylesheets, under this class's name, replace the default and module
		// sets entirely.
		if(ssHashSet != null && !ssHashSet.isEmpty())
		{
			stylesheetSet = new StylesheetSet(this.getClass().getName(), ssHashSet);
			ssMap.put(stylesheetSet);
    		return;
		}
		//else if we have not already allocated stylesheetSets or we have an m_moduleStylesheet name
		if (null == stylesheetSets || null != m_moduleStylesheet)
		{
			//We need to allocate new stylesheetSets to fill in.
			stylesheetSets = new StylesheetSetMap();
			
			if (null == m_moduleStylesheet)
			{
				//Create a stylesheetSet for the default stylesheets of this class
				stylesheetSet = new StylesheetSet(this.getClass().getName());
				
				stylesheetSet.add("main.xsl");
				stylesheetSet.add("main_lang.xsl");
				
				stylesheetSets.put(stylesheetSet);
			}
			else
			{
				//Create a StylesheetSet for the module stylesheet
				String sModule = getModuleFromModuleStylesheet( m_moduleStylesheet );
				String sStylesheet = getStylesheetFromModuleStylesheet( m_moduleStylesheet );
				// The module set is added only when both parts of "module/stylesheet" are present.
				// The "dev" contract set is added either way.
				if ( sModule != null && sStylesheet != null )
				{
					stylesheetSet = new StylesheetSet(sModule);
					stylesheetSet.add(sStylesheet);
					stylesheetSet.add("main_lang.xsl");
					
					//Add the location of the 'include.xsl' stylesheet.
					stylesheetSet.add("include.xsl");
					
					stylesheetSets.put(stylesheetSet);
				}
			
				//Create a StylesheetSet for the contract element stylesheets used by this gadgetInstance
				stylesheetSet = new StylesheetSet("dev");
				stylesheetSet.add("main_lang.xsl");
				
				//Add the location of the 'include.xsl' stylesheet.
				stylesheetSet.add("include.xsl");
				
				
				stylesheetSets.put(stylesheetSet);
			}
		}
		//We already have alloc'd new stylesheetSets so just pass them to the caller
		ssMap.putAll(stylesheetSets);	
	}
	
	public String getJSPPage( HttpServletRequest req )
	{
		String sJSPPage = null;
		if ( ( m_moduleStylesheet != null ) && ( m_moduleStylesheet.length() != 0 ) )
		{
			// The ".jsp" test ignores case. getPreferredDataType uses the same rule, so a
			// JSP-rendered instance reports "text/html".
			if ( m_moduleStylesheet.toLowerCase().endsWith( ".jsp" ) )
			{
				// A ".jsp" value with no module part (no '/') or no page part (a trailing '/') is
				// replaced by "fw/HomePage.jsp". This call therefore changes m_moduleStylesheet
				// itself, not just the returned value.
				String sModule = getModuleFromModuleStylesheet( m_moduleStylesheet );
				String sStylesheet = getStylesheetFromModuleStylesheet( m_moduleStylesheet );
				if ( ( sModule == null || sModule.length() == 0 )
					 || ( sStylesheet == null || sStylesheet.length() == 0 ) )
				{
					m_moduleStylesheet = "fw/HomePage.jsp";
				}
				sJSPPage = m_moduleStylesheet;
			}
		}
		return sJSPPage;
	}
	
	/** Merges the values from newStylesheetSets into oldStylesheetSets. All StylesheetSets
	* which have locators in common get combined.  Those with locators only in oldStylesheetSets or newStylesheetSets
	* get left alone.
	*/
	void combineStylesheetSets(HashMap oldStylesheetSets, HashMap newStylesheetSets)
	{
		if(null != newStylesheetSets)
		{
			Iterator iter = newStylesheetSets.keySet().iterator();
			
			while (iter.hasNext())
			{
				//Get the locator of the current StylesheetSet
				String currentSetLocator = (String)iter.next();

				//Does oldStylesheetSets have a Set with the same locator as newStylesheetSet
				StylesheetSet preExistingSet = (StylesheetSet)oldStylesheetSets.get(currentSetLocator);
				// When a locator exists in both maps, the new set absorbs the old set's
				// stylesheets before putAll replaces the old entry, so no stylesheet is lost.
				if(null != preExistingSet)
				{
					//They have the same locator so we want to add all elements from the old
					//set to the new set, so that we don't loose any of the stylesheets
					StylesheetSet currentSet = (StylesheetSet)newStylesheetSets.get(currentSetLocator);
					
					currentSet.addAll(preExistingSet);
				}
				//else no old set so the new set will just be put in and added
				
			}
			
			oldStylesheetSets.putAll(newStylesheetSets);
		}
		//We dont have to do any merges if newStylesheetSets == null
	}

	protected String m_moduleStylesheet = null;
	GadgetInstance m_parent;

/**  
  * Set the module stylesheet in the form "module/stylesheet". A leading '/'
  * is removed; a null or empty value clears it.
  * <P>
  * A value ending in ".jsp" causes the instance to be rendered through the
  * JSP page.
  */
public void setModuleStylesheet( String moduleStylesheet )
	{
		// A null or empty value clears the module stylesheet. Only one leading '/' is removed, so
		// "//a/b.jsp" is stored as "/a/b.jsp".
		if ( ( moduleStylesheet == null ) || ( moduleStylesheet.length() == 0 ) )
		{
			m_moduleStylesheet = null;
		}
		else
		{
			if ( moduleStylesheet.startsWith( "/" ) )
			{
				m_moduleStylesheet = moduleStylesheet.substring( 1 );
			}
			else
			{
				m_moduleStylesheet = moduleStylesheet;
			}
		}
	}

	/**
	 * Gets the module name from the full URL (up to the first '/').
	 */
	static String getModuleFromModuleStylesheet( String moduleStylesheet )
	{
		if ( ( moduleStylesheet == null ) || ( moduleStylesheet.length() == 0 ) )
		{
			return null;
		}

		String module = null;
		try
		{
			// When there is no '/', indexOf returns -1 and substring(0, -1) throws, so the method
			// logs and returns null. For example, "fw/HomePage.jsp" gives "fw", while "page.jsp"
			// gives null.
			module = moduleStylesheet.substring( 0, moduleStylesheet.indexOf(
				'/' ) );
		}
		catch (StringIndexOutOfBoundsException sioobe)
		{
			Debug.log(
				DT,
				1,
				"moduleStylesheet invalid: " + moduleStylesheet);
		}
		return module;
	}

	/**  
	 * Gets the stylesheet name from the full URL (after the first 
	 * '/').	 
	 */
	static String getStylesheetFromModuleStylesheet( String moduleStylesheet )
	{
		if ( ( moduleStylesheet == null ) || ( moduleStylesheet.length() == 0 ) )
		{
			return null;
		}

		String stylesheet = null;
		try
		{
			// When there is no '/', indexOf returns -1, so the substring starts at 0 and the whole
			// string is returned without any exception. For example, "fw/HomePage.jsp" gives
			// "HomePage.jsp" and "page.jsp" gives "page.jsp".
			stylesheet = moduleStylesheet.substring( moduleStylesheet.indexOf(
				'/' ) + 1 );
		}
		catch (StringIndexOutOfBoundsException sioobe)
		{
			Debug.log(
				DT,
				1,
				"moduleStylesheet invalid: " + moduleStylesheet);
		}
		return stylesheet;
	}

    /** Get the begin tag for this type of gadget instance
	 */
	public String getGadgetXMLStartTag()
	{
		// The start tag uses getRootNodeName, while the end tag uses the class name. A subclass
		// that overrides getRootNodeName alone gets mismatched tags.
		StringBuffer xmlTag = new StringBuffer( getRootNodeName().length() + 3 );

		xmlTag.append("<");
		xmlTag.append(getRootNodeName());
		xmlTag.append(">");
		
		return( xmlTag.toString() );
	}
	
	public String getRootNodeName()
	{
		return(getClass().getName());
	}

    /** Get the end tag for this type of gadget instance
	 */
	public String getGadgetXMLEndTag()
	{
		// Capacity is the name length plus 3 characters for "</" and ">". The extra 1 is spare.
		StringBuffer xmlTag = new StringBuffer( this.getClass().getName().length() + 4 );

		xmlTag.append("</");
        xmlTag.append(this.getClass().getName());
		xmlTag.append(">");
		
		return(xmlTag.toString());
	}

    
    /**
	 * This will write the open XML tag for this type of gadget instance to the given
	 * BufferedWriter.
	 * This writes the same value as returned by getGadgetXMLStartTag.
	 * 
	 */
	public void writeGadgetXMLStartTag(BufferedWriter out) throws IOException
	{
        out.write(getGadgetXMLStartTag());
		return;
	}
           
    /**
	 * This will write the close XML tag for this type of gadget instance to the given
	 * BufferedWriter.
	 * This writes the same value as returned by getGadgetXMLEndTag.
	 * 
	 */
	public void writeGadgetXMLEndTag(BufferedWriter out) throws IOException
	{
        out.write(getGadgetXMLEndTag());
		return;
	}

	/**
	 * Get the first SettingValue for a setting. If the setting is not
	 * found then null is returned.
	 * 
	 * @param prop
	 *            the name of the setting to retrieve.
	 */
    public SettingValue getConfigSettingValue(String prop)
    {
        // Check the param
        if (prop == null)
            return null;

        // Get the setting
        Setting tempSetting = getConfig().getSingleSettingObject(prop);
        if (tempSetting != null)
        {
            // Get the values
            Vector values = tempSetting.getValues();

            // Get the first value
            if (values != null && values.size() != 0)
            {
                // Only the first of possibly many values is returned. An empty value list gives
                // null.
                SettingValue tempSV = (SettingValue) values.elementAt(0);
                return tempSV;
            }
        }
        return null;
    }

	/**
	 * Get the array of SettingValues for a list setting.
	 * If the values are not found, then null is returned.
	 * 
	 * @param prop
	 *            the name of the setting to retrieve.
	 * @return array of SettingValue objects
	 */
    public SettingValue[] getConfigSettingValues(String prop)
    {
    	// Check the param
		if ( prop == null )
		{
			return null;
		}

		// Get the setting
		
		
		Setting tempSetting = getConfig().getSingleSettingObject(prop);
		
		
		if ( tempSetting != null )
		{
			// Get the values
			Vector values = tempSetting.getValues();

			// Get all the values
			if ( values != null && values.size() != 0 )
			{
				// Returns null rather than an empty array when the setting has no values.
				SettingValue[] tempSV = (SettingValue[])(values.toArray(new SettingValue[0]));
				return tempSV;
			}
		}

		return null;
    }
    
	/**
	 * Get the value for a (non-list) setting. If the setting is not
	 * found, then the default value is returned.
     * 
	 * @param prop
	 *            the name of the setting to retrieve.
	 * @param defaultValue
	 *            the default value for the setting
	 * @return the <i>first</i> value for the given <i>setting </i>, or the defaultValue
	 *         if the setting is not found
	 *  
	 */
	public String getConfigSetting( String prop, String defaultValue )
	{
        return(getConfig().getSingleSetting(prop, defaultValue));
	}

	/**
	 * Get the list of values for a list setting. If the values are not
	 * found, then null is returned.
	 * 
	 * @param prop
	 *            the name of the setting to retrieve.
	 * @return array of String objects
	 * 
	 */
	public String[] getConfigSettings( String prop )
	{
        
        return(getConfig().getSetting(prop));
	}
	
	/**
	 * Get the Object value for a (non-list) setting. If the value is not
	 * found, then null is returned. The value of the Object is set during
	 * the Configuration, and may be a Collection of SettingValues if the
	 * Wizard is being used.
	 * 
	 * @param name
	 *            the name of the setting to retrieve.
	 * @return the setting's Object value
	 * 
	 */
	public Object getConfigObjectSetting( String name )
	{
        
        return(getConfig().getSingleObjectSetting(name));
	}
	
	/**
	 * Get the list of values for a list setting. If the values are not
	 * found, then null is returned. The value of the Object is set during
	 * the Configuration, and may be a Collection of SettingValues if the
	 * Wizard is being used.
	 * 
	 * @param name
	 *            the name of the setting to retrieve.
	 * @return array of Object objects
	 * 
	 */
	public Object[] getConfigObjectSettings( String name )
	{
        
        return(getConfig().getObjectSetting(name));
	}

	/**
	 * Returns if a configuration setting is allowed to overwrite another
	 * setting.
	 * 
	 * @param name
	 *            the name of the setting to check.
	 *            
	 * @return true if the setting is allowed to overwrite another setting, false
	 *  otherwise.
	 */
	public boolean isConfigSettingOverwriteable( String name )
	{
		return getConfig().isSettingOverwriteable( name );
	}

	/**
	 * Returns if a configuration setting is not allowed to be overwritten by another
	 * setting (cumulative).
	 * 
	 * @param name
	 *            the name of the setting to check.
	 *            
	 * @return true if the setting is not allowed to be overwritten by another setting, false
	 *  otherwise.
	 */
	public boolean isConfigSettingCumulative( String name )
	{
		return getConfig().isSettingCumulative( name );
	}

    /**
     * Set a setting to a single value.
     * @param prop
     * @param value
     */
    public void setConfigSetting(String prop, String value)
    {
        getConfig().setSetting(prop, value);
    }
    
    /**
     * Set a setting to a list of values.
     * @param prop
     * @param values
     */
    public void setConfigSetting(String prop, String[] values)
    {
        getConfig().setSetting(prop, values);
    }

	/**
	 * Get the int value for a setting. If the setting is not found, then the
	 * default value is returned.
     * 
	 * @param prop
	 *            the name of the setting to retrieve.
	 * @param defaultValue
	 *            the default value for the setting
	 * @return the <i>first</i> value for the given <i>setting </i>, or the
	 *         defaultValue if the setting is not found
	 *  
	 */
	public int getIntConfigSetting( String prop, int defaultValue )
	{
		return( getConfig().getSingleIntSetting(prop, defaultValue) );
	}

	/**
	 * Get the value for a (non-list) setting. If the setting is not found 
	 * null is returned.
	 * 
	 * @param prop
	 *            the name of the setting to retrieve.
	 * @return the <i>first</i> value for the given <i>setting </i>, or null
	 *         if the setting is not found
	 *  
	 */
    public String getConfigSetting(String prop)
    {
    	return getConfig().getSingleSetting(prop);
    } 	

	
	/**
	 * 
	 * This will use the services configuration source to lookup the 'ProxyServer' setting and return '' if the setting is not found.
	 */
	public String getProxyServer()
	{
	    String proxy;
	    // Returns an empty string, never null, when "ProxyServer" is unset or empty.
	    if (null != (proxy = ConfigManager.getSingleSetting("ProxyServer"))
	            && proxy.length() > 0)
	    {
	        return proxy;
	    }
	    else
	    {
	        return "";
	    }
	}

	public void init(String initArgs[]) {
		// init runs the default single-argument execute with a null request.
		execute( null );
	}


	public void setGadgetAssignment( GadgetAssignment gadgetAssign )
	{
		gadgetAssignment = gadgetAssign;
	}

	public String getGadgetInstanceID()
	{
		return(gadgetInstanceID);
	}
	
	public void setGadgetInstanceID( String gadgetInstID )
	{
		gadgetInstanceID = gadgetInstID;
	}
	
    public GadgetInstance getParentInstance()
    {
        return(m_parent);
    }

    public void setParentInstance(GadgetInstance parentContainer)
    {
        m_parent = parentContainer;
    }

	public void writeConfig()
		throws GadgetInstanceException {
        getConfig().writeSettings(gadgetAssignment, session);
	}
	
	public void setWindowState(String wndState)
	{
		// Only "max" and "min" are accepted. Any other value leaves the window state unchanged,
		// and a null argument throws.
		if (wndState.equals("max") || wndState.equals("min"))
			windowState = wndState;			
	}
    
    public String getWindowState()
    {
        return(windowState);
    }
    
    public boolean isTimedOut()
    {
        return(timedOut);
    }
    
    public void setTimedOut(boolean timedout)
    {
        timedOut = timedout;
    }
	
	public boolean isForceRead()
	{
		return(forceRead);
	}	
	
	public void setForceRead(boolean forceRead)
	{
		this.forceRead = forceRead;
	}
	
	public boolean getDataFromLastTry()
	{
		return(getLastData);
	}
	
	public void setGetDataFromLastTry(boolean getLastData)
	{
		this.getLastData = getLastData;
	}
	
    /**
     * Writes the data of the given instance for its current state, using the
     * get&lt;State&gt;Data method when there is one, then dispatches to the JSP page if
     * one is in use.
     */
    public void callGetData(GadgetInstance gInst, HttpServletRequest instRequest, BufferedWriter out, Document dom) throws GadgetInstanceException
    {
    	// Output any OS return parameters if this is not JSP
    	if ( this.getJSPPage( instRequest ) == null )
    	{
			String tmp = instRequest.getParameter( "OS.ReturningToAnchor" );
			if ( ( tmp != null ) && ( tmp.equalsIgnoreCase( "true" ) ) )
			{
				// This is the anchor and it has returned data
				outputOSReturnParameters( instRequest, out );
			}
    	}
    	
    	// The instance is exposed as the "BGI" attribute, along with the primary's ID as
    	// "launcherId", before rendering. This lets the get<State>Data methods and JSPs reach it.
    	instRequest.setAttribute( "BGI", this );
		
        // Set the launching instance of data here for LaunchAndSpawn
		GadgetInstance primaryInstance = this.getPrimary();
        if ( primaryInstance != null )
        {
            instRequest.setAttribute( "launcherId",
                primaryInstance.getGadgetInstanceID() );
        }

		// A state supplied by GadgetManager for this request takes priority over the instance's
		// own stored state.
		String state = GadgetManager.getState( gInst, instRequest );
		if ( state == null)
		{
			state = gInst.getState();
		}
		
		Method getDataMethod = null;
		if (state != null)
		{
			// A named state is rendered by a get<State>Data method found through GadgetManager. If
			// there is no state, or no such method, the default getData is used.
			getDataMethod = GadgetManager.getGetDataMethod( gInst, state );
		}

		if (getDataMethod == null)
		{
			// Default internal method
			gInst.getData( instRequest, out, dom );
		}
		else
		{
			Object[] params = new Object[3];
			params[0] = instRequest;
			params[1] = out;
			params[2] = dom;

			try {
				getDataMethod.invoke(gInst, params);
			}
			catch (InvocationTargetException e)
			{
				String gName = gInst.getGadgetAssignment().getAssignmentName();
				// the method caused an exception
				throw new GadgetInstanceException(
						"Exception thrown in call to get" +
						state + "Data method on " + gName
					);
			} catch (IllegalAccessException e)
			{
				// the method is not accessible
				String gName = gInst.getGadgetAssignment().getAssignmentName();
				throw new GadgetInstanceException(
						"Unable to call get" +
						state + "Data method on " + gName
					);
			}
		}
		
		if ( instRequest.getAttribute( "SaveTaskURL" ) != null )
		{
			WebappUtil.saveOSRequest( instRequest, session );
		}

		// JSP dispatch is skipped while the user configuration is shown, so the configuration XML
		// is not replaced by the page output.
		if(state == null || !state.equalsIgnoreCase(STATE_SHOW_USER_CONFIG)) {
			String sJSPPage = getJSPPage( instRequest );
			if ( null != sJSPPage )
			{
				dispatchJSP( instRequest, out, dom, sJSPPage );
			}
		}
    }

	private void outputOSReturnParameters( HttpServletRequest instRequest, BufferedWriter out )
	{
		try
		{
    		// Save the data as XML
    		XmlUtil.writeStartTag( "OS.ReturnedData", out );
    		
			// Get the parameters
			String sReturningToAnchor = Utils.toScript( instRequest.getParameter( "OS.ReturningToAnchor" ) );
			String sCallBack = Utils.toScript( instRequest.getParameter( "OS.CallBack" ) );
			String sControl = Utils.toScript( instRequest.getParameter( "OS.Control" ) );
			String sResults = Utils.toScript( instRequest.getParameter( "OS.Results" ) );
			String sAnchorDocState = Utils.toScript( instRequest.getParameter( "OS.AnchorDocState" ) );

			// Write the parameters as XML
			if ( ( sReturningToAnchor == null ) || ( sReturningToAnchor.length() == 0 ) )
			{
				XmlUtil.writeTag( "OS.ReturningToAnchor", "", out );
			}
			else
			{
				XmlUtil.writeCDataTag( "OS.ReturningToAnchor", sReturningToAnchor, out );
			}
			
			if ( ( sCallBack == null ) || ( sCallBack.length() == 0 ) )
			{
				XmlUtil.writeTag( "OS.CallBack", "", out );
			}
			else
			{
				XmlUtil.writeCDataTag( "OS.CallBack", sCallBack, out );
			}
			
			if ( ( sControl == null ) || ( sControl.length() == 0 ) )
			{
				XmlUtil.writeTag( "OS.Control", "", out );
			}
			else
			{
				XmlUtil.writeCDataTag( "OS.Control", sControl, out );
			}
			
			if ( ( sResults == null ) || ( sResults.length() == 0 ) )
			{
				XmlUtil.writeTag( "OS.Results", "", out );
			}
			else
			{
				XmlUtil.writeCDataTag( "OS.Results", sResults, out );
			}
			
			if ( ( sAnchorDocState == null ) || ( sAnchorDocState.length() == 0 ) )
			{
				XmlUtil.writeTag( "OS.AnchorDocState", "", out );
			}
			else
			{
				XmlUtil.writeCDataTag( "OS.AnchorDocState", sAnchorDocState, out );
			}
    		
			XmlUtil.writeEndTag( "OS.ReturnedData", out );
		}
		catch ( IOException e )
		{
		    Debug.log( "BaseGadgetInstance", e );
		}
	}
	
    /* 
     *  This is the public way to do handleAction so that actionListeners can be notified.
     *  Exceptions from a listener are caught and logged so that one failing notification
     *  does not stop the others.
     */
    public void handleAction( String action, HttpServletRequest req) throws GadgetInstanceException
    {
		req.setAttribute( "BGI", this );
        // Set the launching instance to the actual gadget instance here for LaunchAndSpawn
        GadgetInstance primaryInstance = this.getPrimary();
        if ( primaryInstance != null )
        {
        	req.setAttribute( "launcherId",
        		primaryInstance.getGadgetInstanceID() );
        }
        
        //If the "use" parameter was set in the URL then we need to set the moduleStylesheet here,
        //so that it will be used instead of the value for this state set in the StylesheetSetMap.
    	String sMergePage = req.getParameter( "use" );
    	// The "use" parameter replaces the module stylesheet only when it passes isModulePath. A
    	// rejected value is ignored silently, and the current module stylesheet stays in place.
    	if ( null != sMergePage && isModulePath( sMergePage ) )
    	{
    		this.setModuleStylesheet( sMergePage );
    	}

        
        // A null or empty action always goes to processRequest. This also guarantees that
        // action.charAt(0) below never sees an empty string.
        if ((action == null) || (action.length()==0))
        {
	        // let the gadget handle null actions in its own way
            try
            {
                processRequest(req);
            }
            catch(Throwable t)
            {
                Debug.log("BaseGadgetInstance: ", t);
                
                this.setState(HANDLE_ACTION_ERROR_STATE);
                this.setModuleStylesheet(null);
                
                //Keep TheError just in case we need it later.
                m_tError = t;
            }
        }
        else
        {
		    // When at least one listener is registered for the action, only the listeners are
		    // called and processRequest is not. processRequest runs only when the list is missing
		    // or empty.
		    Vector listeners = (Vector)regActions.get(action);
			if ((listeners != null) && (listeners.size() != 0))
			{
			    //For action "nameChange", onNameChangeAction will be called on all of the
			    //listeners supporting this action
				String listenerMethodName = (String)actionsMethodNames.get(action);
				if (listenerMethodName == null)
				{
				    //Capitalize the first character of the action name
				    String sFixedActionName =  new StringBuffer().append(Character.toUpperCase(action.charAt(0))).append(action.substring(1)).toString();
				    listenerMethodName =  new StringBuffer().append("on").append(sFixedActionName).append("Action").toString();
				    actionsMethodNames.put(action, listenerMethodName);
				}
					
				for (int i = 0; i < listeners.size(); i++)
				{
					Object listener = listeners.elementAt(i);
					Class listenerClass = listener.getClass();

					try
					{
						// The method is looked up by reflection on the listener's runtime class.
						// It must be public and take exactly one HttpServletRequest, which matches
						// actionListenerParameterClasses.
						Method actionListenerMethod =
							listenerClass.getMethod(listenerMethodName,  BaseGadgetInstance.actionListenerParameterClasses);

						actionListenerMethod.invoke(listener, new Object[]{req});
					}
					catch(Exception e)
					{
                        Debug.log(new StringBuffer().append("BaseGadgetInstance actionHandler: ").append(listener.getClass().getName()).toString(), e);
					}
				}
			}
			else // there are no active listeners, so call us
			{
                try
                {
                    processRequest(req);
                }
                catch(Throwable t)
			    {
			        Debug.log("BaseGadgetInstance: ", t);
                    
                    this.setState(HANDLE_ACTION_ERROR_STATE);
                    this.setModuleStylesheet(null);
                    
                    //Keep TheError just in case we need it later.
                    m_tError = t;
			    }
			}
        }
    }
    /**
     * Checks that a "module/stylesheet" value names a resource inside a module
     * folder of the web application: no relative segments and no WEB-INF or
     * META-INF folders.
     */
    private static boolean isModulePath( String path )
    {
        // Normalises backslashes to '/' before splitting, so "a\..\b" is checked the same way as
        // "a/../b". Every segment is inspected, including an empty one from a leading or doubled
        // '/'.
        String[] segments = path.replace( '\\', '/' ).split( "/" );
        for ( int i = 0; i < segments.length; i++ )
        {
            String segment = segments[i];
            // Anything after ';' is dropped before comparing, so a segment like "..;x" is still
            // recognised as "..". The segment is also trimmed first, so " WEB-INF " is caught.
            int paramIndex = segment.indexOf( ';' );
            if ( paramIndex >= 0 )
            {
                segment = segment.substring( 0, paramIndex );
            }
            segment = segment.trim();
            // A value is rejected if any segment is "." or "..", or names WEB-INF or META-INF in
            // any letter case. Any other value, including an empty string, is accepted.
            if ( segment.equals( ".." ) || segment.equals( "." )
                 || segment.equalsIgnoreCase( "WEB-INF" )
                 || segment.equalsIgnoreCase( "META-INF" ) )
            {
                return false;
            }
        }
        return true;
    }

 	private Hashtable actionsMethodNames = new Hashtable(10);   // caches the generated method names
    private Hashtable regActions = new Hashtable(10);
    static  Class[] actionListenerParameterClasses = new Class[1];
        
    /**
     * The parameter type array is filled once, when the class loads. If that fails, the failure is
     * only logged and the element stays null.
     */
    static
    {
        try
        {
            actionListenerParameterClasses[0] = Class.forName("javax.servlet.http.HttpServletRequest");
        }
        catch(Exception e)
        {
            Debug.log("Error initializing action handling", 1, e);
        }
    }
    
    /**
     * The same listener can be added twice for one action. If so, it is called twice per action.
     */
    public void addActionListener( Object listener, String action )
    {
        Vector listeners = (Vector)regActions.get(action);
        if( listeners == null )
        {
            listeners = new Vector();
            regActions.put(action, listeners);
        }
        listeners.add(listener);
    }
    
    /**
     * Vector.remove takes out only the first matching occurrence of the listener. An empty Vector
     * left behind makes handleAction fall back to processRequest.
     */
    public void removeActionListener( Object listener, String action )
    {
        Vector listeners = (Vector)regActions.get(action);
        if(listeners != null)
            listeners.remove(listener);     
    }
    
    public GadgetInstanceActionIcon[] getActionIcons( HttpServletRequest req )
    {
    	return null;
    }

    public boolean hasHelp()
    {
    	// Help is on only when the "Has Help" setting is exactly "true", in lower case.
    	return ( "true".equals( getConfigSetting( "Has Help" ) ) );
    }
    
    protected String helpURL;
    
	/**
	 * This method looks up the localized help file for a gadget instance.
	 *
	 * @param req          request paramters that will be interogated for language parameters.
	 * @return             the portal context relative path to the localized help resource.
	 * @throws             MissingResourceException when no matching resource can be found.
	 */
    public String getLocHelpURL( HttpServletRequest req )
	throws MissingResourceException
    {
        String helpFileNameBase = "MainHelp";
        
        // The help URL is worked out once and cached for the life of the instance. A later change
        // of content type or locale does not change it.
        if (null == helpURL)
        {
        	    //We have in the content type text/<extension>;additional values
        	    //We want to know what lies between the '/' & the ';' or the end of string
        	    String contentType =  session.getContentType();
        	    // Takes the media subtype out of the content type. For example, "text/html;
        	    // charset=UTF-8" gives begin 5 and end 10, so the extension is "html". With no
        	    // ';', indexOf returns -1, which is less than begin, so the end becomes the full
        	    // length.
        	    int beginIndex = contentType.indexOf("/") + 1;
        	    int endIndex = contentType.indexOf(";", beginIndex);
        	    // There is no ';' if there are no additional values
        	    if(endIndex < beginIndex)
        	    {
        	        endIndex = contentType.length();
        	    }
        	    String extension = contentType.substring(beginIndex, endIndex);
        		
        	    helpURL = GadgetManager.getGadgetResourceFileMap(this).getLocalizedPath(helpFileNameBase+"."+ extension, session, this);
        }

        return helpURL;
    }
    
    Enumeration getLanguages( HttpServletRequest req )
    {
        return req.getLocales();
    }
    
	/**
	 * This method is used to locate portal relative directory path for a resource for a gadget
	 * instance.
	 *
	 * @param fileName         this the file name of the resource. This does not lead with a
	 *                         directory structure and includes no extension.
	 * @param fileExtension    the extension of the file.
	 * @return                 the portal context relative path to the localized resource.
	 * @throws                 MissingResourceException when no matching resource can be found.
	 */
    public String findURIForLocFile(HttpServletRequest req, String fileName, String fileExtension)
        throws MissingResourceException
    {
        String path = getResourcePathBase() + "/lang";
        String dirName = WebappUtil.getRealPath( path );
        File dir = new File(dirName);
        if (!dir.isDirectory())
        {
            String message = "Localized resource directory (" + dirName + ") not found";
            Debug.log(1, "BaseGadgetInstance", message);
            throw new MissingResourceException(message, this.getClass().getName(), dirName);
        }
        
        // The directory listing keeps only files whose names start with fileName. Because this is
        // a prefix match, "main" also matches "mainFrame.xsl".
        String[] files = dir.list(new ResourceFilenameFilter(fileName));
        
        // When exactly one candidate exists, it is used regardless of locale, as long as it has
        // the right extension.
        if (1 == files.length)
        {
            if (files[0].endsWith(fileExtension))
            {
                return path + "/" + files[0];
            }
            else
            {
                String message = "No form of resource " + fileName + " found in directory (" + dirName + ") not found";
                MissingResourceException mre = new MissingResourceException(message, this.getClass().getName(), dirName);
                throw mre;
            }
        }
        else if (1 > files.length)
        {
            String message = "No form of resource " + fileName + " found in directory (" + dirName + ") not found";
            MissingResourceException mre = new MissingResourceException(message, this.getClass().getName(), dirName);
            throw mre;
        }

        // The list must be sorted, because binarySearch needs sorted input. Its negative results
        // also encode the insertion point used below.
        Arrays.sort(files);
        
        Enumeration languages = getLanguages(req);
        int foundIndex;
        while (languages.hasMoreElements())
        {
            Locale locale = (Locale)languages.nextElement();
            String lang = locale.getLanguage();
            String country = locale.getCountry();
            
            // Each preferred locale is tried from most to least specific. For example, with
            // fileName "main", extension ".xsl" and locale de_DE, it tries "maindeDE.xsl", then
            // "maininde.xsl", then the first name at the insertion point that starts with
            // "maininde". The extension includes the dot.
            foundIndex = Arrays.binarySearch(files,
                fileName+lang+country+fileExtension);
            if (0 <= foundIndex)
            {
                return path + "/" + files[foundIndex];
            }
            foundIndex = Arrays.binarySearch(files,
                fileName+lang+fileExtension);
            if (0 <= foundIndex)
            {
                return path + "/" + files[foundIndex];
            }
            
            // Use the first file at the insertion point that starts with the language
            int insertPoint = -(foundIndex+1);

            if (insertPoint < files.length && files[insertPoint].startsWith(fileName+lang))
            {
                return path + "/" + files[insertPoint];
            }
            
        }
        //Fall back to the file without a locale suffix
        int indexOfSimpleFile = Arrays.binarySearch(files, fileName+fileExtension);
        
        if(indexOfSimpleFile >= 0)
        {
            return path + "/" + fileName+fileExtension;
        }
        
        throw new MissingResourceException(
            "Unable to find a localized version of " + fileName,
            this.getClass().getName(), fileName);
    }
    
    /**
     * This class is used along with the java.io.File.list( ) method to allow filtering of a list of 
     * file names.
     */
    class ResourceFilenameFilter implements FilenameFilter
    {
        String resourceName;
        
        ResourceFilenameFilter(String name)
        {
            resourceName = name;
        }
        
        public boolean accept(File dir, String name)
        {
            // This is a prefix match only. Case and extension are checked by the caller.
            return name.startsWith(resourceName);
        }
    }
    
    /**
     * This method looks up the localized resource for the stylesheet of a gadget
     * instance in the /lang/ sub-directory of the resources path.
     * 
     * @see com.novell.nps.gadgetManager.GadgetManager#getGadgetResourceFileMap
     * 
     * @param req          request paramters that will be interogated for 
     *                     language parameters.
     * @return             the portal context relative path to the localized resource.
     * @throws             MissingResourceException when no matching resource can be found.
     */
    public String getLocResourceURI(HttpServletRequest req)
        throws MissingResourceException
    {
        	
        String locResURI = null;
        
        String ssName = getStyleSheetName(req);
        // Requires getStyleSheetName to return a non-null name. The extension is split at the last
        // '.', but only when the dot is not the first character. For example, "main.xsl" gives
        // "main" and ".xsl", while ".xsl" stays whole with an empty extension.
        int extensionIndex = ssName.lastIndexOf('.');
        String ext = "";
        if (extensionIndex > 0) {
        	ext = ssName.substring(extensionIndex);
        }
        ssName = ssName.substring(0,extensionIndex > 0 ? extensionIndex:ssName.length());
        
        
        locResURI = findURIForLocFile(req, ssName, ext);
        
        return locResURI;
    }
    
    /**
     * Returns null by default.
     */
    public String getLangResourceURI(HttpServletRequest req)
    	throws MissingResourceException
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
    
    // Implement the ConfigurationComplete interface for this gadget instance
    public void configureComplete(ConfigData allSettings) {
    	configureWriteConfig(allSettings, true);
    }

    public void configureApply(ConfigData allSettings) {
    	configureWriteConfig(allSettings, false);
    }

    /**
     * Drops the configuration and returns to the state held before configuration began.
     */
    public void configureCancel() {
		m_userConfiguration = null;
		setState(m_previousState);
    }
    
    /**
     * The submitted settings are merged into the current configuration, which is then stored back
     * on the assignment before being written. A merge that only applies keeps the configuration
     * state, while complete restores the previous state.
     */
    private void configureWriteConfig(ConfigData allSettings, boolean bConfigComplete) {
    	ConfigData oldcd = getConfig();
		oldcd.mergeConfig(allSettings, false, false);
		
		gadgetAssignment.setGadgetConfig(oldcd);
		
		if(bConfigComplete) {
			m_userConfiguration = null;
			setState(m_previousState);
		}
		
		try {
			writeConfig();
		} catch (GadgetInstanceException gie) {
			Debug.log("BaseGadgetInstance", gie);
		}
    }
	
    /**
     * 
     * The default implementation of this method returns the gadget
     * assignment's unique ID, or null if there is no assignment.
     * 	
     */
    public  String getConfiguredUniqueID()
    {
        String result = null;
        
        if (gadgetAssignment != null)
        {
            result = gadgetAssignment.getUniqueID();
        }
        
        return  result;
    }

	public String getParam(HttpServletRequest req, String sParam)
	{
		String sTemp = req.getParameter(sParam);
		if ( sTemp == null )
		{
			// Falls back to "name.x", the parameter an image submit button sends, when the plain
			// name is absent.
			StringBuffer sb = new StringBuffer(sParam);
			sb.append(".x");
			sTemp = req.getParameter(sb.toString());
		}
		return sTemp;
	}

	public void setLocale(Locale locale)
	{
		myLocale = locale;
	}
	
	/**
	 * add a property for JSP pages only
	 * 
	 */
	public Properties getJSPDataObject()
	{
		// The JSP data object is created on first use. dispatchJSP copies its entries onto the
		// request.
		if (m_JSPDataObject == null)
		{
			m_JSPDataObject = new Properties();
		}
		
		return m_JSPDataObject;
	}
	
	public Locale getLocale()
	{
		return myLocale;
	}
	
	public Document getDocument()
	{
		// The document is created lazily, with a root element named by getRootNodeName. It stays
		// null when the parser cannot be configured.
		if (null == m_doc)
		{
			createDocument( getRootNodeName() );
		}
		
		return m_doc;
	}
	
	/**
	 * Creates a new document with a root element of the given name and
	 * makes it the instance document.
	 * 
	 */
	public Document createDocument(String sRootNodeName)
	{
		Document document = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		try 
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
			document =  builder.newDocument();
			// m_doc is replaced only on success. After a failure, the previous document, or null,
			// is returned.
			document.appendChild(document.createElement(sRootNodeName));
			m_doc = document;
		}
		catch (ParserConfigurationException pce)
		{
			Debug.log(getClass().getName(), pce);
		}		
		
		return m_doc;
		
	}
	
	
	/**
	 * Removes the instance document.
	 * 
	 */
	public void clearDocument()
	{
		m_doc = null;
	}
	
	public String getPreferredName()
	{
	    // get the naming values from the user to display
	    String userDN = session.getUserDN();
	
	    return getPreferredName(userDN);
	}
	
	public String getPreferredName(String userDN)
	{
		String preferredName = new String("");
		String surname = null;

		PortalConnection pc = AuthenticationManager.getConnection(session);
		
		// If there is a last name (surname), get the first name according to preference:
		// 1. preferredName
		// 2. givenName
		try
		{
			// Name lookup order is: given preferredName plus surname, then givenName plus surname,
			// then fullName, then cn, then the login user name. Directory errors are ignored at
			// each step, and each step counts only a non-empty value.
			surname = pc.readStringAttribute(userDN, "sn");
		}
		catch (PortalDirectoryException pde)
		{
			
		}
		
		if (surname != null && surname.length() > 0)
		{
			String firstName = null;
			try
			{
				firstName = pc.readStringAttribute(userDN, "preferredName");
			}
			catch (PortalDirectoryException pde)
			{
				
			}
			if (firstName != null && firstName.length() > 0)
				return firstName + " " + surname;
		
			try
			{
				firstName = pc.readStringAttribute(userDN, "givenName");
			}
			catch (PortalDirectoryException pde)
			{
				
			}
			if (firstName != null && firstName.length() > 0)
				return firstName + " " + surname;
		} 
	
		// Otherwise find the full name:
		
		// 1. fullName
		try
		{
			preferredName = pc.readStringAttribute(userDN, "fullName");
		}
		catch (PortalDirectoryException pde)
		{
			
		}
		if (preferredName != null && preferredName.length() > 0)
			return preferredName;
		
		// 2. cn (common name)
		try
		{
			preferredName = pc.readStringAttribute(userDN, "cn");
		}
		catch (PortalDirectoryException pde)
		{
			
		}
		if (preferredName != null && preferredName.length() > 0)
			return preferredName;
		
		// 3. Userid
		if (userDN.equalsIgnoreCase(session.getUserDN()))
		{
			// This is the current user. Get userid from there
			LDAPCredentials theUser = AuthenticationManager.getCurrentCredentials(session);
			return theUser.getUserName();
		}
		
		// 4. No name found
		return("");

	}
	
	/**
	 * By default, do nothing
	 *
	 */
	public void onPageMaximize()
	{
		
	}

	/**
	 * By default, do nothing
	 *
	 */
	public void onPageMinimize()
	{
		
	}	

	/** 
	 * Parses the multipart form information of the request, saving
	 * uploaded files to the given directory.
	 * @param saveDirectory directory where to save uploaded files.
	*/
	public final void parseMultipartFormData(HttpServletRequest req, String saveDirectory)
	{
		((DefaultPortalRequest)req).parseMultipartRequest( saveDirectory );
	}

	public String getOriginalServiceName() 
	{
		if ( this.gadgetAssignment != null)
		{
			return this.gadgetAssignment.getOriginalServiceName();
		}
		else
		{
			return null;
		}
	}

	public String getPreferredDataType()
	{
    	// A JSP module stylesheet makes the preferred type "text/html". Everything else is
    	// "text/xml".
    	if ( ( m_moduleStylesheet != null ) && ( m_moduleStylesheet.length() != 0 ) )
    	{
			if ( m_moduleStylesheet.toLowerCase().endsWith( ".jsp" ) )
			{
				return "text/html";
			}        		
    	}

        return "text/xml";
    }

    /**
     * Save the data type that is requested in the URL.
     */
	public void setRequestedDataType( String sDataType )
	{
		m_sRequestedDataType = sDataType;
	}

    /**
     * Retrieve the Management service set for this instance.
     */
	public ManagementServiceSet getManagementServiceSet()
	{
		String sKey = this.getGadgetAssignment().getRegistrationKey();
		// Assignments without a registration key use service set 1, and those with a key use
		// service set 4.
		if ( sKey == null )
		{
			return AuthenticationManager.getManagementServiceSet( this.session, 1 );
		}
		return AuthenticationManager.getManagementServiceSet( this.session, 4 );
	}
	
    /**
     * Delegates to supportsDeviceCharacteristics.
     * 
	 * @param req
	 * @param key
     */
    public static void shouldRun( HttpServletRequest req, String key ) throws Exception
    {
    	supportsDeviceCharacteristics( req, key );
    }    
	
    /**
     * Delegates to GadgetManager.supportsDeviceCharacteristics.
     * 
	 * @param req
	 * @param key
     */
    public static void supportsDeviceCharacteristics( HttpServletRequest req, String key ) throws Exception
    {
    	GadgetManager.supportsDeviceCharacteristics( req, key );
    }    
	
	
	public PortalConnection getPortalConnection()
	{
		PortalConnection pc = null;
		String sKey = this.getGadgetAssignment().getRegistrationKey();
		// Without a registration key, the session's portal connection is used. With a key, the
		// broker's "PortalConnection" is used, falling back to the session connection when the
		// service set, the broker or the object is missing.
		if ( sKey == null )
		{
			// This gadget is not using a Registration key in its assignment
			// Get the PortalConnection from AuthenticationManager
			pc = AuthenticationManager.getConnection( this.session );
			return pc;
		}
		else
		{
			// Get the authentication broker from the management service set
			// associated with this registration key
			ManagementServiceSet mms = this.getManagementServiceSet();
			if ( mms != null )
			{
				AuthenticationBroker ab = mms.getAuthenticationBroker();
				if ( ab != null )
				{
					// Get the PortalConnection from the broker
					pc = (PortalConnection)ab.getAPIObject("PortalConnection");
					if ( pc != null )
					{
						return pc;
					}
				}
			}
			// Error retrieving PortalConnection for this Management service set
			// Return portal server connection instead
			pc = AuthenticationManager.getConnection( this.session );
		}
		return pc;
	}
	
	protected Locale myLocale = new Locale("en", "");
	
	protected String gadgetAssignmentDN = null;
	protected String gadgetInstanceID = null;
	protected String gadgetCode = "default";
	
	static Properties gadgetStylesheetMappings;
	
	public static final int GETDATA = 1;
	public static final int PROCESSREQUEST = 2;
	
    protected GadgetAssignment gadgetAssignment;
	protected String windowState = "max";
	protected PortalSession session;
	protected ResourceBundle resBundle;
    protected Document m_doc = null;
    private ConfigData m_mergedConfig = null;
    private boolean m_bUserWizardConfig = false;
    private Configuration m_userConfiguration = null;
    protected String m_previousState = null;
    private boolean forceRead = false;
    private boolean timedOut = false;
    private boolean getLastData = false;
    private final static String DT = "BaseGadgetInstance";
    private String m_sRequestedDataType = "text/xml";

	protected Properties m_JSPDataObject = null;

	
	/**
	 * True by default, so every gadget reports repeatable data unless it changes this.
	 */
	public boolean repeatable = true;  // by default all gadgets return repeatable data
	
    private final static String JSPDT = "JSPDispatch";

    //Variable used to freeze the state of the application in the case
    //of an internal error
    private Throwable m_tError = null;



/**
     * Dispatch to a RequestDispatcher.
     * @param sJSPPage URL to JSP page that is being dispatched to.
     */
    private void dispatchJSP(HttpServletRequest req, BufferedWriter out,
            org.w3c.dom.Document domDocument, String sJSPPage)
            throws GadgetInstanceException
    {
        //Put the m_JSPDataObject entries on the request for the JSP
        if (m_JSPDataObject != null)
        {
        	// The JSP data object is exposed both as a whole, under PORTLET_JSP_DATA, and entry by
        	// entry as separate request attributes. An entry named like a fixed attribute is
        	// overwritten by the fixed attributes set below.
        	req.setAttribute("PORTLET_JSP_DATA", m_JSPDataObject);
        	
                Enumeration enumeration = m_JSPDataObject.keys();
                while(enumeration.hasMoreElements())
                {
        	    	String key = (String)enumeration.nextElement();
        	    	req.setAttribute(key, m_JSPDataObject.get(key));
        	}
        }
        if (m_doc != null)
        {
        	req.setAttribute("PORTLET_JSP_DOC",m_doc);
        }
        // JSP page needs the GI ID.
		req.setAttribute("GI_ID", this.getGadgetInstanceID());
		
	    String taskIdParam = req.getParameter("taskId"); 
	    
	    // taskId is set as an attribute only when the request has no taskId parameter. In that
	    // case it defaults to this instance's ID.
	    if (taskIdParam == null){
	    	req.setAttribute("taskId", this.getGadgetInstanceID());
	    }
		
		
		// The module and page name are published separately for the JSP. For example,
		// "fw/HomePage.jsp" gives MODULE_NAME "fw" and JSP_FILE "HomePage.jsp".
		String sModule = getModuleFromModuleStylesheet(sJSPPage);
    	String sStylesheet = getStylesheetFromModuleStylesheet(sJSPPage);
    	if(sModule != null && sModule.length() != 0) {
    		req.setAttribute("MODULE_NAME", sModule);
    	}	
    	if(sStylesheet != null && sStylesheet.length() != 0) {
    		req.setAttribute("JSP_FILE", sStylesheet);
    	}
        
        // Determine the servlet version (Servlet version controlled by web-server)
        int iMajorVersion = WebappUtil.getStaticServletContext().getMajorVersion();
        int iMinorVersion = WebappUtil.getStaticServletContext().getMinorVersion();
        
        Debug.log(JSPDT, "Servlet version: "+iMajorVersion+"."+iMinorVersion);
        
        //Containers older than servlet 2.3 run the JSP through the jspservice servlet
        if ((iMajorVersion <= 2) && (iMajorVersion < 2 || iMinorVersion < 3))
        {
            Properties props = new Properties();

            //Save request attributes so that they are accessable from jspservice servlet
            String sAttribKey = saveRequestAttributes(req);
            if (sAttribKey != null)
            {
                props.put("ReqAttributeKey", sAttribKey);
            }

            props.put("JSPURL", sJSPPage);

            //Get request headers to pass along to jspservice
            Properties headers = new Properties();
            Enumeration headerNames = req.getHeaderNames();
            while (headerNames.hasMoreElements())
            {
                String name = (String) headerNames.nextElement();
                headers.put(name, req.getHeader(name));
            }

            try
            {
                int iPort = req.getServerPort();
                String sPort = String.valueOf(iPort);

                // The jspservice servlet is called on localhost, on the same port this request
                // arrived on, using a POST with the saved key, the JSP URL and the copied headers.
                PortalURL theURL = new PortalURL(session, "http://localhost:" + sPort + "/nps/servlet/jspservice");
                HttpURLConnection uc = (HttpURLConnection) theURL.openPost(props, headers);
                BufferedReader br = new BufferedReader(new InputStreamReader(uc.getInputStream()));

                String line = br.readLine();

                // The JSPData and TheData wrapper tags are written only for a null or "text/xml"
                // requested type. The early return below skips the matching end tags under the
                // same condition, so the tags always stay balanced.
                if (m_sRequestedDataType == null || m_sRequestedDataType.equalsIgnoreCase("text/xml"))
                {
                    XmlUtil.writeStartTag("JSPData", out);
                    XmlUtil.writeStartTag("TheData", out);
                }

                while (line != null)
                {

                    //Escape the output unless HTML was requested
                    if (m_sRequestedDataType != null && m_sRequestedDataType.equalsIgnoreCase("text/html"))
                    {
                        out.write(line);
                    }
                    else
                    {
                        out.write(XMLUtil.escape(line));
                    }
                    line = br.readLine();
                }

                // For any type other than "text/xml", no start tags were written, so the method
                // returns before writing end tags.
                if (m_sRequestedDataType != null && !m_sRequestedDataType.equalsIgnoreCase("text/xml"))
                {
                    return;
                }

                XmlUtil.writeEndTag("TheData", out);
                XmlUtil.writeEndTag("JSPData", out);

            }
            catch (Exception ex1)
            {
                ex1.printStackTrace();
            }

            
        }
        else
        {
            try
            {
                if (m_sRequestedDataType == null || m_sRequestedDataType.equalsIgnoreCase("text/xml"))
                {
                    XmlUtil.writeStartTag("JSPData", out);
                    XmlUtil.writeStartTag("TheData", out);
                }

                String resourceURI = ResourceFileManager.getModuleResourceFile(session, req.getLocale(), sJSPPage);
                
                Debug.log("BaseGadgetInstance", "URI: " + resourceURI);
                //in case localized version not found in the above method then
                //pass the request to the original jsp so it can do some error
                //reporting to the user.
                if (resourceURI == null)
                {
                    Debug.log("BaseGadgetInstance", "Setting resourceURI to: " + sJSPPage);
                    resourceURI = sJSPPage;
                }

                RequestDispatcher rd;
                // RequestDispatcher paths must start with '/'. A relative resource URI such as
                // "fw/HomePage.jsp" is therefore prefixed with one.
                if (resourceURI.startsWith("/"))
                {
                    rd = req.getRequestDispatcher(resourceURI);
                }
                else
                {
                    rd = req.getRequestDispatcher(new StringBuffer().append("/").append(resourceURI).toString());
                }

                PortalResponseWrapper respWrapper = null;
                HttpServletResponse resp = null;
                
                // For "text/html", the JSP writes straight to the instance's real response.
                // Otherwise its output is captured by the wrapper, then escaped and embedded
                // inside TheData.
                if (m_sRequestedDataType != null && m_sRequestedDataType.equalsIgnoreCase("text/html"))
                {
                    try
                    {
                         
                    	// Pass the original response object
                    	resp = ((DefaultPortalRequest) req).getInstanceResponse();
                        resp.setContentType(session.getContentType());
                        rd.include(req, resp);
                        
                        resp.flushBuffer();  
                        
                        // The OS request is saved only after the include, so that any
                        // "SaveTaskURL" attribute the JSP set is taken into account.
                        if (req.getAttribute("SaveTaskURL") != null) {
                            	WebappUtil.saveOSRequest(req, session);
                        }

                        
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                else
                {
                    //Use the response wrapper to capture the JSP output and send it to the original stream  
                	try {
                        respWrapper = ((DefaultPortalRequest)req).getInstanceResponseWrapper(); 
                        
                        respWrapper.setContentType(session.getContentType());
                        
                        rd.include(req, respWrapper); 
                        
                        respWrapper.flushBuffer();  
                        
                       if (req.getAttribute("SaveTaskURL") != null) {
                           	WebappUtil.saveOSRequest(req, session);
                       }
                    
                        String sFlushedStream = respWrapper.getFlushedStream();
                        out.write(XMLUtil.escape(sFlushedStream));
                        
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }

                    // The end tags are written even when the include failed, as long as the start
                    // tags were written above, so the surrounding XML stays well formed.
                    if (m_sRequestedDataType == null || m_sRequestedDataType.equalsIgnoreCase("text/xml"))
                    {
                        XmlUtil.writeEndTag("TheData", out);
                        XmlUtil.writeEndTag("JSPData", out);
                    }

                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    
    private String saveRequestAttributes(HttpServletRequest req)
    {
        Properties reqAttribs = new Properties();

        Enumeration attributeNames = req.getAttributeNames();
        while (attributeNames.hasMoreElements())
        {
            String name = (String) attributeNames.nextElement();
            reqAttribs.put(name, req.getAttribute(name));
        }

        // Returns null when the request has no attributes, and the caller then omits
        // ReqAttributeKey.
        if (reqAttribs.isEmpty())
            return null;

        // The session key is the current time in milliseconds. Two saves in the same millisecond
        // share a key, and the later one replaces the earlier.
        long lKey = System.currentTimeMillis();
        String sKey = String.valueOf(lKey);
        session.setAttribute(sKey, reqAttribs);

        return sKey;

    }
    
}
