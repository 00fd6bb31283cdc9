/*
 * Collects the text and CDATA children of xsl:text into one TextTemplate string, together with the
 * disable-output-escaping flag.
 */
package com.novell.xsl.parser;

import com.novell.xsl.process.Template;
import com.novell.xsl.process.TextTemplate;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Parses xsl:text: its text content is output as it stands, whitespace included.
 */
public class TextParser
{
  public static Template parse(StylesheetParser parser, Element elt) throws XSLTParserException
  {
    Object[] atts = AttrDef.parseAttributes(parser, elt, ATTRS);
    StringBuffer text = new StringBuffer();
    for (Node n = elt.getFirstChild(); n != null; n = n.getNextSibling())
    {
      // Element children are reported as spe4 and left out; comments and processing instructions
      // are skipped silently.
      if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
        text.append(n.getNodeValue());
      else if (n.getNodeType() == Node.ELEMENT_NODE)
        parser.reportError(elt, n, "spe4");
    }
    // disable-output-escaping defaults to index 1 (no), and only "yes", index 0, turns it on.
    return new TextTemplate(text.toString(), Integer.valueOf(0).equals(atts[0]), elt);
  }

  private static AttrDef[] ATTRS = {
    new AttrDef("disable-output-escaping", AttrDef.OPTIONAL, 1, new String[] {"yes", "no"})
  };
}
