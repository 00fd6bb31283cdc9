/*
 * Holds one node-type code, taken from a NodeTypeToken, and tests DOM nodes against it. The codes
 * follow the NodeTypeToken numbering, and toString reuses that class's NAMES table.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * A node type test: text(), node(), processing-instruction() or comment().
 */
public class NodeType implements NodeTest
{
  public NodeType(NodeTypeToken token)
  {
    // Only the numeric code is kept; the token itself is not retained.
    this.type = token.getNodeType();
  }

  /**
   * The test's type as numbered in NodeTypeToken.
   */
  public int getNodeType()
  {
    return type;
  }

  public boolean evaluate(Node node)
  {
    // Code 1, text(), also accepts CDATA sections. Code 2, node(), accepts every node. Code 0 or
    // any unknown code falls to default and matches nothing.
    switch (type)
    {
    case 1:
      return node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE;
    case 2:
      return true;
    case 3:
      return node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE;
    case 4:
      return node.getNodeType() == Node.COMMENT_NODE;
    default:
      return false;
    }
  }

  public String toString()
  {
    // NAMES is indexed by the same code, so code 3 prints "processing-instruction()".
    return NodeTypeToken.NAMES[type] + "()";
  }

  private int type;
}
