/*
 * Represents one node of a DOM tree as an abstract base: each node holds its parent, its first and
 * last child, and its previous and next sibling, so children form a doubly linked list. Every
 * mutator first calls gateModify, which refuses changes while the node is flagged read-only or its
 * owning DocumentImpl is locked. Structural changes raise changeCount on the node and on each of
 * its ancestors, and getExpandedName uses that count to tell when its cached name is stale.
 * Insertion checks the owner document, the parent relation, a per-type table of allowed child
 * types and cycles. compareTo orders nodes by a numeric document-order value that the owning
 * document refreshes before each comparison.
 */
package com.novell.xml.dom;

import com.novell.xml.util.ExpandedQName;
import com.novell.xml.util.XMLUtil;
import java.lang.Comparable;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class NodeImpl
    implements
        Node,
        Cloneable,
        Comparable
{
    public abstract short getNodeType();

    public String getNodeName()
    {
        return nodeName;
    }

    public String getNodeValue() throws DOMException
    {
        return nodeValue;
    }

    public void setNodeValue(String nodeValue) throws DOMException
    {
        gateModify();
        this.nodeValue = nodeValue;
    }

    public Node getParentNode()
    {
        return parentNode;
    }

    public NodeList getChildNodes()
    {
        // Builds a new list object over this node on every call.
        return new ChildNodeList(this);
    }

    public Node getFirstChild()
    {
        return firstChild;
    }

    public Node getLastChild()
    {
        return lastChild;
    }

    public Node getPreviousSibling()
    {
        return previousSibling;
    }

    public Node getNextSibling()
    {
        return nextSibling;
    }

    public NamedNodeMap getAttributes()
    {
        // Returns null at this level, so hasAttributes and lookupPrefix see no attributes unless a
        // subclass overrides this.
        return null;
    }

    public Document getOwnerDocument()
    {
        return document;
    }

    public Node insertBefore(Node newChild, Node refChild)
            throws DOMException
    {
        gateModify();
        // A null child is reported as WRONG_DOCUMENT_ERR as well, and so is any Node that is not a
        // NodeImpl.
        if (newChild == null
            || !(newChild instanceof NodeImpl)
            || newChild.getOwnerDocument() != document)
            throw new DOMExceptionImpl(
                DOMExceptionImpl.WRONG_DOCUMENT_ERR,
                null);
        // A null refChild means append; otherwise refChild must already be a child of this node.
        if (refChild != null)
        {
            Node refNode = refChild.getParentNode();
            if (refNode == null || refNode != this)
                throw new DOMExceptionImpl(
                    DOMExceptionImpl.NOT_FOUND_ERR,
                    null);
        }
        // Every fragment child is validated before any is moved, so a disallowed child leaves both
        // trees unchanged.
        if (newChild.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE)
        {
            for (Node sibling = newChild.getFirstChild();
                sibling != null;
                sibling = sibling.getNextSibling())
                if (!isChildAllowed(sibling))
                    throw new DOMExceptionImpl(
                        DOMExceptionImpl.HIERARCHY_REQUEST_ERR,
                        null);

            // The condition re-reads the fragment's first child on each pass, because each
            // recursive call detaches that child from the fragment. Each child goes before the
            // same refChild, so children A, B end up as A, B, refChild, and the fragment ends
            // empty.
            for (Node sibling = newChild.getFirstChild();
                (sibling = newChild.getFirstChild()) != null;
                )
                insertBefore(sibling, refChild);
        } else
        {
            if (!isChildAllowed(newChild))
                throw new DOMExceptionImpl(
                    DOMExceptionImpl.HIERARCHY_REQUEST_ERR,
                    null);
            // Walks up from this node itself; inserting it or one of its ancestors here would create
            // a cycle.
            for (Node descendant = this;
                descendant != null;
                descendant = descendant.getParentNode())
                if (descendant == newChild)
                    throw new DOMExceptionImpl(
                        DOMExceptionImpl.HIERARCHY_REQUEST_ERR,
                        null);

            newChild = (NodeImpl)newChild;
            // The node is detached first, so inserting a node that is already a child of this node
            // moves it.
            Node oldParent = newChild.getParentNode();
            if (oldParent != null)
                oldParent.removeChild((NodeImpl)newChild);
            ((NodeImpl)newChild).parentNode = this;
            // The predecessor is read after detaching. With children A, B, insertBefore(C, B)
            // gives prev = A and links A -> C -> B. With a null refChild, prev is the current last
            // child and next is null.
            NodeImpl prev = refChild == null ? lastChild : ((NodeImpl)refChild).previousSibling;
            ((NodeImpl)newChild).previousSibling = prev;
            ((NodeImpl)newChild).nextSibling = (NodeImpl)refChild;
            if (prev != null)
            {
                prev.nextSibling = (NodeImpl)newChild;
                if (prev == lastChild)
                    lastChild = (NodeImpl)newChild;
            } else
            {
                // With no predecessor the node becomes the first child, and with no refChild as
                // well the list was empty, so it is also the last child.
                firstChild = (NodeImpl)newChild;
                if (refChild == null)
                    lastChild = (NodeImpl)newChild;
            }
            if (refChild != null)
                ((NodeImpl)refChild).previousSibling = (NodeImpl)newChild;
           
           
           
            // Registers the inserted element with the owning document under its ID attribute's
            // value; only the inserted node itself is checked, not its descendants.
            if(((NodeImpl)newChild).getNodeType() == Node.ELEMENT_NODE)
			{
			    Node idAttr = ((ElementImpl)newChild).getIdAttr();
			    if(idAttr != null)
			        document.addId((ElementImpl)newChild, idAttr.getNodeValue());
			}
        }
        incChangeCount();
        // In the fragment case this returns the emptied fragment.
        return newChild;
    }

    public Node replaceChild(Node newChild, Node oldChild)
            throws DOMException
    {
        // oldChild is still a child after the insertion, so the removal that follows finds it. The
        // return value is oldChild.
        insertBefore(newChild, oldChild);
        return removeChild(oldChild);
    }

    public Node removeChild(Node oldChild) throws DOMException
    {
        gateModify();
        Node parentNode = oldChild.getParentNode();
        // Only this node's own children can be removed.
        if (parentNode == null || parentNode != this)
            throw new DOMExceptionImpl(
                DOMExceptionImpl.NOT_FOUND_ERR,
                null);
        ((NodeImpl)oldChild).parentNode = null;
        // Updates the parent's end pointers and then splices the neighbours together: removing B
        // from A, B, C leaves A.next = C and C.prev = A.
        if (firstChild == oldChild)
            firstChild = ((NodeImpl)oldChild).nextSibling;
        if (lastChild == oldChild)
            lastChild = ((NodeImpl)oldChild).previousSibling;
        if (((NodeImpl)oldChild).previousSibling != null)
            ((NodeImpl)oldChild).previousSibling.nextSibling = ((NodeImpl)oldChild).nextSibling;
        if (((NodeImpl)oldChild).nextSibling != null)
            ((NodeImpl)oldChild).nextSibling.previousSibling = ((NodeImpl)oldChild).previousSibling;
        ((NodeImpl)oldChild).previousSibling = null;
        ((NodeImpl)oldChild).nextSibling = null;
        incChangeCount();
       
       
       
        // Drops the ID registration keyed by the removed element's ID attribute value.
        if(oldChild.getNodeType() == Node.ELEMENT_NODE)
		{
		    Node idAttr = ((ElementImpl)oldChild).getIdAttr();
		    if(idAttr != null)
		        document.removeId(idAttr.getNodeValue());
		}
        return oldChild;
    }

    public Node appendChild(Node newChild) throws DOMException
    {
        return insertBefore(newChild, null);
    }

    public boolean hasChildNodes()
    {
        return firstChild != null;
    }

    public Node cloneNode(boolean deep)
    {
    	NodeImpl clone;
        try
        {
            // Object.clone copies every field value as it is, so the tree links are cleared below
            // to leave the copy detached.
            clone = (NodeImpl)clone();
        }
        catch(CloneNotSupportedException exc)
        {
        	// Will not happen
        	
        	throw new RuntimeException(exc.toString());
        }
        clone.parentNode = null;
        clone.firstChild = null;
        clone.lastChild = null;
        clone.previousSibling = null;
        clone.nextSibling = null;
        // The clone starts writable, although isReadOnly still reports true while the document is
        // locked.
        clone.readonly = false;
        if (deep)
        {
            // Each child is deep-cloned and appended, so the copy passes the same insertBefore
            // checks and keeps the original's owner document.
            for (Node child = getFirstChild();
                child != null;
                child = child.getNextSibling())
                clone.insertBefore(child.cloneNode(true), null);

        }
        return clone;
    }

    public void setReadOnly(boolean readonly)
    {
        this.readonly = readonly;
    }

    public boolean isReadOnly()
    {
        // A node counts as read-only when it carries the flag itself or when its owning document
        // is locked.
        return readonly || document.isLocked();
    }

    public int compareTo(Object other)
    {
        if (other instanceof Node)
        {
            Node theOther = (Node)other;
            Document doc1 = getOwnerDocument();
            Document doc2 = theOther.getOwnerDocument();
            // A null owner is taken to mean the node is itself the document, and the cast relies
            // on that.
            if (doc1 == null)
                doc1 = (Document)this;
            if (doc2 == null)
                doc2 = (Document)theOther;
            // For two NodeImpls in one document, the document first refreshes the order values and
            // then the sign of their difference is returned. Other pairs are ordered by their
            // documents.
            if (theOther instanceof NodeImpl
                && doc1 == doc2)
            {
                ((DocumentImpl)doc1).updateDocumentOrder();
                double diff =
                    documentOrderVal
                        - ((NodeImpl)theOther).documentOrderVal;
                if (diff < 0)
                    return -1;
                if (diff > 0)
                    return 1;
                if (diff == 0)
                    return 0;
            } else
                return DocumentOrderComparator.compareDocs(doc1, doc2);
        } else
            throw new ClassCastException();
        // Reached only when the difference is NaN.
        return 0;
    }

    public double getDocumentOrder()
    {
        return documentOrderVal;
    }

    public void setDocumentOrder(double documentOrderVal)
    {
        this.documentOrderVal = documentOrderVal;
    }

    public void setXPathBehavior(boolean xpathBehavior)
    {
        this.xpathBehavior = xpathBehavior;
    }

    public ExpandedQName getExpandedName()
    {
        // The cached name is reused while changeCount has not moved since it was built.
        if (expandedName != null && nameChangeCount == changeCount)
            return expandedName;
        short type = getNodeType();
        String name = getNodeName();
        // Sets the XPath flag on this node as a side effect of every rebuild.
        setXPathBehavior(true);
        // Elements, and attributes whose names do not start with "xmlns", are built from the node
        // itself. Every other node gets its plain name with empty namespace parts.
        if (type == Node.ELEMENT_NODE
            || type == Node.ATTRIBUTE_NODE && !name.startsWith("xmlns"))
        {
            expandedName = new ExpandedQName(this);
        } else
        {
            expandedName = new ExpandedQName("",name,"");
           
        }
        nameChangeCount = changeCount;
        return expandedName;
    }

    public void setBaseURI(String baseURI) throws DOMException
    {
    	gateModify();
        this.baseURI = baseURI;
    }
    
    public String getBaseURI()
    {
    	// Falls back to the nearest ancestor with a base URI of its own, or null if there is none.
    	if (baseURI != null)
    	{
    		return baseURI;
    	}
    	
    	NodeImpl parent = parentNode;
    	while (parent != null && parent.baseURI == null)
    	{
    		parent = parent.parentNode;
    	}
    	return parent != null ? parent.baseURI : null;
    }

    public void setColumnNumber(int column)
    {
        this.column = column;
    }
    
    public int getColumnNumber()
    {
        return column;
    }
    
    public void setLineNumber(int line)
    {
        this.line = line;
    }
    
    public int getLineNumber()
    {
        return line;
    }
    
    protected NodeImpl(DocumentImpl doc, String nodeName, String nodeValue)
    {
        // A null document means this node is the document, so it becomes its own owner.
        document = (doc == null) ? (DocumentImpl)this : doc;
        this.nodeName = nodeName;
        this.nodeValue = nodeValue;
    }

    protected boolean isChildAllowed(Node newChild)
    {
        // The row is chosen by the parent's type and the bit by the child's type. An element
        // parent (1) and a text child (3) test bit 1 << 3 = 8, which is set; an attribute child
        // (2) tests bit 4, which is not set.
        return (allowedChildren[getNodeType()] & 1 << newChild.getNodeType()) != 0;
    }

    protected void incChangeCount()
    {
        // Recurses up to the root, so every ancestor's count reflects changes anywhere in its
        // subtree.
        changeCount++;
        if (parentNode != null)
            parentNode.incChangeCount();
    }

    protected int getChangeCount()
    {
        return changeCount;
    }

    protected void gateModify() throws DOMException
    {
        if (isReadOnly())
            throw new DOMExceptionImpl(
                DOMExceptionImpl.NO_MODIFICATION_ALLOWED_ERR,
                null);
        else
            return;
    }

    protected void checkName(String name) throws DOMException
    {
        if (document.checkNames() && !XMLUtil.isXMLName(name))
            throw new DOMExceptionImpl(
                DOMExceptionImpl.INVALID_CHARACTER_ERR,
                null);
        else
            return;
    }

    protected String nodeName = null;
    protected String nodeValue = null;
    /**
     * Counts structural changes in this node's subtree and is compared with nameChangeCount to
     * validate expandedName.
     */
    protected int changeCount = 0;
    protected DocumentImpl document = null;
    protected NodeImpl parentNode = null;
    protected NodeImpl firstChild = null;
    protected NodeImpl lastChild = null;
    protected NodeImpl nextSibling = null;
    protected NodeImpl previousSibling = null;
    protected ExpandedQName expandedName;
    protected int nameChangeCount = 0;
    /**
     * Written through setDocumentOrder and refreshed by the document's updateDocumentOrder before
     * comparisons.
     */
    protected double documentOrderVal = 0.0D;
    protected boolean xpathBehavior = false;
    private boolean readonly = false;
    /**
     * Null means the value is inherited from the nearest ancestor that has one.
     */
    protected String baseURI = null;
    private int line;
    private int column;
    /**
     * Indexed by node type 1 to 12, so 13 slots leave index 0 unused.
     */
    protected static int allowedChildren[] = new int[13];

    static 
    {
        allowedChildren[Node.ELEMENT_NODE] = (1 << Node.ELEMENT_NODE) 
        		                            |(1 << Node.TEXT_NODE)
        		                            |(1 << Node.COMMENT_NODE)
        		                            |(1 << Node.PROCESSING_INSTRUCTION_NODE)
        		                            |(1 << Node.CDATA_SECTION_NODE)
        		                            |(1 << Node.ENTITY_REFERENCE_NODE);
        allowedChildren[Node.ATTRIBUTE_NODE] = 1 << Node.TEXT_NODE
        		                             | 1 << Node.ENTITY_REFERENCE_NODE;

        // Text, CDATA, processing-instruction, comment, document-type and notation nodes take no
        // children at all.
        allowedChildren[3] = 0;
        allowedChildren[4] = 0;
        // Entity references, entities and document fragments reuse the element row.
        allowedChildren[5] = allowedChildren[1];

        allowedChildren[6] = allowedChildren[1];

        allowedChildren[7] = 0;
        allowedChildren[8] = 0;
        // The document row permits comments (bit 8), text, CDATA, processing instructions and
        // elements.
        allowedChildren[9] = (1 << 8)

        				|(1 << Node.TEXT_NODE)
        				|(1 << Node.CDATA_SECTION_NODE)
        				|(1 << Node.PROCESSING_INSTRUCTION_NODE)
        				|(1 << Node.ELEMENT_NODE);

        allowedChildren[10] = 0;
        allowedChildren[Node.DOCUMENT_FRAGMENT_NODE] = allowedChildren[1];

        allowedChildren[12] = 0;
    }

    // ------------------------------------------------------------------
    // DOM level 2 and 3 members of org.w3c.dom.Node (the JDK's Node asks for them).
    // Names are not split into namespace parts here beyond the prefix of the QName.
    // ------------------------------------------------------------------

    public void normalize()
    {
        // Adjacent text nodes are merged without advancing, so a run "a", "b", "c" becomes "ab",
        // "c" and then "abc". Nodes that are not merged are normalized recursively.
        Node child = getFirstChild();
        while (child != null)
        {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && next != null && next.getNodeType() == Node.TEXT_NODE)
            {
                child.setNodeValue(child.getNodeValue() + next.getNodeValue());
                removeChild(next);
                continue;
            }
            child.normalize();
            child = next;
        }
    }

    public boolean isSupported(String feature, String version)
    {
        // The version argument is ignored.
        return "XML".equalsIgnoreCase(feature) || "Core".equalsIgnoreCase(feature);
    }

    public String getNamespaceURI()
    {
        short type = getNodeType();
        // Only elements and attributes report a namespace, and an empty namespace is returned as
        // null.
        if (type != Node.ELEMENT_NODE && type != Node.ATTRIBUTE_NODE)
            return null;
        String uri = getExpandedName().getNamespaceURI();
        return (uri == null || uri.length() == 0) ? null : uri;
    }

    public String getPrefix()
    {
        String name = getNodeName();
        // A colon must come after the first character to count, so "x:a" gives "x" and ":a" gives
        // null.
        int colon = (name == null) ? -1 : name.indexOf(':');
        return (colon > 0) ? name.substring(0, colon) : null;
    }

    public void setPrefix(String prefix) throws DOMException
    {
        throw new DOMExceptionImpl(DOMException.NOT_SUPPORTED_ERR, null);
    }

    public String getLocalName()
    {
        String name = getNodeName();
        int colon = (name == null) ? -1 : name.indexOf(':');
        // "x:a" gives "a", and a name with no colon is returned whole.
        return (colon >= 0) ? name.substring(colon + 1) : name;
    }

    public boolean hasAttributes()
    {
        NamedNodeMap attrs = getAttributes();
        return attrs != null && attrs.getLength() > 0;
    }

    public short compareDocumentPosition(Node other) throws DOMException
    {
        // The order comes from compareTo: if this node sorts first, the other follows. No
        // containment bits are reported.
        if (other == this)
            return 0;
        int c = compareTo(other);
        return (c < 0 ? Node.DOCUMENT_POSITION_FOLLOWING : Node.DOCUMENT_POSITION_PRECEDING);
    }

    public String getTextContent() throws DOMException
    {
        short type = getNodeType();
        // A leaf returns its value, or "" when the value is null. Other nodes concatenate their
        // children's text content, leaving out comments and processing instructions.
        if (type == Node.DOCUMENT_NODE || type == Node.DOCUMENT_TYPE_NODE || type == Node.NOTATION_NODE)
            return null;
        if (getFirstChild() == null)
            return getNodeValue() == null ? "" : getNodeValue();
        StringBuffer b = new StringBuffer();
        for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() != Node.COMMENT_NODE && n.getNodeType() != Node.PROCESSING_INSTRUCTION_NODE)
                b.append(n.getTextContent());
        return b.toString();
    }

    public void setTextContent(String textContent) throws DOMException
    {
        // Character-like nodes and attributes just take the string as their value.
        if (getNodeType() == Node.TEXT_NODE || getNodeType() == Node.CDATA_SECTION_NODE
            || getNodeType() == Node.COMMENT_NODE || getNodeType() == Node.PROCESSING_INSTRUCTION_NODE
            || getNodeType() == Node.ATTRIBUTE_NODE)
        {
            setNodeValue(textContent);
            return;
        }
        // All children are removed first, and a null or empty string leaves the node empty.
        while (getFirstChild() != null)
            removeChild(getFirstChild());
        if (textContent != null && textContent.length() > 0)
            appendChild(getOwnerDocument().createTextNode(textContent));
    }

    public boolean isSameNode(Node other)
    {
        return this == other;
    }

    public String lookupPrefix(String namespaceURI)
    {
        // Walks from this node up through its ancestors and returns the part of the nearest
        // matching "xmlns:" attribute name after its six-character prefix; a plain "xmlns"
        // declaration is never matched.
        for (Node n = this; n != null; n = n.getParentNode())
        {
            NamedNodeMap attrs = n.getAttributes();
            for (int i = 0; attrs != null && i < attrs.getLength(); i++)
            {
                Node a = attrs.item(i);
                if (a.getNodeName().startsWith("xmlns:") && a.getNodeValue().equals(namespaceURI))
                    return a.getNodeName().substring(6);
            }
        }
        return null;
    }

    public boolean isDefaultNamespace(String namespaceURI)
    {
        // A null prefix is looked up as the empty prefix.
        String uri = lookupNamespaceURI(null);
        return (uri == null) ? namespaceURI == null : uri.equals(namespaceURI);
    }

    public String lookupNamespaceURI(String prefix)
    {
        String uri = DOMUtil.getURIforNSPrefix(prefix == null ? "" : prefix, this);
        return (uri == null || uri.length() == 0) ? null : uri;
    }

    public boolean isEqualNode(Node arg)
    {
        // Compares type, name and value, then the children pairwise and recursively; both child
        // lists must end together. Attributes are not compared here.
        if (arg == null || arg.getNodeType() != getNodeType())
            return false;
        if (!eq(getNodeName(), arg.getNodeName()) || !eq(getNodeValue(), arg.getNodeValue()))
            return false;
        Node a = getFirstChild(), b = arg.getFirstChild();
        for (; a != null && b != null; a = a.getNextSibling(), b = b.getNextSibling())
            if (!a.isEqualNode(b))
                return false;
        return a == null && b == null;
    }

    private static boolean eq(String a, String b)
    {
        return (a == null) ? b == null : a.equals(b);
    }

    public Object getFeature(String feature, String version)
    {
        return isSupported(feature, version) ? this : null;
    }

    public Object setUserData(String key, Object data, org.w3c.dom.UserDataHandler handler)
    {
        if (userData == null)
            userData = new java.util.HashMap();
        // The map is created on first use, and null data removes the key.
        return (data == null) ? userData.remove(key) : userData.put(key, data);
    }

    public Object getUserData(String key)
    {
        return (userData == null) ? null : userData.get(key);
    }

    private java.util.Map userData;
}
