/*
 * Lists the tModels registered to the connected publisher and deletes the ones the user selects,
 * one step per request. The "nextState" request parameter picks the step. "initialState" opens a
 * connection, fetches the tModel infos, sorts them by name and writes the count, names and keys
 * into resultStrings. "deleteTM" sends the selected values to the registry over the connection
 * kept in a field by that earlier step, then writes a localized success title and message. The
 * initial step must run on the same instance before a delete, and failures in either step become
 * error displays through HandlingException.
 */
package com.novell.imanage.uddiuseraccess.publish.delete;

import com.novell.ecb.uddi.UDDIConnection;
import com.novell.ecb.uddi.UDDIDeleteTModel;
import com.novell.ecb.uddi.UDDIException;
import com.novell.ecb.uddi.UDDIGetRegisteredInfo;
import com.novell.ecb.uddi.UDDITModelInfo;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.imanage.uddiuseraccess.util.GlobalObjectManager;
import com.novell.imanage.uddiuseraccess.util.HandlingException;
import com.novell.imanage.uddiuseraccess.util.TModelCompAsc;
import com.novell.imanage.uddiuseraccess.util.TModelCompDesc;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class DeleteTModelTask extends Task {
    private UDDIConnection connection;
    private List tmodelInfos;
    private TaskContext context;
    private GlobalObjectManager globalObject;
    private HttpServletRequest req;
    private Properties resultStrings;
    private String title;
    private String message;
    /**
     * Number of values submitted in the last delete request, shown at the front of the success
     * message.
     */
    private int deleteCount;
    /**
     * Kept on the instance between requests, so the last sort order chosen stays in effect until a
     * request supplies a new one.
     */
    private String sortingType = "Ascending";

    public DeleteTModelTask() 
    {
    }
    
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest( );
        // A value other than the two handled below falls through to return true with nothing added
        // to resultStrings.
        String displayNewState = req.getParameter("nextState");
        try  {
            if(displayNewState.equals("initialState") == true ) {
                return showInitialForm();
            }
            if(displayNewState.equals("deleteTM") == true) {
                if(this.deleteTM()) {
                   title = eMFrameUtils.getLocalizedString("UddiUAResources",  "UDDIConsts.DELETE_SUCCESS_TITLE",  context);
                   // Count and localized text are joined with two spaces, for example 3 deleted
                   // tModels gives "3  " followed by the resource text.
                   message = new StringBuffer().append(deleteCount).append("  ").append(
                            eMFrameUtils.getLocalizedString("UddiUAResources",  "UDDIConsts.DELETE_TM_RESPONSE", context)
                            ).toString();
                   
                   resultStrings.put("GeneralMsg.MsgTitle", title);
                   resultStrings.put("GeneralMsg.MsgBodyPlainText", message);
                   return true;
                }
            }
            return true;
        }
        catch(UDDIException e) {
            // Registry errors go to a handler that also receives the manager built by the initial
            // step; any other exception gets the generic error display.
            return HandlingException.errorToDisplay(context, e, resultStrings, globalObject);
        }
        catch(Exception e) {
            return HandlingException.errorToDisplay(context, resultStrings);
        }
    }

    private boolean showInitialForm()
    {
        // Any value other than "Ascending" (in any case) sorts descending. If the parameter is
        // absent, the current order (ascending by default) is kept.
        String sortParam = req.getParameter("sort_by_name");
        if (sortParam != null) {
            sortingType = sortParam;
        }
        // A new manager is created on every initial request, and its connection is kept in a field
        // for the later delete step.
        globalObject = new GlobalObjectManager(context);
        try {
            connection = globalObject.getConnection();
            showTModelInfos();
            return true;
        }
        catch(UDDIException e) {
            return HandlingException.errorToDisplay(context, e, resultStrings, globalObject);
        } catch(Exception e) {
            return HandlingException.errorToDisplay(context, resultStrings);
        }
    }

    private boolean deleteTM() throws UDDIException
    {
        String[] tModels2Delete;
        // Each "nameIndexes" value is passed unchanged to the registry delete call, and
        // deleteCount is simply how many values arrived.
        tModels2Delete = req.getParameterValues("nameIndexes");
        deleteCount =  tModels2Delete.length; 
        new UDDIDeleteTModel(connection, tModels2Delete).execute();
        return true;
    }

    public boolean showTModelInfos() throws UDDIException
    {
        UDDIGetRegisteredInfo registeredInfo = new UDDIGetRegisteredInfo(connection);
        registeredInfo.execute();
        tmodelInfos = registeredInfo.getTModelInfo();
        // The count is taken before sorting, which reorders the list but does not change its size.
        int tmodelCount = tmodelInfos.size();
        
        // The comparison ignores case, so "ascending" and "ASCENDING" both select the ascending
        // comparator.
        if (sortingType.equalsIgnoreCase("Ascending")) {
            Collections.sort(tmodelInfos, new TModelCompAsc());
        }
        else {
            Collections.sort(tmodelInfos, new TModelCompDesc());
        } 
        resultStrings.put("Task.TModel.Count", Integer.toString(tmodelCount));
        
        // Entries are written in sorted order under indexed keys, for example two tModels produce
        // Task.TModel.Name.0, Task.TModel.Key.0, Task.TModel.Name.1 and Task.TModel.Key.1.
        for (int i=0; i<tmodelCount; i++) {
            resultStrings.put(new StringBuffer().append("Task.TModel.Name.").append(i).toString(), ((UDDITModelInfo)tmodelInfos.get(i)).getNameText());
            resultStrings.put(new StringBuffer().append("Task.TModel.Key.").append(i).toString(), ((UDDITModelInfo)tmodelInfos.get(i)).getTModelKey());
        } 
        return true;
    }

}
