/*
 * Narrows the processing-instruction() test to one target. It adds the target check on top of the
 * node-type test it inherits, and prints the target quoted in toString.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Node;

/**
 * processing-instruction('target'): a processing instruction with the given target, or any
 * when the target is empty.
 */
public class NodeTypePI extends NodeType
{
  public NodeTypePI(String target)
  {
    super(new NodeTypeToken(3));
    // Null becomes "", so evaluate and toString never see null, and an absent target matches every
    // processing instruction.
    this.target = (target == null) ? "" : target;
  }

  public boolean evaluate(Node node)
  {
    // In DOM, a processing instruction's node name is its target. So with target "xml-stylesheet"
    // only that instruction passes, and with "" every one does.
    return super.evaluate(node) && (target.length() == 0 || target.equals(node.getNodeName()));
  }

  public String toString()
  {
    return "processing-instruction('" + target + "')";
  }

  private String target;
}
