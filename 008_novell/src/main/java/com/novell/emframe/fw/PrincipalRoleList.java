package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.PluginContext;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.EmptyEnumeration;
import com.novell.emframe.fw.util.infos.RoleInfo;
import com.novell.emframe.fw.util.infos.RoleInfoLight;
import com.novell.emframe.fw.util.infos.TaskInfoLight;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.jdom.Document;

/**
 * PrincipalRoleList maintains a list of roles associated with a User object,
 * for a particular session of the application.
 * Caching of this per-session role list happens when updateRolesFromNDS() method 
 * is called; the session cache flag fw.rolesCached marks the list as loaded.
 */
public class PrincipalRoleList {
	private Vector m_vRoles = new Vector();
	private RBSAssociatedObject m_rbsUserAssocObject = null;
	private ObjectEntry user = null;
	/**
	 * This becomes true after the first doUpdate(), even when RBS failed, and from then on
	 * isCollectionOwnerMode() trusts m_collectionOwner.
	 */
	public boolean rolesValid = false;
	private boolean m_collectionOwner;

	public PrincipalRoleList(ObjectEntry user) {
		this.user = user;
	}

	/**
	  * updateRolesFromNDS will update the hashtable with role details from NDS
	  * if they have not been cached yet. If they are cached then this method will
	  * do nothing.
	  *
	  * @param context - plugin context
	  * @param hiddenTasks - hidden tasks list from NDS
	  */
	public void updateRolesFromNDS(PluginContext context, ArrayList hiddenTasks) {

		Hashtable sessionCache = context.getSessionCache();
		Boolean bool = (Boolean) sessionCache.get("fw.rolesCached");

		// The cached flag is per session, so a new list for the same session does not reload while
		// the flag is set.
		if (bool == null || bool.booleanValue() == false) {
			// only update if roles haven't been cached.
			doUpdate(context, hiddenTasks);
		}

		// Set flag to indicate that in memory cache has been loaded.
		sessionCache.put("fw.rolesCached", new Boolean(true));
	}

