package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;
import com.novell.webaccess.common.I18NServletRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class produces the Unassigned Roles Report, a table of RBS roles that have no members.
 * Here's how this Task class handles one button-click at a time:
 *
 * First, initialState() lists the collections owned by the user.
 *
 *     Then nextState=getUnassignedRoles invokes: getUnassignedRoles()
 *     Which starts: ReportThread() - reportThread
 *
 *     That invokes: getAllUnassignedRoles()
 *     Meanwhile a self-refreshing UrlTask (fw.GetUnassignedRolesFormTask) calls
 *     refresh() until the Role Report is compiled.
 *
 * Then, when the Role Report has been compiled, refresh() redirects to: finished()
 *      Which merges in fw.UnassignedRolesReport and returns true.
 *
 * If they click the Cancel button then: cancel()
 *      Which stops the report thread and redisplays the collection list.
 *
 * If the user clicks any of the Sort by Column buttons then: sortByColumn()
 *      Which returns the report again with a sorted list
 *
 * The report can also be exported: handleExportFile()
 */

public final class UnassignedRolesReport extends Task
{
	/**
	 * Instance state survives between requests, so the report thread writes these fields while
	 * later requests read them.
	 */
	private static final long	serialVersionUID			= 1L;

	private TaskContext			m_context;

	private Properties			m_resultStrings;

	private HttpServletRequest	m_req;

	private NDSNamespace		m_ns;

	private ObjectEntry			m_treeOE;

	// Array to hold the collections owned by the user
	private ArrayList			m_collectionList			= new ArrayList();

	// Array to hold the report data constructed
	private ArrayList			m_reportList				= new ArrayList();

	private String				m_inProgress				= "false";

	// flag when cancel button is pressed
	private String				m_progressCancelled			= "false";

	private String				m_sortColumn;

	private String				m_sortDirection;

	private boolean				m_threadDone;							// When true all
	// roles have
	// been processed

	private boolean				m_stopThread;							// When true, it indicates that the report
	// compilation needs to be stopped.

	private ReportThread		reportThread;							// thread used to determine the
	// Unassigned Roles Report

	// progress bar
	private int					m_totalReportsCount			= 0;		// total number of
	// roles in the
	// selected collections

	private String				m_progressMessage			= "";		// The progress message shown to the user

	private String				m_reportTime;

	private int					m_reportCount				= 0;		// current number of roles
	// processed

	private ArrayList			m_errors					= new ArrayList();						// Errors to report to the user

	private String[]			m_selectedCollections;

	// This is the list of selected collections and is provided to allow
	// the user to sort by column and know which Collection was selected
	private String				m_selectedElements;

	/** used for exporting reports */
	private ReportsExportUtil	m_exportUtil				= null;

