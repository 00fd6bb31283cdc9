/*
 * Walks the context node and then its descendants, reusing AxisDescendant's walk after a one-time
 * self step that the selfOnly flag tracks.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * 'descendant-or-self' axis: the context node, then its descendants in document order.
 */
public class AxisDescendantOrSelf extends AxisDescendant
{
  public String toString() { return "descendant-or-self"; }

  public Node first()
  {
    init();
    child = getContextNode();
    // selfOnly marks that only the context node has been produced so far, so the next call must
    // step to its first child.
    selfOnly = true;
    return incPosition(child);
  }

  public Node next()
  {
    if (selfOnly)
    {
      selfOnly = false;
      // An attribute has no descendants on this axis, so the walk ends after the attribute itself;
      // a null context also ends it.
      if (child == null || child.getNodeType() == Node.ATTRIBUTE_NODE)
        return (child = null);
      child = child.getFirstChild();
      // A first child to be stripped is stepped over the way the descendant axis steps.
      if (child != null && stripNode(child))
        return super.next();
      return incPosition(child);
    }
    return super.next();
  }

  /**
   * The mark must also save selfOnly; without it, returning to a mark taken after first() would
   * skip the first-child step.
   */
  public ContextListMark getMark() { return new SelfMark(this); }

  public Node returnToMark(ContextListMark mark)
  {
    ((SelfMark)mark).restoreState(this);
    return child;
  }

  protected class SelfMark extends AxisDescendant.Mark
  {
    private boolean selfOnly;
    public SelfMark(AxisDescendantOrSelf axis) { super(axis); selfOnly = axis.selfOnly; }
    public void restoreState(AxisDescendantOrSelf axis) { super.restoreState(axis); axis.selfOnly = selfOnly; }
  }

  private boolean selfOnly;
}
