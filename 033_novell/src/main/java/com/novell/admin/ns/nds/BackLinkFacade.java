/*
 * Wraps a two-entry value list of the "Back Link" or "Tagged Name" syntax and gives typed access
 * to its object name at index 0 and its remote id at index 1. The static factories hand a vector
 * to a syntax's strategy and turn a creation failure into an AdminError. The setters replace one
 * entry in place through the inherited replace helpers.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

public final class BackLinkFacade extends ValueListFacade
{
    /**
     * Error code given to AdminError when the syntax refuses the component vector.
     */
    private static final int COMP_CREATE = 1;

    public BackLinkFacade(ValueList valueList) throws IncompatibleComponentException
    {
        super(valueList);
        String name = valueList.getSyntax().getName();
        if ( !(name.equals("Back Link") || name.equals("Tagged Name")) )
        {
            throw new IncompatibleComponentException();
        }
    }

    /**
     * The vector carries the id as a Long and the name as a String. BackLinkStrategy picks them
     * out by type and requires exactly two entries, so the order here does not bind it.
     */
    public static ValueList createValueList(String objectName, long remoteId, Syntax syn)
    {
        try
        {
            Vector list = new Vector();
            list.addElement(new Long(remoteId));
            list.addElement(objectName);
            ValueComponent vc = syn.createValueComponent(list);
            return (ValueList)vc;
        }
        catch(ComponentCreationException e)
        {
            throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.BackLinkFacade");
        }
    }

    public static ValueList createValueList(String objectName, long remoteId)
    {
        return BackLinkFacade.createValueList(objectName, remoteId,
                                                                NDSSyntax.SYN_BACK_LINK);
    }

    public long getRemoteId()
    {
        // Relies on the id sitting second, as BackLinkStrategy builds the list (name first,
        // integer second); the cast fails otherwise.
        LongValue v = (LongValue)valueList.getElementAt(1);
        return v.getValue();
    }

    public String getObjectName()
    {
        StringValue v = (StringValue)valueList.getElementAt(0);
        return v.getValue();
    }

    public void setRemoteId(long id)
    {
        replaceLongValue(id, 1);
    }

    public void setObjectName(String objectName)
    {
        replaceStringValue(objectName, 0);
    }
}
