/*
 * Runs a web task that merges a chosen partition into its parent and then follows the server-side
 * operation. execute reads the nextState request parameter and sends each request to one of five
 * states: the picker form, the merge start, polling (refresh), cancel or close. The merge start
 * checks the target, asks the partition service to merge, redirects to a progress page that calls
 * back with nextState=refresh, and starts a daemon UpdateThread. That thread and the request
 * states share the status, flag and exception fields. refresh only sees a result if the same task
 * instance served the earlier mergePartition request.
 */
package com.novell.emframe.base.partition;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.OperationStatus;
import com.novell.admin.ns.PartitionOperationCallBack;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * MergePartitionTask is the controller portion of a partition management
 * operation. States:
 * <dl>
 *   <dt>initialState
 *     <dd>User is prompted to enter a container, the target of the
 *          partition merge.
 *   <dt>mergePartition
 *     <dd>Merge the target container with it's parent partition.
 *   <dt>refresh
 *     <dd>Reports the result of the running merge operation.
 *   <dt>cancel
 *     <dd>Aborts the merge operation.
 *   <dt>close
 *     <dd>Stops waiting for the merge operation.
 * </dl>
 */
public class MergePartitionTask extends Task {

    private static final int CONTINUE  = 0;
    private static final int ABORT     = 1;
    private static final int NO_WAIT   = 2;
    private static final int EXCEPTION = 3;

    /**
     * Set on every execute call so the private state methods can use the current request and
     * result map without parameters.
     */
    private TaskContext context;
    private Properties resultStrings;
    private HttpServletRequest req;
    private String strException;

    private UpdateThread thread;
    /**
     * Assigned in mergePartition before the thread starts, because UpdateThread reads it as soon
     * as run begins.
     */
    private OperationStatus status;
    private int flag;
    private Exception exception;

    public MergePartitionTask() {
    }

    /**
     * The match is case-insensitive, and any unknown state falls back to the picker form.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest();

        String nextState = req.getParameter("nextState");
        if (nextState.equalsIgnoreCase("initialState"))
            return showInitialForm();
        if (nextState.equalsIgnoreCase("mergePartition"))
            return mergePartition();
        if (nextState.equalsIgnoreCase("refresh"))
            return refresh();
        if (nextState.equalsIgnoreCase("cancel"))
            return cancel();
        if (nextState.equalsIgnoreCase("close"))
            return close();

        return showInitialForm();
    }

    /**
     * Loads the initial dialog.
     */
    private boolean showInitialForm() {
        // Fills the picker dialog. Next.State makes the form submit back as mergePartition, and
        // the filter limits selection to partition objects.
        resultStrings.put("DisplayNameTitle",eMFrameUtils.getLocalizedString(
                "BaseResources", "PartitionReplica.MergePartition", context));
        resultStrings.put("ObjectNameInstructions", eMFrameUtils.getLocalizedString(
                "BaseResources","PartitionReplica.PartitionInstructions", context));
        resultStrings.put("ObjectNameTitle", eMFrameUtils.getLocalizedString(
                "BaseResources","PartitionReplica.Partition", context));
        resultStrings.put("Next.State", "mergePartition");
        resultStrings.put("MemberTypeFilter", "[partitions]");
        resultStrings.put("GifName",context.getDirUtils().getObjectTypeImageName("MergePartition16"));
        resultStrings.put("helpNameTag","base/mergepartition.html");

        return true;
    }

