/*
 * Models a tModelList reply (the answer to find_tModel), holding the operator, the truncated flag
 * and one TModelInfos child. The element constructor parses through readXML. writeXML writes the
 * set fields back as a new element under a given parent, skipping unset ones.
 */
package com.novell.uddiclient.api.response;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.tmodel.TModelInfos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * <p>A class representing the <code>tModelList</code> response: the tModels found by find_tModel.</p>
 */
public final class TModelList extends UddiElement implements Serializable {
    public static final String UDDI_TAG = "tModelList";

    private String operator;
    private boolean truncated = false;
    private TModelInfos tModelInfos;

    public TModelList() {
    }

    /** constructor to instantiate from an XML jdom element (a SOAP fault is thrown as UddiException) */
    public TModelList(Element element) throws UddiException {
        super(element);
        readXML(element);
    }

    /** reads the fields from an XML jdom element */
    public void readXML(Element element) throws UddiException {
        Namespace ns = element.getNamespace();
        operator = element.getAttributeValue("operator");
        // A missing attribute, or any text other than "true" in some letter case, leaves truncated
        // false.
        truncated = "true".equalsIgnoreCase(element.getAttributeValue("truncated"));
        // The child is found only in the reply element's namespace. If it is absent, tModelInfos
        // stays null and no tModelInfos child is written later.
        Element e_tModelInfos = element.getChild("tModelInfos", ns);
        if (e_tModelInfos != null)
            tModelInfos = new TModelInfos(e_tModelInfos);
    }

    /** generate the XML for this class and its descendants */
    public void writeXML(Element parent) {
        // Each call builds and appends a new node, so repeated calls put several tModelList
        // elements under the parent.
        element = new Element(UDDI_TAG, NAMESPACE);
        element.setAttribute("generic", GENERIC);
        if (operator != null)
            element.setAttribute("operator", operator);
        if (truncated)
            element.setAttribute("truncated", "true");
        if (tModelInfos != null)
            tModelInfos.writeXML(element);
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

    public TModelInfos getTModelInfos() {
        return tModelInfos;
    }

}
