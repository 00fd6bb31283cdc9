package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;
import com.novell.rbs.RBSTask;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task driving a multi-request task deletion: the first request starts a background thread,
 * "refresh" requests poll it, and "finished" shows the outcome. Per-run state lives in fields
 * across requests.
 */
public class DeleteTasks extends Task {

   private static final long serialVersionUID = 1L;

   private TaskContext m_context;
   private Properties m_resultStrings;

   private AdminNamespace m_ns;
   private ObjectEntry m_treeOE;

   private HttpServletRequest m_req;

   private ArrayList m_errors = new ArrayList(); // List of all objects not deleted.

   private DeleteThread m_deleteThread; // Thread used to delete the tasks.
   /**
    * Set by cancel() on the request thread and checked by the worker only between tasks.
    */
   private boolean m_stopThread; // True if the user clicked on the Cancel button.
   /**
    * Becomes true only after doTaskDelete() has returned, so results are final once refresh() sees
    * it.
    */
   private boolean m_threadDone; // True if the thread is no longer running.

   // Defined progress messages.
   private String m_mainProgressMessage = "";
   private String m_alreadyMessage = "";
   private String m_abortMessage = "";

   private String[] m_taskList; // List of tasks to delete in this task.
   private int m_tasksNotDeleted = 0; // The number of tasks couldn't be deleted.
   private int m_totalTaskCount = 0; // Total number of tasks to delete.
   /**
    * One-based index of the task in progress; 0 means no task has been reached yet.
    */
   private int m_DeletingCount = 0; // The number of the task currently being deleted.

   /**
    * Overridden method of parent Task class.
    */
   public boolean execute(TaskContext context, Properties resultStrings) {
      m_context = context;
      m_resultStrings = resultStrings;

      m_treeOE = RBSUtil.getTreeOE(m_context);
      m_ns = m_treeOE.getAdminNamespace();

      m_req = m_context.getRequest();

      // A missing nextState or "initialState" starts a new run; unknown states return true and do
      // nothing.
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
    * Called by DeleteTasks Task when no state is needed.
    *
    * @return  Returns true.
    */
   public boolean initialState() {
      // With an empty packed list no thread starts and no redirect URL is set.
      m_taskList = eMFrameUtils.unpack(m_req.getParameter("PackedTasksToDelete"), m_context);
      if (m_taskList.length > 0) {
         m_mainProgressMessage = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.DeleteTasks",
                 m_context.getLocale());

         m_abortMessage = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.AbortStop",
                 m_context.getLocale());

         m_totalTaskCount = m_taskList.length;
         m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.Initializing",
                 m_context.getLocale());

         // Redirects to the generic progress page, which polls back with nextState=refresh;
         // message texts are appended unencoded.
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

         // Reset before start() so a reused instance does not carry an old cancel or done state.
         m_stopThread = false; // Set the flag for thread not to stop.
         m_threadDone = false; // The thread has not finished yet.

