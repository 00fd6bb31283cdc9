/*
 * Builds the transformation output as nodes in a DOM Document that the caller supplies.
 * currentNode acts as a cursor: startElement appends a child and moves into it, endElement moves
 * back to the parent, and every other call appends to, or sets attributes on, the node under the
 * cursor. A namespace stack is pushed and popped along with elements, so a binding it already
 * holds is not written again. DOM exceptions are mapped by error code to IllegalNodeException,
 * IllegalNameException or ResultException.
 */
package com.novell.xsl.result;

import com.novell.xml.dom.AttrImpl;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.NamespaceName;
import com.novell.xml.util.NamespaceStack;
import com.novell.xml.xpath.XPathAttributeNode;
import com.novell.xsl.debug.Assert;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Not thread safe.
 */
public class DOMResultHandler implements ResultHandler, DOMResult {
    public DOMResultHandler(Document document) {
        this.document = document;
    }

    public Document getDocument() { return document; }

    public void startDocument() throws ResultException {
        // Any existing content of the document is removed, so output always starts from an empty
        // document.
        Node current;
        while ((current=document.getFirstChild())!=null)
            document.removeChild(current);
        currentNode = document;
    }

    public void endDocument() throws ResultException {
        Assert.assert_(currentNode==document, "too few calls to endElement");
    }

    public void startElement(String name)
            throws IllegalNameException, IllegalNodeException, ResultException {
        try {
            Element elt = document.createElement(name);
            // appendChild returns the appended node, so the cursor moves into the new element.
            // Under DOM rules a Document holds one element child, so a second top-level element
            // raises HIERARCHY_REQUEST_ERR and surfaces as IllegalNodeException.
            currentNode = currentNode.appendChild(elt);
            currentNamespaces.push();
        } catch (DOMException ex) {
            if (ex.code==DOMException.HIERARCHY_REQUEST_ERR)
                throw new IllegalNodeException();
            else if (ex.code==DOMException.INVALID_CHARACTER_ERR)
                throw new IllegalNameException();
            else
                throw new ResultException(ex);
        }
    }

    public void endElement(String name) throws ResultException {
        Assert.assert_(currentNode!=document, "too many calls to endElement");
        currentNode = currentNode.getParentNode();
        currentNamespaces.pop();
        // name is ignored
    }

    public void attribute(String name, String value)
            throws AttributeAfterChildException, IllegalNameException, IllegalNodeException, ResultException {
        try {
            // When the cursor is the document rather than an element, this cast fails and the
            // failure is reported as IllegalNodeException.
            Element elt = (Element) currentNode;
            if (elt.hasChildNodes())
                throw new AttributeAfterChildException();

            // remove an existing attribute with the same expanded name
            if (name.indexOf(':')!=-1 && !name.startsWith("xmlns")) {
                // For a prefixed name other than an xmlns one, setAttribute would only replace an
                // attribute with the identical qualified name. Each existing attribute is
                // therefore compared by expanded name, built for the new name in the context of
                // the element. For example, p:a and q:a with both prefixes bound to the same URI
                // count as the same attribute, and the older one is removed.
                NamedNodeMap nnm = elt.getAttributes();
                int nAttrs = nnm.getLength();
                if (nAttrs>0) {
                    ExpandedQName qname = new ExpandedQName(name, elt);
                    for (int k = 0; k<nAttrs; ++k) {
                        Attr attr = (Attr) nnm.item(k);
                        Node xpnode = attr;
                        // Attributes that are not AttrImpl instances are wrapped, together with
                        // their element, so DOMUtil can compute their expanded name.
                        if (!(attr instanceof AttrImpl))
                            xpnode = new XPathAttributeNode(attr, elt);
                        if (qname.equals(DOMUtil.getExpandedName(xpnode))) {
                            elt.removeAttributeNode(attr);
                            // At most one existing attribute is removed.
                            break;
                        }
                    }
                }
            }

            elt.setAttribute(name, value);
        } catch (ClassCastException ex) {
            throw new IllegalNodeException();
        } catch (DOMException ex) {
            if (ex.code==DOMException.INVALID_CHARACTER_ERR)
                throw new IllegalNameException();
            else
                throw new ResultException(ex);

        }
    }

    public void characters(String cdata) throws IllegalNodeException, ResultException {
        try {
            // if the last child is a Text node, append the cdata to it
            Node lastChild = currentNode.getLastChild();
            // Consecutive characters calls end up in one Text node instead of several adjacent
            // ones.
            if (lastChild==null || lastChild.getNodeType()!=Node.TEXT_NODE)
                // otherwise create a new Text node
                currentNode.appendChild(document.createTextNode(cdata));
            else
                ((Text) lastChild).appendData(cdata);
        } catch (DOMException ex) {
            if (ex.code==DOMException.HIERARCHY_REQUEST_ERR)
                throw new IllegalNodeException();
            else
                throw new ResultException(ex);
        }
    }

    public void processingInstruction(String target, String data)
            throws IllegalNameException, IllegalNodeException, ResultException {
        try {
            currentNode.appendChild(document.createProcessingInstruction(target, data));
        } catch (DOMException ex) {
            if (ex.code==DOMException.HIERARCHY_REQUEST_ERR)
                throw new IllegalNodeException();
            else if (ex.code==DOMException.INVALID_CHARACTER_ERR)
                throw new IllegalNameException();
            else
                throw new ResultException(ex);
        }
    }

    public void comment(String data) throws IllegalNodeException, ResultException {
        try {
            currentNode.appendChild(document.createComment(data));
        } catch (DOMException ex) {
            if (ex.code==DOMException.HIERARCHY_REQUEST_ERR)
                throw new IllegalNodeException();
            else
                throw new ResultException(ex);
        }
    }

    public void namespace(String prefix, NamespaceName name) throws IllegalNodeException, ResultException {
        try {
            // When the stack reports the binding as already present, no declaration attribute is
            // written.
            if (!currentNamespaces.add(prefix, name))
                return;   // already declared

            Element elt = (Element) currentNode;
            String attrname;
            // An empty prefix declares the default namespace as a plain xmlns attribute; any other
            // prefix becomes xmlns:prefix.
            if (prefix.length()>0)
                attrname = "xmlns:" + prefix;
            else
                attrname = "xmlns";
            elt.setAttribute(attrname, name.getString());
        } catch (ClassCastException ex) {
            throw new IllegalNodeException();
        } catch (DOMException ex) {
            if (ex.code==DOMException.INVALID_CHARACTER_ERR)
                throw new IllegalNameException();
            else
                throw new ResultException(ex);
        }
    }

    private Document document;
    protected Node currentNode;
    /**
     * Pushed in startElement and popped in endElement, so its depth follows the element nesting.
     */
    private NamespaceStack currentNamespaces = new NamespaceStack();
}
