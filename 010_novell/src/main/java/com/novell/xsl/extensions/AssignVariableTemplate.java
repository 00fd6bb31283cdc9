/*
 * Parses and runs nxsl:assign-variable. parse reads the name and select attributes and looks the
 * name up among the variables the parser has in scope at that point, keeping that variable object.
 * instantiate later evaluates select against the current source node and stores the result as that
 * variable's current value.
 */
package com.novell.xsl.extensions;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xml.xpath.XPathEvaluationException;
import com.novell.xsl.XSLException;
import com.novell.xsl.parser.AttrDef;
import com.novell.xsl.parser.StylesheetParser;
import com.novell.xsl.parser.XSLTParserException;
import com.novell.xsl.process.ProcessingEnv;
import com.novell.xsl.process.Template;
import com.novell.xsl.process.VariableTemplate;
import com.novell.xsl.result.ResultHandler;
import com.novell.xsl.util.Util;
import java.io.PrintWriter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * nxsl:assign-variable name="..." select="...": gives a variable in scope a new value.
 */
public class AssignVariableTemplate implements Template
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    // If either required attribute is missing, null is returned and no template is built.
    if (atts[0] == null || atts[1] == null)
      return null;
    Expression variable = parser.getVariables().getVariable((ExpandedQName)atts[0]);
    // Only a VariableTemplate can be assigned. Any other kind of expression, or a null lookup
    // result, is reported as spe1 with the qualified name, and no template results.
    if (!(variable instanceof VariableTemplate))
    {
      parser.reportError(elt, "spe1", ((ExpandedQName)atts[0]).getQName());
      return null;
    }
    return new AssignVariableTemplate((VariableTemplate)variable, (Expression)atts[1], elt);
  }

  public AssignVariableTemplate(VariableTemplate variable, Expression select, Node nsContext)
  {
    this.variable = variable;
    this.select = select;
    this.nsContext = nsContext;
  }

  public void instantiate(ProcessingEnv env, Node sourceNode, ResultHandler result) throws XSLException
  {
    try
    {
      // Writes into the VariableTemplate object found at parse time, not into a new one.
      variable.setCurrentValue(env.getContext().evaluate(sourceNode, select));
    }
    catch (XPathEvaluationException e)
    {
      // An evaluation failure is reported as pe2 with the element as location. The variable keeps
      // its previous value, since setCurrentValue was never reached.
      env.reportError(nsContext, "pe2", e.getMessage());
    }
  }

  public Node getNamespaceContext() { return nsContext; }

  public void dump(PrintWriter out, int indent)
  {
    Util.indent(out, indent);
    out.println("assign-variable " + variable.getName().getQName() + " select=" + select);
  }

  /**
   * The order here is the order parseAttributes fills atts: index 0 is the name as an
   * ExpandedQName, index 1 the select Expression.
   */
  private static AttrDef[] ATTRS = {
    new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.QNAME),
    new AttrDef("select", AttrDef.REQUIRED, null, AttrDef.EXPR)
  };

  private final VariableTemplate variable;
  private final Expression select;
  private final Node nsContext;
}
