/*
 * Holds a binding template: its binding and service keys, a list of Description objects, and at
 * most one each of AccessPoint, HostingRedirector and TModelInstanceDetails. The Element
 * constructor and readXML build the nested objects from matching child elements, and writeXML
 * rebuilds the tree by asking each held child to append itself under a new element. Each keyed
 * constructor fills exactly one of the three single children and leaves the other two null. The
 * description list is created in every constructor and never reassigned, so getDescription hands
 * out the live list.
 */
package com.novell.uddiclient.datatype.binding;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Description;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

public final class BindingTemplate extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "bindingTemplate";


    private String bindingKey, serviceKey;
    private ArrayList description;
    private AccessPoint accessPoint;
    private HostingRedirector hostingRedirector;
    private TModelInstanceDetails tModelInstanceDetails;


    public BindingTemplate() {
        super();

        description = new ArrayList();
    }


    public BindingTemplate(String bindingKey, TModelInstanceDetails tModelInstanceDetails) {
        super();

        description = new ArrayList();
        this.bindingKey = bindingKey;
        this.tModelInstanceDetails = tModelInstanceDetails;
    }


    public BindingTemplate(String bindingKey, HostingRedirector hostingRedirector) {
        super();

        description = new ArrayList();
        this.bindingKey = bindingKey;
        this.hostingRedirector = hostingRedirector;
    }


    public BindingTemplate(String bindingKey, AccessPoint accessPoint) {
        super();

        description = new ArrayList();
        this.bindingKey = bindingKey;
        this.accessPoint = accessPoint;
    }


    public BindingTemplate(Element base) throws UddiException {
        super(base);

        // Created before readXML because readXML adds to this list instead of assigning it.
        description = new ArrayList();
        readXML(base);
    }


    public void readXML(Element base) throws UddiException {
        if (base == null)
            throw new IllegalArgumentException("in == null");

        // Children are looked up in the parent's own namespace, so children in another namespace
        // are skipped.
        Namespace ns = base.getNamespace();

        bindingKey = base.getAttributeValue("bindingKey");
        serviceKey = base.getAttributeValue("serviceKey");

        // Only the first matching child is used for each of the three single-valued parts, and a
        // part keeps its earlier value when no such child exists.
        List works = base.getChildren("accessPoint", ns);
        if (works.size() > 0)
            accessPoint = new AccessPoint((Element)works.get(0));

        works = base.getChildren("hostingRedirector", ns);
        if (works.size() > 0)
            hostingRedirector = new HostingRedirector((Element)works.get(0));

        works = base.getChildren("tModelInstanceDetails", ns);
        if (works.size() > 0)
            tModelInstanceDetails = new TModelInstanceDetails((Element)works.get(0));

        // Descriptions are appended, so each description child becomes one list entry in document
        // order.
        works = base.getChildren("description", ns);
        for (int ix = 0, ixMax = works.size(); ix < ixMax; ++ix) {
            description.add(new Description((Element)works.get(ix)));
        }
    }


    public void writeXML(Element base) {
        element = new Element(UDDI_TAG, UddiElement.NAMESPACE);

        if (bindingKey != null) element.setAttribute("bindingKey", bindingKey);
        if (serviceKey != null) element.setAttribute("serviceKey", serviceKey);

        // Children are emitted in a fixed order: descriptions first, then access point, hosting
        // redirector and tModel instance details, whatever order they were read in.
        for (int ix = 0, ixMax = description.size(); ix < ixMax; ++ix) {
            ((Description)description.get(ix)).writeXML(element);
        }
        if (accessPoint != null) accessPoint.writeXML(element);
        if (hostingRedirector != null) hostingRedirector.writeXML(element);
        if (tModelInstanceDetails != null) tModelInstanceDetails.writeXML(element);

        base.addContent(element);
    }


    public String getBindingKey() {
        return bindingKey;
    }


    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }


    public String getServiceKey() {
        return serviceKey;
    }


    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }


    public AccessPoint getAccessPoint() {
        return accessPoint;
    }


    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }


    public HostingRedirector getHostingRedirector() {
        return hostingRedirector;
    }


    public void setHostingRedirector(HostingRedirector hostingRedirector) {
        this.hostingRedirector = hostingRedirector;
    }


    public TModelInstanceDetails getTModelInstanceDetails() {
        return tModelInstanceDetails;
    }


    public void setTModelInstanceDetails(TModelInstanceDetails tModelInstanceDetails) {
        this.tModelInstanceDetails = tModelInstanceDetails;
    }


    public List getDescription() {
        return description;
    }


    /**
     * Flattens the list to its texts in list order; for two entries the result has length two, and
     * an empty list gives a zero-length array.
     */
    public String[] getDescriptions() {
        String[] returnValue = new String[description.size()];
        for (int ix = 0, ixMax = description.size(); ix < ixMax; ++ix) {
            returnValue[ix] = ((Description)description.get(ix)).getText();
        }

        return returnValue;
    }


    /**
     * Replaces the list contents; a null array leaves the list empty.
     */
    public void setDescription(Description[] description) {
        this.description.clear();
        if (description != null) {
            for (int ix = 0, ixMax = description.length; ix < ixMax; ++ix) {
                this.description.add(description[ix]);

            }
        }
    }


    /**
     * Copies the element references of the given list, so later changes to that list do not reach
     * this one; null or empty just clears.
     */
    public void setDescription(List descriptions) {
        this.description.clear();
        if (descriptions != null && descriptions.size() != 0 ) {
            description.addAll(descriptions);
        }
    }


    public void addDescription(Description newDesc) {
        description.add(newDesc);
    }

    /**
     * Wraps each string in a new Description; null clears the list.
     */
    public void setDescription(String[] description) {
        this.description.clear();
        if (description != null) {
            for (int ix = 0, ixMax = description.length; ix < ixMax; ++ix) {
                this.description.add(new Description(description[ix]));
            }
        }
    }
}
