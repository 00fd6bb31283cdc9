/*
 * Wraps a client-library RelatedBusinessInfo in a serializable holder. It copies the business key
 * and turns the library's name, description and shared-relationship items into UDDIName,
 * UDDIDescription and UDDISharedRelationships wrappers. The getters return these internal lists
 * themselves. The "default" name and description are the first entry of their list.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.datatype.Description;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.assertion.SharedRelationships;
import com.novell.uddiclient.datatype.entity.RelatedBusinessInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *
 * Class to store the information regarding the related business info
 */
public class UDDIRelatedBusinessInfo implements Serializable {
    private String businessKey = null;
    
    /**
     * Holds UDDIName wrappers; index 0 is what getDefaultName and getDefaultNameText report.
     */
    private ArrayList name = new ArrayList();
    private ArrayList description = new ArrayList();
    private ArrayList sharedRelationships = new ArrayList();
    
    UDDIRelatedBusinessInfo() {
    }

    /**
     * Fills every field from the library object through the package-private set*IN methods, each
     * of which converts the library items into wrappers.
     */
    UDDIRelatedBusinessInfo(RelatedBusinessInfo relatedBusinessInfo) {
        setBusinessKeyIN(relatedBusinessInfo.getBusinessKeyText());
        setNameIN(relatedBusinessInfo.getName());
        setSharedRelationshipsIN(relatedBusinessInfo.getSharedRelationships());
        setDescriptionIN(relatedBusinessInfo.getDescription());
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
     * Returns a list containing the related business names
     */
    public List getName() {
        // The internal list itself is returned, so a caller's changes to it also change what
        // getDefaultName sees.
        return name;
    }
    
    /**
     * Returns the default name
     */
    public UDDIName getDefaultName() {
        UDDIName nameItem = null;
        
        // An empty list yields null rather than an IndexOutOfBoundsException.
        if (!name.isEmpty()) {
            nameItem = (UDDIName)name.get(0);
        }
        
        return nameItem;
    }
    
    /**
     * Returns the default name text
     */
    public String getDefaultNameText() {
        String nameText = null;
        
        if (!name.isEmpty()) {
            UDDIName nameItem = (UDDIName)name.get(0);
        
            // With names [A, B], this returns A's text; B is only reachable through getName.
            nameText = nameItem.getName();
        }
        
        return nameText;
    }
    
    void setNameIN(List value) {
        // An empty input leaves the existing entries untouched, while a non-empty one replaces
        // them all; for example, two Names become exactly two UDDINames. The value must not be
        // null, because isEmpty is called on it.
        if (!value.isEmpty()) {
            int maxLoop = value.size();
            
            name.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                // Each element is cast to Name, so an element of any other type makes the loop
                // fail part way through.
                name.add(new UDDIName((Name)value.get(i))); 
            }
        }
    }

    /**
     * Returns a list containing the shared relationships
     */
    public List getSharedRelationships() {
        return sharedRelationships;
    }

    void setSharedRelationshipsIN(List value) {
        // The same replace-only-when-non-empty rule as setNameIN applies here.
        if (!value.isEmpty()) {
            int maxLoop = value.size();
            
            sharedRelationships.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                sharedRelationships.add(new UDDISharedRelationships((SharedRelationships)value.get(i))); 
            }
        }
    }

    /**
     * Returns a list containing the descriptions of the related business
     */
    public List getDescription() {
        return description;
    }
    
    /**
     * Returns the default description entity
     */
    public UDDIDescription getDefaultDescription() {
        UDDIDescription descriptionItem = null;
        
        // As with names, the first description is treated as the default one, and an empty list
        // gives null.
        if (!description.isEmpty()) {
            descriptionItem = (UDDIDescription)description.get(0);
        }
        
        return descriptionItem;
    }
    
    /**
     * Returns the default description text
     */
    public String getDefaultDescriptionText() {
        String descriptionText = null;
        
        if (!description.isEmpty()) {
            UDDIDescription descriptionItem = (UDDIDescription)description.get(0);
        
            descriptionText = descriptionItem.getDescription();
        }
        
        return descriptionText;
    }
    
    void setDescriptionIN(List value) {
        // An empty input keeps the current descriptions, and a non-empty one replaces them in the
        // same order.
        if (!value.isEmpty()) {
            int maxLoop = value.size();
            
            description.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                description.add(new UDDIDescription((Description)value.get(i))); 
            }
        }
    }
}
