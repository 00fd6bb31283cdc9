/*
 * The "or" node. It reduces each operand to a boolean and stops at the first true. toString joins
 * the operands with " or ".
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

public class OrExpr extends BooleanExpr
{
  public OrExpr(Expression lhs, Expression rhs)
  {
    super(lhs, rhs);
  }

  public String toString()
  {
    return lhs.toString() + " or " + rhs.toString();
  }

  /**
   * The right operand is evaluated only when the left one does not decide the result.
   */
  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    boolean left = lhs.evaluate(node, context).getBooleanValue();
    // Because the right side is skipped when the left is true, any exception or cost of evaluating
    // the right operand never arises in that case.
    if (left == true)
      return new BooleanValue(true);
    return new BooleanValue(rhs.evaluate(node, context).getBooleanValue());
  }
}
