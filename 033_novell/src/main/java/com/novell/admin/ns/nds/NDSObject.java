/*
 * Represents an NDS directory object that keeps its Object Class attribute in step with auxiliary
 * class changes and can copy itself under a new ObjectEntry. Auxiliary class edits go through the
 * superclass first and then add or remove the class name in Object Class; clone checks that type
 * and subtypes match, copies, drops flagged attributes and narrows Object Class to the new entry's
 * type.
 */
package com.novell.admin.ns.nds;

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

public class NDSObject extends DefaultNSObject
{
	protected NDSObject(ObjectEntry objectEntry,Vector attributeTypes,long serverTimeStamp)
	{
        super(objectEntry, attributeTypes, serverTimeStamp);
    }			

    public boolean addAuxiliaryClassDefinition(ClassDefinition cd, ObjectAttribute[] oa) throws NamespaceException
	{
		// The superclass change happens before the Object Class check, so it is already applied
		// when the exception below is thrown.
		boolean attrsAdded = super.addAuxiliaryClassDefinition(cd,oa);
        ObjectAttribute objClassAttr = getAttribute("Object Class");
        if(null==objClassAttr) 
		{
            throw NDSNamespaceException.NO_RIGHTS_TO_ADD_AUXILIARY_CLASS;
        }
        objClassAttr.addComponent(new StringValue(NDSSyntax.SYN_CLASS_NAME, cd.getName()));
        return attrsAdded; 
    }

    public boolean deleteAuxiliaryClassDefinition(ClassDefinition cd) throws NamespaceException
	{
        boolean classDeleted = super.deleteAuxiliaryClassDefinition(cd);
        // When the superclass reports nothing deleted, Object Class is left alone and false is
        // returned without any check.
        if(classDeleted) 
		{
            ObjectAttribute objClassAttr = getAttribute("Object Class");
            if(null==objClassAttr) 
		    {
               throw NDSNamespaceException.NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS;
            }
            objClassAttr.removeComponent(new StringValue(NDSSyntax.SYN_CLASS_NAME, cd.getName()));
        }
        return classDeleted;
    }
	
	/**
	 * Clones this object under a new identity. 
	 * <p>
	 * The new NSObject returned has the same attribute values as this NSObject.
	 * If the object types do not match, NamespaceException is thrown.
	 * <p>
	 * @param replacementOE the <CODE>ObjectEntry</CODE> of the new object, of the same type.
	 * @return NSObject an <CODE>object</CODE> that has been cloned.
	 * <p>
	 */
	public NSObject clone(ObjectEntry replacementOE) throws NamespaceException
	{
		NDSObject newNSObject = null;
		if (replacementOE.getObjectType() == objectEntry.getObjectType())
		{
			ObjectType[] oldObjectTypes = objectEntry.getSubTypes();
			ObjectType[] newObjectTypes = replacementOE.getSubTypes();
			// Subtypes are checked by membership: old [A, B] with new [B, A] passes, while new [A,
			// C] fails at C with OBJECTTYPE_NOT_VALID.
			if (oldObjectTypes.length == newObjectTypes.length)
			{
				Vector objectTypeVec = new Vector(oldObjectTypes.length);
				int i;
				for (i = 0; i < oldObjectTypes.length; i++)
				{
				   objectTypeVec.addElement(oldObjectTypes[i]);
				}
				for (i = 0; i < oldObjectTypes.length; i++)
				{
				   if (!objectTypeVec.contains(newObjectTypes[i]))
				   {
					   throw NamespaceException.OBJECTTYPE_NOT_VALID;
				   }
				}
				// The copy keeps this object's attributes but takes the replacement entry as its
				// identity.
				newNSObject = (NDSObject)clone();
				newNSObject.objectEntry = replacementOE;
				// Remove attributes whose definition has flag 8 set
				Enumeration enumeration = newNSObject.attributes.elements();
				while(enumeration.hasMoreElements())
				{
				   ObjectAttribute attr = (ObjectAttribute)enumeration.nextElement();
				   NDSAttributeDefinition attrDef = (NDSAttributeDefinition)attr.getAttributeDefinition();
				   if (true == attrDef.getAttributeFlag().isFlagSet(8))
					  newNSObject.attributes.remove(attrDef.getName());
				}
				
				ObjectAttribute objectClassAttr = (ObjectAttribute)newNSObject.attributes.get("Object Class");
				String objectClassVal=replacementOE.getObjectType().getName();
				StringValue strVal = null;
				Enumeration valEnum = objectClassAttr.getValueComponents();
				// The loop stops at the value equal to the new entry's type name; for example
				// Object Class [User, Top] on a User entry keeps only User after the two lines
				// below.
				while (valEnum.hasMoreElements())
				{
					strVal = (StringValue)valEnum.nextElement();
					if (strVal.getValue().equals(objectClassVal))
					{
						break;
					}
				}
				objectClassAttr.removeAllComponents();
				objectClassAttr.addComponent(strVal);
			}
		}
		// Still null here only when the object types or subtype counts differ; a subtype mismatch
		// has already thrown.
		if (newNSObject == null)
		{
			throw NamespaceException.OBJECTTYPE_NOT_VALID;
		}
		return newNSObject;
	}
}
