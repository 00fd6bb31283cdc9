package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents a Role-Based Services collection snap-in object.
 */
public class RBSCollection extends RBSObject
{
	// Table of referenced owner NS objects, keyed by unrooted name
   private Hashtable otherNSObjectsTable = new Hashtable(20);
	
/**
 * Constructs a RBSCollection object based on an ObjectEntry object.
 *
 * @param	objectOE	The ObjectEntry object for this RBSCollection object.
 */
	public RBSCollection(ObjectEntry objectOE)
	{
		super(objectOE);
	}
	
/**
 * Constructs a RBSCollection object based on an NSObject object.  This method
 * avoids having to call the Namespace.getDetails() method, but an ObjectEntry
 * object will not be directly available for use.
 *
 * @param	obj	The NSObject object for this RBSCollection object.
 */
	public RBSCollection(NSObject obj)
	{
		super(obj);
	}

/**
 * Add a list of owners to the RBS collection object.
 *
 * @param     owners         The list of new owners to be added.
 */
   public void addOwners(ObjectEntry[] owners)
      throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
   {
      // Every owner operation needs the backing NSObject, so the check runs before any name lookup
      // or relation change.
      verifyNSObject();
      NSObject ownerObj = null;
      String ownerName = null;

      if (owners != null)
      {
         for (int i = 0; i < owners.length; i++)
         {
            // Get the full name of the owner
            ownerName = ns.getUnrootedName(owners[i]);

            // Get the NSObject for the owner
            ownerObj = (NSObject)otherNSObjectsTable.get(ownerName);
            // Owner NSObjects are fetched once and cached by unrooted name; update() later saves
            // every cached object, so an owner changed here must be in the table.
            if (ownerObj == null)
            {
               ownerObj = ((AdminNamespace)ns).getDetails(owners[i]);
               otherNSObjectsTable.put(ownerName, ownerObj);
            }

            // Add the object to the owner list
            NSModel.makeDNRelation(nsObj, ownerObj, RBSConstants.OWNER, RBSConstants.RBS_OWNED_COLLECTIONS);

            // Add the owner as an entry rights trustee of the collection
            RBSRights entryRights = new RBSRights(ownerName, RBSConstants.ENTRY_RIGHTS, RBSUtil.setInheritableBit(RBSConstants.ENTRY_RIGHTS, RBSUtil.setRBSBit(RBSConstants.OBJECT_RIGHTS_SUPERVISOR), true));
            // Owners get Supervisor entry rights on the collection, flagged as RBS-granted and
            // inheritable; deleteOwners builds the same value so removal matches what was added.
            RBSUtil.addACLRights(nsObj, entryRights);
         }
      }
   }
	
/**
 * Delete a list of owners from this RBS collection object.
 *
 * @param     removeOwners         The list of owners to be deleted.
 */
   public void deleteOwners(ObjectEntry[] removeOwners)
      throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, RBSException
   {
      // Mirrors addOwners step for step so that each removed owner loses both the DN relation and
      // the matching entry rights.
      verifyNSObject();
      NSObject ownerObj = null;
      String ownerName = null;

      if (removeOwners != null)
      {
         for (int i = 0; i < removeOwners.length; i++)
         {
            // Get the full name of the owner
            ownerName = ns.getUnrootedName(removeOwners[i]);

            // Get the NSObject for the owner
            ownerObj = (NSObject)otherNSObjectsTable.get(ownerName);
            // Owners not yet loaded are fetched and cached here too, so update() also saves their
            // changed rbsOwnedCollections value.
            if (ownerObj == null)
            {
               ownerObj = ((AdminNamespace)ns).getDetails(removeOwners[i]);
               otherNSObjectsTable.put(ownerName, ownerObj);
            }

            // Remove the object from the owner list
            NSModel.removeDNRelation(nsObj, ownerObj, RBSConstants.OWNER, RBSConstants.RBS_OWNED_COLLECTIONS);

            // Remove the owner as an entry rights trustee of the collection
            RBSRights entryRights = new RBSRights(ownerName, RBSConstants.ENTRY_RIGHTS, RBSUtil.setInheritableBit(RBSConstants.ENTRY_RIGHTS, RBSUtil.setRBSBit(RBSConstants.OBJECT_RIGHTS_SUPERVISOR), true));
            // The rights value must equal the one built in addOwners, or the ACL entry added there
            // would not be matched.
            RBSUtil.removeACLRights(nsObj, entryRights);
         }
      }
   }

/**
 * Returns a list of this collection's owners.
 *
 * @return          The list of collection owners.
 */
   public ObjectEntry[] getOwners()
      throws SPIException
   {
      verifyNSObject();
      // Reads the Owner attribute; whether an empty attribute comes back as null or as an empty
      // array depends on NSModel.getDN.
      return NSModel.getDN(oe, nsObj, RBSConstants.OWNER);
   }

/**
 * Set the list of owners for this RBS collection object.
 *
 * @param     newOwners    The new list of owners.
 */
   public void setOwners(ObjectEntry[] newOwners)
      throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException, RBSException
   {
      verifyNSObject();
      // Both branches first clear the current owners, so a null list leaves the collection with no
      // owners at all.
      if (newOwners == null)
         deleteOwners(getOwners());
      else
      {
         // First remove old owners and their rights
         deleteOwners(getOwners());

         // Add in the new owners and create their rights
         addOwners(newOwners);
      }
   }
	
/**
 * Updates other NSObjects that were changed.  Any other NSObjects that
 * were added by using the add or replace methods should be updated here.
 */
	public void update()
		throws SPIException, SnapinVetoException
	{
      // This object is saved first, then each cached owner object, so the two sides of the owner
      // relation are both written.
      super.update();

      NSObject memberObj = null;
      // Every NSObject fetched by addOwners or deleteOwners stays in the table and is saved on
      // each update, whether or not it has changed since the last one.
      Enumeration enumeration = otherNSObjectsTable.elements();
      while(enumeration.hasMoreElements())
      {
         memberObj = (NSObject)enumeration.nextElement();
			((AdminNamespace)ns).update(memberObj);
      }
	}

/**
 * Get list of Role-Based Services roles contained in this collection
 *
 * @return     RBSRole array
 */
   public RBSRole[] getRoles()
      throws SPIException
   {
		ObjectEntryEnumeration children;
		// Lists direct children only; anything that is not an rbsRole is skipped.
		children = ((AdminNamespace)ns).getChildren(getObjectEntry());
		Vector entries = new Vector(10);
		while(children.hasMoreElements()) {
			ObjectEntry childOe = (ObjectEntry)children.nextElement();
			if (childOe.getObjectType().getName().equals(RBSConstants.RBS_ROLE))
				entries.addElement(childOe);
		}
		
		// Returns null, not an empty array, when no roles are found, so callers must check for
		// null.
		if (entries.size() == 0)
			return null;

		RBSRole[] roles = new RBSRole[entries.size()];
		for(int i = 0; i < entries.size(); i++)
			roles[i] = new RBSRole((ObjectEntry)entries.elementAt(i));
		
		return roles;
   }
	
/**
 * Get list of Role-Based Services roles contained in this collection filtered
 * by interface type.
 *
 * @param     types		A String array of interface types that represent the
 *								types of application access desired.  See the constants in
 *								the RBSConstants class for valid values.
 * @return   RBSRole array
 */
   public RBSRole[] getSpecifiedRoles(String[] types)
      throws SPIException
   {
		// By default return all iManager role entries.
		String[] theTypes = types;
		// A null types array means iManager roles only, not all roles.
		if (theTypes == null) {
			theTypes = new String[] { RBSConstants.TYPE_IMANAGER };
		}

		ObjectEntryEnumeration children;
		children = ((AdminNamespace)ns).getChildren(getObjectEntry());
		Vector entries = new Vector(10);
		while(children.hasMoreElements()) {
			ObjectEntry childOe = (ObjectEntry)children.nextElement();
			if (childOe.getObjectType().getName().equals(RBSConstants.RBS_ROLE)) {
				// The type is read from each role's parameters; the match is case-insensitive and
				// any single match is enough.
				String type = RBSUtil.getTypeFromParameters(childOe);
				for (int j=0; j<theTypes.length; j++) {
					if (type.equalsIgnoreCase(theTypes[j])) {
						entries.addElement(childOe);
						break;
					}
				}
			}
		}
		
		// Returns null rather than an empty array when nothing matches.
		if (entries.size() == 0)
			return null;

		RBSRole[] roles = new RBSRole[entries.size()];
		for(int i = 0; i < entries.size(); i++)
			roles[i] = new RBSRole((ObjectEntry)entries.elementAt(i));
		
		return roles;
   }

/**
 * Get list of all Role-Based Services tasks and books contained in this
 * collection. Note that this returns rbsTask and rbsBook objects from all
 * modules contained in this collection.
 *
 * @return   RBSObject array of RBSTask and RBSBook object references
 */
   public RBSObject[] getAllTasksAndBooks()
      throws SPIException
   {
		Vector entries = new Vector(10);

		// Iterate over all modules in the collection, searching for all task
		// and book entries
		ResultModifier collectionRM = new ResultModifier("");
		collectionRM.addFilter(new ResultModifierFilterEntry("*", new String[] { RBSConstants.RBS_MODULE }));
		ObjectEntryEnumeration collectionChildren = ((AdminNamespace)ns).getChildren(getObjectEntry(), collectionRM);
		while(collectionChildren.hasMoreElements()) {
			ResultModifier moduleRM = new ResultModifier("");
			// A fresh filter is built for each module and limits the children to rbsTask and
			// rbsBook.
			moduleRM.addFilter(new ResultModifierFilterEntry("*", new String[] { RBSConstants.RBS_TASK, RBSConstants.RBS_BOOK }));
			ObjectEntryEnumeration moduleChildren = ((AdminNamespace)ns).getChildren((ObjectEntry)collectionChildren.nextElement(), moduleRM);
			while(moduleChildren.hasMoreElements()) {
				entries.addElement((ObjectEntry)moduleChildren.nextElement());
			}
		}
		
		// Returns null rather than an empty array when the collection has no modules or none of
		// them holds tasks or books.
		if (entries.size() == 0)
			return null;

		RBSObject[] objects = new RBSObject[entries.size()];
		for(int i = 0; i < entries.size(); i++)
			objects[i] = new RBSObject((ObjectEntry)entries.elementAt(i));
		
		return objects;
   }

/**
 * Get list of all Role-Based Services module within this collection
 *
 * @return   RBSModule array
 */
   public RBSModule[] getAllModules()
      throws SPIException
   {
		// Iterate over all modules in the collection
		ResultModifier collectionRM = new ResultModifier("");
		// Only direct rbsModule children are listed; the filter is passed to the namespace rather
		// than applied here.
		collectionRM.addFilter(new ResultModifierFilterEntry("*", new String[] { RBSConstants.RBS_MODULE }));
		ObjectEntryEnumeration collectionChildren = ((AdminNamespace)ns).getChildren(getObjectEntry(), collectionRM);

		Vector entries = new Vector(10);
		while(collectionChildren.hasMoreElements()) {
			entries.addElement((ObjectEntry)collectionChildren.nextElement());
		}
		
		// Returns null rather than an empty array when the collection has no modules.
		if (entries.size() == 0)
			return null;

		RBSModule[] modules = new RBSModule[entries.size()];
		for(int i = 0; i < entries.size(); i++)
			modules[i] = new RBSModule((ObjectEntry)entries.elementAt(i));
		
		return modules;
   }
}
