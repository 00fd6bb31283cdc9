/*
 * Describes one LDAP schema attribute on top of the generic AttributeDefinition. It adds an OID,
 * its own clone of the caller's LDAPAttributeFlags, an NDAP name, and the OIDs of a superior
 * attribute and of equality, ordering and substring matching rules. The single-valued, hidden,
 * read-only and operational queries each read that stored flag object. Clones are used on the way
 * in and out, so callers never hold the stored instance. createAttribute asks the syntax for a
 * starting ObjectAttribute bound to this definition.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;

public final class LDAPAttributeDefinition extends AttributeDefinition
{

  private String oid;
  private LDAPAttributeFlags attrFlags;
  private String NDAPName; 
  String supOID;
  String equalityOID;
  String orderingOID;
  String substrOID;

  // Constructor
  public LDAPAttributeDefinition(String attrName, Syntax syntax, 
    LDAPAttributeFlags flags, String oid) throws NamespaceException
  {
    // This shorter constructor uses the two-argument super constructor and leaves NDAPName and the
    // four rule OIDs null, so their getters return null.
    super(attrName, syntax);
    this.oid = oid;
    // Stores a clone rather than the caller's flag object.
    this.attrFlags = (LDAPAttributeFlags)flags.clone();
  };

  // Constructor
  public LDAPAttributeDefinition(String attrName, Syntax syntax,
    long lowerBound, long upperBound, String[] aliasNames,
    LDAPAttributeFlags flags, String oid, String NDAPName)
  throws NamespaceException
  {
    this(attrName, syntax, lowerBound, upperBound, aliasNames, flags, oid,
      NDAPName, null, null, null, null);
  }

  public LDAPAttributeDefinition(String attrName,
    Syntax syntax,
    long lowerBound, long upperBound,
    String[] aliasNames,
    LDAPAttributeFlags flags,
    String oid,
    String NDAPName,
    String supOID,
    String equalityOID,
    String orderingOID,
    String substrOID
    ) throws NamespaceException
  {
    // Bit 2 of the flags is read only here, to pass a boolean to the superclass; none of the
    // accessors below consult it.
    super(attrName, syntax, flags.isFlagSet(2),
      lowerBound, upperBound, aliasNames );
    this.attrFlags = (LDAPAttributeFlags)flags.clone();
    this.oid = oid;
    this.NDAPName = NDAPName;
    this.supOID = supOID;
    this.equalityOID = equalityOID;
    this.orderingOID = orderingOID;
    this.substrOID = substrOID;
  };

  // Override Object's
  public boolean equals(Object obj)
  {
    boolean retValue = false;

    if (obj == this)
      retValue = true;
    else if (obj instanceof LDAPAttributeDefinition)
    {
      LDAPAttributeDefinition another = (LDAPAttributeDefinition)obj;

      // Equal only when the OIDs match, the superclass comparison agrees and the flag objects are
      // equal; an object that is not an LDAPAttributeDefinition is never equal, even with the same
      // name.
      if (this.oid.equals(another.oid) && super.equals(obj) &&
          attrFlags.equals(another.attrFlags))
          retValue = true;
    }

    return retValue;
  };

  public boolean isSingleValued()
  {
    return attrFlags.isFlagSet(1);
  };

  public boolean isHidden()
  {
    return attrFlags.isFlagSet(16);
  };

  public boolean isReadOnly()
  {
    return attrFlags.isFlagSet(8);
  };

  public LDAPAttributeFlags getAttributeFlag()
  {
    // Hands back a clone instead of the stored flag object.
    return (LDAPAttributeFlags)attrFlags.clone();
  }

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

  public String getSupOID()
  {
    return supOID;
  };

  public String getEqualityOID()
  {
    return equalityOID;
  };

  public String getOrderingOID()
  {
    return orderingOID;
  };

  public String getSubstringOID()
  {
    return substrOID;
  };

  // creates an attribute holding one default value component of its syntax
  public ObjectAttribute createAttribute()
  {
    ObjectAttribute attr = new ObjectAttribute( this );
    // If the syntax cannot build a value component, the exception is dropped and the attribute is
    // returned with no component added.
    try
    {
      attr.addComponent(this.getSyntax().createValueComponent());
    }
    catch(NamespaceException x)// should not happen
    {}
    return attr;
  };

  public void setSyntax(Syntax syntax)
  {
    this.syntax = syntax;
  };

  public boolean isAberrant()
  {
    // The test is case-sensitive: only the exact name "objectClass" counts, so "objectclass"
    // returns false.
    if( name.equals("objectClass") )
    {
      return true;
    };
    return false;
  };

  public boolean isOperational()
  {
    // Tests the raw bit directly: getFlags() of 0x1008 masked with 0x1000 gives 0x1000, so true;
    // 0x0FFF gives 0, so false.
    if ( (this.attrFlags.getFlags() & 0x1000) != 0 )
    {
      return true;
    };

    return false;

  };

};  // end public class LDAPAttributeDefinition extends AttributeDefinition
