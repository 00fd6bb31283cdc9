/*
 * Drives a multi-step delete-service page flow chosen by the request parameter nextState.
 * Depending on that parameter it remembers a sort order, lists the user's businesses, lists the
 * services of a chosen business, or deletes the checked services and reports how many. Later steps
 * read fields set by earlier ones. showInitialForm fills con and businessInfos, which
 * showServiceInfos and deleteBS then rely on, so they work only on an object that already ran the
 * listing step. The business list is gathered through DeleteBusinessTask. UDDIException and any
 * other exception are turned into an error display by HandlingException.
 */
package com.novell.imanage.uddiuseraccess.publish.delete;

import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDeleteService;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIServiceInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.ServiceCompAsc;
import com.novell.imanage.uddiuseraccess.util.ServiceCompDesc;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used for Deleting a Business Service.
 * It has a method to show Service Infos(List of Service Keys),
 * within a Business Entity, and method to Delete the BS selected
 * by the user.
 *
 */
public class DeleteServiceTask extends Task {
    
  private UDDIConnection con;
  private TaskContext context;
  private Properties resultStrings;
  private HttpServletRequest req;
  private List businessInfos;
  private List serviceInfos;
  private String title; //the title of the result page
  private String message; //result message
  private int deleteCount; //number of deleted items
  /**
   * Any value other than "Ascending", case ignored, sorts services descending.
   */
  private String sortingType = "Ascending";

  /**
   * Assigned only in showInitialForm; before that, the error handlers receive null.
   */
  private GlobalObjectManager globalObject;

  public DeleteServiceTask() {
  }
    
  /**
   * Used when another task reuses the service listing; it sets no context or businessInfos, so
   * such callers must use the three-argument showServiceInfos.
   */
  public DeleteServiceTask(UDDIConnection connection, Properties resultStrings, HttpServletRequest req) {
    this.con = connection;
    this.resultStrings = resultStrings;
    this.req = req;
  }

  public boolean execute(TaskContext context, Properties resultStrings) {
    this.context = context;
    this.resultStrings = resultStrings;
    req = context.getHttpServletRequest();
    String next_state = req.getParameter("nextState");
    try {
      // A missing nextState makes equals throw NullPointerException, which the generic catch turns
      // into an error display.
      if (next_state.equals("initialState")) {
        // Overwrites the sort order only when the parameter is present, so an absent parameter
        // keeps the earlier value.
        if (req.getParameter("sort_by_name") != null)
          sortingType = req.getParameter("sort_by_name");
        return true;
      } else if(next_state.equals("showBEs")) {
        return showInitialForm();
      } else if(next_state.equals("showBSInBE")) {
        return showServiceInfos("combo");
      } else if(next_state.equals("deleteBS")) {
        if(deleteBS()) {
            title = eMFrameUtils.getLocalizedString("UddiUAResources","UDDIConsts.DELETE_SUCCESS_TITLE",context);
            // The count comes first, then two spaces, then the localized text; three deleted keys
            // give "3  " followed by that text.
            message = deleteCount + "  " + eMFrameUtils.getLocalizedString("UddiUAResources","UDDIConsts.DELETE_BS_RESPONSE",context);                  
            resultStrings.put("GeneralMsg.MsgTitle",title);
            resultStrings.put("GeneralMsg.MsgBodyPlainText",message);
            return true;
        }
      } else if(next_state.equals("empytState")) {
        return true;
      }        
    } catch(UDDIException ex) {
        return HandlingException.errorToDisplay(context,ex,resultStrings,globalObject);
    } catch(Exception ex) {
        return HandlingException.errorToDisplay(context,resultStrings);
    } 
    // Reached for unrecognised states, which also return true with nothing written.
    return true;
  }

