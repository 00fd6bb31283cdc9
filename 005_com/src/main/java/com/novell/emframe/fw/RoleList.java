package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.authDev.iMgrAuthenticatorImpl;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.fw.authenticator.AuthLoader;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.util.infos.RoleInfo;
import com.novell.emframe.fw.util.infos.RoleInfoLight;
import com.novell.emframe.fw.util.infos.TaskInfoLight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.jdom.Document;

/*
 * This will store all the roles used for an authenticated user.
 */
public class RoleList {

	/**
	 * Keyed by role id; insertion order is the display order until getRolesByIdSortedByValue
	 * re-sorts it in place.
	 */
	protected LinkedHashMap m_hmRolesById; // roleID to RoleInfo
	/**
	 * Holds every task document from every role added, keyed by task id. When two roles share a
	 * task id, the later put replaces the earlier document.
	 */
	protected LinkedHashMap m_hmAllTasksById; // TaskID to doc.
	/**
	 * Sorting is skipped while this is true. It starts false, so the sort runs on each call to
	 * getRolesByIdSortedByValue.
	 */
	private boolean m_bRolesAreSorted; 


	public RoleList() {
		m_hmRolesById = new LinkedHashMap();
		m_hmAllTasksById = new LinkedHashMap();
	}

	/**
	 * gets the roles either from the session or makes them if they don't exist yet.
	 * @param context
	 * @return
	 * 
	 */
	public final static RoleList getInstance(MContext context) {
		// Builds the list only on the first call for a session. Later calls return the cached list
		// without asking the authenticators again.
		return getInstance(context, true);
	}


	private final static RoleList getInstance(MContext context, boolean refresh) {
		// The session attribute is the only cache. Removing it makes the next call rebuild the
		// list from all system authenticators.
		RoleList roleList = (RoleList) FwAttr.getFwSessionAttribute("authentication.authenticatedroles", context.getSession());


		if (roleList == null) {
			roleList = new RoleList();
			// The list is stored in the session before it is filled. A caller that fetches it
			// while roles are still loading can see a partial list.
			FwAttr.setFwSessionAttribute("authentication.authenticatedroles", roleList, context.getSession());
			roleList.updateRolesFromAuthenticators(context);
		}
		
		return roleList;
	}


	/**
	 * Go through all the auths loading their roles and putting them into this role list.
	 * @param context
	 */
	public void updateRolesFromAuthenticators(MContext context) {
		boolean bProcessDirAuth = false;

		iMgrAuthenticatorImpl[] auths = AuthLoader.getAllSystemAuths(context.getRequest());



		// The directory authenticator is moved to the last slot. On an id collision, its task
		// documents and category names are merged after every other authenticator's, so they win
		// on duplicate keys.
		DirAuthenticator dirAuth =  DirAuthenticator.getDirAuth(context); //get the dirAuth
		//put dirAuths last
		for (int i = 0; i < auths.length; i++) {
			// Compares by identity, so only the exact instance from getDirAuth is moved. When it
			// is already last, the swap leaves the array unchanged.
			if (auths[i] == dirAuth) {
				//switch with last place
				auths[i] = auths[auths.length - 1];
				auths[auths.length - 1] = dirAuth;
				break;
			}
		}

		for (int i = 0; i < auths.length; i++) {

			iMgrAuthenticatorImpl auth = auths[i];
			// A null slot adds no roles. It is only logged, and the loop goes on to the next
			// authenticator.
			if (auth != null) {
				Map hmNewRolesById = auth.getUpdatedRoles(context);
				D.assrt(hmNewRolesById != null, "authenticator :" + auth.getAuthContext().getName() + " should not return null from updateRoles.");		
				Iterator iterNewRoles = hmNewRolesById.values().iterator();
				while (iterNewRoles.hasNext()) {
					RoleInfo roleInfo = (RoleInfo) iterNewRoles.next();

					// The first authenticator to supply an id keeps its RoleInfo object. Later
					// roles with that id only feed their tasks and categories into it.
					if (m_hmRolesById.containsKey(roleInfo.getId())) {
						combineRoleInfosWithSameId(roleInfo);
					} else {
						addRoleInfo(roleInfo);	
					}
				}
			} else {
				D.log("RoleList: updateRolesFromAuthenticators failed.  No auths found.");
			}


		}

		


	}


	
	/**
	 * The role rules indicate that duplicate roles 
	 * (based on the value of the Id when you follow the roles rules of merging tasks/fw apps and categories of the same Id
	 * However, this will be different across auth's and this method handles that by merging the document roles together for now.
	 * @param roleInfo
	 */
	private void combineRoleInfosWithSameId(RoleInfo roleInfo) {
		RoleInfo roleInfoOld = (RoleInfo) m_hmRolesById.get(roleInfo.getId());
		// The stored RoleInfo is the merge target. The incoming one is not kept in the role map.
		combineRoleInfos(roleInfo, roleInfoOld);
	}

	/**
	 * roleInfoDestination is the merge with all the info put into one location.
	 * @param roleInfo
	 * @param roleInfoDestination
	 */
	private void combineRoleInfos(RoleInfo roleInfo, RoleInfo roleInfoDestination) {
		//FIXME: this is suspect we don't need to combine the task docs.
		roleInfoDestination.getTaskDocsById().putAll(roleInfo.getTaskDocsById() );
		// Republishes all of the merged role's task documents. This keeps the global task map in
		// step with the role after the overwrite above.
		m_hmAllTasksById.putAll(roleInfoDestination.getTaskDocsById());
		// Category names from the incoming role replace those with the same id in the destination.
		roleInfoDestination.getCategoryDisplayNamesByIdMap().putAll(roleInfo.getCategoryDisplayNamesByIdMap() );
	}


