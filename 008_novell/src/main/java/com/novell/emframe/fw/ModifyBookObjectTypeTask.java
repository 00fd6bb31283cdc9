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
 * This task handles the "Modify Book Object Type" page.
 * 
 * The user selects an RBS book, modifies its target object types and then
 * modifies the list of pages assigned to the book.
 */
public class ModifyBookObjectTypeTask extends Task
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
	*  This method controls and drives the activities on the "Modify Book Object Type" page.
	* State variable "nextState" tells which phase to do next.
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

		// nextState must be present, or equalsIgnoreCase throws NullPointerException. Any value
		// not matched below returns false.
		if (nextState.equalsIgnoreCase("initialState"))
		{
			return showInitialForm();
		}

		if (nextState.equalsIgnoreCase("showBookObjectType"))
		{
			return showBookObjectType();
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
    * Creates the "Modify Book Object Type" page. This is the first page.
    *
    *@return true if successful, false otherwise
    */
	private boolean showInitialForm()
	{
		BookInfo bookInfo;

		bookInfo = new BookInfo();

		resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyBookObjectType", context));
		resultStrings.put("Merge.Template", "fw.ModifyBookObjectType");
		resultStrings.put("Next.State", "showBookObjectType");

		// Starts a new BookInfo in the session. Every later state reads it back from the session,
		// so they all depend on this state having run first.
		userObjects.put("BookInfo", bookInfo);
		userObjects.remove("BookObjectTypeFormChanged");
		
		return true;
	}

    /**
     * The book has been selected and the user has clicked next. This reads the
     * book and shows its assigned and available object types.
     * 
     * @return true if successful; false otherwise
     */
	private boolean showBookObjectType()
	{
		RBSBook rbsBook;
		BookInfo bookInfo = (BookInfo) userObjects.get("BookInfo");
		String selectedContext = req.getParameter("BookName");
		
		try
		{	
			// Make sure that this an rbsBook
			ObjectEntry bookOE = namespace.getObjectEntry(treeOE, selectedContext);
			String strCompareClass = bookOE.getObjectType().getName();
			// Only objects of class "rbsBook2" are accepted. Any other class returns false with an
			// error message before the entry is added to history or kept in BookInfo.
			if ( !strCompareClass.equals("rbsBook2"))
			{
				// show the error
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetBookName.WrongClass", context));
				return false;
			}
			
			// The book is ok, so save it's objectEntry
			context.addToHistory(bookOE);
			
			// Create the RBSBook
			rbsBook = new RBSBook(bookOE);
			
			// Get the assigned objectTypes
			String[] assignedObjectTypes = rbsBook.getTargetObjectType();
			
			// The targetObjectType of the Book must not be "*".
			if ((assignedObjectTypes.length == 1) && assignedObjectTypes[0].equals("*"))
			{
				// Give warning and exit
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Warning", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "Book.CannotModifyTypes", context));
				return false;
			}
			bookInfo.setContext(selectedContext);
			bookInfo.setContextOE(bookOE);
			bookInfo.setAssignedObjectTypes(assignedObjectTypes);
	
			// Get the assigned pages
			String[] assignedPages = rbsBook.getPageMemebership();
			bookInfo.setAssignedPages(assignedPages);
	
			// Get a list of the available object types
			String[] availableObjectTypes = RBSUtil.readObjectClassTypes(treeOE);
			availableObjectTypes = RBSUtil.removeAssignedFromAvailable(availableObjectTypes, assignedObjectTypes);
			bookInfo.setAvailableObjectTypes(availableObjectTypes);
	
			// Determine the pages for the assigned objectTypes, minus the pages already assigned
			String[] availablePages = FwUtils.getAllPageIds(context, bookInfo.getAssignedObjectTypes());
			availablePages = RBSUtil.removeAssignedFromAvailable(availablePages, assignedPages);
			bookInfo.setAvailablePages(availablePages);
		}
		catch (Exception e)
		{
			D.out(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
		
		// Setup the values for display
		RBSUtil.putAvailableObjectTypes(bookInfo, resultStrings);
		RBSUtil.putAssignedObjectTypes(bookInfo, resultStrings);

		resultStrings.put("BookName_Value", bookInfo.getContext());
		userObjects.put("BookInfo", bookInfo);
		
		return true;
	}


    /**
     * The"Modify Book Pages" window is then shown.
     * This includes the filtered list of pages that can now be added/removed or modified.
     * 
     *@return true if successful; false otherwise
     */
	private boolean showBookPageList()
	{			
		NDSSchemaDefinition schemaDef = null;
		BookInfo bookInfo = (BookInfo) userObjects.get("BookInfo");
		String formChanged = req.getParameter("BookObjectTypeFormChanged");
		
		// Throws NullPointerException if the request lacks "BookObjectTypeFormChanged". When the
		// value is anything but "true", the lists kept in BookInfo by the previous step are shown
		// as they are.
		if(formChanged.equals("true"))
		{
			// Reads the edited object types from the request into BookInfo first, because the page
			// lookup just below depends on them.
			RBSUtil.getAssignedObjectTypes(bookInfo, req);
	
			// Get all possible pages from the objectTypes
			String[] availableAllPages = null;
			try 
			{
				schemaDef = (NDSSchemaDefinition)namespace.getSchemaDefinition(treeOE);
				availableAllPages = FwUtils.getAllPageIds(context, bookInfo.getAssignedObjectTypes());
			} 
			catch (Exception e) 
			{
				D.out(e);
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			} 
			
			// Remove any pages that don't exist because their object types have been removed from the book.
		 	String[] assignedPages = RBSUtil.removePagesThatDontExist(availableAllPages, bookInfo.getAssignedPages());

		 	// Remove any pages that contain a right attribute that is not defined in the schema
			if (availableAllPages != null)
			 {
				Vector availablePagesV = new Vector();
				for(int i=0; i<availableAllPages.length; i++)
				{
					boolean bAddMe=true;
					RBSRights[] pagesRights = FwUtils.getPagesRights(new String[] { availableAllPages[i] });
					if (pagesRights!=null)
					{
						for(int j=0; j<pagesRights.length; j++)
						{
							// The three bracketed pseudo-attribute names are not schema
							// attributes, so they skip the schema check. Any other protected
							// attribute must be defined, or the whole page is discarded.
							if (!pagesRights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") &&
								!pagesRights[j].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") &&
								!pagesRights[j].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") &&
								!schemaDef.isAttributeDefined(pagesRights[j].getProtectedAttrName()))
							{
								D.out("--  Discarding page: " + availableAllPages[i] + " attribute undefined: "+pagesRights[j].getProtectedAttrName());
								bAddMe=false;
								break;
							}
						}
					}
					if(bAddMe)
					{
						availablePagesV.addElement(availableAllPages[i]);
					}
				}
				// When every page is discarded, the vector is empty and the unfiltered array is
				// kept. In that case pages with undefined attributes are still offered.
				if(availablePagesV.size()>0)
				{
					availableAllPages = (String[])availablePagesV.toArray(new String[availablePagesV.size()]);
				}
			 }			
		 	
		 	// Remove the assigned from available
			availableAllPages = RBSUtil.removeAssignedFromAvailable(availableAllPages, assignedPages);
	
			bookInfo.setAvailablePages(availableAllPages);
			bookInfo.setAssignedPages(assignedPages);
		}
		
		RBSUtil.putAvailablePages(bookInfo, resultStrings, context);
		RBSUtil.putAssignedPages(bookInfo, resultStrings, context);

		resultStrings.put("BookName_Value", bookInfo.getContext());
		userObjects.put("BookInfo", bookInfo);
		// Kept in the session so that saveBookPageList still knows that the object types were
		// edited, even though the request that saves only carries the page-form flag.
		userObjects.put("BookObjectTypeFormChanged", formChanged);
		
		return true;
	}


    /**
     * The "Modify Book Pages" window that is shown when the user clicks "OK" from either 
     * the Modify Book Type or Modify Book Pages windows. This is the code that actually 
     * updates the RBSBook with the modified pages.
     * 
     * @return true if successful; false otherwise
     */
	private boolean saveBookPageList()
	{
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		resultStrings.put("MergeAfterGenConf", "fw.HomePage");
		
		BookInfo bookInfo = (BookInfo) userObjects.get("BookInfo");
		
		// Whether the object type form was changed
		String formChanged = req.getParameter("BookObjectTypeFormChanged");
		if (formChanged == null)
		{
			formChanged = (String) userObjects.get("BookObjectTypeFormChanged");
		}
		
		// If neither form has been changed, then there is no need to update the book
		String booksListFormChanged = req.getParameter("BookPageFormChanged");
		// The book is written if either form changed. A change to object types alone still has to
		// be saved, even when the page list is untouched.
		if ("true".equals(booksListFormChanged) || "true".equals(formChanged))
		{
			RBSUtil.getAssignedPages(bookInfo, req);
	
			// Set the updated list and then update itself
			RBSBook rbsBook = new RBSBook(bookInfo.getContextOE());
			
			try
			{
				// First set the objectTypes and then the pages
				rbsBook.setTargetObjectType(bookInfo.getAssignedObjectTypes());
				rbsBook.setPageMembership(bookInfo.getAssignedPages());
				
				// Set the rights required by the assigned pages
				RBSRights[] rbsRights = FwUtils.getPagesRights(bookInfo.getAssignedPages());
				rbsBook.setRights(rbsRights);
				
				// Pass the dynamic group search type along with the content membership
				String searchContainer = FwUtils.getDynamicSearchType(context);
				// Passes the current content membership back unchanged, together with the dynamic
				// search type from the context, so the update keeps that setting.
				rbsBook.setContentMembership(rbsBook.getContentMembership(), searchContainer);
				
				// Nothing is stored in the directory until update(). An exception anywhere above
				// leaves the book as it was and returns false.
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
			// Page was not modified at all, so give message back to user
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyBookPageList", context));
			resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetBookName.NO_UPDATE_PAGE_RBSBOOK", context));				
		}
		
		return true;
	}

}
