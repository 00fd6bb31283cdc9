/*
 * Holds UIPage objects in order, overriding ArrayList's insert and replace methods so that any
 * other object is silently ignored. getPage gives a typed lookup that returns null for an index
 * outside the table.
 */
package com.novell.plugin.imanutil;

import java.util.ArrayList;

/**
 * Class used to store UIPage objects and simplify getting pages from pages
 * objects such as chapters or the UIObject.
 * @see    UIPage
 * @see    UIChapter
 * @see    UIObject
 */
public final class PageTable extends ArrayList
{
    /**
     * Constructor responsible for creating a table with a specific initialCapacity
     * @param iInitCapacity  Initial capacity we want the table to be created with
     */
    public PageTable(final int iInitCapacity)
    {
        // This sets only the starting capacity; the table is empty until pages are added.
        super(iInitCapacity);
    } // end PageTable()

    /**
     * Constructor
     */
    public PageTable()
    {
        super(10);
    } // end PageTable()

    /**
     * Function responsible for inserting a UIPage object into the page table.
     * Objects that are not UIPage objects are ignored.
     * @param     page     UIPage object identifying page definitions and configurations
     * @param iPosition Position which the UIPage object will be placed at.
     */
    public void add(final int iPosition, final Object page)
    {
        // Null and non-page objects are dropped without error; a page with a bad position still
        // throws from super.add.
        if (page instanceof UIPage)
        {
            super.add(iPosition, page);
        } // end if
    } // end add()

    /**
     * Function responsible for adding a UIPage object to the page table
     * @param     page     UIPage object identifying page definitions and configurations
     * @return    boolean            True if add was successful
     */
    public boolean add(final Object page)
    {
        boolean bRetVal = false;

        if (page instanceof UIPage)
        {
            // Only UIPage objects reach here, so false always means the object was rejected.
            bRetVal = super.add(page);
        } // end if

        return bRetVal;
    } // end add()

    /**
     * Function responsible setting a page object
     * @param    iPos     Position where the page is to be set
     * @param  page     UIPage object
     * @return the page previously at the position, or null if page is not a UIPage
     */
    public Object set(final int iPos, final Object page)
    {
        if (page instanceof UIPage)
        {
            // A rejected object leaves the slot as it was and the method returns null.
            return super.set(iPos, page);
        } // end if

        return null;
    } // end set()

    /**
     * Function responsible for returning a specific UIPage object from the page table
     * @param iPageNum     The page index to retrieve
     * @return    UIPage object identified by iPageNum
     */
    public UIPage getPage(final int iPageNum)
    {
        Object oPage = null;

        try
        {
            // For example, getPage(4) on a table of two pages returns null.
            oPage = get(iPageNum);
        } // end try
        catch (IndexOutOfBoundsException aioobe)
        {
            // nothing to do
        } // end catch

        // The cast relies on add and set having admitted only UIPage objects.
        return (UIPage)oPage;
    } // end getPage()
} // end class PageTable
