/*
 * Runs a three-step web task that changes which roles a book (a directory entry of class rbsBook2)
 * is assigned to. execute stores the request, the session cache and the tree entry in fields, then
 * dispatches on the nextState parameter to one of three private steps. The step methods depend on
 * those fields, so execute must set them first. A BookInfo kept under the "BookInfo" key of the
 * session cache carries the chosen book and its assigned and available roles from one request to
 * the next. shouldRun is a static gate that throws, with a localized message, when the task may
 * not run.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSRole;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ModifyBookRoleAssignmentTask extends Task
{
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;
	/**
	 * Session cache taken from the context; the BookInfo placed here outlives the request, which
	 * is how the second and third steps see what the first one created.
	 */
	private Hashtable userObjects;
	private String strException = "";
	private NDSNamespace namespace;
	/**
	 * Tree root entry from the authentication broker; book names are resolved relative to it, and
	 * its name is appended to role names when the roles are saved.
	 */
	private ObjectEntry treeOE;
	
	/*
	 * (non javadoc) Check that the portal tree is used and RBS is installed.
	 */
	public static void shouldRun(
			HttpServletRequest req,
			String sServiceName
	) throws Exception
	{
		// The base gadget check runs first; the portal-tree and RBS checks below are reached only
		// if it returns without throwing.
		BaseGadgetInstance.shouldRun( req, sServiceName );

		/**
		 * Make sure that we are not installed in Base tree.
		 */
		TaskContext context = eMFrameFactory.getTaskContext( req );
		AuthenticationBroker broker = context.getAuthenticationBroker();
		if ( !broker.isUsingNPSTree() )
		{
			throw( new Exception( eMFrameUtils.getLocalizedString(
				"FwResources",
				"Configure.NotInPortalTree", context ) ) );
		}
		
		if ( ! RBSUtil.isRBSInstalled( context ) )
		{
			throw( new Exception( eMFrameUtils.getLocalizedString(
					"FwResources",
					"Configure.RBSNotInstalled", context ) ) );
		}
	}

	/**
	 * Starts the task execution. 
	 *
	 * @param  context The task context
	 * @param resultStrings result properties for merging 
	 * @return true if successfully terminated .
	 */
	public boolean execute( TaskContext context, Properties resultStrings  ) 
	{
		this.context = context;
		this.resultStrings = resultStrings;
		
		// These fields are overwritten on every call, because each request brings its own request
		// object and cache; the step methods read only these fields.
		req = context.getHttpServletRequest();		
		userObjects = context.getSessionCache();
		AuthenticationBroker broker = context.getAuthenticationBroker(); 
		treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		namespace  = (NDSNamespace)treeOE.getNamespace();
		
		String nextState = req.getParameter("nextState");
					
		// Matching ignores case, so "InitialState" also selects the first step; any value other
		// than the three named states falls through to the initial form.
		if (nextState.equalsIgnoreCase("initialState"))
			return showInitialForm();
		if (nextState.equalsIgnoreCase("showBookRoleAssignment"))
			return showBookRoleAssignment();
		if (nextState.equalsIgnoreCase("saveBookRoleAssignment"))
			return saveBookRoleAssignment();

		return showInitialForm();
	}
	
	private boolean showInitialForm() 
	{
		// A fresh BookInfo replaces any one left in the session cache, so each pass through the
		// task starts with no book chosen.
		BookInfo bookInfo = new BookInfo();
		resultStrings.put("DisplayNameTitle",
			eMFrameUtils.getLocalizedString("FwResources",
						"ModifyBookRoleAssignment",
						context)
					  );
		resultStrings.put("Merge.Template",
				"fw.ModifyBookRoleAssignment");

		// The rendered form posts back with this state, which moves the task on to
		// showBookRoleAssignment.
		resultStrings.put("Next.State", "showBookRoleAssignment");
		
		userObjects.put("BookInfo", bookInfo);
		return true;
	}
	
	private boolean showBookRoleAssignment()
	{
		ObjectEntry bookOE = null;
		BookInfo bookInfo = (BookInfo)userObjects.get("BookInfo");
		String selectedContext = req.getParameter("BookName");
		
		try
		{
			bookOE = namespace.getObjectEntry(
												treeOE,
												selectedContext
											  );
			String objectType = bookOE.getObjectType().getName();
			// Any class other than rbsBook2 stops this step with a localized error and returns
			// false, and nothing is stored in bookInfo.
			if ( !objectType.equals("rbsBook2") )
			{
				resultStrings.put("GeneralMsg.MsgTitle",
						eMFrameUtils.getLocalizedString("FwResources", "Error", context));
				resultStrings.put("GeneralMsg.MsgBody",
						eMFrameUtils.getLocalizedString("FwResources",
								"GetBookName.WrongClass", context));
				return false;
			}
			// The entry and name are stored only once the class check has passed.
			bookInfo.setContextOE(bookOE);
			bookInfo.setContext(selectedContext);
						
			context.addToHistory(bookOE);
			
			RBSBook rbsBook = new RBSBook(bookOE);
			// The book's content membership gives the roles already assigned; they are turned into
			// BookRoleInfo entries before the available roles are read.
			RBSRole[] rbsRoles = rbsBook.getContentMembership();
			BookRoleInfo[] bookAssignedRoleInfo =
				RBSUtil.readAssignedRoleInfo(
						rbsRoles, namespace, context
				);
			bookInfo.setAssignedRoles(bookAssignedRoleInfo);
						
			// readAvailableRoles receives bookInfo only after the entry, the name and the assigned
			// roles have been stored in it.
			BookRoleInfo[] bookAvailableRoleInfo =
				RBSUtil.readAvailableRoles(
						bookInfo, treeOE, context
				);
			bookInfo.setAvailableRoles(bookAvailableRoleInfo);						
		}
		catch(Exception e)
		{
			// Any failure in the lookup or in the role reads returns false before the role lists
			// reach resultStrings.
			D.out(e);
			eMFrameUtils.setErrorMessage(e, context );
			return false;
		}
		
		/**
		 * Remove the directly assigned roles from the available roles list
		 * so they cannot be added a second time.
		 */
		bookInfo.setAvailableRoles(
				RBSUtil.removeAssignedRolesFromAvailableRoles(
						bookInfo.getAvailableRoles(),
						bookInfo.getAssignedRoles()
				)
		);
		
		/**
		 * Put the names of the availableRoles and assignedRoles in the
		 * resultStrings of this task.
		 */
		RBSUtil.putAvailableRoles(
				bookInfo, resultStrings
		);
		RBSUtil.putAssignedRoles(
				bookInfo, resultStrings
		);
		resultStrings.put(
				"BookName_Value",
				bookInfo.getContext()
		);
		// Stores bookInfo, now filled in, back under the same key so that saveBookRoleAssignment
		// can read it on the next request.
		userObjects.put("BookInfo", bookInfo);
		return true;
	}
	
	private boolean saveBookRoleAssignment()
	{
		// Both keys are set before any branch, so they are present on success, on failure and when
		// nothing changed.
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		resultStrings.put("MergeAfterGenConf", "fw.HomePage");
		
		BookInfo bookInfo = (BookInfo)userObjects.get("BookInfo");
		String formChanged = req.getParameter("BookRoleFormChanged");
		
		// The comparison is case-sensitive: only "true" writes membership; any other value shows
		// the no-update message and leaves the book untouched.
		if ( formChanged.equals("true") )
		{
			// RBSUtil.getAssignedRoles receives the request and bookInfo before the loop below
			// reads bookInfo.getAssignedRoles().
			RBSUtil.getAssignedRoles( bookInfo, req );
			RBSBook rbsBook = new RBSBook( bookInfo.getContextOE() );
			
			try
			{
				BookRoleInfo[] roleList = bookInfo.getAssignedRoles();
				// Stays null when no roles are assigned, and null is then passed to
				// setContentMembership as it is.
				RBSRole[] roles = null;
				ObjectEntry roleOE;
				if ( roleList != null && roleList.length > 0 )
				{
					roles = new RBSRole[ roleList.length ];
					String roleName;
					for ( int i=0; i<roleList.length; i++ )
					{
						// Each lookup name is the role's full name with the tree entry's name
						// appended directly, with no separator added here; roles[i] corresponds to
						// roleList[i].
						roleName = roleList[i].getFullName();
						roleOE = namespace.getObjectEntry(
							roleName + treeOE.getName() );
						roles[i] = new RBSRole( roleOE );
					}
				}
				String dynamicGroupSearchType =
					FwUtils.getDynamicSearchType( context );
				// The membership and the dynamic search type are set first, and update() is then
				// called to write the book back.
				rbsBook.setContentMembership( roles, dynamicGroupSearchType );
				rbsBook.update();
				
				resultStrings.put(
						"GeneralMsg.MsgTitle",
						eMFrameUtils.getLocalizedString(
							"FwResources",
							"ModifyBookPageList",
							context
						)
				);
				resultStrings.put(
						"GeneralMsg.MsgBody",
						eMFrameUtils.getLocalizedString(
								"FwResources",
								"GetBookName.ADD_PAGE_RBSBOOK", context
						)
				);
			}
			catch(Exception e)
			{
				D.out(e);
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			}
		}
		else
		{
			resultStrings.put(
					"GeneralMsg.MsgTitle",
					eMFrameUtils.getLocalizedString(
						"FwResources",
						"ModifyBookPageList",
						context
					)
			);
			resultStrings.put(
					"GeneralMsg.MsgBody",
					eMFrameUtils.getLocalizedString(
							"FwResources",
							"GetBookName.NO_UPDATE_PAGE_RBSBOOK",
							context
					)
			);

		}
		return true;
	}
}
