/*
 * Looks up a named rule in the stylesheet and instantiates it for the current source node after
 * binding the with-param values. A new variable scope is pushed before the call, and both it and
 * the parameters are popped in finally, so the stacks stay balanced even if the called rule
 * throws.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:call-template: runs the named template for the current node with the with-param values.
 */
public class CallTemplate implements Template
{
  public CallTemplate(ExpandedQName name, Template[] params, Node nsContext)
  {
    this.name = name;
    this.params = params;
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    Trace.traceTemplate("call-template " + name.getQName());
    Rule rule = env.getStylesheet().getTemplateRules().getNamedRule(name);
    // An unknown name is reported with pe1, and the instruction does nothing.
    if (rule == null)
    {
      env.reportError(nsContext, "pe1", name.getQName());
      return;
    }
    // Binding comes before the try, so popParameters runs only once the parameters have been
    // bound.
    WithParamTemplate.bind(env, sourceNode, params);
    env.pushVariables();
    try
    {
      // The called rule runs in the mode of the rule currently running, or in the default mode
      // when no rule is current; the named rule is cast to TemplateRule to reach the instantiate
      // that takes a mode.
      Rule current = env.getCurrentRule();
      ((TemplateRule)rule).instantiate(env, sourceNode, current == null ? Mode.DEFAULT_MODE : current.getMode(), result);
    }
    finally
    {
      env.popVariables();
      env.popParameters();
    }
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("call-template " + name.getQName());
    for (int i = 0; params != null && i < params.length; i++)
      params[i].dump(out, indent + 1);
  }

  private final ExpandedQName name;
  private final Template[] params;
  private final Node nsContext;
}
