package com.novell.uddiclient.datatype.service;

import com.novell.uddiclient.UddiElement;
import com.novell.uddiclient.UddiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Used in find_service to return summary level service information for
 * all matching businessService elements. The find services call is used
 * to return the registered service(s) that meets the find service criteria.
 */
public final class ServiceInfos extends UddiElement implements Serializable {

    public static final String UDDI_TAG = "serviceInfos";

    private ArrayList serviceInfos = new ArrayList();
    
    public ServiceInfos() {
        // nothing to do
    }
    
    public ServiceInfos(Element base) throws UddiException {
        super(base);
        // Reads from the inherited element field, not base, relying on the superclass constructor
        // having set it from base.
        readXML(element);
    }
    
    /**
     * Populates this class from XML contained in given element
     */
    public void readXML(Element in) throws UddiException {
        Namespace ns = in.getNamespace();
        // Uses unqualified lookup when the element has no namespace. Parsed entries are appended
        // to the current list.
        List nl = ns != null ? in.getChildren(ServiceInfo.UDDI_TAG,ns) : in.getChildren(ServiceInfo.UDDI_TAG);
        int size = nl.size();
        for (int i=0;i<size;i++) {
            serviceInfos.add(new ServiceInfo((Element)nl.get(i)));
        }
    }
    
    /**
     * Writes out the XML for this class using passed in Element as its 
     * base document.
     */
    public void writeXML(Element out) {
        element = new Element(UDDI_TAG,NAMESPACE);
        int size = serviceInfos.size();
        for (int i=0;i<size;i++) {
			((ServiceInfo)serviceInfos.get(i)).writeXML(element);
        }
        out.addContent(element);
    }

    /**
     * Adds a serviceInfo to a set of service info
     */
    public void addServiceInfo(ServiceInfo value) {
        serviceInfos.add(value);
    }    
    
    /**
     * Returns a list of ServiceInfo objects
     */
    public List getServiceInfo() {
        return serviceInfos;
    }    
    
    /**
     * Sets the whole ServiceInfo list.
     */
    public void setServiceInfo(List value) {
        serviceInfos.clear();
        // A null or empty list leaves the collection empty. Passing getServiceInfo() itself also
        // empties it, since clear runs first.
        if ((value == null) || (value.size() == 0)) return;
        serviceInfos.addAll(value);
    }
    
    public void setServiceInfo(ServiceInfo[] value) {
    	serviceInfos.clear();
    	// A null array leaves the collection empty. Null entries are kept and would throw
    	// NullPointerException in writeXML.
    	if (value == null) return;
    	int size = value.length;
    	for (int i = 0; i < size; i++) {
    		serviceInfos.add(value[i]);
    	}
    }
}
