/*
 * Serves a two-step page for viewing and editing which roles belong to a role category. The
 * nextState request parameter picks the step: the show step loads the category's current role
 * members and the candidate roles of a chosen collection into two RoleData lists and publishes
 * them as indexed result strings, and the save step rebuilds the member list from the submitted
 * form and writes it back to the category. m_categoryOE is assigned only by the show step, so the
 * save step depends on a show step having run earlier on the same instance.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Task for viewing/editing the role members of a category.  
 */
public class ModifyCategoryRoleAssignment extends Task
{
	private static final long serialVersionUID = 1L;
	private HttpServletRequest m_req;

	private TaskContext m_context;
	private Properties m_resultStrings;
	private AdminNamespace m_ns;
	private ObjectEntry m_treeOE;
	/**
	 * Filled by the show step with collection roles that are neither already assigned nor expired.
	 */
	private ArrayList m_availableRoleList = new ArrayList();
	/**
	 * Holds the category's current members after the show step, and the submitted members after
	 * getAssignedRoles during the save step.
	 */
	private ArrayList m_assignedRoleList = new ArrayList();
	private ObjectEntry m_categoryOE;

	public boolean execute(TaskContext context, Properties resultStrings)
	{
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = context.getRequest();

		m_treeOE = RBSUtil.getTreeOE(m_context);
		m_ns = m_treeOE.getAdminNamespace();

		String nextState = m_req.getParameter("nextState");

		// Any nextState other than the two step names leads to a false return with no result
		// strings set.
		if (nextState.equalsIgnoreCase("showCategoryRoleAssignment"))
			return showCategoryRoleAssignment();
		else
		{
			if (nextState.equalsIgnoreCase("saveCategoryRoleAssignment"))
				return saveCategoryRoleAssignment();
		}
		return false;
	}

