/*
 * Builds and renders fax-number values as a two-entry list: an integer of bit flags first and a
 * telephone number second. A value comes from a default, from a vector holding a Long and a
 * String, or from a plain number string with bits 0. toString shows only the number. createFacade
 * wraps the list in a FaxNumberFacade that reads the same two indexes.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

final class FaxNumberStrategy extends ListStrategy
{
    FaxNumberStrategy()
    {
    }

    public ValueComponent createValueComponent()
    {
        ValueList list = new ValueList(NDSSyntax.SYN_FAX_NUMBER);
        list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
        list.initList(NDSSyntax.SYN_TEL_NUMBER.createValueComponent());
        return list;
    }

    public ValueComponent createValueComponent(Object paramObj) throws ComponentCreationException
    {
        ValueList list = new ValueList(NDSSyntax.SYN_FAX_NUMBER);

        // The bits start at 0 so that the String path, and a vector with no Long, still fill the
        // integer entry. The phone stays null when no String is given.
        Long bits = new Long(0);
        String phone = null;

        if(paramObj instanceof Vector)
        {
            Vector compList = (Vector)paramObj;
            // Exactly two entries are required, matched by type. A repeated type overwrites, and
            // other types are ignored.
            if(compList.size() != 2)
                throw new ComponentCreationException();

            synchronized(compList)
            {
                Enumeration e = compList.elements();
                while(e.hasMoreElements())
                {
                    Object comp = e.nextElement();
                    if(comp instanceof Long)
                    {
                        bits = (Long)comp;
                    }
                    else if(comp instanceof String)
                    {
                        phone = (String)comp;
                    }
                }
            }
        }
        else if (paramObj instanceof String)
        {
            // The whole string is the number, with no '#' split as the other list strategies use.
            // Example: "12345" gives bits 0 and number "12345".
            phone = (String)paramObj;
        }
        else
        {
            throw new ComponentCreationException();
        }

        // Integer before number, the indexes FaxNumberFacade reads.
        list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(bits));
        list.initList(NDSSyntax.SYN_TEL_NUMBER.createValueComponent(phone));

        return list;
    }

    public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
    {
        return new FaxNumberFacade((ValueList)comp);
    }

    public String toString(ValueComponent vc)
    {
        if(vc instanceof ValueList)
        {
            ValueList list = (ValueList)vc;
            // Only the number is rendered, so feeding this text back to createValueComponent gives
            // bits 0.
            return list.getElementAt(1).toString();
        }
        return vc.toString();
    }
}
