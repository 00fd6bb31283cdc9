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

public class DSRepairReplicaRing extends Task implements DSRepairEMBoxHooks
{
	//=====================================================================
	// Constants
	//=====================================================================

	public static final boolean DSREPAIR_DUMPALL = false;

	//=====================================================================
	// Instance variables
	//=====================================================================
	
	//  Variables to allow communications with eMBox.
	private   DSRepairEMBoxAccess    m_eMBoxAccess;
	private   Vector                 m_eMBoxResponses;
	private   WSSubscriber           m_eMBoxListener;
	
	/**
	 * There is one shared entry per repair mode, for all instances. mapRRRepairModeToRRInfo finds
	 * an entry by a case-insensitive match on m_mode, so each mode name must appear only once.
	 */
	private static DSRepairRRInfo[]  m_rrRepairInfo = {
		    new DSRepairRRInfo("replicaRingAll"),
		    new DSRepairRRInfo("replicaRingReceiveAll"),
		    new DSRepairRRInfo("replicaRingRemove"),
		    new DSRepairRRInfo("replicaRingSelect"),
		    new DSRepairRRInfo("replicaRingSendAll"), };
	
	//  Convenience variables for some commonly used status flags.
	private   boolean                m_taskAssigned = false;
    private   boolean                m_checkedTaskAssignment = false;

    //=====================================================================
	// Overridden methods
	//=====================================================================
	
	//===============================
	// finalize
	//===============================
    	
	//  Called to do any cleanup required; also called from execute when
	//  the task is closing.
	protected void finalize()
	{
	    // The access object is set to null after disconnecting, so a second call, for example from
	    // execute and then from the runtime, does nothing.
	    if (null != m_eMBoxAccess) //  In case we got missed somehow
	    {
	    	m_eMBoxAccess.disconnect();//  Attempt to clean up cleanly
	        m_eMBoxAccess = null;
	    }
	}

