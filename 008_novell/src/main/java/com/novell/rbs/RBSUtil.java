package com.novell.rbs;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSObjectRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.application.console.snapin.SnapinVetoException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;
import org.jdom.JDOMException;

public class RBSUtil
{
	/**
	 * Returns one past the largest interval found in the role's rbsTrusteeOf values, or 0 when the
	 * attribute is absent. Example: intervals 1, 4 and 2 give 5. With an empty attribute the
	 * result is 1. A non-null nsObj is read in preference to asking the namespace for oe.
	 */
	public static long getAvailableTrusteeIndex(ObjectEntry oe, NSObject nsObj)
		throws SPIException
	{
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
		
		ObjectAttribute trusteeAttrib = null;
		if( nsObj != null )
			trusteeAttrib = nsObj.getAttribute("rbsTrusteeOf");
		else
			trusteeAttrib = ns.getAttribute(oe, "rbsTrusteeOf");

		long index = 0;
		if( trusteeAttrib != null )
		{
			Enumeration trusteeSet = trusteeAttrib.getValueComponents();
			while( trusteeSet.hasMoreElements() )
			{
				ValueList tvl = (ValueList)trusteeSet.nextElement();
				TypedNameFacade trusteeFacade = (TypedNameFacade)tvl.createFacade();
				long current = trusteeFacade.getInterval();
				if( current > index )
					index = current;
			}

			index++;
			
			return index;
		}
		else
			return index;
	}


	/**
	 * Links an object to a role over a scope. It adds the role to the object's rbsAssignedRoles
	 * (once per role name), and adds a member value and a trustee value to the role that share a
	 * fresh interval index. That shared index is what deleteAssociation later uses to find both
	 * halves. It returns early, changing nothing, when a member with this name already has a
	 * trustee at the same index with the same scope and inheritance.
	 */
	public static void createAssociation(RBSAssociation assc,
										 NSObject nsObj,
										 NSObject roleObj,
										 NSObject scopeObj)
		throws SPIException, NamespaceException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		ObjectEntry roleOE = roleObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		// Get the unrooted names of the entries
		String objectName = ns.getUnrootedName(oe);
		String roleName = ns.getUnrootedName(roleOE);
		ObjectEntry scopeOE = assc.getScope();
		boolean externalScope = assc.isExternalScope();

		// The root has an empty unrooted name, so the full name is used for the trustee value in
		// that case.
		String trusteeName = ns.getUnrootedName(scopeOE);
		if( trusteeName.equals("") )  // the scopeOE is the root
			trusteeName = scopeOE.getFullName();

		// Lookup the available trustee index in the role
		long index = getAvailableTrusteeIndex(roleOE, roleObj);
		
		// Get the assigned roles from the object
		ObjectAttribute assignedAttrib = nsObj.getAttribute("rbsAssignedRoles");
		
		// Proceed with creating the association
		// Get the trustee attributes from the role entry
		ObjectAttribute trusteeAttrib = roleObj.getAttribute("rbsTrusteeOf");
		ObjectAttribute memberAttrib = roleObj.getAttribute("rbsMember");

		// First we check to see if the member exists before adding it
		if( memberAttrib != null && trusteeAttrib != null )
		{
			Enumeration valueComponents = memberAttrib.getValueComponents();
			while( valueComponents.hasMoreElements() )
			{
				ValueList vl = (ValueList)valueComponents.nextElement();
				TypedNameFacade facade = (TypedNameFacade)vl.createFacade();

				if( objectName.equalsIgnoreCase(facade.getObject()) )
				{
					long trusteeIndex = facade.getInterval();

					// Lookup to see if the scope exists
					Enumeration trusteeEnum = trusteeAttrib.getValueComponents();
					while( trusteeEnum.hasMoreElements() )
					{
						ValueList tvl = (ValueList)trusteeEnum.nextElement();
						TypedNameFacade trusteeFacade = (TypedNameFacade)tvl.createFacade();

						if( trusteeFacade.getInterval() == trusteeIndex &&
							trusteeName.equalsIgnoreCase(trusteeFacade.getObject()) &&
							assc.isInherited() == isInheritedBitset(trusteeFacade.getLevel()) )
						{
							return;
						}
					}
				}
			}
		}
		
		// We check to see if the object has the role, if not we add it
		boolean needToAdd = true;
		if( assignedAttrib != null )
		{
			Enumeration assignedSet = assignedAttrib.getValueComponents();
			while( assignedSet.hasMoreElements() )
			{
				ValueList vl = (ValueList)assignedSet.nextElement();
				TypedNameFacade facade = (TypedNameFacade)vl.createFacade();
				
				if( roleName.equalsIgnoreCase(facade.getObject()))
				{
					needToAdd = false;
					break;
				}
			}	
		}

