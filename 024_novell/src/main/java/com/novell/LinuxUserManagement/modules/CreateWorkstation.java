/*
 * Drives a task that creates a UNIX workstation object in an NDS tree, choosing its step from the
 * request's nextState parameter. The initial state and every validation failure point the UI at
 * CreateWorkstation.jsp, and failures also put a title, body and mode on the request for that
 * page. A create request checks the UNIX config, then the target context, then the name, and only
 * then passes all three to LinuxEnabler.createWorkstation on the namespace taken from the
 * authentication broker. The resource bundle is loaded in execute before any handler runs, because
 * the handlers read their messages from it.
 */
package com.novell.LinuxUserManagement.modules;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthBrokerWrappedRuntimeException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * See CreateWorkstation.jsp for UI. This class serves as drivers for CreateWorkstation.jsp. 
 *
 */
public class CreateWorkstation extends Task
{
	/**
	 * Stays null until initResourceBundle runs; once loaded it is kept, so a later call with a
	 * different locale does not replace it.
	 */
	ResourceBundle m_res = null;
	
	/**
	 * Static method. It is to check if LUM has extended the schema.
	 *   
	 * @param req contains HttpServletRequest
	 * @param sServiceName is the name of the service
	 * @throws Exception
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception 
	{
		// The base check runs first; any exception from it or from the schema lookups below goes
		// to the caller, and the looked-up class definition is discarded.
		Task.shouldRun(req, sServiceName);
		HttpSession session = req.getSession();
		ManagementServiceSet mss = ManagementServiceSet.getManagementServiceSet(session);
		ObjectEntry treeOE = (ObjectEntry) mss.getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace ndsNS = (NDSNamespace)treeOE.getNamespace();
		SchemaDefinition schDef = ndsNS.getSchemaDefinition(treeOE);
		schDef.getClassDefinition( "posixAccount" );
	}
	
	/**
	 * Initializes the resource bundle for this plugin. 
	 * @param loc is the locale
	 */
	public void initResourceBundle(Locale loc)
	{
		// Lazy load, so the bundle is fetched once per instance.
		if (m_res == null)
		{
			// Get resource file.
			m_res = ResourceBundle.getBundle( "com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
									loc );
		}		
	}
	
	/**
	 * Reads the value stored under lumEnableUserSelectableObjects on the session's
	 * ManagementServiceSet, the same key setSelectableObjectsIntoSession writes.
	 */
	public SelectableObjects getSelectableObjectsFromSession(HttpServletRequest request)
	{
		HttpSession ses = request.getSession();
		ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
		SelectableObjects objects = (SelectableObjects) ms.getAttribute("lumEnableUserSelectableObjects");
		return objects;
	}
	
	public void setSelectableObjectsIntoSession(HttpServletRequest request, SelectableObjects objects)
	{
		HttpSession ses = request.getSession();
		ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
		ms.setAttribute("lumEnableUserSelectableObjects", objects);
	}
	
	/**
	 * Dispatches the request according to the nextState parameter.
	 * 
	 */
	public boolean execute(TaskContext taskContext, Properties resultString)
	{
		// Must come first, since createWorkstation and setErrorMessage callers read strings from
		// m_res.
		initResourceBundle(taskContext.getLocale());

		HttpServletRequest request = getRequestFromTaskContext(taskContext);
		
		String nextState = request.getParameter("nextState");
        // A request with no nextState gets a generic error message and a false result.
        if( nextState == null )
        {
        	eMFrameUtils.setMessage("error", "Task Error", "Invalid State", taskContext);
            return false;
        }

        if( nextState.equals("createWorkstation") )
            return createWorkstation( request, taskContext); 
        
        else if(nextState.equals("initialState"))
        	return handleInitialState(request, taskContext);
        
        else if(nextState.equals("cancel"))
        	return doCancelAction(request);

        // Any other nextState value falls through here and reports success without choosing a
        // page.
        return true;
	} 
	
    /**
     * The checks run in a fixed order and stop at the first failure; a validation failure returns
     * setErrorMessage's true, while a failed create returns false.
     */
    private boolean createWorkstation(HttpServletRequest request, TaskContext taskContext) 
    {
    	String unixConfigName = request.getParameter("unixConfig");
    	String workstationName = request.getParameter("workstationName");
    	String workstationContextName = request.getParameter("workstationContext");

    	if (isUnixConfigNameValid(unixConfigName, taskContext) == false)
    		return setErrorMessage(request, m_res.getString("CreateWorkstation.InvalidUnixConfigTitle"), m_res.getString("CreateWorkstation.InvalidUnixConfigBody") );
    	
    	if (isWorkstationContextNameValid( workstationContextName, taskContext ) == false)
    		return setErrorMessage(request, m_res.getString("CreateWorkstation.InvalidWorkstationContextTitle"), m_res.getString("CreateWorkstation.InvalidWorkstationContextBody") );
    	
    	if (isWorkstationNameValid (workstationName, taskContext ) == false)
    		return setErrorMessage(request, m_res.getString("CreateWorkstation.InvalidWorkstationNameTitle"), m_res.getString("CreateWorkstation.InvalidWorkstationNameBody") );

    	NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);
    	LinuxEnabler le = new LinuxEnabler( namespace );
    	
