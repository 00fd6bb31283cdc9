package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.ServiceDetail;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.service.BusinessService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *
 * Class to store and provide methods for the Direct Save Business Service Command
 */
public class UDDISaveService implements Serializable, Command {
    private UDDIConnection connection = null;
    private String operator = null;
    
    /**
     * Before a successful execute getBusinessService returns this input list; after it, the
     * services the registry sent back.
     */
    private ArrayList businessService = new ArrayList();
    private ArrayList businessServiceReturn = new ArrayList();
    
    boolean isExecuted = false;
    
    /**
     * Loaded by isReady from the connection and sent by execute, so the checked token is the one
     * used.
     */
    private String authInfo = null;
    
    public UDDISaveService() {
    }
    
    public UDDISaveService(UDDIConnection connection, UDDIBusinessService[] businessService) {
        setConnection(connection);
        setBusinessService(businessService);
    }
    
    public UDDISaveService(UDDIConnection connection, List businessService) {
        setConnection(connection);
        setBusinessService(businessService);
    }
    
    /**
     * Sets the business services that needs to be inserted to the registry server
     */
    public void setBusinessService(UDDIBusinessService[] value) {
        // A null array is ignored and keeps the current services; null elements are accepted here
        // but make isReady return false.
        if (value != null) {
            int maxLoop = value.length;
            
            businessService.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                businessService.add(value[i]);
            }
        }
        
    }
    
    /**
     * Sets the business services that needs to be inserted to the registry server
     */
    public void setBusinessService(List value) {
        // Copies the element references, not the list. Elements are cast to UDDIBusinessService
        // only in execute, where a wrong type becomes a UDDIException.
        if (value != null) {
            
            businessService.clear();
            
            businessService.addAll(value);
            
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
        
        // Ready only with a connection, at least one service, an auth token and no null service.
        if (connection == null || businessService.isEmpty()) {
            isReady = false;
        } else {
            authInfo = connection.getAuthInfo();
            
            if (authInfo == null) {
                isReady = false;
            } else {
                
                int maxLoop = businessService.size();
                
                for(int i=0; i<maxLoop; i++) {
                    if (businessService.get(i) == null) {
                        isReady = false;
                        break;
                    }
                }
                
            }
        }

        return isReady;
    }
    
    /**
     * Executes the Save Business Service direct registry method and stores the values to be returned
     */
    public void execute() throws UDDIException {
        
        // isReady also refreshes authInfo, so this call has to come before save_service.
        if (!isReady()) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
        
        try {
            
            UddiClient client = connection.getClient();
                    
            int maxLoop = businessService.size();
            BusinessService[] businessServiceSave = new BusinessService[maxLoop];
            
            for(int i=0; i<maxLoop; i++) {
                businessServiceSave[i] = ((UDDIBusinessService)businessService.get(i)).getBusinessService();
            }
            
            ServiceDetail serviceDetail = client.save_service(authInfo, businessServiceSave);
            
            operator = serviceDetail.getOperator();
            
            List businessServiceList = serviceDetail.getBusinessService();
            
            maxLoop = businessServiceList.size();
            // A new list, so a list handed out by an earlier getBusinessService is not changed by
            // this run.
            businessServiceReturn = new ArrayList();
            
            for(int i=0; i<maxLoop; i++) {
                businessServiceReturn.add(new UDDIBusinessService((BusinessService)businessServiceList.get(i)));
            }
            
            // Set last, so a failed save or conversion leaves the flag at its previous value.
            isExecuted = true;

        } catch (UddiException uddiExp) {
            uddiExp.printStackTrace();
            throw new UDDIException(uddiExp);
        } catch (Exception exp) {
            // Other failures, such as a wrong element type, keep only their message, not the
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
        // Only results are cleared; the services to save stay, so execute can run again.
        businessServiceReturn.clear();
        
        operator = null;
        isExecuted = false;
    }
    
    /**
     * Returns the Business Service
     */
    public List getBusinessService() {
        if (true == isExecuted) {
            return businessServiceReturn;
        } else {
            return businessService;
        }
    }
    
    /**
     * Returns the operator
     */
    public String getOperator() {
        return operator;
    }
}
