package com.novell.admin.servicemanager;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Per-request state for a Service Manager panel, built from the task context and the HTTP request;
 * directory fields stay null unless the task is connected and directory reads were allowed.
 */
public class ServiceManagerPanelInfo {

	/* Class Data Members */
	public AuthenticationBroker m_authBroker = null;
	public boolean m_isConnected = false;
	public HttpServletRequest m_httpRequest = null;
	public Locale m_userLocale = null;
	public NDSNamespace m_ndsNS = null;
	public ObjectEntry m_defaultServerOE = null;
	public ObjectEntry m_rootOE = null;
	public ObjectEntry m_treeOE = null;
	public ObjectEntry m_userOE =  null;
	public Properties m_providerProperties = null;
	public Properties m_requestProperties = null;
	public String m_repairMode = null;
	public String m_defaultServerDN = null;
	public String m_defaultServerIPA = null;
	public String m_defaultServerIPAPort = null;
	public TaskContext m_taskContext = null;
	
	/**************************************CLASS CONSTRUCTORS**************************************/
	/* Constructs a ServiceManagerPanelInfo instance */
	public ServiceManagerPanelInfo(HttpServletRequest httpRequest,
			TaskContext taskContext, Properties requestProperties,
			Properties providerProperties, boolean canReadDS) throws SPIException {
		initializeDataMembers(httpRequest, taskContext, requestProperties,
				providerProperties, canReadDS);
	}
	
	/**************************************PUBLIC METHODS**************************************/
	/* Adds the input object entry to the history table */
	/* oe - the object entry for the thing to add */
	public void addHistory(ObjectEntry oe) {
		if(null != m_taskContext) {
			m_taskContext.addToHistory(oe);
		}
	}
	
	/* Adds the DN to the history table */
	/* oName - the DN for the thing to add (it will make an object ObjectEntry
	 *         from the oName, and add it to history.  If oe is a partition,
	 *         it is also added under [partitions]) */
	public void addHistory(String oName) {
		if(null != m_taskContext) {
			ObjectEntry oe = null;
			// Any failure to resolve the DN, including errors, is swallowed so that adding history
			// never fails the caller.
			try {
				oe = ServiceManagerDSUtil.getOEFromDN(m_ndsNS, oName);
			}
			catch(Throwable getOEEx) {
				oe = null;
			}
			if(null != oe) {
				m_taskContext.addToHistory(oe);
				// Partition entries go into history twice: once as the object and once by DN under
				// the [partitions] type.
				if(ObjectFlags.isPartition(oe.getObjectFlags())) {
					m_taskContext.addToHistory("[partitions]", oName);
				}
			}
		}
	}
	
	/* Adds the input object entry to the history table */
	/* oType - the type of the thing to add (Example: SchMgr)
	 * oName - the name of the thing to add */
	public void addHistory(String oType, String oName) {
		if(null != m_taskContext) {
			m_taskContext.addToHistory(oType, oName);
		}
	}
	
	/* Constructs a ServiceManagerPanelInfo instance (assumes canReadDS is true) */
	/* taskContext - the task context for this task
	 * requestProperties - the task requests properties */
	public static ServiceManagerPanelInfo buildPanelInfo(TaskContext taskContext,
			Properties requestProperties) throws SPIException {
		return buildPanelInfo(taskContext, requestProperties, true);
	}
	
	/* Constructs a ServiceManagerPanelInfo instance */
	/* taskContext - the task context for this task
	 * requestProperties - the task requests properties 
	 * canReadDS - true if the if you can (and need to) read from Novells EDirectory */
	public static ServiceManagerPanelInfo buildPanelInfo(TaskContext taskContext,
			Properties requestProperties, boolean canReadDS) throws SPIException {
		return new ServiceManagerPanelInfo(taskContext.getHttpServletRequest(),
				taskContext, requestProperties, 
				taskContext.geteMFrameConfigProperties(), canReadDS);
	}
	
	/* Checks to see a specific checkbox is checked */
	/* cbName - the CB name you are checking for true/false */
	public boolean cbChecked(String cbName) {
		// A checkbox counts as checked only when its submitted value equals its own name, ignoring
		// case, so the form must post the box name as its value.
		boolean reply = (null != m_httpRequest
				&& ServiceManagerUtil.hasString(cbName));
		if(reply) {
			String cbValue = m_httpRequest.getParameter(cbName);
			reply = ServiceManagerUtil.hasString(cbValue)
			        && cbValue.equalsIgnoreCase(cbName);
		}
		return reply;		
	}
	
	/* Clears out an advanced I agree setting */
	public void clearAdvancedIAgree() {
		Hashtable sessionCache = getSessionCache(this);
		if(null == sessionCache) {
			return;
		}
		sessionCache.remove("ServiceManager.Advanced.I.Agree");
	}
	
