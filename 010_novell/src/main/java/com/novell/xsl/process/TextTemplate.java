/*
 * Writes literal stylesheet text to the result; ValueOfTemplate shares the static output method.
 * When escaping is disabled and the result is a Serializer, escaping is switched off just around
 * the characters call. Any other result handler gets the text with the flag ignored. Output
 * failures are reported as pe8 rather than thrown.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.result.Serializer;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * Literal text of the stylesheet (text nodes and xsl:text).
 */
public class TextTemplate implements Template
{
  public TextTemplate(String text, boolean disableEscaping, Node nsContext)
  {
    this.text = text;
    this.disableEscaping = disableEscaping;
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    output(env, result, text, disableEscaping, nsContext);
  }

  /**
   * Writes text to the result, with output escaping switched off for it when asked.
   */
  static void output(ProcessingEnv env, ResultHandler result, String text, boolean disableEscaping, Node nsContext)
    throws XSLException
  {
    try
    {
      // Only a Serializer result can honour disable-output-escaping; for any other handler the
      // flag has no effect.
      if (disableEscaping && result instanceof Serializer)
        ((Serializer)result).noTextEscaping(true);
      result.characters(text);
      // Switched back on right after the text, so later text is escaped again.
      if (disableEscaping && result instanceof Serializer)
        ((Serializer)result).noTextEscaping(false);
    }
    catch (ResultException e)
    {
      env.reportError(nsContext, "pe8", e.getMessage());
    }
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("text \"" + text + "\"");
  }

  private final String text;
  private final boolean disableEscaping;
  private final Node nsContext;
}
