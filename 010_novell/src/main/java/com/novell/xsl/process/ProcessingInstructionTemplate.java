/*
 * Carries out xsl:processing-instruction: the name expression is evaluated to a string for the
 * target, and the content is rendered as text for the data. Both go to the result handler in one
 * call. Failures are reported to the environment, not thrown: expression errors as pe2 with their
 * message, and any ResultException from the handler as pe7.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:processing-instruction: a processing instruction named by the name template, its data the
 * text of the content.
 */
public class ProcessingInstructionTemplate extends TemplateCollection
{
  public ProcessingInstructionTemplate(Expression name, Template[] templates, Node nsContext)
  {
    super(templates, nsContext);
    this.name = name;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    try
    {
      // The target is evaluated before the content is built, so an error in the name skips
      // building the content altogether.
      String target = env.getContext().evaluate(sourceNode, name).getStringValue();
      result.processingInstruction(target, FragmentBuilder.text(env, getTemplates(), sourceNode));
    }
    catch (XPathEvaluationException e)
    {
      env.reportError(getNamespaceContext(), "pe2", e.getMessage());
    }
    catch (ResultException e)
    {
      env.reportError(getNamespaceContext(), "pe7");
    }
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("processing-instruction " + name);
    super.dump(out, indent);
  }

  private final Expression name;
}
