/*
 * Collects the same-parent nodes of a node under test that pass the step's node test, in sibling
 * order, as the context list for that step's predicates.
 */
package com.novell.xsl.pattern;

import com.novell.xml.xpath.ExpressionContext;
import com.novell.xsl.process.CurrentNodeList;
import org.w3c.dom.Node;

/**
 * The context list for the predicates of a step pattern: the node and its siblings that pass
 * the node test, in document order.
 */
public class SiblingList extends CurrentNodeList
{
  public SiblingList(Node node, NodeTestPattern test, ExpressionContext context)
  {
    Node parent = node.getParentNode();
    // A node without a parent makes a list of just itself.
    if (parent == null)
    {
      add(node);
      return;
    }
    // Text nodes that the context strips are left out, so they take no place in the list.
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (test.match(n, context) && !(n.getNodeType() == Node.TEXT_NODE && context.stripNode(n)))
        add(n);
  }
}
