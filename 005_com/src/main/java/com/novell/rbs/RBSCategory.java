package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Hashtable;

/**
* This class represents the Category object of the RBS namespace.
*/

public class RBSCategory extends RBSObject
{
	/**
	 * Role objects fetched while editing memberships, keyed by unrooted name. update() writes each
	 * one back, so entries must stay until then.
	 */
	private Hashtable otherNSObjectsTable = new Hashtable();

	/**
	* The constructor.
	*/

	public RBSCategory(ObjectEntry objectOE)
	{
		super(objectOE);
	}

	/**
	* The constructor.
	*/

	public RBSCategory(NSObject obj)
	{
		super(obj);
	}

	/**
	* Gets the role members of this category.
	*@return a helper object array containing the rbsRole objects of the category or null.
	*/

	public ObjectEntry[] getRoleMembers() throws SPIException
	{
		verifyNSObject();
		return NSModel.getDN(oe, nsObj, "rbsRoleMember");
	}

	/**
	* Sets the role members of this category.
	*They are overwritten if they already exist.
	*@param roleMembers a helper object array containing the rbsRole objects of the category or null.
	*/

	public void setRoleMembers(ObjectEntry[] roleMembers) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException, RBSException
	{
		verifyNSObject();

		if (roleMembers == null)
		{
			// With null, all current role members are removed and none are added.
			deleteRoleMembers(getRoleMembers());
		}
		else
		{
			// Existing members are removed before the new ones are added. A role in both lists
			// therefore ends up linked once, not removed.
			deleteRoleMembers(getRoleMembers());
			addRoleMembers(roleMembers);
		}
	}

	/**
	* Deletes the specified role members of this category.
	*@param roleMembers a helper object array containing the rbsRole objects of the category or null.
	*/

	public void deleteRoleMembers(ObjectEntry[] roleMembers) throws SPIException, NamespaceException, SnapinVetoException, ComponentCreationException, RBSException
	{
		verifyNSObject();

		if (roleMembers != null)
			for (int i = 0; i < roleMembers.length; i++)
			{
				//look up or cache the role object in the hash table
				String roleName = ns.getUnrootedName(roleMembers[i]);
				// The cached object is reused so that edits to one role across several calls land
				// on the same instance that update() saves.
				NSObject roleObj = (NSObject)otherNSObjectsTable.get(roleName);
				if (roleObj == null)
				{
					roleObj = ns.getDetails(roleMembers[i]);
					otherNSObjectsTable.put(roleName, roleObj);
				}

				//remove relations
				NSModel.removeDNRelation(nsObj, roleObj, "rbsRoleMember", "rbsCategoryMembership");
			}
	}

	/**
	* Adds the new role members of this category.
	*They remain unchanged if they already exist.
	*@param roleMembers a helper object array containing the rbsRole objects of the category or null.
	*/

	public void addRoleMembers(ObjectEntry[] roleMembers) throws NamespaceException, SPIException, SnapinVetoException, ComponentCreationException
	{
		verifyNSObject();

		if (roleMembers != null)
			for (int i = 0; i < roleMembers.length; i++)
			{
				//add to hash table
				String roleName = ns.getUnrootedName(roleMembers[i]);
				NSObject roleObj = (NSObject)otherNSObjectsTable.get(roleName);
				if (roleObj == null)
				{
					roleObj = ns.getDetails(roleMembers[i]);
					otherNSObjectsTable.put(roleName, roleObj);
				}

				//set relations
				NSModel.makeDNRelation(nsObj, roleObj, "rbsRoleMember", "rbsCategoryMembership");
			}
	}

	/**
	 * Saves this category first, then every role touched by add or delete. Skipping this leaves
	 * the role-side links unsaved.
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

		// An empty string clears the attribute, the same as null.
		if ((parameters == null) || (parameters.length() == 0))
			NSModel.setStrings(oe, nsObj, "rbsParameters", null);
		else
			NSModel.setStrings(oe, nsObj, "rbsParameters", new String[] {parameters});
	}
}
