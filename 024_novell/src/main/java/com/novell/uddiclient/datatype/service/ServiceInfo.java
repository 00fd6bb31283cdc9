package com.novell.uddiclient.datatype.service;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.Name;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Provides summary level information for a business service: its
 * service key, business key and names.
 */
public final class ServiceInfo extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "serviceInfo";
    
    private String serviceKey;
    private String businessKey;
    private ArrayList name = new ArrayList();

    public ServiceInfo() {
        // nothing to do
    }
    
    /**
     * Constructs a service info from given set of values.
     */
    public ServiceInfo(String serviceKey, String businessKey, ArrayList name) {
        this.serviceKey = serviceKey;
        this.businessKey = businessKey;
        // Keeps the caller's list rather than a copy, so later changes on either side are shared,
        // and setName(List) clears the caller's list too.
        this.name = name;
    }
    
    public ServiceInfo(Element element) throws UddiException {
        super(element);
        this.readXML(element);
    }
    
    /**
     * Populates the class from given element.
     */
    public void readXML(Element in) throws UddiException {
        serviceKey = in.getAttributeValue("serviceKey");
        businessKey = in.getAttributeValue("businessKey");
        Namespace ns = in.getNamespace();
        // Falls back to unqualified lookup when the element has no namespace. Names are appended
        // to any already held.
        List nl = ns != null ? in.getChildren("name",ns) : in.getChildren("name");
        int size = nl.size();
        for (int i=0;i<size;i++) {
            name.add(new Name((Element)nl.get(i)));
        }
    }
    
    /**
     * Writes out XML representation of data within class via given
     * document.
     */
    public void writeXML(Element out) {
        element = new Element(UDDI_TAG,NAMESPACE);
	    if (serviceKey != null) element.setAttribute("serviceKey", serviceKey);
        if (businessKey != null) element.setAttribute("businessKey",businessKey);
        int size = name.size();
        for (int i=0;i<size;i++) {
            ((Name)name.get(i)).writeXML(element);
        }
        out.addContent(element);
    }
    
    /**
     * Returns the service key for this service info.
     */
    public String getServiceKey() {
        return serviceKey;
    }
    
    /**
     * Sets the service key for this service info.
     */
    public void setServiceKey(String value) {
        serviceKey = value;
    }
    
    /**
     * Returns the business key for this service info.
     */
    public String getBusinessKey() {
        return businessKey;
    }
    
    /**
     * Sets the business key for this service info.
     */
    public void setBusinessKey(String value) {
        businessKey = value;
    }
    
    /**
     * Returns the names for this service info.
     */
    public List getName() {
        return name;
    }
    
    /**
     * Returns the names for this service info as an array of Strings
     */
    
    public String[] getNames() {
    	String names[] = new String[name.size()];
        int size = name.size();
        for (int i=0;i<size;i++) {
            names[i] = ((Name)name.get(i)).getText();
        }
        return names;
    }
    
    /**
     * Sets the names for this service info.
     */
    public void setName(List value) {
        // Clears in place, so if value is the list held here (from getName() or the constructor)
        // it is emptied before addAll and no names remain.
        name.clear();
        name.addAll(value);
    }
    
    /**
     * Sets the names for this service info.
     */
    public void setName(String[] value) {
        // The array setters swap in a new list instead of clearing, so a list obtained earlier
        // from getName() or given to the constructor no longer reflects this object.
        name = new ArrayList();
        int size = value.length;
        for (int i=0;i<size;i++) {    
            name.add(new Name(value[i]));
    	}
    }

    /**
     * Sets the names for this service info.
     */
    public void setName(Name[] value) {
        name = new ArrayList();
        int size = value.length;
        for (int i=0;i<size;i++) {    
            name.add(value[i]);
    	}
    }
}
