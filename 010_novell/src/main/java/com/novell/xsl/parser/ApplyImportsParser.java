/*
 * Builds the apply-imports template from the element after passing it through attribute parsing
 * with no allowed attributes.
 */
package com.novell.xsl.parser;

import com.novell.xsl.process.ApplyImportsTemplate;
import com.novell.xsl.process.Template;
import org.w3c.dom.Element;

/**
 * Parses xsl:apply-imports.
 */
public class ApplyImportsParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    AttrDef.parseAttributes(parser, elt, new AttrDef[0]);
    return new ApplyImportsTemplate(elt);
  }
}
