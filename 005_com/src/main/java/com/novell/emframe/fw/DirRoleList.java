/*
 * Builds a user's role list from the directory and records whether that user owns any role
 * collections. doUpdateFromDirectory gathers roles assigned to the user through RBS plus roles
 * from collections the user owns, merges duplicates and stores them through the inherited
 * addRoleInfo. updateFromReg instead loads every role in the registry's "AllTasks" view. The
 * m_bRolesValid flag is shared by all the methods: hasRolesInDirectory reloads from the directory
 * only while it is false, and invalidate clears it to force that reload.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.fw.util.infos.RoleInfo;
import com.novell.emframe.fw.util.infos.RoleInfoLight;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;

/**
 * 
 * This class is a subclass of the generic RoleList class but adds specific
 * methods that are used to populate a list of roles discovered in the directory.
 * 
 */
public class DirRoleList extends RoleList {
    /**
     * Created lazily by isCollectionOwnerMode, and replaced with a new object on every
     * doUpdateFromDirectory call; getRBSUserAssociatedObject exposes whichever one is current.
     */
    private RBSAssociatedObject m_rbsUserAssocObject = null;
	private ObjectEntry m_user = null;
	/**
	 * Set by doUpdateFromDirectory and updateFromReg, and cleared only by invalidate. While it is
	 * true, isCollectionOwnerMode returns the cached m_bCollectionOwner and hasRolesInDirectory
	 * skips the directory lookup.
	 */
	private boolean m_bRolesValid = false;
    private boolean m_bCollectionOwner;

	public DirRoleList(ObjectEntry user) {
		m_user = user;
	}


    public RBSAssociatedObject getRBSUserAssociatedObject(){
        return m_rbsUserAssocObject;
    }


	/**
	 * When the list is invalid, the directory is queried on every call, and the answer is not
	 * stored in m_bCollectionOwner. The setting check is case-sensitive: only the exact text
	 * "false" disables the feature. A lookup exception is logged and counts as no owned
	 * collections.
	 */
	public boolean isCollectionOwnerMode(MContext context) {
		if (m_bRolesValid) return m_bCollectionOwner;

		String s = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.ShowRolesInOwnedCollections.enable"); 
		if (s != null && s.equals("false")) return false;

		// The association object is reused if one already exists, so repeated calls build it only
		// once.
		if (m_rbsUserAssocObject == null) m_rbsUserAssocObject = new RBSAssociatedObject(m_user);

		try {
			RBSCollection[] clist = m_rbsUserAssocObject.getOwnedCollections2();
			if ((clist==null) || (clist.length == 0)) return false;
		} catch (Exception e) {
			D.log(e);
			return false;
		}
		return true;
	}


	/*
	 * Sets the collection owner flag directly, without updating from the directory.
	 */
	public void setCollectionOwner(boolean flag) {
		// The flag set here is only read back by isCollectionOwnerMode while m_bRolesValid is
		// true, and the next doUpdateFromDirectory overwrites it.
		m_bCollectionOwner = flag;
	}
	

