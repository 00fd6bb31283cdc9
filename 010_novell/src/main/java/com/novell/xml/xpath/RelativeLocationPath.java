/*
 * Evaluates a relative location path to a NodeSet. A single step is run by iterating it over the
 * context node. A composite path evaluates its left part once and its right part once per left
 * node, merging the results.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * A location path of one step, or of a left path whose every node is the context of the right
 * path.
 */
public class RelativeLocationPath extends NodeSetExpr
{
  /**
   * One-step form; lhs and rhs stay null, and evaluate relies on step being non-null to choose
   * this form.
   */
  public RelativeLocationPath(Step step)
  {
    this.step = step;
  }

  /**
   * Composite form; step stays null, so evaluate takes the left-then-right branch.
   */
  public RelativeLocationPath(RelativeLocationPath lhs, RelativeLocationPath rhs)
  {
    this.lhs = lhs;
    this.rhs = rhs;
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    NodeSet result = new NodeSet();
    if (step != null)
    {
      // The step is used in order setup, first/next, done, and nodes are added in the order the
      // step returns them.
      step.setup(node, context);
      try
      {
        for (Node n = step.first(); n != null; n = step.next())
          result.add(n);
      }
      finally
      {
        // done sits in finally so the step is finished even when iteration throws.
        step.done();
      }
      return result;
    }
    // For "a/b", each node selected by a becomes the context for b, and the sets are merged with
    // union. An empty left set gives an empty result, and rhs is never evaluated then.
    NodeSet left = lhs.evaluate(node, context).getNodeSetValue();
    for (Node n = left.first(); n != null; n = left.next())
      result.union(rhs.evaluate(n, context).getNodeSetValue());
    return result;
  }

  public String toString()
  {
    // Composite paths print recursively with '/' between the parts.
    return (step != null) ? step.toString() : lhs.toString() + "/" + rhs.toString();
  }

  private Step step;
  private RelativeLocationPath lhs;
  private RelativeLocationPath rhs;
}
