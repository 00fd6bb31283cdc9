/*
 * Implements a local xsl:variable that is both an instruction and the expression its references
 * point to. instantiate computes the value for the source node, stores it in currentValue and
 * records itself with env.setVariable. evaluate only returns the stored value, and fails when none
 * is set yet. The static value method holds the shared rule (select, else content, else empty
 * string) that ParamTemplate and WithParamTemplate also use. Subclasses override computeValue for
 * parameters and kind for dump.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionContext;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xml.xpath.XPathResetRegistrar;
import com.novell.xml.xpath.XPathUtil;
import com.novell.xsl.XSLException;
import com.novell.xsl.debug.Trace;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:variable in a template. The references to it are bound at parse time to this object,
 * which as an expression gives the value it was last set to; instantiating it sets the value
 * and records it in the processing environment, which sets it back when a nested template
 * call (apply-templates, call-template, apply-imports) returns.
 */
public class VariableTemplate extends TemplateCollection implements Expression
{
  public VariableTemplate(ExpandedQName name, Expression select, Template[] templates, Node nsContext)
  {
    super(templates, nsContext);
    this.name = name;
    this.select = select;
  }

  public ExpandedQName getName() { return name; }

  public Expression getSelect() { return select; }

  public ExpressionValue getCurrentValue() { return currentValue; }

  public void setCurrentValue(ExpressionValue value) { this.currentValue = value; }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    Trace.traceTemplate("variable " + name.getQName());
    // Replaces any earlier value, so references see the value from the latest instantiation.
    currentValue = computeValue(env, sourceNode);
    // Recorded with its new value, so that the environment can set it back after a nested
    // template call that gives it another value.
    env.setVariable(this);
  }

  /**
   * The value this variable takes for the source node.
   */
  protected ExpressionValue computeValue(ProcessingEnv env, Node sourceNode) throws XSLException
  {
    return value(env, sourceNode, select, getTemplates(), getNamespaceContext());
  }

  /**
   * The value of a variable or parameter: its select expression, else its content as a result
   * tree fragment, else the empty string.
   */
  static ExpressionValue value(ProcessingEnv env, Node sourceNode, Expression select, Template[] content, Node nsContext)
    throws XSLException
  {
    // Select wins over content: when both are present the content is ignored.
    if (select != null)
    {
      try
      {
        return env.getContext().evaluate(sourceNode, select);
      }
      catch (XPathEvaluationException e)
      {
        // After reporting the error the empty string is returned as the value.
        env.reportError(nsContext, "pe2", e.getMessage());
        return new StringValue();
      }
    }
    // A null or empty content array falls through, so a declaration with neither select nor
    // content has the value "".
    if (content != null && content.length > 0)
      return new ResultTreeFragment(FragmentBuilder.build(env, content, sourceNode));
    return new StringValue();
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    // Null means the variable has not been instantiated or set yet; this is an error, not an empty
    // value.
    if (currentValue == null)
      throw new XPathEvaluationException("pe14", name.getQName());
    return currentValue;
  }

  /**
   * The value changes with each instantiation, so it must never be folded into a constant.
   */
  public boolean isConstant() { return false; }

  public Class getResultType() { return ExpressionValue.class; }

  public void registerForReset(XPathResetRegistrar r) { }

  public void dump(PrintWriter pw, int indent)
  {
    Util.indent(pw, indent);
    pw.println(kind() + " " + name.getQName() + (select == null ? "" : " select=" + select));
    super.dump(pw, indent);
  }

  protected String kind() { return "variable"; }

  public String toString() { return "$" + name.getQName(); }

  private final ExpandedQName name;
  private final Expression select;
  /**
   * Protected so TopLevelVariableTemplate can use it as its lazy cache; null means no value yet.
   */
  protected ExpressionValue currentValue;
}
