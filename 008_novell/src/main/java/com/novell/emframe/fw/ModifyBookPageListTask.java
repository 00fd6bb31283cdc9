package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSRights;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 *  This task handles the "Modify Book Page List" page.
 * 
 *  The user selects an RBS book and modifies the list of pages assigned
 *  to the book. Only pages for the book's target object types are offered.
 */
public class ModifyBookPageListTask extends Task 
{
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;
	private Hashtable userObjects;
	private String  strException = "";
	private NDSNamespace namespace;
	private ObjectEntry treeOE;

   /**
	* Overrides the Task parent class in order to add additional checks.
	*
	*@param req - the HTTP servlet request
	*@param sServiceName -  the gadget service name
    *
    *@exception Exception if this task should not run.
	*/
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		BaseGadgetInstance.shouldRun(req, sServiceName);
		TaskContext context = eMFrameFactory.getTaskContext(req);
		// Should not run unless (1)User is authenticated in the portal tree AND (2)RBS is installed.
		if (!context.getAuthenticationBroker().isUsingNPSTree())
		{
			throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", context));
		} 
		if (!RBSUtil.isRBSInstalled(context))
		{
			throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.RBSNotInstalled", context));
		}
	}
	

   /**
	* This method controls and drives the activities on the window.
	* The state variable "nextState" tells which phase to do next.
	*
	* @see com.novell.emframe.dev.Task#execute(TaskContext, Properties)
 	*/
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		// Set global variables
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getHttpServletRequest();
		userObjects = (Hashtable)context.getSessionCache();
		
		AuthenticationBroker authBroker = context.getAuthenticationBroker();
		treeOE = (ObjectEntry)authBroker.getAPIObject("NDSNamespace");
		namespace = (NDSNamespace)treeOE.getNamespace(); 
		
		String nextState = req.getParameter("nextState");

		// nextState is required. An unknown state returns false without touching the session.
		if (nextState.equalsIgnoreCase("initialState"))
		{
			return showInitialForm();
		}

		if (nextState.equalsIgnoreCase("showBookPageList"))
		{
			return showBookPageList();
		}

		if (nextState.equalsIgnoreCase("saveBookPageList"))
		{
			return saveBookPageList();
		}

		return false;
	}

   /** 
    * Shows the initial form. The context of the book must be a "rbsBook".
    *
    * @return true if successful; false otherwise
    */
	private boolean showInitialForm()
	{
		BookInfo bookInfo;
		bookInfo = new BookInfo();
		resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyBookPageList", context));
		resultStrings.put("Merge.Template", "fw.ModifyBookPageList");
		resultStrings.put("Next.State", "showBookPageList");
		// Resets the session BookInfo. showBookPageList and saveBookPageList both expect it to
		// exist.
		userObjects.put("BookInfo", bookInfo);		
		return true;
	}

    /**
     * This method is used to modify the pages of a predefined book. It reads the
     * selected book and shows its assigned and available pages.
	 *	
     * @return true if successful; false otherwise
     */
	private boolean showBookPageList()
	{
		NDSSchemaDefinition schemaDef = null;
		BookInfo bookInfo = (BookInfo) userObjects.get("BookInfo");

		// Get the book context and the book object		
		String selectedContext = req.getParameter("BookName");
		String[] pageIds = null;
		
		try
		{
			schemaDef = (NDSSchemaDefinition)namespace.getSchemaDefinition(treeOE);
			
			// Make sure that this an rbsBook
			ObjectEntry bookOE = namespace.getObjectEntry(treeOE, selectedContext);

			String strCompareClass = bookOE.getObjectType().getName();
			if ( !strCompareClass.equals("rbsBook2"))
			{
				// show the error
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetBookName.WrongClass", context));
				return false;
			}

			// The book is ok, so save it's objectEntry
			context.addToHistory(bookOE);

			// Get the assigned objectTypes
			RBSBook book = new RBSBook(bookOE);
			String[] assignedObjectTypes = book.getTargetObjectType();

			// The targetObjectType of the Book must not be "*".
			if ((assignedObjectTypes.length == 1) && assignedObjectTypes[0].equals("*"))
			{
				// Give warning and exit
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Warning", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "Book.CannotModifyPages", context));
				return false;
			}
			// The entry and context are kept in BookInfo only once the book has passed both checks.
			bookInfo.setContextOE(bookOE);
			bookInfo.setContext(selectedContext);
			bookInfo.setAssignedObjectTypes(assignedObjectTypes);
			
			// Get the assigned pages
			bookInfo.setAssignedPages(book.getPageMemebership());
	
			// Determine the allPages for all objectTypes
			pageIds = FwUtils.getAllPageIds(context, bookInfo.getAssignedObjectTypes());

		}
		catch (Exception e)
		{
			D.out(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}

		// Remove any pages that contain a right attribute that is not defined in the schema
		if (pageIds != null)
		 {
			Vector availablePagesV = new Vector();
			for(int i=0; i<pageIds.length; i++)
			{
				boolean bAddMe=true;
				RBSRights[] pagesRights = FwUtils.getPagesRights(new String[] { pageIds[i] });
				if (pagesRights!=null)
				{
					for(int j=0; j<pagesRights.length; j++)
					{
						// The bracketed names are pseudo-attributes that are exempt from the
						// schema check. One undefined real attribute is enough to discard the
						// page.
						if (!pagesRights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") &&
							!pagesRights[j].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") &&
							!pagesRights[j].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") &&
							!schemaDef.isAttributeDefined(pagesRights[j].getProtectedAttrName()))
						{
							D.out("--  Discarding page: " + pageIds[i] + " attribute undefined: "+pagesRights[j].getProtectedAttrName());
							bAddMe=false;
							break;
						}
					}
				}
				if(bAddMe)
				{
					availablePagesV.addElement(pageIds[i]);
				}
			}
			// If every page is filtered out, the original pageIds stay as they are, so an empty
			// filter result never empties the available list.
			if(availablePagesV.size()>0)
			{
				pageIds = (String[])availablePagesV.toArray(new String[availablePagesV.size()]);
			}
		 }			

		// Remove assigned from available and report available to GUI
		bookInfo.setAvailablePages(RBSUtil.removeAssignedFromAvailable(pageIds, bookInfo.getAssignedPages()));

		// Setup the values for display
		RBSUtil.putAvailablePages(bookInfo, resultStrings, context);
		RBSUtil.putAssignedPages(bookInfo, resultStrings, context);

		resultStrings.put("BookName_Value", bookInfo.getContext());

		userObjects.put("BookInfo", bookInfo);
		
		return true;
	}


    /**
     * The "Modify Book Pages" window.
     * If the page list was changed, the book is updated with the modified pages.
     * 
     * @return true if successful; false otherwise
     */
	private boolean saveBookPageList()
	{
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		resultStrings.put("MergeAfterGenConf", "fw.HomePage");
		
		BookInfo bookInfo = (BookInfo) userObjects.get("BookInfo");

		// Only update the book if the page form has changed
		String formChanged = req.getParameter("BookPageFormChanged");
		// Throws NullPointerException if the parameter is missing. Only "true" triggers a write,
		// and any other value reports that no update was made.
		if (formChanged.equals("true"))
		{
			// Replaces the assigned pages in BookInfo with the list submitted on the form before
			// the book is rebuilt from the stored entry.
			RBSUtil.getAssignedPages(bookInfo, req);
	
			// Set the updated list and then update itself
			RBSBook rbsBook = new RBSBook(bookInfo.getContextOE());
			
			try
			{
				rbsBook.setPageMembership(bookInfo.getAssignedPages());
			
				// Set the rights required by the assigned pages
				RBSRights[] rbsRights = FwUtils.getPagesRights(bookInfo.getAssignedPages());
				rbsBook.setRights(rbsRights);
				
				// Pass the dynamic group search type along with the content membership
				String searchContainer = FwUtils.getDynamicSearchType(context);
				// The existing content membership is written back as it is, with the search type
				// taken from the current context.
				rbsBook.setContentMembership(rbsBook.getContentMembership(), searchContainer);
		
				// update() is the only step that writes to the directory. If it or any earlier
				// setter fails, the method returns false with an error message.
				rbsBook.update();
				
				// Book was successfully updated, so give message back to user
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyBookPageList", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetBookName.ADD_PAGE_RBSBOOK", context));
			}
			catch (Exception e)
			{
				D.out(e);
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			}
		}
		else
		{
			// Book page was not modified at all, so give message back to user
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyBookPageList", context));
			resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetBookName.NO_UPDATE_PAGE_RBSBOOK", context));				
		}
		
		return true;
	}
	
}
