/*
 * Keeps an ordered set of ElementMatch entries that decide whether a DOM element should be
 * stripped. Entries live either in a growable list while they are being added or, after optimize,
 * in an array sorted by the natural order of ElementMatch. Exactly one of the two fields is
 * non-null at any time; add and optimize switch between them. checkStrip walks the sorted array,
 * and the first entry that matches gives the answer.
 */
package com.novell.xsl.process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import java.io.PrintWriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StripList {

    /**
     * The array form is turned back into a list first, so the new entry is sorted into place on
     * the next optimize.
     */
    public void add(ElementMatch strip) {
        unoptimize();
        matchList.add(strip);
    }

    public void clear() {
        // Storage is only replaced when there is something to drop, so an already empty list is
        // left as it is.
        if (matchArray != null || matchList.size() > 0) {
            matchList = new ArrayList();
            matchArray = null;
        }
    }

    public int size() {
        if (matchArray != null)
            return matchArray.length;
        return matchList.size();
    }

    public ElementMatch[] getList() {
        // Returns the internal sorted array itself, sorting first if an add happened since the
        // last optimize.
        if (matchArray == null)
            optimize();
        return matchArray;
    }


    // if checkStrip returns true you should strip the element
    public boolean checkStrip(Node node) {
        // Non-element nodes, such as text, are never stripped.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
            return false;

        // the first matching entry decides
        ElementMatch[] stripArray = getList();
        for (int i=0; i<stripArray.length; i++)
            if (stripArray[i].matches((Element) node))
                return stripArray[i].isStrip();

        // default is to not strip
        return false;
    }

    public void dump(PrintWriter ps, int level) {
        // In list form the live list is sorted in place by entry number. In array form a copy is
        // sorted, so the optimized order is kept.
        List list = matchList;
        if (matchList == null)
            list = new ArrayList(Arrays.asList(matchArray));

        Collections.sort(list,
                         new Comparator() {
                             public int compare(Object arg1, Object arg2) {
                                 return ((ElementMatch) arg1).getNumber() - ((ElementMatch) arg2).getNumber();
                             }
                         }
        );
        Iterator iter = list.iterator();
        while (iter.hasNext())
            ((ElementMatch) iter.next()).dump(ps, level);
    }

    public void optimize() {
        if (matchArray == null) {
            Collections.sort(matchList);

            // list turned into array
            matchArray = new ElementMatch[matchList.size()];
            matchList.toArray(matchArray);
            // A null list marks the array form as current; size and getList test for this.
            matchList = null;
        }
    }

    private void unoptimize() {
        // array turned back into a list
        if (matchList == null) {
            matchList = new ArrayList(Arrays.asList(matchArray));
            matchArray = null;
        }
    }

    private List matchList = new ArrayList();
    private ElementMatch[] matchArray = null;
}
