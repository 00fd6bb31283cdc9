package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task driving a multi-request role deletion: the first request starts a background thread, later
 * "refresh" requests poll its progress, and "finished" reports the outcome. State lives in fields,
 * so the same instance must serve every request of one deletion.
 */
public class DeleteRoles extends Task {

   private static final long serialVersionUID = 1L;

   private TaskContext m_context;
   private Properties m_resultStrings;

   private AdminNamespace m_ns;
   private ObjectEntry m_treeOE;

   private HttpServletRequest m_req;

   private ArrayList m_errors = new ArrayList(); // List of all objects not deleted.

   private DeleteThread m_deleteThread; // Thread used to delete the roles.
   /**
    * Written by the request thread in cancel() and read by the worker loop between roles; a role
    * already in progress is still finished before the loop sees it.
    */
   private boolean m_stopThread; // True if the user clicked on the Cancel button.
   /**
    * Set only after doRoleDelete() returns, so refresh() switches to the final page only once
    * m_errors and the counters are complete.
    */
   private boolean m_threadDone; // True if the thread is no longer running.

   // Defined progress messages.
   private String m_mainProgressMessage = "";
   private String m_alreadyMessage = "";
   private String m_abortMessage = "";

   private String[] m_roleList; // List of roles to delete in this task.
   private int m_rolesNotDeleted = 0; // The number of roles couldn't be deleted.
   private int m_totalRoleCount = 0; // Total number of roles to delete.
   /**
    * One-based index of the role in progress; 0 means the worker has not reached the first role
    * yet, which refresh() shows as "Initializing".
    */
   private int m_DeletingCount = 0; // The number of the role currently being deleted.

   /**
    * Overridden method of parent Task class.
    */
   public boolean execute(TaskContext context, Properties resultStrings) {
      m_context = context;
      m_resultStrings = resultStrings;

      m_treeOE = RBSUtil.getTreeOE(m_context);
      m_ns = m_treeOE.getAdminNamespace();

      m_req = m_context.getRequest();

      // A missing nextState or "initialState" starts a new deletion; an unknown value does nothing
      // and returns true.
      String nextState = m_req.getParameter("nextState");
      if ((nextState != null) && (!nextState.equals("initialState"))) {
         if (nextState.equalsIgnoreCase("refresh")) {
            return refresh();
         }
         else if (nextState.equalsIgnoreCase("cancel")) {
            return cancel();
         }
         else if (nextState.equalsIgnoreCase("finished")){
            return finished();
         }
         return true;
      }
      else
         return initialState();
   }

   /**
    * Called by DeleteRoles Task when no state is needed.
    *
    * @return  Returns true.
    */
   public boolean initialState() {
      // When the packed list is empty no thread starts and no URL is set, so no progress page
      // follows.
      m_roleList = eMFrameUtils.unpack(m_req.getParameter("PackedRolesToDelete"), m_context);
      if (m_roleList.length > 0) {
         m_mainProgressMessage = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.DeleteRoles",
                 m_context.getLocale());

         m_abortMessage = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.AbortStop",
                 m_context.getLocale());

