/*
 * Helpers for parsing, searching, editing, copying and writing DOM trees, plus string constants
 * for XML names and markup used in DS Repair messages. parseXMLDocument turns incoming bytes into
 * a Document, or reports failure through DSRepairPanelInfo.setError and returns null. A parsed
 * tree can then be walked with the child, sibling and attribute lookups, changed with the set and
 * remove helpers, and serialized as UTF-8 by writeXMLDocument. Most name lookups ignore case,
 * while getRootElement compares the root name exactly. The Base64 helpers convert binary payloads
 * to and from text.
 */
package com.novell.admin.dsrepair;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Static utility functions and constants for processing XML documents.
 */
public class DSRepairXMLUtil {
	public final static String XML_ENCODING = "UTF-8";
	/**
	 * The declaration ends with a carriage return and is built from XML_ENCODING, so it always
	 * names the same encoding as that constant.
	 */
	public final static String XML_HEADER =
		"<?xml version=\"1.0\" encoding=\"" + XML_ENCODING + "\" ?>\r";
	public final static String XML_ANSWER = "Answer";
	public final static String XML_APPEND = "append";
	public final static String XML_BINARY = "Binary";
	public final static String XML_DSREPAIR_MESSAGE = "DSREPAIR:Message";
	public final static String XML_DSSCHEMA_MESSAGE = "DSSCHEMA:Message";
	public final static String XML_DT = "dt";
	public final static String XML_EMR_EMTOOL = "EMR:eMTool";
	public final static String XML_EMR_EMTOOL_NAME = "EMR:eMToolName";
	public final static String XML_EVENT_END = "EventEnd";
	public final static String XML_INPUT = "Input";
	public final static String XML_ITEM = "Item";
	public final static String XML_LIST = "List";
	public final static String XML_LOG_CURRENT_SIZE = "logCurrentSize";
	public final static String XML_LOG_FILE = "logFile";
	public final static String XML_LOG_FILE_DATA_END = "</LogFileData>";
	public final static String XML_LOG_FILE_DATA_START = "<LogFileData>";
	public final static String XML_LOG_ID = "logId";
	public final static String XML_LOG_OPTION = "logOption";
	public final static String XML_LOG_SIZE = "logSize";
	public final static String XML_LOG_STATE = "logState";
	public final static String XML_LOG_TIME = "log-time";
	public final static String XML_MAX_INPUT = "maxInput";
	public final static String XML_MODULE = "module";
	public final static String XML_NO = "No";
	public final static String XML_OVERWRITE = "overwrite";
	public final static String XML_PARAMS = "params";
	public final static String XML_QUESTION = "Question";
	public final static String XML_QUESTION_MESSAGE = "QuestionMessage";
	public final static String XML_START = "start";
	public final static String XML_STATUS = "status";
	public final static String XML_STATUS_LOG = "status-log";
	public final static String XML_STOP = "stop";
	public final static String XML_TRUE = "true";
	public final static String XML_TYPE = "type";
	public final static String XML_TZ = "tz";
	public final static String XML_XERROR = "XError";
	public final static String XML_YES = "Yes";
	public final static String XML_YES_NO = "YesNo";

	// Decode a binary string.
	public static byte[] base64Decode(String szInput) {
		byte[]			abOutput;

		abOutput = null;
		if (DSRepairUtil.hasString(szInput)) {
			try {
				abOutput = com.novell.xml.util.Base64Codec.decode(szInput);
			} catch (java.io.IOException e) {
				abOutput = null;
			}
		}
		return abOutput;
	}

	// Encode a binary string.
	public static String base64Encode(byte[] abBuffer) {
		char[]		achEncode;
		String		szOutput;

		szOutput = null;
		if (DSRepairUtil.hasBytes(abBuffer)) {
			achEncode = com.novell.xml.util.Base64Codec.encode(abBuffer);
			szOutput = new String(achEncode);
		}
		return szOutput;
	}

