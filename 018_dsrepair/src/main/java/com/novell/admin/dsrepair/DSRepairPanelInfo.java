package com.novell.admin.dsrepair;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * The DSRepairPanelInfo class is used to store the data members
 * used in all DSRepair panels.
 */
public class DSRepairPanelInfo
{

	//  CLASS VARIABLES

	/** The authentication broker of the task context */
	public AuthenticationBroker m_authBroker;
	/** True if the user is connected to eDirectory */
	public boolean m_isConnected;
	/** The HTTP request as received in a WebToolkit task */
	public HttpServletRequest m_httpRequest;
	/** The locale of the user's browser */
	public Locale 			m_userLocale;
	/** The NDS namespace of the user's current workspace */
	public NDSNamespace 	m_ndsNS;
	/** Object entry for the default server */
	public ObjectEntry 		m_defaultServerOE;
	/** Object entry for the root of the authenticated user's tree */
	public ObjectEntry 		m_rootOE;
	/** Object entry returned by the authentication broker for the NDS namespace */
	public ObjectEntry 		m_treeOE;
	/** Object entry for the currently authenticated user */
	public ObjectEntry 		m_userOE;
	/** Information from eMFrame's configuration properties */
	public Properties 		m_providerProperties;
	/** Information received in the request from the previous panel */
	public Properties 		m_requestProperties;
	/** The repair mode being used */
	public String 			m_repairMode;
	/** DN of the default server */
	public String 			m_defaultServerDN;
	/** IP address of the default server */
	public String 			m_defaultServerIPA;
	/** The TaskContext object passed into the trigger method for the currently executing task */
	public TaskContext 		m_taskContext;

	//  CONSTRUCTORS

	/**
	 * Constructor for the DSRepairPanelInfo object.
	 * @param request only used to pass to initializeDataMembers method
	 * @param taskContext only used to pass to initializeDataMembers method
	 * @param requestProperties only used to pass to initializeDataMembers method
	 * @param providerProperties only used to pass to initializeDataMembers method
	 * @param checkForConnected only used to pass to initializeDataMembers method
	 * @throws SPIException
	 */
	public DSRepairPanelInfo(HttpServletRequest   request,
							 TaskContext          taskContext,
							 Properties           requestProperties,
							 Properties           providerProperties,
							 boolean              checkForConnected) throws SPIException {
		// Runs first because the embedded management box call below receives this object and may
		// read the fields set here. A null taskContext fails inside it with a NullPointerException
		// before any field is set.
		initializeDataMembers(request, taskContext, requestProperties, providerProperties, checkForConnected);

		// Record the HTTP port for embedded management box access.
		DSRepairEMBoxAccess.setHttpPort(this);
	}

	/**
	 * Adds the specified object entry to the task context's list
	 * of former locations.
	 * @param obEntry the eDir object to add to the history table
	 */
	public void addHistory(ObjectEntry obEntry) {
		if (null != m_taskContext) {
			m_taskContext.addToHistory(obEntry);
		}
	}

	/**
	 * Adds the object whose DN matches the specified DN to
	 * the task context's list of former locations.
	 * If the object is a partition, adds it to the
	 * 'partitions' list as well.
	 * @param dn the tree path to the object
	 */
	public void addHistory(String dn) {
		if (null != this.m_taskContext) {
			ObjectEntry obEntry = null;
			try {
				// Any failure to resolve the DN, including errors, is swallowed, and the call then
				// records nothing. A bad DN leaves the history unchanged and no error is reported.
				obEntry = DSRepairDSUtil.getOEFromDN(this.m_ndsNS, dn);
			} catch (Throwable t) {
			}
			if (null != obEntry) {
				this.m_taskContext.addToHistory(obEntry);
				if (ObjectFlags.isPartition(obEntry.getObjectFlags())) {
					// Partitions are recorded twice: as an entry, and under the "[partitions]" key
					// with the DN text passed in.
					this.m_taskContext.addToHistory("[partitions]", dn);
				}
			}
		}
	}