  /**
   * Shows Business Entries(List of Business Keys) of the user on the UDDI Server.
   */
  private boolean showInitialForm() {
    // The connection obtained here is stored in con and reused by the later service listing and
    // delete steps.
    globalObject = new GlobalObjectManager(context);
    try {
        con = globalObject.getConnection();
        DeleteBusinessTask delBusObj = new DeleteBusinessTask(con,resultStrings,req);
        // DeleteBusinessTask writes its Task.Business entries into this same resultStrings and
        // sorts its list; that sorted list is kept here for the key lookup.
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
   * Deletes Business Services selected from the list.
   */
  private boolean deleteBS() throws UDDIException {
    // All checked keys go out in one delete request; if none are sent, getParameterValues gives
    // null and length throws, which execute reports as a generic error.
    String[] serviceKey = req.getParameterValues("nameIndexes");
    deleteCount = serviceKey.length;
    UDDIDeleteService delService = new UDDIDeleteService(con,serviceKey);
    delService.execute();
    return true;
  }

  /**
   * Shows Service Entries, List of Service Keys, from a 
   * specified Business.
   * @param paramName Request parameter holding the selected Business key.
   * @return TRUE if the method is executed successfully.
   */
  public boolean showServiceInfos(String paramName) throws UDDIException {
    String selectedValue = req.getParameter(paramName);
    int i;
    // Linear search for the business whose key equals the selected value; when none matches, the
    // loop ends with i equal to the list size.
    for(i=0; (i < businessInfos.size()) && (!(selectedValue.equals(((UDDIBusinessInfo)businessInfos.get(i)).getBusinessKey()))); i++) {}

    if(i < businessInfos.size()) {
      // Services come from the cached business info, not a fresh query, and the sort below
      // reorders that list in place.
      serviceInfos = ((UDDIBusinessInfo)businessInfos.get(i)).getServiceInfo();
      int serviceCount = serviceInfos.size();
      resultStrings.put("Task.Service.Count",Integer.toString(serviceCount));
      if(sortingType.equalsIgnoreCase("Ascending")) {
        Collections.sort(serviceInfos, new ServiceCompAsc());
      } else {
        Collections.sort(serviceInfos, new ServiceCompDesc());
      }
      for(int j = 0; j < serviceCount; j++) {
        resultStrings.put("Task.Service.Key."+j,((UDDIServiceInfo)serviceInfos.get(j)).getServiceKey());
        resultStrings.put("Task.Service.Name."+j,((UDDIServiceInfo)serviceInfos.get(j)).getDefaultNameText());
      }
    } else {
      // An unknown business key writes no service entries and returns false.
      return false;
    }
    return true;
  }

  /**
   * Takes the business list and sort order from the caller instead of this object's fields; it
   * also overwrites the sortingType field, so a later one-argument call sorts the same way.
   */
  public boolean showServiceInfos(String paramName,List businessInfos,String sortingType) throws UDDIException{
    String selectedValue = req.getParameter(paramName);
    this.sortingType = sortingType;
    int i;
    for(i=0; (i < businessInfos.size()) && (!(selectedValue.equals(((UDDIBusinessInfo)(businessInfos.get(i))).getBusinessKey()))); i++) {}
    if(i < businessInfos.size()) {
        serviceInfos = ((UDDIBusinessInfo)(businessInfos.get(i))).getServiceInfo();
        int serviceCount = serviceInfos.size();
        resultStrings.put("Task.Service.Count",Integer.toString(serviceCount));
        if(this.sortingType.equalsIgnoreCase("Ascending")) {
            Collections.sort(serviceInfos, new ServiceCompAsc());
        } else {    
            Collections.sort(serviceInfos, new ServiceCompDesc());
        }
        for(int j = 0; j < serviceCount; j++) {
            resultStrings.put("Task.Service.Key."+j,((UDDIServiceInfo)serviceInfos.get(j)).getServiceKey());
            resultStrings.put("Task.Service.Name."+j,((UDDIServiceInfo)serviceInfos.get(j)).getDefaultNameText());
        }
    } else {
      return false;
    }
    return true;  
  }

  /**
   * Returns the sorted list from the last successful showServiceInfos call, or null if none has
   * run.
   */
  public List getServiceInfos() {
    return serviceInfos;
  }

}
