/*
 * Carries out xsl:message: the content is rendered as plain text and sent to the environment's
 * message handler. When terminate is set, processing then ends with an XSLException that carries
 * the same text.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:message: hands the text of the content to the message handler; with terminate="yes"
 * processing stops.
 */
public class MessageTemplate extends TemplateCollection
{
  public MessageTemplate(Template[] templates, boolean terminate, Node nsContext)
  {
    super(templates, nsContext);
    this.terminate = terminate;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    String text = FragmentBuilder.text(env, getTemplates(), sourceNode);
    // The message is sent before the terminate check, so it is delivered even when processing
    // stops.
    env.getMessageHandler().message(text);
    if (terminate)
      throw new XSLException(ProcessException.constructMessage("pe9", new String[] {text}), false);
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("message" + (terminate ? " terminate" : ""));
    super.dump(out, indent);
  }

  /**
   * Fixed at construction from the terminate attribute; dump also shows it.
   */
  private final boolean terminate;
}
