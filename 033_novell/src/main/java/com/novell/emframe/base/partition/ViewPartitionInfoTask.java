/*
 * Shows the details of one partition in a web task. execute either shows a picker form or resolves
 * the selected name and fills resultStrings with the partition's name, read server, master
 * replica, replica and subordinate reference counts, and sync times. On the first call of an
 * instance, a single target already present in the request skips the picker and goes straight to
 * the information template, with dev.GenErr as the error template. Later calls depend on the
 * nextState and eDir$target parameters, because the instance fields firstTimeThru and
 * selectedContainer carry only the first-call shortcut.
 */
package com.novell.emframe.base.partition;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPartitionInfo;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.I18NServletRequest;

import java.text.DateFormat;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * ViewPartitionInfoTask is the controller portion of the view partition
 * information task. States:
 * <dl>
 *   <dt>initialState
 *     <dd>Shown when users first enter a tree. User is prompted to enter a
 *         container, the target of the partition information.
 *   <dt>viewPartitionInfo
 *     <dd>Display the partition information.
 * </dl>
 */
public class ViewPartitionInfoTask extends Task {

    private TaskContext context;
    private Properties resultStrings;
    private HttpServletRequest req;

    /**
     * Cleared after the first execute, so a preselected request target is used at most once per
     * instance.
     */
    private boolean firstTimeThru = true;
    private String selectedContainer = "";

    public ViewPartitionInfoTask() {
    }

    public boolean execute(TaskContext context, Properties resultStrings) {
        this.context = context;
        this.resultStrings = resultStrings;
        req = context.getHttpServletRequest();

        String nextState = req.getParameter("nextState");

        // Cleared on every call, so a name only survives into viewPartitionInfo when it comes from
        // this call's first-time target. Otherwise the picker field is read.
        selectedContainer = "";
        if (firstTimeThru) {
            selectedContainer = eMFrameUtils.getSingleTarget(req);

            // A non-empty single target forces the information state and sets both the success
            // template and the error template for the response.
            if (selectedContainer.length() > 0) {
                nextState = "viewPartitionInfo";
                ((I18NServletRequest)req).setParameter("merge",
                                       "base.partition.PartitionInformation");
                ((I18NServletRequest)req).setParameter("error", "dev.GenErr");

            }

            firstTimeThru = false;
        }

        // The constant comes first, so a missing nextState parameter falls through to the picker
        // form instead of throwing.
        if ("initialState".equalsIgnoreCase(nextState))
            return showInitialForm();
        if ("viewPartitionInfo".equalsIgnoreCase(nextState))
            return viewPartitionInfo();

        return showInitialForm();
    }

    /**
     * Loads the initial dialog.
     */
    private boolean showInitialForm() {
        // Cleared so that the next viewPartitionInfo reads the name from the picker field.
        selectedContainer = "";
        resultStrings.put("DisplayNameTitle",eMFrameUtils.getLocalizedString(
                "BaseResources", "PartitionReplica.ViewPartitionInfo", context));
        resultStrings.put("ObjectNameInstructions", eMFrameUtils.getLocalizedString(
                "BaseResources","PartitionReplica.ViewPartitionInstructions", context));
        resultStrings.put("ObjectNameTitle", eMFrameUtils.getLocalizedString(
                "BaseResources","PartitionReplica.Partition", context));
        resultStrings.put("Next.State", "viewPartitionInfo");
        resultStrings.put("Merge.Template","base.partition.PartitionInformation");
        // Unlike the merge picker, the tree root may also be chosen here.
        resultStrings.put("MemberTypeFilter", "[partitions],[root]");
        resultStrings.put("GifName",context.getDirUtils().getObjectTypeImageName("partition16"));

        return true;
    }

    /**
     * Call the Novell NamespaceAPI to obtan partition information.
     */
    private boolean viewPartitionInfo() {

        // Only falls back to the picker field when no first-call target was taken.
        if (selectedContainer.length() == 0) {
            selectedContainer = req.getParameter("eDir$target");
        }
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
        NDSNamespace namespace = (NDSNamespace) treeOE.getNamespace();
        ObjectEntry partitonOE;
        try {
            //if the root partition oe was passed then make sure
            //selectedConatainer matches the treeOE.getName
            if ((selectedContainer.startsWith(".") &&
                    selectedContainer.endsWith(".") &&
                    selectedContainer.equalsIgnoreCase(treeOE.getName())) ||
                    selectedContainer.equalsIgnoreCase("[root]")){
                partitonOE = treeOE;
                selectedContainer = "[Root]";
            }
            else
                partitonOE = namespace.getObjectEntry(treeOE, selectedContainer);

            // The same two checks as the merge task: each failure puts a message in resultStrings
            // and returns false before any partition data is read.
            if (!ObjectFlags.isContainer(partitonOE.getObjectFlags())) {
                resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.ViewPartitionInfo", context));

                resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.NotAContainer", context));
                return false;
            }
            if (!ObjectFlags.isPartition(partitonOE.getObjectFlags())) {
                resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.ViewPartitionInfo", context));

                resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString( "BaseResources",
                        "PartitionReplica.NotAPartition", context));
                return false;
            }

            // The service is taken from the tree entry, not from the selected partition entry.
            NDSPartitionService partitionService = (NDSPartitionService)namespace.getPartitionService(treeOE);

            NDSPartitionInfo partInfo = partitionService.getPartitionInfo(partitonOE);

            resultStrings.put("PartitionInfo.Partition", partInfo.getPartitionFDN());
            resultStrings.put("PartitionInfo.ServerRead", partInfo.getServerReadFDN());
            resultStrings.put("PartitionInfo.MasterReplica", partInfo.getMasterReplicaFDN());
            // Counts are stored as decimal text. Both sync times are formatted in the default
            // locale's date-time style.
            resultStrings.put("PartitionInfo.NumberReplica", new Integer(partInfo.getNumOfReplicas()).toString());
            resultStrings.put("PartitionInfo.SubReferences", new Integer(partInfo.getNumOfSubRefs()).toString());
            resultStrings.put("PartitionInfo.LastSuccessSync", DateFormat.getDateTimeInstance().format(partInfo.getLastSuccessfulSyncTime()));
            resultStrings.put("PartitionInfo.LastAttemtSync", DateFormat.getDateTimeInstance().format(partInfo.getLastAttemptedSyncTime()));

        } catch (Exception e) {
            // Any lookup or read failure is logged and reported and returns false, so history is
            // not updated.
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }
        // Only a partition whose information was read is recorded in the history.
        context.addToHistory(partitonOE);
        return true;
    }
}
