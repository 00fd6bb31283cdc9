/*
 * Task that creates a user-type object through the NDS namespace, from either a scripted call or a
 * two-step form. The form's first step, showInitialForm, records the selected object class in a
 * field and returns its display name and image name. The doCreateUser step then reads container,
 * name and surname and passes that stored class to doCreateUser. doCreateUser looks the container
 * up, checks that it is an Organization or Organizational Unit, creates the object and sets its
 * password. Every outcome is reported as a localized title and body under GeneralMsg.MsgTitle and
 * GeneralMsg.MsgBody.
 */
package com.novell.emframe.debug;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * In charge of performing the "Create User" action.<BR>
 */
public class OSTask extends Task {

	private static final long serialVersionUID = 1L;

//---------------------------------------------------------------------------
// Shared Constants 

	public static final String	HTMLPARAM_FORMNAME="CreateUserForm";
	/**
	 * Container, name and surname parameters read in the doCreateUser state.
	 */
	public static final String	HTMLPARAM_USERCONTEXT="CreateUserContext";
	public static final String	HTMLPARAM_USERNAME="CreateUserName";
	public static final String	HTMLPARAM_USERSURNAME="CreateUserSurName";
	/**
	 * Read by showInitialForm; the scripted branch reads the same name as a literal.
	 */
	public static final String	HTMLPARAM_SELECTEDCLASS="SelectedClass";
	
	// Used to pass the translated object class name, which may need to be set in the result string for PTR
	public static final String	HTMLPARAM_TRANSLATEDCLASS="TranslatedClass";
	
	public static final String HTMLPARAM_GIFNAME="GifName";

//---------------------------------------------------------------------------
// execute

	/**
	* Executes the task.
	*
	* @param context 	The TaskContext implementation.
	*/
	public boolean execute(TaskContext context, Properties resultStrings) {

		D.log("CreateUserTask::execute start");

		// Stored in fields so that showInitialForm and doCreateUser can reach them without
		// parameters.
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getRequest();
		
		String scripting = req.getParameter("scripting");
		// The scripting flag is compared ignoring case, so for example "TRUE" also takes this
		// branch and skips the nextState handling entirely.
		if (scripting != null && scripting.equalsIgnoreCase("true")) {
			//
			// Scripted calls pass the arguments as scriptParam1-3.
			//
			String userContext = req.getParameter("scriptParam1");
			String id = req.getParameter("scriptParam2");
			String surname = req.getParameter("scriptParam3");

			// Object class is read from the request
			objectClass = req.getParameter("SelectedClass");
			// Assume "User" if no object class is set.
			if(objectClass == null || objectClass.length() == 0)
				objectClass = "User";

			// The field set just above is passed in, so the scripted path never depends on an
			// earlier request.
			return doCreateUser(objectClass, userContext, id, surname);	
		}
	
		String nextState = req.getParameter("nextState");
		D.log("nextState = " + nextState);

		if( (nextState == null) || nextState.equalsIgnoreCase("initialState")) {
			return showInitialForm();

		} else if(nextState.equalsIgnoreCase("doCreateUser")) {
			try {
				D.log("doCreateUser");
				String userContext = req.getParameter(HTMLPARAM_USERCONTEXT);
				String id = req.getParameter(HTMLPARAM_USERNAME);
				String surname = req.getParameter(HTMLPARAM_USERSURNAME);

				// objectClass here is the field last set by showInitialForm or a scripted call on
				// this same instance, not a request parameter.
				return doCreateUser(objectClass, userContext, id, surname);	

			} catch (Exception e) {
				// Only this branch catches everything. A throw is logged and the task returns
				// false without setting any message in resultStrings.
				D.log(e);
				return false;
			}
		} else {
			D.log("Task received invalid state " + nextState);
			return showInitialForm();
		}
	}

	private boolean showInitialForm() {
		// Each initial-form request overwrites the shared objectClass field, which a later
		// doCreateUser request on this instance uses. A missing or empty value becomes User.
		objectClass = req.getParameter(HTMLPARAM_SELECTEDCLASS);
		if ( (objectClass == null) || 
		     (objectClass.length() == 0) ) {
			objectClass = "User";
		}

		// Put translated object class and gif source name into result strings so that they can be reloaded 
		// for use by the PTR	
		resultStrings.put(HTMLPARAM_TRANSLATEDCLASS, context.getDirUtils().getObjectTypeDisplayName(objectClass, context));
		resultStrings.put(HTMLPARAM_GIFNAME, context.getDirUtils().getObjectTypeImageName(objectClass));

		return true;
	}

