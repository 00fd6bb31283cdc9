/*
 * Builds a DOM tree from SAX events. startDocument empties the given Document; startElement
 * appends an element and makes it the insertion point; endElement moves back to the parent; and
 * text, comments and processing instructions are added at the current node. When the Document is a
 * DocumentImpl, more work is done: name checking is turned off, each node gets line, column, base
 * URI and a running document-order number, ID-typed attributes are marked, notation and
 * unparsed-entity declarations go to the doctype, and endDocument names the doctype after the root
 * element and marks the order as current.
 */
package com.novell.xml.sax;

import com.novell.xml.dom.AttrImpl;
import com.novell.xml.dom.DocumentImpl;
import com.novell.xml.dom.DocumentTypeImpl;
import com.novell.xml.dom.NodeImpl;

import java.util.Stack;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.AttributeList;
import org.xml.sax.DTDHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * SAXtoDOM populates a DOM object in response to SAX events.  If the DOM object
 * is a com.novell.xml.dom.DocumentImpl, line numbers and column numbers are
 * maintained for each node.
 */
public class SAXtoDOM implements DocumentCommentHandler, DTDHandler {

    protected Document document;
    /**
     * currentNode is where new children are added. currentNodePosition is the next document-order
     * number and only advances when setLocatorInfo runs.
     */
    protected Node currentNode;
    protected int currentNodePosition;
    protected boolean novellDOM;

    public SAXtoDOM (Document document) {
        this.document = document;
        novellDOM = document instanceof DocumentImpl;
        if (novellDOM)
            ((DocumentImpl) document).setCheckNames(false);
    }

    public Document getResult() {
        return document;
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator; 
    }

    public void startDocument() throws SAXException {
        // Removes any existing children so a document can be reused. The next sibling is read
        // first because a removed node no longer has one.
        Node documentNode = document.getFirstChild();
        while (documentNode != null) {
            Node nextNode = documentNode.getNextSibling();
            document.removeChild(documentNode);
            documentNode = nextNode;
        }
        currentNode = (Node)document;
        if (novellDOM) {
            // The document itself takes order number 0, so the first node created afterwards gets
            // 1.
            currentNodePosition = 0;
            setLocatorInfo((NodeImpl)document);
        }
    }

    public void endDocument() throws SAXException {
        // Merges adjacent Text children of the document itself. The loop stays on the same child
        // after a merge, so a run of three or more text nodes collapses into one.
        Node child = document.getFirstChild();
        while (child != null) {
            Node nextChild = child.getNextSibling();
            if ((nextChild != null) && 
                (child.getNodeType() == Node.TEXT_NODE) &&
                (nextChild.getNodeType() == Node.TEXT_NODE))
            {
                ((Text)child).appendData(((Text) nextChild).getData()); 
                document.removeChild(nextChild);
            }
            else
                child = nextChild;
        }
        if (novellDOM) {
            // The root element's tag name becomes the doctype name, which covers a doctype created
            // by ensureDocType with a null name.
            if (document.getDoctype() != null) {
                DocumentTypeImpl docType =(DocumentTypeImpl)document.getDoctype();
                Element el = document.getDocumentElement();
                if (el != null) {
                    docType.setName(el.getTagName());
                }
            }
            ((DocumentImpl) document).setOrderCurrent(true);
        }
    }

    public void startElement(String localName, AttributeList alist) throws SAXException {
        Element e = document.createElement(localName);
        currentNode.appendChild(e);
        if (novellDOM) {            
            setLocatorInfo((NodeImpl)e);
        }
	
        for (int i=0; i<alist.getLength(); i++) {
            Attr a = document.createAttribute(alist.getName(i));
            a.setValue(alist.getValue(i));
            e.setAttributeNode(a);
            if (novellDOM) {
                // Attributes that the parser reports with type "ID" are marked as ID attributes on
                // the AttrImpl.
                if (alist.getType(i).equals("ID")) {
                    ((AttrImpl)a).setIdType(true);
                }
                setLocatorInfo((NodeImpl)a);
            }
        }
        currentNode = (Node) e;
    }

