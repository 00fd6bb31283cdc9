/*
 * Carries an XPath evaluation's state and hands the list calls on to the current context node
 * list. The list, namespace node and current node can be replaced freely, and pushState and
 * popState save and restore all three together; pushes and pops must be paired. The namespace node
 * resolves prefixes for getNamespaceName and getExpandedName.
 */
package com.novell.xml.xpath;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import java.util.Stack;
import org.w3c.dom.Node;

/**
 * The state an expression is evaluated in: the context node list (which gives position() and
 * last()), the node whose namespace declarations resolve prefixes, and the current node of the
 * evaluation. The list calls are handed on to the context node list. pushState/popState save and
 * restore the list and the namespace node.
 */
public class ExpressionContext implements ContextNodeList, WhitespaceStripper, NamespaceContext
{
  public ExpressionContext()
  {
  }

  public ExpressionContext(ExpressionContext context)
  {
    // Copies the three state values only; the new context gets its own empty stack, so it cannot
    // pop the other's saved states.
    if (context != null)
    {
      this.list = context.list;
      this.nsNode = context.nsNode;
      this.currentNode = context.currentNode;
    }
  }

  public void pushState()
  {
    // The three values are saved as one array, in the order popState reads them back.
    stack.push(new Object[] {list, nsNode, currentNode});
  }

  public void popState()
  {
    // Popping with no matching push throws EmptyStackException from Stack.
    Object[] state = (Object[])stack.pop();
    list = (ContextNodeList)state[0];
    nsNode = (Node)state[1];
    currentNode = (Node)state[2];
  }

  public void setContextNodeList(ContextNodeList list)
  {
    this.list = list;
  }

  public ContextNodeList getContextNodeList()
  {
    return list;
  }

  public void setNamespaceContext(Node node)
  {
    this.nsNode = node;
  }

  public Node getNamespaceContext()
  {
    return nsNode;
  }

  /**
   * The node that was current when the outermost expression began (XSLT current()).
   */
  public Node getCurrentNode()
  {
    return currentNode;
  }

  public void setCurrentNode(Node node)
  {
    this.currentNode = node;
  }

  /**
   * Evaluates an expression with the given node as both context node and current node.
   */
  public ExpressionValue evaluate(Node node, Expression expr) throws XPathEvaluationException
  {
    // The old current node is restored in finally, so it comes back even when evaluation throws.
    Node saved = currentNode;
    currentNode = node;
    try
    {
      return expr.evaluate(node, this);
    }
    finally
    {
      currentNode = saved;
    }
  }

  public Node first() throws XPathEvaluationException
  {
    return (list == null) ? null : list.first();
  }

  public Node next() throws XPathEvaluationException
  {
    return (list == null) ? null : list.next();
  }

  /**
   * With no list, count, position and order are all 1: the context node is treated as the only
   * node of a list in document order.
   */
  public int count() throws XPathEvaluationException
  {
    return (list == null) ? 1 : list.count();
  }

  public int position()
  {
    return (list == null) ? 1 : list.position();
  }

  public int order()
  {
    return (list == null) ? 1 : list.order();
  }

  public ContextListMark getMark()
  {
    return (list == null) ? null : list.getMark();
  }

  public Node returnToMark(ContextListMark mark)
  {
    return (list == null || mark == null) ? null : list.returnToMark(mark);
  }

  public boolean stripNode(Node node)
  {
    // Never strips whitespace nodes.
    return false;
  }

  public NamespaceName getNamespaceName(String prefix)
  {
    // An empty or null prefix, or no namespace node, gives the null namespace before any lookup.
    if (prefix == null || prefix.length() == 0 || nsNode == null)
      return NamespaceName.NULL_NAMESPACE;
    if (prefix.equals("xml"))
      return NamespaceName.XML_NAMESPACE;
    // An unbound prefix gives the null namespace rather than an error.
    String uri = DOMUtil.getURIforNSPrefix(prefix, nsNode);
    return (uri == null) ? NamespaceName.NULL_NAMESPACE : new NamespaceName(uri);
  }

  public ExpandedQName getExpandedName(String qName)
  {
    // Only the first colon splits the name: "a:b" gives prefix "a" and local part "b"; "b" alone
    // gets the null namespace and no prefix.
    int colon = qName.indexOf(':');
    if (colon < 0)
      return new ExpandedQName(NamespaceName.NULL_NAMESPACE, qName);
    String prefix = qName.substring(0, colon);
    return new ExpandedQName(getNamespaceName(prefix), qName.substring(colon + 1), prefix);
  }

  private ContextNodeList list;
  private Node nsNode;
  private Node currentNode;
  private Stack stack = new Stack();
}
