/*
 * Wrapper that implements the whole DOM Node interface by forwarding each method to the node given
 * at construction, so a subclass overrides only what should differ. Results come back exactly as
 * the wrapped node gives them: parents, children, siblings and clones are the inner node's own
 * objects, not decorators. Nodes passed as arguments also go to the inner node unchanged, so the
 * tree itself never contains the wrapper.
 */
package com.novell.xml.dom;

import org.w3c.dom.*;

/**
 * A node that hands every call on to the node it wraps; subclasses override what differs.
 */
public class NodeDecorator implements Node
{
  public NodeDecorator(Node node)
  {
    // No null check is made, so with a null node every later forwarded call throws
    // NullPointerException.
    this.node = node;
  }

  public short getNodeType() { return node.getNodeType(); }
  public String getNodeName() { return node.getNodeName(); }
  public String getNodeValue() { return node.getNodeValue(); }
  public void setNodeValue(String nodeValue) { node.setNodeValue(nodeValue); }
  public Node getParentNode() { return node.getParentNode(); }
  public NodeList getChildNodes() { return node.getChildNodes(); }
  public Node getFirstChild() { return node.getFirstChild(); }
  public Node getLastChild() { return node.getLastChild(); }
  public Node getPreviousSibling() { return node.getPreviousSibling(); }
  public Node getNextSibling() { return node.getNextSibling(); }
  public NamedNodeMap getAttributes() { return node.getAttributes(); }
  public Document getOwnerDocument() { return node.getOwnerDocument(); }
  public Node insertBefore(Node newChild, Node refChild) { return node.insertBefore(newChild, refChild); }
  public Node replaceChild(Node newChild, Node oldChild) { return node.replaceChild(newChild, oldChild); }
  public Node removeChild(Node oldChild) { return node.removeChild(oldChild); }
  public Node appendChild(Node newChild) { return node.appendChild(newChild); }
  public boolean hasChildNodes() { return node.hasChildNodes(); }
  /**
   * The copy comes from the inner node and carries no wrapper, so a subclass that wants its
   * decoration on copies has to override this.
   */
  public Node cloneNode(boolean deep) { return node.cloneNode(deep); }
  public void normalize() { node.normalize(); }
  public boolean isSupported(String feature, String version) { return node.isSupported(feature, version); }
  public String getNamespaceURI() { return node.getNamespaceURI(); }
  public String getPrefix() { return node.getPrefix(); }
  public void setPrefix(String prefix) { node.setPrefix(prefix); }
  public String getLocalName() { return node.getLocalName(); }
  public boolean hasAttributes() { return node.hasAttributes(); }
  public String getBaseURI() { return node.getBaseURI(); }
  public short compareDocumentPosition(Node other) { return node.compareDocumentPosition(other); }
  public String getTextContent() { return node.getTextContent(); }
  public void setTextContent(String textContent) { node.setTextContent(textContent); }
  public boolean isSameNode(Node other) { return node.isSameNode(other); }
  public String lookupPrefix(String namespaceURI) { return node.lookupPrefix(namespaceURI); }
  public boolean isDefaultNamespace(String namespaceURI) { return node.isDefaultNamespace(namespaceURI); }
  public String lookupNamespaceURI(String prefix) { return node.lookupNamespaceURI(prefix); }
  public boolean isEqualNode(Node arg) { return node.isEqualNode(arg); }
  public Object getFeature(String feature, String version) { return node.getFeature(feature, version); }
  public Object setUserData(String key, Object data, UserDataHandler handler) { return node.setUserData(key, data, handler); }
  public Object getUserData(String key) { return node.getUserData(key); }

  /** The wrapped node. */
  protected final Node node;
}
