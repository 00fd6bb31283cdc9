package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Description: This task presents the dialog to save the current query settings
 * to an eMFrame profile. The same query panel is used to present both save and
 * load dialogs. When the user is done with the specific action (load or save),
 * the panel handles calling the task back.
 * </p>
 *  
 */
public class SaveQueryTask extends MTask {

    public SaveQueryTask() {
        super();

    }

    @Override
    public void execute(MContext context) {

        // Look in the request for the parameter "nextState".
        //  * null or initialState ==> save dialog box
        //  * load ==> load dialog box
        //  * delete ==> delete the selected saved queries
        //  * save ==> store the query

        HttpServletRequest req = context.getRequest();
        String nextState = req.getParameter("nextState");

        // A missing nextState and "initialState" both open the empty save dialog; any other
        // unknown value sets no UI page at all.
        if ((nextState == null) || (nextState.equals("initialState"))) {
            setUIPage("fw/SaveQuery.jsp");
        }
        else if (nextState.equals("load")) {
            showLoadQueryDlg(context, req);
        }
        else if (nextState.equals("delete")) {
            deleteQuery(req,context);
        }
        else if (nextState.equals("save")) {
            showSaveQueryDlg(req, context);
        }
    }

    /**
     * If overwrite is true, overwrite the previously saved query.
     * 
     * @param req
     */
    private void showSaveQueryDlg(HttpServletRequest req, MContext context) {

        // Read the query and its name from the request.
        String query = req.getParameter("query");
        String name = req.getParameter("queryName");
        String overwrite = req.getParameter("overwrite");

        String currentListPack = context.getPersistentData("fwPrefs",
                "fw.savedQueries");
        String[] currentList = null;

        // this is the case where no saved queries have been saved before!
        if (currentListPack == null) {
            currentList = new String[0];
        }
        else {
            currentList = eMFrameUtils.unpack(currentListPack,context);
        }

        String[] newList = null;
        if ("true".equals(overwrite)) {
            // In overwrite mode, only the first entry whose name matches has its query replaced.
            // If no entry matches, the list is stored back unchanged, and the success message
            // still shows.
            newList = currentList;
            for (int i = 0; i < newList.length; i++) {
                String[] unpacked = eMFrameUtils.unpack(
                        newList[i],context);
                // Each stored entry is itself a packed {name, query} pair, so index 0 is the name
                // and index 1 is the query.
                if (unpacked[0].equalsIgnoreCase(name)) {
                    unpacked[1] = query;
                    newList[i] = eMFrameUtils.pack(unpacked,context);
                    break;
                }
            }
            //we overwrote the old saved query.
        }
        else {
            // The new list is one slot longer than the stored list; the new entry fills the last
            // slot, so 3 stored queries become 4.
            newList = new String[currentList.length + 1];
            for (int i = 0; i < currentList.length; i++) {
                newList[i] = currentList[i];
            }
            // Names are compared without regard to case, so "Users" and "users" count as the same
            // saved query.
            for (int i = 0; i < currentList.length; i++) {
                String[] unpacked = eMFrameUtils.unpack(
                        currentList[i],context);
                if (unpacked[0].equalsIgnoreCase(name)) {
                    D.log("Query name already exits.");

                    // A duplicate name redisplays the save page with the typed name and query, and
                    // nothing is written to the store.
                    req.setAttribute("nameExists", "true");
                    req.setAttribute("queryName", name);
                    req.setAttribute("query", query);
                    setUIPage("fw/SaveQuery.jsp");
                    return;
                }

            }
            String[] array = { name, query };
            String pack = eMFrameUtils.pack(array,context);
            newList[currentList.length] = pack;
        }

        // now put newList into Persistent store.
        String newPack = eMFrameUtils.pack(newList,context);
        context.setPersistentData("fwPrefs", "fw.savedQueries", newPack);

        String savedMsg = eMFrameUtils.getLocalizedString(
                "FwResources", "TC.SavedQuerySuccessMsg",context);
        String title = eMFrameUtils.getLocalizedString(
                "FwResources", "Success",context);
        eMFrameUtils.setMessage("success", title, savedMsg,context);
        setUIPage("dev/GenConf.jsp");
    }

    private void showLoadQueryDlg(MContext context,
            HttpServletRequest req) {

        String currentListPack = context.getPersistentData("fwPrefs",
                "fw.savedQueries");
        String[] currentList = null;

        // this is the case where no saved queries have been saved before!
        if (currentListPack == null) {
            currentList = new String[0];
        }
        else {
            currentList = eMFrameUtils.unpack(currentListPack,context);
        }

        List queries = new ArrayList();
        // The list is sorted before display. deleteQuery sorts the same way, so the indices posted
        // back by the load page refer to this sorted order.
        java.util.Arrays.sort(currentList);
        for (int i = 0; i < currentList.length; i++) {
            String[] pair = eMFrameUtils.unpack(
                    currentList[i],context);
            queries.add(new QueryItem(pair[0], pair[1]));
        }
        req.setAttribute("queries",queries);
        setUIPage("fw/LoadQuery.jsp");
    }

    private void deleteQuery(HttpServletRequest req, MContext context) {

        //read the indices of the entries to delete
        String[] strIndexToDelete = 
            eMFrameUtils.unpack(req.getParameter("deleteIndex"),context);
        int[] indices = new int[strIndexToDelete.length];
        for (int i = 0; i < indices.length; i++) {
            // A non-numeric index throws NumberFormatException before anything is changed in the
            // store.
            indices[i] = Integer.parseInt(strIndexToDelete[i]);
        }

        String currentListPack = context.getPersistentData("fwPrefs",
                "fw.savedQueries");
        String[] currentList = null;
        D.assrt(currentListPack != null,
                "Cannot delete items that do not exist.");
        currentList = eMFrameUtils.unpack(currentListPack,context);

        // The same sort as showLoadQueryDlg, so that each posted deleteIndex points at the entry
        // the user saw.
        Arrays.sort(currentList);
        //now need to copy all items not to be deleted into a new array
        String[] newList = new String[currentList.length - indices.length];

        int dstIndex = 0;
        boolean delIndex = false;
        // Each source position is kept unless it appears in the list of indices; kept entries stay
        // in sorted order.
        for (int srcIndex = 0; srcIndex < currentList.length; srcIndex++) {
            for (int i = 0; i < indices.length; i++) {
                if (srcIndex == indices[i]) {
                    delIndex = true;
                    break;
                }
                else {
                    delIndex = false;
                }
            }
            if (!delIndex) {
                //copy this one then
                newList[dstIndex++] = currentList[srcIndex];
            }
        }
        String pack = eMFrameUtils.pack(newList,context);
        context.setPersistentData("fwPrefs", "fw.savedQueries", pack);
        // Give a message that tells the user the query was deleted
        String deletedMsg = eMFrameUtils.getLocalizedString(
                "FwResources", "TC.DeletedQuerySuccessMsg",context);
        String title = eMFrameUtils.getLocalizedString(
                "FwResources", "Deleted",context);
        eMFrameUtils.setMessage("success", title, deletedMsg,context);
        setUIPage("dev/GenConf.jsp");
    }

}
