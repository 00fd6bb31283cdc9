/*
 * Carries out xsl:otherwise: it has no test and always instantiates its content, so the caller
 * decides when it is reached. dump prints "otherwise" followed by its children.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:otherwise of xsl:choose.
 */
public class OtherwiseTemplate extends TemplateCollection
{
  public OtherwiseTemplate(Template[] templates, Node nsContext)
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
    out.println("otherwise");
    super.dump(out, indent);
  }
}
