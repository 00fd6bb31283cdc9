/*
 * Builds and renders e-mail address values as a two-entry list: an integer type first and a
 * case-ignore address string second. A value comes from a default, from a vector holding a Long
 * and a String, or from text of the form "type#address". toString writes that same form.
 * createFacade wraps the list in an EmailAddressFacade, which reads the type at index 0 and the
 * address at index 1.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

final class EmailAddressStrategy extends ListStrategy
{
    EmailAddressStrategy()
    {
    }

    public ValueComponent createValueComponent()
    {
        // Entry order matches the indexes EmailAddressFacade reads.
        ValueList list = new ValueList(NDSSyntax.SYN_EMAIL_ADDRESS);
        list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
        list.initList(NDSSyntax.SYN_CI_STRING.createValueComponent());
        return list;
    }

    public ValueComponent createValueComponent(Object paramObj) throws ComponentCreationException
    {
        Long type = null;
        String address = null;

        ValueList list = new ValueList(NDSSyntax.SYN_EMAIL_ADDRESS);
        // Exactly two entries are required, matched by type: a Long gives the type and a String
        // the address. A repeated type overwrites, other types are ignored, and the vector is
        // locked while enumerated.
        if(paramObj instanceof Vector)
        {
            Vector compList = (Vector)paramObj;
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
                        type = (Long)comp;
                    }
                    else if(comp instanceof String)
                    {
                        address = (String)comp;
                    }
                }
            }
        }
        else if(paramObj instanceof String)
        {
            // Example: "1#abc" gives type 1 and address "abc". Empty tokens are dropped, so
            // "1##abc" also gives two tokens. An address containing '#' gives more tokens and is
            // rejected. A non-numeric type throws NumberFormatException from new Long.
            StringTokenizer st = new StringTokenizer((String)paramObj, "#");
            if(st.countTokens() != 2)
                throw new ComponentCreationException();
            type = new Long(st.nextToken());
            address = st.nextToken();
        }
        else
        {
            throw new ComponentCreationException();
        }
 
        list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(type));
        list.initList(NDSSyntax.SYN_CI_STRING.createValueComponent(address));

        return list;
    }

    public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
    {
        return new EmailAddressFacade((ValueList)comp);
    }

    public String toString(ValueComponent vc)
    {
        if(vc instanceof ValueList)
        {
            ValueList list = (ValueList)vc;
            // Type, '#', then address: the form the String path parses.
            return list.getElementAt(0).toString() + "#" + 
                   list.getElementAt(1).toString();
        }
        return vc.toString();
    }
}
