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
 * Execution control bean for UDDI get_businessDetail API
 * call. Through execute, this bean calls into the UDDI
 * server and returns a detailed business element represented
 * by the UDDIBusinessEntity bean.
 */
public class UDDIGetBusinessDetail implements Serializable, Command {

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
    public UDDIGetBusinessDetail() {
    }

    /**
     * Constructor that takes in a UDDI server connection object
     * and a String array of BusinessEntity keys
     * @param connection
     * @param businessKey
     */
    public UDDIGetBusinessDetail(UDDIConnection connection, String[] businessKey) {
        // Both constructors use the setters, so a null key array or list leaves the key list
        // empty.
        setConnection(connection);
        setBusinessKey(businessKey);
    }

    /**
     * Constructor that takes in a UDDI server connection and a
     * List of BusinessEntity keys that need to be searched
     * @param connection
     * @param businessKey
     */
    public UDDIGetBusinessDetail(UDDIConnection connection, List businessKey) {
        setConnection(connection);
        setBusinessKey(businessKey);
    }

    /**
     * Retrieve the stored key list
     * @return List of BusinessEntity keys from corresponding query
     */
    public List getBusinessKey() {return businessKey;}

    /**
     * Set a new key list for get_businessDetail query
     * @param businessKey
     */
    public void setBusinessKey(String[] businessKey) {
        // A null array keeps the existing keys; an empty array clears them and makes isReady
        // false.
        if (businessKey == null) return;
        int length = businessKey.length;
        this.businessKey.clear();
        for (int i = 0 ; i < length ; i++) {
            this.businessKey.add(businessKey[i]);
        }
    }

    /**
     * Set a new key list for get_businessDetail query
     * @param businessKey Collection of keys to operate.
     */
    public void setBusinessKey(List businessKey) {
        // Null is ignored; otherwise the caller's entries are copied in, and each must be a String
        // for isReady and execute.
        if (businessKey == null) return;
        this.businessKey.clear();
        this.businessKey.addAll(businessKey);
    }

    /**
     * Retrieve the current UDDI server connection
     * @return The UDDI server connection object
     */
    public UDDIConnection getConnection() {return connection;}

    /**
     * Set a new UDDI server connection to be used for query
     * @param connection connection to operate.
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
        if ( connection == null) return false;
        // Auth settings are read from the connection on every check and cached for execute, which
        // relies on this call having just run.
        authRequired = connection.getAuthForInquiry();
        authInfo = connection.getAuthInfo();
        if (authRequired == true && authInfo == null) return false;
        // No keys means not ready; each key must be a valid UUID, and a non-String entry throws
        // ClassCastException.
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
     * Invoke the UDDI get_businessDetail API at the specified UDDI server connection
	 * @throws UDDIException if not ready or error occur.
     */
    public void execute() throws UDDIException {
        if ( isReady() == false ) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
         }

        BusinessDetail detail;
        try {
            UddiClient client = connection.getClient();
            // Get all keys to an array of strings
            int length = businessKey.size();
            String[] keyArray = new String[length];
            for (int i = 0 ; i < length ; i++) {
                keyArray[i] = (String)businessKey.get(i);
            }
            // The token is sent only when inquiry auth is required; otherwise the call gets null.
            if (authRequired) {
                detail = client.get_businessDetail(authInfo, keyArray);
            }
            else {
                detail = client.get_businessDetail(null, keyArray);
            }

            operator = detail.getOperator();
            truncated = detail.getTruncatedBoolean();
            List businessDetails = detail.getBusinessEntity();
            length = businessDetails.size();
            // Results go into a new list, so earlier references from getBusinessDetail keep the
            // old contents.
            businessEntity = new ArrayList();
            UDDIBusinessEntity temp = null;
            for (int i=0 ; i<length ; i++) {
                temp = new UDDIBusinessEntity((BusinessEntity)businessDetails.get(i));
                businessEntity.add(temp);
            }
        }
        catch (UddiException e) {
            // Client failures are wrapped with their cause; any other exception is reduced to its
            // message.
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
     * any instances to UDDIBusinessEntity data models created by
     * this object previously.
     */
    public void reset() {
        operator = null;
        truncated = false;
        businessEntity.clear();
    }

    /**
     * Retrieve a list of BusinessEntity elements
     * @return A List of businessDetails corresponding to businessEntity keys
     */
    public List getBusinessDetail() {
        return businessEntity;
    }

    /**
     * Retrieve the boolean value of truncation after a call to execute
     * returning the get_businessDetail response
     * @return a boolean indication if the response is truncated.
     */
    public boolean getTruncated() {return this.truncated;}

    /**
     * Retrieve Operator string after a call to execute
     * returning the get_businessDetail response
     * @return the UDDI Operator
     */
    public String getOperator() {return this.operator;}
}
