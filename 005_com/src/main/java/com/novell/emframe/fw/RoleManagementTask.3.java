package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public final class RoleManagementTask extends Task
{
	private HttpServletRequest  m_req;
	private TaskContext         m_context;
	private Properties          m_resultStrings;
	private AdminNamespace      m_ns;
	private ObjectEntry         m_treeOE;
	private Locale              m_locale;
	private Collator			m_localeCollator;
	private boolean				m_bNVDS = false;
	private ArrayList			m_assignedCategoryList = new ArrayList();
	private String m_sException;

	/**
	 * RBSObjectComparator is an inner class that's used to compare two RBSObjects
	 */
	private static class RBSObjectComparator implements Comparator
	{
		private Comparator caseIgnoreCompare = null;

		RBSObjectComparator(Locale locale)
		{
			caseIgnoreCompare = Collator.getInstance(locale);
		}

		public int compare(Object rbs1, Object rbs2)
		{
			// Comparing null is treated as an equal pair after the assertion, so sorting continues
			// instead of failing.
			if ((rbs1 == null) || (rbs2 == null))
			{
				D.assrt(false,
					 "RBSObjectComparator: One or both of the elements being compared are null.");
				return 0;
			}

			// Only the first argument's type is checked, so both arguments must be of the same
			// kind. Associations are ordered by the name of their role.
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
		// If this is not the create task and no role is selected, roleOE is still null at this
		// point and the RBSRole is built from null.
		RBSRole role = new RBSRole(roleOE);

		//Check for Rights before updating Role.
		try
		{
			// A non-null result means rights problems were found. The user is sent to the error
			// page and the role is left unchanged, so the rights check must stay ahead of
			// setContent.
			ArrayList alErrors = RBSUtil.checkMemberScopeRightsForRole(m_context, role);
			if ( alErrors != null )
			{
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "EditTask.RequestFailedTitle", m_context);
				String strBody = eMFrameUtils.getLocalizedString("FwResources", "EditTask.RequestFailedMessage",m_context);
				// call the MOO Error JSP page.
				eMFrameUtils.setMooErrorMessage(m_resultStrings,strTitle,strBody,alErrors);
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
		// Tokens are task full names separated by ";"; empty tokens are skipped, so "A;;B" yields
		// two tasks. The array is sized from the token count before any lookup runs.
		StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
		RBSObject tasks[] = new RBSObject[izer.countTokens()];

		int tokenCount = 0;
		while(izer.hasMoreTokens())
		{
			ObjectEntry taskOE = null;
			try
			{
				taskOE = m_ns.getObjectEntry(m_treeOE,izer.nextToken());
				RBSTask task = new RBSTask(taskOE);
				// The array is filled in token order. Any lookup failure returns false before
				// setContent, so the role is never updated with a partly filled array.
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
			// setContent receives every task that should be in the role, not only the ones added,
			// so the role's tasks are replaced by the list chosen in ChooseTasks.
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

		// The success text is built from the selected role name, even when the role was just
		// created under createRoleFullName.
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

		String rbsAdmin_RoleType = (String)m_req.getParameter("RBSAdmin_RoleType");

		String assignedTasks = (String)m_req.getParameter("Role.AssignedTasks");
		String assignedTasksCount = (String)m_req.getParameter("AssignedTasksCount");
		String assignedTasksChanged = (String)m_req.getParameter("AssignedTasksChanged");

		// These values go into the role info before the update is tried, so they stay in place
		// even when the update fails.
		roleInfoObject.setAssignedTasksChanged(assignedTasksChanged);
		roleInfoObject.setAssignedTasks(assignedTasks);
		roleInfoObject.setAssignedTasksCount(assignedTasksCount);

		m_resultStrings.put("RBSAdmin_RoleType", rbsAdmin_RoleType);

		// If the AssignedTasksChanged parameter is missing, this line throws on null. Only the
		// exact value "true" triggers an update of the role.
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


		String previousPage = (String) m_req.getParameter("CreateRolePreviousPage");
		String createNewRole = roleInfoObject.getCreateNewRole();

		String rbsAdminRoleType = roleInfoObject.getRBSAdmin_RoleType();
		String selfProvisioningRole = roleInfoObject.getSelfProvisioningRole();

		String newMemberList = "";
		String assignedTasks = "";
		String assignedTasksCount = "";
		String assignedTasksChanged = "";

		// Tasks chosen on the previous page are stored only when they changed. An unchanged
		// selection keeps whatever the role info already holds.
		if(previousPage!=null && previousPage.equals("ChooseTasks"))
		{
			assignedTasksChanged = (String)m_req.getParameter("AssignedTasksChanged");
			if(assignedTasksChanged!=null && assignedTasksChanged.equals("true"))
			{
				assignedTasks = (String)m_req.getParameter("Role.AssignedTasks");
				assignedTasksCount = (String)m_req.getParameter("AssignedTasksCount");

				roleInfoObject.setAssignedTasksChanged(assignedTasksChanged);
				roleInfoObject.setAssignedTasks(assignedTasks);
				roleInfoObject.setAssignedTasksCount(assignedTasksCount);
			}
		}

		//Fill the available and assigned category vectors if 
		//comming from choose catergories page.
		if(previousPage!=null && previousPage.equals("ChooseCategory")){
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

			updateTable();

		}
		else
		{
			String selectedRoleDisplayName = roleInfoObject.getSelectedRoleDisplayName();
			String selectedRoleFullName = roleInfoObject.getSelectedRoleFullName();
			m_resultStrings.put("RoleDisplayName", selectedRoleDisplayName);

			m_resultStrings.put("SelectedRoleFullName", selectedRoleFullName);
			m_resultStrings.put("SelectedRoleDisplayName", selectedRoleDisplayName);

			// Existing member data is cleared first so the table is rebuilt from the directory,
			// and members are not piled up again each time this page is visited.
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
				// Associations are sorted by role name using the request locale's collator.
				// getMembers may return null, and that case is skipped without error.
				Arrays.sort(roleAssociation, new RBSObjectComparator(m_locale));
				for (int i = 0; i < roleAssociation.length; i++)
				{
					ObjectEntry roleMember = roleAssociation[i].getMember();
					String fullName = DirUtils.removeTreeFromFullName(m_treeOE,roleMember.getFullName());
					ObjectEntry roleScope = roleAssociation[i].getScope();
					String scopeFullName = "";
					// Scopes of type Top keep their full name. Other scopes have the tree name
					// stripped off, and on NVDS an empty result is shown as "[root]".
					if((roleScope.getObjectType().getName()).equals("Top"))
						scopeFullName=roleScope.getFullName();
					else
						scopeFullName=DirUtils.removeTreeFromFullName(m_treeOE,roleScope.getFullName());
						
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
		// This is a local flag despite its m_ prefix. It records whether anything changed on this
		// request, and a new role always counts as changed.
		boolean m_bChangedValues = false;
		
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
				 		// A task that can't be looked up is logged and skipped. iTask only counts
				 		// the tasks that resolved, so the indexes stay continuous and the count
				 		// matches what was written. For example, 3 tokens with one failure give
				 		// indexes 0 and 1 and a count of 2.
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

			if(roleInfoObject.getTableChangedValue().equals("true")){
				//fill in the users in the role, if you've assigned them.
				//get the role associations
				Vector roleAssocVector = roleInfoObject.getRoleAssocObjectsVector();
				// This sorts the stored vector in place, so the role info keeps the sorted order
				// afterwards.
				Collections.sort(roleAssocVector, new RoleAssocComparator(m_locale));
				int memberCount = 0;
				for(int i=0;i<roleAssocVector.size();i++){
					RoleAssocObject newMemberObject = (RoleAssocObject)roleAssocVector.get(i);
					String memberName = newMemberObject.getName();
					
					Hashtable scopeInheritanceTable = newMemberObject.getScopeHastable();
			
					// The scopes of each member are sorted with the locale collator, which gives
					// the summary a stable order.
					Object[] m_sArray = scopeInheritanceTable.keySet().toArray();
					
					Arrays.sort(m_sArray,m_localeCollator);
					
					for (int j = 0; j < m_sArray.length; j++ ) 
					{
						String memberScope = (String)m_sArray[j];
						
						String[] m_sInheritanceArray = (String[])scopeInheritanceTable.get(memberScope);
						// Each scope entry holds two strings: index 0 is the assign-rights flag
						// and index 1 is the inheritance value.
						String memberInheritance = m_sInheritanceArray[1];
						
						String assignRights = m_sInheritanceArray[0];
						
						// A scope equal to the tree name is shown as "[root]". The match ignores
						// case.
						if(memberScope.equalsIgnoreCase(m_treeOE.getName()))
							memberScope = "[root]";
						m_resultStrings.put("Role.Member."+memberCount+".FullName",memberName);
						m_resultStrings.put("Role.Member."+memberCount+".ScopeFullName",memberScope);
						m_resultStrings.put("Role.Member."+memberCount+".Inheritance",memberInheritance);
						m_resultStrings.put("Role.Member."+memberCount+".AssignRights",assignRights);
						// memberCount runs over every member and scope pair rather than over
						// members. For example, 2 members with 3 scopes each give indexes 0 to 5
						// and a count of 6.
						memberCount++;
					}
				
				}
				
				m_resultStrings.put("Role.Member.Count",Integer.toString(memberCount));
			}

			return true;
		}
		else
		{
			// For an existing role, a change counts only if inheritance or assign rights changed
			// on this request. Otherwise a "no changes" message is set and false is returned, so
			// no summary is shown.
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
}
