/*
 * Looks up the portal directory object and grants or removes rights of collection owners on it and
 * on a task object. getPortalObjectNSObject maps a fixed LDAP name to NDS form and reads that
 * object's details. addCollectionOwnerToPoral grants each owner three attribute rights on the
 * portal object and entry rights on the task object, and removeCollectionOwnerFromPoral takes back
 * the same rights. Removal happens only for owners that no longer own any collection, so an owner
 * still holding one keeps its rights.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.TaskContext;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRights;

public class PortalUtil
{
	public static NSObject getPortalObjectNSObject(TaskContext context,
												   NDSNamespace ns, 
												   ObjectEntry treeOE)
		throws SPIException
	{
		NSObject portalNSObject = null;

		// Obtain the dn of the portal object
		MappingObject mappingObject = context.getDirUtils().getMappingObject();
		String portalObjDN = "cn=portal,o=nps";
		// The LDAP name is mapped to NDS form; a leading dot from the mapping is cut off before
		// the name is resolved against treeOE.
		portalObjDN = mappingObject.LDAPNameToNDSName(portalObjDN, false, false);
		if(portalObjDN.startsWith("."))
			portalObjDN = portalObjDN.substring(1, portalObjDN.length());
		
		// Obtain the NSObject
		ObjectEntry portalObjectOE = ns.getObjectEntry(treeOE, portalObjDN);
		portalNSObject = ns.getDetails(portalObjectOE);
		return portalNSObject;
	}
	
	public static void removeCollectionOwnerFromPoral(NSObject taskNSObject, 
													  NSObject portalNSObject,
												   	  ObjectEntry[] oldOwnerListOE, 
												   	  NDSNamespace ns)
		throws Exception
	{
		// A null owner list is a no-op; an empty one loops zero times.
		if(oldOwnerListOE == null)
		{
			return;
		}
			
		// Remove the owners' rights from the portal and task objects
		for(int i=0; i<oldOwnerListOE.length; i++)
		{
			// Only owners that no longer own any collection lose their rights.
			RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(oldOwnerListOE[i]);
			// A null result means the owner owns no collection; only then are its rights removed.
			RBSCollection[] rbsCollection = rbsAssociatedObject.getOwnedCollections2();
			if(rbsCollection == null)
			{
				// Uses the same attribute names and values as addCollectionOwnerToPoral, so the
				// rights removed match those granted there.
				RBSRights bhObjectRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "bhObjectList", 32L);
				com.novell.rbs.RBSUtil.removeACLRights(portalNSObject, bhObjectRights);
				RBSRights bhConfigRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "bhConfig", 32L);
				com.novell.rbs.RBSUtil.removeACLRights(portalNSObject, bhConfigRights);
				RBSRights bhObjectGuidRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "bhObjectGUID", 2L);
				com.novell.rbs.RBSUtil.removeACLRights(portalNSObject, bhObjectGuidRights);
				// Entry rights are removed from the task object, not from the portal object.
				RBSRights entryRights = new RBSRights(ns.getUnrootedName(oldOwnerListOE[i]), "[Entry Rights]", com.novell.rbs.RBSUtil.setInheritableBit("[Entry Rights]", 80L, "true"));
				com.novell.rbs.RBSUtil.removeACLRights(taskNSObject, entryRights);
			}
		}
	}
	
	public static void addCollectionOwnerToPoral(NSObject taskNSObject,	
												NSObject portalNSObject,
												ObjectEntry[] newOwnerListOE, 
												NDSNamespace ns)
		throws Exception
	{
		// A null owner list is a no-op; an empty one loops zero times.
		if(newOwnerListOE == null)
		{
			return;
		}

		// Grant the owners rights on the portal and task objects
		for(int i=0; i<newOwnerListOE.length; i++)
		{
			// Rights are granted to every owner in the list, with no check of existing rights or
			// owned collections.
			RBSRights bhObjectRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "bhObjectList", 32L);
			com.novell.rbs.RBSUtil.addACLRights(portalNSObject, bhObjectRights);
			RBSRights bhConfigRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "bhConfig", 32L);
			com.novell.rbs.RBSUtil.addACLRights(portalNSObject, bhConfigRights);
			RBSRights bhObjectGuidRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "bhObjectGUID", 2L);
			com.novell.rbs.RBSUtil.addACLRights(portalNSObject, bhObjectGuidRights);
			RBSRights entryRights = new RBSRights(ns.getUnrootedName(newOwnerListOE[i]), "[Entry Rights]", com.novell.rbs.RBSUtil.setInheritableBit("[Entry Rights]", 80L, "true"));
			com.novell.rbs.RBSUtil.addACLRights(taskNSObject, entryRights);
		}
	}
}
