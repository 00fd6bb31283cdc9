package com.novell.xml.dom;

import com.novell.util.URIResolver;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.StylesheetAssociation;
import com.novell.xml.util.XMLUtil;
import java.util.ArrayList;
import java.util.List;

import java.io.IOException;
import java.io.Writer;
import java.util.Stack;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * <code>DOMUtil</code> gathers together miscellaneous static functions
 * needed by the DOM implementation or its application.
 */
public
final class DOMUtil
{
    /**
     * Print the document with DOMWriter
	 * @param w the writer
	 * @param doc the document
     */
    public static void printDocument(Writer w, Document doc)
    	throws IOException
    {
    	DOMWriter printer = new DOMWriter(doc, w);
    	printer.write();
    	// Flushed so all output reaches the destination; the writer is left open.
    	w.flush();
    }

    /**
     * Print the document with DOMWriter
	 * @param w the writer
	 * @param doc the document
     */
    public static void printDocumentWithFormat(Writer w, Document doc)
    	throws IOException
    {
    	DOMWriter printer = new DOMWriter(doc, w);
    	printer.setIndent(true);
    	printer.write();
    	w.flush();
    }

    /**
     * Print the fragment with DOMWriter
	 * @param w the writer
	 * @param node the node
     */
    public static void printFragment(Writer w, Node node)
    	throws IOException
    {
    	DOMWriter printer = new DOMWriter(node, w);
    	printer.write();
    	w.flush();
    }

