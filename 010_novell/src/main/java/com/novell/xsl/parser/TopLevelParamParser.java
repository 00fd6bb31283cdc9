/*
 * Builds a top-level parameter as a TopLevelVariableTemplate with the parameter flag true. It then
 * binds the parameter for expression parsing and registers it on the stylesheet.
 */
package com.novell.xsl.parser;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.*;
import org.w3c.dom.Element;

/**
 * Parses a top-level xsl:param.
 */
public class TopLevelParamParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    if (atts[0] == null)
      return null;
    ExpandedQName name = (ExpandedQName)atts[0];
    Expression select = (Expression)atts[1];
    Template[] content = parser.parseTemplates(elt.getFirstChild(), false);
    if (select != null && content.length > 0)
      parser.reportError(elt, "spe4");
    // The true argument is the only difference from TopLevelVariableParser.
    TopLevelVariableTemplate t = new TopLevelVariableTemplate(name, select, content, true, parser.getImportPrecedence(), elt);
    parser.getVariables().bindTopLevelVariable(name, t);
    // A failure to register is reported with its message and parsing goes on; the template is
    // still returned.
    try { parser.getStylesheet().setTopLevelVariable(t); } catch (com.novell.xsl.XSLException e) { parser.reportError(e.getMessage()); }
    return t;
  }

  private static AttrDef[] ATTRS = {
    new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.QNAME),
    new AttrDef("select", AttrDef.OPTIONAL, null, AttrDef.EXPR)
  };
}
