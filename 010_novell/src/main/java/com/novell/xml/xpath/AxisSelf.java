/*
 * Produces the context node alone; its Mark saves whether that node is still current.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * 'self' axis: the context node alone.
 */
public class AxisSelf extends AxisElement
{
  public String toString() { return "self"; }

  public Node first()
  {
    init();
    current = getContextNode();
    return incPosition(current);
  }

  public Node next()
  {
    // Self holds exactly one node, so the list ends after first().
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
    /**
     * Restoring current lets returnToMark give back the context node when the mark was taken
     * before next() cleared it.
     */
    public Mark(AxisSelf axis) { super(axis); current = axis.current; }
    public void restoreState(AxisSelf axis) { super.restoreState(axis); axis.current = current; }
  }

  private Node current;
}
