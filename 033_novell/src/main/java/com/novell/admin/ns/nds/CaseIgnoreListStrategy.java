/*
 * Creates and governs "Case Ignore List" values, lists whose entries all carry the case-ignore
 * string syntax. It builds a default one-entry list or a list from a vector of strings. It reports
 * case-ignore string as the only addable syntax, allows inserting only a component of that syntax
 * not already present, and allows removing only a present one. createFacade wraps the list in a
 * CaseIgnoreListFacade.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;

import java.util.Enumeration;
import java.util.Vector;

final class CaseIgnoreListStrategy extends ListStrategy
{
    CaseIgnoreListStrategy()
    {
    }

    public ValueComponent createValueComponent()
    {
        ValueList v = new ValueList(NDSSyntax.SYN_CI_LIST);
        // The default holds one empty string entry, not zero entries.
        v.initList(new StringValue(NDSSyntax.SYN_CI_STRING, ""));
        return v;
    }

    public ValueComponent createValueComponent(Object vectorObj)
        throws ComponentCreationException
    {
        if(!(vectorObj instanceof Vector))
            throw new ComponentCreationException();

        Vector compList = (Vector)vectorObj;

        ValueList v = new ValueList(NDSSyntax.SYN_CI_LIST);
        // Elements that are not Strings are skipped silently. Duplicates are not filtered on this
        // path, unlike canInsertComponent. The vector stays locked during enumeration.
        synchronized(compList)
        {
            Enumeration e = compList.elements();
            while(e.hasMoreElements())
            {
                Object comp = e.nextElement();
                if(comp instanceof String)
                {
                    String s = (String)comp;
                    v.initList(new StringValue(NDSSyntax.SYN_CI_STRING, s));
                }
            }
        }

        return v;
    }

    public Vector getAddableSyntaxes(ValueList list)
    {
        Vector v = new Vector();
        v.addElement(NDSSyntax.SYN_CI_STRING);
        return v;
    }

    public boolean canInsertComponent(ValueList list, ValueComponent comp)
    {
        // The syntax is compared by identity, so only the shared SYN_CI_STRING instance qualifies.
        // A component the list already contains is refused.
        if(comp.getSyntax() == NDSSyntax.SYN_CI_STRING)
            return !list.contains(comp);
        else
            return false;
    }

    public boolean canRemoveComponent(ValueList list, ValueComponent comp)
    {
        return list.contains(comp);
    }

    public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
    {
        return new CaseIgnoreListFacade((ValueList)comp);
    }
}
