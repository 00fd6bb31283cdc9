package com.novell.admin.nmas;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.plugin.imanutil.HttpRequest;
import com.novell.plugin.imanutil.StringList;
import com.novell.plugin.imanutil.StringUtil;
import com.novell.plugin.imanutil.TableCellIcon;
import com.novell.plugin.imanutil.TableCellLink;
import com.novell.plugin.imanutil.TableCellText;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIException;
import com.novell.plugin.imanutil.UIPage;
import com.novell.plugin.imanutil.tags.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class Page_LoginMethods extends UIPage
{
   /**
    * Unique identifier
    */
   public static final String PAGE_ID = "NMAS.Page_LoginMethods";

   /**
    * Constructor
    * 
    * @param uiContext user interface context
    */
   public Page_LoginMethods(UIContext uiContext)
   {
      super(PAGE_ID, uiContext, "");

      // ObjectName
      setObjectName(StringUtil.getString("NMAS.LoginMethods", uiContext));
      // Flush stale data
      setAvailableLoginMethods(new ArrayList(0));
   }

   /**
    * Returns the page identifier
    * 
    * @return page identifier
    */
   public String getUIPage()
   {
      return PAGE_ID;
   }

   /**
    * Gets called before the page is shown.
    * 
    * @param uiContext user interface context
    * @throws UIException if error occurs
    */
   public void showPage(UIContext uiContext) throws UIException
   {
      // The list must be emptied first because the finders only append; without it every redisplay
      // would repeat each method once more.
      flushStaleData();
      // If either search fails, its methods are missing and an error message is set, but the table
      // is still built from whatever was found.
      findAvailableLoginMethods(uiContext);
      reportAvailableLoginMethods(uiContext);
   }

   /**
    * Called when processing the table and pushes the next page onto the browser.
    * 
    * @param uiContext user interface context
    * @return true if successful
    */
   public boolean cachePage(UIContext uiContext)
   {
      HttpRequest httpRequest = uiContext.getRequest();

      // Determine task action
      String taskAction = httpRequest.getParameter("TaskAction");
      // Create new Login Method
      if ("New".equals(taskAction))
      {
         getUIContext().pushNewUIObject(
            new Wizard_LoginMethod(null, getUIContext()));
      }

      // Delete selected Login Method(s)
      else if ("Delete".equals(taskAction))
      {
         deleteSelectedLoginMethods(uiContext);
      }
      // View/Upadte selected Login Objects
	  else if ( "update".equals(taskAction) )
	  {
		  updateSelectedLoginMethod ( uiContext );
	  }
	   
	   // Edit the selected Login Method
      else if ( "Edit".equals(taskAction) ) 
      {
            // Get selected DNs
            StringList DN = httpRequest.getDNList();
            
			ListIterator li = getAvailableLoginMethods().listIterator();
            while(li.hasNext()) {
            	MethodModel model = (MethodModel)li.next();
                
                // Only the first selected DN is matched; an empty selection makes getString(0)
                // fail before any model is compared, and a DN shared by several models opens one
                // book per match.
                if (DN.getString(0).equals(model.getDN()))
                    editMethod ( model );
            }
      }
      // Always true, including for an unknown or missing TaskAction, which simply does nothing.
      return true;
   }

   /**
    * Commits the page.
    * 
    * @param uiContext user interface context
    * @return true if successful
    */
   public boolean commitPage(UIContext uiContext)
   {
      return true;
   }

	private void editMethod(MethodModel methodModel)
	{
		getUIContext().pushNewUIObject(
			new Book_LoginMethod(getUIContext(), this, methodModel));
	}   

   /**
    * Returns the icon URL.
    * 
    * @return icon URL
    */
   public String getIconURL()
   {
      return TableCellIcon.findIconURL("dev/dir/SAS_NMAS_Login_Method.gif");
   }

   /**
    * Find available Login Methods
    * 
    * @param uiContext user interface context
    */
   private void findAvailableLoginMethods(UIContext uiContext)
   {
      findAvailablePreLoginMethods(uiContext);
      findAvailablePostLoginMethods(uiContext);
   }

   /**
    * Find available Pre Login Methods
    * 
    * @param uiContext user interface context
    */
   private void findAvailablePreLoginMethods(UIContext uiContext)
   {
      try
      {
         ObjectEntry serverOE = (ObjectEntry)uiContext.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace");
         NDSNamespace ns = (NDSNamespace)serverOE.getNamespace();
		 ObjectEntry securityOE = getSecurityOE(uiContext.getTaskContext(), ns, serverOE);
		 
         // A null security object from getSecurityOE reaches this call unchecked; whatever it
         // throws is caught below and shown as the page error.
         ObjectEntry nmasContainerOE = ns.getObjectEntry(securityOE, "Authorized Login Methods");			

         FilterResultModifier.FilterItemGroup objClassFilterItemGroup = new FilterResultModifier.FilterItemGroup();
         objClassFilterItemGroup.addFilterItem("Object Class", "=", "SAS:NMAS Login Method", null);
         FilterResultModifier.Filter cnFilter = new FilterResultModifier.Filter();
         cnFilter.addFilterItemGroupPair(objClassFilterItemGroup, null);

         // Get list of pre login method objects
         ObjectEntryEnumeration oee = ns.getChildren(nmasContainerOE, 
                                                new NDSFilterResultModifier("", cnFilter, false));

         while (oee.hasMoreElements())
         {
            // Null entries from the enumeration are skipped rather than turned into models.
            ObjectEntry loginMethodOE = oee.next();
            if (null != loginMethodOE)
            {
			  // Only a NullPointerException from building one model is skipped, so one broken
			  // object does not stop the rest of the list from loading.
			  try 	
				{			
					// Create MethodModel object
					MethodModel methodModel = new MethodModel(loginMethodOE);
					addAvailableLoginMethods(methodModel);
				} 
			   catch(NullPointerException ne) 
			   	{
			   		// If NULL is thrown then this is a corrupted 
			   		//  Method Object and should be ignored.                         
				}
            }
         }
      }
      catch (Exception ex)
      {
         eMFrameUtils.setErrorMessage(ex, uiContext.getTaskContext());
      }
   }

   /**
    * Find available Post Login Methods
    * 
    * @param uiContext user interface context
    */
   private void findAvailablePostLoginMethods(UIContext uiContext)
   {
      try
      {
         ObjectEntry serverOE = (ObjectEntry)uiContext.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace");
         NDSNamespace ns = (NDSNamespace)serverOE.getNamespace();
		 ObjectEntry securityOE = getSecurityOE(uiContext.getTaskContext(), ns, serverOE);
		 
         // Post login methods live in a separate container from the pre login ones and are
         // selected by their own object class below.
         ObjectEntry postLoginOE = ns.getObjectEntry(securityOE, "Authorized Post Login Methods");				

         FilterResultModifier.FilterItemGroup objClassFilterItemGroup = new FilterResultModifier.FilterItemGroup();
         objClassFilterItemGroup.addFilterItem("Object Class", "=", "sasPostLoginMethod", null);
         FilterResultModifier.Filter cnFilter = new FilterResultModifier.Filter();
         cnFilter.addFilterItemGroupPair(objClassFilterItemGroup, null);

         // Get list of Post Login Method objects
         ObjectEntryEnumeration oee = ns.getChildren(postLoginOE, 
                                                new NDSFilterResultModifier("", cnFilter, false));

         while (oee.hasMoreElements())
         {
            ObjectEntry loginMethodOE = oee.next();
            if (null != loginMethodOE)
            {
			  try 	
				{			
					// Create MethodModel object
					MethodModel methodModel = new MethodModel(loginMethodOE);
					addAvailableLoginMethods(methodModel);
				} 
			   catch(NullPointerException ne) 
			   	{
			   		// If NULL is thrown then this is a corrupted 
			   		//  Method Object and should be ignored.                         
				}
            }
         }
      }
      catch (Exception ex)
      {
         eMFrameUtils.setErrorMessage(ex, uiContext.getTaskContext());
      }
   }

   /** 
   * Collection of method comparator object
   */
	public static final Comparator methodCmp = new Comparator()
   	{
      //* Compares two MethodModel objects by RDN, ignoring case
		public int compare(Object obj1, Object obj2)
		{
			MethodModel method1 = (MethodModel) obj1;
			MethodModel method2 = (MethodModel) obj2;

			// Case is ignored, so "Alpha" and "alpha" compare equal and keep their insertion order
			// under the stable sort; a model with a null RDN makes this throw.
			return method1.getRDN().compareToIgnoreCase(method2.getRDN());
		}
   	};

   /**
    * Add availableLoginMethods to list
    * 
    * @param methodModel MethodModel
    */
   private void addAvailableLoginMethods(MethodModel methodModel)
   {
      m_AvailableLoginMethods.add(methodModel);
      // Sorting after every add keeps the list ordered by RDN ignoring case at all times, so pre
      // and post methods end up interleaved alphabetically rather than grouped by kind; the cost
      // is a full sort per object found.
      Collections.sort(m_AvailableLoginMethods, methodCmp);
   }


	protected void updateSelectedLoginMethod ( UIContext uiContext ) {
        NDSNamespace ns;
        ObjectEntry serverOE;
        ObjectEntry methodOE;
        
        HttpRequest httpRequest = uiContext.getRequest();
        StringList dnList = httpRequest.getDNList();
        
        serverOE = (ObjectEntry)uiContext.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace");
        ns = (NDSNamespace)serverOE.getNamespace();

        try {
            // Only the first selected DN is opened in the wizard; a lookup failure leaves the page
            // unchanged with no message.
            methodOE = ns.getObjectEntry(serverOE, dnList.getString(0));
            
            // Passing an existing object entry opens the wizard on that method, where the "New"
            // action passes null to start a blank one.
            Wizard_LoginMethod wizard = new Wizard_LoginMethod(methodOE, getUIContext());
            getUIContext().pushNewUIObject(wizard);
            
        } catch (SPIException se) {}	
		
	}
	

   /**
    * Select Login Method(s) to be deleted
    * 
    * @param uiContext user interface context
    */
   protected void deleteSelectedLoginMethods(UIContext uiContext)
   {
      NDSNamespace ns;
      ObjectEntry serverOE;
      ObjectEntry methodOE;

      HttpRequest httpRequest = uiContext.getRequest();
      StringList dnList = httpRequest.getDNList();

      serverOE = (ObjectEntry) uiContext.getTaskContext().getAuthenticationBroker().getAPIObject("NDSNamespace");
      ns = (NDSNamespace) serverOE.getNamespace();

      // Each DN is handled on its own, so a failed lookup or a refused delete skips just that
      // entry and the rest are still tried; failures are not reported.
      for (int i = 0; i < dnList.size(); i++)
      {
         try
         {
            methodOE = ns.getObjectEntry(serverOE, dnList.getString(i));
         }
         catch (SPIException se)
         {
            continue;
         }
		  
		 // Delete the login method object
         try
         {
       	   ns.delete(methodOE);
         }   
         catch (SPIException se)
         {
         }  
         catch (SnapinVetoException sve)
         {
         }
      }
  
   }

	public static ObjectEntry getSecurityOE ( TaskContext tc, AdminNamespace ns, 
											  ObjectEntry objectOE) {
             ObjectEntryEnumeration oee = null;          
             ObjectEntry securityOE = null;
             
             try {   
                 FilterResultModifier.FilterItemGroup filterItemGroup = 
                              new FilterResultModifier.FilterItemGroup();                                                    
                 FilterResultModifier.FilterItemGroup filterItemGroup0 = 
                              new FilterResultModifier.FilterItemGroup();
                           
                 filterItemGroup.addFilterItem(
                                 "Object Class",            
                                 "=",                
                                 "SAS:Security",             
                                 null);                                      
                 filterItemGroup0.addFilterItem(
                                 "CN",            
                                 "=",                
                                 "Security",             
                                 null);                
                 FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
                 // The "&" joins the object class group with the CN group, so a child must satisfy
                 // both; the last group takes no operator.
                 filter.addFilterItemGroupPair(filterItemGroup, "&");
                 filter.addFilterItemGroupPair(filterItemGroup0,null);

                 oee = ns.getChildren(objectOE, new NDSFilterResultModifier("", filter, false));        
                 // Every match is read but only the last one is kept, so with several children
                 // named Security the result depends on enumeration order; with none, null is
                 // returned.
                 while(oee.hasMoreElements()){
                     securityOE = oee.next();
                 }
             } catch(Exception e){
                 // Any failure is reported through the task context and null is returned, so
                 // callers go on with a null container rather than stopping.
                 eMFrameUtils.setErrorMessage(e, tc);
             }
             return securityOE;
     }



   /**
    * Report available Login Methods
    * 
    * @param uiContext user interface context
    */
   protected void reportAvailableLoginMethods(UIContext uiContext)
   {
      // Columns are icon, name link, type text and in-use state, one row per method in sorted
      // order.
      Table table = new Table(getAvailableLoginMethods().size(), 4);
      int row = 0;
      for (ListIterator li = getAvailableLoginMethods().listIterator(); li.hasNext(); ++row)
      {
        MethodModel methodModel = (MethodModel) li.next();
        // The link shows the RDN and carries the full DN, which the "Edit" action later matches
        // against model DNs.
        table.setTableCell(row, 1, new TableCellLink(methodModel.getRDN(), methodModel.getDN()));
        table.getTableCell(row, 1).setAlignment("left");
         
        if (methodModel.isLoginMethod())
        {
          table.setTableCell(row, 0, new TableCellIcon("", "dev/dir/SAS_NMAS_Login_Method.gif"));
        }
        else
        {
          table.setTableCell(row, 0, new TableCellIcon("", "dev/dir/sasPostLoginMethod.gif"));
        }

        table.setTableCell(
        row,
        2,
        new TableCellText(
        methodModel.isLoginMethod()
            ? StringUtil.getString("NMAS.LoginMethodType", uiContext)
            : StringUtil.getString("NMAS.PostLoginMethodType", uiContext), ""));

        // In-use methods get a check icon; otherwise the cell holds the text "false" when the
        // model reports unused and "true" when neither flag is set.
        if (methodModel.isInUse())
           table.setTableCell(row, 3, new TableCellIcon("", "NMAS/check_enabled.gif", ""));
        else if (methodModel.isUnused())
           table.setTableCell(row, 3, new TableCellText("", Boolean.toString(false)));
        else
           table.setTableCell(row, 3, new TableCellText("", Boolean.toString(true)));
      }
      // Set table object to request          
      uiContext.getRequest().setAttribute("tableData", table);
   }

   /**
   * Flush stale data method list
   */      
   protected void flushStaleData()
   {
      setAvailableLoginMethods(new ArrayList(0));
   }

   /* Returns a list of MethodModels */
   public List getAvailableLoginMethods()
   {
      // Callers get a copy, so iterating it while the page re-sorts or flushes its own list cannot
      // throw a concurrent modification error, and edits to the copy never reach the page.
      return new ArrayList(m_AvailableLoginMethods);
   }

   	/* Sets the list of MethodModels */
   	public final void setAvailableLoginMethods(List availableLoginMethodsList)
   	{
      // The list is copied on the way in so a caller keeping its reference cannot change the
      // page's state afterwards.
      m_AvailableLoginMethods = new ArrayList(availableLoginMethodsList);
   	}
   
   	/**
    * Gets the help URL.
    * 
    * @return String help URL
    */
   	public String getHelpURL()
   	{
      return resolveHelpURL("cs_nmas_login_method_select.html", "NMAS", StringUtil.getString(
         "NMAS.LangID", getUIContext()));
   	}

   /**
    * Determines if the Login Methods page should be shown after being
    * selected in the left-hand namespace tree pane.
    * 
    * @return true the page should be shown after selecting the left-hand nav
    */
   	public boolean shouldShow()
   	{
      return true;
   	}

   private List m_AvailableLoginMethods;
}
