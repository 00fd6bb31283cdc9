/*
 * Runs a multi-step web form that creates a UDDI business service or edits a registered one,
 * picking one action per request from the nextState parameter. Fields carry the work between
 * successive execute calls. showInitialForm sets the connection and the registered business list,
 * and createService or modifyService sets the service that the later edit states change. Name,
 * description, category bag and binding edits touch only the in-memory service until saveFirstName
 * or save sends it to the registry through save(). Each action writes its output into the shared
 * Properties for the page to show.
 */
package com.novell.imanage.uddiuseraccess.publish.save;

import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetServiceDetail;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDISaveService;
import com.novell.ecb.uddi.UDDIServiceInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.BusinessInfosRegistered;
import com.novell.imanage.uddiuseraccess.util.CommonLibrary;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.KeyBrowser;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ModifyServiceTask extends Task {

	/**
	 * Service being built or edited; save() and getService() replace it with the registry's copy,
	 * so later states see the service key the registry holds.
	 */
	private UDDIBusinessService service;
	/**
	 * Registered business and service infos loaded by showInitialForm; modifyService indexes into
	 * them and addBinding takes its candidate binding templates from them.
	 */
	private BusinessInfosRegistered beInfosReg;
	private UDDIConnection connection;

	private TaskContext context = null;
	private GlobalObjectManager globalObject = null;
	private HttpServletRequest req = null;
	private Properties resultStrings = null;
	private KeyBrowser keyBrowser = null;
	/**
	 * showInitialForm overwrites this with the sort_by_name parameter, which may be null.
	 */
	private String sortingType = "Ascending";

	/**
	 * Each branch either returns its own result or falls through to the final return true. Checked
	 * UDDI failures and any other exception are both turned into an error display instead of being
	 * thrown.
	 */
	public boolean execute(TaskContext tcontext, Properties properties) {
		context = tcontext;
		resultStrings = properties;
		req = context.getHttpServletRequest();

		String nextState = req.getParameter("nextState");

		try {
			if (nextState.equalsIgnoreCase("initialState")) {
				return showInitialForm();

			} else if (nextState.equalsIgnoreCase("emptyState")) {

			} else if (nextState.equalsIgnoreCase("createService")){

				// A new service has no service key yet; the first save in saveFirstName gets one
				// from the registry.
				service = new UDDIBusinessService();

				String businessKey = req.getParameter("businessKey");
				service.setBusinessKey(businessKey);
				resultStrings.put("businessKey", businessKey);

				return true;

			} else if (nextState.equalsIgnoreCase("saveFirstName")) {
				String serviceName = req.getParameter("name");
				String language = req.getParameter("language");

				// The first name is saved straight away so the service has a key before the other
				// edit states use it.
				service.getName().add(new UDDIName(serviceName, language));
				System.out.println("name = " + ((UDDIName)service.getName().get(0)).getName() + "lang = " + language);
				save();

				resultStrings.put("businessKey", service.getBusinessKey());
				resultStrings.put("serviceKey", service.getServiceKey());

				return true;

			} else if (nextState.equalsIgnoreCase("save")) {
				save();
				saveSuccessMsg();
				return true;

			} else if (nextState.equalsIgnoreCase("modifyService")) {
				// Both indexes are positions in the lists loaded by showInitialForm. For example,
				// businessIndex 0 and serviceIndex 2 select the third service of the first
				// business.
				int businessIndex = Integer.parseInt(req.getParameter("businessIndex"));
				int serviceIndex = Integer.parseInt(req.getParameter("serviceIndex"));
				UDDIBusinessInfo businessInfo = (UDDIBusinessInfo) beInfosReg.getBusinessInfos().get(businessIndex);
				businessInfo.getBusinessKey();
				String serviceKey = ((UDDIServiceInfo) businessInfo.getServiceInfo().get(serviceIndex)).getServiceKey();

				getService(serviceKey);

				// After the full detail is loaded, the chosen entry is dropped from the cached
				// business's service list.
				businessInfo.getServiceInfo().remove(serviceIndex);
				resultStrings.put("businessKey", service.getBusinessKey());
				resultStrings.put("serviceKey", service.getServiceKey());

				return true;

			} else if (nextState.equalsIgnoreCase("showBusinesses")) {
				return beInfosReg.showBusinesses(req, resultStrings, sortingType);

			} else if (nextState.equalsIgnoreCase("showServices")) {
				return beInfosReg.showServices(req, resultStrings, sortingType);

			} else if (nextState.equalsIgnoreCase("showBindings")) {
				// Bindings are always listed ascending, while businesses and services follow
				// sortingType.
				return beInfosReg.showBindings(req, resultStrings, "Ascending");

			} else if (nextState.equalsIgnoreCase("showBindingsInBS")) {
				// The service key is passed to the page so it can point back to this service.
				resultStrings.put("sharedServiceKey", service.getServiceKey());
				return CommonLibrary.showBindingInfos(resultStrings, service.getBindingTemplate(), false, false, "Ascending");

			} else if (nextState.equalsIgnoreCase("importBinding")) {
				resultStrings.put("taskType", req.getParameter("taskType"));
				return true;

			} else if (nextState.equalsIgnoreCase("addBinding")) {
				resultStrings.put("sharedServiceKey", service.getServiceKey());
				return addBinding();

			} else if (nextState.equalsIgnoreCase("showNames")) {	//Name
				return CommonLibrary.showNames(resultStrings, service.getName());

			} else if (nextState.equalsIgnoreCase("showDescriptions")) {		//Description
				return CommonLibrary.showDescriptions(resultStrings, service.getDescription());

			} else if (nextState.equalsIgnoreCase("showCategoryBags")) {		//CategoryBag
				return CommonLibrary.showCategoryBags(resultStrings, service.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("modifyName")) {		//Name
				// Only fills the edit form. The language is set only when it is non-empty, so the
				// form field stays blank otherwise.
				String modIndex = req.getParameter("modIndex");
				UDDIName name = (UDDIName) service.getName().get(Integer.parseInt(modIndex));
				resultStrings.put("Task.name", name.getName());
				if (name.getXMLLang() != null && !name.getXMLLang().equals(""))
					resultStrings.put("Task.language", name.getXMLLang());

			} else if (nextState.equalsIgnoreCase("modifyDescription")) {	//Description
				CommonLibrary.modifyDescription(req, resultStrings, service.getDescription());

			} else if (nextState.equalsIgnoreCase("modifyCategoryBag")) {		//CategoryBag

resultStrings.put("sharedServiceKey", service.getServiceKey());
				CommonLibrary.modifyKeyedReference(req, resultStrings, service.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("deleteName")) {		//Name
				deleteIndexes(service.getName());
				return CommonLibrary.showNames(resultStrings, service.getName());

			} else if (nextState.equalsIgnoreCase("deleteDescription")) {		//Description
				deleteIndexes(service.getDescription());
				return CommonLibrary.showDescriptions(resultStrings, service.getDescription());

			} else if (nextState.equalsIgnoreCase("deleteCategoryBag")) {		//CategoryBag
				deleteIndexes(service.getCategoryBag());
				return CommonLibrary.showCategoryBags(resultStrings, service.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("deleteBinding")) {		//Binding
				deleteIndexes(service.getBindingTemplate());
				return CommonLibrary.showBindingInfos(resultStrings, service.getBindingTemplate(), false, false, "Ascending");

			} else if (nextState.equalsIgnoreCase("saveName")) {		//Name
				CommonLibrary.saveName(req, service.getName());
				return CommonLibrary.showNames(resultStrings, service.getName());

			} else if (nextState.equalsIgnoreCase("saveDescription")) {		//Description

				// Unlike saveName, this branch ignores the show result and reaches the final
				// return true.
				CommonLibrary.saveDescription(req, service.getDescription());
System.out.println(" In ModifyBusi: descrsCount =" + service.getDescription().size());
				CommonLibrary.showDescriptions(resultStrings, service.getDescription());

			} else if (nextState.equalsIgnoreCase("saveCategoryBag")) {		//categoryBag
				resultStrings.put("sharedServiceKey", service.getServiceKey());

				CommonLibrary.saveKeyedReference(req, service.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("browseKey")) {
				// Created once, on first use, and reused. It takes the connection set by
				// showInitialForm.
				if (keyBrowser == null)
					keyBrowser = new KeyBrowser(connection);
				keyBrowser.execute(context, resultStrings);
			}

			// States that return nothing of their own reach this line: emptyState, the modify and
			// save branches without a return, and any unmatched value.
			return true;
		} catch (UDDIException ue) {
			// globalObject is set only by showInitialForm, so it is null if that state has not run
			// on this instance.
			return HandlingException.errorToDisplay(context, ue, resultStrings, globalObject);

		} catch (Exception e) {
			return HandlingException.errorToDisplay(context, resultStrings);
		}
	}

	/**
	 * For each binding key posted in nameIndexes, scans the bindings held by beInfosReg. The
	 * matching template gets this service's key and is appended to the service's binding
	 * templates, to be stored with the next save.
	 */
	private boolean addBinding() throws UDDIException {
		String[] indexes = req.getParameterValues("nameIndexes");
		List tmodelInfos = beInfosReg.getBindings();
		UDDIBindingTemplate bindingTemplate = null;
		for (int i = 0; i < indexes.length; i++) {
			for (int j = 0; j < tmodelInfos.size(); j++) {
				bindingTemplate = (UDDIBindingTemplate) beInfosReg.getBindings().get(j);
				
				if (indexes[i].equals(bindingTemplate.getBindingKey())) {
					bindingTemplate.setServiceKey(service.getServiceKey());
					break;
				}				
			}

			service.getBindingTemplate().add(bindingTemplate);
		}

		return true;
	}



	
	/**
	 * Puts the localized title and body of the save-success message under the GeneralMsg keys the
	 * page reads.
	 */
	private boolean saveSuccessMsg() {
		String title = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.SAVE_SUCCESS_TITLE", context);
		String msg = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.SAVE_SERVICE_SUCCESS_RESPONSE", context);

		resultStrings.put("GeneralMsg.MsgTitle", title);
		resultStrings.put("GeneralMsg.MsgBodyPlainText", msg);
		System.out.println("title = "+ title + "message = " + msg);
		return true;
	}

	/**
	 * Has to run before any other state, because it creates the connection and loads the
	 * registered infos that the other states use.
	 */
	public boolean showInitialForm() throws UDDIException {
		globalObject = new GlobalObjectManager(context);

		connection = globalObject.getConnection();
		sortingType = req.getParameter("sort_by_name");
		String taskType = req.getParameter("taskType");

		beInfosReg = new BusinessInfosRegistered(connection);
		beInfosReg.getRegisteredInfos();

		resultStrings.put("taskType", taskType);

		// For a modify task the page first lets the user pick a service, so the business list is
		// not built here.
		if (taskType != null && taskType.equalsIgnoreCase("modifyService"))
			return true;

		return beInfosReg.showBusinesses(req, resultStrings, sortingType);

	}

	/**
	 * Sends the service as a one-element list, then replaces the field with the first service the
	 * registry returns, so a new service picks up its assigned key.
	 */
	private boolean save() throws UDDIException {

		List serviceList = new ArrayList();
		serviceList.add(service);

		UDDISaveService usr = new UDDISaveService(connection, serviceList);

		usr.execute();

		service = (UDDIBusinessService) usr.getBusinessService().get(0);

		service.getServiceKey();

		resultStrings.put("serviceKey", service.getServiceKey());

		return true;
	}


	private boolean getService(String serviceKey) throws UDDIException {
		// Asks for the detail of exactly one key and keeps the first result as the service to
		// edit.
		UDDIGetServiceDetail usd = new UDDIGetServiceDetail(connection, new String[] {serviceKey});

		usd.execute();

		service = (UDDIBusinessService) usd.getServiceDetail().get(0);

		System.out.println("name = " + ((UDDIName)service.getName().get(0)).getName());

		return true;
	}

	/**
	 * Removes the posted positions from the end backwards, so each removal leaves the earlier
	 * positions in place. With ascending indexes 1 and 3, position 3 goes first, then 1.
	 * Integer.parseInt yields an int, so List.remove removes by position, not by value.
	 */
	private boolean deleteIndexes(List list) {
		String[] indexes = req.getParameterValues("indexes");

		for (int i = indexes.length - 1; i >= 0; i--)
			list.remove(Integer.parseInt(indexes[i]));

		return true;
	}
}