	//  Call from the infrastructure to allow the task to process the
	//  request.  The context is the servlet context associated with this
	//  request.  Properties are the incoming parameters for the page.
	//  Note that properties map into what you might call parameters,
	//  while the context contains the objects associated with the request.
	//  If this call returns true, all processing associated with the
	//  request is done.  If this call returns false, the request could
	//  not be handled (the task is not assigned or the panel information
	//  could not be built) and an error page is set up instead.
	public   boolean execute(	TaskContext  context,
                              	final Properties   properties )    
    {
		//  Request parameter naming the merge file; a new request uses a
		//  different name.
		String MODULE_MERGE_ATTR = "merge";
		
		String          toModule = null;
		
		// Task assignment is checked once per task instance, and the result is reused by every
		// later request.
		if( !m_checkedTaskAssignment )
		{
            m_taskAssigned = eMFrameUtils.isTaskAssigned( getGadgetInstanceID(), context );
            m_checkedTaskAssignment = true;
		}
		if( ! m_taskAssigned )
		{
			eMFrameUtils.setMessage( "fatal",
	        				    	eMFrameUtils.getLocalizedString("FwResources", 
	        				    								"CollectionOwnerView.TaskNotAssignedTitle", context), 
	        				    	eMFrameUtils.getLocalizedString("FwResources", 
	        				    								"CollectionOwnerView.TaskNotAssignedError", context), 
	        		context);
	        setModuleStylesheet("dev/GenFatal.jsp");
			return false;
		}//                ----------
		//  Retrieve the necessary parameters.
		final String    fromPanel = 
		                    context.getHttpServletRequest().getParameter("DSRepair_Hidden_PanelID");
		final boolean  hasFromPanel = DSRepairUtil.hasString(fromPanel);
		// Any request that does not come from the progress panel counts as new, including one with
		// no panel ID at all.
		final boolean  newRequest = (!hasFromPanel || !fromPanel.equals("DSRepair.DSRepairEMBoxProgress"));
		
		//  Build the panel information for this request
		DSRepairPanelInfo    info = null;
		try
        {
            info = DSRepairPanelInfo.buildPanelInfo(context, properties, 
            										newRequest);
        }
        catch (SPIException e)
        {
            DSRepairPanelInfo.setGenErrException(properties, e, context);
    		return false;
        }
        // info is always non-null past this point, because a failed build returns early above.
        info.m_requestProperties.put("DSRepair.Wizard.ReplicaRing", "true");
        info.clearError();  //  I always start out with a clean slate.
		
        //  Grab the local parameters just to get them out of the way
        final String    panelButton = info.m_httpRequest.getParameter("DSRepair_Hidden_PB_Navigation");
        final boolean   hasButton = DSRepairUtil.hasString(panelButton);
        final int       panelID = DSRepairConstants.panelNameToID(fromPanel);
        
        //  Reload some parameters before processing begins (eMBox progress panel)
        if (3 == panelID)
        {
            DSRepairEMBoxAccess.loadProgressParams(info);
            
            if (hasButton && panelButton.equalsIgnoreCase("DSRepairPB_Cancel"))
            {
                // The cancel request is sent before navigation is decided; the switch further down
                // still picks the panel to show next.
                m_eMBoxAccess.doCancel("novell.embox.dsrepair.cancelOperation");
                // Remaining processing is handled by the case statement.
            }
            
        }//                ----------

        if (hasButton && panelButton.equalsIgnoreCase("DSRepairPB_Back"))
        {
            switch (panelID)
            {
            case 1:     //  eMBox authenticate
            	toModule = "DSRepair.DSRepairEMBoxServer";
            	break;
                
            case 3:     //  eMBox progress
                toModule = "DSRepair.DSRepairReplicaRingMode";
                break;
                
            case 4:     //  eMBox server
                // This marker destination is also used by Close, which lets isTaskClosing see that
                // the task is ending.
                toModule = "*Dummy*";
                break;
                
            case 5:     //  GOS
                toModule = "DSRepair.DSRepairReplicaRingMode";
                break;
                
            case 12:    //  Replica ring mode
                toModule = "DSRepair.DSRepairEMBoxServer";
                break;
                
            default:
                //  This is ok.  It could be that this is a new request.
                break;
            }
            
        }
        else if (hasButton && panelButton.equalsIgnoreCase("DSRepairPB_Close"))
        {
            toModule = "*Dummy*";
        }
        else if (hasButton && panelButton.equalsIgnoreCase("DSRepairPB_Advanced"))
        {
            info.setAdvancedStates(true);
            // Showing the same panel again lets it redraw with the advanced states turned on.
            toModule = fromPanel;
        }
        else 
        {
	        switch (panelID)
	        {
	            case 1:     //  eMBox authenticate
	                    toModule = DSRepairEMBoxAccess.handlePanel_EMBoxAuthenticate(info,
	                    											this,
	                    											"DSRepair.DSRepairReplicaRingMode");
	                    break;
	                    
	            case 3:     //  eMBox progress
	                toModule = DSRepairEMBoxAccess.handlePanel_EMBoxProgress(info,
	                                                                         this,
	                                                                         "DSRepair.Java.RR_REPAIR_ACTIVE",
	                                                                         "DSRepair.Java.RR_REPAIR_SUCCESS",
	                                                                         "DSREPAIR:Message");
	                break;
	                
	            case 5:     //  GOS
	                toModule = handlePanel_GOS(info);
	                break;
	                
	            case 4:     //  eMBox server
	                toModule = DSRepairEMBoxAccess.handlePanel_EMBoxServer(info,
	                										this,
	                                                        "DSRepair.DSRepairReplicaRingMode");
	                break;
	                
	            case 12:    //  Replica ring mode
	                toModule = handlePanel_ReplicaRingMode(info);
	                break;

	            default:
	                // The merge attribute name changes only for a request that has no source
	                // panel.
	                if (!hasFromPanel)
	                {
	                    //  New request: use a different merge file name.
	                    MODULE_MERGE_ATTR = "DSRepair.MergeFile";
	                    toModule = "DSRepair.DSRepairEMBoxServer";
	                    
	                    info.clearAdvancedIAgree();
	                }
	                break;
	        }
        }//                ----------
        
        //  Fall back to the merge file named in the request.
        if (null == toModule)
        {
            // This reads whichever attribute name is current, which for a new request is the one
            // just changed in the default branch.
            toModule = info.m_httpRequest.getParameter(MODULE_MERGE_ATTR);
            if (null == toModule)
            {
                // Without a merge file the task restarts at the server panel and shows an internal
                // error.
                info.setError("DSRepair.InternalError.MergeFileMissing");
                toModule = "DSRepair.DSRepairEMBoxServer";
            }
        }
        
        //  Determine if this is a task closing
        final boolean   done = info.isTaskClosing(MODULE_MERGE_ATTR, toModule, this);
        if (done)
        {
            info.closeTask(this);
            // This disconnects the eMBox connection, so a later request on this instance starts
            // without one.
            finalize();  //  Make sure everything is cleaned up.
        }//                ----------
        else
        {
            //  Record whatever has been handled for the next iteration if this is not
            //  all done.
            info.writeServletRequest(MODULE_MERGE_ATTR, toModule);
            // Returning to the server panel reloads the server details remembered from earlier
            // rounds.
            if ((toModule.equalsIgnoreCase("DSRepair.DSRepairEMBoxServer")))
            {
                //  Back to the start - fill in whatever we have remembered
                DSRepairEMBoxAccess.passEMBoxServerInfo(info);
            }//                ----------

        }//                ----------

		return true;  //  Done processing the request.
	}  //----------  END:  execute

