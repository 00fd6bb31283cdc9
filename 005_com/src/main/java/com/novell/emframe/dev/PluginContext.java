package com.novell.emframe.dev;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.webaccess.common.I18NLocale;
import com.novell.webaccess.common.I18NServletRequest;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.w3c.dom.Document;

/**
 * This is the root context that is passed into MPlugins
 */

public interface PluginContext extends MContext
{

    /**
     * Access the base gadget instance this task is running in
     */
    public BaseGadgetInstance getBaseGadgetInstance( );
    
    /**
     * get the management service set passed to us from the authentication client 
     */
    public ManagementServiceSet getManagementServiceSet( );
    
    /**
     * This returns the authenticator in use for this session
     */
    public iMgrAuthenticator getAuthenticator( );
    
    /**
     * This returns the result strings from the Control Selection Container
     */
    public Properties getResultStrings();
    
    /**
     * This is used to store configuration properties, that are used by the plugin. [such properties 
     * should be stored as below - overall/<configuration-group-name>/configuration-property-name]
     * 
     * @param propGroupName - name of the configuration group that is specified in the plugins config file
     * @param propName      - name of the property that is saved in the configuration group.
     * 
     * @returns returns true on success, false otherwise
     */
    public boolean storeeMFrameConfigProperty(String propGroupName, String propName, 
                                              String value, boolean encrypt );

    /**
     * Retrieve the context cache for this task
     */
    public Hashtable getSessionCache( );
        
    /**
     * Retrieve an attribute from the session(requests are finished immediately)
     */
    public Object getAttribute( Object key );

    /**
     * This returns an attribute that is local to the authenticator
     */
    public Object getAuthAttribute( Object key );

    /**
     * Sets an attribute for the session(requests are finished immediately)
     */
    public void setAttribute( Object key, Object attr );
    
    /**
     * Set an authenticator local attribute in the persistent session
     */
    public void setAuthAttribute( Object key, Object attr );

    /**
     * Remove an attribute to the session
     */
    public void removeAttribute( Object key );    

    /**
     * Remove an authenticator local attribute to the session
     */
    public void removeAuthAttribute( Object key );        
    
    /**
     * @return the <code>HttpServletRequest</code> object to use for requesting values from the HTML page
     */
    public I18NServletRequest getHttpServletRequest();

    /**
     * Retrieve the I18NLocale object.
     * Usually null unless a true I18N locale is known.
     * If you need the locale - use getLocale().
     */
    public I18NLocale getBrowserLocale();

    /**
     * Retrieve the locale in which the user wants to view this task.
     */
    public Locale getLocale();

	/** Retrieve the current webapp path */
	public File getWebappHome();

    /*** History chain *****/
    /**
     *  adds the task object instance to the history chain -  does nothing if one with the
     *  name already exits in the chain
     */
    public void addToHistory( ObjectEntry oe );

    /**
     * Adds the named object of the given type to the history chain
     */
    public void addToHistory( String name, String type );
    
    /**
     * Removes this task object from the history chain
     */
    public void removeFromHistory( String name );
    
    /**
     * Clears the entire history chain
     */
    public void clearHistory();

    /**
     * returns a list of the history nodes starting from the latest object
     */
    public HistoryNode[] getHistory( String[] types );

    /**
     * Looks up a task by the name as given in typedtaskName and reports whether it can be used in
     * this context.
     */
    public boolean isTaskAvailable( String typedtaskName );
    
    /**
     * get the Http servlet request
     */
    public HttpServletRequest getRequest( );
    
    /**
     * get the Http servlet response
     */
    public HttpServletResponse getResponse( );
    
    /**
     * @return a struct which has convenience methods for querying eDirectory objects 
     */
    public DirUtils getDirUtils();
    
    /*
     * This returns global vars from the taskcontext that are really owned by the servlet's web application.
     */
    public String getGlobalVar( String key );
    
    /*
     * This sets global vars from the taskcontext that are really owned by the servlet's web application
     */
    public void   setGlobalVar( String key, String value );    
    
    /*
     * This removes global vars from the taskcontext that are really owned by the servlet's web application.
     */
    public void removeGlobalVar( String key );
    
    /**
     * This returns the authentication broker to be used with authentication
     * 
     * @return the authentication broker
     */
    public AuthenticationBroker getAuthenticationBroker();

    /*
     * This checks if the WebManager session is disconnected.
     */
    public boolean isDisconnected();
	
	/**
	* This returns the device type of this session
	*/
	public String getDeviceType();

	/**
	* This returns the client locale from the request
	*/
	public String getClientLocal();
	
	/**
	* This returns the context path of the web application
	*/
	public String getContextPath();
	
	/**
	 * This returns the modules path to be used to call ConsoleAction
	 */
	public String getModulesPath();
	
	/**
	* This returns the eMFrame configuration properties
	*/
	public Properties geteMFrameConfigProperties();
	
	/**
	* This returns the runtime config properties.
    * @return Properties containing the current access provider, the property book location and the detected device type
	*/
	public Properties getProviderProperties();
	
	/**
	* This returns the session related to the request
	*/
	public HttpSession getSession();

	/**
	* This returns the taskId of the task
	*/
	public String getTaskId();
	
	/**
     * @return supplies DOM Document representing the File Name provided.
     */
    public Document createDocument( String fileName );
    
	/**
     * Return the DOM Document instance.
     */
    public Document getDocument( );
    
   /**
	* This returns the task from the cache or maintained
	* internally in memory or persistent storage.
	*
	*/
   public Task getLiveTask( String taskId );
   
   /**
    * Users have the ability to create/persist data that will 
    * never be cleaned up by the system.  If you're using this
    * feature you'll want to make sure you don't use names
    * of the keys that are already used internally
    * (username, host, authmethod).  If you need to pick something
    * to prevent naming conflicts in your key/value pairs, it's a 
    * good idea to prepend the name of your section with some sort
    * of key that might make it unique and store the propertybook name as a value.
    * 
    * Example "Novell/iManager/Plugins/MyPlugin" : "GroupNotification" 
    * 
    * @param section the section where the key/value pair lives
    * @param key the key of the data you wish to store
    * @param value the data you wish to store
    */
   public void setPersistentData( String section, String key, String value );
   
   /**
    * This will obtain the persistent data saved above.
    * @param section the section where the key/value pair lives
    * @param key the key of the data you wish to store
    * @return the data, null if none found
    */
   public String getPersistentData( String section, String key );
	
}
