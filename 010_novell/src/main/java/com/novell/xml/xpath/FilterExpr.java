package com.novell.xml.xpath;

import org.w3c.dom.Node;

/** A FilterExpr holds the object expression   and the predicate for that expr */
//FilterExpr  ::=     PrimaryExpr  |  FilterExpr  Predicate
//PrimaryExpr ::=     VariableReference  |  '(' Expr ')'  |  Literal  |  Number   |  FunctionCall

public class FilterExpr extends NodeSetExpr implements Expression
{
  /** Constructor.
   *
   * @param expr Expression that must evaluate to a node-set
   * @param predicate Predicate that must be applied to expr
   */

  public FilterExpr (Expression expr, Predicate predicate)
  {
    this.expr = expr;
    this.predicate = predicate;
  }

  /** Return a String representation of the Expression values  *
   */

  public String toString ()
  {
    StringBuffer sb = new StringBuffer();
    sb.append(expr.toString());
    sb.append(predicate.toString());
    return sb.toString ();
  }

  /** Evaluate will run over the predicate.
   * The Predicate implements similar behavior to an Iterator object and
   * produces a new NodeSet object.
   *@param context A node that is the context node of the expression.
   *@param es The expression context passed to all evaluate methods.
   */

  public ExpressionValue evaluate (Node context, ExpressionContext es)   throws XPathEvaluationException
  {
    // The base expression must yield a node-set; BooleanValue and NumberValue always throw from
    // getNodeSetValue.
    NodeSet ns = expr.evaluate (context, es).getNodeSetValue ();
    // The context list is replaced only between pushState and popState. The finally block restores
    // it even when the predicate throws.
    es.pushState();
    try
    {
      es.setContextNodeList (ns);
      predicate.setup (es);
      // Collected into a new NodeSet, so the result is in document order with duplicates dropped,
      // whatever order the predicate yields.
      NodeSet result = new NodeSet ();
      Node n = predicate.first();
      while (n != null)
      {
        result.add(n);
        n = predicate.next();
      }
      return (result);
    }
    finally
    {
      es.popState();
    }
  }

  private Expression expr;
  private Predicate predicate;
}
