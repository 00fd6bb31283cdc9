/*
 * Static helpers for the DOM-based XML messages: parsing bytes into a Document, serializing a
 * Document back to bytes, base64 conversion through JavaMail's MimeUtility, and deep-copying nodes
 * into another document. Most lookup helpers look only at a node's direct children or siblings,
 * compare names case-insensitively, and return null when nothing matches instead of throwing;
 * getRootElement compares case-sensitively. Parse, transform and base64 failures are printed and
 * swallowed, and parse failures are also reported on the DSRepairPanelInfo passed in. The class
 * keeps no state beyond constants, so its methods can be called in any order.
 */
package com.novell.admin.dsrepair;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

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

public class DSRepairXMLUtil
{
	public static final String XML_PARSE_FAILED = "XML Parse Failed";
	
	
	public static final String BASE64 = "base64";
	public static final String NO = "no";
	public static final String YES = "yes";
	
	public static final String XML_ENCODING = "UTF-8";
	/**
	 * The declaration ends with a lone carriage return, not a CRLF pair.
	 */
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\""+XML_ENCODING+"\" ?>\r";
	public static final int XML_STREAM_BLOCK_SIZE = 32768; // 32k
	
	public static final String XML_ANSWER = "Answer";
	public static final String XML_APPEND = "append";
	public static final String XML_BINARY = "Binary";
	public static final String XML_DSREPAIR_MESSAGE = "DSREPAIR:Message";
	public static final String XML_DSSCHEMA_MESSAGE = "DSSCHEMA:Message";
	public static final String XML_DT = "dt";
	public static final String XML_EMR_EMTOOL = "EMR:eMTool";
	public static final String XML_EMR_EMTOOL_NAME = "EMR:eMToolName";
	public static final String XML_EVENT_END = "EventEnd";
	public static final String XML_INPUT = "Input";
	public static final String XML_ITEM = "Item";
	public static final String XML_LIST = "List";
	public static final String XML_LOG_CURRENT_SIZE = "logCurrentSize";
	public static final String XML_LOG_FILE = "logFile";
	/**
	 * These two hold complete tags with angle brackets, unlike the other constants, which are bare
	 * element or attribute names.
	 */
	public static final String XML_LOG_FILE_DATA_END = "</LogFileData>";
	public static final String XML_LOG_FILE_DATA_START = "<LogFileData>";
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
	public static final String XML_STATUS_LOG = "status-log";
	public static final String XML_STOP = "stop";
	public static final String XML_TRUE = "true";
	public static final String XML_TYPE = "type";
	public static final String XML_TZ = "tz";
	public static final String XML_XERROR = "XError";
	public static final String XML_YES = "Yes";
	public static final String XML_YES_NO = "YesNo";
	
