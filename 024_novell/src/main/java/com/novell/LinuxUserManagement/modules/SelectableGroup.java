/*
 * Holds a group's users as SelectableUser items, finds one by name, and returns the names of the
 * selected users, split by whether their LUM flag is set.
 */
package com.novell.LinuxUserManagement.modules;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SelectableGroup extends SelectableObject {
	/**
	 * Must be set before findUser or either getSelected method runs, since they iterate it
	 * directly.
	 */
	Collection usersInGroup = null;

	public SelectableGroup() {
		super();
	}

	public Collection getUsersInGroup() {
		return usersInGroup;
	}

	public void setUsersInGroup(Collection usersInGroup) {
		this.usersInGroup = usersInGroup;
	}

	/**
	 * Returns the first user whose name equals the given one exactly, or null if none matches.
	 */
	public SelectableUser findUser(String username) {
		Iterator iter = usersInGroup.iterator();
		SelectableUser result = null;
		while (iter.hasNext()) {
			result = (SelectableUser) iter.next();
			if (result.getName().equals(username)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Names follow the collection's iteration order; with no match it returns an empty array, not
	 * null.
	 */
	public String[] getSelectedNonLUMUserNames() {
		Iterator iter = usersInGroup.iterator();
		SelectableUser user = null;
		ArrayList selectedUsers = new ArrayList();
		while (iter.hasNext()) {
			user = (SelectableUser) iter.next();
			if (user.isSelected() && !user.isLUMEnabled()) {
				selectedUsers.add(user.getName());
			}
		}
		return (String[]) selectedUsers.toArray(new String[0]);
	}

	public String[] getSelectedLUMUserNames() {
		Iterator iter = usersInGroup.iterator();
		SelectableUser user = null;
		ArrayList selectedUsers = new ArrayList();
		while (iter.hasNext()) {
			user = (SelectableUser) iter.next();
			if (user.isSelected() && user.isLUMEnabled()) {
				selectedUsers.add(user.getName());
			}
		}
		return (String[]) selectedUsers.toArray(new String[0]);
	}

}