	//=====================================================================
	// DSRepairEMBoxHooks methods
	//=====================================================================

    //  Return the current EMBoxAccess connection.
    public   DSRepairEMBoxAccess  getEMBoxAccess()  { return m_eMBoxAccess; }

    //  Check to see if there is a EMBoxListener event to be handled.
    public   WSSubscriber  getEMBoxListener()  { return m_eMBoxListener; }

    //  Check the variable to store eventual EMBox responses.
    public   Vector        getEMBoxResponses() { return m_eMBoxResponses; }
    
    //  Remember the provided EMBoxAccess connection.
    public   void          setEMBoxAccess(DSRepairEMBoxAccess connection)
    {
        // Only one connection is kept at a time: the old one is disconnected before it is
        // replaced, even when the same object is passed in again.
        if (null != m_eMBoxAccess)
        {
            m_eMBoxAccess.disconnect();
        }
        m_eMBoxAccess = connection;
    }
    
    //  Replace the EMBoxListener, unsubscribing the previous one.
    public   void          setEMBoxListener(WSSubscriber listener)
    {
        // Unsubscribing needs a live connection; with no connection the old listener is simply
        // dropped.
        if ((null != m_eMBoxAccess) && (null != m_eMBoxListener))
        {
            m_eMBoxAccess.unsubscribe(m_eMBoxListener);
        }
        m_eMBoxListener = listener;
    }
    
    //  Reset the member variable to handle eventual EMBox responses.
    public   void          setEMBoxResponses(Vector responses)
    {
        // A null value is stored as given; the panel methods create a new Vector each time a
        // repair starts.
        m_eMBoxResponses = responses;
    }
    
    //=====================================================================
	// Panel methods
	//=====================================================================
    