	/**
	 * Turns MIME base64 text into bytes; a null or empty string gives null rather than an empty
	 * array.
	 */
	public static byte[] base64Decode(String strBase64)
	{
		if ((null == strBase64) || (0 == strBase64.length()))
			return null;
		
		// Four base64 characters carry at most three bytes, so "QUJD" (4 chars) allocates 3 bytes;
		// padding or line breaks make this estimate larger than the decoded data.
		byte[] byaData = new byte[(strBase64.length() * 3) / 4];
		try {
			InputStream base64Stream = MimeUtility.decode(new ByteArrayInputStream(strBase64.getBytes()), BASE64);
			// Only one read call fills the buffer, and the count it returns is what the copy below
			// uses as the length.
			int dataLen = base64Stream.read(byaData);
			// Passes the returned count to DSRepairUtil.copyByteArray so the result can be cut
			// from the estimated size to the decoded size.
			byaData = DSRepairUtil.copyByteArray(byaData, dataLen);
			base64Stream.close();
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return byaData;
	}

	/**
	 * Encodes with JavaMail's base64 encoder, whose output is split into lines; an empty array
	 * gives an empty string.
	 */
	public static String base64Encode(byte[] byaData)
	{
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		try {
			OutputStream base64Stream = MimeUtility.encode(bas, BASE64);
			base64Stream.write(byaData);
			// Closing the encoder writes out the last partial group and its '=' padding, so the
			// buffer is read only after this.
			base64Stream.close();
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Base64 output is ASCII, so decoding it with the default charset gives the same text on
		// any ASCII-compatible platform.
		return new String(bas.toByteArray());
	}
	
	/**
	 * Recreates nodeCopy_From inside doc by node type, recursing through fragments and elements so
	 * the whole subtree is copied. Document, document type, entity and notation nodes fall through
	 * the switch and give null, as does any DOMException.
	 */
	public static Node copyNode(Document doc, Node nodeCopy_From)
	{
		try
		{
			Node nodeCopy_To = null;
			
			switch (nodeCopy_From.getNodeType())
			{
				case Node.ATTRIBUTE_NODE:
					{
						Attr attrCopy_From = (Attr)nodeCopy_From;
						// Uses the non-namespace form, so only the qualified name and value carry
						// over.
						nodeCopy_To = doc.createAttribute(attrCopy_From.getName());
						((Attr)nodeCopy_To).setValue(attrCopy_From.getValue());
					}
					break;
				
				case Node.CDATA_SECTION_NODE:
					{
						CDATASection cdataCopy_From = (CDATASection)nodeCopy_From;
						nodeCopy_To = doc.createCDATASection(cdataCopy_From.getData());
					}
					break;
					
				case Node.COMMENT_NODE:
					nodeCopy_To = doc.createComment(nodeCopy_From.getNodeValue());
					break;
				
				case Node.DOCUMENT_FRAGMENT_NODE:
					{
						DocumentFragment fragCopy_To = doc.createDocumentFragment();
						nodeCopy_To = fragCopy_To;
						
						NodeList copyChildren = nodeCopy_From.getChildNodes();
						// Each copied child is appended in source order, so the fragment keeps the
						// original child order.
						for (int i = 0; i < copyChildren.getLength(); i++)
							fragCopy_To.appendChild(copyNode(doc, copyChildren.item(i)));
					}
					break;
					
				case Node.ELEMENT_NODE:
					{
						Element elmCopy_From = (Element)nodeCopy_From;
						Element elmCopy_To = doc.createElement(elmCopy_From.getNodeName());
						nodeCopy_To = elmCopy_To;
					
						// we always need to process the attribute nodes....
						NamedNodeMap attribs = elmCopy_From.getAttributes();
						// Attributes are set by qualified name through setAttribute, so the copy
						// keeps names and values but not namespace URIs.
						for (int i = 0; i < attribs.getLength(); i++)
						{
							Attr attrCopy_From = (Attr)attribs.item(i);
							elmCopy_To.setAttribute(attrCopy_From.getName(), attrCopy_From.getValue());
						}

						// also process the child nodes
						NodeList copyChildren = nodeCopy_From.getChildNodes();
						for (int i = 0; i < copyChildren.getLength(); i++)
							elmCopy_To.appendChild(copyNode(doc, copyChildren.item(i)));
					}				
					break;
				
				case Node.ENTITY_REFERENCE_NODE:
					// Only the reference name is copied; any expansion comes from entity
					// definitions in doc.
					nodeCopy_To = doc.createEntityReference(nodeCopy_From.getNodeName());
					break;
					
				case Node.PROCESSING_INSTRUCTION_NODE:
					nodeCopy_To = doc.createProcessingInstruction(nodeCopy_From.getNodeName(), nodeCopy_From.getNodeValue());
					break;
				
				case Node.TEXT_NODE:
					nodeCopy_To = doc.createTextNode(((Text)nodeCopy_From).getData());
					break;
			}
			
			return nodeCopy_To;
		}
		catch (DOMException de)
		{
			// Any DOM failure, such as a name that is illegal in doc, drops the partial copy and
			// returns null.
			return null;
		}
	}
	
	/**
	 * Returns the value of the first attribute whose name matches strName ignoring case; null if
	 * node is null, strName fails DSRepairUtil.hasString, or no attribute matches.
	 */
	public static String getAttributeValue(Node node, String strName)
	{
		String strRet = null;
		
		if ((null != node) && (DSRepairUtil.hasString(strName)))
		{
			NamedNodeMap nodeMap = node.getAttributes();
			// getAttributes is null for non-element nodes, and counting that as zero skips the
			// loop.
			int cNodeMap = ((null == nodeMap) ? 0 : nodeMap.getLength());
			
			for (int i = 0; i < cNodeMap; i++)
			{
				Node entry = nodeMap.item(i);
				if (entry.getNodeName().equalsIgnoreCase(strName))
				{
					strRet = entry.getNodeValue();
					break;
				}
			}
		}
		
		return strRet;
	}
	
	public static String getAttributeValue_NonNull(Node node, String strName)
	{
		String strRet = getAttributeValue(node, strName);
		return (null == strRet) ? "" : strRet;
	}
	
	/**
	 * Both the child name and the attribute value compare ignoring case, and a missing attribute
	 * reads as "", so strAttrValue "" matches a named child lacking that attribute. Example:
	 * children <Item type="A"/> and <item TYPE="b"/> with ("ITEM", "type", "B") return the second.
	 */
	public static Node getChildNodeWithAttr(Node nodeParent, String strNodeName, String strAttrName, String strAttrValue)
	{
		NodeList children = nodeParent.getChildNodes();
		int cChildren = children.getLength();
		
		for (int i = 0; i < cChildren; i++)
		{
			Node child = children.item(i);
			if  (
					(child.getNodeName().equalsIgnoreCase(strNodeName))
					&&
					(getAttributeValue_NonNull(child, strAttrName).equalsIgnoreCase(strAttrValue))
				)
				return child;
		}
		
		return null;
	}

	public static Node getFirstChildOfType(Node nodeParent, String strNodeName)
	{
		return getFirstChildOfType(nodeParent, new String[] { strNodeName });
	}
	
	/**
	 * The outer loop runs over children, so the earliest child matching any name wins rather than
	 * the earliest name: with names {"B","A"} and children A then B, A is returned. A null or
	 * empty name array returns null.
	 */
	public static Node getFirstChildOfType(Node nodeParent, String[] astrNodeName)
	{
		int cNodeNames = ((null == astrNodeName) ? 0 : astrNodeName.length);
		if (0 == cNodeNames)
			return null;

		NodeList children = nodeParent.getChildNodes();
		int cChildren = children.getLength();
		
		for (int i = 0; i < cChildren; i++)
		{
			Node child = children.item(i);
			
			String strChildNodeName = child.getNodeName();
			for (int j = 0; j < cNodeNames; j++)
			{
				if (strChildNodeName.equalsIgnoreCase(astrNodeName[j]))
					return child;
			}
		}
		
		//no child of the specified type was found...
		return null;
	}
	
	public static Node getFirstChildOfType(Node nodeParent, String strNodeName, boolean bCreate)
	{
		return getFirstChildOfType(nodeParent, new String[] { strNodeName }, bCreate);
	}
	
	/**
	 * When nothing matches and bCreate is set, a new element named after the first array entry is
	 * appended as the last child of nodeParent and returned.
	 */
	public static Node getFirstChildOfType(Node nodeParent, String[] astrNodeName, boolean bCreate)
	{
		Node node = getFirstChildOfType(nodeParent, astrNodeName);
		
		if ((null == node) && (bCreate))
		{
			if ((null == astrNodeName) || (0 == astrNodeName.length))
				node = null;
			else
			{
				Document doc = nodeParent.getOwnerDocument();
				node = doc.createElement(astrNodeName[0]);
				nodeParent.appendChild(node);
			}
		}
		
		return node;
	}
	
	/**
	 * Searching starts after node, so node itself is never returned even if it has the name.
	 */
	public static Node getNextNamedSibling(Node node, String strNodeName)
	{
		if (null == node)
			return null;
		
		for (;;)
		{
			node = node.getNextSibling();
			if (null == node)
				break;
			
			if (node.getNodeName().equalsIgnoreCase(strNodeName))
				return node;
		}
		return null;
	}
	
	/**
	 * Counts only children whose names match nodeFind's ignoring case and returns nodeFind's
	 * position among them by identity. Example: children Item, List, Item (nodeFind) give 1; -1 if
	 * nodeFind is not a child.
	 */
	public static int getNodeIndexByName(Node nodeParent, Node nodeFind)
	{
		String strNodeName = nodeFind.getNodeName();
		NodeList children = nodeParent.getChildNodes();
		int cChildren = children.getLength();
		int iNode = 0;
		
		for (int i = 0; i < cChildren; i++)
		{
			Node child = children.item(i);
			if (child.getNodeName().equalsIgnoreCase(strNodeName))
			{
				if (nodeFind == child)
					return iNode;
				iNode++;
			}
		}
		
		return -1; // node not found in parent node children...
	}
	
	public static Element getRootElement(Document doc)
	{
		return getRootElement(doc, null);
	}

	/**
	 * With a name given, it must match the root element's name exactly, case included, or null is
	 * returned.
	 */
	public static Element getRootElement(Document doc, String strRootElementName)
	{
		if (null == doc)
			return null;

		Element elm = doc.getDocumentElement();
		
		if (null == elm)
			return null;

		if (!DSRepairUtil.hasString(strRootElementName))
			return elm; 
		
		return elm.getNodeName().equals(strRootElementName) ? elm : null;
	}

	/**
	 * Returns the first direct child that is a text or CDATA node, skipping elements and comments
	 * before it; later text children are ignored.
	 */
	public static Node getTextNodeChild(Node node)
	{
		if (null == node)
			return null;
		
		NodeList children = node.getChildNodes();
		int cChildren = children.getLength();
		
		for (int i = 0; i < cChildren; i++)
		{
			Node child = children.item(i);
			if (null != child)
			{
				switch (child.getNodeType())
				{
					case Node.CDATA_SECTION_NODE:
					case Node.TEXT_NODE:
						return child;
				}
			}
		}
		return null;
	}
	
	/**
	 * Null both when there is no text child and when nodeParent is null.
	 */
	public static String getTextNodeChild_Value(Node nodeParent)
	{
		Node child_Text = getTextNodeChild(nodeParent);
		return (null == child_Text) ? null : child_Text.getNodeValue();
	}

	/**
	 * Mirrors getNextNamedSibling, walking toward the first child and never returning node itself.
	 */
	public static Node getPreviousNamedSibling(Node node, String strNodeName)
	{
		if (null == node)
			return null;
		for (;;)
		{
			node = node.getPreviousSibling();
			if (null == node)
				break;
			if (node.getNodeName().equalsIgnoreCase(strNodeName))
				return node;
		}
		return null;
	}

	/**
	 * On any failure, including errors rather than exceptions, the message goes to info.setError
	 * under XML_PARSE_FAILED and the method returns null.
	 */
	public static Document parseXMLDocument(DSRepairPanelInfo info, byte[] byaXMLFileData_Binary)
	{
		Document doc = null;
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setIgnoringElementContentWhitespace(true);
			// keep the parser from resolving external entities and DTDs
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder domParser = factory.newDocumentBuilder();
			// The whole array is parsed, so the encoding comes from the bytes and their XML
			// declaration, not from a platform charset.
			InputStream xmlStream = new ByteArrayInputStream(byaXMLFileData_Binary);
			doc = domParser.parse(xmlStream);
		} catch (Throwable t) {
			t.printStackTrace();
			info.setError(XML_PARSE_FAILED, t.getMessage());
		}
		
		return doc;
	}
	
	public static void removeAttribute(Node node, String strName)
	{
		if ((null == node) || (!DSRepairUtil.hasString(strName)))
			return;
		
		NamedNodeMap nodeMap = node.getAttributes();
		// Stops after the first name match, so at most one attribute is removed.
		int cNodeMap = nodeMap.getLength();
		
		for (int i = 0; i < cNodeMap; i++)
		{
			Node child = nodeMap.item(i);
			if (child.getNodeName().equalsIgnoreCase(strName))
			{
				// Removes by the matched node's name, so a match that differs only in case is
				// removed as well.
				nodeMap.removeNamedItem(child.getNodeName());
				break;
			}
		}
	}
	
	/**
	 * Removes every direct child whose name matches ignoring case; deeper descendants are left
	 * alone.
	 */
	public static void removeChildNodes(Node nodeParent, String strNodeNameToRemove)
	{
		NodeList children = nodeParent.getChildNodes();
		int cChildren = children.getLength();
		
		// The NodeList is live and shrinks as children are removed, so walking backward keeps the
		// unvisited indexes valid.
		for (int i = cChildren - 1; i >= 0; i--)
		{
			Node child = children.item(i);
			if (child.getNodeName().equalsIgnoreCase(strNodeNameToRemove))
				nodeParent.removeChild(child);
		}
	}
	
	/**
	 * A value failing DSRepairUtil.hasString removes the attribute (matched ignoring case) rather
	 * than setting it empty; setting uses the exact name given.
	 */
	public static void setRemoveAttribute(Element elm, String strName, String strValue)
	{
		if (null == elm)
			return;

		if (DSRepairUtil.hasString(strName))
		{
			if (DSRepairUtil.hasString(strValue))
				elm.setAttribute(strName, strValue);
			else
				removeAttribute(elm, strName);
		}
	}
	
	/**
	 * Selection sort into a new vector, ascending by String.compareTo, so uppercase sorts before
	 * lowercase. It removes elements from the caller's vector as it goes, leaving it empty for an
	 * all-String input.
	 */
	public static Vector sortStringVector(Vector vec)
	{
		Vector vecReturn = new Vector();
		
		if (null == vec)
			return vecReturn;
		
		// Each pass takes the smallest remaining string out of vec, so cItems tracks vec's
		// shrinking size.
		for (int cItems = vec.size(); 0 < cItems; cItems--)
		{
			int iLow = -1;
			String strLow = null;
			
			for (int iPos = 0; iPos < cItems; iPos++)
			{
				Object obj = vec.elementAt(iPos);
				if (obj instanceof String)
				{
					String str = (String)obj;
					// Only a strictly smaller string replaces the candidate, so among equal
					// strings the earliest is taken first and duplicates are all kept.
					if ((null == strLow) || (0 < strLow.compareTo(str)))
					{
						iLow = iPos;
						strLow = str;
					}
				}
			}

			vecReturn.addElement(strLow);
			vec.removeElementAt(iLow);
		}
		return vecReturn;
	}
	
	/**
	 * Serializes the whole document through a default identity Transformer into memory; the
	 * returned stream is created before the transform, so after a transform error it is still
	 * returned, possibly empty or partly written.
	 */
	public static ByteArrayOutputStream writeXMLDocument(Document doc, boolean bIndent)
	{
		ByteArrayOutputStream xmlStream = null;

		try {
			// Define Source
			DOMSource doxSource = new DOMSource(doc);
			
			// Define Writer (INTO A Byte array)
			xmlStream = new ByteArrayOutputStream();
			StreamResult xmlStream_Transformed = new StreamResult(xmlStream);

			// Transform and write to a byte array
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// The INDENT property takes the text values "yes" or "no", which is why the YES and NO
			// constants are used here.
			transformer.setOutputProperty(OutputKeys.INDENT, bIndent ? YES : NO);
			transformer.transform(doxSource, xmlStream_Transformed);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		
		return xmlStream;
	}

}