    /**
     * Merge adjacent text nodes under the given node and remove the
     * whitespace-only ones, honouring xml:space="preserve".
     */
    public static void stripWhitespace(Node root) {

		if (root == null) {
			return ;
		}

		// Ascend the tree from the specified node checking for an xml:space
		// attribute; this method supports mixed content so need to determine 
		// if whitespace is to be stripped given the value of some xml:space
		// in an ancestor of the current node
		Node ancestor = root;
		// Stripping is on unless the nearest ancestor-or-self with a non-empty xml:space says
		// "preserve"; any other value means strip.
		boolean strip = true;
		while (ancestor != null) {
			if (ancestor.getNodeType() == Node.ELEMENT_NODE) {
				String space = ((Element)ancestor).getAttribute("xml:space");
				if (space.length() > 0) {
					strip = !space.equals("preserve"); break;
				}
			}
			ancestor = ancestor.getParentNode();
		}

		Stack stripStack = new Stack();

		Node node = root; // the current focus node
		while (node != null) {

			boolean whitespaceNode		= false;
			short type = node.getNodeType();
			
			if(type == Node.ELEMENT_NODE) {
				// The decision in force outside this element is saved, and popped when the walk
				// leaves the element.
				stripStack.push(strip ? Boolean.TRUE : Boolean.FALSE);
				// put on the stack the last strip decision, then update strip
				// information based on the current node xml:space attribute
				String space = ((Element)node).getAttribute("xml:space");
				if (space.length() > 0) {
					strip = !space.equals("preserve");
				}

			}
			else if(type == Node.TEXT_NODE) {

				// Following adjacent text siblings are merged into this node and removed, e.g.
				// "a", " ", "b" become "a b". CDATA sections are not merged.
				Node peer = node.getNextSibling();
				while (peer != null) {
					if (peer.getNodeType() == Node.TEXT_NODE) {
						((CharacterData)node).appendData(peer.getNodeValue());
						node.getParentNode().removeChild(peer);
						peer = node.getNextSibling();
					}
					else {
						peer = null;
					}
				}
				// Tested after merging, so whitespace next to real text survives inside the merged
				// node.
				whitespaceNode = (strip && XMLUtil.isXMLWhitespace(node.getNodeValue()));
			}

			// The node is removed only after the walk has moved past it, so sibling and parent
			// links are still valid while advancing.
			Node removeNode = node;

			// Search the DOM Tree looking for whitespace text nodes; 
			// remove nodes following a strategy to validate all possible
			// nodes - remember that any node may have children

			// the last node in the subtree is determined so the right leaf node
			// is determined
			if(!node.hasChildNodes()) {
				// Climbs out of finished subtrees, restoring the strip decision for each element
				// left, until a next sibling or the root is reached.
				while (node != null && node != root) {
					
					// Like to do a leave element node here not an enter
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						strip = ((Boolean)stripStack.pop()).booleanValue();
					}
					if (node.getNextSibling() != null) { 
						node = node.getNextSibling(); 
						break; 
					}

					node = node.getParentNode();
				}
				// Reaching the root ends the walk; siblings of the root are never visited.
				node = (node == root) ? null : node; // null signals end of loop
			}
			else {
				// Advance to first child to follow depth first search
				node = node.getFirstChild();
			}

			// Remove whitespace text nodes from the DOM Tree if strip says we ought to
			if (whitespaceNode) {
				removeNode.getParentNode().removeChild(removeNode);
			}
		}
	} 

    /**
     * Describe a node with short string.
	 *
	 * @param node a XML DOM node
     */
	public static String describeNode(Node node) {
		String s = null;
		switch (node.getNodeType()) {
		case Node.ELEMENT_NODE:
			s = "<" + node.getNodeName() + ">";
			NamedNodeMap attrs = node.getAttributes();
			if (attrs != null) {
				for(int i = 0; i < attrs.getLength(); i++) {
					s += " " + describeNode(attrs.item(i));
				}
			}
			break;
		case Node.DOCUMENT_NODE:
			s = "/";
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			s = "<?" + node.getNodeName() + " " + XMLUtil.escape(node.getNodeValue(), 50) + "?>";
			break;
		case Node.COMMENT_NODE:
			s = "<!--" + XMLUtil.escape(node.getNodeValue(), 50) + "-->";
			break;
		case Node.CDATA_SECTION_NODE:
		case Node.TEXT_NODE:
			s = XMLUtil.quote(node.getNodeValue(), 50);
			break;
		case Node.ATTRIBUTE_NODE:
			s = "@" + node.getNodeName() + " = \"" + node.getNodeValue() + "\"";
			break;
		default:
			s = "?? node(" + node.getNodeType() + ")";
			break;
		}
		return s;
	}
	
    /**
     * Get the node as an ExpandedQName.
	 *
	 * @param node a XML DOM some kind of node
     */
	public static ExpandedQName getExpandedName(Node node) {
        // NodeImpl nodes supply their own resolved name. Other nodes are worked out from the node
        // name.
        if(node instanceof NodeImpl) {
            return ((NodeImpl)node).getExpandedName();
        }
		short type = node.getNodeType();
		String fqname = node.getNodeName();

		// Names starting with "xmlns" get the empty namespace.
		if(type == Node.ELEMENT_NODE || type == Node.ATTRIBUTE_NODE) {
			// Need namespace mapping info to sort this all out
			return fqname.startsWith("xmlns") 
				? new ExpandedQName("", fqname, "")
				: new ExpandedQName(fqname, node); // Need lookup on prefix
		}
		else {
			// Other node types carry no namespace
			return new ExpandedQName("", fqname, "");
		}
	}
	
	public static String getLocalName(Node node) {

		String s = node.getNodeName();
		int colon = s.indexOf(':');

		if(colon == -1) {
			return s;
		}

		return s.substring(colon + 1);
	}

	public static NamespaceName getNamespaceName(Node node) {

        if(node instanceof NodeImpl) {
            return ((NodeImpl)node).getExpandedName().getNamespaceName();
        }
		String s = node.getNodeName();
		int colon = s.indexOf(':');

		String pfx = "";
		// An unprefixed attribute returns null, while an unprefixed element looks up the default
		// namespace.
		if(colon > 0) {
			pfx = s.substring(0, colon);
		}
		else if(node.getNodeType() == Node.ATTRIBUTE_NODE) {
			return null;
		}

		return new NamespaceName(getURIforNSPrefix(pfx, node));
	}

	public static String getURIforNSPrefix(String pfx, Node node) {
		
		// The xml prefix is fixed and needs no declaration.
		if(pfx.equals("xml")) {
			return NamespaceName.XML_NAMESPACE.getString();
		}

		// "" looks for "xmlns", "a" for "xmlns:a".
		String tst = (pfx.length() == 0) ? "xmlns" : "xmlns:" + pfx;
        
		Node current = node;
		Element element;
		Attr attribute;
	
		while(current != null) {
			if(current.getNodeType() == Node.ELEMENT_NODE) {
				element = (Element)current;
				attribute = element.getAttributeNode(tst);
				if(attribute != null) {
					// For ElementImpl, the answer comes from its namespace map keyed by prefix and
					// may be null.
					if(current instanceof ElementImpl) {
						// A quick way out
						NamedNodeMap nsnodes = ((ElementImpl)current).getNamespaces();
						node = nsnodes.getNamedItem(pfx);
						return node != null ? node.getNodeValue() : null;
					}
					else {
						return attribute.getValue();
					}
				}
			}
			
			current = current.getParentNode();
		}

		// Both sides are literals and so the same interned object. An undeclared default namespace
		// gives "", an undeclared prefix null.
		return tst == "xmlns" ? "" : null;
	}
	
    public static Element getElementByID(Document doc, String id) {

		// Only DocumentImpl keeps an ID table; other documents give null.
		if(doc != null && doc instanceof DocumentImpl) {
			return ((DocumentImpl)doc).findElementById(id);
		}

		return null;
	}

	public static StylesheetAssociation[] getStylesheetAssociations(Document doc, String base) {
		// Scan til first element assuming that the xml-stylesheet PIs
		// will only occur BEFORE the first element
		
		List assocs = new ArrayList();
		Node node = doc.getFirstChild();
		// Processing instructions after the first element are not examined.
		while(node != null && node.getNodeType() != Node.ELEMENT_NODE) {

			// Is it a PI?			
			if(node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE 
					&& ((ProcessingInstruction)node).getTarget().equals("xml-stylesheet")) {
				String data = ((ProcessingInstruction)node).getData();
				String href = XMLUtil.getPseudoAttribute(data, "href");
				String type = XMLUtil.getPseudoAttribute(data, "type");
				String title = XMLUtil.getPseudoAttribute(data, "title");
				String media = XMLUtil.getPseudoAttribute(data, "media");
				String charset = XMLUtil.getPseudoAttribute(data, "charset");
				// Only the exact value "yes" marks an alternate stylesheet.
				boolean alter = XMLUtil.getPseudoAttribute(data, "alternate").equals("yes");
				String blip = null;
				// An explicit base wins over the document's own base URI.
				if(base != null) {
					blip = base;
				}
				else if(doc instanceof NodeImpl) {
					blip = ((NodeImpl)doc).getBaseURI();					
				}
				href = URIResolver.resolveURI(href, blip);
				assocs.add(new StylesheetAssociation(href, type, title, media, charset, alter));
			}

			node = node.getNextSibling();
		}

		StylesheetAssociation[] array = 
			new StylesheetAssociation[assocs.size()];
			assocs.toArray(array);
		return array;
	}

    private DOMUtil() {}
}
