/*
 * Static helpers for the service manager's XML messages: they read and edit W3C DOM trees and
 * convert base64 text. Most lookups scan one node's direct children, attributes or siblings, match
 * names case-insensitively and return the first hit or null. getRootElement is the exception,
 * since it compares the root name exactly. copyNode deep-copies a node into another document, the
 * base64 methods wrap JavaMail's MimeUtility streams with copyData draining the decoder, and
 * nothing but constants is shared between methods.
 */
package com.novell.admin.servicemanager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ServiceManagerXMLUtil {

	/**
	 * Element, attribute and value names used when building or reading messages; the colon-bearing
	 * ones are qualified names such as a prefix plus local name.
	 */
	public static final String XML_ANSWER = "Answer";
	public static final String XML_APPEND = "append";
	public static final String XML_BINARY = "Binary";
	public static final String XML_SERVICE_MANAGER_MESSAGE = "SERVICE_MANAGER:Message";
	public static final String XML_DSSCHEMA_MESSAGE = "DSSCHEMA:Message";
	public static final String XML_DT = "dt";

	public static final String XML_EMR_EMTOOL = "EMR:eMTool";
	public static final String XML_EMR_EMTOOL_NAME = "EMR:eMToolName";

	public static final String XML_EVENT_END = "EventEnd";
	public static final String XML_INPUT = "Input";
	public static final String XML_ITEM = "Item";
	public static final String XML_LIST = "List";
	public static final String XML_LOG_FILE = "logFile";
	public static final String XML_LOG_FILE_DATA = "logFileData";
	public static final String XML_LOG_ID = "logId";
	public static final String XML_LOG_OPTION = "logOption";
	public static final String XML_LOG_SIZE = "logSize";
	public static final String XML_LOG_STATE = "logState";
	public static final String XML_LOG_TIME = "log-time";
	public static final String XML_MAX_INPUT = "maxInput";
	public static final String XML_MODULE = "module";
	public static final String XML_NO = "No";
	public static final String XML_OVERWRITE = "overwrite";
	public static final String XML_PARAMS = "params";
	public static final String XML_QUESTION = "Question";
	public static final String XML_QUESTION_MESSAGE = "QuestionMessage";
	public static final String XML_START = "start";
	public static final String XML_STATUS = "status";
	public static final String XML_STOP = "stop";
	public static final String XML_TRUE = "true";
	public static final String XML_TYPE = "type";
	public static final String XML_TZ = "tz";
	public static final String XML_XERROR = "XError";
	public static final String XML_YES = "Yes";
	public static final String XML_YES_NO = "YesNo";

	public static final String XML_ENCODING = "UTF-8";
	/**
	 * Declares the same UTF-8 encoding as XML_ENCODING and ends with a carriage return, so text
	 * prepended after it starts on a new line.
	 */
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "\r";

	/**
	 * Returns null when buffer is not a usable string according to ServiceManagerUtil.hasString,
	 * or when decoding throws. Both buffer.getBytes() and new String(...) use the platform default
	 * charset, so non-ASCII results depend on the JVM's default.
	 */
	public static String base64Decode(String buffer) {
		String reply = null;
		if (true == ServiceManagerUtil.hasString(buffer)) {
			InputStream byteInputStream;
			try {
				byteInputStream = new ByteArrayInputStream(buffer.getBytes());
				InputStream encodeStream = MimeUtility.decode(byteInputStream, "base64");
				ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
				// The decoder is lazy; copyData pulls all of its output through in chunks before
				// the bytes are read back.
				copyData(encodeStream, byteOutputStream);
				encodeStream.close();
				byteOutputStream.close();
				reply = new String(byteOutputStream.toByteArray());
			} catch (MessagingException me) {
				reply = null;
			} catch (IOException e) {
				reply = null;
			}
		}

		return reply;
	}

	/**
	 * Returns base64 text, or null for empty input or on failure. The bytes are encoded exactly
	 * as given.
	 */
	public static String base64Encode(byte[] buffer) {
		// Stays null unless ServiceManagerUtil.hasBytes accepts the buffer, so an empty or null
		// array gives null rather than an empty string.
		String reply = null;
		if (true == ServiceManagerUtil.hasBytes(buffer)) {
			try {
				ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
				OutputStream encodeOut = MimeUtility.encode(byteOut, "base64");
				encodeOut.write(buffer);
				// Closing the encoder flushes its final partial group and padding; reading byteOut
				// before this would drop the tail of the encoding.
				encodeOut.close();
				reply = new String(byteOut.toByteArray());
			} catch (MessagingException me) {
				reply = null;
			} catch (IOException e) {
				reply = null;
			}
		}

		return reply;
	}

	/**
	 * Copies until end of stream and returns the byte count; each read takes at most 100 bytes, so
	 * 250 bytes need at least three reads, for example 100, 100 and 50. Neither stream is closed
	 * here.
	 */
	static long copyData(InputStream source, OutputStream dest) throws IOException {
		long totalCount = 0;
		byte[] data = new byte[100];
		int read;

		while ((read = source.read(data, 0, 100)) != -1) {
			dest.write(data, 0, read);
			totalCount += read;
		}

		return totalCount;
	}

	/**
	 * Rebuilds sourceNode with targetDocument's factory methods so the result belongs to that
	 * document; elements and fragments recurse into every child in order.
	 */
	public static Node copyNode(Document targetDocument, Node sourceNode) {
		try {
			switch (sourceNode.getNodeType()) {
			case Node.ELEMENT_NODE:
				Element sourceElement = (Element) sourceNode;
				Element copiedElement = targetDocument.createElement(sourceElement.getNodeName());
				NamedNodeMap attributes = sourceElement.getAttributes();

				// Attributes are copied by qualified name and value through setAttribute, so
				// namespace information on the source attributes is not carried over.
				for (int i = 0; i < attributes.getLength(); i++) {
					Attr copiedAttr = (Attr) attributes.item(i);
					copiedElement.setAttribute(copiedAttr.getName(), copiedAttr.getValue());
				}

				NodeList children = sourceElement.getChildNodes();

				for (int i = 0; i < children.getLength(); i++) {
					copiedElement.appendChild(copyNode(targetDocument, children.item(i)));
				}

				return copiedElement;

			case Node.ATTRIBUTE_NODE:
				Attr copiedAttr = targetDocument.createAttribute(((Attr) sourceNode).getName());
				copiedAttr.setValue(((Attr) sourceNode).getValue());
				return copiedAttr;

			case Node.TEXT_NODE:
				return targetDocument.createTextNode(((Text) sourceNode).getData());

			case Node.CDATA_SECTION_NODE:
				return targetDocument.createCDATASection(((CDATASection) sourceNode).getData());

			case Node.ENTITY_REFERENCE_NODE:
				return targetDocument.createEntityReference(sourceNode.getNodeName());

			case Node.PROCESSING_INSTRUCTION_NODE:
				return targetDocument.createProcessingInstruction(sourceNode.getNodeName(), sourceNode.getNodeValue());

			case Node.COMMENT_NODE:
				return targetDocument.createComment(sourceNode.getNodeValue());

			case Node.DOCUMENT_FRAGMENT_NODE:
				DocumentFragment copiedFragment = targetDocument.createDocumentFragment();
				NodeList children2 = sourceNode.getChildNodes();

				for (int i = 0; i < children2.getLength(); i++) {
					copiedFragment.appendChild(copyNode(targetDocument, children2.item(i)));
				}

				return copiedFragment;
			}
		} catch (DOMException e) {
		}

		// Reached for node types with no case above, such as documents or document types, and
		// whenever the target document throws a DOMException.
		return null;
	}

	/**
	 * Scans the node's attribute map and returns the value of the first attribute whose name
	 * equals attrName ignoring case. Non-element nodes have no map and give null, as do a null
	 * node or an empty name.
	 */
	public static String getAttributeValue(Node node, String attrName) {
		String reply = null;
		if ((null != node) && (true == ServiceManagerUtil.hasString(attrName))) {
			NamedNodeMap namedNodeMap = node.getAttributes();
			int namedNodes = (null == namedNodeMap) ? 0 : namedNodeMap.getLength();
			for (int i = 0; i < namedNodes; i++) {
				Node value = namedNodeMap.item(i);
				if (value.getNodeName().equalsIgnoreCase(attrName)) {
					return value.getNodeValue();
				}
			}
		}
		return reply;
	}

	/**
	 * Same lookup, but a missing attribute becomes an empty string so callers can compare or
	 * append without a null check.
	 */
	public static String getAttributeValue_NonNull(Node node, String attrName) {
		String reply = getAttributeValue(node, attrName);
		if (null == reply) {
			reply = "";
		}

		return reply;
	}

	/**
	 * Returns the first direct child whose name matches nodeName and whose attributeName value
	 * equals attributeValue, both ignoring case. A child without that attribute is skipped.
	 */
	public static Node getChildNodeWithAttr(Node parentNode, String nodeName, String attributeName,
			String attributeValue) {
		NodeList childNodeList = parentNode.getChildNodes();
		int childNodes = childNodeList.getLength();
		for (int i = 0; i < childNodes; i++) {
			Node childNode = childNodeList.item(i);
			if (true == childNode.getNodeName().equalsIgnoreCase(nodeName)) {
				String nodeAttributeValue = getAttributeValue(childNode, attributeName);
				if ((null != nodeAttributeValue) && (true == nodeAttributeValue.equalsIgnoreCase(attributeValue))) {
					return childNode;
				}
			}
		}
		return null;
	}

	/**
	 * Outer loop runs over children in document order, so the earliest matching child wins even if
	 * it matches a later entry in types. A null or empty types array returns null.
	 */
	public static Node getFirstChildOfType(Node parentNode, String[] types) {
		if (null == parentNode) {
			return null;
		}
		int typeCount = (null == types) ? 0 : types.length;
		if (0 == typeCount) {
			return null;
		}

		NodeList childNodeList = parentNode.getChildNodes();
		int childNodes = childNodeList.getLength();
		for (int i = 0; i < childNodes; i++) {
			Node childNode = childNodeList.item(i);
			String childNodeName = childNode.getNodeName();
			for (int j = 0; j < typeCount; j++) {
				if (true == childNodeName.equalsIgnoreCase(types[j])) {
					return childNode;
				}
			}
		}

		return null;
	}

	public static Node getFirstChildOfType(Node parentNode, String type) {
		return getFirstChildOfType(parentNode, new String[] { type });
	}

	/**
	 * When create is true and no child matches, a new element named types[0] is appended as the
	 * parent's last child and returned, so later calls with the same name find it instead of
	 * creating another.
	 */
	public static Node getFirstChildOfType(Node parent_Node, String[] types, boolean create) {
		if (null == parent_Node) {
			return null;
		}

		Node reply_Node = getFirstChildOfType(parent_Node, types);
		if ((null == reply_Node) && (true == create)) {
			if ((null == types) || (0 == types.length)) {
				reply_Node = null;
			} else {
				reply_Node = parent_Node.getOwnerDocument().createElement(types[0]);
				parent_Node.appendChild(reply_Node);
			}
		}

		return reply_Node;
	}

	public static Node getFirstChildOfType(Node parent_Node, String type, boolean create) {
		return getFirstChildOfType(parent_Node, new String[] { type }, create);
	}

	/**
	 * Walks forward through following siblings only, skipping the starting node itself, and
	 * returns the first whose name matches ignoring case, or null at the end.
	 */
	public static Node getNextNamedSibling(Node node, String next) {
		if (null == node) {
			return null;
		}
		for (;;) {
			node = node.getNextSibling();
			if (null == node) {
				return null;
			}

			if (true == node.getNodeName().equalsIgnoreCase(next)) {
				return node;
			}
		}
	}

	/**
	 * Gives the node's position among siblings of the same name, not among all children. For
	 * children A, B, A where the second A is the target, the first A makes likeChildren 1, B is
	 * ignored, and 1 is returned. Returns -1 if node is not a child of parentNode.
	 */
	public static int getNodeIndexByName(Node parentNode, Node node) {
		if ((null == node) || (null == parentNode)) {
			return -1;
		}

		String nodeName = node.getNodeName();
		NodeList childNodeList = parentNode.getChildNodes();
		int childNodes = childNodeList.getLength();
		for (int i = 0, likeChildren = 0; i < childNodes; i++) {
			Node childNode = childNodeList.item(i);
			if (true == childNode.getNodeName().equalsIgnoreCase(nodeName)) {
				if (node == childNode) {
					return likeChildren;
				}

				likeChildren++;
			}
		}

		return -1;
	}

	/**
	 * With an empty rootName any root is returned; otherwise the root's name must match exactly,
	 * including case, or null is returned.
	 */
	public static Element getRootElement(Document xmlDocument, String rootName) {
		if (null == xmlDocument) {
			return null;
		}

		Element reply = xmlDocument.getDocumentElement();
		if (null == reply) {
			return null;
		}
		if (false == ServiceManagerUtil.hasString(rootName)) {
			return reply;
		}

		if (false == reply.getNodeName().equals(rootName)) {
			reply = null;
		}

		return reply;
	}

	public static Element getRootElement(Document xmlDocument) {
		return getRootElement(xmlDocument, null);
	}

	/**
	 * Returns the first direct child that is text or a CDATA section. Only that one child is used,
	 * so content split across several text nodes is not joined.
	 */
	public static Node getTextNodeChild(Node node) {
		if (null == node) {
			return null;
		}

		NodeList childNodeList = node.getChildNodes();
		int childNodes = childNodeList.getLength();
		for (int i = 0; i < childNodes; i++) {
			Node child = childNodeList.item(i);
			if (null == child) {
				continue;
			}

			switch (child.getNodeType()) {
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE:
				return child;
			}
		}

		return null;
	}

	/**
	 * Gives the text of that first text or CDATA child, or null when the node has none, which
	 * differs from an empty string.
	 */
	public static String getTextNodeChild_Value(Node node) {
		Node child = getTextNodeChild(node);

		return (null == child) ? null : child.getNodeValue();
	}

	/**
	 * Mirror of getNextNamedSibling, walking backward through preceding siblings.
	 */
	public static Node getPreviousNamedSibling(Node node, String previous) {
		if (null == node) {
			return null;
		}
		for (;;) {
			node = node.getPreviousSibling();
			if (null == node) {
				return null;
			}

			if (true == node.getNodeName().equalsIgnoreCase(previous)) {
				return node;
			}
		}
	}

	/**
	 * Removes at most one attribute, the first whose name matches ignoring case, using its real
	 * stored name so removeNamedItem finds it.
	 */
	public static void removeAttribute(Node node, String attrName) {
		if ((null == node) || (false == ServiceManagerUtil.hasString(attrName))) {
			return;
		}

		NamedNodeMap namedNodeMap = node.getAttributes();
		int namedNodes = namedNodeMap.getLength();
		for (int i = 0; i < namedNodes; i++) {
			Node value = namedNodeMap.item(i);
			if (value.getNodeName().equalsIgnoreCase(attrName)) {
				namedNodeMap.removeNamedItem(value.getNodeName());
				return;
			}
		}
	}

	/**
	 * Child lists are live, so removal shifts later items down; walking from the end keeps each
	 * remaining index valid, where a forward walk would skip the node after each removal.
	 */
	public static void removeChildNodes(Node parentNode, String nodeName) {
		NodeList childNodeList = parentNode.getChildNodes();
		int childNodes = childNodeList.getLength();
		for (int i = childNodes - 1; i >= 0; i--) {
			Node childNode = childNodeList.item(i);
			if (true == childNode.getNodeName().equalsIgnoreCase(nodeName)) {
				parentNode.removeChild(childNode);
			}
		}
	}

	/**
	 * A non-empty value sets the attribute; a null or empty value removes any attribute matching
	 * attrName ignoring case, so callers clear and set through one call.
	 */
	public static void setRemoveAttribute(Element element, String attrName, String attrValue) {
		if ((null == element) || (false == ServiceManagerUtil.hasString(attrName))) {
			return;
		}
		if (true == ServiceManagerUtil.hasString(attrValue)) {
			element.setAttribute(attrName, attrValue);
		} else {
			removeAttribute(element, attrName);
		}
	}

	/**
	 * Selection sort that empties vectorIn as it fills the result. For ["b", "a", "c"] the first
	 * pass picks "a" at index 1, leaving ["b", "c"], then "b", then "c", giving ["a", "b", "c"].
	 */
	public static Vector sortStringVector(Vector vectorIn) {
		Vector vectorOut = new Vector();
		if (null == vectorIn) {
			return vectorOut;
		}

		for (int countIn = vectorIn.size(), initialCount = countIn; 0 < countIn; countIn--) {
			int smallestIndex = -1;
			String smallestString = null;
			for (int i = 0; i < countIn; i++) {
				Object currentObject = vectorIn.elementAt(i);
				if (false == (currentObject instanceof String)) {
					continue;
				}
				String currentString = (String) currentObject;
				// compareTo orders by UTF-16 code units, so "B" sorts before "a"; the strict
				// comparison keeps the earliest of equal strings.
				if ((null == smallestString) || (0 < smallestString.compareTo(currentString))) {
					smallestIndex = i;
					smallestString = currentString;
				}
			}
			vectorOut.addElement(smallestString);
			vectorIn.removeElementAt(smallestIndex);
		}

		return vectorOut;
	}

}
