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
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public final class RoleManagementTask extends Task {

    private HttpServletRequest m_req;

    private TaskContext m_context;

    private Properties m_resultStrings;
    private String m_sException;

    private AdminNamespace m_ns;
    private ObjectEntry m_treeOE;

    private ArrayList m_assignedCategoryList = new ArrayList();

    private boolean searchForEguideTasks() {
        // Adds the eGuide tasks found in the modules of the collection to the result table.
        RoleManagementInfo roleInfoObject = 
            (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        ObjectEntry containerObjectEntry = null;
        String createNewRole = roleInfoObject.getCreateNewRole();
        String createRoleContext = roleInfoObject.getCreateRoleContext();
        boolean collectionOwner = false;
        int iTaskCount = 0;
        // The role context comes from the session object first; when that is empty it comes from
        // the request, either the requested context for a new role or the parent collection of the
        // selected role when editing.
        if (createRoleContext == null || createRoleContext.equalsIgnoreCase("")) {
            if (createNewRole.equals("true")) {
                createRoleContext = m_req.getParameter("CreateRoleContext");
            }
            else {
                String selectedRoleFullName =
                    m_req.getParameter("SelectedRoleFullName");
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
        containerObjectEntry = getObjectEntryFromString(createRoleContext);
        // The failure message goes into the result table rather than through setMessage, which the
        // directory-error paths use.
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
        // Tasks are listed only when the context resolved and the current user owns the
        // collection; anyone else gets the not-owner message and false.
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
                    // Only direct children of the collection that are rbsModule2 containers are
                    // searched, because the children are listed without the filter built above.
                    if (ot.isContainer() && 
                        ot.getName().equals("rbsModule2")) {
                        RBSModule module = new RBSModule(oe);
                        String[] taskTypes = new String[1];
                        taskTypes[0] = "eGuide";
                        RBSObject[] tasks = module.getSpecifiedTasks(taskTypes);
                        boolean addTaskToList = true;
                        if (tasks != null) {
                            for (int j = 0; j < tasks.length; j++) {
                                // addTaskToList is reset for each task, so one task failing
                                // verification does not hide the others.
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
                                    
                                    // A task with no parameter string writes no row and does not
                                    // advance the count, even when its attributes were verified.
                                    if (parameters != null) {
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
                                        // A task whose expired-version is at or below the running
                                        // iManager version is skipped before anything is written,
                                        // so it takes no row number; for example expired-version
                                        // 2.5 on iManager 2.5 or 2.6 hides the task.
                                        if (expiredVersion != null) {
                                            VersionInfo expiredVersionInfo = new VersionInfo(expiredVersion);
                                            VersionInfo iManagerVersionInfo = 
                                                new VersionInfo(iManager.getVersionString());
                                            if (expiredVersionInfo.compareTo(iManagerVersionInfo) <= 0) {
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
                                        // Rows are numbered by iTaskCount, which only advances for
                                        // tasks actually written, so indices run
                                        // 0..Alltasks.Count-1 with no gaps even when tasks are
                                        // skipped.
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
                                        iTaskCount++;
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
                eMFrameUtils.setMessage("error", strTitle, m_sException, 
                                        m_context);
                return false;
            }
            // The count is written only on success; every failure path returns before it, so a
            // page cannot tell an empty collection from an error by the count alone.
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

    private boolean updateRole() {
        RoleManagementInfo roleInfoObject =
            (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        String createNewRole = roleInfoObject.getCreateNewRole();
        String assignedTasksChanged = roleInfoObject.getAssignedTasksChanged();
        String inheritanceChanged = roleInfoObject.getInheritanceChanged();
        String assignRightsChanged = roleInfoObject.getAssignRightsChanged();
        String tableChanged = roleInfoObject.getTableChangedValue();

        boolean rVal = true;
        // A new role has to exist in the directory before categories, tasks or associations can be
        // attached to it, so creation comes first and a failure stops everything.
        if (createNewRole.equals("true")) {
            // create role object in the directory
            rVal = doCreateRole();
            if (rVal == false)
                return false;
        }
        // Set new categories on role
        try {
            // Categories are applied only when some were assigned; an empty list leaves the role's
            // current membership as it is. The role is always looked up by its create name, even
            // when editing.
            if (m_assignedCategoryList.size() > 0) {
                ObjectEntry roleOE =
                    m_ns.getObjectEntry(m_treeOE, 
                                        roleInfoObject.getCreateRoleFullName());
                RBSRole rbsRole = new RBSRole(roleOE);
                ObjectEntry[] catOE =
                    new ObjectEntry[m_assignedCategoryList.size()];
                // Each category is resolved by its FDN in list order, so catOE[i] matches the i-th
                // assigned category.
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
            eMFrameUtils.setErrorMessage(exc, m_context);
            return false;
        }

        // Modify assigned tasks in role object
        if (assignedTasksChanged.equals("true")) {
            rVal = updateTasksInRole();
            if (rVal == false)
                return false;
        }
        // The table edits return no status, so a failure there does not stop the update.
        if (inheritanceChanged.equals("true")) {
            modifyMemberInheritanceInTable();
        }
        if (assignRightsChanged.equals("true")) {
            modifyMemberAssignRightsInTable();
        }
        if (tableChanged.equals("true")) {
            rVal = updateRoleAssociations();
            if (rVal == false)
                return false;
        }
        // The success message names the created role on creation and the selected role on edit.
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

    private boolean updateRoleAssociations() {
        RoleManagementInfo roleInfoObject =
            (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
        String createNewRole = roleInfoObject.getCreateNewRole();
        String createRoleFullName = roleInfoObject.getCreateRoleFullName();
        String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
        // Setup roleOE
        ObjectEntry roleOE = null;
        // A new role is read by its create name and an existing one by its selected name. When
        // editing with no selected name, roleOE stays null.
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
        RBSRole role = new RBSRole(roleOE);

        Vector rbsAssociationVector = new Vector();

        //Temporarily hold the inheritance pred value
        String memberInheritance = null;

        //Temporarily hold the assignrights value
        boolean assignRights = false;

        //Store the associationIndex.  
        long scopeIndex = -1L;

        int associationCount = 0;
        // Each member yields one association per scope in its scope table, so a member with three
        // scopes adds three associations.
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
                    // A scope named like the tree entry itself (case ignored) reuses m_treeOE
                    // instead of being looked up by name.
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
                    m_resultStrings.put("merge","fw.ModifyRoleAssociations");
                    m_resultStrings.put("GeneralMsg.Url", "");

                    // Only this lookup failure resets the table-changed flag and asks for a merge
                    // with fw.ModifyRoleAssociations; the other failures here just report the
                    // error and clear the result URL.
                    roleInfoObject.setTableChangedValue("false");
                    return false;
                }
                String[] sInheritanceArray = null;
                sInheritanceArray =
                    (String[]) scopeInheritanceTable.get(memberScope);

                // Each scope maps to a two-element array: index 0 holds the assign-rights flag as
                // the string "true" or anything else, index 1 holds the inheritance value passed
                // unchanged to the association.
                memberInheritance = sInheritanceArray[1];
                String sAssignRights = sInheritanceArray[0];
                if (sAssignRights.equals("true"))
                    assignRights = true;
                else
                    assignRights = false;

                // Every association is built with the scope index -1, the value held in scopeIndex
                // throughout.
                RBSAssociation rbsAssociation =
                    new RBSAssociation(memberOE, role, scopeOE, scopeIndex,
                                       memberInheritance, assignRights);

                rbsAssociationVector.addElement(rbsAssociation);
                associationCount++;

            }
        }

        // associationCount rises once per element added to the vector, so the array is exactly the
        // vector's size; with no members or no scopes the role receives an empty array.
        RBSAssociation[] rbsAssociationArray =
            new RBSAssociation[associationCount];

        for (int j = 0; j < rbsAssociationVector.size(); j++) {
            rbsAssociationArray[j] =
                    (RBSAssociation) rbsAssociationVector.elementAt(j);
        }

        // A role with no existing members gets addMembers and any other role gets setMembers; both
        // take the same array and search type.
        try {
            String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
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
}
