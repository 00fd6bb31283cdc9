/*
 * Turns a client-library ServiceInfo into a serializable holder of its business key, its service
 * key and its names, which are wrapped as UDDIName. The first stored name acts as the default
 * name.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.service.ServiceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *
 * Class to store the information regarding the service info
 */
public class UDDIServiceInfo implements Serializable {
    private String businessKey = null;
    private String serviceKey = null;
    
    private ArrayList name = new ArrayList();
    
    UDDIServiceInfo() {
    }

    /**
     * The keys are copied as they are, and the names are converted through setNameIN.
     */
    UDDIServiceInfo(ServiceInfo serviceInfo) {
        setBusinessKeyIN(serviceInfo.getBusinessKey());
        setServiceKeyIN(serviceInfo.getServiceKey());
        setNameIN(serviceInfo.getName());
    }
    
    /**
     * Returns the business key
     */
    public String getBusinessKey() {
        return businessKey;
    }

    void setBusinessKeyIN(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * Returns the Service Key
     */
    public String getServiceKey() {
        return serviceKey;
    }

    void setServiceKeyIN(String serviceKey) {
        this.serviceKey = serviceKey;
    }
    
    /**
     * Returns a list of names
     */
    public List getName() {
        return name;
    }
    
    /**
     * Returns the default name
     */
    public UDDIName getDefaultName() {
        UDDIName nameItem = null;
        
        // The default is the first name, or null when there are no names.
        if (!name.isEmpty()) {
            nameItem = (UDDIName)name.get(0);
        }
        
        return nameItem;
    }

    /**
     * Returns the default service name text
     */
    public String getDefaultNameText() {
        String nameText = null;
        
        // For names [X, Y], this returns X's text.
        if (!name.isEmpty()) {
            UDDIName nameItem = (UDDIName)name.get(0);

            nameText = nameItem.getName();
        }
        
        return nameText;
    }

    void setNameIN(List value) {
        // An empty input leaves the existing names in place, while a non-empty one replaces them.
        // The value must not be null, because isEmpty is called on it.
        if (!value.isEmpty()) {
            int maxLoop = value.size();
            
            name.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                name.add(new UDDIName((Name)value.get(i))); 
            }
        }
    }
}
