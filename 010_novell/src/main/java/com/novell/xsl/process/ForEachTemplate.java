/*
 * Evaluates select to a node-set, copies it, sorts it when asked, then runs the body once per node
 * through the static iterate, which takes the body as a parameter so that any TemplateCollection
 * can use the loop. During the loop the context node list and current node are set in the
 * expression context and restored afterwards. Unlike apply-templates, no variable scope is pushed
 * per node and no rule lookup happens; the body itself runs.
 */
package com.novell.xsl.process;

import com.novell.xml.xpath.ContextNodeList;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.NodeSet;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:for-each: the body for each selected node, in document order or sorted; the selected
 * nodes are the context node list.
 */
public class ForEachTemplate extends TemplateCollection
{
  public ForEachTemplate(Expression select, Template[] templates, SortCriteria sort, Node nsContext)
  {
    super(templates, nsContext);
    this.select = select;
    this.sort = sort;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    Trace.traceTemplate("for-each");
    ContextNodeList list;
    try
    {
      // A copy, so that expressions in the body that walk the same node-set (a variable's
      // value) do not move this loop's cursor.
      list = new NodeSet(env.getContext().evaluate(sourceNode, select).getNodeSetValue());
    }
    catch (XPathEvaluationException e)
    {
      env.reportError(getNamespaceContext(), "pe2", e.getMessage());
      return;
    }
    // With sort criteria, the sorted list replaces the copied one before the loop.
    if (sort != null)
      list = sort.sort(env, sourceNode, list);
    iterate(env, list, result, this);
  }

  /**
   * Runs body for every node of list, with list as the context node list.
   */
  static void iterate(ProcessingEnv env, ContextNodeList list, ResultHandler result, TemplateCollection body)
    throws XSLException
  {
    // pushState before the loop and popState in finally restore the caller's context node list and
    // current node, even when an exception escapes.
    env.getContext().pushState();
    try
    {
      env.getContext().setContextNodeList(list);
      for (Node n = list.first(); n != null; n = list.next())
      {
        env.getContext().setCurrentNode(n);
        // The body runs with the node itself as its source, so relative expressions in the body
        // start from that node.
        body.instantiateTemplates(env, n, result);
      }
    }
    catch (XPathEvaluationException e)
    {
      // An evaluation error ends the loop at the failing node; it is reported as pe2 with the
      // body's namespace context, and later nodes are not processed.
      env.reportError(body.getNamespaceContext(), "pe2", e.getMessage());
    }
    finally
    {
      env.getContext().popState();
    }
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("for-each " + select);
    if (sort != null)
      sort.dump(out, indent + 1);
    super.dump(out, indent);
  }

  private final Expression select;
  private final SortCriteria sort;
}
