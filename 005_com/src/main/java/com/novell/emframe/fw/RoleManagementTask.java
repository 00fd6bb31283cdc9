package com.novell.emframe.fw;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSTask;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public final class RoleManagementTask extends Task {

	private static final long   serialVersionUID = 1L;
	public static final String  HTMLPARAM_CREATECONTEXTNAME = "CreateRoleContext"; 

	public static final String  HTMLPARAM_ROLEDISPLAYNAME = "SelectedRoleDisplayName";
	public static final String  HTMLPARAM_ROLEFULLNAME    = "SelectedRoleFullName";
	public static final String  HTMLPARAM_NEWROLEDISPLAYNAME    = "CreateRoleDisplayName";
	public static final String  HTMLPARAM_CREATEROLEDESCRIPTION    = "CreateRoleDescription";
	public static final String  HTMLPARAM_DELMEMBERSLIST = "DeleteMemberList";
	public static final String  HTMLPARAM_NEWMEMBER      = "NewMemberName";
	public static final String  HTMLPARAM_NEWROLEMEMBERS = "NewRoleMembers";
	public static final String  HTMLPARAM_NEWMEMBERANDSCOPE = "NewMemberAndScope";
	public static final String  HTMLPARAM_MODIFYSCOPELIST   = "ModifyScopeList";
	public static final String  HTMLPARAM_MODIFYINHERITANCELIST   = "MemberInheritanceList";
	public static final String  HTMLPARAM_ASSIGNEDTASKSCHANGED   = "AssignedTasksChanged";
	public static final String  HTMLPARAM_ASSIGNEDTASKSCOUNT   = "AssignedTasksCount";
	public static final String  HTMLPARAM_ASSIGNEDTASKS   = "Role.AssignedTasks";
	public static final String  HTMLPARAM_INHERITANCECHANGED   = "MemberInheritanceChanged";
	public static final String  HTMLPARAM_ASSIGN_RIGHTS_CHANGED = "MemberAssignRightsChanged";
	public static final String  HTMLPARAM_ASSIGN_RIGHTS_LIST    = "MemberAssignRightsList";
    public static final String  HTMLPARAM_CREATEROLEPREVIOUSPAGE = "CreateRolePreviousPage";
	public static final String  HTMLPARAM_RBSADMIN_ROLE_TYPE    = "RBSAdmin_RoleType";

	public static final String ROLEMANAGEMENT_DESCRIPTION = "Description";

	public static final String EMPTY_STRING = "";
	
	public static final int    HISTORY_MAXIMUM = 10;	

	private HttpServletRequest	m_req;
	private TaskContext			m_context;
	private Properties 			m_resultStrings;
	private AdminNamespace		m_ns;
	private ObjectEntry			m_treeOE;
	private Locale				m_locale;
	private Collator			m_localeCollator;
	
	private boolean				m_bCallGetUsersAndScopes = true;
	private boolean				m_bFirstTime = true;
	private boolean             m_bCategoryRead = false;
	private boolean             m_bNVDS = false;
	private ArrayList			m_availableCategoryList = new ArrayList();
	private ArrayList			m_assignedCategoryList = new ArrayList();
	private String              m_sException;

	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}
	
	
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		boolean controlPreviouslySet = true;
		try {


			m_context = context;
			m_resultStrings  = resultStrings;
			m_treeOE         = RBSUtil.getTreeOE(m_context);

			m_ns  = m_treeOE.getAdminNamespace(); 

			m_req = m_context.getRequest();

			m_locale         = m_context.getLocale();
			// The collator follows the request locale, so it must be rebuilt on every execute call
			// rather than reused from an earlier request in another locale.
			m_localeCollator = Collator.getInstance(m_locale);

			// Determine if we are NDS or NVDS
			m_bNVDS=isNVDS();

			// set up the alias control; it is restored in the finally block
			controlPreviouslySet = RBSUtil.setAliasControl(m_ns);

			String nextState = m_req.getParameter("nextState");

			// A missing nextState is treated the same as "startRoleWizard", so a bare request
			// always opens a new wizard and replaces any role info object already in the session.
			if ((nextState == null) || (nextState.equalsIgnoreCase("startRoleWizard")))
				return(initializeRoleWizard());

            if (nextState.equalsIgnoreCase("getFirstPageInfo"))
                return(getFirstPageInfo());
			
			if (nextState.equalsIgnoreCase("doCreateRole"))
				return(doCreateRole());
			
			if (nextState.equalsIgnoreCase("getUsersAndScopes"))
				return(getUsersAndScopes());

			if (nextState.equalsIgnoreCase("getTasksForRole"))
				return(getTasksForRole());

			if (nextState.equalsIgnoreCase("updateTasksInRole"))
				return(updateTasksInRole());

			if (nextState.equalsIgnoreCase("addMembersToTable"))
				return(addMembersToTable());

			if (nextState.equalsIgnoreCase("addMemberAndScopeToTable"))
				return(addMemberAndScopeToTable());
			
			if (nextState.equalsIgnoreCase("deleteMembersFromTable"))
				return(deleteMembersFromTable());
			
			if (nextState.equalsIgnoreCase("modifyMemberScopeInTable"))
				return(modifyMemberScopeInTable());

			if (nextState.equalsIgnoreCase("updateTable"))
				return(updateTable());

			if (nextState.equalsIgnoreCase("updateRole"))
				return(updateRole());

			if (nextState.equalsIgnoreCase("getSummaryInfo"))
				return(getSummaryInfo());

			if (nextState.equalsIgnoreCase("getRolesAndAssignedTasks"))
				return(getRolesAndAssignedTasks("iManager"));

			if (nextState.equalsIgnoreCase("getEguideRolesAndAssignedTasks"))
				return(getRolesAndAssignedTasks("eGuide"));

			if (nextState.equalsIgnoreCase("setupModifyTasksPage"))
				return(setupModifyTasksPage());

			if (nextState.equalsIgnoreCase("addTasksToRole"))
				return(addTasksToRole());

			if (nextState.equalsIgnoreCase("setupModifyAssociationsPage"))
				return(setupModifyAssociationsPage());

			if (nextState.equalsIgnoreCase("updateModifyRoleAssociations"))
				return(updateModifyRoleAssociations());

			if (nextState.equalsIgnoreCase("addScopeToTableMember"))
				return(addScopeToTableMember());

		    if (nextState.equalsIgnoreCase("getCategories"))
			    return(getCategories());

			
		}
		finally
		{
			// put alias control we might have in place back.
			RBSUtil.clearAliasControl(m_ns, controlPreviouslySet);
		}
		
		// Reached only when nextState matches none of the known states; the request then succeeds
		// without putting anything into the result strings.
		return true;
	}


    private boolean getCategories()
    {
        // Setup for the category selection page
        RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");

        String createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
        String createRoleContext     = roleInfoObject.getCreateRoleContext();
        
        String previousPage = m_req.getParameter("CreateRolePreviousPage");
        
        // If we came from the task page, save its changes before we move on.
        if ((previousPage != null) && (previousPage.equals("ChooseTasks")))
        {
            String assignedTasksChanged  = m_req.getParameter("AssignedTasksChanged");
            
            if ((assignedTasksChanged != null) && (assignedTasksChanged.equals("true")))
            {
                // Get the updated tasks and save for later...
                String assignedTasks         = m_req.getParameter("Role.AssignedTasks");
                String assignedTasksCount    = m_req.getParameter("AssignedTasksCount");
                
                roleInfoObject.setAssignedTasksChanged(assignedTasksChanged);
                roleInfoObject.setAssignedTasks(assignedTasks);
                roleInfoObject.setAssignedTasksCount(assignedTasksCount);
            }
        }
        
        // Categories are read from the directory only once for each task instance; later visits to
        // this page reuse m_availableCategoryList. The flag is set right after getCategories
        // succeeds, so an exception while reading a single category leaves the list partly filled
        // and it is not read again.
        if (!m_bCategoryRead)
        {
            try
            {
                // Get the Role Collection object entry so we can create the RBSCollection object
                ObjectEntry collectionOE = m_ns.getObjectEntry(m_treeOE, createRoleContext);
            
                RBSCollection rbsCollection = new RBSCollection(collectionOE);
                RBSCategory[] rbsCategory = rbsCollection.getCategories();
                // Set before the loop, so a failure partway through still stops the read from
                // being repeated and from adding duplicate entries to the list.
                m_bCategoryRead = true;

                if (rbsCategory != null)
                {
                    // The count is the number of categories returned, even if a later entry throws
                    // and is never added to the available list.
                    m_resultStrings.put("AvailableCategory.Count", Integer.toString(rbsCategory.length));
                    for (int i = 0; i < rbsCategory.length; i++)
                    {
                    	// Get the category's description from its attributes
                        String categoryDescription = getDescFromAttr(rbsCategory[i].getObjectEntry());
                        String fullName = m_ns.getUnrootedName(rbsCategory[i].getObjectEntry());
                        String displayName = RBSUtil.getLocalizedDisplayName(m_context, rbsCategory[i].getObjectEntry());
                        
                        CategoryData categoryData = new CategoryData();
                        categoryData.setObjectFDN(fullName);
                        categoryData.setDisplayName(displayName);
                        categoryData.setCategoryDesc(categoryDescription);        
                        
                        m_availableCategoryList.add(categoryData);
                    }
                }
                else
                {
                    // We didn't find any categories
                    m_resultStrings.put("AvailableCategory.Count", Integer.toString(0));
                }

            }
            catch (Exception exc)
            {
                D.log(exc);
                m_sException = eMFrameUtils.getExceptionMessage(exc, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                        "Error", m_context.getLocale());
                eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            }        
        }

        // Runs whether or not the category read failed, so the page still gets the role name and
        // whatever lists already exist.
        m_resultStrings.put("RoleDisplayName", createRoleDisplayName);

        this.putAvailableCategories();
        this.putAssignedCategories();
        
        return true;
    }


    // Starts the role wizard: stores a new role info object in the session and clears the create fields.
	private boolean initializeRoleWizard()
	{
		RoleManagementInfo roleInfoObject = new RoleManagementInfo(m_ns);

		String taskDelegate    = m_req.getParameter("RBSAdmin_TaskDelegate");

		roleInfoObject.setCreateNewRole("true");
		roleInfoObject.setTableChangedValue("false");

		// URL may come in with the context pre-populated 
		if (taskDelegate != null)
		{
			roleInfoObject.setTaskDelegate(taskDelegate);
			String createRoleContext = m_req.getParameter("CreateRoleContext");
			
			// The context arrives packed
			String [] strings = eMFrameUtils.unpack(createRoleContext, m_context);
			
			createRoleContext = strings[0];
			roleInfoObject.setCreateRoleContext(createRoleContext);
		}

		m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);
	
		// Setup the screen now.
		m_resultStrings.put("CreateRoleDisplayName", EMPTY_STRING);
		m_resultStrings.put("CreateRoleFullName", EMPTY_STRING); 
		m_resultStrings.put("CreateRoleDescription", EMPTY_STRING); 
		m_resultStrings.put("CreateRoleContext", roleInfoObject.getCreateRoleContext());
		m_resultStrings.put("Role.Member.EmptyName", EMPTY_STRING);
		m_resultStrings.put("RBSAdmin_TaskDelegate", roleInfoObject.getTaskDelegate());

		// Return whether we got the owned roles we need or not!
		return getOwnedRoles();
	}
	
	private boolean getFirstPageInfo()
	{
        RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
        
        String createNewRole = roleInfoObject.getCreateNewRole();

        String  previousPage = m_req.getParameter("CreateRolePreviousPage");
        
        String assignedTasks = "";
        String assignedTasksCount = "";
        String assignedTasksChanged = "";

        // Unlike getCategories, this page name is compared without regard to case.
        if ((previousPage != null) && (previousPage.equalsIgnoreCase("ChooseTasks")))
        {
            assignedTasksChanged  = m_req.getParameter("AssignedTasksChanged");
            
            // Save the tasks if they were changed
            if ((assignedTasksChanged != null) && (assignedTasksChanged.equals("true")))
            {
                assignedTasks = m_req.getParameter("Role.AssignedTasks");
                assignedTasksCount = m_req.getParameter("AssignedTasksCount");
   
                roleInfoObject.setAssignedTasksChanged(assignedTasksChanged);
                roleInfoObject.setAssignedTasks(assignedTasks);
                roleInfoObject.setAssignedTasksCount(assignedTasksCount);
            }
        }
        
        
        // createNewRole holds the string "true" or "false", not a boolean, and must not be null
        // here; initializeRoleWizard sets it to "true".
        if (createNewRole.equals("true"))
        {
            String createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
            String createRoleFullName = roleInfoObject.getCreateRoleFullName();
            String createRoleDescription = roleInfoObject.getCreateRoleDescription();
            String createRoleContext = roleInfoObject.getCreateRoleContext(); 
            String selfProvisioningRole = roleInfoObject.getSelfProvisioningRole();
            
            m_resultStrings.put("CreateRoleDisplayName", createRoleDisplayName);
            m_resultStrings.put("CreateRoleFullName", createRoleFullName);
            m_resultStrings.put("CreateRoleDescription", createRoleDescription);
            m_resultStrings.put("CreateRoleContext", createRoleContext);
            m_resultStrings.put("RoleDisplayName", createRoleDisplayName);
            m_resultStrings.put("SelfProvisioningRole", selfProvisioningRole);
            m_resultStrings.put("RBSAdmin_TaskDelegate", roleInfoObject.getTaskDelegate());
            
            // Only the create path marks the info object as set up; the modify path leaves that
            // flag unchanged.
            roleInfoObject.setInitialSetup(true);
        }
        else
        {
            String selectedRoleDisplayName = roleInfoObject.getSelectedRoleDisplayName();
            String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
            
            m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);
            m_resultStrings.put("SelectedRoleFullName", selectedRoleFullName);
            m_resultStrings.put("SelectedRoleDisplayName", selectedRoleDisplayName);            
        }	
        
        return true;
	}	


	// This returns all the tasks within the specified collection
	private boolean searchForTasks()
	{


		// We keep the collection name in this object
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		ObjectEntry collectionObjectEntry = null;

		String createNewRole = roleInfoObject.getCreateNewRole();

		// The collection that owns the role may already be stored in the info object
		String createRoleContext = roleInfoObject.getCreateRoleContext();
		boolean collectionOwner = false;
		int     iTaskCount = 0;

		// The stored collection takes priority. Only when it is null or empty is it taken from the
		// request, either directly for a new role or from the parent of the selected role.
		if ((createRoleContext == null) || (createRoleContext.equalsIgnoreCase("")))
		{

			if (createNewRole.equals("true"))
				createRoleContext = m_req.getParameter("CreateRoleContext");
			else
			{

				String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");
				
				// The role name arrives packed
				String [] strings = eMFrameUtils.unpack(selectedRoleFullName, m_context);
				
				selectedRoleFullName = strings[0];

				try
				{

					ObjectEntry selectedRoleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
					
					// A role's collection is its direct parent entry in the tree.
					ObjectEntry collectionOE = selectedRoleOE.getParent();

					createRoleContext = m_ns.getUnrootedName(collectionOE);
						
				}
				catch (SPIException e)
				{
					D.log(e);

					m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
					String strTitle = eMFrameUtils.getLocalizedString("FwResources",
							"Error", m_context);
					eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
				}
			}
		}

		collectionObjectEntry = getObjectEntryFromString(createRoleContext);

		// Make sure this is a collection object just in case
		if (!isValidCollectionObjectType(collectionObjectEntry))
		{
			m_resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("FwResources",
                "eMFrameConsts.COLLECTION_FAILURE_TITLE", m_context));
            m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
                    "eMFrameConsts.COLLECTION_NOTFOUND", m_context));

			return false;
		}

		// Check whether we own this collection
		collectionOwner = isCollectionOwner(collectionObjectEntry);

		// Keep going if we have the right to do it.
		if ((collectionObjectEntry != null) && (collectionOwner))
		{

			try
			{
				String[]     arStrTypeFilter;
				
	            arStrTypeFilter = new String[1];
	            arStrTypeFilter[0] = "rbsModule2";
				// This modifier and its rbsModule2 filter are built but never passed to
				// getChildren; the loop below checks the type of each child itself.
				ResultModifier rm = new ResultModifier("SearchModifier");
				rm.setSortByKey(0);
			    rm.setSubContainerSearch(true);
	            ResultModifierFilterEntry filterEntry = new ResultModifierFilterEntry(null, arStrTypeFilter);
	            rm.addFilter(filterEntry);

	            // Only the direct children of the collection are listed, so a module nested deeper
	            // down is never searched.
	            ObjectEntryEnumeration enumCollection = m_ns.getChildren(collectionObjectEntry);

				// Walk the collection's children and collect the tasks of each module
				while (enumCollection.hasMoreElements()) 
				{
					
					ObjectEntry oe = (ObjectEntry)enumCollection.nextElement();
                    ObjectType ot = oe.getObjectType();
                        
                    if (ot.isContainer() && ot.getName().equals("rbsModule2"))
                    {
                        RBSModule module = new RBSModule(oe);
                        String[] taskTypes = null;
                        // A null type array is passed so that no task type is excluded.
                        RBSObject[] tasks = module.getSpecifiedTasks(taskTypes);
                        boolean addTaskToList = true;
                        
                        if (tasks != null)
                        {
                            for (int j = 0; j < tasks.length; j++)
                            {
                                // Make sure this task has all the required attributes first.
                                addTaskToList = verifyTaskAttributesExist((RBSTask)tasks[j]);
                                
                                if (addTaskToList)
                                {
                                    // Remove the tree name from this object so it will show up normally.
                                    String fullName = DirUtils.removeTreeFromFullName(m_treeOE, tasks[j].getObjectEntry().getFullName());
                                    String displayName = DirUtils.getLeftMostName(m_ns, fullName);

                                    String parameters = ((RBSTask)tasks[j]).getParameters();
                                    String taskTranslatedName = RBSUtil.getLocalizedDisplayName(m_context,(tasks[j]).getObjectEntry());
                                    String taskDescription = getDescFromAttr(tasks[j].getObjectEntry());
                                    String supervisorRights = "false";
                                    String secondaryRights = "false";
                                    String superAndSecondaryRights = "false";

                                    // Rights flags and the expiry check apply only to tasks that
                                    // have parameters; a task without parameters is always listed,
                                    // with every rights flag set to "false".
                                    if ((parameters != null) && addTaskToList)
                                    {
                                        // Tasks with an 'expired-version' parameter are skipped once
                                        // the running iManager version has reached it.
                                        String expiredVersion = RBSUtil.getKeyFromParameters(parameters, "expired-version");
                                        boolean grantsSupervisorRights = checkTaskForSupervisorRights((RBSTask)tasks[j]);
                                        boolean setsSecondaryRights = ((RBSTask)tasks[j]).hasSecondaryRights();
                                        
                                        if (expiredVersion != null)
                                        {
                                             // Convert the string version numbers into VersionInfo objects so we can compare them
                                            VersionInfo expiredVersionInfo = new VersionInfo(expiredVersion);
                                            // VersionInfo is used so that versions compare by
                                            // numeric part rather than as text, where "10" would
                                            // sort before "9".
                                            VersionInfo iManagerVersionInfo = new VersionInfo(iManager.getVersionString());
                                             
                                            // A task expires once iManager reaches its
                                            // expired-version: when expired-version is "2.5" it is
                                            // hidden on 2.5 and on any later version, and shown on
                                            // 2.0.
                                            if (expiredVersionInfo.compareTo(iManagerVersionInfo) <= 0)
                                            {
                                                addTaskToList = false;                                                    
                                            }
                                        }
                                        
                                        
                                        if (addTaskToList)
                                        {
                                            // Send back booleans for supervisorRights and secondaryRights.
                                            // True means rights will be set and false means they won't so you can check
                                            // for each independently
                                            if (grantsSupervisorRights)
                                                supervisorRights = "true";
                                            
                                            if (setsSecondaryRights)
                                                secondaryRights = "true";
                                            
                                            // The combined flag is true only when both of the
                                            // separate flags are true, so the page can check
                                            // either right alone or both together.
                                            if (grantsSupervisorRights && setsSecondaryRights)
                                                superAndSecondaryRights = "true";
                                        }
                                    }
                                    
                                    
                                    // Don't add this one if it has expired
                                    if (addTaskToList)
                                    {

                                        if (tasks[j] instanceof RBSBook)
                                        {
                                        }

                                        // Entries are numbered from zero without gaps, because
                                        // iTaskCount advances only for tasks that are listed.
                                        // Skipped tasks leave no holes, so 0 to Alltasks.Count
                                        // minus 1 are all present.
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount + ".FullName", fullName);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount + ".DisplayName", displayName);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount + ".Description", taskDescription);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount + ".TaskTranslatedName", taskTranslatedName);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount + ".SupervisorRights", supervisorRights);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount + ".SecondaryRights", secondaryRights);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount + ".SuperAndSecondaryRights", superAndSecondaryRights);      

                                        iTaskCount++;
                                            
                                    }
                                }
                            }
                        }
                    }
				}
			}
			catch (Exception e)
			{
				D.log(e);

				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources",
						"Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
				// Any failure in the walk ends the search with no Alltasks.Count, even if some
				// Role.Alltasks entries were already put into the result strings.
				return false;
			}
			
			// This count matches the number of entries put into the result strings, which can be
			// fewer than the tasks found because of missing attributes or expiry.
			m_resultStrings.put("Alltasks.Count", Integer.toString(iTaskCount));
			
			return true;
		}
		else
		{
			m_resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("FwResources",
                    "eMFrameConsts.COLLECTION_OWNER_NOT_FOUND_TITLE", m_context));
            m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
                    "eMFrameConsts.NOT_COLLECTION_OWNER", m_context));

			return false;
		}
	}

}
