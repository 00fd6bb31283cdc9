package com.novell.admin.rwiz;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Per-request state shared by the replica wizard panels: the request, the task context, the
 * property sets and, when connected, the directory entries resolved for the tree, the user and the
 * chosen server.
 */
public class RWizPanelInfo 
{
	/**
	 * The BaseGadgetInstance associated with the panels.
	 */
	public BaseGadgetInstance m_baseGadgetInstance;

	/**
	 * The HTTPServletRequest object associated with the task of generating the panels.
	 */
	public HttpServletRequest m_httpRequest;

	/**
	 * The TaskContext object for the task associated with the panels.
	 */
	public TaskContext m_taskContext;

	/**
	 * The request properties of the task.
	 */
	public Properties m_requestProperties;

	/**
	 * The eMFrame configuration properties.
	 */
	public Properties m_providerProperties;

	/**
	 * The AuthenticationBroker object for the task associated with the panels.
	 */
	public AuthenticationBroker m_authBroker;

	/**
	 * If true, the panels are working with a live connection.
	 */
	public boolean m_isConnected;

	/**
	 * These are the ObjectEntries and other info cached by the panels.
	 */
	public ObjectEntry m_treeOE;
	/**
	 * The fields from here through m_serverName stay null unless m_isConnected was true at
	 * construction.
	 */
	public String      m_treeDN;
	public NDSNamespace m_ndsNS;
	public ObjectEntry  m_rootOE;
	public ObjectEntry  m_userOE;
	public NSObject     m_serverNSO;
	public ObjectEntry  m_serverOE;
	public String       m_serverName;

	/**
	 * Vector of RequestItem objects for items being set for the next HTTP request.
	 */
	public Vector       m_requestItems;

	// For convenience, this constructor calls initializeDataMembers ().
	public RWizPanelInfo (BaseGadgetInstance baseGad,
						  HttpServletRequest httpRequest,
						  TaskContext taskContext,
						  Properties    requestProps,
						  Properties    providerProps,
						  boolean suppressConnect)
	throws SPIException
	{
		// Any SPIException from the connected setup propagates out of the constructor, so no
		// partly built instance reaches the caller.
		this.initializeDataMembers (baseGad, httpRequest, taskContext,
									requestProps, providerProps, suppressConnect);

	}

	// If there is a task context, call taskContext.addToHistory () to publish the
	// given entry for the help panes to look up.
	public void addHistory (ObjectEntry oe)
	{
		if (null != m_taskContext) {
			m_taskContext.addToHistory (oe);
		}
		return;
	}

	// If there is a task context, call taskContext.addToHistory () to publish the entry
	// for the help panes to look up.
	public void addHistory (String description,
							String entryName)
	{
		if (null != m_taskContext) {
			m_taskContext.addToHistory (description, entryName);
		}
		return;
	}

	// Given some strings, save them in m_requestItems to be used by a subsequent call
	// to flushRequests ().
	public void addRequest (String tag,
							String value)
	{
		// An empty tag or a null value is dropped silently, so flushRequests never writes a null
		// into the Properties table, which would throw.
		if (RWizUtil.hasString (tag) && (null != value)) {
			m_requestItems.addElement (new RequestItem (tag, value));
		}
		return;
	}

	// This function is intended to be called by the response task associated with a panel
	// of the replica wizard.  It abstracts the basic housekeeping functions needed to talk
	// to the DS and presents the panel methods with an object that allows them to query the
	// directory without any additional setup.
	public static RWizPanelInfo buildPanelInfo (BaseGadgetInstance baseGad,
											  	TaskContext taskContext,
											  	Properties requestProps)
	throws SPIException
	{
		// The true argument reaches m_isConnected, so this overload opens the directory lookups
		// whenever the task context is not disconnected.
		return buildPanelInfo (baseGad, taskContext, requestProps, true);
	}

	// The function should be used instead of buildPanelInfo (BaseGadgetInstance, TaskContext,
	// Properties) when a response panel doesn't involve contact with DS.
	public static RWizPanelInfo buildPanelInfo (BaseGadgetInstance baseGad,
											  	TaskContext taskContext,
											  	Properties requestProps,
											  	boolean suppressConnect)
	throws SPIException
	{
		RWizPanelInfo context = null;

		// taskContext must be non-null here; the null checks elsewhere in this class only cover
		// instances built some other way.
		I18NServletRequest httpRequest = taskContext.getHttpServletRequest ();
		Properties      providerProps = taskContext.geteMFrameConfigProperties ();
		context = new RWizPanelInfo (baseGad, httpRequest, taskContext,
									 requestProps, providerProps, suppressConnect);
		return context;
	}

	// Turn off the RWiz.Error.Status property so subsequent wizard pages don't see an error.
	public void clearError ()
	{
		if (null != m_requestProperties) {
			m_requestProperties.put ("RWiz.Error.Status", "NoError");
			// The message ID is reset to an empty string rather than removed, so later readers
			// still find the key present.
			m_requestProperties.put ("RWiz.Error.ErrorMsgID", "");
		}
		return;
	}

