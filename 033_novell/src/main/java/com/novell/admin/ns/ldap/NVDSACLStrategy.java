/*
 * Builds and prints seven-element list values for the NVDS ACL syntax: two integers, then two
 * distinguished names, then three directory strings, always in that order. Both
 * createValueComponent overloads lay out the same positions, and toString reads them back by index
 * 0 to 6, so all three methods must change together if the layout changes. Input is either a GSER
 * string parsed by GSERValue or a Vector, and a three-element Vector is first converted by
 * ConvertACL.toNVDSACL. createFacade wraps a finished list in an ObjectACLFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.ObjectACLFacade;

import java.util.Vector;

/**
 *  Strategy for the NVDS ACL syntax.
 *
 *  A value is a list of:
 *     tag INTEGER,
 *     tag2 INTEGER,
 *     dn DistinguishedName,
 *     dn2 DistinguishedName,
 *     schemaName DirectoryString,
 *     schemaName2 DirectoryString,
 *     schemaName3 DirectoryString
 */
final class NVDSACLStrategy extends ListStrategy
{
    /*
      Instance creation
    */
    public ValueComponent createValueComponent()
    {
        // The empty value still has all seven slots, each holding that syntax's default component,
        // so reads by index in toString find every position.
        ValueList vl = new ValueList( LDAPSyntax.SYN_NVDS_ACL);

        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent());
        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent());
        vl.initList( LDAPSyntax.SYN_DN.createValueComponent());
        vl.initList( LDAPSyntax.SYN_DN.createValueComponent());
        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());
        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());
        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent());

        return vl;
    }

    /**
     * Create a value from a GSER string or from a vector of components.
     */
    public ValueComponent createValueComponent( Object value) throws ComponentCreationException
    {
        Long tag;
        Long tag2;
        String dn, dn2, schemaName, schemaName2, schemaName3;

        if (value instanceof String) {
            // Fields are looked up by name in the parsed GSER value. A tag that is not a decimal
            // number makes new Long throw NumberFormatException, not ComponentCreationException.
            GSERValue gser = new GSERValue((String)value);
            tag = new Long((String)gser.get("tag"));
            tag2 = new Long((String)gser.get("tag2"));
            dn = (String)gser.get("dn");
            dn2 = (String)gser.get("dn2");
            schemaName = (String)gser.get("schemaName");
            schemaName2 = (String)gser.get("schemaName2");
            schemaName3 = (String)gser.get("schemaName3");

        } else if (value instanceof Vector) {
            Vector values = null;

            values = (Vector) value;

            // Set of 3 values?
            if (values.size() == 3) {
                // A three-element Vector holds the ACL in another form and is converted to the
                // seven-element layout before indexing. Vectors of other sizes are read as they
                // are.
                values = ConvertACL.toNVDSACL(values);
            }

            // Elements are cast by position, so a Vector with fewer than seven elements or a wrong
            // type at some index fails here with an unchecked exception.
            tag =(Long) values.get(0);
            tag2 = (Long) values.get(1);
            dn = (String) values.get(2);
            dn2 = (String) values.get(3);
            schemaName = (String) values.get(4);
            schemaName2 = (String) values.get(5);
            schemaName3 = (String) values.get(6);

        } else {
            // Any other input type, including null, is rejected.
            throw new ComponentCreationException();
        }

        // Missing fields default to 0 or the empty string, so every slot of the result is filled.
        // The empty strings are the values toString later leaves out.
        if (tag == null) {
            tag = new Long(0);
        }
        if (tag2 == null) {
            tag2 = new Long(0);
        }
        if (dn == null) {
            dn = "";
        }
        if (dn2 == null) {
            dn2 = "";
        }
        if (schemaName == null) {
            schemaName = "";
        }
        if (schemaName2 == null) {
            schemaName2 = "";
        }
        if (schemaName3 == null) {
            schemaName3 = "";
        }

        // Filled in the same order as the no-argument overload, which toString relies on.
        ValueList vl = new ValueList( LDAPSyntax.SYN_NVDS_ACL);

        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent(tag));
        vl.initList( LDAPSyntax.SYN_INTEGER.createValueComponent(tag2));
        vl.initList( LDAPSyntax.SYN_DN.createValueComponent(dn));
        vl.initList( LDAPSyntax.SYN_DN.createValueComponent(dn2));
        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(schemaName));
        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(schemaName2));
        vl.initList( LDAPSyntax.SYN_DIRECTORY_STRING.createValueComponent(schemaName3));

        return vl;
    }

    public Object createFacade( ValueComponent vc) throws IncompatibleComponentException
    {
        // The cast means a component that is not a ValueList raises ClassCastException before the
        // facade is built.
        return new ObjectACLFacade((ValueList)vc);
    }


    /*
     @see com.novell.admin.ns.Strategy#toString(com.novell.admin.ns.ValueComponent)
    */
    public String toString( ValueComponent vc)
    {
        // Only list values get the GSER form; any other component falls back to its own toString.
        if (vc instanceof ValueList) {
            ValueList vl = (ValueList) vc;

            // Get the integer values out of the list
            long tag = ((LongValue)vl.getElementAt(0)).getValue();
            long tag2 = ((LongValue)vl.getElementAt(1)).getValue();

            // Quotes inside the DNs are escaped by doubling them.
            String dn = (((StringValue)vl.getElementAt(2)).getValue()).replaceAll("\"","\"\"");
            // The second DN gets the same quote doubling; the three schema names below are
            // appended without escaping.
            String dn2 = (((StringValue)vl.getElementAt(3)).getValue()).replaceAll("\"","\"\"");
            String schemaName = ((StringValue)vl.getElementAt(4)).getValue();
            String schemaName2 = ((StringValue)vl.getElementAt(5)).getValue();
            String schemaName3 = ((StringValue)vl.getElementAt(6)).getValue();
            // tag, tag2 and dn are always written; the other four appear only when non-empty.
            // Example: tag 1, tag2 0, dn cn=a with everything else empty gives { tag 1, tag2 0, dn
            // "cn=a" }.
            StringBuffer svs = new StringBuffer("{ tag ");
            svs.append(tag);
            svs.append(", tag2 ");
            svs.append(tag2);
            svs.append(", dn \"");
            svs.append(dn);
            svs.append("\"");
            if (dn2.length() > 0) {
                svs.append(", dn2 \"");
                svs.append(dn2);
                svs.append("\"");
            }
            if (schemaName.length() > 0) {
                svs.append(", schemaName \"");
                svs.append(schemaName);
                svs.append("\"");
            }
            if (schemaName2.length() > 0) {
                svs.append(", schemaName2 \"");
                svs.append(schemaName2);
                svs.append("\"");
            }
            if (schemaName3.length() > 0) {
                svs.append(", schemaName3 \"");
                svs.append(schemaName3);
                svs.append("\"");
            }
            svs.append(" }");
            return svs.toString();
        } else {
            return vc.toString();
        }
    }

}
