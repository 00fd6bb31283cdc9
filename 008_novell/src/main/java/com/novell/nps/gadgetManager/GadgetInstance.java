package com.novell.nps.gadgetManager;

import com.novell.nps.configManager.GadgetAssignment;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Contract for a per-session gadget instance created by the gadget factory.
 */
public interface GadgetInstance 
{

	public static String FULLPAGE_REQUEST_PROPERTY = "FULLPAGE";

	public static String FULLPAGE_DATA_MODE = "data";
	
	public static String FULLPAGE_BRANDING_AREA_MODE = "branding";
	
	public static String GADGET_INSTANCE_ID_PROPERTY = "GI_ID";
	
	public static String STATE_PROPERTY = "NPState";
	
	public static String GADGET_INSTANCE_CLASS = "GadgetInstance.ClassName";

	public static String GADGET_INSTANCE_ARGS = "GadgetInstance.Args";
	
	public static String GADGET_DN = "GadgetInstance.GadgetDN";
	
	public static String WINDOW_STATE_MAXIMIZED = "max";

	public static String WINDOW_STATE_MINIMIZED = "min";
	
	/**
	 * Lifecycle types enumeration constants
	 * 
	 * LIFECYCLE_TYPE_NEW     -> complete creation of gami from scratch (include init)
	 * LIFECYCLE_TYPE_REUSE   -> only modify some created gami properties
	 * LIFECYCLE_TYPE_RESET   -> reset the gami to its original "init" state
	 * LIFECYCLE_TYPE_EXISTING-> used for to signify an existing GadgetInstance object
	 * was passd as an argument to createGadget
	 * LIFECYCLE_TYPE_RECREATE-> same as new, except don't check cache. just call create
	 * then cache it.
	 * 
	 */	
	public static int LIFECYCLE_TYPE_NEW = 1;
	public static int LIFECYCLE_TYPE_REUSE = 2;
	public static int LIFECYCLE_TYPE_RESET = 3;	
	public static int LIFECYCLE_TYPE_EXISTING = 4;
	public static int LIFECYCLE_TYPE_RECREATE = 5;

	public static String PARAM_RETURN_STATUS = "return";
	public static String RETURN_STATUS_CANCEL = "cancel";
	public static String RETURN_STATUS_FINISHED = "finished";

	public static String TEXT_HTML = "text/html";
	public static String TEXT_XML = "text/xml";

	/**
	 * Values returned by getLaunchType.
	 */
	public static int LAUNCH_TYPE_LAUNCH = 1;
	public static int LAUNCH_TYPE_DELEGATE = 2;

	// public data method
	public void onPortalInit(GadgetConfig gadgetConfig);
	/**
	 * Takes the gadget instance the data is gathered for as well as the request, writer and DOM
	 * document.
	 */
	public void callGetData(GadgetInstance gadgetInstance, HttpServletRequest request, BufferedWriter bufferedWriter, Document response) throws GadgetInstanceException;
	public void getData(HttpServletRequest request, BufferedWriter js, Document response) throws GadgetInstanceException;
	public void processRequest(HttpServletRequest request) throws GadgetInstanceException;
	public void prepare(HttpServletRequest req, HttpServletResponse res ) throws GadgetInstanceException;
	public void handleAction( String action, HttpServletRequest request ) throws GadgetInstanceException;
	/**
	 * Handles actions that follow a POST request, given the response too; the boolean result is
	 * defined by the implementing class.
	 */
	boolean handlePostRequestActions(HttpServletRequest request, HttpServletResponse response)throws GadgetInstanceException;
	public void setState( String sState );
	public String getState();
	public String getAction( HttpServletRequest req );
	public String getFullPageMode( HttpServletRequest req );
	public void processRequest(HttpServletRequest request, HttpServletResponse response) throws GadgetInstanceException;
	public String getStyleSheetName(HttpServletRequest theRequest);
	public HashSet getContainedGadgetInstanceStylesheets(HttpServletRequest theRequest);
	public void getStylesheetAndResourceSets(HttpServletRequest theRequest,StylesheetSetMap theStylesheetSet,ResourceSetMap theResourceSet);
	public String getCustomizeQueryString();
	/**
	 * Called by the factory only after the assignment, session, locale and instance ID are set.
	 */
	public void init( String args[] );
	public void setSession( PortalSession gseSession );
	public PortalSession getSession();
	public void setGadgetAssignment( GadgetAssignment gadgetAssignment );
	public GadgetAssignment getGadgetAssignment();
	public String getGadgetInstanceID();
	public void setGadgetInstanceID( String gadgetInstanceID );
	public GadgetInstance getParentInstance();
	public void setParentInstance(GadgetInstance gadgetInstance);
	
