package com.novell.xsl.util;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.XMLUtil;
import com.novell.xml.xpath.WildcardName;
import com.novell.xsl.Stylesheet;
import java.util.List;

import java.io.PrintWriter;
import java.util.Locale;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Various utility methods that are not specific to a particular class.
 */

public final class Util {

	private Util() {}

	/**
	 * Get the XSL definition of string value for a node.
	 * For documents and elements it means traversing the entire tree.
	 * For attributes, text nodes, etc. it is just the node value.
	 */

	public static String getXSLStringValue(Node node) {

		switch (node.getNodeType()) {
			case Node.DOCUMENT_NODE:
			case Node.ELEMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
				return getElementStringValue(node);
			default:
				return node.getNodeValue();
		}
	}

	private static String getElementStringValue(Node node) {

		Node n = node.getFirstChild();
		if (n == null)
			return "";

		StringBuffer buf = new StringBuffer(256);

		do {
			switch (n.getNodeType()) {
				case Node.DOCUMENT_NODE:
				case Node.ELEMENT_NODE:
					// Element children are walked recursively, so text at any depth is joined in
					// document order.
					buf.append(getElementStringValue(n));
					break;
				case Node.COMMENT_NODE:
				case Node.PROCESSING_INSTRUCTION_NODE:
					break;
				default:
					buf.append(n.getNodeValue());
					break;
			}
			n = n.getNextSibling();
		} while (n != null);

		return buf.toString();
	}

	/**
	 * Return the string value of a node-set. The string value of
	 * the first node or "" if the node-set is empty.
	 */

	public static String getXSLStringValue(List nodeList) {

		if (nodeList.isEmpty())
			return "";
		Node n = (Node) nodeList.get(0);
		return getXSLStringValue(n);
	}

	/**
	 * Parse a language value of the form "ll", "ll-CC" or
	 * "ll-CC-variant" into a Locale. A null or empty value gives
	 * the default locale.
	 *
	 * @throws IllegalArgumentException
	 * if the value is not in one of these forms.
	 */

	public static Locale parseLang(String lang) throws IllegalArgumentException {

		if (lang == null || lang.length() <= 0)
			return Locale.getDefault();

		String country = "";
		String variant = "";
		int i;

		// The length is checked before any indexing. 2 is 'll', 5 is 'll-CC', and 7 or more adds a
		// variant; 1, 3, 4 and 6 fit no form.
		switch (lang.length()) {
			case 1:
			case 3:
			case 4:
			case 6:
				throw new IllegalArgumentException();
			case 2:
				// Language only
				break;
			default:
				if (lang.length() > 5) {
					// Variant after the country
					if (lang.charAt(5) != '-' || lang.charAt(6) == '-')
						throw new IllegalArgumentException();
					// The variant runs from index 6 up to the next hyphen, so 'en-US-ab-cd' gives
					// the variant 'ab'.
					i = lang.indexOf('-', 7);
					if (i > 0)
						variant = lang.substring(6, i);
					else
						variant = lang.substring(6);
				}
				// Language and country
				if (lang.charAt(2) != '-' || lang.charAt(3) == '-' || lang.charAt(4) == '-')
					throw new IllegalArgumentException();
				country = lang.substring(3, 5);
				break;
		}

		if (lang.charAt(0) != '-' && lang.charAt(1) != '-')
			return new Locale(lang.substring(0, 2), country, variant);
		else
			throw new IllegalArgumentException();
	}

	/**
	 * Return the Unicode escape sequence for a character, padded to
	 * four hex digits.
	 */
	public static String unicodeEscape(char c) {
		String str = Integer.toHexString(c);
		int len = str.length();
		StringBuffer buf = new StringBuffer("\\u");
		buf.append("0000".substring(len));
		buf.append(str);
		return buf.toString();
	}

	/**
	 * Returns whether a whitespace-only text node should be stripped,
	 * honouring xml:space on its ancestors.
	 */

	public static boolean stripWhitespaceNode(Node node)
	{
		short nodeType = node.getNodeType();
		if ((nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE) && XMLUtil.isXMLWhitespace(node.getNodeValue())) {
			Node n = node.getParentNode();
			// A whitespace node whose parent is not an element, such as one directly under the
			// document, is kept.
			if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {
				ExpandedQName elemName = DOMUtil.getExpandedName(n);
				// Never strip xsl:text or any of its whitespace will be lost.
				if (elemName.localPartEquals("text") && elemName.namespaceNameEquals(Stylesheet.NAMESPACE))
					return false;
				// The nearest ancestor carrying xml:space decides. Any value other than "preserve"
				// or "default" is passed over and the search continues upward. If none is found,
				// the node is stripped.
				while (n != null) {
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						Attr xmlSpace = ((Element) n).getAttributeNode("xml:space");
						if (xmlSpace != null) {
							String xmlSpaceVal = xmlSpace.getNodeValue();
							if (xmlSpaceVal.equals("preserve"))
								return false;
							else if (xmlSpaceVal.equals("default"))
								return true;
						}
					}
					n = n.getParentNode();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Default priority of a wildcard name test: -0.5 for a full
	 * wildcard, -0.25 for a local wildcard, 0 otherwise.
	 */

	public static double getWildcardNamePriority(WildcardName name) {

		if (name.isFullWild())
			return -0.5;
		else if (name.isLocalWild())
			return -0.25;
		else
			return 0.0;
	}

	public static void indent(PrintWriter out, int count) {
		for (int i = 0; i < count; i++)
			out.print("\t");
	}

	public static final String SPACE_DEFAULT = "default";
	public static final String SPACE_PRESERVE = "preserve";
}
