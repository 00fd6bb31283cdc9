package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSRole;

import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

public final class CreateBookTask extends Task
{
   private static final long serialVersionUID = 1L;

   //variables
   private HttpServletRequest    req;
   private TaskContext           context;
   private Properties            resultStrings;
   private AdminNamespace        namespace;
   private ObjectEntry           treeOE;
   private String                collectionName;
   
   
   public CreateBookTask() 
   {
   }
   
   // Determines if the task can run; throws if RBS is not installed.
   public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
   {
       FwUtils.verifyRbsInstalled(req, sServiceName);
   }
   
   // Dispatches to the wizard step named by the nextState parameter.
   public boolean execute(TaskContext context, Properties resultStrings)
   {
      //initialize variables
      this.context = context;
      this.resultStrings = resultStrings;
      this.req = context.getRequest();
	  
      treeOE = RBSUtil.getTreeOE(context);
      namespace = treeOE.getAdminNamespace();

      String nextState = req.getParameter("nextState");
      // if nextState is not set or equals startBookWizard, start the wizard
      if(nextState == null || nextState.equalsIgnoreCase("startBookWizard"))
      {   
         return startBookWizard();
      }
      
      // go to nextBookObjectType
      else if(nextState.equalsIgnoreCase("nextBookObjectType"))
      {
         return nextBookObjectType();
      }

      //backBookInfoPage
      else if(nextState.equalsIgnoreCase("backBookInfoPage"))
      {
         return backBookInfoPage();
      }

      // go to nextBookPages
      else if(nextState.equalsIgnoreCase("nextBookPages"))
      {
         return nextBookPages();
      }

      //backBookObjectType
      else if(nextState.equalsIgnoreCase("backBookObjectType"))
      {
         return backBookObjectType();
      }

      //nextBookRoles
      else if(nextState.equalsIgnoreCase("nextBookRoles"))
      {
         return nextBookRoles();
      }

      //backBookPages
      else if(nextState.equalsIgnoreCase("backBookPages"))
      {
         return backBookPages();
      }

      //nextBookSummary
      else if(nextState.equalsIgnoreCase("nextBookSummary"))
      {
         return nextBookSummary();
      }

      //backBookRoles
      else if(nextState.equalsIgnoreCase("backBookRoles"))
      {
         return backBookRoles();
      }

      //finishBookWizard
      else if(nextState.equalsIgnoreCase("finishBookWizard"))
      {
         return finishBookWizard();
      }
      
      //no other nextState supported
      return false;
   }
   
   
   /**
    * Starts a new wizard with a fresh BookInfo, which replaces any BookInfo left in the session.
    */
   private boolean startBookWizard()
   {
      BookInfo bookInfo = new BookInfo();
      resultStrings.put("BookName_Value", bookInfo.getName());
      resultStrings.put("BookContext_Value", bookInfo.getContext());
      resultStrings.put("BookDescription_Value", bookInfo.getDescription());
      
      resultStrings.put("mooEnabledCheckBox", bookInfo.getMooEnabled());
      
      //cameFromTaskDelegate?
      String taskDelegate = req.getParameter("RBSAdmin_TaskDelegate");
      if(taskDelegate != null && taskDelegate.equals("taskDelegate"))
      {
         bookInfo.setTaskDelegate("taskDelegate");
         String []moduleNameList =  unpack(req.getParameter("packedModuleNameList"));
         bookInfo.setModuleList(moduleNameList);
         // Index 0 selects the blank first entry of the module list, not the first module.
         bookInfo.setModuleSelectedIndex(0);
         resultStrings.put("SelectedModuleIndex",Integer.toString(bookInfo.getModuleSelectedIndex()));
         
         // With no modules, the list still holds the single blank entry, so Count is 1.
         if(moduleNameList.length == 0) {
	         resultStrings.put("ModuleName.Count",Integer.toString(1));
	         resultStrings.put("ModuleName.Element.0","");
         }else {
         	// The count is one more than the number of modules because Element.0 is always a blank
         	// first choice. For example, two modules give Count 3, with Element.0 "", Element.1
         	// the first module and Element.2 the second.
         	resultStrings.put("ModuleName.Count",Integer.toString(moduleNameList.length + 1));
         	resultStrings.put("ModuleName.Element.0","");
         	for(int i = 0; i < moduleNameList.length; i++) {
            	resultStrings.put(new StringBuffer().append("ModuleName.Element.").append(i + 1).toString(),moduleNameList[i]);
         	}
         }
      }
      
      //read the available types
      String[] availableObjectTypes = null;
      try
      {
         availableObjectTypes = RBSUtil.readObjectClassTypes(treeOE, context);
      }
      catch(Exception e)
      {
         D.log(e);
         eMFrameUtils.setErrorMessage(e, context);
         return false;
      }
      
     bookInfo.setAvailableObjectTypes(availableObjectTypes);
     // Nothing is assigned at the start. Every available type is offered for selection.
     bookInfo.setAssignedObjectTypes(null);
      
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }
   
   
   private boolean nextBookObjectType()
   {
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");

      //get module index info
      String taskDelegate = bookInfo.getTaskDelegate();
      if(taskDelegate != null && taskDelegate.equals("taskDelegate"))
      {
         String selectedModuleIndex = req.getParameter("SelectedModuleIndex");               
         int index = Integer.parseInt(selectedModuleIndex);
         bookInfo.setModuleSelectedIndex(index);
      }
      
      //get bookContext, bookName, bookDescription, and mooEnabled info
      String contextChanged = req.getParameter("CreateBookFormContextChanged");
      if (contextChanged.equals("true"))
      {
         // collectionName is kept in an instance field, so the packed selectedCollectionName is
         // only unpacked the first time a context change reaches this task instance. Its first
         // entry is then reused.
         if(collectionName == null)
         {
            collectionName = req.getParameter("selectedCollectionName");
            String[] strings = eMFrameUtils.unpack(collectionName, context);
            collectionName = strings[0];
         }
         String contextName = req.getParameter("BookContext");
         // The entered context is combined with the collection name through RBSUtil.concatStr to
         // form the full name of the module that is checked below. Launched without a collection
         // (no collection page delegated to it), the module's full name is taken as entered.
         if (collectionName.length() > 0)
            contextName = RBSUtil.concatStr(namespace, contextName, collectionName);
         // A book can only be created under an object of class rbsModule2. isValidModule also
         // stores that object's entry in bookInfo, and createRBSBook later uses it as the parent.
         if(!isValidModule(contextName, bookInfo))
         {
            // The rejected context is still saved, so the page can show what the user entered.
            bookInfo.setContext(contextName);
            resultStrings.put("GeneralMsg.MsgTitle",
                               eMFrameUtils.getLocalizedString("FwResources", "CreateBook.ModuleFailureTitle", context));
            resultStrings.put("GeneralMsg.MsgBody",
                               eMFrameUtils.getLocalizedString("FwResources", "CreateBook.ModuleNotFound", context));
            return false;
         }
         else
        // add the context to history box
          context.addToHistory("rbsModule2", contextName);
          // The invalid-module branch has already returned, so this line and the next run only for
          // a valid module, although only the history call sits under the else. Marking that roles
          // must be re-read makes nextBookRoles reload them for the new module.
          bookInfo.setNeedToReadRole(true);

         bookInfo.setContext(contextName);
      }
      
      String nameChanged = req.getParameter("CreateBookFormNameChanged");
      if (nameChanged.equals("true"))
      {
         String bookName = req.getParameter("BookName");
         // LDAP namespaces need the book name formatted by RBSUtil.formatLDAPString before it is
         // stored and checked for duplicates.
         boolean isLDAP = namespace.getUniqueID().equalsIgnoreCase("LDAP");
         if(isLDAP) {
            bookName = RBSUtil.formatLDAPString(bookName);
         }
         bookInfo.setName(bookName);
         // The name is stored before the duplicate check, so a rejected name is still kept in
         // bookInfo.
         if (nameExists(bookName, bookInfo.getContext()))
         {
            resultStrings.put("GeneralMsg.MsgTitle",
                               eMFrameUtils.getLocalizedString("FwResources", "CreateBook.BookFailureTitle", context));
            resultStrings.put("GeneralMsg.MsgBody",
                               eMFrameUtils.getLocalizedString("FwResources", "CreateBook.BookFound", context));

            return false;
         }
      }        
                  
      String descChanged = req.getParameter("CreateBookFormDescChanged");
      if (descChanged.equals("true"))
      {
         bookInfo.setDescription(req.getParameter("BookDescription"));
      }
      
      // Each field is only taken from the request when its matching "Changed" flag is "true".
      // Otherwise the value already in the session BookInfo is kept.
      String mooEnabledChanged = req.getParameter("CreateBookFormMooEnabledChanged");
      if(mooEnabledChanged.equals("true"))
      {
         bookInfo.setMooEnabled(req.getParameter("mooEnabledCheckBox"));
      }
               
      //put the available and assigned types and names
      RBSUtil.putAvailableObjectTypes(bookInfo,resultStrings);
      RBSUtil.putAssignedObjectTypes(bookInfo,resultStrings);

      //resultStrings
      resultStrings.put("BookName_Value", bookInfo.getName());
      
      //store bookInfo in session
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }

   private boolean backBookInfoPage()
   {
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");

      String formChanged = req.getParameter("BookObjectTypeFormChanged");
      if (formChanged.equals("true"))
      {
         //put the available and assigned objects modified from tree stored in page
         RBSUtil.getAssignedObjectTypes(bookInfo, req);
         RBSUtil.getAvailableObjectTypes(bookInfo, req);
         
         //re-read the available and assigned pages
         String[] pageIds = null;
         try
         {
            // Available pages depend on the assigned object types, so the page list is re-read
            // here and any earlier page assignment is cleared.
            pageIds = RBSUtil.readPageIds(context, bookInfo, treeOE);
         }
         catch(Exception e)
         {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
         }
         
         bookInfo.setAvailablePages(pageIds);
         bookInfo.setAssignedPages(null);
      }
      
      //put module name list
      String taskDelegate = bookInfo.getTaskDelegate();
      if(taskDelegate != null && taskDelegate.equals("taskDelegate"))
      {
         String []moduleNameList = bookInfo.getModuleList();
        
         if(moduleNameList.length == 0) {
         	resultStrings.put("ModuleName.Count",Integer.toString(1));
            resultStrings.put("ModuleName.Element.0","");
         }else {
         	// This rebuilds the same list layout as startBookWizard from the saved module list: a
         	// blank Element.0, then modules from index 1, with Count set to the number of modules
         	// plus 1.
         	resultStrings.put("ModuleName.Count",Integer.toString(moduleNameList.length + 1));
         	resultStrings.put("ModuleName.Element.0","");
         	for(int i = 0; i < moduleNameList.length; i++)
          	{
            	resultStrings.put(new StringBuffer().append("ModuleName.Element.").append(i + 1).toString(),moduleNameList[i]);
         	}
         }
         
      }
      

      //store previous resultStrings into the current page
      resultStrings.put("BookName_Value", bookInfo.getName());
      resultStrings.put("BookContext_Value", bookInfo.getContext());    
      resultStrings.put("BookDescription_Value", bookInfo.getDescription());
      resultStrings.put("mooEnabledCheckBox", bookInfo.getMooEnabled());
      if(bookInfo.getTaskDelegate() != null)
         resultStrings.put("RBSAdmin_TaskDelegate",bookInfo.getTaskDelegate());
      resultStrings.put("SelectedModuleIndex",Integer.toString(bookInfo.getModuleSelectedIndex()));
      
      //store bookInfo in session
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }


