/*
 * Holds rules that carry patterns, names, modes and importance, and finds the rule that applies to
 * a DOM node. add records each rule by name and files it into category lists according to its
 * pattern's target code. The first lookup after any add re-sorts those lists through optimize.
 * matchNode chooses the list for the node's type, tries its rules in stored order under each
 * rule's own namespace context, and returns the first match. Outside import lookups, it falls back
 * to the built-in rule registered for that node type.
 */
package com.novell.xsl.process;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.pattern.Pattern;
import java.util.HashMap;
import java.util.Map;

import java.io.PrintWriter;

import org.w3c.dom.Node;

// Main class for optimizing rule search.
// Rules are categorized by the node-type they match.
// The rules within each category are further optimized in different ways.
// Common case of root elements and/or single element name matches are further optimized

public class RuleCollection {
    /**
     * Indexed by DOM node type and used only when no pattern rule matches in an ordinary lookup;
     * slots that setBuiltIn never filled stay null.
     */
    private Rule[] builtInRules;
    private RuleList rootRules = new RuleList();
    private RuleMap elementRules = new RuleMap();
    private RuleList attributeRules = new RuleList();
    private RuleList otherRules = new RuleList();

    /**
     * Cleared by every add, so the next matchNode call re-sorts before searching.
     */
    private boolean isOptimized = false;
    /**
     * Keeps one Rule per ExpandedQName: the most important one, with the later of two equal rules
     * winning.
     */
    private Map namedRules = new HashMap();

    public RuleCollection(){
        int size;
        
        // size the built-in rule table by the largest node type it holds
        size = Node.ELEMENT_NODE + 1;
        // With the standard DOM constants the largest value checked is DOCUMENT_FRAGMENT_NODE
        // (11), so size ends up 12 and indexes 0 to 11 are valid, including the index 11 slot that
        // setBuiltIn fills for the document node.
        if (size < Node.TEXT_NODE + 1)
            size = Node.TEXT_NODE + 1;
        if (size < Node.PROCESSING_INSTRUCTION_NODE + 1)
            size = Node.PROCESSING_INSTRUCTION_NODE + 1;
        if (size < Node.DOCUMENT_TYPE_NODE + 1)
            size = Node.DOCUMENT_TYPE_NODE + 1;
        if (size < Node.COMMENT_NODE + 1)
            size = Node.COMMENT_NODE + 1;
        if (size < Node.DOCUMENT_NODE + 1)
            size = Node.DOCUMENT_NODE + 1;
        if (size < 1)
            size = 1;
        if (size < Node.ENTITY_REFERENCE_NODE + 1)
            size = Node.ENTITY_REFERENCE_NODE + 1;
        if (size < Node.CDATA_SECTION_NODE + 1)
            size = Node.CDATA_SECTION_NODE + 1;
        if (size < Node.DOCUMENT_FRAGMENT_NODE + 1)
            size = Node.DOCUMENT_FRAGMENT_NODE + 1;
        if (size < Node.ENTITY_NODE + 1)
            size = Node.ENTITY_NODE + 1;
        if (size < Node.ATTRIBUTE_NODE + 1)
            size = Node.ATTRIBUTE_NODE + 1;
        
        builtInRules = new Rule[size];        
    }

    /**
     * A named rule with no pattern can only be reached through getNamedRule, a rule with both goes
     * into the map and a pattern list, and a rule with neither is rejected.
     */
    public void add(Rule rule) {
        unoptimize();
        
        Pattern pattern = rule.getPattern();
        ExpandedQName name = rule.getName();

        if (name != null) {
            // put it in the namedRules regardless of whether it also is
            // in a umbrella group by pattern
            Rule namedRule = getNamedRule(name);
            if (namedRule != null) {
                // if multiple rules registered with same name,
                // pick the most important one
                if (namedRule.getImportance() <= rule.getImportance()) {
                    namedRules.remove(name);
                    namedRules.put(name, rule);
                }
            } else
                namedRules.put(name, rule);
        }

        if (pattern != null)
            switch (pattern.getTarget()) {
            // Target 1 files the rule under the pattern's target name, and RuleMap later mixes the
            // wildcard element rules into that name's list.
            case 1:
                elementRules.addNamed(pattern.getTargetName(), rule);
                break;
            case 2:
                elementRules.addWildcard(rule);
                break;
            case 0:
                rootRules.add(rule);
                break;
            case 3:
            case 4:
                attributeRules.add(rule);
                break;
            case 5:
            case 6:
            case 7:
                otherRules.add(rule);
                break;
            // Any other target code puts the rule into all four categories, as a wildcard for
            // elements, so every node type can try it.
            default:
                rootRules.add(rule);
                elementRules.addWildcard(rule);
                attributeRules.add(rule);
                otherRules.add(rule);
                break;
            } // switch pattern type
        else if (name == null)
            throw new IllegalArgumentException(
                    "RuleCollection: Rule with no pattern and no name");
    }

