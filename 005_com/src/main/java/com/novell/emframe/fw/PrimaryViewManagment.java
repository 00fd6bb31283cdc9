/*
 * Handles a small preferences page for choosing the primary view. When nextState is missing or
 * "initialState", it puts the session's view id list and any stored primary view id into the
 * result properties. On "save", it stores the posted primaryView under fwPrefs, sets a success
 * message and switches to the confirmation page.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class PrimaryViewManagment extends Task {
    private static final long serialVersionUID = 1L;

    public boolean execute(TaskContext context, Properties resultStrings) {
        HttpServletRequest req = context.getRequest();
        String nextState = req.getParameter("nextState");

        // Initial page
        if (nextState == null || nextState.equals("initialState")) {
            ArrayList viewIds = (ArrayList)FwAttr.getFwSessionAttribute("ViewIdList", context.getSession());
            String primaryViewId = context.getPersistentData("fwPrefs", "fw.primaryViewId");
            if (primaryViewId != null) {
                resultStrings.put("primaryViewId", primaryViewId);
            }
            resultStrings.put("views", viewIds);
        } else {
            if (nextState.equals("save")) {
                String primaryViewId = req.getParameter("primaryView");
                // The posted value is stored without any check that it is one of the ids offered
                // on the initial page.
                context.setPersistentData("fwPrefs", "fw.primaryViewId", primaryViewId);

                String title = eMFrameUtils.getLocalizedString("FwResources", "Success", context);
                String body = eMFrameUtils.getLocalizedString("FwResources", "Favorites.successRelogin", context);
                eMFrameUtils.setMessage("success", title, body, context);
                // Show the confirmation page
                setUIPage("dev/GenConf.jsp");
            }
        }
        // Every path returns true, including unrecognised states, which leave the result
        // properties untouched.
        return true;
    }

}