	/**
	 * <p>
	 * Populate the roles list based on those in RBS and those in collections
	 * where user is a collection owner
	 * </p>
	 * 
	 * @param context
	 *            <i>MContext</i> used to store objects relevant to the
	 *            operation.
	 * @param bOnlyValidIfFound
	 *            set to false to consider the role list as valid, otherwise the
	 *            role list is considered valid only if there are roles assigned
	 */
	public void doUpdateFromDirectory(MContext context, boolean bOnlyValidIfFound) {
		// Without an authenticator the method returns before clearing anything, so the previous
		// roles and the validity flag stay as they were.
		iMgrAuthenticator auth = context.getAuthenticator();
		if (auth == null) {
			D.log("DirRoleList: No authentication context found.  Returning without updating roles.");
			return;
		}
		
		// clear the cached tasks by type
		FwAttr.removeFwAuthAttribute("fw.tasksByType",auth);

		Set roles = new HashSet();		//used to determine if the role was already added, that's it...
		// Both maps are emptied before the lookups. Roles from an earlier load therefore do not
		// survive even if both directory stages below fail.
		m_hmRolesById.clear();
		m_hmAllTasksById.clear();
		ArrayList lightRoles = new ArrayList();
		try {
			// Pull rbs roles for this user
			m_rbsUserAssocObject = new RBSAssociatedObject(m_user);
			//get role discovery config setting
			String roleDiscoveryDomain = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.Role.discoveryDomain");
			//check setting for validity
			if ((roleDiscoveryDomain==null) || (!((roleDiscoveryDomain.equals("parent") || (roleDiscoveryDomain.equals("partition")) || (roleDiscoveryDomain.equals("root")))))) {
				// A missing or unrecognised value falls back to "parent". This comparison is
				// case-sensitive, whereas the dynamic group settings below are compared ignoring
				// case.
				D.log("PrincipalRoleList: Provider.eMFrame.Role.discoveryDomain not valid in config file, setting to parent, value is:"+roleDiscoveryDomain);
				roleDiscoveryDomain = "parent";
			}

			String dynamicGroupDiscoveryDomain = null;
			String dynamicGroupSearchType = null;

			//get whether dynamic groups are enabled setting, check for validity
			String dynamicGroupEnabled = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.DynamicGroup.enable");
			// Both dynamic group parameters stay null unless the setting is "true" in any case.
			// When it is enabled, a bad domain defaults to "parent" and a bad search type defaults
			// to "DynamicGroupObjectsOnly".
			if ((dynamicGroupEnabled==null) || (!((dynamicGroupEnabled.equalsIgnoreCase("false") || (dynamicGroupEnabled.equalsIgnoreCase("true")))))) {
				D.log("RoleList: Provider.eMFrame.DynamicGroup.enable not valid in config file, dynamic groups will not be used for role discovery, value is:"+dynamicGroupEnabled);
			} else {
				if (dynamicGroupEnabled.equalsIgnoreCase("true")){
					D.log("dynamicGroupEnabled is true.");
					//get discovery domain setting to pass along to RBS
					dynamicGroupDiscoveryDomain = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.DynamicGroup.discoveryDomain");
					//check setting for validity
					if ((dynamicGroupDiscoveryDomain==null) || (!(((dynamicGroupDiscoveryDomain.equalsIgnoreCase("parent")) || (dynamicGroupDiscoveryDomain.equalsIgnoreCase("partition")) || (dynamicGroupDiscoveryDomain.equalsIgnoreCase("root")))))) {
						D.log("RoleList: Provider.eMFrame.DynamicGroup.discoveryDomain not valid in config file, setting to parent, value is:"+dynamicGroupDiscoveryDomain);
						dynamicGroupDiscoveryDomain = "parent";
					}
					
					//get search type setting to pass along to RBS
					dynamicGroupSearchType = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.DynamicGroup.Searchtype");
					//check validity
					if ((dynamicGroupSearchType==null) || (!(((dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjectsOnly")) || (dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses")))))) {
						D.log("RoleList: Provider.eMFrame.DynamicGroup.Searchtype not valid in config file, setting to DynamicGroupObjectsOnly, value is:"+dynamicGroupSearchType);
						dynamicGroupSearchType = "DynamicGroupObjectsOnly";
					}
				} else {
					D.log("dynamicGroupEnabled is false.");
				}
			}
			// update roles & tasks for user
			FwAttr.removeFwAuthAttribute("fw.AssignedTasks",auth);
			// Only associations for the "iManager" role type are requested. The null dynamic group
			// arguments are passed through unchanged when the feature is off.
			RBSAssociation[] assc = m_rbsUserAssocObject.getSpecifiedRoleAssociations2(new String[] {"iManager"}, roleDiscoveryDomain, dynamicGroupDiscoveryDomain, dynamicGroupSearchType);
			if (assc!=null) {
				for (int i = 0; i < assc.length; i++) {
					RBSRole role = assc[i].getRole();
					String name = role.getObjectEntry().getFullName();
					// Duplicates are detected by the role's full name. For example, a role reached
					// both directly and through a group arrives twice, and only the first one
					// becomes a RoleInfoLight.
					if (roles.contains(name)) {
						D.log("RoleList: Not adding duplicate role to users roles list - " + name);
					} else {
						roles.add(name);
						lightRoles.add(new RoleInfoLight(role.getObjectEntry(),role,name,true,context));
					}
				}
			}
		} catch (Exception e) {
			// The exception is logged and swallowed, so the owned-collection stage below still
			// runs.
			D.log("RoleList RBS Exception: " + e.toString());
			D.log(e);			
		}