		// We haven't found the role so we prepare to add it
		if( needToAdd == true )
		{
			//add the rbsAssignedRole
			ValueList vl = TypedNameFacade.createValueList(roleName, 0, 0);
			if( assignedAttrib != null )
				assignedAttrib.addComponent( vl );
			else
			{
				NDSAttributeDefinition def =
					(NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(nsObj.getObjectEntry(),
						"rbsAssignedRoles");
				assignedAttrib = new NDSObjectAttribute(def);
				assignedAttrib.addComponent( vl );
				nsObj.addAttribute( assignedAttrib );
			}
		}

		// Add the member
		ValueList mvl = TypedNameFacade.createValueList(objectName, 0, index);
		if( memberAttrib != null )
			memberAttrib.addComponent( mvl );
		else
		{
			NDSAttributeDefinition mdef =
				(NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(roleObj.getObjectEntry(),
					"rbsMember");
			memberAttrib = new NDSObjectAttribute(mdef);
			memberAttrib.addComponent(mvl);
			roleObj.addAttribute(memberAttrib);
		}

		// Add the trustee
		ValueList tvl = null;
		// An external scope stores the index in both the level and the interval field; otherwise
		// the level holds the inheritance flag from setInheritedBitset.
		if( externalScope == true )
			tvl = TypedNameFacade.createValueList(trusteeName, index, index);
		else
			tvl = TypedNameFacade.createValueList(trusteeName,
												  setInheritedBitset(0, assc.isInherited()),
												  index);

		if( trusteeAttrib != null )
			trusteeAttrib.addComponent( tvl );
		else
		{
			NDSAttributeDefinition def =
				(NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(roleOE,
					"rbsTrusteeOf");
			trusteeAttrib = new NDSObjectAttribute(def);
			trusteeAttrib.addComponent(tvl);
			roleObj.addAttribute( trusteeAttrib );
		}
	}

	/**
	 * Removes the member value and the trustee value whose interval equals the association's
	 * index, taking only the first match of each. Once no rbsMember value names the object, it
	 * also removes the role from the object's rbsAssignedRoles.
	 */
	public static void deleteAssociation(RBSAssociation assc,
										 NSObject nsObj,
										 NSObject roleObj,
										 NSObject scopeObj)
		throws SPIException, NamespaceException, ComponentCreationException
	{
		ObjectEntry oe = nsObj.getObjectEntry();
		ObjectEntry roleOE = roleObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();

		// Get the unrooted names of the entries
		String objectName = ns.getUnrootedName(oe);
		String roleName = ns.getUnrootedName(roleOE);
		ObjectEntry scopeOE = assc.getScope();
		String trusteeName = ns.getUnrootedName(scopeOE);
		long index = assc.getIndex();
		
		// Get the assigned roles from the object
		ObjectAttribute assignedAttrib = nsObj.getAttribute("rbsAssignedRoles");
		
		// Get the trustee attributes from the role entry

		ObjectAttribute trusteeAttrib = roleObj.getAttribute("rbsTrusteeOf");
		ObjectAttribute memberAttrib = roleObj.getAttribute("rbsMember");
		TypedNameFacade facade;
		
		// Remove the member
		if( memberAttrib != null )
		{
			Enumeration memberSet = memberAttrib.getValueComponents();
			ValueList vl = null;
			boolean found = false;
			while( memberSet.hasMoreElements() )
			{
				vl = (ValueList)memberSet.nextElement();
				facade = (TypedNameFacade)vl.createFacade();
				if( index == facade.getInterval() )
				{
					found = true;
					break;
				}
			}
			if( found )
			{
				memberAttrib.removeComponent(vl);
			}
		}

		// Remove the trustee
		if( trusteeAttrib != null )
		{
			Enumeration trusteeSet = trusteeAttrib.getValueComponents();
			ValueList vl = null;
			boolean found = false;
			while( trusteeSet.hasMoreElements() )
			{
				vl = (ValueList)trusteeSet.nextElement();
				facade = (TypedNameFacade)vl.createFacade();
				if( index == facade.getInterval() )
				{
					found = true;
					break;
				}
			}
			if( found )
			{
				trusteeAttrib.removeComponent(vl);
			}
		}
		
		// If member is no longer a member of any role, then we need to remove the role
		boolean canCleanup = true;
		if( memberAttrib != null )
		{
			Enumeration memberSet = memberAttrib.getValueComponents();
			while( memberSet.hasMoreElements() )
			{
				ValueList vl = (ValueList)memberSet.nextElement();
				TypedNameFacade facade1 = (TypedNameFacade)vl.createFacade();
				
				if( objectName.equalsIgnoreCase(facade1.getObject()))
				{
					canCleanup = false;
					break;
				}
			}	
		}
		
		if( canCleanup == true && assignedAttrib != null )
		{
			Enumeration assignedSet = assignedAttrib.getValueComponents();
			ValueList vl = null;
			boolean found = false;
			while( assignedSet.hasMoreElements() )
			{
				vl = (ValueList)assignedSet.nextElement();
				facade = (TypedNameFacade)vl.createFacade();
				if( roleName.equalsIgnoreCase(facade.getObject()))
				{
					found = true;
					break;
				}
			}
			if( found )
				assignedAttrib.removeComponent(vl);
		}
	}
	
	/**
	 * Reads the inheritance flag from a trustee level value written by setInheritedBitset.
	 */
	static boolean isInheritedBitset(long bitset)
	{
		if( (bitset | 0) == 0x01 )
			return true;
		
		return false;
	}

	/**
	 * Sets the lowest bit for inherited and clears that bit otherwise. For example, (0,
	 * true) gives 1 and (5, false) gives 4.
	 */
	static long setInheritedBitset(long bitset, boolean state)
	{
		if( state == true )
			bitset = bitset | 0x01;
		else
			bitset = bitset & ~0x01L;
		
		return bitset;
	}


	/**
	 * Make one object security equivalent to another object.
	 * 
	 * @param addObj    Add this person as security equivalent to the target.
	 * @param targetObj The person who adding object should be made equivalent to.
	 */
	public static void makeSecurityEquivalent(NSObject addObj, NSObject targetObj)
		throws NamespaceException, SPIException, ComponentCreationException
	{
		ObjectEntry addOE = addObj.getObjectEntry();
		ObjectEntry targetOE = targetObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)addOE.getObjectType().getNamespace();
		
		String addName = ns.getUnrootedName(addOE);
		String targetName = ns.getUnrootedName(targetOE);
	
		ObjectAttribute securityEqualsAttrib = addObj.getAttribute("Security Equals");
		ObjectAttribute equivToMeAttrib = targetObj.getAttribute("Equivalent To Me");
		boolean found = false;
		if( equivToMeAttrib != null )
		{
			//add the new value to the Equivalent To Me if necessary
			Enumeration valueComponents = equivToMeAttrib.getValueComponents();
			while( valueComponents.hasMoreElements() )
			{
				if( addName.equalsIgnoreCase(valueComponents.nextElement().toString()) )
				{
					found = true;
					break;
				}
			}
			
			if( !found )
			{
				//create the new component
				ValueComponent vc = 
					((com.novell.admin.ns.Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(addName);

				equivToMeAttrib.addComponent(vc);
			}
		}
		else
		{
			AttributeDefinition def = ((AdminNamespace)ns).getAttributeDefinition(targetOE, "Equivalent To Me");
			equivToMeAttrib = new ObjectAttribute(def);
			
			ValueComponent vc = 
				((com.novell.admin.ns.Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(addName);

			equivToMeAttrib.addComponent(vc);
			targetObj.addAttribute(equivToMeAttrib);
		}
		
		if( found == false )
            return;
			
		if( securityEqualsAttrib != null )
		{
			//add the new value to the security equals if necessary
			boolean found1 = false;
			Enumeration valueComponents = securityEqualsAttrib.getValueComponents();
			while( valueComponents.hasMoreElements() )
			{
				if( targetName.equalsIgnoreCase(valueComponents.nextElement().toString()) )
				{
					found1 = true;
					break;
				}
			}
			
			if( !found1 )
			{
				//create the new component
				ValueComponent vc = 
					((com.novell.admin.ns.Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(targetName);

				securityEqualsAttrib.addComponent(vc);
			}
		}
		else
		{
			AttributeDefinition def = ((AdminNamespace)ns).getAttributeDefinition(addOE, "Security Equals");
			securityEqualsAttrib = new ObjectAttribute(def);
			
			ValueComponent vc = 
				((com.novell.admin.ns.Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(targetName);
			securityEqualsAttrib.addComponent(vc);
			addObj.addAttribute(securityEqualsAttrib);
		}
	}
	
	/**
	 * Remove one object from being security equivalent to another object.
	 * 
	 * @param removeObj    Remove this person from being security equivalent to the target.
	 * @param targetObj The person who the removing object is made equivalent to.
	 */
	public static void removeSecurityEquivalent(NSObject removeObj, NSObject targetObj)
		throws NamespaceException, SPIException, ComponentCreationException
	{
		boolean found = false;
		ObjectEntry removeOE = removeObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace)removeOE.getObjectType().getNamespace();
		String removeName = ns.getUnrootedName(removeOE);

		ObjectAttribute equivToMeAttrib = targetObj.getAttribute("Equivalent To Me");
		if( equivToMeAttrib != null )
		{
			ValueComponent vc = null;
			Enumeration valueComponents = equivToMeAttrib.getValueComponents();
			while( valueComponents.hasMoreElements() )
			{
				vc = (ValueComponent) valueComponents.nextElement();
				if( removeName.equalsIgnoreCase(vc.toString()) )
				{
					found = true;
					break;
				}
			}
			
			if( found && vc != null )
				equivToMeAttrib.removeComponent(vc);
		}
	}

	/**
	 * Merges each requested right into the scope's ACL attribute. An existing entry with the same
	 * protected attribute and subject is either left alone when its privileges are equal, or
	 * removed and replaced by the OR of the old and new privileges. New entries always carry the
	 * RBS bit. Note that values[i] is changed in place when rights are combined.
	 */
	public static void addACLValuesToScope(NSObject scopeNSObj,
		RBSRights[] values)
		throws NamespaceException, SPIException, ComponentCreationException
	{
		ObjectEntry scopeOE = scopeNSObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) scopeOE.getObjectType().getNamespace();
		boolean attributeEmpty = false;
		ObjectACLFacade facade;

		ObjectAttribute aclAttr = scopeNSObj.getAttribute("ACL");
		if( aclAttr == null )
			attributeEmpty = true;
		else // only do this if the attribute ACL has values
			attributeEmpty = false;

		for( int i = 0; i < values.length; i++ )
		{
			if( !attributeEmpty )
			{
				boolean attributeEqual = false;
				RBSRights facadeRights = null;

				Enumeration valueComponents = aclAttr.getValueComponents();
				while( valueComponents.hasMoreElements() )
				{
					facade =
						(ObjectACLFacade) ( (ValueList) valueComponents.nextElement() ).
						createFacade();
					facadeRights = new RBSRights( facade );

					// compare two RBSRights objects
					if( facadeRights.equals( values[ i ], true, true, false ) )
					{
						// if the effective rights are the same, then don't include it
						if( facadeRights.getPrivileges() == values[ i ].getPrivileges() )
						{
							attributeEqual = true;
						}
						else
						{
							// if the effective rights are different, combine them
							long priv = facadeRights.getPrivileges();
							priv |= values[ i ].getPrivileges();
							values[ i ].setPrivileges( priv );

							// remove the old ValueList because the attribute will be replaced
							ValueList remove =
								ObjectACLFacade.createValueList( facadeRights.getProtectedAttrName(),
									facadeRights.getSubjectName(), facadeRights.getPrivileges() );
							aclAttr.removeComponent( remove );
						}	// end else

						// note that it is not possible to have two different rights with the
						// same protected attribute name and subject in this ValueList, so we
						// don't have to test them any further
						break;
					} // end if
				} // end while

				// give it a ValueList and put that into the attribute
				if( !attributeEqual )
				{
					ValueList vl =
						ObjectACLFacade.createValueList( values[ i ].getProtectedAttrName(),
							values[ i ].getSubjectName(), setRBSBit( values[ i ].getPrivileges() ) );
					aclAttr.addComponent( vl );
				}
			} // end if not attributeEmpty
			else
			{
				// create a new per-attribute ValueList for this particular RBS assignment
				AttributeDefinition aclAttrDef =
					( (AdminNamespace) ns ).getAttributeDefinition( scopeOE, "ACL" );
				aclAttr = new ObjectAttribute( aclAttrDef );

				// create ValueList and put it in
				ValueList vl =
					ObjectACLFacade.createValueList( values[ i ].getProtectedAttrName(),
						values[ i ].getSubjectName(), setRBSBit( values[ i ].getPrivileges() ) );
				aclAttr.addComponent( vl );
				scopeNSObj.addAttribute( aclAttr );
				
				// this is now added to scopeNSObj, remember it
				attributeEmpty = false;
			}
		}
	}

	/**
	 * Takes the given rights out of the scope's ACL. Each one matches at most one entry on
	 * protected attribute and subject, which is either removed or reduced. When the object has no
	 * ACL attribute, nothing happens.
	 */
	public static void removeACLValuesFromScope(NSObject scopeNSObj,
		RBSRights[] values)
		throws NamespaceException, SPIException
	{
		ObjectEntry scopeOE = scopeNSObj.getObjectEntry();
		NDSNamespace ns = (NDSNamespace) scopeOE.getObjectType().getNamespace();
		ObjectACLFacade facade;
		ValueList oldVL;
		ValueList newVL;

		ObjectAttribute aclAttr = scopeNSObj.getAttribute( "ACL" );
		if( aclAttr != null )
		{
			for( int i = 0; i < values.length; i++ )
			{
				RBSRights facadeRights = null;

				Enumeration valueComponents = aclAttr.getValueComponents();
				while( valueComponents.hasMoreElements() )
				{
					oldVL = (ValueList) valueComponents.nextElement();

					facade = (ObjectACLFacade)oldVL.createFacade();
					facadeRights = new RBSRights( facade );

					// compare two RBSRights objects
					if( facadeRights.equals( values[ i ], true, true, false ) )
					{
						// if the old privileges are less than or equal to the new ones, 
						// remove the attribute
						if( facadeRights.getPrivileges() <= values[ i ].getPrivileges() )
						{
							aclAttr.removeComponent( oldVL );
						}
						// if the old privileges are different, modify them
						else
						{
							// need to get the new RBS bit off
							long priv = values[ i ].getPrivileges();
							// The caller sets 0x40000000 on the values to remove; it is cleared
							// here so that the subtraction below takes away only real rights and
							// leaves the stored RBS bit in place.
							if( ( priv & 0x40000000L ) == 0x40000000L )
							{
								priv = priv & ( ~0x40000000L );
							}
							// Subtracting is only correct when every bit left in priv is also set
							// in the stored privileges. This branch runs only when the stored
							// value is larger, and the RBS bit has already been cleared above.
							// Example: stored 0x4000001F minus 0x0F (0x4000000F with the RBS bit
							// cleared) leaves 0x40000010.
							priv = facadeRights.getPrivileges() - priv;			
									
							// but now keep the inherited bit
							boolean bit =
								isInheritedBitset( facadeRights.getProtectedAttrName(),
									facadeRights.getPrivileges() );
							priv =
								setInheritableBit( values[ i ].getProtectedAttrName(),
									priv,
									bit );
							
							// remove the old ValueList because the attribute will be replaced
							newVL =
								ObjectACLFacade.createValueList( facadeRights.getProtectedAttrName(),
									facadeRights.getSubjectName(), priv );
							aclAttr.removeComponent( oldVL );
							aclAttr.addComponent( newVL );
						}	// end else

						// note that it is not possible to have two different rights with the
						// same protected attribute name and subject in this ValueList, so we
						// don't have to test them any further
						break;
					} // end if
				} // end while
			} // end for
		} // end if 
	}
	/**
	 * Grants a task's rights on the scope of every member association of the role. The subject is
	 * set per association to "[This]" (self provisioning), to the member itself (a Group or
	 * container), or to the role's scope object. Each right is tagged with the association's
	 * inheritance and filtered on the 0x20000000 bit. The RBSRights objects returned by getRights
	 * are changed in place and reused for each association. otherNSObjectsTable caches NSObjects
	 * by unrooted name across calls.
	 */
	public static void addRightsForTask(RBSObject role,
										RBSObject task,
										Hashtable otherNSObjectsTable)
		throws NamespaceException, SPIException, ComponentCreationException,
		RBSException, SnapinVetoException, JDOMException
	{
		if( role == null || task == null )
            return;

		boolean selfProvisioning = getSelfProvisioningFromParameters(role.getObjectEntry(), null);
		Element [] secondarySetElements = getSecondarySetElements(new RBSObject[]{task});
		NSObject scopeNSObj = null;
		RBSAssociation[] asscValues = ((RBSRole)role).getMembers();
		RBSRights[] taskValues = ((RBSTask)task).getRights();
		if( taskValues != null && asscValues != null )
		{
			for( int i = 0; i < asscValues.length; i++ )
			{
				//The rights that we will set
				RBSScope rbsScope = null;

		   		//Get the NSObject for the scope.
		   		ObjectEntry scopeOE = asscValues[i].getScope();
				NDSNamespace ns = (NDSNamespace)scopeOE.getObjectType().getNamespace();
				String scopeName = ns.getUnrootedName(scopeOE);
				scopeNSObj = (NSObject)otherNSObjectsTable.get(scopeName);
				if( scopeNSObj == null )
				{
					//check to see if the NSObject can be retrieved.
					scopeNSObj = ((AdminNamespace)ns).getDetails(scopeOE);
				
					//Add the NSObject to the set for future lookup
					otherNSObjectsTable.put(scopeName, scopeNSObj);
				}
				
				// Rebuilt for each association because taskValues is reassigned at the end of the
				// loop body.
				Vector selfValues = new Vector();
				Vector adminValues = new Vector();
				
				//Replace the subject with the scopeOE for each right
				for( int j = 0; j < taskValues.length; j++ )
				{
					//If self provisioning, it's always [This]
					if( selfProvisioning == true )
						taskValues[j].setSubjectName("[This]");
					else 
					{
						//Replace with the Group
						if( asscValues[i].getMember().getObjectType().getName().equalsIgnoreCase("Group")
							|| asscValues[i].getMember().getObjectType().isContainer() )
							taskValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
						else //Replace with the scope
						{
							//Get the RBSScope 
							rbsScope = ((RBSRole)role).getScopeObject(scopeOE, asscValues[i].isInherited());
							if( rbsScope != null )
								taskValues[j].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));
							else
								throw new RBSException(0, ns.getUnrootedName(role.getObjectEntry()));
						}
					}

					//Set the inherited bit
					String attribute = taskValues[j].getProtectedAttrName();
					long privileges = taskValues[j].getPrivileges();

					// The inheritance of the association decides the inheritable bit on every
					// right, and this overrides whatever the task defined.
					if ( (asscValues[i].isInherited() == true) )
						privileges = setInheritableBit(attribute, privileges, true);
					else
						privileges = setInheritableBit(attribute, privileges, false);
					
					// 0x20000000 divides self rights from admin rights. With self provisioning,
					// self rights lose that bit and are kept separately; otherwise self rights are
					// dropped entirely.
					if( selfProvisioning == true ) 
					{
						//Filter the self rights only if selfProvisioning
						if ((privileges & 0x20000000) == 0x20000000)
						{
							//Mask the user rights admin bit.  We don't want selfProvisioning ppl to have the
							// right to establish user rights (we'll already assign the right to them for this task)
								privileges -= 0x20000000;

							taskValues[j].setPrivileges(privileges);
							selfValues.add(taskValues[j]);
						}
						else
						{
							//else, this is an admin right, allow the association.
							taskValues[j].setPrivileges(privileges);
			        		adminValues.add(taskValues[j]);
						}
					}
					else
					{
						//If NOT selfProvisioning, then remove those rights that are self rights.
						if((privileges & 0x20000000) != 0x20000000)
						{
							taskValues[j].setPrivileges(privileges);
							adminValues.add(taskValues[j]);
						}
					}	
				}
				
				//Only send the taskValues that have been adjusted for this scope.
				if( selfProvisioning == true )
				{
					//Get the final list of taskValues to be added
					taskValues = new RBSRights[selfValues.size()];
					selfValues.copyInto(taskValues);
					
					if( taskValues.length == 0 )
					{
						//This is a bad role definition.  It means that we were requested to only assign
						// admin rights, but there aren't any in the task.
							
						//Make the taskValues = admin rights
						taskValues = new RBSRights[adminValues.size()];
						adminValues.copyInto(taskValues);
					}
					else if( taskValues.length == 1 )
					{
						//We need to check to make sure if the taskValue is marked someway to ignore
						// right assignments
						if( taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]") )
						{
							//We don't need to add any rights
							taskValues = new RBSRights[0];
						}
					}
				}
				else 	//not Self provisioning
				{
					//Swap out adminValues for taskValues
					taskValues = new RBSRights[adminValues.size()];
					adminValues.copyInto(taskValues);
				}
				
				//Make the call to add the taskValues
				addACLValuesToScope(scopeNSObj, taskValues);
				
				// The subject for secondary rights is the member unless a scope object was looked
				// up. rbsScope is reset to null for each association, so it reflects only this
				// member.
				if( secondarySetElements != null )
	        	{
					ObjectEntry subjectOE = null;
					if( rbsScope == null )
	        			subjectOE = asscValues[i].getMember();
					else
						subjectOE = rbsScope.getObjectEntry();
					setSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
	        	}
			}
		}
	}

	/**
	 * Same as addRightsForTask, but it removes rights. It only removes those not also granted by
	 * another task in the role (see getRightsToRemove). It also sets the RBS bit before filtering,
	 * so removeACLValuesFromScope can strip it again before subtracting.
	 */
	public static void removeRightsForTask(RBSObject role,
										   RBSObject task,
										   Hashtable otherNSObjectsTable)
		throws NamespaceException, SPIException, ComponentCreationException,
		RBSException, SnapinVetoException, JDOMException
	{
		if( role == null || task == null )
            return;

		boolean selfProvisioning = getSelfProvisioningFromParameters(role.getObjectEntry(), null);
		Element [] secondarySetElements = getSecondarySetElements(new RBSObject[]{task});
		NSObject scopeNSObj = null;
		RBSAssociation[] asscValues = ((RBSRole)role).getMembers();
		RBSRights[] taskValues = getRightsToRemove((RBSRole) role, (RBSTask) task);
		if( taskValues != null && asscValues != null )
		{
			for( int i = 0; i < asscValues.length; i++ )
			{
				//The rights that we will set
				RBSScope rbsScope = null;

		   		//Get the NSObject for the scope.
		   		ObjectEntry scopeOE = asscValues[i].getScope();
				NDSNamespace ns = (NDSNamespace)scopeOE.getObjectType().getNamespace();
				String scopeName = ns.getUnrootedName(scopeOE);
				scopeNSObj = (NSObject)otherNSObjectsTable.get(scopeName);
				if( scopeNSObj == null )
				{
					//check to see if the NSObject can be retrieved.
					scopeNSObj = ((AdminNamespace)ns).getDetails(scopeOE);
				
					//Add the NSObject to the set for future lookup
					otherNSObjectsTable.put(scopeName, scopeNSObj);
				}
				
				Vector selfValues = new Vector();
				Vector adminValues = new Vector();
				
				//Replace the subject with the scopeOE for each right
				for( int j = 0; j < taskValues.length; j++ )
				{
					//If self provisioning, it's always [This]
					if( selfProvisioning == true )
						taskValues[j].setSubjectName("[This]");
					else 
					{
						//Replace with the Group
						if( asscValues[i].getMember().getObjectType().getName().equalsIgnoreCase("Group")
							|| asscValues[i].getMember().getObjectType().isContainer())
							taskValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
						else //Replace with the scope
						{
							//Get the RBSScope 
							rbsScope = ((RBSRole)role).getScopeObject(scopeOE, asscValues[i].isInherited());
							if( rbsScope != null )
								taskValues[j].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));
							else
								throw new RBSException(0, ns.getUnrootedName(role.getObjectEntry()));
						}
					}

					//Set the inherited bit
					String attribute = taskValues[j].getProtectedAttrName();
					long privileges = taskValues[j].getPrivileges();
					
					if ( (asscValues[i].isInherited() == true) )
						privileges = setInheritableBit(attribute, privileges, true);
					else
						privileges = setInheritableBit(attribute, privileges, false);
					
					//Set the RBS bit.
					privileges = setRBSBit(privileges);

					if( selfProvisioning == true ) 
					{
						//Filter the self rights only if selfProvisioning
						if ((privileges & 0x20000000) == 0x20000000)
						{
							//Mask the user rights admin bit.  We don't want selfProvisioning ppl to have the
							// right to establish user rights (we'll already assign the right to them for this task)
								privileges -= 0x20000000;

							taskValues[j].setPrivileges(privileges);
							selfValues.add(taskValues[j]);
						}
						else
						{
							//else, this is an admin right, allow the association.
							taskValues[j].setPrivileges(privileges);
			        		adminValues.add(taskValues[j]);
						}
					}
					else
					{
						//If NOT selfProvisioning, then remove those rights that are self rights.
						if((privileges & 0x20000000) != 0x20000000)
						{
							taskValues[j].setPrivileges(privileges);
							adminValues.add(taskValues[j]);
						}
					}
				}
				
				//Only send the taskValues that have been adjusted for this scope.
				if( selfProvisioning == true )
				{
					//Get the final list of taskValues to be removed
					taskValues = new RBSRights[selfValues.size()];
					selfValues.copyInto(taskValues);
					
					if( taskValues.length == 0 )
					{
						//This is a bad role definition.  It means that we were requested to only assign
						// admin rights, but there aren't any in the task.
							
						//Make the taskValues = admin rights
						taskValues = new RBSRights[adminValues.size()];
						adminValues.copyInto(taskValues);
					}
					else if( taskValues.length == 1 )
					{
						//We need to check to make sure if the taskValue is marked someway to ignore
						// right assignments
						if( taskValues[0].getProtectedAttrName().equals("[No Self Rights Assignment]") )
						{
							//We don't need to remove any rights
							taskValues = new RBSRights[0];
						}
					}
				}
				else 	//not Self provisioning
				{
					//Swap out adminValues for taskValues
					taskValues = new RBSRights[adminValues.size()];
					adminValues.copyInto(taskValues);
				}
				
				//Make the call to remove the taskValues
				removeACLValuesFromScope(scopeNSObj, taskValues);
				
				if( secondarySetElements != null )
	        	{
					ObjectEntry subjectOE = null;
					if( rbsScope == null )
	        			subjectOE = asscValues[i].getMember();
					else
						subjectOE = rbsScope.getObjectEntry();
					removeSecondaryRights(secondarySetElements, subjectOE, otherNSObjectsTable);
	        	}
			}
		}
	}

	/**
	 * Grants a book's rights on each member association's scope, using the same subject and
	 * inheritance rules as tasks but without self-provisioning filtering or secondary rights. This
	 * method has no null check on asscValues, unlike the task variants.
	 */
	public static void addRightsForBook(RBSObject role,
										RBSObject book,
										Hashtable otherNSObjectsTable)
		throws NamespaceException, SPIException, ComponentCreationException,
		RBSException, SnapinVetoException, JDOMException
	{
		if( role == null || book == null )
			return;
		
		RBSScope rbsScope = null;
		NSObject scopeNSObj = null;
		RBSAssociation[] asscValues = ((RBSRole)role).getMembers();
		for( int i = 0; i < asscValues.length; i++ )
		{
			//Get the NSObject for the scope.
	   		ObjectEntry scopeOE = asscValues[i].getScope();
			NDSNamespace ns = (NDSNamespace)scopeOE.getObjectType().getNamespace();
			String scopeName = ns.getUnrootedName(scopeOE);
			scopeNSObj = (NSObject)otherNSObjectsTable.get(scopeName);
			if( scopeNSObj == null )
			{
				//check to see if the NSObject can be retrieved.
				scopeNSObj = ((AdminNamespace)ns).getDetails(scopeOE);
			
				//Add the NSObject to the set for future lookup
				otherNSObjectsTable.put(scopeName, scopeNSObj);
			}

			RBSRights[] bookValues = ((RBSTask)book).getRights();

			if (bookValues != null)
			{
				//Replace the subject with the scopeOE for each right
				for( int j = 0; j < bookValues.length; j++ )
				{
					//Replace with the Group
					if( asscValues[i].getMember().getObjectType().getName().equalsIgnoreCase("Group")
						|| asscValues[i].getMember().getObjectType().isContainer())
						bookValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
					else //Replace with the scope
					{
						//Get the RBSScope 
						rbsScope = ((RBSRole)role).getScopeObject(scopeOE, asscValues[i].isInherited());
						if( rbsScope != null )
							bookValues[j].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));
						else
							throw new RBSException(0, ns.getUnrootedName(role.getObjectEntry()));
					}				

					//Set the inherited bit
					String attribute = bookValues[j].getProtectedAttrName();
					long privileges = bookValues[j].getPrivileges();
					
					if ( (asscValues[i].isInherited() == true) )
						privileges = setInheritableBit(attribute, privileges, true);
					else
						privileges = setInheritableBit(attribute, privileges, false);
					
					bookValues[j].setPrivileges(privileges);
				}
				
				//Make the call to add the bookValues
				addACLValuesToScope(scopeNSObj, bookValues);
			}
		}
	}

	/**
	 * Removes a book's rights from each member scope, skipping rights that other content of the
	 * role still grants, and sets the RBS bit so the masks match the stored entries.
	 */
	public static void removeRightsForBook(RBSObject role,
										   RBSObject book,
										   Hashtable otherNSObjectsTable)
		throws NamespaceException, SPIException, ComponentCreationException,
		RBSException, SnapinVetoException, JDOMException
	{
		if( role == null || book == null )
			return;
		
		RBSScope rbsScope = null;
		NSObject scopeNSObj = null;
		RBSAssociation[] asscValues = ((RBSRole)role).getMembers();
		RBSRights[] bookValues = getRightsToRemove((RBSRole) role, (RBSTask) book);
		if( bookValues != null && asscValues != null )
		{
			for( int i = 0; i < asscValues.length; i++ )
			{
				//Get the NSObject for the scope.
		   		ObjectEntry scopeOE = asscValues[i].getScope();
				NDSNamespace ns = (NDSNamespace)scopeOE.getObjectType().getNamespace();
				String scopeName = ns.getUnrootedName(scopeOE);
				scopeNSObj = (NSObject)otherNSObjectsTable.get(scopeName);
				if( scopeNSObj == null )
				{
					//check to see if the NSObject can be retrieved.
					scopeNSObj = ((AdminNamespace)ns).getDetails(scopeOE);
				
					//Add the NSObject to the set for future lookup
					otherNSObjectsTable.put(scopeName, scopeNSObj);
				}

				//Replace the subject with the scopeOE for each right
				for( int j = 0; j < bookValues.length; j++ )
				{
					//Replace with the Group
					if( asscValues[i].getMember().getObjectType().getName().equalsIgnoreCase("Group")
						|| asscValues[i].getMember().getObjectType().isContainer())
						bookValues[j].setSubjectName(ns.getUnrootedName(asscValues[i].getMember()));
					else //Replace with the scope
					{
						//Get the RBSScope 
						rbsScope = ((RBSRole)role).getScopeObject(scopeOE, asscValues[i].isInherited());
						if( rbsScope != null )
							bookValues[j].setSubjectName(ns.getUnrootedName(rbsScope.getObjectEntry()));
						else
							throw new RBSException(0, ns.getUnrootedName(role.getObjectEntry()));
					}				

					//Set the inherited bit
					String attribute = bookValues[j].getProtectedAttrName();
					long privileges = bookValues[j].getPrivileges();
					
					if ( (asscValues[i].isInherited() == true) )
						privileges = setInheritableBit(attribute, privileges, true);
					else
						privileges = setInheritableBit(attribute, privileges, false);
					
					//Set the RBS bit.
					privileges = setRBSBit(privileges);
					
					bookValues[j].setPrivileges(privileges);
				}
				
				//Make the call to remove the bookValues
				removeACLValuesFromScope(scopeNSObj, bookValues);
			}
		}
	}

	/**
	 * Sets or clears the 0x40 bit on a privilege mask so that it means "inheritable" or "not
	 * inheritable" for the named attribute. For "[Entry Rights]" and "[All Attributes Rights]" the
	 * bit works the other way round: inheritable clears it and non-inheritable sets it. Example:
	 * ("[Entry Rights]", 0x50, true) gives 0x10, and ("CN", 0x02, true) gives 0x42. Keep this in
	 * step with isInheritedBitset(String, long).
	 */
	public static long setInheritableBit(String attribute, long privileges, boolean isInheritable)
	{
		if( isInheritable==true )
		{
			//catch attributes that can't be inherited
			if( attribute.equalsIgnoreCase("[Entry Rights]") ||
				attribute.equalsIgnoreCase("[All Attributes Rights]") )
			{
				privileges = privileges & (~0x40L);
			}
			else
			{
				//turn the bit on
				privileges = privileges | 0x40L;
			}
		}
		else
		{
			if( attribute.equalsIgnoreCase("[Entry Rights]") ||
				attribute.equalsIgnoreCase("[All Attributes Rights]") )
			{
				privileges = privileges | 0x40L;
			}
			else
			{
				privileges = privileges & (~0x40L);
			}
		}
		
		return privileges;
	}
	
	/**
	 * Marks a privilege mask as written by RBS by ORing in 0x40000000, leaving every other bit as
	 * it is. Example: 0x10 becomes 0x40000010, and a value that already has the bit is returned
	 * unchanged.
	 */
	public static long setRBSBit(long privileges)
	{
		long retVal = privileges | 0x40000000;
		return retVal; 
	}
	
	/**
	 * Get the names of all the super users of an NDS tree.
	 *
	 * @return An array of the names of the super users.
	 */
	public static String[] getSuperUsers(ObjectEntry rootOE)
		throws SPIException
	{
		Vector superVector = new Vector();
		String[] superArray = null;
		NDSNamespace ns = (NDSNamespace)rootOE.getObjectType().getNamespace();
	
		// get the details for the root entry, because it will have the tree ACL
		NSObject rootNSObj = ((AdminNamespace)ns).getDetails(rootOE);

		// get the root's ACL attribute
		ObjectAttribute rootACL = rootNSObj.getAttribute("ACL");
		if( rootACL == null )
			return null;

		Enumeration valueComponents = rootACL.getValueComponents();
		while( valueComponents.hasMoreElements() )
		{
			ObjectACLFacade facade = (ObjectACLFacade)((ValueList)valueComponents.nextElement()).createFacade();
			if ( (facade.getProtectedAttrName().equalsIgnoreCase("[Entry Rights]")) &&
				 ((facade.getPrivileges() & 0x0010)==0x0010) &&	
				 ((facade.getPrivileges() & 0x0040)==0) )
			{
				// add it to the vector
				superVector.addElement(facade.getSubjectName());
			}
		}

		if( superVector.size() > 0 )
		{
			superArray = new String[superVector.size()];
			for( int i = 0; i < superVector.size(); i++ )
				superArray[i] = (String) superVector.elementAt(i);

			return superArray;
		}
		else
			return superArray;
	}
		
	/**
	 * Same test as getSuperUsers, applied only to the entry whose subject matches objectOE's
	 * unrooted name, compared without regard to case.
	 */
	public static boolean isSuperUser(ObjectEntry rootOE, ObjectEntry objectOE)
		throws SPIException
	{
		NDSNamespace ns = (NDSNamespace)rootOE.getObjectType().getNamespace();
	
		// get the details for the root entry, because it will have the tree ACL
		NSObject rootNSObj = ((AdminNamespace)ns).getDetails(rootOE);

		// get the root's ACL attribute
		ObjectAttribute rootACL = rootNSObj.getAttribute("ACL");
		if( rootACL == null )
			return false;

		Enumeration valueComponents = rootACL.getValueComponents();
		while( valueComponents.hasMoreElements() )
		{
			ObjectACLFacade facade = (ObjectACLFacade)((ValueList)valueComponents.nextElement()).createFacade();
			if ( (facade.getSubjectName().equalsIgnoreCase(ns.getUnrootedName(objectOE))) &&
			 	 (facade.getProtectedAttrName().equalsIgnoreCase("[Entry Rights]")) &&
				 ((facade.getPrivileges() & 0x0010)==0x0010) &&	
				 ((facade.getPrivileges() & 0x0040)==0) )
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Walks the authenticated identity's ancestors from the top down and returns the first one on
	 * which the identity's effective rights include 0x10. Index 0 (the topmost ancestor) is never
	 * returned, and null means none qualified.
	 */
	public static ObjectEntry getHighestContainerForSupervisorRights(ObjectEntry rootOE)
		throws SPIException
	{
		NDSNamespace ns = (NDSNamespace)rootOE.getObjectType().getNamespace();
		
		// get the authenticated identity
		ObjectEntry authenticatedOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(rootOE);
		
		// get the effective rights of the user on the parents of authenticatedOE
		ObjectEntry ancestorContainer = authenticatedOE.getParent();

		// build a vector of all ancestorContainer elements of the authenticatedOE
		Vector ancestors = new Vector();
		do
		{
			// Inserting at 0 reverses the walk, so the vector runs from the top ancestor down to
			// the direct parent.
			ancestors.insertElementAt(ancestorContainer,0);
			ancestorContainer = ancestorContainer.getParent();
		}
		while( ancestorContainer != null );

		// test each ancestorContainer beginning with the first container under the root 
		for( int i = 0; i < ancestors.size(); i++ )
		{
			ObjectEntry parentContainer = (ObjectEntry)ancestors.elementAt(i);
			NDSObjectRights objRights =
				(NDSObjectRights)((AdminNamespace)ns).getObjectEffectiveRights(parentContainer, authenticatedOE);

			// supervisor right
			if( (objRights.getPrivileges() & 0x10) == 0x10 )
			{
				if( i != 0 )
					return parentContainer;
			}
		}
		
		return null;
	}

	/**
	 * Adds one right to an object's ACL. A matching entry (same attribute and subject) is replaced
	 * by one holding the OR of both masks; otherwise a new entry is added. rbsRights is changed in
	 * place when the masks are merged.
	 */
	public static void addACLRights(NSObject nsObj,
									RBSRights rbsRights)
		throws SPIException, SnapinVetoException, ComponentCreationException,
		NamespaceException
	{
		NDSNamespace ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
	
		// Grab the ACL attribute for the object and then check to see if there is already a
		// similar right.  If so, combine the old and the new and delete the old.

		// get the objects
		ObjectAttribute aclAttrib = nsObj.getAttribute("ACL");
		if( aclAttrib != null )
		{
			boolean found = false;
			Enumeration valueComponents = aclAttrib.getValueComponents();
			RBSRights facadeRights = null;
			while( valueComponents.hasMoreElements() )
			{
				ObjectACLFacade facade = (ObjectACLFacade) ( (ValueList)
					valueComponents.nextElement() ).createFacade();
				facadeRights = new RBSRights(facade);
				if( facadeRights.equals( rbsRights, true, true, false) )
				{
					found = true;
					long newPriv = rbsRights.getPrivileges();
					newPriv = newPriv | facadeRights.getPrivileges();
					rbsRights.setPrivileges( newPriv );
					break;
				}
			}
		
			if( found )
			{
				// oldVL uses the stored privileges read before rbsRights was updated, so
				// replaceComponent can find the existing value.
				ValueList oldVL = ObjectACLFacade.createValueList( facadeRights.getProtectedAttrName(),
					facadeRights.getSubjectName(), facadeRights.getPrivileges() );
				ValueList newVL = ObjectACLFacade.createValueList( rbsRights.getProtectedAttrName(),
					rbsRights.getSubjectName(), rbsRights.getPrivileges() );
				aclAttrib.replaceComponent( oldVL, newVL );
			}
			else
			{
				// we didn't find anything so we're just going to add it
				ValueList vl = ObjectACLFacade.createValueList( rbsRights.getProtectedAttrName(),
					rbsRights.getSubjectName(), rbsRights.getPrivileges() );
				aclAttrib.addComponent( vl );
			}
		}
		else
		{
			// create a new attribute and put that in instead
			AttributeDefinition def = ((AdminNamespace)ns).getAttributeDefinition(
				nsObj.getObjectEntry(), "ACL");

 			aclAttrib = new ObjectAttribute(def);
			ValueList vl = ObjectACLFacade.createValueList( rbsRights.getProtectedAttrName(),
				rbsRights.getSubjectName(), rbsRights.getPrivileges() );
			aclAttrib.addComponent(vl);
			nsObj.addAttribute(aclAttrib);
		}
	}

	/**
	 * Removes the first ACL entry equal to rbsRights using full equals, which includes privileges.
	 * An entry whose mask differs at all is left in place.
	 */
	public static void removeACLRights(NSObject nsObj,
									   RBSRights rbsRights)
		throws SPIException, SnapinVetoException, NamespaceException
	{
		NDSNamespace ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
	
		// get the objects
		ObjectAttribute aclAttrib = nsObj.getAttribute("ACL");
		if( aclAttrib != null )
		{
			Enumeration valueComponents = aclAttrib.getValueComponents();
			RBSRights facadeRights;
		
			while( valueComponents.hasMoreElements() )
			{
				ObjectACLFacade facade = (ObjectACLFacade) ( (ValueList)
					valueComponents.nextElement() ).createFacade();
				facadeRights = new RBSRights(facade);
				if( facadeRights.equals( rbsRights ) )
				{
					ValueList l = ObjectACLFacade.createValueList( facadeRights.getProtectedAttrName(),
						facadeRights.getSubjectName(), facadeRights.getPrivileges() );
					aclAttrib.removeComponent( l );
					break;
				}
			}
		}
	}

	/**
	 * Matches the class name exactly, so the comparison is case-sensitive.
	 */
	public static boolean doesObjectHaveRBSAuxInfoClass(NSObject memberObj)
	{
		ClassDefinition[] classDefinition = memberObj.getClassDefinitions();
		for( int j = 0; j < classDefinition.length; j++ )
		{
			if (classDefinition[j].getName().equals("rbsAuxInfo"))
				return true;
		}
		return false;
	}
	
	/**
	 * Adds the rbsAuxInfo auxiliary class with no attribute values and writes the object back at
	 * once.
	 */
	public static void addRBSAuxInfoClass(com.novell.admin.ns.NSObject memberObj)
		throws SPIException, NamespaceException, SnapinVetoException
	{
		NDSNamespace ns = (com.novell.admin.ns.nds.NDSNamespace) memberObj.getObjectEntry().getObjectType().getNamespace();
		com.novell.admin.ns.SchemaDefinition schemaDefinition =
			((com.novell.admin.ns.AdminNamespace)ns).getSchemaDefinition(memberObj.getObjectEntry());
		com.novell.admin.ns.ClassDefinition classDef =
			schemaDefinition.getClassDefinition("rbsAuxInfo");
		com.novell.admin.ns.ObjectAttribute[] objectAttribute =
			new com.novell.admin.ns.ObjectAttribute[0];
		memberObj.addAuxiliaryClassDefinition(classDef, objectAttribute);
		((com.novell.admin.ns.AdminNamespace)ns).update(memberObj);
	}

	public static void removeRBSAuxInfoClass(com.novell.admin.ns.NSObject memberObj)
		throws SPIException, NamespaceException, SnapinVetoException
	{
		NDSNamespace ns = (com.novell.admin.ns.nds.NDSNamespace) memberObj.getObjectEntry().getObjectType().getNamespace();
		com.novell.admin.ns.SchemaDefinition schemaDefinition =
			((com.novell.admin.ns.AdminNamespace)ns).getSchemaDefinition(memberObj.getObjectEntry());
		com.novell.admin.ns.ClassDefinition classDef =
			schemaDefinition.getClassDefinition("rbsAuxInfo");
		// The object is written back only when the class was actually removed.
		boolean success = memberObj.deleteAuxiliaryClassDefinition(classDef);
		if (success)
			((com.novell.admin.ns.AdminNamespace)ns).update(memberObj);
	}

	/**
	 * Splits params on any character of delimiter into name=value pairs, dividing each pair at the
	 * first "=". A token without "=" maps to an empty string, and a repeated name keeps its last
	 * value. Example: "type=x;flag;a=b=c" gives type->x, flag->"", a->"b=c". Null input gives
	 * empty properties.
	 */
	public static java.util.Properties parseParameters(String params, String delimiter)
	{
		java.util.Properties properties = new java.util.Properties();

		if (params == null)
			return properties;

		java.util.StringTokenizer st = new java.util.StringTokenizer(params, delimiter);
				
		String strPair = null;
		String strVariableName = null;
		String strValue = null;
		int indexOfDelemeter = 0;

		while (st.hasMoreTokens())
		{
			strPair = st.nextToken();
			indexOfDelemeter = strPair.indexOf("=");
			if (indexOfDelemeter == -1)
			{
				strVariableName = strPair;
				strValue = "";
			}
			else
			{
				strVariableName = strPair.substring(0, indexOfDelemeter);
				strValue = strPair.substring(indexOfDelemeter + 1);
			}
			properties.put(strVariableName, strValue);
		}
		return properties;
	}
	
	/**
	 * Reads "type" from the first rbsParameters value and defaults to "iManager" when the
	 * attribute or the key is missing.
	 */
	public static String getTypeFromParameters(ObjectEntry oe)
		throws SPIException
	{
		String value = null;
		
		String[] strings = NSModel.getStrings(oe, null, "rbsParameters");
		if( strings != null )
		{
			java.util.Properties parameters = parseParameters(strings[0], ";");
			
			value = (String)parameters.get("type");
			if (value == null)
				value = "iManager";
		}
		else
			value = "iManager";

		return value;
	}
	
	/**
	 * Returns true only when the first rbsParameters value has "self-provisioning" equal to
	 * "true", ignoring case; any other value, or no value at all, gives false.
	 */
	public static boolean getSelfProvisioningFromParameters(ObjectEntry oe, NSObject nsObj)
		throws SPIException
	{
		String value = null;
		boolean flag = true;
		String[] strings = NSModel.getStrings(oe, nsObj, "rbsParameters");

		if( strings != null )
		{
			java.util.Properties parameters = parseParameters(strings[0], ";");
			
			value = (String)parameters.get("self-provisioning");
			// A missing key or any value other than "true" leaves self provisioning off.
			if (value == null || !value.equalsIgnoreCase("true"))
				flag = false;
		}
		else
			flag = false;
			
		return flag;
	}
	
	/**
	 * Collects deep copies of every non-empty "secondary-set" under imanager/secondary-rights for
	 * each object that is not an RBSBook. It returns null when the input is null or when no sets
	 * are found.
	 */
	public static Element[] getSecondarySetElements(RBSObject[] rbsObjects)
		throws SPIException, JDOMException
	{
		Element[] elements = null;
		
		if( rbsObjects != null )
		{
			Vector secondarySetVector = new Vector();
			
			for (int i = 0; i < rbsObjects.length; i++)
			{
				if (!(rbsObjects[i] instanceof RBSBook))
				{
					Element iManagerElement = (Element)rbsObjects[i].getrbsXMLInfo("imanager");
					if (iManagerElement != null && iManagerElement.hasChildren())
					{
						Element secondaryRightsElement = iManagerElement.getChild("secondary-rights");
						if (secondaryRightsElement != null && secondaryRightsElement.hasChildren())
						{
							Iterator iterator = secondaryRightsElement.getChildren("secondary-set").iterator();
							while (iterator.hasNext())
							{
								Element setElement = (Element)iterator.next();
								if (setElement.hasChildren())
									secondarySetVector.add((Element)setElement.clone());
							}
						}
					}
				}
			}
			if (secondarySetVector.size() > 0)
			{
				elements = new Element[secondarySetVector.size()];
				secondarySetVector.copyInto(elements);
			}

			return elements;
		}
		else
			return elements;
	}
	
	/**
	 * Applies each secondary set's rights-assignment entries, with subjectOE as the subject,
	 * either to the context-path object itself or, when object-class-type is given, to each child
	 * of that context of that type. Sets with no context path, an empty path, or no usable rights
	 * are skipped.
	 */
	public static void setSecondaryRights(Element[] secondarySetElements, ObjectEntry subjectOE,
	                                      Hashtable otherNSObjectsTable)
		throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
	{
		if ((secondarySetElements != null) && (subjectOE != null))
		{
			NDSNamespace ns = (NDSNamespace)subjectOE.getObjectType().getNamespace();
			
			for (int i = 0; i < secondarySetElements.length; i++)
			{
				Element currentSetElement = (Element)secondarySetElements[i];
				Element contextPathElement = null;
				Element objectTypeElement = null;

				contextPathElement = currentSetElement.getChild("context-path");
				if (contextPathElement != null)
				{
					List rightsAssignmentChildren = currentSetElement.getChildren("rights-assignment");
					RBSRights[] rights = getRightsAssignment(rightsAssignmentChildren, ns.getUnrootedName(subjectOE));
					if (rights != null)
					{
				    	String contextPath = contextPathElement.getTextTrim();
				        if (contextPath.length() > 0)
				        {
							ObjectEntry contextOE = null;
							try
							{
								contextOE = ((AdminNamespace)ns).getObjectEntry(subjectOE.getRoot(), contextPath);
							}
							catch (SPIException e)
							{
								// skip contexts that do not exist
								if (e instanceof UniqueSPIException)
								{
									// Error -601 on the lookup means the context does not exist;
									// that set is skipped and any other error is rethrown.
									if (((UniqueSPIException)e).getErrorCode() == -601)
									   continue;
									else
									   throw e;
								}
								else
									throw e;
							}

							String objectType = null;
							objectTypeElement = currentSetElement.getChild("object-class-type");
							if (objectTypeElement == null)
							{
								String contextName = ns.getUnrootedName(contextOE);
								NSObject contextNSObj = (NSObject)otherNSObjectsTable.get(contextName);
								if (contextNSObj == null)
								{
									contextNSObj = ((AdminNamespace)ns).getDetails(contextOE);
									otherNSObjectsTable.put(contextName, contextNSObj);
								}

								for (int h=0; h < rights.length; h++)
								{
									// The inheritable flag passed in is read from the raw 0x40
									// bit. For "[Entry Rights]" and "[All Attributes Rights]" this
									// flips the bit each time the method runs, so the rights are
									// built afresh for every child.
									long priv = setInheritableBit(rights[h].getProtectedAttrName(),
									                              rights[h].getPrivileges(),
									                              (rights[h].getPrivileges() & 0x0040) == 0x0040);
									rights[h].setPrivileges(priv);
									addACLRights(contextNSObj, rights[h]);
								}
							}
							else
							{
								objectType = objectTypeElement.getTextTrim();
								if (objectType.length() > 0)
								{
									ResultModifier rm = new ResultModifier("");
									rm.addFilter(new ResultModifierFilterEntry("*", new String[] {objectType}));

									ObjectEntryEnumeration children = ((AdminNamespace)ns).getChildren(contextOE, rm);
									while (children.hasMoreElements())	
									{
										ObjectEntry childOE = (ObjectEntry)children.nextElement();
										String childName = ns.getUnrootedName(childOE);
								
										NSObject childNSObj = (NSObject)otherNSObjectsTable.get(childName);
										if (childNSObj == null)
										{
											childNSObj = ((AdminNamespace)ns).getDetails(childOE);
											otherNSObjectsTable.put(childName, childNSObj);
										}

										rights = getRightsAssignment(rightsAssignmentChildren, ns.getUnrootedName(subjectOE));
										for (int h=0; h < rights.length; h++)
										{
											long priv = setInheritableBit(rights[h].getProtectedAttrName(),
											                              rights[h].getPrivileges(),
											                              (rights[h].getPrivileges() & 0x0040) == 0x0040);
											rights[h].setPrivileges(priv);
											addACLRights(childNSObj, rights[h]);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds one RBSRights per rights-assignment element that has an attribute-name and at least
	 * one privilege. If attribute-name appears more than once, the last one wins. Returns null
	 * when nothing qualifies.
	 */
	public static RBSRights[] getRightsAssignment(List rightsAssignmentChildren, String subject)
	{
		RBSRights[] rights = null;
    	Vector rightsAssignmentV = new Vector();
		for (int j = 0; j < rightsAssignmentChildren.size(); j++)
		{
			Element rightsAssignmentElement = (Element)rightsAssignmentChildren.get(j);
			if (rightsAssignmentElement.hasChildren())
			{
		    	List raChildren = rightsAssignmentElement.getChildren();
		    	
		    	String attrName = null;
		    	Vector privStrings = new Vector();

		    	for (int k = 0; k < raChildren.size(); k++)
		    	{
		    		Element raElement = (Element)raChildren.get(k);
		    		if (raElement.getName().equals("attribute-name"))
		    			attrName = raElement.getTextTrim();
		    		if (raElement.getName().equals("privilege"))	    			    	
		    			privStrings.add(raElement.getTextTrim());
		    	}
		    	if (privStrings.size() > 0 && attrName != null)
		    	{
		    		String[] strings = new String[privStrings.size()];
		    		privStrings.copyInto(strings);
		    		RBSRights right = new RBSRights(subject, attrName, strings);
		    		rightsAssignmentV.add(right);
		    	}
			}
		}
		if (rightsAssignmentV.size() > 0)
		{
	    	rights = new RBSRights[rightsAssignmentV.size()];
	    	rightsAssignmentV.copyInto(rights);
		}
		return rights;
	}

	/**
	 * Mirror of setSecondaryRights that removes instead of adding, with the same context lookup,
	 * skipping on -601, and per-child handling.
	 */
	public static void removeSecondaryRights(Element[] secondarySetElements, ObjectEntry subjectOE,
	                                         Hashtable otherNSObjectsTable)
		throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
	{
		if ((secondarySetElements != null) && (subjectOE != null))
		{
			NDSNamespace ns = (NDSNamespace)subjectOE.getObjectType().getNamespace();
			for (int i = 0; i < secondarySetElements.length; i++)
			{
				Element currentSetElement = (Element)secondarySetElements[i];
				Element contextPathElement = null;
				Element objectTypeElement = null;

				contextPathElement = currentSetElement.getChild("context-path");
				if (contextPathElement != null)
				{
					List rightsAssignmentChildren = currentSetElement.getChildren("rights-assignment");
					RBSRights[] rights = getRightsAssignment(rightsAssignmentChildren, ns.getUnrootedName(subjectOE));
					if (rights != null)
					{
				    	String contextPath = contextPathElement.getTextTrim();
				        if (contextPath.length() > 0)
				        {
							ObjectEntry contextOE = null;
							try
							{
								contextOE = ((AdminNamespace)ns).getObjectEntry(subjectOE.getRoot(), contextPath);
							}
							catch (SPIException e)
							{
								// skip contexts that do not exist
								if (e instanceof UniqueSPIException)
								{
									if (((UniqueSPIException)e).getErrorCode() == -601)
									   continue;
									else
									   throw e;
								}
								else
									throw e;
							}

							String objectType = null;
							objectTypeElement = currentSetElement.getChild("object-class-type");
							if (objectTypeElement == null)
							{
								String contextName = ns.getUnrootedName(contextOE);
								NSObject contextNSObj = (NSObject)otherNSObjectsTable.get(contextName);
								if (contextNSObj == null)
								{
									contextNSObj = ((AdminNamespace)ns).getDetails(contextOE);
									otherNSObjectsTable.put(contextName, contextNSObj);
								}

								for (int h=0; h < rights.length; h++)
								{
									long priv = setInheritableBit(rights[h].getProtectedAttrName(),
									                              rights[h].getPrivileges(),
									                              (rights[h].getPrivileges() & 0x0040) == 0x0040);
									rights[h].setPrivileges(priv);
									removeACLRights(contextNSObj, rights[h]);
								}
							}
							else
							{
								objectType = objectTypeElement.getTextTrim();
								if (objectType.length() > 0)
								{
									ResultModifier rm = new ResultModifier("");
									rm.addFilter(new ResultModifierFilterEntry("*", new String[] {objectType}));

									ObjectEntryEnumeration children = ((AdminNamespace)ns).getChildren(contextOE, rm);
									while (children.hasMoreElements())	
									{
										ObjectEntry childOE = (ObjectEntry)children.nextElement();
										String childName = ns.getUnrootedName(childOE);
								
										NSObject childNSObj = (NSObject)otherNSObjectsTable.get(childName);
										if (childNSObj == null)
										{
											childNSObj = ((AdminNamespace)ns).getDetails(childOE);
											otherNSObjectsTable.put(childName, childNSObj);
										}

										for (int h=0; h < rights.length; h++)
										{
											long priv = setInheritableBit(rights[h].getProtectedAttrName(),
											                              rights[h].getPrivileges(),
											                              (rights[h].getPrivileges() & 0x0040) == 0x0040);
											rights[h].setPrivileges(priv);
											removeACLRights(childNSObj, rights[h]);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the task's rights that no other task in the role also grants, so removing one task
	 * does not strip rights another task still needs. Returns null when the task has no rights,
	 * when the role has no content, or when every right is shared. The task itself is skipped by
	 * case-insensitive unrooted name.
	 */
	private static RBSRights[] getRightsToRemove(RBSRole role, RBSTask task)
		throws SPIException
	{	
		RBSRights[] returnRights = null;
	
		RBSRights [] taskValues = task.getRights();
		if( taskValues != null )
		{	
			//Get the content of this role so that the rights of the other tasks can be found.
			RBSObject [] allContent = role.getContent();
			if( allContent != null )
			{
				NDSNamespace ns = (NDSNamespace) task.getObjectEntry().getObjectType().getNamespace();
				String taskName = ns.getUnrootedName(task.getObjectEntry());
				Vector rightsV = new Vector();
				
				for( int i = 0; i < allContent.length; i++ )
				{
					//Don't get the rights for this task, we know it is included and shouldn't be
					// removed
					String tName = ns.getUnrootedName(allContent[i].getObjectEntry());
					if( !tName.equalsIgnoreCase(taskName) )
					{
						// Every other content entry is cast to RBSTask, so role content is
						// expected to hold only RBSTask instances (RBSBook included).
						RBSRights [] taskRights = ((RBSTask)allContent[i]).getRights();
						if( taskRights != null )
						{
							for( int j = 0; j < taskRights.length; j++ )
							{
								rightsV.add(taskRights[j]);
							}
						}
					}
				}
				
				//Make a vector of the taskValues for the final set
				Vector taskValuesV = new Vector();
				RBSRights testRights;
				for( int h = 0; h < taskValues.length; h++ )
				{
					boolean add = true;
					
					for( int j = 0; j < rightsV.size(); j++ )
					{
						testRights = (RBSRights) rightsV.elementAt(j);
						if( taskValues[h].equals(testRights) )
						{
							add = false;
							break;
						}
					}
					
					if( add == true )
						taskValuesV.add(taskValues[h]);
				}
				
				//Convert the vector into an array of rights to remove
				if( taskValuesV.size() > 0 )
				{
					returnRights = new RBSRights[taskValuesV.size()];
					taskValuesV.copyInto(returnRights);
				}
				
				return returnRights;
			}
		}
		return returnRights;
	}

	/**
	 * Reports whether an ACL entry is inheritable, with the 0x40 bit read in reverse for the two
	 * pseudo-attributes. For "[Entry Rights]" and "[All Attributes Rights]" a clear bit means
	 * inheritable; for any other attribute a set bit does. Example: ("[Entry Rights]", 0x10) gives
	 * true, while ("CN", 0x10) gives false.
	 */
	static boolean isInheritedBitset(String attrName, long priv)
	{
		boolean retVal = false;
		if( attrName.equalsIgnoreCase("[Entry Rights]") ||
			attrName.equalsIgnoreCase("[All Attributes Rights]") )
		{
			if( (priv & 0x40) == 0 )
				retVal = true;
		}
		else
		{
			if( (priv & 0x40) == 0x40 )
				retVal = true;
		}
		
		return retVal;
	}
}
