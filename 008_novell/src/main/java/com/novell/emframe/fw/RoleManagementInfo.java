/*
 * Holds everything gathered while a role is created or edited: names, context and description
 * strings, flags kept as "true"/"false" text, and an ordered Vector of RoleAssocObject entries,
 * one per member, each carrying its own scopes. Members are found by a linear scan that compares
 * names with equals, so matching is exact and case-sensitive. Most member methods act on the first
 * match only and silently do nothing when no member has that name. roleMemberCount is kept beside
 * the Vector by the add methods and by removeRoleMember rather than read from the Vector's size.
 */
package com.novell.emframe.fw;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * Container class contains all the data collected from the Manage Role Member Page and the Role Data Page
 * This class is used for the creating role process. In addition to all of the data collected from the 
 * aforementioned pages it also contains some data that neither page should need access to.
 */

public final class RoleManagementInfo implements Serializable {

	/**
	 * Insertion-ordered RoleAssocObject entries; adding through either addRoleMember form keeps at
	 * most one entry per member name, because both scan for the name before appending.
	 */
	private Vector roleAssocVector;
	private String selectedRoleDisplayName;
	private String selectedRoleFullName;
	private String createRoleName;
	private String createRoleFullName;
	private String createRoleDisplayName;
	private String createRoleContext;
	private String createRoleDescription;
	/**
	 * This and the other flag fields hold the text "true" or "false" rather than booleans, so
	 * callers compare strings, and setters accept any string unchecked.
	 */
	private String createNewRole;
	private String assignedTasksChanged;
	private String assignedTasksCount;
	private String assignedTasks;
	private String inheritanceChanged;
	private String assignRightsChanged;
	private String rbsAdmin_RoleType;
	private String tableChanged;
	private String selfProvisioningRole;
	private String eguideRoleValue;
	private boolean initialSetup;
	/**
	 * Raised only when a new entry is appended and lowered only when removeRoleMember drops an
	 * entry; setRoleMemberCount overwrites it directly.
	 */
	private int roleMemberCount;

	/**
	 * After construction no String getter returns null: names and task fields are "", flags are
	 * "false", the role type is "iManager" and initialSetup is true.
	 */
	public RoleManagementInfo() {

		// initialize all the pertinent variable
		roleAssocVector = new Vector();
		selectedRoleDisplayName = "";
		selectedRoleFullName = "";
		createRoleName = "";
		createRoleFullName = "";
		createRoleDisplayName = "";
		createRoleContext = "";
		createRoleDescription = "";
		createNewRole = "false";
		assignedTasksChanged = "false";
		assignedTasksCount = "";
		assignedTasks = "";
		tableChanged = "false";
		inheritanceChanged = "false";
		assignRightsChanged = "false";
		selfProvisioningRole = "false";
		eguideRoleValue = "false";
		rbsAdmin_RoleType = "iManager";
		initialSetup = true;
		roleMemberCount = 0;

	}

	protected void setSelectedRoleDisplayName(String displayName) {

		selectedRoleDisplayName = displayName;

	}

	protected String getSelectedRoleDisplayName() {

		return selectedRoleDisplayName;

	}

	protected void setSelectedRoleFullName(String fullName) {

		selectedRoleFullName = fullName;

	}

	protected String getSelectedRoleFullName() {

		return selectedRoleFullName;

	}

	protected void setInitialSetup(boolean value) {

		initialSetup = value;

	}

	protected boolean getInitialSetup() {

		return initialSetup;

	}

	protected void setCreateNewRole(String create) {

		createNewRole = create;

	}

	protected String getCreateNewRole() {

		return createNewRole;

	}

	protected void setCreateRoleFullName(String fullName) {

		createRoleFullName = fullName;

	}

	protected String getCreateRoleFullName() {

		return createRoleFullName;

	}

	protected void setCreateRoleDisplayName(String displayName) {

		createRoleDisplayName = displayName;

	}

	protected String getCreateRoleDisplayName() {

		return createRoleDisplayName;

	}

	protected void setCreateRoleDescription(String description) {

		createRoleDescription = description;

	}

	protected String getCreateRoleDescription() {

		return createRoleDescription;

	}

	protected void setCreateRoleContext(String context) {

		createRoleContext = context;

	}