	/**
	 * Stores a key value pair in the task context's history.
	 * @param key some string that will be the key of the key-value pair.
	 * @param value some string that will be the value of the key-value pair
	 */
	public void addHistory(String key, String value) {
		if (null != this.m_taskContext) {
			this.m_taskContext.addToHistory(key, value);
		}
	}

	/**
	 * Builds a DSRepairPanelInfo object for the specified workflow passing true for the checkForConnected flag.
	 * @param taskContext the TaskContext object passed into the trigger method of the currently executing WebToolkit task.
	 * @param requestProperties the Properties object passed into the trigger method of the currently executing WebToolkit task.
	 * @return the built DSRepairPanelInfo object
	 * @throws SPIException
	 */
	public static DSRepairPanelInfo buildPanelInfo(TaskContext taskContext,
												   Properties  requestProperties)
	throws SPIException
	{
		return buildPanelInfo(taskContext, requestProperties, true);
	}

	/**
	 * Builds a DSRepairPanelInfo object for the specified workflow with either true
	 * or false for the checkForConnected flag.
	 * Pass false so the user name, tree name, default server name, etc. are not retrieved.
	 * @param taskContext the TaskContext object passed into the trigger method for the currently executing WebToolkit task.
	 * @param requestProperties the Properties object passed into the trigger method for the currently executing WebToolkit task.
	 * @param checkForConnected true if the you want to check whether the user is connected to the tree.
	 * @return the built DSRepairPanelInfo object
	 * @throws SPIException
	 */
	public static DSRepairPanelInfo buildPanelInfo(TaskContext taskContext,
													   Properties  requestProperties,
													   boolean checkForConnected)
											 throws SPIException {
			HttpServletRequest   request			= taskContext.getHttpServletRequest();
			Properties providerProperties			= taskContext.geteMFrameConfigProperties();
			return new DSRepairPanelInfo(request, taskContext, requestProperties, providerProperties,
										 checkForConnected);
	}

	/**
	 * Returns true if the checkbox whose name and value is as specified is checked.
	 * @param cbName name and value of the checkbox
	 * @return true if the checkbox whose name and value is as specified is checked, otherwise false.
	 */
	public boolean cbChecked(String cbName) {
		// An empty name never counts as checked, because the box is recognised by posting its own
		// name as its value.
		boolean result = ((null != m_httpRequest) && DSRepairUtil.hasString(cbName));

		if (result) {
			String value = m_httpRequest.getParameter(cbName);

			// Matching ignores case. For example, the name "Fix" with a posted value "FIX" counts
			// as checked, while a missing or empty value does not.
			result = ((DSRepairUtil.hasString(value)) && (value.equalsIgnoreCase(cbName)));
		}

		return result;
	}

	/**
	 * Clears the advanced mode I agree check box.
	 */
	public void clearAdvancedIAgree() {
		Hashtable sessionCache = DSRepairPanelInfo.getSessionCache(this);

		if (null == sessionCache) {
			return;
		}
		sessionCache.remove("DSRepair.Advanced.I.Agree");
		return;
	}

	/**
	 * Clears an error -- that is, sets the request properties to indicate that there is no error.
	 */
	public void clearError() {
		if (null != m_requestProperties) {
			m_requestProperties.put("DSRepair.Error.Status"	  , "NoError"	  );
			m_requestProperties.put("DSRepair.Error.ErrorMsgID", ""			  );
		}
	}

	/**
	 * Sets the properties of the specified task so the
	 * current workflow will close.
	 * @param taskToClose the task to close
	 */
	public void closeTask(Task taskToClose) {
		// The task is flagged complete before the properties check, so a null task throws before
		// the frame level is touched.
		taskToClose.taskCompleteFlag		  = true;
		if (null != m_requestProperties) {
			m_requestProperties.put("Task.frameLevel", "1");
		}
	}