	/**
	 * Returns whether the gadgetinstance is currently launched
	 * or delegated.
	 */
	public int getLaunchType();
	
	/**
	 * Sets the type of launch.
	 * @param launchType
	 */
	public void setLaunchType(int launchType);
	public GadgetInstance getPrimary();
	public void setPrimary(GadgetInstance primary);
	public String getRootDelegator();
	public void setRootDelegator(String rootDelegator);
	/**
	 * Hands a result back to the primary gadget that started a delegation.
	 */
	void returnToPrimary(HttpServletRequest request, Object result) throws GadgetInstanceException;	
	public Map getRepeatParams();
	public void setRepeatParams( Map params );
	/**
	 * Returns the redirection target if one is set, otherwise this instance.
	 */
	public GadgetInstance getRedirectionOrSelf();
	public String getOriginalServiceName();
	public void setRedirectionOrSelf(GadgetInstance gadgetInstance);
	public void reset();
	public void release();
	public int getLifeCycleType();
	public void setLifeCycleType(int lifeCycleType);

	/**
	 * Receives what a secondary gadget produced for the given action.
	 */
	public void processSecondaryGadgetResults( HttpServletRequest request, GadgetInstance secondaryGadget, String action, Object results);
	public void setWindowState(String state);
	public String getWindowState();
	
	public boolean isTimedOut();
	public void setTimedOut(boolean toValue);
	
	public boolean isForceRead();
	public void setForceRead(boolean fr);
	/**
	 * The force-read and last-try flags are paired setters and getters for retry behaviour during
	 * data fetching.
	 */
	public boolean getDataFromLastTry();
	public void setGetDataFromLastTry(boolean glt);

	/**
	 * Returns the action icons of this gadget instance.
	 */	
	public GadgetInstanceActionIcon[] getActionIcons(HttpServletRequest req);
	
	public boolean hasHelp();

	// returns the Locale-dependent help URL, if help is assigned to this GadgetInstance.
	public String getLocHelpURL(HttpServletRequest req) throws MissingResourceException;

	/**
	 * returns the Locale-dependent resource URI of this GadgetInstance.
	 */
	public String getLocResourceURI(HttpServletRequest req);
	
	/**
	 * returns the language-only resource URI of this GadgetInstance.
	 */
	public String getLangResourceURI(HttpServletRequest req);
	
	public void setResourceBundle(ResourceBundle bundle);	
	public ResourceBundle getResourceBundle();

	/*
	 * adds an object to the array of ActionListeners for the specified action name
	 * @param		listener - an ActionListener to spawn an event
	 * @param		A name of the action to listen for (must match the name passed
	 *                to fireActionEvent when the event is spawned)
	 */
	public void addActionListener(Object listener, String actionName);

	/**
	 * The factory sets this before init, falling back to language-only English.
	 */
	public void setLocale( Locale locale );
	public Locale getLocale();
	void onPageMaximize();
	void onPageMinimize();
	public String getPreferredDataType();
	public void setRequestedDataType(String rtnDataType);

	/**
	 * Whether requests for this instance may be processed without its lock, several at once.
	 */
	public boolean getAllowProcessRequestAsync();
}
