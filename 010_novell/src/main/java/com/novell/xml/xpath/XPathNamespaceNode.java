package com.novell.xml.xpath;

import com.novell.xml.dom.Namespace;
import com.novell.xml.dom.NodeDecorator;
import com.novell.xml.util.NamespaceName;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class wraps a namespace node so that we can track its owner element
 * and compare it to another namespace node.
 * @exclude
 */

public class
XPathNamespaceNode extends NodeDecorator implements java.lang.Comparable, Namespace
{
	public XPathNamespaceNode(String prefix, String uri, Node owner)
	{
		// The base is an attribute named "xmlns" for the default namespace or "xmlns:" plus the
		// prefix, made by the owner's document.
		super(createBase(prefix.length() > 0 ? "xmlns:" + prefix : "xmlns", 
							owner));
		this.ownerElement = owner;
		this.prefix = prefix;
		namespaceName = new NamespaceName(uri);
	}
	
	private static Node
	createBase(String qualifiedName, Node owner)
	{
		Node ret;
		Document doc = owner.getOwnerDocument();
		if (doc == null)
		{
			// An owner with no owner document is taken to be the document itself.
			doc = (Document)owner;
		}
		
		ret = doc.createAttribute(qualifiedName);
		return ret;
	}
	
	// Overrides from NodeDecorator
	public final short
	getNodeType()		{return -1;}
	
	public final Node
	getParentNode()		{return ownerElement;}
	
	public final String
	getNodeName()		{return prefix;}
	
	public final String
	getNodeValue()		{return namespaceName.getString();}
	
	// Interface Namespace
	
	public NamespaceName
	getNamespaceName()	{return namespaceName;}
	
	// Interface Comparable
	public int
	compareTo(Object o)
	{
		int ret;
		
		// This test is made before the namespace-node test; a namespace node, although also a
		// Node, is left to the next branch.
		if (o instanceof Node && !(o instanceof XPathNamespaceNode))
		{
			// Namespace nodes come after attribute nodes and before
			// all other nodes.

			if (((Node)o).getNodeType() != Node.ATTRIBUTE_NODE)
				ret = -1;
			else
				ret = 1;
		}
		else if (o instanceof com.novell.xml.xpath.XPathNamespaceNode)
		{
			// Compare the prefix. If the prefixes are the same then
			// compare the namespace URI.

			XPathNamespaceNode that = (XPathNamespaceNode)o;
			
			// Same prefix falls back to the namespace URI, so one prefix bound to two URIs still
			// gets a fixed order.
			ret = getNodeName().compareTo(that.getNodeName());
			
			if (ret == 0)
			{
				ret = getNodeValue().compareTo(that.getNodeValue());
			}
		}
		else
		{
			// don't know how to compare these so put them last
			ret = -1;
		}
		
		return ret;
	}
	
	public boolean
	equals(Object o){ return super.equals(o); }
	
	private Node ownerElement;

	/* Prefix without the xmlns: */
	private String prefix;
	private NamespaceName namespaceName;

}
