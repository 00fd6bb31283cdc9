/*
 * Models a serviceList reply (the answer to find_service), holding the operator, the truncated
 * flag and a single ServiceInfos child. Parsing runs from the element constructor through readXML.
 * writeXML builds a new element from the fields and adds it to a parent, leaving out any attribute
 * or child whose value is unset.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.service.ServiceInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>serviceList</code> response: the services found by find_service.</p>
 */
public final class ServiceList extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "serviceList";

    private String operator;
    private boolean truncated = false;
    private ServiceInfos serviceInfos;

    public ServiceList() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public ServiceList(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // Only the text "true" in any letter case sets the flag, and a missing attribute gives
        // false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // The child is matched in the reply's own namespace only. When it is absent, serviceInfos
        // stays null, and writeXML then writes an empty serviceList with just its attributes.
        Element e_serviceInfos = element.getChild("serviceInfos", ns);
        if (e_serviceInfos != null)
            serviceInfos = new ServiceInfos(e_serviceInfos);
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        // A new node is built on every call and stored in the inherited element field, so each
        // call adds one more serviceList to the given parent.
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        if (serviceInfos != null)
            serviceInfos.writeXML(element);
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

    public ServiceInfos getServiceInfos() {
        return serviceInfos;
    }

}
