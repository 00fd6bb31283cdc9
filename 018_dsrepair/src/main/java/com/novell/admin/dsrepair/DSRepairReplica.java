package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.WSDebug;
import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;
import java.util.Vector;

/**
 * Perform replica related eDirectory repair operations for the DSREPAIR tool.
 */
public class DSRepairReplica
	extends Task
	implements DSRepairEMBoxHooks
{
	/*==========================================================================
	 * Public constants
	 *========================================================================*/

	/**
	 * Flag used to indicate dumping of all DSRepair values.
	 */
	public static final boolean DSREPAIR_DUMPALL = false;

	/*==========================================================================
	 * Public methods
	 *========================================================================*/

	/**
	 * Make sure everything is cleaned up.
	 */
	protected void finalize()
	{
		if( null != m_eMBoxAccess)
		{
			m_eMBoxAccess.disconnect();
			m_eMBoxAccess = null;
		}
	}

	/**
	 * This method is called to perform the task.
	 */
	public boolean execute(
		TaskContext context,
		Properties settings )
	{
		/* Make sure the current user has been assigned this task; otherwise
		 * show the fatal error panel.
		 */
		String nextPanel = null;
		String mergeFileFormName = "merge";

		if( !m_checkedTaskAssignment)
		{
			m_taskAssigned = eMFrameUtils.isTaskAssigned( getGadgetInstanceID(), context);
			m_checkedTaskAssignment = true;
		}

		if( !m_taskAssigned)
		{
			eMFrameUtils.setMessage(
				"fatal",
				eMFrameUtils.getLocalizedString( "FwResources", "CollectionOwnerView.TaskNotAssignedTitle", context),
				eMFrameUtils.getLocalizedString( "FwResources", "CollectionOwnerView.TaskNotAssignedError", context),
				context);
			setModuleStylesheet( "dev/GenFatal.jsp");
			return false;
		}

		/* Load up the task panel info and devise application specific
		 * defaults.
		 */
		DSRepairPanelInfo info;
		String currentPanel = context.getHttpServletRequest().getParameter( "DSRepair_Hidden_PanelID");
		// Every panel except the progress panel counts as a first visit. Progress-panel posts are
		// polling round trips, so the panel info is rebuilt with firstTime false for them.
		boolean firstTime = !DSRepairUtil.hasString( currentPanel)
			|| !currentPanel.equals( "DSRepair.DSRepairEMBoxProgress");
		try
		{
			info = DSRepairPanelInfo.buildPanelInfo(
				context,
				settings,
				firstTime);
		}
		catch( SPIException ex)
		{
			DSRepairPanelInfo.setGenErrException(
				settings,
				ex,
				context);
			return false;
		}
		info.m_requestProperties.put( "DSRepair.Wizard.Replica", "true");

		info.clearError();

		String navigation = info.m_httpRequest.getParameter( "DSRepair_Hidden_PB_Navigation");
		boolean isNavigation = DSRepairUtil.hasString( navigation);

		/* Load the progress parameters for the progress panel and pass on
		 * a cancel request.
		 */
		int id = DSRepairConstants.panelNameToID( currentPanel);
		// ID 3 is the progress panel. Its parameters must be loaded before the navigation switch
		// below, and a Cancel press is forwarded to the eMBox at once.
		if( 3 == id)
		{
			DSRepairEMBoxAccess.loadProgressParams( info);
			if( isNavigation && navigation.equalsIgnoreCase( "DSRepairPB_Cancel"))
			{
				// This assumes an access object was set on an earlier request. Nothing here checks
				// m_eMBoxAccess for null.
				m_eMBoxAccess.doCancel( "novell.embox.dsrepair.cancelOperation");
			}
		}

		/* Determine what to do based on the panel associated with the
		 * request and the navigation flags.
		 */
		if( isNavigation && navigation.equalsIgnoreCase( "DSRepairPB_Back"))
		{
			switch( id)
			{
				// Authentication panel
				case 1:
					nextPanel = "DSRepair.DSRepairEMBoxServer";
					break;

				// Progress panel
				case 3:
					nextPanel = "DSRepair.DSRepairReplicaMode";
					break;

				// Server panel
				case 4:
					// "*Dummy*" is not a real panel. It is a name that isTaskClosing is given to
					// decide whether the task closes.
					nextPanel = "*Dummy*";
					break;

				// Partition selection (GOS) panel
				case 5:
					nextPanel = "DSRepair.DSRepairReplicaMode";
					break;

				// Replica mode panel
				case 11:
					nextPanel = "DSRepair.DSRepairEMBoxServer";
					break;

				default:
					break;
			}
		}
		else if( isNavigation && navigation.equalsIgnoreCase( "DSRepairPB_Close"))
		{
			nextPanel = "*Dummy*";
		}
		else if( isNavigation && navigation.equalsIgnoreCase( "DSRepairPB_Advanced"))
		{
			/* This is the easy one.  Just tell the Advanced panel which states
			 * should be locked but present the same panel.
			 */
			info.setAdvancedStates( true);
			// Advanced redisplays the same panel with the advanced states locked, so no panel
			// handler runs.
			nextPanel = currentPanel;
		}
		else
		{
			/* Handle the rest of the panels the hard way.
			 */
			switch( id)
			{
				case 1:
					nextPanel = DSRepairEMBoxAccess.handlePanel_EMBoxAuthenticate( info, this, "DSRepair.DSRepairReplicaMode");
					break;

				case 3:
					nextPanel = DSRepairEMBoxAccess.handlePanel_EMBoxProgress(
						info,
						this,
						"DSRepair.Java.REPLICA_REPAIR_ACTIVE",
						"DSRepair.Java.REPLICA_REPAIR_SUCCESS",
						"DSREPAIR:Message");
					break;

				case 4:
					nextPanel = DSRepairEMBoxAccess.handlePanel_EMBoxServer( info, this, "DSRepair.DSRepairReplicaMode");
					break;

				case 5:
					nextPanel = handlePanel_GOS(info);
					break;

				case 11:
					nextPanel = handlePanel_ReplicaMode(info);
					break;

				default:
					// A posted but unrecognised panel ID leaves nextPanel null. It is then taken
					// from the merge form parameter below.
					if( DSRepairUtil.hasString( currentPanel))
					{
						// Do nothing for now.
					}
					else
					{
						/* No panel ID was posted; start at the server panel.
						 */
						mergeFileFormName = "DSRepair.MergeFile";
						nextPanel = "DSRepair.DSRepairEMBoxServer";
						info.clearAdvancedIAgree();
					}
					break;
			}
		}

		/* If there is no next panel name at this point then there is a merge panel ID.
		 * Pull it out and assign it to the next panel.  If its not available,
		 * something happened that should not have happened.
		 */
		if (null == nextPanel)
		{
			nextPanel = info.m_httpRequest.getParameter( mergeFileFormName);
			if( null == nextPanel)
			{
				// Shouldn't happen but we have to do something.
				info.setError( "DSRepair.InternalError.MergeFileMissing");
				nextPanel = "DSRepair.DSRepairEMBoxServer";
			}
		}

		/* Determine the disposition of the task.
		 */
		if( info.isTaskClosing( mergeFileFormName, nextPanel, this))
		{
			info.closeTask(this);
			// Calling finalize directly disconnects the eMBox access now and nulls the field, so a
			// later finalize by the collector does nothing.
			finalize();
		}
		else
		{
			/* Setup for the next panel.
			 */
			info.writeServletRequest( mergeFileFormName, nextPanel);
			if( nextPanel.equalsIgnoreCase( "DSRepair.DSRepairEMBoxServer"))
			{
				// The server panel is the entry point for every path, including internal errors,
				// so the server info is passed each time it is shown.
				DSRepairEMBoxAccess.passEMBoxServerInfo(info);
			}
		}
		return true;
	}

	/**
	 * Get the object used to access eMBox WebServices.
	 *
	 * @return The object containing the necessary eMBox access information.
	 */
	public DSRepairEMBoxAccess getEMBoxAccess()
	{
		return m_eMBoxAccess;
	}

	/**
	 * Get the current data subscriber to eMBox events.
	 *
	 * @return The current data subscriber.
	 */
	public WSSubscriber getEMBoxListener()
	{
		return m_eMBoxListener;
	}

	/**
	 * Get the cache of display responses.
	 *
	 * @return A concatenation of all responses that need to be displayed.
	 */
	public Vector getEMBoxResponses()
	{
		return m_eMBoxResponses;
	}

	/**
	 * Set the object used to access eMBox WebServices.
	 *
	 * @param eMBoxAccess The object containing the necessary eMBox access information.
	 */
	public void setEMBoxAccess( DSRepairEMBoxAccess eMBoxAccess)
	{
		if( null != m_eMBoxAccess)
		{
			// The previous access object is disconnected before it is replaced, so only one
			// connection is held at a time.
			m_eMBoxAccess.disconnect();
		}
		m_eMBoxAccess = eMBoxAccess;
	}

	/**
	 * Set the current data subscriber to eMBox events.
	 *
	 * @param listener The new data subscriber.
	 */
	public void setEMBoxListener( WSSubscriber listener)
	{
		// The old subscriber can only be unsubscribed through the current access object. If there
		// is none, the old listener is simply dropped.
		if( null != m_eMBoxAccess && null != m_eMBoxListener)
		{
			m_eMBoxAccess.unsubscribe( m_eMBoxListener);
		}
		m_eMBoxListener = listener;
	}

	/**
	 * Set the cache of display responses.
	 */
	public void setEMBoxResponses( Vector responses)
	{
		m_eMBoxResponses = responses;
	}

	/*==========================================================================
	 * Private methods
	 *==========================================================================*/

	/**
	 * Process the results of the partition selection (GOS) panel and start the
	 * selected replica repair.
	 *
	 * @param info Panel information.
	 */
	private String handlePanel_GOS( DSRepairPanelInfo info)
	{
		boolean registered = false;
		String nextPanel = null;

		try
		{
			if( null == m_eMBoxAccess)
			{
				info.setError( "DSRepair.InternalError.MissingEMBoxAccess");
			}
			else
			{
				/* Get the repair parameters and setup access to the eMBox.
				 */
				String method = null == info.m_repairMode ? "" : info.m_repairMode;
				boolean scanDesignateMasterMode = method.equalsIgnoreCase( "replicaDesignateMaster");
				boolean scanDestroyMode = method.equalsIgnoreCase( "replicaDestroySelect");
				boolean scanTSAndDeclareNewEpochMode = method.equalsIgnoreCase( "replicaRepairTSAndDeclareNewEpoch");
				boolean scanSelectMode = method.equalsIgnoreCase( "replicaSelect");

				if( !scanDesignateMasterMode
					&& !scanDestroyMode
					&& !scanTSAndDeclareNewEpochMode
					&& !scanSelectMode)
				{
					// This is an internal programming error.
					info.setError( "DSRepair.InternalError.UnknownRB");
				}
				else
				{
					String subscribeEvent;
					String publishEvent;

					String errorPartitionDN;
					String errorPartitionID;

					// Any mode not matched above must be destroy mode, because the four-way check
					// already rejected everything else.
					if( scanSelectMode)
					{
						subscribeEvent = "novell.embox.dsrepair.selectedReplicaProgress";
						publishEvent = "novell.embox.dsrepair.repairSelectedReplica";
						errorPartitionDN = "DSRepair.Error.NoRepairPartitionByDN.Single";
						errorPartitionID = "DSRepair.Error.NoRepairPartitionByEID.Single";
					}
					else if( scanDesignateMasterMode)
					{
						subscribeEvent = "novell.embox.dsrepair.designateNewMasterProgress";
						publishEvent = "novell.embox.dsrepair.designateNewMaster";
						errorPartitionDN = "DSRepair.Error.NoRepairPartitionByDN.Designate";
						errorPartitionID = "DSRepair.Error.NoRepairPartitionByEID.Designate";
					}
					else if( scanTSAndDeclareNewEpochMode)
					{
						subscribeEvent = "novell.embox.dsrepair.declareNewEpochProgress";
						publishEvent = "novell.embox.dsrepair.declareNewEpoch";
						errorPartitionDN = "DSRepair.Error.NoRepairPartitionByDN.Epoch";
						errorPartitionID = "DSRepair.Error.NoRepairPartitionByEID.Epoch";
					}
					else
					{
						subscribeEvent = "novell.embox.dsrepair.destroySelectedReplicaProgress";
						publishEvent = "novell.embox.dsrepair.destroySelectedReplica";
						errorPartitionDN = "DSRepair.Error.NoRepairPartitionByDN.Destroy";
						errorPartitionID = "DSRepair.Error.NoRepairPartitionByEID.Destroy";
					}

					DSRepairEMBoxParam input = null;
					String attributeValue = info.m_httpRequest.getParameter( "RepairObjectMode");
					// This throws if RepairObjectMode is missing. The outer Throwable catch turns
					// that into an UnhandledException error.
					if( attributeValue.equalsIgnoreCase( "repairObjectByDN"))
					{
						attributeValue = info.m_httpRequest.getParameter( "RepairObjectByDN");
						if( !DSRepairUtil.hasString( attributeValue))
						{
							info.setError( errorPartitionDN);
						}
						else
						{
							// Only DN entries are added to history. EID entries are not.
							info.addHistory( attributeValue);
							input = new DSRepairEMBoxParam( info, 2);
							input.addRepairPartitionDN( attributeValue);
						}
					}
					else if( attributeValue.equalsIgnoreCase( "repairObjectByEID"))
					{
						attributeValue = info.m_httpRequest.getParameter( "RepairObjectByEID");
						if( !DSRepairUtil.hasString( attributeValue))
						{
							info.setError( errorPartitionID);
						}
						else
						{
							input = new DSRepairEMBoxParam( info, 2);
							input.addRepairPartitionID( attributeValue);
						}
					}
					else
					{
						// This is an internal programming error.
						info.setError( "DSRepair.InternalError.UnknownRB");
					}

					if( null == input)
					{
						// Nothing to do in this case.
					}
					else
					{
						try
						{
							WSDebug.setAllDebug( true);

							System.out.println( "################## " +
								"Subscribing to embox listener event....");

							// The subscription is made before publishing so that progress events
							// sent right after the publish are not missed.
							m_eMBoxListener = m_eMBoxAccess.subscribe( subscribeEvent, 0);

							System.out.println( "################## " +
								"Publishing to embox repair event....");

							String error = DSRepairEMBoxAccess.getEMBoxErrorMessage( info,
								m_eMBoxAccess.publish( publishEvent, input.toString()));

							if( DSRepairUtil.hasString( error))
							{
								System.out.println( "################## " +
									"Received error message (" + error + ")");

								info.setError( "DSRepair.Error.ServerError", error);
							}
							else
							{
								m_eMBoxResponses = new Vector();
								// The call takes one message if one is already there. A null
								// result is allowed and leaves the response cache empty.
								WSMessage response = m_eMBoxListener.getMessage( false);
								if( null != response)
								{
									registered = DSRepairEMBoxAccess.buildDisplayResponses(
										info,
										this,
										m_eMBoxResponses,
										response,
										"DSREPAIR:Message");
								}

								/* Send the repair messages unless an error was reported.
								 */
								if( !info.errorSet())
								{
									DSRepairEMBoxAccess.sendRepairMessages(
										info,
										null != m_eMBoxListener,
										m_eMBoxResponses,
										"DSRepair.Java.REPLICA_REPAIR_ACTIVE",
										"DSRepair.Java.REPLICA_REPAIR_SUCCESS");
								}
							}
						}
						catch( WSException ex)
						{
							info.setError( "DSRepair.Error.eMBoxException", ex.toString());
						}
					}
				}
			}
		}
		catch( Throwable ex)
		{
			// An error set earlier is kept, so an exception thrown later does not overwrite the
			// more specific message.
			if( !info.errorSet())
			{
				info.setError( "DSRepair.Error.UnhandledException", ex.toString());
			}
		}
		finally
		{
			boolean error = info.errorSet();
			// The listener is dropped only on error or when buildDisplayResponses reported
			// registration. Otherwise it stays set, so the progress panel can keep reading events
			// from it.
			if( null != m_eMBoxListener && (error || registered))
			{
				m_eMBoxAccess.unsubscribe( m_eMBoxListener);
				m_eMBoxListener = null;
			}
			if( null == nextPanel)
			{
				// return to the GOS on error - If no error, go to progress panel
				if( error)
				{
					// On error the user goes back to the partition selection panel to choose
					// again.
					nextPanel = info.doGOS( "partition");
				}
				else
				{
					nextPanel = "DSRepair.DSRepairEMBoxProgress";
				}
			}

			if( nextPanel.equalsIgnoreCase( "DSRepair.DSRepairEMBoxProgress"))
			{
				// Whether a listener is still set decides how the progress panel is driven. That
				// is why this call must come after the unsubscribe step above.
				DSRepairEMBoxAccess.storeProgressParams( info, null != m_eMBoxListener);
			}
		}

		return nextPanel;
	}

	/**
	 * Process the results of the replica mode panel.  Repairing every replica
	 * starts right away; the other modes continue to the partition selection panel.
	 *
	 * @param info Panel information.
	 */
	private String handlePanel_ReplicaMode( DSRepairPanelInfo info)
	{
		boolean registered = false;
		String nextPanel = null;

		if( null == m_eMBoxAccess)
		{
			// This is an internal programming error.
			info.setError( "DSRepair.InternalError.MissingEMBoxAccess");
			return "DSRepair.DSRepairEMBoxServer";
		}

		String attributeValue = info.m_httpRequest.getParameter( "ReplicaMode");
		// This throws if ReplicaMode is missing, and that exception is not caught here.
		if( attributeValue.equalsIgnoreCase( "replicaAll"))
		{
			String subscribeEvent = "novell.embox.dsrepair.everyReplicaProgress";
			String publishEvent = "novell.embox.dsrepair.repairEveryReplica";

			try
			{
				// As in handlePanel_GOS, the subscription comes before the publish so early
				// progress events reach the listener. This publish carries no parameter payload.
				m_eMBoxListener = m_eMBoxAccess.subscribe( subscribeEvent, 0);

				String error = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, m_eMBoxAccess.publish( publishEvent));

				if( DSRepairUtil.hasString( error))
				{
					info.setError( "DSRepair.Error.ServerError", error);
				}
				else
				{
					m_eMBoxResponses = new Vector();
					WSMessage response = m_eMBoxListener.getMessage( false);

					if( null != response)
					{
						registered = DSRepairEMBoxAccess.buildDisplayResponses(
							info,
							this,
							m_eMBoxResponses,
							response,
							"DSREPAIR:Message");
					}

					if( !info.errorSet())
					{
						DSRepairEMBoxAccess.sendRepairMessages(
							info,
							null != m_eMBoxListener,
							m_eMBoxResponses,
							"DSRepair.Java.REPLICA_REPAIR_ACTIVE",
							"DSRepair.Java.REPLICA_REPAIR_SUCCESS");
					}
				}
			}
			catch( WSException ex)
			{
				info.setError( "DSRepair.Error.eMBoxException", ex.toString());
			}
			catch( Throwable ex)
			{
				if( !info.errorSet())
				{
					info.setError( "DSRepair.Error.UnhandledException", ex.toString());
				}
			}
			finally
			{
				boolean error = info.errorSet();
				if( null != m_eMBoxListener && (error || registered))
				{
					m_eMBoxAccess.unsubscribe( m_eMBoxListener);
					m_eMBoxListener = null;
				}
				if( null == nextPanel)
				{
					// Return to the mode panel on error, otherwise go to the progress panel
					if( error)
					{
						nextPanel = "DSRepair.DSRepairReplicaMode";
					}
					else
					{
						nextPanel = "DSRepair.DSRepairEMBoxProgress";
					}
				}

				if( nextPanel.equalsIgnoreCase( "DSRepair.DSRepairEMBoxProgress"))
				{
					DSRepairEMBoxAccess.storeProgressParams( info, null != m_eMBoxListener);
				}
			}
			return nextPanel;
		}
		else if( !attributeValue.equalsIgnoreCase( "replicaSelect")
			&& !attributeValue.equalsIgnoreCase( "replicaDestroySelect")
			&& !attributeValue.equalsIgnoreCase( "replicaDesignateMaster")
			&& !attributeValue.equalsIgnoreCase( "replicaRepairTSAndDeclareNewEpoch"))
		{
			// This is an internal programming error.
			info.setError( "DSRepair.InternalError.BogusRepairMode");
			return "DSRepair.DSRepairReplicaMode";
		}

		/* Invoke the common continuation panel.
		 */
		if( attributeValue.equalsIgnoreCase( "replicaDestroySelect"))
		{
			// Destroy mode locks the advanced states before the partition selection panel is
			// shown.
			info.setAdvancedStates( true, true);
		}
		nextPanel = info.doGOS( "partition", true);

		return nextPanel;
	}

	/*==========================================================================
	 * Private data members
	 *==========================================================================*/

	/**
	 * The object containing the necessary eMBox access information.
	 */
	private DSRepairEMBoxAccess m_eMBoxAccess;

	/**
	 * A concatenation of all responses that need to be displayed.
	 */
	private Vector m_eMBoxResponses;

	/**
	 * Current subscriber to eMBox events.
	 */
	private WSSubscriber m_eMBoxListener;

	/**
	 * Flag indicating that proper authority (administration) has been assigned to the current user.
	 */
	private boolean m_taskAssigned = false;

	/**
	 * Flag indicating if we checked that proper authority (administration) has been assigned to the current user.
	 */
	private boolean m_checkedTaskAssignment = false;

} // end class DSRepairReplica
