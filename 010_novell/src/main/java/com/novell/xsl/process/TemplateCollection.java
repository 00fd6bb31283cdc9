/*
 * Base for templates whose output comes from a sequence of child templates. The children run in
 * order against the same current node and result handler. An empty child array is stored as null,
 * so getTemplates hands back a fresh empty array, and dump and instantiateTemplates do nothing.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * A template that holds a sequence of child templates.
 */
public abstract class TemplateCollection implements Template {
    public TemplateCollection(Template[] t, Node nsContext) {
        // Storing null for an empty array lets the other methods skip work with one null test.
        templates = (t.length>0) ? t : null;
        this.nsContext = nsContext;
    }

    public abstract void instantiate(ProcessingEnv env, Node current,
                                     ResultHandler h)
                         throws XSLException;

    public Template[] getTemplates() { return (templates!=null) ? templates : new Template[0]; }

    public void dump(PrintWriter p, int lvl) {
        if (templates==null) return;
        for (int i=0; i<templates.length; i++)
            templates[i].dump(p, lvl+1);
    }

    protected void instantiateTemplates(ProcessingEnv env, Node current,
                                        ResultHandler h)
                         throws XSLException {
        if (templates==null) return;
        // Each child switches the namespace context, so the state is saved first and restored in
        // finally, even when a child throws.
        env.getContext().pushState();
        try {
            for (int i=0; i<templates.length; ++i) {
                env.getContext().setNamespaceContext(templates[i].getNamespaceContext());
                templates[i].instantiate(env, current, h);
            }
        } finally {
            env.getContext().popState();
        }
    }

    public Node getNamespaceContext() { return nsContext; }

    private Template[] templates;
    private Node nsContext;
}