    private   String   handlePanel_GOS(final DSRepairPanelInfo info)
    {
        //  Control flow variables.
        boolean     clearEMBoxCache = false;
        boolean     isPartition = false;
        boolean     isServer = false;
        
        //  Common variables for some of the processing.
        DSRepairRRInfo           rrInfo = null;
        String                      temp = null;
        DSRepairEMBoxParam      emboxInfo = null;
        WSMessage                   storage = null; 
        
        //  Retrieve the parameters necessary for running the requested RR task.
        String                      goResults = null;
        String                      toModule = null;
        
        try
        {
            // The labelled block lets each failed check stop processing with "break process" while
            // still running the shared finally logic below.
            process:
            {
                //  First make sure we have a connection for this task to function properly.
                if (null == m_eMBoxAccess)
                {
                    info.setError("DSRepair.InternalError.MissingEMBoxAccess");
                    break process;
                }//                ----------
                
                //  Determine and retrieve the appropriate information for the current repair mode.
                rrInfo = mapRRRepairModeToRRInfo(info);
                if (null == rrInfo)
                {
                    info.setError("DSRepair.InternalError.UnknownRB");
                    break process;
                }//                ----------
                
                //  Map the parameters to a format recognized by the eMBox.
                emboxInfo = new DSRepairEMBoxParam(info, 2);
                
                //  Retrieve the information from the GOS portion to be used.
                if (!rrInfo.m_doSelected)
                {
                    //  These modes select a partition first and then a server.
                    
                    temp = info.m_httpRequest.getParameter("DSRepair_Hidden_GOSObject");
                    // Exactly one of these two is expected to be true; if neither is, the else
                    // branch below reports an unknown selection.
                    isPartition = temp.equalsIgnoreCase("partition");
                    isServer = temp.equalsIgnoreCase("server");
                    
                    if (isPartition)
                    {
                        //  Partition picked - now go pick the server.
                        toModule = info.doGOS("server", rrInfo.m_headerSSelect, true);
                        break process;
                    }
                    else if (isServer)
                    {
                        //  Pick up the partition selected earlier.
                        
                        temp = info.m_httpRequest.getParameter("DSRepair_Hidden_GOSPartitionDN");
                        // A partition DN is preferred; the partition entry ID is used only when no
                        // DN was passed along.
                        if (DSRepairUtil.hasString(temp))
                        {
                            emboxInfo.addRepairPartitionDN(temp);
                        }
                        else
                        {
                            emboxInfo.addRepairPartitionID(info.m_httpRequest.getParameter("DSRepair_Hidden_GOSPartitionID"));
                        }//                ----------

                    }
                    else
                    {
                        //  This should not happen; the selection is neither a partition
                        //  nor a server.
                        info.setError("DSRepair.InternalError.UnknownSelection");
                        
                        //  Go back to the replica ring mode panel.
                        toModule = "DSRepair.DSRepairReplicaRingMode";
                        break process;
                    }//                ----------
                    
                }//                ----------
                
                //  Figure out what was selected by the user, either by DN or by entry ID.
                
                temp = info.m_httpRequest.getParameter("RepairObjectMode");
                // The selection mode decides whether the picked object is read as a DN or as an
                // entry ID.
                if (temp.equalsIgnoreCase("repairObjectByDN"))
                {
                    goResults = info.m_httpRequest.getParameter("RepairObjectByDN");
                    if (!(DSRepairUtil.hasString(goResults)))
                    {
                        //  Nothing selected - report and return to the GOS.
                        info.setError((isPartition || rrInfo.m_doSelected) ? rrInfo.m_errPSelectByDN : rrInfo.m_errSSelectByDN);
                        break process;
                    }//                ----------
                    // History is recorded only for selections made by DN.
                    info.addHistory(goResults);
                    if (rrInfo.m_doSelected)
                    {
                        // In single-ring mode the selected object is the partition itself.
                        emboxInfo.addRepairPartitionDN(goResults);   //  Always a Partition
                    }
                    else
                    {
                        // In the two-round modes the partition was added above, so the selection
                        // here is the server.
                        emboxInfo.addRepairServerDN(goResults);      //  Partition already set
                    }//                ----------

                }
                else if (temp.equalsIgnoreCase("repairObjectByEID"))
                {
                    goResults = info.m_httpRequest.getParameter("RepairObjectByEID");
                    if (!(DSRepairUtil.hasString(goResults)))
                    {
                        //  Nothing selected - report and return to the GOS.
                        info.setError((isPartition || rrInfo.m_doSelected) ? rrInfo.m_errPSelectByEID : rrInfo.m_errSSelectByEID);
                        break process;
                    }//                ----------
                    if (rrInfo.m_doSelected)
                    {
                        emboxInfo.addRepairPartitionID(goResults);
                    }
                    else
                    {
                        emboxInfo.addRepairServerID(goResults);  //  Partition already set
                    }//                ----------

                }
                else
                {
                    //  Unknown selection mode.
                    info.setError("DSRepair.InternalError.UnknownRB");
                    break process;
                }//                ----------
                
                //  At this point, rrInfo has all the event names and emboxInfo has
                //  everything supplied from the GOS; launch the repair.
                
                try
                {
                    // The subscription is made before the repair event is published, so that
                    // progress messages sent right after the publish are not missed.
                    m_eMBoxListener = m_eMBoxAccess.subscribe(rrInfo.m_eventListener,
                                                                   0);
                    
                    //  Send the Request.
                    goResults = DSRepairEMBoxAccess.getEMBoxErrorMessage(info,
                                        m_eMBoxAccess.publish(rrInfo.m_eventRepair, emboxInfo.toString()));
                    // A non-empty message means the server rejected the request, and the
                    // subscription is then dropped in the finally block.
                    if (DSRepairUtil.hasString(goResults))
                    {
                        info.setError("DSRepair.Error.ServerError",
                                      goResults);

                        break process;
                    }//                ----------

                    //  Normal status panels...
                    
                    //  Always create the result list.
                    m_eMBoxResponses = new Vector();
                    
                    //  Pick up a first message if one is already there.
                    storage = m_eMBoxListener.getMessage(false);
                    if (null != storage)
                    {
                        // A true result asks for the subscription to be dropped in the finally
                        // block, even when no error was set.
                        clearEMBoxCache = DSRepairEMBoxAccess.buildDisplayResponses(info, 
                                                                                    this,
                                                                                    m_eMBoxResponses, 
                                                                                    storage, 
                                                                                    "DSREPAIR:Message");
                    }//                ----------

                    // The active or success message is sent only if building the first responses
                    // set no error.
                    if (!info.errorSet())
                    {
                        DSRepairEMBoxAccess.sendRepairMessages(info, 
                                                                (null != m_eMBoxListener), 
                                                                m_eMBoxResponses,
                                                                "DSRepair.Java.RR_REPAIR_ACTIVE",
                                                                "DSRepair.Java.RR_REPAIR_SUCCESS");
                    }//                ----------

                }
                catch (WSException e)
                {
                    info.setError("DSRepair.Error.eMBoxException", 
                                  e.toString());
                    break process;
                }//                ----------
            }

        }
        catch (Throwable t)
        {
            // An error set earlier is kept rather than overwritten by the exception text.
            if (!info.errorSet())
            {
                info.setError("DSRepair.Error.UnhandledException", 
                              t.toString());
            }//                ----------

        }
        finally
        {
            //  The only exit to this routine.
            
            //  Drop the subscription if there is an error or the responses
            //  asked for it.
            if ((info.errorSet() || clearEMBoxCache) &&
                    (null != m_eMBoxListener))
            {
                m_eMBoxAccess.unsubscribe(m_eMBoxListener);
                // Clearing the field matters because execute, setEMBoxListener and the progress
                // parameters all test the listener for null to tell whether a subscription is
                // still live.
                m_eMBoxListener = null;
            }//                ----------
            
            //  On an error return to the GOS for a partition or a server.
            if (null == toModule)
            {
                if (info.errorSet())
                {
                    temp = null;
                    if (isServer)
                    {
                        temp = rrInfo.m_headerSSelect;
                    }
                    else if (isPartition)
                    {
                        temp = rrInfo.m_headerPSelect;
                    }//                ----------
                    // Without a server selection this reopens the partition picker; temp stays
                    // null when neither partition nor server was chosen, for example when the
                    // connection or mode lookup failed.
                    toModule = info.doGOS((isServer ? "server" : "partition"), temp);
                }
                else
                {
                    toModule = "DSRepair.DSRepairEMBoxProgress";
                }//                ----------
            }//                ----------
            
            //  One more final note - store the EMBox data if I'm heading in the
            //  direction of the progress panel.
            if (toModule.equalsIgnoreCase("DSRepair.DSRepairEMBoxProgress"))
            {
                // The progress panel picks up its state from these stored parameters on the next
                // request, so they are written only when the progress panel is the destination.
                DSRepairEMBoxAccess.storeProgressParams(info, (null != m_eMBoxListener));
            }//                ----------
            
            return toModule;
        }//                ----------
    }  //----------  END:  handlePanel_GOS

