package com.novell.imanage.uddiuseraccess.publish.delete;

import com.novell.ecb.uddi.UDDIBindingTemplate;
import com.novell.ecb.uddi.UDDIBusinessService;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDeleteBinding;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetServiceDetail;
import com.novell.ecb.uddi.UDDIServiceInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.BindingCompAsc;
import com.novell.imanage.uddiuseraccess.util.BindingCompDesc;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used for the task of Delete BindingTemplate in case of
 * NextStates - Show BE, showBSInBE, showBTInBS, and deleteBT.
 * In "Show BE" case, it creates a new object of DeleteBusinessTask class
 * and shows Business Infos.
 * In "showBSInBE" case, it passes the execution flow to DeleteServiceTask
 * class to show the Service Infos from the selected Business.
 * in "showBTInBS" case, it shows the BindingTemplates from the selected Service.
 * In "DeleteBT" case, it deletes the selected BindingTemplates.
 *
 */
public class DeleteBindingTask extends Task {

	/**
	 * The connection is set only in the "showBEs" step; later steps reuse it, so they depend on
	 * this same instance having served that step first.
	 */
	private UDDIConnection con;
	private TaskContext context;
	/**
	 * Replaced by the "initialState" request parameter; if that parameter is absent the field
	 * becomes null and the later sorts throw.
	 */
	private String sortingType = "Ascending";
	private Properties resultStrings;
	private HttpServletRequest req;
	/**
	 * Business and service lists are cached across requests so the selection in one step can be
	 * matched against what the previous step showed.
	 */
	private List businessInfos;
	private List serviceInfos;
	private List bindingInfos;
	private List serviceDetailList;
	private String title; //the title of the result page
	private String message; //result message
	private int deleteCount; //number of deleted items
	private GlobalObjectManager globalObject;

	/**
	 * Dispatches on "nextState"; a missing parameter makes equals throw, which the generic handler
	 * turns into an error display.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getHttpServletRequest();
		String next_state = req.getParameter("nextState");
		try {
			// This step only records the sort order and writes nothing to the result.
			if (next_state.equals("initialState")) {
				if (req.getParameter("sort_by_name") != null)
					sortingType = req.getParameter("sort_by_name");
				return true;
			} else if(next_state.equals("showBEs")) {
				return showInitialForm();
			} else if(next_state.equals("showBSInBE")) {
				return showBSInBE();
			} else if(next_state.equals("showBTInBS")) {
				return showBTInBS();
			} else if(next_state.equals("deleteBT")) {
				// deleteBT either returns true or throws, so the fall-through to the final return
				// only happens for unknown states.
				if(deleteBT()) {
					title = eMFrameUtils.getLocalizedString("UddiUAResources","UDDIConsts.DELETE_SUCCESS_TITLE",context);
					message = deleteCount + "  " + eMFrameUtils.getLocalizedString("UddiUAResources","UDDIConsts.DELETE_BT_RESPONSE",context);                  
					resultStrings.put("GeneralMsg.MsgTitle",title);
					resultStrings.put("GeneralMsg.MsgBodyPlainText",message);
					return true;
				}
			} else if(next_state.equals("emptyState")) {				
				return true;				
			}
		} catch(UDDIException ex) {
                    // globalObject is null if "showBEs" has not run on this instance; the handler
                    // receives it as is.
                    return HandlingException.errorToDisplay(context,ex,resultStrings,globalObject);
		} catch(Exception ex) {
                    return HandlingException.errorToDisplay(context,resultStrings);
		}
		return true;
	}

	/**
	 * Shows a list of existing Businesses.
	 */
	private boolean showInitialForm() {
            // A new manager is created on each call, and the connection it gives is kept for the
            // later steps.
            globalObject = new GlobalObjectManager(context);
            try {
                con = globalObject.getConnection();
		// Reuses the business-listing code so the keys and names written to resultStrings match
		// the delete-business page.
		DeleteBusinessTask delBusObj = new DeleteBusinessTask(con,resultStrings,req);
		delBusObj.showBusinessInfos(sortingType);
		businessInfos = delBusObj.getBusinessInfos();
	    } catch(UDDIException ex) {
                return HandlingException.errorToDisplay(context,ex,resultStrings,globalObject);
            } catch(Exception ex) {
                return HandlingException.errorToDisplay(context,resultStrings);
            }
            return true;
	}

