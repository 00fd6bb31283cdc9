/*
 * Creates an eDirectory partition at a chosen container and follows the operation across several
 * web requests. nextState drives the sequence: the initial form posts createPartition, which
 * checks the container, starts the operation, starts an UpdateThread and redirects to a progress
 * page that requests refresh. The thread and the later requests share flag, status and exception
 * on the task instance. The thread records completion or failure in flag, refresh turns that into
 * a confirmation or error page, and cancel or close set flag to steer the thread's callback.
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
 * The task for creating a partition.
 */
public class CreatePartitionTask extends Task
{
    /**
     * Values of flag, written both by the request handlers and by UpdateThread. CONTINUE is set
     * when the operation starts.
     */
    private final int CONTINUE = 0;
    private final int ABORT    = 1;
    private final int NO_WAIT  = 2;
    private final int EXCEPTION= 3;

    private TaskContext context;
    private Properties resultStrings;
    private HttpServletRequest req;
    private String strException;

    /**
     * Background waiter started by createPartition for the current operation.
     */
    private UpdateThread thread;

    /**
     * Shared with UpdateThread. status is the handle returned by createPartition, flag is the
     * progress state, and exception holds the SPIException the thread caught, kept for refresh to
     * report.
     */
    private OperationStatus status;
    private int flag;
    private Exception exception;