    private   String   handlePanel_ReplicaRingMode(final DSRepairPanelInfo info)
    {
        //  Control flow variables.
        boolean clearEMBoxCache = false;
        
        //  Common variables for some of the processing.
        DSRepairRRInfo           rrInfo = null;
        String                      temp;
        WSMessage                   storage = null; 
        
        //  Retrieve the necessary element to display/process
        String                      toModule = null;
        
        //  First make sure we have a connection for this task to function properly.
        if (null == m_eMBoxAccess)
        {
            info.setError("DSRepair.InternalError.MissingEMBoxAccess");
            return "DSRepair.DSRepairEMBoxServer";
        }//                ----------

        //  Determine and retrieve the appropriate information for the current repair mode.
        rrInfo = mapRRRepairModeToRRInfo(info);
        if (null == rrInfo)
        {
            info.setError("DSRepair.InternalError.UnknownRB");
            // toModule is still null here, so execute falls back to the merge file named in the
            // request.
            return toModule;
        }//                ----------

        // Every mode except repair-all needs a partition, and most also need a server, so no event
        // is sent yet and the user is taken to a GOS.
        if (rrInfo.m_doReceive || rrInfo.m_doRemove || rrInfo.m_doSend || rrInfo.m_doSelected)
        {
            //  Don't launch an eMBox event yet - use a GOS instead so that
            //  I can collect the data for the repair command more easily
            //  using a partition GOS.
            
            if (rrInfo.m_doRemove)
            {
                info.setAdvancedStates(true, true);
            }//                ----------
            
            // The last argument tells the GOS whether the partition pick is the only selection
            // needed.
            return info.doGOS("partition", 
                              rrInfo.m_headerPSelect,
                              rrInfo.m_doSelected);    //  GOS to pick up the partition
        }
        else
        {
            //  Repair all rings: nothing more to collect, so launch the
            //  operation right away.
            
            try
            {
                //  Build the connection info
                m_eMBoxListener = m_eMBoxAccess.subscribe(rrInfo.m_eventListener,
                                                               0);
                
                //  Send the Request
                temp = DSRepairEMBoxAccess.getEMBoxErrorMessage(info, m_eMBoxAccess.publish(rrInfo.m_eventRepair));
                // This has no early return, so the finally block still chooses the panel and
                // cleans up the subscription.
                if (DSRepairUtil.hasString(temp))
                {
                    info.setError("DSRepair.Error.ServerError", temp);
                    
                    //  Use the fall-through logic below to not force a new
                    //  progress panel if something is wrong.
                }
                else
                {
                    //  Normal status panels...
                    
                    //  Always create the result list.
                    m_eMBoxResponses = new Vector();

                    //  Pick up a first message if one is already there.
                    storage = m_eMBoxListener.getMessage(false);
                    if (null != storage)
                    {
                        clearEMBoxCache = DSRepairEMBoxAccess.buildDisplayResponses(info, 
                                                                                    this,
                                                                                    m_eMBoxResponses,
                                                                                    storage, 
                                                                                    "DSREPAIR:Message");
                    }//                ----------

                    if (!info.errorSet())
                    {
                        DSRepairEMBoxAccess.sendRepairMessages(info, 
                                                               (null != m_eMBoxListener), 
                                                               m_eMBoxResponses,
                                                               "DSRepair.Java.RR_REPAIR_ACTIVE",
                                                               "DSRepair.Java.RR_REPAIR_SUCCESS");
                    }//                ----------
                }//                ----------

            }
            catch (WSException e)
            {
                info.setError("DSRepair.Error.eMBoxException", 
                              e.toString());
                //  Use the fall-through logic below to not force a new
                //  progress panel if something is wrong.
            }
            catch (Throwable t)
            {
                // As in the GOS path, an error set earlier takes priority over the exception text.
                if (!info.errorSet())
                {
                    info.setError("DSRepair.Error.UnhandledException", 
                                  t.toString());
                }//                ----------
                //  Use the fall-through logic below to not force a new
                //  progress panel if something is wrong.
            }
            finally
            {
                //  Drop the subscription if there is an error or the responses
                //  asked for it.
                if ((info.errorSet() || clearEMBoxCache) &&
                    (null != m_eMBoxListener))
                {
                    m_eMBoxAccess.unsubscribe(m_eMBoxListener);
                    m_eMBoxListener = null;
                }//                ----------

                if (null == toModule)
                {
                    // On failure the user stays on the mode panel instead of getting a new
                    // progress panel.
                    if (info.errorSet())
                    {
                        //  Go back to the replica ring mode panel
                        toModule = "DSRepair.DSRepairReplicaRingMode";

                    }
                    else
                    {
                        toModule = "DSRepair.DSRepairEMBoxProgress";
                    }//                ----------
                }//                ----------
                
                //  Store the remaining data if I'm heading in the direction of the
                //  progress panel.
                if (toModule.equalsIgnoreCase("DSRepair.DSRepairEMBoxProgress"))
                {
                    DSRepairEMBoxAccess.storeProgressParams(info, (null != m_eMBoxListener));
                }//                ----------

                return toModule;
            }//                ----------

        }//                ----------
    }  //----------  END:  handlePanel_ReplicaRingMode

