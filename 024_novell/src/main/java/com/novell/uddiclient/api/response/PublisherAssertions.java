/*
 * Reads and writes a publisherAssertions element: the operator and authorizedName attributes, a
 * truncated flag, and PublisherAssertion children kept in document order. writeXML emits
 * authorizedName after operator and before truncated. Assertions are appended by readXML and
 * addPublisherAssertion, and callers can also reach them live through getPublisherAssertion.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>publisherAssertions</code> response: the assertions of a publisher (get_publisherAssertions, set_publisherAssertions).</p>
 */
public final class PublisherAssertions extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "publisherAssertions";

    private String operator;
    private String authorizedName;
    private boolean truncated = false;
    private ArrayList publisherAssertion = new ArrayList();

    public PublisherAssertions() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public PublisherAssertions(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // Null when the reply has no authorizedName attribute.
        authorizedName = element.getAttributeValue("authorizedName");
        // The match ignores case, so "True" yields true; a missing attribute yields false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        List l_publisherAssertion = element.getChildren("publisherAssertion", ns);
        // Each child becomes a PublisherAssertion appended to the list, so repeated reads
        // accumulate.
        for (int i = 0; i < l_publisherAssertion.size(); i++)
            publisherAssertion.add(new PublisherAssertion((Element) l_publisherAssertion.get(i)));
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        // Each call makes and attaches a new element, so writing twice puts two copies under
        // parent.
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (authorizedName != null)
            element.setAttribute("authorizedName", authorizedName);
        if (truncated)
            element.setAttribute("truncated", "true");
        // An entry that is not a PublisherAssertion, added through the live list, fails this cast.
        for (int i = 0; i < publisherAssertion.size(); i++)
            ((PublisherAssertion) publisherAssertion.get(i)).writeXML(element);
        parent.addContent(element);
    }

    public String getOperator() {
        return operator;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public List getPublisherAssertion() {
        return publisherAssertion;
    }

    public void addPublisherAssertion(PublisherAssertion value) {
        publisherAssertion.add(value);
    }

}
