/*
 * Runs a multi-page wizard that creates roles in a directory or edits existing ones. execute reads
 * the nextState request parameter and dispatches to one private handler, and each handler fills
 * the m_resultStrings properties that the next page renders. State that must survive between
 * requests lives in a RoleManagementInfo object kept in the context under the "RoleInfoObject"
 * auth attribute; initializeRoleWizard or getRoleManagementInfoObject stores it and the other
 * handlers read it. Member and scope edits arrive as "$"-separated lists of ";"-separated,
 * URL-encoded fields, are checked for existence, type and the caller's rights, and updateRole
 * finally writes the role, its tasks, categories and associations.
 */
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
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSRole;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.rbs.RBSNVDSRights;
import com.novell.rbs.RBSRights;
import com.novell.admin.common.exceptions.LDAPSPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.SchemaDefinition;
import java.lang.reflect.Array;
import java.util.List;
import java.util.ListIterator;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.config.SystemConfig;

/**
 * Every handler relies on the instance fields below having been set at the start of execute, so no
 * handler can be called before that setup has run. The fields fall into three groups:
 * request-scoped handles (request, context, namespace, tree entry, locale), flags that steer later
 * calls on the same instance, and the two category lists. The handlers share them rather than
 * passing them as arguments.
 */
public final class RoleManagementTask extends Task {

	private static final long   serialVersionUID = 1L;
	/**
	 * Names of request parameters and result keys that the pages exchange with this task. The
	 * handlers in this class pass the same strings as literals when they call getParameter or put,
	 * so renaming one of these constants alone does not change what the handlers here read or
	 * write.
	 */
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
	
	/**
	 * Batch-size limit for the browse history. addMembersToTable and addMemberAndScopeToTable add
	 * entries to the history only when fewer than this many items arrive in one request.
	 * addScopeToTableMember instead caps the number of distinct scopes it adds at this value. For
	 * example, with 12 members posted at once, addMembersToTable adds none of them to the history,
	 * while with 9 it adds each valid one.
	 */
	public static final int    HISTORY_MAXIMUM = 10;	

	/**
	 * Per-request handles assigned at the top of execute. The handlers resolve each name relative
	 * to m_treeOE through m_ns. Because execute overwrites these on every call, a handler may only
	 * use them after that setup.
	 */
	private HttpServletRequest	m_req;
	private TaskContext			m_context;
	private Properties 			m_resultStrings;
	private AdminNamespace		m_ns;
	private ObjectEntry			m_treeOE;
	/**
	 * Request locale, passed to the comparators that sort roles, tasks and associations by entry
	 * name.
	 */
	private Locale				m_locale;
	/**
	 * Collator built from the request locale. It is handed to Arrays.sort for member names and
	 * scope keys, so list order follows the user's language rules rather than raw character codes.
	 */
	private Collator			m_localeCollator;
	
	/**
	 * Cleared by setErrorMessageURL. The next setupModifyAssociationsPage on this instance then
	 * rebuilds the table from the stored info with updateTable instead of calling
	 * getUsersAndScopes. In edit mode getUsersAndScopes clears the stored rows and rereads the
	 * role's members from the directory, which would replace the rows just edited.
	 * setupModifyAssociationsPage sets the flag back to true after it has used it.
	 */
	private boolean				m_bCallGetUsersAndScopes = true;
	/**
	 * Makes the first getRoleManagementInfoObject call on this instance create and store a fresh
	 * RoleInfoObject, even if one is already stored. Later calls return the stored object.
	 * getRoleManagementInfoObject clears the flag once it has created that fresh object.
	 */
	private boolean				m_bFirstTime = true;
	/**
	 * Set once getCategories has fetched the collection's categories. Later calls on this instance
	 * then reuse m_availableCategoryList, which getCategories never clears, instead of appending
	 * the same categories to it a second time.
	 */
	private boolean             m_bCategoryRead = false;
	/**
	 * Result of isNVDS, taken once in execute. It selects the member-scope separator in
	 * updateTable, the [root] spelling of empty scopes in getUsersAndScopes, and the wholeSubtree
	 * inheritance default when rows are added.
	 */
	private boolean             m_bNVDS = false;
	/**
	 * CategoryData lists for the category page. getCategories fills the available list from the
	 * collection, and getAvailableCategories and getAssignedCategories replace the two lists from
	 * posted request fields. updateRole writes the assigned list to the role as its category
	 * membership, and getSummaryInfo lists it.
	 */
	private ArrayList			m_availableCategoryList = new ArrayList();
	private ArrayList			m_assignedCategoryList = new ArrayList();
	/**
	 * Text of the last caught exception, as produced by getExceptionMessage. The catch blocks set
	 * it and then pass it on to setMessage.
	 */
	private String              m_sException;