    /**
     * Returns null when info is null, when the repair mode is empty, or when no entry matches it.
     * A matching entry has its resource strings resolved before it is returned.
     */
    private   DSRepairRRInfo  mapRRRepairModeToRRInfo(final DSRepairPanelInfo info)
    {
        DSRepairRRInfo           rrInfo = null;

        if ((null != info) && (DSRepairUtil.hasString(info.m_repairMode)))
        {
            int                 index;
            int                 limit;
            
            for (index = 0, limit = m_rrRepairInfo.length; index < limit; index++)
            {
                if (m_rrRepairInfo[index].m_mode.equalsIgnoreCase(info.m_repairMode))
                {
                    // Resolution happens only on the first match; later calls reuse the strings
                    // resolved with that first task context.
                    m_rrRepairInfo[index].resolveStrings(info);
                    rrInfo = m_rrRepairInfo[index];
                    break;
                }//                ----------

            }//                ----------
            
        }//                ----------

        return rrInfo;
    }  //----------  END:  mapRRRepairModeToRRInfo
    
    /**
     * Holds, for one repair mode, its action flag, the eMBox event names, and the header and error
     * strings for the GOS panels. Exactly one m_do flag is set for a known mode name; an unknown
     * name leaves all flags and strings unset.
     */
    private static class   DSRepairRRInfo
    {
        public   String            m_mode;
        public   boolean           m_doAll;
        public   boolean           m_doReceive;
        public   boolean           m_doRemove;
        public   boolean           m_doSelected;
        public   boolean           m_doSend;
        public   String            m_headerPSelect;
        public   String            m_headerSSelect;
        public   String            m_eventRepair;
        public   String            m_eventListener;
        public   String            m_errPSelectByDN;
        public   String            m_errPSelectByEID;
        public   String            m_errSSelectByDN;
        public   String            m_errSSelectByEID;
        private boolean           m_stringsResolved;
        
