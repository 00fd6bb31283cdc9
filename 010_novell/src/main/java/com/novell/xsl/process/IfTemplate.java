/*
 * Carries out xsl:if by reusing the test of WhenTemplate, but unlike a plain when branch it checks
 * that test itself and instantiates its content only when the test is true.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.ResultHandler;
import org.w3c.dom.Node;

/**
 * xsl:if: the content when the test is true.
 */
public class IfTemplate extends WhenTemplate
{
  public IfTemplate(Expression test, Template[] templates, Node nsContext)
  {
    super(test, templates, nsContext);
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    Trace.traceTemplate("if");
    // An error in the test is reported by isTrue and counts as false, so the content is skipped.
    if (isTrue(sourceNode, env))
      instantiateTemplates(env, sourceNode, result);
  }

  /**
   * Makes dump print "if" in place of "when".
   */
  protected String name() { return "if"; }
}
