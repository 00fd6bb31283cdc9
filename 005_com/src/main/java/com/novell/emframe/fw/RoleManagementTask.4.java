package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public final class RoleManagementTask extends Task
{

	private HttpServletRequest m_req;
	private TaskContext m_context;
	private Properties m_resultStrings;
	private AdminNamespace m_ns;
    private ObjectEntry m_treeOE;
    private Collator m_localeCollator;
    private boolean m_bCallGetUsersAndScopes = true;

    private boolean m_bNVDS = false;

    private String m_sException;

    private boolean updateTable()
    {
        int memberCount = 0;

        RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");

        String createNewRole = roleInfoObject.getCreateNewRole();
        String[] memberListArray = roleInfoObject.getMemberList();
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

        setRoleMemberFilter();

        if (createNewRole.equals("true"))
        {
            String createRoleDisplayName = roleInfoObject.getCreateRoleDisplayName();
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
		for (int j=0; j<aclScopeValueArray.length; j++)
		{
			m_resultStrings.put("Role.AclScopeValue" + j, aclScopeValueArray[j]);
		}			
		m_resultStrings.put("Role.AclScopeValues.Count", String.valueOf(aclScopeValueArray.length));
		
        // The member array from the role info is sorted in place with the locale collator, so the
        // rows come out in locale order and the stored member list is reordered as well.
        Arrays.sort(memberListArray, m_localeCollator);
        for (int i = 0; i < memberListArray.length; i++)
        {
            memberName = memberListArray[i];

            memberDisplayName = roleInfoObject.getMemberDisplayName(memberName);
            assignRights = "true";
            inheritance = "true";

            memberObjectEntry = getObjectEntryFromString(memberName);

            Hashtable scopeInheritanceTable = roleInfoObject.getScopeInheritanceTable(memberName);

            // Each member gives one row per scope. A member with no scopes still gets one row with
            // an empty scope, so every member stays visible. The row index memberCount runs across
            // all members: two members with 2 and 0 scopes give rows 0, 1 and 2, and a count of 3.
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

                if (m_bNVDS)
                {
                    // NVDS entries use "$,$" between member and scope, and other entries use ",".
                    // Each pair ends with ';'. Whatever reads NewMemberScopeList has to split on
                    // the same separator.
                    sbMemberScopeBuffer.append(memberName + "$,$" + "" + ';');
                }
                else
                    sbMemberScopeBuffer.append(memberName + ',' + "" + ';');
            }

            else
            {
                // Scopes are sorted with the collator so a member's rows have a stable,
                // locale-ordered position.
                Object[] m_sArray = scopeInheritanceTable.keySet().toArray();

                Arrays.sort(m_sArray, m_localeCollator);

                for (int j = 0; j < m_sArray.length; j++)
                {
                    scope = (String) m_sArray[j];
                    scopeDisplayName = scope;

                    // Each table value holds the assign-rights flag at index 0 and the inheritance
                    // flag at index 1.
                    String[] sInheritanceArray = (String[]) (String[]) scopeInheritanceTable.get(scope);
                    inheritance = sInheritanceArray[1];
                    assignRights = sInheritanceArray[0];

						 // Scopes whose name starts with "tempscope" keep their full name but show
						 // a blank display name.
						 if(scope.startsWith("tempscope"))
							scopeDisplayName = "";
						// A scope equal to the tree name (case ignored) is shown as "[root]"
						// instead of the tree name.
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
                    m_resultStrings.put("Role.Member." + memberCount + ".ScopeId", Integer.toString(memberCount));
                    m_resultStrings.put("Role.Member." + memberCount + ".Inheritance", inheritance);
                    m_resultStrings.put("Role.Member." + memberCount + ".AssignRights", assignRights);
                    m_resultStrings.put("Role.Member." + memberCount + ".RowId", Integer.toString(memberCount));
                    m_resultStrings.put("Role.Member." + memberCount + ".Type", m_context.getDirUtils().getObjectEntryImageName(memberObjectEntry));
                    m_resultStrings.put("Role.Member." + memberCount + ".TypeNoGif", memberObjectEntry.getObjectType().getName());
                    m_resultStrings.put("Role.Member." + memberCount + ".DynamicGroupAux", hasDynamicGroupAux(memberObjectEntry));

                    memberCount++;

						// This uses the same separator rule as the no-scope branch, so both kinds
						// of entry can be parsed the same way.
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

        m_resultStrings.put("NewMemberScopeList", sbMemberScopeBuffer.toString());
        m_resultStrings.put("RBSXMLAttributeDefined", isRBSXMLAttrDefined());
        // The count is written after the loop and also saved in the role info, so it always
        // matches the number of rows indexed above.
        m_resultStrings.put("Role.Member.Count", Integer.toString(memberCount));
        m_resultStrings.put("RoleManagementTask.TreeName", m_treeOE.getFullName());

        // This keeps the session copy in step with the rows just published.
        roleInfoObject.setRoleMemberCount(memberCount);

        return true;
    }

	private boolean setupModifyTasksPage()
	{
        boolean bGetRolesSucceeded;

        RoleManagementInfo roleInfoObject = getRoleManagementInfoObject();
		
        roleInfoObject.setInitialSetup(false);

        String rbsAdmin_RoleType = m_req.getParameter("RBSAdmin_RoleType");

        String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");

        // Only the first unpacked value is used as the role's full name.
        String[] strings = eMFrameUtils.unpack(selectedRoleFullName, m_context);
        selectedRoleFullName = strings[0];
        String selfProvisioningRole = "false";
        boolean bSelfProvisioningRole = false;

        // Get the owned roles
        bGetRolesSucceeded = getOwnedRoles();
        if (!bGetRolesSucceeded)
            return false;

        // Determine eguide vs. tms
        if ((rbsAdmin_RoleType == null) || (rbsAdmin_RoleType.equalsIgnoreCase("")))
          rbsAdmin_RoleType = roleInfoObject.getRBSAdmin_RoleType();

        // Only eGuide roles are checked for self-provisioning. Every other type keeps "false".
        if ((rbsAdmin_RoleType != null) && rbsAdmin_RoleType.equalsIgnoreCase("eGuide"))
        {
           try
           {
              // now check for a self-provisioned role
				  ObjectEntry roleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);

              RBSRole role = new RBSRole(roleOE);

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

        // The updated role info is stored back in the session before the tasks are loaded.
        m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);

        boolean rVal = getTasksForRole();

        return rVal;
	}

	private boolean setupModifyAssociationsPage()
	{
        RoleManagementInfo roleInfoObject = getRoleManagementInfoObject();

        roleInfoObject.setInitialSetup(false);

        String rbsAdminRoleType = m_req.getParameter("RBSAdmin_RoleType");
        String selfProvisioningRole = "false";

        String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");

        String[] strings = eMFrameUtils.unpack(selectedRoleFullName, m_context);

		// The unpacked value is used only when the parameter was present. Otherwise the session
		// value fills it in below.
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

		// Request values take priority, and any that are missing come from the role info in the
		// session.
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

			// eGuide mode checks only for self-provisioning. Every other mode runs the rights
			// preflight below.
			if ((rbsAdminRoleType != null) && rbsAdminRoleType.equalsIgnoreCase("eGuide"))
			{
				bSelfProvisioningRole = isSelfProvisioningEguideRole(role);
				if(bSelfProvisioningRole)
					selfProvisioningRole = "true";
			}
			else // we're in tms mode
			{
				ObjectEntry whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);

				dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

				RBSObject[] tasksArray = role.getContent();

                // Preflight the secondary rights required by the tasks in the role
                // (i.e., make sure administrator has the appropriate secondary rights
                //  for the tasks that he's delegating to the role)
                String secondaryStr = RBSUtil.preCheckSecondaryRights(m_context, whoamiOE, tasksArray);
                // A missing secondary right ends the check at once with its own error page. Member
                // and scope checks are not run.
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

					// These tables hold names already checked, keyed in lower case. Each distinct
					// member or scope is checked once, no matter how many associations repeat it
					// or how its case differs.
					Hashtable memberObjectEntryTable = new Hashtable();
					Hashtable scopeObjectEntryTable = new Hashtable();

					for (int i = 0; i < associations.length; i++)
					{
						memberName = m_ns.getUnrootedName(associations[i].getMember());

						if(memberObjectEntryTable.get(memberName.toLowerCase()) == null)
						{
							memberObjectEntryTable.put(memberName.toLowerCase(), memberName.toLowerCase());

							// A name that already has an error entry is not reported a second
							// time.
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

		// Nothing is written to the result strings or the session until all the rights checks have
		// passed.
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

		// The role info is stored back in the session before the table is loaded or rebuilt.
		m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);

      boolean rVal;

      // When the flag is false, the table is rebuilt from the role info already held in the
      // session instead of being read again. The flag is then set back to true, so the next call
      // reloads from the directory.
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

      // This is reset after every successful page setup.
      roleInfoObject.setAssignedTasksChanged("false");

		return true;
	}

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

        // Each change flag is applied to the table and then cleared, so the same change is not
        // applied again on the next request. Either change marks the table as changed.
        if (inheritanceChanged.equals("true"))
        {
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

        // The table-changed value is cleared even when updateRole fails, so a failed save is not
        // retried on its own later.
        if (tableChanged.equals("true"))
        {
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

}
