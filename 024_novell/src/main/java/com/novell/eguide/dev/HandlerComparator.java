/*
 * Orders handler documents so those whose root element has a "default" child come first; documents
 * alike in that respect compare equal, so Collections.sort keeps their existing order.
 */
package com.novell.eguide.dev;

import java.util.Comparator;

import org.jdom.Document;
import org.jdom.Element;

class HandlerComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        Document doc_a = (Document)o1;
        Document doc_b = (Document)o2;

        Element e1 = doc_a.getRootElement().getChild("default");
        Element e2 = doc_b.getRootElement().getChild("default");

        if((e1 == null && e2 == null) || (e1 != null && e2 != null))
        {
            return 0;
        }
        else if(e1 == null && e2 != null)
        {
            // Only the second document has a "default" child, so the first sorts after it.
            return 1;
        }
        else
        {
            return -1;
        }
    }
}
