package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSRights;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Task that lets an admin reorder and change the pages assigned to an rbsBook2 object, in three
 * request states: pick a book, show assigned and available pages, then save.
 */
public class ModifyBookPageListTask extends Task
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
    
	/**
	 * Dispatches on the "nextState" request parameter; a missing value starts at the initial form,
	 * and any unknown state returns false without touching resultStrings.
	 */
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
		else if (nextState.equalsIgnoreCase("showBookPageList")) 
    	{	
			return showBookPageList();
		}
		else if (nextState.equalsIgnoreCase("saveBookPageList")) 
    	{	
			return saveBookPageList();
		}
		else 
    	{	
			return false;
		}			
	}

	private boolean showInitialForm() {

		resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString("FwResources", 
																				"ModifyBookPageList", context));
		resultStrings.put("Merge.Template", "fw.ModifyBookPageList");
		resultStrings.put("Next.State", "showBookPageList");	
		return true;
	}
	
	private boolean showBookPageList()
	{
		String strings[] = null;
	    String selectedContext = req.getParameter("BookName");
	    ObjectEntry bookOE = null;
	    String bookDisplayName;
	    String pageIds[] = null;
	    String availablePages[] = null;
	    SchemaDefinition schemaDef = null;    
        BookInfo bookInfo = new BookInfo();	
            
        // Parse out selected context name. This may be a name of form: Dn|DisplayNameInfo or Dn
	    strings = eMFrameUtils.unpack(selectedContext, context);	    
	    selectedContext = strings[0];
		try 
		{					
			schemaDef = namespace.getSchemaDefinition(treeOE); 
			
			// Store context Oe in member of BookInfo class
			bookOE = namespace.getObjectEntry(treeOE, selectedContext);  
			bookInfo.setContextOE(bookOE);
			bookInfo.setContext(selectedContext);
			bookDisplayName = RBSUtil.getLocalizedDisplayName(context, bookOE);
			
			// Check if selected object is rbsBook class object
			String objectType = bookOE.getObjectType().getName();		
			if (!(objectType.equals("rbsBook2")))
			{	
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
				
				String msgBody = eMFrameUtils.getLocalizedString("FwResources", "GetBookName.WrongClass", context);
				resultStrings.put("GeneralMsg.MsgBody", msgBody);
				return false;
			}
			
			// If selected context object is rbsBook class add it to history
			context.addToHistory(bookOE);
			
			// Construct RBSBook object to browse book object
			RBSBook rbsBook = new RBSBook(bookOE);
			
			// Read the target object types of the Book object
			String[] assignedObjectTypes = rbsBook.getTargetObjectType();   				
			if((assignedObjectTypes != null))
			{
				// A single "*" target type means the book applies to every object type, so its
				// page list cannot be edited here and the task stops with a warning.
				if(assignedObjectTypes.length == 1 && assignedObjectTypes[0].equals("*"))
					{
						resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Warning", context));
						String msgBody = eMFrameUtils.getLocalizedString("FwResources", "Book.CannotModifyPages", context);
						resultStrings.put("GeneralMsg.MsgBody", msgBody);
						return false;					
					}
				else
				{
					// Store assigned Object Types in bookinfo object
					bookInfo.setAssignedObjectTypes(assignedObjectTypes);
					
					// See if pageOrders exist already in the rbsXMLInfo of the book
					Element pageOrdersElement = rbsBook.getrbsXMLInfo("pageOrders");
					// A saved "pageOrders" value in rbsXMLInfo wins over the page membership
					// attribute, because only it keeps the order the user chose; an empty or blank
					// value falls back to membership.
					if (pageOrdersElement != null)
					{	
						String pageOrders = pageOrdersElement.getTextTrim();
						if ((pageOrders != null) && (!pageOrders.equals("")))
						{						
							// For example "p1,p3,p2" gives three assigned pages in that order; no
							// whitespace is trimmed around each id.
							String[] pages = pageOrders.split(",");
						    bookInfo.setAssignedPages(pages);
						}
						else
						{
							// Read Page members of this book
							String[] assignedPageIds = rbsBook.getPageMemebership();
							// Save the assigned page ids
						    bookInfo.setAssignedPages(assignedPageIds);
						}
					}
					else
					{
						// Read Page members of this book
						String[] assignedPageIds = rbsBook.getPageMemebership();
						// Save the assigned page ids
					    bookInfo.setAssignedPages(assignedPageIds);
					}
					// Read all page ids for the assigned object types
					pageIds = FwUtils.getAllPageIds(context, bookInfo.getAssignedObjectTypes());
				}
				}
											
			} 
		catch (Exception e)
		{
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
		// Trim down the pageIds array by removing pages whose attributes are not defined in the schema
        if(pageIds != null)
	        {
		        Vector availablePagesV = new Vector();
		        
	            // A page is kept only if every attribute its rights protect is defined in the tree
	            // schema, apart from the three pseudo-attributes below; one undefined attribute
	            // drops the whole page.
	            for(int i = 0; i < pageIds.length; i++)
	            {
	            	boolean add = true;
	                RBSRights rbsRights[] = FwUtils.getPagesRights(new String[] {pageIds[i]}, treeOE);
	                if(rbsRights != null)
				 		for(int j = 0; j < rbsRights.length; j++)
			             {			             	
			             	
			            	 // The attributes below need not be checked in the schema definition,
			             	// any other attribute must be defined in the schema
			                if(rbsRights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") || 
			                   rbsRights[j].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") ||
			                   rbsRights[j].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") ||
			                   schemaDef.isAttributeDefined(rbsRights[j].getProtectedAttrName()))
			                    continue;
			                	// Dont add this page id to the availablePages vector
			                D.log("--  Discarding page: " + pageIds[i] + " attribute undefined: " + rbsRights[j].getProtectedAttrName());
			               	add = false;
			                break;	
			                
			             }
	                if(add)
                    	availablePagesV.addElement(pageIds[i]);
	            }
	            // If every page was discarded, pageIds stays the unfiltered list rather than
	            // becoming empty.
	            if(availablePagesV.size() > 0)
	                pageIds = (String[]) availablePagesV.toArray(new String[availablePagesV.size()]);
            }
		
        // Remove pageIds listed in assigned Page Ids
		availablePages = RBSUtil.removeAssignedFromAvailable(pageIds, bookInfo.getAssignedPages());
		
		// Store the new array in global member attribute of BookInfo
	    bookInfo.setAvailablePages(availablePages);
	    
	    // Populate the HTML Selects with assigned and available Pages 
	    RBSUtil.putAvailablePages(bookInfo, resultStrings, context);
	    RBSUtil.putAssignedPages(bookInfo, resultStrings, context);
	    
	    // Send back contextName - display names back to form
	    resultStrings.put("BookName_Value", bookDisplayName);
	    
	    // Store bookInfo object as auth attribute of context
	    context.setAuthAttribute("BookInfo", bookInfo);
		
		return true;
	}
	private boolean saveBookPageList()
	{		
		String formChanged;
		
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		resultStrings.put("MergeAfterGenConf", "fw.HomePage"); 
		
		// Read global bookInfo object stored as authattributes of context
		BookInfo bookInfo = (BookInfo) context.getAuthAttribute("BookInfo");
		
		// Find out if form changed
		formChanged = req.getParameter("BookPageFormChanged");
		
		// BookPageFormChanged must be sent by the form; the save path calls equals on it directly.
		if (formChanged.equals("true"))
		{
			// Read assigned pages from html select manually 
			RBSUtil.getAssignedPages(bookInfo, req);
			
			// Construct RBSBook object
			RBSBook rbsBook = new RBSBook (bookInfo.getContextOE());
			
			try
			{
				// Membership, rights and content membership are all rewritten from the assigned
				// pages before update(), so rights follow the new page set.
				rbsBook.setPageMembership(bookInfo.getAssignedPages());
				RBSRights rights[] = FwUtils.getPagesRights(bookInfo.getAssignedPages(), treeOE);
				rbsBook.setRights(rights);
				// Get the type of Dynamic Content Rule Search Eligibility - Single Tree or Multiple Tree
				String contentRuleSearchType = FwUtils.getDynamicSearchType(context);
				// Content membership is written back unchanged, only with the current dynamic
				// search type applied.
				rbsBook.setContentMembership(rbsBook.getContentMembership(),contentRuleSearchType);
				
				String orderPages = null;
				
				String[] assignedPages = bookInfo.getAssignedPages();
				
				if (assignedPages != null)
					{
						// Joins the ids in their form order, e.g. ["p1","p3"] becomes "p1,p3",
						// which showBookPageList later splits on commas; an empty array would fail
						// on index 0.
						orderPages = assignedPages[0];
						for (int i=1; i<assignedPages.length; i++)
							orderPages = orderPages + "," + assignedPages[i];
					
					}
				
				Element pageOrders = new Element("pageOrders");
				pageOrders.addContent(orderPages);
				
				// Check if rbsXMLInfo attribute exists
				Document doc = rbsBook.getrbsXMLInfo();
				// Both branches write the same element, so an existing rbsXMLInfo document and a
				// missing one are handled alike.
				if (doc == null)
				{
					rbsBook.setrbsXMLInfo(pageOrders);
				}
				else
				{
					// XMLInfo Attribute already exists
					rbsBook.setrbsXMLInfo(pageOrders);
				}
				// Nothing is persisted until this call; an exception before it leaves the
				// directory object unchanged and reports the error.
				rbsBook.update();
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
