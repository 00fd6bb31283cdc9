package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * This class represents an xsl:attribute-set
 */
public class AttributeSet implements Template
{

    /**
     * An empty or null set list is stored as null, so instantiate skips that step. Attribute
     * templates keep the order they are given in.
     */
    public AttributeSet(ExpandedQName name,
                        Collection attributeSets,
                        Template[] attributes,
                        int importance,
                        Node nsContext) 
    {
        this.name = name;

        if (attributeSets == null || attributeSets.size() == 0) {
            this.attributeSets = null;
        }
        else {
            this.attributeSets = new AttributeSetCollection(attributeSets);
        }

        this.importance = importance;
        this.nsContext = nsContext;

        this.attributes = new ArrayList();

        for (int i = 0; i < attributes.length; i++) {
            this.attributes.add(attributes[i]);
        }
    }

    public ExpandedQName getName() {
        return this.name;
    }

    /**
     * Called when there are duplicate defenitions of the
     * same attribute set and needs to be merged.
     */
    public void merge(AttributeSet set) throws XSLException {
        // Merged attributes are appended and then re-sorted by importance and then position, so
        // duplicates from both definitions are all kept and output in that order.
        Iterator it = set.attributes.iterator();

        while (it.hasNext()) {
           this.attributes.add(it.next());
        }

        // re-sort, in case one has been inserted in middle
        Collections.sort(this.attributes, new AttributeTemplateComparator());
    }

    public void instantiate(ProcessingEnv env, 
                            Node sourceNode, 
                            ResultHandler resultHandler) 
        throws XSLException 
    {
        // A positive nesting count means this set is already being instantiated higher up the
        // stack through use-attribute-sets. The set reports pe3 and outputs nothing instead of
        // recursing forever.
        if (this.nesting > 0) {
            env.reportError(this.getNamespaceContext(), 
                            "pe3", 
                            this.name.getQName());
            return;
        }
        // It is decremented in the outer finally, so an error never leaves the set marked as
        // active.
        this.nesting++;
        env.getContext().pushState();
        try {
        // Parameters are popped before the context state, the reverse of the order they were
        // pushed.
        env.pushParameters();
        try {

        // first include other attribute sets
        if (this.attributeSets != null) {
            // Attributes of the used sets are output before this set's own, so its own attributes
            // come later.
            this.attributeSets.instantiate(env, sourceNode, resultHandler);
        }

        // now do this sets attributes
        Iterator it = attributes.iterator();
        while (it.hasNext()) {
            // Every entry must be an AttributeTemplate. The constructor accepts any Template, but
            // this cast and the comparator rely on it.
            AttributeTemplate temp = (AttributeTemplate) it.next();
            temp.instantiate(env, sourceNode, resultHandler);
        }
        }
        finally { env.popParameters(); }
        }
        finally { 
            env.getContext().popState();
            this.nesting--;
        }
    }
    
    public Node getNamespaceContext() {
        return this.nsContext;
    }
    
    public void dump(PrintWriter str, int indent) {
        Util.indent(str, indent);
        str.println("attribute-set");

        Util.indent(str, indent + 1);
        str.println("name: " + this.name.getQName());
        Util.indent(str, indent + 1);
        str.println("attributes: ");
        
        Iterator it = this.attributes.iterator();
        while (it.hasNext()) {
            AttributeTemplate attr = (AttributeTemplate)it.next();

            attr.dump(str, indent + 2);
        }
    }

    /**
     * Comparator for the sorted list of attributes. It sorts
     * on the following precedence: import order followed by
     * document order. That is why the attributes are sorted on
     * merge, so the inner most import that has the latest
     * definition would be instantiated.
     */
    static class AttributeTemplateComparator implements Comparator
    {
        public int compare(Object o1, Object o2) {
            AttributeTemplate ao1 = (AttributeTemplate)o1;
            AttributeTemplate ao2 = (AttributeTemplate)o2;

            // check import first
            if (ao1.getImportance() != ao2.getImportance()) {
                // Ascending order, so lower importance comes first and higher importance is output
                // later. For example, importances 1 and 2 give -1.
                return ao1.getImportance() - ao2.getImportance();
            }
            // if positions. need to take document order into account
            else {
                return ao1.getPosition() - ao2.getPosition();
            }
        }
    }

    private ExpandedQName name;
    private AttributeSetCollection attributeSets;
    private List attributes;
    private int importance;
    private Node nsContext;

    private int nesting = 0;
}
