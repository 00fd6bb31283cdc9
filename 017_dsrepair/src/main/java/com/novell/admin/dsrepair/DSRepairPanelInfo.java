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
 * Per-request state for the repair panels: request, task context, properties, and, when connected,
 * the directory tree, user and default server entries.
 */
public class DSRepairPanelInfo
{
	public AuthenticationBroker m_authBroker;
	public boolean m_isConnected;
	public HttpServletRequest m_httpRequest;
	public Locale m_userLocale;
	public NDSNamespace m_ndsNS;
	public ObjectEntry m_defaultServerOE;
	public ObjectEntry m_rootOE;
	public ObjectEntry m_treeOE;
	public ObjectEntry m_userOE;
	public Properties m_providerProperties;
	public Properties m_requestProperties;
	public String m_repairMode;
	public String m_defaultServerDN;
	public String m_defaultServerIPA;
	public TaskContext m_taskContext;
	
	public DSRepairPanelInfo(
		HttpServletRequest i_httpRequest, 
		TaskContext i_taskContext, 
		Properties i_reqProperties,
		Properties i_provProperties, 
		boolean i_tryToConnect) throws SPIException
	{
		initializeDataMembers(
			i_httpRequest, 
			i_taskContext, 
			i_reqProperties, 
			i_provProperties, 
			i_tryToConnect);
	}
	
	public void addHistory(ObjectEntry i_oe)
	{
		if (null != m_taskContext) {
			m_taskContext.addToHistory(i_oe);
		}
	}
	
	public void addHistory(String i_dn)
	{
		if (null != m_taskContext) {
			ObjectEntry oe = null;
			try {
				oe = DSRepairDSUtil.getOEFromDN(m_ndsNS, i_dn);
			} catch (Throwable thr) {
				oe = null;
			}
			if (null != oe) {
				m_taskContext.addToHistory(oe);
				// Partitions are also put in a separate "[partitions]" history section under their
				// DN.
				if (ObjectFlags.isPartition(oe.getObjectFlags())) {
					m_taskContext.addToHistory(
						"[partitions]", 
						i_dn);
				}
			}
		}
		
	}
	
	public void addHistory(String i_section, String i_helpString)
	{
		if (null != m_taskContext) {
			m_taskContext.addToHistory(i_section, i_helpString);
		}
	}
	
	public static DSRepairPanelInfo buildPanelInfo(
		TaskContext i_tc, 
		Properties i_rqp ) throws SPIException
	{
		// connect to DS by default
		return buildPanelInfo(i_tc, i_rqp, true);
	}

	public static DSRepairPanelInfo buildPanelInfo(
		TaskContext i_tc, 
		Properties i_rqp, 
		boolean i_tryToConnect) throws SPIException
	{
		return new DSRepairPanelInfo(
			i_tc.getHttpServletRequest(),
			i_tc, 
			i_rqp,  
			i_tc.geteMFrameConfigProperties(),
			i_tryToConnect);
	}
	
	/**
	 * The description of this method is to figure out the checkbox was checked 
	 * using the key to check the request.
	 * 
	 * @param i_key -- The specified key to use to get the checkbox's value.
	 * 
	 * @return true if the cb is checked; else false
	 */
	public boolean cbChecked(String i_key)
	{
		// default false; true if cb is checked
		boolean retVal = null != m_httpRequest && DSRepairUtil.hasString(i_key);
		if (retVal) {
			String cb = m_httpRequest.getParameter (i_key);
			retVal = DSRepairUtil.hasString(cb) && cb.equalsIgnoreCase(i_key);
		}
		return retVal;
	}
	
	/**
	 * The description of this method is to clear the advanced option flag.
	 */
	public void clearAdvancedIAgree()
	{
		Hashtable sessionCache = getSessionCache(this);
		if (null == sessionCache) {
			return;
		}
		sessionCache.remove("DSRepair.Advanced.I.Agree");
	}
	
	public void clearError()
	{
		if (null != m_requestProperties) {
			m_requestProperties.put(
				"DSRepair.Error.Status", 
				"NoError");
			m_requestProperties.put(
				"DSRepair.Error.ErrorMsgID", 
				"");
		}
	}
	
	public void closeTask(Task i_task)
	{
		i_task.taskCompleteFlag = true;
		if (null != m_requestProperties) {
			m_requestProperties.put(
				"Task.frameLevel",
				"1");
		}
	}
	
	/**
	 * The description of this method is to set the return properties for a GOS.
	 */
	public String doGOS(String i_templateName)
	{
		boolean canFinish = null != m_httpRequest;
		if (canFinish) {
			String canFinishStr 
				= m_httpRequest.getParameter(
					"DSRepair_Hidden_GOSCanFinish");
			// Only the value "true", ignoring case, allows finishing; a missing parameter or
			// missing request means false.
			canFinish = (null != canFinishStr)
				&& canFinishStr.equalsIgnoreCase("true") ;
		}
		return doGOS(i_templateName, canFinish);	
	}
	
