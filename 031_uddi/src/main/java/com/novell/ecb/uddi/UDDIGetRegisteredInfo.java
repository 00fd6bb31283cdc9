package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.RegisteredInfo;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.entity.BusinessInfo;
import com.novell.uddiclient.datatype.tmodel.TModelInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Execution control bean for UDDI get_registeredInfo API
 * call. Using this bean, the UDDI server is queried to
 * retrieve a brief list of all the registered information
 * for the current registered user represented by the
 * token. This query returns a list of BusinessInfo (UDDIBusinessInfo)
 * elements and then a list of TModelInfo (UDDITModelInfo)
 * elements.
 */
public class UDDIGetRegisteredInfo implements Serializable, Command{

    private UDDIConnection connection = null;
    private String operator = null;
    private boolean truncated = false;
    private ArrayList tModelInfo = new ArrayList();
    private ArrayList businessInfo = new ArrayList();
    private String authInfo = null;

    /**
     * Default constructor
     */
    public UDDIGetRegisteredInfo() {
    }

    /**
     * Constructor that takes in the UDDI server connection
     * as a parameter
     * @param connection
     */
    public UDDIGetRegisteredInfo(UDDIConnection connection) {
        setConnection(connection);
    }

    /**
     * Get the current UDDI server connection
     * @return Connection to the UDDI server
     */
    public UDDIConnection getConnection() {return connection;}

    /**
     * Set a new UDDI server connection to be used for 
     * query
     * @param connection 
     */
    public void setConnection(UDDIConnection connection) {
        this.connection = connection;
    }

    /**
     * Check if this Command object is ready to issue the
     * UDDI query specified. This implies that the server
     * connection is initialized properly and has authInfo.
     * @return true if this object is ready to perform requested query
     */
    public boolean isReady() {
        // There are no keys to check here; readiness rests only on having a connection and a
        // non-null token, whatever the inquiry auth setting.
        if ( connection == null ) return false;
        authInfo = connection.getAuthInfo();
        if (authInfo == null) return false;
        return true;
    }

    /**
     * Invoke the UDDI get_registeredInfo API at the 
     * specified UDDI server connection
     * @throws UDDIException
     */
    public void execute() throws UDDIException {
        if ( isReady() == false ) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
         }

        RegisteredInfo registeredInfo;
        try {
            UddiClient client     = connection.getClient();
            // Always authenticated, since the result is the registered info of the token's owner.
            registeredInfo = client.get_registeredInfo(authInfo);
	    
            operator = registeredInfo.getOperator();
            truncated = registeredInfo.getTruncatedBoolean();
            // Assumes the response holds a businessInfos container; a null one throws
            // NullPointerException, which is rethrown with its message only.
            List bizInfos = registeredInfo.getBusinessInfos().getBusinessInfo();
            int length = bizInfos.size();
            // Each result list is replaced, so lists obtained before execute keep the old data.
            businessInfo = new ArrayList();
            UDDIBusinessInfo tempBiz = null;
            for (int i=0 ; i<length ; i++) {
                tempBiz = new UDDIBusinessInfo((BusinessInfo)bizInfos.get(i));
                businessInfo.add(tempBiz);
            }
            
            // If this part fails, businessInfo already holds the new results while operator,
            // truncated and businessInfo are updated and tModelInfo still holds old ones.
            List tmodInfos = registeredInfo.getTModelInfos().getTModelInfo();
            length = tmodInfos.size();
            tModelInfo = new ArrayList();
            UDDITModelInfo tempTmod = null;
            for (int i=0 ; i<length ; i++) {
                tempTmod = new UDDITModelInfo((TModelInfo)tmodInfos.get(i));
                tModelInfo.add(tempTmod);
            }
        }
        catch (UddiException e) {
            // Client exceptions are wrapped whole; others keep only their message.
            e.printStackTrace();
            throw new UDDIException(e);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new UDDIException(e.getMessage());
        }

    }

    /**
     * Perform deep reset on all attributes used in this
     * class		
     */
    public void reset() {
        truncated = false;
        operator = null;
        businessInfo.clear();
        tModelInfo.clear();
    }

    /**
     * Get a list of tModelInfo elements corresponding to the 
     * tModel keys         
     * @return List of tModelInfo (UDDITModelInfo) elements
     */
    public List getTModelInfo() { return tModelInfo; }

    /**
     * Get a list of businessInfo elements corresponding to the 
     * business keys
     * @return List of businessInfo (UDDIBusinessInfo) elements         
     */
    public List getBusinessInfo() { return businessInfo; }

    /**
     * Get the boolean value of truncation after a call to execute
     * returning the get_registeredInfo response
     * @return a boolean indication if the response is truncated.         
     */
    public boolean getTruncated() {return this.truncated;}

    /**
     * Get the Operator attribute returned in the
     * get_registeredInfo query
     * @return a String with the UDDI Operator
     */
    public String getOperator() {return this.operator;}
}
