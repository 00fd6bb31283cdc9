/*
 * Maps a businessDetail element to an operator, a truncated flag and BusinessEntity objects kept
 * in document order. writeXML rebuilds the element from those fields under the class tag and
 * namespace. Entries can be added by readXML, by addBusinessEntity, or directly through the live
 * list that getBusinessEntity returns.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.BusinessEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>businessDetail</code> response: the business entities returned by get_businessDetail and save_business.</p>
 */
public final class BusinessDetail extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "businessDetail";

    private String operator;
    private boolean truncated = false;
    private ArrayList businessEntity = new ArrayList();

    public BusinessDetail() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public BusinessDetail(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // Any casing of "true" counts; a missing attribute or another value such as "yes" gives
        // false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        List l_businessEntity = element.getChildren("businessEntity", ns);
        // New entities go after any already held, so readXML on a filled object merges both sets.
        for (int i = 0; i < l_businessEntity.size(); i++)
            businessEntity.add(new BusinessEntity((Element) l_businessEntity.get(i)));
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        // Builds a new element per call, keeps it in the inherited field and attaches it to
        // parent, so writing twice adds two copies.
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        // A false flag is not written, and reading treats its absence as false.
        if (truncated)
            element.setAttribute("truncated", "true");
        for (int i = 0; i < businessEntity.size(); i++)
            ((BusinessEntity) businessEntity.get(i)).writeXML(element);
        parent.addContent(element);
    }

    public String getOperator() {
        return operator;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /** same as isTruncated (the name the UDDI command beans call) */
    public boolean getTruncatedBoolean() {
        return truncated;
    }

    public List getBusinessEntity() {
        return businessEntity;
    }

    public void addBusinessEntity(BusinessEntity value) {
        businessEntity.add(value);
    }

}
