package com.novell.imanage.uddiuseraccess.inquiry.get;

import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDescription;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetServiceDetail;
import com.novell.ecb.uddi.UDDIKeyedReference;
import com.novell.ecb.uddi.UDDIName;
import com.novell.emframe.dev.TaskContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Retrieves the details of a single business service from a UDDI server
 * and copies them into a set of properties.
 *
 */
public class GetServiceTask
{
    /**
     * Starts as a one-slot list so the constructor that takes an already fetched service can fill
     * slot 0 without a server call.
     */
    List businessService = new ArrayList(1);
    String serviceKey[] = new String[1];
    String tempString;
    private UDDIConnection connection;
    private TaskContext context;

/**
 * Constructs <code>GetServiceTask</code> with an already retrieved
 * business service and its key.
 *
 * @param _bs         Contains the business service.
 * @param strBuss     Contains the service key.
 */
    public GetServiceTask(Object _bs, String strBuss)
    {
	// The service is kept as an Object; the show methods cast it to UDDIBusinessService and throw
	// ClassCastException if it is some other type.
	businessService.add(0, _bs);
        serviceKey[0] = strBuss;
    }

/**
 * Constructs <code>GetServiceTask</code> with a <code>UDDIConnection</code>
 * object, a <code>TaskContext</code> object, and a service key.
 *
 * @param _conn               Contains a <code>UDDIConnection</code> object.
 * @param _context            Contains a <code>TaskContext</code> object.
 * @param strService_Key      Contains the key of the service to look up.
 */
    public GetServiceTask(UDDIConnection _conn, TaskContext _context,
            String strService_Key)
    {
        // Here businessService stays empty until getService() runs, so a show method called first
        // throws IndexOutOfBoundsException.
        connection = _conn;
        context = _context;
        this.serviceKey[0] = strService_Key;
    }


/**
 * Queries the UDDI server to obtain the <code>detail</code> message
 * appropriate to the specified <code>serviceKey</code> and keeps the
 * returned business services.
 *
 * @param props       Receives the service key.
 * @return            Returns <code>true</code> if the <code>getService()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean getService(Properties props)  throws UDDIException
    {

        UDDIGetServiceDetail GetService = 
            			new UDDIGetServiceDetail(connection, serviceKey);
        GetService.execute();
        // Replaces the list, including any service passed to the other constructor; only element 0
        // is read later.
        businessService = GetService.getServiceDetail();
        if (serviceKey[0] != null)
            props.put("ServiceKey", serviceKey[0]);
        return true;
    }


/**
 * Puts the business key, service key, default name and all names of the
 * business service into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showNames()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showNames(Properties p) throws UDDIException {
    
	// The business key comes from the service itself, not from a stored field, and is written as
	// "bussKey" to match the business task's key.
	String businessKey = ((UDDIBusinessService)businessService.get(0)).getBusinessKey();
	String dName = ((UDDIBusinessService)businessService.get(0)).getDefaultNameText();

	if (businessKey != null)
            p.put("bussKey", businessKey);
        if (serviceKey[0] != null)
            p.put("ServiceKey", serviceKey[0]);
	if (dName != null)
	    p.put("serviceDefName", dName);

	// Finding BS names
	List nameList = ((UDDIBusinessService)businessService.get(0)).getName();
	int size =  nameList.size();
	p.put("BS.Name.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIName)nameList.get(i)).getName();
	    if (tempString != null)
		p.put("BS.Name."+i, tempString);
	    tempString = ((UDDIName)nameList.get(i)).getXMLLang();
	    if (tempString != null)
		p.put("BS.Name.Lang."+i, tempString);
	}
    	return true;
    }

/**
 * Puts the descriptions of the business service into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showDescriptions()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showDescriptions(Properties p) throws UDDIException {

	// Finding BS descriptions
	List descriptionList = ((UDDIBusinessService)businessService.get(0)).getDescription();
	int size =  descriptionList.size();
	p.put("BS.Desc.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIDescription)descriptionList.get(i)).getDescription();
	    if (tempString != null)
		p.put("BS.Desc."+i, tempString);
	    tempString = ((UDDIDescription)descriptionList.get(i)).getXMLLang();
	    if (tempString != null)
		p.put("BS.Desc.Lang."+i, tempString);
	}
	return true;
    }

/**
 * Puts the category bag of the business service into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showCatBags()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showCatBags(Properties p) throws UDDIException {

	// Finding BS Category Bag contents
	List catList = ((UDDIBusinessService)businessService.get(0)).getCategoryBag();
	int size =  catList.size();
	// Uses the "BE." keys that GetBusinessTask uses for the entity's category bag, so filling one
	// Properties object from both tasks lets the later call overwrite the earlier one's entries.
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
 * Puts the keys and descriptions of the binding templates in the business
 * service into the properties.
 *
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showBindingsInBS()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showBindingsInBS(Properties p) throws UDDIException {


	// Finding any binding templates embedded in the business service
	List bindingList = ((UDDIBusinessService)businessService.get(0)).getBindingTemplate();
	int size =  bindingList.size();
	// A binding with a null key or description gets no entry at that index, but still counts
	// toward "BS.BT.Count".
	p.put("BS.BT.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIBindingTemplate)bindingList.get(i)).getBindingKey();
	    if (tempString != null)
		p.put("BS.BTKey."+i, tempString);
	    tempString = ((UDDIBindingTemplate)bindingList.get(i)).getDefaultDescriptionText();
	    if (tempString != null)
		p.put("BS.BTDesc."+i, tempString);
	}
	return true;
    }

/**
 * Puts the keys and descriptions of the binding templates in the business
 * service into the properties. The given list is not used; the templates
 * are always taken from the business service.
 *
 * @param bindingList Ignored.
 * @param p           Receives the values.
 * @return            Returns <code>true</code> if the <code>showBindingsInBS()</code>
 *                    process is successfully executed.
 * @exception UDDIException
 */
    public boolean showBindingsInBS(List bindingList, Properties p) throws UDDIException {
	// Finding any binding templates embedded in the business service
	bindingList = ((UDDIBusinessService)businessService.get(0)).getBindingTemplate();
	int size =  bindingList.size();
	p.put("BS.BT.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIBindingTemplate)bindingList.get(i)).getBindingKey();
	    if (tempString != null)
		p.put("BS.BTKey."+i, tempString);
	    tempString = ((UDDIBindingTemplate)bindingList.get(i)).getDefaultDescriptionText();
	    if (tempString != null)
		p.put("BS.BTDesc."+i, tempString);
	}
	return true;
    }


/**
 * Puts the keys and descriptions of the binding templates in the business
 * service into the properties and returns the templates.
 *
 * @param p           Receives the values.
 * @return            Returns the list of binding templates.
 * @exception UDDIException
 */
    public List getBindingsList(Properties p) throws UDDIException {
	// Finding any binding templates embedded in the business service
	List bindingList = ((UDDIBusinessService)businessService.get(0)).getBindingTemplate();
	// Returns the service's own binding list after writing the same keys as showBindingsInBS().
	int size =  bindingList.size();
	p.put("BS.BT.Count", Integer.toString(size));

	for (int i = 0; i < size; i++){
	    tempString = ((UDDIBindingTemplate)bindingList.get(i)).getBindingKey();
	    if (tempString != null)
		p.put("BS.BTKey."+i, tempString);
	    tempString = ((UDDIBindingTemplate)bindingList.get(i)).getDefaultDescriptionText();
	    if (tempString != null)
		p.put("BS.BTDesc."+i, tempString);
	}
	return bindingList;
    }


    /**
     * Writes only the stored key and does not query the server.
     */
    public void putBSKey(Properties props) throws UDDIException
    {

	if (serviceKey[0] != null)
	    props.put("ServiceKey", serviceKey[0]);
    }

}
