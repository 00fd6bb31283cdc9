package com.novell.xml.xpath;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/** A NodeSetExpr is an expression that is used to model NodeSets.
 *
 * <p>NodeSetExpr is a base class for all expressions that evaluate to a
 * NodeSet.</p>
 *
 */

public abstract class NodeSetExpr implements Expression
{
  /** Return false, because the result of this expression may change from
   * node to node.
   *
   */

  public boolean isConstant()
  {
    // The result depends on the context node, so it cannot be computed once and reused.
    return false;
  }

  /** Return the type that evaluating this expression must return.
   * Always return the NodeSet class, since this expression evaluates
   * to a node-set.
   */

  public Class getResultType()
  {
    // Callers rely on evaluate returning a NodeSet to match this type.
    return NodeSet.getArgType();
  }

  /** Register this expression for reset with the XPathResetRegistrar.
   *
   * <p>The NodeSetExpr class does not need to be explicitly reset.
   * </p>
   *
   * @param resetter The XPathResetRegistrar.
   */

  public void registerForReset( XPathResetRegistrar resetter )
  {
    return;
  }

  /** Dump the expression to the PrintWriter passed in.
   * This method is used to dump the entire expression.
   * @param pw The PrintWriter to dump to.
   * @param indent The number of spaces to indent.
   */

  public void dump( PrintWriter pw, int indent )
  {
    XPathUtil.dump (this, pw, indent);
  }

  /**
   * Subclasses must return a NodeSet-typed value, as getResultType promises.
   */
  public abstract ExpressionValue evaluate(Node context, ExpressionContext es)
    throws XPathEvaluationException;
}
