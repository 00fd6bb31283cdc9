package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that lists the roles owned by the signed-in identity, together with their tasks, and adds
 * new members to the role being edited.
 */
public final class RoleManagementTask extends Task
{
    private HttpServletRequest          m_req;
    private TaskContext                 m_context;
    private Properties                  m_resultStrings;
    private AdminNamespace              m_ns;
    private ObjectEntry                 m_treeOE;
    private Locale                      m_locale;
    private String                      m_sException;

    /**
     * Orders RBS objects by the name of their object entry using locale-sensitive collation. For
     * associations it orders by the associated role's name instead. The type of the first argument
     * decides how both arguments are cast.
     */
    private static class RBSObjectComparator implements Comparator
    {
        private Comparator caseIgnoreCompare;

        RBSObjectComparator(Locale myLocale)
        {
            caseIgnoreCompare = null;
            // A Collator at its default strength orders names by the locale's rules and still
            // treats case differences as a final tie-breaker.
            caseIgnoreCompare = Collator.getInstance(myLocale);
        }

        public int compare(Object rbs1, Object rbs2)
        {
            if(rbs1 != null && rbs2 != null)
            {
                if(rbs1 instanceof RBSAssociation)
                {
                    return caseIgnoreCompare.compare(((RBSAssociation) rbs1).getRole().getObjectEntry().getName(), ((RBSAssociation) rbs2).getRole().getObjectEntry().getName());
                } else
                {
                    return caseIgnoreCompare.compare(((RBSObject) rbs1).getObjectEntry().getName(), ((RBSObject) rbs2).getObjectEntry().getName());
                }
            } else
            {
                // A null element is reported through the assertion helper and then treated as
                // equal, so sorting continues.
                D.assrt(false, "RBSObjectComparator: One or both of the elements being compared are null.");
                return 0;
            }
        }
    }

    /**
     * Builds the result properties for every role of the given type in the collections the
     * signed-in identity owns. Roles get keys "Role.<n>.*" and tasks get "Role.<n>.Task.<m>.*",
     * with the counts stored as "OwnedRole.<n>.Tasks.Count" and "OwnedRoles.Count". It returns
     * false and sets an error or notice message on any failure.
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
            // The role index runs across all collections, so keys never collide. For example, if
            // the first collection yields two roles (Role.0 and Role.1), the next one starts at
            // Role.2.
            int iRoleCount = 0;
            // A null result means the identity owns no collection, so a notice is set instead of
            // an error. An empty array is not caught here: the loop never runs, "OwnedRoles.Count"
            // becomes "0" and the method returns true.
            if(rbsCollections == null)
            {
                m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_OWNER_OF_COLLECTION_TITLE", m_context));
                m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NOT_OWNER_OF_COLLECTION", m_context));
                return false;
            }
            for(int i = 0; i < rbsCollections.length; i++)
            {
                String roleTypes[] = {roleType};
                rbsRoleArray = rbsCollections[i].getSpecifiedRoles(roleTypes);
                if(rbsRoleArray != null)
                {
                    // The sort runs per collection, so roles are in name order only within each
                    // collection, not across the whole list.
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
                        // This is reset for every role so that a "true" from an earlier role never
                        // carries over to this one.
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
                                // Every element is cast to RBSTask here, so the role content is
                                // expected to hold tasks. A task that fails the check does not use
                                // up an index, which keeps Task.<m> contiguous.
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
                                        // This is true only when the task both grants supervisor
                                        // rights and sets secondary rights, for example true and
                                        // false gives "false".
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
                        // The index advances for every role that was not skipped, whether or not
                        // it has tasks.
                        iRoleCount++;
                    }
                }
            }
            // This is written only after all collections finish. Each early return leaves the
            // Role.* entries added so far without any total.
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
        // The role info object must already be stored in the context under "RoleInfoObject". Its
        // self-provisioning and create-new-role flags steer the rest of this method.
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
                // Each name is recorded at most once, so the first failure found for a name is the
                // one shown.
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
                            // Boolean.valueOf treats only "true", in any case, as true, while the
                            // branches below compare against "true" with exact case.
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
                            boolean dynamicGroupFlagEnabled = getDynamicGroupFlagValue();

                            if(dynamicGroupAuxObject)
                            {
                                // the object selected is a Dynamic Group but support is not enabled
                                if(!dynamicGroupFlagEnabled)
                                {
                                    // This error does not clear validMemberObject, but the name is
                                    // still never added because the adding branches are not
                                    // reached.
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
                                                if(newMemberArray.length < 10)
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
                                        if(newMemberArray.length < 10)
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
        // This runs even when some names failed, so the valid members added in this call still
        // reach the table. An exception from the type check returns before this point.
        updateTable();

        // Errors take priority over the plain true result. Whatever setErrorMessageURL returns
        // becomes the result.
        if(err)
        {
            // set up the temporary message URL and message content
        	return setErrorMessageURL(alErrors, createNewRole);
        }
        return true;
    }
}