	/**
	 * The description of this method is to set the return properties for a GOS.
	 */
	public String doGOS(String i_templateName, boolean i_canFinishWizardOnGOS)
	{
		return doGOS(i_templateName, null, i_canFinishWizardOnGOS);
	}
	
	/**
	 * The description of this method is to set the return properties for a GOS.
	 */
	public String doGOS(String i_templateName, String i_key)
	{
		boolean canFinish = null != m_httpRequest;
		if (canFinish) {
			String canFinishStr 
				= m_httpRequest.getParameter(
					"DSRepair_Hidden_GOSCanFinish");
			canFinish = (null != canFinishStr)
				&& canFinishStr.equalsIgnoreCase("true");
		}
		return doGOS(i_templateName, i_key, canFinish);
	}
	
	/**
	 * The description of this method is to set the return properties for a GOS.
	 */
	public String doGOS(String i_templateName, String i_key, boolean i_canFinishWizardOnGOS)
	{
		if (null != m_requestProperties) {
			String flag 
				= i_canFinishWizardOnGOS ? "true" : "false";
			m_requestProperties.put(
				"DSRepair_GOSCanFinish", 
				flag);
			m_requestProperties.put(
				"DSRepair_GOSObject", 
				i_templateName);
			if (null != i_key) {
				m_requestProperties.put(
					"DSRepair_GOSHeader", 
					i_key);
			}
		}
		// The return value names the generic object select panel, whatever the arguments.
		return "DSRepair.DSRepairGenericObjectSelect";
	}
	
	public boolean errorSet()
	{
		boolean retVal = false;
		if (null == m_requestProperties) {
			return false;
		}
		String errorStatus = (String )m_requestProperties.get(
			"DSRepair.Error.Status");
		retVal = DSRepairUtil.hasString(errorStatus)
			&& errorStatus.equalsIgnoreCase(
				"Error");
		return retVal;
	}

	/**
	 * The description of this method is to check if the current panel is closing
	 * 	or not.
	 * 
	 * @param i_rc -- The specified return code from the task.
	 * @param i_panelName -- The specified class name for the panel.
	 * @param i_n -- The specified task reference.
	 * 
	 * @return true is the current panel if closing; else false.
	 */
	public boolean isTaskClosing(String i_rc, String i_panelName, Task i_n)
	{
		boolean retVal = null != i_rc && null != i_panelName;
		if (retVal) {
			retVal = i_rc.equalsIgnoreCase("merge") 
				&& i_panelName.equalsIgnoreCase("*Dummy*");
		}
		return retVal;
	}

	public static Hashtable getSessionCache(DSRepairPanelInfo i_pi)
	{
		Hashtable retVal = null;
		if (null == i_pi) {
			return null;
		}
		if (null != i_pi.m_taskContext) {
			retVal 
				= ((i_pi.m_taskContext).getSessionCache());
		}
		return retVal;
	}
	
	public String passAlong(String i_key)
	{
		return passAlong(i_key, i_key);
	}
	
	public String passAlong(String i_name, String i_key)
	{
		String value = null;
		if (null != m_httpRequest && null != m_requestProperties) {
			value = m_httpRequest.getParameter(i_name);
			// A missing parameter is stored as an empty string so the key is always present
			// afterwards.
			if (null == value) {
				// Don't set bogus parameter values
				value = "";	
			}
			m_requestProperties.put(i_key, value);
		}
		return value;
	}
	
	public String passAlongIfExists(String i_key)
	{
		return passAlongIfExists(i_key, i_key);
	}
	
	public String passAlongIfExists(String i_name, String i_key)
	{
		String value = null;
		if (null != m_httpRequest && null != m_requestProperties) {
			value = m_httpRequest.getParameter(i_name);
			// Unlike passAlong, missing or empty values are not stored, so an earlier value for
			// the key is kept.
			if (DSRepairUtil.hasString(value)) {
				m_requestProperties.put(i_key, value);
			}
		}
		return value;
	}

	public void setAdvancedStates(boolean i_flag)
	{
		setAdvancedStates(i_flag, false);
	}
	
	public void setAdvancedStates(boolean i_flag1, boolean i_flag2)
	{
		Hashtable sessionCache = getSessionCache(this);
		if (null == sessionCache) {
			return;
		}
		sessionCache.put(
			"DSRepair.Advanced", 
			new Boolean(i_flag1));
		sessionCache.put(
			"DSRepair.Advanced.I.Agree", 
			new Boolean(i_flag2));
	}
		
