/*
 * Holds the page names and object class type names of a book as Vectors, in insertion order. Each
 * list either grows one value at a time through its add method, or is replaced wholesale from a
 * comma-separated string. The values in that string are URL-decoded with the request's character
 * encoding.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.emframe.dev.eMFrameUtils;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class BookClassObject extends TaskClassObject
{

    private Vector pageList;
    private int pageIndex;
    private Vector objectClassType;

    public BookClassObject()
    {
        pageIndex = 0;
        pageList = new Vector();
        objectClassType = new Vector();
    }

    public String[] getObjectClassType()
    {
        // Copies into a new array, so callers can't change the stored list through it; an empty
        // list gives an empty array.
        String elements[] = new String[objectClassType.size()];
        objectClassType.copyInto(elements);
        return elements;
    }

    public void setObjectClassTypeWithCommaDelimitedString(String objectString,HttpServletRequest req)
    {
        // StringTokenizer skips empty fields, so "a,,b" gives two entries and an empty string just
        // clears the list.
        StringTokenizer stringTokenizer = new StringTokenizer(objectString, ",");
        objectClassType.removeAllElements();
        while (stringTokenizer.hasMoreTokens()) 
        {
            objectClassType.addElement(eMFrameUtils.urlDecode(stringTokenizer.nextToken(),req.getCharacterEncoding()));
        }
    }

    /**
     * Returns the stored Vector itself, so changes made by the caller change this book's pages.
     */
    public Vector getPages()
    {
        return pageList;
    }

    public void setPageListWithCommaDelimitedString(String page,HttpServletRequest req)
    {
        StringTokenizer stringTokenizer = new StringTokenizer(page, ",");
        pageList.removeAllElements();
        while (stringTokenizer.hasMoreTokens()) 
        {
            pageList.addElement(eMFrameUtils.urlDecode(stringTokenizer.nextToken(),req.getCharacterEncoding()));
        }
    }

    public void addPage(String page)
    {
        pageList.addElement(page);
    }

    public void addObjectClassType(String classType)
    {
        objectClassType.addElement(classType);
    }

    /**
     * Returns null, not an empty array, when there are no pages.
     */
    public String[] getPageList()
    {
        if (pageList.size() == 0)
            return null;
        String list[] = new String[pageList.size()];
        for (int i = 0; i < pageList.size(); i++)
            list[i] = (String)pageList.elementAt(i);

        return list;
    }
}