	/**
	 * Static pre-check for the task. It returns normally when verifyRbsInstalled accepts the
	 * request, and otherwise lets any exception from that call reach the caller, since it catches
	 * nothing itself.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}
	
	
	/**
	 * Entry point for each request. It sets up the shared handles, then compares nextState,
	 * ignoring case, against a fixed list and returns the result of the first handler that
	 * matches. A missing nextState starts the wizard. A value that matches nothing falls through
	 * and returns true without adding result strings. The finally block runs clearAliasControl on
	 * every path out of the try block, including early returns and exceptions thrown inside it.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		// Starts as true and changes only when setAliasControl has returned. The finally block
		// always passes this value back to clearAliasControl, including when an earlier setup step
		// throws.
		boolean controlPreviouslySet = true;
		try {


			m_context = context;
			m_resultStrings  = resultStrings;
			// Tree root entry. The handlers resolve names relative to it, and
			// getObjectEntryFromString compares names with its name to detect the tree itself.
			m_treeOE         = RBSUtil.getTreeOE(m_context);

			// Namespace of the tree entry, used for the lookups, creates and updates done by the
			// handlers.
			m_ns  = m_treeOE.getAdminNamespace(); 

			m_req = m_context.getRequest();

			m_locale         = m_context.getLocale();
			// Collator for this request's locale, kept in a field so updateTable and
			// getSummaryInfo sort with the same rules.
			m_localeCollator = Collator.getInstance(m_locale);

			// Determine if we are NDS or NVDS
			m_bNVDS=isNVDS();

			// set up the alias control; it is restored in the finally block
			controlPreviouslySet = RBSUtil.setAliasControl(m_ns);

			// Each page posts nextState to choose the next step. The chain of if statements below
			// maps each known value to exactly one handler, and the first match returns.
			String nextState = m_req.getParameter("nextState");

			// A missing nextState is handled like startRoleWizard, so the first request of the
			// wizard needs no parameters besides what initializeRoleWizard reads.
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

			// Both role listings share getRolesAndAssignedTasks and differ only by the role type
			// string used to filter the roles of each collection.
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
		
		// Reached only when nextState matched none of the known values. Nothing has been written
		// to the result strings in that case.
		return true;
	}


    /**
     * Builds the category page. It saves task choices posted from the ChooseTasks page into the
     * role info, reads the categories of the role's collection once per instance, and then
     * publishes the available and assigned lists. A failure while reading the categories sets an
     * error message, but the method still returns true and publishes whatever lists it holds at
     * that point.
     */
    private boolean getCategories()
    {
        // Setup for the category selection page
        RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");

        // The stored create context names the collection whose categories are read. It is set
        // either by initializeRoleWizard from a delegated launch or by getTasksForRole during the
        // first pass of the create flow.
        String createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
        String createRoleContext     = roleInfoObject.getCreateRoleContext();
        
        // Names the page that posted this request. Task fields are read only when this is
        // ChooseTasks, because only that page's post is treated as carrying task choices.
        String previousPage = m_req.getParameter("CreateRolePreviousPage");
        
        // If we came from the task page, save its changes before we move on.
        if ((previousPage != null) && (previousPage.equals("ChooseTasks")))
        {
            String assignedTasksChanged  = m_req.getParameter("AssignedTasksChanged");
            
            // Task fields are saved only when the page reports a change. An unchanged visit back
            // therefore keeps the earlier selection stored in the role info.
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
        
        // The collection is read only once. Without this guard, each visit would append the same
        // categories again, because m_availableCategoryList is not cleared in this method.
        if (!m_bCategoryRead)
        {
            try
            {
                // Get the Role Collection object entry so we can create the RBSCollection object
                ObjectEntry collectionOE = m_ns.getObjectEntry(m_treeOE, createRoleContext);
            
                RBSCollection rbsCollection = new RBSCollection(collectionOE);
                RBSCategory[] rbsCategory = rbsCollection.getCategories();
                // Set as soon as the category array is fetched. A failure while building the
                // entries below therefore still counts as read, and a later call on this instance
                // does not retry.
                m_bCategoryRead = true;

                if (rbsCategory != null)
                {
                    // Written under AvailableCategory.Count, a key separate from
                    // AvailableCategories.Count, which putAvailableCategories writes from the size
                    // of the list.
                    m_resultStrings.put("AvailableCategory.Count", Integer.toString(rbsCategory.length));
                    for (int i = 0; i < rbsCategory.length; i++)
                    {
                    	// Get the category's description from its attributes
                        String categoryDescription = getDescFromAttr(rbsCategory[i].getObjectEntry());
                        // The unrooted name is stored as the category's FDN. updateRole later
                        // resolves it back to an entry with getObjectEntry when it sets the role's
                        // category membership. getDescFromAttr, called just above, prefers the
                        // Description attribute and falls back to the localized description.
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
                // The error is shown as a message, but execution continues, so the page still
                // renders with any categories gathered before the failure.
                eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            }        
        }

        // The category page header shows the new role's display name from the role info. In edit
        // mode that stored value may be empty.
        m_resultStrings.put("RoleDisplayName", createRoleDisplayName);

        // Both lists are always published, so an empty list still yields a zero count key that the
        // page can read.
        this.putAvailableCategories();
        this.putAssignedCategories();
        
        return true;
    }


    // Starts the role wizard: stores a new role info object in the session and clears the create fields.
	private boolean initializeRoleWizard()
	{
		// A fresh info object per wizard start discards any state left from an earlier run,
		// because it replaces the stored RoleInfoObject below. Its create-new flag is set to
		// "true" and its table-changed flag to "false" before it is stored.
		RoleManagementInfo roleInfoObject = new RoleManagementInfo(m_ns);

		// A posted task delegate means the wizard was launched with the collection context already
		// chosen. Without it, the create context stays at whatever the new info object holds, and
		// the user chooses it on the first page.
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
			
			// Only the first unpacked field is used as the collection context. The others are
			// ignored.
			createRoleContext = strings[0];
			roleInfoObject.setCreateRoleContext(createRoleContext);
		}

		// Stored before any result strings are set. Every later handler in this flow reads this
		// object from the context by the same key.
		m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);
	
		// Setup the screen now.
		m_resultStrings.put("CreateRoleDisplayName", EMPTY_STRING);
		m_resultStrings.put("CreateRoleFullName", EMPTY_STRING); 
		m_resultStrings.put("CreateRoleDescription", EMPTY_STRING); 
		// Echoes the preset context back, so a delegated launch shows the context field already
		// filled. The display name, full name and description start empty.
		m_resultStrings.put("CreateRoleContext", roleInfoObject.getCreateRoleContext());
		m_resultStrings.put("Role.Member.EmptyName", EMPTY_STRING);
		m_resultStrings.put("RBSAdmin_TaskDelegate", roleInfoObject.getTaskDelegate());

		// Return whether we got the owned roles we need or not!
		return getOwnedRoles();
	}
	
	/**
	 * Rebuilds the first wizard page when the user comes back to it. It keeps task choices posted
	 * from ChooseTasks, then fills the page from the stored names of either the new role or the
	 * selected role. For a new role it also sets initialSetup, so the next forward step through
	 * getTasksForRole validates and stores the names again.
	 */
	private boolean getFirstPageInfo()
	{
        RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
        
        // The stored flag is expected to be "true" or "false". equals is called on it directly
        // below, so the info object must have it set.
        String createNewRole = roleInfoObject.getCreateNewRole();

        String  previousPage = m_req.getParameter("CreateRolePreviousPage");
        
        String assignedTasks = "";
        String assignedTasksCount = "";
        String assignedTasksChanged = "";

        // This handler matches ChooseTasks ignoring case, while getCategories and
        // getUsersAndScopes match it exactly.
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
        
        
        // Only the exact string "true" selects create mode. Any other stored value takes the edit
        // branch.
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
            
            // Re-arms the one-time name check in getTasksForRole, so a name or context changed on
            // this page is validated against the directory and stored again on the next step.
            roleInfoObject.setInitialSetup(true);
        }
        else
        {
            // Edit mode only echoes the selected role's names back to the page. initialSetup is
            // left as it is.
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

		// An empty stored context falls back to request data, which happens for an edit, where no
		// create context has been stored.
		if ((createRoleContext == null) || (createRoleContext.equalsIgnoreCase("")))
		{

			if (createNewRole.equals("true"))
				createRoleContext = m_req.getParameter("CreateRoleContext");
			else
			{

				// For an edit, the collection is taken to be the parent entry of the selected
				// role, which must be posted as a packed SelectedRoleFullName.
				String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");
				
				// The role name arrives packed
				String [] strings = eMFrameUtils.unpack(selectedRoleFullName, m_context);
				
				selectedRoleFullName = strings[0];

				try
				{

					ObjectEntry selectedRoleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
					
					// The role's parent entry is treated as its collection.
					// isValidCollectionObjectType confirms below that it has the collection type.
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

		// getObjectEntryFromString returns null when the lookup fails, after setting a message of
		// its own.
		collectionObjectEntry = getObjectEntryFromString(createRoleContext);

		// Make sure this is a collection object just in case
		if (!isValidCollectionObjectType(collectionObjectEntry))
		{
			// The false return with GeneralMsg keys set lets the page show a title and body in
			// place of the task list.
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
				ResultModifier rm = new ResultModifier("SearchModifier");
				rm.setSortByKey(0);
			    rm.setSubContainerSearch(true);
	            ResultModifierFilterEntry filterEntry = new ResultModifierFilterEntry(null, arStrTypeFilter);
	            rm.addFilter(filterEntry);

	            // The children are examined one by one, and only those passing the type test below
	            // are treated as modules. Entries of other types under the collection are skipped.
	            ObjectEntryEnumeration enumCollection = m_ns.getChildren(collectionObjectEntry);

				// Walk the collection's children and collect the tasks of each module
				while (enumCollection.hasMoreElements()) 
				{
					
					ObjectEntry oe = (ObjectEntry)enumCollection.nextElement();
                    ObjectType ot = oe.getObjectType();
                        
                    // A child counts as a module only if it is a container whose type name is
                    // exactly rbsModule2.
                    if (ot.isContainer() && ot.getName().equals("rbsModule2"))
                    {
                        RBSModule module = new RBSModule(oe);
                        String[] taskTypes = null;
                        // getSpecifiedTasks is called without a type filter here, in contrast to
                        // searchForEguideTasks, which asks for a single type.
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
                                    // The left-most component of the unrooted name is used as the
                                    // short display name, for example the task's own name without
                                    // its containers.
                                    String displayName = DirUtils.getLeftMostName(m_ns, fullName);

                                    String parameters = ((RBSTask)tasks[j]).getParameters();
                                    String taskTranslatedName = RBSUtil.getLocalizedDisplayName(m_context,(tasks[j]).getObjectEntry());
                                    String taskDescription = getDescFromAttr(tasks[j].getObjectEntry());
                                    // These stay "false" unless the parameter block below runs, so
                                    // a task without parameters is still listed, with all three
                                    // flags "false".
                                    String supervisorRights = "false";
                                    String secondaryRights = "false";
                                    String superAndSecondaryRights = "false";

                                    if ((parameters != null) && addTaskToList)
                                    {
                                        // Tasks with an 'expired-version' parameter are skipped once
                                        // the running iManager version has reached it.
                                        String expiredVersion = RBSUtil.getKeyFromParameters(parameters, "expired-version");
                                        // A task counts as granting supervisor rights when one of
                                        // its [Entry Rights] grants includes the Supervisor
                                        // privilege. See checkTaskForSupervisorRights.
                                        boolean grantsSupervisorRights = checkTaskForSupervisorRights((RBSTask)tasks[j]);
                                        boolean setsSecondaryRights = ((RBSTask)tasks[j]).hasSecondaryRights();
                                        
                                        if (expiredVersion != null)
                                        {
                                             // Convert the string version numbers into VersionInfo objects so we can compare them
                                            VersionInfo expiredVersionInfo = new VersionInfo(expiredVersion);
                                            VersionInfo iManagerVersionInfo = new VersionInfo(iManager.getVersionString());
                                             
                                            // A compareTo result of zero or less drops the task.
                                            // Under the usual Comparable contract, a task whose
                                            // expiry version equals the running version is
                                            // therefore already excluded, as well as one whose
                                            // expiry is lower.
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
                                            
                                            // The combined flag is "true" only when both single
                                            // flags above are "true". The page can therefore test
                                            // for both with one key.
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

                                        // iTaskCount advances only for listed tasks, so indexes
                                        // stay dense from 0 to count minus one even when tasks are
                                        // skipped. For example, with three tasks where the second
                                        // fails the attribute check, the keys use indexes 0 and 1
                                        // and the count is 2.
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
				// Any failure during the walk abandons the whole list and returns false. Entries
				// already written stay in the result strings, but Alltasks.Count is not set.
				D.log(e);

				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources",
						"Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
				return false;
			}
			
			m_resultStrings.put("Alltasks.Count", Integer.toString(iTaskCount));
			
			return true;
		}
		else
		{
			// Reached when the collection entry exists but the caller is not among its owners. The
			// page shows a message instead of a task list.
			m_resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("FwResources",
                    "eMFrameConsts.COLLECTION_OWNER_NOT_FOUND_TITLE", m_context));
            m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
                    "eMFrameConsts.NOT_COLLECTION_OWNER", m_context));

			return false;
		}
	}








    /**
     * Performs the same walk as searchForTasks, but asks each module only for tasks of one type
     * and also publishes each task's attribute names from its XML info. In this variant the
     * description comes from getLocalizedDescriptionName, a failed lookup of the selected role
     * returns false straight away, and a task is listed only when it has parameters, because all
     * of its result writes sit inside that branch.
     */
    private boolean searchForEguideTasks() {
        // Adds the eGuide tasks found in the modules of the collection to the result table.
        RoleManagementInfo roleInfoObject = 
            (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        ObjectEntry containerObjectEntry = null;
        String createNewRole = roleInfoObject.getCreateNewRole();
        String createRoleContext = roleInfoObject.getCreateRoleContext();
        boolean collectionOwner = false;
        int iTaskCount = 0;
        if (createRoleContext == null || createRoleContext.equalsIgnoreCase("")) {
            if (createNewRole.equals("true")) {
                createRoleContext = m_req.getParameter("CreateRoleContext");
            }
            else {
                String selectedRoleFullName =
                    m_req.getParameter("SelectedRoleFullName");
                // The role name arrives packed
                String [] strings = eMFrameUtils.unpack(selectedRoleFullName, m_context);
                selectedRoleFullName = strings[0];
                // Get the collection OE from selectedRoleFullName
                try {
                    ObjectEntry selectedRoleOE =
                        m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
                    ObjectEntry collectionOE = selectedRoleOE.getParent();
                    createRoleContext = m_ns.getUnrootedName(collectionOE);
                }
                catch (SPIException e) {
                    D.log(e);
                    m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                    eMFrameUtils.setMessage("error", strTitle, m_sException,
                                            m_context);
                    return false;
                } 
            }
        }
        // getObjectEntryFromString returns null when the lookup fails, after setting a message of
        // its own.
        containerObjectEntry = getObjectEntryFromString(createRoleContext);
        if (!isValidCollectionObjectType(containerObjectEntry)) {
            m_resultStrings.put("GeneralMsg.MsgTitle",
                                eMFrameUtils.getLocalizedString("FwResources",
                                                                "eMFrameConsts.COLLECTION_FAILURE_TITLE",
                                                                m_context));
            m_resultStrings.put("GeneralMsg.MsgBody",
                                eMFrameUtils.getLocalizedString("FwResources",
                                                                "eMFrameConsts.COLLECTION_NOTFOUND",
                                                                m_context));
            return false;
        }
        // Check if Collection owner
        collectionOwner =
            isCollectionOwner(containerObjectEntry);
        if (containerObjectEntry != null && collectionOwner) {
            try {
                String[] arStrTypeFilter = new String[1];
                arStrTypeFilter[0] = "rbsModule2";
                ResultModifier rm = new ResultModifier("SearchModifier");
                rm.setSortByKey(0);
                rm.setSubContainerSearch(true);
                ResultModifierFilterEntry filterEntry =
                    new ResultModifierFilterEntry(null, arStrTypeFilter);
                rm.addFilter(filterEntry);
                ObjectEntryEnumeration enumCollection =
                    m_ns.getChildren(containerObjectEntry);
                while (enumCollection.hasMoreElements()) {
                    ObjectEntry oe = (ObjectEntry) enumCollection.nextElement();
                    ObjectType ot = oe.getObjectType();
                    if (ot.isContainer() && 
                        ot.getName().equals("rbsModule2")) {
                        RBSModule module = new RBSModule(oe);
                        // One-element type filter, so getSpecifiedTasks returns only tasks of this
                        // type from the module.
                        String[] taskTypes = new String[1];
                        taskTypes[0] = "eGuide";
                        RBSObject[] tasks = module.getSpecifiedTasks(taskTypes);
                        boolean addTaskToList = true;
                        if (tasks != null) {
                            for (int j = 0; j < tasks.length; j++) {
                                addTaskToList = verifyTaskAttributesExist((RBSTask)tasks[j]);
                                String fullName;
                                String displayName;
                                String taskDescription;
                                String eguideAttributes;
                                String supervisorRights;
                                String secondaryRights;
                                String superAndSecondaryRights;
                                if (addTaskToList) {
                                    // remove the tree name from the fullname of the task
                                    fullName =
                                        DirUtils.removeTreeFromFullName(m_treeOE,
                                                                        tasks[j].getObjectEntry().getFullName());
                                    displayName =
                                        DirUtils.getLeftMostName(m_ns, fullName);
                                    taskDescription =
                                        RBSUtil.getLocalizedDescriptionName(m_context,
                                                                            tasks[j].getObjectEntry());
                                    String parameters =
                                        ((RBSTask)tasks[j]).getParameters();
                                        String taskTranslatedName =
                                          RBSUtil.getLocalizedDisplayName(m_context,
                                                                             tasks[j].getObjectEntry());
                                    
                                    // All the result writes for a task sit inside this block, so a
                                    // task without parameters is never listed here and does not
                                    // use an index.
                                    if (parameters != null) {
                                        // Attribute names from the task's XML info, each followed
                                        // by a semicolon. See getEguideAttributesFromTask for the
                                        // element path it reads.
                                        eguideAttributes =
                                            getEguideAttributesFromTask(tasks[j]);
                                        /* Do not display tasks for which expired-version attribute is not null and 
                                           the value is less than or equal to the version of iManager */                                        
                                        supervisorRights = "false";
                                        secondaryRights = "false";
                                        superAndSecondaryRights = "false";
                                        String expiredVersion = 
                                            RBSUtil.
                                            getKeyFromParameters(parameters, 
                                                                 "expired-version");
                                        boolean grantsSupervisorRights =
                                                checkTaskForSupervisorRights((RBSTask)tasks[j]);
                                        boolean setsSecondaryRights =
                                                ((RBSTask)tasks[j]).hasSecondaryRights();
                                        if (expiredVersion != null) {
                                            VersionInfo expiredVersionInfo = new VersionInfo(expiredVersion);
                                            VersionInfo iManagerVersionInfo = 
                                                new VersionInfo(iManager.getVersionString());
                                            if (expiredVersionInfo.compareTo(iManagerVersionInfo) <= 0) {
                                                // continue skips the task before any result key is
                                                // written, so iTaskCount is unaffected and the
                                                // indexes stay dense.
                                                continue;
                                            }
                                        }
                                        if (grantsSupervisorRights)
                                            supervisorRights = "true";
                                        if (setsSecondaryRights)
                                            secondaryRights = "true";
                                        if (grantsSupervisorRights && setsSecondaryRights)
                                            superAndSecondaryRights = "true";
                                        if (tasks[j] instanceof RBSBook) {
                                        }
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount +
                                            ".FullName", fullName);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount +
                                            ".DisplayName", displayName);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount +
                                            ".Description", taskDescription);
                                            m_resultStrings.put("Role.Alltasks." + 
                                                                iTaskCount + 
                                                                ".TaskTranslatedName", 
                                                                taskTranslatedName);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount +
                                            ".EguideAttributes", eguideAttributes);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount +
                                            ".SupervisorRights", supervisorRights);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount +
                                            ".SecondaryRights", secondaryRights);
                                        m_resultStrings.put("Role.Alltasks." + iTaskCount +
                                            ".SuperAndSecondaryRights", superAndSecondaryRights);
                                        // Advanced only after all keys for this task have been
                                        // written.
                                        iTaskCount++;
                                    }
                                }
                            }
                        }
                    }        
                }             
            }
            catch (Exception e) {
                // A failure abandons the list and returns false. Alltasks.Count is not written,
                // although earlier entries remain.
                D.log(e);
                m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                eMFrameUtils.setMessage("error", strTitle, m_sException, 
                                        m_context);
                return false;
            }
            m_resultStrings.put("Alltasks.Count", Integer.toString(iTaskCount));
            return true;
        }
        else {
            m_resultStrings.put("GeneralMsg.MsgTitle",
                                eMFrameUtils.getLocalizedString("FwResources",
                                                                "eMFrameConsts.COLLECTION_OWNER_NOT_FOUND_TITLE",
                                                                m_context));
            m_resultStrings.put("GeneralMsg.MsgBody",
                                eMFrameUtils.getLocalizedString("FwResources",
                                                                "eMFrameConsts.NOT_COLLECTION_OWNER",
                                                                m_context));
            return false;
        }
            
    }

    /**
     * Commits the wizard to the directory. For a new role it first creates the entry, then writes
     * the assigned categories, the tasks, the inheritance and assign-rights edits, and finally the
     * member associations, returning false at the first step that fails. The later steps run only
     * when their change flag in the role info is "true", and the category step only when the
     * assigned list is not empty. A success message naming the role is set at the end.
     */
    private boolean updateRole() {
        RoleManagementInfo roleInfoObject =
            (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        String createNewRole = roleInfoObject.getCreateNewRole();
        // The change flags are read once here, as strings. equals is called on each of them below,
        // so the info object must hold non-null values for all of them.
        String assignedTasksChanged = roleInfoObject.getAssignedTasksChanged();
        String inheritanceChanged = roleInfoObject.getInheritanceChanged();
        String assignRightsChanged = roleInfoObject.getAssignRightsChanged();
        String tableChanged = roleInfoObject.getTableChangedValue();

        boolean rVal = true;
        // The role must exist before categories, tasks or members can be written to it, so
        // creation comes first and a failure stops everything that follows.
        if (createNewRole.equals("true")) {
            // create role object in the directory
            rVal = doCreateRole();
            if (rVal == false)
                return false;
        }
        // Set new categories on role
        try {
            // The categories come from m_assignedCategoryList, which is filled from request fields
            // on this instance. An empty list leaves the role's categories as they are.
            if (m_assignedCategoryList.size() > 0) {
                ObjectEntry roleOE =
                    m_ns.getObjectEntry(m_treeOE, 
                                        roleInfoObject.getCreateRoleFullName());
                RBSRole rbsRole = new RBSRole(roleOE);
                ObjectEntry[] catOE =
                    new ObjectEntry[m_assignedCategoryList.size()];
                // Each stored FDN is resolved back to an entry. The resulting array is then given
                // to setCategoryMembership as a whole before update writes the role.
                for (int i = 0; i < m_assignedCategoryList.size(); i++) {
                    CategoryData categoryData =
                        (CategoryData) m_assignedCategoryList.get(i);
                    catOE[i] = m_ns.getObjectEntry(m_treeOE,
                                                   categoryData.getObjectFDN());
                }
                rbsRole.setCategoryMembership(catOE);
                rbsRole.update();
            }
        }
        catch (Exception exc) {
            // Any failure while writing categories aborts the commit, with the message text
            // produced by setErrorMessage.
            eMFrameUtils.setErrorMessage(exc, m_context);
            return false;
        }

        // Modify assigned tasks in role object
        if (assignedTasksChanged.equals("true")) {
            // updateTasksInRole writes the task list and also runs the member and scope rights
            // pre-check, which can switch the page to the error page.
            rVal = updateTasksInRole();
            if (rVal == false)
                return false;
        }
        if (inheritanceChanged.equals("true")) {
            // These calls read their lists from the current request and change only the stored
            // table. The table reaches the directory through updateRoleAssociations below, which
            // runs when the tableChanged value read at the start of this method was "true".
            modifyMemberInheritanceInTable();
        }
        if (assignRightsChanged.equals("true")) {
            modifyMemberAssignRightsInTable();
        }
        if (tableChanged.equals("true")) {
            // Builds one association per stored member-scope pair and writes them to the role. See
            // updateRoleAssociations.
            rVal = updateRoleAssociations();
            if (rVal == false)
                return false;
        }
        // The success text is the localized message, a space and the role's full name, the created
        // name for a new role and the selected name otherwise.
        if (createNewRole.equals("true")) {
            String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "CreateRole.Title", 
                                                        m_context);
            String strBody = eMFrameUtils.getLocalizedString("BaseResources", "CreateRole.Success", 
                                                m_context);
            eMFrameUtils.setMessage("success", strTitle, 
                                    strBody + " " + roleInfoObject.getCreateRoleFullName(), 
                                    m_context);
        }
        else {
            String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "ModifyRole.Title", 
                                            m_context);
            String strBody = eMFrameUtils.getLocalizedString("BaseResources",
                                                                "ModifyRole.Success", m_context);
            eMFrameUtils.setMessage("success", strTitle, 
                                    strBody + " " + roleInfoObject.getSelectedRoleFullName(),
                                    m_context);
        }
        return true;
    }

    /**
     * Turns the stored member table into RBSAssociation objects, one per member-scope pair, and
     * writes them to the role in a single update. Each scope key maps to a two-element array:
     * index 0 holds the assign-rights flag and index 1 the inheritance value. A failed lookup of
     * the role, a member or a scope sets an error message and returns false before anything is
     * written.
     */
    private boolean updateRoleAssociations() {
        RoleManagementInfo roleInfoObject =
            (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        String createNewRole = roleInfoObject.getCreateNewRole();
        String createRoleFullName = roleInfoObject.getCreateRoleFullName();
        String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
        // Setup roleOE
        ObjectEntry roleOE = null;
        // A new role is found by its created name and an existing one by its selected name.
        if (createNewRole.equals("true")) {
            try {
                roleOE = m_ns.getObjectEntry(m_treeOE, createRoleFullName);
            }
            catch (SPIException e) {
                D.log(e);
                m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                eMFrameUtils.setMessage("error", strTitle, m_sException, 
                                        m_context);
                m_resultStrings.put("GeneralMsg.Url", "");
                return false;
            }
        }
        else {
            // edit role
            if (selectedRoleFullName != null) {
                try {
                    roleOE =
                        m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
                }
                catch (SPIException e) {
                    D.log(e);
                    m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                    eMFrameUtils.setMessage("error", strTitle, m_sException, 
                                            m_context);
                    m_resultStrings.put("GeneralMsg.Url", "");
                    return false;
                }
            }
        }
        // All associations below refer to this role object, and it is also the object whose
        // members are written at the end.
        RBSRole role = new RBSRole(roleOE);

        Vector rbsAssociationVector = new Vector();

        //Temporarily hold the inheritance pred value
        String memberInheritance = null;

        //Temporarily hold the assignrights value
        boolean assignRights = false;

        //Store the associationIndex.  
        long scopeIndex = -1L;

        // Counts the associations built, so the array below has exactly one slot for each vector
        // element. Every association is built with the same scopeIndex value.
        int associationCount = 0;
        Enumeration roleAssocEnum = roleInfoObject.getRoleAssocObjects();

        while (roleAssocEnum.hasMoreElements()) {
            // Gather the member information
            RoleAssocObject newMemberObject =
                (RoleAssocObject) roleAssocEnum.nextElement();
            String memberName = newMemberObject.getName();
            ObjectEntry memberOE = null;
            try {
                memberOE = m_ns.getObjectEntry(m_treeOE, memberName);
            }
            catch (SPIException e) {
                D.log(e);
                m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                eMFrameUtils.setMessage("error", strTitle, m_sException, 
                                        m_context);
                m_resultStrings.put("GeneralMsg.Url", "");
                return false;
            }

            Hashtable scopeInheritanceTable =
                newMemberObject.getScopeHastable();
            Enumeration scopeEnum = scopeInheritanceTable.keys();

            while (scopeEnum.hasMoreElements()) {
                String memberScope = (String) scopeEnum.nextElement();
                ObjectEntry scopeOE = null;
                try {
                    // The tree itself is matched by name and uses the root entry directly, because
                    // for a tree-level assignment the stored scope key is the tree's name.
                    // addMemberAndScopeToTable and addScopeToTableMember store [root] that way.
                    if (m_treeOE.getName().equalsIgnoreCase(memberScope))
                        scopeOE = m_treeOE;
                    else
                        scopeOE = m_ns.getObjectEntry(m_treeOE, memberScope);
                }
                catch (SPIException e) {
                    D.log(e);
                    m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                    eMFrameUtils.setMessage("error", strTitle, m_sException, 
                                            m_context);
                    // On a bad scope the page is sent back to the associations merge and the
                    // table-changed flag is cleared. The other lookup failures in this method
                    // leave that flag as it is.
                    m_resultStrings.put("merge","fw.ModifyRoleAssociations");
                    m_resultStrings.put("GeneralMsg.Url", "");

                    roleInfoObject.setTableChangedValue("false");
                    return false;
                }
                String[] sInheritanceArray = null;
                sInheritanceArray =
                    (String[]) scopeInheritanceTable.get(memberScope);

                // Index 1 holds the inheritance value and index 0 the assign-rights flag.
                // updateTable and getSummaryInfo read the stored arrays with the same layout.
                memberInheritance = sInheritanceArray[1];
                String sAssignRights = sInheritanceArray[0];
                // Only the exact string "true" turns on the rights assignment. Any other value,
                // including "TRUE", means false.
                if (sAssignRights.equals("true"))
                    assignRights = true;
                else
                    assignRights = false;

                RBSAssociation rbsAssociation =
                    new RBSAssociation(memberOE, role, scopeOE, scopeIndex,
                                       memberInheritance, assignRights);

                rbsAssociationVector.addElement(rbsAssociation);
                // Counted per scope, so a member with three scopes contributes three associations.
                associationCount++;

            }
        }

        RBSAssociation[] rbsAssociationArray =
            new RBSAssociation[associationCount];

        for (int j = 0; j < rbsAssociationVector.size(); j++) {
            rbsAssociationArray[j] =
                    (RBSAssociation) rbsAssociationVector.elementAt(j);
        }

        try {
            // The dynamic search type is passed to whichever of the two member-writing calls runs
            // below.
            String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
            // A role whose getMembers returns null gets addMembers. A role that already has
            // members gets setMembers with the full array built from the stored table. Either way,
            // update then writes the role.
            if (role.getMembers() == null) {
                role.addMembers(rbsAssociationArray,dynamicGroupSearchType);
            } else {
                role.setMembers(rbsAssociationArray,dynamicGroupSearchType);
            }
            role.update();
            return true;
        }

        catch (Exception e) {
            D.log(e);
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, 
                                    m_context);
            return false;
        }
    }



	/**
	 * RBSObjectComparator is an inner class that's used to compare two RBSObjects
	 */
	private static class RBSObjectComparator implements Comparator
	{
		/**
		 * A Collator for the caller's locale, used through the plain Comparator interface on entry
		 * names.
		 */
		private Comparator caseIgnoreCompare = null;

		RBSObjectComparator(Locale locale)
		{
			caseIgnoreCompare = Collator.getInstance(locale);
		}

		/**
		 * Orders by entry name. For associations it compares the names of the associated roles'
		 * entries, and for other RBSObjects their own entry names. The second argument is cast to
		 * the same type as the first, so both must be of the same kind, which holds when one typed
		 * array is sorted.
		 */
		public int compare(Object rbs1, Object rbs2)
		{
			if ((rbs1 == null) || (rbs2 == null))
			{
				D.assrt(false,
					 "RBSObjectComparator: One or both of the elements being compared are null.");
				// A pair with a null element compares as equal (0), so the sort can continue after
				// the assertion call above.
				return 0;
			}

			if(rbs1 instanceof RBSAssociation) {
				return caseIgnoreCompare.compare(((RBSAssociation)rbs1).getRole().getObjectEntry().getName(),  ((RBSAssociation)rbs2).getRole().getObjectEntry().getName());
			}

			return caseIgnoreCompare.compare(((RBSObject)rbs1).getObjectEntry().getName(), ((RBSObject)rbs2).getObjectEntry().getName());

		}
	}

	/**
	* RoleAssocComparator compares two objects of type RoleAssocObject.
	*/

	private static class RoleAssocComparator implements Comparator
	{
		private Comparator caseIgnoreCompare = null;

		RoleAssocComparator(Locale locale)
		{
			caseIgnoreCompare = Collator.getInstance(locale);
		}

		/**
		 * Orders RoleAssocObjects by member name with the locale collator. getSummaryInfo uses it,
		 * so the summary lists members in the user's alphabetical order.
		 */
		public int compare(Object rbs1, Object rbs2)
		{
			if ((rbs1 == null) || (rbs2 == null))
			{
				D.assrt(false,
					 "RoleAssocComparator: One or both of the elements being compared are null.");
				return 0;
			}
			return caseIgnoreCompare.compare(((RoleAssocObject)rbs1).getName(), ((RoleAssocObject)rbs2).getName());
		}
	}

	/**
	* Makes all the changes to the role object.  This should only be called if the tasks
	* in the role should be changed.
	*
	* @return true if the role was updated, false on error
	*/
	private boolean updateTasksInRole()
	{
		// The mode is taken from isCreateRoleTask, that is from the taskId parameter, and not from
		// the stored createNewRole flag, so the request must carry taskId. The role is looked up
		// by the created name in create mode and by the selected name otherwise.
		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
		String createRoleFullName = roleInfoObject.getCreateRoleFullName();
		String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();

		ObjectEntry roleOE = null;
		//    get the ObjectEntry of the Role you are modifying
		if (isCreateRoleTask())
		{
			try
			{
				roleOE = m_ns.getObjectEntry(m_treeOE, createRoleFullName);
			}
			catch (SPIException e)
			{
				D.log(e);
				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle,m_sException,m_context);
				return false;
			}
		}
		else
		{
			if (selectedRoleFullName != null)
			{
				try
				{
					roleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
				}
				catch (SPIException e)
				{
					D.log(e);
					m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
					eMFrameUtils.setMessage("error", strTitle,m_sException,m_context);
					return false;
				}
			}
		}
		RBSRole role = new RBSRole(roleOE);

		//Check for Rights before updating Role.
		try
		{
			// The rights pre-check runs against the role as it is now, before the content changes.
			// A non-null error list stops the update, and its rows are shown on the shared error
			// page.
			ArrayList alErrors = RBSUtil.checkMemberScopeRightsForRole(m_context, role);
			if ( alErrors != null )
			{
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "EditTask.RequestFailedTitle", m_context);
				String strBody = eMFrameUtils.getLocalizedString("FwResources", "EditTask.RequestFailedMessage",m_context);
				// call the MOO Error JSP page.
				eMFrameUtils.setMooErrorMessage(m_resultStrings,strTitle,strBody,alErrors);
				// Switches the rendered page to the shared error page, and setInitialMooError
				// marks the request so that page opens with the errors.
				setUIPage("dev/MooGenErr.jsp"); // if rights problem then forward to MooGenErr.jsp
				setInitialMooError();
				return false;
			}
		}
		catch (Exception e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle,m_sException,m_context);
			return false;
		}


		// Now update the tasks within the Role
		String newTasks = roleInfoObject.getAssignedTasks();
		// The task names arrive as one ";"-joined string, and StringTokenizer skips empty fields,
		// so "a;;b" yields two tasks. The stored string must be non-null.
		StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
		// Sized from countTokens. Any lookup failure returns before the array is used, so
		// setContent only receives an array whose slots are all filled.
		RBSObject tasks[] = new RBSObject[izer.countTokens()];

		int tokenCount = 0;
		while(izer.hasMoreTokens())
		{
			ObjectEntry taskOE = null;
			try
			{
				taskOE = m_ns.getObjectEntry(m_treeOE,izer.nextToken());
				RBSTask task = new RBSTask(taskOE);
				tasks[tokenCount] = task;
				tokenCount++;
			}
			catch (SPIException e)
			{
				D.log(e);
				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle,m_sException,m_context);
				return false;
			}
		}
		try
		{
			String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
			// The full task array goes to setContent in one call. An empty task string gives an
			// array of length 0.
			role.setContent(tasks, dynamicGroupSearchType);
			role.update();
		}
		catch(Exception e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle,m_sException,m_context);
			return false;
		}
		String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "ModifyRole.Title", m_context);
		String strBody = eMFrameUtils.getLocalizedString("BaseResources", "ModifyRole.Success", m_context);

		eMFrameUtils.setMessage("success", strTitle, strBody+roleInfoObject.getSelectedRoleFullName(),m_context);

		return true;
	}


	/**
	* Gets the tasks chosen in ChooseTasks, stores them in the role info and
	* updates the role if they changed.
	*
	* @return false if updating the role failed, true otherwise
	*/
	private boolean addTasksToRole()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");

		// The role type is echoed back, so the next page keeps the same mode.
		String rbsAdmin_RoleType = m_req.getParameter("RBSAdmin_RoleType");

		String assignedTasks = m_req.getParameter("Role.AssignedTasks");
		String assignedTasksCount = m_req.getParameter("AssignedTasksCount");
		String assignedTasksChanged = m_req.getParameter("AssignedTasksChanged");

		// Stored before the check, so the info object holds the posted values even when the update
		// below fails.
		roleInfoObject.setAssignedTasksChanged(assignedTasksChanged);
		roleInfoObject.setAssignedTasks(assignedTasks);
		roleInfoObject.setAssignedTasksCount(assignedTasksCount);

		m_resultStrings.put("RBSAdmin_RoleType", rbsAdmin_RoleType);

		// AssignedTasksChanged must be posted, because equals is called on the parameter directly.
		if(assignedTasksChanged.equals("true"))
		{
			boolean rVal = updateTasksInRole();
			if(!rVal)
			{
				return false;
			}
		}
		return true;
	}

	/**
	* Gets the members and scopes of the role and puts them in the properties.
	*
	* If you are managing an already existing role, we must fill the table with the members of
	* the role.  If you're creating a new role, the table is not filled from the role.
	*
	* @return false on error, true otherwise
	*/
	private boolean getUsersAndScopes()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");


		String previousPage = m_req.getParameter("CreateRolePreviousPage");
		String createNewRole = roleInfoObject.getCreateNewRole();

		String rbsAdminRoleType = roleInfoObject.getRBSAdmin_RoleType();
		String selfProvisioningRole = roleInfoObject.getSelfProvisioningRole();

		String newMemberList = "";
		String assignedTasks = "";
		String assignedTasksCount = "";
		String assignedTasksChanged = "";

		// Saves task choices when arriving from ChooseTasks, as getCategories and getFirstPageInfo
		// also do. The fields are kept only when the page reports a change.
		if(previousPage!=null && previousPage.equals("ChooseTasks"))
		{
			assignedTasksChanged = m_req.getParameter("AssignedTasksChanged");
			if(assignedTasksChanged!=null && assignedTasksChanged.equals("true"))
			{
				assignedTasks = m_req.getParameter("Role.AssignedTasks");
				assignedTasksCount = m_req.getParameter("AssignedTasksCount");

				roleInfoObject.setAssignedTasksChanged(assignedTasksChanged);
				roleInfoObject.setAssignedTasks(assignedTasks);
				roleInfoObject.setAssignedTasksCount(assignedTasksCount);
			}
		}

		//Fill the available and assigned category vectors if 
		//comming from choose catergories page.
		if(previousPage!=null && previousPage.equals("ChooseCategory")){
			// Arriving from the category page, the posted category fields replace both category
			// lists on this instance before they are used for the summary or the commit.
			getAvailableCategories();
			getAssignedCategories();
		}

		//check to see if you're creating a role
		if (createNewRole.equals("true"))
		{
			//since you're creating a new role, no need to fill the table with users.
			String createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
			m_resultStrings.put("RoleDisplayName", createRoleDisplayName);

			m_resultStrings.put("NewMemberList", newMemberList);

			m_resultStrings.put("RBSAdmin_RoleType", rbsAdminRoleType);
			m_resultStrings.put("SelfProvisioningRole", selfProvisioningRole);

			// For a new role the table comes straight from the stored info, and nothing is read
			// from the directory.
			updateTable();

		}
		else
		{
			String selectedRoleDisplayName = roleInfoObject.getSelectedRoleDisplayName();
			String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
			m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);

			m_resultStrings.put("SelectedRoleFullName", selectedRoleFullName);
			m_resultStrings.put("SelectedRoleDisplayName", selectedRoleDisplayName);

			// Edit mode discards the stored rows and rebuilds them from the role's current
			// members, so unsaved edits to the table are replaced by the directory contents.
			roleInfoObject.clearRoleMemberData();

			ObjectEntry roleOE = null;
			try
			{
				roleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
			}
			catch (SPIException e)
			{
				D.log(e);
				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle,m_sException,m_context);
				return false;
			}

			try
			{
				RBSRole role = new RBSRole(roleOE);
				// Fill in the displayed users field with the Member property of the role
				RBSAssociation[] roleAssociation = role.getMembers();
				if(roleAssociation!=null){
				// RBSObjectComparator orders associations by the name of their role entry.
				Arrays.sort(roleAssociation, new RBSObjectComparator(m_locale));
				for (int i = 0; i < roleAssociation.length; i++)
				{
					ObjectEntry roleMember = roleAssociation[i].getMember();
					String fullName = DirUtils.removeTreeFromFullName(m_treeOE,roleMember.getFullName());
					ObjectEntry roleScope = roleAssociation[i].getScope();
					String scopeFullName = "";
					// A scope of type Top keeps its full name unchanged, while other scopes have
					// the tree part removed from theirs.
					if((roleScope.getObjectType().getName()).equals("Top"))
						scopeFullName=roleScope.getFullName();
					else
						scopeFullName=DirUtils.removeTreeFromFullName(m_treeOE,roleScope.getFullName());
						
					// Under NVDS, a scope whose name is empty after the tree part is removed is
					// stored as [root].
					if(m_bNVDS && scopeFullName.equalsIgnoreCase(""))
						scopeFullName = "[root]";

					String inheritance = roleAssociation[i].getInheritanceScope();

					boolean rightsSet = roleAssociation[i].isRightsSet();
					String assignRights = "";
					if(rightsSet)
						assignRights="true";
					else
						assignRights="false";

					//store the users in the roleManagementInfoObject
					if(!roleInfoObject.searchForMember(fullName)){
						// A member with several scopes appears in several associations. The first
						// one creates the member's row, and later ones add further scope entries
						// to that row.
						roleInfoObject.addRoleMember(fullName, scopeFullName, inheritance, assignRights);
					}else{
						roleInfoObject.setScopeInheritance(fullName, scopeFullName, inheritance, assignRights);
					}
				}
 				}
			}
			catch(Exception e)
			{
				D.log(e);
				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle,m_sException,m_context);
				return false;
			}

			// Publishes the rebuilt rows as Role.Member.N keys together with the filters and
			// counts.
			updateTable();

			m_resultStrings.put("RBSAdmin_RoleType", rbsAdminRoleType);
			m_resultStrings.put("SelfProvisioningRole", selfProvisioningRole);

		}
		return true;
	}

	/**
	* Prepares the information for the summary pages of the wizard.
	*
	* @return false if an existing role has no changes, true otherwise
	*/
	private boolean getSummaryInfo()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");

		String createNewRole = roleInfoObject.getCreateNewRole();
		String inheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
		String assignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
		// A local flag despite the m_ prefix. It records whether this request or a new role brings
		// anything to save.
		boolean m_bChangedValues = false;
		
		// Applying inheritance or rights edits from this request counts as a change. The pending
		// flag in the info object is then reset to "false", because the edits have already been
		// applied to the stored table.
		if(inheritanceChanged != null && inheritanceChanged.equals("true")){
			modifyMemberInheritanceInTable();
			roleInfoObject.setInheritanceChanged("false");
			m_bChangedValues = true;
		}

		if(assignRightsChanged != null && assignRightsChanged.equals("true")){
			modifyMemberAssignRightsInTable();
			roleInfoObject.setAssignRightsChanged("false");
			m_bChangedValues = true;
		}

		String roleType = roleInfoObject.getRBSAdmin_RoleType();
		//check return string for null to suppress string printing to page
		if(roleType != null){
			m_resultStrings.put("RBSAdmin_RoleType", roleType);
		}

		//if you're creating a new role, we use a different summary review page
		if (createNewRole.equals("true"))
		{
			//create all the variables to store value

			String createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
			String createRoleFullName = roleInfoObject.getCreateRoleFullName();
			String createRoleContext = roleInfoObject.getCreateRoleContext();
			// Setting the flag for changed as we have a new role to save
			m_bChangedValues = true;

			m_resultStrings.put("CreateRoleFullName", createRoleFullName);
			m_resultStrings.put("CreateRoleContext", createRoleContext);
			m_resultStrings.put("RoleDisplayName", createRoleDisplayName);

			//fill in the tasks in the role, if you're asigning tasks.
			if(roleInfoObject.getAssignedTasksChanged().equals("true"))
			{
				// The tasks are read from the stored ";"-joined string. The stored
				// AssignedTasksChanged value must be non-null, because equals is called on it on
				// the line above.
				String newTasks = roleInfoObject.getAssignedTasks();
				StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
				String taskName = null;
				int iTask = 0;
				while (izer.hasMoreTokens())
				{
					ObjectEntry taskOE = null;
					taskName = izer.nextToken();
					try
					{
				 		// Looked up without the tree entry argument, unlike the other task lookups
				 		// in this class. A task that cannot be found is skipped without an error
				 		// row and does not use an index.
				 		taskOE = m_ns.getObjectEntry(taskName);
					}
					catch ( SPIException spie )
					{
						D.log(spie);
						continue;
					}
					String displayName = RBSUtil.getLocalizedDisplayName(m_context, taskOE);
					m_resultStrings.put("Role.Task."+iTask+".DisplayName", displayName);
					m_resultStrings.put("Role.Task."+iTask+".FullName", taskName);
					iTask++;
				}
				// Counts only the tasks that were found, so the Role.Task indexes run from 0 to
				// Count minus one.
				m_resultStrings.put("Role.Tasks.Count", Integer.toString(iTask));
			}
			
			//Properties for Category info.
			m_resultStrings.put("Role.Category.Count",Integer.toString(m_assignedCategoryList.size()));
			if(m_assignedCategoryList.size()>0)
			{
				for(int i=0; i<m_assignedCategoryList.size();i++)
				{
					CategoryData categoryData = (CategoryData)m_assignedCategoryList.get(i);
					m_resultStrings.put("Role.Category."+i+".DisplayName", categoryData.getDisplayName());
				}
			}

			// Member rows are listed only when the table was changed during this wizard run.
			if(roleInfoObject.getTableChangedValue().equals("true")){
				//fill in the users in the role, if you've assigned them.
				//get the role associations
				Vector roleAssocVector = roleInfoObject.getRoleAssocObjectsVector();
				Collections.sort(roleAssocVector, new RoleAssocComparator(m_locale));
				int memberCount = 0;
				for(int i=0;i<roleAssocVector.size();i++){
					RoleAssocObject newMemberObject = (RoleAssocObject)roleAssocVector.get(i);
					String memberName = newMemberObject.getName();
					
					Hashtable scopeInheritanceTable = newMemberObject.getScopeHastable();
			
					Object[] m_sArray = scopeInheritanceTable.keySet().toArray();
					
					// Each member's scopes are sorted with the locale collator, after the members
					// themselves were sorted by name, so rows come out in member-then-scope order.
					Arrays.sort(m_sArray,m_localeCollator);
					
					for (int j = 0; j < m_sArray.length; j++ ) 
					{
						String memberScope = (String)m_sArray[j];
						
						String[] m_sInheritanceArray = (String[])scopeInheritanceTable.get(memberScope);
						String memberInheritance = m_sInheritanceArray[1];
						
						String assignRights = m_sInheritanceArray[0];
						
						// A scope equal to the tree's name is shown as [root], the same token the
						// table pages use.
						if(memberScope.equalsIgnoreCase(m_treeOE.getName()))
							memberScope = "[root]";
						m_resultStrings.put("Role.Member."+memberCount+".FullName",memberName);
						m_resultStrings.put("Role.Member."+memberCount+".ScopeFullName",memberScope);
						m_resultStrings.put("Role.Member."+memberCount+".Inheritance",memberInheritance);
						m_resultStrings.put("Role.Member."+memberCount+".AssignRights",assignRights);
						memberCount++;
					}
				
				}
				
				m_resultStrings.put("Role.Member.Count",Integer.toString(memberCount));
			}

			return true;
		}
		else
		{
			// For an existing role, only the two change flags of this request count here. Without
			// either of them, the page shows a no-changes message and the method returns false.
			if (m_bChangedValues == false){
				m_resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("FwResources","RBSManagement.ModifyRoleAssociationsTitle", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("FwResources","RBSManagement.NoChangesDetected", m_context));
				return false;
			}
			
			String selectedRoleDisplayName = roleInfoObject.getSelectedRoleDisplayName();
			String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
			m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);
			m_resultStrings.put("SelectedRoleFullName", selectedRoleFullName);
			m_resultStrings.put("SelectedRoleDisplayName", selectedRoleDisplayName);

			return true;
		}
	}






    /**
     * Publishes the stored member table as Role.Member.N rows: one row for a member without
     * scopes, or one row per member-scope pair, sorted by member and then by scope with the locale
     * collator. It also writes the member and scope filters, the ACL scope choices,
     * NewMemberScopeList, which joins each member with its scope, and Role.Member.Count, which it
     * also stores in the role info.
     */
    private boolean updateTable()
    {
        int memberCount = 0;

        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");

        String createNewRole = roleInfoObject.getCreateNewRole();
        String[] memberListArray = roleInfoObject.getMemberList();
        // Member names joined with ";" in their stored order. The array is sorted only after this
        // join.
        String memberList = convertStringArrayToString(memberListArray);
        String selectedRoleDisplayName;
        String selectedRoleFullName;
        StringBuffer sbMemberScopeBuffer = new StringBuffer();
        String memberDisplayName;
        String memberName;
        String scope;
        String scopeDisplayName;
        String inheritance = "true";
        String assignRights = "true";
        Object[] aclScopeValueArray;

        ObjectEntry memberObjectEntry = null;

        // The filters are written on every table refresh, so pages opened from the table see the
        // current member types and scopes.
        setRoleMemberFilter();

        if (createNewRole.equals("true"))
        {
            String createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
            // A new role has no directory entry yet, so the scope filter is built from the stored
            // task names, which a null role name selects.
            setRoleScopeFilter(null);
            m_resultStrings.put("RoleDisplayName", createRoleDisplayName);
        }
        else	
        {
            selectedRoleDisplayName = roleInfoObject.getSelectedRoleDisplayName();
            selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
            setRoleScopeFilter(selectedRoleFullName);
            m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);

            m_resultStrings.put("SelectedRoleFullName", selectedRoleFullName);
            m_resultStrings.put("SelectedRoleDisplayName", selectedRoleDisplayName);
        }

        m_resultStrings.put("NewMemberList", memberList);
        m_resultStrings.put("rbs_isNVDS", String.valueOf(m_bNVDS));
        
		//Get the scopes for Acl Scope Values
		aclScopeValueArray = getAclScopeValues();
		// The ACL scope choices are published as Role.AclScopeValueN keys plus a count. See
		// getAclScopeValues for which values appear.
		for (int j=0; j<aclScopeValueArray.length; j++)
		{
			m_resultStrings.put("Role.AclScopeValue" + j, aclScopeValueArray[j]);
		}			
		m_resultStrings.put("Role.AclScopeValues.Count", String.valueOf(aclScopeValueArray.length));
		
        // Sorted in place with the locale collator, after the join above.
        Arrays.sort(memberListArray, m_localeCollator);
        for (int i = 0; i < memberListArray.length; i++)
        {
            memberName = memberListArray[i];

            memberDisplayName = roleInfoObject.getMemberDisplayName(memberName);
            // Defaults for a member without scope rows. Each scope row below overwrites them with
            // the values from its stored array.
            assignRights = "true";
            inheritance = "true";

            memberObjectEntry = getObjectEntryFromString(memberName);

            Hashtable scopeInheritanceTable = roleInfoObject.getScopeInheritanceTable(memberName);

            // A member without scopes still gets one row with empty scope fields, so it stays
            // visible in the table and can be given a scope.
            if (scopeInheritanceTable.isEmpty()) //There are no scopes for the member
            {
                m_resultStrings.put("Role.Member." + memberCount + ".FullName", memberName);
                m_resultStrings.put("Role.Member." + memberCount + ".DisplayName", memberDisplayName);
                m_resultStrings.put("Role.Member." + memberCount + ".RowId", Integer.toString(memberCount));
                m_resultStrings.put("Role.Member." + memberCount + ".ScopeFullName", "");
                m_resultStrings.put("Role.Member." + memberCount + ".ScopeDisplayName", "");
                m_resultStrings.put("Role.Member." + memberCount + ".AssignRights", assignRights);
                m_resultStrings.put("Role.Member." + memberCount + ".Inheritance", inheritance);
                m_resultStrings.put("Role.Member." + memberCount + ".Type", m_context.getDirUtils().getObjectEntryImageName(memberObjectEntry));
                m_resultStrings.put("Role.Member." + memberCount + ".TypeNoGif", memberObjectEntry.getObjectType().getName());
                m_resultStrings.put("Role.Member." + memberCount + ".DynamicGroupAux", hasDynamicGroupAux(memberObjectEntry));

                memberCount++;

                // Under NVDS the separator between member and scope is "$,$" instead of ",". For
                // example, member a.b without a scope contributes "a.b$,$;" under NVDS and "a.b,;"
                // otherwise.
                if (m_bNVDS)
                {
                    sbMemberScopeBuffer.append(memberName + "$,$" + "" + ';');
                }
                else
                    sbMemberScopeBuffer.append(memberName + ',' + "" + ';');
            }

            else
            {
                Object[] m_sArray = scopeInheritanceTable.keySet().toArray();

                Arrays.sort(m_sArray, m_localeCollator);

                for (int j = 0; j < m_sArray.length; j++)
                {
                    scope = (String) m_sArray[j];
                    scopeDisplayName = scope;

                    String[] sInheritanceArray = (String[]) scopeInheritanceTable.get(scope);
                    inheritance = sInheritanceArray[1];
                    assignRights = sInheritanceArray[0];

						 // Scope keys starting with tempscope are shown with an empty display
						 // name.
						 if(scope.startsWith("tempscope"))
							scopeDisplayName = "";
						// The tree's own name is displayed as [root], while the full name keeps
						// the stored key.
						if(scope.equalsIgnoreCase(m_treeOE.getName()))
						{
							scopeDisplayName = "[root]";

								// we normalize in the case of NVDS roles
							if(m_bNVDS && scope.equalsIgnoreCase(""))
								scope = "[root]";
							
						}

                    m_resultStrings.put("Role.Member." + memberCount + ".FullName", memberName);
                    m_resultStrings.put("Role.Member." + memberCount + ".DisplayName", memberDisplayName);
                    m_resultStrings.put("Role.Member." + memberCount + ".ScopeFullName", scope);
                    m_resultStrings.put("Role.Member." + memberCount + ".ScopeDisplayName", scopeDisplayName);
                    // ScopeId and RowId both hold the running row index, so they are unique across
                    // all members, not only within one member.
                    m_resultStrings.put("Role.Member." + memberCount + ".ScopeId", Integer.toString(memberCount));
                    m_resultStrings.put("Role.Member." + memberCount + ".Inheritance", inheritance);
                    m_resultStrings.put("Role.Member." + memberCount + ".AssignRights", assignRights);
                    m_resultStrings.put("Role.Member." + memberCount + ".RowId", Integer.toString(memberCount));
                    m_resultStrings.put("Role.Member." + memberCount + ".Type", m_context.getDirUtils().getObjectEntryImageName(memberObjectEntry));
                    m_resultStrings.put("Role.Member." + memberCount + ".TypeNoGif", memberObjectEntry.getObjectType().getName());
                    m_resultStrings.put("Role.Member." + memberCount + ".DynamicGroupAux", hasDynamicGroupAux(memberObjectEntry));

                    memberCount++;

						if(m_bNVDS)
						{
							sbMemberScopeBuffer.append(memberName + "$,$" + scope + ';');
						}
						else
						{
							sbMemberScopeBuffer.append(memberName + ',' + scope + ';');
						}
                }
            }
        }

        // For example, member u1 with scopes o1 and o2, outside NVDS, gives "u1,o1;u1,o2;".
        m_resultStrings.put("NewMemberScopeList", sbMemberScopeBuffer.toString());
        m_resultStrings.put("RBSXMLAttributeDefined", isRBSXMLAttrDefined());
        m_resultStrings.put("Role.Member.Count", Integer.toString(memberCount));
        m_resultStrings.put("RoleManagementTask.TreeName", m_treeOE.getFullName());

        // The row count is stored in the role info as well as published to the page.
        roleInfoObject.setRoleMemberCount(memberCount);

        return true;
    }

	/**
	 * Entry into editing a role's tasks. It resets initialSetup, reads the selected role, decides
	 * for the "eGuide" role type whether the role is self-provisioning, clears the create fields,
	 * and hands over to getTasksForRole to list the current and available tasks. It returns false
	 * early when the owned-roles check fails or the role cannot be read.
	 */
	private boolean setupModifyTasksPage()
	{
        boolean bGetRolesSucceeded;

        // On its first call on this instance, getRoleManagementInfoObject replaces the stored info
        // with a fresh object. Later calls return the stored one.
        RoleManagementInfo roleInfoObject = getRoleManagementInfoObject();
		
        roleInfoObject.setInitialSetup(false);

        String rbsAdmin_RoleType = m_req.getParameter("RBSAdmin_RoleType");

        String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");

        // SelectedRoleFullName arrives packed, and only the first field is the role name.
        String[] strings = eMFrameUtils.unpack(selectedRoleFullName, m_context);
        selectedRoleFullName = strings[0];
        String selfProvisioningRole = "false";
        boolean bSelfProvisioningRole = false;

        // Get the owned roles
        bGetRolesSucceeded = getOwnedRoles();
        // getOwnedRoles has already set its own message when it fails. On success it has written
        // OwnedRoles.Count for the page.
        if (!bGetRolesSucceeded)
            return false;

        // Determine eguide vs. tms
        if ((rbsAdmin_RoleType == null) || (rbsAdmin_RoleType.equalsIgnoreCase("")))
          rbsAdmin_RoleType = roleInfoObject.getRBSAdmin_RoleType();

        // A posted role type that is missing or empty falls back to the stored type. Only the
        // "eGuide" type, matched ignoring case, checks the role for self-provisioning.
        if ((rbsAdmin_RoleType != null) && rbsAdmin_RoleType.equalsIgnoreCase("eGuide"))
        {
           try
           {
              // now check for a self-provisioned role
				  ObjectEntry roleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);

              RBSRole role = new RBSRole(roleOE);

              // Reads the role's self-provisioning parameter. See isSelfProvisioningEguideRole.
              bSelfProvisioningRole = isSelfProvisioningEguideRole(role);
              
              if(bSelfProvisioningRole)
                    selfProvisioningRole = "true";
           }
           catch (SPIException e)
           {
              D.log(e);

              m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
              String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
              eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);

              return false;
           }
        }

        m_resultStrings.put("RBSAdmin_RoleType", rbsAdmin_RoleType);
        roleInfoObject.setRBSAdmin_RoleType(rbsAdmin_RoleType);

        m_resultStrings.put("SelfProvisioningRole", selfProvisioningRole);
        roleInfoObject.setSelfProvisioningRole(selfProvisioningRole);

        // clear the create-role values
        m_resultStrings.put("CreateRoleDisplayName", "");
        m_resultStrings.put("CreateRoleFullName", "");
        m_resultStrings.put("CreateRoleDescription", "");
        m_resultStrings.put("CreateRoleContext", "");

        // Stored again under the same key, so getTasksForRole reads this same object from the
        // context.
        m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);

        // getTasksForRole decides between create and edit from taskId, and in edit mode it lists
        // the role's current content.
        return getTasksForRole();
	}

	/**
	 * Opens the member and scope editor for an existing role. Posted values take precedence over
	 * stored ones for the role name, display name and type. For types other than "eGuide", it
	 * checks that the caller holds the secondary rights the role's tasks need and rights on each
	 * distinct member and scope, and any failure is shown on the error page. The table is then
	 * filled from the directory or, after an error redirect, from the stored info.
	 */
	private boolean setupModifyAssociationsPage()
	{
        RoleManagementInfo roleInfoObject = getRoleManagementInfoObject();

        roleInfoObject.setInitialSetup(false);

        String rbsAdminRoleType = m_req.getParameter("RBSAdmin_RoleType");
        String selfProvisioningRole = "false";

        String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");

        // unpack is called even when the parameter is null. Its result is used only when the
        // parameter was present.
        String[] strings = eMFrameUtils.unpack(selectedRoleFullName, m_context);

		if(selectedRoleFullName != null)
			selectedRoleFullName = strings[0];

        String selectedRoleDisplayName = m_req.getParameter("SelectedRoleDisplayName");

        strings = eMFrameUtils.unpack(selectedRoleDisplayName, m_context);
		if(selectedRoleDisplayName != null)
			selectedRoleDisplayName = strings[0];

		String dynamicGroupSearchType = null;

		ArrayList alErrors = new ArrayList();

		boolean bSelfProvisioningRole = false;
		boolean err = false;

		// Missing request values fall back to what the info object holds. This lets the page be
		// re-entered through the redirect built by setErrorMessageURL, which carries only taskId,
		// merge, nextState and User.context.
		if(selectedRoleFullName == null)
			selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();

		if(selectedRoleDisplayName == null)
			selectedRoleDisplayName = roleInfoObject.getSelectedRoleDisplayName();

		if(rbsAdminRoleType == null)
			rbsAdminRoleType = roleInfoObject.getRBSAdmin_RoleType();
			
		try
		{
			ObjectEntry roleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);

			RBSRole role = new RBSRole(roleOE);

			if ((rbsAdminRoleType != null) && rbsAdminRoleType.equalsIgnoreCase("eGuide"))
			{
				bSelfProvisioningRole = isSelfProvisioningEguideRole(role);
				if(bSelfProvisioningRole)
					selfProvisioningRole = "true";
			}
			else // we're in tms mode
			{
				// The authenticated identity is the subject of every rights pre-check below.
				ObjectEntry whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);

				dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

				RBSObject[] tasksArray = role.getContent();

                // Preflight the secondary rights required by the tasks in the role
                // (i.e., make sure administrator has the appropriate secondary rights
                //  for the tasks that he's delegating to the role)
                String secondaryStr = RBSUtil.preCheckSecondaryRights(m_context, whoamiOE, tasksArray);
                if (secondaryStr != null)
                {
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", m_context);
                    String strBody = eMFrameUtils.getLocalizedString("FwResources","ModifyRBSObjectDescription.Failed", m_context);

                    // A secondary right is missing
                    alErrors.add(new String[] {selectedRoleFullName,
                                               eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", m_context),
                                               eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "Secondary.InsufficientRights", m_context),
                                                                         new String[]{secondaryStr, selectedRoleFullName}),
                                                ""});
                    // Each error row is four strings: the object name, a title, a message and an
                    // empty last field. isNameInArrayList matches rows by the first of these.
                    eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, alErrors);
                    setUIPage("dev/MooGenErr.jsp");
                    setInitialMooError();
                    return false;
                }

				RBSAssociation[] associations = role.getMembers();

				if(associations != null)
					// Check the administrator's rights for each distinct member and scope.
				{
					String memberName;
					String scope;

					// Both tables act as sets of lower-cased names, so each distinct member and
					// scope is checked once even when it appears in many associations. For
					// example, A.o and a.O count as one member.
					Hashtable memberObjectEntryTable = new Hashtable();
					Hashtable scopeObjectEntryTable = new Hashtable();

					for (int i = 0; i < associations.length; i++)
					{
						memberName = m_ns.getUnrootedName(associations[i].getMember());

						if(memberObjectEntryTable.get(memberName.toLowerCase()) == null)
						{
							memberObjectEntryTable.put(memberName.toLowerCase(), memberName.toLowerCase());

							// A name that already has an error row is not checked again.
							if(!isNameInArrayList(alErrors, memberName))
							{
								// Preflight the rights for this member
								// Verify that the user trying to modify the role
								// has enough rights

								if(!RBSUtil.preCheckMemberRights(whoamiOE, associations[i].getMember(), dynamicGroupSearchType))
								{
									// Administrator doesn't have enough rights to delegate this member
									err = true;

									alErrors.add(new String[] {memberName,
																eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", m_context),
																eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "MemberCheckView.InsufficientRights", m_context),
																							new String[]{memberName}),
																""});
								}
							}
						}
							
						scope = m_ns.getUnrootedName(associations[i].getScope());

						if(scopeObjectEntryTable.get(scope.toLowerCase()) == null)
						{
							scopeObjectEntryTable.put(scope.toLowerCase(), scope.toLowerCase());

							if(!isNameInArrayList(alErrors, scope))
							{
								// Preflight the administrator's rights for this scope
								if(!RBSUtil.preCheckScopeRights(whoamiOE, associations[i].getScope()))
								{
									// Administrator doesn't have enough rights to delegate this scope
									err = true;
									alErrors.add(new String[] {scope,
																eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", m_context),
																eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ScopeCheckView.InsufficientRights", m_context),
																							new String[]{scope}),
																""});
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
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException,m_context);

			return false;
		}

		// Member and scope errors are collected over all associations and then shown together on
		// one error page.
		if(err)
		{
			// if we got errors, show them
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", m_context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources","ModifyRBSObjectDescription.Failed", m_context);

			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, alErrors);
			setUIPage("dev/MooGenErr.jsp");
 			setInitialMooError();
			return false;
		}

		m_resultStrings.put("SelfProvisioningRole", selfProvisioningRole);
		m_resultStrings.put("Role.Member.EmptyName", "");
		m_resultStrings.put("SelectedRoleFullName", selectedRoleFullName);
		m_resultStrings.put("SelectedRoleDisplayName", selectedRoleDisplayName);
		m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);
		m_resultStrings.put("RBSAdmin_RoleType", rbsAdminRoleType);

		roleInfoObject.setRBSAdmin_RoleType(rbsAdminRoleType);
		roleInfoObject.setSelectedRoleFullName(selectedRoleFullName);
		roleInfoObject.setSelectedRoleDisplayName(selectedRoleDisplayName);
		roleInfoObject.setSelfProvisioningRole(selfProvisioningRole);

		m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);

      boolean rVal;

      // After an error redirect the stored table is shown as it is; otherwise it is reloaded from
      // the role. The flag is set back to true, so the next entry reloads again.
      if (m_bCallGetUsersAndScopes)
      {
         rVal = getUsersAndScopes();
         if (!rVal)
           return false;
      }
      else
      {
         updateTable();
         m_bCallGetUsersAndScopes = true;
      }

      // Opening this page marks the tasks as unchanged, so an updateRole reached from here does
      // not rewrite the task list.
      roleInfoObject.setAssignedTasksChanged("false");

		return true;
	}

    /**
     * Save step of the member editor. It applies posted inheritance and rights edits to the table,
     * then calls updateRole when anything in the table has changed. Both change parameters must be
     * posted, because equals is called on them directly. With no changes it shows a no-changes
     * message and returns false.
     */
    private boolean updateModifyRoleAssociations()
    {
        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        String inheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
        String assignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
        String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
        String selectedRoleDisplayName = roleInfoObject.getSelectedRoleDisplayName();
        String rbsAdmin_RoleType = m_req.getParameter("RBSAdmin_RoleType");
        String tableChanged = roleInfoObject.getTableChangedValue();

		m_resultStrings.put("SelectedRoleFullName", selectedRoleFullName);
		m_resultStrings.put("SelectedRoleDisplayName", selectedRoleDisplayName);
		m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);
		m_resultStrings.put("RBSAdmin_RoleType", rbsAdmin_RoleType);

        roleInfoObject.setInitialSetup(false);
        roleInfoObject.setInheritanceChanged(inheritanceChanged);
        roleInfoObject.setAssignRightsChanged(assignRightsChanged);
        roleInfoObject.setRBSAdmin_RoleType(rbsAdmin_RoleType);

        if (inheritanceChanged.equals("true"))
        {
            // Each apply step marks the table as changed and then resets its own pending flag, so
            // updateRole does not apply the same list a second time.
            modifyMemberInheritanceInTable();
            tableChanged = "true";
            roleInfoObject.setInheritanceChanged("false");
        }

        if (assignRightsChanged.equals("true"))
        {
            modifyMemberAssignRightsInTable();
            tableChanged = "true";
            roleInfoObject.setAssignRightsChanged("false");
        }

        if (tableChanged.equals("true"))
        {
            // The table-changed flag is reset whether or not the update succeeded.
            boolean rVal = updateRole();
			roleInfoObject.setTableChangedValue("false");
			
				if(!rVal)
				return false;
				
            m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);

            return true;
        }
        else
        {
            m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleAssociationsTitle", m_context));
            m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.NoChangesDetected", m_context));

            return false;
        }
    }


	

     
	/**
	Fills the result strings with the tasks of the role being created or of the
	selected role being edited, then runs the matching task search.

     * @return boolean Returns true if the task completed successful, otherwise
       it returns false.
    */
	private boolean getTasksForRole()
	{
		RoleManagementInfo roleInfoObject;
		String rbsAdmin_RoleType;
		String  selfProvisioningRole;
		Enumeration enumTasks = null;
		RBSObject[] tasks = null;
		RBSRole role = null;
		ObjectEntry roleObjectEntry = null;
		ObjectEntry contextObjectEntry = null;
		ObjectEntry createRoleObjectEntry = null;
		boolean rVal = false;
		boolean eguideRole = false;
		
		int iTask = 0;  

		roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");

		rbsAdmin_RoleType = m_req.getParameter("RBSAdmin_RoleType");

		// Only a non-null posted value replaces the stored self-provisioning flag, and only in
		// create mode.
		selfProvisioningRole = m_req.getParameter("SelfProvisioningRole");

		if (isCreateRoleTask())
        {
			// Create mode is decided from taskId through isCreateRoleTask. These locals start
			// empty and are filled from the request or from the info object below.
			String createRoleContext = "";
			String createRoleDisplayName = "";
			String createRoleFullName = "";
			String createRoleDescription = "";
			String createRoleLDAPName = "";
			String createRolePreviousPage = "";
				
			createRolePreviousPage = m_req.getParameter("CreateRolePreviousPage");

			// CreateRolePreviousPage must be posted in create mode, because equals is called on it
			// directly.
			if (createRolePreviousPage.equals("ChooseCategory"))
			{
				//If we were in this task on the previous screen, collect all the category avail/assigned 
				//items and their paging values
				getAvailableCategories();
				getAssignedCategories();
			}

			if (rbsAdmin_RoleType != null)
			{
				//If the user didn't make a selection in the new dialog, and they go back and choose a REAL
				//category, then the "radio" buttons for the role type (eGuide or other) for the new role
				//didn't get properly set. This addresses that.
				if (rbsAdmin_RoleType.equalsIgnoreCase(""))
				{
					rbsAdmin_RoleType = roleInfoObject.getRBSAdmin_RoleType();
				}

				roleInfoObject.setRBSAdmin_RoleType(rbsAdmin_RoleType);
				m_resultStrings.put("RBSAdmin_RoleType", rbsAdmin_RoleType);
							
				if (rbsAdmin_RoleType.equalsIgnoreCase("eGuide"))
				{
					eguideRole = true;
				}

			}
			
			if (selfProvisioningRole != null)
			{
				roleInfoObject.setSelfProvisioningRole(selfProvisioningRole);
				m_resultStrings.put("SelfProvisioningRole", selfProvisioningRole);
			}
			
			// Name validation and storing the new role's names happen only on the first pass. The
			// end of this block clears the flag, so later screens in the same create flow reuse the
			// stored values and never re-check the name against the directory.
			if (roleInfoObject.getInitialSetup() == true)
			{
				createRoleContext = m_req.getParameter ("CreateRoleContext");

				createRoleDisplayName = m_req.getParameter ("CreateRoleDisplayName");

				// The namespace's unique ID decides whether the display name is reformatted for
				// LDAP. The reformatted text is also kept as the LDAP name that doCreateRole uses
				// when it creates the entry.
				boolean isLDAP = m_ns.getUniqueID().equalsIgnoreCase("LDAP");

				if (isLDAP) {
					// If LDAP, fix up name
					createRoleDisplayName = RBSUtil.formatLDAPString(createRoleDisplayName);
					createRoleLDAPName = createRoleDisplayName;
				}

				// The full name is built from the display name and the context with concatStr.
				createRoleFullName = RBSUtil.concatStr(m_ns, createRoleDisplayName, createRoleContext);
				createRoleDescription = m_req.getParameter("CreateRoleDescription");
                
				contextObjectEntry = getObjectEntryFromString(createRoleContext);
				
				// A context that cannot be looked up ends the step here, with the message that
				// getObjectEntryFromString set.
				if (contextObjectEntry == null)
				{
					return false;
				}
                
				// Names containing "." get their full and LDAP names rebuilt from the context
				if (createRoleDisplayName.indexOf(".") != -1)
				{
					createRoleFullName = RBSUtil.concatStr(m_ns, createRoleDisplayName, createRoleContext);
					createRoleLDAPName = RBSUtil.concatStr(m_ns, createRoleLDAPName, createRoleContext);
				}

				if (!isValidCollectionObjectType(contextObjectEntry))
				{
					m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_FAILURE_TITLE", m_context));
					m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.COLLECTION_NOTFOUND", m_context));
													  
					return false;
				} 
				else
				{
					createRoleObjectEntry = getObjectEntryFromString(createRoleFullName);
				}

				// An entry found at the new full name means the name is already taken, and the
				// wizard stops with a message.
				if (createRoleObjectEntry != null)
				{
					m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.ROLE_ALREADY_EXISTS_TITLE", m_context));
					m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.ROLE_ALREADY_EXISTS", m_context));
									 
					return false;
				} 
            
				// A missing description is stored as an empty string instead of null, and
				// doCreateRole later writes it as the Description attribute value.
				if (createRoleDescription == null || createRoleDescription.length() == 0)
				{
					createRoleDescription = "";
				}

				roleInfoObject.setCreateRoleFullName(createRoleFullName);
				roleInfoObject.setCreateRoleDisplayName(createRoleDisplayName);
				roleInfoObject.setCreateRoleContext(createRoleContext);
				roleInfoObject.setCreateRoleDescription(createRoleDescription);
				roleInfoObject.setCreateRoleLDAPName(createRoleLDAPName);

				roleInfoObject.setInitialSetup(false);
            
			}
        
			//This next part is resetting the task screen if they chose a different collection and came back here.
			//assigned tasks get reset on category change.
			int assignedTasksCount = 0;
			// The count arrives as a string. An empty or missing value counts as zero, and a
			// non-numeric one makes Integer.parseInt throw NumberFormatException.
			String strTaskCount = roleInfoObject.getAssignedTasksCount();

			if (strTaskCount != null && strTaskCount.length() > 0)
			{
				assignedTasksCount = Integer.parseInt(strTaskCount);
			}

			// Previously chosen tasks are listed again when the tasks changed or a count was
			// saved, so going back to this page keeps the selection.
			if ((roleInfoObject.getAssignedTasksChanged().equals("true")) || (assignedTasksCount > 0))
			{
				createRoleContext =  roleInfoObject.getCreateRoleContext();
				createRoleDisplayName =  roleInfoObject.getCreateRoleDisplayName();
				createRoleFullName =  roleInfoObject.getCreateRoleFullName();
				createRoleDescription = roleInfoObject.getCreateRoleDescription();
                
				contextObjectEntry = getObjectEntryFromString(createRoleContext);

				String newTasks = roleInfoObject.getAssignedTasks();
            
				String taskName = "";
				String fullName = "";
				String displayName = "";
				String description = "";
				String eguideAttributes = "";
				String taskTranslatedName = null;
				String supervisorRights = "false";
				String secondaryRights = "false";
				String superAndSecondaryRights = "false";
				StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
				ObjectEntry taskOE = null;
				RBSTask newTask = null;

				boolean addTaskToList = true;

				while (izer.hasMoreTokens())
				{
					taskName = izer.nextToken();
					// Stored task names may include the tree. Removing it gives the unrooted name
					// that the lookup below uses.
					fullName = DirUtils.removeTreeFromFullName(m_treeOE, taskName);
					displayName = DirUtils.getLeftMostName(m_ns, fullName);

					eguideAttributes = "";

					supervisorRights = "false";
					secondaryRights = "false";
					superAndSecondaryRights = "false";

					//addTaskToList could be already set to false from the previous task
					addTaskToList = true;

					try
					{
						taskOE = m_ns.getObjectEntry(m_treeOE, fullName);
						newTask = new RBSTask(taskOE);

						description = RBSUtil.getLocalizedDescriptionName(m_context, taskOE);

						taskTranslatedName = RBSUtil.getLocalizedDisplayName(m_context, taskOE);
						
						//make sure we have all the correct attributes on this rbsTask, if not, toss it.
						//Will return false if it fails verification.
						addTaskToList = verifyTaskAttributesExist(newTask);

						// Tasks whose rights name undefined attributes are dropped without using
						// an index.
						if (addTaskToList == false)
						{
							continue;
						}

						// Falls back to the entry name when no localized name exists.
						if (taskTranslatedName == null)
						{
							taskTranslatedName = newTask.getObjectEntry().getName();
						}

						//role security
						boolean grantsSupervisorRights = checkTaskForSupervisorRights(newTask);

						if (grantsSupervisorRights == true)
						{
							supervisorRights = "true";
						}
                        
						boolean setsSecondaryRights = newTask.hasSecondaryRights();

						if (setsSecondaryRights == true)
						{
							secondaryRights = "true";
						}

						if (grantsSupervisorRights == true && setsSecondaryRights == true)
						{
							superAndSecondaryRights = "true";
						}
					}
					catch (SPIException e)
					{
						D.log(e);

 						m_sException = eMFrameUtils.getExceptionMessage(e, m_context);

						String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);

						eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);

						// Any task lookup failure aborts the whole page.
						return false;
					} 
                                           
					// A missing description is replaced by a localized placeholder.
					if (description == null)
					{
						description = eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.NO_DESCRIPTION", m_context);
					}
                    
					m_resultStrings.put("Role.Task."+iTask+".DisplayName", displayName);
					m_resultStrings.put("Role.Task."+iTask+".FullName", fullName);
					m_resultStrings.put("Role.Task."+iTask+".Description", description);
					m_resultStrings.put("Role.Task."+iTask+".TaskTranslatedName", taskTranslatedName);
					m_resultStrings.put("Role.Task."+iTask+".SupervisorRights", supervisorRights);
					m_resultStrings.put("Role.Task."+iTask+".SecondaryRights", secondaryRights);
					m_resultStrings.put("Role.Task."+iTask+".SuperAndSecondaryRights", superAndSecondaryRights);

					// Only the "eGuide" role type reads attribute names from the XML. Other types
					// get an empty EguideAttributes value, so the key exists for every task.
					if (eguideRole == true)
					{
						eguideAttributes = getEguideAttributesFromTask(newTask);
						m_resultStrings.put("Role.Task."+iTask+".EguideAttributes", eguideAttributes);
					}
					else
					{
						m_resultStrings.put("Role.Task."+iTask+".EguideAttributes", eguideAttributes);
					}

					iTask++;
				}
			}

			// The list of selectable tasks comes from the search that matches the role type. If
			// that search fails, the page is aborted.
			if (rbsAdmin_RoleType != null && rbsAdmin_RoleType.equalsIgnoreCase("eGuide"))
			{
				rVal = searchForEguideTasks();
			}
			else
			{
				rVal = searchForTasks();
			}

			if (rVal == false)
			{
				return false;
			}

			m_resultStrings.put("CreateRoleDisplayName",createRoleDisplayName);
			m_resultStrings.put("CreateRoleDescription",createRoleDescription);
			m_resultStrings.put("CreateRolePreviousPage",createRolePreviousPage);
			m_resultStrings.put("RoleDisplayName", createRoleDisplayName);
			m_resultStrings.put("Role.Tasks.Count",Integer.toString(iTask));

			// The collection context is added to the browse history. addObjectToHistory ignores a
			// null entry.
			addObjectToHistory(contextObjectEntry);

			return true;
		}
		else  //edit role
		{
			// Edit mode lists the role's current content from the directory instead of a stored
			// selection.
			String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");

			String obj[] = eMFrameUtils.unpack(selectedRoleFullName,m_context);

			selectedRoleFullName = obj[0];

			String selectedRoleDisplayName = m_req.getParameter("SelectedRoleDisplayName");

			obj = eMFrameUtils.unpack(selectedRoleDisplayName,m_context);

			selectedRoleDisplayName = obj[0];

			String paramStr = null;
			String roleType = null;

			// Without a selected role, the role is located by the name built from the create
			// fields. This name is not saved as the selected role until the tasks have been listed.
			if (selectedRoleFullName == null)
			{
				String createRoleContext = m_req.getParameter("CreateRoleContext");
				String createRoleDisplayName = m_req.getParameter ("CreateRoleDisplayName");
		
				selectedRoleFullName = RBSUtil.concatStr(m_ns, createRoleDisplayName, createRoleContext);
			}
			else
			{
				roleInfoObject.setSelectedRoleFullName(selectedRoleFullName);
			}

			try
			{
				roleObjectEntry = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
				role = new RBSRole(roleObjectEntry);
				paramStr = role.getParameters();
			}
			catch (SPIException e)
			{
				D.log(e);

				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);

				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);

				eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);

				return false;
			}
			
			if (paramStr != null)
			{
				// The role's own type parameter decides the "eGuide" mode here, not the posted
				// role type.
				roleType = RBSUtil.getKeyFromParameters(paramStr, "type");
			}
			
			if (roleType != null && roleType.equalsIgnoreCase("eGuide") == true)
			{
				eguideRole = true;
			}

			try
			{
				tasks = role.getContent();
        
				if (tasks != null)
				{
					// The cast in the loop below assumes every content object of the role is an RBSTask.
					// Anything thrown inside this block is caught below, and the method returns
					// false.
					enumTasks = makeEnumeration(tasks);

					boolean grantsSupervisorRights = false;
					boolean setsSecondaryRights = false;
					RBSTask taskInfo = null;

					boolean addTaskToList = true;

					String taskFullName = "";
					String taskDisplayName = "";
					String eguideAttributes = "";

					String supervisorRights = "false";
					String secondaryRights = "false";
					String superAndSecondaryRights = "false";
					String taskDescription = "";
					String taskTranslatedName = "";

					while (enumTasks.hasMoreElements())
					{
						taskInfo = (RBSTask)enumTasks.nextElement();

						//make sure we have all the correct attributes on this rbsTask, if not, toss it.
						//Will return false if it fails verification.
						addTaskToList = verifyTaskAttributesExist(taskInfo);

						// Tasks that fail the attribute check are skipped and do not use an index.
						if (addTaskToList == false)
						{
							continue;
						}

						taskFullName = DirUtils.removeTreeFromFullName(m_treeOE, taskInfo.getObjectEntry().getFullName());
						taskDisplayName = DirUtils.getLeftMostName(m_ns, taskFullName);

						eguideAttributes = "";
						supervisorRights = "false";
						secondaryRights = "false";
						superAndSecondaryRights = "false";
						taskDescription = RBSUtil.getLocalizedDescriptionName(m_context, taskInfo.getObjectEntry());

						taskTranslatedName = RBSUtil.getLocalizedDisplayName(m_context, taskInfo.getObjectEntry());
						
						grantsSupervisorRights = checkTaskForSupervisorRights(taskInfo);
                        
						setsSecondaryRights = taskInfo.hasSecondaryRights();

						if (grantsSupervisorRights == true)
						{
							supervisorRights = "true";
						}

						if (setsSecondaryRights == true)
						{
							secondaryRights = "true";
						}

						if (grantsSupervisorRights == true && setsSecondaryRights == true)
						{
							superAndSecondaryRights = "true";
						}

						if (taskInfo instanceof RBSBook)
						{
						}
                        
						m_resultStrings.put("Role.Task."+iTask+".DisplayName", taskDisplayName);
						m_resultStrings.put("Role.Task."+iTask+".FullName", taskFullName);
						m_resultStrings.put("Role.Task."+iTask+".TaskTranslatedName", taskTranslatedName);
						m_resultStrings.put("Role.Task."+iTask+".Description", taskDescription);
						m_resultStrings.put("Role.Task."+iTask+".SupervisorRights", supervisorRights);
						m_resultStrings.put("Role.Task."+iTask+".SecondaryRights", secondaryRights);
						m_resultStrings.put("Role.Task."+iTask+".SuperAndSecondaryRights", superAndSecondaryRights);

						if (eguideRole == true)
						{
							eguideAttributes = getEguideAttributesFromTask(taskInfo);
							m_resultStrings.put("Role.Task."+iTask+".EguideAttributes", eguideAttributes);
						}
						else
						{
							m_resultStrings.put("Role.Task."+iTask+".EguideAttributes", eguideAttributes);
						}

						iTask++;
					}                       
				} 
			} 
			catch (Exception e)
			{
				D.log(e);

 				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);

				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);

				eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);

				return false;
			}

			if (roleType != null && roleType.equalsIgnoreCase("eGuide"))
			{
				rVal = searchForEguideTasks();
			}
			else
			{
				rVal = searchForTasks();
			}

			if (rVal == false)
			{
				return false;
			}

			m_resultStrings.put("SelectedRoleFullName",selectedRoleFullName);
			m_resultStrings.put("SelectedRoleDisplayName",selectedRoleDisplayName);
			m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);
     		m_resultStrings.put("Role.Tasks.Count",Integer.toString(iTask));

			// The names are saved only after both lists have been built.
			roleInfoObject.setSelectedRoleFullName(selectedRoleFullName);
			roleInfoObject.setSelectedRoleDisplayName(selectedRoleDisplayName);

			return true;
		}
	}

	/**
	 * Checks that getAllOwnedCollections2 returns a non-null array for the caller and counts the
	 * roles across all returned collections into OwnedRoles.Count. A null array gives a not-owner
	 * message and false, and a lookup failure gives an error message and false.
	 */
	private boolean getOwnedRoles()
	{
		RBSRole[] rbsArray;

		ObjectEntry oeTrustee = null;

		try
		{
			oeTrustee = m_ns.getAuthenticatedIdentity(m_treeOE);
		}
		catch (SPIException e)
		{
			D.log(e);

			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);

			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);

			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);

			return false;
		} 

		RBSAssociatedObject user = new RBSAssociatedObject(oeTrustee);

		rbsArray = null;

		RBSCollection[] rbsCollections = null;

		try
		{
		    rbsCollections = user.getAllOwnedCollections2();

			int iRoleCount = 0;

			if (rbsCollections != null)
			{
				for (int i=0; i<rbsCollections.length; i++)
				{
					String[] roleTypes = null;
					// Asks each collection for its roles without a type filter, the counterpart of
					// the one-element filter in getRolesAndAssignedTasks.
					rbsArray = rbsCollections[i].getSpecifiedRoles(roleTypes);

					if (rbsArray != null)
					{
						// Only the count is kept. The role arrays themselves are not used further.
						iRoleCount += rbsArray.length;
					}
				}

				m_resultStrings.put("OwnedRoles.Count", Integer.toString(iRoleCount));
			}
			else
			{
				m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_OWNER_OF_COLLECTION_TITLE", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.NOT_OWNER_OF_COLLECTION", m_context));
										
				return false;
			}
		}
		catch (Exception e)
		{
			D.log(e);

 			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);

			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);

			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			
			return false;
		}

		return true;
	}




    /**
     * Lists the roles of the given type in each collection the caller owns, sorted by name, with
     * each role's tasks under it as Role.N and Role.N.Task.M keys and a per-role task count under
     * OwnedRole.N.Tasks.Count. Self-provisioning roles are listed only when isThisEnabled returns
     * true. A posted AssignedTasksChanged of "false" stops early with a no-changes message, while
     * a missing value proceeds.
     */
    private boolean getRolesAndAssignedTasks(String roleType)
    {
        ObjectEntry oeTrustee = null;

        String rolesChangedToString = m_req.getParameter("AssignedTasksChanged");

        // if there haven't been any changes to the roles, don't query the collection.
        if(rolesChangedToString != null && rolesChangedToString.equals("false"))
        {
            m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleTasksTitle", m_context));
            m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.NoChangesDetected", m_context));

            return false;
        }
        // Sets the stored createNewRole flag from taskId before the listing starts.
        updateCreateRoleString();

        try
        {
            oeTrustee = m_ns.getAuthenticatedIdentity(m_treeOE);
        }
        catch(SPIException e)
        {
            D.log(e);
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            return false;
        }
        RBSAssociatedObject user = new RBSAssociatedObject(oeTrustee);

        Enumeration enumRoles = null;
        RBSRole[] rbsRoleArray = null;
        RBSCollection rbsCollections[] = null;
        try
        {
            rbsCollections = user.getAllOwnedCollections2();
            // iRoleCount runs across all collections, so role indexes continue from one collection
            // to the next. For example, two roles in the first collection and one in the second
            // give Role.0 to Role.2.
            int iRoleCount = 0;
            if(rbsCollections == null)
            {
                m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_OWNER_OF_COLLECTION_TITLE", m_context));
                m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_OWNER_OF_COLLECTION", m_context));
                return false;
            }
            for(int i = 0; i < rbsCollections.length; i++)
            {
                // One-element filter, so only roles of the requested type are returned.
                String roleTypes[] = {roleType};
                rbsRoleArray = rbsCollections[i].getSpecifiedRoles(roleTypes);
                if(rbsRoleArray != null)
                {
                    Arrays.sort(rbsRoleArray, new RBSObjectComparator(m_locale));
                    enumRoles = makeEnumeration(rbsRoleArray);

                    RBSRole role = null;
                    ObjectEntry roleObjectEntry = null;
                    RBSObject[] tasksArray = null;
                    String roleDescription = null;
                    String selfManagementRole = "false";
                    String roleFullName = "";
                    String fullName = "";
                    String displayName = "";
                    String taskDescription = null;
                    String supervisorRights = "false";
                    String secondaryRights = "false";
                    String superAndSecondaryRights = "false";
                    boolean grantsSupervisorRights = false;
                    boolean isSelfManagementRole = false;
                    boolean setsSecondaryRights = false;
                    while(enumRoles.hasMoreElements())
                    {
                        role = (RBSRole) enumRoles.nextElement();

						// Check to see if this is an eGuide or iManager based
						// self-provisioning role
						isSelfManagementRole = isSelfProvisioningEguideRole(role);
                        selfManagementRole = "false";

                        // check to see if we really should display this role
                        if(isSelfManagementRole)
                        {
                            // iManager role
                            // Don't display iManager classic self-provisioning
                            // roles if the enabled:false flag has been set
                            boolean thisEnabled = iManager.isThisEnabled();
                            if(thisEnabled)
                            {
                                // set the viewable flag to true in the string properties
                                selfManagementRole = "true";
                            } else
                            {
                                // skip the role if they don't want you to look at it
                                continue;
                            }
                        }
                        roleObjectEntry = role.getObjectEntry();

                        roleFullName = DirUtils.removeTreeFromFullName(m_treeOE, roleObjectEntry.getFullName());

                        // should retrieve tasks after
                        // pertinent info about the role is retrieved
                        tasksArray = null;

                        // retrieve role info
                        roleDescription = null;
                        try
                        {
                            roleDescription = role.getDescription();
                        }
                        catch(Exception e)
                        {
                            D.log(e);
                            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
                            return false;
                        }
                        if(roleDescription == null)
                        {
                            roleDescription = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NO_DESCRIPTION", m_context);
                        }

                        // put the retrieved info into the message properties
                        m_resultStrings.put("Role." + iRoleCount + ".DisplayName", roleFullName);
                        // DisplayName, written just above, and FullName both hold the unrooted
                        // full name of the role.
                        m_resultStrings.put("Role." + iRoleCount + ".FullName", roleFullName);
                        m_resultStrings.put("Role." + iRoleCount + ".Description", roleDescription);
                        m_resultStrings.put("Role." + iRoleCount + ".SelfManagementRole", selfManagementRole);

                        // retrieve associated tasks;
                        // NOTE: we need to retrieve the tasks after putting the role info because
                        // retrieving and adding the task info nests in the table.  If we don't add the role
                        // info in the above message properties first, when the table is written, the role info
                        // will appear after all the task info data.

                        try
                        {
                            tasksArray = role.getContent();
                        }
                        catch(SPIException e)
                        {
                            D.log(e);
                            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
                            return false;
                        }
                        // A role without content gets no OwnedRole.N.Tasks.Count key at all.
                        if(tasksArray != null)
                        {
                            // sort them by display name
                            Arrays.sort(tasksArray, new RBSObjectComparator(m_locale));

                            // add/set task count
                            int iTaskCount = 0;
                            boolean addTaskToList = true;

                            // iterate through associated tasks
                            for(int j = 0; j < tasksArray.length; j++)
                            {
                                // Each content object is cast to RBSTask. Tasks that fail the
                                // attribute check are skipped and do not use an index.
                                addTaskToList = verifyTaskAttributesExist((RBSTask) tasksArray[j]);

                                if(addTaskToList)
                                {
                                    fullName = DirUtils.removeTreeFromFullName(m_treeOE, tasksArray[j].getObjectEntry().getFullName());
                                    displayName = DirUtils.getLeftMostName(m_ns, fullName);

                                    taskDescription = RBSUtil.getLocalizedDescriptionName(m_context, tasksArray[j].getObjectEntry());

                                    // checking to ensure it was a task object and not a book
                                    if(tasksArray[j] instanceof RBSBook)
                                    {
                                    }

                                    // checks to see if this task grants any rights that can cause
                                    // a grantor to be generated.
                                    grantsSupervisorRights = checkTaskForSupervisorRights((RBSTask) tasksArray[j]);
                                    if(grantsSupervisorRights)
                                    {
                                        supervisorRights = "true";
                                    } else
                                    {
                                        supervisorRights = "false";
                                    }

                                    // checks to see if this task grants any rights that can cause
                                    // secondary rights to be generated.
                                    setsSecondaryRights = ((RBSTask) tasksArray[j]).hasSecondaryRights();
                                    if(setsSecondaryRights)
                                    {
                                        secondaryRights = "true";
                                    } else
                                    {
                                        secondaryRights = "false";
                                    }

                                    // see if we need to put both flags
                                    if(grantsSupervisorRights && setsSecondaryRights)
                                    {
                                        superAndSecondaryRights = "true";
                                    } else
                                    {
                                        superAndSecondaryRights = "false";
                                    }

                                    // set task information into message properties
                                    m_resultStrings.put("Role." + iRoleCount + ".Task." + iTaskCount + ".FullName", fullName);
                                    m_resultStrings.put("Role." + iRoleCount + ".Task." + iTaskCount + ".DisplayName", displayName);
                                    m_resultStrings.put("Role." + iRoleCount + ".Task." + iTaskCount + ".Description", taskDescription);

                                    m_resultStrings.put("Role." + iRoleCount + ".Task." + iTaskCount + ".SupervisorRights", supervisorRights);
                                    m_resultStrings.put("Role." + iRoleCount + ".Task." + iTaskCount + ".SecondaryRights", secondaryRights);
                                    m_resultStrings.put("Role." + iRoleCount + ".Task." + iTaskCount + ".SuperAndSecondaryRights", superAndSecondaryRights);

                                    iTaskCount++;
                                }
                            }
                            // insert task count
                            m_resultStrings.put("OwnedRole." + iRoleCount + ".Tasks.Count", Integer.toString(iTaskCount));
                        }
                        iRoleCount++;
                    }
                }
            }
            // Written after all collections, counting only the roles that were listed.
            m_resultStrings.put("OwnedRoles.Count", Integer.toString(iRoleCount));
        }
        catch(Exception e)
        {
            D.log(e);
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            return false;
        }
        return true;
    }

    // send this JavaScript string off to be split up and verified - this function
    // will also verify that the types of the entered objects are of the type
    // held by the role info object (selfProvisioningRole designates eguide rights,
    // the other one dictates normal view/grant/supervisor rights).
    private boolean addMembersToTable()
    {
        // Each posted member goes through, in order: rejection of the tree or [root], a lookup,
        // the caller's rights check, the member-type check and the dynamic-group rules. A failing
        // member gets one error row for its name and is not added. Valid members are added to the
        // stored table, the table is refreshed once at the end, and with errors setErrorMessageURL
        // sets the redirect and the method returns false.
        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        String sInheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
        String newMemberName = m_req.getParameter("NewMemberName");
        String roleString = m_req.getParameter("NewRoleMembers");
        String selfProvisioningRole = roleInfoObject.getSelfProvisioningRole();
        String createNewRole = roleInfoObject.getCreateNewRole();

        ArrayList alErrors = new ArrayList();

        ObjectEntry newMemberObjectEntry = null;
        ObjectEntry whoamiOE = null;
        boolean err = false;

        try
        {
            // verify "whoami" OE
            whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
        }
        catch(SPIException e)
        {
            D.log(e);
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            return false;
        }

        // Get the Dynamic Groups search constraint value in case this is
        // a dynamic group or Aux Class resource provisioning operation.
        String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

        // split up the NewRoleMembers string into the individual new role objects to add.
        String newMemberArray[] = spliceJavaScriptString(roleString, "$");

        // reset the errors array list
        alErrors.clear();

        // iterate through string operations
        for(int i = 0; i < newMemberArray.length; i++)
        {
            // Add each object if allowed
            boolean validMemberObject = true;
            // Reset for each posted entry. NewRoleMembers is split on "$", so "a$b" gives two
            // names, each URL-decoded in turn.
            boolean validRoleType = false;

            // need to decode the string from url decode; don't forget to start
            // with the first instance of the array, not with the actual newMember...
            newMemberName = eMFrameUtils.urlDecode(newMemberArray[i], m_context);

            // ensure that the tree or Root is not selected as a valid member
            if(newMemberName.equalsIgnoreCase("[root]") || newMemberName.equalsIgnoreCase(m_treeOE.getName()))
            {
                validMemberObject = false;
                err = true;
                D.log("Tree or Root is not a valid role member. - " + newMemberName);
                if(!isNameInArrayList(alErrors, newMemberName))
                {
                    alErrors.add(new String[]{newMemberName, 
                    							eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", m_context), 
                    							eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.TREE_NOT_VALID_MEMBER", m_context),
                    							""});
                }
            }
            else
            {
                // retrieve the new member's object entry
                newMemberObjectEntry = getObjectEntryFromString(newMemberName);

                // Member name is invalid - we retrieved no OE
                if(newMemberObjectEntry == null)
                {
                    validMemberObject = false;
                    err = true;
                    D.log("Member name not valid. - " + newMemberName);
                    if(!isNameInArrayList(alErrors, newMemberName))
                    {
                        alErrors.add(new String[]{newMemberName, 
								eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context), 
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND", m_context), new String[]{newMemberName}),
								""});
                    }
                }
                // check whether the user has adequate rights to proceed.
                else
                {
                    // pass in both the whoami (whoami) OE and the new member OE,
                    // and let RBSUtil figure out what ACLs to pass back.
                    if(!isNameInArrayList(alErrors, newMemberName) && !RBSUtil.preCheckMemberRights(whoamiOE, newMemberObjectEntry, dynamicGroupSearchType))
                    {
                        // reset validation boolean
                        validMemberObject = false;
                        err = true;

                        // include title and message
                        alErrors.add(new String[]{newMemberName, 
								eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", m_context), 
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "MemberCheck.InsufficientRights", m_context), new String[]{newMemberName}),
								""});
                    } else
                    {
                        // ensure that the user is a member of the type of objects that
                        // can be added.
                        try
                        {
                            // The stored self-provisioning flag, parsed as a boolean, selects
                            // which configured member types are allowed.
                            validRoleType = isValidRoleMemberType(newMemberObjectEntry, Boolean.valueOf(selfProvisioningRole).booleanValue());
                        }
                        catch(Exception e)
                        {
    	                    D.log(e);
    	                    m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
    	                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
    	                    eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
    	                    return false;
                        }
                        if(!validRoleType)
                        {
                        	validMemberObject = false;
                            err = true;
                            D.log("Member object type is not in the list. - " + newMemberName);
                            if(!isNameInArrayList(alErrors, newMemberName))
                            {
                                alErrors.add(new String[]{newMemberName, 
										eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", m_context), 
										eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_VALID_MEMBER_TYPE", m_context), new String[]{newMemberName}),
										""});
                            }
                        } else
                        {
                            // If we are provisioning for Dynamic Group support,
                            // not only does the flag need to be set, but we
                            // also need to ensure that the member object is
                            // a Dynamic Group Object or Aux Class of iManager Role
                            boolean dynamicGroupAuxObject = isDynamicGroupOrAuxObject(newMemberObjectEntry);
                            // Read from the system configuration for each member. See
                            // getDynamicGroupFlagValue.
                            boolean dynamicGroupFlagEnabled = getDynamicGroupFlagValue();

                            if(dynamicGroupAuxObject)
                            {
                                // the object selected is a Dynamic Group but support is not enabled
                                if(!dynamicGroupFlagEnabled)
                                {
                                    err = true;
                                    D.log("Dynamic Group support is not enabled. - " + newMemberName);
                                    if(!isNameInArrayList(alErrors, newMemberName))
                                    {
                                        alErrors.add(new String[]{newMemberName, 
												eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", m_context), 
												eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.DynamicGroupsNotEnabled", m_context), new String[]{newMemberName}),
												""});
                                    }
                                } else
                                {
                                    // if the object selected is a Dynamic Group and the "DynamicGroupOnly" constraint exists
                                    if(FwUtils.getDynamicSearchType(m_context).equals("DynamicGroupObjectsOnly") && hasDynamicGroupAux(newMemberObjectEntry).equals("true"))
                                    {
                                        err = true;
                                        D.log("Dynamic Group support is not enabled. - " + newMemberName);
                                        if(!isNameInArrayList(alErrors, newMemberName))
                                        {
                                            alErrors.add(new String[]{newMemberName, 
													eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", m_context), 
													eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.DynamicGroupsNotEnabled", m_context), new String[]{newMemberName}),
													""});
                                        }
                                    } else
                                    {
                                        // go ahead and add.
                                        if(selfProvisioningRole.equals("true"))
                                        {
                                            // if this is an eGuide self-provisioning role,
                                            // add the new member to the role to the xml table
                                            if(isValidSelfManagementMember(newMemberObjectEntry))
                                            {
                                                // if the item is valid, add it to the self-management-type.
                                                roleInfoObject.addEguideRoleMember(newMemberName);
                                                roleInfoObject.setTableChangedValue("true");
                                            }
                                        } else
                                        {
                                            // just the standard role table addition
                                            // only add valid items to the list/table area.
                                            if(validMemberObject)
                                            {
                                                roleInfoObject.addRoleMember(newMemberName);
                                                roleInfoObject.setTableChangedValue("true");
                                                // are we less than 10 objects to add?
                                                if(newMemberArray.length < HISTORY_MAXIMUM)
                                                {
                                                    // we're ok to go adding history objects
                                                    // to our environment - we'll store the OE
                                                    // objects in the member/role browse list.
                                                    addObjectToHistory(newMemberObjectEntry);
                                                }
                                            }
                                        }

                                        // update member inheritance value
                                        if(sInheritanceChanged != null && sInheritanceChanged.equals("true"))
                                        {
                                            // this works on the entire table, so we don't
                                            // have to mess with adding individual values
                                            modifyMemberInheritanceInTable();
                                        }
                                    }
                                }
                            } else
                            {
                                // go ahead and add.
                                if(selfProvisioningRole.equals("true"))
                                {
                                    // if this is an eGuide self-provisioning role,
                                    // add the new member to the role to the xml table
                                    if(isValidSelfManagementMember(newMemberObjectEntry))
                                    {
                                        // For a self-provisioning role, only Organization or
                                        // Organizational Unit containers are added. Any other
                                        // member is left out without an error row.
                                        roleInfoObject.addEguideRoleMember(newMemberName);
                                        roleInfoObject.setTableChangedValue("true");
                                    }
                                } else
                                {
                                    // just the standard role table addition
                                    // only add valid items to the list/table area.
                                    if(validMemberObject)
                                    {
                                        roleInfoObject.addRoleMember(newMemberName);
                                        roleInfoObject.setTableChangedValue("true");
                                        // are we less than 10 objects to add?
                                        if(newMemberArray.length < HISTORY_MAXIMUM)
                                        {
                                            // we're ok to go adding history objects
                                            // to our environment - we'll store the OE
                                            // objects in the member/role browse list.
                                            addObjectToHistory(newMemberObjectEntry);
                                        }
                                    }
                                }

                                // update member inheritance value
                                if(sInheritanceChanged != null && sInheritanceChanged.equals("true"))
                                {
                                    // this works on the entire table, so we don't
                                    // have to mess with adding individual values
                                    modifyMemberInheritanceInTable();
                                }
                            }
                        }
                    }
                }
            }
        }
        // The table is published even when errors occurred, so the valid members from the same
        // batch appear in it.
        updateTable();

        if(err)
        {
            // set up the temporary message URL and message content
        	return setErrorMessageURL(alErrors, createNewRole);
        }
        return true;
    }



	/**
	 * The servlet request
	 */

	private static final String ROOT = "[root]";






	/**
	 * Replaces one scope of one member. The first "$" entry of ModifyScopeList is split on ";"
	 * into member, old scope and new scope, each URL-decoded. The new scope must exist and pass
	 * the caller's scope-rights check, otherwise the error page is shown and false returned. On
	 * success the old scope entry is removed and the new one added with inheritable and
	 * assignRights both set to "true".
	 */
	private boolean modifyMemberScopeInTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute(
				"RoleInfoObject");

		String inheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
		String modifyScopeList = m_req.getParameter("ModifyScopeList");
		String assignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
		String memberName = "";
		String oldScopeName = "";
		String newScopeName = "";
		String inheritable = "true";
		String assignRights = "true";
		ArrayList alErrors = new ArrayList();
		ObjectEntry newScopeObjectEntry = null;

		// Only the first "member;oldScope;newScope" entry is applied
		String[] memberScopeArray = spliceJavaScriptString(modifyScopeList, "$");
		// Without any entry, the table is still marked as changed and refreshed below.
		if ((memberScopeArray != null) && (memberScopeArray.length > 0))
		{
			String nameScopeString = memberScopeArray[0];
			// The entry needs at least three ";" fields, because the reads below index 0, 1 and 2
			// directly.
			String[] nameScopeArray = spliceJavaScriptString(nameScopeString, ";");
			memberName = eMFrameUtils.urlDecode(nameScopeArray[0], m_context);
			oldScopeName = eMFrameUtils.urlDecode(nameScopeArray[1], m_context);
			newScopeName = eMFrameUtils.urlDecode(nameScopeArray[2], m_context);

			// [root] is matched ignoring case and replaced by the tree's name, the key form the
			// table uses for the root.
			if (newScopeName.equalsIgnoreCase(ROOT))
			{
				newScopeName = m_treeOE.getName();
			}

			newScopeObjectEntry = getObjectEntryFromString(newScopeName);
			if (newScopeObjectEntry == null)
			{
				if (! isNameInArrayList(alErrors, newScopeName))
					alErrors.add(new String[]{newScopeName, eMFrameUtils.getLocalizedString(
						"FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context),
						eMFrameUtils.getLocalizedString("FwResources",
						"eMFrameConsts.SCOPE_NOT_FOUND_IN_TREE", m_context), ""});

				String strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RBSManagement.ModifyRoleScopeTitle", m_context);
				String strBody = eMFrameUtils.getLocalizedString("FwResources",
					"ModifyRBSObjectDescription.Failed", m_context);
				eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, alErrors);
				setUIPage("dev/MooGenErr.jsp");
				setInitialMooError();
				return false;
			}

			// ObjectEntry to authenticated User Information
			ObjectEntry authOE = null;
			try
			{
				authOE = m_ns.getAuthenticatedIdentity(m_treeOE);
			}
			catch (SPIException e)
			{
				D.log(e);
				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
				return false;
			}

			// check for isAuthorizedScope
			if (!RBSUtil.preCheckScopeRights(authOE, newScopeObjectEntry))
			{
				if (! isNameInArrayList(alErrors, newScopeName))
					alErrors.add(new String[]{newScopeName,
						eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", m_context),
						eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
						"FwResources", "ScopeCheck.InsufficientRights", m_context),
						new String[]{newScopeName}), ""});

				String strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RBSManagement.ModifyRoleScopeTitle", m_context);
				String strBody = eMFrameUtils.getLocalizedString("FwResources",
					"ModifyRBSObjectDescription.Failed", m_context);
				eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, alErrors);
				setUIPage("dev/MooGenErr.jsp");
				setInitialMooError();
				return false;
			}

			// Removing before adding keeps one entry per scope for the member instead of leaving
			// the old scope in place next to the new one.
			roleInfoObject.removeRoleMemberScope(memberName, oldScopeName);
			roleInfoObject.addRoleMemberScope(memberName, newScopeName, inheritable, assignRights);
		}

		roleInfoObject.setTableChangedValue("true");

		// Both change parameters must be posted, because equals is called on them directly.
		if (inheritanceChanged.equals("true"))
		{
			modifyMemberInheritanceInTable();
		}

		if (assignRightsChanged.equals("true"))
		{
			modifyMemberAssignRightsInTable();
		}

		updateTable();

		return true;
	}

	/**
	 * Sets errorOnInit to "true" on the request. It is called together with each switch to the
	 * dev/MooGenErr.jsp page.
	 */
	private void setInitialMooError()
	{
		m_req.setAttribute("errorOnInit", "true");
	}

	/**
	 * Adds member-scope pairs posted as "$"-separated entries of "member;scope", each URL-decoded.
	 * Members and scopes go through lookup, type and rights checks, cached by lower-cased name, so
	 * a repeated name is looked up once and a name found invalid stays invalid for later pairs.
	 * For a new role, the caller's secondary rights for the assigned tasks are also checked, and
	 * the first failure ends the loop. Valid pairs are added, and errors are reported after the
	 * table refresh.
	 */
	private boolean addMemberAndScopeToTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute(
				"RoleInfoObject");

		RBSObject[] tasksArray = null;
		ObjectEntry newMemberObjectEntry = null;
		ObjectEntry newScopeNameObjectEntry = null;

		// ObjectEntry to authenticated User Information
		ObjectEntry authOE = null;

		ArrayList alErrors = new ArrayList();

		// Lookup caches keyed by lower case name
		Hashtable memberObjectEntryTable = new Hashtable();
		Hashtable scopeObjectEntryTable = new Hashtable();
		// Names that failed a type or rights check. A later pair that reuses a cached entry is
		// rejected from here without checking it again.
		Hashtable memberInvalidTable = new Hashtable();
		Hashtable scopeInvalidTable = new Hashtable();

		String inheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
		String assignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
		String newMemberAndScopeString = m_req.getParameter("NewMemberAndScope");
		String createNewRole = roleInfoObject.getCreateNewRole();
		String selfProvisioningRole = roleInfoObject.getSelfProvisioningRole();
		String newMemberName = "";
		String newScopeName = "";
		String inheritable = "true";
		String assignRights = "true";

		boolean err = false;

		try
		{
			authOE = m_ns.getAuthenticatedIdentity(m_treeOE);
		}
		catch (SPIException e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}

		String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

		String [] memberArray = spliceJavaScriptString(newMemberAndScopeString, "$");

		alErrors.clear();

		for (int i=0; i < memberArray.length; i++)
		{
			String memberScopeString = memberArray[i];
			boolean validMemberObject = true;
			boolean validScopeObject = true;

			// Each entry is "member;scope"
			String [] nameDnSyntax = spliceJavaScriptString(memberScopeString, ";");
			// An entry without exactly two fields is skipped, with both flags false and no error
			// row.
			if ((nameDnSyntax != null) && (nameDnSyntax.length == 2))
			{
				newMemberName = eMFrameUtils.urlDecode(nameDnSyntax[0], m_context);
				newScopeName = eMFrameUtils.urlDecode(nameDnSyntax[1], m_context);

				if (newMemberName.equalsIgnoreCase(ROOT) || (newMemberName.equalsIgnoreCase(m_treeOE.getName())))
				{
					validMemberObject = false;
					err = true;
					D.log("Tree or Root is not a valid role member. - " + newMemberName);
					if (! isNameInArrayList(alErrors, newMemberName))
						alErrors.add(new String[]{newMemberName, eMFrameUtils.getLocalizedString(
							"FwResources", "ModifyRoleAssociations.ModifyRole", m_context),
							eMFrameUtils.getLocalizedString("FwResources", 
								"eMFrameConsts.TREE_NOT_VALID_MEMBER", m_context), ""});
				}

				if (validMemberObject)
				{
					// A cache hit skips every member check and consults only memberInvalidTable.
					newMemberObjectEntry = (ObjectEntry) memberObjectEntryTable.get(
						newMemberName.toLowerCase());

					if (newMemberObjectEntry == null)
					{
						newMemberObjectEntry = getObjectEntryFromString(newMemberName);
						if (null == newMemberObjectEntry)
						{
							validMemberObject = false;
							err = true;
							D.log("Member name not found - " + newMemberName);
							if (! isNameInArrayList(alErrors, newMemberName))
								alErrors.add(new String[]{newMemberName, eMFrameUtils.getLocalizedString( 
									"FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context), 
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
									"FwResources", "eMFrameConsts.OBJECT_NOT_FOUND",
									m_context), new String[]{newMemberName}), ""});
						}
						else
						{
							memberObjectEntryTable.put(newMemberName.toLowerCase(), newMemberObjectEntry);

							// check for isValidRoleMemberType
							boolean validMember = false;
							try 
							{
								validMember = isValidRoleMemberType(newMemberObjectEntry, 
									Boolean.parseBoolean(selfProvisioningRole));
							}
							catch (Exception e)
							{
								D.log(e);
								m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
								String strTitle = eMFrameUtils.getLocalizedString("FwResources", 
									"Error", m_context);
								eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);	
								return false;
							}
		
							if (!validMember)
							{
								validMemberObject = false;
								err = true;
								memberInvalidTable.put(newMemberName.toLowerCase(), 
									newMemberName.toLowerCase());
								D.log("Member object type is not in the list. - " + newMemberName);
								if (! isNameInArrayList(alErrors, newMemberName))
									alErrors.add(new String[]{newMemberName, 
										eMFrameUtils.getLocalizedString("FwResources", 
										"ModifyRoleAssociations.ModifyRole", m_context),
										eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
										"FwResources", "eMFrameConsts.NOT_VALID_MEMBER_TYPE",
										m_context), new String[]{newMemberName}), ""});
							}

							// check for isAuthorizedMember

							if (validMemberObject && !RBSUtil.preCheckMemberRights(authOE, newMemberObjectEntry,
								dynamicGroupSearchType))
							{
								memberInvalidTable.put(newMemberName.toLowerCase(), 
									newMemberName.toLowerCase());
								validMemberObject = false;
								err = true;
								if (! isNameInArrayList(alErrors, newMemberName))
									alErrors.add(new String[]{newMemberName, 
										eMFrameUtils.getLocalizedString("FwResources",
										"Insufficient.Rights", m_context),
										eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
										"FwResources", "MemberCheck.InsufficientRights",
										m_context), new String[]{newMemberName}), ""});
							}
						}
					}
					else
					{
						if (memberInvalidTable.get(newMemberName.toLowerCase()) != null)
						{
							validMemberObject = false;
						}
					}
				}

				// Outside NVDS, [root] becomes the tree's name. Under NVDS it is looked up as
				// given.
				if (newScopeName.equalsIgnoreCase(ROOT) && !isNVDS())
				{
					newScopeName = m_treeOE.getName();
				}

				newScopeNameObjectEntry = (ObjectEntry) scopeObjectEntryTable.get(
					newScopeName.toLowerCase());

				if (newScopeNameObjectEntry == null)
				{
					newScopeNameObjectEntry = getObjectEntryFromString(newScopeName);
					if (null == newScopeNameObjectEntry)
					{
						validScopeObject = false;
						err = true;
						D.log("Scope name not found - " + newScopeName);
						if (! isNameInArrayList(alErrors, newScopeName))
							alErrors.add(new String[]{newScopeName, eMFrameUtils.getLocalizedString( 
								"FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", 
								m_context), eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
								"FwResources", "eMFrameConsts.SCOPE_NOT_FOUND_IN_TREE", m_context), 
								new String[]{newScopeName}), ""});
					}
					else
					{
						// The scope is cached before its checks, so a later pair naming it skips
						// them and consults scopeInvalidTable. isValidScopeType decides validity
						// from the tasks of the role.
						scopeObjectEntryTable.put(newScopeName.toLowerCase(), newScopeNameObjectEntry);

						// check for isValidScopeType

						if (!isValidScopeType(newScopeNameObjectEntry))
						{
							validScopeObject = false;
							err = true;
							scopeInvalidTable.put(newScopeName.toLowerCase(), 
								newScopeName.toLowerCase());
							D.log("Selected scope is not a container. - " + newScopeName);
							if (! isNameInArrayList(alErrors, newScopeName))
								alErrors.add(new String[]{newScopeName, eMFrameUtils.getLocalizedString( 
									"FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context), 
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
									"FwResources", "RBSManagement.ScopeTypeNotValid", m_context), 
									new String[]{newScopeName}), ""});
						}

						// check for isAuthorizedScope

						if (validScopeObject && !RBSUtil.preCheckScopeRights(authOE, newScopeNameObjectEntry))
						{
							scopeInvalidTable.put(newScopeName.toLowerCase(), 
								newScopeName.toLowerCase());
							validScopeObject = false;
							err = true;
							if (! isNameInArrayList(alErrors, newScopeName))
								alErrors.add(new String[]{newScopeName, 
									eMFrameUtils.getLocalizedString("FwResources",
									"Insufficient.Rights", m_context),
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
									"FwResources", "ScopeCheck.InsufficientRights",
									m_context), new String[]{newScopeName}), ""});
						}
					}
				}
				else
				{
					if (scopeInvalidTable.get(newScopeName.toLowerCase()) != null)
					{
						validScopeObject = false;
					}
				}
			}
			else
			{
				validMemberObject = false;
				validScopeObject = false;
			}

			if (validMemberObject == true)
			{
				// test for isDynamicGroupOrAuxObject
				boolean dynamicGroupAuxObject = isDynamicGroupOrAuxObject(newMemberObjectEntry);
				// test for isDynamicGroupEnabled
				boolean dynamicGroupFlagEnabled = getDynamicGroupFlagValue();
				// A dynamic-group member is skipped with an error when support is disabled, or
				// when the search type is DynamicGroupObjectsOnly and the object carries the
				// dynamic group auxiliary class.
				if (dynamicGroupAuxObject)
				{
					// skip this member and continue
					if (! dynamicGroupFlagEnabled)
					{
						err = true;
						D.log("Dynamic Group support is not enabled. - " + newMemberName);
						if (! isNameInArrayList(alErrors, newMemberName))
							alErrors.add(new String[]{newMemberName, eMFrameUtils.getLocalizedString(
								"FwResources", "ModifyRoleAssociations.ModifyRole", m_context),
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
								"FwResources", "ModifyRoleAssociations.DynamicGroupsNotEnabled", 
								m_context), new String[]{newMemberName}), ""});
						// continue skips both the add and the secondary-rights check for this
						// pair.
						continue;
					}
					else
					{
						if ((FwUtils.getDynamicSearchType(m_context)).equals("DynamicGroupObjectsOnly")
							&& hasDynamicGroupAux(newMemberObjectEntry).equals("true"))
						{
							// skip this member and continue
							err = true;
							D.log("Dynamic Group support is not enabled. - " + newMemberName);
							if (! isNameInArrayList(alErrors, newMemberName))
								alErrors.add(new String[]{newMemberName, eMFrameUtils.getLocalizedString(
								"FwResources", "ModifyRoleAssociations.ModifyRole", m_context),
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
								"FwResources", 
								"ModifyRoleAssociations.DynamicGroupsAuxClassNotEnabled", 
								m_context), new String[]{newMemberName}), ""});
							continue;
						}
					}
				}
			}

			// For a new role, the task array is rebuilt and the secondary-rights check repeated
			// for each pair that gets this far. The first failure adds one error row and breaks
			// out of the loop, so later pairs are neither checked nor added.
			if (createNewRole.equals("true"))
			{
				// A new role needs secondary rights on all of its assigned tasks
				String newTasks = roleInfoObject.getAssignedTasks();

				StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
				
				tasksArray = new RBSObject[izer.countTokens()];
				
				int tokenCount = 0;
				while (izer.hasMoreTokens())
				{
					ObjectEntry taskOE = null;
					try
					{
						taskOE = m_ns.getObjectEntry(m_treeOE, izer.nextToken());
						RBSTask task = new RBSTask(taskOE);
						tasksArray[tokenCount] = task;
						tokenCount++;
					}
					catch (SPIException e)
					{
						D.log(e);
						m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
						String strTitle = eMFrameUtils.getLocalizedString("FwResources", 
							"Error", m_context);
						eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);							
						return false;
					}
				}

				// A non-null result describes what is missing and is placed into the error
				// message.
				String secondaryStr = RBSUtil.preCheckSecondaryRights(m_context, authOE,
						tasksArray);
				if (secondaryStr != null)
				{
					validScopeObject = false;
					err = true;
					alErrors.add(new String[]{eMFrameUtils.getLocalizedString("FwResources", 
						"Secondary.Object", m_context),
						eMFrameUtils.getLocalizedString("FwResources", 
						"Insufficient.Rights", m_context),
						eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
						"FwResources", "Secondary.InsufficientRights",
						m_context), new String[]{secondaryStr}), ""});
					break;
				}
			}

			if (validMemberObject && validScopeObject)
			{
				// Under NVDS the inheritance value is wholeSubtree instead of "true".
				if (m_bNVDS)
				{
					inheritable = "wholeSubtree";		
				}
				roleInfoObject.addRoleMember(newMemberName, newScopeName, inheritable, assignRights);
				roleInfoObject.setTableChangedValue("true");

				// Both the member and the scope go to the history when the batch has fewer than
				// HISTORY_MAXIMUM pairs.
				if (memberArray.length < HISTORY_MAXIMUM)
				{
					addObjectToHistory(newMemberObjectEntry);
					addObjectToHistory(newScopeNameObjectEntry);
				}
			}
		}

		// The posted inheritance and rights lists are applied after the new rows exist, so they
		// can refer to rows added in this same request.
		if (inheritanceChanged.equals("true"))
		{
			modifyMemberInheritanceInTable();	
		}

		if (assignRightsChanged.equals("true"))
		{
			modifyMemberAssignRightsInTable();
		}

		updateTable();

		if (err)
		{
			return setErrorMessageURL(alErrors, createNewRole);
		}
		else
		{
			return true;
		}
	}


	
	
	

	
	