	/* Clears out the tasks error message */
	public void clearError() {
		if(null != m_requestProperties) {
			m_requestProperties.put("ServiceManager.Error.Status", "NoError");
			m_requestProperties.put("ServiceManager.Error.ErrorMsgID", "");
		}
	}

	/* Marks the input task as complete
	 * SEE ALSO:
	 *  "isTaskClosing(...)" - See ServiceManagerPanelInfo*  */
	/* task - the framework task to close */
	public void closeTask(Task task) {
		task.taskCompleteFlag = true;
	}

	/* Sets up the GOS request task properties, for a finish button */
	/* gosObject - the tag you will ultimately get called with */
	public String doGOS(String gosObject) {
		// Finishing is allowed only when the hidden field ServiceManager_Hidden_GOSCanFinish was
		// posted as "true" in any case; a missing request or field means false.
		boolean canFinish = (null != m_httpRequest);
		if(canFinish) {
			String value = m_httpRequest.getParameter("ServiceManager_Hidden_GOSCanFinish");
			canFinish = (null != value && value.equalsIgnoreCase("true"));
		}
		return doGOS(gosObject, canFinish);
	}
	
	/* Sets up the GOS request task properties */
	/* gosObject - the tag you will ultimately get called with */
	/* canFinish - true if it can finish the add property */
	public String doGOS(String gosObject, boolean canFinish) {
		return doGOS(gosObject, null, canFinish);
	}
	
	/* Sets up the GOS request task properties, for a finish button */
	/* gosObject - the tag you will ultimately get called with */
	/* gosHeader  - the GOS header if you want it to be something
	 *              specific (NULL means no header is set) */
	public String doGOS(String gosObject, String gosHeader) {
		boolean canFinish = (null != m_httpRequest);
		if(canFinish) {
			String value = m_httpRequest.getParameter("ServiceManager_Hidden_GOSCanFinish");
			canFinish = (null != value && value.equalsIgnoreCase("true"));
		}
		return doGOS(gosObject, gosHeader, canFinish);
	}
	
	/* Sets up the GOS request task properties */
	/* gosObject - the tag you will ultimately get called with */
	/* gosHeader  - the GOS header if you want it to be something
	 *              specific (NULL means no header is set) 
	 * canFinish - true if it can finish the add property */
	public String doGOS(String gosObject, String gosHeader, boolean canFinish) {
		// Without request properties nothing is recorded, but the select task name is still
		// returned.
		if(null != m_requestProperties) {
			m_requestProperties.put("ServiceManager_GOSCanFinish", (canFinish ? "true" : "false"));
			m_requestProperties.put("ServiceManager_GOSObject",gosObject);
			// A null header leaves any header already in the request properties unchanged.
			if(null != gosHeader) {
				m_requestProperties.put("ServiceManager_GOSHeader", gosHeader);
			}
		} 
		// The returned name is the task to go to next; the properties set above are what that task
		// reads.
		return "SrvcMgr.ServiceManagerGenericObjectSelect";
	}
	
	/* Will tell you if the user has set an error */
	public boolean errorSet() {
		boolean reply = false;
		if(null == m_requestProperties) {
			return false;
		}
		String error = (String) m_requestProperties.get("ServiceManager.Error.Status");
		// Only the status "Error" (any case) counts; "NoError", a missing status or an empty one
		// all read as no error.
		reply = (ServiceManagerUtil.hasString(error)
				&& error.equalsIgnoreCase("Error"));
		return reply;
	}
	
	/* Will tell you if this is the task closing time, i.e. the tag is
	 * "merge" and its value is "*Dummy*" */
	/* tag - the tag to check (NULL can be sent)
	 * value - the value of the tag (NULL means its invalid input)
	 * task - the task in question */
	public boolean isTaskClosing(String tag, String value, Task task) {
		boolean reply = (null != tag && null != value);
		if(reply) {
			reply = (tag.equalsIgnoreCase("merge") && value.equalsIgnoreCase("*Dummy*"));
		}
		return reply;
	}
	
	/* Will return the sessionCache (through the taskContext), 
	 * this is the same as calling taskContext.getSessionCache() */
	/* pi - the panel info */
	public static Hashtable getSessionCache(ServiceManagerPanelInfo pi) {
		// Returns null when either the panel info or its task context is null, so callers must
		// check before using the cache.
		return ((null != pi && null != pi.m_taskContext)
				? pi.m_taskContext.getSessionCache() : null);
	}
	
	/* Will return the parameter based on the input tag, and set it in
	 * requestProperties using the SAME tag */
	public String passAlong(String tag) {
		return passAlong(tag, tag);
	}
	
