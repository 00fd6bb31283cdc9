/*
 * Wraps a fax-number list holding bit flags as a long at index 0 and a telephone number string at
 * index 1. The factories build the list through a syntax and throw AdminError on failure. The
 * setters replace one entry in place.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.FacadeParameterException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

public final class FaxNumberFacade extends ValueListFacade
{
    /**
     * Error code given to AdminError when the syntax refuses the vector.
     */
    private static final int COMP_CREATE = 1;

    public FaxNumberFacade(ValueList comp) throws IncompatibleComponentException
    {
        super(comp);
        String name = comp.getSyntax().getName();
        // the LDAP namespace's fax syntax (ldap.FaxNumberStrategy) hands its values to this facade too
        if ( !(name.equals("Facsimile Telephone Number") || name.equals("LDAP:Facsimile Telephone Number")) )
        {
            throw new IncompatibleComponentException();
        }
    }

    /**
     * The bits go in as a Long and the number as a String. FaxNumberStrategy picks them by type
     * and needs exactly two entries.
     */
    public static ValueList createValueList(long bits, String teleNumber, Syntax syn)
    {
        try
        {
            Vector list = new Vector();
            list.addElement(new Long(bits));
            list.addElement(teleNumber);
            ValueComponent vc = syn.createValueComponent(list);
            return (ValueList)vc;
        }
        catch(ComponentCreationException e)
        {
             throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.FaxNumberFacade");
        }
    }

    public static ValueList createValueList(long bits, String teleNumber)
    {
        return FaxNumberFacade.createValueList(bits, teleNumber,
                                               NDSSyntax.SYN_FAX_NUMBER);
    }

    public long getBits()
    {
        // Relies on the bits sitting first, as FaxNumberStrategy builds the list.
        LongValue v = (LongValue)valueList.getElementAt(0);
        return v.getValue();
    }

    public String getTeleNumber()
    {
        StringValue v = (StringValue)valueList.getElementAt(1);
        return v.getValue();
    }

    public void setBits(long bits)
    {
        replaceLongValue(bits, 0);
    }

    public void setTeleNumber(String teleNumber) throws FacadeParameterException
    {
        // Replaces only the number at index 1; the bits stay as they were.
        replaceStringValue(teleNumber, 1);
    }
}