	/**
	 * Builds the request properties to take the user to the GOS page and returns
	 * the PageID of the GOS page "DSRepair.DSRepairGenericObjectSelect".
	 * The "GOS Can Finish" flag is taken from the hidden field
	 * DSRepair_Hidden_GOSCanFinish of the request.
	 * @param gosType the object to be selected in the GOS panel.
	 * @return the PageID ("DSRepair.DSRepairGenericObjectSelect")
	 */
	public String doGOS(String gosType) {
		// Despite its name, this flag is the "can finish" value: false when there is no request,
		// and true only when the hidden field equals "true", ignoring case.
		boolean isErrorSet = ((null != m_httpRequest));

		if (isErrorSet) {
			String hidden = m_httpRequest.getParameter("DSRepair_Hidden_GOSCanFinish");

			isErrorSet = ((null != hidden) && (hidden.equalsIgnoreCase("true")));
		}

		return doGOS(gosType, isErrorSet);
	}

	/**
	 * Similar to doGOS(String gosType), but sets the "GOS Can Finish" property to the value of canFinish.
	 * @param gosType type of object to search for
	 * @param canFinish whether the user can finish the GOS operation
	 * @return the PageID ("DSRepair.DSRepairGenericObjectSelect")
	 * @see #doGOS(String gosType)
	 */
	public String doGOS(String gosType, boolean canFinish) {
		return doGOS(gosType, null, canFinish);
	}

	/**
	 * Similar to doGOS(String gosType), but also sets the GOS page header.
	 * @param gosType type of object to search for.
	 * @param header explanatory text for the GOS page header.
	 * @return the page to display next (i.e., the GOS page).
	 */
	public String doGOS(String gosType, String header) {
		boolean canFinish = ((null != m_httpRequest));

		if (canFinish) {
			String hidden = m_httpRequest.getParameter("DSRepair_Hidden_GOSCanFinish");

			canFinish = ((null != hidden) && (hidden.equalsIgnoreCase("true")));
		}
		return doGOS(gosType, header, canFinish);
	}

	/**
	 * Similar to {@link #doGOS(String)}, but allows the caller to
	 * specify the header and whether "Finish" is allowed.
	 * @param gosType type of object to search for.
	 * @param header explanatory text for the GOS page header; not set if null.
	 * @param canFinish whether "Finish" is legal.
	 * @return the page to display next (i.e., the GOS page).
	 */
	public String doGOS(String gosType, String header, boolean canFinish) {
		if (null != m_requestProperties) {
			// The flag is written as the text "true" or "false" because the properties carry
			// strings to the next page. The page ID is returned even when there are no properties
			// to write to.
			m_requestProperties.put("DSRepair_GOSCanFinish", ((canFinish) ? "true" : "false"));
			m_requestProperties.put("DSRepair_GOSObject"	, gosType							);
			if (null != header) {
				// A null header leaves any header already stored in place rather than clearing it.
				m_requestProperties.put("DSRepair_GOSHeader", header);
			}
		}
		return "DSRepair.DSRepairGenericObjectSelect";
	}

	/**
	 * Returns true if the error properties were set.
	 * @return true if an error has been set.
	 */
	public boolean errorSet() {
		if (null == m_requestProperties) {
			return false;
		}

		String status = (String)m_requestProperties.get("DSRepair.Error.Status");

		// Only the exact status "Error", ignoring case, counts. Both "NoError" from clearError and
		// a missing status read as no error.
		return ((DSRepairUtil.hasString(status)) && (status.equalsIgnoreCase("Error")));
	}

