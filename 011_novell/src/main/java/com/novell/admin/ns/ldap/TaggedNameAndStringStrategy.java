/*
 * Converts tagged-name-and-string values between a three-element ValueList (integer tag, DN,
 * directory string) and their input forms: a Vector, a GSER string in braces, or a '#'-separated
 * string. The encoding passed to the constructor picks the list syntax for every value built here
 * and also picks the text form that toString writes. createFacade wraps a finished list in a
 * PathFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.PathFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TaggedNameAndStringStrategy extends ListStrategy {

    /**
     * When this is 1, lists get SYN_TAGGED_NAME_AND_STRING, and any other value gives
     * SYN_NVDS_TAGGED_NAME_AND_STRING. toString writes GSER text only when it is 2.
     */
    private int encoding;

    public TaggedNameAndStringStrategy(int encoding) {
        this.encoding = encoding;
    }

    public ValueComponent createValueComponent() {
        ValueList valueList;
        if (encoding == 1)
            valueList = new ValueList(LDAPSyntax.SYN_TAGGED_NAME_AND_STRING);
        else
            valueList = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_NAME_AND_STRING);
        // Element order is integer, DN, string. toString and isWithinBounds read the elements by
        // index 0, 1 and 2, so this order has to hold.
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
        valueList.initList(LDAPSyntax.SYN_DN.createValueComponent());
        valueList.initList(LDAPSyntax.SYN_DIRECTORY_STRING
                .createValueComponent());
        return valueList;
    }

    public ValueComponent createValueComponent(Object obj)
            throws ComponentCreationException {
        Long id = null;
        String pathname = null;
        String value = null;
        ValueList valueList;

        if (encoding == 1)
            valueList = new ValueList(LDAPSyntax.SYN_TAGGED_NAME_AND_STRING);
        else
            valueList = new ValueList(LDAPSyntax.SYN_NVDS_TAGGED_NAME_AND_STRING);

        if (obj instanceof Vector) {
            Vector compList = (Vector) obj;
            // The Vector must have exactly three elements, but their types are checked loosely
            // below. Any element that is neither a Long nor a String is skipped, and its slot
            // stays null.
            if (compList.size() != 3)
                throw new ComponentCreationException();
            // Locking the Vector keeps other code that synchronizes on it from changing it during
            // the enumeration.
            synchronized (compList) {
                for (Enumeration e = compList.elements(); e.hasMoreElements();) {
                    Object component = e.nextElement();
                    // A later Long replaces an earlier one. The first String becomes the DN, and
                    // any later String becomes the value, so the DN must come before the value.
                    if (component instanceof Long)
                        id = (Long) component;
                    else if (component instanceof String) {
                        if (pathname == null)
                            pathname = (String) component;
                        else
                            value = (String) component;
                    }
                }
            }
        }
        else if (obj instanceof String) {
            String strval = (String) obj;
            if (strval.charAt(0) == '{') {
                GSERValue gval = new GSERValue(strval);
                // The GSER keys are "type", "dn" and "value". The type text is parsed with new
                // Long, so text that is not numeric throws NumberFormatException.
                id = new Long((String) gval.get("type"));
                pathname = (String) gval.get("dn");
                value = (String) gval.get("value");
            }
            else {
                // The '#' form is DN#tag#value, for example "cn=a#5#hi", which gives DN "cn=a",
                // tag 5 and value "hi".
                StringTokenizer st = new StringTokenizer(strval, "#");
                // StringTokenizer skips empty tokens, so "#5#hi" yields only the two tokens "5"
                // and "hi". The DN is therefore set to empty, and the count check does not apply.
                if (strval.charAt(0) == '#')
                    pathname = "";
                else if (st.countTokens() != 3)
                    throw new ComponentCreationException();
                else {
                    pathname = st.nextToken();
                }
                id = new Long(st.nextToken());
                value = st.nextToken();
            }
        }
        else
            throw new ComponentCreationException();

        // The list is filled in the same integer, DN, string order as the no-argument version.
        valueList
                .initList(LDAPSyntax.SYN_INTEGER.createValueComponent(id));
        valueList.initList(LDAPSyntax.SYN_DN.createValueComponent(pathname));
        valueList.initList(LDAPSyntax.SYN_DIRECTORY_STRING
                .createValueComponent(value));

        return valueList;
    }

    public Object createFacade(ValueComponent value)
            throws IncompatibleComponentException {
        return new PathFacade((ValueList) value);
    }

    public boolean isWithinBounds(ValueComponent valueComponent, long start,
            long end) {
        if (valueComponent instanceof ValueList) {
            ValueList vl = (ValueList) valueComponent;
            // Only a list whose syntax is SYN_TAGGED_NAME_AND_STRING is range-checked, using the
            // length of its string element. Any other component, including a list with the NVDS
            // syntax, raises AdminError.
            if (vl.getSyntax() == LDAPSyntax.SYN_TAGGED_NAME_AND_STRING) {
                StringValue v = (StringValue) vl.getElementAt(2);
                return v.isWithinBounds(start, end);
            }
        }
        throw new AdminError(1, getClass());
    }

    public String toString(ValueComponent valueComponent) {
        if (valueComponent instanceof ValueList) {
            ValueList vl = (ValueList) valueComponent;
            if (encoding == 2) {
                String dn = vl.getElementAt(1).toString();
                // Embedded quotes are doubled for GSER output. For tag 5, DN a"b and value x, this
                // writes { type 5, dn "a""b", value "x" }.
                dn = dn.replaceAll("\"", "\"\"");
                String value = vl.getElementAt(2).toString();
                value = value.replaceAll("\"", "\"\"");
                return new StringBuffer().append(
                        "{ type ").append(vl.getElementAt(0)).append(
                        ", dn \"").append(dn).append("\", value \"").append(
                        value).append("\" }").toString();
            }
            else
                return vl.getElementAt(1) + "#" + vl.getElementAt(0) + "#"
                        + vl.getElementAt(2);
        }
        return valueComponent.toString();
    }
}