	/**
	 * adds the role to the global lists including all of the task documents.
	 *  That way then all the tasks are in one list
	 * @param roleInfo
	 */
	protected void addRoleInfo(RoleInfo roleInfo) {
		// Task documents are published before the role is stored. An id already in the task map is
		// overwritten by this role's document.
		m_hmAllTasksById.putAll(roleInfo.getTaskDocsById());
		m_hmRolesById.put(roleInfo.getId(),  roleInfo);
	}




	public Iterator getRoles() {
		return m_hmRolesById.values().iterator();
	}
	public Map getRolesById() {


		// Returns the live map. Changes made by the caller alter this session's role list.
		return m_hmRolesById;
	}

	public Map getAllTasksById() {
		return m_hmAllTasksById;
	}
	/**
	 * Sorts the values of this map and merges any roles that are the same that are adjacent in the sort order.
	 * This should be okay since adjacent elements may not always merge.
	 * @param context
	 * @return
	 */
	public Map getRolesByIdSortedByValue(MContext context) {
		RoleInfoComparator roleInfoComparator = new RoleInfoComparator(context);   
		if (!m_bRolesAreSorted) {

			// Reorders the live map in place, so getRoles and getRolesById also see the sorted
			// order afterwards.
			FwUtils.sortLinkedHashMapByValue(m_hmRolesById, roleInfoComparator );
		}
		/**
		 * Merge elements. 
		 */
		RoleInfo lastRoleInfo = null;
		Vector infosToCombine = new Vector();
		for (Iterator iterRoleInfos = m_hmRolesById.values().iterator(); iterRoleInfos.hasNext();) {
			RoleInfo roleInfo = ((RoleInfo)iterRoleInfos.next());
			if (lastRoleInfo != null) {
				// "Same" means the comparator returns 0, not equal ids. Roles with different ids
				// can be folded together.
				boolean match = roleInfoComparator.compare(lastRoleInfo, roleInfo) == 0; 
				if (match ) {
					infosToCombine.add(new RoleInfo[]{lastRoleInfo, roleInfo});//hold off to putting together in case this pollutes what we are iterating.
				} else {
					// lastRoleInfo only moves on a mismatch, so every member of a run merges into
					// the run's first role. For example, sorted A1, A2, A3 that all compare equal
					// give the pairs (A1,A2) and (A1,A3).
					lastRoleInfo = roleInfo;
				}
			} else {
				lastRoleInfo = roleInfo;
			}
		}
		// Merging and removal wait until the pass ends. Removing from m_hmRolesById while its
		// value iterator is live would make that iterator fail.
		for (Iterator iterRoleInfosToCombine = infosToCombine.iterator(); iterRoleInfosToCombine.hasNext();) {
			RoleInfo[] entry = (RoleInfo[])iterRoleInfosToCombine.next();
			combineRoleInfos(entry[1],entry[0]); //put the current role into the last one
			// Removes by the absorbed role's id. If that id equals the survivor's, the survivor's
			// entry is removed too.
			m_hmRolesById.remove(entry[1].getId() );  //remove the old one

		}
		return getRolesById();

	}

	public RoleInfo getRole(String roleId) {

		return (RoleInfo) m_hmRolesById.get(roleId);
	}

	public Document getTaskDocument(String taskId) {
		return (Document) m_hmAllTasksById.get(taskId);
	}



	/**
	 * Remove duplicate roles in the current array, for any role that
	 * has more than one entry in the array the duplicate roles are replaced
	 * by one prototype that contains all of teh tasks/categories contained
	 * in all of the duplicates.
	 * 
	 * @param roles the complete list of roles from all sources that has not been 
	 * processed
	 * @return array list of roles unique by id. 
	 */
    protected static ArrayList combineDuplicateRoles(ArrayList roles) {
		Map uniqueMap = new HashMap();
		
		for (Iterator ri = roles.iterator(); ri.hasNext();) {
			
			RoleInfoLight currRole = (RoleInfoLight) ri.next();
			String roleId = currRole.getId();
				
			// The first role seen for an id is kept as the prototype. Every later role with that
			// id is folded into it.
			if(uniqueMap.containsKey(roleId)) {
				RoleInfoLight existingRole = (RoleInfoLight)uniqueMap.get(roleId);
				// A later role that equals the prototype adds nothing and is skipped.
				if(currRole.equals(existingRole)) {
					continue;
				}
				
				ArrayList tasks = currRole.getContent();
				ArrayList existingTasks = existingRole.getContent();
				
				for(Iterator ti=tasks.iterator();ti.hasNext();) {
					TaskInfoLight newTask = (TaskInfoLight)ti.next();
					boolean bDupTask = false;
					
					for(Iterator eti=existingTasks.iterator();eti.hasNext();) {
						TaskInfoLight existingTask = (TaskInfoLight)eti.next();
						// Tasks are matched by id only. The first task with a given id stays, and
						// later ones with that id are dropped.
						if(existingTask.getId().equals(newTask.getId()))  {
							bDupTask = true;
							break;
						}
					}
					
					// Appends to the prototype's own content list, so the RoleInfoLight passed in
					// is changed in place.
					if(!bDupTask)
						existingTasks.add(newTask);
				}
				
				// If a role has categories then include the existing
				// categories with the new tasks.
				// NB: the re-assignment of the categories includes the new role as well
				
				ArrayList cats = currRole.getCategories();
				// A role with null categories adds none, but its tasks are still merged above.
				if(cats != null) {
					for(int i = 0; i < cats.size(); i++)
						existingRole.addCategory((ObjectEntry)cats.get(i));
				}
			} else
				uniqueMap.put(roleId, currRole);
		}
		
		// Order comes from a HashMap, not the input list, so callers must not rely on the input
		// order surviving.
		return new ArrayList(uniqueMap.values());
	}  
}