	protected String getCreateRoleContext() {

		return createRoleContext;

	}

	protected String getAssignedTasksChanged() {

		return assignedTasksChanged;

	}

	protected void setAssignedTasksChanged(String tasksChanged) {

		assignedTasksChanged = tasksChanged;

	}

	protected String getInheritanceChanged() {

		return inheritanceChanged;

	}

	protected void setInheritanceChanged(String changed) {

		inheritanceChanged = changed;

	}

	protected String getAssignRightsChanged() {

		return assignRightsChanged;

	}

	protected void setAssignRightsChanged(String changed) {

		assignRightsChanged = changed;

	}

	protected String getAssignedTasksCount() {

		return assignedTasksCount;

	}

	protected void setAssignedTasksCount(String count) {

		assignedTasksCount = count;

	}

	protected String getAssignedTasks() {

		return assignedTasks;

	}

	protected void setAssignedTasks(String tasks) {

		assignedTasks = tasks;

	}

	protected void setRBSAdmin_RoleType(String role) {

		rbsAdmin_RoleType = role;

	}

	protected String getRBSAdmin_RoleType() {

		return rbsAdmin_RoleType;

	}

	protected void setSelfProvisioningRole(String selfRole) {

		selfProvisioningRole = selfRole;

	}

	protected String getSelfProvisioningRole() {

		return selfProvisioningRole;

	}

	protected void setEguideRole(String eguideRole) {

		eguideRoleValue = eguideRole;

	}

	protected String getEguideRole() {

		return eguideRoleValue;

	}

	protected String getTableChangedValue() {

		return tableChanged;

	}

	protected void setTableChangedValue(String changed) {

		tableChanged = changed;

	}

	protected void clearRoleMemberData() {

		roleAssocVector.removeAllElements();

	}

	/**
	 * Uses the member name as its own scope name with inheritable and assignRights both "true";
	 * for an existing member this only adds that scope.
	 */
	protected void addEguideRoleMember(String memberName) {

		addRoleMember(memberName, memberName, "true", "true");

	}

	/**
	 * For a name already present, addTempScope is called on that entry and no entry is added.
	 * Adding "A" twice leaves one entry and a count of 1.
	 */
	protected void addRoleMember(String memberName) {

		boolean memberExists = false;

		Enumeration roleAssocEnum = roleAssocVector.elements();
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {
				// just add scope value

				memberExists = true;
				assocObject.addTempScope();
				break;
			}

		}

