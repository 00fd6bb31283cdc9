package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.TModelDetail;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.tmodel.TModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
 *
 * Class to store and provide methods for the Direct Save TModel Command
 */
public class UDDISaveTModel implements Serializable, Command {
    private UDDIConnection connection = null;
    private String operator = null;
    
    /**
     * Before a successful execute getTModel returns this input list; after it, the tModels the
     * registry sent back.
     */
    private ArrayList tModel = new ArrayList();
    private ArrayList tModelReturn = new ArrayList();
    
    boolean isExecuted = false;
    
    /**
     * Set by isReady from the connection and sent by execute, so the checked token is the one
     * used.
     */
    private String authInfo = null;
    
    public UDDISaveTModel() {
    }
    
    public UDDISaveTModel(UDDIConnection connection, UDDITModel[] tModel) {
        setConnection(connection);
        setTModel(tModel);
    }
    
    public UDDISaveTModel(UDDIConnection connection, List tModel) {
        setConnection(connection);
        setTModel(tModel);
    }
    
    /**
     * Sets the TModels that needs to be inserted to the registry server
     */
    public void setTModel(UDDITModel[] value) {
        // A null array is ignored and keeps the current tModels; null elements are accepted here
        // but make isReady return false.
        if (value != null) {
            int maxLoop = value.length;
            
            tModel.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                tModel.add(value[i]);
            }
        }
        
    }
    
    /**
     * Sets the TModels that needs to be inserted to the registry server
     */
    public void setTModel(List value) {
        // Copies the element references, not the list. Elements are cast to UDDITModel only in
        // execute, where a wrong type becomes a UDDIException.
        if (value != null) {
            
            tModel.clear();
            
            tModel.addAll(value);
            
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
        
        // Ready only with a connection, at least one tModel, an auth token and no null tModel.
        if (connection == null || tModel.isEmpty()) {
            isReady = false;
        } else {
            authInfo = connection.getAuthInfo();
            
            if (authInfo == null) {
                isReady = false;
            } else {
                
                int maxLoop = tModel.size();
                
                for(int i=0; i<maxLoop; i++) {
                    if (tModel.get(i) == null) {
                        isReady = false;
                        break;
                    }
                }
                
            }
        }

        return isReady;
    }
    
    /**
     * Executes the Save TModel direct registry method and stores the values to be returned
     */
    public void execute() throws UDDIException {
        
        // isReady also reloads authInfo, so it must run before save_tModel.
        if (!isReady()) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
        
        try {
            
            UddiClient client = connection.getClient();
                    
            int maxLoop = tModel.size();
            TModel[] tModelSave = new TModel[maxLoop];
            
            for(int i=0; i<maxLoop; i++) {
                tModelSave[i] = ((UDDITModel)tModel.get(i)).getTModel();
            }
            
            TModelDetail tModelDetail = client.save_tModel(authInfo, tModelSave);
            operator = tModelDetail.getOperator();
            List tModelList = tModelDetail.getTModel();
            
            maxLoop = tModelList.size();
            // A new list, so one returned by an earlier getTModel is left as it was.
            tModelReturn = new ArrayList();
            
            for(int i=0; i<maxLoop; i++) {
                tModelReturn.add(new UDDITModel((TModel)tModelList.get(i)));
            }
            
            // Set only once the call and all conversions succeed.
            isExecuted = true;

        } catch (UddiException uddiExp) {
            uddiExp.printStackTrace();
            throw new UDDIException(uddiExp);
        } catch (Exception exp) {
            // Non-UDDI failures keep only their message, not the cause.
            exp.printStackTrace();
            throw new UDDIException(exp.getMessage()); 
        }

        return;
    }
    
    /**
     * Resets or clean up of the stuff from the previous execution (if any)
     */
    public void reset() {
        // Clears results only; the tModels to save are kept for another execute.
        tModelReturn.clear();
        
        operator = null;
        isExecuted = false;
    }
    
    /**
     * Returns the TModel
     */
    public List getTModel() {
        if (true == isExecuted) {
            return tModelReturn;
        } else {
            return tModel;
        }
    }
    
    /**
     * Returns the operator
     */
    public String getOperator() {
        return operator;
    }
}
