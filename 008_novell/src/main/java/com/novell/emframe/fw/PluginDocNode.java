package com.novell.emframe.fw;

import com.novell.emframe.fw.util.PluginDocComparator;

import java.util.ArrayList;
import java.util.Collections;

import org.jdom.Document;

/**
 * Collects page documents and sorts them lazily; the sort runs only on the first getArray call
 * after an add.
 */
class PluginDocNode {
    boolean   sorted = false;
    ArrayList array  = new ArrayList();

    /**
     * The list itself is returned, not a copy, so adding to it directly will not clear the sorted
     * flag.
     */
    public ArrayList getArray() {
        if( !sorted) {
            Collections.sort(array, new PluginDocComparator(null));
            sorted = true;
        }
        return array;
    }

    public void add(Document doc) {
        sorted = false;
        array.add(doc);
    }

    /**
     * Check to see if this list of pages contains a page with the same ID
     * @param doc Page document to check if already in the list
     * @return true if a page with the same ID is already in the list
     */
    public boolean contains(Document doc) {
        // Pages without an id never count as duplicates, so several id-less pages can be added.
        String id1 = doc.getRootElement().getChildTextTrim("id");
        for (int i=0 ; i<array.size();i++) {
            Document document = (Document)array.get(i);
            String id2 = document.getRootElement().getChildTextTrim("id");
            if ( id1 != null && id2 != null && id1.equals(id2)) {
                return true;
            }
        }
        return false;
    }
}
