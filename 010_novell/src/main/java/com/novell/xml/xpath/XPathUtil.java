package com.novell.xml.xpath;

import com.novell.xml.dom.DOMUtil;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * Some helpful utilities for browsing a DOM tree.
 * They take a DOM Node as a parameter.
 */
public final class XPathUtil
{
	private XPathUtil() {}

	/**
	 * A tool to get the value of an org.w3c.dom.Node: the concatenated text of
	 * an element or document, or the value of an attribute, text node or comment.
	 * Useful within xpath expressions.
	 */
	public static String getNodeValue(Node node) {
		if (node == null)
			return "";

		String value;
		switch (node.getNodeType()) {
		case Node.ELEMENT_NODE:
		case Node.DOCUMENT_NODE:
			value = getStringValue(node);
			break;
		case Node.ATTRIBUTE_NODE:
			value = node.getNodeValue();
			break;
		case Node.DOCUMENT_FRAGMENT_NODE:
			// A fragment yields only its first child's value; later children are not included.
			value = getNodeValue(node.getFirstChild());
			break;
		default:
			value = node.getNodeValue(); // leaf nodes (text, CDATA, comment, PI)
			break;
		}
		// Elements may report null for getNodeValue, so callers always get a non-null string.
		if (value == null)
			value = "";
		return value;
	}

	private static String getStringValue(Node node) {
		// Childless nodes return early so no buffer is allocated.
		if (node.getFirstChild() == null)
			return "";
		StringBuffer buffer = new StringBuffer (256);
		getStringValue(node, buffer);
		return buffer.toString();
	}
	
	private static void getStringValue(Node node, StringBuffer buffer) {
		// Recurses depth-first in document order, so text is concatenated as it reads.
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			switch (n.getNodeType()) {
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
				buffer.append(n.getNodeValue());
				break;
			case Node.ELEMENT_NODE:
				getStringValue(n,buffer);
				break;
			default: // ignoring processing instructions, comments, etc.
				break;
			}
		}
	}

	/*
	 * Helper - loads a class by name.
	 */
	public static Class doGetClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// convert to runtime exception.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Turns a Node into a String, suitable for use in exception messages.
	 */
	public static String describeNode(Node node) {
		// Type -1 is not a standard DOM node type; such nodes are rendered as a namespace
		// declaration, with no colon when the name is empty.
		if(node.getNodeType() == -1) {
			return ("<xmlns"+
					(node.getNodeName().length()>0 ? ":" : "")+
					node.getNodeName() +"=\""+
					node.getNodeValue() +"\">");
		}
		return DOMUtil.describeNode(node);
	}

	public static void dump(Object obj, PrintWriter out, int indent) {
		for (int i=0; i<indent; i++)
			out.print("\t");
		out.println(obj.toString());
	}
}
