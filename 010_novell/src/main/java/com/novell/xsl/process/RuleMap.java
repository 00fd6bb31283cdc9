package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import java.io.PrintWriter;

/**
 * Simple optimization of rule matching. Maintains lists of rules keyed by the
 * element (ExpandedQName) they match and a single list of wild-carded rules
 */
public class RuleMap {
    // HashMap of RuleList objects
    private HashMap hashMap = new HashMap();
    /**
     * Rules matching any element name. After optimize, each named list also contains all of them.
     */
    private RuleList wildcardRules = new RuleList();
    private boolean isOptimized = false;

    public void addNamed(ExpandedQName name, Rule rule) {
        unoptimize();
        RuleList ruleList = (RuleList) hashMap.get(name);
        if (ruleList == null) {
            ruleList = new RuleList();
            hashMap.put(name, ruleList);
        }
        ruleList.add(rule);
    }

    public void addWildcard(Rule rule) {
        unoptimize();
        wildcardRules.add(rule);
    }

    public Rule[] getRules(ExpandedQName name) {
        if (!isOptimized)
            optimize();
        RuleList ruleList = (RuleList) hashMap.get(name);
        // A name with no named rules gets only the wildcard rules.
        return (ruleList == null) ? wildcardRules.getRules() :   ruleList.getRules();
    }

    public void optimize() {
        if (!isOptimized) {    
            Iterator iter = hashMap.values().iterator();
            while (iter.hasNext()) {
                RuleList list = (RuleList) iter.next();
                // Mixing the wildcards into each named list gives one sorted array per name, so a
                // lookup needs no merge.
                list.addAll(wildcardRules); // mixin wildcard rules
                list.optimize();
            }
            wildcardRules.optimize();
            isOptimized = true;
        }
    }

    public void dump(PrintWriter out, int indent) {
        boolean wasOptimized = isOptimized;
        // Strips the mixed-in wildcard rules so each is printed once, under the wildcards. The
        // optimized state is restored at the end.
        unoptimize();

        wildcardRules.dump(out, indent);

        // We need to sort into doc order, so just dump the rules 1 by 1
        // in doc order. To sort, we need to temporarily put into a list.
        List list = new ArrayList();

        Iterator iter = hashMap.values().iterator();
        while (iter.hasNext()) {
            Rule[] rules = ((RuleList) iter.next()).getRules();
            for (int i = 0; i < rules.length; i++)
                list.add(rules[i]);
        }

        // sort into doc order
        Collections.sort(list, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                int r1 = ((Rule) obj1).getNumber();
                int r2 = ((Rule) obj2).getNumber();
                return (r1 < r2) ? -1 : (r1 > r2) ? 1 : 0;
            }
        });

        iter = list.iterator();
        while (iter.hasNext())
            ((Rule) iter.next()).dump(out, indent);

        if (wasOptimized)
            optimize();
    }

    // subtract the wildcard list from each rule list
    private void unoptimize() {
        // This must run before any add. Otherwise the wildcard copies already mixed in would be
        // mixed in a second time on the next optimize.
        if (isOptimized) {
            Iterator iter = hashMap.values().iterator();
            while (iter.hasNext()) {
                RuleList list = (RuleList) iter.next();
                list.removeAll(wildcardRules);
            }
            isOptimized = false;
        }
    }
}