	// Turn off all of the replica wizard pages persistent info and pass the cleared
	// fields on to the next panel.
	public void clearPanelInfo ()
	{
		// Only ServerName and ServerDN are used across panels.

		m_serverName = null;
		// m_serverOE is not written out by storePanelInfo; only the server name travels to the
		// next panel.
		m_serverOE   = null;

		// Send the now-nulled fields out to the new panel.

		storePanelInfo ();
		return;
	}

	// Mark the task complete and set the Task.frameLevel property to 1.
	public void closeTask (Task ourTask)
	{
		ourTask.taskCompleteFlag = true;
		if (null != m_requestProperties) {
			// Stored as the string "1" because request properties are passed on as text.
			m_requestProperties.put ("Task.frameLevel", "1");
		}
		return;
	}

	// Returning Dummy as the next frame shuts off the snapin, so check for it.
	public boolean isTaskClosing (String mergeKey,
							  String nextFrameName,
							  Task ourTask)
	{
		boolean taskClosing = false;

		if ((null != mergeKey) && (null != nextFrameName)) {
			// Both checks ignore case, so "MERGE" with "*dummy*" also counts as closing; a null
			// key or frame name never does.
			taskClosing =    mergeKey.equalsIgnoreCase     ("merge")
						  && nextFrameName.equalsIgnoreCase("*Dummy*");
		}
		return taskClosing;
	}

	// Check to see if someone has set the error flag.
	public boolean errorSet ()
	{
		boolean errorSet = false;

		if (null != m_requestProperties) {
			// The cast assumes only strings are stored under this key, which setError and
			// clearError keep.
			String errorStatus = (String) m_requestProperties.get ("RWiz.Error.Status");
			if (RWizUtil.hasString (errorStatus)) {
				errorSet = errorStatus.equalsIgnoreCase ("Error");
			}
		}
		return errorSet;
	}

	// This should be the last method called.  This goes through m_requestItems and copies them
	// to m_requestProperties so that the snapin infrastructure can do its requesty thing.
	public void flushRequests ()
	{
		if (null != m_requestProperties) {
			// The size is read once, so items added while looping are not copied;
			// removeAllElements below would still discard them.
			for (int ii = 0, limit = m_requestItems.size (); ii < limit; ii += 1) {
				RequestItem item = (RequestItem) m_requestItems.elementAt (ii);
				m_requestProperties.put (item.m_tag, item.m_value);
			}
		}
		// The queue is cleared even when there are no request properties, so queued items are lost
		// rather than carried to a later flush.
		m_requestItems.removeAllElements ();
		return;
	}

	// Retrieve an HTML form parameter using the three-argument version below, buffer it using
	// outRequest, and return it.
	public String getRequest (String inRequest,
							  String outRequest)
	{
		return getRequest (inRequest, outRequest, null);
	}

	/**
	 * With no HTTP request the default is returned and queued; with one, a missing parameter
	 * yields null, nothing is queued and the caller gets an empty string.
	 */
	public String getRequest (String inRequest,
							  String outRequest,
							  String dflt)
	{
		String request = dflt;

		if (RWizUtil.hasString (inRequest)) {
			// The default is used only when there is no HTTP request, never when the parameter
			// itself is absent.
			request = (null != m_httpRequest) ? m_httpRequest.getParameter (inRequest) : dflt;
			addRequest (outRequest, request);
		}
		return (null != request) ? request : "";
	}

	/**
	 * This returns the session cache used by the filter pages.
	 */
	public Hashtable getSessionCache ()
	{
		return (null == m_taskContext) ? null : m_taskContext.getSessionCache ();
	}

	// A lot of java response tasks pass a value from one request item to another.  This method
	// abstracts that function.
	public void passAlong (String requestItemName)
	{
		this.passAlong (requestItemName, requestItemName);
		return;
	}

	public void passAlong (String inRequest,
						   String outRequest)
	{
		if ((null != m_httpRequest) && (null != m_requestProperties)) {
			String requestValue = m_httpRequest.getParameter (inRequest);
			// A missing parameter is written as an empty string, so the output key always exists
			// after this call when both objects are present.
			m_requestProperties.put (outRequest, (null != requestValue) ? requestValue : "");
		}
		return;
	}

	// Set the error status and message and dump parameters needed to put the error up on a
	// jsp guideline page.
	public void setError (String errorID)
	{
		setError (errorID, (String []) null);
	}

	public void setError (String errorID,
						  String arg)
	{
		// One argument, even a null one, gives a patch count of 1; the null is written as an empty
		// string below.
		setError (errorID, new String[] { arg } );
		return;
	}

