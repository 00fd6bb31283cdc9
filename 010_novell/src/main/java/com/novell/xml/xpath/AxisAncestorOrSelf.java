package com.novell.xml.xpath;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * 'ancestor-or-self' axis: the context node, then its ancestors, nearest first.
 */
public class AxisAncestorOrSelf extends AxisAncestor
{
  public String toString() { return "ancestor-or-self"; }

  /**
   * The context node is counted as position 1, before any ancestor.
   */
  public Node first()
  {
    init();
    ancestor = getContextNode();
    return incPosition(ancestor);
  }

  public Node next()
  {
    // An attribute is followed by its owner element here, since a DOM attribute has no parent
    // node; all other steps go through AxisAncestor.next.
    if (ancestor != null && ancestor.getNodeType() == Node.ATTRIBUTE_NODE && !(ancestor instanceof XPathAttributeNode))
    {
      ancestor = ((Attr)ancestor).getOwnerElement();
      return incPosition(ancestor);
    }
    return super.next();
  }
}
