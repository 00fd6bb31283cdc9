package com.novell.imanage.uddiuseraccess.inquiry.get;

import com.novell.ecb.uddi.UDDIAddress;
import com.novell.ecb.uddi.UDDIAddressLine;
import com.novell.ecb.uddi.UDDIBusinessEntity;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIContact;
import com.novell.ecb.uddi.UDDIDescription;
import com.novell.ecb.uddi.UDDIDiscoveryURL;
import com.novell.ecb.uddi.UDDIEmail;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetBusinessDetail;
import com.novell.ecb.uddi.UDDIKeyedReference;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDIPhone;
import com.novell.emframe.dev.TaskContext;

import java.util.List;
import java.util.Properties;

/**
 * Retrieves the details of a single business entity from a UDDI server
 * and copies them into a set of properties.
 *
 */
public class GetBusinessTask
{
    /**
     * Stays null until getBusiness() runs; every show and get method reads businessEntity.get(0),
     * so calling one first throws a NullPointerException.
     */
    List businessEntity = null;
    /**
     * A one-element array because UDDIGetBusinessDetail takes the keys as an array; only index 0
     * is ever set.
     */
    String businessKey[] = new String[1];
    /**
     * Shared scratch field reused by every loop, so an instance should not be used by two threads
     * at once.
     */
    String tempString;
    private UDDIConnection connection;
    private TaskContext context;

/**
 * Constructs an empty <code>GetBusinessTask</code>.
 */
    public GetBusinessTask()
    {
    }

/**
 * Constructs <code>GetBusinessTask</code> with a <code>UDDIConnection</code>
 * object, a <code>TaskContext</code> object, and a business key.
 *
 * @param _conn               Contains a <code>UDDIConnection</code> object.
 * @param _context            Contains a <code>TaskContext</code> object.
 * @param strBussKey          Contains the key of the business to look up.
 */
    public GetBusinessTask(UDDIConnection _conn, TaskContext _context,
            String strBussKey)
    {
        connection = _conn;
        context = _context;
        this.businessKey[0] = strBussKey;
    }


/**
 * Queries the UDDI server to obtain the <code>detail</code> message
 * appropriate to the specified <code>businessKey</code> and keeps the
 * returned business entities.
 *
 * @param props       Receives the business key.
 * @return            Returns <code>true</code> if the <code>getBusiness()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean getBusiness(Properties props)  throws UDDIException
    {

        // The key array goes to the request as is, so a null key is sent unchanged; only the
        // "bussKey" property below is guarded against null.
        UDDIGetBusinessDetail GetBusiness = 
            			new UDDIGetBusinessDetail(connection, businessKey);
        GetBusiness.execute();
        // Replaces any earlier result. The show methods read only element 0, so when the server
        // returns several entities the rest are ignored, and an empty list makes them throw
        // IndexOutOfBoundsException.
        businessEntity = GetBusiness.getBusinessDetail();
        if (businessKey[0] != null)
            props.put("bussKey", businessKey[0]);
        return true;
    }


/**
 * Puts the key, default name, authorized name, operator and all names of
 * the business entity into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showNames()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showNames(Properties p) throws UDDIException {
    
	// All three values come from the first entity; each is stored only when not null, so a missing
	// value leaves any earlier property with that key in place.
	String authName = ((UDDIBusinessEntity)businessEntity.get(0)).getAuthorizedName();
	String dName = ((UDDIBusinessEntity)businessEntity.get(0)).getDefaultNameText();
	String optName = ((UDDIBusinessEntity)businessEntity.get(0)).getOperator();

	if (businessKey[0] != null)
	    p.put("bussKey", businessKey[0]);
	if (dName != null)
	    p.put("bussDefName", dName);
	if (authName != null)
	    p.put("authName", authName);
	if (optName != null)
	    p.put("optName", optName);

	// Finding BE names
	List nameList = ((UDDIBusinessEntity)businessEntity.get(0)).getName();
	int size =  nameList.size();
	// The count is written even when it is 0, so readers can loop from 0 to Count-1; an index
	// whose value was null has no entry, leaving gaps.
	p.put("BE.Name.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    // Name and language share the index i, so "BE.Name.2" and "BE.Name.Lang.2" describe the
	    // same name.
	    tempString = ((UDDIName)nameList.get(i)).getName();
	    if (tempString != null)
		p.put("BE.Name."+i, tempString);
	    tempString = ((UDDIName)nameList.get(i)).getXMLLang();
	    if (tempString != null)
		p.put("BE.Name.Lang."+i, tempString);
	}
    	return true;
    }

/**
 * Puts the descriptions of the business entity into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showDescriptions()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showDescriptions(Properties p) throws UDDIException {

	// Finding BE descriptions
	List descriptionList = ((UDDIBusinessEntity)businessEntity.get(0)).getDescription();
	int size =  descriptionList.size();
	// Same count-then-indexed layout as the names; a description with no language gets "BE.Desc.i"
	// but no "BE.Desc.Lang.i".
	p.put("BE.Desc.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIDescription)descriptionList.get(i)).getDescription();
	    if (tempString != null)
		p.put("BE.Desc."+i, tempString);
	    tempString = ((UDDIDescription)descriptionList.get(i)).getXMLLang();
	    if (tempString != null)
		p.put("BE.Desc.Lang."+i, tempString);
	}
	return true;
    }

/**
 * Puts the discovery URLs of the business entity into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showDiscURLs()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showDiscURLs(Properties p) throws UDDIException {

	// Finding discovery URLs
	List descURLList = ((UDDIBusinessEntity)businessEntity.get(0)).getDiscoveryURL();
	int size =  descURLList.size();
	// Discovery URLs are stored under "DescURLs" keys, not "DiscURLs"; readers must use these
	// exact keys.
	p.put("BE.DescURLs.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIDiscoveryURL)descURLList.get(i)).getURL();
	    if (tempString != null)
		p.put("BE.DescURLs."+i, tempString);
	    tempString = ((UDDIDiscoveryURL)descURLList.get(i)).getUseType();
	    if (tempString != null)
		p.put("BE.DescURLs.Type."+i, tempString);
	}
	return true;
    }

/**
 * Puts the identifier bag of the business entity into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showIDBags()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showIDBags(Properties p) throws UDDIException {

	// Finding BE Identifier Bag contents
	List idList = ((UDDIBusinessEntity)businessEntity.get(0)).getIdentifierBag();
	int size =  idList.size();
	// Each keyed reference fills up to three parallel keys with the same index: tModel key, key
	// name and key value.
	p.put("BE.IBag.Count", Integer.toString(size));
	for (int i = 0; i < size; i++){
	    tempString = ((UDDIKeyedReference)idList.get(i)).getTModelKey();
	    if (tempString != null)
		p.put("BE.IBagKey."+i, tempString);
	    tempString = ((UDDIKeyedReference)idList.get(i)).getKeyName();
	    if (tempString != null)
		p.put("BE.IBagName."+i, tempString);
	    tempString = ((UDDIKeyedReference)idList.get(i)).getKeyValue();
	    if (tempString != null)
		p.put("BE.IBagValue."+i, tempString);
	}
	return true;
    }

/**
 * Puts the category bag of the business entity into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showCatBags()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showCatBags(Properties p) throws UDDIException {

	// Finding BE Category Bag contents
	List catList = ((UDDIBusinessEntity)businessEntity.get(0)).getCategoryBag();
	int size =  catList.size();
	// The same layout as the identifier bag, under "CBag" keys.
	p.put("BE.CBag.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIKeyedReference)catList.get(i)).getTModelKey();
	    if (tempString != null)
		p.put("BE.CBagKey."+i, tempString);
	    tempString = ((UDDIKeyedReference)catList.get(i)).getKeyName();
	    if (tempString != null)
		p.put("BE.CBagName."+i, tempString);
	    tempString = ((UDDIKeyedReference)catList.get(i)).getKeyValue();
	    if (tempString != null)
		p.put("BE.CBagValue."+i, tempString);
	}
	return true;
    }

/**
 * Puts the keys and names of the business services in the business entity
 * into the properties, along with the number of pages of ten services.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showServicesInBE()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showServicesInBE(Properties p) throws UDDIException {


	// Finding any business services embedded in the business entity
	List bServList = ((UDDIBusinessEntity)businessEntity.get(0)).getBusinessService();
	int size =  bServList.size();
	p.put("BE.BS.Count", Integer.toString(size));
        // Integer division rounds down: 25 services give 2 pages, and 9 give 0, so a partial last
        // page is not counted.
        int noPages = size/10;
        p.put("BE.BS.NoPages", Integer.toString(noPages));

	for (int i = 0; i < size; i++){
	   tempString = ((UDDIBusinessService)bServList.get(i)).getServiceKey();
	    if (tempString != null)
		p.put("BE.BSKey."+i, tempString);
	    tempString = ((UDDIBusinessService)bServList.get(i)).getDefaultNameText();
	    if (tempString != null)
		p.put("BE.BSName."+i, tempString);
	}
	return true;
    }

/**
 * Puts the keys and names of the business services in the business entity
 * into the properties and returns the services.
 *
 * @param p           Receives the values.
 * @return            Returns the list of business services.
 * @exception UDDIException
 */