	/**
	 * Deletes Binding Templates selected from the list.
	 */
	private boolean deleteBT() throws Exception{
		// Keys come from the "DisplayBinding" checkboxes; with none selected the array is null and
		// reading its length throws, which execute reports as a general error.
		String[] bindingKey = req.getParameterValues("DisplayBinding");
		// The count shown to the user is the number of keys sent, not a count returned by the
		// server.
		deleteCount = bindingKey.length;
		UDDIDeleteBinding delBinding = new UDDIDeleteBinding(con,bindingKey);
			delBinding.execute();
		return true;
	}

	/**
	 * Invokes showServiceInfos method of DeleteServiceTask class. 
	 */
	public boolean showBSInBE() throws com.novell.ecb.uddi.UDDIException{
		// Expects businessInfos from a prior "showBEs" step on this instance; the selected
		// business key is read from "combo1".
		try {
			DeleteServiceTask delServObj = new DeleteServiceTask(con,resultStrings,req);
			delServObj.showServiceInfos("combo1",businessInfos,sortingType);
			serviceInfos = delServObj.getServiceInfos();
	    			
                        return true;
            } catch(UDDIException ex) {
                return HandlingException.errorToDisplay(context,ex,resultStrings,globalObject);
            } catch(Exception ex) {
                return HandlingException.errorToDisplay(context,resultStrings);
            }
        }

	/**
	 * Shows Binding Templates, List of BT Keys along with the 
	 * default Description, from a specified Service.
	 */
	public boolean showBTInBS() throws com.novell.ecb.uddi.UDDIException{
		// The key from "combo2" must match one of the services shown in the previous step;
		// otherwise the method returns false without querying.
		String serviceKey = req.getParameter("combo2");
		int i;
		// Empty-bodied linear search: afterwards i is the match index, or serviceInfos.size() when
		// nothing matched.
		for(i=0;(i<serviceInfos.size()) && (!(serviceKey.equals(((UDDIServiceInfo)serviceInfos.get(i)).getServiceKey())));i++){}
		if(i < serviceInfos.size()) {
			String[] serviceKeyStrings = new String[1];
			serviceKeyStrings[0] = serviceKey;
			// Inquiry is sent with authentication here, presumably so the owner's own service
			// detail is returned.
			con.setAuthForInquiry(true);
			UDDIGetServiceDetail serviceDetail = new UDDIGetServiceDetail(con,serviceKeyStrings);
			serviceDetail.execute();
			serviceDetailList = serviceDetail.getServiceDetail();
			// One key was requested, so only the first service in the reply is read.
			bindingInfos = ((UDDIBusinessService)serviceDetailList.get(0)).getBindingTemplate();
			// Sorting reorders but keeps the size, so taking the count before sorting is fine.
			int btCount = bindingInfos.size();
			if(sortingType.equalsIgnoreCase("Ascending")) {
				Collections.sort(bindingInfos, new BindingCompAsc());
			} else {
				Collections.sort(bindingInfos, new BindingCompDesc());
			}
			// Binding keys are written in the sorted order, so index j on the page matches
			// position j after sorting.
			resultStrings.put("Task.Binding.Count",Integer.toString(btCount));
			for(int j = 0; j < btCount; j++) { 
				resultStrings.put("Task.Binding.Key."+j,((UDDIBindingTemplate)bindingInfos.get(j)).getBindingKey());
				String description = ((UDDIBindingTemplate)bindingInfos.get(j)).getDefaultDescriptionText();
				if(description != null) {
					resultStrings.put("Task.Binding.Description."+j,description);
				}
			}
		} else {
			return false;
		}
		return true;
	}
}