	public void setError (String errorID,
						  String [] argv)
	{
		// An empty or null error ID clears the error rather than setting it.
		if (RWizUtil.hasString (errorID)) {
			if (null != m_requestProperties) {
				int argc = (null == argv) ? 0 : argv.length;
				m_requestProperties.put ("RWiz.Error.ErrorMsgID", errorID);
				m_requestProperties.put ("RWiz.Error.Status", "Error");
				// Patches are numbered from zero, so with two arguments this writes Patches "2",
				// Patch.0 and Patch.1.
				m_requestProperties.put ("RWiz.Error.Patches", new Integer (argc).toString ());
				for (int ii = 0; ii < argc; ii += 1) {
					String arg = argv[ii];
					if (null == arg) {
						arg = "";
					}
					m_requestProperties.put ("RWiz.Error.Patch." +
											 				new Integer (ii).toString (),
										 arg);
				}
			}
		} else {
			clearError ();
		}
		return;
	}

	/**
	 * Static so it can report a failure before any RWizPanelInfo exists; requestProperties must be
	 * non-null.
	 */
	public static void setGenErrException (TaskContext taskContext,
									   	   Properties requestProperties,
									   	   Throwable argException)
	{
		requestProperties.put ("error", "dev.GenErr");
		eMFrameUtils.setErrorMessage (argException, taskContext);
		return;
	}

	// Use this method to save/update any fields and pass them to the next panel.
	public void storePanelInfo ()
	{
		if (null != m_requestProperties) {
			m_requestProperties.put ("RWiz_ServerName",
									 (null != m_serverName) ? m_serverName : "");
		}
	}

	// Replace the value in the given http parameter in the request's parameter hash table.
	public void writeServletRequest (String parmName,
									 String parmValue)
	{
		// The cast assumes the request was built by buildPanelInfo from an I18NServletRequest;
		// another request type throws ClassCastException.
		if (null != m_httpRequest) {
			((I18NServletRequest) m_httpRequest).setParameter (parmName, parmValue);
		}
		return;
	}

	// Look up the entry for the given DN; returns null unless it exists and is of the given class.
	public ObjectEntry getTypedOEFromDN (String dn, String className)
	{
		ObjectEntry oe = null;

		// Any failure, including a null namespace when disconnected or a missing entry, turns into
		// a null result.
		try {
			Object ns = null;
			if (RWizUtil.hasString (dn)) {
				oe = m_ndsNS.getObjectEntry (m_rootOE, dn);
				// The final true is passed through to DirUtils.isOfType unchanged.
				if (! DirUtils.isOfType (oe.getObjectType (), className, true)) {
					oe = null;
				}
			}
		} catch (Throwable ignoreThis) {
			oe = null;
		}
		return oe;
	}

	// The constructor calls here to set up the stuff described in the data member comments.
	private void initializeDataMembers (BaseGadgetInstance baseGad,
									    HttpServletRequest httpRequest,
									    TaskContext taskContext,
									    Properties requestProps,
									    Properties providerProps,
									    boolean suppressConnect) 
    throws SPIException
	{
		this.m_baseGadgetInstance = baseGad;
		this.m_httpRequest        = httpRequest;
		this.m_taskContext        = taskContext;
		this.m_requestProperties  = requestProps;
		this.m_providerProperties = providerProps;

		// Connection is attempted only when suppressConnect is true, so the flag acts as a
		// "connect" request despite its name.
		this.m_isConnected = suppressConnect && ! taskContext.isDisconnected ();
		this.m_requestItems = new Vector ();

		// Connected path:  Get the authentication broker for the login and extract the
		// Namespace and ObjectEntry stuff from it.

		this.m_authBroker = taskContext.getAuthenticationBroker ();
		if (this.m_isConnected) {
			// Everything below depends on the authentication broker holding an NDSNamespace entry;
			// a failed cast or null throws out of the constructor.
			this.m_treeOE = (ObjectEntry) m_authBroker.getAPIObject ("NDSNamespace");
			this.m_treeDN = m_treeOE.getName ();

			this.m_ndsNS   = (NDSNamespace) this.m_treeOE.getNamespace ();
			this.m_userOE  = this.m_ndsNS.getAuthenticatedIdentity (m_treeOE);
			// Without an authenticated user the root stays null, and getTypedOEFromDN then returns
			// null for every lookup.
			this.m_rootOE  = (null == this.m_userOE) ? null : this.m_userOE.getRoot ();

			// Retrieve stuff we care about from the request.

			this.m_serverName   = httpRequest.getParameter ("RWiz_ServerName");

			// An absent or empty server name leaves m_serverOE null without a directory lookup.
			this.m_serverOE = RWizUtil.hasString (this.m_serverName) ?
							  this.getTypedOEFromDN (this.m_serverName, "NCP Server") : null;
		}
		return;
	}

	////////////////////////////////////////////////////////////////////////////////////////

	// A RequestItem object stores a name (m_tag) and value (m_value) pair that will be sent out
	// with the next HTTP request.  This is a level of indirection for tools that sends requests
	// outside of the usual HTTP request.
	private class RequestItem
	{
		public String m_tag;
		public String m_value;

		public RequestItem (String tag, String value)
		{
			m_tag   = tag;
			m_value = value;
			return;
		}
	}
}
