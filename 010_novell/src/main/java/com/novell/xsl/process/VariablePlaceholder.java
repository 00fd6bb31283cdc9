/*
 * Forwards a variable reference to a declaration that is supplied later through setVariable.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathResetRegistrar;
import com.novell.xml.xpath.XPathUtil;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * Stands for a top-level variable referenced before its declaration was parsed; the
 * declaration fills it in. One left unfilled after parsing is an undefined variable.
 */
public class VariablePlaceholder implements Expression
{
  public VariablePlaceholder(ExpandedQName name)
  {
    this.name = name;
  }

  public ExpandedQName getName() { return name; }

  public void setVariable(Expression variable) { this.variable = variable; }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // Still unfilled when evaluated: no declaration was ever supplied for this name, so evaluation
    // fails.
    if (variable == null)
      throw new XPathEvaluationException("pe14", name.getQName());
    return variable.evaluate(node, context);
  }

  /**
   * Not constant, since the value comes from the target expression, which is set late and can
   * change.
   */
  public boolean isConstant() { return false; }
  public Class getResultType() { return ExpressionValue.class; }
  /**
   * Registers nothing, as it keeps no computed state of its own for a reset to clear.
   */
  public void registerForReset(XPathResetRegistrar r) { }
  public void dump(PrintWriter pw, int indent) { XPathUtil.dump(this, pw, indent); }
  /**
   * Prints as a reference such as $name, matching how it appears in the stylesheet.
   */
  public String toString() { return "$" + name.getQName(); }

  private final ExpandedQName name;
  private Expression variable;
}
