/*
 * Parses xsl:attribute into an AttributeTemplate. It uses the name and namespace attribute value
 * templates, the parsed child content, the current import precedence and the element number.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.*;
import org.w3c.dom.Element;

/**
 * Parses xsl:attribute.
 */
public class AttributeParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    Template[] content = parser.parseTemplates(elt.getFirstChild(), false);
    return new AttributeTemplate((Expression)atts[0], (Expression)atts[1], content, parser.getImportPrecedence(), parser.getElementNumber(), elt);
  }

  /**
   * The order fixes the indexes: atts[0] is name and atts[1] is namespace.
   */
  private static AttrDef[] ATTRS = { new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.AVT_EXPR), new AttrDef("namespace", AttrDef.OPTIONAL, null, AttrDef.AVT_EXPR) };
}