         m_totalRoleCount = m_roleList.length;
         m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.Initializing",
                 m_context.getLocale());

         // The first response only redirects to the progress page, which calls back with
         // nextState=refresh. The localized messages are appended without URL encoding, unlike
         // taskId and User.context.
         String url = new String("webacc?taskId=" +
                       eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context) +
                       "&merge=fw.GenericProgress&User.context=" +
                       eMFrameUtils.urlEncode(m_req.getParameter("User.context"), m_context) +
                       "&nextState=refresh" +
                       "&progressCount=" + "" +
                       "&mainProgressMessage=" + m_mainProgressMessage +
                       "&alreadyMessage=" + m_alreadyMessage +
                       "&abortMessage=" + m_abortMessage);

         m_resultStrings.put("UrlTask.url", url);
         Utils.setMergeTemplate(m_context, "fw.UrlTask");

         // Both flags are reset before start() because a reused instance would otherwise keep a
         // stale cancel or done state from an earlier run.
         m_stopThread = false; // Set the flag for thread not to stop.
         m_threadDone = false; // The thread has not finished yet.

         // Create a thread, so it can run in the back ground.
         m_deleteThread = new DeleteThread();
         m_deleteThread.start();
      }

      return true;
   }

   /**
    * Called by DeleteRoles Task's execute() when the state is "refresh".
    *
    * @return  Returns true.
    */
   private boolean refresh() {
      String taskId = m_req.getParameter("taskId");
      String userContext = m_req.getParameter("User.context");

      // Until the worker sets m_threadDone, each poll re-renders the progress page with the
      // current count, e.g. "3 of 10".
      if (!m_threadDone) { // The thread hasn't finished its work yet.
         m_resultStrings.put("progressCount", "");

         if (m_DeletingCount == 0) {
            m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources",
                    "RBS.Initializing",
                    m_context.getLocale());
         }
         else {
            String[] values = {Integer.toString(m_DeletingCount),
                               Integer.toString(m_totalRoleCount)};

            m_alreadyMessage = eMFrameUtils.formatMessage(
                    eMFrameUtils.getLocalizedString("FwResources",
                    "RBS.DeleteRoleNumber",
                    m_context.getLocale()),
                    values);
         }

         // Reset the progress messages.
         m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
         m_resultStrings.put("alreadyMessage", m_alreadyMessage);
         m_resultStrings.put("abortMessage", m_abortMessage);
      }
      else { // The thread has finished its work.
         // Once done, redirect with nextState=finished; the chosen merge template must agree with
         // the branch finished() takes on m_errors.
         String url = new String("webacc?taskId=" +
                       eMFrameUtils.urlEncode(taskId, m_context) +
                       "&User.context=" + eMFrameUtils.urlEncode(userContext, m_context) +
                       "&nextState=finished");

         if (m_errors.isEmpty())
            url += "&merge=dev.GenMsg" + "&GeneralMsg.Mode=success" + "&dev.refreshOV=true";
         else
            url += "&merge=dev.MooGenErr" + "&GeneralMsg.Mode=error";

         m_resultStrings.put("UrlTask.url", url);
         Utils.setMergeTemplate(m_context, "fw.UrlTask");
      }

      return true;
   }

   /**
    * Called by DeleteRoles Task when the state is "cancel".
    * Stops the deleting thread and reports how far it got.
    *
    * @return  Returns true.
    */
   private boolean cancel() {
      // Only asks the worker to stop; it does not wait, so the count reported here can still move
      // by one.
      m_stopThread = true; // Stop the thread.

      String strTitle = eMFrameUtils.getLocalizedString("FwResources",
              "RBS.DeleteRoleRequestAborted",
              m_context.getLocale());
      String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
              "RBS.NumberDeleteRole",
              m_context.getLocale()) +
              "\n";

      // m_DeletingCount is the role reached, not the roles removed, so a role that failed or is
      // still running is counted as well.
      String[] values = {Integer.toString(m_DeletingCount),
                         Integer.toString(m_totalRoleCount)};
      eMFrameUtils.setMessage("success",
              strTitle,
              eMFrameUtils.formatMessage(strBody, values),
              m_context);

      return true;
   }

   /**
    * Called by DeleteRoles Task when the state is "finished".
    * If all roles were successfully deleted, a success message will be displayed.
    * Otherwise, an error message will be displayed.
    *
    * @return  Returns true.
    */
   private boolean finished() {
      if (m_errors.isEmpty()) {
         String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.DeleteRoleRequestSucceeded",
                 m_context.getLocale());
         String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.NumberDeleteRole",
                 m_context.getLocale()) +
                 "\n";

         // With no errors every role was reached, so m_DeletingCount equals m_totalRoleCount here.
         String[] values = {Integer.toString(m_DeletingCount),
                            Integer.toString(m_totalRoleCount)};
         eMFrameUtils.setMessage("success",
                 strTitle,
                 eMFrameUtils.formatMessage(strBody, values),
                 m_context);
      }
      else {
         String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.DeleteRoleRequestError",
                 m_context.getLocale());
         String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.NumberDeleteRole",
                 m_context.getLocale()) +
                 "\n" + eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.RolesNotDeleted",
                 m_context.getLocale());

         // Deleted count is total minus failed roles, e.g. 10 roles with 2 failures gives "8 of
         // 10". Failed child deletions add to m_errors but not to m_rolesNotDeleted, so they do
         // not lower this number.
         String[] values = {Integer.toString(m_totalRoleCount - m_rolesNotDeleted),
                            Integer.toString(m_totalRoleCount)};
         eMFrameUtils.setMooErrorMessage(m_resultStrings,
                 strTitle,
                 eMFrameUtils.formatMessage(strBody, values),
                 m_errors);
      }

      return true;
   }

   /**
    * Deletes a list of roles.
    */
   private void doRoleDelete() {
      // Only the list is cleared; m_rolesNotDeleted and m_DeletingCount are not reset here.
      m_errors.clear(); // Clear the list.

      String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

      // m_stopThread is checked before each role, so cancelling stops between roles, never part
      // way through one.
      for (int i = 0; (i < m_roleList.length) && (m_stopThread == false); i++) { // One role at a time.
         ObjectEntry roleOE = null;
         m_DeletingCount = i + 1;

         try
         {
            // A name that cannot be resolved is recorded as a failed role and skipped.
            roleOE = m_ns.getObjectEntry(m_treeOE, m_roleList[i]);
         }
         catch (Exception exc)
         {
            D.log(exc);

            m_rolesNotDeleted++;
            m_errors.add(new String[] {m_roleList[i],
                               eMFrameUtils.getLocalizedString("FwResources",
                               "RBS.DeleteRoleRequestFailed",
                               m_context.getLocale()),
                               eMFrameUtils.getExceptionMessage(exc, m_context),
                               ""});
            continue;
         }
         RBSRole rbsRole = new RBSRole(roleOE);

         // Members, content and category links are cleared before deleting the role; any failure
         // here is ignored and the delete is still tried.
         try {
            // Remove any members.
            rbsRole.setMembers(null, dynamicGroupSearchType);

            // Remove any content.
            rbsRole.setContent(null, dynamicGroupSearchType);

            // Remove any category membership.
            rbsRole.setCategoryMembership(null);

            rbsRole.update();
         } catch (Exception e) {
         }

         // Delete the role's child objects.
         ObjectEntry[] children = null;
         try {
            // Child objects are deleted first because the role entry itself is removed afterwards;
            // if the children cannot be read they are skipped.
            children = rbsRole.getChildren();
         } catch (Exception exc) {
         }

         if (children != null) {
            for (int j = 0; j < children.length; j++) {
               try {
                  m_ns.delete(children[j]);
               } catch (Exception exc) {
                  D.log(exc);

                  // A failed child is listed by name but does not count as a failed role.
                  m_errors.add(new String[] {m_ns.getUnrootedName(children[j]),
                                    eMFrameUtils.getLocalizedString("FwResources",
                                    "RBS.DeleteRoleRequestFailed",
                                    m_context.getLocale()),
                                    eMFrameUtils.getExceptionMessage(exc, m_context),
                                    ""});
               }
            }
         }

         try
         {
            // A failure here counts the role as not deleted.
            m_ns.delete(rbsRole.getObjectEntry());
         }
         catch (Exception exc)
         {
            D.log(exc);

            m_rolesNotDeleted++;
            m_errors.add(new String[] {m_ns.getUnrootedName(rbsRole.getObjectEntry()),
                               eMFrameUtils.getLocalizedString("FwResources",
                               "RBS.DeleteRoleRequestFailed",
                               m_context.getLocale()),
                               eMFrameUtils.getExceptionMessage(exc, m_context),
                               ""});
         }
      }
   }

   /**
    * The class runs the task of deleting roles in a thread.
    */
   class DeleteThread extends Thread {

      public DeleteThread() {
         // Runs below normal priority and as a daemon so a long deletion neither starves request
         // threads nor keeps the JVM alive.
         setPriority(NORM_PRIORITY - 1);
         setDaemon(true);
      }

      public void run() {
         doRoleDelete();
         // Set last, after all error and counter updates, so refresh() never reports before the
         // results are final.
         m_threadDone = true;
      }
   }
}