    	try
    	{
			le.createWorkstation( workstationName, workstationContextName, unixConfigName );
		}
    	catch (SPIException e1) 
    	{
        	// For a duplicate, the message gets "UNIX Workstation - " plus the name as argument 0
        	// of the bundle pattern, so name ws1 passes "UNIX Workstation - ws1".
        	if ( e1 instanceof UniqueSPIException && ((UniqueSPIException)e1).getErrorCode() == -606)
        	{	// error -606 is duplicate object name error
        		Object[] args = { "UNIX Workstation - " + workstationName };
        		String dupObjMessage = MessageFormat.format(m_res.getString("CreateWorkstation.DuplicateWorkstationNameBody"), args);
        		
        		setErrorMessage(request, m_res.getString("CreateWorkstation.InvalidWorkstationNameTitle"), dupObjMessage);
        		// Returns false even though setErrorMessage has already pointed the UI at the JSP.
        		return false;
        	}        		   		
        	
    		// Other SPI errors, including unique errors with other codes, go to the framework's
    		// generic error reporting.
    		eMFrameUtils.setErrorMessage(e1, taskContext);
			return false;
		}
		catch (NamespaceException e1) {
    		eMFrameUtils.setErrorMessage(e1, taskContext);
			return false;
		}
		catch (SnapinVetoException e1) {
    		eMFrameUtils.setErrorMessage(e1, taskContext);
			return false;
		}
		
        //success
        String sTitle = m_res.getString( "ModifyUser.SuccessTitle" );
        // The same localized string serves as both title and body of the success message.
        eMFrameUtils.setMessage("success", sTitle, sTitle, "users", taskContext);

		return true;
    }
    
    /**
     * A context is valid only when it is non-empty, resolves to an entry, and DirUtils reports
     * that entry's type as a container.
     */
    private boolean isWorkstationContextNameValid(String workstationContextName, TaskContext taskContext)
	{
    	if (workstationContextName == null || workstationContextName.equals(""))
    		return false;
    	
    	NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);
    	try
    	{
			ObjectEntry workstationOE = namespace.getObjectEntry(workstationContextName);
			String type = workstationOE.getTypeName();
			DirUtils du = taskContext.getDirUtils();
			boolean isContainer = du.isContainer(type);
			return isContainer;				
		}
    	catch (SPIException e) {
			// A lookup failure is printed and then counts as an invalid context.
			e.printStackTrace();
		}
    	
    	return false;
	}

	/**
	 * Only null and the empty string are rejected; the name is not checked against the directory
	 * here.
	 */
	private boolean isWorkstationNameValid(String workstationName, TaskContext taskContext)
	{
    	if (workstationName == null || workstationName.equals(""))
    		return false;
    	
        return true;
	}

	/**
	 * Valid only when the named entry exists and carries the uamPosixConfig auxiliary class; any
	 * exception, including one from the namespace lookup, yields false.
	 */
	private boolean isUnixConfigNameValid(String unixConfigName, TaskContext taskContext)
	{
    	if (unixConfigName == null || unixConfigName.equals(""))
    		return false;
    	
    	try
    	{
	    	NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);
	    	DirUtils du = taskContext.getDirUtils();
	    	
			ObjectEntry uxConfigOE = namespace.getObjectEntry(unixConfigName);
			if (du.isOfAuxClass(uxConfigOE, "uamPosixConfig"))
				return true;
			else
				return false;
		}
		catch (SPIException e1) {
			return false;
		}
		catch (Exception e) {
			return false;
		}
	}  
    
	// shows the error in JSP page
	private boolean setErrorMessage( HttpServletRequest request, String errTitle, String errBody)
	{
		// The page is chosen before the attributes are set; the JSP reads them under the
		// GeneralMsg keys.
		String jspName = "LinuxUserManagement/CreateWorkstation.jsp";
		forwardToJSP( jspName );
		
        request.setAttribute("GeneralMsg.MsgTitle", errTitle);
        request.setAttribute("GeneralMsg.MsgBody", errBody);
        request.setAttribute("GeneralMsg.Mode", "error");
        
		return true;	// return true since we are going to the JSP.
	}
	
	private boolean doCancelAction( HttpServletRequest request )
	{
	    try
	    {
			// Leaves the task with the cancel_abort result; a GadgetInstanceException is only
			// printed and the method still returns true.
			returnToPrimary(request, "cancel_abort");
		}
	    catch (GadgetInstanceException e)
	    {
			e.printStackTrace();
		}
	    
		return true;
	}
	   
	private NDSNamespace getNamespaceFromTaskContext( TaskContext taskContext ) 
		throws AuthBrokerWrappedRuntimeException 
	{
    	AuthenticationBroker broker = taskContext.getAuthenticationBroker();
        // Casts the broker's NDSNamespace API object to ObjectEntry and its namespace to
        // NDSNamespace; a different type would throw ClassCastException.
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();		
        return namespace;
	}	
	
    private boolean handleInitialState( HttpServletRequest request, TaskContext taskContext ) 
    {
		String jspName = "LinuxUserManagement/CreateWorkstation.jsp";
	
		forwardToJSP( jspName );
		
		return true;
    }    
    
    private void forwardToJSP( String jspName )
    {
		setUIPage( jspName );
    }
	
	/**
	 * Protected hook that supplies the request from the task context to execute.
	 */
	protected HttpServletRequest getRequestFromTaskContext( TaskContext taskContext )
	{
		return taskContext.getRequest();
	}	
}