    /**
     * nodeType must lie within the table's size, 0 to 11.
     */
    public void setBuiltIn(Rule rule, int nodeType) {
        // we are using Node.DOCUMENT_NODE instead of the XPath defined type 11,
        // so we have to copy the rule for XPath's document node to that location in the rule array.
        if (nodeType == Node.DOCUMENT_NODE) 
            builtInRules[11] = rule;  
        builtInRules[nodeType] = rule;
    }

    public Rule findMatchingRule(Node node, ProcessingEnv env, Mode mode)
            throws XSLException {
        return matchNode(node, env, mode, null);
    }

    /**
     * Searches, in currentRule's mode, only rules of lower importance than currentRule, and
     * returns null rather than a built-in rule when none matches.
     */
    public Rule findMatchingImportedRule(Node node, ProcessingEnv env,
            Rule currentRule) throws XSLException {
        if (currentRule == null)
            throw new IllegalArgumentException(
                    "null currentRule argument to findMatchingImportedRule()");
        return matchNode(node, env, currentRule.getMode(), currentRule);
    }

    public Rule getNamedRule(ExpandedQName qName) {
        return (Rule) namedRules.get(qName);
    }

    /**
     * Only the root and element lists are sorted here; the attribute and other lists sort
     * themselves on their first getRules call.
     */
    public void optimize() {
        if (!isOptimized) {
            rootRules.optimize();
            elementRules.optimize();
            isOptimized = true;
        }
    }

    public void dump(PrintWriter out, int indent) {
        for (int i = 0; i < indent; i++)
            out.print("\t");
        out.println("built-in rules");
        for (int i = 0; i < builtInRules.length; i++) {
            if (builtInRules[i]!= null)
                builtInRules[i].dump(out, indent+1);                   
        }

        out.println(indent + "rules");
        out.println(indent + "root rules");
        rootRules.dump(out, indent + 1);
        out.println(indent + "element rules");
        elementRules.dump(out, indent + 1);
        out.println(indent + "attribute rules");
        attributeRules.dump(out, indent + 1);
        out.println(indent + "other rules");
        otherRules.dump(out, indent + 1);
    }

    private void unoptimize() {
        if (isOptimized) {
            isOptimized = false;
        }
    }

    private Rule matchNode(Node node, ProcessingEnv env, Mode currentMode,
            Rule currentRule) throws XSLException 
    {
        if (!isOptimized) {
            optimize(); // no-op if already optimized
        }
        Rule[] ruleArray = null;
        Rule bestRule = null;
        // An element gets the list for its expanded name, which already includes the wildcard
        // element rules, or only the wildcard list when no rule names it. Every type besides
        // element, attribute and document shares the other list.
        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
            ruleArray = elementRules.getRules(DOMUtil.getExpandedName(node));
            break;
        case Node.ATTRIBUTE_NODE:
            ruleArray = attributeRules.getRules();
            break;
        case Node.DOCUMENT_NODE:
            ruleArray = rootRules.getRules();
            break;
        default:
            ruleArray = otherRules.getRules();
            break;
        }

        int ruleNdx = 0;
        // this is for importing
        if (currentRule != null) {
            // The loop skips only leading entries and stops at the first rule less important than
            // currentRule, so it depends on the array's sort order. Example: importances 3, 2, 2,
            // 1 with current importance 2 start the search at index 3.
            int currentRuleImportance = currentRule.getImportance();
            //Skip rules with equal or higher importance
            while (ruleNdx < ruleArray.length
                    && currentRuleImportance <= ruleArray[ruleNdx]
                            .getImportance()) {
                ruleNdx++;
            }
            if (ruleNdx >= ruleArray.length) {
                // no rules that qualify
                return null;
            }
        }

        // Matching changes the context's namespace state; restore it afterwards.
        env.getContext().pushState();
        try {            
            // The first candidate that matches wins and later entries are never tried, so array
            // order decides priority.
            while (ruleNdx < ruleArray.length) {
                Rule candidateRule = ruleArray[ruleNdx];
                Trace.traceRuleBegin(candidateRule);
                env.getContext().
                    setNamespaceContext(candidateRule.getNamespaceContext());
                if (candidateRule.matches(node, env, currentMode)) {
                    Trace.traceRuleEnd(candidateRule);
                    bestRule = candidateRule;
                    break;
                } else
                    Trace.traceRuleEnd(null);
                ruleNdx++;
            }
        } finally {
            // Runs even when matches throws, so the namespace context set for candidates never
            // leaks to the caller.
            env.getContext().popState();
        }

        if (bestRule == null) {
            // An import lookup with no match returns null here instead of a built-in rule.
            if (currentRule == null) {
                bestRule = builtInRules[node.getNodeType()];
                Trace.traceRuleBuiltIn(bestRule);
            }                                                   
        }
        return bestRule;
    }
}