//============================================
//
//	Role Members 
//
//============================================

	/*
	Add the member/scope pairs sent by the client to the role member table.

	Each scope is looked up in the tree, checked for sufficient rights
	and for a valid scope type. Invalid scopes are collected as errors
	and reported after the table has been updated.
	*/
	private boolean addScopeToTableMember()
	{
		// Each pair is "member;scope". Scopes are cached by lower-cased name and checked for
		// existence, rights and type. The member is not looked up or checked; the scope is added
		// to that name's entry in the stored table.
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		ObjectEntry whoamiOE = null;

		String memberInheritanceChanged; 
		String memberAssignRightsChanged;
		String modifyScopeList; 
		
		String newScopeName; 
		String createNewRole;
		
		String memberName; 
		String inheritable; 
		String assignRights; 
		
		ObjectEntry newScopeNameObjectEntry = null;
		
		// Distinct scopes already added to the history when many scopes are sent at once
		ArrayList alValidScopeList;
		
		ArrayList alErrors; 
		boolean err = false;
		boolean validScopeObject; 
		
		Hashtable scopeObjectEntryTable; 
		
		
		//-----------------------
		// Init
		//-----------------------
		memberInheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
		memberAssignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
		modifyScopeList = m_req.getParameter("ModifyScopeList");
        createNewRole = roleInfoObject.getCreateNewRole();
		
		memberName = "";
		newScopeName = "";
		
		inheritable = "true";
		assignRights = "true";
		
		// Only an initial capacity, taken from the length of the posted string, which must be
		// non-null.
		alValidScopeList = new ArrayList(modifyScopeList.length()); 
		
		alErrors = new ArrayList(); 
		
		validScopeObject = true; 
		
		scopeObjectEntryTable = new Hashtable();  
		//-----------------------
		
		
		try
		{
			whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
		}
		catch(SPIException e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		 
		
		String[] memberScopeArray = this.spliceJavaScriptString(modifyScopeList, "$");
		
		alErrors.clear();
		
        for (int i = 0; i < memberScopeArray.length; i++)
		{

            String nameScopeString = memberScopeArray[i];
			validScopeObject = true;

			String[] nameScopeArray = this.spliceJavaScriptString(nameScopeString, ";");

			// Pairs without exactly two fields are ignored, with no error row.
			if(nameScopeArray != null && nameScopeArray.length == 2)
			{
				memberName = eMFrameUtils.urlDecode(nameScopeArray[0], m_context);
				newScopeName = eMFrameUtils.urlDecode(nameScopeArray[1], m_context);

				// [root], matched ignoring case, always becomes the tree's name here, without the
				// NVDS exception used in addMemberAndScopeToTable.
				if(newScopeName.equalsIgnoreCase("[root]"))
    				newScopeName = m_treeOE.getName();

				// Check whether already retrieved ObjectEntry for the scope
    			newScopeNameObjectEntry = (ObjectEntry)scopeObjectEntryTable.get(newScopeName.toLowerCase());

				if(newScopeNameObjectEntry == null)
				{
					newScopeNameObjectEntry = getObjectEntryFromString(newScopeName);

					if(newScopeNameObjectEntry == null)
					{
						validScopeObject = false;
						err = true;
						D.log("Member name not valid. - " + newScopeName);
						
						// Only add one of each name
						if(!isNameInArrayList(alErrors, newScopeName))
						{
							String[] error = new String[4];
							error[0] = newScopeName;
							error[1] = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context);
							error[2] = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.SCOPE_NOT_FOUND_IN_TREE", m_context), new String[]{newScopeName});
							error[3] = "";
							alErrors.add(error);
						}
						// continue leaves the pair out. The scope is not cached, so a later pair
						// with the same name is looked up again but gets no second error row.
						continue;
					}

					scopeObjectEntryTable.put(newScopeName.toLowerCase(),newScopeNameObjectEntry);

					// This check runs only the first time a scope is looked up. Later pairs naming
					// the same scope come from the cache and are skipped when the scope already
					// has an error entry.
					if(!isNameInArrayList(alErrors, newScopeName) && !RBSUtil.preCheckScopeRights(whoamiOE, newScopeNameObjectEntry))
					{
						validScopeObject = false;
						err = true;

						String[] error = new String[4];
						
						error[0] = newScopeName;
						error[1] = eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", m_context);
						error[2] = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ScopeCheck.InsufficientRights", m_context), new String[]{newScopeName});
						error[3] = "";
						
						alErrors.add(error);
						continue;
					}
				}
				else if(isNameInArrayList(alErrors, newScopeName))
				{
					continue;
				}

				// Check scope validity
				if (!isValidScopeType(newScopeNameObjectEntry))
				{
					// The type check runs for every pair, cached or not, and a failure skips the
					// pair.
					validScopeObject = false;
					err = true;
					D.log("Selected scope is not a container. - " + newScopeName);

					// Only add one of each name
					if(!isNameInArrayList(alErrors, newScopeName))
					{
						String[] error = new String[4];
						error[0] = newScopeName;
						error[1] = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", m_context);
						error[2] = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ScopeTypeNotValid", m_context), new String[]{newScopeName});
						error[3] = "";
						alErrors.add(error);
					}
					continue;
				}

				if(validScopeObject)
				{
					// Under NVDS the inheritance value is wholeSubtree instead of "true".
					if(m_bNVDS)
						inheritable = "wholeSubtree";	
					
					// Adds a scope to the member's entry in the stored table rather than adding a
					// new member.
					roleInfoObject.addRoleMemberScope(memberName, newScopeName, inheritable, assignRights);
					roleInfoObject.setTableChangedValue("true");				


					// With 10 or more scopes in a single shot, only the first
					// 10 distinct ones are added to the history
					if(memberScopeArray.length < HISTORY_MAXIMUM)
					{
						// Allow duplicates - add name to the history
						addObjectToHistory(newScopeNameObjectEntry);
					}
					else
					{
						// Don't allow duplicates
						if(!alValidScopeList.contains(newScopeNameObjectEntry) && alValidScopeList.size() < HISTORY_MAXIMUM)
						{
							// Scopes come from the cache, so the same ObjectEntry instance repeats
							// across pairs and contains finds it. For example, with 15 pairs
							// naming A, A and B, the history gets A and B once each. With 5 pairs,
							// A is added twice.
							alValidScopeList.add(newScopeNameObjectEntry);
							addObjectToHistory(newScopeNameObjectEntry);
						}
					}


				}
			}
		}

		if(memberInheritanceChanged.equals("true"))
			modifyMemberInheritanceInTable();

		if(memberAssignRightsChanged.equals("true"))
			modifyMemberAssignRightsInTable();

		updateTable();

		if(err)
		{
			return setErrorMessageURL(alErrors, createNewRole);
		}
		else
			return true;
	}
	
	
	/**
	 * Applies a "$"-separated list of "member;scope;inheritance" entries from
	 * MemberInheritanceList to the stored table, skipping entries with fewer than three fields,
	 * and then marks both the table and the inheritance as changed. Callers that have consumed the
	 * change reset the inheritance flag themselves. The parameter must be present, because the
	 * tokenizer is built on it directly.
	 */
	private void modifyMemberInheritanceInTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		String MemberInheritanceList; 
		String[] memberInheritanceArray; 
		String memberName; 
		String scopeName; 
		String inheritance; 
		

		MemberInheritanceList = m_req.getParameter("MemberInheritanceList");
		memberInheritanceArray = this.spliceJavaScriptString(MemberInheritanceList, "$");
		
        for (int i = 0; i < memberInheritanceArray.length; i++)
		{
            String[] nameScopeInheritanceArray = this.spliceJavaScriptString(memberInheritanceArray[i], ";");
			if(nameScopeInheritanceArray == null || nameScopeInheritanceArray.length < 3)
				continue;
			memberName = eMFrameUtils.urlDecode(nameScopeInheritanceArray[0], m_context);
			scopeName = eMFrameUtils.urlDecode(nameScopeInheritanceArray[1], m_context);
			inheritance = eMFrameUtils.urlDecode(nameScopeInheritanceArray[2], m_context);
			
			roleInfoObject.setMemberInheritance(memberName, scopeName, inheritance);	
		}
			
		roleInfoObject.setTableChangedValue("true");
		roleInfoObject.setInheritanceChanged("true");
	}
	
	
	/**
	 * Same shape as modifyMemberInheritanceInTable, reading MemberAssignRightsList, whose third
	 * field is the assign-rights value, and marking the assign-rights flag as changed.
	 */
	private void modifyMemberAssignRightsInTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		String MemberAssignRightsList; 
		String[] memberAssignRightsArray; 
		String memberName; 
		String scopeName; 
		String assignRights; 
		

		MemberAssignRightsList = m_req.getParameter("MemberAssignRightsList");
		memberAssignRightsArray = this.spliceJavaScriptString(MemberAssignRightsList, "$");
		
        for (int i = 0; i < memberAssignRightsArray.length; i++)
		{
            String[] nameScopeAssignRightsArray = this.spliceJavaScriptString(memberAssignRightsArray[i], ";");
			if(nameScopeAssignRightsArray == null || nameScopeAssignRightsArray.length < 3)
				continue;
			memberName = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[0], m_context);
			scopeName = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[1], m_context);
			assignRights = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[2], m_context);
			
			roleInfoObject.setMemberAssignRights(memberName, scopeName, assignRights);	
		}
			
		roleInfoObject.setTableChangedValue("true");
		roleInfoObject.setAssignRightsChanged("true");
	}

	
	/**
	 * Removes the rows listed in DeleteMemberList as "$"-separated "member;scope" entries, then
	 * applies any posted inheritance and rights edits and refreshes the table. All three
	 * parameters must be posted.
	 */
	private boolean deleteMembersFromTable()
	{
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject");
		String deleteMemberList; 
		String memberInheritanceChanged; 
		String memberAssignRightsChanged;
		
		String[] memberScopeArray; 
		String nameScopeString; 
		String[] nameScopeArray; 
		String memberName; 
		String scopeName; 
		
		
		//-----------------------
		// Init
		//-----------------------
		deleteMemberList = m_req.getParameter("DeleteMemberList");
		memberInheritanceChanged = m_req.getParameter("MemberInheritanceChanged");
		memberAssignRightsChanged = m_req.getParameter("MemberAssignRightsChanged");
		//-----------------------
		
		memberScopeArray = this.spliceJavaScriptString(deleteMemberList, "$");
		
        for (int i = 0; i < memberScopeArray.length; i++)
		{
			nameScopeString = memberScopeArray[i];
			
			memberName = "";
			scopeName = "";
			
            nameScopeArray = this.spliceJavaScriptString(nameScopeString, ";");
			// Steps two fields at a time and keeps the last pair. For example, "m;s" gives member
			// m and scope s, while a single field "m" leaves both as empty strings.
			for(int j = 0; j + 1 < nameScopeArray.length; j++)
			{
				memberName = eMFrameUtils.urlDecode(nameScopeArray[j++], m_context);
				scopeName = eMFrameUtils.urlDecode(nameScopeArray[j], m_context);
			}
        
			roleInfoObject.removeRoleMember(memberName,scopeName);
		}
    	
		// The table is marked as changed even when no row matched.
		roleInfoObject.setTableChangedValue("true");
		
		if(memberInheritanceChanged.equals("true"))
			modifyMemberInheritanceInTable();
    
		if(memberAssignRightsChanged.equals("true"))
			modifyMemberAssignRightsInTable();
    
		updateTable();
    
		return true;
	}
	
	
	
	//****************************************************
	//
	//  Create Role
	//
	//****************************************************	
	
	// create Role
	private boolean doCreateRole()
	{
		// Creates the role entry under the stored collection context, writes its Description and
		// rbsParameters attributes, adds two ACL entries naming the role itself to its own object,
		// and updates both the role and the caller's object. The context must resolve to an
		// rbsCollection2 entry, otherwise a not-found message is shown. Every failure sets a
		// message and returns false, and after the entry is created it is added to the history.
		RoleManagementInfo roleInfoObject = (RoleManagementInfo)m_context.getAuthAttribute("RoleInfoObject"); 
		NSObject roleObj = null; 
		ObjectEntry whoamiOE = null; 
		
		String createRoleDescription; 
		String createRoleContext; 
		String selfProvisioningRole; 
		String rbsAdminRoleType; 
		String createRoleLDAPName; 
		String createRoleDisplayName; 

		ObjectEntry OEInfo; 
		String strType; 
		boolean bLdapSource;
		
		NSObject whoamiObj; 
		ObjectEntry roleObjectEntry; 
		String rbsParametersValue; 
		
		String[] attributes; 
		String[] attrValues; 
		String memberName; 

		RBSRights rbsRCReadAll; 
		RBSNVDSRights rbsNVDSRCReadAll; 
		RBSRights rbsRCEntryRight; 
		RBSNVDSRights rbsNVDSRCEntryRight; 
		
		
		//--------------------------------
		// Init
		//--------------------------------
		createRoleDescription = roleInfoObject.getCreateRoleDescription();
		createRoleContext = roleInfoObject.getCreateRoleContext();
		selfProvisioningRole = roleInfoObject.getSelfProvisioningRole();
		rbsAdminRoleType = roleInfoObject.getRBSAdmin_RoleType();
		createRoleLDAPName = roleInfoObject.getCreateRoleLDAPName();
		createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
		//--------------------------------
		if(0 == createRoleContext.indexOf("\\"))
			createRoleContext = createRoleContext.substring(1);
		
	
		// A single leading backslash, if present, was removed from the context just above, so
		// "\coll.org" is looked up as "coll.org".
		OEInfo = null;
		try
		{
			OEInfo = m_ns.getObjectEntry(m_treeOE, createRoleContext);
		}
		catch(SPIException e)
		{
			D.log(e);

			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		
		// A null result is handled separately from the exception path, with the same not-found
		// message as the type check below.
		if(null == OEInfo)
		{
			m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND_TITLE", m_context));
			m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND", m_context));
			return false;
		}
	
		strType = OEInfo.getObjectType().getName();
		// Only rbsCollection2 containers may hold roles. The type name match is exact.
		if(0 != strType.compareTo("rbsCollection2"))
		{
			m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND_TITLE", m_context));
			m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CONTAINER_NOT_FOUND", m_context));
			return false;
		}
		
		try
		{	
			// LDAP sources use the name reformatted in getTasksForRole, and other sources use the
			// display name as entered.
			bLdapSource = m_ns.getUniqueID().equalsIgnoreCase("LDAP");
			if(bLdapSource)
			{
				roleObj = createRBSObject(OEInfo, createRoleLDAPName, "rbsRole2");
			}
			else
			{
				roleObj = createRBSObject(OEInfo, createRoleDisplayName, "rbsRole2");
			}
		}
		catch(Exception e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		m_context.addToHistory(roleObj.getObjectEntry());
		
		try
		{
			whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
		    whoamiObj = m_ns.getDetails(whoamiOE);
			
			roleObjectEntry = roleObj.getObjectEntry();
			
			rbsParametersValue = null;
			// rbsParameters is a ";"-joined list of key=value pairs. For the "eGuide" type with
			// self-provisioning it reads type=eGuide;self-provisioning=true;required-version=
			// followed by the running version. Other role types get only required-version.
			if(rbsAdminRoleType.equalsIgnoreCase("eGuide"))
			{
				if(selfProvisioningRole.equals("true"))
					rbsParametersValue = "type=eGuide;self-provisioning=true;required-version=" + iManager.getVersionString();
				else
					rbsParametersValue = "type=eGuide;self-provisioning=false;required-version=" + iManager.getVersionString();
			} 
			else
				rbsParametersValue = "required-version=" + iManager.getVersionString();

			attributes = new String[2];
			// The Description name is passed through translateNDAPAttr for this entry, while
			// rbsParameters is used as given.
			attributes[0] = SchemaUtil.translateNDAPAttr(roleObjectEntry, "Description");
			attributes[1] = "rbsParameters";
			attrValues = new String[2];
			attrValues[0] = createRoleDescription;
			attrValues[1] = rbsParametersValue;

			DirUtils.attributeWriter(roleObjectEntry, attributes, attrValues);

			memberName = m_ns.getUnrootedName(roleObj.getObjectEntry());
			
			// The ACL form depends on isSupported("NVDS"). NVDS takes a rights object with scope
			// and privilege arguments, and the other form takes an attribute name and a privilege
			// value.
			if(m_ns.isSupported("NVDS"))
			{
				rbsNVDSRCReadAll = new RBSNVDSRights(memberName, "", "wholeSubtree", "", "any", 0L, 3L);
				rbsNVDSRCEntryRight = new RBSNVDSRights(memberName, "", "wholeSubtree", "", "", 1L, 1L);
				addNVDSACLRights(roleObj, rbsNVDSRCReadAll);
				addNVDSACLRights(roleObj, rbsNVDSRCEntryRight);
			}
			else
			{
				rbsRCReadAll = new RBSRights(memberName, "[All Attributes Rights]", 3L);
				rbsRCEntryRight = new RBSRights(memberName, SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "[Entry Rights]"), 1L);
				addACLRights(roleObj, rbsRCReadAll);
				addACLRights(roleObj, rbsRCEntryRight);
			}
			
			// Both objects are written only after all attribute and ACL changes have been added in
			// memory.
			m_ns.update(roleObj);
			m_ns.update(whoamiObj);
		}
		catch(Exception e)
		{
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
		
		return true;
	}	
	
	
	/**
	 * Adds an ACL value for the given rights to the object's ACL attribute unless an equal entry
	 * with the same privileges already exists. When the object has no ACL attribute yet, a new
	 * attribute holding just this entry is created. Changes stay in memory until the caller
	 * updates the object.
	 */
	private void addACLRights(NSObject roleObj, RBSRights rbsRights)
	throws SPIException, NamespaceException
	{

		ObjectAttribute aclAttrib = roleObj.getAttribute(SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		AttributeDefinition def = m_ns.getAttributeDefinition(roleObj.getObjectEntry(), SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		
		ValueList vl = null;
		if (aclAttrib != null) 
		{
			boolean found = false;
			Enumeration myenum = aclAttrib.getValueComponents();
			while (myenum.hasMoreElements()) 
			{
		    	ValueList ob = (ValueList)myenum.nextElement();
		    	ObjectACLFacade facade = (ObjectACLFacade)ob.createFacade();
				RBSRights facadeRights = new RBSRights(facade);
				// An existing entry counts as a match only if equals with these flags is true and
				// its privilege value is identical. Otherwise a new entry is added next to it.
				if(facadeRights.equals(rbsRights, true, true, false) && facadeRights.getPrivileges() == rbsRights.getPrivileges())
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				vl = ObjectACLFacade.createValueList(rbsRights.getProtectedAttrName(), rbsRights.getSubjectName(), rbsRights.getPrivileges(), def.getSyntax());
				aclAttrib.addComponent(vl);
			}
		}
		else 
		{
			aclAttrib = new ObjectAttribute(def);
			vl = ObjectACLFacade.createValueList(rbsRights.getProtectedAttrName(), rbsRights.getSubjectName(), rbsRights.getPrivileges());
			aclAttrib.addComponent(vl);
			roleObj.addAttribute(aclAttrib);
		}
	}

	
	/**
	 * Same add-if-missing logic as addACLRights for the NVDS rights form, whose value list also
	 * carries the modifier, filter, scope and class fields.
	 */
	private void addNVDSACLRights(NSObject roleObj, RBSNVDSRights rbsRights)
	throws SPIException, NamespaceException
	{

		ObjectAttribute aclAttrib = roleObj.getAttribute(SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		AttributeDefinition def = m_ns.getAttributeDefinition(roleObj.getObjectEntry(), SchemaUtil.translateNDAPAttr(roleObj.getObjectEntry(), "ACL"));
		
		ValueList vl = null;
		if (aclAttrib != null) 
		{
			boolean found = false;
			Enumeration myenum = aclAttrib.getValueComponents();
			while (myenum.hasMoreElements()) 
			{
                ValueList ob = (ValueList)myenum.nextElement();
                ObjectACLFacade facade = (ObjectACLFacade)ob.createFacade();
				RBSNVDSRights facadeRights = new RBSNVDSRights(facade);
				if(facadeRights.equals(rbsRights, true, true, false) && facadeRights.getPrivileges() == rbsRights.getPrivileges())
				{
					found = true;
					break;
				}
			}
			if(!found)
			{
				vl = ObjectACLFacade.createValueList(rbsRights.getPrivileges(), rbsRights.getModifier(), rbsRights.getSubjectName(), rbsRights.getFilterName(), rbsRights.getScopeName(), rbsRights.getClassName(), rbsRights.getProtectedAttrName(), def.getSyntax());
				aclAttrib.addComponent(vl);
			}
		}
		else 
		{
			aclAttrib = new ObjectAttribute(def);
			vl = ObjectACLFacade.createValueList(rbsRights.getPrivileges(), rbsRights.getModifier(), rbsRights.getSubjectName(), rbsRights.getFilterName(), rbsRights.getScopeName(), rbsRights.getClassName(), rbsRights.getProtectedAttrName(), def.getSyntax());
			aclAttrib.addComponent(vl);
			roleObj.addAttribute(aclAttrib);
		}
	}



	/**
	 * Decides whether an entry may be a scope for the role's tasks, taken from the stored task
	 * names for a new role and from the role's content otherwise. With a null task array, or tasks
	 * that name no leaf types, only containers qualify. Otherwise the entry qualifies when some
	 * task has a leaf-support parameter and either that parameter is cumulative and the entry is a
	 * container, or the entry's type is a leaf type not in the exclude list.
	 */
	private boolean isValidScopeType(ObjectEntry objectEntry) {

		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
		ObjectType objectType = objectEntry.getObjectType();
		String createNewRole = roleInfoObject.getCreateNewRole();
		RBSObject[] tasksArray;

		if (createNewRole.equals("true")) {
			// Build the task list from the tasks assigned to the new role
			String newTasks = roleInfoObject.getAssignedTasks();
			StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
			tasksArray = new RBSObject[izer.countTokens()];
			int tokenCount = 0;

			while (izer.hasMoreTokens()) {
				ObjectEntry taskOE = null;
				try {
					taskOE = m_ns.getObjectEntry(m_treeOE, izer.nextToken());
					RBSTask task = new RBSTask(taskOE);
					tasksArray[tokenCount] = task;
					tokenCount++;
				} catch (SPIException e) {
					D.log(e);
					m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
					eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
					return false;
				}
			}
		}
		else {
			String roleName = roleInfoObject.getSelectedRoleFullName();
			ObjectEntry roleOE = getObjectEntryFromString(roleName);
			RBSRole role = new RBSRole(roleOE);
			try {
				tasksArray = role.getContent();
			} catch (SPIException e) {
				D.log(e);
				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
				return false;
			}
		}

		try {
			if (tasksArray != null) {
				String[] saLeafObjectTypes = RBSUtil.getLeafObjectTypes(tasksArray);

				// Without leaf object types only containers are valid scopes
				if (saLeafObjectTypes == null) {
					if (objectType.isContainer()) {
						return true;
					}
					return false;
				}

				for (int j = 0; j < tasksArray.length; j++) {
					String parameters = ((RBSTask) tasksArray[j]).getParameters();
					String leafObjectSupport = RBSUtil.getLeafObjectSupportParameter(parameters);

					if (leafObjectSupport != null) {
						if (leafObjectSupport.equals("cumulative") && objectType.isContainer()) {
							return true;
						}

						// For example, with leaf types [User] and a task that has any leaf-support
						// value, an entry of type User qualifies, while a container qualifies only
						// through the cumulative rule.
						for (int i = 0; i < saLeafObjectTypes.length; i++) {
							if (!isTypeNameInExcludeFilterList(objectType.getName())
									&& saLeafObjectTypes[i].equals(objectType.getName())) {
								return true;
							}
						}
					}
				}
				return false;
			}

			if (objectType.isContainer()) {
				return true;
			}
			return false;
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
	}

	/**
	 * Non-containers are rejected before any type test. Both tests pass true as the third isOfType
	 * argument.
	 */
	private boolean isValidSelfManagementMember(ObjectEntry objectEntry) {

		ObjectType objecttype = objectEntry.getObjectType();

		// Only Organization and Organizational Unit containers qualify
		if (objecttype.isContainer()) {
			if (DirUtils.isOfType(objecttype, "Organization", true)) {
				return true;
			}
			if (DirUtils.isOfType(objecttype, "Organizational Unit", true)) {
				return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * Exact, case-sensitive match on the type name. The entry must be non-null.
	 */
	private boolean isValidCollectionObjectType(ObjectEntry objectEntry) {
		ObjectType objecttype = objectEntry.getObjectType();
		return objecttype.getName().equals("rbsCollection2");
	}

	/**
	 * True when one of the collection's owners has the same full name as the authenticated
	 * identity, compared ignoring case. A lookup failure sets a message and returns false, and a
	 * collection without owners also returns false.
	 */
	private boolean isCollectionOwner(ObjectEntry collectionObjectEntry) {

		ObjectEntry[] collections = null;
		RBSCollection rbsCollection = null;
		ObjectEntry whoamiOE = null;
		boolean collectionOwner = false;

		try {
			rbsCollection = new RBSCollection(collectionObjectEntry);
			collections = rbsCollection.getOwners();
			whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}

		if (collections != null) {
			for (int i = 0; i < collections.length; i++) {
				if (collections[i].getFullName().equalsIgnoreCase(whoamiOE.getFullName())) {
					collectionOwner = true;
					return collectionOwner;
				}
			}
			return collectionOwner;
		}

		return collectionOwner;
	}

	/**
	 * Wraps any array, primitive arrays included, as an Enumeration through
	 * java.lang.reflect.Array, and non-arrays throw IllegalArgumentException. The cursor starts at
	 * 0, and calling nextElement past the end throws from Array.get.
	 */
	private Enumeration makeEnumeration(final Object obj) {
		Class type;
		type = obj.getClass();
		if (!type.isArray()) {
			throw new IllegalArgumentException(obj.getClass().toString());
		}

		return new Enumeration() {
			int size = Array.getLength(obj);            
			int cursor; 

			public boolean hasMoreElements() {               
				return cursor < size;            
			}

			public Object nextElement() {                
				return Array.get(obj, cursor++);            
			}        
		}; 
	}

	/**
	 * Joins with ";" without a trailing separator. For example, {a, b} gives "a;b", and an empty
	 * array gives "".
	 */
	private String convertStringArrayToString(String[] stringArray) {

		String newString = "";

		for (int i = 0; i < stringArray.length; i++) {
			if (i == 0) {
				newString = stringArray[i];
			}
			else {
				newString = newString + ";" + stringArray[i];
			}
		}

		return newString;
	}

	/**
	 * True only when the role's parameters contain self-provisioning with the value true, ignoring
	 * case. Missing parameters, a missing key or a read failure give false.
	 */
	private boolean isSelfProvisioningEguideRole(RBSRole role) {

		try {

			String paramStr = role.getParameters();

			if (paramStr == null) {
				return false;
			}

			String paramString = RBSUtil.getKeyFromParameters(paramStr, "self-provisioning");
			if (paramString == null) {
				return false;
			}

			if (paramString.equalsIgnoreCase("true")) {
				return true;
			}
			else {
				return false;
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return false;
	}

	/**
	 * Scans the task's rights for [Entry Rights] entries whose privilege strings include
	 * Supervisor, both compared ignoring case. Returns false if the rights cannot be read.
	 */
	private boolean checkTaskForSupervisorRights(RBSTask task) {

		boolean grantsSupervisorRights = false;
		RBSRights[] taskRights = null;

		try 
		{
			taskRights = task.getRights();
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}

		if (taskRights != null) {
			for (int i = 0; i < taskRights.length; i++) {
				String protectedAttrName = taskRights[i].getProtectedAttrName(); 

				if (protectedAttrName.equalsIgnoreCase("[Entry Rights]")) {

					String[] privileges = taskRights[i].convertLongToPrivilegeStrings();

					for (int j = 0; j < privileges.length; j++) {
						if (privileges[j].equalsIgnoreCase("Supervisor")) {
							grantsSupervisorRights = true;
							// break leaves only the inner loop. The outer loop keeps scanning,
							// which cannot turn a true result back to false.
							break;
						}
					}
				}
			}
		}

		return grantsSupervisorRights;
	}

	/**
	 * Collects the trimmed text of each Name element under eguide, then Attributes, then Attribute
	 * in the task's XML info, each followed by ";". For example, two attributes a and b give
	 * "a;b;". A missing document or an empty level gives "", and a failure sets a message and
	 * returns what was gathered.
	 */
	private String getEguideAttributesFromTask(RBSObject task) {

		String sEguideAttributes = "";

		try {
			Document doc = task.getrbsXMLInfo();
			if (doc != null) {
				// Get the root Element.
				Element rootElement = doc.getRootElement();

				if (rootElement.getChildren().isEmpty() != true) {

					// Get any eGuide element from the list.
					Element eguideElement = rootElement.getChild("eguide");
					if (eguideElement != null) {
						if (eguideElement.getChildren().isEmpty() != true) {
							// Get any Attributes element from the list.
							Element attributesElement = eguideElement.getChild("Attributes");

							if (attributesElement != null) {
								if (attributesElement.getChildren().isEmpty() != true) {
									List attributeList = attributesElement.getChildren("Attribute");
									if (attributeList != null) { // could be multiple Attribute elements
										// Iterator to iterate through each entry
										ListIterator it = attributeList.listIterator();
										while ((it.hasNext())) {
											Element el = (Element) it.next();
											List attributeContentList = el.getContent(new ElementFilter("Name"));
											ListIterator contentIterator = attributeContentList.listIterator();
											while ((contentIterator.hasNext())) {
												Element contentElement = (Element) contentIterator.next();
												if (contentElement.getName().equalsIgnoreCase("Name")) {
													sEguideAttributes = sEguideAttributes + contentElement.getTextTrim();
													sEguideAttributes = sEguideAttributes + ";";
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return sEguideAttributes;
	}

	/**
	 * Returned as the string "true" or "false", because the caller puts it straight into the
	 * result strings.
	 */
	private String isRBSXMLAttrDefined() {

		String xmlAttrDefined = "false";
		try {
			SchemaDefinition schemaDef = m_ns.getSchemaDefinition(m_treeOE);
			boolean rbsXmlAttrDefined = schemaDef.isAttributeDefined("rbsXMLInfo");
			if (rbsXmlAttrDefined) {
				xmlAttrDefined = "true";
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return xmlAttrDefined;
	}

	/**
	 * Checks the entry's type against the member types configured for this kind of role. rbsScope
	 * entries are rejected, and a match on any configured type accepts. When none match, the entry
	 * is still accepted if dynamic groups are enabled and it carries the auxiliary class. A null
	 * type string rejects.
	 */
	private boolean isValidRoleMemberType(ObjectEntry objectEntry, boolean selfProvisioningRole)
	throws NamespaceException, SPIException 
	{
		String roleMemberObjectTypes = RBSUtil.getRoleMemberObjectTypes(m_context, m_ns, selfProvisioningRole);

		if (roleMemberObjectTypes == null) {
			return false;
		}

		String[] validMemberTypes = RBSUtil.tokenizeObjectTypes(roleMemberObjectTypes);
		ObjectType objecttype = objectEntry.getObjectType();

		//  rbsScope objects are never valid role members
		boolean validType = true;

		for (int i = 0; i < validMemberTypes.length; i++) {

			if (objecttype.getName().equals("rbsScope")) {
				return false;
			}

			if (DirUtils.isOfType(objecttype, validMemberTypes[i], true)) {
				validType = true;
				break;
			}
			else {
				validType = false;
			}
		}

		if (!validType && getDynamicGroupFlagValue()) {
			// now we need to check for dynamic group aux
			if (hasDynamicGroupAux(objectEntry).equals("true")) {
				validType = true;
			}
		}

		return validType;
	}

	/**
	 * True when the entry's Object Class values include the translated dynamicGroup or
	 * dynamicGroupAux class name. A read failure sets a message and gives false.
	 */
	private boolean isDynamicGroupOrAuxObject(ObjectEntry objectEntry) {

		boolean dynamicGroup = false;

		try {
			ObjectAttribute oa = m_ns.getAttribute(objectEntry, SchemaUtil.translateNDAPClass(objectEntry, "Object Class"));

			if (oa != null) {
				Enumeration myenum = oa.getValueComponents();

				if (myenum != null) {
					while (myenum.hasMoreElements()) {
						String value = myenum.nextElement().toString();
						if (value.equals(SchemaUtil.translateNDAPClass(objectEntry, "dynamicGroup")) ||
								value.equals(SchemaUtil.translateNDAPClass(objectEntry, "dynamicGroupAux"))	) {
							dynamicGroup = true;
							break;
						}
					}
				}
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return dynamicGroup;

	}

	/**
	 * Like isDynamicGroupOrAuxObject, but only for the auxiliary class, and returned as "true" or
	 * "false", because callers put it into result strings or compare it with equals.
	 */
	private String hasDynamicGroupAux(ObjectEntry objectEntry) {

		String dynamicGroupAux = "false";

		try {
			ObjectAttribute oa = m_ns.getAttribute(objectEntry, SchemaUtil.translateNDAPClass(objectEntry, "Object Class"));

			if (oa != null) {
				Enumeration myenum = oa.getValueComponents();

				if (myenum != null) {
					while (myenum.hasMoreElements()) {
						String value = myenum.nextElement().toString();
						if (value.equals(SchemaUtil.translateNDAPClass(objectEntry, "dynamicGroupAux"))) {
							dynamicGroupAux = "true";
							break;
						}
					}
				}
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return dynamicGroupAux;
	}

	/**
	 * Resolves a name relative to the tree and returns the tree entry itself for the tree's own
	 * name. On failure it returns null: two specific error codes put a collection-not-found title
	 * and body into GeneralMsg, and any other error sets a generic error message.
	 */
	private ObjectEntry getObjectEntryFromString(String objectName) { 

		ObjectEntry objectEntry = null;
		try {
			// Reuse the tree entry when the name refers to the tree itself
			if (m_treeOE.getName().equalsIgnoreCase(objectName)){
				objectEntry = m_treeOE;
			}
			else {
				objectEntry = m_ns.getObjectEntry(m_treeOE, objectName);
			}

		}
		catch (SPIException e) 
		{

			if (e instanceof UniqueSPIException && e.getErrorCode() == -601) {
				m_resultStrings.put("GeneralMsg.MsgTitle",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_FAILURE_TITLE", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_NOTFOUND", m_context));
			}
			else if (e instanceof LDAPSPIException && e.getErrorCode() == 32) {
				m_resultStrings.put("GeneralMsg.MsgTitle",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_FAILURE_TITLE", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_NOTFOUND", m_context));
			}
			else {
				D.log(e);
				String strException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, strException, m_context);
			}
		}

		return objectEntry;
	}

	/**
	 * Error rows are String arrays whose first element is the object name. The match ignores case.
	 */
	private boolean isNameInArrayList(ArrayList alErrors, String memberScopeName) {

		Object[] errorArray = alErrors.toArray();
		String[] arrayItem = null;

		for (int i = 0; i < errorArray.length; i++) {
			arrayItem = (String[])errorArray[i];
			if (memberScopeName.equalsIgnoreCase(arrayItem[0]))
				return true;
		}

		return false;
	}

	/**
	 * Create mode is recognised by taskId matching either of the two create-role task ids,
	 * ignoring case. taskId must be present.
	 */
	private boolean isCreateRoleTask() {
		String taskId = m_req.getParameter("taskId");
		if (taskId.equalsIgnoreCase("fw.Create eDirectory Role") 
				|| taskId.equalsIgnoreCase("fw.Create eGuide Role")){
			return true;
		}
		return false;
	}

	/**
	 * Copies the result of isCreateRoleTask into the stored createNewRole string that the handlers
	 * read through getCreateNewRole.
	 */
	private void updateCreateRoleString() {
		RoleManagementInfo roleInfoObject = getRoleManagementInfoObject();
		if (isCreateRoleTask()) {
			roleInfoObject.setCreateNewRole("true");
		}
		else {
			roleInfoObject.setCreateNewRole("false");
		}
	}
	/**
	 * On the first call on this instance, or when no object is stored, creates and stores a new
	 * info object, replacing any earlier one. After that it returns the stored object.
	 */
	private RoleManagementInfo getRoleManagementInfoObject() {
		RoleManagementInfo roleInfoObject = null;
		if (m_context.getAuthAttribute("RoleInfoObject") != null && !m_bFirstTime) {
			roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
		}
		else {
			roleInfoObject = new RoleManagementInfo(m_ns);
			m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);
			 m_bFirstTime = false;
		}
		return roleInfoObject;
	}

	/**
	 * Splits on any character of the delimiter string and drops empty fields, so "a$$b" gives two
	 * elements. The input must be non-null.
	 */
	private String[] spliceJavaScriptString(String joinedString, String delimiter) {

		StringTokenizer tokenIzer = new StringTokenizer(joinedString, delimiter, false);
		String[] stringArray = new String[tokenIzer.countTokens()];
		int tokenCount = 0;

		while (tokenIzer.hasMoreTokens()) {
			stringArray[tokenCount] = tokenIzer.nextToken();
			tokenCount++;
		}

		return stringArray;
	}
	/**
	 * Puts the error rows into the result strings for the error page, builds a GeneralMsg.Url that
	 * leads back to the member page of the current mode, and clears m_bCallGetUsersAndScopes so
	 * the return keeps the stored table. It always returns false.
	 */
	private boolean setErrorMessageURL(ArrayList alErrors, String createNewRole) {

		String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", m_context);
		String strBody = eMFrameUtils.getLocalizedString("FwResources", "ModifyRBSObjectDescription.Failed", m_context);
		
		eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, alErrors);
		
		String taskId = m_req.getParameter("taskId");
		String userContext = m_req.getParameter("User.context");

		// Create mode returns to getUsersAndScopes on AssignUsersAndScopes. Only when
		// createNewRole is exactly "false" does it return to setupModifyAssociationsPage on
		// ModifyRoleAssociations.
		String sNextState = "getUsersAndScopes";
		String sMerge = "fw.AssignUsersAndScopes";

		if (createNewRole.equals("false")) {
			sNextState = "setupModifyAssociationsPage";
			sMerge = "fw.ModifyRoleAssociations";
		}

		// The parameters are appended as received. For example, taskId T and context C give
		// webacc?taskId=T&merge=fw.AssignUsersAndScopes&nextState=getUsersAndScopes&User.context=C.
		String url = "webacc?taskId=";
		url += taskId;
		url += "&merge=";
		url += sMerge;
		url += "&nextState=";
		url += sNextState;
		url += "&User.context=";
		url += userContext;

		m_resultStrings.put("GeneralMsg.Url", url);
		m_bCallGetUsersAndScopes = false;
		return false;
	}



   

    
    /**
     * A task is kept unless one of its rights protects an attribute that the schema does not
     * define. The three bracketed pseudo-attributes are accepted without a schema check. When the
     * schema or the rights cannot be read, a message is set and the task is kept, because no
     * rights were obtained.
     */
    private boolean verifyTaskAttributesExist( RBSTask securityTask ){
        
        ObjectEntry taskOE = securityTask.getObjectEntry();
        SchemaDefinition schemaDef = null;
        RBSRights[] rights = null;
        boolean addToRole = true;
        
        try {
            schemaDef = m_ns.getSchemaDefinition(taskOE);
            rights = securityTask.getRights();
        } catch (SPIException e) {
            D.log( e );
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
        }
        
        if (( rights != null )&&( rights.length > 0 )) {
            
            for ( int i = 0; i < rights.length; i++ ) {
                
                if (( rights[i].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") ) ||
                    ( rights[i].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") )||
                    ( rights[i].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") )) {
                    
                } else if ( !schemaDef.isAttributeDefined( rights[i].getProtectedAttrName() )) {
               		D.log(new StringBuffer().append("--  Discarding task: ").append(m_ns.getUnrootedName(taskOE)).append(" attribute undefined: ").append(rights[i].getProtectedAttrName()).toString());
                    addToRole = false;
                    break;
                }
            }  
        } 
        
        return addToRole;
    }    
    
    
    /**
     * Null entries are ignored. Entries of type Top are added by type name and entry name instead
     * of as an entry.
     */
    private void addObjectToHistory( ObjectEntry objectEntry ) {

        if ( objectEntry != null ) {
            
            if( objectEntry.getObjectType().getName().equalsIgnoreCase( "Top" ))
                m_context.addToHistory( "Top", objectEntry.getName() );
            else
                m_context.addToHistory( objectEntry );
        }
    } 
    
    /**
     * Dynamic group support is on only when the setting is "true", ignoring case. A missing
     * setting means off.
     */
    private boolean getDynamicGroupFlagValue()  {

        SystemConfig systemConfig = SystemConfig.getSystemConfig(m_context);
        String dynamicGroupEnabled = 
                systemConfig.getSetting( "Provider.eMFrame.DynamicGroup.enable" );

        if ((dynamicGroupEnabled != null) && (dynamicGroupEnabled.equalsIgnoreCase("true"))) {
            return true;
        }
        return false;
    }

    /**
     *  Puts the role member filter into the result strings.
     *
     */
    private void setRoleMemberFilter() {
        
        //  Determine if this role is an RBSSelfProvisioningRole
        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");

        // The stored self-provisioning flag must be set, because equalsIgnoreCase is called on it
        // directly.
        String sSelfProvisioningRole = roleInfoObject.getSelfProvisioningRole();
        String roleMemberFilter = "";
        try {
            // On any failure the filter stays empty and is still published.
            roleMemberFilter = RBSUtil.
                    getRoleMemberObjectTypes(m_context, m_ns, sSelfProvisioningRole.equalsIgnoreCase("true"));
        } catch ( Exception exc ) {
            D.log( exc );
        }
		m_resultStrings.put("RoleMemberFilter", roleMemberFilter);
    }

    /**
     * Builds RoleScopeFilter, a ","-joined list that starts with [root],[containers] and continues
     * with the leaf types of the role's tasks, leaving out excluded container classes. If any
     * task's leaf support is overwritable, the two leading items are dropped. The tasks come from
     * the named role, or from the stored task names when roleName is null. For example, leaf types
     * User and Group give "[root],[containers],User,Group", and with an overwritable task
     * ",User,Group".
     */
    private void setRoleScopeFilter( String roleName ) {

        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        
        //  Create the required scope filter objects
        StringBuffer sbScopeFilter = new StringBuffer("[root],[containers]");

        RBSObject[] tasksArray = null;
        String parameters = null;
        String leafObjectSupport = null;
        String[] saLeafObjectTypes = null;
        RBSTask task;

        if ( roleName != null ) {

            ObjectEntry roleOE = getObjectEntryFromString(roleName);
            
            RBSRole role = new RBSRole(roleOE);
            try {
                tasksArray = role.getContent();
            } catch (SPIException e) {
                D.log( e );
                m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            }
                        
        } else {
        
            String newTasks = roleInfoObject.getAssignedTasks();
            
            StringTokenizer izer = new StringTokenizer( newTasks, ";", false);
             
            tasksArray = new RBSObject[izer.countTokens()];
            
            ObjectEntry taskOE = null;
            int tokenCount = 0;

            while (izer.hasMoreTokens()){

                try {
                    taskOE = m_ns.getObjectEntry(m_treeOE, izer.nextToken());
                    task = new RBSTask(taskOE);
                    tasksArray[tokenCount] = task;
                    tokenCount++;
                } catch (SPIException e) {
                    D.log( e );
                    m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                    eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
                } 
            }
        }
        try {
            if ( tasksArray != null )
                saLeafObjectTypes = RBSUtil.getLeafObjectTypes(tasksArray);
            

            // see if any tasks are flagged as referrals AND overwritable
            if ( saLeafObjectTypes != null ) {
                
                for (int j = 0; j < tasksArray.length; j++) {
                    parameters = ((RBSTask)tasksArray[j]).getParameters();
                    leafObjectSupport = RBSUtil.getLeafObjectSupportParameter(parameters);
                    // if this task is overwritable, clear the scope filter built so far
                    if (leafObjectSupport != null &&
                             leafObjectSupport.equals("overwritable")) {
                        // Clears what has been built so far. The leaf types are still appended
                        // below, each with a leading comma.
                        sbScopeFilter.delete(0, sbScopeFilter.length());
                        break;
                    }
                }
    

                
                for (int i = 0; i < saLeafObjectTypes.length; i++) {
                    if (!isTypeNameInExcludeFilterList(saLeafObjectTypes[i]))
                        sbScopeFilter.append(("," + saLeafObjectTypes[i]));
                }
            }
        }
        catch (SPIException e) {
            D.log( e );
            m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
        }
        
        m_resultStrings.put("RoleScopeFilter", sbScopeFilter.toString());
    }
    
    /**
     * Exact, case-sensitive match against six container class names translated for this tree. The
     * list is rebuilt on each call.
     */
    private boolean isTypeNameInExcludeFilterList(String objectName) {

        ArrayList alExcludeObjects = new ArrayList(6);

        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Organization"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Organizational Unit"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Country"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "Locality"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "domain"));
        alExcludeObjects.add(SchemaUtil.translateNDAPClass( m_treeOE, "ndsLoginProperties"));

        return alExcludeObjects.contains(objectName);
    }
    
    

    
    /**
     * Publishes AvailableCategories.N.ShortName, FullName and Description, with the count under
     * AvailableCategories.Count.
     */
    private void putAvailableCategories() {


        m_resultStrings.put("AvailableCategories.Count",
                Integer.toString(m_availableCategoryList.size()));
        
        for (int i = 0; i < m_availableCategoryList.size(); i++) {

            CategoryData categoryData =
            (CategoryData) m_availableCategoryList.get(i);

            m_resultStrings.put("AvailableCategories." + i + ".ShortName",
                    categoryData.getDisplayName());
            m_resultStrings.put("AvailableCategories." + i + ".FullName",
                    categoryData.getObjectFDN());
            m_resultStrings.put("AvailableCategories." + i + ".Description",
                categoryData.getCategoryDesc());
        }
    }

    /**
     * Same key layout as putAvailableCategories, under the AssignedCategories prefix.
     */
    private void putAssignedCategories() {

        m_resultStrings.put("AssignedCategories.Count",
                Integer.toString(m_assignedCategoryList.size()));
        for (int i = 0; i < m_assignedCategoryList.size(); i++) {
            
            CategoryData categoryData =
                    (CategoryData) m_assignedCategoryList.get(i);

            m_resultStrings.put("AssignedCategories." + i + ".ShortName",
                    categoryData.getDisplayName());
            m_resultStrings.put("AssignedCategories." + i + ".FullName",
                    categoryData.getObjectFDN());
            m_resultStrings.put("AssignedCategories." + i + ".Description",
                categoryData.getCategoryDesc());
        }
    }
    /**
     * Rebuilds the available list from three parallel ";"-separated, URL-decoded request fields.
     * The list is filled only when all three have the same positive number of fields, otherwise it
     * stays empty. For example, names "a;b" with descriptions "x" leave it empty. All three
     * parameters must be present.
     */
    private void getAvailableCategories() {
        
        m_availableCategoryList.clear();
        
        String availableRoleFullName = 
                m_req.getParameter("AvailableCategoryFullName");
        String availableRoleShortName = 
                m_req.getParameter("AvailableCategoryShortName");
        String availableRoleDescription = 
        	m_req.getParameter("AvailableCategoryDescription");
        
        StringTokenizer fullNameTokenizer = new StringTokenizer(availableRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer(availableRoleShortName, ";");
        StringTokenizer descriptionTokenizer = new StringTokenizer(availableRoleDescription, ";");
        
        if (( fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens() )&&
            ( fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() > 0 )) {

            while( shortNameTokenizer.hasMoreTokens() ) {
                CategoryData categoryData = new CategoryData();
                categoryData.setDisplayName(eMFrameUtils.urlDecode(shortNameTokenizer.nextToken(),m_req.getCharacterEncoding()));
                categoryData.setObjectFDN(eMFrameUtils.urlDecode(fullNameTokenizer.nextToken(),m_req.getCharacterEncoding()));
                categoryData.setCategoryDesc(eMFrameUtils.urlDecode(descriptionTokenizer.nextToken(),m_req.getCharacterEncoding()));
                m_availableCategoryList.add(categoryData);
            }
        }   
    }
  
    /**
     * Same rules as getAvailableCategories, applied to the assigned fields and the assigned list.
     */
    private void getAssignedCategories() {
        
        m_assignedCategoryList.clear();
        
        String assignedRoleFullName = m_req.getParameter("AssignedCategoryFullName");
        String assignedRoleShortName = m_req.getParameter("AssignedCategoryShortName");
        String assignedRoleDescription = m_req.getParameter("AssignedCategoryDescription");
        
        StringTokenizer fullNameTokenizer = new StringTokenizer(assignedRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer(assignedRoleShortName, ";");
        StringTokenizer descriptionTokenizer = new StringTokenizer(assignedRoleDescription, ";");
        
        if (( fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens() )&&
            ( fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens() )&&
            ( shortNameTokenizer.countTokens() > 0 )) {

            while( shortNameTokenizer.hasMoreTokens() ) {
                 
                CategoryData categoryData = new CategoryData();
                categoryData.setDisplayName(eMFrameUtils.urlDecode(shortNameTokenizer.nextToken(),m_req.getCharacterEncoding()));               
                categoryData.setObjectFDN(eMFrameUtils.urlDecode(fullNameTokenizer.nextToken(),m_req.getCharacterEncoding()));
                categoryData.setCategoryDesc(eMFrameUtils.urlDecode(descriptionTokenizer.nextToken(),m_req.getCharacterEncoding()));
                m_assignedCategoryList.add(categoryData);
            }
        }
    }

    /**
     * Creates a directory object with two attributes, Object Class set to className and CN set to
     * name, and returns it after create has run. The entry passed to createNSObject is built with
     * the class name rbsRole2.
     */
    private NSObject  createRBSObject(ObjectEntry oe, String name, String className) throws SPIException, SnapinVetoException, ComponentCreationException,NamespaceException 
    { 

        ValueComponent vals[] = new ValueComponent[1]; 
	    ValueComponent nameVal[] = new ValueComponent[1]; 

	    // Get the schema definition for the Object Class attribute
	    AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "Object Class"));

	    Syntax objClassSyn = objClassAttrDef.getSyntax(); 
	     
	    // create a Java String object Value Component containing the Object Class Name 
	    vals[0] = objClassSyn.createValueComponent(className); 

	    // create the object's Object Class Attribute 
	    ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef,vals); 

	    // Get the schema definition for the CN attribute
	    AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(oe, SchemaUtil.translateNDAPAttr(oe, "CN"));

	    Syntax cnSyn = cnAttrDef.getSyntax(); 
	     
	    // create a Java String object Value Component containing the rdn 
	    nameVal[0] = cnSyn.createValueComponent(name); 

	    // create the object's rdn Attribute 
	    ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef,nameVal); 

	    // Add the individual object attributes to a vector 
	    Vector attrOV = new Vector(); 

	    attrOV.addElement((Object) attrObj); 
	    attrOV.addElement((Object) objNameAttr); 

	    // Create an object entry containing the rdn and its class qualifier, rbsRole2 
	    ObjectEntry roleOE = m_ns.createObjectEntry(oe,name,"rbsRole2"); 
	     
	    // Create the object, obj 
	    NSObject roleObj = m_ns.createNSObject(roleOE, attrOV); 
	     
	    // Add the object, obj, to the Object Space 
	    m_ns.create(roleObj); 
	     
	    return roleObj; 
	} 

    /**
     * Any exception from isSupported counts as not NVDS.
     */
    private boolean isNVDS() {
        boolean rval = false;
        try { rval = m_ns.isSupported("NVDS");} catch (Exception ex) {}
        return rval;
    }
    
    /**
     * Always offers baseObject and wholeSubtree. Under NVDS it appends the schema's other ACL
     * scopes, skipping the two inherited-rights-filter scopes and any value already present
     * (exact-case match). A schema read failure sets a message and leaves only the two defaults.
     */
    private Object[] getAclScopeValues () {
        Vector scopeVector = new Vector(2);
        scopeVector.addElement("baseObject");
        scopeVector.addElement("wholeSubtree");
        String[] aclScopes = null;
        if (isNVDS()) {
            try {
                SchemaDefinition sd = m_ns.getSchemaDefinition(m_treeOE);
                aclScopes = ((LDAPSchemaDefinition)sd).aclScopes();
            } catch (SPIException e) {
                D.log( e );
                m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
            }
            if (aclScopes != null)  {
                for (int i=0; i<aclScopes.length; i++) {
                    // filter out the inherited rights filter scopes and duplicates
                    if (!aclScopes[i].equalsIgnoreCase("inheritedRightsFilterWholeSubtree")
                        && !aclScopes[i].equalsIgnoreCase("inheritedRightsFilterSubordinateSubtree")
                        && !scopeVector.contains(aclScopes[i]) ) {
                        scopeVector.addElement(aclScopes[i]);
                    }
                }
            }
        }
        return scopeVector.toArray();
    }
    
    /**
     * Uses the Description attribute's toString when the attribute exists, and the localized
     * description otherwise. Lookup errors are thrown to the caller.
     */
    private String getDescFromAttr(ObjectEntry objectEntry) throws SPIException  {
        
        String categoryDescription = null;
        
        ObjectAttribute categoryDescAttr = m_ns.getAttribute(objectEntry, SchemaUtil.translateNDAPAttr(objectEntry, "Description"));
        
        if( categoryDescAttr != null ) {
            categoryDescription = categoryDescAttr.toString();
        } else categoryDescription = RBSUtil.getLocalizedDescriptionName(m_context, objectEntry);
        return categoryDescription;
    }
}
