/*
 * Drives a multi-step web form that edits which roles, scopes, inheritance values and
 * assign-rights flags are directly associated with one directory member. execute picks a step from
 * the nextState request parameter; the working table is a TreeSet of ModifyMemberAssociationObject
 * rows kept in the task context under "ModifyMemberTreeNodes" across requests, together with
 * "SelectedMember", "rbsAssociatedObject" and the "ModifyMemberTableChanged" flag.
 * initializeAssociationObjects fills that set from the member's current associations, the add,
 * delete and modify steps edit it in memory, and loadTableData flattens it into numbered result
 * strings for the page. updateMemberAssociations turns the rows into RBSAssociation objects and
 * writes them through the stored RBSAssociatedObject, so a load step must have run earlier in the
 * same session.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ldap.LDAPSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that modifies the roles assigned to a role member.
 */
public class ModifyMemberAssignedRolesTask extends Task
{

	private static final long serialVersionUID = 1L;
	/**
	 * req, context, resultStrings, namespace and treeOE are assigned at the start of every execute
	 * call, and the helper methods read these fields instead of taking parameters, so no helper
	 * can run before execute has set them.
	 */
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings;
	private AdminNamespace namespace;
	private ObjectEntry treeOE;
    /**
     * Kept as the string "true" or "false" rather than a boolean because it is stored as-is in the
     * "ModifyMemberTableChanged" auth attribute, where updateMemberAssociations reads it back in a
     * later request to decide whether anything has to be written.
     */
    private String modifyMemberTableChanged = "false";
    /**
     * Counts the rows accepted by the add steps in this instance; setErrorMessageURL and the
     * scope-not-found path of modifyMemberScopeInTable format it into the failure message body, so
     * the user sees how many objects were processed.
     */
    private int totalObjects = 0;
    /**
     * Cached result of isNVDS, set once per execute call; it decides how a root-level scope is
     * shown, whether an empty scope counts as a null scope in isScopeNull, and which inheritance
     * value new role/scope pairs get.
     */
    private boolean bNVDS;

	/**
	 * 
	 * @param req
	 *            an HttpServletRequest that provides access to the servlet's
	 *            client.
	 * @param sServiceName
	 *            string defining the service name.
	 * @throws Exception
	 *             throws Exception if RBS is not installed for the given
	 *             sServiceName.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		// Any exception from the check propagates out of shouldRun unchanged, and that exception
		// is the only signal the caller gets that the task must not run.
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}

	/**
	 * Execute the modify member assigned roles task.
	 * 
	 * @param context
	 *            the task context.
	 * @param resultStrings
	 *            Properties object to be transferred to the UI. Contains error
	 *            information.
	 * @return true if successful; false on error.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		// Starts as true and is only replaced once setAliasControl has returned, so an exception
		// thrown earlier in the try block still reaches clearAliasControl in the finally block
		// with this default value.
		boolean controlPreviouslySet = true;
		
		try {
			// The per-request objects are copied into fields so every private helper can reach
			// them; namespace is taken from the tree entry that RBSUtil.getTreeOE returns, so all
			// later lookups are made relative to that tree.
			this.context = context;
			this.resultStrings = resultStrings;
			this.req = context.getRequest();
			treeOE = RBSUtil.getTreeOE(context);
			this.namespace = treeOE.getAdminNamespace();
	
			// nextState names the form step to run; every comparison below ignores case, and a
			// missing value or an unknown value both lead to showInitialForm.
			String nextState = req.getParameter("nextState");
			// Reset to "false" on every request; each edit step overwrites it with "true" once its
			// table differs from what was last written, so the page can warn about unsaved
			// changes.
			resultStrings.put("modifyMemberTableChangesNotSaved", "false");
			
			// Check to see if the namespace supports NVDS
			bNVDS = isNVDS();
			
			// set Alias Control
			controlPreviouslySet = RBSUtil.setAliasControl(this.namespace);
			
			// A missing nextState or "initialState" shows the starting form, which also drops any
			// table left in the context by an earlier edit session.
			if ((nextState == null) || (nextState.equalsIgnoreCase("initialState")))
			{
	            return showInitialForm();
			}
	
	        else if (nextState.equalsIgnoreCase("initializeAssociationObjects")) 
	        {
	            // Reads the member named in the request, or the one remembered in the context, and
	            // rebuilds the table from the directory.
	            return initializeAssociationObjects();	
	        }
	         
	        else if (nextState.equalsIgnoreCase("addRolesToTable"))
	        {
	            // The four add and delete steps and modifyMemberScopeInTable below only change the
	            // in-memory table; nothing reaches the directory until updateMemberAssociations
	            // runs.
	            return addRolesToTable();
	        }
	        
	        else if (nextState.equalsIgnoreCase("deleteMembersFromTable"))
	        {
	            return deleteMembersFromTable();
	        }
	        
	        else if (nextState.equalsIgnoreCase("addScopeToTable"))
	        {
	        	return addScopeToTable();
	        }
	        
	        else if (nextState.equalsIgnoreCase("addRoleAndScopeToTable"))
	        {
	        	return addRoleAndScopeToTable();
	        }
	
	        else if (nextState.equalsIgnoreCase("modifyMemberScopeInTable")) 
	        {
	            return modifyMemberScopeInTable();
	        }
	
	        else if (nextState.equalsIgnoreCase("updateMemberAssociations"))
	        {
	            // Writes the table to the directory and returns that method's own result, so the
	            // page shows its success or failure message.
	            return updateMemberAssociations();
	        }
	        else if (nextState.equalsIgnoreCase("apply")) {
	
	            // "apply" saves first and ignores the save result, then switches to the edit page
	            // and reloads the rows from the directory; because updateMemberAssociations calls
	            // clearTreeSet on each of its return paths, the reload starts from a fresh set.
	            updateMemberAssociations();
	            this.setUIPage("fw/ModifyMemberAssignedRolesPage.jsp");
	            return initializeAssociationObjects();
	        }
	        else if (nextState.equalsIgnoreCase("refresh")) {
	            // The request attribute set here makes updateMemberAssociations skip its
	            // rbsAssociatedObject.update() call, so "refresh" hands the table to
	            // setDirectRoleAssociations2 without that update call before reloading the page.
	            this.context.getRequest().setAttribute("isRefreshing", "true");
	            
	            updateMemberAssociations();
	            this.setUIPage("fw/ModifyMemberAssignedRolesPage.jsp");
	            return initializeAssociationObjects();
	        }
	
	        // Reached for any nextState value that none of the branches above matched.
	        return showInitialForm();
		} finally {
			// Runs on every return path of the dispatch above, including the early returns of each
			// step and any exception thrown out of them.
			RBSUtil.clearAliasControl(namespace, controlPreviouslySet);
		}

	}
	
	/**
	 * Drops the stored table, then stops with an error message unless the authenticated identity
	 * owns collections; only after that check passes is the member-type filter published for the
	 * member picker.
	 */
	private boolean showInitialForm()
	{
		clearTreeSet();
		
		if (!isCollectionOwner()) {
			return false;
		}

		setRoleMemberTypesFilter();

		return true;
	}
	
	/**
	 * Removing the attribute is what makes the next getTreeSet call create an empty set, so a new
	 * edit session never sees rows from an earlier one.
	 */
	private void clearTreeSet()
	{
		if (this.context.getAuthAttribute("ModifyMemberTreeNodes") != null) {
			this.context.removeAuthAttribute("ModifyMemberTreeNodes");
		}
	}
	
	/**
	 * Rows are ordered and compared by AssociationObjectComparator, so the contains and remove
	 * calls made on this set elsewhere follow that comparator rather than the equals method of the
	 * rows.
	 */
	private TreeSet getTreeSet()
	{
		TreeSet nodes = null;
		// Reuses the stored set if present, otherwise creates and stores a new one
		if (this.context.getAuthAttribute("ModifyMemberTreeNodes") != null) {
			nodes = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		}
		else {
			// The new set is stored in the context right away, so rows added to it stay visible to
			// later requests even if the caller returns early with an error.
			nodes = new TreeSet(new AssociationObjectComparator());
			this.context.setAuthAttribute("ModifyMemberTreeNodes", nodes);
		}
		
		return nodes;
	}
	
	/**
	 * Loads the member's direct role associations into the stored table after checking the member
	 * type, the caller's rights to the member, the dynamic group settings, and the caller's rights
	 * to each role's tasks and each scope. If every check passes it stores the member, its
	 * RBSAssociatedObject and the table in the context, publishes the result strings and calls
	 * loadTableData; any failed check returns false with an error message or the error page
	 * instead.
	 */
	private boolean initializeAssociationObjects()
	{	
		// On apply and refresh the page may not send MemberName again, so a null parameter falls
		// back to the "SelectedMember" value stored by an earlier successful load.
		String selectedMember = req.getParameter("MemberName");
    	String sHasDynGroupAux = "false";

		// If a set is still stored from earlier in the session, the loaded rows are merged into
		// it, and rows the comparator treats as equal are not duplicated.
		TreeSet treeNodes = getTreeSet();
		
		ObjectEntry memberOE = null;
		RBSAssociatedObject rbsAssociatedObject = null;
		RBSAssociation[] rbsAssociations = null;
		int iRoleCount = 0;
		ObjectEntry whoamiOE = null;
		boolean err = false;
		// Each error row is a String[4] of name, title, message and an empty fourth value;
		// isNameInArrayList matches only the first element, which is how repeated names are kept
		// to one row.
		ArrayList alErrors = new ArrayList();

		try
		{
			if (selectedMember == null) {
				selectedMember = (String)this.context.getAuthAttribute("SelectedMember");
			}

			// When the lookup returns null, the whole checking block is skipped, rbsAssociations
			// stays null, and the method still succeeds with a role count of 0.
			memberOE = namespace.getObjectEntry(treeOE, selectedMember);
			
			sHasDynGroupAux = hasDynamicGroupAux(memberOE);
			
			if (memberOE != null)
			{
				// isValidMemberType compares the member's type with the configured role member
				// types and also accepts dynamic group aux objects when that feature is enabled.
				if (!isValidMemberType(memberOE))
				{
					resultStrings.put("GeneralMsg.MsgTitle",
							eMFrameUtils.getLocalizedString("FwResources", "Error", this.context));
					resultStrings.put("GeneralMsg.MsgBody",
							eMFrameUtils.getLocalizedString("FwResources", "GetMemberName.NotValidMemberObject", this.context));
					
					return false;
				}

				// collection owner have to have rights to the member to display associations
				whoamiOE = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(treeOE);
				
				// The dynamic group search type from the configuration is passed into the member
				// rights check, so dynamic group members are checked the same way they will later
				// be written.
				String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);      
				
				// display the error page if preCheckMemberRights fails
				if ( !RBSUtil.preCheckMemberRights(whoamiOE, memberOE, dynamicGroupSearchType))
				{
					// A member the caller may not manage produces a single error row and the
					// generic error page; none of its associations are read.
					alErrors.add(new String [] {selectedMember, 
							eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
							eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "MemberNoDisplayMember.InsufficientRights", this.context), 
									new String[]{selectedMember}),""});
					
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", this.context);
					String strBody = eMFrameUtils.getLocalizedString("FwResources", "ModifyRBSObjectDescription.Failed", this.context);
					
					eMFrameUtils.setMooErrorMessage(resultStrings, strTitle, strBody, alErrors);
					
					this.setUIPage("dev/MooGenErr.jsp");
					
					return false;
				}
				
				// check if the entry is of type dynamicGroup/dynamicGroupAux
				// and that whether that is enabled or not
				boolean dynamicGroupAuxObject = isDynamicGroupOrAuxObject(memberOE);
				// The feature flag is read from the system configuration on every call, so a
				// settings change takes effect on the next request.
				boolean dynamicGroupFlagEnabled = getDynamicGroupFlag();
				
