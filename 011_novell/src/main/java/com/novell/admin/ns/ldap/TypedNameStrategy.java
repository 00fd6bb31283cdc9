/*
 * Converts typed-name values between a three-element ValueList (DN, level, interval) and their
 * input forms: a Vector, a GSER string in braces, or "dn#level#interval" text. The encoding passed
 * to the constructor picks the list syntax for every list built here and picks the text form that
 * toString writes. createFacade wraps a finished list in a TypedNameFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TypedNameFacade;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TypedNameStrategy extends ListStrategy {

    /**
     * When this is 1, lists get SYN_TYPED_NAME, and any other value gives SYN_NVDS_TYPED_NAME.
     * toString writes GSER text only when it is 2.
     */
    private int encoding;

    public TypedNameStrategy(int encoding) {
        this.encoding = encoding;
    }

    public ValueComponent createValueComponent() {
        ValueList valueList;
        if (encoding == 1)
            valueList = new ValueList(LDAPSyntax.SYN_TYPED_NAME);
        else
            valueList = new ValueList(LDAPSyntax.SYN_NVDS_TYPED_NAME);
        // Element order is DN, level, interval. toString reads the elements by these indexes.
        valueList.initList(LDAPSyntax.SYN_DN.createValueComponent());
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
        return valueList;
    }

    public ValueComponent createValueComponent(Object obj)
            throws ComponentCreationException {
        String objectName = null;
        Long level = null;
        Long interval = null;
        ValueList valueList;

        if (encoding == 1)
            valueList = new ValueList(LDAPSyntax.SYN_TYPED_NAME);
        else
            valueList = new ValueList(LDAPSyntax.SYN_NVDS_TYPED_NAME);

        if (obj instanceof Vector) {
            Vector compList = (Vector) obj;
            // Exactly three elements are required. Any element that is neither a String nor a Long
            // is skipped, and its slot stays null.
            if (compList.size() != 3)
                throw new ComponentCreationException();
            synchronized (compList) {
                for (Enumeration e = compList.elements(); e.hasMoreElements();) {
                    Object component = e.nextElement();
                    // A later String replaces the DN. The first Long becomes the level, and any
                    // later Long becomes the interval, so the level must come before the interval.
                    if (component instanceof String)
                        objectName = (String) component;
                    else if (component instanceof Long) {
                        if (level == null)
                            level = (Long) component;
                        else
                            interval = (Long) component;
                    }
                }
            }
        }
        else if (obj instanceof String) {
            String str = (String) obj;
            if (str.charAt(0) == '{') {
                GSERValue gval = new GSERValue(str);
                objectName = (String) gval.get("dn");
                // The GSER keys are "dn", "level" and "interval". Both numbers are parsed with new
                // Long, which throws NumberFormatException on text that is not numeric.
                level = new Long((String) gval.get("level"));
                interval = new Long((String) gval.get("interval"));
            }
            else {
                StringTokenizer st = new StringTokenizer((String) obj, "#");
                // A leading '#' means an empty DN, because StringTokenizer drops the empty first
                // token. For example, "#3#60" gives DN "", level 3 and interval 60.
                if (((String) obj).charAt(0) == '#')
                    objectName = "";
                else {
                    objectName = st.nextToken();
                }
                // No token count is checked here. Too few tokens make nextToken throw
                // NoSuchElementException, and any extra tokens are ignored.
                level = new Long(st.nextToken());
                interval = new Long(st.nextToken());
            }
        }
        else
            throw new ComponentCreationException();

        // The list is filled in DN, level, interval order, the same order as the no-argument
        // version.
        valueList.initList(LDAPSyntax.SYN_DN.createValueComponent(objectName));
        valueList
                .initList(LDAPSyntax.SYN_INTEGER.createValueComponent(level));
        valueList
                .initList(LDAPSyntax.SYN_INTEGER.createValueComponent(interval));

        return valueList;
    }

    public Object createFacade(ValueComponent value)
            throws IncompatibleComponentException {
        return new TypedNameFacade((ValueList) value);
    }

    public String toString(ValueComponent valueComponent) {
        if (valueComponent instanceof ValueList) {
            ValueList vl = (ValueList) valueComponent;
            if (encoding == 2) {
                String dn = vl.getElementAt(0).toString();
                // Quotes in the DN are doubled for GSER output. For level 3, interval 60 and DN
                // cn=x, this writes { level 3, interval 60, dn "cn=x" }.
                dn = dn.replaceAll("\"", "\"\"");
                return new StringBuffer().append(
                        "{ level ").append(vl.getElementAt(1)).append(
                        ", interval ").append(vl.getElementAt(2)).append(
                        ", dn \"").append(dn).append("\" }").toString();
            }
            else {
                // This writes the dn#level#interval order that createValueComponent parses.
                return new StringBuffer().append(
                        vl.getElementAt(0)).append("#").append(
                        vl.getElementAt(1)).append("#").append(
                        vl.getElementAt(2)).toString();
            }
        }
        return valueComponent.toString();
    }    
}
