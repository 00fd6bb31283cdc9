package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is intended to hide the handling of the SPI calls required to
 * interact with the SPI view from the workings of the wizard.  In essence
 * encapsulates the bulk of the SPI specific code needed during the operation
 * of the wizard.
 */
public class CfgWizPanelInfo
{
	/* SPI elements */
	/** The http request for the operation under which the SPI is running */
	public HttpServletRequest	m_httpRequest;
	/** The properties to send back up into the wizard */
	public Properties			m_requestProperties;
	/** The Task Context associated with the operation */
	public TaskContext			m_taskContext;
	/** The Auth Broker associated with the operation */
	public AuthenticationBroker	m_authBroker;
	/** The Object entry for the tree */
	public ObjectEntry			m_treeOE;
	/** The NDS name space handle */
	public AdminNamespace		m_ndsNS;
	/** The Object entry for the user running the admin console */
	public ObjectEntry			m_userOE;
	/** The Object entry for the tree root */
	public ObjectEntry			m_rootOE;
    
	/* Other situation dependent elements */
	/** Additional provider properties of the wizard */
	public Properties			m_providerProperties;
	
	/**
	 * The CfgWizPanelInfo constructor
	 * 
	 * @param httpRequest the Http request on which the wizard is executing
	 * @param taskContext the TaskContext that was provided to the wizard during execution
	 * @param requestProperties the properties of the wizard
	 * 
	 * @throws SPIException
	 *            thrown by the underlying properties whenever trying to get a
	 *            property using the property tag.
	 */
	public CfgWizPanelInfo(HttpServletRequest httpRequest, TaskContext taskContext, Properties requestProperties) throws SPIException
	{
		// Initialize the common data
		initializeDataMembers(httpRequest, taskContext, requestProperties);
	}
	
	/**
	 * Returns a <code>CfgWizPanelInfo</code>.
	 * 
	 * @param taskContext the TaskContext that provides wizard access into the base system
	 * @param requestProperties the properties of the wizard
	 * 
	 * @throws SPIException
	 *            thrown by the underlying properties whenever trying to get a
	 *            property using the property tag.
	 */
	public static CfgWizPanelInfo buildPanelInfo(TaskContext taskContext, Properties requestProperties) throws SPIException
	{
		// The http request is taken from the task context, so the new object's request and context
		// always belong to the same operation.
		return new CfgWizPanelInfo(taskContext.getRequest(), taskContext, requestProperties);
	}
	
	/**
	 * Puts the appropriate error message via a Throwable's localized message and the common system
	 * error template.
	 * 
	 * @param requestProperties      the properties of the wizard
	 * @param t the throwable to which the error message is attached
	 * @param context a handle on the task context
	 */
	public static void setGenErrException(Properties requestProperties, Throwable t, TaskContext context)
	{
		// The error template key goes into the wizard properties, and the message itself is
		// attached to the task context.
		requestProperties.put(CfgWizConstants.TAG_ERROR, CfgWizConstants.TEMPLATE_DEV_GENERR);
		
		eMFrameUtils.setErrorMessage(t, context);
	}

	/**
	 * Clears the error from a submitted form.  This call will reset the
	 * error status to no error and clear the error message variable.
	 */
	public void clearError()
	{
		if (null != m_requestProperties)
		{
			// Status is set to ERR_NOERROR and the message variable to an empty string, so
			// errorSet returns false afterwards.
			m_requestProperties.put(CfgWizConstants.ERROR_STATUS, CfgWizConstants.ERR_NOERROR);
			m_requestProperties.put(CfgWizConstants.ERR_MSG_VAR, "");
		}
	}
	
	/**
	 * Marks the task complete and sets the frame level the task uses on close; a task that is null
	 * will throw.
	 */
	public void closeTask(Task task)
	{
		// Mark the task as complete.
		task.taskCompleteFlag = true;
		if (null != m_requestProperties)
		{
			// Done only when request properties exist; the completion flag above is set in every
			// case.
			m_requestProperties.put(CfgWizConstants.TAG_TASK_FRAME_LEVEL, CfgWizConstants.VALUE_TASK_FRAME_LEVEL);
		}
	}
	
