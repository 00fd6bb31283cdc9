package com.novell.emframe.base;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.JobData;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessService;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.EdasRightsData;
import com.novell.emframe.fw.FakeRightsCache;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

/**
 * Task that creates an inetOrgPerson object.
 */
public class CreateinetOrgPersonTask extends Task
{
    public static final String HTMLPARAM_SELECTEDCLASS = "SelectedClass";
    public static final String HTMLPARAM_TRANSLATEDCLASS = "TranslatedClass";
    public static final String HTMLPARAM_GIFNAME = "GifName";
    public static final String HTMLPARAM_PASSWORD = "edirpassword";	
    public static final String HTMLPARAM_BLANKPASSWORD = "blankPassword";	
    
    
    /**
     * Entry point of the task.
     * 
     * @param context TaskContext
     * @param resultStrings Properties
     * @return boolean
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {      
       boolean eDasDone = false;
    	
       I18NServletRequest req = (I18NServletRequest) context.getRequest();
    	
       String eDirCommand = req.getParameter("eDirCommand");
       	
       String nextState = req.getParameter("nextState");

       // A missing nextState counts as the first visit.
       if ((null == nextState) || nextState.equalsIgnoreCase("initialState") )
	   {
	       stateShowInitialForm(context,resultStrings);
	       return true;
       } 
       else if (nextState.equalsIgnoreCase("eDasServiceAccess") || (eDirCommand != null && eDirCommand.equalsIgnoreCase("create")))		
       {
           try 
           {    
                // The class to create is fixed to inetOrgPerson regardless of SelectedClass.
                req.setParameter("eDir$target$createClassName", "inetOrgPerson");
                                
              	// If we have a blank password populate the password field
	            String blankPassword = req.getParameter(HTMLPARAM_BLANKPASSWORD);
	            String sPassword = req.getParameter(HTMLPARAM_PASSWORD); 
	            // A password is passed on when a blank one is explicitly requested (an empty value
	            // is then allowed) or when one was typed. Otherwise createPassword is left unset.
	            if ("true".equalsIgnoreCase(blankPassword) || sPassword.length()>0) 
	            	req.setParameter("eDir$target$createPassword",sPassword); 
	            
                // Now get edas to set the attributes for the target
	            eDirAccessService edas = new eDirAccessService();
	            eDasDone = edas.execute(context,resultStrings);

                // Record the new object for the job
	            if (eDasDone) 
	            {
	                // If there is no job data, the object is still created but not recorded.
	                JobData data = JobData.getJobData(this);
	                if (null != data)
	                {
		                // For example, target "jsmith" and context "Sales.Org" record
		                // "jsmith.Sales.Org".
		                data.setObjectNames(new String[] {req.getParameter("eDir$target") +"."+ req.getParameter("eDir$target$createContext")});
		                data.put("PWDKey", sPassword);
		            }  
	            } 
	            else 
	            {
	                // edas reported failure, and its messages remain in resultStrings.
	                return false;
	            }
        } 
        catch (Exception e) 
        {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
    }

    return true;
  } // execute method


  /**
   * Stash away some useful strings for the initial web page
   * Merge into /base/CrtinetOrgPerson.jsp
   * @param context TaskContext
   * @param resultStrings Properties
   * @return boolean
   */
  private boolean stateShowInitialForm(TaskContext context,Properties resultStrings)
  {
     I18NServletRequest req = (I18NServletRequest) context.getRequest();
     
     // determine what type of object to create
     String objectclass = req.getParameter("SelectedClass");
     if (null == objectclass || objectclass.length() == 0) 
     {
        objectclass = "inetOrgPerson";
     }
     

    // Localization of the class name here in the backend, since
    // the front end localization hits a brick wall when dealing 
    // with objectClass.
    //-----------------------------------------------------------
    DirUtils dirUtils = context.getDirUtils();
    String displayName = dirUtils.getObjectTypeDisplayName(objectclass, context);
    resultStrings.put(HTMLPARAM_TRANSLATEDCLASS,displayName);
    resultStrings.put(HTMLPARAM_GIFNAME,dirUtils.getObjectTypeImageName(objectclass));
    
    // get filter string based on objecttype and containers
    resultStrings.put("CreatorSearchFilter",buildSearchFilter(objectclass, context));                

    // If OV has selected an object, we use this as the target context
    // ---------------------------------------------------------------
   String[] ovSelectedObject = null;
   String ovTargets = req.getParameter("targetNames");
   if (null != ovTargets && ovTargets.length() > 0) 
   {
       ovSelectedObject = eMFrameUtils.unpack(ovTargets, context);
       // Only the first unpacked target is used as the default context.
       resultStrings.put("targetNames", ovSelectedObject[0]);
   }

   // Save into the request for JSP if using the standard jsp mechanism
    setUIPage("base/CrtinetOrgPerson.jsp");
    req.setAttribute(HTMLPARAM_SELECTEDCLASS,objectclass);
    req.setAttribute("edasRights", new EdasRightsData(new FakeRightsCache()));
    return true;
    
  }// stateShowInitialForm

  /**
   * Builds a comma-separated list of the classes that may contain objectClass, used to filter the
   * creator field. For example, Organization, Tree Root and Top give "Organization,[root]," with
   * the trailing comma kept. Returns "*" when the schema cannot be read or no class remains.
   */
  public static String buildSearchFilter(String objectClass, TaskContext context)
  {
      // determine containers and build a filter string to filter the creator
      // field allowed values...
     ClassDefinition[] containment = new ClassDefinition[0];
     String creatorFilter;
     
     try
     {
         ObjectEntry treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
         AdminNamespace ns = treeOE.getAdminNamespace();
         SchemaDefinition schemaDef = ns.getSchemaDefinition(treeOE);
         containment = schemaDef.getContainmentClasses(objectClass);
         // Initialized only once the schema lookup succeeds. The catch returns before the loop
         // runs.
         creatorFilter = "";
     }
     catch(Exception e)
     {
         D.log(e);
         return "*";
     }
     
     for (int m=0; m < containment.length; m++) 
     {
         // "Tree Root" maps to [root]; "Top" is left out of the filter
         if (containment[m].getName().equals("Tree Root"))
         {
             creatorFilter = creatorFilter + "[root],";
         }
         else if (!containment[m].getName().equals("Top")) 
         {
             creatorFilter = creatorFilter + containment[m].getName() + ",";
         }
    }
    
    // No usable container classes means no filtering, so "*" is returned.
    if(creatorFilter.equals(""))
        creatorFilter = "*";
        
    return creatorFilter;
  }

} // class
