/*
 * Wraps a businessList element whose results sit in one optional BusinessInfos child, next to the
 * operator and truncated attributes. readXML parses them, and writeXML writes them back, leaving
 * out whatever is null or false. The class offers no setters, so a bare instance gains data only
 * through readXML.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.BusinessInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>businessList</code> response: the businesses found by find_business.</p>
 */
public final class BusinessList extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "businessList";

    private String operator;
    private boolean truncated = false;
    private BusinessInfos businessInfos;

    public BusinessList() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public BusinessList(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // The match on "true" ignores case; a missing attribute gives false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // Only the first businessInfos child is read. With none, the field keeps its previous
        // value.
        Element e_businessInfos = element.getChild("businessInfos", ns);
        if (e_businessInfos != null)
            businessInfos = new BusinessInfos(e_businessInfos);
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        // A new element is built on each call and added to parent, so calling twice yields two
        // businessList children.
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        // With a null BusinessInfos the element carries attributes only.
        if (businessInfos != null)
            businessInfos.writeXML(element);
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

    public BusinessInfos getBusinessInfos() {
        return businessInfos;
    }

}