	/**
	 * Determines if an error has been set by the current form.
	 * 
	 * @return true if an error has been set, false if there is no error
	 */
	public boolean errorSet()
	{
		if (null == m_requestProperties)
		{
			return false;
		}

		String error = (String)m_requestProperties.get(CfgWizConstants.ERROR_STATUS);

		// Matching ignores case, so "error" and "ERROR" also count as set.
		return ((CfgWizUtil.hasString(error)) && (error.equalsIgnoreCase(CfgWizConstants.ERROR_STATUS_ERROR)));
	}
	
	/**
	 * Passes along a value found in the http request parameter to the tag in the request
	 * properties.
	 *     
	 * @param tag the tag to retrieve from the request
	 */
	public void passAlong(String tag)
	{
		// Uses the same name for the http parameter and the property key.
		passAlong(tag, tag);
	}

	/**
	 * Passes along a value found in the http request parameter to the tag in the request
	 * properties.
	 * 
	 * @param httpTag the tag as found in the http request
	 * @param rpTag   the tag as seen in the request properties
	 */
	public void passAlong(String httpTag, String rpTag)
	{
		if ((null != m_httpRequest) && (null != m_requestProperties))
		{
			// A missing parameter is stored as an empty string, since Properties refuses null
			// values.
			String value = m_httpRequest.getParameter(httpTag);

			m_requestProperties.put(rpTag, (null == value ? "" : value));
		}
	}

	/**
	 * Sets the error to pass down to the host wizard.
	 * 
	 * @param errorMsgID the default error message
	 */
	public void setError(String errorMsgID)
	{
		setError(errorMsgID, (String[])null);
	}
	
	/**
	 * Sets the error to pass down to the host wizard.
	 * 
	 * @param errorMsgID the default error message
	 * @param patch the optional singular argument string patch for the error message
	 */
	public void setError(String errorMsgID, String patch)
	{
		// A single null patch becomes one empty patch, so the patch count is still 1.
		setError(errorMsgID, new String[] {patch});
	}
	
	/**
	 * Sets the error message and error status to indicate that an error has happened.
	 * 
	 * @param errMsg the error message to display in the host wizard
	 */
	public void setErrorMsg(String errMsg)
	{
		// An empty or null message clears the error instead of setting an empty one.
		if (false == CfgWizUtil.hasString(errMsg))
		{
			clearError();
		}
		else
		{
			// This branch does not check for missing request properties, unlike setError, so it
			// throws a NullPointerException when they are null.
			m_requestProperties.put(CfgWizConstants.ERR_MSG, errMsg);
			m_requestProperties.put(CfgWizConstants.ERROR_STATUS, CfgWizConstants.ERROR_STATUS_ERROR);
		}
	}
	
	/**
	 * Sets the error to pass down to the host wizard.  The errorMsgID can be an actual message
	 * or a localized tag.  Localized tags are defined in CfgWizConstants under
	 * ERR_MSG_ARG..., ERR_MSG_ARG_VAR and ERR_MSG_ARG_BASE.  If the error message is to be localized, then
	 * provide the variable name as the errorMsgID and the variable name for the individual patches as the
	 * contents of the patches array.
	 * 
	 * @param errorMsgID the default error message
	 * @param patches the optional argument string patches for the error message
	 */
	public void setError(String errorMsgID, String[] patches)
	{
		if (false == CfgWizUtil.hasString(errorMsgID))
		{
			clearError();
		}
		else if (null != m_requestProperties)
		{
			// A null patches array means zero patches; only the count and the error status are
			// written in that case.
			int patchCount = ((null == patches) ? 0 : patches.length);
			
			/* Propagate the error message */
			m_requestProperties.put(CfgWizConstants.ERR_MSG_VAR, errorMsgID);
	
			/* Notify the wizard that an error has occurred */
			m_requestProperties.put(CfgWizConstants.ERROR_STATUS, CfgWizConstants.ERROR_STATUS_ERROR);
			
			/* Now propagate the individual patches, if any */
			m_requestProperties.put(CfgWizConstants.ERR_MSG_ARG_VAR, (new Integer(patchCount)).toString());
			
			// Patches are stored by zero-based index after the base key, for example
			// "CfgWiz.ErrorMsgVar.Patch.1" for the second one.
			for (int i = 0; i < patchCount; i++) 
			{
				String patch = patches[i];
				
				// Null entries become empty strings because Properties does not accept null
				// values.
				if (null == patch)
				{
					patch = "";
				}
				
				m_requestProperties.put(CfgWizConstants.ERR_MSG_ARG_BASE + (new Integer(i)).toString(), patch);
			}
		}
	}

