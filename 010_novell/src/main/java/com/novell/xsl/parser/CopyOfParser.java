/*
 * Builds a CopyOfTemplate from the select expression of xsl:copy-of.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.CopyOfTemplate;
import com.novell.xsl.process.Template;
import org.w3c.dom.Element;

/**
 * Parses xsl:copy-of.
 */
public class CopyOfParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    // When atts[0] is null, this returns null instead of a template, so callers must allow for no
    // result.
    return (atts[0] == null) ? null : new CopyOfTemplate((Expression)atts[0], elt);
  }

  private static AttrDef[] ATTRS = { new AttrDef("select", AttrDef.REQUIRED, null, AttrDef.EXPR) };
}
