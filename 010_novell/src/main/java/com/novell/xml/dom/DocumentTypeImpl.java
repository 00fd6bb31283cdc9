package com.novell.xml.dom;

import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Provides an implementation of the org.w3c.dom.DocumentType interface.
 */
public class DocumentTypeImpl extends NodeImpl implements DocumentType 
{

    /**
     * Get the type of this Node.
     *
     * @return The value of DOCUMENT_TYPE_NODE.
     */
    public short getNodeType() {
        return DOCUMENT_TYPE_NODE;
    }
    
    /**
     * Clone the node.
     * 
     * @param deep if true clone the entire node subtree.
     * @return a clone of the node.
     */
    public Node cloneNode(boolean deep) {
        // The maps are rebuilt for the clone so that the clone owns its own entities and notations
        // instead of sharing the originals.
        DocumentTypeImpl newNode = (DocumentTypeImpl)super.cloneNode(deep);
        // cloneThis deep clones every entry and binds the new map to newNode.
        newNode.notations = notations.cloneThis(newNode);
        newNode.entities = entities.cloneThis(newNode);
        return newNode;
    }
    
    /**
     *
     * The name of the DTD as specified in the DOCTYPE declaration.
     *
     */
    public String getName() {
        // Defined as same as NodeName as per DOM specs.
        return getNodeName();
    }
    
    /**
     *
     * An NamedNodeMap containing the general entities, both external
     * and internal, declared in the DTD. Duplicates are discarded.
     * For example in: <pre>
     *
     * &lt;!DOCTYPE ex SYSTEM "ex.dtd" [
     *
     * &lt;!ENTITY foo "foo"&gt;
     *
     * &lt;!ENTITY bar "bar"&gt;
     *
     * &lt;!ENTITY bar "bar2"&gt;
     *
     * &lt;!ENTITY % baz "baz"&gt;
     *
     * ]&gt; &lt;ex/&gt; </pre>
     *
     * the interface provides access to foo and the first declaration of
     * bar but not the second declaration of bar or baz. Every node in
     * this map also implements the Entity interface.
     *
     */
    public NamedNodeMap getEntities() {
        return entities;
    }

    /**
     *
     * A NamedNodeMap containing the notations declared in the DTD.
     * Duplicates are discarded. Every node in this map also implements the
     * Notation interface.
     *
     */
    public NamedNodeMap getNotations() {
        return notations;
    }
    
    
    /**
     * This changes the node name, so getName and getNodeName both follow it.
     */
    public void setName(String name) {
        nodeName = name;
    }
    
    
        // Hide these to keep hierarchy of internal classes clean.
    protected DocumentTypeImpl(DocumentImpl doc, String docName) {
        super(doc, docName, null);
    }    
    

    /**
     * Both maps are created eagerly, so getEntities and getNotations never return null.
     */
    private NamedNodeMapImpl entities = new NamedNodeMapImpl(this);
    private NamedNodeMapImpl notations = new NamedNodeMapImpl(this);
    
    // DOM level 2/3 members the JDK's interface asks for; namespaces are matched by the QName's
    // resolved namespace and local part.

    public String getPublicId() {
        return null;
    }

    public String getSystemId() {
        return null;
    }

    public String getInternalSubset() {
        return null;
    }
}
