package com.novell.admin.rwiz;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * Handles the state transitions between the replica wizard panels.
 */
public class RWizReplicaWizardObject extends Task
{
	/**
	 * Not read in this class.
	 */
	public static final boolean RWIZ_DUMPALL = false;

	public RWizReplicaWizardObject ()
	{
		return;
	}

	public boolean execute (TaskContext taskContext,
			  	  			Properties   requestProperties)
	{
		RWizPanelInfo panelInfo = null;

		// Create the panel info which is appropriate for this task.

		try {
			panelInfo = RWizPanelInfo.buildPanelInfo (this, taskContext,
													  requestProperties);
		} catch (SPIException spie) {
			RWizPanelInfo.setGenErrException (taskContext, requestProperties, spie);
			return false;
		}

		// If a previous panel set an error, turn it off and get on with things.

		panelInfo.clearError ();

		String  nextFrameName = null;
		// The key whose request value names the next frame; changed only for a first entry with no
		// panel ID.
		String  mergeFileKey  = "merge";

		String operation = panelInfo.m_httpRequest.getParameter ("RWiz_Hidden_PB_Navigation"),
			   panelIDStr= panelInfo.m_httpRequest.getParameter ("RWiz_Hidden_PanelID");
		boolean hasOperation = RWizUtil.hasString (operation),
				hasPanelIDStr= RWizUtil.hasString (panelIDStr);
		// A missing or unknown panel name goes to the default branches below, which then depend on
		// hasPanelIDStr.
		int panelID = RWizConstants.panelNameToID (panelIDStr);

		// Panel IDs 0 and 3 are not handled here.

		if (   0 == panelID
			|| 3 == panelID)
		{
		    // do nothing
		}

		// Handle the back and close buttons right up front.

		else if (   hasOperation
				 && operation.equalsIgnoreCase ("RWizPB_Back")) {
			switch (panelID) {
				case 1:		// filter set
					nextFrameName = "RWiz.RWizard";
					break;

				case 4:		// partition scope
					nextFrameName = "RWiz.RWizFilterSet";
					break;

				case 2:		// finish
					nextFrameName = "RWiz.RWizPartitionScope";
					break;

				case 5:		// replica wizard
					// Back from the first panel closes the wizard, since *Dummy* shuts the snapin.
					nextFrameName = "*Dummy*";
					break;

				default:
					break;
			}
		} else if (   hasOperation
				   && operation.equalsIgnoreCase ("RWizPB_Close")) {
			nextFrameName = "*Dummy*";
		}

		// Panels that need processing go through their private handler function, which
		// returns the next frame name.

		else {
			switch (panelID) {
				case 1:		// filter set
					nextFrameName = handlePanel_FilterSet (panelInfo);
					break;

				case 4:		// partition scope
					nextFrameName = handlePanel_PartitionScope (panelInfo);
					break;

				case 5:		// replica wizard
					nextFrameName = handlePanel_ReplicaWizard (panelInfo);
					break;

				default:
					if (! hasPanelIDStr) {
						// No panel ID means the wizard is just starting, so it opens the first
						// panel under the merge-file key.
						mergeFileKey = "RWiz.MergeFile";
						nextFrameName = "RWiz.RWizard";
					}
					break;
			}
		}
		if (null == nextFrameName) {
			// When nothing chose a frame, the page's own merge value is used; if that is missing
			// too, the error sends the user to the first panel.
			nextFrameName = panelInfo.m_httpRequest.getParameter (mergeFileKey);
			if (null == nextFrameName) {
				panelInfo.setError ("RWiz.InternalError.MergeFileMissing");
				nextFrameName = "RWiz.RWizard";
			}
		}
		// Stored before closing or redirecting so the server name reaches the next panel either
		// way.
		panelInfo.storePanelInfo ();

		// If this state transition is closing out the snapin, make sure Task.frameLevel
		// is 1.

		if (panelInfo.isTaskClosing (mergeFileKey, nextFrameName, this)) {
			panelInfo.closeTask (this);
		} else {
			// The chosen frame is written back into the request under the merge key, which the
			// framework reads next.
			panelInfo.writeServletRequest (mergeFileKey, nextFrameName);
		}
		return true;
	}

	private String handlePanel_FilterSet (RWizPanelInfo panelInfo)
	{
		String nextFrameName = "RWiz.RWizPartitionScope";
		return nextFrameName;
	}

	// Move on to the finish panel.
	private String handlePanel_PartitionScope (RWizPanelInfo panelInfo)
	{
		return "RWiz.RWizFinish";
	}

	// Look up the server chosen on this panel; go back to the first panel with an error
	// if it doesn't exist.
	private String handlePanel_ReplicaWizard (RWizPanelInfo panelInfo)
	{
		String nextFrameName = "RWiz.RWizFilterSet";
		try {
			// Don't lose values from the panel if there's an error.

			String value = panelInfo.m_httpRequest.getParameter ("RWiz_Hidden_HasErrorDisplayed");
			boolean hasErrorDisplayed = RWizUtil.hasString (value);
			// Panel info is cleared unless the page reports an error already on screen, so a retry
			// keeps what the user entered.
			if (! hasErrorDisplayed || ! value.equalsIgnoreCase ("true")) {
				panelInfo.clearPanelInfo ();
			}

			// Save the server name.

			panelInfo.m_serverName = panelInfo.m_httpRequest.getParameter ("ServerName");
			panelInfo.m_serverOE = panelInfo.getTypedOEFromDN (panelInfo.m_serverName, "NCP Server");
			if (null == panelInfo.m_serverOE) {
				panelInfo.setError ("RWiz.Error.ServerDoesntExist");
				nextFrameName = "RWiz.RWizard";
			}
			// Runs even when the server was not found, so a null entry may be added to history.
			panelInfo.addHistory (panelInfo.m_serverOE);
		} catch (Throwable ignoreThis) {
			// Go on with the frame chosen so far.
		}
		// Only the error path back to the first panel flushes queued requests.
		if ((null != nextFrameName) && nextFrameName.equalsIgnoreCase ("RWiz.RWizard")) {
			panelInfo.flushRequests ();
		}
		return nextFrameName;
	}
}
