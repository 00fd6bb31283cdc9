/*
 * Produces at most one node, the context node's parent, and saves or restores that single node
 * through its Mark.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * 'parent' axis: the parent of the context node; for an attribute, its owner element.
 */
public class AxisParent extends AxisElement
{
  public String toString() { return "parent"; }

  /**
   * The axis is in reverse document order, so position 1 is the nearest node.
   */
  public int order() { return 2; }

  public Node first()
  {
    init();
    Node n = getContextNode();
    // An attribute other than an XPathAttributeNode has no DOM parent, so its owner element is
    // taken instead.
    if (n.getNodeType() == Node.ATTRIBUTE_NODE && !(n instanceof XPathAttributeNode))
      current = ((Attr)n).getOwnerElement();
    else
      current = n.getParentNode();
    return incPosition(current);
  }

  public Node next()
  {
    // The axis holds one node at most, so every call after first() ends the list.
    current = null;
    return null;
  }

  public ContextListMark getMark() { return new Mark(this); }

  public Node returnToMark(ContextListMark mark)
  {
    ((Mark)mark).restoreState(this);
    return current;
  }

  protected class Mark extends Axis.AxisMark
  {
    private Node current;
    public Mark(AxisParent axis) { super(axis); current = axis.current; }
    public void restoreState(AxisParent axis) { super.restoreState(axis); axis.current = current; }
  }

  private Node current;
}
