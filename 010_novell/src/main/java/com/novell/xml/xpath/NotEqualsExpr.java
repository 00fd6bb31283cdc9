package com.novell.xml.xpath;

import org.w3c.dom.Node;

/** An NotEqualsExpr class implements the "!=" operator for XPath expressions.
 *
 * <p>This expression extends "=" expressions. The only difference is
 * that it "nots" the boolean result.</p>
 *
 */

public class NotEqualsExpr extends EqualsExpr implements Expression
{
  public NotEqualsExpr( Expression operand1, Expression operand2 )
  {
    super( operand1, operand2 );
  }

  /** Get the string representation of the expression.
   */

  public String toString()
  {
    return lhs.toString() + " != " + rhs.toString();
  }

  /** Evaluate the expression
   * <ol>
   * <li>Evaluate the "=" comparison of the operands</li>
   * <li>Invert the boolean result.</li>
   * </ol>
   * @param context A node that is the context node for the expression.
   * @param es An ExpressionContext used to get information about the environment.
   */

  public ExpressionValue evaluate(Node context, ExpressionContext es)
    throws XPathEvaluationException
  {
    // Requires EqualsExpr.evaluate to return a BooleanValue; any other value type makes this cast
    // throw ClassCastException.
    BooleanValue o = (BooleanValue) super.evaluate( context, es );
    // Inverts the returned object in place, so that object must belong to this evaluation alone.
    o.not();
    return o;
  }
}
