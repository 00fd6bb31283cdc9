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
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
    This class is a task that responds to various roles screen state changes. 

    <P>See the <A HREF=RoleManagementInfo.html>RoleManagementInfo</A> class for 
       class variables that are set and retrieved by this class.
*/

public final class RoleManagementTask extends Task
{
    private HttpServletRequest m_req;
    private TaskContext m_context;
    private Properties m_resultStrings;
	
	private AdminNamespace m_ns;
	private com.novell.application.console.snapin.ObjectEntry m_treeOE;
	private String m_sException;

     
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

		selfProvisioningRole = m_req.getParameter("SelfProvisioningRole");

		// Create and edit share the same result keys ("Role.Task.N.*", "Role.Tasks.Count"), so the
		// page can render either without knowing which path ran.
		if (isCreateRoleTask())
        {
			String createRoleContext = "";
			String createRoleDisplayName = "";
			String createRoleFullName = "";
			String createRoleDescription = "";
			String createRoleLDAPName = "";
			String createRolePreviousPage = "";
				
			createRolePreviousPage = m_req.getParameter("CreateRolePreviousPage");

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
			
			// Name validation and storing the new role's names happen only on the first pass. Line
			// 177 clears the flag, so later screens in the same create flow reuse the stored
			// values and never re-check the name against the directory.
			if (roleInfoObject.getInitialSetup() == true)
			{
				createRoleContext = m_req.getParameter ("CreateRoleContext");

				createRoleDisplayName = m_req.getParameter ("CreateRoleDisplayName");

				boolean isLDAP = m_ns.getUniqueID().equalsIgnoreCase("LDAP");

				// On an LDAP namespace the display name is reformatted first. The same formatted
				// value becomes the LDAP name, so both names match from here on.
				if (isLDAP) {
					// If LDAP, fix up name
					createRoleDisplayName = RBSUtil.formatLDAPString(createRoleDisplayName);
					createRoleLDAPName = createRoleDisplayName;
				}

				createRoleFullName = RBSUtil.concatStr(m_ns, createRoleDisplayName, createRoleContext);
				createRoleDescription = m_req.getParameter("CreateRoleDescription");
                
				contextObjectEntry = getObjectEntryFromString(createRoleContext);
				
				// The context must resolve to a directory object; if it does not, the method
				// returns false without setting a message.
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

				// The role may only be created inside an object of a valid collection type.
				// Otherwise the user sees the "collection not found" message and nothing is
				// stored.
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

				// If an object already exists under the new full name, creation stops with the
				// "role already exists" message. It does not overwrite the existing object.
				if (createRoleObjectEntry != null)
				{
					m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.ROLE_ALREADY_EXISTS_TITLE", m_context));
					m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.ROLE_ALREADY_EXISTS", m_context));
									 
					return false;
				} 
            
				// Stores "" rather than null, so later getters and result strings never carry a
				// null description.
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
			String strTaskCount = roleInfoObject.getAssignedTasksCount();

			if (strTaskCount != null && strTaskCount.length() > 0)
			{
				assignedTasksCount = Integer.parseInt(strTaskCount);
			}

			// The task list is rebuilt from the stored assigned tasks when they changed or when
			// any are assigned. This is how the screen is restored after the user returns from
			// choosing a different collection.
			if ((roleInfoObject.getAssignedTasksChanged().equals("true")) || (assignedTasksCount > 0))
			{
				// The stored create values replace the locals here. This covers later passes,
				// where the initial-setup block was skipped and the locals are still empty.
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
				// Assigned tasks are one ";"-separated string of full names. An empty string
				// yields no tokens, so no task rows are written.
				StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
				ObjectEntry taskOE = null;
				RBSTask newTask = null;

				boolean addTaskToList = true;

				while (izer.hasMoreTokens())
				{
					taskName = izer.nextToken();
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

						// A task that fails attribute verification is skipped before iTask is
						// incremented. Row indexes therefore stay contiguous from 0, and
						// "Role.Tasks.Count" counts only the rows actually written, not the
						// tokens.
						if (addTaskToList == false)
						{
							continue;
						}

						// Falls back to the directory object name when no localized name exists,
						// so TaskTranslatedName is never null.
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

						// SuperAndSecondaryRights is "true" only when both of the other two flags
						// are "true". Example: supervisor "true" and secondary "false" gives
						// "false".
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

						// A directory error on any one task aborts the whole list and sets an
						// error message. Rows already written stay in m_resultStrings.
						return false;
					} 
                                           
					if (description == null)
					{
						description = eMFrameUtils.getLocalizedString("FwResources","eMFrameConsts.NO_DESCRIPTION", m_context);
					}
                    
					// Each row is keyed by its index. Example: the third kept task writes
					// "Role.Task.2.DisplayName", "Role.Task.2.FullName" and so on.
					m_resultStrings.put("Role.Task."+iTask+".DisplayName", displayName);
					m_resultStrings.put("Role.Task."+iTask+".FullName", fullName);
					m_resultStrings.put("Role.Task."+iTask+".Description", description);
					m_resultStrings.put("Role.Task."+iTask+".TaskTranslatedName", taskTranslatedName);
					m_resultStrings.put("Role.Task."+iTask+".SupervisorRights", supervisorRights);
					m_resultStrings.put("Role.Task."+iTask+".SecondaryRights", secondaryRights);
					m_resultStrings.put("Role.Task."+iTask+".SuperAndSecondaryRights", superAndSecondaryRights);

					// EguideAttributes is written for every row, empty for non-eGuide roles, so
					// each index always has the same set of keys.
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

			// The task search follows the role type from the request. A null type means a normal
			// task search.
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
			// This is set only after the search succeeds. On failure the page gets the rows
			// without a count.
			m_resultStrings.put("Role.Tasks.Count",Integer.toString(iTask));

			addObjectToHistory(contextObjectEntry);

			return true;
		}
		else  //edit role
		{
			String selectedRoleFullName = m_req.getParameter("SelectedRoleFullName");

			// Both the full name and the display name arrive packed; only the first unpacked
			// element is used.
			String obj[] = eMFrameUtils.unpack(selectedRoleFullName,m_context);

			selectedRoleFullName = obj[0];

			String selectedRoleDisplayName = m_req.getParameter("SelectedRoleDisplayName");

			obj = eMFrameUtils.unpack(selectedRoleDisplayName,m_context);

			selectedRoleDisplayName = obj[0];

			String paramStr = null;
			String roleType = null;

			// Without a selected role, the role is located by the name built from the create
			// fields. This name is not saved as the selected role until line 522.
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
				// The eGuide role type comes from the "type" key in the role's parameter string. A
				// role without parameters is treated as a normal role.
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
					// The cast at line 423 assumes every content object of the role is an RBSTask.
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

						// An RBSBook is treated like any other task; this branch does nothing.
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

			roleInfoObject.setSelectedRoleFullName(selectedRoleFullName);
			roleInfoObject.setSelectedRoleDisplayName(selectedRoleDisplayName);

			return true;
		}
	}

	/**
	 * Counts the roles in all collections owned by the authenticated identity and publishes the
	 * total as "OwnedRoles.Count". Returns false, with a message set, when the identity cannot be
	 * read, when ownership lookup fails, or when no collections come back.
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

			// A null result means the user owns no collections and gets the "not owner" message.
			// An empty array instead gives a count of "0" and returns true.
			if (rbsCollections != null)
			{
				for (int i=0; i<rbsCollections.length; i++)
				{
					// A null role-type array is passed to every collection, so the count is not
					// filtered by a role type here.
					String[] roleTypes = null;
					rbsArray = rbsCollections[i].getSpecifiedRoles(roleTypes);

					if (rbsArray != null)
					{
						// Collections that return null roles add nothing. Example: collections
						// holding 2, null and 3 roles give "5".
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

}
