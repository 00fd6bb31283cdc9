/*
 * Builds Fax Number values as a two-element ValueList that holds an integer of fax parameters
 * followed by a printable string. The no-argument factory fills both slots with default
 * components. The argument form takes either a plain string or a two-element Vector and sorts the
 * Vector's members into those slots by type. createFacade wraps a list in a FaxNumberFacade, and
 * toString shows only the string at index 1.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.FaxNumberFacade;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * Handles syntax definition for LDAP data type Fax Number.
 */
final class FaxNumberStrategy extends ListStrategy {

    private HashMap paramTable;

    public FaxNumberStrategy ( ) {
        paramTable = new HashMap(7);
        paramTable.put("twoDimensional", "");
        paramTable.put("fineResolution", "");
        paramTable.put("unlimitedLength", "");
        paramTable.put("b4Length", "");
        paramTable.put("a3Width", "");
        paramTable.put("b4Width", "");
        paramTable.put("uncompressed", "");
    }

    public ValueComponent createValueComponent() {
        // Slot order matters: index 0 is the integer and index 1 the string, and toString relies
        // on that order.
        ValueList vl = new ValueList(LDAPSyntax.SYN_FAX_NUMBER);
        vl.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
        vl.initList(LDAPSyntax.SYN_PRINTABLE_STRING.createValueComponent());
        return(vl);
    }


    // ====================== Create Fax Number ValueList ====================

    // accepts:
    //    String -> PrinteableSpecifier
    //    Vector of length 2 -> (Long, String) or (String, Long)
    public ValueComponent createValueComponent (Object obj)
        throws ComponentCreationException
    {
        ValueList vl = new ValueList(LDAPSyntax.SYN_FAX_NUMBER);
        // The parameters default to zero when the input has no Long, as with a lone string.
        Long faxParms = new Long(0);
        String printableSpecifier = null;

        // Pull out value components from obj and cast them to the types
        // of the fax number list elements.
        if(obj instanceof java.util.Vector) {
            Vector creationObj = (Vector)obj;
            // Exactly two members are required; a Vector of size 1 or 3 is refused before any
            // element is looked at.
            if(creationObj.size() != 2)
                throw new ComponentCreationException();
            // Locking the Vector, as its own methods do, keeps other synchronized users from
            // changing it during the walk.
            synchronized(creationObj) {
                Enumeration ent = creationObj.elements();
                while (ent.hasMoreElements()) {  // find each component type
                    Object comp = ent.nextElement();
                    // Members are matched by type, not by position, so (Long, String) and (String,
                    // Long) give the same list. With two Strings the later one wins and the
                    // parameters stay zero; with two Longs the string stays null.
                    if(comp instanceof Long) {
                        faxParms = (Long)comp;
                    } else if(comp instanceof String) {
                        printableSpecifier = (String)comp;
                    }
                }
            }
        } else if(obj instanceof String) {
            printableSpecifier = (String)obj;               // defaults to telephone number
        } else {
            throw new ComponentCreationException();         // unsupported value type
        }
        vl.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(faxParms));
        vl.initList(LDAPSyntax.SYN_PRINTABLE_STRING.createValueComponent(printableSpecifier));
        return(vl);
    }


    public Object createFacade (ValueComponent vc)
        throws IncompatibleComponentException
    {
        return(new FaxNumberFacade((ValueList)vc));
    }

    
    public String toString ( ValueComponent vc ) {
        if ( vc instanceof ValueList ) {
            ValueList vl = (ValueList)vc;
            // A ValueList shows only its printable string, so the parameter integer never appears;
            // any other component falls back to its own toString.
            return vl.getElementAt(1).toString();
        }
        else {
            return vc.toString();
        }
    }
}
