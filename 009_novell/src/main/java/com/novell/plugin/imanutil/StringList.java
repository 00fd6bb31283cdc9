/*
 * Holds Strings in an ArrayList and adds getString, a typed lookup that returns null instead of
 * throwing for an index outside the list. HttpRequest fills it with the unpacked values of a
 * packed parameter.
 */
package com.novell.plugin.imanutil;

import java.util.ArrayList;

/**
 * Simple list of <code>String</code> objects, such as the values selected in a
 * multi-selectable table.
 */
public class StringList extends ArrayList
{
    /**
     * Default constructor.
     */
    public StringList()
    {
        // This starts with capacity 0; HttpRequest uses it for the empty result.
        super(0);
    } // end StringList()

    /**
     * Constructor used to create the list with a specified initial capacity.
     */
    public StringList(int iInitCapacity)
    {
        super(iInitCapacity);
    } // end StringList()

    /**
     * Retrieve a specific <code>String</code> from the list.
     *
     * @param    index   Index value of the <code>String</code> to be retrieved.
     * @return  String  the <code>String</code> at the index, or null if the index is out of range.
     */
    public String getString(int index)
    {
        // The range check makes getString(-1) and getString(size()) both return null.
        String stringToReturn = null;

        // Only look up indexes that are within the list.
        if (index < size() &&
             0 <= index)
        {
            // The cast requires the element to be a String; any other object throws
            // ClassCastException.
            stringToReturn = (String)get(index);
        } // end if

        return stringToReturn;
    } // end getString()
} // end class StringList