	/**
	 * Returns true if the task is being closed.
	 * @param action the action name.
	 * @param dummy the dummy flag.
	 * @param headerTask the Task object.
	 * @return true if the task is being closed, otherwise false.
	 */
	public boolean isTaskClosing(String action, String dummy, Task headerTask) {
		// headerTask is not consulted. Closing is detected purely by a "merge" action carrying the
		// "*Dummy*" flag, both compared ignoring case, and a null for either means not closing.
		boolean isClosed = ((null != action) && (null != dummy));

		// Check that the merge command is being called
		//    with the dummy flag set.
		if (isClosed) {
			isClosed = ((action.equalsIgnoreCase("merge")) && (dummy.equalsIgnoreCase("*Dummy*")));
		}
		return isClosed;
	}

	/**
	 * Returns the session cache hashtable for the specified
	 * WebToolkit panel info object.
	 * @param panelInfo DSRepairPanelInfo object that represents the panel info for the currently opened task.
	 * @return the session cache hashtable.
	 */
	public static Hashtable getSessionCache(DSRepairPanelInfo panelInfo) {
		Hashtable sessionCache = null;

		if (  (null != panelInfo)
			&&(null != panelInfo.m_taskContext)) {
			sessionCache = panelInfo.m_taskContext.getSessionCache();
		}
		return sessionCache;
	}

	/**
	 * Passes along the specified parameter from the request and returns its value.
	 * @param parmName parameter whose value will be sought in the HTTP request.
	 * @return the parmName's value in the request.
	 */
	public String passAlong(String parmName) {
		return (passAlong(parmName, parmName));
	}

	/**
	 * Passes along the specified old parameter from the request and returns its value
	 * by storing the value to the specified new parameter.
	 * @param oldName  old parameter whose value will be sought in the HTTP request.
	 * @param newName new parameter whose value is to be stored
	 * @return the oldName's value in the request.
	 */
	public String passAlong(String oldName, String newName) {
		String value = null;

		if (  (null != m_httpRequest)
			&&(null != m_requestProperties)) {
			value = m_httpRequest.getParameter(oldName);
			if (null == value) {
				// An absent parameter is forwarded as an empty string, so the new key is always
				// set, which differs from passAlongIfExists. The method returns null only when
				// there is no request or no properties.
				value = "";
			}
			m_requestProperties.put(newName, value);
		}
		return value;
	}

	/**
	 * Passes along the specified parameter from the request
	 * if it's not empty and returns its value; if it's empty it doesn't add it to the request properties.
	 * @param parmName parameter whose value will be sought in the HTTP request.
	 * @return the parmName's value in the request.
	 */
	public String passAlongIfExists(String parmName) {
		return (passAlongIfExists(parmName, parmName));
	}

	/**
	 * Passes along old parameter name you pass in if its value in the HTTP request is not empty and returns
	 * its value by storing the value to the request properties under the new name you pass in.
	 * If it's empty the method does not store it to the request properties under the new name.
	 * @param oldName  old parameter whose value will be sought in the HTTP request.
	 * @param newName new parameter whose value is to be stored if not empty.
	 * @return the oldName's value in the request.
	 */
	public String passAlongIfExists(String oldName, String newName) {
		String value = null;

		if (  (null != m_httpRequest)
			&&(null != m_requestProperties)) {
			value = m_httpRequest.getParameter(oldName);
			if (DSRepairUtil.hasString(value)) {
				m_requestProperties.put(newName, value);
			}
		}
		// The raw request value is returned even when it was blank and not stored, so callers may
		// get null or whitespace back.
		return value;
	}

	/**
	 * Sets the advanced mode variable and clears the I Agree variable.
	 * @param active set this to true if advanced mode is to be set to active.
	 */
	public void setAdvancedStates(boolean active) {
		setAdvancedStates(active, false);
	}