	/**
	  * doUpdate will read role information from NDS
	  *
	  * @param context - plugin context
	  * @param hiddenTasks - hidden tasks list from NDS
	  */
	public void doUpdate (PluginContext context, ArrayList hiddenTasks) {
		// The type-keyed task cache is dropped because the role list it was built from is about to
		// be replaced.
		context.getSessionCache().remove("fw.tasksByType");

		// Loop through list and find duplicate roles add to HashSet
		// if not found then add to ArrayList
		Set roles = new HashSet();
		m_vRoles = new Vector();
		ArrayList lightRoles = new ArrayList();

		// get roles from RBS; failures are logged so the role list can
		// still be built without RBS.
		try {
			m_rbsUserAssocObject = new RBSAssociatedObject(user);

			// read in the discovery domain value from the config file.
			String roleDiscoveryDomain = context.geteMFrameConfigProperties().getProperty("Provider.eMFrame.Role.discoveryDomain");
			// The role discovery domain must match parent, partition or root exactly, including
			// case; anything else becomes parent.
			if (roleDiscoveryDomain == null || (roleDiscoveryDomain.equals("parent") == false && roleDiscoveryDomain.equals("partition") == false && roleDiscoveryDomain.equals("root") == false)) {
				// Value is not set, or invalid setting, set to default of parent
				D.out("PrincipalRoleList:: Provider.eMFrame.Role.discoveryDomain not valid in config file, setting to parent, value is:" + roleDiscoveryDomain);
				roleDiscoveryDomain = "parent";
			}

			// for dynamic group discovery.
			String dynamicGroupDiscoveryDomain = null;
			String dynamicGroupSearchType = null;

			// read in the enable true/false value from the config file.
			String dynamicGroupEnabled = context.geteMFrameConfigProperties().getProperty("Provider.eMFrame.DynamicGroup.enable");
			// Dynamic group settings are read only when enable is exactly true or false, ignoring
			// case; otherwise both stay null and dynamic groups are not used.
			if ( (dynamicGroupEnabled != null) && ((dynamicGroupEnabled.equalsIgnoreCase("false") == true) || (dynamicGroupEnabled.equalsIgnoreCase("true")) == true)) {
				if (dynamicGroupEnabled.equalsIgnoreCase("true")) {
					D.out("dynamicGroupEnabled is true.");

					// read in the discovery domain value from the config file.
					dynamicGroupDiscoveryDomain = context.geteMFrameConfigProperties().getProperty("Provider.eMFrame.DynamicGroup.discoveryDomain");
					if (dynamicGroupDiscoveryDomain == null || (dynamicGroupDiscoveryDomain.equalsIgnoreCase("parent") == false && dynamicGroupDiscoveryDomain.equalsIgnoreCase("partition") == false && dynamicGroupDiscoveryDomain.equalsIgnoreCase("root") == false)) {
						// Value is not set, or invalid setting, set to default of parent
						D.out("PrincipalRoleList:: Provider.eMFrame.DynamicGroup.discoveryDomain not valid in config file, setting to parent, value is:" + dynamicGroupDiscoveryDomain);
						dynamicGroupDiscoveryDomain = "parent";
					}

					dynamicGroupSearchType = context.geteMFrameConfigProperties().getProperty("Provider.eMFrame.DynamicGroup.Searchtype");
					if (dynamicGroupSearchType == null || (dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjectsOnly") == false && dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses") == false)) {
						// Value is not set, or invalid setting, set to default of DynamicGroupObjectsOnly
						D.out("PrincipalRoleList:: Provider.eMFrame.DynamicGroup.Searchtype not valid in config file, setting to DynamicGroupObjectsOnly, value is:" + dynamicGroupSearchType);
						dynamicGroupSearchType = "DynamicGroupObjectsOnly";
					}
				} else {
					D.out("dynamicGroupEnabled is false.");
				}

			} else {
				// Dynamic group setting is not set, or invalid setting.  Value needs to be "true" or "false".
				// We will not use dynamic groups as the default if this is true.
				D.out("PrincipalRoleList:: Provider.eMFrame.DynamicGroup.enable not valid in config file, dynamic groups will not be used for role discovery, value is:" + dynamicGroupEnabled);
			}
			context.getSessionCache().remove("fw.AssignedTasks");

			// Get associations based on discovery domain value.
			RBSAssociation[] assc = m_rbsUserAssocObject.getSpecifiedRoleAssociations2(new String[] {"iManager"}, roleDiscoveryDomain, dynamicGroupDiscoveryDomain, dynamicGroupSearchType);

			if (assc != null) {
				for (int i = 0; i < assc.length; i++) {
					RBSRole role = assc[i].getRole();
					String name = role.getObjectEntry().getFullName();
					// Duplicates are keyed by full name, so the first association for a role wins
					// and later ones are dropped.
					if (roles.contains(name)) {
						// duplicate role, do not add.
						D.out("PrincipalRoleList::Not adding duplicate role to users roles list - " + name);
					} else {
						roles.add(name);
						lightRoles.add(new RoleInfoLight(role.getObjectEntry(), role, name, true, context));
					}
				}
			}
		} catch (Exception e) {
			// An RBS failure is only logged; the owned-collection step still runs but fails in
			// turn if the associated object was never created.
			D.out("PrincipalRoleList RBS Exception: " + e.toString());
			D.out(e);
		}