		if (!memberExists) {

			RoleAssocObject assocObject = new RoleAssocObject(memberName);
			roleAssocVector.addElement(assocObject);
			roleMemberCount++;

		}

	}

	/**
	 * A new name gets an entry built with this first scope; for an existing name,
	 * addRoleMemberScope scans again and adds the scope there. Adding ("A","S1") and then
	 * ("A","S2") leaves one entry holding both scopes, with a count of 1.
	 */
	protected void addRoleMember(String memberName, String scopeName,
			String inheritable, String assignRights) {

		boolean memberExists = false;

		Enumeration roleAssocEnum = roleAssocVector.elements();

		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			String name = assocObject.getName();
			if (name.equals(memberName)) {
				// just add scope value

				memberExists = true;
				break;

			}

		}

		if (!memberExists) {

			RoleAssocObject assocObject = new RoleAssocObject(memberName,
					scopeName, inheritable, assignRights);
			roleAssocVector.addElement(assocObject);
			roleMemberCount++;

		} else
			addRoleMemberScope(memberName, scopeName, inheritable, assignRights);

	}

	protected int getRoleMemberCount() {

		return roleMemberCount;

	}

	/**
	 * Removing from the Vector while enumerating it works here only because the loop breaks right
	 * after removeElement, before nextElement is called again. A member with scopes S1 and S2
	 * keeps its entry when S1 is removed; removing S2 then drops the entry and lowers the count.
	 */
	protected void removeRoleMember(String memberName, String scopeName) {

		// remove the scope; drop the member once it has no scopes left
		Enumeration roleAssocEnum = roleAssocVector.elements();

		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				assocObject.removeScope(scopeName);

				int count = assocObject.getScopeCount();
				if (count == 0) {

					roleAssocVector.removeElement(assocObject);
					roleMemberCount--;
				}

				break;

			}

		}

	}

	protected void addRoleMemberScope(String memberName, String scopeName,
			String inheritable, String assignRights) {

		Enumeration roleAssocEnum = roleAssocVector.elements();

		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				assocObject.addScope(scopeName, inheritable, assignRights);
				break;

			}

		}

	}

	/**
	 * Unlike removeRoleMember, this never drops the entry, even when its scope count reaches zero,
	 * and never changes roleMemberCount.
	 */
	protected void removeRoleMemberScope(String memberName, String scopeName) {

		Enumeration roleAssocEnum = roleAssocVector.elements();
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				assocObject.removeScope(scopeName);
				break;

			}

		}

	}

	protected void setRoleMemberCount(int count) {

		roleMemberCount = count;

	}

	/**
	 * Returns a new empty Hashtable when no member matches; otherwise returns the table that
	 * getScopeHastable gives for the first match.
	 */
	protected Hashtable getScopeInheritanceTable(String memberName) {

		Hashtable scopeInheritanceTable = new Hashtable();

		Enumeration roleAssocEnum = roleAssocVector.elements();
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {
				scopeInheritanceTable = assocObject.getScopeHastable();
				break;

			}

		}

		return scopeInheritanceTable;

	}

	/**
	 * Calls the same addScope as addRoleMemberScope.
	 */
	protected void setScopeInheritance(String memberName, String scopeName,
			String inheritance, String assignRights) {

		Enumeration roleAssocEnum = roleAssocVector.elements();
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				assocObject.addScope(scopeName, inheritance, assignRights);
				break;

			}

		}

	}

	/**
	 * Changes the inheritance of one scope on an existing member; an unknown member name is
	 * ignored.
	 */
	protected void setMemberInheritance(String memberName, String scopeName,
			String inheritance) {

		Enumeration roleAssocEnum = roleAssocVector.elements();
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				assocObject.modifyScopeInheritance(scopeName, inheritance);
				break;

			}

		}

	}

	/**
	 * Changes the assign-rights value of one scope on an existing member; an unknown member name
	 * is ignored.
	 */
	protected void setMemberAssignRights(String memberName, String scopeName,
			String assignRights) {

		Enumeration roleAssocEnum = roleAssocVector.elements();
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				assocObject.modifyScopeAssignRights(scopeName, assignRights);
				break;

			}

		}

	}

	protected Enumeration getRoleAssocObjects() {

		return roleAssocVector.elements();

	}

	/**
	 * Returns the field itself, so changes made through it alter this object's member list without
	 * adjusting roleMemberCount.
	 */
	protected Vector getRoleAssocObjectsVector() {

		return roleAssocVector;

	}

	/**
	 * The array length equals the Vector size, and the names come in insertion order.
	 */
	protected String[] getMemberList() {

		String[] memberList = new String[roleAssocVector.size()];
		Enumeration roleAssocEnum = roleAssocVector.elements();
		int i = 0;
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObj = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			memberList[i] = assocObj.getName();
			i++;

		}
		return memberList;

	}

	/**
	 * Rebuilds the full name array on every call and then compares the names with equals.
	 */
	protected boolean searchForMember(String memberName) {

		String[] memberList = getMemberList();
		boolean memberFound = false;
		for (int i = 0; i < memberList.length; i++) {

			if (memberList[i].equals(memberName)) {

				memberFound = true;
				break;

			}

		}

		return memberFound;

	}

	/**
	 * Returns null, not an empty enumeration, when no member has the name, so callers must check
	 * before iterating.
	 */
	protected Enumeration getMemberScopes(String memberName) {

		Enumeration roleAssocEnum = roleAssocVector.elements();
		Enumeration memberScopes = null;
		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				memberScopes = assocObject.getScopes();
				break;

			}

		}

		return memberScopes;

	}

	/**
	 * Returns "" when no member has the name.
	 */
	protected String getMemberDisplayName(String memberName) {

		Enumeration roleAssocEnum = roleAssocVector.elements();
		String displayName = "";

		while (roleAssocEnum.hasMoreElements()) {

			RoleAssocObject assocObject = ((RoleAssocObject) roleAssocEnum
					.nextElement());
			if (assocObject.getName().equals(memberName)) {

				displayName = assocObject.getDisplayName();
				break;

			}

		}

		return displayName;

	}

}
