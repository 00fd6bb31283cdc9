/*
 * Describes one LDAP schema class on top of the generic ClassDefinition, keeping its own clone of
 * the LDAPClassFlags plus an OID and an NDAP name. Four flag bits become booleans for the
 * superclass at construction. The attribute getters return the inherited mandatory, optional and
 * naming tables as LDAPAttributeDefinition arrays.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.SchemaDefinition;

public final class LDAPClassDefinition extends ClassDefinition
{

  private LDAPClassFlags classFlags; 
  private String oid;
  private String NDAPName; 

  public LDAPClassDefinition(String name,
    String alias[],
    LDAPClassFlags flags,
    String[] classContainmentNames,
    String superClassNames[],
    AttributeDefinition mandatoryAttributes[],
    AttributeDefinition namingAttributes[],
    AttributeDefinition optionalAttributes[],
    String oid,
    String NDAPName,
    SchemaDefinition schemaDef
    )
  {
    // Bits 4, 1, 8 and 2 are read once here; only bit 4 is later kept in step with the inherited
    // container field, by setContainerFlag.
    super ( name, alias, classContainmentNames, superClassNames,
      mandatoryAttributes, namingAttributes, optionalAttributes,
      flags.isFlagSet(4),
      flags.isFlagSet(1),
      flags.isFlagSet(8),
      flags.isFlagSet(2),
      schemaDef
      );                                                                 
    this.classFlags = (LDAPClassFlags)flags.clone();
    this.oid = oid;
    this.NDAPName = NDAPName;
  };

  public LDAPClassFlags getClassFlags()
  {
    return (LDAPClassFlags)classFlags.clone();
  };

  public String getOID()
  {

    return oid;
  };  // end of public String getOID() 

  public void setOID( String modifiedOID )
  {

    this.oid = modifiedOID;
  };  // end public void setOID( String modifiedOID ) 

  public String getNDAPName()
  {
    return NDAPName;
  };

  /**
   * The typed toArray needs every value in the table to be an LDAPAttributeDefinition, or it
   * throws ArrayStoreException. An empty table yields an empty array.
   */
  public AttributeDefinition[] getMandatoryAttributes()
  {
    LDAPAttributeDefinition[] attrDefs = 
      (LDAPAttributeDefinition[])this.mandatoryAttributeTable.values().toArray( new LDAPAttributeDefinition[0] );

    return attrDefs;
  };

  public AttributeDefinition[] getOptionalAttributes()
  {
    LDAPAttributeDefinition[] attrDefs =
      (LDAPAttributeDefinition[])this.optionalAttributeTable.values().toArray( new LDAPAttributeDefinition[0] );

    return attrDefs;
  };

  public AttributeDefinition[] getNamingAttributes()
  {
    LDAPAttributeDefinition[] attrDefs =
      (LDAPAttributeDefinition[])this.namingAttributeTable.values().toArray( new LDAPAttributeDefinition[0] );

    return attrDefs;
  };

  /**
   * This method is package-private. It updates bit 4 of the stored flags and the inherited
   * container field together, so the two agree after any call.
   */
  void setContainerFlag(boolean iscontainer)
  {
    if(iscontainer)
    {
      this.classFlags.setFlag(4);
      this.container = true;
    }
    else
    {
      this.classFlags.clearFlag(4);
      this.container = false;
    }
  };

};  // end public class LDAPClassDefinition extends ClassDefinition
