/*
 * Registers one xsl:key on the stylesheet as a Key made of the name, the match pattern and the use
 * expression.
 */
package com.novell.xsl.parser;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.xpath.Expression;
import com.novell.xsl.pattern.Pattern;
import com.novell.xsl.process.Key;
import org.w3c.dom.Element;

/**
 * Parses xsl:key.
 */
public class KeyParser
{
  public static void parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    // If any of the three required values is missing or unparsed, the element is skipped and no
    // key is registered.
    if (atts[0] == null || atts[1] == null || atts[2] == null)
      return;
    parser.getStylesheet().setKey(new Key((ExpandedQName)atts[0], (Pattern)atts[1], (Expression)atts[2], elt));
  }

  /**
   * match and use are parsed in their top-level forms.
   */
  private static AttrDef[] ATTRS = {
    new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.QNAME),
    new AttrDef("match", AttrDef.REQUIRED, null, AttrDef.TOP_PATTERN),
    new AttrDef("use", AttrDef.REQUIRED, null, AttrDef.TOP_EXPR)
  };
}
