/*
 * Overrides only the characters step of the SAX-to-DOM builder. Whitespace-only chunks in an
 * element that should be stripped are held in pending instead of being added. Held text is later
 * either dropped or flushed ahead of the next text for the same spot. pendingParent and
 * pendingLast record where the held text belongs, so text after a new child, or in another
 * element, never picks it up.
 */
package com.novell.xsl;

import com.novell.xml.sax.SAXtoDOM;
import com.novell.xml.util.XMLUtil;
import com.novell.xsl.process.StripList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * Builds the source document while leaving out the whitespace-only text that the stylesheet's
 * xsl:strip-space asks to strip (xml:space="preserve" keeps it).
 */
public class SAXtoDOMStrip extends SAXtoDOM
{
  public SAXtoDOMStrip(Document document, StripList stripList)
  {
    super(document);
    this.stripList = stripList;
  }

  public void characters(char[] ch, int start, int length) throws SAXException
  {
    // Text is held back only when all five conditions hold. With no strip list, an empty one, or
    // text outside an element, the chunk goes straight to the builder.
    if (stripList != null && stripList.size() > 0 && currentNode instanceof Element
        && XMLUtil.isXMLWhitespace(new String(ch, start, length)) && strip((Element)currentNode))
    {
      Element parent = (Element)currentNode;
      // When the last child is already a Text node, this chunk continues a text run the builder
      // has started, so it is added rather than held.
      if (!(parent.getLastChild() instanceof Text))
      {
        // hold the chunk until it is known whether more text of the same node follows
        if (pendingParent != parent || pendingLast != parent.getLastChild())
          pending.setLength(0);
        pendingParent = parent;
        pendingLast = parent.getLastChild();
        pending.append(ch, start, length);
        return;
      }
    }
    // Held whitespace is flushed only when it has the same parent and the same last child. For
    // example, "  " held and then "a" arriving gives "  a". In every other case the next line
    // discards it.
    if (pending.length() > 0 && pendingParent == currentNode && currentNode instanceof Element
        && pendingLast == ((Element)currentNode).getLastChild())
      super.characters(pending.toString().toCharArray(), 0, pending.length());
    pending.setLength(0);
    super.characters(ch, start, length);
  }

  private boolean strip(Element parent)
  {
    if (!stripList.checkStrip(parent))
      return false;
    // The walk starts at the parent itself and stops at the nearest element carrying xml:space.
    // Any value there other than preserve strips.
    for (Node n = parent; n != null; n = n.getParentNode())
      if (n instanceof Element && ((Element)n).hasAttribute("xml:space"))
        return !"preserve".equals(((Element)n).getAttribute("xml:space"));
    return true;
  }

  private final StripList stripList;
  private final StringBuffer pending = new StringBuffer();
  private Element pendingParent;
  private Node pendingLast;
}
