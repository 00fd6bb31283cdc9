/*
 * A token of type 12 that carries a node-type code. The Scanner makes one when an unprefixed name
 * from NAMES is followed by '(', and NodeType reads the code from it.
 */
package com.novell.xml.xpath;

/**
 * A node type test: 1 text(), 2 node(), 3 processing-instruction(), 4 comment().
 */
public class NodeTypeToken extends Token
{
  public NodeTypeToken(int nodeType)
  {
    super(12);
    this.nodeType = nodeType;
  }

  public int getNodeType()
  {
    return nodeType;
  }

  public String toString()
  {
    return NAMES[nodeType];
  }

  /**
   * Slot 0 is empty so that each index equals its code. The Scanner's search starting at 1 then
   * yields the code directly, and 0 means "not a node type".
   */
  static final String[] NAMES = {"", "text", "node", "processing-instruction", "comment"};

  private int nodeType;
}
