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
 *
 * Class to store and provide methods for the Direct Set Publisher Assertion command
 */
public class UDDISetPublisherAssertion implements Serializable, Command {
    private UDDIConnection connection = null;
    
    /**
     * Before a successful execute getPublisherAssertion returns this input list; after it, the
     * assertions the registry sent back.
     */
    private ArrayList publisherAssertion = new ArrayList();
    private ArrayList publisherAssertionReturn = new ArrayList();
    private String operator = null;
    /**
     * Known only after a successful execute; reset clears it again.
     */
    private String authorizedName = null;
    
    boolean isExecuted = false;
    /**
     * Filled by isReady from the connection and sent by execute, so the checked token is the one
     * used.
     */
    private String authInfo = null;

    public UDDISetPublisherAssertion() {
    }
    
    public UDDISetPublisherAssertion(UDDIConnection connection, UDDIPublisherAssertion[] publisherAssertion) {
        setConnection(connection);
        setPublisherAssertion(publisherAssertion);
    }
    
    public UDDISetPublisherAssertion(UDDIConnection connection, List publisherAssertion) {
        setConnection(connection);
        setPublisherAssertion(publisherAssertion);
    }
    
    /**
     * Sets the publisher assertions that needs to be set to the registry server with the direct set publisher assertion method
     */
    public void setPublisherAssertion(UDDIPublisherAssertion[] value) {
        // A null array is ignored and keeps the current assertions; null elements are accepted
        // here but make isReady return false.
        if (value != null) {
            int maxLoop = value.length;
            
            publisherAssertion.clear();
            
            for(int i = 0; i < maxLoop; i++) {
                publisherAssertion.add(value[i]);
            }
        }
        
    }
    
    /**
     * Sets the publisher assertions that needs to be set to the registry server with the direct set publisher assertion method
     */
    public void setPublisherAssertion(List value) {
        // Copies the element references, not the list. Elements are cast to UDDIPublisherAssertion
        // in isReady and execute; a wrong type in isReady throws ClassCastException, not a
        // UDDIException.
        if (value != null) {
            
            publisherAssertion.clear();
            
            publisherAssertion.addAll(value);
            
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
        
        // Ready only with a connection, at least one assertion and an auth token, and with each
        // assertion complete as checked below.
        if (connection == null || publisherAssertion.isEmpty()) {
            isReady = false;
        } else {
            authInfo = connection.getAuthInfo();
            
            if (authInfo == null) {
                isReady = false;
            } else {
                
                UDDIPublisherAssertion publisher = null;
                int maxLoop = publisherAssertion.size();

                for(int i=0; i<maxLoop; i++) {
                    publisher = (UDDIPublisherAssertion)publisherAssertion.get(i);
                    
                    if (publisher == null) {
                        isReady = false;
                        break;
                    } else {
                        UDDIKeyedReference keyedReference = publisher.getKeyedReference();
                        
                        // Each assertion needs a from key, a to key and a keyed reference carrying
                        // a tModel key; the first one missing any of these makes the command not
                        // ready.
                        if (keyedReference == null || 
                            publisher.getFromKey() == null ||
                            publisher.getToKey() == null ||
                            keyedReference.getTModelKey() == null) {
                            
                            isReady = false;
                            break;
                        }
                    }
                }
                
            }
        }

        return isReady;
    }
    
    /**
     * Executes the Set_Publisher_Assertions direct registry method and stores the values to be returned
     */
    public void execute() throws UDDIException {
        
        // isReady also refreshes authInfo and checks every assertion, so it must run before
        // set_publisherAssertions.
        if (!isReady()) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
        
        try {
            
            UddiClient client = connection.getClient();
                    
            int maxLoop = publisherAssertion.size();
            PublisherAssertion[] publisherAssertionSave = new PublisherAssertion[maxLoop];
            
            for(int i=0; i<maxLoop; i++) {
                publisherAssertionSave[i] = ((UDDIPublisherAssertion)publisherAssertion.get(i)).getPublisherAssertion();
            }
            
            PublisherAssertions publisherAssertions = client.set_publisherAssertions(authInfo, publisherAssertionSave);
            
            // Operator and authorized name are stored before the list conversion, so they can be
            // set even if that conversion then fails.
            operator = publisherAssertions.getOperator();
            authorizedName = publisherAssertions.getAuthorizedName();
            List publisherList = publisherAssertions.getPublisherAssertion();
            
            maxLoop = publisherList.size();
            // A new list, so a list handed out by an earlier getPublisherAssertion is not altered
            // by this run.
            publisherAssertionReturn = new ArrayList();
            
            for(int i=0; i<maxLoop; i++) {
                publisherAssertionReturn.add(new UDDIPublisherAssertion((PublisherAssertion)publisherList.get(i)));
            }
            
            // Set last, so a failure leaves the flag at its previous value.
            isExecuted = true;

        } catch (UddiException uddiExp) {
            uddiExp.printStackTrace();
            throw new UDDIException(uddiExp);
        } catch (Exception exp) {
            // Other failures keep only their message, not the cause.
            exp.printStackTrace();
            throw new UDDIException(exp.getMessage()); 
        }

        return;
    }
    
    /**
     * Resets or clean up of the stuff from the previous execution (if any)
     */
    public void reset() {
        // Clears all results but keeps the input assertions, so execute can be run again.
        authorizedName = null;
        operator = null;
        
        publisherAssertionReturn.clear();
        
        isExecuted = false;
    }
    
    /**
     * Returns the publisher assertions that is set into the registry server.
     */
    public List getPublisherAssertion() {
        if (true == isExecuted) {
            return publisherAssertionReturn;
        } else {
            return publisherAssertion;
        }
    }
    
    /**
     * Returns the operator
     */
    public String getOperator() {
        return operator;
    }
    
    /**
     * Returns the authorized Name
     */
    public String getAuthorizedName() {
        return authorizedName;
    }
}
