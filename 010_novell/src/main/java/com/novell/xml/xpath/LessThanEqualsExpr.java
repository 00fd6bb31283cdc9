/*
 * Builds the "<=" comparison node. toString prints the operands around the operator, and evaluate
 * passes both operand values to the comparison inherited from ComparisonExpr.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

public class LessThanEqualsExpr extends ComparisonExpr
{
  public LessThanEqualsExpr(Expression operand1, Expression operand2)
  {
    super(operand1, operand2);
  }

  public String toString()
  {
    return lhs.toString() + " <= " + rhs.toString();
  }

  public ExpressionValue evaluate(Node context, ExpressionContext es) throws XPathEvaluationException
  {
    // Both operands see the same node and context, and the left one is evaluated first. Code -1
    // picks this operator's case in compareOperands.
    return new BooleanValue(compareOperands(lhs.evaluate(context, es), rhs.evaluate(context, es), -1));
  }
}
