/*
 * Wraps a single BusinessEntity inside a businessEntityExt element. Reading takes the first
 * businessEntity child found under the given element, and writing builds a fresh wrapper that
 * holds that entity's own XML.
 */
package com.novell.uddiclient.datatype.entity;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * The businessEntityExt data type.
 */
public final class BusinessEntityExt extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "businessEntityExt";
    private BusinessEntity businessEntity;

    public BusinessEntityExt() {
    }

    public BusinessEntityExt(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;

    }

    /**
     * constructor.
     */
    public BusinessEntityExt(Element base) throws UddiException
    {
        super(base);
        readXML(element);
    }

    public void readXML(Element in) throws UddiException
    {
        List children;
        Namespace ns = in.getNamespace();
        // Uses the parent's namespace to match the child when there is one, and a namespace-less
        // lookup otherwise.
        if (ns != null) {
            children = in.getChildren("businessEntity", ns);
        } else {
            children = in.getChildren("businessEntity");
        }
        // Only the first businessEntity child is used and any others are ignored; with none, the
        // field keeps its prior value, which is null for a new object.
        if (children.size() > 0) {
            businessEntity = new BusinessEntity(((Element) children.get(0)));
        }
    }

    public void writeXML(Element parent)
    {
        // Each call builds and caches a new element, so calling twice appends two separate
        // wrappers to the parents it is given.
        this.element = new Element("businessEntityExt", UddiElement.NAMESPACE);
        // With no entity set, an empty businessEntityExt element is still written.
        if (businessEntity != null) {
            businessEntity.writeXML(element);
        }
        parent.addContent(element);
    }

    /**
     * Setter for BusinessEntity
     *
     * @param businessEntity a BusinessEntity.
     */
    public void setBusinessEntity(BusinessEntity businessEntity)
    {
        this.businessEntity = businessEntity;
    }

    /**
     * Getter for BusinessEntity
     *
     * @return BusinessEntity.
     */
    public BusinessEntity getBusinessEntity()
    {
        return businessEntity;
    }
}
