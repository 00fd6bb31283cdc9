package com.novell.xml.dom;

import org.w3c.dom.Entity;

/**
 * Entity node that holds the public id, system id and notation name passed in at construction.
 */
public class EntityImpl extends NodeImpl implements Entity {
    public short getNodeType() {
        return ENTITY_NODE;
    }
    public String getPublicId() {
        return publicId;
    }
    public String getSystemId() {
        return systemId;
    }
    public String getNotationName() {
        return notationName;
    }
    
    private String publicId;
    private String systemId;
    private String notationName;
    
    // Hide the constructors to keep hierarchy of internal classes clean.
    protected EntityImpl(DocumentImpl doc, String name, 
                String publicId, String systemId, String notationName) {
        super(doc, name, null);
        this.publicId = publicId;
        this.systemId = systemId;
        this.notationName = notationName;        
    }
    /**
     * Same as the full constructor, with no notation name.
     */
    protected EntityImpl(DocumentImpl doc, String name, String publicId, String systemId) {
        this(doc, name, publicId, systemId, null);
    }        
    // DOM level 2/3 members the JDK's interface asks for; namespaces are matched by the QName's
    // resolved namespace and local part.

    public String getInputEncoding() {
        return null;
    }

    public String getXmlEncoding() {
        return null;
    }

    public String getXmlVersion() {
        return null;
    }
}
