/*
 * Placeholder instruction that reports its message through the environment each time it is
 * instantiated and writes nothing to the result.
 */
package com.novell.xsl.extensions;

import com.novell.xsl.XSLException;
import com.novell.xsl.process.ProcessingEnv;
import com.novell.xsl.process.Template;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * Stands for an instruction that is not known and has no fallback; instantiating it reports
 * the error.
 */
public class BadTemplate implements Template
{
  public BadTemplate(String message, Node nsContext)
  {
    this.message = message;
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    // Uses the message-only reportError, without the element as location; nsContext is used only
    // by getNamespaceContext.
    env.reportError(message);
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("bad instruction: " + message);
  }

  private final String message;
  private final Node nsContext;
}
