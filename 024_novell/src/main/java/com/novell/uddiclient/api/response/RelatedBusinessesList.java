/*
 * Models a relatedBusinessesList reply as JDOM data, holding its operator and truncated
 * attributes, the key of the business the search started from, and the related business infos. The
 * element constructor hands the element to readXML at once. writeXML builds a fresh element from
 * the fields and appends it to the parent it is given. Children and attributes that readXML does
 * not look for are not kept, so they are lost on a read-then-write round trip.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.BusinessKey;
import com.novell.uddiclient.datatype.entity.RelatedBusinessInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>relatedBusinessesList</code> response: the businesses related to a business, found by find_relatedBusinesses.</p>
 */
public final class RelatedBusinessesList extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "relatedBusinessesList";

    private String operator;
    /**
     * Stays false unless readXML finds a truncated attribute, and writeXML emits the attribute
     * only when this is true.
     */
    private boolean truncated = false;
    private BusinessKey businessKey;
    private RelatedBusinessInfos relatedBusinessInfos;

    public RelatedBusinessesList() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public RelatedBusinessesList(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // equalsIgnoreCase on a null argument returns false, so a missing attribute gives false,
        // "TRUE" gives true, and "1" or "yes" give false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // Both children are looked up only in the reply element's own namespace, so a child in
        // another namespace counts as absent and leaves its field unchanged (null on a fresh
        // object).
        Element e_businessKey = element.getChild("businessKey", ns);
        if (e_businessKey != null)
            businessKey = new BusinessKey(e_businessKey);
        Element e_relatedBusinessInfos = element.getChild("relatedBusinessInfos", ns);
        if (e_relatedBusinessInfos != null)
            relatedBusinessInfos = new RelatedBusinessInfos(e_relatedBusinessInfos);
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        // Each call replaces the inherited element field with a new node, so writing twice adds
        // two separate copies to their parents.
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        // Children are written in the order readXML reads them, with businessKey first and then
        // relatedBusinessInfos.
        if (businessKey != null)
            businessKey.writeXML(element);
        if (relatedBusinessInfos != null)
            relatedBusinessInfos.writeXML(element);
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

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public RelatedBusinessInfos getRelatedBusinessInfos() {
        return relatedBusinessInfos;
    }

}
