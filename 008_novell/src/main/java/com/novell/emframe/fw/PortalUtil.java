package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.configManager.ConfigManager;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRights;

/**
 *
 * Utility class for simple tasks associated with working with a Portal Tree.
 *
 */
public class PortalUtil {

	/**
	 * Creates the portal's task container and returns its NSObject instance
	 */ 
	public static NSObject createPortalTaskContainerNSObject(TaskContext context, NDSNamespace ns, ObjectEntry treeOE) throws SPIException, NamespaceException, SnapinVetoException {

		// Builds the task container under the scheme container with the fixed name "Tasks" as an
		// Organizational Unit.
		NSObject taskNSObject = null;
		ObjectEntry taskOE = null;
		
		// get the task container DN
		String taskDN = ConfigManager.getTaskContainer();
		MappingObject mappingObject = context.getDirUtils().getMappingObject();
		// The configured name is in LDAP form and is mapped to NDS form. A leading '.' marks a
		// rooted NDS name and is removed because getObjectEntry is given a name relative to
		// treeOE.
		taskDN = mappingObject.LDAPNameToNDSName(taskDN, false, false);
		if(taskDN.startsWith(".")) {
		   taskDN = taskDN.substring(1, taskDN.length());
		}

		// get the scheme container DN
		String portalDN = ConfigManager.getSchemeContainer();
		portalDN = mappingObject.LDAPNameToNDSName(portalDN, false, false);
		if(portalDN.startsWith(".")) {
		   portalDN = portalDN.substring(1, portalDN.length());
		}
		ObjectEntry portalOE = ns.getObjectEntry(treeOE, portalDN);

		// create the task container
		taskNSObject  = DirUtils.createObject( portalOE, "Tasks", "Organizational Unit", "OU");

		return( taskNSObject);
	}
	
	/**
	 * Returns a NSObject instance on the portal's task container, or null if it cannot be read
	 */ 
	public static NSObject getPortalTaskContainerNSObject(TaskContext context, NDSNamespace ns, ObjectEntry treeOE) throws SPIException, NamespaceException, SnapinVetoException {

		NSObject taskNSObject = null;
		ObjectEntry taskOE = null;
		
		// first get the task container DN
		String taskDN = ConfigManager.getTaskContainer();
		MappingObject mappingObject = context.getDirUtils().getMappingObject();
		taskDN = mappingObject.LDAPNameToNDSName(taskDN, false, false);
		if(taskDN.startsWith(".")) {
		   taskDN = taskDN.substring(1, taskDN.length());
		}

		// get the task container
		try {
			taskOE = ns.getObjectEntry(treeOE, taskDN);
			taskNSObject = ns.getDetails(taskOE);
		}
		catch (SPIException spiEx) {}
		

		return( taskNSObject);
	}
	
	/**
	 * Returns a NSObject instance on the portal's portalobject instance
	 */
	public static NSObject getPortalObjectNSObject(TaskContext context, NDSNamespace ns, ObjectEntry treeOE) throws SPIException {

		NSObject portalNSObject = null;
		
		// first get the portal object DN
		MappingObject mappingObject = context.getDirUtils().getMappingObject();
		String portalObjDN = ConfigManager.getPCOFDN();
		portalObjDN = mappingObject.LDAPNameToNDSName(portalObjDN, false, false);
		if(portalObjDN.startsWith(".")) {
		   portalObjDN = portalObjDN.substring(1, portalObjDN.length());
		}

		// get instance of portal object
		ObjectEntry portalObjectOE = ns.getObjectEntry(treeOE, portalObjDN);
		portalNSObject = ns.getDetails(portalObjectOE);

		return( portalNSObject);
		
	}

	/**
	 * Removes RBS access rights to the portal objects from the given 
	 * entries that no longer own any collection.
	 */
	public static void removeCollectionOwnerFromPoral( NSObject taskNSObject , NSObject portalNSObject, ObjectEntry[] oldOwnerListOE, NDSNamespace ns) throws Exception {

		if ( oldOwnerListOE == null ) {
			return;
		}

		// loop through old list of owners and if it no longer is a collection owner remove it's associated rights to the 
		// portal.		
		for (int i = 0; i < oldOwnerListOE.length; i++) {
			
			RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(oldOwnerListOE[i]);
			
			// if they are still an owner, we're done
			RBSCollection[] rbsCollection = rbsAssociatedObject.getOwnedCollections2();
			if ( rbsCollection == null ) {


				// remove the permissions from portal object
				RBSRights rbsRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "bhObjectList", 32L);
				// These removals mirror the grants in addCollectionOwnerToPoral: the same
				// attributes, rights values and inheritable [Entry Rights] on the task container.
				com.novell.rbs.RBSUtil.removeACLRights( portalNSObject, rbsRights);
	
				rbsRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "bhConfig", 32L);
				com.novell.rbs.RBSUtil.removeACLRights( portalNSObject, rbsRights);
				
				rbsRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "bhObjectGUID", 2L);
				com.novell.rbs.RBSUtil.removeACLRights( portalNSObject, rbsRights);

				// remove the inheritable [Entry Rights] from the task container
				rbsRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "[Entry Rights]", com.novell.rbs.RBSUtil.setInheritableBit("[Entry Rights]", 80L, true));
				com.novell.rbs.RBSUtil.removeACLRights( taskNSObject, rbsRights);
			}
		}
	}

	/**
	 * Adds RBS access rights to the portal objects
	 * 
	 */
	public static void addCollectionOwnerToPoral( NSObject taskNSObject , NSObject portalNSObject, ObjectEntry[] newOwnerListOE, NDSNamespace ns) throws Exception {
		
		if ( newOwnerListOE == null ) {
			return;
		}
			
		// loop through new list of owners and add them to the portal ACLs
		for (int i = 0; i < newOwnerListOE.length; i++) {

			// give entries rights to the portal object's bhObjectList and bhConfig
			RBSRights rbsRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "bhObjectList", 32L);
			com.novell.rbs.RBSUtil.addACLRights( portalNSObject, rbsRights);

			rbsRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "bhConfig", 32L);
			com.novell.rbs.RBSUtil.addACLRights( portalNSObject, rbsRights);
			
			
			// add rights to the portal object's bhObjectGUID
			rbsRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "bhObjectGUID", 2L);
			com.novell.rbs.RBSUtil.addACLRights( portalNSObject, rbsRights);
			
				
			// give entries inheritable [Entry Rights] to the task container
			rbsRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "[Entry Rights]", com.novell.rbs.RBSUtil.setInheritableBit("[Entry Rights]", 80L, true));
			com.novell.rbs.RBSUtil.addACLRights( taskNSObject, rbsRights);
		}
	}

	/**
	 * Returns true if the task container has been created in the portal, otherwise return false.
	 *
	 */
	public static boolean doesTasksDirectoryExistInPortal(TaskContext context, NDSNamespace ns, ObjectEntry treeOE) {
			
		String taskDN = ConfigManager.getTaskContainer();
		MappingObject mappingObject = context.getDirUtils().getMappingObject();
		taskDN = mappingObject.LDAPNameToNDSName(taskDN, false, false);
		if(taskDN.startsWith(".")) {
		   taskDN = taskDN.substring(1, taskDN.length());
		}

		boolean doesExist=false;
		try {
			// Any SPIException is read as "does not exist".
			doesExist = ns.doesExist(treeOE, taskDN);
		} catch (SPIException e) {
			doesExist = false;
		}

		return doesExist;
	}
	
}
