/*
 * Holds an LDAP attribute, passing its definition and values to the superclass and returning the
 * definition as an LDAP type.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;

public final class LDAPObjectAttribute extends ObjectAttribute
{
    /**
     * Returns the LDAPAttributeDefinition associated with this attribute.
     *
     * @return LDAPAttributeDefinition associated with this attribute
     */
    public LDAPAttributeDefinition getLDAPAttributeDefinition()
    {
        // Throws ClassCastException if the stored definition is not an LDAPAttributeDefinition,
        // which the second constructor allows.
        return (LDAPAttributeDefinition) getAttributeDefinition();
    }

    public LDAPObjectAttribute(LDAPAttributeDefinition def)
    {
        super(def);
    }


    /**
     * Accepts any AttributeDefinition, so this cast depends on what callers pass.
     */
    public LDAPObjectAttribute(AttributeDefinition attrDef, ValueComponent[] comps) throws NamespaceException
    {
        super(attrDef,comps);
    }
}
