/*
 * Builds a ProcessingInstructionTemplate from the name attribute value template in atts[0] and the
 * element's parsed children, which form the instruction's content.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.*;
import org.w3c.dom.Element;

/**
 * Parses xsl:processing-instruction.
 */
public class ProcessingInstructionParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    Template[] content = parser.parseTemplates(elt.getFirstChild(), false);
    return new ProcessingInstructionTemplate((Expression)atts[0], content, elt);
  }

  private static AttrDef[] ATTRS = { new AttrDef("name", AttrDef.REQUIRED, null, AttrDef.AVT_EXPR) };
}