	private boolean showCategoryRoleAssignment()
	{
		// Both lists are fields kept on the instance, so they are emptied first to keep entries
		// from an earlier request out of this one.
		m_availableRoleList.clear();
		m_assignedRoleList.clear();
		String selectedCollectionName = m_req.getParameter("selectedCollectionName");
		// Only the first element of the unpacked array is used as the collection's name.
		String[] strings = eMFrameUtils.unpack(selectedCollectionName, m_context);
		selectedCollectionName = strings[0];

		String categoryName = m_req.getParameter("CategoryName");
		strings = eMFrameUtils.unpack(categoryName, m_context);
		categoryName = strings[0];

		try
		{
			m_categoryOE = m_ns.getObjectEntry(m_treeOE, categoryName);
			String categoryDisplayName = RBSUtil.getLocalizedDisplayName(m_context, m_categoryOE);
			m_resultStrings.put("CategoryDisplayName", categoryDisplayName);
			RBSCategory rbsCategory = new RBSCategory(m_categoryOE);
			ObjectEntry[] roleOEs = rbsCategory.getRoleMembers();
			if (roleOEs != null)
			{
				for (int i = 0; i < roleOEs.length; i++)
				{
					RBSRole rbsRole = new RBSRole(roleOEs[i]);
					ObjectEntry roleOE = rbsRole.getObjectEntry();
					String roleName = RBSUtil.getLocalizedDisplayName(m_context, rbsRole.getObjectEntry());
					String roleFDN = m_ns.getUnrootedName(roleOE);
					String roleDesc = null;

					// A null description becomes the localized no-description text, while an
					// exception while reading it becomes an empty string, so the page always gets
					// a non-null value.
					try
					{
						roleDesc = rbsRole.getDescription();
						if (roleDesc == null)
						{
							roleDesc = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NO_DESCRIPTION", m_context.getLocale());
						}
					}
					catch (Exception exc)
					{
						roleDesc = "";
					}

					// Only the full name, display name and description slots carry data; every
					// other RoleData slot is an empty string.
					RoleData roleData = new RoleData(roleFDN, roleName, "", "", "", roleDesc, "", "", "");
					m_assignedRoleList.add(roleData);
				}
			}

			ObjectEntry collectionOE = m_ns.getObjectEntry(m_treeOE, selectedCollectionName);
			RBSCollection rbsCollection = new RBSCollection(collectionOE);
			// Only the roles the collection returns for the single "iManager" key become
			// candidates.
			RBSRole[] rbsRole = rbsCollection.getSpecifiedRoles(new String[]
			{ "iManager" });
			if (rbsRole != null)
			{
				for (int i = 0; i < rbsRole.length; i++)
				{
					boolean add = true;
					ObjectEntry roleOE = rbsRole[i].getObjectEntry();
					String roleFDN = m_ns.getUnrootedName(roleOE);
					boolean found = false;
					// A candidate is skipped when its unrooted name matches an assigned role
					// ignoring case, so a role never appears in both lists.
					if (m_assignedRoleList.size() > 0)
					{
						for (int j = 0; j < m_assignedRoleList.size(); j++)
						{
							RoleData roleData = (RoleData) m_assignedRoleList.get(j);
							if (roleData.getObjectFDN().equalsIgnoreCase(roleFDN))
							{
								found = true;
								break;
							}
						}
					}

					if (!found)
					{
						String roleName = RBSUtil.getLocalizedDisplayName(m_context, roleOE);
						String roleDesc = null;

						try
						{
							roleDesc = rbsRole[i].getDescription();
							if (roleDesc == null)
							{
								roleDesc = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NO_DESCRIPTION", m_context.getLocale());
							}
						}
						catch (Exception exc)
						{
							roleDesc = "";
						}
						String parameters = rbsRole[i].getParameters();
						// A role whose parameters carry no "expired-version" key is always
						// offered.
						String expiredVersion = RBSUtil.getKeyFromParameters(parameters, "expired-version");
						if (expiredVersion != null)
						{
							VersionInfo expiredVersionInfo = new VersionInfo(expiredVersion);
							VersionInfo iManagerVersionInfo = new VersionInfo(iManager.getVersionString());
							// A result of zero or less hides the role: if VersionInfo ranks the
							// expired version as equal to the running version, the role is left
							// out of the available list.
							if (expiredVersionInfo.compareTo(iManagerVersionInfo) <= 0)
							{// should not show if the role is expired
								add = false;
							}
						}

						if (add)
						{
							RoleData roleData = new RoleData(roleFDN, roleName, "", "", "", roleDesc, "", "", "");
							m_availableRoleList.add(roleData);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure during the lookups ends the step before either list is published, so the
			// page gets the error message instead of partial lists.
			D.log(e);
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		}
		// The lists are published only after both have been fully built.
		putAvailableRoles();
		putAssignedRoles();

		return true;
	}

	private boolean saveCategoryRoleAssignment()
	{
		// The follow-on task is set before any work, so it holds for the unchanged, saved and
		// failed outcomes alike.
		m_resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		m_resultStrings.put("MergeAfterGenConf", "fw.HomePage");

		String formChanged = m_req.getParameter("CategoryRoleFormChanged");
		// Only the exact string "true" leads to a write; any other value just shows the no-update
		// message.
		if (formChanged.equals("true"))
		{
			// The members written come from the submitted form, not from the list the show step
			// built.
			getAssignedRoles();
			RBSCategory rbsCategory = new RBSCategory(m_categoryOE);
			try
			{
				if (m_assignedRoleList.size() > 0)
				{
					ObjectEntry[] roleOEs = new ObjectEntry[m_assignedRoleList.size()];
					for (int i = 0; i < m_assignedRoleList.size(); i++)
					{
						RoleData roleData = (RoleData) m_assignedRoleList.get(i);
						// Each submitted full name is looked up again under the tree entry to get
						// the ObjectEntry that setRoleMembers needs.
						roleOEs[i] = m_ns.getObjectEntry(m_treeOE, roleData.getObjectFDN());
					}
					rbsCategory.setRoleMembers(roleOEs);
				}
				else // set role members to null
					rbsCategory.setRoleMembers(null);

				// The changes are only stored by update(); the CRT categories are refreshed
				// afterwards so that they reflect the stored members.
				rbsCategory.update();
				// refresh CRTCategories after the category roles are saved
				FwUtils.refreshCRTCategories(m_context);

				m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyTaskRoleAssignment", m_context.getLocale()));
				m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "CreateCategory.Modified", m_context.getLocale()));
			}
			catch (Exception e)
			{
				D.log(e);
				eMFrameUtils.setErrorMessage(e, m_context);
				return false;
			}
		}
		else
		{
			m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "ModifyTaskRoleAssignment", m_context.getLocale()));
			m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "GetBookName.NO_UPDATE_PAGE_RBSBOOK", m_context.getLocale()));
		}

		return true;
	}

	private void putAvailableRoles()
	{
		// Keys run from index 0 to Count minus 1; with two roles the page reads AvailableRoles.0.*
		// and AvailableRoles.1.*.
		m_resultStrings.put("AvailableRole.Count", Integer.toString(m_availableRoleList.size()));
		for (int i = 0; i < m_availableRoleList.size(); i++)
		{
			RoleData roleData = (RoleData) m_availableRoleList.get(i);
			m_resultStrings.put("AvailableRoles." + i + ".ShortName", roleData.getDisplayName());
			m_resultStrings.put("AvailableRoles." + i + ".FullName", roleData.getObjectFDN());
			m_resultStrings.put("AvailableRoles." + i + ".Description", roleData.getRoleDesc());
		}
	}

	private void putAssignedRoles()
	{
		m_resultStrings.put("AssignedRole.Count", Integer.toString(m_assignedRoleList.size()));
		for (int i = 0; i < m_assignedRoleList.size(); i++)
		{
			RoleData roleData = (RoleData) m_assignedRoleList.get(i);
			m_resultStrings.put("AssignedRoles." + i + ".ShortName", roleData.getDisplayName());
			m_resultStrings.put("AssignedRoles." + i + ".FullName", roleData.getObjectFDN());
			m_resultStrings.put("AssignedRoles." + i + ".Description", roleData.getRoleDesc());
		}
	}

	/**
	 * Rebuilds the assigned role list from the ';'-separated request parameters.
	 */
	private void getAssignedRoles()
	{
		// Clearing comes before validation, so input that fails the count check leaves the list
		// empty, which the save step treats as no members.
		m_assignedRoleList.clear();

		String assignedRoleFullName = m_req.getParameter("AssignedRoleFullName");
		String assignedRoleShortName = m_req.getParameter("AssignedRoleShortName");
		String assignedRoleDescription = m_req.getParameter("AssignedRoleDescription");
		StringTokenizer fullNameTokenizer = new StringTokenizer(assignedRoleFullName, ";");
		StringTokenizer shortNameTokenizer = new StringTokenizer(assignedRoleShortName, ";");
		StringTokenizer descriptionTokenizer = new StringTokenizer(assignedRoleDescription, ";");
		// The three lists are paired by position, so they must hold equal token counts; for
		// example full names "a;b" with descriptions "d" give counts 2 and 1, and nothing is
		// added.
		if ((fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens()) && (fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens()) && (shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens()) && (shortNameTokenizer.countTokens() > 0))
		{

			while (shortNameTokenizer.hasMoreTokens())
			{
				RoleData roleData = new RoleData();
				// Tokens are split on ';' before URL decoding, so a ';' inside a value survives
				// only if the form sent it encoded.
				roleData.setDisplayName(eMFrameUtils.urlDecode(shortNameTokenizer.nextToken(), m_req.getCharacterEncoding()));
				roleData.setObjectFDN(eMFrameUtils.urlDecode(fullNameTokenizer.nextToken(), m_req.getCharacterEncoding()));
				roleData.setRoleDesc(eMFrameUtils.urlDecode(descriptionTokenizer.nextToken(), m_req.getCharacterEncoding()));
				m_assignedRoleList.add(roleData);
			}
		}
	}
}
