package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.RelatedBusinessesList;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.KeyedReference;
import com.novell.uddiclient.datatype.entity.RelatedBusinessInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * The command class for a search of businesses related to a business registration.
 */
public class UDDIFindRelatedBusiness implements Serializable, Command {
    /**
     * The connection may be null until set; isReady then reports false.
     */
    private UDDIConnection connection = null;
    private String businessKey = null;
    private ArrayList qualifier = new ArrayList();
    private UDDIKeyedReference keyedReference = null;
    private int maxRow = 0;
    private String operator = null;
    private boolean truncated = false;
    /**
     * Results of the last successful execute; execute swaps in a new list instead of clearing this
     * one.
     */
    private ArrayList relatedBusinessInfo = new ArrayList();

    private boolean authRequired = false;
    private String authInfo = null;

    /**
     * Business keys longer than this are rejected by isReady before UUID validation.
     */
    private static int KEY_MAX_LENGTH = 41;

    public UDDIFindRelatedBusiness() {
    }

    public UDDIFindRelatedBusiness(UDDIConnection connection, String bKey) {
        setConnection(connection);
        setBusinessKey(bKey);
    }

    /**
     * Gets the business key of the business registration for which related businesses
     * should be found.
     * @return the business key
     */
    public String getBusinessKey() {
        return businessKey;
    }

    /**
     * Sets the business key of the business registration for which related businesses
     * should be found.
     * @param key the business key for which related businesses should be found
     */
    public void setBusinessKey(String key) {
        // No validation here; the key is checked only by isReady, so an invalid key is accepted
        // now and makes execute throw NOT_READY later.
        businessKey = key;
    }

    /**
     * Gets a list of <b>UDDIQualifier</b> objects to be used for matching with registered businesses
     * @return a list of <b>UDDIQualifier</b> objects which originates from the java types
     * @see com.novell.ecb.uddi.UDDIQualifier */
    public List getFindQualifiers() {
        return qualifier;
    }

