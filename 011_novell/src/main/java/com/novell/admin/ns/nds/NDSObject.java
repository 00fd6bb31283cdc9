package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.util.Enumeration;
import java.util.Vector;

/**
 * NDSObject.  This class represents the directory object concept for and NDS 
 * namespace.
 */
public class NDSObject extends DefaultNSObject
{
	//**************************************************************************
	//**************************************************************************

	/**
	 * Common constructor for all NDSObject instances. Makes an object from an 
	 * ObjectEntry, Vector and a revision number. 
	 * @param objEntry The object entry that represents this object. 
	 * @param initialAttributes A Vector containting ObjectAttributes. 
	 * @param rev The current revision of this object. 
	 */
	protected NDSObject ( ObjectEntry objEntry, Vector initialAttributes, long rev ) 
	{
		super( objEntry, initialAttributes, rev );
	}

	//**************************************************************************
	//**************************************************************************
	
	/**
	 * Adds an Auxiliary class and modifies the "Object Class" attribute to include that 
	 * class.  Since the schema manager handles the modification of the auxiliary 
	 * class of an object, clients don't need to worry about doing this.  
	 * @param classDef The class definition of the class to be added. 
	 * @param attributes An array of ObjectAttributes that need to be modified due to 
	 * adding this auxiliary class (For example, entryFlags for NDS).  The client should 
	 * have performed whatever manipulation is required. 
	 * @throws NamespaceException Thrown either under 2 conditions:
	 * <br>1.  The attempted operation is not valid possibly due to insufficient rights.  
	 * <br>2.  A wrapped exception thrown by another part of the system such as the 
	 * LDAP connection.  
	 * @return the result of adding the auxiliary class in the superclass.  
	 */
	public boolean addAuxiliaryClassDefinition ( ClassDefinition classDef, ObjectAttribute[] attributes ) throws NamespaceException 
	{
		// The superclass runs first, so when the "Object Class" attribute is missing below, the
		// superclass change has already been made before the exception is thrown.
		boolean attrsAdded = super.addAuxiliaryClassDefinition( classDef, attributes );
		
		ObjectAttribute objClassAttr = getAttribute( "Object Class" );
		
		// A missing "Object Class" attribute is taken to mean the client may not change it, and is
		// reported as a rights failure.
		if ( objClassAttr != null )
		{
			objClassAttr.addComponent( new StringValue( NDSSyntax.SYN_CLASS_NAME, classDef.getName() ) );
		}
		else
		{
			throw NDSNamespaceException.NO_RIGHTS_TO_ADD_AUXILIARY_CLASS;
		}	
		return attrsAdded;
	}
	
	//**************************************************************************
	/**
	 * Deletes an auxiliary class from the object and if allowed, adjusts the "Object 
	 * Class" attribute to reflect that change. 
	 * @param classDef The class definition of the class to be deleted. 
	 * @throws NamespaceException Thrown either under 2 conditions:
	 * <br>1.  The attempted operation is not valid possibly due to insufficient rights.  
	 * <br>2.  A wrapped exception thrown by another part of the system such as the 
	 * LDAP connection.  
	 * @return true if the class was deleted.  
	 */
	public boolean deleteAuxiliaryClassDefinition ( ClassDefinition classDef ) throws NamespaceException 
	{	
		// The "Object Class" attribute and the pending change lists are only touched when the
		// superclass reports that the class was removed; on false, nothing more happens.
		boolean classDeleted = super.deleteAuxiliaryClassDefinition( classDef );
		
		if (classDeleted)
		{
			ObjectAttribute objClassAttr = getAttribute( "Object Class" );
			
			if ( objClassAttr != null )
			{
				// Remove any associated attributes.
				AttributeDefinition attr[] = classDef.getOptionalAttributes();
				String attrName;

				// Pending changes to the class's optional attributes are dropped from all three
				// change sets, keyed by lower-case name, so a later save does not write attributes
				// of a class that is gone.
				for (int i=0;i<attr.length;i++)
				{
					attrName = attr[i].getName().toLowerCase();

					if ( modifiedAttributes.contains( attrName ) )
					{
						modifiedAttributes.remove( attrName );
					}
					if ( addedAttributes.contains( attrName ) )
					{
						addedAttributes.remove( attrName );
					}
					if ( deletedAttributes.contains( attrName ) )
					{
						deletedAttributes.remove( attrName );
					}

				}
				
				// The mandatory attributes get the same clean-up as the optional ones.
				attr = classDef.getMandatoryAttributes();

				for (int i=0;i<attr.length;i++)
				{
					attrName = attr[i].getName().toLowerCase();

					if ( modifiedAttributes.contains( attrName ) )
					{
						modifiedAttributes.remove( attrName );
					}
					if ( addedAttributes.contains( attrName ) )
					{
						addedAttributes.remove( attrName );
					}
					if ( deletedAttributes.contains( attrName ) )
					{
						deletedAttributes.remove( attrName );
					}

				}	
				
				// The value to remove is built with the same syntax and name used when adding, so
				// it matches the component added by addAuxiliaryClassDefinition.
				objClassAttr.removeComponent( new StringValue( NDSSyntax.SYN_CLASS_NAME, classDef.getName() ) );				
			}
			else
			{
				// As when adding, a missing "Object Class" attribute is reported as a rights
				// failure, after the superclass has already deleted the class.
				throw NDSNamespaceException.NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS;
			}	
			
		}
		
		return classDeleted;
	}
	//**************************************************************************
	//**************************************************************************
	
