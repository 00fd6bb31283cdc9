/*
 * Walks a user through building or editing one UDDI business entity over a series of web requests,
 * each routed by the request's nextState parameter to one branch of execute. The fields keep the
 * business being edited, the contact being edited, the registry connection and the list of the
 * user's registered businesses between calls. The initialState step creates the connection and
 * loads that list, so it has to run before any step that reads them. Edit steps change only the
 * in-memory entity, while the save steps push it to the registry after swapping any imported
 * service stubs for their full details. Display steps write flat keys into the returned Properties
 * for the page to render.
 */
package com.novell.imanage.uddiuseraccess.publish.save;

import com.novell.ecb.uddi.UDDIAddress;
import com.novell.ecb.uddi.UDDIAddressLine;
import com.novell.ecb.uddi.UDDIBusinessEntity;
import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIContact;
import com.novell.ecb.uddi.UDDIDescription;
import com.novell.ecb.uddi.UDDIDiscoveryURL;
import com.novell.ecb.uddi.UDDIEmail;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetBusinessDetail;
import com.novell.ecb.uddi.UDDIGetServiceDetail;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDIPhone;
import com.novell.ecb.uddi.UDDISaveBusiness;
import com.novell.ecb.uddi.UDDIServiceInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.BusinessInfosRegistered;
import com.novell.imanage.uddiuseraccess.util.CommonLibrary;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.KeyBrowser;
import com.novell.imanage.uddiuseraccess.util.LanguageCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public  class ModifyBusinessTask extends Task   
{
	/**
	 * Working copy of the business entity. It is set by saveFirstName or by modifyBusiness through
	 * getBusiness, replaced by the registry's reply in save, and read by most other steps.
	 */
	private UDDIBusinessEntity business = null;
	/**
	 * Contact being edited. modifyContact resets it to an empty contact or a trimmed copy, the
	 * contact sub-steps fill it, and only saveContact writes the result back into business.
	 */
	private UDDIContact contact = null;
	/**
	 * List of the user's registered businesses, loaded in showInitialForm. modifyBusiness and
	 * addService look entries up by index into its business infos.
	 */
	private BusinessInfosRegistered beInfosReg;
	private UDDIConnection connection;
	private TaskContext context = null;
	/**
	 * Created in showInitialForm; it supplies the connection and is passed to the error display
	 * when a registry error is caught.
	 */
	private GlobalObjectManager globalObject=null;
	private HttpServletRequest req = null;
	private Properties resultStrings = null;
	private KeyBrowser keyBrowser=null;
	/**
	 * Upper-cased keys of services pulled in from other businesses by addService. save uses them
	 * to find which service entries are still stubs that need their full details.
	 */
	private ArrayList importedKeys=null;


	
	/**
	 * Reads nextState and runs the matching branch. Branches that return early pass on the result
	 * of a display helper, and the others fall through to the final return true. Registry errors
	 * are shown through HandlingException together with the global object. Any other exception,
	 * such as a missing parameter or a bad index, goes to the generic error display.
	 */
	public boolean execute(TaskContext context, Properties returnValues)
	{
		this.context = context;		
		this.resultStrings = returnValues;
		req = context.getHttpServletRequest();
		String nextState =  req.getParameter("nextState");
	try {

		// initialState has to come first because it creates the connection and the
		// registered-business list that later steps use.
		if (nextState.equalsIgnoreCase("initialState"))
		{
			return showInitialForm();
		}

		if (nextState.equalsIgnoreCase("emptyState"))
		{
		}
		// Creates a fresh entity holding only the posted name and saves it at once, so the
		// registry assigns the business key returned to the page. None of the branches below match
		// saveFirstName, so control ends at the final return true.
		if (nextState.equalsIgnoreCase("saveFirstName"))
		{
			business = new UDDIBusinessEntity();
			String name = req.getParameter("name");
			String lang = req.getParameter("language");
			business.getName().add(new UDDIName(name, lang));
		    System.out.println("name = "+ ((UDDIName)business.getName().get(0)).getName() + "lang = " + lang);
		    save();
			returnValues.put("businessKey", business.getBusinessKey());

		}
		// Full save: publishes the working entity, then fills in the success message title and
		// body.
		if (nextState.equalsIgnoreCase("save"))
		{
			save();
			saveSuccessMsg();
			return true;
		}
		else if (nextState.equalsIgnoreCase("modifyBusiness"))
		{
			// businessIndex is a position in beInfosReg's business infos. The full entity is
			// fetched from the registry by that entry's key, and then the entry is removed from
			// the cached list.
			int businessIndex = Integer.parseInt(req.getParameter("businessIndex"));
			getBusiness(((UDDIBusinessInfo)beInfosReg.getBusinessInfos().get(businessIndex)).getBusinessKey());
			beInfosReg.getBusinessInfos().remove(businessIndex);
			returnValues.put("businessKey", business.getBusinessKey());
		}

		else if (nextState.equalsIgnoreCase("showBusinesses"))
		{
			return beInfosReg.showBusinesses(req, returnValues, "Ascending");
		}
		else if (nextState.equalsIgnoreCase("showServices"))
		{
			return beInfosReg.showServices(req, returnValues, "Ascending");
		}
		else if (nextState.equalsIgnoreCase("showServicesInBE"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());

			return CommonLibrary.showServices(returnValues, business.getBusinessService(), false);
		}
		else if (nextState.equalsIgnoreCase("importService"))
		{
			returnValues.put("Task.taskType", req.getParameter("taskType") );
		}
		else if (nextState.equalsIgnoreCase("showNames"))
		{
			return CommonLibrary.showNames(returnValues, business.getName());
		}
		else if (nextState.equalsIgnoreCase("showDescriptions"))
		{
			return CommonLibrary.showDescriptions(returnValues, business.getDescription());
		}
		else if (nextState.equalsIgnoreCase("showDiscoveryURLs"))
		{
			return CommonLibrary.showDiscoveryURLs(returnValues, business.getDiscoveryURL());
		}
		else if (nextState.equalsIgnoreCase("showCategoryBags"))
		{
			return CommonLibrary.showCategoryBags(returnValues, business.getCategoryBag());
		}
		else if (nextState.equalsIgnoreCase("showIdentifierBags"))
		{
			return CommonLibrary.showIdentifierBags(returnValues, business.getIdentifierBag());
		}
		else if (nextState.equalsIgnoreCase("showContacts"))
		{
			return CommonLibrary.showContacts(returnValues, business.getContact());
		}
		else if (nextState.equalsIgnoreCase("saveContactPhones"))
		{
			savePhones();
			return true;
		}
		else if (nextState.equalsIgnoreCase("saveContactEmails"))
		{
			saveEmails();
			return true;
		}
		else if (nextState.equalsIgnoreCase("saveAddresses"))
		{
			saveAddresses();
			return true;
		}
		else if (nextState.equalsIgnoreCase("modifyName"))
		{
			// Prefills the edit form from the name at modIndex. The language key is set only when
			// the name carries a non-empty xml:lang.
			String modIndex = req.getParameter("modIndex");
			UDDIName name= (UDDIName)business.getName().get(Integer.parseInt(modIndex));
			returnValues.put("Task.name", name.getName());
			if ( name.getXMLLang() != null && !name.getXMLLang().equals(""))
				returnValues.put("Task.language", name.getXMLLang());
		}
		else if (nextState.equalsIgnoreCase("modifyDiscoveryURL"))
		{
			String modIndex = req.getParameter("modIndex");
			// Prefills the form with the URL and use type stored at modIndex.
			UDDIDiscoveryURL url = (UDDIDiscoveryURL)business.getDiscoveryURL().get(Integer.parseInt(modIndex));
			returnValues.put("Task.discoveryURL", url.getURL());
			returnValues.put("Task.useType", url.getUseType());
		}
		else if (nextState.equalsIgnoreCase("modifyDescription"))
		{
			CommonLibrary.modifyDescription(req, returnValues, business.getDescription());
		}
		else if (nextState.equalsIgnoreCase("modifyCategoryBag"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			CommonLibrary.modifyKeyedReference(req, returnValues, business.getCategoryBag());
		}
		else if (nextState.equalsIgnoreCase("modifyIdentifierBag"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			CommonLibrary.modifyKeyedReference(req, returnValues, business.getIdentifierBag());
		}
		else if (nextState.equalsIgnoreCase("deleteName"))
		{
			// Each delete step removes the checked positions from one list of the business and
			// then re-renders that list.
			deleteIndexes(business.getName());
			return CommonLibrary.showNames(returnValues, business.getName());
		}
		else if (nextState.equalsIgnoreCase("deleteDescription"))
		{
			deleteIndexes(business.getDescription());
			return CommonLibrary.showDescriptions(returnValues, business.getDescription());
		}
		else if (nextState.equalsIgnoreCase("deleteDiscoveryURL"))
		{
			deleteIndexes(business.getDiscoveryURL());
			return CommonLibrary.showDiscoveryURLs(returnValues, business.getDiscoveryURL());
		}
		else if (nextState.equalsIgnoreCase("deleteIdentifierBag"))
		{
			deleteIndexes(business.getIdentifierBag());
			return CommonLibrary.showIdentifierBags(returnValues, business.getIdentifierBag());
		}
		
		else if (nextState.equalsIgnoreCase("deleteCategoryBag"))
		{
			deleteIndexes(business.getCategoryBag());
			return CommonLibrary.showCategoryBags(returnValues, business.getCategoryBag());
		}

		else if (nextState.equalsIgnoreCase("deleteContact"))
		{
			deleteIndexes(business.getContact());
			return CommonLibrary.showContacts(returnValues, business.getContact());
		}
		else if (nextState.equalsIgnoreCase("deleteService"))
		{
			deleteIndexes(business.getBusinessService());
			return CommonLibrary.showServices(returnValues, business.getBusinessService(), false);
		}
		


		else if (nextState.equalsIgnoreCase("saveName"))
		{
			CommonLibrary.saveName(req, business.getName());
			return CommonLibrary.showNames(returnValues, business.getName());
		}
		else if (nextState.equalsIgnoreCase("saveDiscoveryURL"))
		{
			saveDiscoveryURL();
		}

		else if (nextState.equalsIgnoreCase("saveDescription"))
		{
			CommonLibrary.saveDescription(req, business.getDescription());
			// Unlike saveName, this branch ignores the display result and reaches the final return
			// true.
			CommonLibrary.showDescriptions(returnValues, business.getDescription());
		}
		else if (nextState.equalsIgnoreCase("saveCategoryBag"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			CommonLibrary.saveKeyedReference(req, business.getCategoryBag());
		}
		else if (nextState.equalsIgnoreCase("saveIdentifierBag"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			CommonLibrary.saveKeyedReference(req, business.getIdentifierBag());
		}
		else if (nextState.equalsIgnoreCase("saveDescriptions"))
		{
			// saveDescriptions and modifyDescriptions act on the contact being edited, not on the
			// business.
			CommonLibrary.saveDescriptions(req, contact.getDescription());
		}

		else if (nextState.equalsIgnoreCase("modifyContact"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			// Any modType other than modify starts a blank working contact, which the contact
			// sub-steps then fill.
			if (!req.getParameter("modType").equalsIgnoreCase("modify"))
			{
				contact = new UDDIContact();
				return true;
			}

			// For modify, a trimmed copy of the stored contact at modIndex becomes the working
			// contact, and its first entries prefill the form.
			int contactIndex = Integer.parseInt(req.getParameter("modIndex"));

			return showContact((UDDIContact)business.getContact().get(contactIndex));
		}
		else if (nextState.equalsIgnoreCase("modifyDescriptions"))
		{
			CommonLibrary.showDescriptions(returnValues, contact.getDescription());
		}
		else if (nextState.equalsIgnoreCase("modifyContactEmails"))
		{
			showEmails();
		}
		else if (nextState.equalsIgnoreCase("modifyContactPhones"))
		{
			showPhones();
		}
		else if (nextState.equalsIgnoreCase("modifyContactAddresses"))
		{
			showAddresses();
		}
		else if (nextState.equalsIgnoreCase("saveContact"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			saveContact();
		}
		else if (nextState.equalsIgnoreCase("addService"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			addService();
		}
		else if (nextState.equalsIgnoreCase("referenceService"))
		{
			returnValues.put("sharedBusinessKey", business.getBusinessKey());
			addReference();
		}
		else if (nextState.equalsIgnoreCase("browseKey"))
		{
			// The key browser is created on first use and reused on later browse requests with the
			// same connection.
			if (keyBrowser == null) keyBrowser = new KeyBrowser(connection);
			keyBrowser.execute(context, returnValues);
		}

	} catch (com.novell.ecb.uddi.UDDIException e )
		    {
			    return HandlingException.errorToDisplay(context, e, returnValues, globalObject);
		    }
		    catch (Exception e)
		    {
			    return HandlingException.errorToDisplay(context, returnValues);
		    }
		return true;
	}
	
	

	/**
	 * Sets up the shared state: a GlobalObjectManager over the context, its connection, and the
	 * registered-business list fetched from the registry. The business list is written to the
	 * result only when taskType is modifyBusiness, sorted by the sort_by_name parameter, and
	 * taskType is echoed back.
	 */
	public boolean showInitialForm()  throws UDDIException
	{	
		globalObject = new GlobalObjectManager(context);
		connection = globalObject.getConnection();
		String sortBy = req.getParameter("sort_by_name");
		String taskType = req.getParameter("taskType");
		beInfosReg = new BusinessInfosRegistered(connection);
		beInfosReg.getRegisteredInfos();
		if (taskType != null && taskType.equalsIgnoreCase("modifyBusiness"))
		{
			beInfosReg.showBusinesses(req, resultStrings, sortBy);
			resultStrings.put("Task.taskType",taskType);
		}
		LanguageCode.getInstance(context);
		
		return true;

	}

	/**
	 * Looks up the localized title and body in the UddiUAResources bundle and places them under
	 * the GeneralMsg keys.
	 */
	private boolean saveSuccessMsg()
	{

		String title = eMFrameUtils.getLocalizedString( "UddiUAResources", "UDDIConsts.SAVE_SUCCESS_TITLE", context );
		String message = eMFrameUtils.getLocalizedString( "UddiUAResources","UDDIConsts.SAVE_BUSINESS_SUCCESS_RESPONSE", context );
		resultStrings.put( "GeneralMsg.MsgTitle", title );
               resultStrings.put( "GeneralMsg.MsgBodyPlainText", message );
		System.out.println("title = "+ title + "message = "+ message);
		return true;
	}


	/**
	 * Before saving, each service whose upper-cased key is in importedKeys is replaced by its full
	 * registry detail, with its business key set to this business. The entity is then saved, and
	 * the registry's returned copy replaces the working one.
	 */
	private boolean save() throws UDDIException
	{
		int matchCount = 0;
		String businessKey = business.getBusinessKey();
		// imported services are replaced by their full details and moved under this business
		if (importedKeys != null && importedKeys.size() > 0)
		{
			List serviceKeys = new ArrayList(importedKeys.size());
			 // serviceIndexes records where each matched service sits. The i-th returned detail is
			 // written back at serviceIndexes[i], so details must come back in serviceKeys order.
			 // Example: with four services whose keys at positions 1 and 3 are imported,
			 // serviceIndexes starts {1,3}, so detail 0 goes to position 1 and detail 1 to
			 // position 3.
			 int[] serviceIndexes = new int[business.getBusinessService().size()];
			List businessService = business.getBusinessService();
			System.out.println("importedSize =" + importedKeys.size());
			int size = businessService.size();
			for (int i=0; i<size; i++)
			{
				UDDIBusinessService uddiBusinessService = (UDDIBusinessService)businessService.get(i);
				// Upper-casing the stored key makes this match case-insensitive, because
				// addService stores keys upper-cased.
				if(importedKeys.contains(uddiBusinessService.getServiceKey().toUpperCase()))
				{
					serviceIndexes[matchCount++] = i;
					serviceKeys.add(uddiBusinessService.getServiceKey());
				}
			}
				if (serviceKeys.size() > 0)
				{
					UDDIGetServiceDetail uddiGetServiceDetail = new UDDIGetServiceDetail(connection, serviceKeys);    uddiGetServiceDetail.execute();
					List serviceDetail = uddiGetServiceDetail.getServiceDetail();
					int allServices = serviceKeys.size();
					for (int i=0; i<allServices; i++)
					{
						UDDIBusinessService selectedService = (UDDIBusinessService)serviceDetail.get(i);
						selectedService.setBusinessKey(businessKey);
						businessService.set(serviceIndexes[i], selectedService);
					}
				}
		}

		UDDISaveBusiness uddiSaveBusiness = new UDDISaveBusiness(  connection, 
			new UDDIBusinessEntity[] {business} );
		uddiSaveBusiness.execute();
		// Keeps the registry's copy so that values the registry fills in, such as the key of a new
		// business, are held for later steps.
		business = (UDDIBusinessEntity)uddiSaveBusiness.getBusinessEntity().get(0);
		businessKey = business.getBusinessKey();
		return true;
	}	

	
	/**
	 * Imports the checked services of the registered business at businessIndex. Each selected key
	 * is recorded once, upper-cased, in importedKeys. A stub holding only the service's default
	 * name, its key and its owning business key is appended to this business, and save later
	 * expands these stubs.
	 */
	private boolean addService() throws UDDIException
	{
		int businessIndex = Integer.parseInt(req.getParameter("businessIndex"));
		String[] selectedItems = req.getParameterValues("nameIndexes");
		UDDIBusinessInfo businessInfo = (UDDIBusinessInfo)beInfosReg.getBusinessInfos().get(businessIndex);
		UDDIBusinessService uddiService=null;

		if (importedKeys == null)
			importedKeys = new ArrayList();
			
		List services = businessInfo.getServiceInfo();

		for (int i=0; i<selectedItems.length; i++)
		{
			if (!importedKeys.contains(selectedItems[i].toUpperCase()))
				importedKeys.add(selectedItems[i].toUpperCase());
			for (int j= 0; j<services.size(); j++)
			{
				UDDIServiceInfo uddiServiceInfo = (UDDIServiceInfo)businessInfo.getServiceInfo().get(j);
				// Exact, case-sensitive key match against the registered business's service infos;
				// the first match ends the inner search.
				if (selectedItems[i].equals(uddiServiceInfo.getServiceKey()) ) 
				{
					uddiService= new UDDIBusinessService();
					uddiService.getName().add(new UDDIName(uddiServiceInfo.getDefaultNameText()));
					uddiService.setServiceKey(selectedItems[i]);
					uddiService.setBusinessKey(businessInfo.getBusinessKey());
					break;
				}
			}
			business.getBusinessService().add(uddiService);
		}
		return true;
	}
	
	/**
	 * Adds a service entry that points at a service of another business. When no name is posted,
	 * one detail lookup supplies the service's default name and its owning business key, which
	 * overrides the posted businessKey. Otherwise the posted values are used as given. The key is
	 * not added to importedKeys, so save leaves this entry as it is.
	 */
	private boolean addReference() throws UDDIException
	{
		UDDIBusinessService selectedService = null;
		String serviceKey = req.getParameter("serviceKey");
		String businessKey = req.getParameter("businessKey");
		String serviceName = req.getParameter("name");
		if (serviceName == null || serviceName.equals(""))
		{
			String[] keys =  { serviceKey } ;
			UDDIGetServiceDetail uddiGetServiceDetail;
			uddiGetServiceDetail = new UDDIGetServiceDetail(connection, keys);
			uddiGetServiceDetail.execute();
			selectedService = (UDDIBusinessService)uddiGetServiceDetail.getServiceDetail().get(0);
			serviceName = selectedService.getDefaultNameText();
			businessKey = selectedService.getBusinessKey();
		}
 		
			UDDIBusinessService uddiService= new UDDIBusinessService();
			uddiService.getName().add( new UDDIName(serviceName));
			uddiService.setBusinessKey(businessKey);
			uddiService.setServiceKey(serviceKey);
			business.getBusinessService().add(uddiService);
		return true;
	}
	

	/**
	 * Loads the full entity for one key and makes it the working business; only the first returned
	 * detail is used.
	 */
	private boolean getBusiness(String businessKey) throws UDDIException
	{
		UDDIGetBusinessDetail uddiGetBusinessDetail;
		uddiGetBusinessDetail = 
			new UDDIGetBusinessDetail(connection, new String[] {businessKey });
		uddiGetBusinessDetail.execute();
		business = (UDDIBusinessEntity)uddiGetBusinessDetail.getBusinessDetail().get(0);
		return true;
	}
	/**
	 * Removes the positions named by the indexes parameters, going from the last value to the
	 * first. With indexes posted in ascending order, earlier removals then do not shift later
	 * ones. Example: on a list of five with indexes 1 and 3, position 3 goes first, then 1. In the
	 * other order, the old item 3 would have moved to position 2.
	 */
	private boolean deleteIndexes(List list)
	{
		String[] indexes = req.getParameterValues("indexes");
		for (int i= indexes.length-1; i>=0; i--)
		{
			// parseInt yields an int, so List.remove(int) removes by position, not by value.
			list.remove(Integer.parseInt(indexes[i]));
		}
		return true;
	}
	

	/**
	 * Builds the working contact from the stored one, keeping the person name, the use type and at
	 * most the first three descriptions, phones, emails and addresses; for example, five phones
	 * leave three. Only the first entry of each kind, plus the kept count, goes into the result to
	 * prefill the single-entry form. For the first address, each line goes under
	 * Task.addressLine.n.
	 */
	private boolean showContact(UDDIContact inContact) throws UDDIException
	{
		contact = new UDDIContact(inContact.getPersonName());					
		if (inContact.getUseType() != null) contact.setUseType(inContact.getUseType());

		// copy at most three entries of each kind
		int size = inContact.getDescription().size();
		int count = (size > 3) ? 3 : size;
		for(int i=0; i<count; i++)
		{
			contact.getDescription().add(inContact.getDescription().get(i));
		}			

		size = inContact.getPhone().size();
		count = (size > 3) ? 3 : size;
		for(int i=0; i<count; i++)
		{
			contact.getPhone().add(inContact.getPhone().get(i));
		}			

		size = inContact.getEmail().size();
		count = (size > 3) ? 3 : size;
		for(int i=0; i<count; i++)
		{
			contact.getEmail().add(inContact.getEmail().get(i));
		}			

		size = inContact.getAddress().size();
		count = (size > 3) ? 3 : size;
		for(int i=0; i<count; i++)
		{
			contact.getAddress().add(inContact.getAddress().get(i));
		}			

		resultStrings.put("Task.personName", contact.getPersonName());
		if (contact.getUseType() != null && !contact.getUseType().equals(""))
			resultStrings.put("Task.useType", contact.getUseType());
			if (contact.getDescription().size() > 0)
			{
				UDDIDescription description = (UDDIDescription)contact.getDescription().get(0);
				resultStrings.put("Task.description", description.getDescription());
				resultStrings.put("Task.description.Count", Integer.toString(contact.getDescription().size()));
				if ( description.getXMLLang() != null && !description.getXMLLang().equals(""))
					resultStrings.put("Task.language", description.getXMLLang());
			}

			if (contact.getPhone().size() > 0) 
			{
				UDDIPhone phone= (UDDIPhone)contact.getPhone().get(0);
				resultStrings.put("Task.phone", phone.getPhone());
				resultStrings.put("Task.phone.Count", Integer.toString(contact.getPhone().size()));
				if ( phone.getUseType() != null && !phone.getUseType().equals(""))
					resultStrings.put("Task.phoneUseType", phone.getUseType());
			}
			if (contact.getEmail().size() > 0)
			{
				UDDIEmail email = (UDDIEmail)contact.getEmail().get(0);
				resultStrings.put("Task.email", email.getAddress());
				resultStrings.put("Task.email.Count", Integer.toString(contact.getEmail().size()));
				if ( email.getUseType() != null && !email.getUseType().equals(""))
					resultStrings.put("Task.emailUseType", email.getUseType());
			}
			System.out.println("address count = " + contact.getAddress().size());
			if (contact.getAddress().size() > 0)
			{
    				UDDIAddress contAddress = (UDDIAddress)contact.getAddress().get(0);
	    			List addressLines = contAddress.getAddressLine();
		    		int count1 = addressLines.size();
			    	for (int i =0; i<count1; i++)
				    {
					    resultStrings.put("Task.addressLine." + i, ((UDDIAddressLine)addressLines.get(i)).getText() );
    				}
	    			resultStrings.put("Task.address.Count", Integer.toString(contact.getAddress().size()));
		    		if ( contAddress.getUseType() != null && !contAddress.getUseType().equals(""))
			    		resultStrings.put("Task.addressUseType", contAddress.getUseType());
			}
		return true;

	}

	/**
	 * Builds a new contact from the posted form and stores it in business, replacing the one at
	 * modIndex when modType is modify and appending otherwise. For description, phone, email and
	 * address lines alike, a parameter posted blank leaves that list empty, and a non-blank value
	 * becomes its single entry.
	 */
	private void saveContact() throws UDDIException
	{
		String modType = req.getParameter("modType");
		String modIndex = req.getParameter("modIndex");
		UDDIContact uddiContact = new UDDIContact();
		uddiContact.setPersonName(req.getParameter("personName"));
		String useType = req.getParameter("useType");
		if (!useType.equals(""))
					uddiContact.setUseType(useType);

		// a missing field keeps the values already held in the edited contact
		String description = req.getParameter("description");
		if (description == null) 
			uddiContact.setDescription(contact.getDescription());
		else if (!description.trim().equals(""))
					uddiContact.getDescription().add(new UDDIDescription( description, 
																	  req.getParameter("language")));

		String phone = req.getParameter("phone");
		if (phone == null) uddiContact.setPhone(contact.getPhone());
		else if (!phone.trim().equals(""))
		{
			UDDIPhone contactPhone = new UDDIPhone(phone);
			String phoneUseType = req.getParameter("phoneUseType");
			if (!phoneUseType.equals(""))
					contactPhone.setUseType(phoneUseType);
			uddiContact.getPhone().add(contactPhone);
		}
		String email = req.getParameter("email");
		if ( email==null) uddiContact.setEmail(contact.getEmail());
		else if (!email.trim().equals(""))
		{
			UDDIEmail uddiEmail = new UDDIEmail(email);
			String emailUseType = req.getParameter("emailUseType");
			if (!emailUseType.equals(""))
					uddiEmail.setUseType(emailUseType);
			uddiContact.getEmail().add(uddiEmail);
		}
		String[] addressLines = req.getParameterValues("addressLine");
		if (addressLines == null) uddiContact.setAddress(contact.getAddress());
		else if (addressLines.length > 0)
		{
			int length = addressLines.length;
			List uddiLines = new ArrayList(length);
			// Blank or null lines are dropped, and the address is added only if a line remains;
			// for example, lines "A", "", "B" give a two-line address.
			for (int i=0; i<length; i++)
			{
				if (addressLines[i] != null && !addressLines[i].trim().equals(""))
					uddiLines.add(new UDDIAddressLine(addressLines[i]));
			}
			if (uddiLines.size() > 0)
			{
				UDDIAddress uddiAddress = new UDDIAddress();
				uddiAddress.setAddressLine(uddiLines);
				String addressUseType = req.getParameter("addressUseType");
				if (!addressUseType.equals(""))
					uddiAddress.setUseType(addressUseType);
				uddiContact.getAddress().add(uddiAddress);
			}
		}
		if (modType.equalsIgnoreCase("modify"))
				business.getContact().set(Integer.parseInt(modIndex), uddiContact);
		else
				business.getContact().add(uddiContact);

	}
	/**
	 * Replaces the working contact's emails with the posted values. useType[i] is paired by
	 * position with email[i], and a blank email is skipped along with its use type.
	 */
	private void saveEmails() throws UDDIException
	{
			List contEmails = contact.getEmail();
			String emails[] = req.getParameterValues("email");
			String useTypes[] = req.getParameterValues("useType");
			contEmails.clear();
			// The list is rebuilt only when at least one email value arrives.
			if (emails.length > 0)
			{
				 for (int i=0; i<emails.length; i++)
				{
					if (emails[i] != null && !emails[i].equals(""))
					{
							UDDIEmail uddiEmail = new UDDIEmail(emails[i]);
							if ( useTypes[i] != null && !useTypes[i].equals(""))
										uddiEmail.setUseType(useTypes[i]);
							contEmails.add(uddiEmail);
					}
				}
			}
	}

	/**
	 * Works like saveEmails for phones: the list is cleared, then rebuilt from the posted phone
	 * values, each with the use type at the same position.
	 */
	private void savePhones() throws UDDIException
	{
			List contPhones = contact.getPhone();
			String phones[] = req.getParameterValues("phone");
			String useTypes[] = req.getParameterValues("useType");
			contPhones.clear();
			for (int i=0; i<phones.length; i++)
			{
					if (phones[i] != null && !phones[i].equals(""))
					{
						UDDIPhone uddiPhone = new UDDIPhone(phones[i]);
							if ( useTypes[i] != null && !useTypes[i].equals(""))
								uddiPhone.setUseType(useTypes[i]);
							contPhones.add(uddiPhone);
					}
			}

	}
	/**
	 * Rebuilds the working contact's addresses from three posted groups, address1 to address3.
	 * Each group gives the lines of one address, and useType[j] gives its use type. A group with
	 * no non-empty line adds nothing, so the result holds zero to three addresses. For example,
	 * filling only address2 gives one address carrying useType[1].
	 */
	private void saveAddresses() throws UDDIException
	{
			List contAddresses= contact.getAddress();
			String address1[] = req.getParameterValues("address1");
			String address2[] = req.getParameterValues("address2");
			String address3[] = req.getParameterValues("address3");
			String useType[] = req.getParameterValues("useType");
			System.out.println( "Address1 count" + address1.length);
			System.out.println("Address2 count" + address2.length);
			System.out.println("Address3 count" + address3.length);
			contAddresses.clear();
			for (int j=0; j< 3; j++)
			{
				String[] addressLines = null;
				if (j == 0) addressLines = address1;
				else if (j == 1) addressLines = address2;
				else addressLines = address3;
				UDDIAddress uddiAddress = new UDDIAddress();
				for (int i=0; i<addressLines.length; i++)
				{
					if (addressLines[i] != null && !addressLines[i].equals(""))
					{
							uddiAddress.getAddressLine().add(new UDDIAddressLine(addressLines[i]));
					}
				}
				if (uddiAddress.getAddressLine().size() > 0)
				{
					if ( useType[j] != null && !useType[j].equals(""))
						uddiAddress.setUseType(useType[j]);
					contAddresses.add(uddiAddress);
				}
			}

	}
	/**
	 * Replaces the discovery URL at modIndex when modType is modify and appends otherwise. The
	 * posted use type and URL are stored as given, blank or not.
	 */
	private void saveDiscoveryURL() throws UDDIException
	{
		List discoveryurls = business.getDiscoveryURL();
		String  modType = req.getParameter("modType");
		String  modIndex = req.getParameter("modIndex");
		String discoveryURL = req.getParameter("discoveryURL");
		String useType = req.getParameter("useType");
		if (modType.equalsIgnoreCase("modify"))
				discoveryurls.set(Integer.parseInt(modIndex),new UDDIDiscoveryURL(useType, discoveryURL));
		else
				discoveryurls.add(new UDDIDiscoveryURL(useType, discoveryURL));
		System.out.println("discURL " + discoveryURL + " USetype = " + useType);
	}

	/**
	 * Writes each working-contact phone under Cont.Phone.n, and its use type under
	 * Cont.Phone.UseType.n only when non-empty. The total goes under Cont.Phones.Count.
	 */
	private boolean showPhones()
	{
			List contPhones = contact.getPhone();
			int phoneCount = contPhones.size();
			for (int i=0; i<phoneCount; i++)
			{
				UDDIPhone phone = (UDDIPhone)contPhones.get(i);
				resultStrings.put("Cont.Phone." + i, phone.getPhone());
				if ( phone.getUseType() != null && !phone.getUseType().equals(""))
					resultStrings.put("Cont.Phone.UseType." + i,  phone.getUseType());
			}
			resultStrings.put("Cont.Phones.Count", Integer.toString(phoneCount));
			System.out.println("Contact Phone Count " + phoneCount);
			return true;
	}
	
   	 /**
   	  * Uses the same layout for emails, under the Cont.Email keys and Cont.Emails.Count.
   	  */
   	 private boolean showEmails()
   	 {
   			List contEmails = contact.getEmail();
   			int emailCount = contEmails.size();
   			for (int i=0; i<emailCount; i++)
   			{
   				UDDIEmail email = (UDDIEmail)contEmails.get(i);
   				resultStrings.put("Cont.Email." + i, email.getAddress());
   				if ( email.getUseType() != null && !email.getUseType().equals(""))
   					resultStrings.put("Cont.Email.UseType." + i,  email.getUseType());
   			}
   			resultStrings.put("Cont.Emails.Count", Integer.toString(emailCount));
			System.out.println( "Email Count " + emailCount);
   			return true;
   	}
   	/**
   	 * Writes address lines under two-level keys Cont.AddressLine.address.line, with a line count
   	 * and an optional use type for each address. Example: addresses of two and three lines give
   	 * Cont.AddressLine.0.0 to 0.1 and 1.0 to 1.2, Cont.AddressLines.Count.0 = 2 and
   	 * Cont.Addresses.Count = 2.
   	 */
   	private boolean showAddresses()
   	{
   		int contAddressCount = contact.getAddress().size();
		System.out.println( "count address = " + contAddressCount);
   		for (int i=0; i<contAddressCount; i++)
   		{ 
   			 UDDIAddress contAddress = (UDDIAddress)contact.getAddress().get(i);
   			 List addressLine = contAddress.getAddressLine();
   			 int count = addressLine.size();
			System.out.println( "count addressLines = " + count);
   			 for(int j=0; j< addressLine.size(); j++)
   			 {
   				UDDIAddressLine uddiAddressLine = (UDDIAddressLine)addressLine.get(j);
   				String address = ((UDDIAddressLine)addressLine.get(j)).getText();
   				resultStrings.put("Cont.AddressLine." +  i + "." + j, address);
   			 }
   			resultStrings.put("Cont.AddressLines.Count." + i, Integer.toString(count));
   			 if ( contAddress.getUseType() != null && !contAddress.getUseType().equals(""))
   				resultStrings.put("Cont.useType." + i,  contAddress.getUseType());
		}
		resultStrings.put("Cont.Addresses.Count", Integer.toString(contAddressCount));
   		System.out.println("contactAddress Count " + contAddressCount);
   		return true;
   	}
   	
   	
   	public static void main(String[] args) throws Exception
   	{
		java.util.List list = new java.util.ArrayList();
		list.add("df");
		list.add("fdf");
		int index[] = new int[list.size()];
		int j = 0;
		index[j++] = 0;
		index[j++] = 0;
		}


}
