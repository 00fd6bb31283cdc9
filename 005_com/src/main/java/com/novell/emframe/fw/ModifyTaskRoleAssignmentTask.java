package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * ModifyTaskRoleAssignmentTask
 */
public class ModifyTaskRoleAssignmentTask extends Task {

	private static final long serialVersionUID = 1L;

	/* Member variables */
	private HttpServletRequest 	req;
	private TaskContext			context;
	private Properties			resultStrings;
	private AdminNamespace		namespace;
	private ObjectEntry			treeOE; 

  private static final String DEFAULT_INITIAL_STATE = "initialState";
  private static final String SHOW_TASK_ROLE_ASSIGNMENT = "showTaskRoleAssignment";
  private static final String SAVE_TASK_ROLE_ASSIGNMENT = "saveTaskRoleAssignment";

	//=========================================================================
	/**
	 * shouldRun - verifies that RBS has been installed.
	 * 
	 * @throws Exception 
	 */
	public static void shouldRun( HttpServletRequest req,
						    	    String sServiceName)  throws Exception 
	{
	  // check if RBS has been installed
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}

	public ModifyTaskRoleAssignmentTask()
	{
		super();
	}

	//=========================================================================
	/**
	 * execute
	 * @param context - TaskContext context has all info for this task
	 * @param resultStrings - Properties for posting info back to the user
	 * @return boolean - return true for normal processing.
	 */
	public boolean execute( TaskContext context, Properties resultStrings )
	{
		String nextState = null;
		boolean bDisplayPage = true;

		// put the task context and result strings into local variables
		// for convenience
	  this.context = context;
	  this.resultStrings = resultStrings;

	  // Get the http request from the task context
	  req = context.getRequest();

	  // Get the tree object entry
	  treeOE = RBSUtil.getTreeOE(context);

	  // Get the admin namespace of the tree
	  namespace = treeOE.getAdminNamespace();

	  nextState = req.getParameter("nextState");

	  // A missing nextState is treated as the initial state; any unrecognised value also falls
	  // through to the initial form below.
	  if ((nextState == null) || (nextState.equalsIgnoreCase(DEFAULT_INITIAL_STATE)))
	  {
	  	// show the form to pick the task
  		bDisplayPage = showInitialForm();
	  }
	  else if (nextState.equalsIgnoreCase(SHOW_TASK_ROLE_ASSIGNMENT))
	  {
	  	// show the role assignment of the task
  		bDisplayPage = showTaskRoleAssignment();
	  }
	  else if (nextState.equalsIgnoreCase(SAVE_TASK_ROLE_ASSIGNMENT))
	  {
	  	// save the role assignment of the task
  		bDisplayPage = saveTaskRoleAssignment();
	  }
	  else
	  {
	  	// show initial form
  		bDisplayPage = showInitialForm();
	  }

		return bDisplayPage;
	} // execute

	//=========================================================================
	/**
	 * showInitialForm
	 *
	 */
	private boolean showInitialForm()
  {
		resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString("FwResources",
                      "ModifyTaskRoleAssignment", context));
	 	resultStrings.put("Merge.Template", "fw.ModifyTaskRoleAssignment");
		// The form posts back with this state, so the next request runs showTaskRoleAssignment.
		resultStrings.put("Next.State", SHOW_TASK_ROLE_ASSIGNMENT);

