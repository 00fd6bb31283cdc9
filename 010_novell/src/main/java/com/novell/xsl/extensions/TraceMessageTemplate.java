/*
 * Parses and runs nxsl:trace-message. parse builds the template from the required select
 * attribute. Each instantiation evaluates select against the current source node, turns the result
 * into a string and passes it to the environment's message handler. The default handler prints it
 * on System.err.
 */
package com.novell.xsl.extensions;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.parser.AttrDef;
import com.novell.xsl.parser.StylesheetParser;
import com.novell.xsl.parser.XSLTParserException;
import com.novell.xsl.process.ProcessingEnv;
import com.novell.xsl.process.Template;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * nxsl:trace-message select="...": hands the value of the expression to the message handler.
 */
public class TraceMessageTemplate implements Template
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    // Without a select attribute no template is built.
    return (atts[0] == null) ? null : new TraceMessageTemplate((Expression)atts[0], elt);
  }

  public TraceMessageTemplate(Expression select, Node nsContext)
  {
    this.select = select;
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    try
    {
      // Nothing is added to the result tree; the text goes only to the message handler.
      env.getMessageHandler().message(env.getContext().evaluate(sourceNode, select).getStringValue());
    }
    catch (XPathEvaluationException e)
    {
      // If evaluation fails, no message is sent and the error is reported as pe2 with the element
      // as location.
      env.reportError(nsContext, "pe2", e.getMessage());
    }
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("trace-message " + select);
  }

  /**
   * A single required select attribute, parsed as an expression, which parse reads as atts[0].
   */
  private static AttrDef[] ATTRS = { new AttrDef("select", AttrDef.REQUIRED, null, AttrDef.EXPR) };

  private final Expression select;
  private final Node nsContext;
}
