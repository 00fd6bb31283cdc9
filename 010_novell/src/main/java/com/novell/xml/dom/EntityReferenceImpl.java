/*
 * Entity reference DOM node that reports ENTITY_REFERENCE_NODE as its type and is built only from
 * its owner document and name.
 */
package com.novell.xml.dom;

import org.w3c.dom.EntityReference;

public class EntityReferenceImpl extends NodeImpl implements EntityReference {
    public short getNodeType() {
        return ENTITY_REFERENCE_NODE;    
    }
    private EntityImpl entity;
    protected EntityReferenceImpl(DocumentImpl doc, String name) {
        super(doc, name, null);        
    }    
}
