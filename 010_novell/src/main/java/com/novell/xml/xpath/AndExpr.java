/*
 * Evaluates XPath "and", giving a boolean and evaluating the right operand only when needed.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

public class AndExpr extends BooleanExpr
{
  public AndExpr(Expression lhs, Expression rhs)
  {
    super(lhs, rhs);
  }

  public String toString()
  {
    return lhs.toString() + " and " + rhs.toString();
  }

  /**
   * The right operand is evaluated only when the left one does not decide the result.
   */
  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    boolean left = lhs.evaluate(node, context).getBooleanValue();
    // For "false() and f()", the left side is false, so f() is never evaluated and false is
    // returned.
    if (left == false)
      return new BooleanValue(false);
    return new BooleanValue(rhs.evaluate(node, context).getBooleanValue());
  }
}
