package com.novell.ecb.uddi;

import com.novell.ecb.Command;
import com.novell.uddiclient.UddiException;
import com.novell.uddiclient.api.response.BusinessList;
import com.novell.uddiclient.client.UddiClient;
import com.novell.uddiclient.datatype.CategoryBag;
import com.novell.uddiclient.datatype.FindQualifiers;
import com.novell.uddiclient.datatype.IdentifierBag;
import com.novell.uddiclient.datatype.Name;
import com.novell.uddiclient.datatype.TModelBag;
import com.novell.uddiclient.datatype.entity.BusinessInfo;
import com.novell.uddiclient.datatype.entity.DiscoveryURLs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * The command class for a search for businesses that match the specified criteria
 */
public class UDDIFindBusiness implements Serializable, Command {
    /**
     * Holds the connection used by isReady and execute; it may be null until set, in which case
     * isReady reports false and execute throws.
     */
    private UDDIConnection connection = null;
    /**
     * Search criteria lists. The getters return these live lists, so a caller who changes a
     * returned list changes what the next execute sends.
     */
    private ArrayList name = new ArrayList();
    private ArrayList qualifier = new ArrayList();
    private ArrayList discoveryURL = new ArrayList();
    private ArrayList categoryBag = new ArrayList();
    private ArrayList identifierBag = new ArrayList();
    private ArrayList tModelKeys = new ArrayList();
    private int maxRow = 0;
    private String operator = null;
    private boolean truncated = false;
    /**
     * Results of the last successful execute; execute replaces this list with a new one, so a list
     * obtained earlier keeps the previous results.
     */
    private ArrayList businessInfo = new ArrayList();

    /**
     * Captured by isReady from the connection and read by execute, so execute must call isReady
     * before building the request.
     */
    private boolean authRequired = false;
    private String authInfo = null;

    public UDDIFindBusiness() {
    }

    public UDDIFindBusiness(UDDIConnection connection) {
        setConnection(connection);
    }

    /**
     * Gets a list of <b>UDDIName</b> objects to be used for match with businesses.
     * @return a list of <b>UDDIName</b> objects. If there are none it will return
     * an empty list
     */
    public List getNames() {
        return name;
    }

    /**
     * Sets the <b>UDDIName</b> objects for match with businesses. A null array
     * is ignored.
     * @param names an array of <b>UDDIName</b> objects
     */
    public void setNames(UDDIName[] names) {
        if (names != null) {
            int size = names.length;
    
            // The old names are dropped only when a non-null array is given; null elements are not
            // rejected here and would fail later with a cast or null error in execute.
            name.clear();;
            for (int i = 0; i < size; i++) {
                name.add(names[i]);
            }
        }
    }

