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
 * Execution control bean for UDDI get_tModelDetail API
 * call. This bean returns a detailed information about a
 * particular tModel element in the UDDI registry represented
 * by the UDDITModel bean.
 */
public class UDDIGetTModelDetail implements Serializable, Command {
    
    private UDDIConnection connection = null;
    private ArrayList tModelKey = new ArrayList();
    private String operator = null;
    private boolean truncated = false;
    private ArrayList tModel = new ArrayList();
    private boolean authRequired = false;
    private String authInfo = null;
    
    /**
     * Default constructor
     */
    public UDDIGetTModelDetail() {
    }
    
    /**
     * Constructor that takes in a UDDI server connection
     * and a String array of keys for TModel queries
     * @param connection The a UDDIConnection object
     * @param tModelKey 
     */
    public UDDIGetTModelDetail(UDDIConnection connection, 
                                String[] tModelKey) {
        // Uses the setters, so a null key array leaves the list empty and the bean not ready.
        setConnection(connection);
        setTModelKey(tModelKey);
    }
    
    /**
     * Constructor that takes in a UDDI server connection
     * and a List of keys for TModel queries
     * @param connection
     * @param tModelKey
     */
    public UDDIGetTModelDetail(UDDIConnection connection, 
                                List tModelKey) {
        setConnection(connection);
        setTModelKey(tModelKey);
    }
    
    /**
     * Get the TModel key list
     * @return  the list of key used for
     * tModelDetails
     */
    public List getTModelKey() {return tModelKey;}
    
    /**
     * Set a new key list for get_tModelDetail search
     * @param tModelKey the key lists for the Detail
     */
    public void setTModelKey(String[] tModelKey) {
        // A null array is ignored and the old keys remain; an empty array clears them.
        if (tModelKey == null) return;
        int length = tModelKey.length;
        this.tModelKey.clear();
        for (int i = 0 ; i < length ; i++) {
            this.tModelKey.add(tModelKey[i]);
        }
    }
    
    /**
     * Set a new key list for get_tModelDetail search
     * @param tModelKey the list of tModel keys to operate
     */
    public void setTModelKey(List tModelKey) {
        // Null keeps the existing keys; otherwise entries are copied and each must be a String.
        if (tModelKey == null) return;
        this.tModelKey.clear();
        this.tModelKey.addAll(tModelKey);
    }
    
    /**
     * Get the current UDDI server connection that is
     * used for get_tModelDetail query
     * @return the current UDDI server connection
     */
    public UDDIConnection getConnection() {return connection;}
    
    /**
     * Set a new UDDI server connection to be used for the query
     * @param connection configuration for a given UDDIConnection
     */
    public void setConnection(UDDIConnection connection) {
        this.connection = connection;
    }
    
    /**
     * Check if this Command object is ready to issue the query. This
     * implies that the server connection and the TModel keys
     * have all been initialized properly.
     * @return true if this object is ready to perform requested query
     */
    public boolean isReady() {
        if (connection == null) return false;
        // Caches the inquiry auth flag and token that execute reads, refreshed on each check.
        authRequired = connection.getAuthForInquiry();
        authInfo = connection.getAuthInfo();
        if (authRequired == true && authInfo == null) return false;
        // At least one key is required, and every key must be a valid UUID String.
        if (tModelKey.isEmpty() == false) {
            String testKey = null;
            int length = tModelKey.size();
            for (int i = 0 ; i<length ; i++) {
                if (StringUtil.validUUID((String)tModelKey.get(i)) == false) return false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Invoke the UDDI get_tModelDetail API at the specified UDDI server connection
     * @throws UDDIException if not ready or error occur.
     */
    public void execute() throws UDDIException {
        if ( isReady() == false ) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
        
        TModelDetail detail;
        try {
            UddiClient client     = connection.getClient();
            // Get all keys to an array of strings
            int length = tModelKey.size();
            String[] keyArray = new String[length];
            for (int i = 0 ; i < length ; i++) {
                keyArray[i] = (String)tModelKey.get(i);
            }
            // The token is passed only when the connection requires inquiry auth.
            if (authRequired) {
                detail = client.get_tModelDetail(authInfo, keyArray);
            }
            else {
                detail = client.get_tModelDetail(null, keyArray);
            }
            operator = detail.getOperator();
            truncated = detail.getTruncatedBoolean();
            List tModelDetails = detail.getTModel();
            length = tModelDetails.size();
            // A fresh list, so a list obtained earlier from getTModelDetail keeps old results.
            tModel = new ArrayList();
            UDDITModel temp = null;
            for (int i=0 ; i<length ; i++) {
                temp = new UDDITModel((TModel)tModelDetails.get(i));
                tModel.add(temp);
            }
        }
        catch (UddiException e) {
            // Client exceptions are wrapped whole; other exceptions keep only their message.
            e.printStackTrace();
            throw new UDDIException(e);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new UDDIException(e.getMessage());
        }
    }
    
    /**
     * Perform a deep reset on this object. This will remove
     * UDDITModel data models created previously.
     */
    public void reset() {
        operator = null;
        truncated = false;
        tModel.clear();
    }
    
     /**
     * Get the list of tModelDetail corresponding to the tModel keys
     * @return A List for tModelDetail elements
     */

    public List getTModelDetail() {
        return (List) tModel;
    }
    
    /**
     * Get the boolean value of truncation after a call to
     * execute returning the get_tModelDetail response
     * @return a boolean indication if the response is truncated.
     */
    public boolean getTruncated() {return this.truncated;}
    
    /**
     * Get the Operator after a call to execute
     * returning the get_tModelDetail response
     * @return a String with the UDDI Operator
     */
    public String getOperator() {return this.operator;}
}