				// Dynamic group objects are refused when the feature is off, and objects carrying
				// the dynamicGroupAux class are refused when the search type is restricted to
				// "DynamicGroupObjectsOnly".
				if (dynamicGroupAuxObject)
				{
					if (!dynamicGroupFlagEnabled)
					{
						resultStrings.put("GeneralMsg.MsgTitle",
								eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.ModifyRoles", this.context));
						resultStrings.put("GeneralMsg.MsgBody",
								eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.DynamicGroupsNotEnabled", this.context));
						return false;
					}
					
					if (FwUtils.getDynamicSearchType(this.context).equals("DynamicGroupObjectsOnly") &&
							sHasDynGroupAux.equals("true"))
					{
						resultStrings.put("GeneralMsg.MsgTitle",
								eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.ModifyRoles", this.context));
						resultStrings.put("GeneralMsg.MsgBody",
								eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.DynamicGroupsAuxClassNotEnabled", this.context));
						return false;
					}
				}
				
				rbsAssociatedObject = new RBSAssociatedObject(memberOE);
				// Only direct associations are read; associations reached through other objects do
				// not become table rows.
				rbsAssociations = rbsAssociatedObject.getDirectRoleAssociations2();
			}
			
			if (rbsAssociations != null)
			{
				String strRoleName = "";
				String strInheritable = "";	
				String strAssignRights = "";
				String strScopeName = "";
				ObjectEntry scopeOE = null;
				
				// Each association becomes one table row holding the unrooted role name, the scope
				// text, the inheritance scope string and the assign-rights flag written as "true"
				// or "false".
				for (int i = 0; i < rbsAssociations.length; i++)
				{
					strRoleName = namespace.getUnrootedName(rbsAssociations[i].getRole().getObjectEntry());
					strInheritable = rbsAssociations[i].getInheritanceScope();
					strAssignRights = String.valueOf(rbsAssociations[i].isRightsSet());
					strScopeName = "";
					scopeOE = rbsAssociations[i].getScope();
					// A scope of type Top is the tree root: on NVDS it is shown as "[root]",
					// because strScopeName was just reset to an empty string and so the inner test
					// always holds, while other namespaces keep the full name; any other scope
					// uses its unrooted name.
					if(scopeOE.getObjectType().getName().equalsIgnoreCase("Top")){
						if (bNVDS){
							if (strScopeName.equalsIgnoreCase(""))	{
								strScopeName = "[root]";
							}
						} 
						else {
							strScopeName = scopeOE.getFullName();
						}
					}
					else {
						strScopeName = namespace.getUnrootedName(scopeOE);
					}
					
					// Check each individual role for rights the collection owner needs to display it,
					// if it isn't already in the error list.
					// first check rights on secondary object
					String roleName = namespace.getUnrootedName(rbsAssociations[i].getRole().getObjectEntry());
					// get rbs role for get content
					RBSRole role = rbsAssociations[i].getRole();
					// get all tasks assigned to role
					RBSObject[] tasksArray = role.getContent();
				
					// A role that already has an error row is not checked again, so a role
					// associated under several scopes produces at most one insufficient-rights
					// row.
					if (!isNameInArrayList(alErrors, roleName))
					{
						// A non-null result is treated as a rights failure; the returned text goes
						// into the error message alongside the role name.
						String secondaryStr = RBSUtil.preCheckSecondaryRights(this.context, whoamiOE, tasksArray);
									
						if (secondaryStr != null)
						{
							err = true;
							
							alErrors.add(new String [] {roleName, 
									eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "MemberNoDisplaySecondary.InsufficientRights", this.context), 
											new String[]{secondaryStr, roleName}),""});
						}
					}
					
					// check rights on scope
					String scopeName = namespace.getUnrootedName(rbsAssociations[i].getScope());
					
					// Scopes are checked the same way as roles, and a scope shared by several
					// associations is also reported at most once.
					if (!isNameInArrayList(alErrors, scopeName))
					{	
						if ( !RBSUtil.preCheckScopeRights(whoamiOE, rbsAssociations[i].getScope()) )
						{
							err = true;
							
							alErrors.add(new String [] {scopeName, 
									eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "MemberNoDisplayScope.InsufficientRights", this.context), 
											new String[]{scopeName}),""});
						}
					}	
					
					// The row is added even when a rights check above failed; since the set is
					// already stored in the context, those rows remain there after an error
					// return.
					ModifyMemberAssociationObject associationObject = new ModifyMemberAssociationObject
						(selectedMember, strRoleName, strScopeName, strInheritable, strAssignRights);
					treeNodes.add(associationObject);
					
					iRoleCount++;	
				}
				