   private boolean nextBookPages()
   {
      //check if assigned object types info is null
      String assignedObjectTypes = req.getParameter("AssignedObjectTypesString");
      // At least one object type must be assigned before the wizard can move on to the pages step.
      if (assignedObjectTypes == null || assignedObjectTypes.length() == 0)
      {
         resultStrings.put("GeneralMsg.MsgTitle",
                            eMFrameUtils.getLocalizedString("FwResources", "CreateBook.ObjectTypeErrorTitle", context));
         resultStrings.put("GeneralMsg.MsgBody",
                            eMFrameUtils.getLocalizedString("FwResources", "BookObjectType.NoAssignedTypes", context));

         return false;
      }
      
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");
      
      
      String formChanged = req.getParameter("BookObjectTypeFormChanged");
      if (formChanged.equals("true"))
      {
         //put the available and assigned objects modified from tree stored in page
         RBSUtil.getAssignedObjectTypes(bookInfo,req);
         RBSUtil.getAvailableObjectTypes(bookInfo,req);
         
         //re-read the available and assigned pages
         String[] pageIds = null;
         try
         {
            pageIds = RBSUtil.readPageIds(context, bookInfo, treeOE);
         }
         catch(Exception e)
         {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
         }
         
         bookInfo.setAvailablePages(pageIds);
         bookInfo.setAssignedPages(null);
      }
      
      //put the available and assigned pages
      RBSUtil.putAvailablePages(bookInfo,resultStrings,context);
      RBSUtil.putAssignedPages(bookInfo,resultStrings,context);
                  
      //resultStrings
      resultStrings.put("BookName_Value", bookInfo.getName()); 
      
      //store the bookInfo in session
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }

   private boolean backBookObjectType()
   {
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");
      
      String formChanged = req.getParameter("BookPageFormChanged");
      if (formChanged.equals("true"))
      {
         //read the assigned and available pages from the page
         RBSUtil.getAssignedPages(bookInfo,req);
         RBSUtil.getAvailablePages(bookInfo,req);

      }
      
      //put the available and assigned types
      RBSUtil.putAvailableObjectTypes(bookInfo,resultStrings);
      RBSUtil.putAssignedObjectTypes(bookInfo,resultStrings);
                  
      //resultStrings
      resultStrings.put("BookName_Value", bookInfo.getName()); 
      
      //store bookInfo in session
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }


   private boolean nextBookRoles()
   {
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");
      
      String formChanged = req.getParameter("BookPageFormChanged");
      if (formChanged.equals("true"))
      {
         //put the available and assigned objects modified from tree stored in page
         RBSUtil.getAssignedPages(bookInfo,req);
         RBSUtil.getAvailablePages(bookInfo,req);
      }
      
      //reset the available and assigned roles when the module has changed
      if(bookInfo.getNeedToReadRole())
      {
         BookRoleInfo []bookRoleInfo = null;
         try
         {
            bookRoleInfo = RBSUtil.readAvailableRoles(bookInfo, treeOE, context);
         }
         catch(Exception e)
         {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
         }
      
         bookInfo.setAvailableRoles(bookRoleInfo);
         bookInfo.setNeedToReadRole(false);
         // Previously assigned roles belonged to the old module, so they are dropped.
         bookInfo.setAssignedRoles(null);
      }
      
      //put the available and assigned roles
      RBSUtil.putAvailableRoles(bookInfo,resultStrings);
      RBSUtil.putAssignedRoles(bookInfo,resultStrings);
                  
      //resultStrings
      resultStrings.put("BookName_Value", bookInfo.getName()); 
      
      //store bookInfo in session
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }


   private boolean backBookPages()
   {
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");
      
      String formChanged = req.getParameter("BookRoleFormChanged");
      if (formChanged.equals("true"))
      {
         //read the assigned and available roles from the page
         RBSUtil.getAssignedRoles(bookInfo,req);
         RBSUtil.getAvailableRoles(bookInfo,req);
      }
      
      //put the assigned and available pages
      RBSUtil.putAssignedPages(bookInfo,resultStrings,context);
      RBSUtil.putAvailablePages(bookInfo,resultStrings,context);
                  
      //resultStrings
      resultStrings.put("BookName_Value", bookInfo.getName()); 
      
      //store bookInfo in session
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }

   
   private boolean backBookRoles()
   {
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");
      
      //put the available and assigned roles
      RBSUtil.putAvailableRoles(bookInfo,resultStrings);
      RBSUtil.putAssignedRoles(bookInfo,resultStrings);
                  
      //resultStrings
      resultStrings.put("BookName_Value", bookInfo.getName()); 
      
      //store bookInfo in session
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }
   
   
   private boolean nextBookSummary()
   {
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");
      
      String formChanged = req.getParameter("BookRoleFormChanged");
      if (formChanged.equals("true"))
      {
         //put the available and assigned roles modified from tree stored in page
         RBSUtil.getAssignedRoles(bookInfo,req);
         RBSUtil.getAvailableRoles(bookInfo,req);
      }
      
      //resultStrings to the jsp
      RBSUtil.putAssignedPages(bookInfo,resultStrings,context);
      RBSUtil.putAssignedRoles(bookInfo,resultStrings);
      resultStrings.put("BookName_Value", bookInfo.getName()); 
      resultStrings.put("BookMooEnabled_Value", bookInfo.getMooEnabled());
      
      context.setAuthAttribute("BookInfo", bookInfo);
      return true;
   }
   
   
   private boolean finishBookWizard()
   {
      // Both the success path and the failure path return to fw.HomePage.
      resultStrings.put("TaskAfterGenConf","fw.HomePage");
      resultStrings.put("MergeAfterGenConf","fw.HomePage");
                  
      //get bookInfo saved in session
      BookInfo bookInfo = (BookInfo)context.getAuthAttribute("BookInfo");
      
      try
      {
         // The directory object is created first. Membership, rights, description and parameters
         // are then written through RBSBook and saved with update().
         NSObject bookObj = createRBSBook(bookInfo);
         // add the book to history table
         context.addToHistory("rbsBook2", RBSUtil.concatStr(namespace, bookInfo.getName(), bookInfo.getContext()));
         
         //rbsBook object
         RBSBook rbsBook = new RBSBook(bookObj);
         
         //set page membership
         rbsBook.setPageMembership(bookInfo.getAssignedPages());
         
         rbsBook.setTargetObjectType(bookInfo.getAssignedObjectTypes());
         
         // set the rbsEntryPoint and pageOrders
         rbsBook.setEntryPoint(bookInfo.getBookEntryPoint());
         String[] pages = bookInfo.getAssignedPages();
         String pageOrders = null;
         // Page IDs are joined with commas in their assigned order. For example, {"p1","p2","p3"}
         // becomes "p1,p2,p3".
         if(pages != null) {
            pageOrders = pages[0];
            for(int i = 1; i < pages.length; i++) {
               pageOrders = new StringBuffer().append(pageOrders).append(",").append(pages[i]).toString();
            }
         }
         Element pageOrdersElement = new Element("pageOrders");
         pageOrdersElement.addContent(pageOrders);
         Document doc = rbsBook.getrbsXMLInfo();
         if(doc == null)
         {
            rbsBook.setrbsXMLInfo(pageOrdersElement);
         }
         else
         {
            rbsBook.setrbsXMLInfo(pageOrdersElement);
         }
   
         //set rights
         RBSRights[] rights =  FwUtils.getPagesRights(bookInfo.getAssignedPages(),treeOE);
         rbsBook.setRights(rights);
         
         // set description
         if(bookInfo.getDescription().length() > 0) {
            rbsBook.setDescription(bookInfo.getDescription());
         }
         
         //set parameter
         rbsBook.setParameters(bookInfo.getParameters());
         
         //write all changes to the directory
         rbsBook.update();
         
         //set assigned roles to book object and update
         BookRoleInfo[] roleList = bookInfo.getAssignedRoles();
         // Content membership is only set when at least one role is assigned.
         if (roleList != null && roleList.length > 0)
         {
            RBSRole[] roles = new RBSRole[roleList.length];
               
            for (int i = 0; i < roleList.length; i++)
            {
               String roleName = roleList[i].getFullName();
               // Each role is looked up by its full name in the same namespace that holds the
               // book.
               ObjectEntry roleOE = namespace.getObjectEntry(roleName);
               roles[i] = new RBSRole(roleOE);
            }
            String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);   
            rbsBook.setContentMembership(roles, dynamicGroupSearchType);
         }
         
         //update the book
         rbsBook.update();
         
         //put the status msg in the result strings
         resultStrings.put("GeneralMsg.MsgTitle",
                            eMFrameUtils.getLocalizedString("FwResources", "CreateRBSBookSuccessTitle", context));
         resultStrings.put("GeneralMsg.MsgBody",
                            eMFrameUtils.getLocalizedString("FwResources", "CreateRBSBookSuccess", context));
      }
      catch(Exception e)
      {
         D.log(e);
         eMFrameUtils.setErrorMessage(e, context);
         return false;
      }
      return true;
   }
   
   
   /**
	 * Verifies if the given object full name is an object of class 'rbsModule2'.
	 */
	private boolean isValidModule(String objectFDN, BookInfo bookInfo) {
		try {
			ObjectEntry objectEntry = namespace.getObjectEntry(treeOE, objectFDN);
			String objectType = objectEntry.getObjectType().getName();
			// Check for valid module
			if(!objectType.equals("rbsModule2")) {
				return false;
			}
			bookInfo.setContextOE(objectEntry);
		} catch (SPIException e) {
			// If no object exists with the given full name, it cannot
			// be a module
			return false;
		}
		return true;
	}
   
   /**
    * This method checks to see if the book already exists. 
    */
   private boolean nameExists(String name, String context) 
   {
      try 
      {
         namespace.getObjectEntry(RBSUtil.concatStr(namespace, name, context));
      } 
      catch (SPIException e) 
      {
         return false;
      }
      return true;
   }
   
   
   /**
    * This method creates the book object in the directory tree.
    */
   private NSObject createRBSBook(BookInfo bookInfo) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
   {
      NSObject        bookObj = null;
      ObjectEntry     contextOE = bookInfo.getContextOE();

      // Object Class
      ValueComponent[] vals = new ValueComponent[1];
      ValueComponent[] nameVal = new ValueComponent[1];
      
      AttributeDefinition objClassAttrDef = namespace.getAttributeDefinition(contextOE, SchemaUtil.translateNDAPAttr(contextOE, "Object Class"));
      Syntax objClassSyn = objClassAttrDef.getSyntax();
      vals[0] = objClassSyn.createValueComponent("rbsBook2");
      
      ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
      
      //set Book name
      AttributeDefinition cnAttrDef = namespace.getAttributeDefinition(contextOE, SchemaUtil.translateNDAPAttr(contextOE, "CN"));
      Syntax cnSyn = cnAttrDef.getSyntax();
      nameVal[0] = cnSyn.createValueComponent(bookInfo.getName());
      ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
      
      Vector attrOV = new Vector();
      attrOV.addElement(attrObj);
      attrOV.addElement(objNameAttr);
      
      // The entry and the NSObject are only built locally. Nothing is written to the directory
      // until namespace.create runs.
      ObjectEntry bookOE = namespace.createObjectEntry(contextOE, bookInfo.getName(), "rbsBook2");
      bookObj = namespace.createNSObject(bookOE, attrOV);
      
      namespace.create(bookObj);
      return bookObj;
   }
   

   
// Unpacks a "P:a:b:cP" packed list; other non-null values become a single-element list.
public static final String[] unpack(String s)
{
	if (null == s) return new String[0];
	// "PP" is the packed form of an empty list. Like null, it yields an empty array rather than
	// null, so callers can read .length safely.
	if (s.equals("PP")) return new String[0];
	
	// A value without both the "P:" prefix and the "P" suffix is not treated as packed, so "abc"
	// comes back as the one-element list {"abc"}.
	if (!(s.startsWith("P:") && s.endsWith("P")))
	{
		return new String[] { s };
	}
	else
	{
		// Strips the leading "P:" and the trailing "P", so "P:a:b:cP" becomes "a:b:c" and then
		// splits into {"a", "b", "c"}.
		s = s.substring(2, s.length() - 1);
		String[] list = eMFrameUtils.split(s, ":");
		String[] ret = new String[list.length];
		for(int i=0; i<list.length; i++)
		{
			ret[i] = list[i];
		}
		return ret;
	}
}


	
   
	
}
