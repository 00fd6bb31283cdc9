/*
 * Builds a ParamTemplate from the name, the optional select expression and the parsed children.
 */
package com.novell.xsl.parser;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.*;
import org.w3c.dom.Element;

/**
 * Parses the xsl:param of a template; TemplateParser binds it in the template's scope.
 */
public class ParamParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    // Without a usable name no template is returned, so callers must handle null.
    if (atts[0] == null)
      return null;
    ExpandedQName name = (ExpandedQName)atts[0];
    Expression select = (Expression)atts[1];
    Template[] content = parser.parseTemplates(elt.getFirstChild(), false);
    // Giving both select and content is reported as spe4 but is not fatal; the template keeps
    // both.
    if (select != null && content.length > 0)
      parser.reportError(elt, "spe4");
    return new ParamTemplate(name, select, content, elt);
  }

  private static AttrDef[] ATTRS = {
    new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.QNAME),
    new AttrDef("select", AttrDef.OPTIONAL, null, AttrDef.EXPR)
  };
}