    /**
     * Sets the <b>UDDIQualifier</b> objects to be used when searching for
     * matching businesses. The following conditions apply to the qualifiers:
     * <ol>
     * <li> The array of qualifiers must not be empty
     * <li> All of the qualifiers must be specified
     * <li> the following elements MUST be mutually exclusive
     * <ul>
     * <b> <code> caseSensitiveMatch
     * caseInsensitiveMatch </code> </b>
     * <b> <code> sortByNameAsc sortByNameDesc
     * sortByDateAsc sortByDateDesc </code> </b>
     * </ul>
     * If any of the qualifiers  to be used are not compliant with
     * the above conditions, an exception is thrown
     * @param qualifiers an array of <b>UDDIQualifier</b> objects to be used for matching businesses.
     * See classes UDDIQualifier and UDDITypes for valid values.
     * @throws UDDIException if the array of qualifiers is null or if
     * 1) the array of qualifiers is empty, 2) not all the qualifiers have been specified,
     * or 3) the qualifiers do not comply with the rules
     * @see com.novell.ecb.uddi.UDDIQualifier
     */
    public void setFindQualifiers(UDDIQualifier[] qualifiers) throws UDDIException {
        if (qualifiers == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
    
        int size = qualifiers.length;
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }

        // The whole array is validated before the clear, so a rejected call keeps the previous
        // qualifiers.
        if (QualifierCheck.areMutuallyExclusive(qualifiers) == true) {		    
            qualifier.clear();
            for (int i = 0; i < size; i++) {
                qualifier.add(qualifiers[i]);
            }
        } else {
            throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));
        }
    }

    /**
     * Sets the <b>UDDIQualifier</b> objects to be used when searching for
     * matching businesses. The following conditions apply to the qualifiers:
     * <ol>
     * <li> The list of qualifiers must not be empty
     * <li> All of the qualifiers must be specified
     * <li> the following elements MUST be mutually exclusive
     * <ul>
     * <b> <code> caseSensitiveMatch
     * caseInsensitiveMatch </code> </b>
     * <b> <code> sortByNameAsc sortByNameDesc
     * sortByDateAsc sortByDateDesc </code> </b>
     * </ul>
     * If any of the qualifiers  to be used are not compliant with
     * the above conditions, an exception is thrown.
     * @param qualifiers a list of <b>UDDIQualifier</b> objects to be used for matching businesses
     * @throws UDDIException if the UDDIQualifier list is null or if
     * 1) the list of qualifiers is empty, 2) not all the qualifiers have been specified,
     * or 3) the qualifiers do not comply with the rules
     */
    public void setFindQualifiers(List qualifiers) throws UDDIException {
        if (qualifiers == null || qualifiers.size() == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        } else {
            if (QualifierCheck.areMutuallyExclusive(qualifiers) == true) {		    
                qualifier.clear();
                qualifier.addAll(qualifiers);
            } else {
                throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));
            }
        }
    }

    /**
     * Gets the business relationship which determines a relation between
     * the business registrations. If the reference is null, any type of relation is valid.
     * @return the <b>UDDIKeyedReference</b> object which describes the business relationship
     */
    public UDDIKeyedReference getKeyedReference() {
        return keyedReference;
    }

    /** 
     * Sets the business relationship which determines a relation between
     * the business registrations.
     * @param reference an <b>UDDIKeyedReference</b> object which describes the business relationship
     * @throws UDDIException if the reference is null
     */
    public void setKeyedReference(UDDIKeyedReference reference) throws UDDIException {
        // Null is rejected, so once a relationship is set it cannot be cleared through this
        // setter; execute sends null only when none was ever set.
        if (reference == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
        keyedReference = reference;
    }

    /** 
     * Gets the <b>max rows</b> value which is used to limit the number of entities returned.
     * @return an int value with the maximum number of rows. If it returns 
     * 0, then there is no limitation
     */
    public int getMaxRows() {	
        return maxRow;
    }

    /** 
     * Sets the <b>max rows</b> value which is used to limit the number of entities returned. By 
     * default there is no limitation
     * @param value the maximum number of rows
     * @throws UDDIException if the value is negative
     */
    public void setMaxRows(int value) throws UDDIException {
        if (value >= 0) {
            maxRow = value;
        } else {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_PARAM"));
        }
    }

    /**
     * Returns the UDDIConnection object which is used for this object.
     * @return a UDDIConnection object
     */
    public UDDIConnection getConnection() {
        return connection;
    }

    /**
     * Sets the UDDIConnection object for this UDDIFindRelatedBusiness object.
     * @param connection a UDDIConnection object. It can be null.
     */
    public void setConnection(UDDIConnection connection) {
        this.connection = connection;
    }

    /**
     * Reports back if the object is properly configured for execution.
     * It checks if authentication is needed and an authToken has not
     * been defined, and that the business key is a valid key
     * @return true if the find related business operation is ready
     */
    public boolean isReady() {
        // As well as answering, this loads authRequired and authInfo from the connection for
        // execute to use.
        if (connection == null) {
            return false;
        }

        authRequired = connection.getAuthForInquiry();
        authInfo = connection.getAuthInfo();

        if (authRequired) {
            if (authInfo == null) {
                return false;
            }
        }

        // The key must be non-empty, at most KEY_MAX_LENGTH characters, and a valid UUID as judged
        // by StringUtil. Unlike setTModelBag in UDDIFindBusiness, it is not normalized first.
        if (businessKey == null || 0 == businessKey.length()) {
            return false;
        }
	
        if (businessKey.length() > KEY_MAX_LENGTH) {
            return false;
        }
	
        if (StringUtil.validUUID(businessKey) == true) {
            return true;
        }
        return false;        
    }

    /**
     * Executes the FindRelatedBusiness method with the set parameters. After execution the
     * relevant result values will be set. <br>
     * @throws UDDIException if the isReady method returns false or the operation fails.
     * Please note that the result values won't be cleared nor set to null in the UDDIFindRelatedBusiness
     * object instance
     * @see com.novell.ecb.uddi.UDDIFindRelatedBusiness#isReady()
     * @see com.novell.ecb.uddi.UDDIFindRelatedBusiness#reset() 
     */
    public void execute() throws UDDIException {
        // isReady must run first; it fills in the auth flag and token that the request below
        // depends on.
        if (isReady() == false) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
    
        try {
            FindQualifiers findQ = null;
            KeyedReference keyRef = null;

            UddiClient client = connection.getClient();

            int size;
    
            size = qualifier.size();

            // With no qualifiers, null is sent rather than an empty FindQualifiers.
            if (size != 0) {
	
                findQ = new FindQualifiers();

                for (int i = 0; i < size; i++) {
                    findQ.addFindQualifier(((UDDIQualifier) qualifier.get(i)).getFindQualifier());
                }

            }

            if (keyedReference != null) {
                keyRef = keyedReference.getKeyedReference();
            }

            RelatedBusinessesList list;
    
            // The token is passed only when the connection requires authentication for inquiries.
            if (authRequired == true) {
                list = client.find_relatedBusinesses(authInfo, findQ, businessKey,
                                                     keyRef, maxRow);
            } else {
                list = client.find_relatedBusinesses(null, findQ, businessKey,
                                                     keyRef, maxRow);
            }
    
            operator = list.getOperator();
            truncated = list.getTruncatedBoolean();
    
            List infos = list.getRelatedBusinessInfos().getRelatedBusinessInfo();
            int infosSize = infos.size();
    
            // A fresh list is allocated, so lists returned earlier by getRelatedBusinessInfos keep
            // the old results. Any exception before this point leaves the previous results
            // unchanged.
            relatedBusinessInfo = new ArrayList();
  
            for (int i = 0; i < infosSize; i++) {
                relatedBusinessInfo.add(new UDDIRelatedBusinessInfo((RelatedBusinessInfo) infos.get(i)));
            }
	
        } catch (UddiException ue) {	    
            ue.printStackTrace();
            throw new UDDIException(ue);
        } catch (Exception e) {
            // Non-client failures, such as cast errors from wrongly typed qualifier elements, lose
            // their cause and keep only the message.
            e.printStackTrace();
            // We break the chain of exceptions
            throw new UDDIException(e.getMessage());
        }
    }

    /**
     * Clears the results. After this method is called, the operator is null,
     * the truncated flag is false and the result list is empty.
     * @see com.novell.ecb.uddi.UDDIFindRelatedBusiness#getRelatedBusinessInfos()
     */
    public void reset() {
        operator = null;
        truncated = false;
	    
        // Clears in place, so a list previously returned by getRelatedBusinessInfos is emptied as
        // well.
        relatedBusinessInfo.clear();
    }

    /**
     * Gets the related business information gathered in the execution of the FindRelatedBusiness operation.
     * @return a list of <b>UDDIRelatedBusinessInfo</b> objects with information about the related businesses.
     * If no information exists or there has not been any successful execution, the list will be empty
     * @see com.novell.ecb.uddi.UDDIRelatedBusinessInfo
     */
    public List getRelatedBusinessInfos() {
        return relatedBusinessInfo;
    }

    /**
     * Reports back if the result list has been truncated. If this method reports <b>true</b>,
     * then the specified number of rows has been limited by the <b>maxRows</b> attribute.
     * @return <b>true</b> if the result has been truncated
     */
    public boolean getTruncated() {
        return truncated;
    }

    /**
     * Reports back the operator of the UDDIRegistry where the result was found
     * @return a String holding the operator
     */
    public String getOperator() {
        return operator;
    }
}
