package com.novell.xsl.pattern;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ContextNodeList;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.Predicate;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathUtil;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * This class represents a leaf pattern, no slash or bars.
 */
public class StepPattern implements Pattern {

    /**
     * Basic constructor.
     */
    public StepPattern (NodeTestPattern pattern) {
        this.pattern = pattern;
    }
    
    /**
     * Constructor that uses existing pattern object
     */
    public StepPattern(StepPattern pattern, Predicate predicate) {
        // Both steps share the node test. The predicate array is never modified in place: a new
        // array one slot longer is built, so the source step keeps its own predicates.
        this.pattern = pattern.pattern;

        if (pattern.predicates != null) {
            // Copy in the old predicates into the new array.
            this.predicates = new Predicate[pattern.predicates.length + 1];
            int i;
            for (i = 0; i < pattern.predicates.length; i++) {
                this.predicates[i] = pattern.predicates[i];
            }

            // now add the latest predicate
            this.predicates[i] = predicate;
        } else {
            // Since there are no other predicates, we know that this
            // will be the only one in this instance.
            this.predicates = new Predicate[1];
            this.predicates[0] = predicate;
        }
    }

    /**
     * Pretty prints a pattern step to a String.
     */
    public String toString() {

        if ((this.predicates == null) || (this.predicates.length == 0)) {
            return this.pattern.toString();
        } else {
            String rep = this.pattern.toString();
            for (int i = 0; i < this.predicates.length; i++) {
                rep += this.predicates[i];
            }
            return rep;
        }
    }
    
    /**
     * Tests whether the node matches the node test and all predicates.
     */
    public boolean match(Node node, ExpressionContext context) 
        throws XPathEvaluationException {

        if (this.pattern.match(node, context)) {
            if (null == this.predicates) {
                return true;
            }
            
            // The context node list is replaced below. The popState in finally restores it even
            // when a predicate throws or the method returns early.
            context.pushState();
            
            try {
                // Set up the context node list as a single node
                ContextNodeList contextNL;
                
                // Gottabe a better way to do this...
                switch (node.getNodeType()) {
                // Attributes are not children of their element, so they get their own kind of
                // context list rather than a sibling list.
                case Node.ATTRIBUTE_NODE:
                    contextNL = new AttributeList(node, 
                                                  this.pattern, 
                                                  context);
                    break;
                default:
                    contextNL = new SiblingList(node,
                                                this.pattern, 
                                                context);
                    break;
                }
                
                context.setContextNodeList(contextNL);
                
                // Predicates are tested in order, each against the list the previous one produced,
                // starting from index 0.
                return evaluatePredicate(0, node, context);
            } finally {
                context.popState();
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the default priority for this pattern.
     */
    public double getDefaultPriority() {
        // Any predicate gives the step a default priority of 0.5 (XSLT 5.5). Without one, the node
        // test alone decides, e.g. 0 for a plain name test.
        if ((null == this.predicates) || (this.predicates.length == 0)) 
            return this.pattern.getDefaultPriority();
        else
            return 0.5;
    }
    
    /**
     * Returns the pattern type, one of the statics in Node.
     */
    public int getTarget() {
        return this.pattern.getTarget();
    }

    /**
     * Returns the name of the object for this pattern, if
     * it has one.
     */
    public ExpandedQName getTargetName() {
        return this.pattern.getTargetName();
    }

    /**
     * Called when debugging, prints output of objects.
     * @param str PrintWriter to print to
     * @param indent indent level
     */
    public void dump(PrintWriter str, int indent) {
        XPathUtil.dump(this, str, indent);
    }
    
    /**
     * Evaluate the predicates in tandem with the node, otherwise
     * the predicate is really applied to the whole list, not
     * just this node.
     */
    private boolean evaluatePredicate(int index, 
                                      Node node, 
                                      ExpressionContext context) 
        throws XPathEvaluationException {

        // Runs predicate index over the current context list and scans its result for node. The
        // node matches only if it survives every predicate in turn. Recursion depth equals the
        // number of predicates.
        this.predicates[index].setup(context);
        Node n = this.predicates[index].first();

        // Attribute nodes are compared with equals(). All other nodes are compared by reference.
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            while (n != null && !node.equals(n)) {
                n = this.predicates[index].next();
            }
        } else {
            while (n != null && n != node) {
                n = this.predicates[index].next();
            }
        }
        
        // The node was filtered out by this predicate, so the whole step fails.
        if (null == n) {
            return false;
        } 
        
        if ((index + 1) >= this.predicates.length) {
            return true;
        } else {
            ExpressionContext context2 
                = new ExpressionContext(context);
            context2.setContextNodeList(this.predicates[index]);

            return evaluatePredicate(index + 1, node, context2);
        }
    }

    private NodeTestPattern pattern;
    
    /**
     * Null means the step has no predicates, and match then decides on the node test alone.
     */
    private Predicate[] predicates = null;  
}
