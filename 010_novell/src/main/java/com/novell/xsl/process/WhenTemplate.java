/*
 * Holds the test and content of xsl:when. instantiate runs the content unconditionally, leaving
 * the caller to pick the branch through isTrue first.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:when of xsl:choose (and the body of xsl:if): content used when the test is true.
 */
public class WhenTemplate extends TemplateCollection
{
  public WhenTemplate(Expression test, Template[] templates, Node nsContext)
  {
    super(templates, nsContext);
    this.test = test;
  }

  public boolean isTrue(Node sourceNode, ProcessingEnv env) throws XSLException
  {
    try
    {
      // The result is converted to boolean by XPath rules: for example, an empty node-set or an
      // empty string gives false.
      return env.getContext().evaluate(sourceNode, test).getBooleanValue();
    }
    catch (XPathEvaluationException e)
    {
      // An evaluation error is reported and counted as false, so the branch is not taken.
      env.reportError(getNamespaceContext(), "pe2", e.getMessage());
      return false;
    }
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    instantiateTemplates(env, sourceNode, result);
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println(name() + " test=" + test);
    super.dump(out, indent);
  }

  /**
   * Label printed by dump; IfTemplate overrides it with "if".
   */
  protected String name() { return "when"; }

  private final Expression test;
}