	/**
	 * Retrieves the session cache for this operation.
	 * 
	 * @param pi the panel information needed to extract the session cache
	 * 
	 * @return the session cache for this operation
	 */
	public static Hashtable getSessionCache(CfgWizPanelInfo pi)
	{
		Hashtable reply = null;
		
		if ((null != pi) && (null != pi.m_taskContext))
		{
			// The cache is the authenticator's auth context, so it is shared by whatever uses that
			// authenticator.
			reply = pi.m_taskContext.getAuthenticator().getAuthContext();
		}
		
		return reply;
	}
	
	/**
	 * Determines if the task is closing
	 * 
	 * @param nameKey the low-level key
	 * @param value the value associated with the key
	 * @param task  the task associated with the call
	 * 
	 * @return a value of true indicates that the task is closing
	 */
	public boolean isTaskClosing(String nameKey, String value, Task task)
	{
		// Returns true only when the key is the merge tag and the value is the close template,
		// both compared ignoring case; the task argument is not used.
		boolean reply = ((null != nameKey) && (null != value));
		
		if (reply)
		{
			reply = ((nameKey.equalsIgnoreCase(CfgWizConstants.TAG_MERGE)) &&
					(value.equalsIgnoreCase(CfgWizConstants.TEMPLATE_CLOSE)));
		}
		
		return reply;
	}
	
	/**
	 * Writes the tag/value pair as a parameter into the http servlet request.
	 * 
	 * @param tag
	 *            the tag to be passed along
	 * @param value
	 *            the value associated with the tag
	 */
	public void writeServletRequest(String tag, String value)
	{
		// This cast assumes the request is an I18NServletRequest; any other request type throws
		// ClassCastException.
		if (null != m_httpRequest)
		{
			((I18NServletRequest)m_httpRequest).setParameter(tag, value);
		}
	}
	
	/**
	 *  Initializes the data members of this class.
	 *  
	 *  @param httpRequest the Http request on which the wizard is executing
	 *  @param taskContext the TaskContext that was provided to the wizard during execution
	 *  @param requestProperties the properties of the wizard
	 *  
	 *  @throws SPIException thrown by the underlying properties whenever trying to get a property using the property tag.
	 */
	private void initializeDataMembers(HttpServletRequest httpRequest, TaskContext taskContext,
    								  Properties requestProperties) throws SPIException
    {
    	/* Propagate the wizard request handle */
    	m_httpRequest = httpRequest;
    	
    	/* Propagate the task context handle */
    	m_taskContext = taskContext;
    	
    	/* Propagate the request properties handle */
    	m_requestProperties = requestProperties;

    	/* Fetch the authentication broker */
    	m_authBroker = taskContext.getAuthenticationBroker();
    	
    	/*
    	 * Fetch the ObjectEntry for the tree. It will be used to get the root object
    	 * of the tree.
    	 */
    	try
    	{
    		// If this lookup fails, the error is only logged and m_treeOE stays null, so the next
    		// line throws NullPointerException.
    		m_treeOE = (ObjectEntry) m_authBroker.getProtocolObject("AdminNamespace");    		
    	}
    	catch (AuthBrokerException e)
    	{
    		D.log(e);
    	}
    	
    	/* Get the AdminNameSpace from the tree ObjectEntry to construct this component. */
    	m_ndsNS = m_treeOE.getAdminNamespace();
    	
    	/* Grab a handle on the user running the console */
    	m_userOE = ((AuthenticationNamespace)m_ndsNS).getAuthenticatedIdentity(m_treeOE);

    	/* Fetch the user's root object entry */
    	m_rootOE = (null == m_userOE ? null : m_userOE.getRoot());
    }
}
