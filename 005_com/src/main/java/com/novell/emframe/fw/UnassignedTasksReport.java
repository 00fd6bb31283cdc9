/*
 * Builds a report of the tasks and books, in the role-based collections owned by the signed-in
 * identity, whose role membership lookup returns null, and does it over several browser requests.
 * execute dispatches on the nextState parameter. The initial state lists the owned collections,
 * and getUnassignedTasks starts a background ReportThread. The page then polls refresh for
 * progress until the thread is done, after which finished hands the sorted list to the report
 * page; sortByColumn and exportReport reuse that stored list. The instance keeps its fields
 * between requests, so the thread and the request handlers share m_reportList, m_errors, the
 * counters and the stop and done flags.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;
import com.novell.webaccess.common.I18NServletRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UnassignedTasksReport extends Task {
	private static final long serialVersionUID = 1L;
	private TaskContext m_context = null;
	private Properties m_resultStrings = null;
	private HttpServletRequest m_req = null;
	private NDSNamespace m_ns = null;
	private ObjectEntry m_treeOE = null;
	private ArrayList m_collectionList = new ArrayList();
	private ArrayList m_reportList = new ArrayList();
	/**
	 * m_inProgress and m_progressCancelled are kept as the strings "true" and "false" because they
	 * are handed to the page as request attributes and URL parameters.
	 */
	private String m_inProgress = "false";
	private String m_progressCancelled = "false";
	private String m_sortColumn;
	private String m_sortDirection;
	private boolean m_threadDone;
	/**
	 * Volatile so that a cancel handled on a request thread is seen by the report thread's loop
	 * checks.
	 */
	private volatile boolean m_stopThread;
	private ReportThread reportThread;
	/**
	 * Total tasks and books in the selected collections, summed by the first pass of
	 * getAllUnassignedTasks; m_reportCount counts those examined so far, and both feed the
	 * progress message.
	 */
	private int m_totalReportsCount = 0;
	private String m_progressMessage = "";
	private String m_reportTime;
	private int m_reportCount = 0;
	/**
	 * Each error is a four-string row of collection name, localized failure text, exception
	 * message and an empty string, in the form passed to setMooErrorMessage.
	 */
	private ArrayList m_errors = new ArrayList();
	private String[] m_selectedCollections;
	private String m_selectedElements;
	private ReportsExportUtil m_exportUtil = null;

	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}

	/**
	 * The request, tree entry and namespace are read fresh on every call before dispatching, so
	 * each handler works on the current request. Unknown nextState values and getUnassignedTasks
	 * fall through to return true.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = m_context.getRequest();
		m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_ns = (NDSNamespace) m_treeOE.getNamespace();

		String nextState = m_req.getParameter("nextState");
		if( (nextState == null) || nextState.equalsIgnoreCase("initialState")) {
			return initialState();
		}
		else {
			if(nextState.equalsIgnoreCase("getUnassignedTasks")) {
				getUnassignedTasks();
			}
			else if(nextState.equalsIgnoreCase("refresh")) {
				return refresh();
			}
			else if(nextState.equalsIgnoreCase("cancel")) {
				return cancel();
			}
			else if(nextState.equalsIgnoreCase("finished")) {
				return finished();
			}
			else if(nextState.equalsIgnoreCase("sortByColumn")) {
				return sortByColumn();
			}
			else if(nextState.equalsIgnoreCase("exportReport")) {
				return handleExportFile();
			}
		}

		return true;
	}

	private boolean initialState() {
		try {
			// Owned collections are those of the identity authenticated against the tree entry.
			RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(m_ns.getAuthenticatedIdentity(m_treeOE));
			RBSCollection[] rbsCollections = rbsAssociatedObject.getAllOwnedCollections2();

			// A null array means the user owns no collection; an empty array instead gives a count
			// of zero and no rows.
			if(rbsCollections==null) {
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "UnassignedTasksReport.Title", m_context.getLocale());
				String strBody = eMFrameUtils.getLocalizedString("FwResources", "UnassignedTasksReport.NotACollectionOwner", m_context.getLocale());
				eMFrameUtils.setMessage("success", strTitle, strBody, m_context);
				return false;
			}

			m_resultStrings.put("Selected.Elements", String.valueOf(0));
			m_resultStrings.put("Collection.Count", String.valueOf(rbsCollections.length));

			// Cleared first so repeated visits to the initial state do not duplicate names; later
			// states reuse this list to rebuild the collection parameters.
			m_collectionList.clear();
			for( int i = 0; i < rbsCollections.length; i++) {
				String collectionFDN = m_ns.getUnrootedName(rbsCollections[i].getObjectEntry());
				m_collectionList.add(collectionFDN);
				m_resultStrings.put("Collection." + i + ".FDN", collectionFDN);
			}
		}
		catch(Exception exc) {
			eMFrameUtils.setErrorMessage(exc, m_context);
			return false;
		}
		m_progressCancelled = "false";
		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);
		return true;

	}

	private boolean getUnassignedTasks() {
		// An earlier thread shares the report fields, so it must end before they are reset.
		if(reportThread != null) {
			try {
				reportThread.join();
			}
			catch(InterruptedException exc) {
				Thread.currentThread().interrupt();
				eMFrameUtils.setErrorMessage(exc, m_context);
				return false;
			}
		}
		// A request with no collection checked yields an empty array, so the thread still runs and
		// produces an empty report.
		m_selectedCollections = m_req.getParameterValues("CollectionList");
		if(m_selectedCollections == null) {
			m_selectedCollections = new String[0];
		}
		m_selectedElements = m_req.getParameter("selectedElements");
		m_reportCount = 0;
		m_progressMessage = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.Initializing", m_context);
		m_inProgress = "true";
		// The page is redirected through UrlTask to the refresh state and carries the collection
		// names so the form can be redrawn; each name is URL-encoded as UTF-8, while the progress
		// message and selection string are appended as they are.
		StringBuffer url = new StringBuffer("webacc?taskId=" + eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context)
				+ "&merge=fw.GetUnassignedTasksFormTask"
				+ "&nextState=refresh"
				+ "&inProgress=" + m_inProgress
				+ "&progressMessage=" + m_progressMessage 
				+ "&Collection.Count=" + String.valueOf(m_collectionList.size())
				+ "&Selected.Elements=" + m_selectedElements);

		for(int i = 0; i < m_collectionList.size(); i++) {
			url.append("&Collection." + i + ".FDN=" + eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8"));
		}

		m_resultStrings.put("UrlTask.url", url.toString());
		((I18NServletRequest)m_req).setParameter("merge", "fw.UrlTask");

		Date date = new Date();
		Locale locale = m_context.getLocale();
		// Despite the names, reportTime holds the full date and reportDate the full time, so the
		// message reads as the date followed by the time in parentheses.
		String reportTime = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date);
		String reportDate = DateFormat.getTimeInstance(DateFormat.FULL, locale).format(date);
		m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[]{reportTime, reportDate});
		// Both flags are reset before start so that an earlier cancel or completion does not stop
		// or finish the new run at once.
		m_stopThread = false; 
		m_threadDone = false;
		reportThread = new ReportThread();
		reportThread.start();
		return true;
	}

	/**
	 * Runs on the report thread in two passes. The first opens every selected collection and sums
	 * their task counts for the progress total; the second walks the same tasks again and keeps
	 * those whose role membership is null. Example: collections with 4, 0 and 6 tasks give a total
	 * of 10, and m_reportCount climbs to 10 unless the run is cancelled.
	 */
	private void getAllUnassignedTasks() {
		m_reportList.clear();
		m_errors.clear();
		m_totalReportsCount = 0;
		// An entry stays null when its collection failed to open in the first pass.
		RBSCollection[] rbsCollection = new RBSCollection[ m_selectedCollections.length];

		for(int count = 0; count < m_selectedCollections.length; count++) {
			try {
				ObjectEntry collectionOE = m_ns.getObjectEntry(m_treeOE, m_selectedCollections[count]);
				rbsCollection[count] = new RBSCollection(collectionOE);
				RBSObject[] rbsObjects = rbsCollection[count].getAllTasksAndBooks();
				if(rbsObjects != null) {
					m_totalReportsCount+= rbsObjects.length;
				}
			}
			catch(Exception exc){
				D.log(exc);
				m_errors.add(new String[]{m_selectedCollections[count],
						eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage(exc, m_context), ""});
			}
		}

		// A null entry throws NullPointerException on the call below; the catch absorbs it without
		// adding a second error row.
		for(int count = 0; count < rbsCollection.length; count++) {
			try {
				RBSObject[] rbsObjects = rbsCollection[count].getAllTasksAndBooks();
				if(rbsObjects != null) {
					for(int i = 0; i < rbsObjects.length ; i++) {
						// Counted before the membership check, so progress reflects tasks
						// examined, not tasks reported.
						m_reportCount++;
						RBSTask rbsTask = new RBSTask(rbsObjects[i].getObjectEntry());
						RBSRole[] rbsRoles = rbsTask.getContentMembership();

						if(rbsRoles == null) {
							UnassignedTasksClass uTasks = new UnassignedTasksClass();
							String taskDisplayName = RBSReportUtil.getTaskDisplayName(m_context, m_treeOE, m_ns.getUnrootedName(rbsObjects[i].getObjectEntry()));
							uTasks.setTaskDisplayName(taskDisplayName);
							uTasks.setTaskFDN(m_ns.getUnrootedName(rbsObjects[i].getObjectEntry()));
							uTasks.setCollectionFDN(m_selectedCollections[count]);
							m_reportList.add(uTasks);
						}
						// Checked after each task so a cancel takes effect once the current task
						// is done; the outer check then leaves the collection loop, and the
						// partial list is still sorted.
						if(m_stopThread) {
							break;
						}
					}          
				}
			}
			catch(Exception exc) {
				D.log(exc);
				// A collection that could not be read is already listed by the first loop.
				if(rbsCollection[count] != null) {
					m_errors.add(new String[]{m_selectedCollections[count],
							eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
							eMFrameUtils.getExceptionMessage(exc, m_context), ""});
				}
			}           
			if(m_stopThread) {
				break;
			}
		}
		// Every run resets the sort to task name, descending, which finished then passes to the
		// page.
		m_sortColumn = UnassignedTasksReportSort.SORT_TASK_NAME;
		m_sortDirection = UnassignedTasksReportSort.SORT_DESCENDING;
		Collections.sort(m_reportList,new UnassignedTasksReportSort(m_context, m_sortColumn, m_sortDirection));
	}

	/**
	 * Polled by the page while the thread runs; m_threadDone is set only after the sort, so the
	 * list is complete by the time the redirect to finished is built.
	 */
	private boolean refresh() {
		String taskId = m_req.getParameter("taskId");
		if( !m_threadDone ) {
			if(m_reportCount == 0) {
				m_progressMessage = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.Initializing", m_context);
			}
			else {
				// Example: with 5 of 10 tasks examined, the localized pattern is filled with "5"
				// and "10"; while the count is 0, the initializing text is shown instead.
				String[] values = new String[]{Integer.toString(m_reportCount), Integer.toString(m_totalReportsCount)};
				m_progressMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources",
						"RolesToUserReport.ReadingReport",
						m_context), values );
			}
			m_resultStrings.put("progressMessage", m_progressMessage);
		}
		else {
			StringBuffer url = new StringBuffer("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context)
					+ "&nextState=finished"
					+ "&Collection.Count=" + String.valueOf(m_collectionList.size())
					+ "&Selected.Elements=" + m_selectedElements);
			for(int i = 0; i < m_collectionList.size(); i++) {
				url.append("&Collection." + i + ".FDN=" + eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8"));
			}
			// Any error merges the general error page into the redirect.
			if(m_errors.size() > 0) {          
				url.append("&merge=dev.MooGenErr&GeneralMsg.Mode=error");
			}
			m_resultStrings.put("UrlTask.url", url.toString());
			((I18NServletRequest)m_req).setParameter("merge", "fw.UrlTask");
		}
		return true;
	}

	private boolean finished() {
		// With errors, the error page merged by refresh lists them.
		if(m_errors.size() > 0) {
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorTitle", m_context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorBody", m_context);
			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, m_errors);
			return true;
		}
		// The stored list, sort settings and report time go to the report page as request
		// attributes.
		m_req.setAttribute("unassignedTaskReportData", m_reportList);
		m_req.setAttribute("sortColumn", m_sortColumn);
		m_req.setAttribute("sortDirection", m_sortDirection);
		m_req.setAttribute("reportTime", m_reportTime);
		String taskId = m_req.getParameter("taskId");
		String url = new String("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context));
		m_resultStrings.put("UrlTask.url", url);
		((I18NServletRequest)m_req).setParameter("merge", "fw.UnassignedTasksReport");
		return true;

	}

	/**
	 * Only raises the stop flag; the thread finishes its current task, then sorts and marks itself
	 * done. The collection list and selection are put back so the selection form can be shown
	 * again.
	 */
	private boolean cancel() {
		m_stopThread = true;
		m_inProgress = "false";
		m_progressCancelled = "true";
		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);
		m_resultStrings.put("Selected.Elements", m_selectedElements);
		m_resultStrings.put("Collection.Count", String.valueOf(m_collectionList.size()));

		for( int i = 0; i < m_collectionList.size(); i++) {
			m_resultStrings.put("Collection." + i + ".FDN", m_collectionList.get(i));
		}
		return true;
	}

	/**
	 * Builds the export from the list in its last sorted order. handlePostRequestActions then
	 * sends the redirect, and it needs this method to have run first on the same instance, since
	 * m_exportUtil starts null.
	 */
	private boolean handleExportFile() {
		if(m_context != null && m_reportList != null) {
			m_exportUtil = new ReportsExportUtil(m_context, m_reportList);
			m_exportUtil.exportUnassignedTasksReport();
		}
		return true;

	}

	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) 
	throws GadgetInstanceException {
		return m_exportUtil.sendRedirect(req, resp);
	}

	/**
	 * Column and direction come from the request and are kept in the fields, so a later finished
	 * or export call sees the new order.
	 */
	private boolean sortByColumn() {
		m_sortColumn = m_req.getParameter("sortColumn");
		m_sortDirection = m_req.getParameter("sortDirection");
		Collections.sort(m_reportList,new UnassignedTasksReportSort(m_context, m_sortColumn, m_sortDirection));
		m_req.setAttribute("unassignedTaskReportData",  m_reportList);
		m_req.setAttribute("reportTime", m_reportTime);
		m_req.setAttribute("sortColumn", m_sortColumn);
		m_req.setAttribute("sortDirection", m_sortDirection);
		return true;
	}

	// Builds the report in the background while the page polls via "refresh"
	class ReportThread extends Thread {
		public ReportThread() {
			// Runs below normal priority, and as a daemon so a running report does not keep the
			// JVM alive.
			setPriority(4);
			setDaemon(true);
		}

		public void run() {
			getAllUnassignedTasks();
			// Done is set last, after the list is sorted, so refresh never sees a half-built list
			// as finished.
			m_inProgress = "false";
			m_threadDone = true;
		}
	}
}