	/* Will return the parameter based on the input tag, and set it in
	 * requestProperties using the DIFFERENT tag */
	public String passAlong(String httpTag, String rpTag) {
		String value = null;
		if(null != m_httpRequest && null != m_requestProperties) {
			value = m_httpRequest.getParameter(httpTag);
			// A missing parameter is stored as an empty string, so the request properties key is
			// always written; the returned value is null only when the request or properties are
			// absent.
			if(null == value) {
				value = "";
			}
			m_requestProperties.put(rpTag, value);
		}
		return value;
	}
	
	/* Will return the parameter based on the input tag, and set it in
	 * requestProperties, using the SAME tag, if the value exists in 
	 * http request (unlike passAlong method) */
	public String passAlongIfExists(String tag) {
		return passAlongIfExists(tag, tag);
	}
	
	/* Will return the parameter based on the input tag, and set it in
	 * requestProperties, using the DIFFERENT tag if the value exists
	 * in the http request (unlike passAlong) */
	public String passAlongIfExists(String httpTag, String rpTag) {
		String value = null;
		if(null != m_httpRequest && null != m_requestProperties) {
			value = m_httpRequest.getParameter(httpTag);
			// Unlike passAlong, a missing or empty parameter leaves any earlier value under rpTag
			// in place, yet the raw value, possibly null or empty, is still returned.
			if(ServiceManagerUtil.hasString(value)) {
				m_requestProperties.put(rpTag, value);
			}
		}
		return value;
	}	
	
	/* Sets the advanced mode, please note it will clear out any advanced
	 * I agree things that where present */
	/* advanced - true if we are setting the mode to advanced manually */
	public void setAdvancedStates(boolean advanced) {
		setAdvancedStates(advanced, false);
	}
	
	/* Sets the advanced mode */
	/* advanced - true if we are setting the mode to advanced manually */
	/* advancedIAgree - the state of the advanced I agree mode */
	public void setAdvancedStates(boolean advanced, boolean advancedIAgree) {
		Hashtable sessionCache = getSessionCache(this);
		if(null == sessionCache) {
			return;
		}
		sessionCache.put("ServiceManager.Advanced", new Boolean(advanced));
		sessionCache.put("ServiceManager.Advanced.I.Agree", new Boolean(advancedIAgree));
	}

	/* Will set the tasks error message to display */
	/* errorMsgID - the error message ID (no parms) */
	public void setError(String errorMsgID)  {
		setError(errorMsgID, (String[]) null);
	}
	
	/* Will set the tasks error message to display */
	/* errorMsgID - the error message ID */
	/* patch - single string patch 0 to send for the error (NULL is allowed) */
	public void setError(String errorMsgID, String patch)  {
		// A null patch still yields a count of one; it is stored as an empty string below.
		setError(errorMsgID, new String[] { patch });
	}
	
	/* Will set the tasks error message to display */
	/* errorMsgID - the error message ID
	 * patches - array of patches (NULL is allowed) */
	public void setError(String errorMsgID, String[] patches)  {
		
		// An empty or null message ID clears the error instead of setting one.
		if(!ServiceManagerUtil.hasString(errorMsgID)) {
			clearError();
			return;
		}
		D.log(errorMsgID);
		if(null != m_requestProperties) {
			// The patch count is stored so readers know how many numbered keys to read, for
			// example two patches give Patches "2" with Patch.0 and Patch.1.
			int patchCount = (null == patches ? 0 : patches.length);
			m_requestProperties.put("ServiceManager.Error.ErrorMsgID", errorMsgID);
			m_requestProperties.put("ServiceManager.Error.Status", "Error");
			m_requestProperties.put("ServiceManager.Error.Patches", new Integer(patchCount).toString());
			for(int i = 0; i < patchCount; i++) {
				String patch = patches[i];
				// Properties cannot hold null values, so null patches become empty strings.
				if(null == patch) {
					patch = "";
				}
				m_requestProperties.put("ServiceManager.Error.Patch." + new Integer(i).toString(), patch);
			}
		}
	}
	
	/* Sets up a request properties to indicate that a General Development
	 * Exception has occured */
	/* context - the task context to send to eMF API
	 * requestProperties - the task request properties to send to
	 * t - the exception to report */
	public static void setGenErrException(TaskContext context,
			Properties requestProperties, Throwable t) {
		// The requestProperties argument must be non-null; there is no guard here.
		requestProperties.put("error","dev.GenErr");
		eMFrameUtils.setErrorMessage(t, context);
	}
	
