package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

public class DSRepairSync
    extends Task
    implements DSRepairEMBoxHooks
{

    /**
     * Disconnects and clears the access object; execute also calls this directly when the task
     * closes, and the null check makes a second call harmless.
     */
    protected void finalize() {
        if (null != m_eMBoxAccess) {
            m_eMBoxAccess.disconnect();
            m_eMBoxAccess = null;
        }
    }

    /**
     * Runs one wizard request: checks task assignment once per instance, works out the next panel
     * from the navigation button and the current panel, then either closes the task and drops the
     * em box connection, or writes the next panel into the request.
     */
    public boolean execute(TaskContext taskContext, Properties params) {

        //check to see if this task is assigned to the currently logged in user
        if (!m_checkedTaskAssignment) {
            m_taskAssigned = eMFrameUtils.isTaskAssigned(getGadgetInstanceID(), taskContext);
            m_checkedTaskAssignment = true;
        }
        if (!m_taskAssigned) {
            eMFrameUtils.setMessage("fatal",
                                    eMFrameUtils.getLocalizedString("FwResources",
                                                                    "CollectionOwnerView.TaskNotAssignedTitle",
                                                                    taskContext),
                                    eMFrameUtils.getLocalizedString("FwResources",
                                                                    "CollectionOwnerView.TaskNotAssignedError",
                                                                    taskContext),
                                    taskContext);
            setModuleStylesheet("dev/GenFatal.jsp");
            return false;
        }

        String panelID, nextPanelID;
        String mergeTo = "merge";
        DSRepairPanelInfo info;

        //first, technically not the first time through the panel, but someone needs
        //to capture and parse these values
        panelID = taskContext.getHttpServletRequest().getParameter("DSRepair_Hidden_PanelID");

        //now construct the panel information and false the first time parameter
        boolean firstTime = (null == panelID) || !panelID.equals("DSRepair.DSRepairEMBoxProgress");
        try {
            info = DSRepairPanelInfo.buildPanelInfo(taskContext, params, firstTime);
        }
        catch(SPIException e) {
            DSRepairPanelInfo.setGenErrException(params, e, taskContext);
            return false;
        }

        //mark that we are in sync
        info.m_requestProperties.put("DSRepair.Wizard.Sync", "true");
        info.clearError();

        //get the current navigation action and panel enum
        String navigation = info.m_httpRequest.getParameter("DSRepair_Hidden_PB_Navigation");
        boolean navigationExists = DSRepairUtil.hasString(navigation);
        int panelEnum = DSRepairConstants.panelNameToID(panelID);

        //if we are displaying the progress panel, merge in the correct parameters
        if (3 == panelEnum) {

            DSRepairEMBoxAccess.loadProgressParams(info);
            if (navigationExists && navigation.equalsIgnoreCase("DSRepairPB_Cancel")) {
                m_eMBoxAccess.doCancel("novell.embox.dsrepair.cancelOperation");
            }
        }

        //process navigation control
        if (navigationExists && navigation.equalsIgnoreCase("DSRepairPB_Back")) {

            //this is simple stupid code to make it clear what is happening in the logic
            switch (panelEnum) {
                case 16:    //sync mode panel
                    nextPanelID = "DSRepair.DSRepairEMBoxServer";
                    break;
                case 1:     //em box authentication panel
                    nextPanelID = "DSRepair.DSRepairEMBoxServer";
                    break;
                case 5:     //GOS panel
                    nextPanelID = "DSRepair.DSRepairSyncMode";
                    break;
                case 3:     //em box progress panel
                    nextPanelID = "DSRepair.DSRepairSyncMode";
                    break;
                case 4:     //em box server panel
                    // This placeholder panel ID is meant to be seen by isTaskClosing, which ends
                    // the task instead of showing a panel.
                    nextPanelID = "*Dummy*";
                    break;
                default:
                    nextPanelID = null;
                    break;
            }
        }
        else if (navigationExists && navigation.equalsIgnoreCase("DSRepairPB_Close")) {
            nextPanelID = "*Dummy*";
        }
        else if (navigationExists && navigation.equalsIgnoreCase("DSRepairPB_Advanced")) {
            info.setAdvancedStates(true);
            nextPanelID = panelID;
        }

        //standard navigation forward processing
        else {

            switch (panelEnum) {
                case 16:
                    nextPanelID = handlePanel_SyncMode(info);
                    break;
                case 1:
                    nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxAuthenticate(info, this, "DSRepair.DSRepairSyncMode");
                    break;
                case 4:
                    nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxServer(info, this, "DSRepair.DSRepairSyncMode");
                    break;
                case 5:
                    nextPanelID = handlePanel_GOS(info);
                    break;
                case 3:
                    nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxProgress(info,
                                                this,
                                                "DSRepair.Java.SYNC_REPAIR_ACTIVE",
                                                "DSRepair.Java.SYNC_REPAIR_SUCCESS",
                                                "DSREPAIR:Message");
                    break;
                // A known panel with no handler falls back to the merge target in the request.
                // With no panel ID at all this is the first request, so the wizard starts at the
                // em box server panel and the advanced agreement is reset.
                default:
                    nextPanelID = null;
                    if (DSRepairUtil.hasString(panelID)) {
                        break;
                    }
                    mergeTo = "DSRepair.MergeFile";
                    nextPanelID = "DSRepair.DSRepairEMBoxServer";
                    info.clearAdvancedIAgree();
                    break;
            }
        }

        //if nextPanelID is set, we are done, if not, need to get the targets
        if (null == nextPanelID) {
            nextPanelID = info.m_httpRequest.getParameter(mergeTo);
            if (null == nextPanelID) {
                info.setError("DSRepair.InternalError.MergeFileMissing");
                nextPanelID = "DSRepair.DSRepairEMBoxServer";
            }
        }

        //if the task is closing, release the em box connection, otherwise move on
        //to the next panel
        if (info.isTaskClosing(mergeTo, nextPanelID, this)) {
            info.closeTask(this);

            //close the current connection as if we just logged out
            finalize();
        }

        //either way set the request context and continue
        else {
            info.writeServletRequest(mergeTo, nextPanelID);

            //get the server information from em box for real authentication
            if (nextPanelID.equalsIgnoreCase("DSRepair.DSRepairEMBoxServer")) {
                DSRepairEMBoxAccess.passEMBoxServerInfo(info);
            }
        }

        return true;
    }


//VIRTUAL FUNCTION
    public DSRepairEMBoxAccess getEMBoxAccess() {
        return m_eMBoxAccess;
    }

//VIRTUAL FUNCTION
    public WSSubscriber getEMBoxListener() {
        return m_eMBoxListener;
    }

//VIRTUAL FUNCTION
    public Vector getEMBoxResponses() {
        return m_eMBoxResponses;
    }

//VIRTUAL FUNCTION
    public void setEMBoxAccess(DSRepairEMBoxAccess eMBoxAccess) {
        if (null != m_eMBoxAccess) {
            m_eMBoxAccess.disconnect();
        }
        m_eMBoxAccess = eMBoxAccess;
    }

//VIRTUAL FUNCTION
    public void setEMBoxListener(WSSubscriber eMBoxListener) {
        if ((null != m_eMBoxAccess) && (null != m_eMBoxListener)) {
            m_eMBoxAccess.unsubscribe(m_eMBoxListener);
        }
        m_eMBoxListener = eMBoxListener;
    }

//VIRTUAL FUNCTION
    public void setEMBoxResponses(Vector eMBoxResponses) {
        m_eMBoxResponses = eMBoxResponses;
    }


    /**
     * Handles the GOS browser result. For syncSelect it takes two round trips: a partition choice
     * sends the user back to pick a server, and a server choice with its partition publishes the
     * repair. Other modes publish against the chosen partition.
     */
    private String handlePanel_GOS(DSRepairPanelInfo info) {

        boolean dbUnsubscribe, doPartition, doServer;
        dbUnsubscribe = doPartition = doServer = false;
        DSRepairSyncInfo syncInfo = null;
        String eMBoxEntityName, eMBoxErrorMessage;
        WSMessage eMBoxMessage;
        DSRepairEMBoxParam eMBoxParam;
        String nextPanelID = null;

        try {

            if (null == m_eMBoxAccess) {
                info.setError("DSRepair.InternalError.MissingEMBoxAccess");
                return nextPanelID;
            }

            //get the selected panel information, the current sync flag is set when the panel
            //processing is called
            syncInfo = mapSyncRepairModeToSyncInfo(info);
            if (null == syncInfo) {
                info.setError("DSRepair.InternalError.UnknownRB");
                return nextPanelID;
            }

            //create a parameter object and fill in the appropriate field that will be
            //added to the request
            eMBoxParam = new DSRepairEMBoxParam(info, 2);

            //if we are doing a select, figure out which was selected
            if (syncInfo.m_doSelect) {

                //check to see what was being selected, partition or server
                eMBoxEntityName = info.m_httpRequest.getParameter("DSRepair_Hidden_GOSObject");
                // Reads the hidden object type, which must be present in the request when
                // syncSelect is active; a missing parameter throws, and the outer catch reports it
                // as an unhandled exception.
                doPartition = eMBoxEntityName.equalsIgnoreCase("partition");
                doServer = eMBoxEntityName.equalsIgnoreCase("server");

                //if we selected a partition, go ask for a server
                if (doPartition) {
                    // Returning from inside the try still runs the finally block; because
                    // nextPanelID is already set, finally keeps this GOS server inquiry and only
                    // unsubscribes the listener if there is one.
                    return (nextPanelID = info.doGOS("server", syncInfo.m_headerSSelect, true));
                }

                //if not server, no idea what was selected, error
                else if (!doServer) {
                    info.setError("DSRepair.InternalError.UnknownSelection");
                    return (nextPanelID = "DSRepair.DSRepairSyncMode");
                }

                //we can now match against the partition name or id
                eMBoxEntityName = info.m_httpRequest.getParameter("DSRepair_Hidden_GOSPartitionDN");
                if (DSRepairUtil.hasString(eMBoxEntityName)) {
                    eMBoxParam.addRepairPartitionDN(eMBoxEntityName);
                }
                else {
                    eMBoxParam.addRepairPartitionID(info.m_httpRequest.getParameter("DSRepair_Hidden_GOSPartitionID"));
                }
            }

            String repairObjectModeName = info.m_httpRequest.getParameter("RepairObjectMode");

            //now check to make sure that the repair by object in the correct field
            if (repairObjectModeName.equalsIgnoreCase("repairObjectByDN")) {
                eMBoxEntityName = info.m_httpRequest.getParameter("RepairObjectByDN");
                if (!DSRepairUtil.hasString(eMBoxEntityName)) {
                    info.setError((!syncInfo.m_doSelect) ? (syncInfo.m_errPSelectByDN) : (syncInfo.m_errSSelectByDN));
                    return nextPanelID;
                }
                info.addHistory(eMBoxEntityName);

                //figure out if we are selecting a partition or a server
                if (syncInfo.m_doSelect) {
                    eMBoxParam.addRepairServerDN(eMBoxEntityName);
                }
                else {
                    eMBoxParam.addRepairPartitionDN(eMBoxEntityName);
                }
            }
            else if (repairObjectModeName.equalsIgnoreCase("repairObjectByEID")) {
                eMBoxEntityName = info.m_httpRequest.getParameter("RepairObjectByEID");
                if (!DSRepairUtil.hasString(eMBoxEntityName)) {
                    info.setError((!syncInfo.m_doSelect) ? (syncInfo.m_errPSelectByEID) : (syncInfo.m_errSSelectByEID));
                    return nextPanelID;
                }

                //move the entity uid and go ahead and repair the object
                if (syncInfo.m_doSelect) {
                    eMBoxParam.addRepairServerID(eMBoxEntityName);
                }
                else {
                    eMBoxParam.addRepairPartitionID(eMBoxEntityName);
                }
            }
            else {
                info.setError("DSRepair.InternalError.UnknownRB");
                return nextPanelID;
            }

            //subscribe to the progress events, then publish the repair request
            try {

                //do event subscription and call the actual em box call
                m_eMBoxListener = m_eMBoxAccess.subscribe(syncInfo.m_eventListener, 0);
                eMBoxMessage = m_eMBoxAccess.publish(syncInfo.m_eventRepair, eMBoxParam.toString());

                //check to make sure the call worked
                eMBoxErrorMessage = DSRepairEMBoxAccess.getEMBoxErrorMessage(info, eMBoxMessage);
                if (DSRepairUtil.hasString(eMBoxErrorMessage)) {
                    info.setError("DSRepair.Error.ServerError", eMBoxErrorMessage);
                    return nextPanelID;
                }

                //collect the responses from the listener
                m_eMBoxResponses = new Vector();

                //and go try and get the messages pending
                eMBoxMessage = m_eMBoxListener.getMessage(false);

                //check to see if we need to display right now, several cases for
                //not being displayed
                if (null != eMBoxMessage) {
                    dbUnsubscribe = DSRepairEMBoxAccess.buildDisplayResponses(info, this, m_eMBoxResponses, eMBoxMessage, "DSREPAIR:Message");
                }

                //quick special case, if there is an error, do not resend
                if (info.errorSet()) {
                    return nextPanelID;
                }

                //send the repair messages and continue
                DSRepairEMBoxAccess.sendRepairMessages(info,
                                                (null != m_eMBoxListener),
                                                m_eMBoxResponses,
                                                "DSRepair.Java.SYNC_REPAIR_ACTIVE",
                                                "DSRepair.Java.SYNC_REPAIR_SUCCESS");
            }
            catch(WSException e) {
                info.setError("DSRepair.Error.eMBoxException", e.toString());
            }
        }
        catch(Throwable e) {
            if (!info.errorSet()) {
                info.setError("DSRepair.Error.UnhandledException", e.toString());
            }
        }
        finally {
            boolean errorSet = info.errorSet();
            if ((null != m_eMBoxListener) && (errorSet || dbUnsubscribe)) {
                m_eMBoxAccess.unsubscribe(m_eMBoxListener);
                m_eMBoxListener = null;
            }

            //simply build the correct string
            if (null == nextPanelID) {

                //if we had an error, make the correct GOS inquiry
                if (errorSet) {
                    String header;

                    //intelligently determine what we are selecting for the header
                    if (doServer) {
                        header = syncInfo.m_headerSSelect;
                    }
                    else {
                        header = (doPartition) ? (syncInfo.m_headerPSelect) : (null);
                    }
                    nextPanelID = info.doGOS((doServer) ? ("server") : ("partition"), header);
                }
                else {
                    nextPanelID = "DSRepair.DSRepairEMBoxProgress";
                }
            }

            //if we have set the next state to the progress panel, then we want to
            //save some internals, we know that the correct arguments have been
            //retrieved, so we do not need to check them again
            if (nextPanelID.equalsIgnoreCase("DSRepair.DSRepairEMBoxProgress")) {
                DSRepairEMBoxAccess.storeProgressParams(info, (null != m_eMBoxListener));
            }
            return nextPanelID;
        }
    }

    /**
     * Handles the sync mode panel. Modes that need a target go to the GOS browser; the others
     * publish the repair event at once and move to the progress panel, or back to this panel on
     * error.
     */
    private String handlePanel_SyncMode(DSRepairPanelInfo info) {

        boolean linger = false;
        String eMBoxErrorMessage;
        WSMessage eMBoxMessage;
        String nextPanelID = null;

        //before going any further, check to make sure that the object has been passed
        //correctly
        if (null == m_eMBoxAccess) {
            info.setError("DSRepair.InternalError.MissingEMBoxAccess");
            return "DSRepair.DSRepairEMBoxServer";
        }

        //get the selected panel information, the current sync flag is set when the panel
        //processing is called
        DSRepairSyncInfo syncInfo = mapSyncRepairModeToSyncInfo(info);
        if (null == syncInfo) {
            info.setError("DSRepair.InternalError.UnknownRB");
            return nextPanelID;
        }

        //if we are doing anything but just making an em box call, we need to pass control
        //over to a Sync for GOS, true if we need to pass the mode in, otherwise string null
        //because this information was passed to the current task before and is available when
        //it is needed again
        if (syncInfo.m_doAll || syncInfo.m_doImmediate || syncInfo.m_doReportAll || syncInfo.m_doSelect) {

            //check to see which partition browser object filter to pass to the GOS browser object
            return info.doGOS("partition",
                                syncInfo.m_headerPSelect,
                                !syncInfo.m_doSelect);
        }

        // Subscribe before publishing so that progress events raised by the repair cannot be sent
        // before the listener exists.
        try {

            m_eMBoxListener = m_eMBoxAccess.subscribe(syncInfo.m_eventListener, 0);
            eMBoxMessage = m_eMBoxAccess.publish(syncInfo.m_eventRepair);
            eMBoxErrorMessage = DSRepairEMBoxAccess.getEMBoxErrorMessage(info, eMBoxMessage);
            if (DSRepairUtil.hasString(eMBoxErrorMessage)) {
                info.setError("DSRepair.Error.ServerError", eMBoxErrorMessage);
                return nextPanelID;
            }

            //collect the responses from the listener
            m_eMBoxResponses = new Vector();

            //and go try and get the messages pending
            eMBoxMessage = m_eMBoxListener.getMessage(false);

            //check to see if we need to display right now, several cases for
            //not being displayed
            if (null != eMBoxMessage) {
                linger = DSRepairEMBoxAccess.buildDisplayResponses(info, this, m_eMBoxResponses, eMBoxMessage, "DSREPAIR:Message");
            }

            //quick special case, if there is an error, do not resend
            if (info.errorSet()) {
                return nextPanelID;
            }

            //send the repair messages and continue
            DSRepairEMBoxAccess.sendRepairMessages(info,
                                            (null != m_eMBoxListener),
                                            m_eMBoxResponses,
                                            "DSRepair.Java.SYNC_REPAIR_ACTIVE",
                                            "DSRepair.Java.SYNC_REPAIR_SUCCESS");
        }
        catch(WSException e) {
            info.setError("DSRepair.Error.eMBoxException", e.toString());
        }
        catch(Throwable e) {
            if (!info.errorSet()) {
                info.setError("DSRepair.Error.UnhandledException", e.toString());
            }
        }
        finally {
            boolean errorSet = info.errorSet();
            // The listener is dropped on error, or when buildDisplayResponses reports that
            // everything has been shown, so a finished or failed run never keeps a subscription
            // open.
            if ((null != m_eMBoxListener) && (errorSet || linger)) {
                m_eMBoxAccess.unsubscribe(m_eMBoxListener);
                m_eMBoxListener = null;
            }

            //if we had an error, go back to the sync mode panel, in this case, it is never
            //correct to see the GOS browser panel
            if (null == nextPanelID) {
                nextPanelID = (errorSet) ? ("DSRepair.DSRepairSyncMode") : ("DSRepair.DSRepairEMBoxProgress");
            }

            //if we have set the next state to the progress panel, then we want to
            //save some internals, we know that the correct arguments have been
            //retrieved, so we do not need to check them again
            if (nextPanelID.equalsIgnoreCase("DSRepair.DSRepairEMBoxProgress")) {
                DSRepairEMBoxAccess.storeProgressParams(info, (null != m_eMBoxListener));
            }
            return nextPanelID;
        }
    }

    /**
     * Returns the shared table entry whose mode matches the request's repair mode, ignoring case,
     * or null when info is null, the mode is empty, or nothing matches; callers treat null as an
     * unknown radio button error.
     */
    private DSRepairSyncInfo mapSyncRepairModeToSyncInfo(DSRepairPanelInfo info) {

        if ((null == info) || !DSRepairUtil.hasString(info.m_repairMode)) {
            return null;
        }

        int syncArrayLength = m_syncRepairInfo.length;
        for (int i = 0; i < syncArrayLength; ++i) {
            DSRepairSyncInfo syncInfo = m_syncRepairInfo[i];
            if (syncInfo.m_mode.equalsIgnoreCase(info.m_repairMode)) {
                syncInfo.resolveStrings(info);
                return syncInfo;
            }
        }

        //no match
        return null;
    }


    private static class DSRepairSyncInfo {


        /**
         * Exactly one mode flag is set, based on a case-insensitive match of the mode name; an
         * unknown name leaves every flag false and every event name null.
         */
        public DSRepairSyncInfo(String mode) {

            //force the mode to the correct value
            m_mode = mode;

            //reset the resolution flag and clean all values to false, this is for
            //phase 2 resolution later
            m_stringsResolved = false;
            m_doTime = m_doSelect = m_doReportThis = m_doReportAll = m_doImmediate = m_doAll = false;
            if (m_mode.equalsIgnoreCase("syncAll")) {
                m_doAll = true;
            }
            else if (m_mode.equalsIgnoreCase("syncImmediate")) {
                m_doImmediate = true;
            }
            else if (m_mode.equalsIgnoreCase("syncReportAll")) {
                m_doReportAll = true;
            }
            else if (m_mode.equalsIgnoreCase("syncReportThis")) {
                m_doReportThis = true;
            }
            else if (m_mode.equalsIgnoreCase("syncSelect")) {
                m_doSelect = true;
            }
            else if (m_mode.equalsIgnoreCase("syncTime")) {
                m_doTime = true;
            }

            //this is the first pass, just setup all of the resource keys for now, the
            //resolution will take place in another pass since they can only be resolved
            //after the resource bundles have been setup
            m_headerSSelect = m_headerPSelect = m_eventRepair = m_eventListener = null;
            m_errSSelectByEID = m_errSSelectByDN = m_errPSelectByEID = m_errPSelectByDN = null;
            if (m_doAll) {
                m_errPSelectByDN = "DSRepair.Error.NoRepairPartitionByDN.SyncSelect";
                m_errPSelectByEID = "DSRepair.Error.NoRepairPartitionByEID.SyncSelect";
                m_eventListener = "novell.embox.dsrepair.skulkStatusEveryServerProgress";
                m_eventRepair = "novell.embox.dsrepair.skulkStatusEveryServer";
                m_headerPSelect = "DSRepair.Java.SYNC_ALL_PARTITION_HEADER";
            }
            else if (m_doImmediate) {
                m_errPSelectByDN = "DSRepair.Error.NoRepairPartitionByDN.Immediate";
                m_errPSelectByEID = "DSRepair.Error.NoRepairPartitionByEID.Immediate";
                m_eventListener = "novell.embox.dsrepair.syncReplicaImmediatelyProgress";
                m_eventRepair = "novell.embox.dsrepair.syncReplicaImmediately";
                m_headerPSelect = "DSRepair.Java.SYNC_IMMEDIATE_PARTITION_HEADER";
            }
            else if (m_doReportAll) {
                m_errPSelectByDN = "DSRepair.Error.NoRepairPartitionByDN.ReportAll";
                m_errPSelectByEID = "DSRepair.Error.NoRepairPartitionByEID.ReportAll";
                m_eventListener = "novell.embox.dsrepair.reportSyncStatusAllServersProgress";
                m_eventRepair = "novell.embox.dsrepair.reportSyncStatusAllServers";
                m_headerPSelect = "DSRepair.Java.SYNC_REPORT_ALL_PARTITION_HEADER";
            }
            else if (m_doReportThis) {
                m_eventListener = "novell.embox.dsrepair.reportSyncStatusProgress";
                m_eventRepair = "novell.embox.dsrepair.reportSyncStatus";
            }
            else if (m_doSelect) {
                m_errPSelectByDN = "DSRepair.Error.NoRepairPartitionByDN.SyncSelect";
                m_errPSelectByEID = "DSRepair.Error.NoRepairPartitionByEID.SyncSelect";
                m_errSSelectByDN = "DSRepair.Error.NoRepairServerByDN.SyncSelect";
                m_errSSelectByEID = "DSRepair.Error.NoRepairServerByEID.SyncSelect";
                m_eventListener = "novell.embox.dsrepair.skulkStatusSingleServerProgress";
                m_eventRepair = "novell.embox.dsrepair.skulkStatusSingleServer";
                m_headerPSelect = "DSRepair.Java.SYNC_SELECT_PARTITION_HEADER";
                m_headerSSelect = "DSRepair.Java.SYNC_SELECT_SERVER_HEADER";
            }
            else if (m_doTime) {
                m_eventListener = "novell.embox.dsrepair.reportTimeSyncProgress";
                m_eventRepair = "novell.embox.dsrepair.reportTimeSync";
            }
        }

        /**
         * Turns the stored resource keys into display strings in place; after the first call the
         * fields hold text, not keys, so a second resolution would look up the text as a key,
         * which the flag prevents. The event names are never resolved because they are sent to em
         * box as they stand.
         */
        public void resolveStrings(DSRepairPanelInfo info) {

            //resolve the resource keys only once
            if (m_stringsResolved) {
                return;
            }
            m_stringsResolved = true;
            m_errPSelectByDN = resolveString(m_errPSelectByDN, info.m_taskContext);
            m_errPSelectByEID = resolveString(m_errPSelectByEID, info.m_taskContext);
            m_errSSelectByDN = resolveString(m_errSSelectByDN, info.m_taskContext);
            m_errSSelectByEID = resolveString(m_errSSelectByEID, info.m_taskContext);
            m_headerPSelect = resolveString(m_headerPSelect, info.m_taskContext);
            m_headerSSelect = resolveString(m_headerSSelect, info.m_taskContext);
        }

        /**
         * A null key stays null, so modes with no error or header text, such as syncReportThis and
         * syncTime, keep null fields.
         */
        private String resolveString(String key, TaskContext taskContext) {
            return (null != key) ? (DSRepairStrings.getString(key, taskContext)) : (null);
        }

        private boolean m_stringsResolved;
        public boolean m_doAll;
        public boolean m_doImmediate;
        public boolean m_doReportAll;
        public boolean m_doReportThis;
        public boolean m_doSelect;
        public boolean m_doTime;
        public String m_eventListener;
        public String m_eventRepair;
        public String m_errPSelectByDN;
        public String m_errPSelectByEID;
        public String m_errSSelectByDN;
        public String m_errSSelectByEID;
        public String m_headerPSelect;
        public String m_headerSSelect;
        public String m_mode;
    }


    public static final boolean DSREPAIR_DUMPALL = false;

    /**
     * The table is static, so every task instance shares these objects; resolveStrings runs once
     * per entry and replaces resource keys with text localized for whichever task context reached
     * it first, and later contexts get that same text.
     */
    private static DSRepairSyncInfo m_syncRepairInfo[] = {
        new DSRepairSyncInfo("syncAll"),
        new DSRepairSyncInfo("syncImmediate"),
        new DSRepairSyncInfo("syncReportAll"),
        new DSRepairSyncInfo("syncReportThis"),
        new DSRepairSyncInfo("syncSelect"),
        new DSRepairSyncInfo("syncTime"),
    };

    private DSRepairEMBoxAccess m_eMBoxAccess;
    private Vector m_eMBoxResponses;
    private WSSubscriber m_eMBoxListener;
    private boolean m_taskAssigned = true;
    private boolean m_checkedTaskAssignment = false;
}
