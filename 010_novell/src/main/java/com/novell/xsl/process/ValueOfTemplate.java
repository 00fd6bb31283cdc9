/*
 * Carries out xsl:value-of: the select expression is evaluated for the source node and traced,
 * then its string value is written through TextTemplate.output. That method applies
 * disable-output-escaping and reports output errors. Evaluation errors are reported as pe2, not
 * thrown, and nothing is written then.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:value-of: the string value of the select expression.
 */
public class ValueOfTemplate implements Template
{
  public ValueOfTemplate(Expression select, boolean disableEscaping, Node nsContext)
  {
    this.select = select;
    this.disableEscaping = disableEscaping;
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    Trace.traceTemplate("value-of");
    try
    {
      ExpressionValue value = env.getContext().evaluate(sourceNode, select);
      Trace.traceSelect(select, value);
      String text = value.getStringValue();
      // An empty string writes nothing, so no empty characters call reaches the result handler.
      if (text.length() > 0)
        TextTemplate.output(env, result, text, disableEscaping, nsContext);
    }
    catch (XPathEvaluationException e)
    {
      env.reportError(nsContext, "pe2", e.getMessage());
    }
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("value-of " + select);
  }

  private final Expression select;
  private final boolean disableEscaping;
  private final Node nsContext;
}
