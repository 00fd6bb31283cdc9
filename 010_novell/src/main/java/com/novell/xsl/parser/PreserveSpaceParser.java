/*
 * Passes the elements list of xsl:preserve-space to the stylesheet parser's stripping list with
 * the flag false, the opposite of what xsl:strip-space passes.
 */
package com.novell.xsl.parser;

import org.w3c.dom.Element;

/**
 * Parses xsl:preserve-space: adds its element names to the strip list.
 */
public class PreserveSpaceParser
{
  public static void parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    if (atts[0] != null)
      parser.parseStrippingList(elt, (String)atts[0], false);
  }

  private static AttrDef[] ATTRS = { new AttrDef("elements", AttrDef.REQUIRED, null, AttrDef.STRING) };
}
