/*
 * Converts between a library SharedRelationships and this serializable copy. The package-private
 * constructor wraps each KeyedReference in a UDDIKeyedReference and stores the direction, and
 * getSharedRelationships builds a new library object from those stored values.
 */
package com.novell.ecb.uddi;

import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.assertion.SharedRelationships;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *
 * Class to store the information regarding the shared relationships
 */
public class UDDISharedRelationships implements Serializable {
    private String direction = null;

    private ArrayList keyedReference = new ArrayList();
    
    UDDISharedRelationships() {
    }

    UDDISharedRelationships(SharedRelationships sharedRelationships) {
        setKeyedReferenceIN(sharedRelationships.getKeyedReference());
        setDirectionIN(sharedRelationships.getDirection());
    }
    
    /**
     * Returns the Direction
     */
    public String getDirection() {
      return direction;
    }

    void setDirectionIN(String direction)
    {
      this.direction=direction;
    }

    public List getKeyedReference() {
      return keyedReference;
    }

    void setKeyedReferenceIN(List value)
    {
        // An empty list keeps the previous references, and a non-empty one replaces them all.
        if (false == value.isEmpty()) {
            int maxLoop = value.size();
            
            keyedReference.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                keyedReference.add(new UDDIKeyedReference((KeyedReference)value.get(i))); 
            }
        }
    }
    
    SharedRelationships getSharedRelationships() throws UddiException {
        SharedRelationships returnValue = new SharedRelationships();
        
        // A null direction is not passed on, so the new object keeps its own initial direction.
        if (direction != null) {
            returnValue.setDirection(direction);
        }
        
        int maxLoop = keyedReference.size();
        
        // The references are converted back in their stored order, each one through
        // UDDIKeyedReference.getKeyedReference.
        for(int i = 0; i < maxLoop; i++) {
            returnValue.addKeyedReference(((UDDIKeyedReference)keyedReference.get(i)).getKeyedReference()); 
        }
        
        return returnValue;
    }
}
