/*
 * Holds the names listed in a use-attribute-sets attribute and instantiates the matching attribute
 * sets in list order. The names are resolved to sets through the stylesheet the first time the
 * collection is instantiated, and that list is reused afterwards.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xsl.Stylesheet;
import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * This class represents a collection of attribute sets that are
 * realted by an xsl:use-attribute-sets attribute in the stylesheet.
 */
public class AttributeSetCollection {

    AttributeSetCollection(Collection attributeSets) {
        this.names = new ArrayList(attributeSets);
    }

    void instantiate(ProcessingEnv env,
                     Node sourceNode,
                     ResultHandler resultHandler) throws XSLException {
        // resolve the names of the attribute set
        if (sets == null) {
            // Names with no matching set get a warning and are left out; since resolution runs
            // once, the warning appears only on the first call.
            sets = new ArrayList();
            Stylesheet stylesheet = env.getStylesheet();
            Iterator it = names.iterator();
            while (it.hasNext()) {
                ExpandedQName name = (ExpandedQName) it.next();

                AttributeSet set = stylesheet.getAttributeSet(name);
                if (set != null) {
                    sets.add(set);
                } 
                else {
                    env.reportWarning(null, 
                                      "pe4", 
                                      new String[] { name.getQName() });
                }
            }
        }
        
        Iterator it = sets.iterator();
        while (it.hasNext()) {
            AttributeSet set = (AttributeSet) it.next();
            // An attribute set already being instantiated reports an error instead of recursing,
            // which stops cycles among sets.
            set.instantiate(env, sourceNode, resultHandler);
        } 
    }

    private List names;
    private List sets = null;
}
