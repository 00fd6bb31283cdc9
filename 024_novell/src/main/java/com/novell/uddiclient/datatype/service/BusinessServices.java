package com.novell.uddiclient.datatype.service;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * A collection of business services.
 */
public final class BusinessServices extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "businessServices";
    
    private ArrayList businessService = new ArrayList();
    
    public BusinessServices() {
        // nothing to do
    }

    /**
     * Constructs a business services collection from the given array of business services.
     */
    public BusinessServices(BusinessService[] businessService) {
    	// Only the entries are copied into the internal list. A null array throws
    	// NullPointerException.
    	int size = businessService.length;
    	for (int i = 0; i < size; i++) this.businessService.add(businessService[i]);
    }
    
    public BusinessServices(Element element) throws UddiException {
        super(element);
        this.readXML(element);
    }
    
    /**
     * Populates class from given element.
     */
    public void readXML(Element in) throws UddiException {
        Namespace ns = in.getNamespace();
        // Appends to the current list, so parsed services are added after any already present.
        List nl = in.getChildren(BusinessService.UDDI_TAG,ns);
        int size = nl.size();
        for (int i=0;i<size;i++) {
            businessService.add(new BusinessService((Element)nl.get(i)));
        }
    }
    
    /**
     * Writes out XML of given data via addition to given document.
     */
    public void writeXML(Element out) {
        element = new Element(UDDI_TAG,NAMESPACE);
        int size = businessService.size();
        // With no services, an empty businessServices element is still written.
        for (int i=0;i<size;i++) ((BusinessService)businessService.get(i)).writeXML(element);
        out.addContent(element);
    }

    /**
     * Returns the number of businessService's in this collection.
     */
    public int count() {
        return businessService.size();
    }
    
    /**
     * Adds a businessService to the collection.
     */
    public void addBusinessService(BusinessService value) {
        businessService.add(value);
    }
    
    /**
     * Returns the businessService list from the collection.
     */
    public List getBusinessService() {
        // Returns the internal list itself, so changes through it affect this collection.
        return businessService;
    }
    
    /**
     * Sets the business service list.
     */
    public void setBusinessService(BusinessService[] value) {
        businessService.clear();
        int size = value.length;
        for (int i=0;i<size;i++) {
            businessService.add(value[i]);
        }
    }

    /**
     * Sets the business service list.
     */
    public void setBusinessService(List value) {
        // Passing the list from getBusinessService() empties it, since clear runs before addAll. A
        // null list throws after clearing.
        businessService.clear();
        businessService.addAll(value);
    }
}
