/*
 * Evaluates both operands as node-sets in the same context and merges them into a new NodeSet.
 * toString joins the operands with " | ".
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * The union of two node-sets.
 */
public class UnionExpr extends NodeSetExpr
{
  public UnionExpr(Expression lhs, Expression rhs)
  {
    this.lhs = lhs;
    this.rhs = rhs;
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // The left operand is evaluated first and seeds a new NodeSet, so the result is a separate
    // object from either operand's set.
    NodeSet result = new NodeSet(lhs.evaluate(node, context).getNodeSetValue());
    result.union(rhs.evaluate(node, context).getNodeSetValue());
    return result;
  }

  public String toString() { return lhs.toString() + " | " + rhs.toString(); }

  private Expression lhs;
  private Expression rhs;
}
