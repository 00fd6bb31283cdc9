/*
 * A three-step form task that lets a user pick an RBS task object, see which roles it is assigned
 * to and which it is not, and save a new set of role assignments. execute resolves the directory
 * tree for the request and dispatches on the "nextState" parameter to one of three step methods.
 * The steps share one BookInfo, kept in the session cache Hashtable under "BookInfo".
 * showInitialForm creates it, showTaskRoleAssignment fills it, and saveTaskRoleAssignment reads it
 * back, so they must run in that order across requests. shouldRun is the static gate checked
 * before the task may run.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class ModifyTaskRoleAssignmentTask extends Task {

    /**
     * Request-scoped state, assigned at the start of each execute call and read by the private
     * step methods, which take no arguments.
     */
    private HttpServletRequest req;
    private TaskContext context;
    private Properties resultStrings;
    private Hashtable userObjects;
    private String strException = "";
    private NDSNamespace namespace;
    private ObjectEntry treeOE;

    public ModifyTaskRoleAssignmentTask() {
    }

    /**
     * Returns normally only when the base gadget check passes, the broker is using the portal
     * tree, and RBS is installed. Otherwise it throws an Exception whose message is the matching
     * localized string.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
        BaseGadgetInstance.shouldRun(req, sServiceName);
        TaskContext context = eMFrameFactory.getTaskContext(req);

        if ( !(context.getAuthenticationBroker().isUsingNPSTree()) ) {
            throw new Exception( eMFrameUtils.getLocalizedString( "FwResources", "Configure.NotInPortalTree", context));
        }
        if ( !RBSUtil.isRBSInstalled(context) ) {
            throw new Exception( eMFrameUtils.getLocalizedString( "FwResources",
                                    "Configure.RBSNotInstalled", context));
        }
    }

    /**
     * Every state shares the tree root entry and NDS namespace taken from the broker's
     * "NDSNamespace" API object. An unrecognised state falls through to the initial form.
     */
    public boolean execute (TaskContext context, Properties resultStrings) {

        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest();
        userObjects = context.getSessionCache();

        AuthenticationBroker broker = (AuthenticationBroker)
                        context.getAuthenticationBroker();
        // treeOE is the root that task names are resolved against in showTaskRoleAssignment, and
        // its name is appended to role names in saveTaskRoleAssignment.
        treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        namespace = (NDSNamespace)treeOE.getNamespace();

        String nextState = req.getParameter( "nextState" );
        if( nextState.equalsIgnoreCase( "initialState" ) ) {
            return showInitialForm( );

        } else if (nextState.equalsIgnoreCase( "showTaskRoleAssignment" ) ) {
            return showTaskRoleAssignment();

        } else if (nextState.equalsIgnoreCase( "saveTaskRoleAssignment" ) ) {
            return saveTaskRoleAssignment();
        }
        return showInitialForm( );
    }

    /**
     * Stores a new, empty BookInfo in place of any earlier one, so each run of the task starts
     * without a stale selection. Next.State makes the form post back to showTaskRoleAssignment.
     */
    private boolean showInitialForm( ) {
        BookInfo bookInfo = new BookInfo();

        resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString(
                                "FwResources", "ModifyTaskRoleAssignment", context));
        resultStrings.put("Merge.Template", "fw.ModifyTaskRoleAssignment");
        resultStrings.put("Next.State", "showTaskRoleAssignment");

        // save the bookinfo in userObjects
        userObjects.put("BookInfo", bookInfo);

        return true;
    }

    /**
     * Resolves the chosen TaskName relative to the tree root. It loads the task's current roles
     * and the remaining available roles into the shared BookInfo and renders both lists.
     */
    private boolean showTaskRoleAssignment() {
        BookInfo bookInfo = (BookInfo) userObjects.get("BookInfo");
        String selectedContext = req.getParameter("TaskName");
        try {
            ObjectEntry taskOE = namespace.getObjectEntry(treeOE, selectedContext);
            String objectType = taskOE.getObjectType().getName();
            // Only objects of class rbsTask2 are accepted. Any other class returns false with a
            // wrong-class message and leaves BookInfo untouched.
            if (objectType.equals("rbsTask2")) {
                context.addToHistory(taskOE);
            } else {
                resultStrings.put( "GeneralMsg.MsgTitle",
                                    eMFrameUtils.getLocalizedString("FwResources", "Error", context));
                resultStrings.put( "GeneralMsg.MsgBody",
                                    eMFrameUtils.getLocalizedString("FwResources", "GetTaskName.WrongClass", context));
                return false;
            }
            bookInfo.setContextOE(taskOE);
            bookInfo.setContext(selectedContext);

            RBSTask rbsTask = new RBSTask(taskOE);
            // The book type comes from the task's parameters and is stored before
            // readAvailableRoles, which is given the same BookInfo.
            String taskType = RBSUtil.getTypeFromParameters(rbsTask.getParameters());
            bookInfo.setBookType(taskType);

            RBSRole[] rbsRoles = rbsTask.getContentMembership();
            BookRoleInfo[] bookAssignedRoleInfo = RBSUtil.readAssignedRoleInfo(rbsRoles, namespace, context);
            bookInfo.setAssignedRoles(bookAssignedRoleInfo);
            BookRoleInfo[] bookAvailableRoleInfo = RBSUtil.readAvailableRoles(bookInfo, treeOE, context);
            bookInfo.setAvailableRoles(bookAvailableRoleInfo);
        } catch (Exception e) {
            D.out(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
        // Remove assigned roles from available roles, then put roles into screen
        bookInfo.setAvailableRoles(RBSUtil.removeAssignedRolesFromAvailableRoles
                        (bookInfo.getAvailableRoles(),bookInfo.getAssignedRoles()));
        RBSUtil.putAvailableRoles(bookInfo, resultStrings);
        RBSUtil.putAssignedRoles(bookInfo, resultStrings);
        resultStrings.put("TaskName_Value", bookInfo.getContext());

        //save bookinfo in the userObjects hashtable
        userObjects.put("BookInfo", bookInfo);
        return true;
    }

    /**
     * The follow-up page entries are written first, so they are present on every return path,
     * including failure.
     */
    private boolean saveTaskRoleAssignment() {
        // Before returning true for the general configuration we need to set the page (TaskAfterGenConf) to go to afterwards.
        resultStrings.put("TaskAfterGenConf", "fw.HomePage");
        resultStrings.put("MergeAfterGenConf", "fw.HomePage");

        BookInfo bookInfo = (BookInfo) userObjects.get("BookInfo");
        String formChanged = req.getParameter( "TaskRoleFormChanged" );

        // Only the exact string "true" triggers a directory write. Any other value reports that
        // nothing was updated and returns true.
        if (formChanged.equals("true")) {
            // Refreshes the assigned roles in BookInfo from the submitted form before they are
            // converted.
            RBSUtil.getAssignedRoles(bookInfo,req);
            RBSTask rbsTask = new RBSTask(bookInfo.getContextOE());
            try {
                BookRoleInfo[] roleList = bookInfo.getAssignedRoles();
                RBSRole[] roles = null;
                // A null or empty role list leaves roles null, and that null is passed on to
                // setContentMembership.
                if ((roleList != null) && (roleList.length > 0)) {
                    roles = new RBSRole[roleList.length];
                    for (int i = 0; i < roleList.length; i++) {
                        String roleName = (roleList[i]).getFullName();
                        // The role's full name is joined directly to the tree name with no
                        // separator added before the lookup.
                        ObjectEntry roleOE = namespace.getObjectEntry(roleName + treeOE.getName());
                        roles[i] = new RBSRole(roleOE);
                    }
                }
                String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
                // setContentMembership only stages the new membership on rbsTask, and update then
                // writes it to the directory.
                rbsTask.setContentMembership(roles,dynamicGroupSearchType);
                rbsTask.update();
                resultStrings.put("GeneralMsg.MsgTitle",
                            eMFrameUtils.getLocalizedString( "FwResources",
                                    "ModifyTaskRoleAssignment",context));
                resultStrings.put("GeneralMsg.MsgBody",
                            eMFrameUtils.getLocalizedString( "FwResources",
                                    "GetTaskName.ADD_ROLE_RBSTASK",context));
            } catch (Exception e) {
                D.out(e);
                eMFrameUtils.setErrorMessage(e, context);
                return false;
            }
        } else {
            resultStrings.put("GeneralMsg.MsgTitle",
                            eMFrameUtils.getLocalizedString( "FwResources",
                                "ModifyTaskRoleAssignment",context));
            resultStrings.put("GeneralMsg.MsgBody",
                            eMFrameUtils.getLocalizedString( "FwResources",
                                    "GetBookName.NO_UPDATE_PAGE_RBSBOOK",context));
        }

        return true;
    }
}