    /**
     * Sets the <b>UDDIName</b> objects for match with businesses. A null list
     * is ignored.
     * @param names a list of <b>UDDIName</b> objects
     */
    public void setNames(List names) {
        // Unlike the other list setters, an empty list is accepted and clears the names, which
        // makes execute fall back to the "%" wildcard name unless an exact or case-sensitive
        // qualifier is set.
        if (names != null) {
            name.clear();;
            name.addAll(names);
        }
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
     * matching registered businesses. The following conditions apply to the 
     * qualifiers:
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
     * 1) the array of qualifiers is empty, 2) not all the qualifiers have been
     * specified, or 3) the qualifiers do not comply with the rules
     * @see com.novell.ecb.uddi.UDDIQualifier
     */
    public void setFindQualifiers(UDDIQualifier[] qualifiers) throws UDDIException {

        // A null or empty input throws before the current qualifiers are cleared, so a rejected
        // call leaves the old ones in place.
        if (qualifiers == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        int size = qualifiers.length;
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
    
        // The whole array is checked before anything is stored, so an inconsistent combination
        // never replaces a valid stored set.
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
     * matching registered businesses. The following conditions apply to the 
     * qualifiers:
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
            // Validation runs before the clear, so a rejected list leaves the previous qualifiers
            // untouched.
            if (QualifierCheck.areMutuallyExclusive(qualifiers) == true) {
                qualifier.clear();
                qualifier.addAll(qualifiers);
            } else {
                throw new UDDIException(ResourceLoader.getMessage("MUTUALLY_EXCLUSIVE"));
            }
        }

    }

    /**
     * Returns a list of <b>UDDIDiscoveryURL</b> objects used for matching registered businesses. 
     * @return a list of <b>UDDIDiscoveryURL</b> objects 
     */
    public List getDiscoveryURL() {
        return discoveryURL;
    }

    /**
     * Sets the <b>UDDIDiscoveryURL</b> objects for match with businesses. 
     * @param urls an array of <b>UDDIDiscoveryURL</b> objects. It cannot be null
     * @throws UDDIException if the array is null, empty or contains a null element
     */
    public void setDiscoveryURL(UDDIDiscoveryURL[] urls) throws UDDIException {
        if (urls == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }

        int size = urls.length;
	    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
	    
        // The old URLs are cleared before the elements are checked, so a null element found part
        // way leaves only the URLs before it stored. For example, [a, null, c] throws and leaves
        // [a].
        discoveryURL.clear();
    
        for (int i = 0; i < size; i++) {
            if (urls[i] == null) {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            discoveryURL.add(urls[i]);
                
        }
    }

    /**
     * Sets the <b>UDDIDiscoveryURL</b> objects for match with businesses.
     * @param urls a list of <b>UDDIDiscoveryURL</b> objects. It cannot be null
     * @throws UDDIException if the list is null, empty or contains a null element
     */
    public void setDiscoveryURL(List urls) throws UDDIException {
        if (urls == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        int size = urls.size();
	  
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
	    
        // Cleared before the elements are checked; a null at index k leaves only the first k URLs
        // stored.
        discoveryURL.clear();
	    
        for (int i = 0; i < size; i++) {
            if (urls.get(i) == null) {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            discoveryURL.add(urls.get(i));
        }
    }

    /**
     * Returns a list of <b>UDDIKeyedReference</b> objects to be matched with businesses if
     * any categories have been couples with the businesses.
     * @return a list of <b>UDDIKeyedReference</b> objects. If no references, it returns
     * an empty list 
     */
    public List getCategoryBag() {
        return categoryBag;
    }


    /**
     * Sets the <b>UDDIKeyedReference</b> objects for match with businesses. 
     * @param references an array of <b>UDDIKeyedReference</b> objects.
     * @throws UDDIException if the array is a NULL or empty array or if any of the <b>UDDIKeyedReference</b>
     * is a NULL reference
     */
    public void setCategoryBag(UDDIKeyedReference[] references) throws UDDIException {
        if (references == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        int size = references.length;
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
    	
        // Cleared before the element check, so a null element leaves a partial category bag behind
        // when the exception is thrown.
        categoryBag.clear();
        for (int i = 0; i < size; i++) {
            if (references[i] == null) {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            categoryBag.add(references[i]);
                    
        }

    }
    
    /**
     * Sets the <b>UDDIKeyedReference</b> objects for match with businesses. 
     * @param references a list of <b>UDDIKeyedReference</b> objects.
     * @throws UDDIException if the list is NULL or empty or if any of the <b>UDDIKeyedReference</b>
     * is a NULL reference.
    */
    public void setCategoryBag(List references) throws UDDIException {
    
        if (references == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        int size = references.size();
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
	
        // Cleared before the element check; a failed call leaves the references that came before
        // the null one.
        categoryBag.clear();
        for (int i = 0; i < size; i++) {
            if (references.get(i) == null) {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            categoryBag.add(references.get(i));
        }
    }

    /**
     * Returns a list of <b>UDDIKeyedReference</b> objects to be matched with businesses if
     * any identifiers have been couples with the businesses.
     * @return a list of the <b>UDDIKeyedReference</b> objects. If no references, it returns
     * an empty list
     */
    public List getIdentifierBag() {
        return identifierBag;
    }

    /**
     * Sets the <b>UDDIKeyedReference</b> objects for match with businesses. 
     * @param references an array of <b>UDDIKeyedReference</b> objects.
     * @throws UDDIException if the array is a null or empty array or if any of the <b>UDDIKeyedReference</b>
     * is a null reference.
     */
    public void setIdentifierBag(UDDIKeyedReference[] references) throws UDDIException {
        if (references == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        int size = references.length;
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
	
        // Cleared before the element check, so a null element leaves only the references before it
        // in the bag.
        identifierBag.clear();
        for (int i = 0; i < size; i++) {
            if (references[i] == null) {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            identifierBag.add(references[i]);
        }
    }

    /**
     * Sets the <b>UDDIKeyedReference</b> objects for match with businesses. 
     * @param references an list of <b>UDDIKeyedReference</b> objects.
     * @throws UDDIException if the list is a null or empty list or if any of the <b>UDDIKeyedReference</b>
     * is a null reference.
     */
    public void setIdentifierBag(List references) throws UDDIException {
        if (references == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
	
        int size = references.size();
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }

        // Same partial-fill behaviour as the array form: references up to the first null remain
        // stored.
        identifierBag.clear();
        for (int i = 0; i < size; i++) {
            if (references.get(i) == null) {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
            identifierBag.add(references.get(i));
        }
    }

    /**
     * Returns a list of TModel keys to be matched with businesses if
     * any TModels have been couples with the businesses.
     * @return a list of the TModel keys. If no keys, it returns
     * an empty list.
     */
    public List getTModelBag() {
        return tModelKeys;
    }

    /**
     * Sets the <b>TModelBag</b> keys for match with businesses. 
     * @param tModelKeysArray an array of TModel keys.
     * @throws UDDIException if the array is null or empty or if any of the TModel
     * keys are not valid.
     */
    public void setTModelBag(String[] tModelKeysArray) throws UDDIException {
        if (tModelKeysArray == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }

        int size = tModelKeysArray.length;
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
	
        // Cleared before the keys are validated, so an invalid key at index k leaves the k
        // normalized keys before it stored.
        tModelKeys.clear();

        String key = null;

        for (int i = 0; i < size; i++) {
            // Each key is normalized first and only the normalized form is validated and stored,
            // so getTModelBag returns the normalized keys rather than the strings passed in.
            key = StringUtil.makeValidUUID(tModelKeysArray[i]);
            if (StringUtil.validUUID(key) == true) {
                tModelKeys.add(key);
            } else {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
        }
    }

    /**
     * Sets the <b>TModelBag</b> keys for match with businesses.
     * @param tModelKeysList an list of TModel keys.
     * @throws UDDIException if the list is null or empty or if any of the TModel
     * keys are not valid.
     */
    public void setTModelBag(List tModelKeysList) throws UDDIException {
        if (tModelKeysList == null) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
        int size = tModelKeysList.size();
    
        if (size == 0) {
            throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
        }
	
        tModelKeys.clear();

        String key = null;

        for (int i = 0; i < size; i++) {
            // A non-String element fails this cast with ClassCastException rather than
            // UDDIException, after the bag has already been cleared.
            key = StringUtil.makeValidUUID((String) tModelKeysList.get(i));
            if (StringUtil.validUUID(key) == true) {
                tModelKeys.add(key);
            } else {
                throw new UDDIException(ResourceLoader.getMessage("INVALID_ARRAY"));
            }
        }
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
     * default there is no limitation.
     * @param value the maximum number of rows
     * @throws UDDIException if the value is negative
     */
    public void setMaxRows(int value) throws UDDIException {
        // Zero is accepted and means no limit; it is also the default.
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
     * Sets the UDDIConnection object for this UDDIFindBusiness object.
     * @param connection a UDDIConnection object. It can be null
     */
    public void setConnection(UDDIConnection connection) {
        this.connection = connection;
    }

    /**
     * Reports back if the object is properly configured for execution
     * Currently, it does not check that other values set are valid. It only
     * checks things like if it needs authentication and an authToken has not
     * been defined.
     * @return true if the find business operation is ready
     */
    public boolean isReady() {
        // Besides answering, this refreshes authRequired and authInfo from the connection, which
        // execute then uses for the request.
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
	
        return true;
    }

    /**
     * Executes the FindBusiness method with the set parameters. After execution the
     * relevant result values will be set. <br>
     * @throws UDDIException if the isReady method returns false or the operation fails.
     * Please note that the result values won't be cleared nor set to null in the UDDIFindBusiness
     * object instance
     * @see com.novell.ecb.uddi.UDDIFindBusiness#isReady()
     * @see com.novell.ecb.uddi.UDDIFindBusiness#reset()
    */
    public void execute() throws UDDIException {

        // isReady must run first because it loads the auth flag and token used by the
        // find_business call below.
        if (isReady() == false) {
            throw new UDDIException(ResourceLoader.getMessage("NOT_READY"));
        }
    
        try {
            FindQualifiers findQ = null;
            Name[] nameIN = null;
            DiscoveryURLs discUrlIN = null;
            IdentifierBag iBag = null;
            CategoryBag cBag = null;
            TModelBag tModelBag = null;


            UddiClient client = connection.getClient();

            // Create a loop for all FindQualifiers
            int size;
            // Set when exactNameMatch or caseSensitiveMatch is among the qualifiers. It changes
            // the empty-name handling below: no "%" wildcard name is sent.
            boolean approximate = false;
    
            size = qualifier.size();
            if (size != 0) {
                findQ = new FindQualifiers();
                UDDIQualifier wrapper;

                for (int i = 0; i < size; i++) {
                    wrapper = (UDDIQualifier) qualifier.get(i);
                    if (wrapper.getQualifier().equals("exactNameMatch") ||
                        wrapper.getQualifier().equals("caseSensitiveMatch")) {
                        approximate = true;
                    }
                    // Qualifiers are passed on in the order they were stored. No FindQualifiers
                    // object is sent at all when none were set.
                    findQ.addFindQualifier(wrapper.getFindQualifier());
                }
            }
    
            // Create nameIN using wrapper object UDDIName
            size = name.size();
            if (size != 0) {
                // Each stored element must be a UDDIName; any other type fails the cast here and
                // surfaces as a UDDIException with the cause chain dropped.
                nameIN = new Name[size];
		 
                for (int i = 0; i < size; i++) {
                    nameIN[i] = ((UDDIName) name.get(i)).getNameIN();
                }
            } else { // name array is empty
                //
                // If approximate is true, it means that the user doesn't want
                // any % wildcards added to the end of the name, so we leave
                // the name array empty. Otherwise, we add one with
                // the "%" character in the name field
                //

                if (approximate == false) {
                    // With no names and no exact or case-sensitive qualifier, a single "%" name is
                    // sent as a wildcard so that every business name matches.
                    nameIN = new Name[1];
                    nameIN[0] = new Name("%");
                }
            }

            // Create DiscoveryURLs using wrapper object UDDIDiscoveryURL
            size = discoveryURL.size();
            // Empty criteria lists are sent as null rather than as empty containers, so the client
            // omits those elements from the request.
            if (size != 0) {
                discUrlIN = new DiscoveryURLs();
		
                for (int i = 0; i < size; i++) {
                    discUrlIN.addDiscoveryURL(((UDDIDiscoveryURL) discoveryURL.get(i)).getDiscoveryURL());
                }
            }


            size = identifierBag.size();
            if (size != 0) {
                iBag = new IdentifierBag();
		
                for (int i = 0; i < size; i++) {
                    iBag.addKeyedReference(((UDDIKeyedReference) identifierBag.get(i)).getKeyedReference());
                }
            }

            size = categoryBag.size();
            if (size != 0) {
                cBag = new CategoryBag();
		
                for (int i = 0; i < size; i++) {
                    cBag.addKeyedReference(((UDDIKeyedReference) categoryBag.get(i)).getKeyedReference());
                }
            }

            size = tModelKeys.size();
            if (size != 0) {
                tModelBag = new TModelBag();

                // Copies the stored keys into a String array because TModelBag takes an array
                // rather than a list.
                String[] array = new String[size];

                for (int i = 0; i < size; i++) {
                    array[i] = (String) tModelKeys.get(i);
                }

                tModelBag.setTModelKey(array);
            }

            BusinessList list;
    
            // The token is sent only when the connection requires authentication for inquiries;
            // otherwise null is passed even if a token is present.
            if (authRequired == true) {	
                list = client.find_business(authInfo, findQ, nameIN, discUrlIN, iBag, cBag, tModelBag, maxRow);
            } else {
	    
                list = client.find_business(null, findQ, nameIN, discUrlIN, iBag, cBag, tModelBag, maxRow);
            }
	
            operator = list.getOperator();
            truncated = list.getTruncatedBoolean();
    
            List infos = list.getBusinessInfos().getBusinessInfo();
            int infosSize = infos.size();
    
            // A new list is allocated rather than cleared, so lists handed out by getBusinessInfos
            // before this call keep their old contents. If anything before this line throws, the
            // previous results stay as they were.
            businessInfo = new ArrayList();
    
            for (int i = 0; i < infosSize; i++) {
                businessInfo.add(new UDDIBusinessInfo((BusinessInfo) infos.get(i)));
            }
	
        } catch (com.novell.uddiclient.UddiException ue) {	    
            ue.printStackTrace();
            // Client errors are wrapped with their cause kept.
            throw new UDDIException(ue);
        } catch (Exception e) {
            // Any other failure, including cast errors from wrongly typed list elements, is
            // rethrown with only its message, so the original stack is lost apart from this
            // printout.
            e.printStackTrace();
            // We break the chain of exceptions
            throw new UDDIException(e.getMessage());
        }
    }

    /**
     * Clears the results. After this method is called, the operator is null,
     * the truncated flag is false and the result list is empty.
     * @see com.novell.ecb.uddi.UDDIFindBusiness#getBusinessInfos()
     */
    public void reset() {

        operator = null;
        truncated = false;
	    
        // Clears in place, which also empties a list a caller obtained from getBusinessInfos after
        // the last execute.
        businessInfo.clear();
    }

    /** Gets the business information gathered in the execution of the FindBusiness operation.
     * @return a list of <b>UDDIBusinessInfo</b> objects with information about the registered
     * businesses. If no information exists or there has not been any successful execution,
     * the list will be empty
     * @see com.novell.ecb.uddi.UDDIBusinessInfo
     */
    public List getBusinessInfos() {
        return businessInfo;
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