	/**
	 * Sets the advanced mode variables, allowing the caller
	 * to set the I Agree variable as well
	 * @param advanced set this to true if advanced mode is
	 *        desired, set false for simple mode.
	 * @param iAgree value of the I Agree variable.
	 */
	public void setAdvancedStates(boolean advanced, boolean iAgree) {
		Hashtable sessionCache = DSRepairPanelInfo.getSessionCache(this);

		if (null == sessionCache) {
			return;
		}
		// Both flags are written together, so choosing a mode through this method always resets or
		// sets the agreement state at the same time. Without a session cache nothing is stored.
		sessionCache.put("DSRepair.Advanced"        , new Boolean(advanced));
		sessionCache.put("DSRepair.Advanced.I.Agree", new Boolean(iAgree));
		return;
	}

	/**
	 * Sets an error without any strings to parameterize the actual error message.
	 * @param errorMsgID ID for the string whose value is set to the error message
	 */
	public void setError(String errorMsgID) {
		setError(errorMsgID, (String[])null);
	}

	/**
	 * Sets an error with one string to parameterize the actual error message.
	 * @param errorMsgID ID for the string whose value is set to the error message.
	 * @param errorPatch the first parameter to update a parameterized error message.
	 */
	public void setError(String errorMsgID, String errorPatch) {
		setError(errorMsgID, new String[] {errorPatch});
	}

	/**
	 * Sets an error with any number of strings to parameterize the error.
	 * errorPatches can be null.
	 * @param errorMsgID ID for the string whose value is set to the error message.
	 * @param errorPatches the parameters to update a parameterized error message.
	 */
	public void setError(String   errorMsgID,
						 String[] errorPatches) {
		// If the error is empty, just clear any existing error
		if (!DSRepairUtil.hasString(errorMsgID)) {
			// A null or empty message ID clears the error instead of setting one, so setError can
			// never record an error without a message ID.
			clearError();
			return;
		}

		if (null != m_requestProperties) {
			// A null patch array counts as zero patches. The count is stored so the reader knows
			// how many indexed Patch keys to expect. For example, two patches give Patches "2",
			// Patch.0 and Patch.1.
			int patchCount = (null == errorPatches) ? 0 : errorPatches.length;

			m_requestProperties.put("DSRepair.Error.ErrorMsgID", errorMsgID);
			m_requestProperties.put("DSRepair.Error.Status"	   , "Error"   );
			m_requestProperties.put("DSRepair.Error.Patches"   , (new Integer(patchCount)).toString());
			for (int i = 0; i < patchCount; i++) {
				String patch = errorPatches[i];

				if (null == patch) {
					// A null patch is stored as an empty string because Properties rejects null
					// values.
					patch = "";
				}
				// Patches from an earlier, longer error are not removed, and only keys below the
				// new count apply.
				m_requestProperties.put(("DSRepair.Error.Patch." + (new Integer(i)).toString()), patch);
			}
		}
		return;
	}

	/**
	 * Sets a general error in the request properties and the error message in the task context.
	 * @param panelRequestProperties the Properties object passed into the trigger method of the currently executing WebToolkit task.
	 * @param throwable the Throwable object to use to set the error message.
	 * @param taskContext the TaskContext object to use to set the error message.
	 */
	public static void setGenErrException(Properties  panelRequestProperties,
										  Throwable   throwable,
										  TaskContext taskContext) {
		
		// This writes to the given Properties without a null check, so the caller must supply
		// them. It uses the "error" key, not the DSRepair.Error keys that errorSet reads.
		panelRequestProperties.put("error", "dev.GenErr");
		eMFrameUtils.setErrorMessage(throwable, taskContext);
	}

	/**
	 * Overwrites the value of a parameter in the servlet request.
	 * @param name name of the parameter whose value is to be overwritten.
	 * @param newVal new value that parameter name is set to in the HTTP request.
	 */
	public void writeServletRequest(String name, String newVal) {
		if (null != m_httpRequest) {
			((I18NServletRequest)m_httpRequest).setParameter(name, newVal);
		}
	}

