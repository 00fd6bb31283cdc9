/*
 * Turns a bindingDetail element into an operator, a truncated flag and a list of BindingTemplate
 * objects in document order, and writes them back in the same order. Optional attributes are left
 * out when unset. The list is shared with callers through getBindingTemplate and grows through
 * addBindingTemplate or readXML.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.binding.BindingTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>bindingDetail</code> response: the binding templates returned by find_binding, get_bindingDetail and save_binding.</p>
 */
public final class BindingDetail extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "bindingDetail";

    private String operator;
    private boolean truncated = false;
    private ArrayList bindingTemplate = new ArrayList();

    public BindingDetail() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public BindingDetail(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // "TRUE" and "true" both set the flag; a missing attribute leaves it false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        List l_bindingTemplate = element.getChildren("bindingTemplate", ns);
        // Appends rather than replaces, so reading into a used object keeps the old templates
        // ahead of the new ones.
        for (int i = 0; i < l_bindingTemplate.size(); i++)
            bindingTemplate.add(new BindingTemplate((Element) l_bindingTemplate.get(i)));
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        // A null operator is omitted instead of being written as an empty attribute.
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        // Each template writes itself as a child in list order. An entry that is not a
        // BindingTemplate, added through the live list, fails this cast.
        for (int i = 0; i < bindingTemplate.size(); i++)
            ((BindingTemplate) bindingTemplate.get(i)).writeXML(element);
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

    public List getBindingTemplate() {
        return bindingTemplate;
    }

    public void addBindingTemplate(BindingTemplate value) {
        bindingTemplate.add(value);
    }

}
