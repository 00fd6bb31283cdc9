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

import javax.servlet.http.HttpServletRequest;

/*
 Task class
 */
public class DSRepairServer extends Task implements DSRepairEMBoxHooks 
{

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

	protected void finalize() 
	{
		//close the eMBox connection when we go away
		if ( null != m_eMBoxAccess ) 
		{
			m_eMBoxAccess.disconnect();
			m_eMBoxAccess = null;
		}
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

   /**
    * This DSRepairServer method is the main method of the task.
	*/
	public boolean execute(TaskContext taskContext, Properties errorProperties) 
	{

		//------------------------------
		//General Locals
		String nextPanel     = null;
		String errorPanel    = "merge";

		//------------------------------
		//Make sure user has task
		if ( ! m_checkedTaskAssignment ) 
		{
			// Whether the task is assigned is looked up only once per instance. The result is
			// cached, so later requests skip the check.
			m_taskAssigned = eMFrameUtils.isTaskAssigned( super.getGadgetInstanceID(), taskContext);
			m_checkedTaskAssignment = true;
		}

		if ( ! m_taskAssigned ) 
		{
			eMFrameUtils.setMessage("fatal", 
									eMFrameUtils.getLocalizedString("FwResources","CollectionOwnerView.TaskNotAssignedTitle", taskContext), 
									eMFrameUtils.getLocalizedString("FwResources","CollectionOwnerView.TaskNotAssignedError", taskContext), 
									taskContext);
			setModuleStylesheet("dev/GenFatal.jsp");
			return false;
		}

		//------------------------------
		//Get and setup the panel info
		DSRepairPanelInfo panelInfo = null;
		HttpServletRequest servletRequest = taskContext.getHttpServletRequest();
		String thisPanelID = servletRequest.getParameter("DSRepair_Hidden_PanelID");
		// Form data is used on every panel except the progress panel. That includes the first
		// request, when no panel ID has been posted yet.
		boolean useFormData = ((! DSRepairUtil.hasString(thisPanelID)) || 
			(! thisPanelID.equals("DSRepair.DSRepairEMBoxProgress")));

		try 
		{  
			panelInfo = DSRepairPanelInfo.buildPanelInfo(taskContext, errorProperties, useFormData);
		}
		catch(SPIException spiException) 
		{
			//remote error, we are finished
			DSRepairPanelInfo.setGenErrException(errorProperties, spiException, taskContext);
			return false;
		}
		// This marks the request as coming from the server wizard before any panel handler runs.
		panelInfo.m_requestProperties.put("DSRepair.Wizard.Server", "true");
		panelInfo.clearError();

		//------------------------------
		//Check for Navigation Button
		String strButton = panelInfo.m_httpRequest.getParameter("DSRepair_Hidden_PB_Navigation");
		boolean hasButton = DSRepairUtil.hasString(strButton);
		// Panel numbers used below: 1 is authenticate, 3 progress, 4 eMBox server, 5 GOS object,
		// 15 server mode. Any other value falls to the default case.
		int panelID = DSRepairConstants.panelNameToID(thisPanelID);

		//------------------------------
		//If in progress, load parms and check cancel button
		if ( 3 == panelID ) 
		{
			// Progress parameters are loaded before the cancel check, so the current eMBox state
			// is restored first. doCancel uses m_eMBoxAccess, which must still be set from an
			// earlier request.
			DSRepairEMBoxAccess.loadProgressParams(panelInfo);

			//cancelled?
			if ( hasButton && strButton.equalsIgnoreCase("DSRepairPB_Cancel") ) 
			{
				//cancel operation
				String cancelDN = "novell.embox.dsrepair.cancelOperation";
				m_eMBoxAccess.doCancel(cancelDN);
			}
		}

		//------------------------------
		//Button wanting new panel?
		if ( hasButton && strButton.equalsIgnoreCase("DSRepairPB_Back") ) 
		{
			//---go back here?
			switch ( panelID ) 
			{
				case 1:		// eMBox authenticate
					nextPanel = "DSRepair.DSRepairEMBoxServer";
					break;

				case 4:		// eMBox server
					// Going back from the eMBox server panel gives the same "*Dummy*" target as
					// Close. isTaskClosing then decides whether the task ends.
					nextPanel = "*Dummy*";
					break;

				case 3:		// progress
					nextPanel = "DSRepair.DSRepairServerMode";
					break;

				case 15:	// server mode
					nextPanel = "DSRepair.DSRepairEMBoxServer";
					break;

				case 5:		// GOS object
					nextPanel = "DSRepair.DSRepairServerMode";
					break;
			}
		}
		else if ( hasButton && strButton.equalsIgnoreCase("DSRepairPB_Close")) 
		{
			nextPanel = "*Dummy*";
		}
		else if ( hasButton && strButton.equalsIgnoreCase("DSRepairPB_Advanced") ) 
		{
			//---advanced options here?
			panelInfo.setAdvancedStates(true);
			// Advanced only changes panel state and shows the same panel again.
			nextPanel = thisPanelID;
		}
		else 
		{
			//---next  button processing here, based on the current panel
			switch ( panelID ) 
			{
				case 1:		// eMBox authenticate
					nextPanel = DSRepairEMBoxAccess.handlePanel_EMBoxAuthenticate(panelInfo, this, "DSRepair.DSRepairServerMode");
					break;

				case 4:		// eMBox server
					nextPanel = DSRepairEMBoxAccess.handlePanel_EMBoxServer(panelInfo, this, "DSRepair.DSRepairServerMode");
					break;

				case 3:		// progress
					nextPanel = DSRepairEMBoxAccess.handlePanel_EMBoxProgress(panelInfo, this, "DSRepair.Java.SERVER_REPAIR_ACTIVE", "DSRepair.Java.SERVER_REPAIR_SUCCESS", "DSREPAIR:Message");
					break;

				case 15:	// server mode
					nextPanel = handlePanel_ServerMode(panelInfo);
					break;

				case 5:		// GOS object
					nextPanel = handlePanel_GOS(panelInfo);
					break;

				default:
					// Start with this tool
					if ( ! DSRepairUtil.hasString(thisPanelID) ) 
					{
						// First entry into the tool: there is no posted panel ID. The flow starts
						// at the eMBox server panel, uses the merge file error panel, and clears
						// any earlier advanced agreement.
						errorPanel = "DSRepair.MergeFile";
						nextPanel  = "DSRepair.DSRepairEMBoxServer";
				
						panelInfo.clearAdvancedIAgree();
					}
					break;

			}
		}
		
		//------------------------------
		//Did the error change the panel
		if ( null == nextPanel ) 
		{
			//easy to find errors
			nextPanel = panelInfo.m_httpRequest.getParameter(errorPanel);
			if ( null == nextPanel ) 
			{
				panelInfo.setError("DSRepair.InternalError.MergeFileMissing");
				nextPanel = "DSRepair.DSRepairEMBoxServer";	
			}
		}

		//------------------------------
		//Wait, this is the last panel
		if ( panelInfo.isTaskClosing(errorPanel, nextPanel, this) ) 
		{
			panelInfo.closeTask(this);
			// finalize() is called directly here to drop the eMBox connection when the task
			// closes. It nulls the field, so a second call is a no-op.
			finalize();
		}
		else 
		{
			panelInfo.writeServletRequest(errorPanel, nextPanel);
			// The eMBox server panel needs the current server details passed into the request
			// before it is shown.
			if ( nextPanel.equalsIgnoreCase("DSRepair.DSRepairEMBoxServer") ) 
				DSRepairEMBoxAccess.passEMBoxServerInfo(panelInfo);
		}
		return true;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

	public DSRepairEMBoxAccess getEMBoxAccess() 
	{
		return m_eMBoxAccess;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

	public WSSubscriber getEMBoxListener() 
	{
		return m_eMBoxListener;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

	public Vector getEMBoxResponses() 
	{
		return m_eMBoxResponses;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

    /**
     * This DSRepairEMBoxHooks interface implementation method sets the eMBoxAccess
     * it is innocent if there is an existing eMBoxAccess.
     */
	public void setEMBoxAccess(DSRepairEMBoxAccess eMBoxAccess) 
	{
		//close any existing eMBox
		if ( null != m_eMBoxAccess ) 
			m_eMBoxAccess.disconnect();
		// Any earlier connection is disconnected before it is replaced. Setting the same object
		// again would disconnect it before it is kept.
		m_eMBoxAccess = eMBoxAccess;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

    /**
     * This DSRepairEMBoxHooks interface implementation method sets the eMBoxListener
     * it is innocent if there is an existing eMBoxListener.
     */
	public void setEMBoxListener(WSSubscriber eMBoxListener) 
	{
		//unsubscribe the existing subscriber
		if ( (null != m_eMBoxAccess) && (null != m_eMBoxListener) ) 
			m_eMBoxAccess.unsubscribe(m_eMBoxListener);
		// The old listener can only be unsubscribed through an existing eMBox access. Without one,
		// the old reference is simply dropped.
		m_eMBoxListener = eMBoxListener;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

    /**
     * This DSRepairEMBoxHooks interface implementation method sets the eMBoxResponses
     * it is innocent if there are existing responses
     */
	public void setEMBoxResponses(Vector eMBoxResponses) 
	{
		m_eMBoxResponses = eMBoxResponses;
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

   /**
    * This DSRepairServer method handles the panel to select the server mode by.
	*/
  	private String handlePanel_ServerMode(DSRepairPanelInfo panelInfo) 
  	{
		//------------------------------
		//Locals
		String nextPanel = null;
		boolean showProgress = false;

		//------------------------------
		//Got an embox Access?
		if ( null == m_eMBoxAccess ) 
		{
			//lost eMBox for some reason, retry
			panelInfo.setError("DSRepair.InternalError.MissingEMBoxAccess");
			return "DSRepair.DSRepairEMBoxServer";
		}

		//------------------------------
		//Get the server mode and the form fields
		String serverMode = panelInfo.m_httpRequest.getParameter("ServerMode");

		//------------------------------
		//Repairing all server objects
		if ( serverMode.equalsIgnoreCase("serverAllNAs") ) 
		{
			String subDN  = "novell.embox.dsrepair.repairMultipleServersNetAddressesProgress";
			String pubDN  = "novell.embox.dsrepair.repairMultipleServersNetAddresses";

			try 
			{
				//------------------------------
				//Subscribe to the topic
				m_eMBoxListener = m_eMBoxAccess.subscribe(subDN, 0);

				//------------------------------
				//Publish
				WSMessage errorMessage = m_eMBoxAccess.publish(pubDN);
				String    errorText    = DSRepairEMBoxAccess.getEMBoxErrorMessage(panelInfo, errorMessage);
				if ( DSRepairUtil.hasString(errorText) ) 
				{
					panelInfo.setError("DSRepair.Error.ServerError", errorText);
					return nextPanel;
				}

				//------------------------------
				//Get the first set of responses
				m_eMBoxResponses = new Vector();
				// getMessage(false) is asked for the first response only. A null result means
				// there is nothing to show yet, and showProgress stays false.
				WSMessage response = m_eMBoxListener.getMessage(false);
				if ( null != response ) 
					showProgress = DSRepairEMBoxAccess.buildDisplayResponses(panelInfo, this, m_eMBoxResponses, response, "DSREPAIR:Message");

				//------------------------------
				//Possible errors?
				if ( panelInfo.errorSet() ) 
					return nextPanel;

				//------------------------------
				//We could be finished
				boolean wimpy = (null != m_eMBoxListener);
				DSRepairEMBoxAccess.sendRepairMessages(panelInfo, wimpy, m_eMBoxResponses, "DSRepair.Java.SERVER_REPAIR_ACTIVE", "DSRepair.Java.SERVER_REPAIR_SUCCESS");
			}	
			catch (WSException wse) 
			{
				panelInfo.setError("DSRepair.Error.eMBoxException", wse.toString());
			}
			catch(Throwable caught) 
			{
				// A Throwable does not overwrite an error that was already recorded.
				if ( ! panelInfo.errorSet() ) 
					panelInfo.setError("DSRepair.Error.UnhandledException", caught.toString());
			}
			finally 
			{
				//------------------------------
				//Clean up and progress panel checks
				boolean hasError = panelInfo.errorSet();
				boolean wimpy = (null != m_eMBoxListener);
				// The listener stays subscribed only when there was no error and the first
				// response did not set showProgress. storeProgressParams below records whether
				// that subscription still exists.
				if ( wimpy && (hasError || showProgress) ) 
				{
					m_eMBoxAccess.unsubscribe(m_eMBoxListener);
					m_eMBoxListener = null;
				}

				//------------------------------
				//the next panel is always decided here
				if ( null == nextPanel ) 
				{
					if ( hasError ) 
					{
						// On an error the user returns to the server mode panel. With no error the
						// user moves to the progress panel.
						nextPanel = "DSRepair.DSRepairServerMode";
					}
					else 
					{
						nextPanel = "DSRepair.DSRepairEMBoxProgress";
					}
				}
				// The finally block's return overrides every earlier return in the try. An early
				// "return nextPanel" still passes null into this block, and the panel is then
				// chosen from the error state.
				if ( nextPanel.equalsIgnoreCase("DSRepair.DSRepairEMBoxProgress") ) 
					DSRepairEMBoxAccess.storeProgressParams(panelInfo, (null != m_eMBoxListener));
				return nextPanel;
			}
		}

		//------------------------------
		//Advanced options presented
		if ( serverMode.equalsIgnoreCase("serverNAsOnThisServer") ) 
		{
			// Repairing addresses on one server needs an object chosen first, so the GOS panel is
			// shown.
			nextPanel = panelInfo.doGOS("server", true);
			return nextPanel;
		}

		//------------------------------
		//Problem
		panelInfo.setError("DSRepair.InternalError.BogusRepairMode");
		nextPanel = "DSRepair.DSRepairServerMode";
		return nextPanel;
  	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

   /**
    * This DSRepairServer method handles the GOS object panel.
	*/
	private String handlePanel_GOS(DSRepairPanelInfo panelInfo) 
	{
		//------------------------------
		//Locals
		String nextPanel = null;
		boolean showProgress = false;

		//------------------------------
		//Got an embox Access?
		try 
		{
			if ( null == m_eMBoxAccess ) 
			{
				//lost eMBox for some reason, retry
				panelInfo.setError("DSRepair.InternalError.MissingEMBoxAccess");
				return nextPanel;
			}

			//ok, got one, only the network addresses on this server are repaired here
			if ( (null == panelInfo.m_repairMode) || 
				(! panelInfo.m_repairMode.equalsIgnoreCase("serverNAsOnThisServer")) ) 
			{
				panelInfo.setError("DSRepair.InternalError.BogusRepairMode");
				return nextPanel;
			}

			//------------------------------
			//Repairing all network addresses for the specified object
			//can be by EID or DN
			String objectMode  = panelInfo.m_httpRequest.getParameter("RepairObjectMode");
			// The object is looked up by EID unless the mode is repairObjectByDN. Any value other
			// than those two is rejected.
			boolean byEID = true;
			if ( objectMode.equalsIgnoreCase("repairObjectByDN") ) 
			{
				byEID = false;
			}
			else if ( ! objectMode.equalsIgnoreCase("repairObjectByEID") ) 
			{
				panelInfo.setError("DSRepair.InternalError.UnknownRB");
				return nextPanel;
			}

			//------------------------------
			//Get the object name
			String objectName = null;
			DSRepairEMBoxParam repairParms = null;
			if ( byEID ) 
			{
				objectName = panelInfo.m_httpRequest.getParameter("RepairObjectByEID");
				if ( ! DSRepairUtil.hasString(objectName) ) 
				{
					panelInfo.setError("DSRepair.Error.NoRepairObjectByEID");
					return nextPanel;
				}

				//---build parms
				repairParms = new DSRepairEMBoxParam(panelInfo, 2);

				//server id
				repairParms.addRepairServerID(objectName);
			}
			else 
			{
				objectName = panelInfo.m_httpRequest.getParameter("RepairObjectByDN");
				if ( ! DSRepairUtil.hasString(objectName) ) 
				{
					panelInfo.setError("DSRepair.Error.NoRepairObjectByDN");
					return nextPanel;
				}
				//save history and build parms
				panelInfo.addHistory(objectName);
				repairParms = new DSRepairEMBoxParam(panelInfo, 2);

				//object fdn
				repairParms.addRepairServerDN(objectName);
			}

			try 
			{
				//------------------------------
				//Subscribe to the progress topic
				String subDN  = "novell.embox.dsrepair.repairSingleServerNetAddressesProgress";
				// As in the server mode flow, subscribing comes before publishing so progress
				// messages are not missed.
				m_eMBoxListener = m_eMBoxAccess.subscribe(subDN, 0);

				//------------------------------
				//Publish the repair topic
				String pubDN  = "novell.embox.dsrepair.repairSingleServerNetAddresses";
				WSMessage errorMessage = m_eMBoxAccess.publish(pubDN, repairParms.toString());
				String errorText = DSRepairEMBoxAccess.getEMBoxErrorMessage(panelInfo, errorMessage);
				if ( DSRepairUtil.hasString(errorText) ) 
				{
					panelInfo.setError("DSRepair.Error.ServerError", errorText);
					return nextPanel;
				}

				//------------------------------
				//allocator return vector for eMBox display
				m_eMBoxResponses = new Vector();

				//get the first set of responses
				WSMessage response = m_eMBoxListener.getMessage(false);
				if ( null != response ) 
					showProgress = DSRepairEMBoxAccess.buildDisplayResponses(panelInfo, this, m_eMBoxResponses, response, "DSREPAIR:Message");

				//------------------------------
				//Possible errors?
				if ( panelInfo.errorSet() ) 
				{
					return nextPanel;
				}

				//------------------------------
				//We could be finished
				boolean wimpy = (null != m_eMBoxListener);
				DSRepairEMBoxAccess.sendRepairMessages(panelInfo, wimpy, m_eMBoxResponses, "DSRepair.Java.SERVER_REPAIR_ACTIVE", "DSRepair.Java.SERVER_REPAIR_SUCCESS");
			}	
			catch (WSException wse) 
			{
				panelInfo.setError("DSRepair.Error.eMBoxException", wse.toString());
			}
		}
		catch(Throwable caught) 
		{
			if ( ! panelInfo.errorSet() ) 
				panelInfo.setError("DSRepair.Error.UnhandledException", caught.toString());
		}
		finally 
		{
			//------------------------------
			//Clean up and progress panel checks
			boolean wimpy = (null != m_eMBoxListener);
			// The listener is released on an error or when progress display was set. Otherwise it
			// stays alive and is handed to the progress panel through storeProgressParams.
			if ( wimpy && (panelInfo.errorSet() || showProgress) ) 
			{
				m_eMBoxAccess.unsubscribe(m_eMBoxListener);
				m_eMBoxListener = null;
			}

			//------------------------------
			//the next panel is always decided here
			if ( null == nextPanel ) 
			{
				if ( panelInfo.errorSet() ) 
				{
					// On an error the GOS object panel is rebuilt through doGOS so the user can
					// correct the object entry.
					nextPanel = panelInfo.doGOS("object");
				}
				else 
				{
					nextPanel = "DSRepair.DSRepairEMBoxProgress";
				}
			}
			// Same finally rule as in handlePanel_ServerMode. Its return replaces all earlier
			// returns in this method, including those from the outer Throwable catch.
			if ( nextPanel.equalsIgnoreCase("DSRepair.DSRepairEMBoxProgress") ) 
				DSRepairEMBoxAccess.storeProgressParams(panelInfo, (null != m_eMBoxListener));
			return nextPanel;
		}
	}

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

   /**
    * This DSRepairServer field contains the eMBox access object.
	*/
	private DSRepairEMBoxAccess m_eMBoxAccess = null;

   /**
    * This DSRepairServer field contains the pending eMBox listener.
	*/
	private WSSubscriber m_eMBoxListener = null;

   /**
    * This DSRepairServer field contains the eMBox response vector.
	*/
	private Vector m_eMBoxResponses = null;

   /**
    * This DSRepairServer field indicates if the task is assigned.
	*/
	private boolean m_taskAssigned        = true;
	/**
	 * This flag makes the assignment lookup happen once per instance. Until that lookup runs,
	 * m_taskAssigned is assumed true.
	 */
	private boolean m_checkedTaskAssignment = false;

	public static final boolean DSREPAIR_DUMPALL = false;	

	//-------------------------------------------------------------------------
	//-------------------------------------------------------------------------

} // class
