/*
 * Turns xsl:comment into a CommentTemplate over its parsed children; the element goes through
 * attribute parsing with an empty definition list.
 */
package com.novell.xsl.parser;

import com.novell.xml.xpath.Expression;
import com.novell.xsl.process.*;
import org.w3c.dom.Element;

/**
 * Parses xsl:comment.
 */
public class CommentParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    AttrDef.parseAttributes(parser, elt, ATTRS);
    Template[] content = parser.parseTemplates(elt.getFirstChild(), false);
    return new CommentTemplate(content, elt);
  }

  private static AttrDef[] ATTRS = {  };
}
