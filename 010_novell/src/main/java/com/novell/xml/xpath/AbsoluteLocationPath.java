/*
 * Evaluates "/" and "/path": finds the root of the context node's tree, then returns it alone or
 * evaluates the relative path from it.
 */
package com.novell.xml.xpath;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * A location path that starts at the root of the context node's tree.
 */
public class AbsoluteLocationPath extends NodeSetExpr
{
  public AbsoluteLocationPath()
  {
  }

  public AbsoluteLocationPath(RelativeLocationPath path)
  {
    this.path = path;
  }

  public ExpressionValue evaluate(Node node, ExpressionContext context) throws XPathEvaluationException
  {
    Node root = getRoot(node);
    // A bare "/" selects the root and nothing else.
    if (path == null)
    {
      NodeSet result = new NodeSet();
      result.add(root);
      return result;
    }
    return path.evaluate(root, context);
  }

  /**
   * The document (or fragment) a node belongs to.
   */
  public static Node getRoot(Node node)
  {
    // Walks up to the topmost node, then prefers its owner document, so even a detached subtree
    // maps to the document that created it.
    Node n = node;
    while (true)
    {
      // A DOM attribute's parent is reached through getOwnerElement, since getParentNode does not
      // lead from an attribute to its element; XPathAttributeNode instances go through
      // getParentNode instead.
      Node parent = (n.getNodeType() == Node.ATTRIBUTE_NODE && !(n instanceof XPathAttributeNode))
        ? ((Attr)n).getOwnerElement() : n.getParentNode();
      if (parent == null)
        break;
      n = parent;
    }
    // A document or fragment at the top is returned as is; any other top node is replaced by its
    // owner document when it has one.
    if (n.getNodeType() != Node.DOCUMENT_NODE && n.getNodeType() != Node.DOCUMENT_FRAGMENT_NODE
        && n.getOwnerDocument() != null)
      return n.getOwnerDocument();
    return n;
  }

  public String toString()
  {
    return "/" + ((path == null) ? "" : path.toString());
  }

  private RelativeLocationPath path;
}