        public DSRepairRRInfo(String mode)
        {
            //  Remember the mode.
            m_mode = mode;
            m_stringsResolved = false;
            
            //  Initialize all of the boolean variables to false 
            m_doSend           = false;
            m_doSelected       = false;
            m_doRemove         = false;
            m_doReceive        = false;
            m_doAll            = false;
            
            //  Determine what local action, if any, is requested
            if (m_mode.equalsIgnoreCase("replicaRingAll"))
            {
                m_doAll = true;
            }
            else if (m_mode.equalsIgnoreCase("replicaRingReceiveAll"))
            {
                m_doReceive = true;
            }
            else if (m_mode.equalsIgnoreCase("replicaRingRemove"))
            {
                m_doRemove = true;
            }
            else if (m_mode.equalsIgnoreCase("replicaRingSelect"))
            {
                m_doSelected = true;
            }
            else if (m_mode.equalsIgnoreCase("replicaRingSendAll"))
            {
                m_doSend = true;
            }//                ----------
            
            //  Initialize all of the strings to null
            m_headerSSelect    = null;
            m_headerPSelect    = null;
            m_eventRepair      = null;
            m_eventListener    = null;
            m_errSSelectByEID  = null;
            m_errSSelectByDN   = null;
            m_errPSelectByEID  = null;
            m_errPSelectByDN   = null;
            
            //  The header and error strings are resource keys; they are resolved
            //  later with the localized String resolver (see resolveStrings).
            
            //  Build the information for the Repair All action.
            if (m_doAll)
            {
                m_eventListener   = "novell.embox.dsrepair.repairRingEveryReplicaProgress";
                m_eventRepair     = "novell.embox.dsrepair.repairRingEveryReplica";
            }
            else if (m_doReceive)  //  Receive all objects from the master
            {
                m_errPSelectByDN   = "DSRepair.Error.NoRepairPartitionByDN.Receive";
                m_errPSelectByEID  = "DSRepair.Error.NoRepairPartitionByEID.Receive";
                m_errSSelectByDN   = "DSRepair.Error.NoRepairServerByDN.Receive";
                m_errSSelectByEID  = "DSRepair.Error.NoRepairServerByEID.Receive";
                m_eventListener    = "novell.embox.dsrepair.receiveAllObjectsFromMasterProgress";
                m_eventRepair      = "novell.embox.dsrepair.receiveAllObjectsFromMaster";
                m_headerPSelect    = "DSRepair.Java.RR_RECEIVE_PARTITION_HEADER";
                m_headerSSelect    = "DSRepair.Java.RR_RECEIVE_SERVER_HEADER";
            }
            else if (m_doRemove)  //  Remove server from replica
            {
                m_errPSelectByDN   = "DSRepair.Error.NoRepairPartitionByDN.Remove";
                m_errPSelectByEID  = "DSRepair.Error.NoRepairPartitionByEID.Remove";
                m_errSSelectByDN   = "DSRepair.Error.NoRepairServerByDN.Remove";
                m_errSSelectByEID  = "DSRepair.Error.NoRepairServerByEID.Remove";
                m_eventListener    = "novell.embox.dsrepair.removeServerFromRingProgress";
                m_eventRepair      = "novell.embox.dsrepair.removeServerFromRing";
                m_headerPSelect    = "DSRepair.Java.RR_REMOVE_PARTITION_HEADER";
                m_headerSSelect    = "DSRepair.Java.RR_REMOVE_SERVER_HEADER";
            }
            else if (m_doSelected)  //  Repair one replica ring
            {
                m_errPSelectByDN   = "DSRepair.Error.NoRepairPartitionByDN.Single";
                m_errPSelectByEID  = "DSRepair.Error.NoRepairPartitionByEID.Single";
                m_eventListener   = "novell.embox.dsrepair.repairOneRingProgress";
                m_eventRepair     = "novell.embox.dsrepair.repairSelectedRing";
            }
            else if (m_doSend)  //  Send all objects to the ring
            {
                m_errPSelectByDN   = "DSRepair.Error.NoRepairPartitionByDN.Send";
                m_errPSelectByEID  = "DSRepair.Error.NoRepairPartitionByEID.Send";
                m_errSSelectByDN   = "DSRepair.Error.NoRepairServerByDN.Send";
                m_errSSelectByEID  = "DSRepair.Error.NoRepairServerByEID.Send";
                m_eventListener    = "novell.embox.dsrepair.sendAllObjectsToRingProgress";
                m_eventRepair      = "novell.embox.dsrepair.sendAllObjectsToRing";
                m_headerPSelect    = "DSRepair.Java.RR_SEND_PARTITION_HEADER";
                m_headerSSelect    = "DSRepair.Java.RR_SEND_SERVER_HEADER";
            }//                ----------

        }  //  Constructor - DSRepairRRInfo
        
