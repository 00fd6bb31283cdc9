/*
 * Provides static helpers for W3C DOM trees and base64 data: parsing bytes into a Document,
 * serialising a Document back to bytes, deep-copying nodes into another document, and finding,
 * creating or removing children and attributes. Name lookups ignore case, except the root-element
 * check and attribute setting, which use exact names. Failures are caught and turned into a null
 * or partial result rather than thrown, and most are printed. The methods share no state and work
 * only on their arguments, though sortStringVector empties the vector it is given.
 */
package com.novell.admin.dsmerge;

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
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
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

 /**
  * Holds only constants and static methods; there is no instance state.
  */
 public class DSM_XMLUtil
 {
   public static final String XML_BINARY = "Binary";
   public static final String XML_DSMERGE_MESSAGE = "DSMERGE:Message";
   public static final String XML_DT = "dt";
   public static final String XML_ENCODING = "UTF-8";
   public static final String XML_EVENT_END = "EventEnd";
   public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\r";
   public static final String XML_INPUT = "Input";
   public static final String XML_ITEM = "Item";
   public static final String XML_LIST = "List";
   public static final String XML_NO = "No";
   public static final String XML_PARAMS = "params";
   public static final String XML_ANSWER = "Answer";
   public static final String XML_QUESTION = "Question";
   public static final String XML_QUESTION_MESSAGE = "QuestionMessage";
   public static final int XML_STREAM_BLOCK_SIZE = 32768;
   public static final String XML_TREE_NAME = "TreeName";
   public static final String XML_TYPE = "type";
   public static final String XML_YES = "Yes";
   public static final String XML_YES_NO = "YesNo";

   public static final String XML_MAX_INPUT = "maxInput";
   public static final String XML_TRUE = "true";

   public static final String XML_PARSE_FAILED = "XML Parse Failed";

   public static final String BASE64 = "base64";
   public static final String NO = "no";
   public static final String YES = "yes";

	/**
	 * Decodes with the JavaMail base64 decoder using a single read into an oversized buffer, then
	 * hands the buffer and the count read to DSM_Util.copyByteArray. Null or empty input returns
	 * null without decoding, and a MessagingException or IOException prints its trace and also
	 * yields null.
	 */
	public static byte[] base64Decode(String base64String) {
		byte[] byteBlock = null;
		if (null != base64String && base64String.length() != 0) {
			// Base64 turns every 4 characters into at most 3 bytes, so this is far above need: a
			// 4-character input gets a 16-byte buffer for at most 3 decoded bytes.
			int capacity = base64String.length() * 4;
			byteBlock = new byte[capacity];
			try {
				ByteArrayInputStream inputStream = new ByteArrayInputStream (base64String.getBytes());
				InputStream decoder = MimeUtility.decode(inputStream, BASE64);
				int numRead = decoder.read(byteBlock);
				byteBlock = DSM_Util.copyByteArray(byteBlock, numRead);
				decoder.close();
			} 
			catch (MessagingException me) {
			      me.printStackTrace();
			      byteBlock = null;
			}
			catch (IOException ioe) {
			      ioe.printStackTrace();
			      byteBlock = null;
			}

		}
		return byteBlock;
	}
	
	
	/**
	 * An encode failure is printed and swallowed; callers get whatever was written to the
	 * buffer before the failure.
	 */
	public static String base64Encode(byte[] byteBlock) {
		String encodedString = null;
		
		  ByteArrayOutputStream outputStream = new ByteArrayOutputStream ();
		  try {  
			  // The encoder wraps the in-memory buffer, so the encoded text accumulates in
			  // outputStream rather than being returned by the encoder.
			  OutputStream encoder = MimeUtility.encode(outputStream, BASE64);
			  encoder.write(byteBlock);
			  // Closing the encoder flushes the last partial group and its padding into the
			  // buffer, so the buffer must be read only after this call.
			  encoder.close();
		  }
		  catch (MessagingException me) {
		      me.printStackTrace();
		  }
		  catch (IOException ioe) {
		      ioe.printStackTrace();
		  }
		  // Built with the platform default charset, which is harmless here because base64 output
		  // is plain ASCII.
		  encodedString = new String (outputStream.toByteArray());
		return encodedString;
	}

	
   /**
    * Deep-copies a node into the given document by re-creating it through that document's factory
    * methods, recursing into fragment and element children in order. The copy is returned
    * unattached, so the caller must append it. Document type, entity, notation and unrecognised
    * node types yield null, and any DOMException from a create call also yields null.
    */
   public static Node copyNode(Document document, Node node) {
     try {
       switch (node.getNodeType()) {
         case Node.ATTRIBUTE_NODE:
           Attr attr = document.createAttribute(((Attr)node).getName());
           attr.setValue(((Attr)node).getValue());
           return attr;
         case Node.CDATA_SECTION_NODE:
       	  return document.createCDATASection (((CDATASection)node).getData());
         case Node.COMMENT_NODE:
           return document.createComment(node.getNodeValue());
         case Node.DOCUMENT_FRAGMENT_NODE: {
     	  DocumentFragment docFrag = document.createDocumentFragment();
     	  NodeList list = node.getChildNodes();
     	  int size = list.getLength();
     	  for (int i=0; i < size; ++i) {
     		  Node child = list.item(i);
     		  Node newNode = copyNode(document, child);
     		  docFrag.appendChild(newNode);
     	  }	  
     	  return docFrag;
         }
         case Node.DOCUMENT_TYPE_NODE:
       	  return null;
         case Node.ELEMENT_NODE: {
           Element element = (Element)node;
           Element newElement = document.createElement(element.getNodeName());

           // Attributes are copied by name and value only through setAttribute, so the copy holds
           // plain name/value pairs.
           NamedNodeMap attrList = element.getAttributes();
           int size = attrList.getLength();
           for (int i=0; i<size; ++i) {
             Attr oldAttr = (Attr)attrList.item(i);
             String name = oldAttr.getName();
             String value = oldAttr.getValue();
             newElement.setAttribute(name, value);
           }
           
           NodeList list = element.getChildNodes();
           size = list.getLength();
           for (int i=0; i < size; ++i) {
               Node child = list.item(i);
               Node newNode = copyNode(document, child);
               newElement.appendChild(newNode);
           }

           return newElement;
         }
         case Node.ENTITY_REFERENCE_NODE:
           // Only the reference name is carried over; its replacement content is not copied here.
           return document.createEntityReference(node.getNodeName());
         case Node.ENTITY_NODE:
           return null;
         case Node.NOTATION_NODE:
           return null;
         case Node.PROCESSING_INSTRUCTION_NODE:
           return document.createProcessingInstruction(node.getNodeName(), node.getNodeValue());
         case Node.TEXT_NODE:
  	     return document.createTextNode(((Text)node).getData());
         default:
           return null;
       }
     }
     catch (DOMException e) {
       return null;
     }

   }
	
   /**
    * Scans the node's attributes for the first whose name matches ignoring case, so asking for
    * "ID" also finds "id". Returns null when the node is null, the name is empty or nothing
    * matches.
    */
   public static String getAttributeValue(Node node, String name) {
	   String attributeValue = null;
	   if (null != node) {
		   if (DSM_Util.hasString(name)) {
			   NamedNodeMap attributeNodeList = node.getAttributes();
			   // Non-element nodes have no attribute map, so a null map is treated as zero
			   // attributes and the loop is skipped.
			   int count = (null == attributeNodeList) ? 0 : attributeNodeList.getLength();
			   for (int i = 0; i < count; ++i) {
				   Node attributeNode = attributeNodeList.item(i);
				   if (attributeNode.getNodeName().equalsIgnoreCase(name)) {
					   attributeValue = attributeNode.getNodeValue();
					   break;
				   }
			   }
		   }
	   }
	   return attributeValue;
   }
   
   
   /**
    * Lets callers compare or concatenate the result without a null check; a missing attribute and
    * an empty one both come back as "".
    */
   public static String getAttributeValue_NonNull(Node node, String name) {
	   String attributeValue = getAttributeValue(node, name);
	   if (null == attributeValue) {
		   attributeValue = "";
	   }
	   return attributeValue;
   }
   

   /**
    * Returns the first direct child whose name matches childNodeName and whose attribute attrName
    * equals attrValue, both compared ignoring case. A child that lacks the attribute is skipped,
    * and null means no child matched.
    */
   public static Node getChildNodeWithAttr(Node node, String childNodeName, String attrName, String attrValue) {
     Node childNode = null;
     NodeList nodeChildren = node.getChildNodes();
     int count = nodeChildren.getLength();
     for (int i=0; i < count; ++i) {
       childNode = nodeChildren.item(i);
       if (childNode.getNodeName().equalsIgnoreCase(childNodeName)) {
         String value = getAttributeValue(childNode, attrName);
         if (null != value && value.equalsIgnoreCase(attrValue)) {
           return childNode;
         }
       }
     }
     return null;
   }


   public static Node getFirstChildOfType(Node parentNode, String nodeName) {
     return getFirstChildOfType(parentNode, new String[] {nodeName});
   }

   public static Node getFirstChildOfType(Node parentNode, String nodeName, boolean create) {
     return getFirstChildOfType(parentNode, new String[] {nodeName}, create);
   }
   
   
   /**
    * The outer loop runs over children in document order, so the earliest child matching any
    * listed name wins: with names {"B","A"} and children A then B, A is returned. A null or empty
    * name array returns null.
    */
   public static Node getFirstChildOfType(Node parentNode, String[] nodeNames) {
     int numNodeNames = (null == nodeNames) ? 0 : nodeNames.length;
     if (0 == numNodeNames) {
       return null;
     }
     
     NodeList nodeList = parentNode.getChildNodes();
     int numChildren = nodeList.getLength();
     for (int i=0; i < numChildren; ++i) {
       Node childNode = nodeList.item(i);
       String childNodeName = childNode.getNodeName();
       for (int j = 0; j < numNodeNames; ++j) {
    	   if (childNodeName.equalsIgnoreCase(nodeNames[j])) {
    		   return childNode;
    	   }
       }
     }
     return null;
   }

   /**
    * When no child matches and create is true, a new element named after the first entry is
    * appended as the last child and returned. parentNode must belong to a document, since the
    * element is created through its owner document.
    */
   public static Node getFirstChildOfType(Node parentNode, String[] nodeNames, boolean create) {
     Node childNode = getFirstChildOfType(parentNode, nodeNames);
     if (null == childNode && create) {
       if (null != nodeNames && 0 != nodeNames.length) {
         Document document = parentNode.getOwnerDocument();
         childNode = document.createElement(nodeNames[0]);
         parentNode.appendChild(childNode);
       }
     }
     return childNode;
   }


   /**
    * The search starts with the node's next sibling, so the node itself never matches even if its
    * name does; null input returns null.
    */
   public static Node getNextNamedSibling(Node node, String nodeName) {
     Node nextSibling;
     
     if (null == node) {
         return null;
     }

     while (null != (nextSibling = node.getNextSibling())) {
       if (nextSibling.getNodeName().equalsIgnoreCase(nodeName)) {
         return nextSibling;
       }
       node = nextSibling;
     }
     return null;
   }


   /**
    * Counts position only among siblings sharing the node's name, ignoring case. With children A,
    * B, A, A, the third child (list position 2) gives 1, because B is not counted. Returns -1 for
    * null arguments or when node is not a child of parentNode.
    */
   public static int getNodeIndexByName(Node parentNode, Node node) {
     if (null == node || null == parentNode) {
       return -1;
     }
       
     String nodeName = node.getNodeName();
     NodeList nodeList = parentNode.getChildNodes();
     int numNodes = nodeList.getLength();
     int nodeIndex = 0;
     
     for (int i=0; i < numNodes; ++i) {
       Node item = nodeList.item(i);
       String itemName = item.getNodeName();
       if (itemName.equalsIgnoreCase(nodeName)) {
         // Identity, not equality, so a distinct but identical-looking sibling is never mistaken
         // for the requested node.
         if (node == item) {
           return nodeIndex;
         }
         nodeIndex++;
       }
     }
     return -1;
   }


   /**
    * Mirrors getNextNamedSibling, walking backwards from the node's previous sibling.
    */
   public static Node getPreviousNamedSibling(Node node, String nodeName) {
     Node previousSibling;
     
     if (null == node) {
         return null;
     }

     while (null != (previousSibling = node.getPreviousSibling())) {
       if (previousSibling.getNodeName().equalsIgnoreCase(nodeName)) {
         return previousSibling;
       }
       node = previousSibling;
     }
     return null;
   }


   public static Element getRootElement(Document document) {
     return getRootElement(document, null);
   }

   /**
    * Returns the document element, or null when the document is null, has no root, or rootNodeName
    * is non-empty and differs from the root's name.
    */
   public static Element getRootElement(Document document, String rootNodeName) {
     if (null == document) {
         return null;
     }

     Element rootElement = document.getDocumentElement();
     if (null != rootElement) {
       if (DSM_Util.hasString(rootNodeName)) {    
         // This comparison is case-sensitive, unlike the child and attribute lookups elsewhere in
         // this class.
         if (!rootElement.getNodeName().equals(rootNodeName)) {
           rootElement = null;
         }
       }
     }
     return rootElement;
   }


   /**
    * Returns the first text or CDATA child in document order, which may be a whitespace-only text
    * node. Any other text children are not joined in.
    */
   public static Node getTextNodeChild(Node parentNode) {
     NodeList children = parentNode.getChildNodes();
     int numChildren = children.getLength();
     for (int i=0; i < numChildren; ++i) {
       Node child = children.item(i);
       if (null != child) {
         switch (child.getNodeType()) {
           case Node.CDATA_SECTION_NODE:
           case Node.TEXT_NODE:
             return child;
           default:
             break;
         }
       }
     }
     return null;
   }


   /**
    * Gives null both when no text or CDATA child exists and when that child's value is null.
    */
   public static String getTextNodeChild_Value(Node parentNode) {
     Node childNode = getTextNodeChild(parentNode);
     if (null == childNode) {
       return null;
     }
     return childNode.getNodeValue();
   }


   /**
    * Parses the bytes into a Document with external general and parameter entities and external
    * DTD loading turned off. Any failure, including an unsupported feature on the chosen parser,
    * is printed, reported to panelInfo under XML_PARSE_FAILED with the exception message, and
    * leaves the return value null.
    */
   public static Document parseXMLDocument(DSM_PanelInfo panelInfo, byte[] data) {
     Document document = null;
     try {
       DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
       factory.setIgnoringElementContentWhitespace(true);
       // do not resolve external entities or load external DTDs
       factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
       factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
       DocumentBuilder builder = factory.newDocumentBuilder();
       ByteArrayInputStream bais = new ByteArrayInputStream(data);
       document = builder.parse(bais);
     } 
     catch (Throwable e) {
       e.printStackTrace();
       panelInfo.setError(XML_PARSE_FAILED, e.getMessage());
     }
     
     return document;
   }


   /**
    * Removes the first attribute whose name matches ignoring case and does nothing for a null node
    * or empty name.
    */
   public static void removeAttribute(Node node, String attributeName) {
     if (null == node || !DSM_Util.hasString(attributeName)) {
         return;
     }

     NamedNodeMap attrMap = node.getAttributes();
     int numAttrs = attrMap.getLength();
     for (int i=0; i < numAttrs; ++i) {
       Node attrItem = attrMap.item(i);
       if (attrItem.getNodeName().equalsIgnoreCase(attributeName)) {
         // The loop matches ignoring case, so removal uses the stored spelling of the match.
         attrMap.removeNamedItem(attrItem.getNodeName());
         // Stops after one removal, so at most one attribute goes per call even if several names
         // differ only in case.
         break;
       }
     }
   }


   public static void removeChildNodes(Node parentNode, String nodeName) {
     NodeList childList = parentNode.getChildNodes();
     int numChildren = childList.getLength();
     // Walks backwards because the child NodeList is live. Removing a child shifts later items
     // down, so a forward loop would skip the sibling after each removal.
     for (int i = numChildren - 1; i >= 0; --i) {
       Node childNode = childList.item(i);
       if (childNode.getNodeName().equalsIgnoreCase(nodeName)) {
         parentNode.removeChild(childNode);
       }
     }
   }


   /**
    * Sets the attribute when the value is non-empty and removes it when the value is null or
    * empty, so an empty value never appears in the output. Setting uses the exact name, while
    * removal matches ignoring case.
    */
   public static void setRemoveAttribute(Element element, String attrName, String attrValue) {
     if (null == element || !DSM_Util.hasString(attrName)) {
         return;
     }
     if (DSM_Util.hasString(attrValue)) {
       element.setAttribute(attrName, attrValue);
     }
     else {
       removeAttribute(element, attrName);
     }
   }


   /**
    * Returns a new vector in ascending String.compareTo order and removes every selected element
    * from the input vector. A null input gives an empty vector.
    */
   public static Vector sortStringVector(Vector strings) {
     Vector newVector = new Vector();
     if (null == strings) {
       return newVector;
     }

     int length = strings.size();

     // selection sort
     for (; 0 < length; --length) {
       String minString = null;
       int minStringIndex = -1;
       for (int i = 0; i < length; ++i) {
         Object object = strings.elementAt(i);
         if (object instanceof String) {
           String checkString = (String)object;
           // A strict greater-than test keeps the earliest of equal strings as the minimum, so
           // duplicates keep their relative order.
           if (null == minString || 0 < minString.compareTo(checkString)) {
             minString = checkString;
             minStringIndex = i;
           }
         }
       }

       newVector.addElement(minString);
       // Removing the chosen element shrinks the input, which is why each pass scans one fewer
       // element as length counts down. For ["b","a","c"] the passes pick "a", then "b", then "c".
       strings.removeElementAt(minStringIndex);
     }

     return newVector;
   }


   /**
    * Serialises the document through a default identity Transformer, with indentation switched by
    * the flag. The stream is created before the transform, so on a transform error the caller gets
    * whatever was written so far. A factory or configuration failure before the stream exists
    * returns null.
    */
   public static ByteArrayOutputStream writeXMLDocument(Document document, boolean indent) {
     ByteArrayOutputStream xmlStream = null;

     try {
       Source source = new DOMSource(document);
       xmlStream = new ByteArrayOutputStream();
       Result result = new StreamResult(xmlStream);
       Transformer transformer = TransformerFactory.newInstance().newTransformer();
       transformer.setOutputProperty(OutputKeys.INDENT, indent ? YES : NO);
       transformer.transform(source, result);
     }
     catch (TransformerConfigurationException e) { 
       e.printStackTrace();
     }
     catch (TransformerFactoryConfigurationError e) { 
        e.printStackTrace();
     }
     catch (TransformerException e) {
        e.printStackTrace();
     }

     return xmlStream;
   }
 }
