/*
 * Builds the list of nodes to process, from the select expression or from the source node's
 * children, sorts it when asked, binds the with-param values, then hands each node to
 * ProcessingEnv.process in the given mode. During the loop the expression context holds this list
 * as the context node list and each node in turn as the current node; popState restores both
 * afterwards. An evaluation error is reported with pe2 through reportError rather than propagated.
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
 * xsl:apply-templates: processes the selected nodes (the children when there is no select) in
 * the mode, each by its best matching rule, with the with-param values bound.
 */
public class ApplyTemplatesTemplate implements Template
{
  public ApplyTemplatesTemplate(Expression select, Mode mode, SortCriteria sort, Template[] params, Node nsContext)
  {
    this.select = select;
    this.mode = mode;
    this.sort = sort;
    this.params = params;
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    Trace.traceTemplate("apply-templates");
    ContextNodeList list;
    try
    {
      if (select != null)
        // A copy, so that the templates walking the same node-set do not move this cursor.
        list = new NodeSet(env.getContext().evaluate(sourceNode, select).getNodeSetValue());
      else
      {
        NodeSet children = new NodeSet();
        // Without select, the children are taken in order, leaving out the document type node and
        // any text node that the context strips.
        for (Node c = sourceNode.getFirstChild(); c != null; c = c.getNextSibling())
          if (!(c.getNodeType() == Node.TEXT_NODE && env.getContext().stripNode(c))
              && c.getNodeType() != Node.DOCUMENT_TYPE_NODE)
            children.add(c);
        list = children;
      }
    }
    catch (XPathEvaluationException e)
    {
      env.reportError(nsContext, "pe2", e.getMessage());
      return;
    }
    // With sort criteria, the list is replaced by the one sort returns.
    if (sort != null)
      list = sort.sort(env, sourceNode, list);
    // Parameters are bound once for all nodes, before the loop; popParameters in the finally
    // releases them.
    WithParamTemplate.bind(env, sourceNode, params);
    // pushState saves the caller's context node list and current node, which the loop overwrites.
    env.getContext().pushState();
    try
    {
      env.getContext().setContextNodeList(list);
      for (Node n = list.first(); n != null; n = list.next())
      {
        env.getContext().setCurrentNode(n);
        // Each node gets its own variable scope, so variables bound while processing one node do
        // not reach the next.
        env.pushVariables();
        try
        {
          env.process(n, mode, result);
        }
        finally
        {
          env.popVariables();
        }
      }
    }
    catch (XPathEvaluationException e)
    {
      env.reportError(nsContext, "pe2", e.getMessage());
    }
    finally
    {
      // popState and popParameters run even when a rule throws, keeping both stacks balanced with
      // the pushes made earlier.
      env.getContext().popState();
      env.popParameters();
    }
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    // select is printed only when present, and the mode only when it is not the default.
    out.println("apply-templates" + (select == null ? "" : " select=" + select)
                + (mode == Mode.DEFAULT_MODE ? "" : " mode=" + mode.getName().getQName()));
    if (sort != null)
      sort.dump(out, indent + 1);
    for (int i = 0; params != null && i < params.length; i++)
      params[i].dump(out, indent + 1);
  }

  private final Expression select;
  private final Mode mode;
  private final SortCriteria sort;
  private final Template[] params;
  private final Node nsContext;
}
