/*
 * Writes one comment to the result, its text being the string value of the content built first
 * into a separate fragment; an output failure is reported as pe7 instead of propagating.
 */
package com.novell.xsl.process;

import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:comment: a comment holding the text of the content.
 */
public class CommentTemplate extends TemplateCollection
{
  public CommentTemplate(Template[] templates, Node nsContext)
  {
    super(templates, nsContext);
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    try
    {
      // The content cannot add nodes to the comment; only its text is kept, so any element in the
      // content contributes just its string value.
      result.comment(FragmentBuilder.text(env, getTemplates(), sourceNode));
    }
    catch (ResultException e)
    {
      env.reportError(getNamespaceContext(), "pe7");
    }
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("comment");
    super.dump(out, indent);
  }
}
