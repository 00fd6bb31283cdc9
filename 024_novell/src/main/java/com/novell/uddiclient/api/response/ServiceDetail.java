/*
 * Holds a serviceDetail reply as a list of BusinessService objects along with the operator and
 * truncated attributes. readXML turns every matching child into a BusinessService, and writeXML
 * writes them back in list order under a new element that it appends to the caller's parent. The
 * list is shared through its getter, so callers can change what a later writeXML emits.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.service.BusinessService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>serviceDetail</code> response: the business services returned by get_serviceDetail and save_service.</p>
 */
public final class ServiceDetail extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "serviceDetail";

    private String operator;
    private boolean truncated = false;
    /**
     * Raw list whose entries writeXML casts to BusinessService, so anything else put in through
     * getBusinessService fails with ClassCastException only when the reply is written.
     */
    private ArrayList businessService = new ArrayList();

    public ServiceDetail() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public ServiceDetail(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // A missing or non-"true" attribute leaves the flag false, and "True" or "TRUE" set it.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // getChildren returns the matching children in document order, and the loop appends to the
        // existing list without clearing it, so a second readXML call keeps the earlier entries.
        List l_businessService = element.getChildren("businessService", ns);
        for (int i = 0; i < l_businessService.size(); i++)
            businessService.add(new BusinessService((Element) l_businessService.get(i)));
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        // Services come out in the same order they were read or added, each one appended under the
        // new element.
        for (int i = 0; i < businessService.size(); i++)
            ((BusinessService) businessService.get(i)).writeXML(element);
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

    /**
     * Returns the live internal list, not a copy.
     */
    public List getBusinessService() {
        return businessService;
    }

    public void addBusinessService(BusinessService value) {
        businessService.add(value);
    }

}
