/*
 * Holds a businessDetailExt element as an operator, a truncated flag and a list of
 * BusinessEntityExt objects. readXML fills them from the element, and writeXML produces the
 * element again in the same child order. The entity list is the object's only collection and is
 * exposed live through getBusinessEntityExt.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.entity.BusinessEntityExt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>businessDetailExt</code> response: the extended business entities returned by get_businessDetailExt.</p>
 */
public final class BusinessDetailExt extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "businessDetailExt";

    private String operator;
    private boolean truncated = false;
    private ArrayList businessEntityExt = new ArrayList();

    public BusinessDetailExt() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public BusinessDetailExt(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // True for any casing of "true"; false when the attribute is missing or holds anything
        // else.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        List l_businessEntityExt = element.getChildren("businessEntityExt", ns);
        // Children are matched only in the element's own namespace and are appended to the
        // existing list.
        for (int i = 0; i < l_businessEntityExt.size(); i++)
            businessEntityExt.add(new BusinessEntityExt((Element) l_businessEntityExt.get(i)));
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        // An unset operator is left out of the output.
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        // Output order follows the list, so entries added with addBusinessEntityExt come after
        // parsed ones.
        for (int i = 0; i < businessEntityExt.size(); i++)
            ((BusinessEntityExt) businessEntityExt.get(i)).writeXML(element);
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

    public List getBusinessEntityExt() {
        // Callers share this list, so changes to it reach the next writeXML.
        return businessEntityExt;
    }

    public void addBusinessEntityExt(BusinessEntityExt value) {
        businessEntityExt.add(value);
    }

}
