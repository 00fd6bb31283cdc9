/*
 * Holds the editing state for one role during role management: text flags that default to "false",
 * names, context and description for a role being created or selected, and an ordered list of
 * member association objects. Members are found by a front-to-back scan on exact name, and each
 * member carries its own scopes. Adding a name that already exists adds a scope to the existing
 * entry instead of a second entry, and removing a member's last scope through removeRoleMember
 * drops the whole entry. roleMemberCount is adjusted by those add and remove paths, but it can
 * also be overwritten and is not reset by clearRoleMemberData, so it can differ from the list
 * size. Serializing an instance also serializes m_ns and every member object, so those must be
 * serializable too.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class RoleManagementInfo implements Serializable {
    /**
     * Fixed at 1L; if this value changes, streams written with the old value will no longer
     * deserialize into this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Used only when constructing new RoleAssocObject entries, where it is handed to each one;
     * nothing else here reads it.
     */
    private AdminNamespace m_ns;

    /**
     * Each element is a RoleAssocObject, and the add methods keep one entry per distinct member
     * name. Every lookup walks it in insertion order and stops at the first name match.
     */
    private Vector roleAssocVector = new Vector();

    /**
     * The selected-role and create-role strings start empty rather than null, so callers can call
     * String methods on them before any setter runs.
     */
    private String selectedRoleDisplayName = "";

    private String selectedRoleFullName = "";

    private String createRoleFullName = "";

    private String createRoleDisplayName = "";

    private String createRoleContext = "";

    private String createRoleDescription = "";

    /**
     * Boolean-like state is kept as text defaulting to "false"; the setters store any string
     * unchecked, so readers must compare against the exact text they expect.
     */
    private String createNewRole = "false";

    private String assignedTasksChanged = "false";

    /**
     * Counts are kept as text and start as an empty string, not "0", so parsing them before a
     * setter runs will fail.
     */
    private String assignedTasksCount = "";

    private String assignedTasks = "";

    private String assignedCategoriesChanged = "false";

    private String assignedCategoriesCount = "";

    private String assignedCategories = "";

    /**
     * Change flags for the task, category, table, inheritance and assign-rights edits share the
     * same "false" text default and unchecked setters.
     */
    private String tableChanged = "false";

    private String inheritanceChanged = "false";

    private String assignRightsChanged = "false";

    private String selfProvisioningRole = "false";

    private String eguideRoleValue = "false";

    /**
     * Unlike the other string fields this one starts with a non-empty default, which
     * getRBSAdmin_RoleType returns until it is overwritten.
     */
    private String rbsAdmin_RoleType = "iManager";
    private String taskDelegate = "";

    /**
     * Starts true and changes only through setInitialSetup.
     */
    private boolean initialSetup = true;

    /**
     * Goes up by one when a new member entry is appended and down by one when removeRoleMember
     * leaves an entry with no scopes. clearRoleMemberData does not touch it, and
     * setRoleMemberCount replaces it outright.
     */
    private int roleMemberCount = 0;

    private String createRoleLDAPName = "";

    /******************************************************************************************************************
     * Initializes Objects
     ******************************************************************************************************************/
    public RoleManagementInfo(AdminNamespace ns) {
	// Stored without a null check; whatever is passed here, including null, is given to every
	// member entry built later.
	m_ns = ns;
    }

    /******************************************************************************************************************
     * Set/Get selectedRoleDisplayName
     ******************************************************************************************************************/
    protected void setSelectedRoleDisplayName(String selectedRoleDisplayName) {
	this.selectedRoleDisplayName = selectedRoleDisplayName;
    }

    protected String getSelectedRoleDisplayName() {
	return selectedRoleDisplayName;
    }

    /******************************************************************************************************************
     * Set/Get selectedRoleFullName
     ******************************************************************************************************************/
    protected void setSelectedRoleFullName(String selectedRoleFullName) {
	this.selectedRoleFullName = selectedRoleFullName;
    }

    protected String getSelectedRoleFullName() {
	return selectedRoleFullName;
    }

    /******************************************************************************************************************
     * Set/Get initialSetup
     ******************************************************************************************************************/
    protected void setInitialSetup(boolean initialSetup) {
	this.initialSetup = initialSetup;
    }

    protected boolean getInitialSetup() {
	return initialSetup;
    }

    /******************************************************************************************************************
     * Set/Get CreateNewRole
     ******************************************************************************************************************/
    protected void setCreateNewRole(String createNewRole) {
	this.createNewRole = createNewRole;
    }

    protected String getCreateNewRole() {
	return this.createNewRole;
    }

    /******************************************************************************************************************
     * Set/Get CreateRoleFullName
     ******************************************************************************************************************/
    protected void setCreateRoleFullName(String createRoleFullName) {
	this.createRoleFullName = createRoleFullName;
    }

    protected String getCreateRoleFullName() {
	return this.createRoleFullName;
    }

    /******************************************************************************************************************
     * Set/Get CreateRoleDisplayName
     ******************************************************************************************************************/
    protected void setCreateRoleDisplayName(String createRoleDisplayName) {
	this.createRoleDisplayName = createRoleDisplayName;
    }

    protected String getCreateRoleDisplayName() {
	return this.createRoleDisplayName;
    }

    /******************************************************************************************************************
     * Set/Get CreateRoleLDAPName
     ******************************************************************************************************************/
    protected void setCreateRoleLDAPName(String createRoleLDAPName) {
	this.createRoleLDAPName = createRoleLDAPName;
    }

    protected String getCreateRoleLDAPName() {
	return this.createRoleLDAPName;
    }

    /******************************************************************************************************************
     * Set/Get CreateRoleDescription
     ******************************************************************************************************************/
    protected void setCreateRoleDescription(String createRoleDescription) {
	this.createRoleDescription = createRoleDescription;
    }

    protected String getCreateRoleDescription() {
	return this.createRoleDescription;
    }

    /******************************************************************************************************************
     * Set/Get CreateRoleContext
     ******************************************************************************************************************/
    protected void setCreateRoleContext(String createRoleContext) {
	this.createRoleContext = createRoleContext;
    }

    protected String getCreateRoleContext() {
	return this.createRoleContext;
    }

    /******************************************************************************************************************
     * Set/Get AssignedTasksChanged
     ******************************************************************************************************************/
    protected String getAssignedTasksChanged() {
	return this.assignedTasksChanged;
    }

    protected void setAssignedTasksChanged(String assignedTasksChanged) {
	this.assignedTasksChanged = assignedTasksChanged;
    }

    /******************************************************************************************************************
     * Set/Get AssignedCategoriesChanged
     ******************************************************************************************************************/
    protected String getAssignedCategoriesChanged() {
	return this.assignedCategoriesChanged;
    }

    protected void setAssignedCategoriesChanged(String assignedCategoriesChanged) {
	this.assignedCategoriesChanged = assignedCategoriesChanged;
    }

    /******************************************************************************************************************
     * Set/Get InheritanceChanged
     ******************************************************************************************************************/
    protected String getInheritanceChanged() {
	return this.inheritanceChanged;
    }

    protected void setInheritanceChanged(String inheritanceChanged) {
	this.inheritanceChanged = inheritanceChanged;
    }

    /******************************************************************************************************************
     * Set/Get AssignRightsChanged
     ******************************************************************************************************************/
    protected String getAssignRightsChanged() {
	return this.assignRightsChanged;
    }

    protected void setAssignRightsChanged(String assignRightsChanged) {
	this.assignRightsChanged = assignRightsChanged;
    }

    /******************************************************************************************************************
     * Set/Get AssignedTasksCount
     ******************************************************************************************************************/
    protected String getAssignedTasksCount() {
	return this.assignedTasksCount;
    }

    protected void setAssignedTasksCount(String assignedTasksCount) {
	this.assignedTasksCount = assignedTasksCount;
    }

    /******************************************************************************************************************
     * Set/Get AssignedTasks
     ******************************************************************************************************************/
    protected String getAssignedTasks() {
	return this.assignedTasks;
    }

    protected void setAssignedTasks(String assignedTasks) {
	this.assignedTasks = assignedTasks;
    }

    /******************************************************************************************************************
     * Set/Get AssignedCategoriesCount
     ******************************************************************************************************************/
    protected String getAssignedCategoriesCount() {
	return this.assignedCategoriesCount;
    }

    protected void setAssignedCategoriesCount(String assignedCategoriesCount) {
	this.assignedCategoriesCount = assignedCategoriesCount;
    }

    /******************************************************************************************************************
     * Set/Get AssignedCategories
     ******************************************************************************************************************/
    protected String getAssignedCategories() {
	return this.assignedCategories;
    }

    protected void setAssignedCategories(String assignedCategories) {
	this.assignedCategories = assignedCategories;
    }

    /******************************************************************************************************************
     * Set/Get RBSAdmin_RoleType
     ******************************************************************************************************************/
    protected void setRBSAdmin_RoleType(String rbsAdmin_RoleType) {
	this.rbsAdmin_RoleType = rbsAdmin_RoleType;
    }

    protected String getRBSAdmin_RoleType() {
	return this.rbsAdmin_RoleType;
    }

    /******************************************************************************************************************
     * Set/Get SelfProvisioningRole
     ******************************************************************************************************************/
    protected void setSelfProvisioningRole(String selfProvisioningRole) {
	this.selfProvisioningRole = selfProvisioningRole;
    }

    protected String getSelfProvisioningRole() {
	return this.selfProvisioningRole;
    }

    /******************************************************************************************************************
     * Set/Get EguideRole
     ******************************************************************************************************************/
    protected void setEguideRole(String eguideRoleValue) {
	this.eguideRoleValue = eguideRoleValue;
    }

    protected String getEguideRole() {
	return this.eguideRoleValue;
    }

    /******************************************************************************************************************
     * Set/Get RoleTableChangedValue
     ******************************************************************************************************************/
    protected String getTableChangedValue() {
	return this.tableChanged;
    }

    protected void setTableChangedValue(String tableChanged) {
	this.tableChanged = tableChanged;
    }

    /******************************************************************************************************************
     * Clears out member data
     ******************************************************************************************************************/
    protected void clearRoleMemberData() {
	// Empties the member list but leaves roleMemberCount as it was, so getRoleMemberCount keeps
	// reporting the old number until setRoleMemberCount is called.
	roleAssocVector.removeAllElements();
    }

    /******************************************************************************************************************
     * Method to add an eguide role member
     ******************************************************************************************************************/
    protected void addEguideRoleMember(String memberName) {

	// The member name doubles as the scope name, and both the inheritable and assign-rights values
	// are "true"; for example addEguideRoleMember("X") becomes addRoleMember("X", "X", "true",
	// "true").
	addRoleMember(memberName, memberName, "true", "true");
    }

    /******************************************************************************************************************
     * Method to add a role member
     ******************************************************************************************************************/
    protected void addRoleMember(String memberName) {
	// This variant takes only a name. An existing member gets a temporary scope added, and a new
	// name gets a fresh entry built from the name alone.
	boolean memberExists = false;

	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    // Matching is exact and case-sensitive String.equals on the stored name, so "abc" and
	    // "ABC" become two separate members; a null stored name would throw here.
	    if (assocObject.getName().equals(memberName)) {
		memberExists = true;
		// No second entry is created and roleMemberCount stays the same; only the existing entry
		// is extended.
		assocObject.addTempScope();
		break;
	    }
	}

	if (!memberExists) {
	    // The two-argument constructor is used, so no scope, inheritable or assign-rights values
	    // are supplied for the new entry.
	    RoleAssocObject assocObject = new RoleAssocObject(m_ns, memberName);
	    roleAssocVector.addElement(assocObject);
	    roleMemberCount = roleMemberCount + 1;
	}
    }

    /******************************************************************************************************************
     * Method to add a role member
     ******************************************************************************************************************/
    protected void addRoleMember(String memberName, String scopeName, String inheritable, String assignRights) {
	// The scan only decides whether the name is present; the scope itself is added either through
	// the constructor or through addRoleMemberScope.
	boolean memberExists = false;

	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		memberExists = true;
		break;
	    }
	}

	if (!memberExists) {
	    // A new member is created with its first scope and both flags in one step, then appended
	    // and counted.
	    RoleAssocObject assocObject = new RoleAssocObject(m_ns, memberName, scopeName, inheritable, assignRights);
	    roleAssocVector.addElement(assocObject);
	    roleMemberCount = roleMemberCount + 1;
	} else {
	    // For a known name this calls addRoleMemberScope, which scans the list again to find the
	    // same entry and calls addScope on it; the member count is not changed.
	    addRoleMemberScope(memberName, scopeName, inheritable, assignRights);
	}
    }

    /******************************************************************************************************************
     * Method to return number of members
     ******************************************************************************************************************/
    protected int getRoleMemberCount() {
	// Returns the tracked counter, not roleAssocVector.size(), so the two can disagree after
	// clearRoleMemberData, setRoleMemberCount or direct edits through getRoleAssocObjectsVector.
	return roleMemberCount;
    }

    /******************************************************************************************************************
     * Method to remove a role member
     ******************************************************************************************************************/
    protected void removeRoleMember(String memberName, String scopeName) {
	// Removes one scope from the named member and drops the member entirely once getScopeCount
	// reports zero. For example, with scopes A and B, removing A keeps the entry, and removing B
	// then removes it and lowers roleMemberCount by one. An unknown name does nothing.
	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		assocObject.removeScope(scopeName);

		int count = assocObject.getScopeCount();

		if (count == 0) {
		    // Removing from the vector while enumerating it is tolerated here only because the
		    // loop breaks immediately afterwards and the enumeration is not advanced again.
		    roleAssocVector.removeElement(assocObject);
		    roleMemberCount = roleMemberCount - 1;
		}
		break;
	    }
	}
    }

    /******************************************************************************************************************
     * Method to add a scope to a role member
     ******************************************************************************************************************/
    protected void addRoleMemberScope(String memberName, String scopeName, String inheritable, String assignRights) {
	// Does nothing when the name is not found; it never creates a member, so call addRoleMember
	// first for new names.
	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		assocObject.addScope(scopeName, inheritable, assignRights);
		break;
	    }
	}
    }

    /******************************************************************************************************************
     * Method to remove a role member scope
     ******************************************************************************************************************/
    protected void removeRoleMemberScope(String memberName, String scopeName) {

	// Unlike removeRoleMember, this never removes the entry or changes roleMemberCount, even when
	// the member is left with no scopes.
	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		assocObject.removeScope(scopeName);
		break;
	    }
	}
    }

    /******************************************************************************************************************
     * Method to set role member count
     ******************************************************************************************************************/
    protected void setRoleMemberCount(int count) {
	// Overwrites the counter without checking it against the list, so the caller is responsible
	// for passing a matching number.
	roleMemberCount = count;
    }

    /******************************************************************************************************************
     * Method to get a hashtable of scopes showing whether inheritance is
     * enabled
     ******************************************************************************************************************/
    protected Hashtable getScopeInheritanceTable(String memberName) {
	// An unknown name yields a new empty Hashtable rather than null. For a found member, the table
	// from getScopeHastable is returned as obtained, with no copy made in this method.
	Enumeration roleAssocEnum = roleAssocVector.elements();

	Hashtable scopeInheritanceTable = new Hashtable();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		scopeInheritanceTable = assocObject.getScopeHastable();
		break;
	    }
	}

	return scopeInheritanceTable;
    }

    /******************************************************************************************************************
     * Method to set scope inheritance
     ******************************************************************************************************************/
    protected void setScopeInheritance(String memberName, String scopeName, String inheritance, String assignRights) {
	// The body matches addRoleMemberScope, calling addScope with the given scope, inheritance and
	// assign-rights values, and does nothing for an unknown name.
	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		assocObject.addScope(scopeName, inheritance, assignRights);
		break;
	    }
	}
    }

    /******************************************************************************************************************
     * Method to modify scope inheritance
     ******************************************************************************************************************/
    protected void setMemberInheritance(String memberName, String scopeName, String inheritance) {
	// Only the inheritance value of one scope is changed, through modifyScopeInheritance; assign
	// rights stay as they were, and an unknown name is ignored.
	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		assocObject.modifyScopeInheritance(scopeName, inheritance);
		break;
	    }
	}
    }

    /******************************************************************************************************************
     * Method to modify assign rights
     ******************************************************************************************************************/
    protected void setMemberAssignRights(String memberName, String scopeName, String assignRights) {
	// Mirrors setMemberInheritance but changes only the assign-rights value through
	// modifyScopeAssignRights; an unknown name is ignored.
	Enumeration roleAssocEnum = roleAssocVector.elements();

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		assocObject.modifyScopeAssignRights(scopeName, assignRights);
		break;
	    }
	}
    }

    /******************************************************************************************************************
     * Method to return an enumeration of role members
     ******************************************************************************************************************/
    protected Enumeration getRoleAssocObjects() {
	// The Enumeration is backed by the live vector, so members added or removed while a caller
	// enumerates it affect what the caller sees.
	Enumeration roleAssocObjects = roleAssocVector.elements();

	return roleAssocObjects;
    }

    /******************************************************************************************************************
     * Method to return the vector of role members
     ******************************************************************************************************************/
    protected Vector getRoleAssocObjectsVector() {
	// Returns the internal vector itself, not a copy; adding or removing through it bypasses the
	// duplicate-name check and roleMemberCount.
	return roleAssocVector;
    }

    /******************************************************************************************************************
     * Method to return an array of member names
     ******************************************************************************************************************/
    protected String[] getMemberList() {
	// The array is sized from the current list and filled in the same order, so it lists each
	// entry's name once in insertion order.
	String[] memberList = new String[roleAssocVector.size()];
	Enumeration roleAssocEnum = roleAssocVector.elements();
	int i = 0;

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObj = (RoleAssocObject) roleAssocEnum.nextElement();

	    memberList[i] = assocObj.getName();
	    i++;
	}

	return memberList;
    }

    /******************************************************************************************************************
     * Method to check to see if a member is in the role list
     ******************************************************************************************************************/
    protected boolean searchForMember(String memberName) {
	// Builds the full name array first and then compares each entry; a null memberName finds
	// nothing and returns false, because equals(null) is false.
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

    /******************************************************************************************************************
     * Method to return an enumeration of member scopes
     ******************************************************************************************************************/
    protected Enumeration getMemberScopes(String memberName) {
	// Returns null when no member has this name, so callers must check before enumerating the
	// result.
	Enumeration roleAssocEnum = roleAssocVector.elements();
	Enumeration memberScopes = null;

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		memberScopes = assocObject.getScopes();
		break;
	    }
	}

	return memberScopes;
    }

    /******************************************************************************************************************
     * Method to return the display name of a member
     ******************************************************************************************************************/
    protected String getMemberDisplayName(String memberName) {
	Enumeration roleAssocEnum = roleAssocVector.elements();
	// Returns an empty string for an unknown name, which makes a missing member look the same as a
	// member whose display name is empty.
	String displayName = "";

	while (roleAssocEnum.hasMoreElements()) {
	    RoleAssocObject assocObject = (RoleAssocObject) roleAssocEnum.nextElement();

	    if (assocObject.getName().equals(memberName)) {
		displayName = assocObject.getDisplayName();
		break;
	    }
	}

	return displayName;
    }

    /******************************************************************************************************************
     * Set/Get TaskDelegate
     ******************************************************************************************************************/
    public void setTaskDelegate(String taskDelegate) {
	// Unlike the other accessors this pair is public, so it can be read and written from outside
	// the package and its subclasses; any string, including null, is stored unchecked.
	this.taskDelegate = taskDelegate;
    }

    public String getTaskDelegate() {
	return this.taskDelegate;
    }
}
