/*
 * Parses and rebuilds an assertionStatusReport element: the operator attribute, the truncated
 * flag, and one AssertionStatusItem per child in document order. writeXML emits the same shape, so
 * a parsed report written back carries the same items and flags.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.assertion.AssertionStatusItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>assertionStatusReport</code> response: the status of the assertions of a publisher (get_assertionStatusReport).</p>
 */
public final class AssertionStatusReport extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "assertionStatusReport";

    private String operator;
    private boolean truncated = false;
    private ArrayList assertionStatusItem = new ArrayList();

    public AssertionStatusReport() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public AssertionStatusReport(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // The match ignores case: "true" or "TRUE" gives true, while a missing attribute or other
        // text such as "1" gives false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        List l_assertionStatusItem = element.getChildren("assertionStatusItem", ns);
        // Items are appended, so a second readXML on the same object doubles the list.
        for (int i = 0; i < l_assertionStatusItem.size(); i++)
            assertionStatusItem.add(new AssertionStatusItem((Element) l_assertionStatusItem.get(i)));
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        // Only a true flag is written, and reading treats a missing flag as false again.
        if (truncated)
            element.setAttribute("truncated", "true");
        // The cast requires every entry to be an AssertionStatusItem, including any added through
        // the live list from getAssertionStatusItem.
        for (int i = 0; i < assertionStatusItem.size(); i++)
            ((AssertionStatusItem) assertionStatusItem.get(i)).writeXML(element);
        parent.addContent(element);
    }

    public String getOperator() {
        return operator;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /**
     * Returns the live list, so changes made by callers show in the next writeXML.
     */
    public List getAssertionStatusItem() {
        return assertionStatusItem;
    }

    public void addAssertionStatusItem(AssertionStatusItem value) {
        assertionStatusItem.add(value);
    }

}