	/**
	 * Determine if UnassignedRolesReport can execute.
	 * The condition is that RBS is installed.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}

	/**
	 * The Task mainline.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = m_context.getRequest();

		m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_ns = (NDSNamespace) m_treeOE.getNamespace();

		// OK, we have some business to do. Route to the appropriate
		// method based on which button the user just pressed
		String nextState = m_req.getParameter("nextState");
		// A missing nextState, or "initialState", shows the collection list. An unknown state
		// returns true without setting any output.
		if (nextState != null && !nextState.equalsIgnoreCase("initialState"))
		{
			if (nextState.equalsIgnoreCase("getUnassignedRoles"))
				getUnassignedRoles();
			else if (nextState.equalsIgnoreCase("refresh"))
				return refresh();
			else if (nextState.equalsIgnoreCase("cancel"))
				return cancel();
			else if (nextState.equalsIgnoreCase("finished"))
				return finished();
			else if (nextState.equalsIgnoreCase("sortByColumn"))
				return sortByColumn();
			else if (nextState.equalsIgnoreCase("exportReport"))
				return handleExportFile();

			return true;
		}
		else
		{
			return initialState();
		}
	}

	/**
	 * Determine the collections owned by the user.
	 */
	private boolean initialState()
	{
		// Determine if the User has any selectable collections
		try
		{
			RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(m_ns.getAuthenticatedIdentity(m_treeOE));
			RBSCollection[] rbsCollections = rbsAssociatedObject.getAllOwnedCollections2();
			// A null array means the user owns no collections. An empty array instead falls
			// through and lists zero collections.
			if (rbsCollections == null) // If the User Is not an owner of any
			// collections
			{
				// Report that the user is not an owner of any collections
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "UnassignedRolesReport.Title", m_context.getLocale());
				String strBody = eMFrameUtils.getLocalizedString("FwResources", "UnassignedRolesReport.NotACollectionOwner", m_context.getLocale());
				eMFrameUtils.setMessage("success", strTitle, strBody, m_context);
				return false;
			}

			// Zero selected elements means no collection starts out selected on the form.
			m_resultStrings.put("Selected.Elements", String.valueOf(0));
			m_resultStrings.put("Collection.Count", String.valueOf(rbsCollections.length));
			m_collectionList.clear();
			for (int i = 0; i < rbsCollections.length; i++)
			{
				String collectionFDN = m_ns.getUnrootedName(rbsCollections[i].getObjectEntry());
				m_collectionList.add(collectionFDN);
				m_resultStrings.put("Collection." + i + ".FDN", collectionFDN);
			}
		}
		catch (Exception exc)
		{
			eMFrameUtils.setErrorMessage(exc, m_context);
			return false;
		}
		m_progressCancelled = "false";
		// Indicates not to cancel report returned from the UrlTask
		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);

		return true;
	}

	/**
	 * Start the thread that will determine the unassigned Roles report and return a self-refreshing UrlTask
	 * that polls refresh() until the report is complete.
	 */
	private boolean getUnassignedRoles()
	{
		// An earlier thread shares the report fields, so it must end before they are reset.
		if (reportThread != null)
		{
			try
			{
				reportThread.join();
			}
			catch (InterruptedException exc)
			{
				Thread.currentThread().interrupt();
				eMFrameUtils.setErrorMessage(exc, m_context);
				return false;
			}
		}
		m_selectedCollections = m_req.getParameterValues("CollectionList");
		if (m_selectedCollections == null)
			m_selectedCollections = new String[0];

		m_selectedElements = m_req.getParameter("selectedElements");
		// The count is reset before the thread starts, so refresh() shows the initializing message
		// until the first role is counted.
		m_reportCount = 0;
		m_progressMessage = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.Initializing", m_context);

		// Set up the self-refreshing URL that polls the report thread.
		m_inProgress = "true";

		// The URL carries the collection list and selection back so the polling form can redraw
		// them. progressMessage and selectedElements are appended without URL encoding.
		StringBuffer url = new StringBuffer("webacc?taskId=" + eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context) + "&merge="
				+ "fw.GetUnassignedRolesFormTask" + "&nextState=" + "refresh" + "&inProgress=" + m_inProgress + "&progressMessage="
				+ m_progressMessage + "&Collection.Count=" + m_collectionList.size() + "&Selected.Elements=" + m_selectedElements);

		for (int i = 0; i < m_collectionList.size(); i++)
		{
			url.append("&Collection." + i + ".FDN=" + eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8"));
		}

		// Return a UrlTask with the URL set up properly
		m_resultStrings.put("UrlTask.url", url.toString());
		((I18NServletRequest) m_req).setParameter("merge", "fw.UrlTask");

		Date date = new Date();

		Locale locale = m_context.getLocale();

		// reportTime holds the date and reportDate holds the time. The combined string is "date
		// (time)".
		String reportTime = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date);
		String reportDate = DateFormat.getTimeInstance(DateFormat.FULL, locale).format(date);

		m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[]
			{ reportTime, reportDate});

		// Both flags are cleared before start() so a thread left over from a cancelled run does
		// not leave finished or stopped set.
		m_stopThread = false;
		m_threadDone = false;

		// Start the thread that will actually get the report
		reportThread = new ReportThread();
		reportThread.start();
		return true;
	}

	/**
	 * Retrieve all unassigned roles for the selected collections.
	 */
	private void getAllUnassignedRoles()
	{
		m_reportList.clear();
		m_errors.clear();
		m_totalReportsCount = 0;
		// The first pass only totals the role counts so the progress message can read "processed
		// of total", for example 3 of 40.
		RBSCollection[] rbsCollection = new RBSCollection[m_selectedCollections.length];
		//get total roles count in the collections (for progress bar)
		for (int count = 0; count < m_selectedCollections.length; count++)
		{
			try
			{
				ObjectEntry collectionOE = m_ns.getObjectEntry(m_treeOE, m_selectedCollections[count]);
				rbsCollection[count] = new RBSCollection(collectionOE);
				RBSRole[] rbsRoles = rbsCollection[count].getRoles();
				if (rbsRoles != null)//skip collections without roles
				{
					m_totalReportsCount += rbsRoles.length;
				}
			}
			catch (Exception exc)
			{
				D.log(exc);
				m_errors.add(new String[] {m_selectedCollections[count],
						eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage(exc, m_context), ""});
			}
		} //collection array
		// This second pass relies on the first pass having filled each slot. A collection whose
		// lookup failed leaves a null entry, and the resulting exception is caught below for that
		// collection only.
		for (int count = 0; count < rbsCollection.length; count++)
		{
			try
			{
				RBSRole[] rbsRoles = rbsCollection[count].getRoles();
				if (rbsRoles != null)//skip collections without roles
				{
					for (int i = 0; i < rbsRoles.length; i++)// roles array
					{
						// This counts every role visited, assigned or not, so it reaches
						// m_totalReportsCount only when no collection failed or was cancelled.
						m_reportCount = m_reportCount + 1; //Role count for the progress bar
						// If the role has no members then getMembers() returns null.
						RBSAssociation[] rbsAssociations = rbsRoles[i].getMembers();
						// A role is reported only when getMembers() returns null. An empty array
						// is not treated as unassigned.
						if (rbsAssociations == null) //No members associated with the role
						{
							UnassignedRolesClass uRoles = new UnassignedRolesClass();

							//-------------ROLE NAME DISPLAY ---------------------
							//get role's display name or CN Name, if display name not available
							String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE, m_ns.getUnrootedName(rbsRoles[i].getObjectEntry()));
							uRoles.setRoleDisplayName(roleDisplayName);

							//-------------ROLE FDN  ---------------------
							//get role's FDN
							uRoles.setRoleFDN(m_ns.getUnrootedName(rbsRoles[i].getObjectEntry()));

							//-------------COLLECTION FDN  ---------------------
							//get collection's FDN
							uRoles.setCollectionFDN(m_selectedCollections[count]);

							m_reportList.add(uRoles);
						}
						// A cancel stops the inner loop after the current role. The outer loop
						// then stops before the next collection, and the partial list is still
						// sorted.
						if (m_stopThread)
						{
							break;
						}
					} //roles for each collection array
				}
			}
			catch (Exception exc)
			{
				D.log(exc);
				// A collection that could not be read is already listed by the first loop.
				if (rbsCollection[count] != null)
					m_errors.add(new String[] {m_selectedCollections[count],
							eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
							eMFrameUtils.getExceptionMessage(exc, m_context), ""});
			} // try/catch

			// If there's been a cancel pressed, we need to stop at the end of the current collection.
			if (m_stopThread)
			{
				break;
			}
		} //collection array

		// Every new report starts sorted by role name with SORT_DESCENDING. In compareString that
		// value gives the collator's natural order.
		m_sortColumn = UnassignedRolesReportSort.SORT_ROLE_NAME;
		m_sortDirection = UnassignedRolesReportSort.SORT_DESCENDING;

		Collections.sort(m_reportList, new UnassignedRolesReportSort(m_context, m_sortColumn, m_sortDirection));
	}

	/**
	 * Called by the self-refreshing UrlTask while the thread is producing the Roles Report. Updates the progress
	 * message; when the thread is done it redirects to finished() (see below).
	 */
	private boolean refresh()
	{
		String taskId = m_req.getParameter("taskId");

		// m_threadDone is set only after getAllUnassignedRoles() returns, so the finished redirect
		// never sees a list that is still being filled or sorted.
		if (!m_threadDone)
		{
			// Setup the status for URL Refresh
			if (m_reportCount == 0)
			{
				m_progressMessage = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.Initializing", m_context);
			}
			else
			{
				String[] values =
				{ Integer.toString(m_reportCount), Integer.toString(m_totalReportsCount)};
				m_progressMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReport", m_context),
						values);
			}

			m_resultStrings.put("progressMessage", m_progressMessage);
		}
		else
		// Once the Role report thread is done producing a report, a UrlTask is returned
		// to the user. Its Url will cause the UnassignedRolesReport task to be re-called. It will indicate to the new task that the report
		// is complete
		{ // Note that this method will not be called if the user has cancelled the report.
			// It has its own cancel() method, further below.

			StringBuffer url = new StringBuffer("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context) + "&nextState=" + "finished"
				+ "&Collection.Count=" + String.valueOf(m_collectionList.size()) + "&Selected.Elements=" + m_selectedElements);

			for (int i = 0; i < m_collectionList.size(); i++)
			{
				url.append("&Collection." + i + ".FDN=" + eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8"));
			}

			// Report errors if there were any
			if (m_errors.size() > 0)
			{
				url.append("&merge=dev.MooGenErr&GeneralMsg.Mode=error");
			}

			// Return a UrlTask with the URL set up properly
			m_resultStrings.put("UrlTask.url", url.toString());
			((I18NServletRequest) m_req).setParameter("merge", "fw.UrlTask");
		}

		return true;
	}

	/**
	 * Called once the role report is fully populated. Hands the report data over to fw.UnassignedRolesReport,
	 * where the end-user may view the report.
	 */
	private boolean finished()
	{
		// With errors, the error page merged by refresh lists them.
		if (m_errors.size() > 0)
		{
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorTitle", m_context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorBody", m_context);
			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, m_errors);
			return true;
		}
		// The list handed to the view is the same instance that sortByColumn() re-sorts in place
		// later.
		m_req.setAttribute("unassignedRoleReportData", m_reportList);
		m_req.setAttribute("sortColumn", m_sortColumn);
		m_req.setAttribute("sortDirection", m_sortDirection);
		m_req.setAttribute("reportTime", m_reportTime);

		String taskId = m_req.getParameter("taskId");
		String url = new String("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context));

		m_resultStrings.put("UrlTask.url", url);
		((I18NServletRequest) m_req).setParameter("merge", "fw.UnassignedRolesReport");
		return true;
	}

	/**
	 * Called when the user presses the cancel button. Stops the thread that was producing the report and
	 * redisplays the collection list to start selections over.
	 */
	private boolean cancel()
	{
		// Stop the thread producing the current report.
		m_stopThread = true;

		// Indicates to cancel the progress bar
		m_inProgress = "false";

		// Indicates the report was cancelled
		m_progressCancelled = "true";

		// Indicates to cancel report returned from the UrlTask
		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);

		// Reset the form, but keep the selected items selected.
		m_resultStrings.put("Selected.Elements", m_selectedElements);
		m_resultStrings.put("Collection.Count", String.valueOf(m_collectionList.size()));

		for (int i = 0; i < m_collectionList.size(); i++)
		{
			m_resultStrings.put("Collection." + i + ".FDN", m_collectionList.get(i));
		}
		return true;
	}

	/**
	 * Export the Unassigned Roles report
	 */
	private boolean handleExportFile()
	{
		// on export button click, need to export to selected file format
		if ((null != m_context) && (null != m_reportList))
		{
			m_exportUtil = new ReportsExportUtil(m_context, m_reportList);
			m_exportUtil.exportUnassignedRolesReport();
		}

		return true;
	}

	/**
	 * 
	 * Handles the post processing of the response, this is necessary to handle situations where the response has been streamed to the client. Using the
	 * generic response cannot be used when the response object has streamed.
	 * 
	 * @param req
	 *            the servlet request
	 * @param resp
	 *            the servlet response
	 * @return the result of the export utility's redirect
	 * @exception GadgetInstanceException
	 */
	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
	{
		// m_exportUtil is set only by handleExportFile(), so this expects an export to have run in
		// this task instance.
		return m_exportUtil.sendRedirect(req, resp);
	}

	/**
	 * Sort the reported list by a given column
	 */
	private boolean sortByColumn()
	{
		// Any column value not matched by the comparator leaves every pair equal, so the list
		// keeps its current order.
		m_sortColumn = m_req.getParameter("sortColumn");
		m_sortDirection = m_req.getParameter("sortDirection");

		// Sort ArrayList using the column comparator.
		Collections.sort(m_reportList, new UnassignedRolesReportSort(m_context, m_sortColumn, m_sortDirection));

		// Return the sorted report
		m_req.setAttribute("unassignedRoleReportData", m_reportList);
		m_req.setAttribute("reportTime", m_reportTime);
		m_req.setAttribute("sortColumn", m_sortColumn);
		m_req.setAttribute("sortDirection", m_sortDirection);

		return true;
	}

	//***********************************************************************
	// ReportThread
	//***********************************************************************

	/**
	 * Thread to produce the report while the framework serves the user's requests.
	 */
	class ReportThread extends Thread
	{
		public ReportThread()
		{
			// If we don't let some other thread get a chance to run now and then we'll hog the
			// server, causing other clients to experience unnaceptable delay. So we just run a close
			// second to the servlet engine's presentation threads.
			setPriority(Thread.NORM_PRIORITY - 1);
			// A daemon thread does not keep the JVM alive at shutdown.
			setDaemon(true);
		}

		public void run()
		{
			getAllUnassignedRoles(); // Note: It stops if the user has pressed cancel().
			m_inProgress = "false";
			m_threadDone = true;
		}
	}
}