	// Create a copy of Node n, using factories in Document d.
	public static Node copyNode(Document d, Node n) {
		Node					aNewNode;
		Node					aNodeArray;
		NamedNodeMap	aAttrList;
		Attr					aAttr;
		NodeList			aChildren;
		try {
			int iNodeType = n.getNodeType();
			switch (iNodeType) {
				case Node.ATTRIBUTE_NODE:
					aNewNode = d.createAttribute(((Attr)n).getName());
					((Attr)aNewNode).setValue(((Attr)n).getValue());
					return aNewNode;

				case Node.CDATA_SECTION_NODE:
					return d.createCDATASection(((CDATASection)n).getData());

				case Node.COMMENT_NODE:
					return d.createComment(n.getNodeValue());

				case Node.DOCUMENT_FRAGMENT_NODE:
					aNewNode = d.createDocumentFragment();
					aNodeArray = null;
					aChildren = n.getChildNodes();
					for (int i = 0; i < aChildren.getLength(); i++) {
						aNodeArray = copyNode(d, aChildren.item(i));
						aNewNode.appendChild(aNodeArray);
					}
					return aNewNode;

				case Node.ELEMENT_NODE:
					aNewNode = d.createElement(((Element)n).getNodeName());
					aAttrList = ((Element)n).getAttributes();
					for (int i = 0; i < aAttrList.getLength(); i++) {
						aAttr = (Attr)aAttrList.item(i);
						((Element)aNewNode).setAttribute(
							aAttr.getName(),
							aAttr.getValue());
					}
					aNodeArray = null;
					aChildren = n.getChildNodes();
					for (int i = 0; i < aChildren.getLength(); i++) {
						aNodeArray = copyNode(d, aChildren.item(i));
						aNewNode.appendChild(aNodeArray);
					}
					return aNewNode;

				case Node.ENTITY_REFERENCE_NODE:
					return d.createEntityReference(n.getNodeName());

				case Node.PROCESSING_INSTRUCTION_NODE:
					return d.createProcessingInstruction(
						n.getNodeName(),
						n.getNodeValue());
				case Node.TEXT_NODE :
					return d.createTextNode(((Text)n).getData());
			}
		} catch (org.w3c.dom.DOMException e) {
		}
		return null;
	}

	// Look for an attribute value.
	public static String getAttributeValue(Node n, String szName) {
		String				szOutValue;
		Node					aNode;
		NamedNodeMap	aAttr;
		int						iCount;

		szOutValue = null;
		if ((null != n) && DSRepairUtil.hasString(szName)) {
			aAttr = n.getAttributes();
			iCount = (null == aAttr) ? 0 : aAttr.getLength();
			for (int i = 0; i < iCount; i++) {
				aNode = aAttr.item(i);
				if (aNode.getNodeName().equalsIgnoreCase(szName)) {
					szOutValue = aNode.getNodeValue();
					break;
				}
			}
		}
		return szOutValue;
	}

	// Look for an attribute value.
	public static String getAttributeValue_NonNull(Node n, String szName) {
		String	szValue;
		szValue = getAttributeValue(n, szName);
		if (null == szValue)
			szValue = "";
		return szValue;
	}

	// Find a child node with the given name and attribute value.
	public static Node getChildNodeWithAttr(
		Node aParent,
		String szNodeName,
		String szAttrName,
		String szAttrValue) {
		int						 i;
		int						 l;
		Node					 n;
		NodeList			 aList;
		String				 szValue;

		aList = aParent.getChildNodes();
		l = aList.getLength();
		for (i = 0; i < l; i++) {
			n = aList.item(i);
			if (n.getNodeName().equalsIgnoreCase(szNodeName)) {
				szValue = getAttributeValue(n, szAttrName);
				if ((null != szValue) && szValue.equalsIgnoreCase(szAttrValue)) {
					return n;
				}
			}
		}
		return null;
	}

	// Find a child.
	public static Node getFirstChildOfType(Node aParent, String[] szaNames) {
		Node				 aChild;
		NodeList		 aList;
		int					 i;
		int					 j;
		int					 l;
		int					 iCount;
		if (null == aParent)
			return null;
		iCount = (null == szaNames) ? 0 : szaNames.length;
		if (0 == iCount)
			return null;
		aList = aParent.getChildNodes();
		l = aList.getLength();
		for (i = 0; i < l; i++) {
			aChild = aList.item(i);
			for (j = 0; j < iCount; j++) {
				if (aChild.getNodeName().equalsIgnoreCase(szaNames[j]))
					return aChild;
			}
		}
		return null;
	}