	/* Will write a specific parameter back into the HTTP servlet request */
	/* tag - the parameter name to set (lookup the html name of the textbox/combo)
	 * value - the value to set the parameter to */
	public void writeServletRequest(String tag, String value) {
		// The request must be an I18NServletRequest, otherwise the cast throws ClassCastException.
		if(null != m_httpRequest) {
			((I18NServletRequest) m_httpRequest).setParameter(tag, value);
		}
	}
	
	/**************************************PRIVATE METHODS**************************************/
	/* inits the data members in this file */
	/* httpRequest - the HTTP request data source
	 * taskContext - task context to pull data from
	 * requestProperties - request properties will want to put things in
	 * providerProperties - we are initing the eMF config properties
	 * canReadDS - true if the if you can (and need to) read from Novells EDirectory */
	private void initializeDataMembers(HttpServletRequest httpRequest,
			TaskContext taskContext, Properties requestProperties, 
			Properties providerProperties, boolean canReadDS) throws SPIException {
		m_httpRequest = httpRequest;
		m_taskContext = taskContext;
		m_requestProperties = requestProperties;
		m_providerProperties = providerProperties;
		// Everything read from the directory below depends on this flag, so a disconnected task or
		// canReadDS of false leaves the tree, user, root and default server entries null.
		m_isConnected = (canReadDS && !taskContext.isDisconnected());
		m_userLocale = taskContext.getBrowserLocale().getLocale();
		m_authBroker = taskContext.getAuthenticationBroker();
		
        //Only fetch data from the NDS objects when canReadDS is set and the task is connected
        if(m_isConnected) {
		    m_treeOE = (ObjectEntry) m_authBroker.getAPIObject("NDSNamespace");
		    m_ndsNS = (NDSNamespace) m_treeOE.getNamespace();
		    
    		m_userOE = m_ndsNS.getAuthenticatedIdentity(m_treeOE);
    		// A null authenticated identity leaves m_rootOE null, which skips the default server
    		// lookup entirely.
    		m_rootOE = ((null == m_userOE) ? null : m_userOE.getRoot());
            
            //Read properties for default server properties
            if(null != m_ndsNS && null != m_rootOE) {
	            // This cast assumes the namespace behind the tree entry is the jclient
	            // implementation; any other NDSNamespace type throws ClassCastException here.
	            NDSNamespaceImpl ndsNSI = (NDSNamespaceImpl) m_ndsNS;
	    		m_defaultServerDN = ndsNSI.getDefaultServerDN(m_rootOE);
	    		m_defaultServerIPA = ndsNSI.getDefaultIpAddress(m_rootOE);
			    // The server entry and portal port are read only when a default server DN came
			    // back non-empty.
			    if(ServiceManagerUtil.hasString(m_defaultServerDN)) {
			    	m_defaultServerOE = ServiceManagerDSUtil.getOEFromDN(m_ndsNS, m_defaultServerDN);
			    	String serverPortalURL = ServiceManagerDSUtil.readServerNetworkAddressURL(m_ndsNS, m_defaultServerOE, "https://", "/portal");
			    	// Only an empty https result falls back to http; a null result skips the retry
			    	// and goes straight to the port parse.
			    	if(null != serverPortalURL && 0 == serverPortalURL.length()) {
			    		serverPortalURL = ServiceManagerDSUtil.readServerNetworkAddressURL(m_ndsNS, m_defaultServerOE, "http://", "/portal");			    		
			    	}
			    	m_defaultServerIPAPort = ServiceManagerEMBoxAccess.parsePortalAddrForPort(serverPortalURL);
			    }
			}
        }
        // The three default server strings are never null after construction, even when
        // disconnected, so callers can use them without null checks.
        if(null == m_defaultServerIPA) {
        	m_defaultServerIPA = "";
        }
        if(null == m_defaultServerIPAPort) {
        	m_defaultServerIPAPort = "";
        }
        
        if(null == m_defaultServerDN) {
        	m_defaultServerDN = "";
        }
        
		//Pass the hidden tags from the HTTP request along into the request properties:
		//RepairMode - "true" or "false", GOSObjectDN & GOSObjectID
    	//GOSPartitionDN & GOSPartitionID, GOSServerDN & GOSServerID
		m_repairMode = passAlongIfExists("ServiceManager_Hidden_RepairMode");
		passAlongIfExists("ServiceManager_Hidden_GOSObjectDN");
		passAlongIfExists("ServiceManager_Hidden_GOSObjectID");
		passAlongIfExists("ServiceManager_Hidden_GOSPartitionDN");
		passAlongIfExists("ServiceManager_Hidden_GOSPartitionID");
		passAlongIfExists("ServiceManager_Hidden_GOSServerDN");
		passAlongIfExists("ServiceManager_Hidden_GOSServerID");
	}
}
