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
 * Execution control bean for UDDI get_serviceDetail API
 * call. Through "execute", this bean calls into the UDDI
 * server and returns a detailed information about a 
 * particular BusinessService represented by the UDDIBusinessService bean.
 */
public class UDDIGetServiceDetail implements Serializable, Command {

    private UDDIConnection connection = null;
    private ArrayList serviceKey = new ArrayList();
    private String operator = null;
    private boolean truncated = false;
    private ArrayList businessService = new ArrayList();
    private boolean authRequired = false;
    private String authInfo = null;

    /**
     * Default constructor
     */
    public UDDIGetServiceDetail() {
    }

    /**
     * Constructor that takes in a UDDI server connection and a String
     * array of keys for BusinessService queries
     * @param connection
     * @param serviceKey
     */
    public UDDIGetServiceDetail(UDDIConnection connection, String[] serviceKey) {
        // Goes through the setters, so null keys leave the list empty.
        setConnection(connection);
        setServiceKey(serviceKey);
    }

    /**
     * Constructor that takes in a UDDI server connection and a List of
     * keys for BusinessService queries
     * @param connection
     * @param serviceKey
     */
    public UDDIGetServiceDetail(UDDIConnection connection, List serviceKey) {
        setConnection(connection);
        setServiceKey(serviceKey);
    }

    /**
     * Retrieve the current key list for the BusinessService query
     * @return the list of keys currently in use
     */
    public List getServiceKey() {return serviceKey;}

    /**
     * Set a new key list for get_serviceDetail query
     * @param serviceKey array of new keys for new get_serviceDetail query
     */
    public void setServiceKey(String[] serviceKey) {
        // A null array leaves the current keys; an empty array clears them and makes the bean not
        // ready.
        if (serviceKey == null) return;
        int length = serviceKey.length;
        this.serviceKey.clear();
        for (int i = 0 ; i < length ; i++) {
            this.serviceKey.add(serviceKey[i]);
        }
    }

    /**
     * Set a new key list for get_serviceDetail query
     * @param serviceKey List of new keys for new get_serviceDetail query
     */
    public void setServiceKey(List serviceKey) {
        // Null is ignored; otherwise the caller's entries are copied and must all be Strings.
        if (serviceKey == null) return;
        this.serviceKey.clear();
        this.serviceKey.addAll(serviceKey);
    }

    /**
     * Retrieve the current UDDI server connection
     * @return the UDDI server connection
     */
    public UDDIConnection getConnection() {return connection;}

    /**
     * Set a new UDDI server connection to be used for get_serviceDetail query
     * @param connection new connection to be used for current query
     */
    public void setConnection(UDDIConnection connection) {
        this.connection = connection;
    }

    /**
     * Check if this Command object is ready to issue the
     * UDDI query specified. This implies that the server
     * connection and the BusinessService keys have all
     * been initialized properly.
     * @return true if this object is ready to perform requested query
     */
    public boolean isReady() {
        if (connection == null) return false;
        // The auth flag and token are cached for execute, which must follow this check to use
        // current values.
        authRequired = connection.getAuthForInquiry();
        authInfo = connection.getAuthInfo();
        if (authRequired == true && authInfo == null) return false;
        // No keys means not ready; any key failing validUUID fails all, and a non-String entry
        // throws ClassCastException.
        if (serviceKey.isEmpty() == false) {
            String testKey = null;
            int length = serviceKey.size();
            for (int i = 0 ; i<length ; i++) {
                if (StringUtil.validUUID((String)serviceKey.get(i)) == false) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Invoke the UDDI get_serviceDetail API at the specified UDDI server connection
     * @throws UDDIException if not ready or error occur.
     */
    public void execute() throws UDDIException {
        if ( isReady() == false ) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
         }

        ServiceDetail detail;
        try {
            UddiClient client = connection.getClient();     
            // Get all keys to an array of strings
            int length = serviceKey.size();
            String[] keyArray = new String[length];
            for (int i = 0 ; i < length ; i++) {
                keyArray[i] = (String)serviceKey.get(i);
            }
            // The token is sent only when inquiry auth is required; otherwise null is passed.
            if (authRequired) {
                detail = client.get_serviceDetail(authInfo, keyArray);
            }
            else {
                detail = client.get_serviceDetail(null, keyArray);
            }
            
            this.operator = detail.getOperator();
            this.truncated = detail.getTruncatedBoolean();
            List serviceDetails = detail.getBusinessService();
            length = serviceDetails.size();
            // A new list replaces the old, so references from getServiceDetail taken earlier are
            // not updated.
            businessService = new ArrayList();
            UDDIBusinessService temp = null;
            for (int i=0 ; i<length ; i++) {
                temp = new UDDIBusinessService((BusinessService)serviceDetails.get(i));
                businessService.add(temp);
            }
        }
        catch (UddiException e) {
            // UddiException is wrapped with its cause; other failures are reduced to their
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
     * any instances to UDDIBusinessService data models created by
     * this object previously
     */
    public void reset() {
        operator = null;
        truncated = false;
        businessService.clear();
    }

    /**
     * Retrive this list of serviceDetail elements
     * @return Collection for serviceDetail (UDDIBusinessService) elements
     */
    public List getServiceDetail() {
        return (List) businessService;
    }

    /**
     * Retrieve the boolean value of truncation after a call to
     * execute returning the get_serviceDetail response
     * @return a boolean indication if the response is truncated.
     */
    public boolean getTruncated() {return this.truncated;}

    /**
     * Retrieve the Operator string after a call to execute
     * returning the get_serviceDetail response
     * @return the UDDI Operator
     */
    public String getOperator() {return this.operator;}
}
