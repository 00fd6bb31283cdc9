/*
 * Runs a multi-step web form that creates a UDDI tModel or edits a registered one, choosing one
 * action per request from the nextState parameter. The tModel, the connection and a separately
 * held overview document are kept in fields between execute calls. showInitialForm must run first
 * to open the connection and either list the registered tModels or start an empty one. Name,
 * description, category, identifier and overview-document edits change only the in-memory objects
 * until saveFirstName (when creating) or save sends the tModel through save(). The overview
 * document is attached to the tModel only in the save state.
 */
package com.novell.imanage.uddiuseraccess.publish.save;

import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetRegisteredInfo;
import com.novell.ecb.uddi.UDDIGetTModelDetail;
import com.novell.ecb.uddi.UDDIName;
import com.novell.ecb.uddi.UDDIOverviewDoc;
import com.novell.ecb.uddi.UDDISaveTModel;
import com.novell.ecb.uddi.UDDITModel;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.CommonLibrary;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.KeyBrowser;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ModifyTModelTask extends Task {

	/**
	 * The tModel being edited; save() and getTModel() replace it with the registry's copy.
	 */
	private UDDITModel tModel;

	private UDDIConnection connection;

	private TaskContext context = null;
	private GlobalObjectManager globalObject = null;
	private HttpServletRequest req = null;
	private Properties resultStrings = null;
	private KeyBrowser keyBrowser = null;
	/**
	 * Held apart from tModel so its URL and descriptions can be edited before it is attached in
	 * the save state. It may stay null when the tModel has no overview document.
	 */
	private UDDIOverviewDoc  overviewDoc = null;

	public boolean execute(TaskContext tcontext, Properties properties) {
		context = tcontext;
		resultStrings = properties;
		req = context.getHttpServletRequest();

		String nextState = req.getParameter("nextState");

		try {
			if (nextState.equalsIgnoreCase("initialState")) {
				showInitialForm();

			} else if (nextState.equalsIgnoreCase("modifyTModel")) {

				String tModelKey = req.getParameter("tModelKey");

				// Loads the full detail; overviewDoc is not taken from it here but in
				// saveFirstName.
				getTModel(tModelKey);

				resultStrings.put("name", tModel.getName().getName());
				resultStrings.put("tModelKey", tModelKey);
				resultStrings.put("taskType", req.getParameter("taskType"));

			} else if (nextState.equalsIgnoreCase("saveFirstName")) {		//Name
				String name = req.getParameter("name");

				tModel.setName(new UDDIName(name));
				String taskType = req.getParameter("taskType");
System.out.println("taskTYpe = " + taskType);
				// A null or modifyTModel taskType means editing: nothing is saved yet, and the
				// existing overview document is picked up so the form can show its URL. Any other
				// taskType saves at once so a new tModel gets its key.
				if (taskType == null || taskType.equalsIgnoreCase("modifyTModel")) {

					overviewDoc = tModel.getOverviewDoc();
					if (overviewDoc != null && overviewDoc.getOverviewURL() != null)
						resultStrings.put("overviewURL", tModel.getOverviewDoc().getOverviewURL());
				} else {

					save();
				}

				resultStrings.put("name", tModel.getName().getName());
				resultStrings.put("tModelKey", tModel.getTModelKey());

				return true;

			} else if (nextState.equalsIgnoreCase("save")) {
				String desc = req.getParameter("overviewURL");
				// A non-empty URL creates the overview document if needed. With no URL and no
				// document, the tModel's own document is left as it is.
				if (desc != null && !desc.equals("")) {

					if (overviewDoc == null) {
						overviewDoc = new UDDIOverviewDoc();
					}

					overviewDoc.setOverviewURL(desc);

				}

				if (overviewDoc != null)
					tModel.setOverviewDoc(overviewDoc);

				save();

				saveSuccessMsg();
				return true;

			} else if (nextState.equalsIgnoreCase("showDescriptions")) {		//Description
				return CommonLibrary.showDescriptions(resultStrings, tModel.getDescription());

			} else if (nextState.equalsIgnoreCase("showOverviewDoc")) {		//OverviewDoc description
				// With no document or an empty description list, this falls through to return true
				// without listing anything.
				if (overviewDoc != null) {
					List descriptionList = overviewDoc.getDescription();
					if (descriptionList != null && descriptionList.size() > 0)
						return CommonLibrary.showDescriptions(resultStrings, overviewDoc.getDescription());
				}
			} else if (nextState.equalsIgnoreCase("showCategoryBags")) {		//CategoryBag
				return CommonLibrary.showCategoryBags(resultStrings, tModel.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("showIdentifierBags")) {		//IdentifierBag
				return CommonLibrary.showIdentifierBags(resultStrings, tModel.getIdentifierBag());

			} else if (nextState.equalsIgnoreCase("modifyDescription")) {	//Description
				String descType = req.getParameter("descType");

				// descType "overviewURL" points the edit at the overview document's descriptions;
				// any other value, or none, uses the tModel's own descriptions.
				if (descType != null && descType.equals("overviewURL")) {
					CommonLibrary.modifyDescription(req, resultStrings, overviewDoc.getDescription());
				} else {
					CommonLibrary.modifyDescription(req, resultStrings, tModel.getDescription());
				}

			} else if (nextState.equalsIgnoreCase("modifyCategoryBag")) {		//CategoryBag
				resultStrings.put("sharedTModelKey", tModel.getTModelKey());

				CommonLibrary.modifyKeyedReference(req, resultStrings, tModel.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("modifyIdentifierBag")) {		//IdentifierBag
				resultStrings.put("sharedTModelKey", tModel.getTModelKey());

				CommonLibrary.modifyKeyedReference(req, resultStrings, tModel.getIdentifierBag());

			} else if (nextState.equalsIgnoreCase("deleteDescription")) {		//Description
				String descType = req.getParameter("descType");

				if (descType != null && descType.equals("overviewURL")) {
					deleteIndexes(overviewDoc.getDescription());
					return CommonLibrary.showDescriptions(resultStrings, overviewDoc.getDescription());
				} else {
					deleteIndexes(tModel.getDescription());
					return CommonLibrary.showDescriptions(resultStrings, tModel.getDescription());
				}

			} else if (nextState.equalsIgnoreCase("deleteIdentifierBag")) {		//IdentifierBag
				deleteIndexes(tModel.getIdentifierBag());
				return CommonLibrary.showIdentifierBags(resultStrings, tModel.getIdentifierBag());

			} else if (nextState.equalsIgnoreCase("deleteCategoryBag")) {		//CategoryBag
				deleteIndexes(tModel.getCategoryBag());
				return CommonLibrary.showCategoryBags(resultStrings, tModel.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("saveDescription")) {		//Description
				String descType = req.getParameter("descType");

				if (descType != null && descType.equals("overviewURL")) {
					// Lets a description be added before any overview document exists.
					if (overviewDoc == null)		//case: add description to a new overviewdoc which is empty previously.
						overviewDoc = new UDDIOverviewDoc();
					CommonLibrary.saveDescription(req, overviewDoc.getDescription());
System.out.println(" In ModifyBusi: descrsCount =" + overviewDoc.getDescription().size());
					CommonLibrary.showDescriptions(resultStrings, overviewDoc.getDescription());
				} else {
					CommonLibrary.saveDescription(req, tModel.getDescription());
System.out.println(" In ModifyBusi: descrsCount =" + tModel.getDescription().size());
					CommonLibrary.showDescriptions(resultStrings, tModel.getDescription());
				}

			} else if (nextState.equalsIgnoreCase("saveCategoryBag")) {		//categoryBag
				resultStrings.put("sharedTModelKey", tModel.getTModelKey());

				CommonLibrary.saveKeyedReference(req, tModel.getCategoryBag());

			} else if (nextState.equalsIgnoreCase("saveIdentifierBag")) {		//identifierBag
				resultStrings.put("sharedTModelKey", tModel.getTModelKey());

				CommonLibrary.saveKeyedReference(req, tModel.getIdentifierBag());

			} else if (nextState.equalsIgnoreCase("browseKey")) {
				// Created once, on first use, and reused with the connection from showInitialForm.
				if (keyBrowser == null)
					keyBrowser = new KeyBrowser(connection);
				keyBrowser.execute(context, resultStrings);
			}

			// States without their own return reach this line, including the modify and
			// save-keyed-reference branches and any unmatched value.
			return true;
		} catch (UDDIException ue) {
			// globalObject is null unless showInitialForm has run on this instance.
			return HandlingException.errorToDisplay(context, ue, resultStrings, globalObject);

		} catch (Exception e) {
			return HandlingException.errorToDisplay(context, resultStrings);
		}
	}

	private boolean saveSuccessMsg() {
		String title = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.SAVE_SUCCESS_TITLE", context);
		String msg = eMFrameUtils.getLocalizedString("UddiUAResources", "UDDIConsts.SAVE_TMODEL_SUCCESS_RESPONSE", context);

		resultStrings.put("GeneralMsg.MsgTitle", title);
		resultStrings.put("GeneralMsg.MsgBodyPlainText", msg);
		System.out.println("title = "+ title + "message = " + msg);

		return true;
	}

	public boolean showInitialForm() throws UDDIException {
		globalObject = new GlobalObjectManager(context);

		connection = globalObject.getConnection();

		String taskType = req.getParameter("taskType");

		resultStrings.put("taskType", taskType);

		// Editing lists the user's registered tModels sorted by sort_by_name. Creating starts a
		// fresh tModel and clears overviewDoc so a document from an earlier tModel is not attached
		// to it.
		if (taskType != null && taskType.equalsIgnoreCase("modifyTModel")) {

			UDDIGetRegisteredInfo getRegisterInfoObj = new UDDIGetRegisteredInfo(connection);
			getRegisterInfoObj.execute();
			List tmodelInfos = getRegisterInfoObj.getTModelInfo();
			System.out.println(" info count = " + tmodelInfos.size());

			String sort_by_name = req.getParameter("sort_by_name");

			CommonLibrary.showTModelInfos(resultStrings, tmodelInfos, sort_by_name);

		} else {
			tModel = new UDDITModel();
			overviewDoc = null;
		}

		System.out.println("taskType = " + taskType);

		return true;

	}

	private boolean getTModel(String tModelKey) throws UDDIException {
		// Requests one key and keeps the first returned tModel.
		UDDIGetTModelDetail ubsd = new UDDIGetTModelDetail(connection, new String[] {tModelKey});

		ubsd.execute();

		tModel = (UDDITModel) ubsd.getTModelDetail().get(0);

		return true;
	}



	private boolean save() throws UDDIException {

		// Sends the single tModel, then keeps the registry's returned copy so a newly created
		// tModel has its assigned key, which is also published to the page.
		UDDISaveTModel utmr = new UDDISaveTModel(connection, new UDDITModel[] {tModel});
		utmr.execute();
		tModel = (UDDITModel) utmr.getTModel().get(0);
		String tModelKey = tModel.getTModelKey();
		resultStrings.put("tModelKey", tModelKey);
		return true;
	}

	/**
	 * Removes from the last posted index back to the first, so with ascending input such as 0 and
	 * 2, position 2 is removed before 0 and neither shifts. The int argument makes List.remove act
	 * by position.
	 */
	private boolean deleteIndexes(List list) {
		String[] indexes = req.getParameterValues("indexes");

		for (int i = indexes.length - 1; i >= 0; i--)
			list.remove(Integer.parseInt(indexes[i]));

		return true;
	}
}