    public List getServiceList(Properties p) throws UDDIException {


	// Finding any business services embedded in the business entity
	List bServList = ((UDDIBusinessEntity)businessEntity.get(0)).getBusinessService();
	int size =  bServList.size();
	// Writes the same keys as showServicesInBE() but not "BE.BS.NoPages"; the returned list is the
	// entity's own list, not a copy made here.
	p.put("BE.BS.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	   tempString = ((UDDIBusinessService)bServList.get(i)).getServiceKey();
	    if (tempString != null)
		p.put("BE.BSKey."+i, tempString);
	    tempString = ((UDDIBusinessService)bServList.get(i)).getDefaultNameText();
	    if (tempString != null)
		p.put("BE.BSName."+i, tempString);
	}
        return bServList;
    }

/**
 * Puts the contacts of the business entity, with their descriptions,
 * phones, e-mails and addresses, into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showContacts()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showContacts(Properties p) throws UDDIException {
    // Reused for both the person name and each address use type.
    String strName = null;


	// Finding contacts in BE
	List contList = ((UDDIBusinessEntity)businessEntity.get(0)).getContact();
	int size =  contList.size();
	p.put("BE.Contacts.Count", Integer.toString(size));
	for (int i = 0; i < size; i++){
	    strName = ((UDDIContact)contList.get(i)).getPersonName();
            String useType = ((UDDIContact)contList.get(i)).getUseType();
	    if (strName != null)
		p.put("BE.Contact.PersonName."+i, strName);
	    if (useType != null)
		p.put("BE.Contact.UseType."+i, useType);

	    List descList = ((UDDIContact)contList.get(i)).getDescription();
	    int desSize =  descList.size();
	    // This count and the phone and e-mail counts below are also kept under keys indexed by
	    // contact; the unindexed keys hold only the last contact's counts. The entries
	    // themselves use "i.j" keys.
	    p.put("BE.Contacts.Desc.Count", Integer.toString(desSize));
	    p.put("BE.Contacts.Desc.Count."+i, Integer.toString(desSize));
	    for (int j = 0; j < desSize; j++){
		tempString = ((UDDIDescription)descList.get(j)).getDescription();
		if (tempString != null)
		    p.put("BE.Contact.Desc."+i+"."+j, tempString);
		tempString = ((UDDIDescription)descList.get(j)).getXMLLang();
		if (tempString != null)
		    p.put("BE.Contact.Desc.Lang."+i+"."+j, tempString);
	    }
	    List phoneList = ((UDDIContact)contList.get(i)).getPhone();
	    int phSize =  phoneList.size();
	    p.put("BE.Contacts.Phone.Count", Integer.toString(phSize));
	    p.put("BE.Contacts.Phone.Count."+i, Integer.toString(phSize));
	    for (int j = 0; j < phSize; j++){
		tempString = ((UDDIPhone)phoneList.get(j)).getPhone();
		if (tempString != null)
		    p.put("BE.Contact.Phone."+i +"."+ j, tempString);
		tempString = ((UDDIPhone)phoneList.get(j)).getUseType();
		if (tempString != null)
		    p.put("BE.Contact.Phone.UseType."+i +"."+ j, tempString);
	    }
     
	    List emailList = ((UDDIContact)contList.get(i)).getEmail();
	    int emSize =  emailList.size();
	    p.put("BE.Contacts.EMail.Count", Integer.toString(emSize));
	    p.put("BE.Contacts.EMail.Count."+i, Integer.toString(emSize));

	    for (int j = 0; j < emSize; j++){
		tempString = ((UDDIEmail)emailList.get(j)).getAddress();
		if (tempString != null)
		    p.put("BE.Contact.EMail."+i +"."+ j, tempString);
		tempString = ((UDDIEmail)emailList.get(j)).getUseType();
		if (tempString != null)
		    p.put("BE.Contact.EMail.UseType."+i +"."+ j, tempString);
	    }
      
	    List addrList = ((UDDIContact)contList.get(i)).getAddress();
	    int addrSize =  addrList.size();
	    // Like the indexed description, phone and e-mail counts, the address count carries the
	    // contact index, so every contact's address count is kept.
	    p.put("BE.Contacts.Addr.Count."+i, Integer.toString(addrSize));
	    for (int j = 0; j < addrSize; j++){
		strName = ((UDDIAddress)addrList.get(j)).getUseType();
		if (strName != null)
		    p.put("BE.Contact.Addr.UseType."+i+"."+j, strName);

		List addrLineList = ((UDDIAddress)addrList.get(j)).getAddressLine();
		int addrLineSize =  addrLineList.size();
		// Indexed by contact and address, so line k of address j of contact i is
		// "BE.Contact.AddrLine.i.j.k".
		p.put("BE.Contacts.AddrLine.Count."+i+"."+j, Integer.toString(addrLineSize));
		for (int k = 0; k < addrLineSize; k++){
		    tempString = ((UDDIAddressLine)addrLineList.get(k)).getText();
		    if (tempString != null)
			p.put("BE.Contact.AddrLine."+i+"."+j+"."+k, tempString);
		}
	    }
	}
	return true;
    }

    /**
     * Writes only the stored key and does not query the server, so it can be called before
     * getBusiness().
     */
    public void putBEKey(Properties props) throws UDDIException
    {

	if (businessKey[0] != null)
	    props.put("bussKey", businessKey[0]);
    }

}