		try {
            // Roles from owned collections are appended without checking the name set above; any
            // overlap is left for combineDuplicateRoles to merge.
            String s = SystemConfig.getSystemConfig(context).getSetting("Provider.eMFrame.ShowRolesInOwnedCollections.enable"); 
            if ((s != null) && (s.equals("false"))) {
                m_bCollectionOwner = false;
            } else {
                // Pull Owned Collections
                RBSCollection[] collections = m_rbsUserAssocObject.getOwnedCollections2();
                if ((collections == null) || (collections.length == 0)) {
                    m_bCollectionOwner = false;
                } else {
                    m_bCollectionOwner = true;
                    for (int i=0; i<collections.length; i++) {
                        RBSCollection collection = collections[i];
                        ArrayList collectionRoles = RoleInfoLight.getRoles(collection);
                        lightRoles.addAll(collectionRoles);
                    }
                }
            }
		} catch (Exception e) {
			D.log(e);
		}


		if (bOnlyValidIfFound) {
			// The count is taken before duplicates are merged. An empty result leaves the list
			// invalid, so the next hasRolesInDirectory call queries the directory again.
			m_bRolesValid = (lightRoles.size() > 0); 
		} else {
			m_bRolesValid = true;
		}

		lightRoles = combineDuplicateRoles(lightRoles);

		// Now populate the rolesInfo based on the combined lightRole list.
		HttpSession session = context.getRequest().getSession();
                
        // The session copy of "fw.NPSRegCache" is dropped before the roles are rebuilt.
        session.removeAttribute("fw.NPSRegCache");

		Iterator i = lightRoles.iterator();
		while (i.hasNext()) {
			RoleInfoLight roleInfoLight = (RoleInfoLight)i.next();
			// Each merged light role is turned into a full RoleInfo using the request context
			// before it is added to the inherited maps.
			RoleInfo roleInfo = roleInfoLight.convert(context);
			addRoleInfo(roleInfo);
		}
		HashMap npsMap = (HashMap)auth.getAttribute("fw.NPSRegCache");
		if (npsMap == null){
			npsMap = new HashMap();
		}

	}


	/**
	 * <p>
	 * This method gets the roles assigned to this user from the Registry
	 * </p>
	 * 
	 * @param context
	 *            <i>MContext</i> used to store objects relevant to the
	 *            operation.
	 */
	public void updateFromReg(MContext context) {
		// The maps are not cleared first, so these roles are added to whatever the list already
		// holds.
		ArrayList roleDocs = Registry.getRegistry("Install").getRolesInView("AllTasks");
		// We need to look at each role doc in the view and look at the role id
		Iterator iterRoleDocs = roleDocs.iterator();
		while (iterRoleDocs.hasNext()) {
			Document roleDoc = (Document)iterRoleDocs.next();
	        Element root = roleDoc.getRootElement();
	        // The trimmed text of the root's "id" child is the key used to fetch the role's tasks
	        // from the same registry.
	        String roleId = root.getChildTextTrim("id");
			RoleInfo ri = new RoleInfo(roleDoc,context);
			// now readn in the tasks for this particular role so we can populate
			// this role
			Map tasksFromFileSystem = Registry.getRegistry("Install").getTasksInRoleById(roleId);
			ri.setTasks(tasksFromFileSystem, context);
			// Add this role to our list
			addRoleInfo(ri);
		}
		// The list is marked valid even when the view holds no roles.
		m_bRolesValid = true;
	}
	
	public boolean hasRolesInDirectory(FwTaskContext context) {
		// A FwTaskContext is passed where an MContext is expected. With bOnlyValidIfFound set, an
		// empty result keeps the list invalid, so the next call retries.
		if (!m_bRolesValid) doUpdateFromDirectory(context, true);
		return (m_hmRolesById.size() > 0);
	}

	public void invalidate(MContext context) {
		// The context is not used. Clearing the flag makes the next hasRolesInDirectory or
		// isCollectionOwnerMode call read the directory again.
		m_bRolesValid=false;
	}

}