        /**
         * Replaces the resource keys with their looked-up text. Once resolved, an entry is never
         * resolved again, so running this a second time would look up text instead of keys.
         */
        public void   resolveStrings(final DSRepairPanelInfo info)
        {
            //  Resolve the resource keys only once.
            if (m_stringsResolved) { return; }
            
            m_stringsResolved = true;
            m_errPSelectByDN = resolveString(m_errPSelectByDN, info.m_taskContext);
            m_errPSelectByEID = resolveString(m_errPSelectByEID, info.m_taskContext);
            m_errSSelectByDN = resolveString(m_errSSelectByDN, info.m_taskContext);
            m_errSSelectByEID = resolveString(m_errSSelectByEID, info.m_taskContext);
            m_headerPSelect = resolveString(m_headerPSelect, info.m_taskContext);
            m_headerSSelect = resolveString(m_headerSSelect, info.m_taskContext);
        }  //----------  END:  resolveStrings
        
        /**
         * A null key stays null, which happens for modes that define no header or error string.
         */
        private String  resolveString(String keyString, TaskContext context)
        {
            String              interm = null;
            
            if (null != keyString)
            {
                interm = DSRepairStrings.getString(keyString, context);
            }//                ----------

            return interm;
        }  //----------  END:  resolveString
        
    }  //----------  END:  class DSRepairRRInfo  
}   //----------  END:  class DSRepairReplicaRing
