/*
 * Converts directory timestamps between a three-integer ValueList (seconds, replica, event) and
 * their input forms: a three- or four-element Vector, a GSER string, or "seconds#replica#event"
 * text. toString always writes the '#' form, which the string parser reads back. createFacade
 * wraps the list in a TimeStampFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.TimeStampFacade;

import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class TimeStampStrategy extends ListStrategy {

    public ValueComponent createValueComponent() {
        ValueList valueList = new ValueList(LDAPSyntax.SYN_NDS_TIMESTAMP);
        // The current time is taken in whole seconds: milliseconds divided by 1000, with the
        // remainder dropped.
        Long seconds = new Long(new Date().getTime() / 1000L);
        try {
            valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(seconds));
        }
        catch (Exception e) {
            // If building the seconds element fails, a default integer takes its place, so the
            // list still has three elements.
            valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
        }
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
        return valueList;
    }

    public ValueComponent createValueComponent(Object obj)
            throws ComponentCreationException {
        Number seconds = null;
        Number replica = null;
        Number event = null;
        ValueList valueList = new ValueList(LDAPSyntax.SYN_NDS_TIMESTAMP);
        if (obj instanceof Vector) {
            Vector compList = (Vector) obj;
            // With three elements, the first three Numbers are taken in order as seconds, replica
            // and event. Non-Number elements are skipped, and the loop stops once event is set.
            if (compList.size() == 3) {
                for (Enumeration e = compList.elements(); e.hasMoreElements();) {
                    Object component = e.nextElement();
                    if (component instanceof Number) {
                        if (seconds == null)
                            seconds = (Number) component;
                        else if (replica == null)
                            replica = (Number) component;
                        else {
                            event = (Number) component;
                            break;
                        }
                    }
                }
            }
            else if (compList.size() == 4) {
                // With four elements, only element 0 (generalized time text, turned into
                // milliseconds and then divided by 1000) and element 3 (cast to Integer) are used.
                // Replica is set to 0.
                seconds = new Long(DateValue.generalizedTimeToMs(
                        (String) compList.get(0)) / 1000);
                replica = new Integer(0);
                event = (Integer) compList.get(3);
            }
            else
                throw new ComponentCreationException();
        }
        else if (obj instanceof String) {
            String str = (String) obj;
            if (str.charAt(0) == '{') {
                GSERValue gval = new GSERValue(str);
                // The GSER form provides "time" and "changeCount", and the replica is fixed at 0.
                seconds = new Long(DateValue.generalizedTimeToMs(
                        (String) gval.get("time")) / 1000);
                replica = new Integer(0);
                event = new Integer((String) gval.get("changeCount"));
            }
            else {
                StringTokenizer st = new StringTokenizer((String) obj, "#");
                // Exactly three non-empty tokens are required. For example, "1000#2#3" gives
                // seconds 1000, replica 2 and event 3.
                if (st.countTokens() != 3)
                    throw new ComponentCreationException();
                else {
                    seconds = new Long(st.nextToken());
                    replica = new Integer(st.nextToken());
                    event = new Integer(st.nextToken());
                }
            }
        }
        else
            throw new ComponentCreationException();

        // Seconds, replica and event are stored in this order, which matches the element indexes
        // that toString reads.
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(seconds));
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(replica));
        valueList.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(event));

        return valueList;
    }

    public Object createFacade(ValueComponent value)
            throws IncompatibleComponentException {
        return new TimeStampFacade((ValueList) value);
    }
    
    public String toString(ValueComponent valueComponent) {
        if (valueComponent instanceof ValueList) {
            ValueList vl = (ValueList) valueComponent;
            // This always writes the '#' form, whatever the input form was, for example 1000#2#3.
            return new StringBuffer().append(vl.getElementAt(0).toString())
                               .append("#")
                               .append(vl.getElementAt(1).toString())
                               .append("#")
                               .append(vl.getElementAt(2).toString()).toString();
        }
        return valueComponent.toString();
    }    
}
