/*
 * Binds a template parameter: a value passed in under its name takes precedence. The default from
 * select or content is computed, as for a variable, only when nothing was passed.
 */
package com.novell.xsl.process;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.ExpressionValue;
import com.novell.xsl.XSLException;
import org.w3c.dom.Node;

/**
 * xsl:param of a template: the value passed by with-param, else its default.
 */
public class ParamTemplate extends VariableTemplate
{
  public ParamTemplate(ExpandedQName name, Expression select, Template[] templates, Node nsContext)
  {
    super(name, select, templates, nsContext);
  }

  protected ExpressionValue computeValue(ProcessingEnv env, Node sourceNode) throws XSLException
  {
    ExpressionValue passed = env.getParameter(getName());
    // A null result from getParameter means nothing was passed for this name, so the default is
    // computed.
    return (passed != null) ? passed : super.computeValue(env, sourceNode);
  }

  protected String kind() { return "param"; }
}