		// Check to see if collection owner's roles should be added.
		// Adding collection owner roles by default, adding code so customer
		// can disable if necessary.
		try {
			Properties eMfcp = context.geteMFrameConfigProperties();
			String s = (String) eMfcp.get("Provider.eMFrame.ShowRolesInOwnedCollections.enable");

			// Owned-collection roles are included unless this property is exactly "false".
			if (s != null && s.equals("false")) {
				m_collectionOwner = false;
			} else {

				RBSCollection[] collections = m_rbsUserAssocObject.getOwnedCollections2();
				if (collections != null && collections.length != 0) {
					m_collectionOwner = true;
					for (int i = 0; i < collections.length; i++) {
						RBSCollection collection = collections[i]; // get collection
						ArrayList collectionRoles = RoleInfoLight.getRoles(collection);
						lightRoles.addAll(collectionRoles);
					}
				} else {
					m_collectionOwner = false;
				}
			}
			// catch internal error
		} catch (Exception e) {
			D.out(e);
		}

		// Always set so we know roles have been processed.
		rolesValid = true;

		// Remove all of the duplicates so we have a unique list of roles to render.
		lightRoles = removeDuplicates(lightRoles);

		PortalSession session = (PortalSession) context.getRequest().getSession();

		// Remove any old cache.
		session.removeAttribute("fw.NPSRegCache");

		for (Iterator i = lightRoles.iterator(); i.hasNext();) {
			RoleInfoLight roleInfoLight = (RoleInfoLight) i.next();

			// Now convert the roles to tasks, the task list is lazy loaded here.
			RoleInfo roleInfo = roleInfoLight.convert(hiddenTasks, (TaskContext) context);

			// Sort the role's tasks after it's created.
			roleInfo.sortTasks(context);

			m_vRoles.addElement(roleInfo);
		}

		// Initialize the Service Registration Caches while we are on the thread.
		Hashtable treeBasedTable = context.getSessionCache();

		HashMap npsMap = (HashMap) treeBasedTable.get("fw.NPSRegCache");
		if (npsMap == null) {
			// A fresh map is used when the session cache has none; it is handed to
			// registerPrivateServices but is not stored back in that cache.
			npsMap = new HashMap();
		}

		// This allows Flow of Control Tasks to publish private resources as needed.
		// They must know the resource Id that the FCT publishes with...
		ConfigManager.registerPrivateServices(session, npsMap);

