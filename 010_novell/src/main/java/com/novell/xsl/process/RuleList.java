/*
 * Keeps rules in an editable list until optimize or getRules sorts them by their natural ordering
 * and freezes them into an array. Any later add, addAll or removeAll turns the array back into a
 * list, so exactly one of ruleList and ruleArray is non-null at a time.
 */
package com.novell.xsl.process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import java.io.PrintWriter;

public class RuleList {
    private List ruleList = new ArrayList();
    private Rule[] ruleArray;

    public void add(Rule rule) {
        unoptimize();
        ruleList.add(rule);
    }

    /**
     * otherList is unoptimized as well, so its rules can be read from its list form.
     */
    public void addAll(RuleList otherList) {
        unoptimize();
        otherList.unoptimize();
        ruleList.addAll(otherList.ruleList);
    }

    /**
     * Removes every entry equal to a rule in otherList; RuleMap uses this to strip out mixed-in
     * wildcard rules.
     */
    public void removeAll(RuleList otherList) {
        unoptimize();
        otherList.unoptimize();
        ruleList.removeAll(otherList.ruleList);
    }

    public Rule[] getRules() {
        if (ruleArray == null)
            optimize();
        return ruleArray;
    }
    
    public void optimize() {
        if (ruleArray == null) {
            Collections.sort(ruleList);
            ruleArray = new Rule[ruleList.size()];
            ruleList.toArray(ruleArray);
            ruleList = null;
        }
    }

    /**
     * Prints in ascending rule number; in list form this reorders the live list, which the next
     * optimize sorts again.
     */
    public void dump(PrintWriter out, int indent) {
        List list = (ruleList != null) ? (ruleList) : new ArrayList(Arrays
                .asList(ruleArray));

        // sort into doc order
        Collections.sort(list, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                int r1 = ((Rule) obj1).getNumber();
                int r2 = ((Rule) obj2).getNumber();
                return (r1 < r2) ? -1 : (r1 > r2) ? 1 : 0;
            }
        });
        Iterator iter = list.iterator();

        while (iter.hasNext())
            ((Rule) iter.next()).dump(out, indent);
    }

    private void unoptimize() {
        if (ruleList == null) {
            ruleList = new ArrayList(Arrays.asList(ruleArray));
            ruleArray = null;
        }
    }
}
