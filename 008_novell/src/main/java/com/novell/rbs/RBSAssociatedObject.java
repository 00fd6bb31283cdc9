package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * This class represents the RBS Associated object.
 * It also holds the information about the collection, roles
 * and scopes associated to this associated object
 */
public class
RBSAssociatedObject extends RBSObject implements Serializable
{
	/**
	 * This variable holds the NSObjects required during the Role assignement to
	 * the associated object (user)
	 */
	private Hashtable otherNSObjectsTable =
		new Hashtable(10);

	/**
	 * Constructor
	 * @param objectEntry ObjectEntry for the associated object
	 */
	public
	RBSAssociatedObject(ObjectEntry objectEntry)
	{
		super(objectEntry);
	}

	/**
	 * Constructor
	 * @param obj NSObject for the associated object
	 */
	public
	RBSAssociatedObject(NSObject obj)
	{
		super(obj);
	}

	/**
	 * Gets the collections this object owns.
	 * @return An array of atleast one collection,
	 * 	or null if this object does not own any collection.
	 */
	public RBSCollection[] getOwnedCollections()
		throws SPIException
	{
		verifyNSObject();
		ObjectEntry[] ownedCollections =
			NSModel.getDN(oe, nsObj, "rbsOwnedCollections");
		// Returns null, not an empty array, when the attribute has no values.
		if (ownedCollections != null)
		{
			RBSCollection[] collections =
				new RBSCollection[ownedCollections.length];
			for (int i=0; i < ownedCollections.length; i++)
			{
				collections[i] =
					new RBSCollection(ownedCollections[i]);
			}
			return collections;
		}
		return null;
	}


	/**
	 * This replaces the current collections this object
	 * owns with the one passed as parameter.
 	* @param collections RBSCollection[]
 	* @throw RBSException if some error occured.
 	*/
	public void setOwnedCollections(RBSCollection[] collections)
		throws RBSException, SPIException, SnapinVetoException,
		ComponentCreationException, NamespaceException
	{

		verifyNSObject();
		if (collections == null)
		{
			deleteOwnedCollections(getOwnedCollections());
		}
		else
		{
			// Replacing ownership removes every current owned collection first; with null input
			// the object ends up owning none.
			deleteOwnedCollections(getOwnedCollections());
			addOwnedCollections(collections);
		}
	}
	
	/**
	 * Use this to give ownership of the collections passed as
	 * parameter to this object.
 	* @param collections RBSCollection[]
 	* @throw RBSException if some error occured.
 	*/
	public void addOwnedCollections(RBSCollection[] collections)
		throws RBSException, SPIException, SnapinVetoException,
		ComponentCreationException, NamespaceException
	{

		verifyNSObject();
		if (collections == null)
		{
			return;
		}
		//Copy the value as a string to be used as the trustee name
		//of the granted rights
		String ownerName = ns.getUnrootedName(nsObj.getObjectEntry());
		for (int i=0; i < collections.length; i++)
		{
			ObjectEntry collectionOE = collections[i].getObjectEntry();
			String collectionName = ns.getUnrootedName(collectionOE);
			// Objects are cached by unrooted name so that repeated reads reuse one NSObject and
			// update() can commit all pending changes together.
			NSObject collectionObj = (NSObject)
				otherNSObjectsTable.get(collectionName);
			if (collectionObj == null)
			{
				collectionObj =((AdminNamespace)ns).getDetails(collectionOE);
				otherNSObjectsTable.put(collectionName, collectionObj);
			}
			//Make NDS relationship.
			NSModel.makeDNRelation(collectionObj, nsObj,
				"Owner",
				"rbsOwnedCollections");

			// We need to assign entry rights on the collection
			// to the owner at inheritable level.
			RBSRights entryRights =
				new RBSRights(ownerName,
				"[Entry Rights]",
				RBSUtil.setInheritableBit(
				"[Entry Rights]",
				RBSUtil.setRBSBit(16L),true));
			RBSUtil.addACLRights(collectionObj, entryRights);
		}
	}

	/**
	 * Use this to remove collections from the list owned
	 * by this object.
 	* @param collections RBSCollection[] - to be removed
 	* @throw RBSException if some error occured.
 	*/
	public void 
	deleteOwnedCollections(RBSCollection[] collections)
		throws RBSException, SPIException, SnapinVetoException,
		ComponentCreationException, NamespaceException
	{

		verifyNSObject();
		if (collections == null)
		{
			return;
		}
		//Copy the value of the ownerName. Will be used to delete
		//rights.
		String ownerName = ns.getUnrootedName(nsObj.getObjectEntry());
		for (int i = 0; i < collections.length; i++)
		{
			ObjectEntry collectionOE = collections[i].getObjectEntry();
			String collectionName = ns.getUnrootedName(collectionOE);
			NSObject collectionObj = (NSObject)
				otherNSObjectsTable.get(collectionName);
			if (collectionObj == null)
			{
				collectionObj =((AdminNamespace)ns).getDetails(collectionOE);
				otherNSObjectsTable.put(collectionName, collectionObj);
			}
			//Break NDS relationship.
			NSModel.removeDNRelation(collectionObj, nsObj,
				"Owner",
				"rbsOwnedCollections");

			// We need to remove the trustee grant
			// on the collection that allows
			// entry rights to the owner.
			RBSRights entryRights =
				new RBSRights(ownerName,
				"[Entry Rights]",
				RBSUtil.setInheritableBit(
				"[Entry Rights]",
				RBSUtil.setRBSBit(16L),true));
			RBSUtil.removeACLRights(collectionObj, entryRights);
		}
	}
	
    /**
	 * Gets the roles this associated object (user) plays
	 * in some scope.
	 * @return An array of atleast one association or null if this object does not
	 * play any role in any scope.
	 */
	public RBSAssociation[] getAllRoleAssociations()
		throws SPIException, RBSException
	{
		verifyNSObject();
		Hashtable roles = new Hashtable();
		Vector vector = new Vector();
		//Get the roles from direct association.
		RBSAssociation[] directAssociation =
			getFromDirect(oe);
		if (directAssociation != null)
		{
			for (int i=0; i < directAssociation.length; i++)
			{
				String name =
					ns.getUnrootedName(
					directAssociation[i].getRole().getObjectEntry());
				// The first association found for a role wins, in this order: direct, then group,
				// then container. Later associations to the same role are dropped even when their
				// scope differs.
				if (roles.get(name) == null)
				{
					roles.put(name, name);
					vector.add(directAssociation[i]);
				}
			}
		}
		//Get the roles from group, if this object is of type group member
		RBSAssociation[] groupAssociation = getFromGroups();
		if (groupAssociation != null)
		{
			for (int i=0; i < groupAssociation.length; i++)
			{
				String name =
					ns.getUnrootedName(
					groupAssociation[i].getRole().getObjectEntry());
				if (roles.get(name) == null)
				{
					roles.put(name, name);
					vector.add(groupAssociation[i]);
				}
			}
		}
		//Get the roles from the parent.
		RBSAssociation[] containerAssociation =
			getFromContainer("container");
		if (containerAssociation != null)
		{
			for (int i=0; i < containerAssociation.length; i++)
			{
				String name =
					ns.getUnrootedName(
					containerAssociation[i].getRole().getObjectEntry());
				if (roles.get(name) == null)
				{
					roles.put(name, name);
					vector.add(containerAssociation[i]);
				}
			}
		}

		if (vector.size() == 0)
		{
			return null;
		}
		RBSAssociation[] relations =
			new RBSAssociation[vector.size()];
		vector.copyInto(relations);
		return relations;
	}

    /**
	 * Gets the directly assigned roles this associated object (user) 
	 * @return An array of atleast one association or null if this object does not
	 * play any role in any scope.
	 */
	public RBSAssociation[] getDirectRoleAssociations()
		throws SPIException, RBSException
	{
		
		return getFromDirect(oe);
	}

    /**
	 * Assigns a new set of role associations to this associated object (user).
	 * @param roles RBSAssociation[] - The new associations for this user
	 */

	public void setDirectRoleAssociations(RBSAssociation[] roles)
			throws RBSException, SPIException, SnapinVetoException,
			NamespaceException, ComponentCreationException,
			IOException, JDOMException
	{
          // Existing direct associations are removed before the new ones are added. A null
          // argument removes all of them and adds nothing.
          deleteDirectRoleAssociations(getDirectRoleAssociations());
          addDirectRoleAssociations(roles);
	}                   

    /**
	 * Assigns new roles and scope to the direct roles already assigned
	 * to the associated object(user).
	 * @param assc RBSAssociation[] - The new associations for this user
	 */
	public void addDirectRoleAssociations(RBSAssociation[] assc)
		throws SPIException, NamespaceException,
			ComponentCreationException, SnapinVetoException,
			RBSException, IOException, JDOMException
	{
		
		verifyNSObject();
		//If the role association is null just return back from this method.
		if (assc == null) return;
		Hashtable secondaryRightsTable =
			new Hashtable();
		String memberName = ns.getUnrootedName(getObjectEntry());
		String memberOT = getObjectEntry().getObjectType().getName();
			// Loop through each assignment
			for (int i=0; i < assc.length; i++)
			{
				RBSScope rbsScope = null;
				//Get the object entry for this role from the association.
				ObjectEntry roleOE = assc[i].getRole().getObjectEntry();
				String roleName = ns.getUnrootedName(roleOE);
				//Check if we already have this role's NSObject in our
				//Hashtable. If so, make sure we reuse it in this method
				//without having to read it again.
				NSObject roleObj =
					(NSObject)otherNSObjectsTable.get(roleName);
				if (roleObj == null)
				{
					roleObj =
						((AdminNamespace)ns).getDetails(roleOE);
					//Add this to the table.
					otherNSObjectsTable.put(roleName, roleObj);
				}

				boolean selfProvisioning =
					RBSUtil.getSelfProvisioningFromParameters(
					roleOE, roleObj);
				//Get the object entry for this scope from the association.
				ObjectEntry scopeOE = assc[i].getScope();
				//Keep the scope OE
				String scopeName = null;
				String scopeOT = scopeOE.getObjectType().getName();
				// An association scoped at the tree root has type "Top"; it is keyed as "[root]"
				// in the cache instead of by its unrooted name.
				if (scopeOT.equals("Top"))
				{
					scopeName="[root]";
				}
				else
				{
					scopeName = ns.getUnrootedName(scopeOE);
				}
				
				//Get the Scope NSObject in another NSObject. We need
				//to use this for granting rights.
				NSObject scopeObj =
					(NSObject)otherNSObjectsTable.get(scopeName);
				if (scopeObj == null)
				{
					scopeObj =
						((AdminNamespace)ns).getDetails(scopeOE);
					//Add to the table.
					otherNSObjectsTable.put(scopeName, scopeObj);
				}


				// Create relationship between member and role, scope.
				RBSUtil.createAssociation(assc[i], nsObj, roleObj, scopeObj);

				RBSRole rbsRole = new RBSRole(roleObj);
				boolean isMemberGroup;
				if (memberOT.equalsIgnoreCase(
					"Group") ||
						getObjectEntry().getObjectType().isContainer())
					{
					isMemberGroup=true;
				}
				else
				{
					isMemberGroup=false;
				}

				if(!isMemberGroup)
				{
					//This is not a group or container object.
					//Find the appropriate scope object, if it exists.
					Enumeration enumeration =
						otherNSObjectsTable.elements();
					// Looks for an rbsScope already cached under this role whose context and
					// inheritable flag match the association. "Top" context matches only the
					// "[root]" scope name.
					while (enumeration.hasMoreElements())
					{
						NSObject otherObj=(NSObject)enumeration.nextElement();
						String otherOT =
							otherObj.getObjectEntry().getObjectType().getName();
						if (!otherOT.equalsIgnoreCase("rbsScope"))
						{
							continue;
						}
						//This is a rbsScope NDS object. See if this is the
						//one we want.
						RBSScope scope = new RBSScope(otherObj);
						//Now check if this rbsScope belongs to this particular
						//role.
						ObjectEntry rbsScopeParentOE =
							otherObj.getObjectEntry().getParent();
						String rbsScopeParent =
							ns.getUnrootedName(rbsScopeParentOE); 
						// The scope object must be a direct child of the role; the names are
						// compared without regard to case.
						if (roleName.equalsIgnoreCase(rbsScopeParent) == false)
						{
							//This scope object does not belong to this
							//role. So we can ignore this and check for
							//next
							continue;
						}
						ObjectEntry rbsScopeOE = scope.getContext();
						if (rbsScopeOE.getObjectType().getName().equals("Top"))
						{
							if (!(scopeName.equalsIgnoreCase("[root]")&&
								scope.getInheritable() == assc[i].isInherited()))
							{
								//Not a match, continue to check.
								continue;
							}
							rbsScope = scope;
							break;
						}
						else
						{
							if (!(scopeName.equalsIgnoreCase(
								ns.getUnrootedName(rbsScopeOE) ) &&
								scope.getInheritable()==assc[i].isInherited()))
							{
								//Not a match, continue loooking.
								continue;
							}
							rbsScope = scope;
							break;
						}
					} //while
						//See whether we did find a match, we have a valid scope here.
						if (rbsScope == null)
						{
						    NSObject rbsScopeObj = null;
							//If not found in our table. Check if this scope exists.
							//The assignment could very well be a secondary/indirect assignment.
							rbsScope = rbsRole.getScopeObject(scopeOE, assc[i].isInherited());
							if (rbsScope != null)
							{
							    //Get the NSObject corresponding to this and store it to our table.
							    rbsScopeObj =
							    	((AdminNamespace)ns).getDetails(rbsScope.getObjectEntry());
							    rbsScope = new RBSScope(rbsScopeObj);
							}
							else
							{
							    //We need to create a scope object under the role,
							    //named after the scope context, that remembers the
							    //scope context and whether it is inheritable.
							    //The scope object then gets read rights on all
							    //attributes of the collection.
  						      String name = null;
							      if(scopeOT.equals("Top"))
							       name = "[root]";
								 else
								  name = scopeOE.getName();
							    rbsScopeObj =
							    rbsRole.createRBSScopeObject(rbsRole.getObjectEntry(), name);
							    rbsScope = new RBSScope(rbsScopeObj);
							    rbsScope.setContext(scopeOE);
							    //Also set the isInheritable flag.
							String isInheritable = null;
							if (assc[i].isInherited())
							    isInheritable = "true";
							else
							    isInheritable = "false";
							Document doc =
							    new Document(new Element("rbs-xml-info"));
							doc.getRootElement().addContent(
							    new Element("rbs-Inheritable").setText(isInheritable));
							try
							{
							    rbsScope.setrbsXMLInfo(doc);
							}
							catch(SPIException e)
							{
							    // Ignore the exception
							    // 603 error occur when try to overwrite an existing value
				        			if((e instanceof UniqueSPIException)&&((UniqueSPIException)e).getErrorCode()==-603)
  				        	   		{
   				        	   			//Just ingnore it
   				        	   		}
        	    						else
	        		    					throw(e);
							}
							//Now add the ACL to the collection.
							ObjectEntry collectionOE = roleOE.getParent();
							String collectionName = ns.getUnrootedName(collectionOE);
							NSObject collectionObj =
							    (NSObject)otherNSObjectsTable.get(collectionName);
							if (collectionObj == null)
							{
							    collectionObj =
							    	((AdminNamespace)ns).getDetails(collectionOE);
							    otherNSObjectsTable.put(collectionName, collectionObj);
							}
							// The new scope object is granted inheritable all-attributes rights
							// (2L) on the role's parent collection.
							String trustee = ns.getUnrootedName(rbsScope.getObjectEntry());
							//ALL Attrib Rights - at inheritable level
							RBSRights attrRights =
							    new RBSRights(trustee,
									  "[All Attributes Rights]",
									  RBSUtil.setRBSBit(
									      RBSUtil.setInheritableBit(
										  "[All Attributes Rights]",
										  2L,true)));

							RBSUtil.addACLRights(collectionObj,attrRights);
						
							
						
							
							}
							//Put this in the Hashtable - so others can use it.
							ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
							String rbsScopeName = ns.getUnrootedName(rbsScopeOE);
							otherNSObjectsTable.put(rbsScopeName, rbsScopeObj);
					} //rbsScope == null
					//Add the member to the rbsScope
					rbsScope.addMember(nsObj);
				}
				else
				{
				//This is a group/container assignment. We need to add ACL on
				//the collection attributes for this object.
					ObjectEntry collectionOE = roleOE.getParent();
					String collectionName = ns.getUnrootedName(collectionOE);
					NSObject collectionObj =
						(NSObject)otherNSObjectsTable.get(collectionName);
					if (collectionObj == null)
					{
						collectionObj =
							((AdminNamespace)ns).getDetails(collectionOE);
						otherNSObjectsTable.put(collectionName, collectionObj);
					}
					//Now add this user to the collection to have "ALL Attributes Rights"
					//"Read" - Inheritable=true.
					RBSUtil.addACLRights(
						collectionObj,
						new RBSRights(memberName,
							"[All Attributes Rights]",
							RBSUtil.setRBSBit(RBSUtil.setInheritableBit(
							"[All Attributes Rights]",
							2L,true))));

					//Add the ACL to the object's "rbsAssignedRoles"
					RBSUtil.addACLRights(
						nsObj,new RBSRights(memberName,
						"rbsAssignedRoles",
						RBSUtil.setRBSBit(2L)));
				}
				//Next step is to add the rights for this member.
				//We will find all tasks associated to this role and grant privileges
				//on all of them.
				RBSObject[] rbsObjects=rbsRole.getContent();
				if(rbsObjects != null)
				{
					for(int j=0;j<rbsObjects.length;j++)
					{
						RBSRights[] taskValues =
						 ((RBSTask)rbsObjects[j]).getRights();

						if(taskValues != null)
						{
							Vector selfValues = new Vector();
							Vector adminValues = new Vector();;
							for(int k=0;k<taskValues.length;k++)
							{
							  	 // With self provisioning the subject becomes "[This]"; otherwise
							  	 // a user gets rights through its rbsScope object and a group or
							  	 // container gets them by its own name.
							  	 if(selfProvisioning)
								   taskValues[k].setSubjectName(
								"[This]");
								 else
								 {
								
							  if ((!(assc[i].getMember().
									getObjectType().getName().
									equalsIgnoreCase("Group"))) &&
							 		(!(assc[i].getMember().getObjectType().
									isContainer())))
							 taskValues[k].setSubjectName(
						     ns.getUnrootedName(rbsScope.getObjectEntry()));
							 else
							 	taskValues[k].setSubjectName(
						     ns.getUnrootedName(assc[i].getMember()));
							 }
							 String attribute = taskValues[k].getProtectedAttrName();	

							 long privileges = taskValues[k].getPrivileges();
 							   // The inheritable bit on each task right follows the association,
 							   // so a non-inherited assignment clears a bit the task may have
 							   // carried.
 							   if (assc[i].isInherited())
							  	privileges = RBSUtil.setInheritableBit(attribute,
									privileges,true);
							  else
							 	 privileges = RBSUtil.setInheritableBit(attribute,
									privileges,false);
								

							if(selfProvisioning)
								{
									// Under self provisioning, a right carrying the 0x20000000
									// flag has that flag subtracted and goes to the self list;
									// every other right goes to the admin list.
									if((privileges & 
									0x20000000L)
									== 0x20000000L)
									{
										privileges = 
										privileges - 
										0x20000000L;
										taskValues[k].
										setPrivileges(privileges);
										selfValues.add(taskValues[k]);

									}
									else
									{
										taskValues[k].setPrivileges(privileges);
										adminValues.add(taskValues[k]);
									}
								}
								else
								{
									// Without self provisioning, a right carrying the 0x20000000
									// flag is dropped entirely, and only rights without it are
									// granted.
									if((privileges &
									0x20000000L)
									!= 0x20000000L)
									{
										taskValues[k].setPrivileges(privileges);
										adminValues.add(taskValues[k]);
									}

								}
							}
							if (selfProvisioning)
							{
								// Self rights win when there are any. An empty self list falls
								// back to the admin rights, and a lone "[No Self Rights
								// Assignment]" entry means nothing is granted.
								taskValues = new RBSRights[selfValues.size()];
								selfValues.copyInto(taskValues);
								if ( taskValues.length == 0)
								{
									taskValues = new RBSRights[adminValues.size()];
									adminValues.copyInto(taskValues);
								}
								else if ( taskValues.length == 1 && 
								taskValues[0].getProtectedAttrName().equals(
								"[No Self Rights Assignment]"))
								{
									taskValues = new RBSRights[0];
								}

							}
							else
							{
								taskValues = new RBSRights[adminValues.size()];
								adminValues.copyInto(taskValues);
							}
							RBSUtil.addACLValuesToScope(scopeObj,taskValues);
						}
					}
					//Now for secondary privs
					Element[] secondarySetElements =
					RBSUtil.getSecondarySetElements(rbsObjects);
					if(secondarySetElements != null)
					{
						ObjectEntry subjectOE = null;
						//For groups/container
						if(rbsScope == null)
						{
							subjectOE = assc[i].getMember();
						}
						else // Normal admin.
							subjectOE  = rbsScope.getObjectEntry();
						String subjectName=
							ns.getUnrootedName(subjectOE);
						// This is to avoid duplicate secondary sets
					    // to be processed
						if(secondaryRightsTable.get(subjectName)== null )
						{
							secondaryRightsTable.put(subjectName,subjectName);
							RBSUtil.setSecondaryRights(
										secondarySetElements ,
										subjectOE,
									    otherNSObjectsTable);
						}
					}
				}
				//End for loop.
			} //for
    }
    /**
	 * Deletes a set of role associations from this associated object (user).
	 * @param assc RBSAssociation[] - The associations to remove from this user
	 */
	public void deleteDirectRoleAssociations(RBSAssociation[] assc)
		throws SPIException, NamespaceException,
			ComponentCreationException,
			RBSException, SnapinVetoException,
			JDOMException
	{
		
		verifyNSObject();
		//If the role association is null just return back from this method.
		if (assc == null) return;
		Hashtable secondaryRightsTable =
			new Hashtable();
		String memberName = ns.getUnrootedName(getObjectEntry());
		String memberOT = getObjectEntry().getObjectType().getName();
			// Loop through each assignment
			for (int i=0; i < assc.length; i++)
			{
				RBSScope rbsScope = null;
				//Get the object entry for this role from the association.
				ObjectEntry roleOE = assc[i].getRole().getObjectEntry();
				String roleName = ns.getUnrootedName(roleOE);
				//Check if we already have this role's NSObject in our
				//Hashtable. If so, make sure we reuse it in this method
				//without having to read it again.
				NSObject roleObj =
					(NSObject)otherNSObjectsTable.get(roleName);
				if (roleObj == null)
				{
					roleObj =
						((AdminNamespace)ns).getDetails(roleOE);
					//Add this to the table.
					otherNSObjectsTable.put(roleName, roleObj);
				}


				boolean selfProvisioning =
					RBSUtil.getSelfProvisioningFromParameters(
					roleOE, roleObj);	
				//Get the object entry for this scope from the association.
				ObjectEntry scopeOE = assc[i].getScope();

				String scopeName = null;
				String scopeOT = scopeOE.getObjectType().getName();
				if (scopeOT.equals("Top"))
				{
					scopeName="[root]";
				}
				else
				{
					scopeName = ns.getUnrootedName(scopeOE);
				}

				//Get the Scope NSObject in another NSObject. We need
				//to use this for removing rights.
				NSObject scopeObj =
					(NSObject)otherNSObjectsTable.get(scopeName); 
				if (scopeObj == null)
				{
					scopeObj =
						((AdminNamespace)ns).getDetails(scopeOE);
					//Add to the table.
					otherNSObjectsTable.put(scopeName, scopeObj);
				}

				RBSUtil.deleteAssociation(assc[i], nsObj, roleObj, scopeObj);

				RBSRole rbsRole = new RBSRole(roleObj);
				boolean isMemberGroup;
				if (memberOT.equalsIgnoreCase(
					"Group") ||
						getObjectEntry().getObjectType().isContainer())
					{
					isMemberGroup=true;
				}
				else
				{
					isMemberGroup=false;
				}

				if(!isMemberGroup)
				{
				
					Enumeration enumeration =
						otherNSObjectsTable.elements();
					while (enumeration.hasMoreElements())
					{
						NSObject otherObj=(NSObject)enumeration.nextElement();
						String otherOT =
							otherObj.getObjectEntry().getObjectType().getName();
						if (!otherOT.equalsIgnoreCase("rbsScope"))
						{
							continue;
						}
						//This is a rbsScope NDS object. See if this is the
						//one we want.
						RBSScope scope = new RBSScope(otherObj);
						//Now check if this rbsScope belongs to this particular
						//role.
						ObjectEntry rbsScopeParentOE =
							otherObj.getObjectEntry().getParent();
						String rbsScopeParent =
							ns.getUnrootedName(rbsScopeParentOE);
						if (roleName.equalsIgnoreCase(rbsScopeParent) == false)
						{
							//This scope object does not belong to this
							//role. So we can ignore this and check for
							//next
							continue;
						}
						ObjectEntry rbsScopeOE = scope.getContext();
						if (rbsScopeOE.getObjectType().getName().equals("Top"))
						{
							if (!(scopeName.equalsIgnoreCase("[root]")&&
								scope.getInheritable() == assc[i].isInherited()))
							{
								//Not a match, continue to check.
								continue;
							}
							rbsScope = scope;
							break;
						}
						else
						{
							if (!(scopeName.equalsIgnoreCase(
								ns.getUnrootedName(rbsScopeOE)) &&
								scope.getInheritable()==assc[i].isInherited()))
							{
								//Not a match, continue loooking.
								continue;
							}
							rbsScope = scope;
							
							break;

						}
					}
					//See whether we did find a match, we have a valid scope here.
					if (rbsScope == null)
					{
					    //The assignment could very well be a secondary/indirect assignment.
					    rbsScope = rbsRole.getScopeObject(scopeOE, assc[i].isInherited());
					    //If we got a scope
					    if (rbsScope != null)
					    {
						//Get the NSObject corresponding to this and store it to our table.
						NSObject rbsScopeObj =
						    ((AdminNamespace)ns).getDetails(rbsScope.getObjectEntry());
						rbsScope.setNSObject(rbsScopeObj);
						//Put this in the Hashtable - so others can use it.
						ObjectEntry rbsScopeOE = rbsScopeObj.getObjectEntry();
						String rbsScopeName = ns.getUnrootedName(rbsScopeOE);
						otherNSObjectsTable.put(rbsScopeName, rbsScopeObj);
					    }
					} //rbsScope == null
						//Remove the member from the rbsScope
						if(rbsScope != null)
							rbsScope.deleteMember(nsObj);
					
				}
					else
				{
				//This is a group/container assignment. We need to remove the ACL on
				//the collection attributes for this object.
					ObjectEntry collectionOE = roleOE.getParent();
					String collectionName = ns.getUnrootedName(collectionOE);
					NSObject collectionObj =
						(NSObject)otherNSObjectsTable.get(collectionName);
					if (collectionObj == null)
					{
						collectionObj =
							((AdminNamespace)ns).getDetails(collectionOE);
						otherNSObjectsTable.put(collectionName, collectionObj);
					}
					//Now remove the "ALL Attributes Rights" "Read" - Inheritable=true
					//of this user on the collection.
					RBSUtil.removeACLRights(
						collectionObj,
						new RBSRights(memberName,
							"[All Attributes Rights]",
							RBSUtil.setRBSBit(RBSUtil.setInheritableBit(
							"[All Attributes Rights]",
							2L,true))));

					//Remove the ACL from the object's "rbsAssignedRoles"
					RBSUtil.removeACLRights(
						nsObj,new RBSRights(memberName,
						"rbsAssignedRoles",
						RBSUtil.setRBSBit(2L)));
				}
				
				// Task rights and secondary rights are removed here only for group or container
				// members or self-provisioned roles. A plain user's rights are not removed in this
				// method; for such a user only the rbsScope membership is dropped.
				if((assc[i].getMember().	
				getObjectType().getName().
				equalsIgnoreCase("Group")) ||
				(assc[i].getMember().getObjectType().
					isContainer())
				|| selfProvisioning)
					{
				RBSObject[] rbsObjects=rbsRole.getContent();
				if(rbsObjects != null)
				{
					for(int j=0;j<rbsObjects.length;j++)
					{
						RBSRights[] taskValues =
						 ((RBSTask)rbsObjects[j]).getRights();

						if(taskValues != null)
						{
							Vector selfValues = new Vector();
							Vector adminValues = new Vector();;
							for(int k=0;k<taskValues.length;k++)
							{
							  	 if(selfProvisioning)
								   taskValues[k].setSubjectName(
								"[This]");
								 else
							taskValues[k].setSubjectName(
						     ns.getUnrootedName(assc[i].getMember()));
							 String attribute = taskValues[k].getProtectedAttrName();	

							 long privileges = taskValues[k].getPrivileges();
 							   if (assc[i].isInherited())
							  	privileges = RBSUtil.setInheritableBit(attribute,
									privileges,true);
							  else
							 	 privileges = RBSUtil.setInheritableBit(attribute,
									privileges,false);

						// Unlike the add path, the RBS bit is set here before the rights are
						// matched for removal; the value passed to removeACLValuesFromScope
						// includes it.
						privileges = RBSUtil.setRBSBit(privileges);
							if(selfProvisioning)
								{
									if((privileges & 
									0x20000000L)
									== 0x20000000L)
									{
										privileges = 
										privileges - 
										0x20000000L;
										taskValues[k].
										setPrivileges(privileges);
										selfValues.add(taskValues[k]);

									}
									else
									{
										taskValues[k].setPrivileges(privileges);
										adminValues.add(taskValues[k]);
									}
								}
								else
								{
									if((privileges &
									0x20000000L)
									!= 0x20000000L)
									{
										taskValues[k].setPrivileges(privileges);
										adminValues.add(taskValues[k]);
									}

								}
						

							}

							if (selfProvisioning)
							{
								taskValues = new RBSRights[selfValues.size()];
								selfValues.copyInto(taskValues);
								if ( taskValues.length == 0)
								{
									taskValues = new RBSRights[adminValues.size()];
									adminValues.copyInto(taskValues);
								}
								else if ( taskValues.length == 1 &&
								taskValues[0].getProtectedAttrName().equals(
								"[No Self Rights Assignment]"))
								{
									
									taskValues = new RBSRights[0];
								 
								}

							}
							else
							{
								taskValues = new RBSRights[adminValues.size()];
								adminValues.copyInto(taskValues);
							}
							RBSUtil.removeACLValuesFromScope( 
								scopeObj,taskValues);
						}
					}
					//Now for secondary privs
					Element[] secondarySetElements =
					RBSUtil.getSecondarySetElements(rbsObjects);
					if(secondarySetElements != null)
					{
						ObjectEntry subjectOE = null;
						//For groups/container
						if(rbsScope == null)
						{
							subjectOE = assc[i].getMember();
						}
						else // Normal admin.
							subjectOE  = rbsScope.getObjectEntry();
						String subjectName=
							ns.getUnrootedName(subjectOE);
						// This is to avoid duplicate secondary sets
					    // to be processed
						if(secondaryRightsTable.get(subjectName)== null )
						{
							secondaryRightsTable.put(subjectName,subjectName);
							
							RBSUtil.
							removeSecondaryRights(
										secondarySetElements ,
										subjectOE,
									    otherNSObjectsTable);
						}
					}
				}
					}
				//End for loop.
			} //for

	}
	
	/**
	 * Call this method when you are done with this instance
	 * You would most definitely like to do this because there
	 * might be a lot of NSObjects created for the nested role,
	 * scopes and members, that should be committed to the DIT.
	 * Note:- This method will call commit for this object
	 * first. So there is no need to call this explicitly.
	 */
	public void update() throws SPIException, SnapinVetoException
	{
		//Let us commit the associations made.
		super.update();
		// This runs after super.update(), so this object's own changes are committed before the
		// related role, scope and collection objects are written.
		Enumeration enumeration =
			otherNSObjectsTable.elements();
		while (enumeration.hasMoreElements())
		{
		   	// Commits every cached NSObject before any role is scanned for unused scope objects,
		   	// so the cleanup sees the member and association changes written by the add and delete
		   	// methods.
		   	NSObject roleObj = (NSObject)enumeration.nextElement();
			((AdminNamespace)ns).update(roleObj);
		}
		Enumeration enumer =
			otherNSObjectsTable.elements();
		while (enumer.hasMoreElements())
		{
   	 	   	NSObject roleObj = (NSObject)enumer.nextElement();
    	   		String objectType = roleObj.getObjectEntry().getObjectType().getName();
    		   	// Only rbsRole entries in the cache get cleanup; scopes, collections and
    		   	// containers cached alongside them were already written by the first loop.
    		   	if (objectType.equalsIgnoreCase("rbsRole"))
   	 		{
   	 		   	RBSRole rbsRole = new RBSRole(roleObj);
   	 		   	rbsRole.removeUnusedRBSScopeObjects();
   	 		
    		   	}
                }
	}	

	/**
	 * Helper method that reads the role associations assigned
	 * directly to the given object.
	 */
	private RBSAssociation[] getFromDirect(ObjectEntry directOE)
		throws SPIException,RBSException
	{
		String thisName = ns.getUnrootedName(directOE);

		ObjectEntry scopeOE = null;
		boolean inherit = false;
		Vector v =
			new Vector(10);
		Enumeration valueSet =
				NSModel.getAttribute(directOE, null, "rbsAssignedRoles");
		if (valueSet != null)
		{
			while(valueSet.hasMoreElements())
			{
				TypedNameFacade facade =
					(TypedNameFacade)((ValueList)valueSet.nextElement()).createFacade();
				String roleName = facade.getObject();
				ObjectEntry roleOE = ((AdminNamespace)ns).getObjectEntry(
					directOE.getRoot(), roleName);
				NSObject roleObj = ((AdminNamespace)ns).getDetails(roleOE);
				ObjectAttribute memberAttrib = roleObj.getAttribute(
					"rbsMember");
				ObjectAttribute trusteeAttrib = roleObj.getAttribute(
					"rbsTrusteeOf");
				if (memberAttrib != null)
				{
					Enumeration memberSet = memberAttrib.getValueComponents();
					while(memberSet.hasMoreElements())
					{
						TypedNameFacade memberFacade =
							(TypedNameFacade)((ValueList)memberSet.nextElement()).createFacade();
						if (thisName.equalsIgnoreCase(
							(String)memberFacade.getObject()) == true)
						{
							//We got this user/group in this particular role.
							//now get the corresponding scope.
							long index = memberFacade.getInterval();
							if (trusteeAttrib != null)
							{
								boolean found = false;
								Enumeration trusteeSet =
									trusteeAttrib.getValueComponents();
								while(trusteeSet.hasMoreElements())
                                {

									TypedNameFacade trusteeFacade =
										(TypedNameFacade)((ValueList)trusteeSet.nextElement()).createFacade();
									if (index != trusteeFacade.getInterval())
									{
										continue;  //Not a match.
									}
									found= true;
									String objName=trusteeFacade.getObject();
									// A trustee name that both starts and ends with "." is taken
									// to denote the tree root.
									if (objName.startsWith(".") &&
										objName.endsWith("."))
										scopeOE = directOE.getRoot();
									else
										scopeOE = ((AdminNamespace)ns).getObjectEntry(
											directOE.getRoot(), trusteeFacade.getObject());
									inherit = RBSUtil.isInheritedBitset(trusteeFacade.getLevel());
										break;
								}
								// A member entry with no trustee value of the same interval yields
								// no association.
								if (found)
								{
									v.addElement(new RBSAssociation(directOE,
										new RBSRole(roleOE), scopeOE, index, inherit));
								}
							}
						}

					}
				}
			}
		}
		if (v.size() == 0)
		{
			return null;
		}
		RBSAssociation[] relations = new RBSAssociation[v.size()];
		v.copyInto(relations);
		return relations;
	}

	/**
	 * Gets the associations of the groups this object is a member of.
	 */
	private RBSAssociation[] getFromGroups()
		throws SPIException,RBSException
	{
		verifyNSObject();
		// Reads only the direct associations of each group the object belongs to; nested groups
		// and the groups' containers are not followed.
		ObjectEntry[] groups = NSModel.getDN(oe, nsObj, "Group Membership");
		if (groups != null)
		{
			Vector v = new Vector(20);
			//There is at least one group.
			RBSAssociation[] relations;
			for (int i=0; i < groups.length; i++)
			{
				relations = getFromDirect(groups[i]);
				if (relations!=null)
				{
					for (int j=0; j < relations.length; j++)
						v.addElement(relations[j]);
				}
			}
			if (v.size() == 0)
				return null;
			else
			{
				RBSAssociation[] rval = new RBSAssociation[v.size()];
				v.copyInto(rval);
				return rval;
			}
		}
		return null;
	}

	/**
	 * Traverse up the tree till we hit [root], partition or first fit using
	 * the levelUp parameter.
	 */
	private RBSAssociation[] getFromContainer(String levelUp)
		throws SPIException, RBSException
	{
		verifyNSObject();
		Vector vector = new Vector();
		ObjectEntry currentOE = oe.getParent();
		RBSAssociation[] relations;
		// "root" walks every ancestor, and "partition" stops after the first ancestor flagged as a
		// partition root. Any other value reads only the immediate parent.
		if (levelUp.equalsIgnoreCase("root"))
		{
			while (currentOE != null)
			{
				relations = getFromDirect(currentOE);
				if (relations != null)
				for (int i=0; i < relations.length; i++)
				{
					vector.addElement(relations[i]);
				}
				currentOE = currentOE.getParent();
			}
		}
		else if (levelUp.equalsIgnoreCase("partition"))
		{
			while (currentOE != null)
			{
				relations = getFromDirect(currentOE);
				if (relations != null)
				for (int i=0; i < relations.length; i++)
				{
					vector.addElement(relations[i]);
				}
				if (ObjectFlags.isPartition(currentOE.getObjectFlags()))
					break;
				currentOE = currentOE.getParent();
			}
		}
		else
		{
			RBSAssociation[] association = (currentOE == null) ? null : getFromDirect(currentOE);

			if (association != null)
				for (int i=0; i < association.length; i++)
					vector.add(association[i]);
		}

		if (vector.size() == 0)
			return null;
		relations = new RBSAssociation[vector.size()];
		vector.copyInto(relations);
		return relations;
	}
  /**
	 * Gets the selective roles this associated object (user) plays
	 * in some scope. It will get all the directly and indirectly assigned 
	 * roles based on the type and level up input by the user 
	 * @return An array of atleast one association or null if this object does not
	 * play any role in any scope.
	 */
	public RBSAssociation[] getSpecifiedRoleAssociations(String[] types,String lvlUp )
		throws SPIException, RBSException
	{
		verifyNSObject();
		Hashtable roles = new Hashtable();
		Vector vector = new Vector();
		String[] theTypes = types;
							    
		// Null inputs default to type "iManager" and to level "container", which reads only the
		// parent.
		if(theTypes == null)
			theTypes = new String[]{"iManager"}; 

		String levelUp = lvlUp;
		if(levelUp == null)
			levelUp = new String("container");
		//Get the roles from direct association.
		RBSAssociation[] directAssociation =
			getFromDirect(oe);
		if (directAssociation != null)
		{
			for (int i=0; i < directAssociation.length; i++)
			{
				// Type matching ignores case. An association is kept only when its role's type
				// equals one of the requested types.
				String type=RBSUtil.
					getTypeFromParameters(directAssociation[i].
					getRole().getObjectEntry());
				//check if the type is in the input type
				boolean isAllowed=false;
					for(int j=0;j<theTypes.length;j++)
					{
					if(type.equalsIgnoreCase(theTypes[j]))
					{
						isAllowed=true;
						break;
					}
					}


				
				if(isAllowed)
				{
				String name =
					ns.getUnrootedName(
					directAssociation[i].getRole().getObjectEntry());
				if (roles.get(name) == null)
				{
					roles.put(name, name);
					vector.add(directAssociation[i]);
				}
				}
			}
		}
		//Get the roles from group, if this object is of type group member
		RBSAssociation[] groupAssociation = getFromGroups();
		if (groupAssociation != null)
		{
			for (int i=0; i < groupAssociation.length; i++)
			{
				String type=RBSUtil.
					getTypeFromParameters(groupAssociation[i].
					getRole().getObjectEntry());
				//check if the type is in the input type
				boolean isAllowed=false;
				for(int j=0;j<theTypes.length;j++)
				{
					if(type.equalsIgnoreCase(theTypes[j]))
					{
						isAllowed=true;
						break;
					}
				}

				if(isAllowed)
				{
					String name =
						ns.getUnrootedName(
						groupAssociation[i].getRole().getObjectEntry());
					if (roles.get(name) == null)
					{
						roles.put(name, name);
						vector.add(groupAssociation[i]);
					}
				}
			}
		}
		//Get the roles from the containers, up to the given level.
		RBSAssociation[] containerAssociation =
			getFromContainer(levelUp);
		if (containerAssociation != null)
		{
			for (int i=0; i < containerAssociation.length; i++)
			{
				String type=RBSUtil.
					getTypeFromParameters(containerAssociation[i].
					getRole().getObjectEntry());
				//check if the type is in the input type
				boolean isAllowed=false;
				for(int j=0;j<theTypes.length;j++)
				{
					if(type.equalsIgnoreCase(theTypes[j]))
					{
						isAllowed=true;
						break;
					}
				}

				if(isAllowed)
				{
					String name =
						ns.getUnrootedName(
						containerAssociation[i].getRole().getObjectEntry());
					if (roles.get(name) == null)
					{
						roles.put(name, name);
						vector.add(containerAssociation[i]);
					}
				}
			}
		}

		if (vector.size() == 0)
		{
			return null;
		}
		RBSAssociation[] relations =
			new RBSAssociation[vector.size()];
		vector.copyInto(relations);
		return relations;
	}
}