	public void setError(String i_key)
	{
		setError(i_key, (String [] )null);
	}
	
	public void setError(String i_key, String i_patch)
	{
		setError(i_key, new String[] { i_patch });
	}
	
	public void setError(String i_key, String i_patches[])
	{
		// An empty key clears the error state instead of setting one.
		if (!DSRepairUtil.hasString(i_key)) {
			clearError();
			return;
		}
		
		if (null != m_requestProperties) {
			int patchCount = null == i_patches ? 0 : i_patches.length;
			m_requestProperties.put(
				"DSRepair.Error.ErrorMsgID", 
				i_key);
			m_requestProperties.put(
				"DSRepair.Error.Status", 
				"Error");
			// Patches are stored as a count plus keys "DSRepair.Error.Patch.0" onward; e.g. two
			// patches give count "2" and keys Patch.0 and Patch.1. A null patch is stored as "".
			m_requestProperties.put(
				"DSRepair.Error.Patches", 
				new Integer(patchCount).toString());
			for (int i = 0; i <  patchCount; i++) {

				String patchStr 
					= i_patches[i];
				if (null == patchStr) {
					patchStr = "";	
				}
				m_requestProperties.put(
					("DSRepair.Error.Patch." 
						+ new Integer(i).toString()), 
					patchStr);
			}
		}
	}
	
	/**
	 * The description of this method is to set the generic error and its message.
	 * This is used if there is an exception thrown.
	 * 
	 * @param i_rqp -- The specified Properties to set the error.
	 * @param i_thr -- The specified Throwable reference.
	 */
	public static void setGenErrException(
		Properties i_rqp,
		Throwable i_thr,
		TaskContext i_tc)
	{
		i_rqp.put(
			"error", 
			"dev.GenErr");
		eMFrameUtils.setErrorMessage(i_thr, i_tc);
	}
	
	public void writeServletRequest(String i_key, String i_value)
	{
		if (null != m_httpRequest) {
			((I18NServletRequest )m_httpRequest).setParameter(i_key, i_value);
		}
	}

	private void initializeDataMembers(
		HttpServletRequest i_httpRequest, 
		TaskContext i_taskContext, 
		Properties i_reqProperties, 
		Properties i_provProperties, 
		boolean i_isConnection) throws SPIException
	{
		m_httpRequest = i_httpRequest;
		m_taskContext = i_taskContext;
		m_requestProperties = i_reqProperties;
		m_providerProperties = i_provProperties;
		// Connection is attempted only when the caller asks and the task context is not
		// disconnected.
		m_isConnected = i_isConnection && !i_taskContext.isDisconnected();
		m_userLocale = i_taskContext.getBrowserLocale().getLocale();
		// get the broker
		m_authBroker = i_taskContext.getAuthenticationBroker();
		
		if (m_isConnected) {
			m_treeOE = (ObjectEntry )m_authBroker.getAPIObject(
				"NDSNamespace");
			
			m_ndsNS = (NDSNamespace )m_treeOE.getNamespace();
			m_userOE = m_ndsNS.getAuthenticatedIdentity(m_treeOE);
			m_rootOE = null == m_userOE ? null : m_userOE.getRoot();
			// Default server values are looked up only when an authenticated user and its root are
			// found.
			if (null != m_ndsNS && null != m_rootOE) {
				NDSNamespaceImpl ndsNSImpl 
					= (NDSNamespaceImpl )m_ndsNS;
				m_defaultServerDN 
					= ndsNSImpl.getDefaultServerDN(m_rootOE);
				m_defaultServerIPA 
					= ndsNSImpl.getDefaultIpAddress(m_rootOE);
				if (DSRepairUtil.hasString(m_defaultServerDN)) {
					m_defaultServerOE 
						= DSRepairDSUtil.getOEFromDN(m_ndsNS, m_defaultServerDN);
				}
			}
		}
		
		// These fields are never left null, so callers can use them without null checks.
		if (null == m_defaultServerIPA) {
			m_defaultServerIPA = "";
		}

		if (null == m_defaultServerDN) {
			m_defaultServerDN = "";
		}
		
		// Stored as null when the request has no repair mode or the request or properties are
		// missing.
		m_repairMode 
			= passAlongIfExists(
				"DSRepair_Hidden_RepairMode");
	
		passAlongIfExists("DSRepair_Hidden_GOSObjectDN");
		passAlongIfExists("DSRepair_Hidden_GOSObjectID");
		passAlongIfExists("DSRepair_Hidden_GOSPartitionDN");
		passAlongIfExists("DSRepair_Hidden_GOSPartitionID");
		passAlongIfExists("DSRepair_Hidden_GOSServerDN");
		passAlongIfExists("DSRepair_Hidden_GOSServerID");
	
	}
}
