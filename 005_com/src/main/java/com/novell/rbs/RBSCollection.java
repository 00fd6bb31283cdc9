package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.SchemaUtil;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class represents the Collection object of the RBS namespace.
*/

public class RBSCollection extends RBSObject
{
	/**
	 * Owner objects loaded during owner edits, keyed by unrooted name. update() saves each of them
	 * after this collection.
	 */
	private Hashtable otherNSObjectsTable = new Hashtable(20);

	/**
	* The constructor.
	*/

	public RBSCollection(ObjectEntry objectOE)
	{
		super(objectOE);
	}

	/**
	* The constructor.
	*/

	public RBSCollection(NSObject obj)
	{
		super(obj);
	}

	/**
	* Adds the specified owners to this collection.
	*@param owners a helper object array containing the owners of the collection or null.
	*/

	public void addOwners(ObjectEntry[] owners) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();

		if (owners != null)
			for (int i = 0; i < owners.length; i++)
			{
				//add to hash table
				String ownerName = ns.getUnrootedName(owners[i]);
				NSObject ownerObj = (NSObject)otherNSObjectsTable.get(ownerName);
				if (ownerObj == null)
				{
					ownerObj = ns.getDetails(owners[i]);
					otherNSObjectsTable.put(ownerName, ownerObj);
				}

				//ensure the owner has the RBS aux collection info class
				if (isNVDS &&
                		   !RBSUtil.doesObjectHaveRBSAuxCollectionInfoClass(ownerObj))
					RBSUtil.addRBSAuxCollectionInfoClass(ownerObj);

				//set relations
				if(objectClassName.equalsIgnoreCase("rbsCollection2"))
					NSModel.makeDNRelation(nsObj, ownerObj, SchemaUtil.translateNDAPAttr(owners[i], "Owner"), "rbsOwnedCollections2");
				else
					NSModel.makeDNRelation(nsObj, ownerObj, SchemaUtil.translateNDAPAttr(owners[i], "Owner"), "rbsOwnedCollections");


				//set Entry rights
			        if (isNVDS)
			        {
			        	// The NVDS entry right gives the owner access over the whole subtree.
			        	// deleteOwners builds identical values so the same ACL is found and
			        	// removed.
			        	RBSNVDSRights entryRights = new RBSNVDSRights(
			        						ownerName, "",
			        						"wholeSubtree", "", "",
			        						1L,
			        						16L);
			        	RBSUtil.addNVDSACLRights(nsObj, entryRights);
			        }
			        else
			        {
					// Non-NVDS path: entry right value 16 with the RBS bit set, marked
					// inheritable. deleteOwners must build it the same way to match.
					RBSRights entryRights = new RBSRights(ownerName,
									      "[Entry Rights]",
			              				 	      RBSUtil.setInheritableBit(
			              				 	      		"[Entry Rights]",
			              				 	      		RBSUtil.setRBSBit(16L),
			              				 	      		"true"));
					RBSUtil.addACLRights(nsObj, entryRights);
				}
			}
	}

	/**
	* Deletes the specified owners of this collection.
	*@param owners a helper object array containing the owners of the collection or null.
	*/

	public void deleteOwners(ObjectEntry[] owners) throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, RBSException
	{
		verifyNSObject();

		// Mirrors addOwners step for step: cache lookup, link removal, then ACL removal with
		// identical rights values.
		if (owners != null)
			for (int i = 0; i < owners.length; i++)
			{
				//look up or cache the owner object in the hash table
				String ownerName = ns.getUnrootedName(owners[i]);
				NSObject ownerObj = (NSObject)otherNSObjectsTable.get(ownerName);
				if (ownerObj == null)
				{
					ownerObj = ns.getDetails(owners[i]);
					otherNSObjectsTable.put(ownerName, ownerObj);
				}

				//remove relations
				if(objectClassName.equalsIgnoreCase("rbsCollection2"))
					NSModel.removeDNRelation(nsObj, ownerObj, SchemaUtil.translateNDAPAttr(owners[i], "Owner"), "rbsOwnedCollections2");
				else
					NSModel.removeDNRelation(nsObj, ownerObj, SchemaUtil.translateNDAPAttr(owners[i], "Owner"), "rbsOwnedCollections");

				//remove entry rights
			        if (isNVDS)
			        {
			        	RBSNVDSRights entryRights = new RBSNVDSRights(
			        						ownerName, "",
			        						"wholeSubtree", "", "",
			        						1L,
			        						16L);
			        	RBSUtil.removeNVDSACLRights(nsObj, entryRights);
			        }
			        else
			        {
					RBSRights entryRights = new RBSRights(ownerName,
									      "[Entry Rights]",
					          			 	      RBSUtil.setInheritableBit(
					          			 	      		"[Entry Rights]",
					          			 	      		RBSUtil.setRBSBit(16L),
					          			 	      		"true"));
					RBSUtil.removeACLRights(nsObj, entryRights);
			        }
			}
	}

	/**
	* Gets the owners of this collection.
	*@return a helper object array containing the owners of the collection or null.
	*/

	public ObjectEntry[] getOwners() throws SPIException
	{
		verifyNSObject();

		return NSModel.getDN(oe, nsObj, SchemaUtil.translateNDAPAttr(oe, "Owner"));
	}

	/**
	* Sets the owners of this collection.
	*If they already exist, they are deleted first.
	*@param owners a helper object array containing the owners of the collection or null.
	*/

	public void setOwners(ObjectEntry[] owners) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException, RBSException
	{
		verifyNSObject();

		// Null removes all current owners. Otherwise the old owners are cleared first, then the
		// new ones are added and get fresh links and ACLs.
		if (owners == null)
			deleteOwners(getOwners());
		else
		{
			deleteOwners(getOwners());
			addOwners(owners);
		}
	}

	/**
	 * Saves the collection before the owner objects, which hold the back links and aux class
	 * changes.
	 */
	public void update() throws SPIException, SnapinVetoException, NamespaceException
	{
		//first update self
		super.update();
		//now update refered members
		Enumeration myenum = otherNSObjectsTable.elements();
		NSObject memberObj = null;
		while(myenum.hasMoreElements())
		{
			memberObj = (NSObject)myenum.nextElement();
			ns.update(memberObj);
		}
	}

	/**
	* Gets the roles of the collection.
	*@return a helper object array containing the rbsRole objects of the collection or null.
	*/

	public RBSRole[] getRoles() throws SPIException
	{
		ResultModifier rm = new ResultModifier("");
		// The role class searched for follows the collection class: rbsRole2 under rbsCollection2,
		// else rbsRole.
		if(objectClassName.equalsIgnoreCase("rbsCollection2"))
			rm.addFilter(new ResultModifierFilterEntry("*", 
			             new String[] { "rbsRole2" }));
		else
			rm.addFilter(new ResultModifierFilterEntry("*", 
			             new String[] { "rbsRole" }));

		Vector entries = new Vector(10);
		ObjectEntryEnumeration children = ns.getChildren(getObjectEntry(), rm);
		while (children.hasMoreElements())
			entries.addElement(children.nextElement());

		// Returns null instead of an empty array when there are no matching children.
		if (entries.size() == 0)
			return null;

		RBSRole[] roles = new RBSRole[entries.size()];
		for (int i = 0; i < entries.size(); i++)
			roles[i] = new RBSRole((ObjectEntry)entries.elementAt(i));

		return roles;
	}

	/**
	* Gets the roles of the collection whose type matches one of the given types.
	*@return a helper object array containing the rbsRole objects of the collection or null.
	*/

	public RBSRole[] getSpecifiedRoles(String[] types) throws SPIException
	{
		String[] theTypes = types;
		ObjectEntry childOe;
		String type;

		// When no types are given, the default type list is "iManager".
		if (theTypes == null)
			theTypes = new String[] { "iManager" };

		ResultModifier rm = new ResultModifier("");
		if(objectClassName.equalsIgnoreCase("rbsCollection2"))
                        rm.addFilter(new ResultModifierFilterEntry("*",
                                     new String[] { "rbsRole2" }));
                else
                        rm.addFilter(new ResultModifierFilterEntry("*",
                                     new String[] { "rbsRole" }));

		ObjectEntryEnumeration children = ns.getChildren(getObjectEntry(), rm);

		Vector entries = new Vector(10);
		while (children.hasMoreElements())
		{
			childOe = (ObjectEntry)children.nextElement();
			//verify object type
			if (childOe.getObjectType().getName().equals(objectClassName.equalsIgnoreCase("rbsCollection2") ? "rbsRole2" : "rbsRole") == false)
				continue;
			//comparison of types is case insensitive
			type = RBSUtil.getTypeFromParameters(childOe);
			// Each role is added at most once, even if its type matches several entries in the
			// list.
			for (int j=0; j<theTypes.length; j++)
				if (type.equalsIgnoreCase(theTypes[j]))
				{
					entries.addElement(childOe);
					break;
				}
		}

		if (entries.size() == 0)
			return null;

		RBSRole[] roles = new RBSRole[entries.size()];
		for (int i = 0; i < entries.size(); i++)
			roles[i] = new RBSRole((ObjectEntry)entries.elementAt(i));

		return roles;
	}

	/**
	* Gets all the tasks and books of the modules of this collection.
	*@return a helper object array containing all tasks and books of the collection or null.
	*/

	public RBSObject[] getAllTasksAndBooks() throws SPIException
	{
		Vector entries = new Vector(10);
		ObjectEntryEnumeration collectionChildren;

		//get collection children
		ResultModifier collectionRM = new ResultModifier("");
		if(objectClassName.equalsIgnoreCase("rbsCollection2"))
			collectionRM.addFilter(new ResultModifierFilterEntry("*",
			                   new String[] { "rbsModule2" }));
		else
			collectionRM.addFilter(new ResultModifierFilterEntry("*",
			                   new String[] { "rbsModule" }));
		collectionChildren = ns.getChildren(getObjectEntry(), collectionRM);
		while (collectionChildren.hasMoreElements())
		{
			// The module filter uses the same 2/non-2 class family as the collection.
			ResultModifier moduleRM = new ResultModifier("");
			if(objectClassName.equalsIgnoreCase("rbsCollection2"))
				moduleRM.addFilter(new ResultModifierFilterEntry("*",
				                   new String[] { "rbsTask2", "rbsBook2" }));
			else
				moduleRM.addFilter(new ResultModifierFilterEntry("*",
				                   new String[] { "rbsTask", "rbsBook" }));
			// Walks two levels, from collection to modules to tasks and books, and flattens them
			// into one list.
			ObjectEntryEnumeration moduleChildren = ns.getChildren((ObjectEntry)collectionChildren.nextElement(), moduleRM);
			while (moduleChildren.hasMoreElements())
				entries.addElement(moduleChildren.nextElement());
		}
		if (entries.size() == 0)
			return null;

		RBSObject[] objects = new RBSObject[entries.size()];
		for (int i = 0; i < entries.size(); i++)
			objects[i] = new RBSObject((ObjectEntry)entries.elementAt(i));

		return objects;
	}

	/**
	* Gets all the modules of this collection.
	*@return a helper object array containing all modules of the collections or null.
	*/

	public RBSModule[] getAllModules() throws SPIException
	{
		Vector entries = new Vector(10);
		ObjectEntryEnumeration collectionChildren;

		//get collection children
		ResultModifier collectionRM = new ResultModifier("");
		if(objectClassName.equalsIgnoreCase("rbsCollection2"))
			collectionRM.addFilter(new ResultModifierFilterEntry("*",
			                   new String[] { "rbsModule2" }));
		else
			collectionRM.addFilter(new ResultModifierFilterEntry("*",
			                   new String[] { "rbsModule" }));
		collectionChildren = ns.getChildren(getObjectEntry(), collectionRM);
		while (collectionChildren.hasMoreElements())
			entries.addElement(collectionChildren.nextElement());
		if (entries.size() == 0)
			return null;

		RBSModule[] modules = new RBSModule[entries.size()];
		for (int i = 0; i < entries.size(); i++)
			modules[i] = new RBSModule((ObjectEntry)entries.elementAt(i));

		return modules;
	}

	/**
	* Gets the parameters of this object.
	*@return a string containing the parameters or null.
	*/

	public String getParameters() throws SPIException
	{
		verifyNSObject();

		String[] strings = NSModel.getStrings(oe, nsObj, "rbsParameters");
		if (strings != null)
			return strings[0];
		else
			return null;
	}

	/**
	* Sets the parameters of this object.
	*@param parameters a string containing the parameters or null.
	*/

	public void setParameters(String parameters) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();

		if ((parameters == null) || (parameters.length() == 0))
			NSModel.setStrings(oe, nsObj, "rbsParameters", null);
		else
			NSModel.setStrings(oe, nsObj, "rbsParameters", new String[] {parameters});
	}

	/**
	* Gets all the categories of this collection.
	*@return a helper object array containing all categories of the collections or null.
	*/

	public RBSCategory[] getCategories() throws SPIException
	{
		ResultModifier rm = new ResultModifier("");
		// Only rbsCategory2 is searched for, regardless of the collection class.
		rm.addFilter(new ResultModifierFilterEntry("*",
		                   new String[] { "rbsCategory2" }));

		Vector entries = new Vector(10);
		ObjectEntryEnumeration children = ns.getChildren(getObjectEntry(), rm);
		while (children.hasMoreElements())
		{
			entries.addElement(children.nextElement());
		}
		if (entries.size() == 0)
			return null;

		RBSCategory[] categories = new RBSCategory[entries.size()];
		for (int i = 0; i < entries.size(); i++)
			categories[i] = new RBSCategory((ObjectEntry)entries.elementAt(i));

		return categories;
	}
}
