package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.BusinessDetail;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.entity.BusinessEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *
 * Class to store and provide methods for the Direct Save Business Command
 */
public class UDDISaveBusiness implements Serializable, Command {
    private UDDIConnection connection = null;
    private String operator = null;
    
    /**
     * Before a successful execute getBusinessEntity returns this input list; after it, the
     * entities the registry sent back.
     */
    private ArrayList businessEntity = new ArrayList();
    private ArrayList businessEntityReturn = new ArrayList();
    
    boolean isExecuted = false;
    
    /**
     * Filled by isReady from the connection and sent by execute, so the checked token is the one
     * used.
     */
    private String authInfo = null;
    
    public UDDISaveBusiness() {
    }
    
    public UDDISaveBusiness(UDDIConnection connection, UDDIBusinessEntity[] businessEntity) {
        setConnection(connection);
        setBusinessEntity(businessEntity);
    }
    
    public UDDISaveBusiness(UDDIConnection connection, List businessEntity) {
        setConnection(connection);
        setBusinessEntity(businessEntity);
    }
    
    /**
     * Sets the business entites that needs to be inserted to the registry server
     */
    public void setBusinessEntity(UDDIBusinessEntity[] value) {
        // A null array is ignored and keeps the current entities; null elements are accepted here
        // but make isReady return false.
        if (value != null) {
            int maxLoop = value.length;
            
            businessEntity.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                businessEntity.add(value[i]);
            }
        }
        
    }
    
    /**
     * Sets the business entites that needs to be inserted to the registry server
     */
    public void setBusinessEntity(List value) {
        // Copies the element references, not the list. Elements are cast to UDDIBusinessEntity
        // only in execute, where a wrong type turns into a UDDIException.
        if (value != null) {
            
            businessEntity.clear();
            
            businessEntity.addAll(value);
            
        }
        
    }
    
    /**
     * Returns the custom class containing the Connection information
     */
    public UDDIConnection getConnection() {
        return connection;
    }
    
    /**
     * Sets the UDDI Connection information
     */
    public void setConnection(UDDIConnection value) {
        connection = value;
    }
    
    /**
     * Returns true or false depending on if the Execute method is ready to be executed or not
     */
    public boolean isReady() {
        boolean isReady = true; 
        
        // Ready only with a connection, at least one entity, an auth token and no null entity.
        if (connection == null || businessEntity.isEmpty()) {
            isReady = false;
        } else {
            authInfo = connection.getAuthInfo();
            
            if (authInfo == null) {
                isReady = false;
            } else {
                
                int maxLoop = businessEntity.size();
                
                for(int i=0; i<maxLoop; i++) {
                    if (businessEntity.get(i) == null) {
                        isReady = false;
                        break;
                    }
                }
                
            }
        }

        return isReady;
    }
    
    /**
     * Executes the Save Business direct registry method and stores the values to be returned
     */
    public void execute() throws UDDIException {
        
        // isReady also reloads authInfo, so it must run before save_business.
        if (!isReady()) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
        
        try {
            
            UddiClient client = connection.getClient();
                    
            int maxLoop = businessEntity.size();
            BusinessEntity[] businessEntitySave = new BusinessEntity[maxLoop];
            
            for(int i=0; i<maxLoop; i++) {
                businessEntitySave[i] = ((UDDIBusinessEntity)businessEntity.get(i)).getBusinessEntity();
            }
            
            BusinessDetail businessDetail = client.save_business(authInfo, businessEntitySave);
            
            operator = businessDetail.getOperator();
            
            List businessEntityList = businessDetail.getBusinessEntity();
            
            maxLoop = businessEntityList.size();
            // A new list, so a list returned by an earlier getBusinessEntity is left as it was.
            businessEntityReturn = new ArrayList();
            
            for(int i=0; i<maxLoop; i++) {
                businessEntityReturn.add(new UDDIBusinessEntity((BusinessEntity)businessEntityList.get(i)));
            }
            
            // Set only after the call and every conversion succeed; a failure leaves the flag as
            // it was.
            isExecuted = true;

        } catch (UddiException uddiExp) {
            uddiExp.printStackTrace();
            throw new UDDIException(uddiExp);
        } catch (Exception exp) {
            // Non-UDDI failures, such as a bad element type, keep only their message, not the
            // cause.
            exp.printStackTrace();
            throw new UDDIException(exp.getMessage()); 
        }

        return;
    }
    
    /**
     * Resets or clean up of the stuff from the previous execution (if any)
     */
    public void reset() {
        // Clears the results only; the entities to save are kept, so execute can be repeated.
        businessEntityReturn.clear();
        
        operator = null;
        isExecuted = false;
    }
    
    /**
     * Returns the Business entity
     */
    public List getBusinessEntity() {
        if (true == isExecuted) {
            return businessEntityReturn;
        } else {
            return businessEntity;
        }
    }
    
    /**
     * Returns the operator
     */
    public String getOperator() {
        return operator;
    }
}
