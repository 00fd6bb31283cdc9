package com.novell.xml.dom;

import com.novell.util.URIResolver;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ElementImpl extends NodeImpl implements Element {
    
    public short getNodeType() {
        return  ELEMENT_NODE;
    }

    /**
     * Get the name of the Tag associated with this Element
     *
     * @return The Tag name of the element.
     * @see Element#getTagName
     */
    public String getTagName() {
        return  getNodeName();
    }

    /**
     * Retrieve all of the attributes of the Element as a NamedNodeMap
     *
     * @return Return a NamedNodeMap containing all attributes associated with this
     * Element. Note: if there are no attributes this
     * will be an empty NamedNodeMap.
     * @see NamedNodeMap
     */
    public NamedNodeMap getAttributes() {
        // Makes sure we don't build attributes each and every time it is
        // referenced.
        if (attributes == null) {
            attributes = new NamedNodeMapImpl(this);
        }
        return  attributes;
    }
    
    
    /**
     * Clone the node.
     * 
     * @param deep if true clone the entire node subtree.
     * @return a clone of the node.
     */
    @Override
   public Node cloneNode(boolean deep) {
        // The attributes are copied whether or not the clone is deep; the namespace cache is not
        // copied and is rebuilt on demand.
        ElementImpl newNode = (ElementImpl)super.cloneNode(deep);
      
        if (attributes != null) {
            newNode.attributes = attributes.cloneThis(newNode);
        }
        return newNode;
    }

    /** 
     * Retrieve an attribute value by name               
     *                                                   
     * @param name The name of the attribute             
     *                     to retrieve             
     * @return The Attr value as a string, or if the 
     * attribute does not exist, the empty string.
     */
    public String getAttribute(String name) {
        Attr att = null;
        if (attributes != null) {
            att = (Attr) attributes.getNamedItem(name);
        }
        if (att == null) {
            return  "";
        }
        return  att.getValue();
    }


    /** 
     * Set an attribute value by name             
     *                                               
     * @param name The attribute to set or           
     *             create                            
     * @param value The value to set it to           
     */
    public void setAttribute(String name, String value)
            throws DOMException {
        // The modify check and name check run before the attribute map is created, so a rejected
        // call leaves no empty map behind.
        gateModify();
        checkName(name);

        // Makes sure we don't build attributes each and every time it is
        // referenced.
        if (attributes == null) {
            attributes = new NamedNodeMapImpl(this);
        }

        // A new Attr is always created and set through setAttributeNode, so an existing attribute
        // of the same name is replaced rather than edited.
        AttrImpl attr = (AttrImpl)getOwnerDocument().createAttribute(name);
        attr.setNodeValue(value);

        setAttributeNode(attr);
        // An xmlns name drops the cached namespaces for this element and its subtree.
        checkNamespaceAttr(name);
        document.setOrderCurrent(false);
    }


    /** 
     * Remove an attribute by name                  
     *                                              
     * @param name The name of the attribute to     
     *             remove                           
     */
    public void removeAttribute(String name)
            throws DOMException {
        gateModify();

        if (attributes != null) {
            Attr att = null;
            // A missing name is ignored silently; any other DOM error is rethrown.
            try {
                att = ((Attr) attributes.removeNamedItem(name));
            }
            catch (DOMException e) {
                if (e.code != DOMException.NOT_FOUND_ERR)
                   throw e;
            }
            if (att != null)
                checkNamespaceAttr(name);

        }
    }


    /** 
     * Retrieve an Attr node by name                 
     *                                               
     * @param name The name of the attribute        
     *                   to retrieve                
     * @return The Attr value as an                  
     * Attr node, or if none can be                
     * found, null.
     */
    public Attr getAttributeNode(String name) {
        if (attributes != null) {
            return  (Attr) attributes.getNamedItem(name);
        }
        return  null;
    }


    /** 
     * Set an attribute value as a node             
     *                                              
     * @param attr The Attr node to set as an attribute
     */
    public Attr setAttributeNode(Attr attr)
            throws DOMException {
        gateModify();

        // Makes sure we don't build attributes each and every time it is
        // referenced.
        if (attributes == null) {
            attributes = new NamedNodeMapImpl(this);
        }
        
        checkNamespaceAttr(attr.getNodeName());
        document.setOrderCurrent(false);
        // Returns the attribute this one replaced, or null if the name was new.
        return (Attr) attributes.setNamedItem(attr);
    }


    /** 
     * Remove an attribute as a node                
     *                                              
     * @param attr The Attr node to be removed      
     */
    public Attr removeAttributeNode(Attr attr)
            throws DOMException {
        gateModify();

        if (attributes != null) {
            // The match is by name only, so an Attr of the same name that is a different object is
            // still removed.
            Attr att = (Attr) attributes.removeNamedItem(attr.getNodeName());
            if (att != null)
                checkNamespaceAttr(att.getNodeName());
            return att;
            
        } else {
            // Not in structure: NOT_FOUND_ERR
            throw new DOMExceptionImpl(DOMException.NOT_FOUND_ERR, null);
        }
    }

    /** 
     * Retrieve descendant elements with matching tag name                   
     *                                                  
     * @param name The local name (with prefix if 
     *                applicable) of the tag to match  
     * @return The resulting NodeList                    
     */
    public NodeList getElementsByTagName(String name) {
        return  new TagNameNodeList(this, name);
    }


    /**
     * Merge adjacent text nodes throughout the subtree of this element.
     */
    public void normalize() {
        Node node;
        Node next;

        node = getFirstChild();
        while (node != null) {
            next = node.getNextSibling();

            // Text nodes are merged pairwise: after each merge, next is set back to node so the
            // same text node is checked against its new sibling.
            if (node.getNodeType() == Node.TEXT_NODE) {

                // If the next node is also text, merge it into this node
                // and look at this node again.
                if (next == null || next.getNodeType() != Node.TEXT_NODE) {
                    // do nothing
                    node = next;
                }
                else {
                    ((Text)node).appendData(next.getNodeValue());
                    removeChild(next);
                    next = node;
                }
            }
            else if (node.getNodeType() == Node.ELEMENT_NODE) {
                ((Element)node).normalize();
            }
            node = next;
        }
    }
    
    public Attr getIdAttr() {
        return idAttr;
    }
    
    /**
     * The map is built once and cached until invalidateNamespaces clears it.
     */
    public NamedNodeMap getNamespaces() {
        if (namespaces == null) {
            namespaces = new NamedNodeMapImpl(this);
            // walk up ancestors to see about declared namespaces
            DocumentImpl doc = (DocumentImpl) getOwnerDocument();
            Node node = this ;
            String fullName;
            // The walk starts at this element and goes upward, so a nearer declaration is added
            // first and an ancestor's declaration of the same prefix is skipped.
            while (node != null) {
                NamedNodeMap atts = node.getAttributes();
                if (atts != null) {
                    int i = 0;
                    Attr attr;
                    while ((attr = (Attr) atts.item(i++)) != null) {
                        fullName = attr.getNodeName();
                        // A plain xmlns declaration gets the empty prefix; xmlns:p gets p.
                        if (fullName.startsWith("xmlns")) {
                            int offset = fullName.indexOf(':');
             
                            String attrURI =
                                URIResolver.resolveURI(attr.getNodeValue(),
                                 this.getBaseURI());
                           
                            NamespaceImpl namespace = 
                              doc.createNamespaceNode(
                                offset==-1?
                                    "":fullName.substring(offset+1, fullName.length()),
                                attrURI);

                            if (namespaces.getNamedItem(namespace.getNodeName()) == null)
                                namespaces.setNamedItem(namespace);
                        }
                    }
                }
                node = node.getParentNode(); // returns null for Document 
            }
            // set document order positions on namespace 
            // between the element and its first attribute
            if (namespaces.getLength() != 0) {
               
                // Namespace positions are spread evenly between the element and its first
                // attribute. Example: element 4, first attribute 5, two namespaces give an
                // increment of 1/3 and positions 4.33 and 4.67.
                double pos1 = getDocumentOrder();
                double pos2;
            
                if (attributes != null && attributes.item(0) != null)
                   pos2 = ((NodeImpl)attributes.item(0)).getDocumentOrder();
                else
                   pos2 = pos1 + 1.0;
            
                double inc = (pos2 - pos1) / (namespaces.getLength() + 1.0);
                pos1 = pos1+inc;
                NodeImpl nssNode;
                int i = 0;
                while ((nssNode = (NodeImpl)namespaces.item(i++)) != null) {
                    nssNode.setDocumentOrder(pos1);
                    pos1 = pos1+inc;
                }
            }
        }
        return namespaces;
    }
    
    protected void invalidateNamespaces() {
        namespaces = null;
        // have to invalidate descendant elements also - slow and ugly
        Node child = getFirstChild();
        while (child != null) {
            if (child.getNodeType() == Node.ELEMENT_NODE)
                ((ElementImpl)child).invalidateNamespaces();
            child = child.getNextSibling();
        }
    }
    
    /**
     * Gives namespaces and then attributes consecutive positions starting at pos, and returns the
     * next free position. Example: pos 7, one namespace and two attributes use 7, 8 and 9 and
     * return 10.
     */
    protected int updateDocumentOrder(int pos) {
       
        // update position for namespaces (if any)
        if (namespaces != null) {
            NodeImpl nssNode;
            int i = 0;
            while ((nssNode = (NodeImpl) namespaces.item(i++)) != null) {
                nssNode.setDocumentOrder(pos++);
            }
        }
        
        // now update position for attributes (if any)
        if (attributes != null) {
            NodeImpl attrNode;
            int i = 0;
            while ((attrNode = (NodeImpl) attributes.item(i++)) != null) {
                attrNode.setDocumentOrder(pos++);
            }
        }
      
        return pos;
    }
    

    protected ElementImpl(DocumentImpl doc, String name) {
        super(doc, name, null);
    }

    protected void setMapped(boolean mapped) {
        isMapped = mapped;
    }

    /**
     * Any name with the xmlns prefix counts, including names that merely begin with those letters.
     */
    protected void checkNamespaceAttr(String name) {
        // a namespace declaration changes the namespaces in scope
        // for this element and its descendants
        if (name.startsWith("xmlns"))
            invalidateNamespaces();
    }
    
    private NamedNodeMapImpl attributes = null;
    private NamedNodeMapImpl namespaces = null;
    private boolean isMapped = false;
    private AttrImpl idAttr = null;
    // DOM level 2/3 members the JDK's interface asks for; namespaces are matched by the QName's
    // resolved namespace and local part.

    private Attr findAttrNS(String uri, String localName)
    {
        NamedNodeMap attrs = getAttributes();
        for (int i = 0; i < attrs.getLength(); i++)
        {
            Node a = attrs.item(i);
            String aUri = a.getNamespaceURI();
            if (localName.equals(a.getLocalName()) && (uri == null || uri.length() == 0 ? aUri == null : uri.equals(aUri)))
                return (Attr)a;
        }
        return null;
    }

    public String getAttributeNS(String uri, String localName) throws DOMException
    {
        Attr a = findAttrNS(uri, localName);
        return (a == null) ? "" : a.getValue();
    }

    public void setAttributeNS(String uri, String qname, String value) throws DOMException
    {
        setAttribute(qname, value);
    }

    public void removeAttributeNS(String uri, String localName) throws DOMException
    {
        Attr a = findAttrNS(uri, localName);
        if (a != null)
            removeAttributeNode(a);
    }

    public Attr getAttributeNodeNS(String uri, String localName) throws DOMException
    {
        return findAttrNS(uri, localName);
    }

    public Attr setAttributeNodeNS(Attr attr) throws DOMException
    {
        return setAttributeNode(attr);
    }

    public NodeList getElementsByTagNameNS(String uri, String localName) throws DOMException
    {
        final java.util.List found = new java.util.ArrayList();
        collect(this, uri, localName, found);
        return new NodeList() {
            public Node item(int i) { return (i >= 0 && i < found.size()) ? (Node)found.get(i) : null; }
            public int getLength() { return found.size(); }
        };
    }

    private static void collect(Node parent, String uri, String localName, java.util.List found)
    {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n.getNodeType() != ELEMENT_NODE)
                continue;
            String nUri = n.getNamespaceURI();
            if (("*".equals(localName) || localName.equals(n.getLocalName()))
                && ("*".equals(uri) || (uri == null || uri.length() == 0 ? nUri == null : uri.equals(nUri))))
                found.add(n);
            collect(n, uri, localName, found);
        }
    }

    public boolean hasAttribute(String name)
    {
        return getAttributeNode(name) != null;
    }

    public boolean hasAttributeNS(String uri, String localName) throws DOMException
    {
        return findAttrNS(uri, localName) != null;
    }

    public org.w3c.dom.TypeInfo getSchemaTypeInfo() { return null; }

    public void setIdAttribute(String name, boolean isId) throws DOMException
    {
        setIdAttributeNode(getAttributeNode(name), isId);
    }

    public void setIdAttributeNS(String uri, String localName, boolean isId) throws DOMException
    {
        setIdAttributeNode(findAttrNS(uri, localName), isId);
    }

    public void setIdAttributeNode(Attr attr, boolean isId) throws DOMException
    {
        if (!(attr instanceof AttrImpl) || attr.getOwnerElement() != this)
            throw new DOMExceptionImpl(DOMException.NOT_FOUND_ERR, null);
        ((AttrImpl)attr).setIdType(isId);
    }
}
