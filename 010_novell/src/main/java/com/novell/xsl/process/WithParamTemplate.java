/*
 * Computes the value of one xsl:with-param by the same rules as a variable. The static bind
 * evaluates a whole list of them in the caller's context and then binds them in a new parameter
 * scope. The caller must close that scope with popParameters.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xml.xpath.StringValue;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Node;

/**
 * xsl:with-param: a parameter value handed to apply-templates or call-template.
 */
public class WithParamTemplate extends TemplateCollection
{
  public WithParamTemplate(ExpandedQName name, Expression select, Template[] templates, Node nsContext)
  {
    super(templates, nsContext);
    this.name = name;
    this.select = select;
  }

  public ExpandedQName getName() { return name; }

  /**
   * The value: the select expression, else the content, else the empty string.
   */
  public ExpressionValue evaluate(ProcessingEnv env, Node sourceNode) throws XSLException
  {
    return VariableTemplate.value(env, sourceNode, select, getTemplates(), getNamespaceContext());
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    // Binds into whatever parameter scope is current, without starting a new one.
    env.bindParameter(name, evaluate(env, sourceNode));
  }

  /**
   * Evaluates the parameters in the caller's context, then starts a new parameter scope that
   * holds them; the caller must popParameters afterwards.
   */
  static void bind(ProcessingEnv env, Node sourceNode, Template[] params) throws XSLException
  {
    // A null list counts as empty, and a new scope is still opened for it.
    ExpressionValue[] values = new ExpressionValue[params == null ? 0 : params.length];
    // Every value is computed before pushParameters, so the expressions see the caller's
    // parameters, not the partly filled new scope.
    for (int i = 0; i < values.length; i++)
      values[i] = ((WithParamTemplate)params[i]).evaluate(env, sourceNode);
    env.pushParameters();
    for (int i = 0; i < values.length; i++)
      env.bindParameter(((WithParamTemplate)params[i]).getName(), values[i]);
  }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("with-param " + name.getQName() + (select == null ? "" : " select=" + select));
    super.dump(out, indent);
  }

  private final ExpandedQName name;
  private final Expression select;
}
