/*
 * Describes one LDAP attribute: its OID, a private copy of its flags, an optional NDAP name and
 * the OIDs of its superior and its matching rules. The longer constructors pass the name, the
 * syntax, the size bounds, the aliases and the SIZED flag, as a boolean, to AttributeDefinition.
 * Flag queries read the stored copy. createAttribute makes an ObjectAttribute seeded with a
 * default value from the syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;

/**
 * LDAPAttributeDefinition is the definition of an LDAP attribute.
 */
public final class LDAPAttributeDefinition extends AttributeDefinition

{
    private String oid;
    private LDAPAttributeFlags attrFlags;
    private String NDAPName;
    String supOID;
    String equalityOID;
    String orderingOID;
    String substrOID;

    /**
     * This short form passes no bounds or aliases and leaves the NDAP name and all four rule OIDs
     * null.
     */
    public LDAPAttributeDefinition (String name, Syntax syntax, LDAPAttributeFlags flags, String oid)
        throws NamespaceException
    {
        super(name, syntax);
        this.oid = oid;
        // The flags are cloned, so later setFlag or clearFlag calls on the caller's object leave
        // this definition unchanged; flags must be non-null.
        this.attrFlags = (LDAPAttributeFlags)flags.clone();
    }

    public LDAPAttributeDefinition (String name, Syntax syntax, long lower, long upper, String[] aliases, LDAPAttributeFlags flags, 
                                    String oid, String NDAPName)
        throws NamespaceException
    {
        // Delegates to the full constructor with the superior and matching-rule OIDs set to null.
        this(name, syntax, lower, upper, aliases, flags, 
                           oid, NDAPName, null, null, null, null);
    }
    
    public LDAPAttributeDefinition (String name, Syntax syntax, long lower, long upper, 
                                    String[] aliases, LDAPAttributeFlags flags, 
                                    String oid, String NDAPName, String supOID, String equalityOID, 
                                    String orderingOID, String substrOID)
        throws NamespaceException
    {
        // The SIZED bit is read from the caller's flags, and the clone made next is the copy that
        // every getter consults.
        super(name, syntax, flags.isFlagSet(LDAPAttributeFlags.SIZED), lower, upper, aliases);
        this.attrFlags = (LDAPAttributeFlags)flags.clone();
        this.oid = oid;
        this.NDAPName = NDAPName;
        this.supOID = supOID;
        this.equalityOID = equalityOID;
        this.orderingOID = orderingOID;
        this.substrOID = substrOID;
    }
    
    public boolean equals (Object obj)
    {
        if ( obj == this )
        {
            return true;
        }

        if ( obj instanceof LDAPAttributeDefinition )
        {
            LDAPAttributeDefinition adObj = ( LDAPAttributeDefinition )obj;
            // The OIDs are compared first as a quick mismatch test; oid must be non-null here.
            if ( !oid.equals( adObj.oid ) )
            {
                return false;
            }
            // Equal OIDs are not enough: the base-class fields and the exact flag bits must match
            // as well.
            if ( super.equals( obj ) && attrFlags.equals( adObj.attrFlags ) )
            {
                return true;
            }
        }
        return (false);
    }

    
    public boolean isSingleValued()
    {
        return (attrFlags.isFlagSet(LDAPAttributeFlags.SINGLE_VALUED) );
    }

    public boolean isHidden()
    {
        return (attrFlags.isFlagSet(LDAPAttributeFlags.HIDDEN) );
    }
    
    public boolean isReadOnly() {
        return (attrFlags.isFlagSet(LDAPAttributeFlags.READ_ONLY) );
    }

    public LDAPAttributeFlags getAttributeFlag()
    {
        // Returns a copy, so callers cannot change this definition's flags through it.
        return ((LDAPAttributeFlags)(attrFlags.clone()));
    }
    
    public String getOID()
    {
        return oid;
    }

    public String getNDAPName()
    {
        return NDAPName;
    }
    
    public String getSupOID() {
		return supOID;
	}
    
	public String getEqualityOID() {
		return equalityOID;
	}
    
	public String getOrderingOID() {
		return orderingOID;
	}
    
	public String getSubstringOID() {
		return substrOID;
	}
    
    public ObjectAttribute createAttribute()
    {
        ObjectAttribute newAttr = new ObjectAttribute(this);
        try {
        // If the syntax cannot build a default component, the attribute is still returned, only
        // without a value.
        newAttr.addComponent(getSyntax().createValueComponent());
        } catch (NamespaceException nex ) {
        // the attribute is returned without an initial value
        }
        return newAttr;
    }
    
    public void setSyntax(Syntax s) {
        // Swaps the syntax after construction by writing the inherited field directly.
        this.syntax = s;
    }
    
    /**
     * Only an attribute named exactly objectClass, with case counting, is reported as aberrant.
     */
    public boolean isAberrant() {
        // only objectClass arrtibute  is currently treated differently by
        // the attribute panel. 
        if(name.equals("objectClass")) return true;
        return false;
    }
}
