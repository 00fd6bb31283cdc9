/*
 * Negates the numeric value of one operand. Constancy and cache registration are passed through to
 * that operand, and the result type is always number.
 */
package com.novell.xml.xpath;

import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * Unary minus.
 */
public class UnaryExpr implements Expression
{
  public UnaryExpr(Expression operand)
  {
    this.operand = operand;
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // Converts the operand to a double and negates it, so NaN stays NaN and 0 gives -0.0.
    return new NumberValue(-operand.evaluate(node, context).getNumberValue());
  }

  /**
   * A negated constant is constant exactly when its operand is.
   */
  public boolean isConstant() { return operand.isConstant(); }

  public Class getResultType() { return NumberValue.getArgType(); }

  /**
   * Forwarding lets caches inside the operand be reset before each run.
   */
  public void registerForReset(XPathResetRegistrar r) { operand.registerForReset(r); }

  public void dump(PrintWriter pw, int indent) { XPathUtil.dump(this, pw, indent); }

  public String toString() { return "-" + operand.toString(); }

  private Expression operand;
}
