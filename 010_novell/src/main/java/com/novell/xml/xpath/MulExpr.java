/*
 * Multiplication node. evaluate converts both operands to doubles, left first, and returns their
 * product as a NumberValue. getResultType reports a number before evaluation.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

public class MulExpr extends BinaryExpr
{
  public MulExpr(Expression lhs, Expression rhs)
  {
    super(lhs, rhs);
  }

  public Class getResultType()
  {
    return NumberValue.getArgType();
  }

  public String toString()
  {
    return lhs.toString() + " * " + rhs.toString();
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    double a = lhs.evaluate(node, context).getNumberValue();
    double b = rhs.evaluate(node, context).getNumberValue();
    // Double arithmetic: an overflow gives an infinity and NaN spreads, and no exception is
    // thrown.
    return new NumberValue(a * b);
  }
}
