/*
 * Placeholder expression that fails only at run time. Every evaluate throws an
 * XPathEvaluationException carrying the stored message, so the error appears only when the
 * expression is actually reached.
 */
package com.novell.xsl.extensions;

import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathResetRegistrar;
import com.novell.xml.xpath.XPathUtil;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * Stands for an expression that did not parse in forwards-compatible mode; evaluating it
 * raises the error.
 */
public class BadExpression implements Expression
{
  public BadExpression(String message)
  {
    this.message = message;
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    throw new XPathEvaluationException(message);
  }

  /**
   * Never constant, typed with the general ExpressionValue class, and with nothing to register for
   * reset.
   */
  public boolean isConstant() { return false; }
  public Class getResultType() { return ExpressionValue.class; }
  public void registerForReset(XPathResetRegistrar r) { }
  public void dump(PrintWriter pw, int indent) { XPathUtil.dump(this, pw, indent); }

  private final String message;
}
