/*
 * Drives a multi-panel web task that grafts one directory tree into another by publishing events
 * through DSM_EMBoxAccess and following their progress. Each request to execute reads the hidden
 * panel id, builds a DSM_PanelInfo and routes to a panel handler, which returns the name of the
 * next panel to write back. The connection, listener and response list sit in fields shared with
 * the static DSM_EMBoxAccess helpers, which receive this object and reach them through the hook
 * getters and setters. m_currentEvent orders two publications: an options submission publishes the
 * prepare event, and a later progress-panel request with no error and no live listener publishes
 * the graft event.
 */
package com.novell.admin.dsmerge;

import com.novell.WebServiceSDK.UPLogin;
import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;
import java.util.Vector;

public class GraftTrees
	extends Task
	implements DSM_EMBoxHooks
{
	public static final boolean DSMERGE_DUMPALL = false;

	private	DSM_EMBoxAccess	m_eMBoxAccess;
	/**
	 * Step of the two-step sequence. handlePanel_Options resets it to the prepare event, and
	 * execute moves it to the merge event on cancel or just before calling handle_StartGraft, so
	 * the graft is published at most once per reset.
	 */
	private	String			m_currentEvent			=
			"novell.embox.dsmerge.PrepareForGraftTree";
	/**
	 * Display responses for the current operation, replaced by a new Vector after each successful
	 * publish or through setEMBoxResponses.
	 */
	private	Vector			m_eMBoxResponses;
	/**
	 * Subscription to the current operation's progress events; execute starts the graft only once
	 * this is null.
	 */
	private	WSSubscriber	m_eMBoxListener;

	/**
	 * Disconnects and drops the access object. execute also calls this directly when the task
	 * closes, and the null check with the reset keeps a second call from disconnecting twice.
	 */
	protected void finalize()
		{
		if ( null != m_eMBoxAccess )
			{
			m_eMBoxAccess.disconnect();
			m_eMBoxAccess = null;
			}
		}

	public boolean execute(TaskContext context, Properties task_properties)
		{
		DSM_PanelInfo	info;
		String			panelName;
		String			paramName = "merge";
		String			navigation;
		int				panelId;

		panelName = context.getHttpServletRequest().getParameter("DSMerge_Hidden_PanelID");
		// Cache data is rebuilt on every request except those posted from the progress panel, so
		// progress refreshes reuse what earlier requests built.
		boolean			initCacheData =
				!DSM_Util.hasString(panelName) ||
				!panelName.equals("DSMerge.DSM_EMBoxProgress");

		/* Load the environment parameters for this task */
		try
			{
			info = DSM_PanelInfo.buildPanelInfo(context, task_properties, initCacheData);
			}
		catch (SPIException e)
			{
			// The error goes into task_properties and false is returned, so no panel routing
			// happens for this request.
			DSM_PanelInfo.setGenErrException(task_properties, e, context);
			return false;
			}

		/* Flag the request as a graft */
		info.m_requestProperties.put("DSMerge.Graft", "true");

		// Clears any earlier error so that errorSet below reflects only this request.
		info.clearError();

		/* Check for navigation */
		navigation = info.m_httpRequest.getParameter("DSMerge_Hidden_PB_Navigation");
		boolean isNavigation = DSM_Util.hasString(navigation);

		/* Based on the current panel id, take appropriate action */
		panelId = DSM_Constants.panelNameToID(panelName);

		// Runs before routing. For the progress panel it restores the parameters saved by
		// storeProgressParams and handles cancel; other panel ids do nothing here.
		switch (panelId)
			{
			case 2:		/* Progress panel */
				/* Reload the panel parameters kept by the previous
				 * reload of the progress panel
				 */
				DSM_EMBoxAccess.loadProgressParams(info);

				if (isNavigation &&
					 navigation.equalsIgnoreCase("DSMergePB_Cancel"))
					{
					m_eMBoxAccess.doCancel("novell.embox.dsmerge.cancelOperation");
					/* A cancelled sequence must not go on to start the graft step */
					m_currentEvent = "novell.embox.dsmerge.MergeTree";
					}
			}

		String	responsePanel = null;
		// Back moves one panel earlier: options and authenticate go to the server panel, progress
		// returns to the options panel, and from the server panel *Dummy* exits the task. Any
		// other panel id leaves responsePanel null.
		if (isNavigation &&
			 navigation.equalsIgnoreCase("DSMergePB_Back"))
			switch (panelId)
				{
				case 5:		/* Options panel */
					responsePanel = "DSMerge.DSM_EMBoxServer";
					break;

				case 1:		/* Authenticate panel */
					responsePanel = "DSMerge.DSM_EMBoxServer";
					break;

				case 2:		/* Progress panel */
					/* Return to options panel */
					responsePanel = "DSMerge.GraftTrees";
					break;

				case 3:		/* Server panel */
					/* Exit task */
					responsePanel = "*Dummy*";
					break;
				}
		else if (isNavigation &&
				  navigation.equalsIgnoreCase("DSMergePB_Close"))
			{
			/* Exit task */
			responsePanel = "*Dummy*";
			}
		else
			switch (panelId)
				{
				case 5:		/* Options panel */
					responsePanel = handlePanel_Options(info);
					break;

				case 2:		/* Progress panel */
					responsePanel = DSM_EMBoxAccess.handlePanel_EMBoxProgress(info,
						this, "DSMerge.Java.MERGE_ACTIVE",
						"DSMerge.Java.MERGE_SUCCESS",
						"DSMERGE:Message");

					// The graft starts only after the prepare step: the progress handler set no
					// error, the event is still the prepare event, and the prepare subscription
					// has already been dropped.
					if (!info.errorSet() &&
						 m_currentEvent.equals("novell.embox.dsmerge.PrepareForGraftTree") &&
						 m_eMBoxListener == null)
						{
						/* Send the authentication credentials to the server */
						m_currentEvent = "novell.embox.dsmerge.MergeTree";

						responsePanel = handle_StartGraft(info);
						}
					break;

				case 1:		/* Authenticate panel */
					responsePanel = DSM_EMBoxAccess.handlePanel_EMBoxAuthenticate(
									info, this,
									"DSMerge.DSM_EMBoxAuthenticate",
									"DSMerge.GraftTrees");
					break;

				case 3:		/* Server panel */
					responsePanel = DSM_EMBoxAccess.handlePanel_EMBoxServer(
										info, this, "DSMerge.GraftTrees");
					break;

				// An unknown panel id with a non-empty name leaves responsePanel null, so the next
				// panel comes from the merge parameter. Only the first request, which has no panel
				// id, switches to DSMerge.MergeFile and opens the server panel.
				default:
					/* Initial panel */
					if (!DSM_Util.hasString(panelName))
					{
						paramName = "DSMerge.MergeFile";
						responsePanel = "DSMerge.DSM_EMBoxServer";
					}
				}

		/* Set up next panel */
		if (responsePanel == null)
			{
			// paramName is DSMerge.MergeFile on the first request and merge otherwise. If that
			// parameter is absent, the error is flagged and the server panel is shown.
			responsePanel = info.m_httpRequest.getParameter(paramName);

			if (responsePanel == null)
				{
				info.setError("DSMerge.InternalError.MergeFileMissing");
				responsePanel = "DSMerge.DSM_EMBoxServer";
				}
			}

		// When closing, finalize is called directly so the connection is released now rather than
		// at garbage collection.
		if (info.isTaskClosing(paramName, responsePanel, this)) {
			info.closeTask(this);
			finalize();
		} else {
			info.writeServletRequest(paramName, responsePanel);
			// If this is the first response then write the server info to the servlet
			if (paramName.equalsIgnoreCase("merge") &&
					responsePanel.equalsIgnoreCase("DSMerge.DSM_EMBoxServer"))
				DSM_EMBoxAccess.passEMBoxServerInfo(info);
		}

		return true;
	}

	/**
	 * Accessors for DSM_EMBoxHooks, through which the static DSM_EMBoxAccess helpers read and
	 * replace this task's state.
	 */
	public DSM_EMBoxAccess getEMBoxAccess()
		{
		return m_eMBoxAccess;
		}
	public WSSubscriber getEMBoxListener()
		{
		return m_eMBoxListener;
		}
	public Vector getEMBoxResponses()
		{
		return m_eMBoxResponses;
		}
	/**
	 * Disconnects whatever access object is held before storing the new one.
	 */
	public void setEMBoxAccess(DSM_EMBoxAccess a_eMBoxAccess)
		{
		if ( null != m_eMBoxAccess )
			m_eMBoxAccess.disconnect();
		m_eMBoxAccess = a_eMBoxAccess;
		}
	/**
	 * Unsubscribes the old listener through the current access object before replacing it; with no
	 * access object the old listener is only dropped.
	 */
	public void setEMBoxListener(WSSubscriber a_eMBoxListener)
		{
		if ( null != m_eMBoxAccess &&
			  null != m_eMBoxListener )
			m_eMBoxAccess.unsubscribe(m_eMBoxListener);
		m_eMBoxListener = a_eMBoxListener;
		}
	public void setEMBoxResponses(Vector a_eMBoxResponses)
		{
		m_eMBoxResponses = a_eMBoxResponses;
		}

	/**
	 * Escapes the five XML special characters so that credential and tree values cannot break the
	 * element structure of the params documents built below.
	 */
	private static String xmlText(String a_value)
		{
		// String.valueOf turns null into the text "null", so the loop never sees null. For
		// example, a<b&'c becomes a&lt;b&amp;&apos;c.
		String			value = String.valueOf(a_value);
		StringBuffer	buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
			{
			char c = value.charAt(i);
			switch (c)
				{
				case '&':	buf.append("&amp;");	break;
				case '<':	buf.append("&lt;");		break;
				case '>':	buf.append("&gt;");		break;
				case '"':	buf.append("&quot;");	break;
				case '\'':	buf.append("&apos;");	break;
				default:	buf.append(c);
				}
			}
		return buf.toString();
		}

	/**
	 * Validates the source credentials and target tree fields, publishes the prepare event with
	 * them and subscribes to its progress. Returns the panel to show next.
	 */
	private	String handlePanel_Options(DSM_PanelInfo	a_info)
		{
		String			responsePanel = null;
		String			emBoxErrorMessage;
		boolean			appNavigation = false;

		/* Every options submission starts again at the prepare step */
		m_currentEvent = "novell.embox.dsmerge.PrepareForGraftTree";

		try
			{
			if ( null == m_eMBoxAccess )
				{
				a_info.setError("DSMerge.InternalError.MissingEMBoxAccess");
				return responsePanel;
				}

			/* Send the authentication credentials to the server */
			UPLogin	sourceEMBoxCredentials =
					m_eMBoxAccess.m_eMBoxCredential.getUPLogin();

			String	sourceTreeUser = sourceEMBoxCredentials.getCredentialOne();
			String	sourceTreeUserPassword = sourceEMBoxCredentials.getCredentialTwo();
			String	targetTreeName =
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeName");
			// Joins name and context with a dot, for example admin and org give admin.org. Java
			// concatenation turns a missing parameter into the text null.
			String	targetTreeUser =
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserName") + "." +
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserContext");
			String	targetTreeUserPassword =
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreePswd");
			String	targetTreeContainer = a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeContainer");

			/* Verify the parameters */
			if (!DSM_Util.hasString(sourceTreeUser))
				{
				a_info.setError("DSMerge.Error.NoSourceTreeUser");
				return responsePanel;
				}

			if (!DSM_Util.hasString(sourceTreeUserPassword))
				{
				a_info.setError("DSMerge.Error.NoSourceTreePswd");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeName))
				{
				a_info.setError("DSMerge.Error.NoTargetTreeName");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeUser))
				{
				a_info.setError("DSMerge.Error.NoTargetTreeUser");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeUserPassword))
				{
				a_info.setError("DSMerge.Error.NoTargetTreePswd");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeContainer))
				{
				a_info.setError("DSMerge.Error.NoTargetTreeContainer");
				return responsePanel;
				}

			/* Build the parameter string for the prepareForGraftTree operation */
			String	prepareForGraftTreeParams;
			// Every value passes through xmlText before being placed between its DSMERGE element
			// tags.
			prepareForGraftTreeParams =
				"<params xmlns:DSMERGE=\"dsmerge.dtd\">" +
				"<DSMERGE:sourceTreeUser>" +
				xmlText(sourceTreeUser) +
				"</DSMERGE:sourceTreeUser>" +
				"<DSMERGE:sourceTreeUserPassword>" +
				xmlText(sourceTreeUserPassword) +
				"</DSMERGE:sourceTreeUserPassword>" +
				"<DSMERGE:targetTreeName>" +
				xmlText(targetTreeName) +
				"</DSMERGE:targetTreeName>" +
				"<DSMERGE:targetTreeUser>" +
				xmlText(targetTreeUser) +
				"</DSMERGE:targetTreeUser>" +
				"<DSMERGE:targetTreeUserPassword>" +
				xmlText(targetTreeUserPassword) +
				"</DSMERGE:targetTreeUserPassword>" +
				"<DSMERGE:targetTreeContainer>" +
				xmlText(targetTreeContainer) +
				"</DSMERGE:targetTreeContainer>" +
				"</params>";

			try
				{
				// The subscription is made before the publish, so it already exists when the
				// operation starts.
				m_eMBoxListener = m_eMBoxAccess.subscribe("novell.embox.dsmerge.PrepareForGraftTreeProgress", 0);

				emBoxErrorMessage = DSM_EMBoxAccess.getEMBoxErrorMessage(a_info,
										m_eMBoxAccess.publish("novell.embox.dsmerge.PrepareForGraftTree", prepareForGraftTreeParams));

				if (DSM_Util.hasString(emBoxErrorMessage))
					{
					a_info.setError("DSMerge.Error.ServerError", emBoxErrorMessage);
					return responsePanel;
					}

				m_eMBoxResponses = new Vector();

				/* Test for any new responses */
				WSMessage	message = m_eMBoxListener.getMessage(false);
				if ( null != message )
					appNavigation =
						DSM_EMBoxAccess.buildDisplayResponses(a_info, this, m_eMBoxResponses,
																message, "DSMERGE:Message");

				if ( a_info.errorSet() )
					{
					return responsePanel;
					}

				DSM_EMBoxAccess.sendDSMergeMessages(a_info, null != m_eMBoxListener, m_eMBoxResponses,
												"DSMerge.Java.MERGE_ACTIVE",
												"DSMerge.Java.MERGE_SUCCESS");
				}
			catch (WSException wsEx)
				{
				a_info.setError("DSMerge.Error.eMBoxException", wsEx.toString());
				return responsePanel;
				}
			}
		catch (Throwable tEx)
			{
			// Any other failure is recorded only if no error is set yet, which keeps the first,
			// more specific message.
			if ( !a_info.errorSet() )
				a_info.setError("DSMerge.Error.UnhandledException", tEx.toString());
			}
		finally
			{
			/* If an error occurred or the responses call for navigation
			 * and an eMBox subscription exists, then unsubscribe from eMBox.
			 */
			boolean errorSet = a_info.errorSet();
			// Unsubscribing on error or navigation leaves m_eMBoxListener null, which execute
			// treats as no operation being followed.
			if (null != m_eMBoxListener &&
				 (errorSet || appNavigation))
				{
				m_eMBoxAccess.unsubscribe(m_eMBoxListener);
				m_eMBoxListener = null;
				}

			/* Set up the panel for displaying merge-related messages */
			if (null == responsePanel)
				/* An output panel error */
				if (a_info.errorSet())
					responsePanel = "DSMerge.GraftTrees";

				/* Otherwise go to the progress panel */
				else
					responsePanel = "DSMerge.DSM_EMBoxProgress";

			// The saved parameters, including whether a listener is still active, are reloaded by
			// loadProgressParams on the next progress request.
			if (responsePanel.equalsIgnoreCase("DSMerge.DSM_EMBoxProgress"))
				DSM_EMBoxAccess.storeProgressParams(a_info, null != m_eMBoxListener);

			// This return replaces every early return in the try and the exception path, so the
			// result is never null: an error leads to the options panel, otherwise the progress
			// panel.
			return responsePanel;
			}
		}

	/**
	 * Repeats the options flow for the graft step. It reads the same fields from the current
	 * request, subscribes to graft progress and publishes the graft event. Unlike
	 * handlePanel_Options, it leaves m_currentEvent unchanged.
	 */
	private	String handle_StartGraft(DSM_PanelInfo	a_info)
		{
		String			responsePanel = null;
		String			emBoxErrorMessage;
		boolean			appNavigation = false;

		try
			{
			if ( null == m_eMBoxAccess )
				{
				a_info.setError("DSMerge.InternalError.MissingEMBoxAccess");
				return responsePanel;
				}

			/* Send the authentication credentials to the server */
			UPLogin	sourceEMBoxCredentials =
					m_eMBoxAccess.m_eMBoxCredential.getUPLogin();

			String	sourceTreeUser = sourceEMBoxCredentials.getCredentialOne();
			String	sourceTreeUserPassword = sourceEMBoxCredentials.getCredentialTwo();
			String	targetTreeName =
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeName");
			String	targetTreeUser =
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserName") + "." +
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserContext");
			String	targetTreeUserPassword =
				a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreePswd");
			String	targetTreeContainer = a_info.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeContainer");

			/* Verify the parameters */
			if (!DSM_Util.hasString(sourceTreeUser))
				{
				a_info.setError("DSMerge.Error.NoSourceTreeUser");
				return responsePanel;
				}

			if (!DSM_Util.hasString(sourceTreeUserPassword))
				{
				a_info.setError("DSMerge.Error.NoSourceTreePswd");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeName))
				{
				a_info.setError("DSMerge.Error.NoTargetTreeName");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeUser))
				{
				a_info.setError("DSMerge.Error.NoTargetTreeUser");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeUserPassword))
				{
				a_info.setError("DSMerge.Error.NoTargetTreePswd");
				return responsePanel;
				}

			if (!DSM_Util.hasString(targetTreeContainer))
				{
				a_info.setError("DSMerge.Error.NoTargetTreeContainer");
				return responsePanel;
				}

			/* Build the parameter string for the graftTree operation */
			String	graftTreeParams;
			graftTreeParams =
				"<params xmlns:DSMERGE=\"dsmerge.dtd\">" +
				"<DSMERGE:sourceTreeUser>" +
				xmlText(sourceTreeUser) +
				"</DSMERGE:sourceTreeUser>" +
				"<DSMERGE:sourceTreeUserPassword>" +
				xmlText(sourceTreeUserPassword) +
				"</DSMERGE:sourceTreeUserPassword>" +
				"<DSMERGE:targetTreeName>" +
				xmlText(targetTreeName) +
				"</DSMERGE:targetTreeName>" +
				"<DSMERGE:targetTreeUser>" +
				xmlText(targetTreeUser) +
				"</DSMERGE:targetTreeUser>" +
				"<DSMERGE:targetTreeUserPassword>" +
				xmlText(targetTreeUserPassword) +
				"</DSMERGE:targetTreeUserPassword>" +
				"<DSMERGE:targetTreeContainer>" +
				xmlText(targetTreeContainer) +
				"</DSMERGE:targetTreeContainer>" +
				"</params>";

			try
				{
				// The graft progress topic replaces the prepare subscription, which execute has
				// already checked is gone.
				m_eMBoxListener = m_eMBoxAccess.subscribe("novell.embox.dsmerge.GraftTreeProgress", 0);

				emBoxErrorMessage = DSM_EMBoxAccess.getEMBoxErrorMessage(a_info,
										m_eMBoxAccess.publish("novell.embox.dsmerge.GraftTree", graftTreeParams));

				if (DSM_Util.hasString(emBoxErrorMessage))
					{
					a_info.setError("DSMerge.Error.ServerError", emBoxErrorMessage);
					return responsePanel;
					}

				m_eMBoxResponses = new Vector();

				/* Test for any new responses */
				WSMessage	message = m_eMBoxListener.getMessage(false);
				if ( null != message )
					appNavigation =
						DSM_EMBoxAccess.buildDisplayResponses(a_info, this, m_eMBoxResponses,
																message, "DSMERGE:Message");

				if ( a_info.errorSet() )
					{
					return responsePanel;
					}

				DSM_EMBoxAccess.sendDSMergeMessages(a_info, null != m_eMBoxListener, m_eMBoxResponses,
												"DSMerge.Java.MERGE_ACTIVE",
												"DSMerge.Java.MERGE_SUCCESS");
				}
			catch (WSException wsEx)
				{
				a_info.setError("DSMerge.Error.eMBoxException", wsEx.toString());
				return responsePanel;
				}
			}
		catch (Throwable tEx)
			{
			// Any other failure is recorded only if no earlier, more specific error is set.
			if ( !a_info.errorSet() )
				a_info.setError("DSMerge.Error.UnhandledException", tEx.toString());
			}
		finally
			{
			/* If an error occurred or the responses call for navigation
			 * and an eMBox subscription exists, then unsubscribe from eMBox.
			 */
			boolean	errorSet = a_info.errorSet();
			// A failed or navigating graft drops its subscription, so the next progress request
			// finds no listener.
			if (null != m_eMBoxListener &&
				 (errorSet || appNavigation))
				{
				m_eMBoxAccess.unsubscribe(m_eMBoxListener);
				m_eMBoxListener = null;
				}

			/* Set up the panel for displaying merge-related messages */
			if (null == responsePanel)
				/* An output panel error */
				if (errorSet)
					responsePanel = "DSMerge.GraftTrees";

				/* Otherwise go to the progress panel */
				else
					responsePanel = "DSMerge.DSM_EMBoxProgress";

			if (responsePanel.equalsIgnoreCase("DSMerge.DSM_EMBoxProgress"))
				DSM_EMBoxAccess.storeProgressParams(a_info, null != m_eMBoxListener);

			// As in handlePanel_Options, this return overrides any earlier one, so a missing field
			// or a server error sends the user back to the options panel.
			return responsePanel;
			}
		}

}
