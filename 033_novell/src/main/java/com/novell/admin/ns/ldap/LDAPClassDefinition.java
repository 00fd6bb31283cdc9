package com.novell.admin.ns.ldap;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;

/**
 * The LDAP specific definition of an object class.
 * @see ClassDefinition
 */
public final class LDAPClassDefinition extends ClassDefinition
{

   private LDAPClassFlags classFlags = null;
   private String oid = null;
   private String NDAPName = null;

   /**
    * Constructs an instance of class definition
    * @param name Class name e.g. "user" 
    * @param alias Array of alias names for this class
    * @param flags Object containing class flags
    * @param containmentClassNames Array of names of container classes if this
    * class exists in a schema subtree.
    * @param superClassNames Array of superclass names if this class is derived
    * from other classes.
    * @param mandatoryAttributes Array of mandatory attributes.
    * @param namingAttributes Array of naming attributes (RDN).
    * @param optionalAttributes Array of optional attributes.
    * @param oid OID of the class, defined by the LDAP server.
    * @param NDAPName LDAP attribute used for identifying equivalent attribute
    * on/in a legacy NDAP system. 
    * @param schemaDef The schema definition object.
    */
   public LDAPClassDefinition(String name, String[] alias,
                              LDAPClassFlags flags,
                              String[] containmentClassNames,
                              String[] superClassNames,
                              AttributeDefinition[] mandatoryAttributes,
                              AttributeDefinition[] namingAttributes,
                              AttributeDefinition[] optionalAttributes,
                              String oid,
                              String NDAPName,
                              SchemaDefinition schemaDef)
   {
      // flags must not be null; its bits are read here to fill the superclass's container,
      // effective, non-removable and auxiliary settings before anything else is stored.
      super(name, alias,
            containmentClassNames,
            superClassNames,
            mandatoryAttributes,
            namingAttributes,
            optionalAttributes,
            flags.isFlagSet(LDAPClassFlags.CONTAINER_CLASS),
            flags.isFlagSet(LDAPClassFlags.EFFECTIVE_CLASS),
            flags.isFlagSet(LDAPClassFlags.NONREMOVABLE_CLASS),
            flags.isFlagSet(LDAPClassFlags.AUXILIARY_CLASS),
            schemaDef);
      
      // Keeps a private copy so that later setFlag or clearFlag calls on the caller's object do
      // not change this definition.
      this.classFlags = (LDAPClassFlags)flags.clone();
      this.oid = oid;
      this.NDAPName = NDAPName;
   }

   /**
    * @return Flags for this class.
    */
   public LDAPClassFlags getClassFlags()
   {
      // Returns a copy so callers cannot alter the stored flags; a changed copy has no effect on
      // this definition.
      return (LDAPClassFlags)classFlags.clone();
   }

   /**
    * @return OID for this class.
    */
   public String getOID()
   {
      return oid;
   }

   /** 
    * @return NDAP Name for this class.
    */
   public String getNDAPName()
   {
      return NDAPName;
   }

   /**
    * Returns the mandatory attributes of this class.
    * @return An array of Mandatory Attributes.
    * @see ClassDefinition#getMandatoryAttributes
    */
   public AttributeDefinition[] getMandatoryAttributes()
   {
      // The cast is valid only while every value in the table is an LDAPAttributeDefinition, since
      // toArray checks each element against that array type. The order follows the table's
      // iteration order.
      LDAPAttributeDefinition[] attrDefs = (LDAPAttributeDefinition[]) mandatoryAttributeTable.
                                       values().toArray(new LDAPAttributeDefinition[0]);
      return attrDefs;
   }

   /** 
    * Returns the optional attributes of this class.
    * @return An array of Optional Attributes.
    * @see ClassDefinition#getOptionalAttributes
    */
   public AttributeDefinition[] getOptionalAttributes()
   {
      // Same rule as the mandatory list: a value of any other AttributeDefinition type makes
      // toArray fail.
      LDAPAttributeDefinition[] attrDefs = (LDAPAttributeDefinition[]) optionalAttributeTable.
                                       values().toArray(new LDAPAttributeDefinition[0]);
      return attrDefs;
   }

   /**
    * Returns naming (RDN) attributes of this class.
    * @return An array of Naming Attributes
    * @see ClassDefinition#getNamingAttributes
    */
   public AttributeDefinition[] getNamingAttributes()
   {
      // Same rule as the mandatory list; an empty table gives an empty array, never null.
      LDAPAttributeDefinition[] attrDefs = (LDAPAttributeDefinition[]) namingAttributeTable.
                                       values().toArray(new LDAPAttributeDefinition[0]);
      return attrDefs;
   }

}
