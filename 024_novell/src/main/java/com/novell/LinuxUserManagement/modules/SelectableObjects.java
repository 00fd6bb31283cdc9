package com.novell.LinuxUserManagement.modules;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.DirUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * An instance of this class contains a list of objects. These objects can be
 * users and groups.
 * 
 * populate() checks whether the groups and users are unix enabled.
 *
 */
public class SelectableObjects {

  public final static int ALLUSERS = 0;
  
  public final static int LUMUSERS = 1;
  
  public final static int NONLUMUSERS = 2;
  
  final static private int ALLGROUPS = 3;
  
  final static private int LUMGROUPS = 4;
  
  final static private int NONLUMGROUPS = 5;
  
  private ArrayList objects = new ArrayList();
  
  private boolean isAllUsers = true;
  
  private boolean containsLUMUsers = false;
  
  public SelectableObjects() {
  }

  /**
   * Returns a (list) collection of the objects in this object.
   * 
   * @return a list of SelectableObject
   */
  public Collection getCollection() {
    // This returns the live internal list, not a copy, so changes made by the caller alter this
    // object's state.
    return objects;
  }
  
  /**
   * Populates this object with groups and users.
   * 
   * @param OEEnum Enumeration of the ObjectEntries that are to be included in
   *        the SelectableObjects
   * @param ns The namespace from which the ObjectEntries were read
   * @param existingSO An existing SelectableObjects where the users'
   *        selection state will be preserved in the processed new 
   *        SelectableObjects. If null is passed the users' selection state 
   *        will be defaulted to selected.
   * @param dirUtils DirUtils object to check if the object is LUMEnabled.
   */
  public void populate(ObjectEntryEnumeration OEEnum, NDSNamespace ns, 
                                         SelectableObjects existingSO, DirUtils dirUtils)
                                           throws SPIException {
    // The flags are reset but objects is not, so calling populate twice without clear() appends a
    // second copy of every entry.
    isAllUsers = true;
    containsLUMUsers = false;
    
    while (OEEnum.hasMoreElements()) {
      ObjectEntry oe = OEEnum.next();
      if (DirUtils.isOfType(oe.getObjectType(), "Group", true)) {
        // Found a group
        String name = ns.getUnrootedName(oe);
        SelectableGroup group = new SelectableGroup();
        SelectableGroup existingGroup = null;
        if (existingSO != null) {
          // findObject matches by name alone, so if existingSO holds a user with this group's
          // name, this cast throws ClassCastException.
          existingGroup = (SelectableGroup) existingSO.findObject(name);
        }
        // Any group in the input clears isAllUsers, so it stays true only while every entry read
        // so far is a user; entries of other types leave it unchanged.
        isAllUsers = false;
        group.setName(name);
        // A group not found in existingSO defaults to selected, so new groups are picked up
        // without any action from the user.
        group.setSelected((existingGroup == null) ? true : existingGroup
            .isSelected());
        group.setObjectEntry(oe);
        group.setLUMEnabled(dirUtils.isOfAuxClass(oe, "posixGroup"));
         
        // Get the users that are members of this group
        LinuxEnabler le = new LinuxEnabler(ns);
        String[] memberUsers = le.findUsersInGroup(name);
          
        Collection userCollection = new ArrayList();
        for(int i=0; i<memberUsers.length; i++) {
          SelectableUser user = new SelectableUser();
          user.setName(memberUsers[i]);
          boolean selectionState = true;
          // Member selection is carried over only from the same-named group in existingSO; a user
          // who was selected elsewhere in the old list still defaults to selected here.
          if (existingGroup != null) {
            SelectableUser existingUser = existingGroup.findUser(memberUsers[i]);
            if(existingUser != null) {
              selectionState = existingUser.isSelected();
            }
          }
          user.setSelected(selectionState);
          // Each member name triggers a directory read, so the cost of populate grows with the
          // total membership of all groups.
          ObjectEntry userOE = ns.getObjectEntry(memberUsers[i]);
          user.setObjectEntry(userOE);
          boolean isLUMEnabled = dirUtils.isOfAuxClass(userOE, "posixAccount");
          user.setLUMEnabled(isLUMEnabled);
          // Group members count towards hasLUMUsers just as top-level users do, so one
          // Unix-enabled member is enough to set it.
          containsLUMUsers |= isLUMEnabled;
          userCollection.add(user);
        }
        group.setUsersInGroup(userCollection);
        objects.add(group);
      } else if (DirUtils.isOfType(oe.getObjectType(), "User", true)) {
        // Found a user
        SelectableUser user = new SelectableUser();
        String name = ns.getUnrootedName(oe);
        user.setName(name);
        SelectableUser existingUser = null;
        if (existingSO != null) {
          // Same name-only lookup as for groups: a group in existingSO named like this user makes
          // the cast fail.
          existingUser = (SelectableUser) existingSO.findObject(name);
        }
        user.setSelected((existingUser == null) ? true : existingUser
            .isSelected());
        user.setObjectEntry(oe);
        boolean isLUMEnabled = dirUtils.isOfAuxClass(oe, "posixAccount");
        user.setLUMEnabled(isLUMEnabled);
        containsLUMUsers |= isLUMEnabled;
        objects.add(user);
      }
    }
  }

