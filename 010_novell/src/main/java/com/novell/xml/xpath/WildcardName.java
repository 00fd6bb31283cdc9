/*
 * Builds a name test from a prefix and a local part. Any prefix is resolved to a namespace through
 * a NamespaceContext when the test is built, so evaluation needs no context. evaluate first
 * requires the node's type to equal the principal node type, which starts as element and can be
 * changed with setPrincipalNodeType.
 */
package com.novell.xml.xpath;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.NamespaceName;
import org.w3c.dom.Node;

/**
 * A name test: "*", "prefix:*" or a QName, matched against nodes of the axis' principal node
 * type. The prefix is resolved when the test is built.
 */
public class WildcardName implements NodeTest
{
  public WildcardName(WildcardNameToken token, NamespaceContext context) throws XPathException
  {
    this(token.getPrefix(), token.getLocalPart(), context);
  }

  /**
   * Splits at the first colon only when it is past index 0. "p:a" gives prefix "p" and local part
   * "a", "a" gives no prefix, and ":a" keeps ":a" as the local part.
   */
  public WildcardName(String name, NamespaceContext context) throws XPathException
  {
    this(name.indexOf(':') > 0 ? name.substring(0, name.indexOf(':')) : "",
         name.indexOf(':') > 0 ? name.substring(name.indexOf(':') + 1) : name, context);
  }

  private WildcardName(String prefix, String localPart, NamespaceContext context) throws XPathException
  {
    this.prefix = prefix;
    this.localPart = localPart;
    // An unresolvable prefix fails here with pe13 and never at evaluation. Missing context, a null
    // name and an empty name all count as unresolved.
    if (prefix.length() > 0)
    {
      namespace = (context == null) ? null : context.getNamespaceName(prefix);
      if (namespace == null || namespace.isEmpty())
        throw new XPathException("pe13", prefix);
    }
    else
      namespace = NamespaceName.NULL_NAMESPACE;
  }

  /**
   * Must be called before evaluate when the axis's principal type is not element; otherwise only
   * elements can match.
   */
  public void setPrincipalNodeType(int type)
  {
    this.principalNodeType = type;
  }

  public boolean isFullWild()
  {
    // True only for the bare "*".
    return prefix.length() == 0 && localPart.equals("*");
  }

  public boolean isLocalWild()
  {
    // True only for "p:*".
    return prefix.length() > 0 && localPart.equals("*");
  }

  public String getLocalPart()
  {
    return localPart;
  }

  public NamespaceName getNamespaceName()
  {
    return namespace;
  }

  public boolean evaluate(Node node)
  {
    // Type is checked first, so an element test never matches attributes, text or other nodes.
    if (node.getNodeType() != principalNodeType)
      return false;
    // For principal type -1, only "*" or an unprefixed name equal to the node name matches;
    // namespaces are not consulted.
    if (principalNodeType == -1)
      return isFullWild() || (prefix.length() == 0 && localPart.equals(node.getNodeName()));
    // The local name must match unless the local part is "*".
    if (!localPart.equals("*") && !localPart.equals(DOMUtil.getLocalName(node)))
      return false;
    // A bare "*" matches in any namespace.
    if (isFullWild())
      return true;
    // A node with no namespace compares as the null namespace, which lines up with unprefixed
    // tests. For example, "p:item" with p bound to N matches an element item in N and fails for an
    // item with no namespace.
    NamespaceName ns = DOMUtil.getNamespaceName(node);
    if (ns == null)
      ns = NamespaceName.NULL_NAMESPACE;
    return ns.equals(namespace);
  }

  public String toString()
  {
    return (prefix.length() > 0) ? prefix + ":" + localPart : localPart;
  }

  private String prefix;
  private String localPart;
  private NamespaceName namespace;
  private int principalNodeType = Node.ELEMENT_NODE;
}
