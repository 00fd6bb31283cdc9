/*
 * Passes the elements list of xsl:strip-space to the stylesheet parser's stripping list with the
 * flag true; the preserve-space parser passes false.
 */
package com.novell.xsl.parser;

import org.w3c.dom.Element;

/**
 * Parses xsl:strip-space: adds its element names to the strip list.
 */
public class StripSpaceParser
{
  public static void parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    if (atts[0] != null)
      parser.parseStrippingList(elt, (String)atts[0], true);
  }

  private static AttrDef[] ATTRS = { new AttrDef("elements", AttrDef.REQUIRED, null, AttrDef.STRING) };
}
