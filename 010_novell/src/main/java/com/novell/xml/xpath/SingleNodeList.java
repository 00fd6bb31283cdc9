/*
 * Presents zero or one node through the ContextNodeList interface. position is 0 until first()
 * finds a node. Marks record that position so it can be restored later.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * A context node list of one node.
 */
public class SingleNodeList implements ContextNodeList
{
  public SingleNodeList()
  {
  }

  public SingleNodeList(Node node)
  {
    this.node = node;
  }

  /**
   * Resets the position, so a reused list starts again before its new node.
   */
  public void setNode(Node node)
  {
    this.node = node;
    position = 0;
  }

  /**
   * Sets position to 1 only when a node exists; with no node, both position and count stay 0.
   */
  public Node first() { position = (node == null) ? 0 : 1; return node; }

  /**
   * There is never a second node, so next always ends the iteration.
   */
  public Node next() { return null; }

  public int count() { return (node == null) ? 0 : 1; }

  public int position() { return position; }

  public int order() { return 1; }

  /**
   * The mark stores the position in its toString, for example "1" after first().
   */
  public ContextListMark getMark()
  {
    final int saved = position;
    return new ContextListMark() { public String toString() { return String.valueOf(saved); } };
  }

  /**
   * Parses the mark's text back into a position, so it takes only marks made by getMark here;
   * other text makes Integer.parseInt throw NumberFormatException. The node is returned only when
   * the restored position is 1.
   */
  public Node returnToMark(ContextListMark mark)
  {
    position = Integer.parseInt(mark.toString());
    return (position == 1) ? node : null;
  }

  private Node node;
  private int position;
}
