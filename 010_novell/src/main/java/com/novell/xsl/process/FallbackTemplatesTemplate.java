/*
 * Holds the fallback instructions of one unknown element and instantiates them one after another
 * against the same source node and result handler; it differs from FallbackTemplate only in
 * printing fallbacks when dumped.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * The xsl:fallback children of an unknown instruction, all run in order.
 */
public class FallbackTemplatesTemplate extends TemplateCollection
{
  public FallbackTemplatesTemplate(Template[] templates, Node nsContext)
  {
    super(templates, nsContext);
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    instantiateTemplates(env, sourceNode, result);
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("fallbacks");
    super.dump(out, indent);
  }
}
