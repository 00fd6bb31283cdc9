package com.novell.emframe.authDev;

import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.authenticator.iMgrAuthenticator;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.FwTaskContext;
import com.novell.emframe.fw.authenticator.FwAuthUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides utility methods useful for developers building authenticators 
 * for the framework.
 */
public class AuthDevUtils {

    /**
     * Invalidates the cached roles and tasks for the specified tasks context. When called, all of the
     * authenticators will regenerate role and task docs upon the next request for roles/tasks.
     * <code>context</code> is the {@link TaskContext} for which the roles and tasks will be invalidated
     * and regenerated.
     */
    public static void invalidateRolesAndTasksForAllAuths(TaskContext context) {
        // The cast requires the context to be an FwTaskContext; any other TaskContext
        // implementation fails here with a ClassCastException before anything is invalidated.
        FwAuthUtils.invalidateRolesAndTasksForAllAuths((FwTaskContext) context);
    }

    /**
     * Invalidates the cached roles and tasks for the specified tasks context and authenticator. When called,
     * the specified authenticator will regenerate role and task docs upon the next request for roles/tasks.
     * <code>context</code> is the {@link TaskContext} in which the roles and tasks will be invalidated and regenerated.
     * <code>auth</code> is the {@link iMgrAuthenticator} for which the roles and tasks will be invalidated.
     */
    public static void invalidateRolesAndTasksForAuth(TaskContext context, iMgrAuthenticator auth) {
        // Same cast rule as above; only the cached roles and tasks of the given authenticator are
        // cleared, the others are left as they are.
        FwAuthUtils.invalidateRolesAndTasksForAuth((FwTaskContext) context, auth);
    }

    /*
     * Refreshes the tasks view upon the next display. This method sets the request attribute <code>refreshTasksView</code>
     * to "true", causing the framework to generate a new nav bar document for the tasks tree.
     * This is typically invoked when authenticators have a change in roles and tasks, and
     * want the full tasks view to be regenerated.
     * <code>req</code> is the request object
     */
    public static void refreshTasksView(HttpServletRequest req) {
        // The flag is stored as the String "true", not a Boolean, and it lives on this request
        // only.
        FwAttr.setFwRequestAttribute("refreshTasksView", "true", req);
    }

    /**
     * Determines whether or not the specified request is a logout request for the framework. 
     * <code>req</code> is the request object.
     * Return <code>true</code> if the request is for logging out of the framework.
     */
    public static boolean isLogoutRequest(HttpServletRequest req) {
        // Comparing from the literal side makes a missing parameter (null) return false; only the
        // exact lowercase value "true" counts, so "TRUE" or "1" do not.
        return "true".equals(req.getParameter("fw.exit"));
    } 

}
