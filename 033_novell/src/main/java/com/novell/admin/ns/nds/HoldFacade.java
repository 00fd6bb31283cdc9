/*
 * Wraps a hold list: a subject name string at index 0 and an amount long at index 1. Unlike the
 * other facades, it checks the syntax by identity against SYN_HOLD. setSubject validates the name
 * through the distinguished-name syntax's strategy before storing it.
 */
package com.novell.admin.ns.nds;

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

public final class HoldFacade extends ValueListFacade
{
    private static final int COMP_CREATE = 1;

    public HoldFacade(ValueList comp) throws IncompatibleComponentException
    {
        super(comp);
        // Identity test: only the SYN_HOLD instance itself is accepted.
        if(comp.getSyntax() != NDSSyntax.SYN_HOLD)
        {
            throw new IncompatibleComponentException();
        }
    }

    public static ValueList createValueList(String subject, long amount)
    {
        try
        {
            // Subject then amount, built by SYN_HOLD's strategy; a refusal becomes an AdminError.
            Vector list = new Vector();
            list.addElement(subject);
            list.addElement(new Long(amount));
            ValueComponent vc = NDSSyntax.SYN_HOLD.createValueComponent(list);
            return (ValueList)vc;
        }
        catch(ComponentCreationException e)
        {
            throw new AdminError(COMP_CREATE, "com.novell.admin.ns.nds.HoldFacade");
        }
    }

    public String getSubject()
    {
        StringValue v = (StringValue)valueList.getElementAt(0);
        return v.getValue();
    }

    public int getAmount()
    {
        LongValue v = (LongValue)valueList.getElementAt(1);
        // Amounts outside int range keep only their low 32 bits after the cast.
        return (int)v.getValue();
    }

    public void setSubject(String subject)
    {
        // A name the distinguished-name strategy refuses throws FacadeParameterException. It needs
        // no throws clause here, so it is unchecked.
        ValueStrategy svs = (ValueStrategy)NDSSyntax.SYN_DIST_NAME.getStrategy();
        
        if(svs.canCreateValue(subject))
        {
            replaceStringValue(subject, 0);
        }
        else
        {
            throw new FacadeParameterException();
        }
    }

    public void setAmount(int amount)
    {
        // The int is widened to long when it is stored at index 1.
        replaceLongValue(amount, 1);
    }
}