		// Order the list of live roles before handing back to the presentation subsystem.
		Collections.sort(m_vRoles, new RoleInfoComparator(context));
	}

	class RoleInfoLightComparator implements Comparator {
		public int compare(Object o, Object o1) {
			RoleInfoLight role1 = (RoleInfoLight) o;
			RoleInfoLight role2 = (RoleInfoLight) o1;
			return role1.getId().compareTo(role2.getId());
		}
	}

	private static ArrayList removeDuplicates(ArrayList roles) {
		ArrayList uniqueRoles = new ArrayList();
		Map uniqueMap = new HashMap();
		Iterator roleIter = roles.iterator();

		while (roleIter.hasNext()) {
			RoleInfoLight role = (RoleInfoLight) roleIter.next();
			RoleInfoLight duplicateRole = (RoleInfoLight) uniqueMap.get(role.getId());

			// For a repeated id the first role seen is kept, and tasks from an unequal copy whose
			// ids it lacks are added to its content list in place.
			if (duplicateRole != null) {
				// If the roles are different then do a merge operation.
				if (role.equals(duplicateRole) == false) {
					// Get the tasks to add to the new role.
					ArrayList tasksToAdd = role.getContent();
					Iterator taskIter = tasksToAdd.iterator();

					while (taskIter.hasNext()) {
						boolean duplicateTask = false;
						TaskInfoLight taskToAdd = (TaskInfoLight) taskIter.next();

						ArrayList tasksToCheck = duplicateRole.getContent();
						Iterator taskIter2 = tasksToCheck.iterator();
						while (taskIter2.hasNext()) {
							TaskInfoLight taskToCheck = (TaskInfoLight) taskIter2.next();

							if (taskToCheck.getId().equals(taskToAdd.getId())) {
								duplicateTask = true;
								break;
							}
						}

						if (duplicateTask == false) {
							tasksToCheck.add(taskToAdd);
						}
					}
				}
			} else {
				uniqueMap.put(role.getId(), role);
				uniqueRoles.add(role);
			}
		}

		return uniqueRoles;
	}

	// Get RBSAssociatedObject for this User
	public RBSAssociatedObject getRBSUserAssociatedObject() {
		return m_rbsUserAssocObject;
	}

	// Get all Roles associated with this ObjectEntry
	public Enumeration getRoles() {

		if (m_vRoles == null)
			return new EmptyEnumeration();

		return m_vRoles.elements();
	}

	// Another accessor method that returns a Vector that contains all the
	// roles associated with this User.
	public Vector getRolesVector() {
		if (m_vRoles == null)
			return new Vector();
		return m_vRoles;
	}

	// Get RoleInfo instance for a roleId
	public RoleInfo getRole(String roleId) {
		Enumeration roles = getRoles();

		RoleInfo thisRole;
		while (roles.hasMoreElements()) {
			thisRole = (RoleInfo) roles.nextElement();
			// Ids are matched exactly by comparing strings; null is returned when no role matches.
			if (thisRole.getId().compareTo(roleId) == 0)
				return thisRole;
		}
		return null;
	}

	// Get xml for a task, it is an instance of the class implementing the task
	public Document getTask(String taskId) {
		if (taskId != null) {
			Enumeration enumRoles = getRoles();

			// for each Role associated with the locale
			while (enumRoles.hasMoreElements()) {
				RoleInfo thisRole = (RoleInfo) enumRoles.nextElement();
				Enumeration enumTasks = thisRole.getTasks();
				// for each Task associated with the Role
				while (enumTasks.hasMoreElements()) {
					Document doc = (Document) enumTasks.nextElement();
					// Tasks whose document has no id child are skipped.
					String id = doc.getRootElement().getChildTextTrim("id");
					if (id != null && id.compareTo(taskId) == 0)
						return doc;
				}
			}
		}
		return null;
	}

	/** true if user owns or is the administrator of an RBS collection. */
	public boolean isCollectionOwnerMode(TaskContext context) {
		if (rolesValid) {
			return m_collectionOwner;
		}
		/**
		 * We can't just rely on PrincipalRoleList to be in the proper state because the
		 * application might not have done a RoleList.updateRolesFromNDS. And it won't do
		 * this for the processing of a Collection web page. So there we must check the
		 * config options here.
		 */
		Properties eMfcp = context.geteMFrameConfigProperties();
		String s = (String) eMfcp.get("Provider.eMFrame.ShowRolesInOwnedCollections.enable");
		if (s != null && s.equals("false")) {
			return false;
		}

		if (m_rbsUserAssocObject == null) {
			m_rbsUserAssocObject = new RBSAssociatedObject(user);
		}
		try {
			RBSCollection[] clist = m_rbsUserAssocObject.getOwnedCollections2();
			if (clist == null || clist.length == 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			D.out(e);
			return false;
		}
	}

	private class RoleInfoComparator implements Comparator {
		Collator m_collator = null;
		TaskContext m_context = null;
		public RoleInfoComparator(PluginContext context) {
			m_collator = Collator.getInstance(context.getBrowserLocale().getLocale()); // create collator
			m_context = (TaskContext) context;
		}

		public int compare(Object o1, Object o2) {
			// Order values are compared by subtraction, so very large values of opposite sign
			// could overflow the result.
			int compare = ((RoleInfo) o1).getOrder() - ((RoleInfo) o2).getOrder();
			try {
				if (compare == 0) {
					// A display name that fails to load sorts as an empty string, which puts that
					// role before named roles with the same order.
					String name1 = "";
					String name2 = "";
					try {
						name1 = ((RoleInfo) o1).getDisplayName(m_context);
					} catch (Exception e) {
						D.out(e);
					}
					try {
						name2 = ((RoleInfo) o2).getDisplayName(m_context);
					} catch (Exception e) {
						D.out(e);
					}
					compare = m_collator.compare(name1, name2);
				}
			} catch (Throwable t) {
				D.out(t);
			}
			return compare;
		}
	}
}
