/*
 * Orders handler XML documents so that any whose root has a default child sorts before any without
 * one; documents that both have one, or both lack one, are ordered by the trimmed text of their
 * root's id child.
 */
package com.novell.emframe.fw;

import java.util.Comparator;

import org.jdom.Document;
import org.jdom.Element;

class HandlerComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        Document d1 = (Document)o1;
        Document d2 = (Document)o2;

        Element f1 = d1.getRootElement().getChild("default");
        Element f2 = d2.getRootElement().getChild("default");

        if((f1 == null && f2 == null) ||
            (f1 != null && f2 != null))  
        {
            String id1 = d1.getRootElement().getChildTextTrim("id");
            String id2 = d2.getRootElement().getChildTextTrim("id");
            // For example, ids "b" and "a" give a positive result, so the "a" document sorts
            // first.
            return id1.compareTo(id2);
        }
        else if(f1 == null && f2 != null)
            return 1;   // o1 > o2
        else
            return -1;  // o1 < o2
    }
}
