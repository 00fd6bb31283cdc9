/*
 * Runs a template rule's body templates in order against the current node, with the context state
 * saved around the run. Rules cloned for the parts of a union pattern share the body, the variable
 * collection and one origin rule. The recursion count is kept on that origin, so every clone sees
 * the same depth. When the rule is entered again while it is already running, its variables'
 * current values are saved before the body runs and put back afterwards, so an inner run does not
 * leave its values in the outer one.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xsl.XSLException;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.result.ResultHandler;
import java.util.Collection;
import java.util.Iterator;

import java.io.PrintWriter;

import org.w3c.dom.Node;

public class TemplateRule extends Rule {
    public TemplateRule(Pattern pattern, ExpandedQName name,
                        Template body[], Collection variables, Mode mode,
                        int importance, Priority pri, int number,
                        Node nsContext) {
        super(pattern, name, mode, importance, pri, number, nsContext);
        templates = body;
        this.variables = variables;
    }

    /**
     * The new rule shares the body and the variables collection by reference. Only the pattern
     * differs, and the recursion level is tracked on the original rule.
     */
    protected TemplateRule(TemplateRule that, Pattern newPattern) {
        super(that, newPattern);
        templates = that.templates;
        variables = that.variables;
        // The field initializer would make a clone its own origin; copying the original's origin
        // keeps one counter for the whole family of clones.
        origin = that.origin;
    }

    public Template[] getTemplates() { return templates; }

    // make a new rule based on a union of patterns.  same mode, priority, etc.
    public Rule cloneForUnion(Pattern p) {
        return new TemplateRule(this, p);
    }

    // execute this template rule
    public void instantiate(ProcessingEnv env, Node current, Mode currentMode,
                            ResultHandler h)
                throws XSLException {
        if (templates==null) return;

        env.getContext().pushState();
        // Values are saved before the level is raised. Example: the outermost call sees level 0,
        // saves nothing and leaves the level at 1; a call made from within its body sees 1 and
        // saves the values.
        ExpressionValue[] variableVal = pushVariables();
        origin.recursionLevel++;
        try {
            for (int i=0; i<templates.length; ++i) {
                env.getContext().setNamespaceContext(templates[i].getNamespaceContext());
                templates[i].instantiate(env, current, h);
            }
        } finally {
            // Cleanup undoes setup in reverse order, so the level, the variable values and the
            // context state are restored even when a body template throws.
            origin.recursionLevel--;
            popVariables(variableVal);
            env.getContext().popState();
        }
    }

    /**
     * save the current values of all variables when recursing
     */
    protected ExpressionValue[] pushVariables() {
        // The test reads the shared level on origin, so recursion through any clone of a union
        // rule also triggers saving.
        if ( origin.recursionLevel>0 && variables != null )
        {
            ExpressionValue[] variableVal = new ExpressionValue[variables.size()];
            Iterator keys = variables.iterator();
            int j=0;
            while( keys.hasNext() )
                variableVal[j++] = ((VariableTemplate)keys.next()).getCurrentValue();

            return variableVal;
        }
        return null;    // not recursing or no variables
    }

    /**
     * Restoring relies on the collection iterating in the same order as when the values were
     * saved; a null array means nothing was saved.
     */
    protected void popVariables(ExpressionValue[] variableVal) {
        if( variableVal != null )
        {
            Iterator keys = variables.iterator();
            int j = 0;
            while( keys.hasNext() )
                ((VariableTemplate)(keys.next())).setCurrentValue( variableVal[j++] );
        }
    }

    public void dump(PrintWriter p, int lvl) {
        indent(p, lvl);
        p.println("("+getNumber()+") mode="+getMode().getName()+" importance="+getImportance()+" priority="+getPriority());
        indent(p, lvl);
        p.println("    match pattern");
        getPattern().dump(p, lvl+1);
        indent(p, lvl);
        p.println("    templates");
        if (templates==null) return;
        for (int i=0; i<templates.length; i++)
            templates[i].dump(p, lvl+1);
    }

    private Template[] templates;
    private Collection variables;
    protected int recursionLevel = 0;
    private TemplateRule origin = this;
}
