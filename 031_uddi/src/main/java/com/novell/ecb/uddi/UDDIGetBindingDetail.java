package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.BindingDetail;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.binding.BindingTemplate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Execution control bean for UDDI get_bindingDetail API
 * call. 
 * Through "execute" this bean calls into the UDDI
 * server and it returns a detailed information about a 
 * particular BindingTemplate represented by the UDDIBindingTemplate bean.
 */
public class UDDIGetBindingDetail implements Serializable, Command {

    private UDDIConnection connection = null;
    private ArrayList bindingKey = new ArrayList();
    private String operator = null;
    private boolean truncated = false;
    private ArrayList bindingTemplate = new ArrayList();
    private boolean authRequired = false;
    private String authInfo = null;

    /**
     * Default constructor
     */
    public UDDIGetBindingDetail() {
    }

    /**
     * Constructor that takes in a UDDI server connection and a
     * String array of bindingKey UUIDs
     * @param connection
     * @param bindingKey
     */
    public UDDIGetBindingDetail(UDDIConnection connection, String[] bindingKey) {
        setConnection(connection);
        setBindingKey(bindingKey);
    }

    /**
     * Construct that takes in a UDDI server connection and a List
     * of BindingTemplate keys
     * @param connection
     * @param bindingKey
     */
    public UDDIGetBindingDetail(UDDIConnection connection, List bindingKey) {
        setConnection(connection);
        setBindingKey(bindingKey);
    }

    /**
     * Retrieve the current BindingTemplate key list
     * @return List of BindingTemplate keys
     */
    public List getBindingKey() {return bindingKey;}

    /**
     * Set a new key list for get_bindingDetail query
     * @param bindingKey
     */
    public void setBindingKey(String[] bindingKey) {
        // A null array leaves the current keys untouched instead of clearing them; an empty array
        // clears them, and the bean then reports not ready.
        if (bindingKey == null) return;
        int length = bindingKey.length;
        this.bindingKey.clear();
        for (int i = 0 ; i < length ; i++) {
            this.bindingKey.add(bindingKey[i]);
        }
    }

    /**
     * Set a new key list for get_bindingDetail query
     * @param bindingKey
     */
    public void setBindingKey(List bindingKey) {
        if (bindingKey == null) return;
        this.bindingKey.clear();
        this.bindingKey.addAll(bindingKey);
    }

    /**
     * Retrieve the current UDDI server connection
     * @return A UDDI server connection object
     */
    public UDDIConnection getConnection() {return connection;}

    /**
     * Set a new UDDI server connection to be used for query
     * @param connection 
     */
    public void setConnection(UDDIConnection connection) {
        this.connection = connection;
    }

    /**
     * Check if this Command object is ready to issue the
     * UDDI query specified. This implies that the server
     * connection and the BindingTemplate keys have all
     * been initialized properly.
     * @return true if this object is ready to perform requested query
     */
    public boolean isReady() {
        if (  connection == null ) return false;
        // authRequired and authInfo are cached here and read again by execute, so execute must run
        // isReady first to pick up the connection's current auth state.
        authRequired = connection.getAuthForInquiry();
        authInfo = connection.getAuthInfo();
        // A token is needed only when the connection requires auth for inquiry; otherwise a null
        // authInfo is acceptable.
        if (authRequired && authInfo == null) return false;
        // An empty key list is never ready; every key must pass validUUID, and one bad key fails
        // the whole check.
        if (!bindingKey.isEmpty()) {
            String testKey = null;
            int length = bindingKey.size();
            for (int i = 0 ; i<length ; i++) {
                // Each entry is cast to String, so a non-String element in the list throws
                // ClassCastException here instead of returning false.
                if (StringUtil.validUUID((String)bindingKey.get(i)) == false) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Invoke the UDDI get_bindingDetail API at the specified UDDI server connection
     * @throws UDDIException
     */
    public void execute() throws UDDIException {
        if ( isReady() == false ) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
         }

        BindingDetail detail;
        try {
            UddiClient client     = connection.getClient();
            // Get all keys to an array of strings
            int length = bindingKey.size();
            String[] keyArray = new String[length];
            for (int i = 0 ; i < length ; i++) {
                keyArray[i] = (String)bindingKey.get(i);
            }
            // The token is passed only when the connection requires it; otherwise null is sent
            // even if the connection holds a token.
            if (authRequired) {
                detail = client.get_bindingDetail(authInfo, keyArray);
            }
            else {
                detail = client.get_bindingDetail(null, keyArray);
            }

            operator = detail.getOperator();
            truncated = detail.getTruncatedBoolean();
            List bindingDetails = detail.getBindingTemplate();
            length = bindingDetails.size();
            // A fresh list replaces the old one, so a List obtained earlier from getBindingDetail
            // keeps the previous results and is not updated.
            bindingTemplate = new ArrayList();
            UDDIBindingTemplate temp = null;
            for (int i=0 ; i<length ; i++) {
                temp = new UDDIBindingTemplate(((BindingTemplate)bindingDetails.get(i)));
                bindingTemplate.add(temp);
            }
        }
        catch (UddiException e) {
            // Both handlers rethrow as UDDIException; client exceptions are wrapped whole, while
            // other failures (a null response, a bad cast) keep only their message text.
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
     * any instances to UDDIBindingTemplate data models created by
     * this object previously.
     */
    public void reset() {
        operator = null;
        truncated = false;
        bindingTemplate.clear();
    }

    /**
     * Retrive a list of bindingDetail elements
     * @return List of Bindings for the corresponding BindingTemplate keys
     */
    public List getBindingDetail() {return this.bindingTemplate;}

    /**
     * Retrieve the boolean value of truncation after a call to execute
     * returning the get_bindingDetail response
     * @return a boolean indication if the response is truncated.
     */
    public boolean getTruncated() {return this.truncated;}

    /**
     * Retrieve Operator string after a call to execute
     * returning the get_bindingDetail response
     * @return a String with the UDDI Operator
     */
    public String getOperator() {return this.operator;}
}
