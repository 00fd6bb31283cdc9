package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.PublisherAssertions;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.assertion.PublisherAssertion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Execution control bean for UDDI get_publisherAssertions API
 * call. UDDIGetPublisherAssertions bean issues request to the 
 * UDDI server to get the PublisherAssertion list
 */
public class UDDIGetPublisherAssertions implements Serializable, Command {
    
    private UDDIConnection connection = null;
    private ArrayList publisherAssertion = new ArrayList();
    private String operator = null;
    private String authorizedName = null;
    private String authInfo = null;
    
    /**
     * Default constructor
     */
    public UDDIGetPublisherAssertions() {
    }
    
    /**
     * Constructor that takes in a UDDI server connection
     * @param connection
     */
    public UDDIGetPublisherAssertions(UDDIConnection connection) {
        setConnection(connection);
    }
    
    /**
     * Retrieve the current UDDI server connection 
     * object
     * @return the UDDI connection to be used 
     */
    public UDDIConnection getConnection() {return connection;}
    
    /**
     * Set a new UDDI connection to be used for query.
     * @param connection
     */
    public void setConnection(UDDIConnection connection) {
        this.connection = connection;
    }
    
    /**
     * Check if this Command object is ready to issue the
     * UDDI query specified. This implies that the 
     * server connection and the authInfo have
     * all been initialized properly.
     * @return true if this object is ready to 
     * perform requested query
     */
    public boolean isReady() {
        // This call always needs a token, whatever the connection's inquiry auth setting, so a
        // null authInfo is never ready.
        if ( connection == null ) return false;
        // The token is cached for execute, which uses it only after this check.
        authInfo = connection.getAuthInfo();
        if (authInfo == null) return false;
        return true;
    }
    
    /**
     * Invoke the UDDI get_publisherAssertions API at the 
     * specified UDDI server connection
     * @throws UDDIException 
     */
    public void execute() throws UDDIException {
        if ( isReady() == false ) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
        
        PublisherAssertions publisherAssertions = null;
        try {
            UddiClient client = connection.getClient();
            // The token is always sent; execute reaches here only when isReady found a non-null
            // token.
            publisherAssertions = client.get_publisherAssertions(authInfo);
            
            operator = publisherAssertions.getOperator();
            authorizedName = publisherAssertions.getAuthorizedName();
            List allPA = publisherAssertions.getPublisherAssertion();
            int length = allPA.size();
            // A fresh list, so references from getPublisherAssertion taken before execute keep the
            // old assertions.
            publisherAssertion = new ArrayList();
            UDDIPublisherAssertion temp = null;
            for (int i=0 ; i<length ; i++) {
                temp = new UDDIPublisherAssertion((PublisherAssertion)allPA.get(i));
                publisherAssertion.add(temp);
            }
        }
        catch (UddiException e) {
            // Client errors keep their cause; other exceptions, such as a null response, keep only
            // their message.
            e.printStackTrace();
            throw new UDDIException(e);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new UDDIException(e.getMessage());
        }
    }
    
    /**
     * Perform deep reset on this object       
     */
    public void reset() {
        authorizedName = null;
        operator = null;
        publisherAssertion.clear();
    }
    
    /**
     * Get the list of PublisherAssertion corresponding to the caller's 
     * token         
     * @return PublisherAssertion list
     */
    public List getPublisherAssertion() {
        return (List)publisherAssertion;
    }   
    
    /**
     * Get the operator returned by the response
     * @return the operator
     */
    public String getOperator() {return this.operator;}
    
    /**
     * Get the authorizedName from get_publisherAssertions
     * response from server
     * @return the authorizedName 
     */    
    public String getAuthorizedName() {return this.authorizedName;} 
    
}
