package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Vector;

/**
 *  Strategy for the nameAndOptionalUID syntax.
 */
final class NameAndUIDStrategy extends ListStrategy {
    /*
     Creation
    */
    @Override
    public ValueComponent createValueComponent() {
        // Create an empty list ...
        var vl = new ValueList(LDAPSyntax.SYN_NAME_UID);
        // .. with an empty string
        vl.initList(LDAPSyntax.SYN_DN.createValueComponent());
        // A new value holds only the DN component; a bit string is added only when one is
        // supplied.
        return vl;
    }

    /**
     * Create a list with a dn and, if part of the string was after #,
     * a bit string. If the latter was the case we check if it starts
     * with '. If it does it's a bit string.
     */
    @Override
    public ValueComponent createValueComponent(Object value) throws ComponentCreationException {
        String dn = null;
        String bits = null;
        // Check if we have a vector or a string type.
        if (value instanceof Vector v) {
            // A non-String first element leaves dn null. An empty vector throws
            // ArrayIndexOutOfBoundsException.
            if (v.elementAt(0) instanceof String) {
                dn = (String) v.elementAt(0);
            }
            // Set bit string if it was set.
            if ((v.size() > 1) && (v.elementAt(1) instanceof String)) {
                bits = (String) v.elementAt(1);
            }
        } else {
            // Splitting at the last '#' lets the DN itself contain '#'. For example,
            // "cn=a#b#'0101'B" gives dn "cn=a#b" and bits "'0101'B".
            if (value instanceof String params) {
                // Assign the dn
                dn = params;
                // And test if a # exists
                int lastPound = params.lastIndexOf("#");
                // We have a pound sign ...
                if (lastPound > -1) {
                    // ...check if rest of string is a bit string
                    bits = params.substring(lastPound + 1);
                    // If the bit string started with ' it's a bit string.
                    // Otherwise assume it's only a dn string.
                    if (bits.startsWith("'")) {
                        // The text after '#' begins with a quote, so it is treated as a bit string
                        // and removed from the dn.
                        dn = params.substring(0, lastPound);
                    } else {
                        // We have no bit string.
                        bits = null;
                    }
                }
            } else {
                throw new ComponentCreationException();
            }
        }
        // Create a list with 1 or possibly 2 elements.
        var vl = new ValueList(LDAPSyntax.SYN_NAME_UID);
        vl.initList(LDAPSyntax.SYN_DN.createValueComponent(dn));
        if (bits != null) {
            vl.initList(LDAPSyntax.SYN_BIT_STRING.createValueComponent(bits));
        }
        return vl;
    }

    public Object createFacade(ValueComponent vc) throws IncompatibleComponentException {
        return new NameAndUIDFacade((ValueList) vc);
    }

    /*
      Predicates
    */

    /**
     * Verifies the list element being inserted.  This method may be
     * overridden by subclasses to prevent specific child components
     * from being added to the list.
     */
    @Override
    public boolean canInsertComponent(ValueList vl, ValueComponent vc) {
        // Inserting and removing are always allowed, because the bit string element is optional.
        return true;
    }

    /**
     * Verifies that it is legal to remove a particular element.  This method may
     * be overridden by subclasses to prevent specific child components
     * from being removed from the list.
     */
    @Override
    public boolean canRemoveComponent(ValueList vl, ValueComponent vc) {
        return true;
    }

    /*
      Other methods
    */

    public String toString(ValueComponent vc) {
        if (vc instanceof ValueList) {
            ValueList vl = (ValueList) vc;
            String dn = vl.getElementAt(0).toString();
            // No bit string? Return only with the dn.
            int count = vl.getComponentCount();
            // With only one element, no '#' is added, so the output round-trips through
            // createValueComponent.
            if (count == 1) {
                return dn;
            }
            return dn + "#" + vl.getElementAt(1).toString();
        } else {
            return vc.toString();
        }
    }
}
