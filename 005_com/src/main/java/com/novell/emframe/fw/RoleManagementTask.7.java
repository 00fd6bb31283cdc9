package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSTask;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public final class RoleManagementTask extends Task
{

	/**
	 * The servlet request
	 */
	private HttpServletRequest m_req;

	private static final String ROOT = "[root]";

	private TaskContext m_context;
	private Properties m_resultStrings;

	private AdminNamespace m_ns;

	private ObjectEntry m_treeOE;

	private boolean m_bNVDS = false;

	private String m_sException;

	/**
	 * Applies one scope change from the "ModifyScopeList" parameter to the session's role table,
	 * then any pending inheritance and assign-rights changes. Returns false after setting an error
	 * page or message; in that case the table is left unchanged.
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
		if ((memberScopeArray != null) && (memberScopeArray.length > 0))
		{
			String nameScopeString = memberScopeArray[0];
			// The entry must hold at least three ";" fields (member, old scope, new scope), since
			// indexes 0 to 2 are read without a length check.
			String[] nameScopeArray = spliceJavaScriptString(nameScopeString, ";");
			memberName = eMFrameUtils.urlDecode(nameScopeArray[0], m_context);
			oldScopeName = eMFrameUtils.urlDecode(nameScopeArray[1], m_context);
			newScopeName = eMFrameUtils.urlDecode(nameScopeArray[2], m_context);

			// "[root]" stands for the tree itself, so it is resolved to the tree's own name before
			// the lookup.
			if (newScopeName.equalsIgnoreCase(ROOT))
			{
				newScopeName = m_treeOE.getName();
			}

			// The scope must resolve in the tree and pass the rights pre-check before the table is
			// touched. Either failure returns without removing the old scope.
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

			// The old pair is removed before the new one is added. Passing the same scope as old
			// and new still ends with one entry for it. The new entry always starts with
			// inheritable and assign rights set to "true"; the request's own flags are applied
			// afterwards by the calls below.
			roleInfoObject.removeRoleMemberScope(memberName, oldScopeName);
			roleInfoObject.addRoleMemberScope(memberName, newScopeName, inheritable, assignRights);
		}

		// The table is marked changed even when the list was empty and no scope was replaced.
		roleInfoObject.setTableChangedValue("true");

		if (inheritanceChanged.equals("true"))
		{
			modifyMemberInheritanceInTable();
		}

		if (assignRightsChanged.equals("true"))
		{
			modifyMemberAssignRightsInTable();
		}

		// The table is refreshed only after the inheritance and assign-rights edits, so it shows
		// their final state.
		updateTable();

		return true;
	}

	/**
	 * Tells the error page that the error arose while the page was being set up.
	 */
	private void setInitialMooError()
	{
		m_req.setAttribute("errorOnInit", "true");
	}

	/**
	 * Adds every "member;scope" entry from the "NewMemberAndScope" parameter to the session's role
	 * table. Bad entries are collected into one error list instead of stopping the loop. Valid
	 * entries are still added, and the error page is shown at the end. A failed directory call
	 * returns false at once.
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

		// Error rows are {name, title, message, ""}. isNameInArrayList keeps one row per name even
		// when a name fails several checks.
		alErrors.clear();

		for (int i=0; i < memberArray.length; i++)
		{
			String memberScopeString = memberArray[i];
			boolean validMemberObject = true;
			boolean validScopeObject = true;

			// Each entry is "member;scope"
			String [] nameDnSyntax = spliceJavaScriptString(memberScopeString, ";");
			// An entry without exactly two fields is skipped with no error row, so it does not set
			// err.
			if ((nameDnSyntax != null) && (nameDnSyntax.length == 2))
			{
				newMemberName = eMFrameUtils.urlDecode(nameDnSyntax[0], m_context);
				newScopeName = eMFrameUtils.urlDecode(nameDnSyntax[1], m_context);

				// The tree object, by name or as "[root]", may never be a member. It is not cached
				// as invalid, so each repeat is checked here again.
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
						// A cached member that failed a type or rights check stays invalid for
						// this request.
						if (memberInvalidTable.get(newMemberName.toLowerCase()) != null)
						{
							validMemberObject = false;
						}
					}
				}

				// In NVDS mode "[root]" is kept as the scope name; otherwise it becomes the tree's
				// name, which is also the key used for the scope cache.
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
				// Dynamic-group members are skipped with "continue" when the feature is off, or
				// when only dynamic group objects are allowed and the object carries the dynamic
				// group auxiliary class. The skip comes before the secondary-rights check, which
				// therefore does not run for that entry.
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

			// For a new role, the secondary-rights check runs again for every entry that gets this
			// far, because it sits inside the loop. The task list is read from the role info each
			// time.
			if (createNewRole.equals("true"))
			{
				// A new role needs secondary rights on all of its assigned tasks
				String newTasks = roleInfoObject.getAssignedTasks();

				StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
				
				// The array is sized from the token count. Every slot is filled, or the method
				// returns on the first failed lookup, so no null slot reaches the check.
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
					// A secondary-rights failure ends the loop. Later entries are neither
					// validated nor added, and this entry is not added either, because its scope
					// was marked invalid.
					break;
				}
			}

			if (validMemberObject && validScopeObject)
			{
				// Once set to "wholeSubtree", the value holds for every later entry in the loop.
				if (m_bNVDS)
				{
					inheritable = "wholeSubtree";		
				}
				roleInfoObject.addRoleMember(newMemberName, newScopeName, inheritable, assignRights);
				roleInfoObject.setTableChangedValue("true");

				// History is recorded only for fewer than 10 entries. For example, a batch of 12
				// adds none, which keeps large batches from flooding the history.
				if (memberArray.length < 10)
				{
					addObjectToHistory(newMemberObjectEntry);
					addObjectToHistory(newScopeNameObjectEntry);
				}
			}
		}

		// These edits and the table update run even when some entries failed, so valid additions
		// stay in the table.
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
			// An error still counts as a partial success: the entries that passed remain in the
			// table, and only the error page reports the rejected ones.
			return setErrorMessageURL(alErrors, createNewRole);
		}
		else
		{
			return true;
		}
	}

}
