package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSRole;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that edits which roles are in a book's content membership, using the same three-state flow
 * as the page list task.
 */
public class ModifyBookRoleAssignmentTask extends Task
{	
	private static final long serialVersionUID = 1L;
	
	private HttpServletRequest req;
	private TaskContext context;
    private Properties resultStrings;
    private AdminNamespace namespace;
    private ObjectEntry treeOE;
    
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);		
	}
    
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getRequest();
		this.treeOE = RBSUtil.getTreeOE(context);
        this.namespace = treeOE.getAdminNamespace();
        
		String nextState = req.getParameter("nextState");
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			return showInitialForm();
		}
		else if (nextState.equalsIgnoreCase("showBookRoleAssignment")) 
    	{	
			return showBookRoleAssignment();
		}
		else if (nextState.equalsIgnoreCase("saveBookRoleAssignment")) 
    	{	
			return saveBookRoleAssignment();
		}
		else 
    	{	
			// Unlike the page list task, an unknown state falls back to the initial form instead
			// of failing.
			return showInitialForm();
		}			
	}

	private boolean showInitialForm() 
	{
		resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString("FwResources", 
																				"ModifyBookRoleAssignment", context));
		resultStrings.put("Merge.Template", "fw.ModifyBookRoleAssignment");
		resultStrings.put("Next.State", "showBookRoleAssignment");	
		return true;
	}
	
	private boolean showBookRoleAssignment()
	{	
		String strings[];
		
	    String selectedContext = req.getParameter("BookName");
	    ObjectEntry bookOE = null;
	    String bookDisplayName;
	    BookRoleInfo assignedRoleInfo[] = null;
	    BookRoleInfo availableRoleInfo[] = null;
	    
	    BookInfo bookInfo = new BookInfo();	
            
        // Parse out selected context name. This may be a name of form: Dn|DisplayNameInfo or Dn
	    strings = eMFrameUtils.unpack(selectedContext, context);	    
	    selectedContext = strings[0];
		try 
		{						
			// Store context Oe in member of BookInfo class
			bookOE = namespace.getObjectEntry(treeOE, selectedContext);  
			bookInfo.setContextOE(bookOE);
			bookInfo.setContext(selectedContext);
			bookDisplayName = RBSUtil.getLocalizedDisplayName(context, bookOE);
			
			// Check if selected object is rbsBook class object
			String objectType = bookOE.getObjectType().getName();		
			// Only rbsBook2 objects are accepted; other classes end the request with an error
			// message.
			if (!(objectType.equals("rbsBook2")))
			{	
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
				
				String msgBody = eMFrameUtils.getLocalizedString("FwResources", "GetBookName.WrongClass", context);
				resultStrings.put("GeneralMsg.MsgBody", msgBody);
				return false;
			}
			
			// If selected context object is rbsBook class add it to history
			context.addToHistory(bookOE);
			
			// Construct RBSBook object
			RBSBook rbsBook = new RBSBook (bookOE);
			RBSRole contentMembership[] = rbsBook.getContentMembership();
			
			// List of currently assigned roles
			assignedRoleInfo = RBSUtil.readAssignedRoleInfo(contentMembership, namespace, context);
			bookInfo.setAssignedRoles(assignedRoleInfo);
			
			// List of available roles within the tree
			availableRoleInfo = RBSUtil.readAvailableRoles(bookInfo, treeOE, context);
			bookInfo.setAvailableRoles(availableRoleInfo);

		} 
		catch (Exception e)
		{
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
		
		// All roles list has been prepared exclude those that have been assigned to this book
		availableRoleInfo = RBSUtil.removeAssignedRolesFromAvailableRoles(bookInfo.getAvailableRoles(), bookInfo.getAssignedRoles());
		bookInfo.setAvailableRoles(availableRoleInfo);
				
		// pass available roles info to get formatted strings for in page display
	    RBSUtil.putAvailableRoles(bookInfo, resultStrings);
	    
	    // pass assigned roles info to get formatted strings for in page display
	    RBSUtil.putAssignedRoles(bookInfo, resultStrings);
	    
	    // Send back contextName - display names back to form
	    resultStrings.put("BookName_Value", bookDisplayName);
	    
	    //Store bookInfo object
	    context.setAuthAttribute("BookInfo", bookInfo);
		
		return true;
	}
	private boolean saveBookRoleAssignment()
	{		
		String formChanged;
		
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		resultStrings.put("MergeAfterGenConf", "fw.HomePage"); 
		
		// Read global bookInfo object stored as authattributes of context
		BookInfo bookInfo = (BookInfo) context.getAuthAttribute("BookInfo");
		
		// Find out if form changed
		formChanged = req.getParameter("BookRoleFormChanged");
		
		// BookRoleFormChanged must be present in the request; an unchanged form skips all
		// directory writes.
		if (formChanged.equals("true"))
		{
			// Read assignedRoles from html select manually 
			RBSUtil.getAssignedRoles(bookInfo, req);
			
			// Construct RBSBook object
			RBSBook rbsBook = new RBSBook (bookInfo.getContextOE());
			
			// Update the contentMemebership attribute of this book
			try
			{
				// Convert Assigned roles to RBSRole array
				BookRoleInfo[] assignedRoles = bookInfo.getAssignedRoles();
				RBSRole[] newRoles = null;				
				// With no roles selected newRoles stays null, which is passed on as the new
				// content membership.
				if((assignedRoles != null) && (assignedRoles.length>0))
				{
					newRoles = new RBSRole[assignedRoles.length];
					for (int i = 0; i < assignedRoles.length; i++)
					{
						String roleName = assignedRoles[i].getFullName();
						// The role's full name is joined directly with the tree name to form the
						// lookup name, so getFullName must already end in the separator the tree
						// name expects.
						ObjectEntry roleOE = namespace.getObjectEntry(roleName+treeOE.getName());
						newRoles[i] =  new RBSRole(roleOE);
					}
				}			
				// Get the type of Dynamic Content Rule Search Eligibility - Single Tree or Multiple Tree
				String contentRuleSearchType = FwUtils.getDynamicSearchType(context);
				rbsBook.setContentMembership(newRoles, contentRuleSearchType);
				rbsBook.update();
				// The title and body reuse the page list task's resource keys.
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyBookPageList", context));
				String msgBody = eMFrameUtils.getLocalizedString("FwResources", "GetBookName.ADD_PAGE_RBSBOOK", context);
				resultStrings.put("GeneralMsg.MsgBody", msgBody);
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
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyBookPageList", context));
			String msgBody = eMFrameUtils.getLocalizedString("FwResources", "GetBookName.NO_UPDATE_PAGE_RBSBOOK", context);
			resultStrings.put("GeneralMsg.MsgBody", msgBody);
		}
		return true;
	}
}