	/**
	 * Initializes the data members of this class
	 * @param request the HttpServletRequest object passed into the trigger method of the currently executing WebToolkit task.
	 * @param taskContext the TaskContext object passed into the trigger method of the currently executing WebToolkit task.
	 * @param requestProperties the Properties object passed into the trigger method of the currently executing WebToolkit task.
	 * @param providerProperties the eMFrame configuration properties.
	 * @param checkForConnected true if the you want to check whether the user is connected to the tree.
	 * @throws SPIException
	 */
	private void initializeDataMembers(HttpServletRequest   request,
									   TaskContext          taskContext,
									   Properties           requestProperties,
									   Properties           providerProperties,
									   boolean              checkForConnected)
											   throws SPIException
	{
		// The request and properties are kept by reference, not copied, so every put made through
		// this object shows up in the caller's Properties and in what is passed to the next panel.
		m_httpRequest	  = request;
		m_taskContext	  = taskContext;
		m_requestProperties = requestProperties;
		m_providerProperties= providerProperties;

		// Only treat the user as connected if the caller asked for it
		// and the task context is not disconnected.
		m_isConnected = ((checkForConnected) && (!m_taskContext.isDisconnected()));
		// The locale and the authentication broker are read even when checkForConnected is false,
		// so a null task context fails here whatever the flag.
		m_userLocale = m_taskContext.getBrowserLocale().getLocale();
		m_authBroker = m_taskContext.getAuthenticationBroker();

		if (m_isConnected) {
			// Only a connected context reaches this block. Every namespace-derived field (tree,
			// namespace, user, root and the default server entries) stays null when the user is
			// not connected.
			m_treeOE = (ObjectEntry)m_authBroker.getAPIObject("NDSNamespace");
			m_ndsNS  = (NDSNamespace)m_treeOE.getNamespace();
			m_userOE = m_ndsNS.getAuthenticatedIdentity(m_treeOE);
			// A missing authenticated identity leaves the root null, which in turn skips the
			// default server lookup below.
			m_rootOE = (null == m_userOE) ? null : m_userOE.getRoot();
			if (  (null != m_ndsNS)
				&&(null != m_rootOE)) {
				NDSNamespaceImpl ndsNS = (NDSNamespaceImpl)m_ndsNS;

				// Both default server values depend on the root entry, so they stay null here
				// unless a user is authenticated. The null checks after this block turn them into
				// empty strings.
				m_defaultServerDN   = ((NDSNamespaceImpl)m_ndsNS).getDefaultServerDN(m_rootOE);
				m_defaultServerIPA= ndsNS.getDefaultIpAddress(m_rootOE);
				if (DSRepairUtil.hasString(m_defaultServerDN)) {
					// The default server entry is looked up only when a server DN came back, so
					// m_defaultServerOE can be null even for a connected user.
					m_defaultServerOE = DSRepairDSUtil.getOEFromDN(m_ndsNS, m_defaultServerDN);
				}
			}
		}

		// Don't allow the default server strings to be null to prevent a null pointer exception
		if (null == m_defaultServerIPA) {
			m_defaultServerIPA = "";
		}
		if (null == m_defaultServerDN) {
			m_defaultServerDN = "";
		}
		// This runs after the request properties are stored, because passAlongIfExists writes into
		// them. A blank or absent repair mode leaves m_repairMode as it came from the request:
		// null if absent, the blank value if present but blank.
		m_repairMode = passAlongIfExists("DSRepair_Hidden_RepairMode");
		// Each hidden GOS field is copied forward only when it holds text, so an earlier value
		// already in the request properties is not overwritten by an empty one.
		passAlongIfExists("DSRepair_Hidden_GOSObjectDN");
		passAlongIfExists("DSRepair_Hidden_GOSObjectID");
		passAlongIfExists("DSRepair_Hidden_GOSPartitionDN");
		passAlongIfExists("DSRepair_Hidden_GOSPartitionID");
		passAlongIfExists("DSRepair_Hidden_GOSServerDN");
		passAlongIfExists("DSRepair_Hidden_GOSServerID");
		return;
	}

}