         // Create a thread, so it can run in the back ground.
         m_deleteThread = new DeleteThread();
         m_deleteThread.start();
      }

      return true;
   }

   /**
    * Called by DeleteTasks Task's execute() when the state is "refresh".
    *
    * @return  Returns true.
    */
   private boolean refresh() {
      String taskId = m_req.getParameter("taskId");
      String userContext = m_req.getParameter("User.context");

      if (!m_threadDone) { // The thread hasn't finished its work yet.
         m_resultStrings.put("progressCount", "");

         if (m_DeletingCount == 0) {
            m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources",
                    "RBS.Initializing",
                    m_context.getLocale());
         }
         else {
            String[] values = {Integer.toString(m_DeletingCount),
                               Integer.toString(m_totalTaskCount)};

            m_alreadyMessage = eMFrameUtils.formatMessage(
                    eMFrameUtils.getLocalizedString("FwResources",
                    "RBS.DeleteTaskNumber",
                    m_context.getLocale()),
                    values);
         }

         // Reset the progress messages.
         m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
         m_resultStrings.put("alreadyMessage", m_alreadyMessage);
         m_resultStrings.put("abortMessage", m_abortMessage);
      }
      else { // The thread has finished its work.
         // The merge template chosen here must agree with the error branch in finished().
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
    * Called by DeleteTasks Task when the state is "cancel".
    * Stops the deleting thread and reports how far it got.
    *
    * @return  Returns true.
    */
   private boolean cancel() {
      // Requests a stop without waiting; the task in progress still completes.
      m_stopThread = true; // Stop the thread.

      String strTitle = eMFrameUtils.getLocalizedString("FwResources",
              "RBS.DeleteTaskRequestAborted",
              m_context.getLocale());
      String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
              "RBS.NumberDeleteTask",
              m_context.getLocale()) +
              "\n";

      // Reports the task reached, which counts a failed or unfinished task too.
      String[] values = {Integer.toString(m_DeletingCount),
                         Integer.toString(m_totalTaskCount)};
      eMFrameUtils.setMessage("success",
              strTitle,
              eMFrameUtils.formatMessage(strBody, values),
              m_context);

      return true;
   }

   /**
    * Called by DeleteTasks Task when the state is "finished".
    * If all tasks were successfully deleted, a success message will be displayed.
    * Otherwise, an error message will be displayed.
    *
    * @return  Returns true.
    */
   private boolean finished() {
      if (m_errors.isEmpty()) {
         String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.DeleteTaskRequestSucceeded",
                 m_context.getLocale());
         String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.NumberDeleteTask",
                 m_context.getLocale()) +
                 "\n";

         String[] values = {Integer.toString(m_DeletingCount),
                            Integer.toString(m_totalTaskCount)};
         eMFrameUtils.setMessage("success",
                 strTitle,
                 eMFrameUtils.formatMessage(strBody, values),
                 m_context);
      }
      else {
         String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.DeleteTaskRequestError",
                 m_context.getLocale());
         String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.NumberDeleteTask",
                 m_context.getLocale()) +
                 "\n" + eMFrameUtils.getLocalizedString("FwResources",
                 "RBS.TasksNotDeleted",
                 m_context.getLocale());

         // Deleted count is total minus failures, e.g. 7 tasks with 1 failure gives "6 of 7".
         String[] values = {Integer.toString(m_totalTaskCount - m_tasksNotDeleted),
                            Integer.toString(m_totalTaskCount)};
         eMFrameUtils.setMooErrorMessage(m_resultStrings,
                 strTitle,
                 eMFrameUtils.formatMessage(strBody, values),
                 m_errors);
      }

      return true;
   }

   /**
    * Deletes a list of tasks.
    */
   private void doTaskDelete() {
      m_errors.clear(); // Clear the list.

      String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

      // Cancellation takes effect only between tasks.
      for (int i = 0; (i < m_taskList.length) && (m_stopThread == false); i++) { // One task at a time.
         ObjectEntry taskOE = null;
         m_DeletingCount = i + 1;

         try
         {
            // An unresolved name is counted as not deleted and skipped.
            taskOE = m_ns.getObjectEntry(m_treeOE, m_taskList[i]);
         }
         catch (Exception exc)
         {
            D.log(exc);

            m_tasksNotDeleted++;
            m_errors.add(new String[] {m_taskList[i],
                               eMFrameUtils.getLocalizedString("FwResources",
                               "RBS.DeleteTaskRequestFailed",
                               m_context.getLocale()),
                               eMFrameUtils.getExceptionMessage(exc, m_context),
                               ""});
            continue;
         }
         RBSTask rbsTask = new RBSTask(taskOE);

         // Content membership is cleared before the delete; failures here are ignored and the
         // delete still runs.
         try
         {
            // Remove any content.
            rbsTask.setContentMembership(null, dynamicGroupSearchType);

            rbsTask.update();
         }
         catch (Exception exc)
         {
         }

         try
         {
            m_ns.delete(rbsTask.getObjectEntry());
         }
         catch (Exception exc)
         {
            D.log(exc);

            m_tasksNotDeleted++;
            m_errors.add(new String[] {m_ns.getUnrootedName(rbsTask.getObjectEntry()),
                               eMFrameUtils.getLocalizedString("FwResources",
                               "RBS.DeleteTaskRequestFailed",
                               m_context.getLocale()),
                               eMFrameUtils.getExceptionMessage(exc, m_context),
                               ""});
         }
      }
   }

   /**
    * The class runs the task of deleting tasks in a thread.
    */
   class DeleteThread extends Thread {

      public DeleteThread() {
         // Lower priority and daemon, so the worker does not starve request threads or hold the
         // JVM open.
         setPriority(NORM_PRIORITY - 1);
         setDaemon(true);
      }

      public void run() {
         doTaskDelete();
         m_threadDone = true;
      }
   }
}