	/**
	 * This method is used to clone another object. This clone method copies the 
	 * current object and gives it the new identity. For NDS: It removes all 
	 * attributes that are not writable by the client. Then replaces the old object 
	 * class attribute values with the new object's object class value.  
	 * @param newIdentity Object entry of the object to be cloned.  
	 * @return Reference to a NSObject. 
	 * @throws NamespaceException Thrown if the ObjectType of the new classes do not match. 
	 */
	public NSObject clone ( ObjectEntry newIdentity ) throws NamespaceException 
	{
		NDSObject newNSObject = null;
		
		// check the ObjectType Class
		if ( newIdentity.getObjectType() == objectEntry.getObjectType() )
		{
			// check the subtypes
			ObjectType[] oldObjectTypes = objectEntry.getSubTypes();
			ObjectType[] newObjectTypes = newIdentity.getSubTypes();
			
			// The subtypes must match as sets: same count, and every new subtype must be among the
			// old ones, in any order.
			if ( oldObjectTypes.length == newObjectTypes.length )
			{
				Vector objectTypeVec = new Vector( oldObjectTypes.length );
				
				for ( int i = 0; i < oldObjectTypes.length; i++ )
				{
					objectTypeVec.addElement( oldObjectTypes[ i ] );
				}
				
				for ( int i = 0; i < oldObjectTypes.length; i++ )
				{
					// Only membership is checked, so duplicates in the new list could pass while
					// an old subtype is left unmatched.
					if ( !objectTypeVec.contains( newObjectTypes[ i ] ) )
					{
						throw NamespaceException.OBJECTTYPE_NOT_VALID;
					}
				}
				
				// going to do it
				newNSObject = ( NDSObject ) clone();
				// The clone takes the new identity; everything else comes from the shallow clone()
				// of this object.
				newNSObject.objectEntry = newIdentity;
		
				// remove all the non-writable attributes
				Enumeration myenum = newNSObject.attributes.elements();
				ObjectAttribute attr;
				NDSAttributeDefinition attrDef;
		
				// Entries are removed from the attribute table while it is being enumerated.
				// Removal is keyed by the lower-case attribute name, the same key used for "object
				// class" below.
				while ( myenum.hasMoreElements() )
				{
					attr = ( ObjectAttribute ) myenum.nextElement();
					attrDef = ( NDSAttributeDefinition ) attr.getAttributeDefinition();
		
					// flag 8 marks a read-only attribute
					if ( true == attrDef.getAttributeFlag().isFlagSet( 8 ) )
					{
						// not writable by the client
						// remove the attribute from the list ( no flag check becuz ns is neutral to attribs )	
						newNSObject.attributes.remove( attrDef.getName().toLowerCase() );
					}
				}
	
				// stomp on the old object class attribute with the new object class
				ObjectAttribute objectClassAttr = ( ObjectAttribute ) newNSObject.attributes.get( "object class" );
				// The target object class name is compared case-sensitively with the stored
				// values.
				String objectClassVal = newIdentity.getObjectType().getName();
		
				// from the enumeration of all object classes, find the target one, to avoid repetive alloc
				StringValue strVal = null;
				Enumeration valEnum = objectClassAttr.getValueComponents();
	
				// If no value matches, strVal ends as the last value enumerated, or stays null if
				// the attribute has no values. That value still replaces all others.
				while ( valEnum.hasMoreElements() )
				{
					strVal = ( StringValue ) valEnum.nextElement();
			
					if ( strVal.getValue().equals( objectClassVal ) )
					{
						break;
					}
				}
	
				// hope no one will hold another reference to this attribute value
				objectClassAttr.removeAllComponents();
	
				// put the new object class value
				objectClassAttr.addComponent( strVal );
			}
		}
		// This covers a top-level object type mismatch and a subtype count mismatch; both end in
		// the same exception.
		if ( newNSObject == null )
		{
			throw NamespaceException.OBJECTTYPE_NOT_VALID;
		}
		return newNSObject;
	}
	//**************************************************************************
	//**************************************************************************
}
