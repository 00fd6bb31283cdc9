package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.FacadeParameterException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;
import com.novell.admin.ns.ValueStrategy;

import java.util.Vector;

public final class TypedNameFacade extends ValueListFacade
{

    /**
     * Error code passed to AdminError when the strategy rejects the built Vector.
     */
    private static final int COMP_CREATE = 1;

    /**
     * Create a TypedName ValueComponent object of a DN and two longs and
     * return it as a ValueList object.
     *
     * @param on dn
     * @param level level
     * @param interval interval
     */
    public static ValueList createValueList(String on, long level, long interval)
    {
        try {
            // Elements go in DN, level, interval order to match the getters' indexes 0, 1 and 2.
            Vector v_values = new Vector();
            v_values.addElement(on);
            v_values.addElement(new Long(level));
            v_values.addElement(new Long(interval));

            // The strategy shown in TypedNameStrategy accepts only a String, so this Vector always
            // leads to ComponentCreationException and hence AdminError.
            ValueComponent vc = LDAPSyntax.SYN_TYPED_NAME.
                createValueComponent(v_values);

            return (ValueList)vc;

        } catch (ComponentCreationException e) {
            // The checked exception becomes the unchecked AdminError, so callers need no throws
            // clause.
            throw new AdminError(COMP_CREATE,
                                 "com.novell.admin.ns.ldap.TypedNameFacade");
        }
    }
    /**
     * Returns the object field of a valid TypedName ValueList.
     */
    public String getObject()
    {
        // Index 0 holds the DN; the getters cast without checking and assume a list shaped like
        // the one TypedNameStrategy builds.
        StringValue sv = (StringValue)valueList.getElementAt(0);
        return sv.getValue();
    }
    /**
     * Returns the level field of a valid TypedName ValueList.
     */
    public long getLevel()
    {
        LongValue sv = (LongValue)valueList.getElementAt(1);
        return sv.getValue();
    }
    /**
     * Returns the interval field of a valid TypedName ValueList.
     */
    public long getInterval()
    {
        LongValue sv = (LongValue)valueList.getElementAt(2);
        return sv.getValue();
    }
    /**
     * Set the DN which is to be valid (obtained from an object selector
     * or parsed from a string, etc). Replaces the DN String value in
     * the internal TypedName ValueList, at index location 0, with the
     * one supplied.
     */
    public void setObject(String newVal)
    {
        ValueStrategy svs = (ValueStrategy)LDAPSyntax.SYN_DN.getStrategy();
        // The new value is checked against the DN syntax first; a value it rejects raises
        // FacadeParameterException and the list stays unchanged.
        if (svs.canCreateValue(newVal))
            replaceStringValue(newVal, 0);
        else
            throw new FacadeParameterException();
    }
    /**
     * Set the Level.
     */
    public void setLevel(long newVal)
    {
        // Level and interval accept any long, with no range check.
        replaceLongValue(newVal, 1);
    }
    /**
     * Set the Interval.
     */
    public void setInterval(long newVal)
    {
        replaceLongValue(newVal, 2);
    }
    /**
     * Construct a new TypedNameFacade passing the argument to the ValueListFacade
     * super constructor.
     */
    public TypedNameFacade(ValueList checkList) throws IncompatibleComponentException
    {
        // The super call must come first, so the syntax check runs only after the superclass has
        // been given the list.
        super(checkList);
        if (checkList.getSyntax() != LDAPSyntax.SYN_TYPED_NAME)
            throw new IncompatibleComponentException();
    }
}