	// Find a child.
	public static Node getFirstChildOfType(Node aParent, String szName) {
		return getFirstChildOfType(aParent, new String[] {szName});
	}

	// Find a child, and if it doesn't exist, create one.
	public static Node getFirstChildOfType(
		Node aParent,
		String[] szaNames,
		boolean bCreateIfMissing) {
		Node				 aNode;
		if (null == aParent)
			return null;
		aNode = getFirstChildOfType(aParent, szaNames);
		if ((null == aNode) && bCreateIfMissing) {
			if ((null == szaNames) || (0 == szaNames.length)) {
				aNode = null;
			} else {
				aNode = aParent.getOwnerDocument().createElement(szaNames[0]);
				aParent.appendChild(aNode);
			}
		}
		return aNode;
	}

	// Find a child, and if it doesn't exist, create one.
	public static Node getFirstChildOfType(
		Node aParent,
		String szName,
		boolean bCreateIfMissing) {
		return getFirstChildOfType(
			aParent,
			new String[] {szName},
			bCreateIfMissing);
	}

	// Find the next sibling in a list of siblings.
	public static Node getNextNamedSibling(Node aChild, String szName) {
		Node			aSibling;
		if (null == aChild)
			return null;
		aSibling = aChild;
		for ( ; ; ) {
			aSibling = aSibling.getNextSibling();
			if (null == aSibling)
				return null;
			if (aSibling.getNodeName().equalsIgnoreCase(szName))
				break;
		}
		return aSibling;
	}

	// Get the position of a child among the parent's children of the same name.
	public static int getNodeIndexByName(Node aChild, Node aOneOfTheSiblings) {
		String				szName;
		Node					aParent;
		NodeList			aList;
		int						iCount;
		int						iSequence;
		int						iSearch;
		if ((null == aOneOfTheSiblings) || (null == aChild))
			return -1;
		szName = aOneOfTheSiblings.getNodeName();
		aParent = aChild;
		aList = aParent.getChildNodes();
		iCount = aList.getLength();
		iSequence = 0;
		for (iSearch = 0; iSearch < iCount; iSearch++) {
			aChild = aList.item(iSearch);
			if (aChild.getNodeName().equalsIgnoreCase(szName)) {
				if (aOneOfTheSiblings == aChild) {
					return iSequence;
				} else {
					iSequence++;
				}
			}
		}
		return -1;
	}

	// Get the root node.
	public static Element getRootElement(Document d, String szName) {
		Element			 aRoot;
		if (null == d)
			return null;
		aRoot = d.getDocumentElement();
		if (null == aRoot)
			return null;
		if (!DSRepairUtil.hasString(szName))
			return aRoot;
		if (!aRoot.getNodeName().equals(szName))
			aRoot = null;
		return aRoot;
	}

	// Get the root node.
	public static Element getRootElement(Document d) {
		return getRootElement(d, null);
	}

	// Get first node child which is a Text Node.
	public static Node getTextNodeChild(Node aNode) {
		Node				aChild;
		NodeList		aList;
		int					i;
		int					l;
		int					iType;
		if (null == aNode)
			return null;
		aList = aNode.getChildNodes();
		l = aList.getLength();
		for (i = 0; i < l; i++) {
			aChild = aList.item(i);
			if (null == aChild)
				continue;
			iType = aChild.getNodeType();
			switch (iType) {
				case Node.CDATA_SECTION_NODE:
				case Node.TEXT_NODE:
					return aChild;
			}
		}
		return null;
	}

	// Get the value of the first text node child.
	public static String getTextNodeChild_Value(Node aNode) {
		Node					aChild;
		aChild = getTextNodeChild(aNode);
		return (null == aChild) ? null : aChild.getNodeValue();
	}

	// Find the previous sibling in a list of siblings.
	public static Node getPreviousNamedSibling(Node aChild, String szName) {
		Node			aSibling;
		if (null == aChild)
			return null;
		aSibling = aChild;
		for ( ; ; ) {
			aSibling = aSibling.getPreviousSibling();
			if (null == aSibling)
				return null;
			if (aSibling.getNodeName().equalsIgnoreCase(szName))
				break;
		}
		return aSibling;
	}

