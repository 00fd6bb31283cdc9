package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.BusinessDetailExt;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.entity.BusinessEntityExt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Execution control bean for UDDI get_businessDetailExt API
 * call. Through execute, this bean obtains an extended UDDI
 * BusinessDetail element through the extended
 * BusinessDetailExt data model UDDIBusinessEntity.
 */
public class UDDIGetBusinessDetailExt implements Serializable, Command {

    private UDDIConnection connection = null;
    private ArrayList businessKey = new ArrayList();
    private String operator = null;
    private boolean truncated = false;
    private ArrayList businessEntity = new ArrayList();
    private boolean authRequired = false;
    private String authInfo = null;

    /**
     * Default constructor
     */
    public UDDIGetBusinessDetailExt() {
    }

    /**
     * Constructor that takes in server connection and a String
     * array of keys for BusinessEntity
     * @param connection
     * @param businessKey
     */
    public UDDIGetBusinessDetailExt(UDDIConnection connection, String[] businessKey) {
        // Delegates to the setters, so null keys leave the list empty and the bean not ready.
        setConnection(connection);
        setBusinessKey(businessKey);
    }

    /**
     * Constructor that takes in server connection and a List of
     * keys for BusinessEntity
     * @param connection
     * @param businessKey
     */
    public UDDIGetBusinessDetailExt(UDDIConnection connection, List businessKey) {
        setConnection(connection);
        setBusinessKey(businessKey);
    }

    /**
     * Get the BusinessEntity key list
     * @return The businessKey list used.
     */
    public List getBusinessKey() {return businessKey;}

    /**
     * Set a new key list for get_businessDetailExt query
     * @param businessKey
     */
    public void setBusinessKey(String[] businessKey) {
        // A null array is ignored and the previous keys remain; an empty array clears them.
        if (businessKey == null) return;
        int length = businessKey.length;
        this.businessKey.clear();
        for (int i = 0 ; i < length ; i++) {
            this.businessKey.add(businessKey[i]);
        }
    }

    /**
     * Set a new key list for get_businessDetailExt query
     * @param businessKey new key list. Each entry must be a String.
     */
    public void setBusinessKey(List businessKey) {
        // Null is ignored; the entries are copied, so later changes to the caller's list do not
        // affect this bean.
        if (businessKey == null) return;
        this.businessKey.clear();
        this.businessKey.addAll(businessKey);
    }

    /**
     * Retrieve the current UDDI server connection
     * @return the connection in use.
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
     * Check if this Command object is ready to issue the UDDI
     * query specified. This implies that the server connection
     * and the BusinessEntity keys have all been initialized properly.
     * @return true if this object is ready to perform requested query
     */
    public boolean isReady() {
        if (connection == null) return false;
        // Caches the connection's auth flag and token for execute; both are refreshed on every
        // call.
        authRequired = connection.getAuthForInquiry();
        authInfo = connection.getAuthInfo();
        if (authRequired == true && authInfo == null) return false;
        // An empty key list fails; all keys must be valid UUIDs and Strings, or a
        // ClassCastException is thrown.
        if (!businessKey.isEmpty()) {
            String testKey = null;
            int length = businessKey.size();
            for (int i = 0 ; i<length ; i++) {
                if (StringUtil.validUUID((String)businessKey.get(i)) == false) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Invoke the UDDI get_businessDetailExt API at the specified UDDI server connection
     * @throws UDDIException if not ready or error occur.
     */
    public void execute() throws UDDIException {
        if ( isReady() == false ) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
         }

        BusinessDetailExt detail;
        try {
            UddiClient client     = connection.getClient();
            // Get all keys to an array of strings
            int length = businessKey.size();
            String[] keyArray = new String[length];
            for (int i = 0 ; i < length ; i++) {
                keyArray[i] = (String)businessKey.get(i);
            }
            // A token is sent only when inquiry auth is required.
            if (authRequired) {
                detail = client.get_businessDetailExt(authInfo, keyArray);
            }
            else {
                detail = client.get_businessDetailExt(null, keyArray);
            }

            operator = detail.getOperator();
            truncated = detail.getTruncatedBoolean();
            List businessDetails = detail.getBusinessEntityExt();
            length = businessDetails.size();
            // Replaced rather than cleared, so lists obtained earlier from getBusinessDetailExt
            // keep their old contents.
            businessEntity = new ArrayList();
            UDDIBusinessEntity temp = null;
            for (int i=0 ; i<length ; i++) {
            	// Each element must be a BusinessEntityExt; a different type gives a
            	// ClassCastException, which is rethrown with its message only.
            	BusinessEntityExt entity = (BusinessEntityExt)businessDetails.get(i);
                temp = new UDDIBusinessEntity(entity);
                businessEntity.add(temp);
            }
        }
        catch (UddiException e) {
            // UddiException is wrapped whole; anything else loses its type and stack, keeping only
            // its message.
            e.printStackTrace();
            throw new UDDIException(e);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new UDDIException(e.getMessage());
        }
    }

    /**
     * Perform a deep reset on this object. This will remove any
     * instances to UDDIBusinessEntity data models created by this
     * object previously.
     */
    public void reset() {
        operator = null;
        truncated = false;
        businessEntity.clear();
    }

    /**
     * Get a list of businessDetailExt
     * @return List of businessDetailExt corresponding to Business keys
     */
    public List getBusinessDetailExt() {
        return businessEntity;
    }

    /**
     * Get the boolean value of truncation after a call to execute
     * returning the get_businessDetailExt response
     * @return a boolean indication if the response is truncated.
     */
    public boolean getTruncated() {return this.truncated;}

    /**
     * Get the Operator string after a call to execute
     * returning the get_businessDetailExt response
     * @return the UDDI Operator
     */
    public String getOperator() {return this.operator;}
}
