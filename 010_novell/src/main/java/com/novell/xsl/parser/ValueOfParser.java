/*
 * Builds a ValueOfTemplate from the select expression and the disable-output-escaping flag.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.Template;
import com.novell.xsl.process.ValueOfTemplate;
import org.w3c.dom.Element;

/**
 * Parses xsl:value-of.
 */
public class ValueOfParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    // Returns null when select is missing or was not parsed.
    if (atts[0] == null)
      return null;
    // Any child node, even whitespace text, is reported as spe4; the template is still built.
    if (elt.hasChildNodes())
      parser.reportError(elt, "spe4");
    return new ValueOfTemplate((Expression)atts[0], Integer.valueOf(0).equals(atts[1]), elt);
  }

  private static AttrDef[] ATTRS = {
    new AttrDef("select", AttrDef.REQUIRED, null, AttrDef.EXPR),
    new AttrDef("disable-output-escaping", AttrDef.OPTIONAL, 1, new String[] {"yes", "no"})
  };
}
