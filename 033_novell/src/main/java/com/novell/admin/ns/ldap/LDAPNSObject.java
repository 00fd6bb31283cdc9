package com.novell.admin.ns.ldap;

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
 * The LDAP specific implementation of an object.
 */
public class LDAPNSObject extends DefaultNSObject 
{

   public LDAPNSObject(ObjectEntry objEntry, Vector initialAttributes,
                      long rev) 
   {
         super(objEntry, initialAttributes, rev);
   }

   /** 
    * Replaces the current objectClass attribute with the one passed.
    *
    * This method is used by this namespace to rewrite the objectClass
    * attribute. It will not cause the remote object to be marked as 'new'
    * or 'dirty'.
    *
    * @param objClassAttr The new objectClass attribute.
    */
   public void initObjectClassAttribute(ObjectAttribute objClassAttr)
   {
      // Writes straight into the attribute table and bypasses the add or modify paths, so the
      // object is not marked new or dirty.
      attributes.put("objectClass", objClassAttr);
   }

   /**
    * Adds an auxiliary class to this object.
    * @param classDef Class to add.
    * @return true if at least one additional mandatory attribute was added
    * to this object because of the new auxiliary class.
    */
   public boolean addAuxiliaryClassDefinition( ClassDefinition classDef,
                                               ObjectAttribute[] attributes )
   throws NamespaceException
   {
      boolean attrsAdded = super.addAuxiliaryClassDefinition(classDef,
                                                             attributes);
      // The superclass call has already run, so if this throws, the auxiliary class is already
      // applied while objectClass still lacks its name.
      ObjectAttribute objClassAttr = getAttribute("objectClass");
      if( null == objClassAttr )
      {
         // Something's wrong. All LDAP objects must have an objectClass
         // attribute defined.
         throw LDAPNamespaceException.NO_RIGHTS_TO_ADD_AUXILIARY_CLASS;
      }
      // The class name is stored as an OID-syntax value in objectClass.
      StringValue name = new StringValue(LDAPSyntax.SYN_OID, classDef.getName());
      objClassAttr.addComponent(name);
      return attrsAdded;
   }

   /** 
    * Removes an auxiliary class from this object.
    * @param classDef The auxiliary class to remove.
    * @return true if the supplied class is really an auxiliary class which was
    * removed. False if anything else was removed or if the supplied class
    * was not an auxiliary class.
    */
   public boolean deleteAuxiliaryClassDefinition( ClassDefinition classDef )
   throws NamespaceException
   {
      boolean classDeleted = super.deleteAuxiliaryClassDefinition(classDef);
      if( classDeleted )
      {
         // Only touched when the superclass reports that an auxiliary class was really removed, so
         // objectClass is never changed for a class that is not there.
         ObjectAttribute objClassAttr = 
            getAttribute("objectClass");
         if( null == objClassAttr )
         {
            // Something's wrong. All LDAP objects must have an objectClass
            // attribute defined.
            throw LDAPNamespaceException.NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS;
         }
         StringValue name = new StringValue(LDAPSyntax.SYN_OID,
                                               classDef.getName());
         objClassAttr.removeComponent(name);
      }
      return classDeleted;
   }

   /**
    * Creates a new instance of this object with the new identity
    * supplied in newIdentity. Use this in place of 'new'. The
    * newIdentity must be compatible (same ObjectType) as the current
    * identity.
    *
    * The clone will have the same attributes as the source object, except
    * for those which are read-only - these are cleared.
    *
    * @param newIdentity Identity of new object.
    * @return The new object.
    *
    * @see NSObject#clone
    */
   public NSObject clone(ObjectEntry newIdentity)
   throws NamespaceException
   {
      LDAPNSObject newNSObject = null;
      // The new identity must have the same main type and the same set of subtypes. Checking
      // length and membership treats them as a set, so their order may differ.
      if( newIdentity.getObjectType() != objectEntry.getObjectType() )
      {
         throw NamespaceException.OBJECTTYPE_NOT_VALID;
      }
      ObjectType [] oldObjectTypes = objectEntry.getSubTypes();
      ObjectType [] newObjectTypes = newIdentity.getSubTypes();
         
      if( oldObjectTypes.length != newObjectTypes.length )
      {
         throw NamespaceException.OBJECTTYPE_NOT_VALID;
      }

      Vector objectTypeVec = new Vector(oldObjectTypes.length);
      for( int i = 0; i < oldObjectTypes.length; i++ )
      {
         objectTypeVec.addElement(oldObjectTypes[i]);
      }

      for( int i = 0; i < oldObjectTypes.length; i++ )
      {
         if( !objectTypeVec.contains(newObjectTypes[i]) )
         {
            throw NamespaceException.OBJECTTYPE_NOT_VALID;
         }
      }

      // Copies this object and then swaps in the new identity; everything after this line works on
      // the copy.
      newNSObject = (LDAPNSObject) clone();
      newNSObject.objectEntry = newIdentity;

      // Remove read only attributes

      Enumeration enumeration = newNSObject.attributes.elements();

      // Removes entries while enumerating the same table, which depends on how that table's
      // enumeration behaves under removal. Every attribute definition must be an
      // LDAPAttributeDefinition or the cast fails.
      while( enumeration.hasMoreElements() )
      {
         ObjectAttribute attr = (ObjectAttribute) enumeration.nextElement();
         LDAPAttributeDefinition attrDef = 
                        (LDAPAttributeDefinition) attr.getAttributeDefinition();
         if( attrDef.isReadOnly() )
         {
            newNSObject.attributes.remove(attrDef.getName());
         }
      }

      // The code assumes objectClass is present and not read-only; otherwise objectClassAttr is
      // null here.
      ObjectAttribute objectClassAttr = 
                (ObjectAttribute) newNSObject.attributes.get("objectClass");

      // Fix objectClass, Cloned object should only have the base class
      String objectClassVal = newIdentity.getObjectType().getName();
      StringValue strVal = null;
      Enumeration valEnum = objectClassAttr.getValueComponents();
      // If no value matches the type name, strVal keeps the last value enumerated, so the clone
      // ends up with that value instead.
      while( valEnum.hasMoreElements() )
      {
         strVal = (StringValue) valEnum.nextElement();
         if( strVal.getValue().equals(objectClassVal) )
         {
            break;
         }
      }
      // Only one objectClass value is left, so auxiliary classes on the source object are not
      // copied into the clone.
      objectClassAttr.removeAllComponents();
      objectClassAttr.addComponent(strVal);
      return newNSObject;
   }
}
