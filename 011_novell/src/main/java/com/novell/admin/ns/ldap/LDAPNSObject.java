package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Directory object that also keeps its objectClass attribute matched to the auxiliary classes it
 * gains or loses.
 */
public class LDAPNSObject extends DefaultNSObject
{

  public LDAPNSObject(ObjectEntry objEntry,
    Vector initialAttributes, long rev)
  {
    super(objEntry, initialAttributes, rev);
  }; // end public LDAPNSObject(ObjectEntry objEntry,
     //   Vector initialAttributes, long rev)


  public void initObjectClassAttribute(ObjectAttribute objClassAttr)
  {
    // Initialize the objectClass attribute in the default namespace entry
    // attribute table.
    this.attributes.put("objectclass", objClassAttr);
  }; // end public void initObjectClassAttribute(ObjectAttribute objClassAttr)

  public boolean addAuxiliaryClassDefinition(ClassDefinition classDef,
    ObjectAttribute[] attributes)
    throws NamespaceException 
  {
    boolean attrsAdded = 
      super.addAuxiliaryClassDefinition(classDef, attributes);

    // Add auxiliary class name to the objectClass attribute.
    ObjectAttribute objClassAttr = getAttribute("objectClass");
    if ( objClassAttr == null)
    {
      throw LDAPNamespaceException.NO_RIGHTS_TO_ADD_AUXILIARY_CLASS;
    }
    Syntax syn = objClassAttr.getAttributeDefinition().getSyntax();
    objClassAttr.addComponent(new StringValue(syn, classDef.getName()));

    return attrsAdded;

  }; // end public boolean addAuxiliaryClassDefinition(ClassDefinition classDef,
     //       ObjectAttribute[] attributes)
     //  throws NamespaceException
  
  public boolean deleteAuxiliaryClassDefinition(ClassDefinition classDef)
    throws NamespaceException 
  {
    boolean classDeleted = super.deleteAuxiliaryClassDefinition(classDef);

    if ( classDeleted )
    {
      // Remove auxiliary class name from the objectClass attribute.
      ObjectAttribute objClassAttr = getAttribute("objectClass");
      if ( objClassAttr == null)
      {
        throw LDAPNamespaceException.NO_RIGHTS_TO_REMOVE_AUXILIARY_CLASS;
      }
      // The value to remove is built with the class-name syntax; removal depends on StringValue
      // equality matching the stored component.
      objClassAttr.removeComponent(new StringValue(
        LDAPSyntax.SYN_CLASS_NAME, classDef.getName()));
    }

    return classDeleted;

  }; // end public boolean deleteAuxiliaryClassDefinition(ClassDefinition classDef)
     //   throws NamespaceException
  
  public NSObject clone( ObjectEntry newIdentity )
    throws NamespaceException
  {
    LDAPNSObject newNSObject = null;

    // compare object types, and throw exception if inappropriate
    if( newIdentity.getObjectType() != objectEntry.getObjectType() )
    {
      throw NamespaceException.OBJECTTYPE_NOT_VALID;
    };

    ObjectType[] oldObjectTypes = objectEntry.getSubTypes();
    ObjectType[] newObjectTypes = newIdentity.getSubTypes();
    
    if(oldObjectTypes.length != newObjectTypes.length)
    {
      throw NamespaceException.OBJECTTYPE_NOT_VALID;
    };

    // a simple double check to see that the object types are the same
    Vector objectTypeVec = new Vector(oldObjectTypes.length);
    for(int i=0; i<oldObjectTypes.length; i++)
      objectTypeVec.addElement(oldObjectTypes[i]);

    // Each new subtype must appear among the old ones; with equal lengths this matches sets only
    // when neither array has duplicates.
    for(int i=0; i<oldObjectTypes.length; i++)
    {
      if( !objectTypeVec.contains(newObjectTypes[i]) )
      {
        throw NamespaceException.OBJECTTYPE_NOT_VALID;
      }
    }

    // The cloned object takes the new identity; the original keeps its own.
    newNSObject = (LDAPNSObject)this.clone();
    newNSObject.objectEntry = newIdentity;

    // remove all read-only attributes from the new object
    Enumeration myenum = newNSObject.attributes.elements();
    while( myenum.hasMoreElements() )
    {
      ObjectAttribute attr = (ObjectAttribute)myenum.nextElement();
      LDAPAttributeDefinition attrDef = 
        (LDAPAttributeDefinition)attr.getAttributeDefinition();

      // Read-only attributes are dropped so the copy holds only values that can be written to a
      // new entry.
      if( attrDef.isReadOnly() )
      {
        // Remove (attribute name, value) pair for a read-only attribute.
        newNSObject.attributes.remove(attrDef.getName().toLowerCase());
      } // end if( attrDef.isReadOnly() )
    };  // end while( myenum.hasMoreElements() )

    // Update objectClass values in the object entry, keeping only the value
    // that matches the new object type.
    ObjectAttribute objectClassAttr = (ObjectAttribute)
      newNSObject.attributes.get("objectclass");
    String objectClassVal = newIdentity.getObjectType().getName();
    StringValue strVal = null;
    // Finds the value matching the new type's name; with no match strVal stays the last value
    // seen, and it is null when the attribute is empty.
    Enumeration valEnum = objectClassAttr.getValueComponents();
    while (valEnum.hasMoreElements())
    {
      strVal = (StringValue)valEnum.nextElement();
      if (strVal.getValue().equals(objectClassVal))
      {
        break;
      }
    } // end while (valEnum.hasMoreElements())
    // Components are cleared before adding, so the copy's objectClass holds exactly one value.
    objectClassAttr.removeAllComponents();
    objectClassAttr.addComponent(strVal);

    return newNSObject;
  };  // end public NSObject clone( ObjectEntry newIdentity )

}; // end  public class LDAPNSObject extends DefaultNSObject
