/*
 * Wraps a two-entry list of the "EMail Address" or "Tagged String" syntax: a numeric type at index
 * 0 and an address string at index 1. The factories build the list through a syntax and throw
 * AdminError on failure. The setters replace one entry in place.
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

public final class EmailAddressFacade extends ValueListFacade
{
    /**
     * Error code given to AdminError when the syntax refuses the vector.
     */
    private static final int COMP_CREATE = 1;

    public EmailAddressFacade(ValueList comp) throws IncompatibleComponentException
    {
        super(comp);
        String name = comp.getSyntax().getName();
        if ( !(name.equals("EMail Address") || name.equals("Tagged String")) )
        {
            throw new IncompatibleComponentException();
        }
    }

    /**
     * The type goes in as a Long and the address as a String. EmailAddressStrategy picks them by
     * type and requires exactly two entries.
     */
    public static ValueList createValueList(long type, String address, Syntax syn)
    {
        try
        {
            Vector list = new Vector();
            list.addElement(new Long(type));
            list.addElement(address);
            ValueComponent vc = syn.createValueComponent(list);
            return (ValueList)vc;
        }
        catch(ComponentCreationException e)
        {
            throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.EmailAddressFacade");
        }
    }

    public static ValueList createValueList(long type, String address)
    {
        return EmailAddressFacade.createValueList(type, address,
                                  NDSSyntax.SYN_EMAIL_ADDRESS);
    }

    public long getType()
    {
        // Relies on the type sitting first, as EmailAddressStrategy builds the list.
        LongValue v = (LongValue)valueList.getElementAt(0);
        return v.getValue();
    }

    public String getAddress()
    {
        StringValue v = (StringValue)valueList.getElementAt(1);
        return v.getValue();
    }

    public void setType(long type)
    {
        replaceLongValue(type, 0);
    }

    public void setAddress(String address)
    {
        replaceStringValue(address, 1);
    }
}
