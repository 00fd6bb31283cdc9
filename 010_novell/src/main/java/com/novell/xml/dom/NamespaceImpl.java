package com.novell.xml.dom;

import com.novell.xml.util.NamespaceName;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * NamespaceImpl holds the information for a namespaces defined on an element.
 */
public class NamespaceImpl extends NodeImpl implements Namespace 
{

    
    /**
     * Get the type of this Node.
     *
     * @return -1, the node type used for namespace nodes.
     */
    public short getNodeType() {
        return -1;
    }
    
    
    public Node getParentNode() {
        return ownerElement;
    }
       
    /**
     * Get the value of this node.
     *
     * @return The local namespace or the empty string if no namespace.
     */
    public String getNodeValue() throws DOMException {
        return namespaceName.getString();
    }
    
    
    public void setOwningElement(Element element) {
        ownerElement = element;
    }
    
    /**
     * Get the namespace uri for the node as held in the DOM
     * as a NamespaceName object.
     * Note that we can't just use the getNamespaceURI that
     * comes from the Node interface since that is a string and
     * cannot be a zero length string per spec (which is what
     * we use for the local namespace in the DOM).
     *
     * @return the  namespace
     */
    public NamespaceName getNamespaceName() {
        return namespaceName;
    }
    
    /**
     * return the Base URI as per XML Base
     */
    
    public String getBaseURI() {
       if (super.baseURI == null) { // look for ancestor element base URIs
           NodeImpl ancestor = (NodeImpl) ownerElement;
           while (ancestor != null && ancestor.baseURI == null) 
               ancestor = ancestor.parentNode;
           return ancestor!=null?ancestor.baseURI:null;
       }
       else // node has its own base URI
         return super.baseURI;
    }
    
    
    protected NamespaceImpl(DocumentImpl doc, String name, String uri) {
        
        super(doc, name, null);
        namespaceName = new NamespaceName(uri);
    }
    
    protected Element ownerElement = null;
    protected NamespaceName namespaceName;
    
}
