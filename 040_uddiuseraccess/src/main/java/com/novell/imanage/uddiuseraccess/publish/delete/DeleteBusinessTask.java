package com.novell.imanage.uddiuseraccess.publish.delete;

import com.novell.ecb.uddi.UDDIBusinessInfo;
import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDeleteBusiness;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetRegisteredInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.BusinessCompAsc;
import com.novell.imanage.uddiuseraccess.util.BusinessCompDesc;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used for executing the Delete Business Task.
 * It shows businesses listed on the UDDI server and deletes
 * the selected BEs.
 *
 */
public class DeleteBusinessTask extends Task {
  
  /**
   * Set either by the three-argument constructor when another task borrows this one, or from
   * globalObject in "initialState".
   */
  private UDDIConnection con;
  private TaskContext context;
  private Properties resultStrings;
  private HttpServletRequest req;
  private List businessInfos;
  private String title; //the title of the result page
  private String message; //result message
  private int deleteCount; //number of deleted items

  private GlobalObjectManager globalObject;

  public DeleteBusinessTask() {
    }
    
  /**
   * Used by the other delete tasks to list businesses; context and globalObject stay null on this
   * path, so only showBusinessInfos and getBusinessInfos should be called.
   */
  public DeleteBusinessTask(UDDIConnection connection, Properties resultStrings, HttpServletRequest req) {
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
      // Unlike the binding and service tasks, "initialState" here both reads the sort order and
      // lists businesses.
      if (next_state.equals("initialState")) {
        return showInitialForm();
      } else if(next_state.equals("deleteBE")) {
        if(deleteBE()) {
          title = eMFrameUtils.getLocalizedString("UddiUAResources","UDDIConsts.DELETE_SUCCESS_TITLE",context);
          message = deleteCount + "  " + eMFrameUtils.getLocalizedString("UddiUAResources","UDDIConsts.DELETE_BE_RESPONSE",context);                  
          resultStrings.put("GeneralMsg.MsgTitle",title);
          resultStrings.put("GeneralMsg.MsgBodyPlainText",message);
          return true;
        }
      } 
    } catch(UDDIException ex) {
        return HandlingException.errorToDisplay(context,ex,resultStrings,globalObject);
    } catch(Exception ex) { 
        return HandlingException.errorToDisplay(context,resultStrings);
    }
    return true;
  }


  /**
   * Shows businesses of the user on the UDDI Server.
   */
  private boolean showInitialForm() {
    String sortingType = req.getParameter("sort_by_name");
    globalObject = new GlobalObjectManager(context);
    try {
        con = globalObject.getConnection();
        showBusinessInfos(sortingType);
    } catch(UDDIException ex) {
        return HandlingException.errorToDisplay(context,ex,resultStrings,globalObject);
    } catch(Exception ex) {
        return HandlingException.errorToDisplay(context,resultStrings);
    }
    return true;    
  }
  /**
   * Deletes Business Entries selected from the list.
   */
  private boolean deleteBE() throws UDDIException {
    // Keys come from the "nameIndexes" checkboxes; an empty selection yields null and the length
    // check throws.
    String[] businessKey = req.getParameterValues("nameIndexes"); 
    deleteCount = businessKey.length;
    UDDIDeleteBusiness delBusiness = new UDDIDeleteBusiness(con,businessKey);
    delBusiness.execute();
    return true;
  }

  /**
   * Shows Business Entries, List of Business keys, associated with the user.
   * @param sortingType sorting order
   * @return TRUE if the method is executed successfully.
   */
  public boolean showBusinessInfos(String sortingType) throws UDDIException{
    // Lists only the businesses registered to the user of this connection.
    UDDIGetRegisteredInfo getRegInfo = new UDDIGetRegisteredInfo(con);
    getRegInfo.execute();
    businessInfos = getRegInfo.getBusinessInfo();
    // The count is taken before sorting, which does not change it.
    int busInfoCount = businessInfos.size();
    resultStrings.put("Task.Business.Count",Integer.toString(busInfoCount));
    // A null sortingType sorts ascending; any value other than "Ascending", ignoring case, sorts
    // descending.
    if(sortingType == null || sortingType.equalsIgnoreCase("Ascending")) {
      Collections.sort(businessInfos, new BusinessCompAsc());
    } else {
      Collections.sort(businessInfos, new BusinessCompDesc());
    }
    for(int i = 0; i < busInfoCount; i++) {
      // Name and key share index i, so both must be written from the same sorted list.
      resultStrings.put("Task.Business.Name."+i,((UDDIBusinessInfo)businessInfos.get(i)).getDefaultNameText());
      resultStrings.put("Task.Business.Key."+i,((UDDIBusinessInfo)businessInfos.get(i)).getBusinessKey());
    }
    return true;
  }

  /**
   * Returns the sorted list itself, so callers see the same order as the keys written to
   * resultStrings.
   */
  public List getBusinessInfos() {
    return businessInfos;
  }
}