    /**
     * Merges the selected partition with it's parent.
     */
    private boolean mergePartition() {
        // The distinguished name picked in the form.
        String selectedContainer = req.getParameter("eDir$target");

        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
        ObjectEntry partitonOE = null;
        try {
            partitonOE = namespace.getObjectEntry(treeOE,selectedContainer);
            // The checks run in this order: container, partition root, supervisor rights on the
            // enclosing parent partition, then every replica server up. The first failure puts a
            // title and body message in resultStrings and returns false, so no merge is requested.
            if (!ObjectFlags.isContainer(partitonOE.getObjectFlags())) {
                resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.MergePartition", context));

                resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.NotAContainer", context));
                return false;
            }
            if (!ObjectFlags.isPartition(partitonOE.getObjectFlags())) {
                resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.MergePartition", context));

                resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.NotAPartition", context));
                return false;
            }
            if (!Preconditions.hasPartitionSupervisorRights(partitonOE)) {
                resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.MergePartition", context));

                resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.NoParentRights", context));
                return false;
            }
            if (!Preconditions.areServersInReplicaRingUp(partitonOE)) {
                resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.MergePartition", context));

                resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.AllServersNotUp", context));
                return false;
            }
            NDSPartitionService partitionService =
                    (NDSPartitionService)namespace.getPartitionService(partitonOE);
            // Returns at once with an OperationStatus handle. Progress is read later through that
            // handle by UpdateThread.
            status = partitionService.mergePartition(partitonOE);
        } catch (Exception e) {
            // A failed lookup, precondition check or merge request is logged and reported. The
            // method returns before history, redirect or thread are set up.
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
        context.addToHistory(partitonOE);

        // The progress page URL carries this task's id and nextState=refresh, so each progress
        // request comes back to refresh on this instance. Setting merge to fw.UrlTask renders the
        // URL template for this response.
        String taskId = req.getParameter("taskId");
        String url = new String("webacc?taskId=" +
                                eMFrameUtils.urlEncode(taskId, context) +
                                "&merge=base.partition.PartitionProgress" +
                                "&User.context=" + "&nextState=refresh");
        resultStrings.put("UrlTask.url", url);
        ((I18NServletRequest)req).setParameter("merge", "fw.UrlTask");

        // Reset before the thread starts, so a NO_WAIT or EXCEPTION left by an earlier merge on
        // this instance cannot show up as this merge's result.
        flag = CONTINUE;

        thread = new UpdateThread(this);
        thread.start();

        return true;
    }

    /**
     * Indicates an error occurred during execution of server side partition
     * operation or that the operation was successfully finished.
     */
    private boolean refresh() {
        // While flag is still CONTINUE or ABORT, neither branch runs and the request's merge
        // template is left as it was.
        if (flag==NO_WAIT) {
            resultStrings.put("dev.refreshOV", "true");
            resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                    "BaseResources", "PartitionReplica.MergePartition", context));
            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                    "BaseResources", "PartitionReplica.MergePartitionSuccessful", context));
            ((I18NServletRequest)req).setParameter("merge", "dev.GenConf");
        }

        // Reports the exception that UpdateThread recorded and switches to the error template.
        if (flag==EXCEPTION) {
            D.log(exception);
            eMFrameUtils.setErrorMessage(exception, context);
            ((I18NServletRequest)req).setParameter("merge", "dev.GenErr");
        }

        return true;
    }

    /**
     * Cancel a merge partition operation.
     */
    private boolean cancel() {
        flag = ABORT;
        resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                "BaseResources", "PartitionReplica.MergePartition", context));

        resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                "BaseResources", "PartitionReplica.MergePartitionCancel", context));
        ((I18NServletRequest)req).setParameter("merge", "dev.GenConf");

        return true;
    }

    /**
     * Stops waiting for the merge operation.
     */
    private boolean close() {
        flag = NO_WAIT;
        resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString(
                "BaseResources", "PartitionReplica.MergePartition", context));

        resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString(
                "BaseResources", "PartitionReplica.MergePartitionClose", context));
        ((I18NServletRequest)req).setParameter("merge", "dev.GenConf");

        return true;
    }

    /**
     * Thread use a callback to moniter the progress of a partition operation.
     */
    static class UpdateThread extends Thread implements PartitionOperationCallBack {

        /**
         * The thread reaches status through this reference and reports back by writing the task's
         * flag and exception.
         */
        private final MergePartitionTask task;

        public UpdateThread(MergePartitionTask task) {
            this.task = task;
            // Runs below normal priority and as a daemon, so the watcher never keeps the JVM alive
            // on its own.
            setPriority(Thread.NORM_PRIORITY-1);
            setDaemon(true);
        }

        public void run() {
            try {
                int state = task.status.getStatus();
                // status 1: the operation is already done
                if (state == 1)
                    task.flag = NO_WAIT;
                else
                    task.status.waitForOperation(2000, this);
            } catch (SPIException e) {
                // The exception is stored before flag becomes EXCEPTION, matching refresh, which
                // reads exception only after seeing that flag.
                task.exception = e;
                task.flag = EXCEPTION;
            }
        }

        /**
         * Reads the status again on each call. A read failure records EXCEPTION and returns
         * NO_WAIT. A finished operation (status 1) records and returns NO_WAIT, and a prior close
         * also returns NO_WAIT.
         */
        public int toDo() {
            int state;
            try {
                state = task.status.getStatus();
            } catch (SPIException e) {
                task.exception = e;
                task.flag = EXCEPTION;
                return NO_WAIT;
            }

            if (state == 1) {
                task.flag = NO_WAIT;
                return NO_WAIT;
            }

            if (task.flag == NO_WAIT)
                return NO_WAIT;

            if (task.flag == ABORT)
                return CONTINUE;

            return ABORT;
        }
    }
}
