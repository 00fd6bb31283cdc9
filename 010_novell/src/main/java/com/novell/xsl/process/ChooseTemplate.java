/*
 * Carries out a choose instruction: it tests the when templates in order, instantiates the first
 * whose condition holds and otherwise falls back to the otherwise template, if there is one. The
 * context state is pushed on entry and popped in a finally block, so the namespace context set for
 * each test is undone on every exit, including the early return and exceptions.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Implementation of the <code>xsl:choose</code> template.
 *
 * The most important method is the specialized
 * <code>instantiate</code> method.
 */
public class ChooseTemplate extends TemplateCollection {

    public ChooseTemplate(WhenTemplate[] templates,
                          OtherwiseTemplate otherwise,
                          Node nsContext) {
        super(templates, nsContext);
        // The otherwise template may be null, which means the choose has no fallback.
        this.otherwiseTemplate = otherwise;
    }

    /**
     * Returns the <code>xsl:otherwise</code> template.
     */
    public OtherwiseTemplate getOtherwiseTemplate() {
        return otherwiseTemplate;
    }
    
    /**
     * Specialized version of
     * <code>TemplateCollection.instantiate</code>
     * that evaluates the conditions of the
     * <code>xsl:when</code> templates and instantiates
     * the template that matches. If none match,
     * the <code>xsl:otherwise</code> template is evaluated,
     * if any.
     */
    public void instantiate(ProcessingEnv processingEnv,
                            Node sourceNode,
                            ResultHandler resultHandler)
        throws XSLException 
    {
        Trace.traceTemplate("choose");
        processingEnv.getContext().pushState();
        try {

        Template[] templates = this.getTemplates();
        for (int i = 0; i < templates.length; i++) {
            WhenTemplate template = (WhenTemplate)templates[i];
            
            if (template != null) {
                // Setting the namespace context before isTrue makes prefixes in the test resolve
                // against the when element's own namespaces.
                processingEnv.getContext()
                    .setNamespaceContext(template.getNamespaceContext());
                
                if (template != null 
                    && template.isTrue(sourceNode, processingEnv)) {
                    templates[i].instantiate(processingEnv,
                                             sourceNode,
                                             resultHandler);
                    // The first true condition wins; later when templates are neither tested nor
                    // instantiated, and the otherwise template is skipped.
                    return;
                }
            }
        }
        
        // Reached only when no when template matched, including when there are none.
        if (this.otherwiseTemplate != null) {
            processingEnv.getContext()
                .setNamespaceContext(
                                  this.otherwiseTemplate.getNamespaceContext());
            this.otherwiseTemplate.instantiate(processingEnv, sourceNode, resultHandler);
        }

        return;

        }
        finally {
            processingEnv.getContext().popState();
        }
    }

    /**
     * Prints the when templates through the collection's dump, then the otherwise template one
     * level deeper than the choose.
     */
    public void dump(PrintWriter str, int indent) {
        Util.indent(str, indent);
        str.println("choose");

        super.dump(str, indent + 1);
        
        if (this.otherwiseTemplate != null) {
            this.otherwiseTemplate.dump(str, indent + 1);
        }
    }
    
    //**********************************************************/
    // class members
    //**********************************************************/

    private final OtherwiseTemplate otherwiseTemplate;
}