				// Any rights failure sends the user to the generic error page listing every
				// collected row; the member, the result strings and the table data are not set in
				// that case.
				if (err)
				{
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", this.context);
					String strBody = eMFrameUtils.getLocalizedString("FwResources", "ModifyRBSObjectDescription.Failed", this.context);
					
					eMFrameUtils.setMooErrorMessage(resultStrings, strTitle, strBody, alErrors);
					
					this.setUIPage("dev/MooGenErr.jsp");
					
					return false;
				}
			}
		}
		catch(Exception e)
		{
			// Any exception raised while loading is turned into a localized error message, and the
			// method returns false without storing the member or the associations.
			D.log(e);
			
			// create an error string out of the exception
			String strException = eMFrameUtils.getExceptionMessage(e, this.context);
			
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
			
			eMFrameUtils.setMessage("error", strTitle, strException, this.context);
			
			return false;
		}
		
		// Stored so that updateMemberAssociations can write to the same member later; it stays
		// null when no member entry was found.
		if (rbsAssociatedObject != null) { 
			this.context.setAuthAttribute("rbsAssociatedObject", rbsAssociatedObject);
		}

		// Stored again after loading, which matters when the set came from getTreeSet but the
		// context attribute was replaced in between.
		this.context.setAuthAttribute("ModifyMemberTreeNodes", treeNodes);
		this.context.setAuthAttribute("SelectedMember", selectedMember);

		resultStrings.put("RBSSelectedMember", selectedMember);
		resultStrings.put("Member.Role.Count", Integer.toString(iRoleCount));
		resultStrings.put("ModifyMemberAssignedRoles.DynamicGroupAux", sHasDynGroupAux);
		resultStrings.put("ModifyMemberAssignedRoles.TreeName", treeOE.getName());
		
		if (memberOE != null) {
			this.context.addToHistory(memberOE);
		}
		
		// loadTableData writes RBSSelectedMember and Member.Role.Count again, so the count it
		// computes, which leaves out hidden self-management roles, replaces the one set above.
		loadTableData();
		
		return true;
		
	}
 
	/**
	 * Flattens the stored table into result strings for the page: the ACL scope choices, then one
	 * numbered group of keys per row, then member-level values such as the NVDS flag and the
	 * member type. It returns false only when a role lookup fails part-way through.
	 */
	private boolean loadTableData()
	{
		TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		// The member name is taken from the page first and, when the page does not send it, from
		// the "SelectedMember" value in the context.
		String selectedMember = req.getParameter("RBSSelectedMember");
		int iRoleCount = 0;

		if (ts != null) {
			
			// Rows are read in comparator order, and the output index counts only the rows
			// actually written: with three rows where the second is a self-management role and
			// that feature is off, the keys are Member.Role.0 and Member.Role.1 and the count is
			// 2.
			Object ta[] = ts.toArray();
			String roleName = "";
			String scopeDisplayName = "";
			String scopeFullName = "";
			String inheritable = "true";
			String assignRights = "true";
			String rbsAdmin_RoleType = "iManager";
			ObjectEntry roleOE = null;
			RBSRole role = null;
			
			// Retrieve the list of available ACL scope values for the tree being managed and
			// place them into the result strings for the UI.
			Object aclScopeValueArray[] = getAclScopeValues();
			
			// The choices are published as Role.AclScopeValue0 through Role.AclScopeValueN-1; on a
			// namespace without NVDS that is baseObject and wholeSubtree with a count of 2.
			for (int j=0; j < aclScopeValueArray.length; j++) {
				resultStrings.put("Role.AclScopeValue" + j, aclScopeValueArray[j]);
			}
			
			resultStrings.put("Role.AclScopeValues.Count", String.valueOf(aclScopeValueArray.length));

			
			// Iterate through and extract all of the associated roles from the object being managed (select member).
			for (int i = 0; i < ta.length; i++)
			{
				ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)ta[i];
				roleName = associationObject.getRoleName();
				scopeDisplayName = associationObject.getScopeName();
				// Display name and full name both start as the stored scope name; only the display
				// name changes for the tree scope or a self-management role.
				scopeFullName = associationObject.getScopeName();
				inheritable = associationObject.getInheritable();
				assignRights = associationObject.getAssignRights();
				rbsAdmin_RoleType = "iManager";
				
				// A scope stored as the tree's name is shown as "[root]", while its full name
				// keeps the tree name, so the page posts back a value that
				// updateMemberAssociations maps to treeOE.
				if(scopeFullName.equalsIgnoreCase(treeOE.getName()))
				{
					scopeDisplayName = "[root]";
					if (bNVDS && scopeFullName.equalsIgnoreCase(""))	{
						scopeFullName = "[root]";
					}
				}	

                // Self-management roles are skipped when self-management is not enabled;
                // otherwise they are shown with the [Self-Management] scope.
				try 
				{
					// Each row's role is looked up again; an SPIException stops the whole load
					// with an error message, and the keys already written for earlier rows stay in
					// the result strings.
					roleOE = namespace.getObjectEntry(treeOE, roleName);
					role = new RBSRole(roleOE);
					
					// Self-management roles are left out entirely when isThisEnabled returns
					// false; otherwise they get the "[Self-Management]" display scope and the
					// "self-provisioning" role type.
					if (isSelfProvisioningEguideRole(role))
					{
						boolean thisEnabled = iManager.isThisEnabled();
						
						if ( ! thisEnabled) {
							continue;
						}
						
						scopeDisplayName = "[Self-Management]";
						rbsAdmin_RoleType = "self-provisioning";
					}
				}
				catch(SPIException e)
				{
					D.log(e);
					// create error string from exception
					String strException = eMFrameUtils.getExceptionMessage(e, this.context);
					resultStrings.put("GeneralMsg.MsgTitle",
					eMFrameUtils.getLocalizedString("FwResources", "Error", this.context));
					resultStrings.put("GeneralMsg.MsgBody", strException);
					return false;
				}
				
				// The page reads these six keys per row; the index is iRoleCount, not the row's
				// position in the set, so the numbering has no gaps.
				resultStrings.put("Member.Role." + iRoleCount + ".FullName", roleName);
				resultStrings.put("Member.Role." + iRoleCount + ".ScopeFullName", scopeFullName);
				resultStrings.put("Member.Role." + iRoleCount + ".ScopeDisplayName", scopeDisplayName);
				resultStrings.put("Member.Role." + iRoleCount + ".Inheritable", inheritable);
				resultStrings.put("Member.Role." + iRoleCount + ".AssignRights", assignRights);
				resultStrings.put("Member.Role." + iRoleCount + ".roleType", rbsAdmin_RoleType);
					
				iRoleCount++;
			}
		}
		
		if (selectedMember == null) {
			selectedMember = (String)this.context.getAuthAttribute("SelectedMember");
		}

		resultStrings.put("rbs_isNVDS", String.valueOf(bNVDS));
		resultStrings.put("RBSXMLAttributeDefined", isRBSXMLAttrDefined(treeOE));
		resultStrings.put("RBSSelectedMember",selectedMember);
		resultStrings.put("Member.Role.Count", Integer.toString(iRoleCount));
		// The type name is looked up again from the member name, and it is null when that lookup
		// fails.
		resultStrings.put("ModifyMemberAssignedRoles.Type", getObjectTypeFromString(selectedMember));
		
		return true;
	}
	 
	/**
	 * Adds roles named in NewRoleMembers, a "$"-separated list of URL-encoded names, as rows
	 * without a scope. Each name is rejected if it is the tree or "[root]", cannot be found, is
	 * not of type rbsRole2, has tasks the caller lacks rights to, or is a self-management role
	 * when that feature is off or the member is not a container. Accepted roles are still added
	 * when others fail; pending inheritance and assign-rights edits are applied afterwards, the
	 * table is reloaded, and any failure leads to setErrorMessageURL.
	 */
	private boolean addRolesToTable()
	{	
		TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		
		// Both flags come from the page and are "true" when the user edited the corresponding
		// table column before posting this step.
		String inheritanceChanged = req.getParameter("MemberInheritanceChanged");
		String assignRightsChanged = req.getParameter("MemberAssignRightsChanged");
		String selectedMember = req.getParameter("RBSSelectedMember");
		String newRoleMembers = req.getParameter("NewRoleMembers");
		String newRoleName = "";					
		ArrayList alErrors = new ArrayList();
		 ObjectEntry newRoleOE = null;
		 boolean bSelfProvisioningRole = false;
		 boolean err = false;
		 ObjectEntry whoamiOE = null;
		 
		try {
			whoamiOE = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(treeOE);
		}
		catch(SPIException e)
		{
			D.log(e);
			
			// create an error string out of the exception
			String strException = eMFrameUtils.getExceptionMessage(e, this.context);
			
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
			
			eMFrameUtils.setMessage("error", strTitle, strException, this.context);

			return false;

		}
		
		// Splitting uses spliceJavaScriptString, so empty pieces vanish: "R1$$R2" gives two names,
		// R1 and R2.
		String[] newMemberArray = spliceJavaScriptString(newRoleMembers, "$");
		
		for (int i=0; i < newMemberArray.length; i++)
		{	
			newRoleName = eMFrameUtils.urlDecode(newMemberArray[i], this.context);
			// Resolved before the tree/root test so that the not-found branch below can use the
			// result.
			newRoleOE = getObjectEntryFromString(newRoleName);
			
			// Neither the literal "[root]" nor the tree's own name may be added as a role.
			if ( newRoleName.equalsIgnoreCase("[root]") || newRoleName.equalsIgnoreCase(treeOE.getName())) {
				
				 err = true;
				 
				 D.log("Tree or Root is not a valid role member. - " + newRoleName);
	
				if (!isNameInArrayList(alErrors, newRoleName))	{
					
					alErrors.add(new String [] { newRoleName,
							eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", this.context),
							eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.TREE_NOT_VALID_MEMBER", this.context),
							""});					 
				}
			}
			else if (newRoleOE == null) {
				 err = true;
				 
				 D.log("Member name not valid. - " + newRoleName);
				 
				if (!isNameInArrayList(alErrors, newRoleName))
				{
					alErrors.add(new String [] { newRoleName, 
							eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
							eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND", this.context), 
							new String[]{newRoleName}),""});
				}				
			}
			else {
				// The type is looked up again by name; a null type name, from a failed lookup,
				// does not trigger this rejection.
				String sNewMemberType = getObjectTypeFromString(newRoleName);
				 
				 // Only objects of type rbsRole2 are accepted here as roles.
				 if ((sNewMemberType != null) && (!sNewMemberType.equalsIgnoreCase("rbsRole2"))) {
					 err = true;
	
					 D.log("Member object type is not in the list. - " + sNewMemberType);
					 
						if (!isNameInArrayList(alErrors, newRoleName))
						{
							alErrors.add(new String [] { newRoleName, 
									eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", this.context),
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_VALID_MEMBER_TYPE", this.context), 
									new String[]{newRoleName}),""});
						} 
				 }
				 else
				 {
					 // first check rights on secondary object
						
					RBSRole role =  new RBSRole(newRoleOE);
					
					// get the role content
					RBSObject[] tasksArray;
					
					// A failure to read the role's tasks stops the whole step with an error
					// message, so later names in the list are not processed.
					try {
						// get all tasks assigned to role
						tasksArray = role.getContent();
					}
					catch(SPIException e)
					{
						D.log(e);
						
						// create an error string out of the exception
						String strException = eMFrameUtils.getExceptionMessage(e, this.context);
						
						String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
						
						eMFrameUtils.setMessage("error", strTitle, strException, this.context);
	
						return false;
	
					}
					
					// The caller must hold the rights that the role's tasks need; a non-null
					// result names what is missing and becomes part of the error message.
					String secondaryStr = RBSUtil.preCheckSecondaryRights(this.context, whoamiOE, tasksArray);
								
					if (secondaryStr != null)
					{
						err = true;
						
						alErrors.add(new String [] {newRoleName, 
								eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "MemberSecondary.InsufficientRights", this.context), 
										new String[]{secondaryStr, newRoleName}),""});
					}
					else {					 
						// A self-management (self-provisioning) role is only added to the table
						// when self-management is enabled; any other role is added as a normal role.
						bSelfProvisioningRole = isSelfProvisioningEguideRole(newRoleOE);
						
						// If it is self-prov...
						if (bSelfProvisioningRole) {
							
							// Self-management roles can only be added when isThisEnabled returns
							// true; otherwise an error row is recorded and the loop moves to the
							// next name.
							boolean thisEnabled = iManager.isThisEnabled();
							
							if ( ! thisEnabled) {
								err = true;
								
								D.log("This is not enabled. Can't add Self-Management role to member." + newRoleName);
		
								alErrors.add(new String [] {newRoleName, 
										eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", this.context),
										eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.SelfmanagementNotEnabled", this.context),
										""});
								
								continue;
							}

                            // A self-provisioning role can only be assigned to a container member.
                            try
                            {
                                // The member is looked up from the posted RBSSelectedMember name;
                                // a leaf member causes the role to be refused, and the error row
                                // is keyed by the member name, so it appears once however many
                                // such roles are posted.
                                ObjectEntry selectedMemberOE = namespace.getObjectEntry(treeOE, selectedMember);
                                ObjectType objectType = selectedMemberOE.getObjectType();
                                
                                if (!objectType.isContainer())
                                {
                                    err = true;
                                    
                                    D.log("Member object type is not a container." + objectType.getName());
                                    
                                    if (!isNameInArrayList(alErrors, selectedMemberOE.getName()))
                                    {
                                        alErrors.add(new String [] { selectedMemberOE.getName(), 
                                                eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MEMBER_ROLE_ASSIGNMENT", this.context),
                                                eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.LEAF_CANNOT_BE_ASSIGNED", this.context), 
                                                new String[]{selectedMemberOE.getName()}),""});
                                    }
                                    
                                    continue;
                                }
                            }
                            catch(SPIException e)
                            {
                                // A lookup failure here is reported through setMessage, and
                                // processing of this role then continues with the add below.
                                D.log(e);
                                
                                // create an error string out of the exception
                                String strException = eMFrameUtils.getExceptionMessage(e, this.context);
                                
                                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
                                
                                eMFrameUtils.setMessage("error", strTitle, strException, this.context);
                            }
						}

						// addRoleToTree gives a self-management role the member's own name as its
						// scope and every other role an empty scope.
						addRoleToTree(ts, newRoleName, selectedMember);
						
						// History entries are only added when fewer than 10 names were posted:
						// with 9 names each role is added to history, with 10 none are.
						if (newMemberArray.length < 10) {
							addObjectToHistory(newRoleOE);
						}
						
						this.modifyMemberTableChanged = "true";
						this.totalObjects += 1;
					} //else non error
				 } //else valid role
			}
		}
		
		// Inheritance and assign-rights edits made on the page are applied after the new rows
		// exist, by matching each posted role and scope against the table.
		if (inheritanceChanged != null)
		{
			// OK...back to the table changes...
			if ( inheritanceChanged.equalsIgnoreCase("true") )
			{
				this.modifyMemberInheritanceInTable();
				this.modifyMemberTableChanged = "true";
			}
		}	 
		if (assignRightsChanged != null)
		{
			// OK...back to the table changes...
			if ( assignRightsChanged.equalsIgnoreCase("true") )
			{
				this.modifyMemberAssignRightsInTable();
				this.modifyMemberTableChanged = "true";
			}
		}

		// The flag is copied into the context so that a later updateMemberAssociations request can
		// tell that the table differs from the directory.
		this.context.setAuthAttribute("ModifyMemberTableChanged",this.modifyMemberTableChanged);
		
		if (this.modifyMemberTableChanged.equals("true")) {
			resultStrings.put("modifyMemberTableChangesNotSaved", "true");
		}

		// The table is reloaded before the error check, so the page reflects every row that was
		// accepted even when some names failed.
		loadTableData();
		
		if (err)
		{
			// setErrorMessageURL always returns false, and it also sets a link back to the
			// initializeAssociationObjects step.
			return setErrorMessageURL(totalObjects, alErrors);
		}		
	
		return true;
	}
	 

	/**
	 * Sets scopes for roles from ModifyScopeList, whose "$"-separated entries each hold
	 * "role;scope" as URL-encoded parts, with "[root]" meaning the tree. A scope must exist, be a
	 * container and pass the caller's rights check; self-management roles cannot be given a scope
	 * here. Accepted pairs get inheritance "true" and assign rights "true" through
	 * addRoleAndScopeToTree, which may fill an existing empty-scope row instead of adding one.
	 */
	private boolean addScopeToTable()
	{
		String inheritanceChanged = req.getParameter("MemberInheritanceChanged");
		String assignRightsChanged = req.getParameter("MemberAssignRightsChanged");
		String selectedMember = req.getParameter("RBSSelectedMember");
		String modifyScopeList = req.getParameter("ModifyScopeList");
		String inheritance = "true";
		String assignRights = "true";
		String newRoleName = "";
		String newScopeName = "";
		String nameScopeString = "";
		ArrayList alErrors = new ArrayList();
		ObjectEntry newRoleOE = null;
		ObjectEntry newScopeOE = null;
		boolean err = false;
		boolean validRoleObject = true;
		boolean validScopeObject = true;
		// Looked-up scope entries are cached by lower-cased name, so a scope used by several
		// entries is resolved and checked only once.
		Hashtable scopeObjectEntryTable = new Hashtable();
		// Records lower-cased scope names that failed the rights check, so later entries with the
		// same scope are rejected without repeating the check or the error row.
		Hashtable scopeInvalidTable = new Hashtable();
		ObjectEntry whoamiOE = null;
		
		try {
			whoamiOE = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(treeOE);
		}
		catch(SPIException e)
		{
			D.log(e);
			
			// create an error string out of the exception
			String strException = eMFrameUtils.getExceptionMessage(e, this.context);
			
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
			
			eMFrameUtils.setMessage("error", strTitle, strException, this.context);

			return false;
		}
		
	    // Each entry carries a role and a scope, such as "Role1;OU1"; empty entries are dropped by
	    // the splitting.
	    String[] memberScopeArray = spliceJavaScriptString(modifyScopeList, "$");
	     
	    for (int i=0; i < memberScopeArray.length; i++)
	    {
	    	nameScopeString = memberScopeArray[i];
	    	validRoleObject = true;
	    	validScopeObject = true;
			String[] nameScopeArray = spliceJavaScriptString(nameScopeString, ";");
			
			// Only the role part is decoded at first; the scope part is decoded only after the
			// role has resolved.
			newRoleName = eMFrameUtils.urlDecode(nameScopeArray[0], this.context);
			newRoleOE = getObjectEntryFromString(newRoleName);
			
			if (newRoleOE == null) {
				 validRoleObject = false;
				 err = true;
				 
				 D.log("Member name not valid. - " + newRoleName);
				 
				if (!isNameInArrayList(alErrors, newRoleName))
				{
					alErrors.add(new String [] {newRoleName, 
							eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
							eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND", this.context), 
									new String[]{newRoleName}),""});
				}
			}
			else {
				
				newScopeName = eMFrameUtils.urlDecode(nameScopeArray[1], this.context);
				
				// "[root]" is changed to the tree's name, which getObjectEntryFromString then
				// resolves to treeOE without a lookup.
				if (newScopeName.equalsIgnoreCase("[root]")) {
					newScopeName = treeOE.getName();
				}
				
				// A cache hit skips every scope check below, because only scopes that passed the
				// existence and container checks are put into the cache.
				newScopeOE = (ObjectEntry)scopeObjectEntryTable.get(newScopeName.toLowerCase());
					
				if (newScopeOE == null) {
					// Scopes that are missing or are not containers are never cached, so a
					// repeated bad scope is looked up again, but isNameInArrayList keeps it to one
					// error row.
					newScopeOE = getObjectEntryFromString(newScopeName);
						if (newScopeOE == null) {
							validScopeObject = false;
							err = true;
							
							D.log("Member scope not valid. - " + newScopeName);

							if (!isNameInArrayList(alErrors, newScopeName))
							{
                                alErrors.add(new String [] {newScopeName,
                                    eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
                                    eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.SCOPE_NOT_FOUND_IN_TREE", this.context),
                                        new String[]{newScopeName}),""});
							}
							
						 continue;
						}
					 else if (!isValidScope(newScopeOE)) {
						validScopeObject = false;
						err = true;
						
						D.log("Scope type not valid. - " + newScopeName);
						
						if (!isNameInArrayList(alErrors, newScopeName))
						{
							alErrors.add(new String [] { newScopeName, 
								eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MODIFY_MEMBER_ASSIGNED_ROLE", this.context), 
											new String[]{newScopeName}),""});
						}
						
						continue;
					 }
					 else {
						// The scope is cached before its rights check, so a later entry with the
						// same scope hits the cache and is then rejected through scopeInvalidTable
						// instead of being checked again.
						scopeObjectEntryTable.put(newScopeName.toLowerCase(), newScopeOE);
						 
						if(!RBSUtil.preCheckScopeRights(whoamiOE, newScopeOE)) {

							scopeInvalidTable.put(newScopeName.toLowerCase(), newScopeName.toLowerCase());
							
							validScopeObject = false;
							err = true;
							
							if (!isNameInArrayList(alErrors, newScopeName))
							{
								alErrors.add(new String [] {newScopeName, 
										eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
										eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ScopeCheck.InsufficientRights", this.context), 
												new String[]{newScopeName}),""});
							}
							
							continue;
						}						 
					}
				 }
				 else if (scopeInvalidTable.get(newScopeName.toLowerCase()) != null)
				 {
					// A cached scope that failed its rights check on an earlier entry is rejected
					// for this entry as well.
					validScopeObject = false;
				 }
				 
				if(validRoleObject && validScopeObject) {
					
			        try
			        {
				        // The role is looked up again here to test the self-provisioning flag
				        // stored in its parameters.
				        ObjectEntry roleOE = namespace.getObjectEntry(treeOE, newRoleName);
				        RBSRole role = new RBSRole(roleOE);
				        			        
			            // Only ordinary roles can be given a scope in this step; a self-management
			            // role produces an error row naming the role.
			            if (!isSelfProvisioningEguideRole(role)) {
							addRoleAndScopeToTree(newRoleName, newScopeName, inheritance, selectedMember, assignRights);
		                    
		                    // History is kept only when fewer than 10 entries were posted, and
		                    // only the scope is added to it.
		                    if (memberScopeArray.length < 10) {
		                    	addObjectToHistory(newScopeOE);
		                    }
		                    
		                    this.modifyMemberTableChanged = "true";
		                    this.totalObjects += 1;            	
			            }
			            else
			            {
			            	err = true;

			            	if (!isNameInArrayList(alErrors, roleOE.getName()))
							{
								alErrors.add(new String [] {roleOE.getName(), 
										eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MODIFY_MEMBER_ASSIGNED_ROLE_TITLE", this.context),
										eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.UNABLE_TO_ADD_SCOPE", this.context), 
												new String[]{roleOE.getName()}),""});
							}
			            	
			            }
			        }
		            catch(SPIException e) {
		                // A lookup failure sets the general message strings, and the loop
		                // continues with the next entry.
		                D.log(e);	
		            // create error string from exception
		            String strException = eMFrameUtils.getExceptionMessage(e, this.context);
		            resultStrings.put("GeneralMsg.MsgTitle",
		            eMFrameUtils.getLocalizedString("FwResources", "Error", this.context));
		            resultStrings.put("GeneralMsg.MsgBody", strException);
		        }
				}
			}
	    }

		// Unlike addRolesToTable, this step and the later steps call equalsIgnoreCase on the
		// inheritance flag without a null check.
		if (inheritanceChanged.equalsIgnoreCase("true"))
		{
			this.modifyMemberInheritanceInTable();
			this.modifyMemberTableChanged = "true";
		}

		if (assignRightsChanged != null)
		{
			if (assignRightsChanged.equalsIgnoreCase("true") )
			{
				this.modifyMemberAssignRightsInTable();
				this.modifyMemberTableChanged = "true";
			}
		}		

		this.context.setAuthAttribute("ModifyMemberTableChanged",this.modifyMemberTableChanged);
		
		if (this.modifyMemberTableChanged.equals("true")) { 
			resultStrings.put("modifyMemberTableChangesNotSaved", "true");
		}
		
		loadTableData();
		
		if (err)
		{
			return setErrorMessageURL(totalObjects, alErrors);
		}		
		
		return true;
	}

	/**
	 * Adds role and scope pairs posted in NewMemberAndScope: "$"-separated entries, each a
	 * ";"-separated list read two values at a time. Each pair is checked for a tree or root
	 * member, a missing role, the caller's rights to the role's tasks, the scope's existence,
	 * container type and rights, the role type and, for self-management roles, the feature setting
	 * and a container member. Pairs that pass are added through addRoleAndScopeToTree; failures
	 * are collected and shown through setErrorMessageURL after the table is reloaded.
	 */
	private boolean addRoleAndScopeToTable()
	{	
		TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		
		String inheritanceChanged = req.getParameter("MemberInheritanceChanged");
		String assignRightsChanged = req.getParameter("MemberAssignRightsChanged");
		String selectedMember = req.getParameter("RBSSelectedMember");
		String newMemberAndScope = req.getParameter("NewMemberAndScope");
		String inheritance = "true";
		String assignRights = "true";
		String roleName = "";
		String scopeName = "";
		String nameScopeString = "";
		ArrayList alErrors = new ArrayList();
        ObjectEntry roleOE = null;
        ObjectEntry scopeOE = null;
        ObjectEntry selectedMemberOE = null;
        ObjectType objectType = null;
		boolean err = false;
		boolean validRoleAndScope = true;
		ObjectEntry whoamiOE = null;
		Hashtable scopeObjectEntryTable = new Hashtable();
		
		try {
			whoamiOE = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(treeOE);
		}
		catch(SPIException e)
		{
			D.log(e);
			
			// create an error string out of the exception
			String strException = eMFrameUtils.getExceptionMessage(e, this.context);
			
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
			
			eMFrameUtils.setMessage("error", strTitle, strException, this.context);

			return false;

		}
		
	    // For example "Role1;OU1$Role2;OU2" gives two entries, each holding one role and scope
	    // pair.
	    String[] memberScopeArray = spliceJavaScriptString(newMemberAndScope, "$");
	     
	    for (int i=0; i < memberScopeArray.length; i++)
	    {
	    	nameScopeString = memberScopeArray[i];
	    	validRoleAndScope = true;
			// validRoleAndScope is reset once per "$" entry, and a failed check on any pair of the
			// entry keeps it false for the whole entry.
			String[] nameScopeArray = spliceJavaScriptString(nameScopeString, ";");

			// each pass consumes a role and scope pair
			for (int j=0; j < nameScopeArray.length; j++)
			{
			
				// The j++ inside the index makes each pass consume two values: for "Role1;OU1", j
				// is 0 for the role, becomes 1 for the scope, and the loop's own increment then
				// ends the loop at 2.
				roleName = eMFrameUtils.urlDecode(nameScopeArray[j++], this.context);
			
				scopeName = eMFrameUtils.urlDecode(nameScopeArray[j], this.context);
	
				roleOE = getObjectEntryFromString(roleName);
				
				// A member that is the tree itself or "[root]" cannot receive roles; that case is
				// handled by the else branch at the end of this block.
				if ( !selectedMember.equalsIgnoreCase("[root]") && !selectedMember.equalsIgnoreCase(treeOE.getName())) {
					// On namespaces other than NVDS "[root]" becomes the tree's name so it
					// resolves to treeOE; on NVDS the literal text is kept and looked up as given.
					if (scopeName.equalsIgnoreCase("[root]") && !bNVDS) {
						scopeName = treeOE.getName();
					}

				if (roleOE == null) {
					 validRoleAndScope = false;
					 err = true;
					 D.log("Member name not valid. - " + roleName);

					if (!isNameInArrayList(alErrors, roleName)) {
						alErrors.add(new String [] {roleName, eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND", this.context), 
										new String[]{roleName}),""});
					}
				}
				else {
					RBSRole role =  new RBSRole(roleOE);
					RBSObject[] tasksArray;
					
					try {
						// get all tasks assigned to role
						tasksArray = role.getContent();
					}
					catch(SPIException e)
					{
						D.log(e);						
						// create an error string out of the exception
						String strException = eMFrameUtils.getExceptionMessage(e, this.context);
						String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
						eMFrameUtils.setMessage("error", strTitle, strException, this.context);
						return false;
					}
					
					// A rights failure on the role's tasks ends the pair loop for this entry with
					// break, so no further pairs of the entry are read.
					String secondaryStr = RBSUtil.preCheckSecondaryRights(this.context, whoamiOE, tasksArray);
								
					if (secondaryStr != null)
					{
						 validRoleAndScope = false;
						 err = true;
						
						alErrors.add(new String [] {roleName, 
								eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
								eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "MemberSecondary.InsufficientRights", this.context), 
										new String[]{secondaryStr, roleName}),""});
						break;
					}
					
					
					// The scope cache is shared by all entries in this request and is keyed by
					// lower-cased scope name.
					scopeOE = (ObjectEntry)scopeObjectEntryTable.get(scopeName.toLowerCase());
					
					if (scopeOE == null) {
						scopeOE = getObjectEntryFromString(scopeName);
						 if (scopeOE == null) {
							 validRoleAndScope = false;
							 err = true;
							 D.log("Member scope not valid. - " + scopeName);
								if (!isNameInArrayList(alErrors, scopeName))
								{
									alErrors.add(new String [] {scopeName, 
											eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
											eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.SCOPE_NOT_FOUND_IN_TREE", this.context), 
													new String[]{scopeName}),""});
								}
								
								// continue moves on to the next pair of the same entry, and
								// validRoleAndScope stays false for the entry.
								continue;
						 } 
						 else if (!isValidScope(scopeOE)) {
							validRoleAndScope = false;
							err = true;
							D.log("Scope name not valid. - " + scopeName);
	
							if (!isNameInArrayList(alErrors, scopeName))
							{
								alErrors.add(new String [] {scopeName, 
									eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MODIFY_MEMBER_ASSIGNED_ROLE", this.context), 
											new String[]{scopeName}),""});
							}
							
							continue;
						 }
						 else {						 
							// Unlike addScopeToTable, a scope that fails the rights check is
							// removed from the cache again, so each later use repeats the check
							// while isNameInArrayList keeps it to one error row.
							scopeObjectEntryTable.put(scopeName.toLowerCase(), scopeOE);
	
							if(!RBSUtil.preCheckScopeRights(whoamiOE, scopeOE)) {
								scopeObjectEntryTable.remove(scopeName.toLowerCase());
								validRoleAndScope = false;
								err = true;
								
								if (!isNameInArrayList(alErrors, scopeName))
								{
									alErrors.add(new String [] {scopeName, 
											eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
											eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ScopeCheck.InsufficientRights", this.context), 
													new String[]{scopeName}),""});
								}
								
								continue;
							}
						 }
					}
					
					// The role type is only checked once the scope has passed, so a pair with both
					// a bad scope and a bad role reports only the scope.
					String strRoleType = roleOE.getObjectType().getName();

				 if ((strRoleType != null) && (!strRoleType.equalsIgnoreCase("rbsRole2"))) {
					 validRoleAndScope = false;
					 err = true;
					 D.log("Member object type is not in the list. - " + strRoleType);
					 
						if (!isNameInArrayList(alErrors, roleName))
						{
							alErrors.add(new String [] {roleName, 
									eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", this.context),
									eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_VALID_MEMBER_TYPE", this.context), 
											new String[]{roleName}),""});
						} 
				 }
				 else {
				     boolean bSelfProvisioningRole = isSelfProvisioningEguideRole(roleOE);
				     
				     if (bSelfProvisioningRole) {
				    	            
					    // Self-management roles are refused when isThisEnabled returns false, and
					    // the entry is then marked invalid.
					    boolean thisEnabled = iManager.isThisEnabled();
					    
					    if ( ! thisEnabled) {
								validRoleAndScope = false;
								err = true;
								
								D.log("This is not enabled. Can't add Self-Management role to member." + roleName);

								alErrors.add(new String [] {roleName, 
										eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", this.context),
										eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.SelfmanagementNotEnabled", this.context),
										""});
								
							}
					    else {

                            // A self-provisioning role can only be assigned to a container member.
                            try
                            {
                                // The member must be a container to receive a self-management
                                // role; a leaf member is reported once under its own name.
                                selectedMemberOE = namespace.getObjectEntry(treeOE, selectedMember);
                                objectType = selectedMemberOE.getObjectType();
                                
                                if (!objectType.isContainer())
                                {
                                    validRoleAndScope = false;
                                    err = true;
                                    
                                    D.log("Member object type is not a container." + objectType.getName());
                                    
                                    if (!isNameInArrayList(alErrors, selectedMemberOE.getName()))
                                    {
                                        alErrors.add(new String [] { selectedMemberOE.getName(), 
                                                eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MEMBER_ROLE_ASSIGNMENT", this.context),
                                                eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.LEAF_CANNOT_BE_ASSIGNED", this.context), 
                                                new String[]{selectedMemberOE.getName()}),""});
                                    }
                                    
                                }
                                else {
                                	// add the role without its scope and report the scope as unusable
									addRoleToTree(ts, roleName, selectedMember);
						            // For a container member the self-management role is added
						            // without the posted scope, counted and added to history; the
						            // entry is then marked invalid so the posted scope is not
						            // applied, and an error row explains that the scope cannot be
						            // used.
						            addObjectToHistory(roleOE);						            
				                    
				                    this.modifyMemberTableChanged = "true";
				                    this.totalObjects += 1;
				                    
                                	validRoleAndScope = false;
									err = true;
									
									if (!isNameInArrayList(alErrors, selectedMemberOE.getName()))
									{
										alErrors.add(new String [] {selectedMemberOE.getName(), 
												eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MEMBER_ROLE_ASSIGNMENT", this.context),
												eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.UNABLE_TO_USE_SCOPE", this.context), 
														new String[]{roleName}),""});
									}
                                }
                            }
                            catch(SPIException e)
                            {
                                // A lookup failure is reported through setMessage, and the pair
                                // loop continues.
                                D.log(e);
                                
                                // create an error string out of the exception
                                String strException = eMFrameUtils.getExceptionMessage(e, this.context);
                                String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
                                eMFrameUtils.setMessage("error", strTitle, strException, this.context);
                            }
				    	}
				    }
				 }
				}
				}
				else {
					 // Every pair posted for a tree or root member lands here and adds one error
					 // row under the member name.
					 validRoleAndScope = false;
					 err = true;
					 
					 D.log("Tree or Root is not a valid role member. - " + selectedMember);
					 
					if (!isNameInArrayList(alErrors, selectedMember))	{
						alErrors.add(new String [] { selectedMember,
								eMFrameUtils.getLocalizedString("FwResources", "ModifyRoleAssociations.ModifyRole", this.context),
								eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.TREE_NOT_VALID_MEMBER", this.context),
								""});
					}
				}
			}
			
			// The add after the pair loop uses the roleName and scopeName left by the last pair
			// read, together with the entry-wide validity flag.
			if (validRoleAndScope) {
				// On NVDS new pairs get the "wholeSubtree" inheritance value; since inheritance is
				// declared once for the whole method, later entries keep that value too.
				if (bNVDS) {
					inheritance = "wholeSubtree";
				}
				
				// If the member already has an empty-scope row for this role,
				// addRoleAndScopeToTree fills in that row's scope instead of adding a new row.
				addRoleAndScopeToTree(roleName, scopeName, inheritance, selectedMember, assignRights);
                this.modifyMemberTableChanged = "true";
				// Role and scope go into history only when fewer than 10 entries were posted.
				if (memberScopeArray.length < 10) {
					addObjectToHistory(roleOE);
					addObjectToHistory(scopeOE);
				}
			}            
	    }
	
		if (inheritanceChanged.equalsIgnoreCase("true"))
		{
			this.modifyMemberInheritanceInTable();
			this.modifyMemberTableChanged = "true";
		}

		if (assignRightsChanged != null)
		{
			if (assignRightsChanged.equalsIgnoreCase("true") )
			{
				this.modifyMemberAssignRightsInTable();
				this.modifyMemberTableChanged = "true";
			}
		}

		this.context.setAuthAttribute("ModifyMemberTableChanged",this.modifyMemberTableChanged);
		
		if (this.modifyMemberTableChanged.equals("true")) { 
			resultStrings.put("modifyMemberTableChangesNotSaved", "true");
		}
		loadTableData();
		
		if (err)
		{
			return setErrorMessageURL(totalObjects, alErrors);
		}

		return true;

	}
	
    /**
     * Removes the rows named in DeleteMemberFromRoleList, a "$"-separated list of "role;scope"
     * items. Pending inheritance and assign-rights edits are applied before the deletions, so an
     * edit to a row that is then deleted has no lasting effect. Every posted item marks the table
     * as changed, even one that matched no row.
     */
    private boolean deleteMembersFromTable()
    {
         
        TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");

        String strDeleteList = req.getParameter("DeleteMemberFromRoleList");
        String inheritanceChanged = req.getParameter("MemberInheritanceChanged");
        String assignRightsChanged = req.getParameter("MemberAssignRightsChanged");
        String strRoleScopePair = "";
        String roleName = "";
        String scopeName = "";
 		
        // For example "Role1;OU1$Role2" gives two items; the second has no scope part and
        // therefore targets the row whose scope is empty.
        String[] strDeleteItems = spliceJavaScriptString(strDeleteList, "$");
    
		if (inheritanceChanged.equalsIgnoreCase("true"))
		{
			this.modifyMemberInheritanceInTable();
			this.modifyMemberTableChanged = "true";
		}	

		if (assignRightsChanged != null)
		{
			if (assignRightsChanged.equalsIgnoreCase("true") )
			{
				this.modifyMemberAssignRightsInTable();
				this.modifyMemberTableChanged = "true";
			}
		}	
		
		for (int i = 0; i < strDeleteItems.length; i++)
        {
			// Each whole item is URL-decoded before it is split on ";", whereas the other lists
			// split first and decode each part.
			strRoleScopePair = eMFrameUtils.urlDecode(strDeleteItems[i], this.context);
            
			String[] roleScopeArray = spliceJavaScriptString(strRoleScopePair, ";");
			
			roleName = roleScopeArray[0];
			
			// An entry with no scope part uses the empty scope; a role added without a scope is
			// posted this way.
			scopeName = "";
			if (roleScopeArray.length > 1)
			{
				scopeName = roleScopeArray[1];
			}
            // Only the first row matching role and scope, ignoring case, is removed.
            removeRoleAndScopeFromTree(ts, roleName, scopeName);
            this.modifyMemberTableChanged = "true";
        }

		this.context.setAuthAttribute("ModifyMemberTableChanged",this.modifyMemberTableChanged);
		
		if (this.modifyMemberTableChanged.equals("true")) {
			resultStrings.put("modifyMemberTableChangesNotSaved", "true");
		}
		loadTableData();
		
		return true;
    }
    
	/**
	 * Writes the table back to the directory when it has changed in this request or in an earlier
	 * one. Each row becomes an RBSAssociation for the stored member, and the whole array is handed
	 * to setDirectRoleAssociations2 followed by update(), which is skipped during a refresh.
	 * Success, failure and the no-change case each set a general message, and every path clears
	 * the stored table.
	 */
	private boolean updateMemberAssociations()
	{	
		String inheritanceChanged = req.getParameter("MemberInheritanceChanged");
		String assignRightsChanged = req.getParameter("MemberAssignRightsChanged");

		// Holds "true" when an earlier add, delete or modify step changed the table; it is null
		// when no such step has run in this session.
		String formChanged = (String)this.context.getAuthAttribute("ModifyMemberTableChanged");
            
		if (inheritanceChanged.equalsIgnoreCase("true"))
		{
			this.modifyMemberInheritanceInTable();
			formChanged = "true";
		}

		if (assignRightsChanged != null)
		{
			if (assignRightsChanged.equalsIgnoreCase("true") )
			{
				this.modifyMemberAssignRightsInTable();
				formChanged = "true";
			}
		}		

		if (formChanged != null) {
			if (formChanged.equalsIgnoreCase("true"))
			{
		        // The associated object stored by initializeAssociationObjects is the one that
		        // receives the new associations, so a load step must have run first.
		        RBSAssociatedObject rbsAssociatedObject = 
		            (RBSAssociatedObject)this.context.getAuthAttribute("rbsAssociatedObject");
		
		        TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		
		        //our array size is highly dependent on the number of rows in the ts (treeset)
		        RBSAssociation[] rbsroles = new RBSAssociation[ts.size()];
		        // Each row fills the rbsroles slot with the same index; if any row fails, the
		        // method returns before anything is written, so a partly filled array never
		        // reaches the directory.
		        Object ta[] = ts.toArray();
		        String strRoleName = "";
		        String strScopeName = "";
		        ObjectEntry scopeOE = null;
		        RBSRole role = null;
		        String strInheritable = "";
		        String strAssignRights = "";
		        ObjectEntry memberOE = null;
                boolean assignRights = true;
		        
                // Both the field and the stored flag are set back to "false" before the rows are
                // written.
                modifyMemberTableChanged = "false";
                this.context.setAuthAttribute("ModifyMemberTableChanged","false");
		        
		        for (int i = 0; i < ta.length; i++)
		        {
		            ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)ta[i];
		            strRoleName = associationObject.getRoleName();
		            strScopeName = associationObject.getScopeName();
		            strInheritable = associationObject.getInheritable();
		            strAssignRights = associationObject.getAssignRights();
		            scopeOE = null;	
		            try 
		            {
		                // A scope equal to the tree's name, which is how loadTableData sends back
		                // "[root]", maps straight to treeOE; other names are looked up relative to
		                // the tree.
		                if (treeOE.getName().equalsIgnoreCase(strScopeName)) {
		                    scopeOE = treeOE;	
		                }
		                else {
		                    scopeOE = namespace.getObjectEntry(treeOE, strScopeName);
		                }
		                role = new RBSRole(namespace.getObjectEntry(treeOE, strRoleName));
		                memberOE = rbsAssociatedObject.getObjectEntry();         
		                // Boolean.valueOf turns "true" in any case into true and any other text,
		                // including null, into false.
		                assignRights = Boolean.valueOf(strAssignRights).booleanValue();
		
		                rbsroles[i] = new RBSAssociation(memberOE, role, scopeOE, -1L, strInheritable, assignRights );	
		            
		            }
		            catch(SPIException e)
		            {
		                D.log(e);
		                // create error string from exception
		                String strException = eMFrameUtils.getExceptionMessage(e, this.context);
		                resultStrings.put("GeneralMsg.MsgTitle",
		                eMFrameUtils.getLocalizedString("FwResources", "Error", this.context));
		                resultStrings.put("GeneralMsg.MsgBody", strException);
		                // remove the tree set nodes from the context
		                clearTreeSet();
		                return false;
		            }
		        }
		        try
		        {
                    String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
		            // The whole list replaces the member's direct associations in one call, with
		            // the configured dynamic group search type passed along.
		            rbsAssociatedObject.setDirectRoleAssociations2(rbsroles, dynamicGroupSearchType);
                    
                   // The isRefreshing attribute is set only by the "refresh" step in execute, so
                   // apply and updateMemberAssociations both call update().
                   if( this.context.getRequest().getAttribute("isRefreshing") == null)
                    {
                        rbsAssociatedObject.update();
                    }
                    
                    resultStrings.put("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.MODIFY_MEMBER_TITLE", this.context));
                    resultStrings.put("GeneralMsg.MsgBody",
                    eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.MODIFY_MEMBER_SUCCESS", this.context));
		        } catch (Exception e) {
		            // Any exception from writing sets an error message and clears the table; the
		            // next load then reads the associations from the directory again.
		            D.log(e);
		            // create error string from exception
		            String strException = eMFrameUtils.getExceptionMessage(e, this.context);
		            resultStrings.put("GeneralMsg.MsgTitle",
		            eMFrameUtils.getLocalizedString("FwResources", "Error", this.context));
		            resultStrings.put("GeneralMsg.MsgBody", strException);
		            // remove the tree set nodes from the context
		            clearTreeSet();
		            return false;
		        }
			}
			else {
				// A stored flag other than "true" means nothing changed, so only a no-changes
				// message is shown.
				resultStrings.put("GeneralMsg.MsgTitle",
				eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.Title", this.context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.NO_MEMBER_ASSOCIATION_CHANGES" , this.context));
			}
		} 
        else {
            resultStrings.put("GeneralMsg.MsgTitle",
            eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.Title", this.context));
            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.NO_MEMBER_ASSOCIATION_CHANGES" , this.context));
        }
        
        // Tells the message page to offer its default link after the save result.
        resultStrings.put("GeneralMsg.Url.default", "true");
		// Clearing the table here is what lets the apply and refresh steps reload the member from
		// scratch.
		clearTreeSet();
        
        return true;
	}
 
	// The next 2 methods change attributes on entries that already exist in the tree set
	private void modifyMemberAssignRightsInTable()
	{
         
		// Applies MemberAssignRightsList, whose "$"-separated entries each hold "role;scope;value"
		// as URL-encoded parts, such as "Role1;OU1;false"; each entry updates the matching row,
		// and entries with no matching row are ignored.
		TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		
		String MemberAssignRightsList = req.getParameter("MemberAssignRightsList");
		String roleName = ""; 
		String scopeName = "";
		String assignRights = "";
     
		String[] memberAssignRightsArray = spliceJavaScriptString(MemberAssignRightsList, "$");
     
		for (int i=0; i < memberAssignRightsArray.length; i++)
		{
			String[] nameScopeAssignRightsArray = spliceJavaScriptString(memberAssignRightsArray[i], ";");
			
			roleName = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[0], this.context);
			scopeName = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[1], this.context);
			assignRights = eMFrameUtils.urlDecode(nameScopeAssignRightsArray[2], this.context);
            
			// updateScopeAssignRights changes only the first row whose role and scope match,
			// ignoring case.
			updateScopeAssignRights(ts, roleName, scopeName, assignRights);
		}
       
		return;
	}
 
	/**
	 * Applies MemberInheritanceList in the same way as the assign-rights list, with entries of the
	 * form "role;scope;inheritance", such as "Role1;OU1;wholeSubtree".
	 */
	private void modifyMemberInheritanceInTable()
	{	 
		TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		
		String MemberInheritanceList = req.getParameter("MemberInheritanceList");
		String roleName = ""; 
		String scopeName = "";
		String inheritance = "";
              
		// Each entry must have at least three parts, because the loop reads indexes 0, 1 and 2.
		String[] memberInheritanceArray = spliceJavaScriptString(MemberInheritanceList, "$");
     
		for (int i=0; i < memberInheritanceArray.length; i++)
		{
			String[] nameScopeInheritanceArray = spliceJavaScriptString(memberInheritanceArray[i], ";");
			
			roleName = eMFrameUtils.urlDecode(nameScopeInheritanceArray[0], this.context);
			scopeName = eMFrameUtils.urlDecode(nameScopeInheritanceArray[1], this.context);
			inheritance = eMFrameUtils.urlDecode(nameScopeInheritanceArray[2], this.context);
		
			updateScopeInheritance(ts, roleName, scopeName, inheritance);
		}
		 
		return;
	}
 
	/**
	 * Changes the scope of one existing row, using only the first entry of ModifyScopeList in the
	 * form "role;oldScope;newScope". The new scope must exist and pass the caller's rights check;
	 * replaceExistingScopeObject then renames the old-scope row unless the role already has a row
	 * with the new scope. Pending inheritance and assign-rights edits are applied afterwards, and
	 * a rights failure shows the generic error page.
	 */
	private boolean modifyMemberScopeInTable()
	{	 
		TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		
		String inheritanceChanged = req.getParameter("MemberInheritanceChanged");
		String assignRightsChanged = req.getParameter("MemberAssignRightsChanged");

		String modifyScopeList = req.getParameter("ModifyScopeList");
		String newRoleName = "";
		String newScopeName = "";
		String oldScopeName = "";
		ArrayList alErrors = new ArrayList();
		ObjectEntry newScopeOE = null;
		boolean roleScopeChanged = false;
		boolean err = false;
		
		String[] memberScopeArray = spliceJavaScriptString(modifyScopeList, "$");
		     
		// An empty or missing list skips the scope change, but the inheritance and assign-rights
		// edits below still run.
		if ((memberScopeArray != null) && (memberScopeArray.length > 0))
		{
			// Entries after the first are not read.
			String nameScopeString = memberScopeArray[0];
			String[] nameScopeArray = spliceJavaScriptString(nameScopeString, ";");
			
			newRoleName = eMFrameUtils.urlDecode(nameScopeArray[0], this.context);
			oldScopeName = eMFrameUtils.urlDecode(nameScopeArray[1], this.context);
			newScopeName = eMFrameUtils.urlDecode(nameScopeArray[2], this.context);
			
			// "[root]" is stored as the tree's name, matching the form loadTableData and
			// updateMemberAssociations expect.
			if (newScopeName.equalsIgnoreCase("[root]")) {
				newScopeName = treeOE.getName();
			}

			newScopeOE = getObjectEntryFromString(newScopeName);
			
			if (newScopeOE == null) {
				if (!isNameInArrayList(alErrors, newScopeName))
				{
					alErrors.add(new String [] {newScopeName, 
					eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.OBJECT_NOT_FOUND_TITLE", this.context),
					eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.SCOPE_NOT_FOUND_IN_TREE", this.context),
					""});
				}
				
	            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", this.context);
	            // This message is taken from the BaseResources bundle and formatted with
	            // totalObjects, unlike the rights-failure message below.
	            String strBody = eMFrameUtils.getLocalizedString("BaseResources", "ModifyRBSObjectDescription.Failure", this.context);
	            
	            eMFrameUtils.setMooErrorMessage(resultStrings, strTitle, 
                        eMFrameUtils.formatMessage(strBody, new String[]{Integer.toString(totalObjects)}), alErrors);
	            
	            this.setUIPage("dev/MooGenErr.jsp");
	            
	            return false;
			}
			
			ObjectEntry whoamiOE = null;
			
			try {
				whoamiOE = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(treeOE);
			}
			catch(SPIException e)
			{
				D.log(e);
				
				// create an error string out of the exception
				String strException = eMFrameUtils.getExceptionMessage(e, this.context);
				
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
				
				eMFrameUtils.setMessage("error", strTitle, strException, this.context);
	
				return false;
	
			}

			// The error list only holds the not-found row, and that path has already returned, so
			// the rights check runs for every scope that resolved.
			if (!isNameInArrayList(alErrors, newScopeName)) {
				if (!RBSUtil.preCheckScopeRights(whoamiOE, newScopeOE)) {
					err = true;
	
					alErrors.add(new String [] {newScopeName, 
							eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", this.context),
							eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "ScopeCheck.InsufficientRights", this.context), 
									new String[]{newScopeName}),""});
				}
			}

			if (!err) {
				// A false result means the role already had a row with the new scope, and in that
				// case the table is not marked as changed.
				roleScopeChanged = replaceExistingScopeObject(ts, newRoleName, newScopeName, oldScopeName);
			}
			
			if (roleScopeChanged) { 
				this.modifyMemberTableChanged = "true";
			}
		}

		if (inheritanceChanged.equalsIgnoreCase("true"))
		{
			this.modifyMemberInheritanceInTable();
			this.modifyMemberTableChanged = "true";
		}

		if (assignRightsChanged != null)
		{
			if (assignRightsChanged.equalsIgnoreCase("true") )
			{
				this.modifyMemberAssignRightsInTable();
				this.modifyMemberTableChanged = "true";
			}
		}

		this.context.setAuthAttribute("ModifyMemberTableChanged",this.modifyMemberTableChanged);
		
		if (this.modifyMemberTableChanged.equals("true")) {
			resultStrings.put("modifyMemberTableChangesNotSaved", "true");
		}
		
		loadTableData();
		
		if(err)
		{
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", this.context);
            String strBody = eMFrameUtils.getLocalizedString("FwResources", "ModifyRBSObjectDescription.Failed", this.context);
            
            eMFrameUtils.setMooErrorMessage(resultStrings, strTitle, strBody, alErrors);
            
            this.setUIPage("dev/MooGenErr.jsp");
            
            return false;
		}
		
		return true;		
	}
 
	/**
	 * Sets the inheritance value on the first row whose role and scope match ignoring case; it
	 * returns true whether or not a row matched.
	 */
	private boolean updateScopeInheritance(TreeSet ts, String roleName, String scopeName, String inheritance)
	{
		Iterator i = ts.iterator();
		
		while (i.hasNext()) {
			ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)i.next();
			if ( associationObject.getRoleName().equalsIgnoreCase(roleName) &&
	             associationObject.getScopeName().equalsIgnoreCase(scopeName) ) { 
				// The row stored in the set is changed in place, so the change is visible through
				// the context attribute without storing the set again.
				associationObject.setInheritable(inheritance);    
				break;
			}
		}
		
		return true;
	}
    
    /**
     * Same matching as updateScopeInheritance, applied to the assign-rights value; it returns true
     * whether or not a row matched.
     */
    private boolean updateScopeAssignRights(TreeSet ts, String roleName, String scopeName, String assignRights)
    {
        Iterator i = ts.iterator();
        
        while (i.hasNext()) {
            ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)i.next();
            if ( associationObject.getRoleName().equalsIgnoreCase(roleName) &&
                 associationObject.getScopeName().equalsIgnoreCase(scopeName) ) { 
                associationObject.setAssignRights(assignRights);    
                break;
            }
        }
        
        return true;
    }

	/**
	 * Adds a row for the role with inheritable and assign rights both "true"; its scope is the
	 * member's own name for a self-management role and empty for any other role, so a later scope
	 * step can fill it in.
	 */
	private boolean addRoleToTree(TreeSet ts, String roleName, String selectedMember)
	{
		String scopeName = "";
		String inheritable = "true";
		String assignRights = "true";
		boolean inTree = false;
		
		// This overload looks the role up by name and treats any lookup failure as not
		// self-provisioning.
		if (isSelfProvisioningEguideRole(roleName))
		{
			scopeName = selectedMember;
		}

                
		ModifyMemberAssociationObject associationObject = 
                new ModifyMemberAssociationObject(selectedMember, roleName, scopeName, inheritable, assignRights); 

        // The duplicate test uses the set's comparator, so a row equal to an existing one under
        // that comparator is not added twice.
        if (ts != null) {
            inTree = ts.contains(associationObject);
        }
        
        if (!inTree) {
            ts.add(associationObject);
        }
       
		return true;
	}
	
    /**
     * Adds a role and scope row unless an equal row exists, returning false in that case. If the
     * role already has an empty-scope row and the namespace is not NVDS, that row's scope is
     * filled in instead, and it keeps its own inheritable and assign-rights values rather than the
     * ones passed here.
     */
    private boolean addRoleAndScopeToTree(String roleName, String newScopeName, String inheritable, String selectedMember, String assignRights)
    {
		ModifyMemberAssociationObject associationObject = 
                new ModifyMemberAssociationObject(selectedMember, roleName, newScopeName, inheritable, assignRights);

    	// The set is read from the context rather than passed in, so this method depends on a set
    	// having been stored by an earlier step.
    	TreeSet ts = (TreeSet)this.context.getAuthAttribute("ModifyMemberTreeNodes");
		boolean inTree = ts.contains(associationObject); 
		boolean nullScope;
		
		if (!inTree) {
			String oldScopeName = "";
			// isScopeNull returns false on NVDS, so there an empty-scope row is never reused and a
			// new row is always added.
			nullScope = isScopeNull(ts, roleName);
			if (nullScope) {
				replaceExistingScopeObject(ts, roleName, newScopeName, oldScopeName);
			}
			else {
				ts.add(associationObject);
			}

			return true;
		}
		
		return false;
    }

	/**
	 * Gives the first row with the role and old scope the new scope, unless the role already has a
	 * row with the new scope. It returns true whenever no role/new-scope row exists, whether or
	 * not a row with the old scope was found.
	 */
	private boolean replaceExistingScopeObject(TreeSet ts, String roleName, String newScopeName, String oldScopeName)
	{		  
		boolean bRoleScopeAssociation;
        Object ta[] = ts.toArray(); 

		// Checking first prevents two rows for the same role and scope: with rows (Role1, OU1) and
		// (Role1, ""), moving the empty-scope row to OU1 is refused and false is returned.
		bRoleScopeAssociation = doesRoleScopeAssociationExist(ta, roleName, newScopeName);
        if (!bRoleScopeAssociation) {	
			for (int i = 0; i < ta.length; i++) {
				ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)ta[i];
				if (associationObject.getRoleName().equalsIgnoreCase(roleName) &&
			           associationObject.getScopeName().equalsIgnoreCase(oldScopeName) ) {
					associationObject.setScopeName(newScopeName);
					break;
				}
			}
		
			return true; 
		}
		
		return false;
	}
 
	/**
	 * Case-insensitive search of an array copy of the table for a row with both the given role and
	 * the given scope.
	 */
	private boolean doesRoleScopeAssociationExist(Object[] ta, String roleName, String newScopeName)
	{
		for (int i = 0; i < ta.length; i++) {
			ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)ta[i];
			if ( associationObject.getRoleName().equalsIgnoreCase(roleName) &&
					associationObject.getScopeName().equalsIgnoreCase(newScopeName) ) {
			       	return true;
			}
		}
		
		return false;
	}
	
    
    private boolean isScopeNull(TreeSet ts, String roleName)
    {
    	// An empty scope marks a row added by addRoleToTree that has not yet been given a scope.
    	String emptyScope = "";
        Object ta[] = ts.toArray(); 
     
        for (int i = 0; i < ta.length; i++) {
            ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)ta[i];
            if ( associationObject.getRoleName().equalsIgnoreCase(roleName) &&
                associationObject.getScopeName().equalsIgnoreCase(emptyScope) ) {
				// On NVDS an empty scope cannot be assumed to be [Top], so it is not
				// treated as a null scope there.
				//
				// If bNVDS is false then the function returns true.
				// If bNVDS is true then it returns false.
                if (bNVDS)
                {
                	return false;
                }

                return true;    
            }
        }
        
        return false;
    }
	
	/**
	 * Removes the first row matching role and scope ignoring case; it returns true even when
	 * nothing matched.
	 */
	private boolean removeRoleAndScopeFromTree(TreeSet ts, String roleName, String scopeName)
	{  
		Object ta[] = ts.toArray(); 
		
		for (int i = 0; i < ta.length; i++) {
				ModifyMemberAssociationObject associationObject = (ModifyMemberAssociationObject)ta[i];
				if ( associationObject.getRoleName().equalsIgnoreCase(roleName) &&
	                  associationObject.getScopeName().equalsIgnoreCase(scopeName) ) {
						// The row is taken from an array copy, so removing it from the set does
						// not disturb the loop; the break ends the search after the first match
						// anyway.
						ts.remove(associationObject);
						break;
				}
		}
	
		return true;
	}
 
	/**
	 * Accepts only container objects as scopes; a rejection also writes the general message
	 * strings as a side effect, in addition to the error row that the caller adds.
	 */
	private boolean isValidScope(ObjectEntry objectEntry)
	{
		ObjectType objectType = objectEntry.getObjectType();
		
		if (!objectType.isContainer()) {
			resultStrings.put("GeneralMsg.MsgTitle",
					eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MODIFY_MEMBER_ASSIGNED_ROLE_TITLE", this.context));
			resultStrings.put("GeneralMsg.MsgBody",
					eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.MODIFY_MEMBER_ASSIGNED_ROLE", this.context));
            return false;
		}
		
		return true;
	}
	
    /*
     * Checks the object type against the configured role member object types;
     * rbsScope objects are never valid members.
     */
    private boolean isValidMemberType(ObjectEntry objectEntry) throws NamespaceException, SPIException
    {
        // A null type list from the configuration rejects every member.
        String roleMemberObjectTypes = RBSUtil.getRoleMemberObjectTypes(this.context,
                this.namespace, false);
        
        if (roleMemberObjectTypes == null) {
            return false;
        }

        // On an empty token list the loop does not run and validType stays true, so the type is
        // accepted.
        String validMemberTypes[] = RBSUtil.tokenizeObjectTypes(roleMemberObjectTypes);
        ObjectType objecttype = objectEntry.getObjectType();
        boolean validType = true;
        
        for (int i=0; i < validMemberTypes.length; i++) {
			// The rbsScope test runs inside the loop, so it is applied before the first configured
			// type is compared.
			if (objecttype.getName().equals("rbsScope")) {
				return false;
			}

			if (DirUtils.isOfType(objecttype, validMemberTypes[i], true)) {
            	validType = true;
            	break;
            }
            validType = false;
        }
        
        // A member whose type is not listed is still accepted when dynamic groups are enabled and
        // the object carries the dynamicGroupAux class.
        if ( !validType && getDynamicGroupFlag() && hasDynamicGroupAux(objectEntry).equals("true"))
        {
        	validType = true;
        }
        
        return validType;
    }
	
	/**
	 * Returns "true" or "false" as text for the page, telling whether the tree's schema defines
	 * the rbsXMLInfo attribute; a schema read failure sets an error message and returns "false".
	 */
	private String isRBSXMLAttrDefined(ObjectEntry treeOE)
	{
		SchemaDefinition schemaDef = null;
		boolean rbsXmlAttrDefined = true;
		String xmlAttrDefined = "false";
		
		try
		{
			schemaDef = namespace.getSchemaDefinition(treeOE);
			rbsXmlAttrDefined = 
				schemaDef.isAttributeDefined("rbsXMLInfo");
			
			if ( rbsXmlAttrDefined ) {
				xmlAttrDefined = "true";
			}
		}
		catch(SPIException e)
		{
            D.log(e);
            // create an error string out of the exception
            String strException = eMFrameUtils.getExceptionMessage(e, this.context);
            
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
            
            eMFrameUtils.setMessage("error", strTitle, strException, this.context);
		}
		
		return xmlAttrDefined;
	}
	
	private boolean isSelfProvisioningEguideRole(String roleName)
	{
		try
		{
			ObjectEntry roleOE = namespace.getObjectEntry(treeOE, roleName);
			RBSRole role = new RBSRole(roleOE);
			return isSelfProvisioningEguideRole(role);
		}
		catch(SPIException e)
		{	
		}
		
		return false;
	}
	
	/**
	 * Wraps the entry in an RBSRole and delegates to the RBSRole overload.
	 */
	private boolean isSelfProvisioningEguideRole(ObjectEntry objectEntry)
	{
		RBSRole role = new RBSRole(objectEntry);
		return isSelfProvisioningEguideRole(role);
	}
	
	/**
	 * A role counts as self-provisioning only when its parameters string holds a self-provisioning
	 * value equal to "true" ignoring case; a null parameters string, a missing key or an
	 * SPIException all give false.
	 */
	private boolean isSelfProvisioningEguideRole(RBSRole role)
	{
		try
		{
			String paramStr = role.getParameters();
			
			if (paramStr == null) {
				return false;
			}
			
			// The parameters string is parsed with ";" as separator, and only the value under the
			// "self-provisioning" key is used.
			String paramString = getSelfProvisioningFromParameters(paramStr);
			
			if (paramString == null) {
				return false;
			}
		    
			if (paramString.equalsIgnoreCase("true")) {
				return true;
			}    
	    }
		catch(SPIException e)
		{
	    }
		
		return false;
	}
	
	/**
	 * Compares the name, ignoring case, with the first element of each String[] error row; the
	 * callers use it to keep one error row per name.
	 */
	private boolean isNameInArrayList(ArrayList alErrors, String memberScopeName)
	{
		Object errorArray[] = alErrors.toArray();
		
		String arrayItem[] = null;
		
		for (int i=0; i < errorArray.length; i++)
		{
			arrayItem = (String[])errorArray[i];
			
			if (memberScopeName.equalsIgnoreCase(arrayItem[0])) {
				return true;		
			}
		}

		return false;
	}

	 /**
	  * Reads the "Object Class" values of the entry and returns true when one of them is exactly
	  * "dynamicGroup" or "dynamicGroupAux"; the match is case-sensitive, and a read failure sets
	  * an error message and returns false.
	  */
	 private boolean isDynamicGroupOrAuxObject(ObjectEntry objectEntry)
	{
		 AdminNamespace namespace = this.treeOE.getAdminNamespace();
		 boolean bDynamicGroup = false;
		 
			try
			{
				// A null attribute or a null value enumeration is treated as not a dynamic group.
				ObjectAttribute oa = namespace.getAttribute(objectEntry, "Object Class");
				
				if(oa != null)
				{
					Enumeration myenum = oa.getValueComponents();
			
					if(myenum != null)
					{
						while(myenum.hasMoreElements())
						{
							String value = myenum.nextElement().toString();
							
							if (value.equals("dynamicGroup") || value.equals("dynamicGroupAux"))
							{
								bDynamicGroup = true;
								break;
							}						
						}
					}
				}
	        }
			catch(SPIException e)
			{
	            D.log(e);
	            // create an error string out of the exception
	            String strException = eMFrameUtils.getExceptionMessage(e, this.context);
	            
	            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
	            
	            eMFrameUtils.setMessage("error", strTitle, strException, this.context);
			}
		 
		 return bDynamicGroup;
	}
	 
	 /**
	  * Returns "true" or "false" as text, because the caller puts it straight into the result
	  * strings; only an exact "dynamicGroupAux" object class value counts.
	  */
	 private String hasDynamicGroupAux(ObjectEntry objectEntry)
	 {
		 AdminNamespace namespace = this.treeOE.getAdminNamespace();
		 String dynamicGroupAux = "false";
		 
		 try
		{
			ObjectAttribute oa = namespace.getAttribute(objectEntry, "Object Class");
			
			if(oa != null)
			{
				Enumeration myenum = oa.getValueComponents();
		
				if(myenum != null)
				{
					while(myenum.hasMoreElements())
					{
						String value = myenum.nextElement().toString();
						
						if (value.equals("dynamicGroupAux"))
						{
							dynamicGroupAux = "true";
							break;
						}						
					}
				}
			}
        }
		catch(SPIException e)
		{
            D.log(e);
            // create an error string out of the exception
            String strException = eMFrameUtils.getExceptionMessage(e, this.context);
            
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
            
            eMFrameUtils.setMessage("error", strTitle, strException, this.context);
		}
		 
		 return dynamicGroupAux;
	 }
	 
	 /**
	  * Returns true only when the "Provider.eMFrame.DynamicGroup.enable" setting equals "true"
	  * ignoring case; a missing setting means disabled.
	  */
	 private boolean getDynamicGroupFlag()
	 {
		 // Read the dynamic group setting from the system configuration.
		 SystemConfig systemConfig = SystemConfig.getSystemConfig(this.context);
		 String dynamicGroupEnabled = systemConfig.getSetting("Provider.eMFrame.DynamicGroup.enable");
		 
		 if (dynamicGroupEnabled != null) {
			 if (dynamicGroupEnabled.equalsIgnoreCase("true")) {
				 return true;
			 }
		 }	 
		 
		 return false;
	 }

	/**
	 * Returns null when the parsed parameters hold no "self-provisioning" key.
	 */
	private String getSelfProvisioningFromParameters(String paramStr)
	{
		Properties parameters = eMFrameUtils.parseParameters(paramStr, ";"); 		
		return (String)parameters.get("self-provisioning");
	}	
 
	/**
	 * Splits a posted list on any of the delimiter characters with StringTokenizer, which drops
	 * empty tokens: "a$$b$" gives ["a", "b"]. The array is sized by countTokens, so it has no
	 * trailing null slots.
	 */
	private String[] spliceJavaScriptString(String joinedString, String delimiter)
	{
		StringTokenizer tokenIzer = new StringTokenizer(joinedString, delimiter, false);
		String stringArray[] = new String[tokenIzer.countTokens()];
		int tokenCount = 0;

		while (tokenIzer.hasMoreTokens())
		{
			stringArray[tokenCount] = tokenIzer.nextToken();
			tokenCount++;
		}
		return stringArray;
	}

	/**
	 * Returns the type name of the named object, or null when the lookup throws or returns no
	 * entry.
	 */
	private String getObjectTypeFromString(String objectName)
	{
		AdminNamespace namespace = this.treeOE.getAdminNamespace();
		ObjectEntry objectEntry = null;
		String sTypeName = null; 
		
		try {
			objectEntry = namespace.getObjectEntry(treeOE, objectName);
		} 
		catch(SPIException e) {
			D.log(e);
		}
	 
		// The null check keeps a failed lookup from being dereferenced here; callers treat a null
		// type as not rejected.
		if (objectEntry != null) { 
			sTypeName = objectEntry.getObjectType().getName();
		}
		 
		return sTypeName;
	}
 
	/**
	 * Resolves a name relative to the tree; the tree's own name, compared ignoring case, returns
	 * treeOE without a lookup, and a failed lookup returns null.
	 */
	private ObjectEntry getObjectEntryFromString(String objectName)
	{
		ObjectEntry objectEntry = null;
		AdminNamespace namespace = this.treeOE.getAdminNamespace();
		
		try {
		    if (this.treeOE.getName().equalsIgnoreCase(objectName)) {
		        objectEntry = this.treeOE;
		    }
		    else {
		        objectEntry = namespace.getObjectEntry(this.treeOE, objectName);
		    }
		} 
		catch(SPIException e) {
			D.log(e);
			
		}
		
		return objectEntry;
	}
	
	/**
	 * Sets the error list with a body formatted with totalObjects, and a link back to the
	 * initializeAssociationObjects step on the same task. With taskId "T1" and User.context "ctx"
	 * the link is
	 * "webacc?taskId=T1&merge=fw.ModifyMemberAssignedRolesPage&nextState=initializeAssociationObjects&User.context=ctx".
	 * It always returns false so callers can return its result directly.
	 */
	private boolean setErrorMessageURL(int totalObjects, ArrayList alErrors)
	{
		String sTitle = eMFrameUtils.getLocalizedString("FwResources", "ModifyMemberAssignedRoles.MODIFY_MEMBER_TITLE", this.context);
		String sBody =  eMFrameUtils.getLocalizedString("FwResources", "ModifyRBSObjectDescription.Failure", this.context);
		
		String sUrl;
	    String sTaskId;
	    String sUserContext;
	    String sNextState;
	    String sMerge;
	    
		eMFrameUtils.setMooErrorMessage(resultStrings, sTitle, 
		        eMFrameUtils.formatMessage(sBody, new String[]{Integer.toString(totalObjects)}), alErrors);
		
		// Both values are inserted as received; a missing parameter appears in the link as the
		// text "null" through string concatenation.
		sTaskId = req.getParameter("taskId");
		sUserContext = req.getParameter("User.context");
		
		sNextState = "initializeAssociationObjects";
		sMerge = "fw.ModifyMemberAssignedRolesPage";
		
		sUrl = "webacc?taskId=";	
		sUrl = sUrl + sTaskId;
		sUrl = sUrl + "&merge=";
		sUrl = sUrl + sMerge;
		sUrl = sUrl + "&nextState=";
		sUrl = sUrl + sNextState;
		sUrl = sUrl + "&User.context=";
		sUrl = sUrl + sUserContext;
		
		resultStrings.put("GeneralMsg.Url", sUrl);
		
		return false;
	}

	/**
	 * Null entries are skipped; an entry of type Top is added by type name and entry name instead
	 * of as an object entry.
	 */
	private void addObjectToHistory(ObjectEntry objectEntry)
	{
		if (objectEntry != null) {
			if (objectEntry.getObjectType().getName().equalsIgnoreCase("Top")) {
				this.context.addToHistory("Top", objectEntry.getName());
                
			}
			else {
				this.context.addToHistory(objectEntry);
			}
		}
	}
	
	  /**
	   * Publishes the configured role member types as RoleMemberFilter; when reading them throws,
	   * the filter stays an empty string.
	   */
	  private void setRoleMemberTypesFilter()
	  {
	        String roleMemberFilter = "";
	        try {
	            roleMemberFilter = RBSUtil.getRoleMemberObjectTypes(this.context,
	                    this.namespace, false);
	        } catch (Exception exc) {
	            D.log(exc);
	        }
	        resultStrings.put("RoleMemberFilter", roleMemberFilter);
	  }
	  
	  /**
	   * Asks the namespace whether it supports the "NVDS" feature; any exception is treated as not
	   * supported.
	   */
	  private boolean isNVDS()
	  {
			boolean rval = false;
			
	        try {
	            rval = namespace.isSupported("NVDS");
	        } catch (Exception ex) {
	            rval = false;
	        }
	        
			return rval;
	  }
	  
	  /**
	   * Builds the list of ACL scope choices: baseObject and wholeSubtree always, plus on NVDS any
	   * scope the schema reports, excluding the two inherited-rights-filter values and names
	   * already present. If the schema reports baseObject, inheritedRightsFilterWholeSubtree and
	   * subordinateSubtree, the result is baseObject, wholeSubtree, subordinateSubtree.
	   */
	  private Object[] getAclScopeValues()
	  {
				// Default Scope list [baseObject | wholeSubtree]
				Vector scopeVector = new Vector(2);
				scopeVector.addElement("baseObject");
				scopeVector.addElement("wholeSubtree");
				
				// Array for holding the additional scopes reported by the namespace
				String[] aclScopes = null;
				
				// Additional scopes are only read from the schema on NVDS
				if (isNVDS())
				{
				       try {
				            // The schema definition is cast to LDAPSchemaDefinition to read
				            // aclScopes; an SPIException sets an error message and leaves only the
				            // two default scopes.
				            SchemaDefinition sd = namespace.getSchemaDefinition(treeOE);
				            
				            // Method is found in the LDAPSchemaDefinition class
				            aclScopes = ((LDAPSchemaDefinition)sd).aclScopes();
				       }
				       catch (SPIException e)
				       {
				            D.log(e);
				            
				            // create an error string out of the exception
				            String strException = eMFrameUtils.getExceptionMessage(e, this.context);
				            
				            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context);
				            
				            eMFrameUtils.setMessage("error", strTitle, strException, this.context);
				       }
				       
				       if (aclScopes != null)
				       {
							for (int i=0; i < aclScopes.length; i++) {
								// Inherited rights filter values are not offered as ACL scopes.
								if (aclScopes[i].equalsIgnoreCase("inheritedRightsFilterWholeSubtree") ||
									aclScopes[i].equalsIgnoreCase("inheritedRightsFilterSubordinateSubtree"))
								{
									// skipped
								}
								else if (!scopeVector.contains(aclScopes[i])) {
									// Vector.contains compares with equals, so a reported scope
									// that differs from a default only in case is added as a
									// separate choice.
									scopeVector.addElement(aclScopes[i]);
								}
							}
				       }
				}
				
				// Transfer ACL Scope elements to an untyped array...
				Object aclScopeValueArray[] = scopeVector.toArray();
				
				return aclScopeValueArray;
	          }
	          
	  /**
	   * Returns true when the authenticated identity owns collections; only a null result from
	   * getAllOwnedCollections2 counts as owning none. Both the not-an-owner case and any
	   * exception set an error message and return false.
	   */
	  private boolean isCollectionOwner()
	  {
		  try
		  {
			  // Determine who we are so that the owned collections can be looked up.
			  //
			  ObjectEntry whoamiOE = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(treeOE);
			  
			  // Attempt to obtain the collections associated with our local object
			  RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(whoamiOE);
			  
			  // If we own collections we may continue; otherwise report an error and return false...
			  //
			  if (rbsAssociatedObject.getAllOwnedCollections2()!= null) {
				  return true;
			  }
			  
				String msg = eMFrameUtils.getLocalizedString("FwResources", "RBSConfiguration.IsCollectionOwner", this.context.getLocale());
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSConfiguration.IsCollectionOwnerTitle", this.context.getLocale());
				
				eMFrameUtils.setMessage("error", strTitle, msg, this.context);
				
				return false;
		  }
		  catch (Exception exc)
		  {
		      // create an error string out of the exception
		      String strException = eMFrameUtils.getExceptionMessage(exc, this.context);
		      
		      String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", this.context.getLocale());
		      
		      eMFrameUtils.setMessage("error", strTitle, strException, this.context);
		      
		      return false;
		  }
	  }

}
