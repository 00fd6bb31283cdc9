/*
 * Evaluates the name expression to a QName, builds the value by instantiating the content into a
 * fragment and taking its text, then adds the attribute to the element being output. When a
 * namespace expression yields a non-empty URI, a prefix is chosen and declared on the result
 * before the attribute is written. Evaluation, ordering and output failures are reported through
 * reportError and do not escape.
 */
package com.novell.xsl.process;

import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.AttributeAfterChildException;
import com.novell.xsl.result.ResultException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:attribute: an attribute of the element being output, its value the text of the content.
 */
public class AttributeTemplate extends TemplateCollection
{
  public AttributeTemplate(Expression name, Expression namespace, Template[] templates,
                           int importance, int position, Node nsContext)
  {
    super(templates, nsContext);
    this.name = name;
    this.namespace = namespace;
    this.importance = importance;
    this.position = position;
  }

  public int getImportance() { return importance; }

  public int getPosition() { return position; }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    Trace.traceTemplate("attribute");
    // qname is initialised before the try because the pe6 handler reports it.
    String qname = "";
    try
    {
      qname = env.getContext().evaluate(sourceNode, name).getStringValue();
      // A name that is not a QName, or is exactly xmlns, is reported with pe5 and no attribute is
      // written.
      if (!XMLUtil.isQName(qname) || qname.equals("xmlns"))
      {
        env.reportError(getNamespaceContext(), "pe5", qname);
        return;
      }
      // The content is built into a separate fragment and only its string value is kept, so
      // content instructions never write to the result directly.
      String value = FragmentBuilder.text(env, getTemplates(), sourceNode);
      if (namespace != null)
      {
        String uri = env.getContext().evaluate(sourceNode, namespace).getStringValue();
        // An empty URI leaves the name unchanged and declares no namespace.
        if (uri.length() > 0)
        {
          int colon = qname.indexOf(':');
          // A name without a colon gets the prefix ns0; for example, foo with a non-empty URI is
          // written as ns0:foo.
          String prefix = (colon > 0) ? qname.substring(0, colon) : "ns0";
          if (colon < 0)
            qname = prefix + ":" + qname;
          // The prefix is bound to the URI on the result before result.attribute runs, so the
          // attribute's prefix is already declared.
          env.resultNamespace(result, prefix, new NamespaceName(uri));
        }
      }
      result.attribute(qname, value);
    }
    catch (XPathEvaluationException e)
    {
      env.reportError(getNamespaceContext(), "pe2", e.getMessage());
    }
    catch (AttributeAfterChildException e)
    {
      // When the handler refuses the attribute because the element already has content, the
      // failure is reported as pe6 with the name.
      env.reportError(getNamespaceContext(), "pe6", qname);
    }
    catch (ResultException e)
    {
      env.reportError(getNamespaceContext(), "pe7");
    }
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("attribute " + name);
    super.dump(out, indent);
  }

  private final Expression name;
  private final Expression namespace;
  private final int importance;
  private final int position;
}