		return true;
  }
	
	//=========================================================================
  /**
   * showTaskRoleAssignment
   */
	private boolean showTaskRoleAssignment()
  {
		// collect the role information of the selected task
		BookInfo bookInfo = new BookInfo();

		String selectedContext = req.getParameter("TaskName");
		/* Typically, we use to unpack this to get the tree name, namespace, fdn, type.
		 * For this task, because we are not going to be show a tree view,
		 * we only need the fdn
		 */
	  String [] stringFields = eMFrameUtils.unpack( selectedContext, context );
	  // Only the first unpacked field, the FDN, is used; the other packed fields are ignored here.
	  selectedContext = stringFields[0]; 
		 
	  try 
	  {
	  	// read the book info
			ObjectEntry taskOE = namespace.getObjectEntry(treeOE, selectedContext);
			bookInfo.setContextOE(taskOE);
			bookInfo.setContext(selectedContext);

			// the selected object must be an RBS task
			String objectType = taskOE.getObjectType().getName();
			// Only objects of class rbsTask2 are accepted; any other selection ends with an error
			// message and no page.
			if (!objectType.equals("rbsTask2"))
			{
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources",
						"Error", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
						"GetTaskName.WrongClass", context));
				return false;
			}
			// History is recorded only after the class check, so a rejected object never enters
			// it.
			context.addToHistory(taskOE);

			RBSTask rbsTask = new RBSTask(taskOE);
			String taskType = RBSUtil.getTypeFromParameters(rbsTask.getParameters());
			bookInfo.setBookType(taskType);

			// roles already assigned to the task
			RBSRole[] rbsRoles = rbsTask.getContentMembership();
			BookRoleInfo[] bookAssignedRoleInfo = RBSUtil.readAssignedRoleInfo(rbsRoles, namespace, context);
			bookInfo.setAssignedRoles(bookAssignedRoleInfo);

			// roles that may be assigned
			BookRoleInfo[] bookAvailableRoleInfo = RBSUtil.readAvailableRoles(bookInfo, treeOE, context);
			bookInfo.setAvailableRoles(bookAvailableRoleInfo);
		} 
	  catch (Exception e) 
		{
	  	D.log(e);
			eMFrameUtils.setErrorMessage(e, context );		
			return false;
		}

		// Runs outside the try, after both lists are read, so the available list shown excludes
		// roles already assigned.
		bookInfo.setAvailableRoles(RBSUtil.removeAssignedRolesFromAvailableRoles(bookInfo.getAvailableRoles(),
				bookInfo.getAssignedRoles()));
		RBSUtil.putAvailableRoles(bookInfo, resultStrings);
		RBSUtil.putAssignedRoles(bookInfo, resultStrings);
		
  	// save the book info (from display as an attribute of
  	// the context - for later use
  	resultStrings.put("TaskName_Value", bookInfo.getContext());
		// The BookInfo is kept on the context so saveTaskRoleAssignment can read it back on the
		// next request; that request depends on this step having run.
		context.setAuthAttribute("BookInfo", bookInfo);  	
				
  	return true;	
  }
	
	//=========================================================================
  /**
   * saveTaskRoleAssignment
   */
	private boolean saveTaskRoleAssignment()
  {
  	// The follow-on task and merge template are set before any branch, so both the success and
  	// error outcomes return to the home page.
  	resultStrings.put("TaskAfterGenConf", "fw.HomePage");
  	resultStrings.put("MergeAfterGenConf", "fw.HomePage");  	
  
  	BookInfo bookInfo =
  			(BookInfo) context.getAuthAttribute("BookInfo");
		String formChanged = req.getParameter("TaskRoleFormChanged");  	
    
  	// formChanged must be present in the request; a missing parameter makes equals throw here.
  	if (formChanged.equals("true"))
  	{
  		// Update the book info with the assignments etc. on the form.
  		RBSUtil.getAssignedRoles(bookInfo, req);
  		
      // write out the book
  	  RBSTask rbsTask = new RBSTask(bookInfo.getContextOE());
  	  // add the roles from bookInfo.assignedRoles
  	  // to the the rbsTask
	    
  	  try 
  	  {   
	    	BookRoleInfo[] roleList = bookInfo.getAssignedRoles();
	    	// Stays null when no roles are assigned, so setContentMembership receives null rather
	    	// than an empty array.
	    	RBSRole[] roles = null;
	    	
	    	if (roleList != null && roleList.length > 0)
	    	{
	    		roles = new RBSRole[roleList.length];
	    		for (int i = 0; i < roleList.length; i++)
	    		{
			    	String roleName = roleList[i].getFullName();
	      		// Each role is looked up by its full name alone, not relative to the tree entry.
	      		ObjectEntry roleOE = namespace.getObjectEntry(roleName);
	      		roles[i] = new RBSRole(roleOE);
					}
	    	}
	    	String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context); 
	    	
      	rbsTask.setContentMembership(roles, dynamicGroupSearchType);
      	// Membership is only written to the directory by update; setContentMembership alone
      	// changes the local object.
      	rbsTask.update();
        
      	resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources",
                      	"ModifyTaskRoleAssignment", context));
      	resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
                      	"GetTaskName.ADD_ROLE_RBSTASK", context));	
  	  } 
  	  catch (Exception e) 
  	  {
  	  	D.log(e);
  	  	eMFrameUtils.setErrorMessage(e, context);
      	return false;
  	  }
			
  	}
  	else
  	{
    	// no changes were made
    	resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources",
        	            		"ModifyTaskRoleAssignment", context));
    	resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
            	            "GetBookName.NO_UPDATE_PAGE_RBSBOOK", context));
  	}
  	
  	return true;
  }
}
