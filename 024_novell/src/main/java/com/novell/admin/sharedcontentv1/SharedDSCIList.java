package com.novell.admin.sharedcontentv1;

import java.util.ArrayList;
import java.util.Vector;

/**
* Contains a list of strings.
*/
public class SharedDSCIList
{
    /**
     * This field is never null once constructed. The setters store an empty array for a null list,
     * but a single null string is stored as one null item.
     */
    private String[] m_listItems;

   /*--------------------------------------------------------------------------*/
   /* Public methods                                                           */
   /*--------------------------------------------------------------------------*/

  /**
    * Builds a list holding a single string.
    *
    * @param list the single list item.
    */
    public SharedDSCIList(
            String list)
    {
        super();

        setList(list);
    }  // SharedDSCIList() from a string


   /**
    * Builds from a string list.
    *
    * @param list the list as an array of strings.
    */
    public SharedDSCIList(
            String[] list)
    {
        super();

        setList(list);
    }  // SharedDSCIList() from an array


    /**
    * Builds from a string list.
    *
    * @param list the list as an array list of strings.
    */
    public SharedDSCIList(
            ArrayList list)
    {
        super();

        setList(list);
    }  // SharedDSCIList() from an array list



    /**
    * Get the number of items in the list.
    *
    * @return number of string items in the list.
    */
    public int getListItemCount()
    { return (null == m_listItems) ? 0 : m_listItems.length; }


    /**
    * Get the array of listed items.
    *
    * @return the List array of strings.
    */
    public String[] getListItems()
    { return m_listItems; }


    /**
    * Set the list to hold a single string.
    *
    * @param list the single list item.
    */
    public void setList(
        String list)
    {
        // Even a null string gives a one-item list, so the count is 1 and the item is null.
        m_listItems = new String[]{list};
    }  // setList() from a string


    /**
    * Set the list to be the contents of a string array.
    *
    * @param list the array of strings.
    */
    public void setList(
            String[] list)
    {
        if (null == list)
        {
            m_listItems = new String[]{};
        }  // if
        else
        {
            // The caller's array is stored as is, not copied, so later edits to it change this
            // list.
            m_listItems = list;
        }  // else
    }  // setList() from a array


    /**
    * Set the list to be the contents of a string array list.
    *
    * @param list the array of strings.
    */
    public void setList(
            ArrayList list)
    {
        if (null == list)
        {
            m_listItems = new String[]{};
        }  // if
        else
        {
            // Every element must be a String, or toArray throws ArrayStoreException.
            m_listItems = (String[])list.toArray(new String[0]);
        }  // else
    }  // setList() from an array list




    /**
    * Compares to another string case-insensitive list.
    *
    * @param cil the other list.
    * @return true if this list is equal to another.
    */
    public boolean equalsCIList(SharedDSCIList cil)
    {
        boolean equal;
        int count;
        int len;
        int i;

        equal = false;
        if (null != cil)
        {
            count = getListItemCount();

            // Check if number of items is equal.
            len = cil.getListItemCount();
            // Lists of different lengths are never equal. Order matters: items are compared
            // position by position.
            equal = (count == len);
            if (equal)
            {
                // Check if the items are equal.
                for (
                        i = 0;
                        i < count;
                        i++
                )
                {
                    // A null item in this list throws NullPointerException here. A null item in
                    // the other list only compares as unequal.
                    equal =
                            ((getListItemAt(i)).equalsIgnoreCase(
                            cil.getListItemAt(i)));

                    // Short-circuit unequal check.
                    if (!equal)
                    {
                        // Setting i to count ends the loop, so equal stays false.
                        i = count;
                    }  // if
                }  // for
            }  // if
        }  // if

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return equal;
    }   // equalsCIList()


    /**
    * Get the item in a specific position in the list.
    *
    * @param i the list index.
    * @return the string at index i, or <code>null</code> if the index is
    *         out-of-bounds.
    */
    public String getListItemAt(int i)
    {
        // Validate the index.
        return (i < 0 || getListItemCount() <= i) ? null : m_listItems[i];
    }   // getListItemAt()


    /**
    * Get a Vector containing the list of Strings.
    *
    * @return the Vector containing the list.
    */
    public Vector getListVector()
    {
        Vector v;
        int i;
        int len;
        String item;

        //------------------------------------------------------------
        //  Get the list as a vector
        //------------------------------------------------------------
        v = new Vector();
        len = getListItemCount();
        for (
                i = 0;
                i < len;
                i++
        )
        {
            item = getListItemAt(i);
            // Null items are copied into the Vector as null.
            v.add(item);
        }   // for

        //-------------------------------------------
        // All done.  Say au revoir.
        //-------------------------------------------
        return v;
    }   // getListVector()

}  // class SharedDSCIList
