/*
 * Wraps a "Case Ignore List" value list whose entries are case-ignore strings, exposing them as a
 * String array or one by index. The static factories copy an array into a vector and let the
 * syntax's strategy build the list. Add, remove and replace edit the wrapped list in place. Each
 * failing step throws AdminError with its own code, so the point of failure can be told apart.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.util.Vector;

public final class CaseIgnoreListFacade extends ValueListFacade
{
    /**
     * Codes 1 to 4 mark, in order: list creation failed, insertion refused, string component
     * creation failed, removal refused.
     */
    private static final int COMP_CREATE = 1;
    private static final int ADD_STRING_1 = 2;
    private static final int ADD_STRING_2 = 3;
    private static final int REMOVE_STRING = 4;

    public CaseIgnoreListFacade(ValueList comp) throws IncompatibleComponentException
    {
        super(comp);
        String name = comp.getSyntax().getName();
        if(!name.equals("Case Ignore List"))
        {
            throw new IncompatibleComponentException();
        }
    }

    public static ValueList createValueList(String strings[], Syntax syn)
    {
        try
        {
            Vector list = new Vector();
            // A null array throws NullPointerException here before the syntax is reached. An empty
            // array gives an empty vector.
            int len = strings.length;
            for(int i = 0; i < len; i++)
                list.addElement(strings[i]);

            ValueComponent vc = syn.createValueComponent(list);
            return (ValueList)vc;
        }
        catch(ComponentCreationException e)
        {
            throw new AdminError(COMP_CREATE,"com.novell.admin.ns.nds.CaseIgnoreListFacade");
        }
    }

    public static ValueList createValueList(String strings[])
    {
        return CaseIgnoreListFacade.createValueList(strings,
                                                    NDSSyntax.SYN_CI_LIST);
    }

    public String[] getStrings()
    {

        // Copies each entry's value in list order into a new array; an empty list gives a
        // zero-length array. An entry that is not a StringValue makes the cast throw
        // ClassCastException.
        int count = valueList.getComponentCount();
        String strings[] = new String[count];
        for (int i = 0; i < count; i++)
        {
            StringValue v = (StringValue)valueList.getElementAt(i);
            strings[i] = v.getValue();
        }
        return strings;
    }

    public String getString(int index) throws ArrayIndexOutOfBoundsException
    {
        // An index outside the list fails inside getElementAt, as the throws clause declares.
        StringValue v = (StringValue)valueList.getElementAt(index);
        return v.getValue();
    }

    public void addString(String str)
    {
        try
        {
            // Every entry of the list has the case-ignore string syntax, so an empty list takes it too.
            Syntax syn = NDSSyntax.SYN_CI_STRING;
            ValueComponent vc = syn.createValueComponent(str);
            // A false result from insertComponent becomes code ADD_STRING_1. A failure to create
            // the component lands in the catch below as ADD_STRING_2 instead.
            if(!valueList.insertComponent(vc))
                throw new AdminError(ADD_STRING_1, getClass());
        }
        catch(ComponentCreationException e)
        {
            throw new AdminError(ADD_STRING_2, getClass());
        }
    }

    public void removeString(int index) throws ArrayIndexOutOfBoundsException
    {
        // A bad index fails here before removal is tried. A refused removal becomes code
        // REMOVE_STRING.
        ValueComponent vc = valueList.getElementAt(index);
        if(!valueList.removeComponent(vc))
            throw new AdminError(REMOVE_STRING, getClass());
    }

    public void replaceString(String newStr, int index) throws ArrayIndexOutOfBoundsException
    {
        // Overwrites the entry at the same position, so the other entries keep their indexes.
        replaceStringValue(newStr, index);
    }
}
