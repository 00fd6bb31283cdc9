/*
 * Builds a MessageTemplate from the element's children and its terminate flag.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.*;
import org.w3c.dom.Element;

/**
 * Parses xsl:message.
 */
public class MessageParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    Template[] content = parser.parseTemplates(elt.getFirstChild(), false);
    // terminate is an index into {yes, no} that defaults to 1, so only terminate="yes" (index 0)
    // sets the flag.
    return new MessageTemplate(content, Integer.valueOf(0).equals(atts[0]), elt);
  }

  private static AttrDef[] ATTRS = { new AttrDef("terminate", AttrDef.OPTIONAL, 1, new String[] {"yes", "no"}) };
}
