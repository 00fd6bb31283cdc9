package com.novell.xml.xpath;

import com.novell.xml.dom.NodeDecorator;

import org.w3c.dom.Node;

/**
 * This class wraps an attribute node (that is, an Attr node) so that we 
 * can track the owner element that it lives in.
 */

public class
XPathAttributeNode extends NodeDecorator implements java.lang.Comparable
{
  /**
   * The owner is kept because an attribute node's parent is its owner element, which getParentNode
   * returns here.
   */
  public XPathAttributeNode(Node attr, Node owner)
  {
    super(attr);
    ownerElement = owner;
  }
	
  public final Node
  getParentNode() {return ownerElement;}


  // Interface Comparable
  public int
  compareTo(Object o)
  {
    XPathAttributeNode that = (XPathAttributeNode)o;
    // Ordering is by attribute name only, so two attributes with the same name compare as equal.
    return node.getNodeName().compareTo(that.node.getNodeName());
  }
  
  public boolean 
  equals(Object o)
  {
    if (o instanceof XPathAttributeNode && o != null)
       return node == ((XPathAttributeNode) o).node;
    else
       return false;
  }

  private final Node ownerElement;
	
}