	// Creates the object in eDirectory and sets an empty password on it. A failure in either
	// step is reported through the result strings and returns false.
	private boolean doCreateUser(String objectClass, String strContext, String strUserName, String strSurName) {
		// The tree's root entry comes from the authentication broker's NDSNamespace API object;
		// its namespace does every lookup, create and password call below.
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();

		// Escape dots in the user name
		String newUserName = strUserName;
		// newUserName is used both to create the object and to find it again for the password, so
		// both steps see the same escaped form.
		if (strUserName.indexOf(".") != -1)
			newUserName = namespace.escapeTheRDNDot(strUserName);

		// Strip a leading backslash from the context
		if(0 == strContext.indexOf("\\"))
			strContext = strContext.substring(1);

		// By this point a context such as \Sales.Org has become Sales.Org; only one leading
		// backslash is removed.
		D.log("CreateUserTask: Creating: Name: " + newUserName + ", Surname: " + strSurName +", Context: " + strContext);

		/*
		 * Create the user
		 */
		ObjectEntry parentEntry = null;
		// A lookup failure ends the task with a CreateUser.Failure title and a
		// Common.ContainerNotFound body, with the context inserted as its first argument.
		try {
			parentEntry = namespace.getObjectEntry(
								 treeOE,
								 strContext);
		} catch (SPIException e) {
		        // The container could not be looked up;
		        // fill in results fields so PTR can display error
        		// dialog message to user
			String strFailure = eMFrameUtils.getLocalizedString(
			        "BaseResources", 
					"CreateUser.Failure",
					context);
						        
			String strContainerNotFound = eMFrameUtils.getLocalizedString(
			        "BaseResources", 
			        "Common.ContainerNotFound",
					context);
						        
	       	resultStrings.put("GeneralMsg.MsgTitle", 
	       	    strFailure);
	        
        	resultStrings.put("GeneralMsg.MsgBody",
        			eMFrameUtils.formatMessage(strContainerNotFound, new String[] {strContext}));
			return false;
		}
		// Check to see if the container we selected
		// actually is a container.
		String strType = parentEntry.getObjectType().getName();
		if((0 != strType.compareTo("Organization")) &&
		   (0 != strType.compareTo("Organizational Unit")))
		{
			String strFailure = eMFrameUtils.getLocalizedString(
			        	"BaseResources", 
			        	"CreateUser.Failure",
			        			                		context);
						        
			String strNotAContainer = eMFrameUtils.getLocalizedString(
			        	"BaseResources", 
			        	"Common.NotAContainer",
			        			                		context);

			
	       	resultStrings.put("GeneralMsg.MsgTitle", 
	        	    strFailure);
	        
        	resultStrings.put("GeneralMsg.MsgBody",
        			eMFrameUtils.formatMessage(strNotAContainer, new String[] {strContext}));
 
	       	return false;		   
		}

		// strException collects the localized text of whichever of the three exceptions the create
		// throws; a non-null value means failure.
		String strException = null;
		try {
			// Does the actual create object work
			DirUtils.createUser(objectClass, parentEntry, newUserName, strSurName);
		}
		catch(NamespaceException nse) {
			D.log(nse);
			strException = eMFrameUtils.getExceptionMessage(nse, context);
		}
		catch(SPIException spie) {
			D.log(spie);
			strException = eMFrameUtils.getExceptionMessage(spie, context);
		}
		catch(SnapinVetoException sve) {
			D.log(sve);
			strException = eMFrameUtils.getExceptionMessage(sve, context);
		}
		// Create failures use the generic CreateUser.Failure title and put Common.FailureExplain
		// before the exception text, separated by one space.
		if (null != strException) {
			String strFailure = eMFrameUtils.getLocalizedString(
			        "BaseResources", 
					"CreateUser.Failure",
					context);
						        
			String strCommonError = eMFrameUtils.getLocalizedString(
			        "BaseResources", 
			        "Common.FailureExplain",
					context);
						        
	       	resultStrings.put("GeneralMsg.MsgTitle", 
	       	    strFailure);
	        
        	resultStrings.put("GeneralMsg.MsgBody",
        			strCommonError + " " + strException);

	       	return false;					
		}

			// The password step runs only after a successful create and looks up the new object
			// under parentEntry by newUserName. strException is still null here, so only this
			// step's failure is seen.
			try {
				// Set an empty password on the new object
				namespace.setPassword(namespace.getObjectEntry(parentEntry, newUserName), "");
			}
			catch(SPIException spie) {
				D.log(spie);
				strException = eMFrameUtils.getExceptionMessage(spie, context);
			}
			// This failure uses the credential-specific message keys, and the object created above
			// stays in place.
			if (null != strException) {
				String strFailure = eMFrameUtils.getLocalizedString(
				        "BaseResources", 
						"CreateUser.CredentialFailureE",
						context);
							        
				String strCommonError = eMFrameUtils.getLocalizedString(
				        "BaseResources", 
				        "CreateUser.CredentialFailureExplain",
						context);
							        
		       	resultStrings.put("GeneralMsg.MsgTitle", 
		       	    strFailure);
		        
	        	resultStrings.put("GeneralMsg.MsgBody",
	        			strCommonError + " " + strException);

		       	return false;					
			}



			// Setup success string and full name of user for return to PTR

			String strSuccess = eMFrameUtils.getLocalizedString(
			        "BaseResources", 
					"CreateUser.Success",
					context);
						        
			String strSuccessForUser = eMFrameUtils.getLocalizedString(
			        "BaseResources", 
			        "CreateUser.SuccessForUser",
					context);

			// We have to assemble the object's full name....this is for return to the PTR so
			// it can be reloaded by the next PTR task
			String strFullUserName = newUserName + "." + parentEntry.getFullName();

       	// The full name joins the escaped short name and the container's full name with a dot; for
       	// example, user1 under Sales.Org gives user1.Sales.Org. It is inserted as the first
       	// argument of the success body.
       	resultStrings.put("GeneralMsg.MsgTitle", 
       	    strSuccess);
        
    	resultStrings.put("GeneralMsg.MsgBody",
    			eMFrameUtils.formatMessage(strSuccessForUser, new String[] {strFullUserName}));

		D.log("CreateUserTask::CreateUser Create user succeeded");

		return true;
	}

//---------------------------------------------------------------------------
// Members

	HttpServletRequest			req;
	TaskContext					context;
	Properties 					resultStrings;
	/**
	 * Shared across requests on this instance: set by showInitialForm or the scripted branch and
	 * read by the doCreateUser state.
	 */
	String						objectClass = null;
}
