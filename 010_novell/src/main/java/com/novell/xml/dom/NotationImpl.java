/*
 * Holds a notation declared in a document type: its name goes to NodeImpl, while the public and
 * system identifiers are kept here and returned as given, including null.
 */
package com.novell.xml.dom;

import org.w3c.dom.Notation;

/**
 * Notation declared in the document type.
 */
public class NotationImpl extends NodeImpl implements Notation {
    public short getNodeType() {
        return NOTATION_NODE;
    }

    public String getPublicId() {
        return publicId;
    }

    public String getSystemId() {
        return systemId;
    }

    private String publicId;
    private String systemId;

    /**
     * Package-private construction through the owning DocumentImpl; either identifier may be null
     * when the declaration omits it.
     */
    protected NotationImpl(DocumentImpl doc, String name, String publicId, String systemId) {
        super(doc, name, null);
        this.publicId = publicId;
        this.systemId = systemId;
    }
}
