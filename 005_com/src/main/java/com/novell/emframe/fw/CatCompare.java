package com.novell.emframe.fw;

import java.util.Comparator;

/*
* CatCompare - Used to do a compare for sorting our object array.
*
* @param c1 object for compare
* @param c2 object for compare
* @return returns a Camparison Number based on the sort of c1 and c2
*/
class CatCompare implements Comparator {

    /**
     * Orders categories by display name, ignoring case. A null display name causes a
     * NullPointerException.
     */
    public int compare(Object c1, Object c2) {

        String name1 = ((Category)c1).getCatDname();
        String name2 = ((Category)c2).getCatDname();

        // Note: this comparison is alphabetical and case-insensitive
        return name1.compareToIgnoreCase(name2);
    }
}