    /**
     * Execute the task.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest();

        // get the parameters
        String nextState = req.getParameter("nextState");

        // determine which action to perform
        if (nextState.equalsIgnoreCase("initialState"))
            return showInitialForm();
        else if (nextState.equalsIgnoreCase("createPartition"))
            return createPartition();
        else if (nextState.equalsIgnoreCase("refresh"))
            return refresh();
        else if (nextState.equalsIgnoreCase("cancel"))
            return cancel();
        else if (nextState.equalsIgnoreCase("close"))
            return close();
        else
        {
            // Any unrecognised state shows the initial form.
            return showInitialForm();
        }
    }

    /**
     * Show the initial form.
     */
    private boolean showInitialForm()
    {
        resultStrings.put("DisplayNameTitle",
            eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
        resultStrings.put("ObjectNameInstructions",
            eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.ContainerInstructions", context));
        resultStrings.put("ObjectNameTitle",
            eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.Container", context));
        // The form posts back with nextState=createPartition, which is the only path that starts
        // an operation.
        resultStrings.put("Next.State", "createPartition");
        resultStrings.put("MemberTypeFilter", "[non-partitions]");
        resultStrings.put("GifName", context.getDirUtils().getObjectTypeImageName("partition16"));
        resultStrings.put("helpNameTag","base/createpartition.html");

        return true;
    }

    /**
     * Create the partition.
     */
    private boolean createPartition()
    {
        // get the eDirectory target
        String selectedContainer =
            req.getParameter("eDir$target");

        // get the tree entry
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();

        ObjectEntry containerOE = null;
        // Four checks run in this order, and each failure sets a GeneralMsg title and body and
        // returns false. The target must be a container, must not already be a partition, must
        // pass the supervisor-rights check, and all servers in its replica ring must be up.
        try
        {
            // get an object for the container
            containerOE = namespace.getObjectEntry(
                treeOE, selectedContainer );

            // check for valid target
            if (!ObjectFlags.isContainer(containerOE.getObjectFlags()))
            {
                resultStrings.put("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
                resultStrings.put("GeneralMsg.MsgBody",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.NotAContainer", context));
                return false;
            }

            // check if target is already a partition
            if (ObjectFlags.isPartition(containerOE.getObjectFlags()))
            {
                resultStrings.put("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
                resultStrings.put("GeneralMsg.MsgBody",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.AlreadyPartition", context));
                return false;
            }

            // check parent rights
            if(!Preconditions.hasPartitionSupervisorRights(containerOE))
            {
                resultStrings.put("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
                resultStrings.put("GeneralMsg.MsgBody",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.NoParentRights", context));
                return false;
            }

            // check server state
            if(!Preconditions.areServersInReplicaRingUp(containerOE))
            {
                resultStrings.put("GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
                resultStrings.put("GeneralMsg.MsgBody",
                    eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.AllServersNotUp", context));
                return false;
            }

            // get the partition service
            NDSPartitionService partitionService =
                (NDSPartitionService)namespace.getPartitionService( containerOE );

            // perform the operation.
            status = partitionService.createPartition( containerOE );
        }
        catch( Exception e )
        {
            // An exception from the lookup, the checks or the create call is logged and reported,
            // and no thread is started.
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }

        // correct history log
        context.addToHistory(containerOE);

        // set the next step
        String taskId = req.getParameter("taskId");
        // The result page is fw.UrlTask pointing at this task's progress merge with
        // nextState=refresh, so the browser's next request lands in refresh(). taskId is
        // URL-encoded for the query string.
        String url = new String("webacc?taskId=" +
            eMFrameUtils.urlEncode(taskId, context) + "&merge=base.partition.PartitionProgress" +
            "&User.context=" + "&nextState=refresh");
        resultStrings.put("UrlTask.url", url);
        ((I18NServletRequest) req).setParameter("merge", "fw.UrlTask");

        // flag is reset before the thread starts, so a NO_WAIT or ABORT left by an earlier run on
        // this instance does not end the new wait at once.
        flag = CONTINUE;
        thread = new UpdateThread(this, namespace.getUnrootedName(containerOE));
        thread.start();

        return true;
    }

    /**
     * Refresh the progress state.
     */
    private boolean refresh()
    {
        // NO_WAIT shows the success confirmation and sets dev.refreshOV. With CONTINUE or ABORT,
        // this method sets neither a message nor a merge page.
        if(flag == NO_WAIT)
        {
            resultStrings.put("dev.refreshOV", "true");

            resultStrings.put("GeneralMsg.MsgTitle",
                eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
            resultStrings.put("GeneralMsg.MsgBody",
                eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartitionSuccessful", context));
            ((I18NServletRequest) req).setParameter("merge", "dev.GenConf");

        }

        if(flag == EXCEPTION)
        {
            // The exception stored by UpdateThread is reported on the dev.GenErr page.
            D.log(exception);
            eMFrameUtils.setErrorMessage(exception, context);
            ((I18NServletRequest) req).setParameter("merge", "dev.GenErr");
        }

        return true;
    }

    /**
     * When the progress screen is canceled
     */
    private boolean cancel()
    {
        flag = ABORT;

        resultStrings.put("GeneralMsg.MsgTitle",
            eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
        resultStrings.put("GeneralMsg.MsgBody",
            eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartitionCancel", context));
        ((I18NServletRequest) req).setParameter("merge", "dev.GenConf");

        return true;
    }

    /**
     * If the progress screen got closed even though the operation hasn't finished in
     * the background.
     */
    private boolean close()
    {
        flag = NO_WAIT;

        resultStrings.put("GeneralMsg.MsgTitle",
            eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartition", context));
        resultStrings.put("GeneralMsg.MsgBody",
            eMFrameUtils.getLocalizedString("BaseResources", "PartitionReplica.CreatePartitionClose", context));
        ((I18NServletRequest) req).setParameter("merge", "dev.GenConf");

        return true;

    }

    /**
     * Waits for the create operation in the background. It reads owner.status, writes owner.flag
     * and owner.exception, and acts as its own PartitionOperationCallBack.
     */
    static class UpdateThread extends Thread implements PartitionOperationCallBack
    {
        String oeName;
        private final CreatePartitionTask owner;

        public UpdateThread(CreatePartitionTask owner, String name)
        {
            this.owner = owner;
            oeName = name;
            // Priority 4 is one below Thread.NORM_PRIORITY. As a daemon, the thread does not keep
            // the JVM alive.
            setPriority(4);
            setDaemon(true);
        }

        public void run()
        {
            try
            {
                int state = owner.status.getStatus();

                if(state == 1)
                {
                    owner.flag = owner.NO_WAIT;
                }
                else
                {
                    owner.status.waitForOperation(2000, this);
                }
            }
            catch(SPIException e)
            {
                owner.exception = e;
                owner.flag = owner.EXCEPTION;
            }
        }

        // the return value tells waitForOperation how to go on
        public int toDo()
        {
            // Return values by case: 2 when the status read fails, when the status is 1, or when
            // flag is NO_WAIT; 0 when flag is ABORT; and 1 otherwise, which is the CONTINUE case.
            int state;
            try
            {
                state = owner.status.getStatus();
            }
            catch(SPIException e)
            {
                owner.exception = e;
                owner.flag = owner.EXCEPTION;
                return 2;
            }

            // The status is checked before flag, so a finished operation takes precedence over a
            // pending abort and still records the history entry and NO_WAIT.
            if(state == 1)
            {
                owner.context.addToHistory("[partitions]", oeName);
                owner.flag = owner.NO_WAIT;
                return 2;
            }
            else if(owner.flag == owner.NO_WAIT)
            {
                owner.context.addToHistory("[partitions]", oeName);
                return 2;
            }
            else if(owner.flag == owner.ABORT)
            {
                return 0;
            }

            return 1;
        }
    }
}
