/*
 * Builds and renders back-link values as a two-entry list: a distinguished name first and an
 * integer remote id second. A value comes from a default, from a vector holding a Long and a
 * String, or from text of the form "id#name". toString writes the same "id#name" form, so text
 * round-trips. createFacade wraps the list in a BackLinkFacade, which reads index 0 as the name
 * and index 1 as the id.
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

final class BackLinkStrategy extends ListStrategy
{
    BackLinkStrategy()
    {
    }

    public ValueComponent createValueComponent()
    {
        // Entry order must match the indexes BackLinkFacade reads: name at 0, id at 1.
        ValueList list = new ValueList(NDSSyntax.SYN_BACK_LINK);
        list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent());
        list.initList(NDSSyntax.SYN_INTEGER.createValueComponent());
        return list;
    }

    public ValueComponent createValueComponent(Object paramObj) throws ComponentCreationException
    {
        Long remoteId = null;
        String objectName = null;

        ValueList list = new ValueList(NDSSyntax.SYN_BACK_LINK);
        // Entries are matched by type, so either order works. A later entry of the same type
        // overwrites an earlier one, and other types are ignored, leaving that field null.
        // Enumeration runs while holding the vector's own lock.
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
                        remoteId = (Long)comp;
                    }
                    else if(comp instanceof String)
                    {
                        objectName = (String)comp;
                    }
                }
            }
        }
        else if(paramObj instanceof String)
        {
            // Example: "42#CN=admin" gives two tokens, id 42 and name "CN=admin". StringTokenizer
            // drops empty tokens, so "#x" yields one token and is rejected, and a name containing
            // '#' yields more than two. A non-numeric id makes new Long throw
            // NumberFormatException, which is not caught here.
            StringTokenizer st = new StringTokenizer((String)paramObj, "#");
            if(st.countTokens() != 2)
                throw new ComponentCreationException();
            remoteId = new Long(st.nextToken());
            objectName = st.nextToken();
        }
        else
        {
            throw new ComponentCreationException();
        }
 
        // Name before id, the same layout as the default value.
        list.initList(NDSSyntax.SYN_DIST_NAME.createValueComponent(objectName));
        list.initList(NDSSyntax.SYN_INTEGER.createValueComponent(remoteId));

        return list;
    }

    public Object createFacade(ValueComponent comp) throws IncompatibleComponentException
    {
        return new BackLinkFacade((ValueList)comp);
    }

    public String toString(ValueComponent vc)
    {
        if(vc instanceof ValueList)
        {
            ValueList list = (ValueList)vc;
            // Writes the id, then '#', then the name: the form the String path above splits apart.
            return list.getElementAt(1).toString() + "#" + 
                   list.getElementAt(0).toString();
        }
        return vc.toString();
    }
}
