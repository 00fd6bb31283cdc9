package com.novell.xml.xpath;

import org.w3c.dom.Node;

/** An NotEqualsExpr class implements the "!=" operator for XPath expressions.
 *
 * <p>This expression extends "=" expressions. The only difference is
 * that each pair of values is compared for inequality, so a node-set
 * operand is true when some node differs and false when it is empty.</p>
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
   * <li>Evaluate the "=" comparison of the operands, with the value
   * comparisons below testing for inequality.</li>
   * </ol>
   * @param context A node that is the context node for the expression.
   * @param es An ExpressionContext used to get information about the environment.
   */

  public ExpressionValue evaluate(Node context, ExpressionContext es)
    throws XPathEvaluationException
  {
    return super.evaluate( context, es );
  }

  protected boolean compareBooleans( boolean op1, boolean op2, int comparison )
  {
    return op1 != op2;
  }

  protected boolean compareNumbers( double op1, double op2, int comparison )
  {
    return op1 != op2;
  }

  protected boolean compareStrings( String op1, String op2, int comparison )
  {
    return !op1.equals( op2 );
  }
}