	// Parse an XML message.
	public static Document parseXMLDocument(DSRepairPanelInfo oInfo, byte[]	abData) {
		Document				oDocument;
		XMLParser				oParser;
		Element					oElement;
		Vector					oParserMessage;
		String					szError;

		oDocument = null;

		try {
			try {
				oParser = XMLParserFactory.newParser();
				oDocument = oParser.parse(new ByteArrayInputStream(abData));
				if (oParser.anyErrors()) {
					oDocument = null; // don't trust the doc.
					oParserMessage = oParser.getErrorMsgs();
					szError = new String();
					for (int i = 0; i < oParserMessage.size(); i++) {
						szError = szError + (String)oParserMessage.elementAt(i) + "\n";
					}
					oInfo.setError("DSRepair.Error.XMLUtil.ParseFailedParam", szError);
				} else {
					oElement = oDocument.getDocumentElement();
					if (oElement != null) {
						DOMUtil.stripWhitespace(oElement);
					}
				}
			} catch (Exception e) {
				oDocument = null;
				oInfo.setError("DSRepair.Error.XMLUtil.ParseFailed");
			}

		} catch (Throwable t) {
			// return whatever has been parsed so far
		}

		return oDocument;
	}

	// Remove the attribute called szName.
	public static void removeAttribute(Node n, String szName) {
		NamedNodeMap	aAttr;
		String				szAttrName;
		int						iCount;

		if ((null == n) || !DSRepairUtil.hasString(szName))
			return;
		aAttr = n.getAttributes();
		iCount = aAttr.getLength();
		for (int i = 0; i < iCount; i++) {
			szAttrName = aAttr.item(i).getNodeName();
			if (szAttrName.equalsIgnoreCase(szName)) {
				// The match is found without regard to case, and removal uses the stored name.
				aAttr.removeNamedItem(szAttrName);
				break;
			}
		}
	}

	// Remove the child nodes called szName.
	public static void removeChildNodes(Node aParent, String szName) {
		NodeList				aChildren;
		Node						aChild;
		int							i;

		aChildren = aParent.getChildNodes();
		for (i = aChildren.getLength() - 1; i >= 0; i--) {
			aChild = aChildren.item(i);
			if (aChild.getNodeName().equalsIgnoreCase(szName))
				aParent.removeChild(aChild);
		}
	}

	// Set an attribute value, or remove if null or empty.
	public static void setRemoveAttribute(
		Element aNode,
		String szAttr,
		String szValue) {
		if ((null == aNode) || !DSRepairUtil.hasString(szAttr))
			return;
		if (DSRepairUtil.hasString(szValue))
			aNode.setAttribute(szAttr, szValue);
		else
			removeAttribute(aNode, szAttr);
	}

	// Sort the strings in ascending order; the input vector is emptied.
	static public Vector sortStringVector(Vector oInput) {
		Vector										oReordered;
		Object										oElement;
		String										szInput;
		String										szMax;
		int												iInput;
		int												iOutput;
		int												iInputSize;
		int												iMax;

		oReordered = new Vector();
		if (null == oInput)
			return oReordered;
		iOutput = iInputSize = oInput.size();
		while (0 < iOutput) {
			iMax = -1;
			szMax = null;
			for (iInput = 0; iInput < iOutput; iInput++) {
				oElement = oInput.elementAt(iInput);
				if (!(oElement instanceof String))
					continue;
				szInput = (String)oElement;
				if (
					(null == szMax) ||
					(0 < szMax.compareTo(szInput))) {
					iMax = iInput;
					szMax = szInput;
				}
			}
			oReordered.addElement(szMax);
			oInput.removeElementAt(iMax);
			--iOutput;
		}
		return oReordered;
	}

	// Write the document to an output byte stream, optional indent.
	static public ByteArrayOutputStream writeXMLDocument(
		Document										oDoc,
		boolean											bIndent) {
		ByteArrayOutputStream			oOutput;
		DOMWriter									oWriter;

		oOutput = new ByteArrayOutputStream();
		try {
			oWriter = new DOMWriter(oDoc, oOutput, XML_ENCODING);
			oWriter.setWriteDeclaration(true);
			oWriter.setIndent(bIndent);
			oWriter.setEncoding(XML_ENCODING);
			oWriter.write();
		} catch (java.io.IOException e) {
			oOutput = null;
		}
		return oOutput;
	}
}