    public void endElement(String uri) throws SAXException {
        // The name argument is not used. If there is no parent node, the document becomes the
        // insertion point again.
        currentNode = currentNode.getParentNode();
        currentNode = (currentNode == null) ? document : currentNode;
    }
	
    public void characters(char ch[], int start, int length) throws SAXException {
        Text node = document.createTextNode(new String(ch, start, length));
        Node child = currentNode.getLastChild();
        // Consecutive character events are merged into the last Text child. Only the first chunk
        // gets locator info and an order number.
        if (child != null  && child.getNodeType() == Node.TEXT_NODE) {
            ((Text)child).appendData(node.getData());
        }
        else {
            currentNode.appendChild(node);
            if (novellDOM)
                setLocatorInfo((NodeImpl)node);
        }
    }
	
    public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
        characters(ch, start, length);
    }

    public void processingInstruction(String target, String remainder) throws SAXException {
        // A processing instruction with no target becomes a Comment holding its data.
        if (target == null || target.length() == 0) {
            comment(remainder);
        } else {
            ProcessingInstruction pi = document.createProcessingInstruction(target, remainder);
            currentNode.appendChild(pi);
            if (novellDOM)
                setLocatorInfo((NodeImpl)pi);
        }
    }

    public void comment(String data) throws SAXException {
        Comment comment = document.createComment(data);
        currentNode.appendChild(comment);
        if (novellDOM)
            setLocatorInfo((NodeImpl)comment);
    }

    /* DTDHandler API */
    public void notationDecl(String name, String publicId, String systemId) throws SAXException {
        // Notation and entity declarations are recorded only for a DocumentImpl; for any other
        // Document they are ignored.
        if (novellDOM) {
            DocumentType docType = ensureDocType();
            NamedNodeMap notations = docType.getNotations();
            Notation notation = ((DocumentImpl)document).createNotation(name, publicId, systemId);
            notations.setNamedItem(notation);
            setLocatorInfo((NodeImpl)notation);
        }
    }
	
    public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) 
        throws SAXException 
    {
        if (novellDOM) {
            DocumentType docType = ensureDocType();
            NamedNodeMap entities = docType.getEntities();
            Entity entity = ((DocumentImpl)document).createEntity(name, publicId, systemId, 
                                                               notationName);
            entities.setNamedItem(entity);
            setLocatorInfo((NodeImpl)entity);
        }
    }

    /* Internal helpers */
    protected DocumentType ensureDocType() {
        DocumentType docType = document.getDoctype();
        // A doctype made here has a null name, and endDocument replaces it with the root tag only
        // if the document then reports a doctype.
        if (docType == null) {
            // no docType contains a null value for name
            docType = ((DocumentImpl)document).createDocumentType(null);
        }
        return docType;
    }
	
    protected void setLocatorInfo(NodeImpl node) {
        // Line and column come from the locator. The system ID is stored only when it differs from
        // the node's current base URI. A top-level node's system ID goes on the document instead
        // while the document has no base URI.
        if (locator != null) {
            node.setColumnNumber(locator.getColumnNumber());
            node.setLineNumber(locator.getLineNumber());
            String systemID = locator.getSystemId();
            if (systemID != null) {
                String currentBaseURI = node.getBaseURI();
                if (currentBaseURI == null || !currentBaseURI.equals(systemID)) {
                    /* store systemID into document.baseURI */
                    if (((NodeImpl)document).getBaseURI() == null && node.getParentNode() == document) {
                        ((NodeImpl)document).setBaseURI(systemID);
                    } else {
                        node.setBaseURI(systemID);
                    }
                }
            }
        }
        // The order counter advances even when there is no locator, so order numbers follow the
        // order in which nodes were created.
        node.setDocumentOrder(currentNodePosition++);
    }
	
    protected Locator locator = null;
    protected Stack uriStack = new Stack();
}
