/*
 * Stands for a variable by holding its expanded name and the expression bound to it. Every
 * evaluation delegates to that expression, so nothing is cached here.
 */
package com.novell.xml.xpath;

import com.novell.xml.util.ExpandedQName;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * A reference to a variable; the bound expression gives the value when evaluated.
 */
public class VariableReference implements Expression
{
  /**
   * The bound expression is fixed when the reference is built, so evaluate has no lookup to fail.
   */
  public VariableReference(ExpandedQName name, Expression variable)
  {
    this.name = name;
    this.variable = variable;
  }

  public ExpandedQName getName() { return name; }

  public Expression getVariable() { return variable; }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // The bound expression sees the caller's node and context, so a context-dependent binding can
    // give a different value at each node.
    return variable.evaluate(node, context);
  }

  /**
   * Reported as non-constant even when the bound expression is constant.
   */
  public boolean isConstant() { return false; }

  /**
   * The value's type is not known from the reference, so the general value class is reported.
   */
  public Class getResultType() { return ExpressionValue.class; }

  /**
   * Nothing is registered, including anything inside the bound expression.
   */
  public void registerForReset(XPathResetRegistrar r) { }

  public void dump(PrintWriter pw, int indent) { XPathUtil.dump(this, pw, indent); }

  /**
   * The name's QName is printed after '$', as in "$p:x".
   */
  public String toString() { return "$" + name.getQName(); }

  private ExpandedQName name;
  private Expression variable;
}
