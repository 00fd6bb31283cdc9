/*
 * DOM helpers that parse XML bytes into a Document, write a Document back out as UTF-8 bytes, and
 * read or edit nodes in between. Lookups by child, sibling or attribute name compare names
 * ignoring case and look only one level deep, whereas getRootElement compares the root name
 * exactly. parseXMLDocument reports failures through the caller's panel info and returns null, so
 * callers check for null before walking the tree with the other helpers. copyNode rebuilds a node
 * and its subtree inside another Document so it can be attached there, and the Base64 wrappers
 * return null both for empty input and for failures.
 */
package com.novell.admin.dsmerge;

import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.parser.XMLParser;
import com.novell.xml.parser.XMLParserFactory;
import com.novell.xml.util.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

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

//==============================================================================
public class DSM_XMLUtil
	{
	//============================================================================
	public  static final String  XML_ENCODING = "UTF-8";
	/**
	 * XML declaration naming XML_ENCODING, terminated by a carriage return only.
	 */
	public  static final String  XML_HEADER =
		                            ("<?xml version=\"1.0\" " +
									 "encoding=\"" + XML_ENCODING + "\" ?>\r");
	/**
	 * 32*1024, i.e. 32768 bytes.
	 */
	public  static final int     XML_STREAM_BLOCK_SIZE = 32*1024;

	/**
	 * Shared name and value strings; because most helpers below match node names ignoring case, a
	 * document that spells these names with different case still matches, except at
	 * getRootElement.
	 */
	public  static final String  XML_ANSWER           = "Answer";
	public  static final String  XML_DSMERGE_MESSAGE  = "DSMERGE:Message";
	public  static final String  XML_BINARY           = "Binary";
	public  static final String  XML_DT               = "dt";
	public  static final String  XML_EVENT_END        = "EventEnd";
	public  static final String  XML_INPUT            = "Input";
	public  static final String  XML_ITEM             = "Item";
	public  static final String  XML_LIST             = "List";
	public  static final String  XML_MAX_INPUT        = "maxInput";
	public  static final String  XML_NO               = "No";
	public  static final String  XML_PARAMS           = "params";
	public  static final String  XML_QUESTION         = "Question";
	public  static final String  XML_QUESTION_MESSAGE = "QuestionMessage";
	public  static final String  XML_TRUE             = "true";
	public  static final String  XML_TYPE             = "type";
	public  static final String  XML_YES              = "Yes";
	public  static final String  XML_YES_NO           = "YesNo";
	public  static final String  XML_TREE_NAME        = "TreeName";

	//============================================================================
	public static byte[] base64Decode(String base64Data)
		{ // base64Decode
		// Null or empty text returns null without calling the codec, and an IOException from
		// malformed text also yields null, so callers cannot tell those two cases apart.
		byte[] bytes = null;
		if (DSM_Util.hasString(base64Data))
			{
			try
			 {
			  bytes = Base64Codec.decode(base64Data);
			 }
			catch (IOException e)
			 {
			  bytes = null;
			 }
			}
		return bytes;
		} // base64Decode

	//============================================================================
	public static String base64Encode(byte[] binaryData)
		{ // base64Encode
		// Null or zero-length input returns null rather than an empty string.
		String base64Data = null;
		if (DSM_Util.hasBytes(binaryData))
			{
			char[] encodeData = Base64Codec.encode(binaryData);
			base64Data = new String(encodeData);
			}
		return base64Data;
		} // base64Encode

	//============================================================================
	public static Node copyNode(Document theDoc, Node node)
		{
		Node              rc;
		CDATASection      cdataNode;
		Attr              attrNode;
		Element           sourceElement;
		Element           elementNode;
		DocumentFragment  frag;
		NamedNodeMap      nodeAttr;
		NodeList          children;
		int               i;
		String            value;

		try
			{
			// Builds a new node owned by theDoc by recursion: elements copy their attributes as
			// plain name/value pairs and then each child in order, and fragments copy their
			// children the same way. Node kinds not listed, such as documents or document types,
			// return null, and a DOMException during the copy also returns null.
			switch (node.getNodeType())
				{
			    case Node.ELEMENT_NODE:
				 sourceElement = (Element)node;
				 elementNode = theDoc.createElement(sourceElement.getNodeName());
				 nodeAttr = sourceElement.getAttributes();
				 for (i=0; i<nodeAttr.getLength(); i++)
				 	{
				 	attrNode = (Attr)nodeAttr.item(i);
				 	// setAttribute copies by qualified name only, so the namespace of the source
				 	// attribute is not carried over.
				 	elementNode.setAttribute(attrNode.getName(), attrNode.getValue());
				 	}
			     children = sourceElement.getChildNodes();
			     for (i=0; i<children.getLength(); i++)
				 	elementNode.appendChild(copyNode(theDoc, children.item(i)));
				 rc = (Node)elementNode;
				 break;
			    case Node.ATTRIBUTE_NODE:
				 attrNode = theDoc.createAttribute(((Attr)node).getName());
				 attrNode.setValue(((Attr)node).getValue());
				 rc = (Node)attrNode;
				 break;
			    case Node.TEXT_NODE:
			    	rc = (Node)theDoc.createTextNode(((Text)node).getData());
			    	break;
			    case Node.CDATA_SECTION_NODE:
				 cdataNode = theDoc.createCDATASection(((CDATASection)node).getData());
				 rc = (Node)cdataNode;
				 break;
			    case Node.ENTITY_REFERENCE_NODE:
				 // Only the reference name is copied; the children of the source reference are not
				 // walked.
				 rc = (Node)theDoc.createEntityReference(node.getNodeName());
				 break;
			    case Node.PROCESSING_INSTRUCTION_NODE:
				 rc = (Node)theDoc.createProcessingInstruction(node.getNodeName(),
				                                               node.getNodeValue());
				 break;
			    case Node.COMMENT_NODE:
				 value = node.getNodeValue();
				 rc = (Node)theDoc.createComment(value);
				 break;
			    case Node.DOCUMENT_FRAGMENT_NODE:
				 frag = theDoc.createDocumentFragment();
				 children = node.getChildNodes();
				 for (i=0; i<children.getLength(); i++)
					frag.appendChild(copyNode(theDoc, children.item(i)));
			    	rc = (Node)frag;
			    	break;
			    default:
			    	rc = null;
			    	break;
			    }
			}
		catch (DOMException e)
			{
			rc = null;
			}

		return rc;
		} // copyNode

	//============================================================================
	public static String getAttributeValue(Node node,
										   String attrName)
		{ // getAttributeValue
		String              attrValue;
		int                 i;
		int                 nAttrCount;
		Node                nodeAttr;
		NamedNodeMap        nodeMap;

		attrValue = null;
		if (   (null != node)
		    && (DSM_Util.hasString(attrName)) )
			{
			nodeMap = node.getAttributes();
			// Non-element nodes return null from getAttributes, and that case is treated as having
			// no attributes.
			nAttrCount = nodeMap ==null ? 0 : nodeMap.getLength();

			// Matching ignores case and the first match wins, so asking for "TYPE" finds an
			// attribute named "type".
			for (i=0; i<nAttrCount; i++)
				{
				nodeAttr = nodeMap.item(i);
				if (nodeAttr.getNodeName().equalsIgnoreCase(attrName))
					{
					attrValue = nodeAttr.getNodeValue();
					break;
					}
				}
			}

		return attrValue;
		} // getAttributeValue

	//============================================================================
	public static String getAttributeValue_NonNull(Node    node,
												   String  attrName)
		{ // getAttributeValue_NonNull
		String    attrValue;

		// A missing attribute, null node or empty name all become "", so callers can compare the
		// result without null checks.
		attrValue = getAttributeValue(node, attrName);
		if (null == attrValue)
			attrValue = "";

		return attrValue;
		} // getAttributeValue_NonNull

	//============================================================================
	public static Node getChildNodeWithAttr(Node    parentNode,
												String  childNodeName,
												String  attrName,
												String  wantedAttrValue)
		{ // getChildNodeWithAttr
		// Scans direct children only. The child name is matched ignoring case and the attribute
		// value via safeEqualsIgnoreCase, so a child lacking the attribute matches only when
		// wantedAttrValue is null. parentNode must not be null.
		NodeList theList = parentNode.getChildNodes();
		int      i;
		int      nLength = theList.getLength();
		Node     childNode;
		for (i=0; i<nLength; i++)
			{
			childNode = theList.item(i);
			if (childNode.getNodeName().equalsIgnoreCase(childNodeName))
				if (DSM_Util.safeEqualsIgnoreCase(getAttributeValue(childNode, attrName), wantedAttrValue))
					return childNode;
			} // for each node in list
		return null;
		} // getChildNodeWithAttr

	//============================================================================
	public static Node getFirstChildOfType(Node node, String[] filter_nodeName)
		{ // getFirstChildOfType
		Node             rc;
		int              i;
		int              j;
		int              nMaxNames;
		NodeList         nodeList;
		int              nListLength;
		Node             nodeChild;
		String           sNodeName;

		rc         = null;
		// A null or empty filter returns null at once, before node is touched.
		nMaxNames  = (null == filter_nodeName ? 0 : filter_nodeName.length);
		if (0 == nMaxNames)
			return null;
		nodeList   = node.getChildNodes();
		nListLength  = nodeList.getLength();
		// Children form the outer loop, so the earliest child in document order wins wherever its
		// name sits in the filter; the filter {"B","A"} on children A, B returns A.
		for (i=0; i<nListLength; i++)
			{
			nodeChild = nodeList.item(i);
			sNodeName = nodeChild.getNodeName();
			for (j=0; j<nMaxNames; j++)
				{
				if (sNodeName.equalsIgnoreCase(filter_nodeName[j]))
					{
					rc = nodeChild;
					break;
					}
				} // for each filter name
			if (null != rc)
				break;
			} // for each child of node

		return rc;
		} // getFirstChildOfType(String[])

	//============================================================================
	public static Node getFirstChildOfType(Node node, String filter_nodeName)
		{ // getFirstChildOfType
		// Wraps the single name in a one-element array; a null name then matches no child, because
		// equalsIgnoreCase(null) is false.
		String[] sArray = new String[1];
		sArray[0] = filter_nodeName;
		return getFirstChildOfType(node, sArray);
		} // getFirstChildOfType(String)

	//============================================================================
	public static Node getFirstChildOfType(Node     node,
													String[] filter_nodeName,
													boolean  create_ifMissing)
		{ // getFirstChildOfType(create_ifMissing)
		Node      rc;

		rc = getFirstChildOfType(node, filter_nodeName);
		if ((null == rc) && create_ifMissing)
			{ // when not found, create
			if ((null == filter_nodeName) || (0 == filter_nodeName.length))
				return null;
			// The new element takes the first filter name and is appended as the last child; node
			// must belong to a Document so that getOwnerDocument is not null.
			rc = (Node)node.getOwnerDocument().createElement(filter_nodeName[0]);
			node.appendChild(rc);
			} // if firstChild does not exist, create
		return rc;
		} // getFirstChildOfType(create_ifMissing)

	//============================================================================
	public static Node getFirstChildOfType(Node     node,
												String   filter_nodeName,
												boolean  create_ifMissing)
		{ // getFirstChildOfType(create_ifMissing)
		// Same one-element wrapping as the two-argument form, passed on to the creating overload.
		String[] nodeNames = new String[1];
		nodeNames[0] = filter_nodeName;
		return getFirstChildOfType(node, nodeNames, create_ifMissing);
		}

	//============================================================================
	public static Node getNextNamedSibling(Node   node ,
										   String nodeName )
		{ // getNextNamedSibling
		Node        sibling;

		if (null == node)
			return null;

		// The walk starts after node itself, so node is never returned even when its own name
		// matches.
		sibling = node;
		while (true)
			{
			sibling = sibling.getNextSibling();
			if (null == sibling)
				return null;
			if (sibling.getNodeName().equalsIgnoreCase(nodeName))
				return sibling;
			} // while no sibling found
		} // getNextNamedSibling

	//============================================================================
	public static int getNodeIndexByName(Node parentNode,
										  Node childNode )
		{ // getNodeIndexByName
		String          childNodeName;
		int             i;
		NodeList        nodeList;
		int             nIndex;
		int             nListLength;
		Node            nodeChild;

		if ((null == childNode) || (null == parentNode))
			return -1;

		// Counts only siblings whose name equals the child's, ignoring case, and finds the child
		// by identity: for children A, B, a and childNode as a fourth "A", the result is 2.
		// Returns -1 when childNode is not a child of parentNode.
		childNodeName = childNode.getNodeName();

		nodeList = parentNode.getChildNodes();
		nIndex = 0;
		nListLength = nodeList.getLength();
		for (i=0; i<nListLength; i++)
			{
			nodeChild = nodeList.item(i);
			if (nodeChild.getNodeName().equalsIgnoreCase(childNodeName))
				{
				if (childNode == nodeChild)
					return nIndex;
				nIndex++;
				}
			} // for each child of parent

		return -1;
		} // getNodeIndexByName

	//============================================================================
	public static Element getRootElement(Document doc,
											 String   nodeName)
		{ // getRootElement
		Element   root;
		if (null == doc)
			return null;
		// A null document, or one with no root, gives null.
		root = doc.getDocumentElement();
		if (null == root)
			return null;
		if (!DSM_Util.hasString(nodeName))
			return root;
		// Unlike the other lookups this comparison is case-sensitive, so "answer" does not match a
		// root named "Answer"; a null or empty name accepts any root.
		if (!root.getNodeName().equals(nodeName))
			root = null;
		return root;
		} // getRootElement(String)

	//============================================================================
	public static Element getRootElement(Document doc)
		{ return getRootElement(doc, null); }

	//============================================================================
	// return first child of type TEXT or CDATA_SECTION
	public static Node getTextNodeChild(Node    node )
		{ // getTextNodeChild
		NodeList     nodeList;
		int          i;
		int          nMaxNodes;
		Node         textNode;

		nodeList                  = node.getChildNodes();
		nMaxNodes                 = nodeList.getLength();

		textNode                  = null;
		// Only direct children are examined, and other node kinds are skipped, so a text child
		// that follows a leading element is still found.
		for (i=0; i<nMaxNodes; i++)
			{
			textNode = nodeList.item(i);
			if (null != textNode)
				{
				switch (textNode.getNodeType())
					{
					case Node.TEXT_NODE:
					case Node.CDATA_SECTION_NODE:
					 		return textNode;
				    } // switch on nodeType of the text node
				}
			} // for each child node

		return null;
		} // getTextNodeChild

	//============================================================================
	// return value of first child of type TEXT or CDATA_SECTION
	public static String getTextNodeChild_Value(Node node)
		{ // getTextNodeChild_Value
		Node textNode = getTextNodeChild(node);
		if (null == textNode)
			return null;
		// Only the first text or CDATA child's value is returned, so text split across adjacent
		// nodes comes back partial; a node with no such child gives null.
		return textNode.getNodeValue();
		} // getTextNodeChild_Value

	//============================================================================
	public static Node getPreviousNamedSibling(Node   node,
											   String nodeName)
		{ // getPreviousNamedSibling
		Node        sibling;

		if (null == node)
			return null;

		sibling = node;
		while (true)
			{
			// As in getNextNamedSibling, the start node is excluded and the walk stops at the
			// first earlier sibling with a matching name.
			sibling = sibling.getPreviousSibling();
			if (null == sibling)
				return null;
			if (sibling.getNodeName().equalsIgnoreCase(nodeName))
				return sibling;
			} // while no sibling found
		} // getPreviousNamedSibling

	//============================================================================
	public static Document parseXMLDocument(DSM_PanelInfo panelInfo,
											byte[] bytes)
		{ // parseXMLDocument
		Document  doc = null;
		XMLParser parser;
		try
			{
			parser = com.novell.xml.parser.XMLParserFactory.newParser();
			doc    = (Document)parser.parse(new ByteArrayInputStream(bytes));
			if (parser.anyErrors())
				{ // build messsage
				doc = null;
				// Parser-reported errors are joined one per line and passed to panelInfo under the
				// ParseFailedParam key, and null is returned. Any exception instead reports the
				// ParseFailed key with no details. The finally block returns doc on every path,
				// and panelInfo must be non-null whenever an error is reported.
				Vector v = parser.getErrorMsgs();
				String sMsg = new String();
				for (int i=0; i<v.size(); i++)
					sMsg = sMsg + (String)v.elementAt(i) + "\n";
				panelInfo.setError("DSMerge.Error.XMLUtil.ParseFailedParam",
 									        sMsg);
				}
			else
				{ // success
				Element root = doc.getDocumentElement();
				// Whitespace stripping runs only for a successfully parsed document that has a
				// root element.
				if (null != root)
					DOMUtil.stripWhitespace(root);
				}

			return doc;
		    } // try
		catch (Exception e)
		    {
		    doc = null;
			panelInfo.setError("DSMerge.Error.XMLUtil.ParseFailed");
			return doc;
		    }
		finally
			{
			return doc;
			}
		} // parseXMLDocument

	//============================================================================
	public static void removeAttribute(Node   node,
									    String attrName)
		{ // removeAttribute()
		if (   (null == node)
		    || !DSM_Util.hasString(attrName) )
			return;
		NamedNodeMap nodeMap = node.getAttributes();
		int nMax = nodeMap.getLength();
		// The lookup ignores case but removal uses the attribute's stored name, and the loop stops
		// after the first match so it never reads the map after it has shrunk.
		for (int i=0; i<nMax; i++)
			if (nodeMap.item(i).getNodeName().equalsIgnoreCase(attrName))
				{
				nodeMap.removeNamedItem(nodeMap.item(i).getNodeName()); // clip AND kill
				break;
				}
		} //removeAttribute()

	//============================================================================
	// Removes all child of parentNode of the given type
	public static void removeChildNodes(Node     parentNode,
										    String   childName)
		{ // removeChildNodes()
		NodeList            childList;
		int                 max;
		Node                childNode;
		childList = parentNode.getChildNodes();
		max = childList.getLength();
		// Walks backwards because the child list is live: removing an item shifts the later ones
		// down, and counting down keeps the remaining indexes valid. Names match ignoring case.
		for (int i=max-1; i>=0; i--)
			{
			childNode = childList.item(i);
			if (childNode.getNodeName().equalsIgnoreCase(childName))
				parentNode.removeChild(childNode);
			} // for each node in list
		} // removeChildNodes()

	//============================================================================
	// sets/removes attribute, if present
	public static void setRemoveAttribute(Element elem,
								 		          String  attrName,
								 		          String  attrValue)
		{ // setRemoveAttribute
		if (   (null == elem)
		    || !DSM_Util.hasString(attrName) )
			return;
		// A null or empty value removes the attribute instead of storing it, so an empty attribute
		// value cannot be written through this method.
		if (DSM_Util.hasString(attrValue))
			elem.setAttribute(attrName, attrValue);
		else
			removeAttribute(elem, attrName);
		} // setRemoveAttribute

	//============================================================================
	public static Vector sortStringVector(Vector theVector)
		{ // sortStringVector
		Vector  sortedVector;
		int     i;
		int     j;
		int     nElements;
		int     nRemaining;
		String  minString;
		int     nMinIndex;
		Object  thisObject;
		String  thisString;

		sortedVector = new Vector();
		if (null == theVector) // no args? return nothing
			return sortedVector;
		// Selection sort that drains the input: each pass takes the smallest String left in
		// theVector by compareTo, appends it to the result and removes it, so {"b","a","c"} gives
		// {"a","b","c"} and leaves theVector empty. compareTo is case-sensitive, so "B" sorts
		// before "a"; non-String elements are skipped in the search.
		nRemaining   = nElements = theVector.size();
		while (0 < nRemaining)
			{
			minString    = null;
			nMinIndex    = -1;
			for (i=0; i<nRemaining; i++)
				{
				thisObject     = theVector.elementAt(i);
				if (!(thisObject instanceof String))
					continue;
				thisString     = (String)thisObject;
				if (   (null == minString)
				    || (0 < minString.compareTo(thisString)) )
					{
					nMinIndex = i;
					minString = thisString;
					}
				} // for each element
			sortedVector.addElement(minString);
			theVector.removeElementAt(nMinIndex);
			--nRemaining;
			} // while there are elements to sort
		return sortedVector;
		} // sortStringVector

	//============================================================================
	// Writes the DOM tree to a byte stream
	public static  ByteArrayOutputStream writeXMLDocument(Document doc,
														  boolean  indentOutput)
		{ // writeXMLDocument()
		ByteArrayOutputStream  output = null;
		try
			{
		   	// Returns a stream holding the serialized document with its declaration in
		   	// XML_ENCODING; an IOException gives null rather than a partial stream.
		   	output = new ByteArrayOutputStream();

	   		DOMWriter writer = new DOMWriter(doc, output, XML_ENCODING);
	   		writer.setWriteDeclaration(true);
	   		writer.setIndent(indentOutput);
	   		writer.setEncoding(XML_ENCODING);
	   		writer.write();
			} // try
    	catch (IOException e)
    		{
        	output = null;
        	}
		return output;
		} // writeXMLDocument()

	} // class DSM_XMLUtil