  /**
   * Finds and returns an object based on its name. If the object cannot be
   * found, null is returned.
   * 
   * @param name The name of the object.
   * @return SelectableObject The selectable object.
   */
  private SelectableObject findObject(String name) {
    Iterator iter = objects.iterator();
    // The first match in list order wins, so when a name appears twice only its first occurrence
    // is ever found.
    SelectableObject result = null;
    while (iter.hasNext()) {
      result = (SelectableObject) iter.next();
      // Names are compared case-sensitively with equals; an entry whose name was nulled by clear()
      // would throw here, which is why clear() also empties the list.
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }
  
   /**
   * Returns the iterator for the objects in this object.
   * 
   * @return Iterator.
   */
  public Iterator iterator() {
    return objects.iterator();
  }
  
  /**
   * Returns an array of all selected users. Selected users inside groups
   * are also included.
   * 
   * @return String[] The array of all selected users.
   */
  public String[] getSelectedUserNames() {
    Collection result = getSelectedUserNames(objects, ALLUSERS);
    return (String[]) result.toArray(new String[0]);
  }
  
  /**
   * Returns the names of all selected users matching the mode. Groups are
   * searched recursively, so selected users inside groups are also included.
   * 
   * @return Collection The names of all selected users.
   */
  private Collection getSelectedUserNames(Collection col, int mode) {
    // Duplicate names are filtered by contains on a list, which is quadratic in the number of
    // selected users; a user reachable both directly and through a group is listed once.
    Collection selected = new ArrayList();
    Iterator iter = col.iterator();
    while(iter.hasNext()) {
      SelectableObject object = (SelectableObject)iter.next();
      if (object instanceof SelectableGroup) {
        // Group, search into it
        SelectableGroup group = (SelectableGroup)object;
        // Only group members whose own flag is selected are returned; the group's own selection
        // state is not checked, so members of an unselected group still count.
        Collection selectedUsers = getSelectedUserNames(group.getUsersInGroup(), mode);
        Iterator innerIter = selectedUsers.iterator();
        while(innerIter.hasNext()) {
          String name = (String)innerIter.next();
          if (!selected.contains(name)) {
            selected.add(name);
          }
        }
      } else if (object instanceof SelectableUser) {
        String name = object.getName();
        // A mode outside the three user modes matches no user, so the result would be empty.
        if (object.isSelected() && !selected.contains(name)
            && (mode == ALLUSERS || (mode == LUMUSERS && object.isLUMEnabled())
                || (mode == NONLUMUSERS && !object.isLUMEnabled()))) {
          selected.add(name);
        }
      }
    }
    return selected;
  }

  /**
   * Clears this object.
   */
  public void clear() {
    clearSelectableObjects(objects);
    isAllUsers = true;
  }
  /**
   * Clears nested collection of this object.
   */
  private void clearSelectableObjects(Collection col) {
    if (col != null) {
      // isAllUsers is reset here as well as in clear(), so clearing any nested collection also
      // restores the flag. containsLUMUsers is never reset by clearing.
      isAllUsers = true;
      Iterator iter = col.iterator();
      while (iter.hasNext()) {
        Object obj = iter.next();
        if (obj instanceof SelectableGroup) {
          SelectableGroup group = (SelectableGroup) obj;
          group.setObjectEntry(null);
          group.setName(null);
          Collection users = group.getUsersInGroup();
          clearSelectableObjects(users);
          // Nulling the member list after clearing it means this group throws NullPointerException
          // if it is queried again, so clear() must be followed by populate, not reuse.
          group.setUsersInGroup(null);
        } else if (obj instanceof SelectableUser) {
          SelectableUser user = (SelectableUser) obj;
          user.setName(null);
          user.setObjectEntry(null);
        }
      }
      // Entries are emptied before the list is cleared, so any caller that still holds an element
      // only sees nulled fields.
      col.clear();
    }
  }

  /**
   * Checks if this object contains all users.
   * 
   * @return boolean True if object contains all users. False otherwise.
   */
  public boolean isAllUsers() {
    return isAllUsers;
  }

  /**
   * Returns all selected Unixenabled users
   * 
   * @return A list of selected unix enabled users
   */
  public String[] getSelectedLUMUserNames() {
    Collection result = getSelectedUserNames(objects, LUMUSERS);
    return (String[]) result.toArray(new String[0]);
  }
  
 /**
   * Add an object in this object.
   * 
   * @param obj The object to be added.
   */
  public void add(SelectableObject obj) {
    objects.add(obj);
  }

  /**
   * Returns all selected non-Unixenabled users
   * 
   * @return A list of selected non-Unixenabled users.
   */
  public String[] getSelectedNonLUMUserNames() {
    Collection result = getSelectedUserNames(objects, NONLUMUSERS);
    return (String[]) result.toArray(new String[0]);
  }

  /**
   * Indicates if any of the users within this object contains Unixenabled data
   */  
  public boolean hasLUMUsers() {
    return containsLUMUsers;
  }

  /**
   * Returns all selected non-Unixenabled groups
   * 
   * @return A list of selected non-Unixenabled groups.
   */
  public String[] getSelectedNonLUMGroupNames() {
    Collection result = getSelectedGroupNames(objects, NONLUMGROUPS);
    return (String[]) result.toArray(new String[0]);
  }

  /**
   * Returns an array of all selected top-level groups.
   * 
   * @return SelectableGroup[] The array of all selected groups.
   */
  public SelectableGroup[] getSelectedGroupObjects() {
    return getSelectedGroupObjects(ALLGROUPS);
  }

  /**
   * Returns the names of all selected top-level groups matching the mode.
   * 
   * @return Collection The names of all selected groups.
   */
  private Collection getSelectedGroupNames(Collection col, int mode) {
    Collection selected = new ArrayList();
    Iterator iter = col.iterator();
    while(iter.hasNext()) {
      SelectableObject object = (SelectableObject)iter.next();
      if (object instanceof SelectableGroup) {
        // Group, put it in the list
        SelectableGroup group = (SelectableGroup)object;
        // only add name of selected group 
        if(group.isSelected() && (mode == ALLGROUPS || (mode == LUMGROUPS && object.isLUMEnabled()) || (mode == NONLUMGROUPS && !object.isLUMEnabled()))) {
          selected.add(group.getName());
        }
      }
    }
    return selected;
  }
  
  /**
   * Returns an array of all selected top-level groups matching the mode.
   * 
   * @return SelectableGroup[] The array of all selected groups.
   */
  private SelectableGroup[] getSelectedGroupObjects(int mode) {
    Collection selected = new ArrayList();
    Iterator iter = objects.iterator();
    while(iter.hasNext()) {
      SelectableObject object = (SelectableObject)iter.next();
      if (object instanceof SelectableGroup) {
        // Group, put it in the list
        SelectableGroup group = (SelectableGroup)object;
        // only add selected group 
        if(group.isSelected() && (mode == ALLGROUPS || (mode == LUMGROUPS && object.isLUMEnabled()) || (mode == NONLUMGROUPS && !object.isLUMEnabled()))){
          selected.add(group);
        }
      }
    }
    return (SelectableGroup[]) selected.toArray(new SelectableGroup[] {});
  }
  
  /**
   * Returns all selected Unixenabled groups
   * 
   * @return A list of selected Unixenabled groups.
   */
  public String[] getSelectedLUMGroupNames() {
    Collection result = getSelectedGroupNames(objects, LUMGROUPS);
    return (String[]) result.toArray(new String[0]);
  }

  /**
   * Resolves any duplicate users by setting the correct selection states.
   * The resolving is based on the passed Hashtable which maps unique user
   * names to the correct (winning) parents.
   * 
   * @param userGroupMapping Hashtable The new, correct mappings for the users
   */
  public void resolveDuplicateUsersInGroups(Hashtable userGroupMapping) {
    Iterator iter = objects.iterator();
    
    while (iter.hasNext()) {
      SelectableObject obj = (SelectableObject) iter.next();
      if (obj instanceof SelectableGroup) {
        String groupName = obj.getName();
        Collection users = ((SelectableGroup) obj).getUsersInGroup();
        Iterator userIter = users.iterator();
        while(userIter.hasNext()) {
          SelectableUser curUser = (SelectableUser) userIter.next();
          String userName = curUser.getName();
          // Users missing from the mapping keep their current state; a mapped user stays selected
          // only under the group whose name equals the mapped value and is deselected under every
          // other group, so each user ends up selected in at most one group.
          String chosenGroup = (String) userGroupMapping.get(userName);
          if (chosenGroup != null) {
            // Top-level users are left unchanged, since only group members are visited.
            curUser.setSelected(groupName.equals(chosenGroup));
          }
        }
      }
    }
  }
 
  /**
   * Check if this objects contains Groups with users. That is, groups which
   * has users inside them.
   * 
   * @return true if any group has any user inside, false otherwise
   */
  public boolean hasUsersInGroups() {
    Iterator iter = objects.iterator();
    while (iter.hasNext()) {
      SelectableObject obj = (SelectableObject) iter.next();
      if (obj instanceof SelectableGroup) {
        Collection users = ((SelectableGroup) obj).getUsersInGroup();
        Iterator userIter = users.iterator();
        // A group counts only if its member collection is non-empty; a group whose list was nulled
        // by clear() throws here.
        if (userIter.hasNext()) {
          return true;
        }
      }
    }
    return false;
  }

}
