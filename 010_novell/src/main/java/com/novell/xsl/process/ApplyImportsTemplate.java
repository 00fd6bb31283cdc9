/*
 * Delegates to ProcessingEnv.processWithImports for the current node inside a fresh variable
 * scope, which the finally block pops even when processing throws.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:apply-imports: processes the current node with the rules of lower import precedence.
 */
public class ApplyImportsTemplate implements Template
{
  public ApplyImportsTemplate(Node nsContext)
  {
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    // Without a current rule there is nothing to take lower-precedence rules from, so the
    // instruction produces nothing.
    if (env.getCurrentRule() == null)
      return;
    // The variable scope pushed here keeps variables bound by the imported rule from outliving the
    // call.
    env.pushVariables();
    try
    {
      env.processWithImports(sourceNode, result);
    }
    finally
    {
      env.popVariables();
    }
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("apply-imports");
  }

  private final Node nsContext;
}
