/*
 * Produces a web report of collection objects found under a chosen container, one step per
 * request, chosen by the nextState parameter. getCollectionsReport checks the container, sends the
 * browser to a progress page that polls refresh, and starts a ReportThread. That thread searches
 * the subtree, adds one CollectionsReportClass row per owner to m_reportList, and sorts the list.
 * Once the thread is done, refresh redirects to finished, which hands the rows, or the collected
 * errors, to a page. sortByColumn and exportReport then work on the same stored list. The
 * counters, flags and lists are instance fields shared between the request calls and the worker
 * thread.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.rbs.NSModel;
import com.novell.rbs.RBSCollection;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * CollectionsReport - Collections Report 
 */
public final class CollectionsReport extends Task
{
	private static final long serialVersionUID = 1;

	private TaskContext m_context;
	private Properties m_resultStrings;
	private HttpServletRequest m_req;
	private NDSNamespace m_ns;
	private ObjectEntry m_treeOE;

	/**
	 * Each entry is a four-string array: container FDN, localized failure text, exception message
	 * and an empty string. getReport adds entries; refresh and finished read them.
	 */
	ArrayList m_errors = new ArrayList();
	/**
	 * Set by cancel or by a new report request and read by the worker after each collection, so it
	 * is volatile to make the change visible across threads.
	 */
	private volatile boolean m_stopThread;
	/**
	 * Set by the worker only when run ends; refresh polls it to choose between showing progress
	 * and moving on to finished.
	 */
	private boolean m_threadDone;
	private int m_reportCount = 0;
	private int m_reportsNotRead = 0;
	private String m_selectedContainerFDN;
	private ArrayList m_reportList = new ArrayList();
	/**
	 * These flags are kept as the strings "true" and "false" because they are placed directly into
	 * request attributes and URL parameters.
	 */
	private String m_inProgress = "false";
	private String m_progressCancelled = "false";
	private String m_progressMessage = "";
	private int m_totalReportsCount = 0;
	private String m_sortColumn;
	private String m_sortDirection;
	private String m_reportTime;
	private ReportThread reportThread;
	private ReportsExportUtil m_exportUtil = null;
	
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}


	/**
	 * A missing nextState, or "initialState", shows the start page. Names are compared ignoring
	 * case, and an unrecognized nextState does nothing and returns true.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = m_context.getRequest();
		// The authentication broker's "NDSNamespace" object is the tree entry. Its namespace
		// resolves FDNs, searches children and reads creation times throughout this class.
		m_treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_ns = (NDSNamespace)m_treeOE.getNamespace();

		String nextState = m_req.getParameter("nextState");

		if ((nextState != null) && (!nextState.equalsIgnoreCase("initialState")))
		{
			if (nextState.equalsIgnoreCase("getCollectionsReport"))
			{
				return getCollectionsReport();
			}
			else if (nextState.equalsIgnoreCase("refresh"))
			{
				return refresh();
			}
			else if (nextState.equalsIgnoreCase("cancel"))
			{
				return cancel();
			}
			else if (nextState.equalsIgnoreCase("finished"))
			{
				return finished();
			}
			else if (nextState.equalsIgnoreCase("sortByColumn"))
			{
				return sortByColumn();
			}
			else if (nextState.equalsIgnoreCase("exportReport"))
			{
				return handleExportFile();
			}
		}
		else
		{
			return initialState();
		}
		
		return true;	
	}


	private boolean initialState()
	{		
		// Only the cancelled flag is reset; m_inProgress is left alone, so a report that is still
		// running still shows as in progress.
		m_progressCancelled = "false";
		m_req.setAttribute("inProgress", m_inProgress);		
		m_req.setAttribute("progressCancelled", m_progressCancelled);		
		m_req.setAttribute("SelectedUserFDN", "");

		return true;
	}


	private boolean getCollectionsReport() 
	{	
		// A previous run is stopped and joined before the shared lists are cleared; otherwise the
		// old thread could keep adding rows to the new report. If the wait is interrupted, the
		// interrupt flag is restored and the method carries on.
		if (reportThread != null && reportThread.isAlive())
		{
			m_stopThread = true;
			try
			{
				reportThread.join();
			}
			catch (InterruptedException exc)
			{
				Thread.currentThread().interrupt();
			}
		}
		m_totalReportsCount = 0;
		m_reportCount = 0;
		m_reportList.clear();
		m_errors.clear();

		// Get containerOE we are checking
		ObjectEntry containerOE = null;
		m_selectedContainerFDN = m_req.getParameter("SelectedContainerFDN");
		try
		{
			containerOE = m_ns.getObjectEntry(m_treeOE, m_selectedContainerFDN);

			// Check that cn is a container
			ObjectType objectType = containerOE.getObjectType();
			// Both a failed lookup and a non-container return false before any thread starts,
			// leaving the earlier progress state as it was.
			if (!objectType.isContainer())
			{
				// Dialog - "Container entered is not a container." Bail out
				String strError = eMFrameUtils.getLocalizedString("FwResources", "CollectionsReport.WrongObject", m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, strError, m_context);
				return false;
			}
			m_context.addToHistory(containerOE);
		}
		catch (Exception exc)
		{
			D.log(exc);
			eMFrameUtils.setErrorMessage(exc, m_context);

			return false;
		}

		m_progressMessage = eMFrameUtils.getLocalizedString("FwResources", "CollectionsReport.Initializing", m_context);
		m_inProgress = "true";

		// Build report, display a progress dialog
		String url = new String("webacc?taskId="
					+eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context)	
					+"&merge=fw.GetCollectionsReportForm"
					+"&nextState=refresh"
					+ "&inProgress=" + m_inProgress
					+ "&progressMessage=" + m_progressMessage
					+"&SelectedContainerFDN="+m_selectedContainerFDN
					);

		m_resultStrings.put("UrlTask.url", url);
		setUIPage("fw/UrlTask.jsp");

		// Get date and time for display on report
		Date date = new Date();
		Locale locale = m_context.getLocale();
		// The full date is formatted first and the full time second, then joined by the "{0}
		// ({1})" pattern as "date (time)".
		String reportTime = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date);
		String reportDate = DateFormat.getTimeInstance(DateFormat.FULL, locale).format(date);
		m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[] {reportTime,reportDate});

		// Both flags are cleared before start; otherwise the new thread might stop at once, or
		// refresh might see the finished state of the earlier run.
		m_stopThread = false;
		m_threadDone = false;
		reportThread = new ReportThread(containerOE);
		reportThread.start();

		return true;
	}

	/**
	 * Runs at priority 4 and as a daemon, so a report left running does not keep the JVM alive.
	 */
	class ReportThread extends Thread
	{
		private ObjectEntry m_containerOE;
		
		public ReportThread(ObjectEntry containerOE)
		{
			setPriority(4);
			setDaemon(true);

			m_containerOE = containerOE;
		}

		public void run()
		{
			getReport(m_containerOE);
			// getReport catches its own exceptions, so these flags are always reached; refresh
			// therefore moves on even after a failure or a cancel.
			m_inProgress = "false";
			m_threadDone = true;
		}
	}

	private void getReport(ObjectEntry containerOE)
	{
		// Search the whole subtree for collection objects of either version
		ResultModifier rm = new ResultModifier("");
		// The "*" filter limited to both collection class names, together with the subcontainer
		// search, matches collections at any depth below the container.
		rm.addFilter(new ResultModifierFilterEntry("*", new String[] { "rbsCollection", "rbsCollection2"}));
		rm.setSubContainerSearch(true);

		// Get all the children of container
		ObjectEntryEnumeration children = null;

		ArrayList childrenList = new ArrayList();

		// Loop through all children
		try
		{
			// The enumeration is drained into a list first, so m_totalReportsCount holds the full
			// total before any row is built and refresh can show "n of total".
			children = m_ns.getChildren(containerOE, rm);
			while (children.hasMoreElements())
			{
				m_totalReportsCount++;
				childrenList.add(children.nextElement());
			}

			for (int i=0;i<childrenList.size();i++)
			{
				// This counts collections, not rows. For example, two collections where the first
				// has three owners give four rows but a count of 2.
				m_reportCount++;
				ObjectEntry collectionOE = (ObjectEntry)childrenList.get(i);

				String objectType = collectionOE.getObjectType().getName();
				int version = 0;
				// The filter allows only the two class names, so anything that is not
				// "rbsCollection" here is the second kind and gets version 2.
				if (objectType.equals("rbsCollection"))
				{
					version = 1;
				}
				else
				{
					version = 2;
				}

				// Get creator and date
				String[] creatorsName = NSModel.getStrings(collectionOE, null,"creatorsName");
				String creatorName = eMFrameUtils.getLocalizedString("FwResources", "CollectionsReport.Unknown", m_context);
				// Only the first creatorsName value is used, converted from LDAP to NDS form; if
				// the attribute is absent, the localized "Unknown" stays.
				if (creatorsName != null)
				{
					creatorName = MappingObject.LDAPNameToNDSName(creatorsName[0]);
				}

				// Get date
				Date creationDate = m_ns.getCreationTime(collectionOE);
				Locale locale = m_context.getLocale();
				// Here "time" holds the short date and "date" holds the short time, so the row
				// text reads "date (time)".
				String time = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(creationDate);
				String date = DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(creationDate);

				// Get owners of this collection
				RBSCollection rbsCollection = new RBSCollection(collectionOE);
				ObjectEntry[] ownersOE = rbsCollection.getOwners();

				// Each owner gets its own row with the same collection FDN, version, creator and
				// dates, so a collection with three owners appears three times.
				if (ownersOE != null)
				{
					for (int j=0 ;j<ownersOE.length; j++)
					{
						CollectionsReportClass collection = new CollectionsReportClass();
						collection.setCollectionFDN(m_ns.getUnrootedName(collectionOE));
						collection.setVersion(version);
						collection.setOwnerFDN(m_ns.getUnrootedName(ownersOE[j]));
						collection.setCreatorFDN(creatorName);
						collection.setCreationDate(eMFrameUtils.formatMessage("{0} ({1})", new String[] {time,date}));
						collection.setDate(creationDate);

						m_reportList.add(collection);
					}
				}
				else
				{
					// Collection without owners - owner reported as unknown
					CollectionsReportClass collection = new CollectionsReportClass();
					collection.setCollectionFDN(m_ns.getUnrootedName(collectionOE));
					collection.setVersion(version);
					collection.setOwnerFDN(eMFrameUtils.getLocalizedString("FwResources", "CollectionsReport.Unknown", m_context));
					collection.setCreatorFDN(creatorName);
					collection.setCreationDate(eMFrameUtils.formatMessage("{0} ({1})", new String[] {time,date}));
					collection.setDate(creationDate);

					m_reportList.add(collection);
				}

				// The stop request is checked only after a collection's rows are added. Cancelling
				// therefore finishes the current collection, and the rows already built stay in
				// the list unsorted.
				if (m_stopThread)	// Cancel
				{
					break;
				}
			}
		}
		catch (Exception exc)
		{
			D.log(exc);
			m_errors.add(new String[] {m_selectedContainerFDN,
					eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
					eMFrameUtils.getExceptionMessage(exc, m_context), ""});
			return;
		}

		// Sort the list
		m_sortColumn = "sortCollectionObject";
		m_sortDirection = "descending";
		Collections.sort(m_reportList, new CollectionsReportSort(m_context, m_sortColumn, m_sortDirection));
	}
	
	private boolean refresh()
	{
		String taskId = m_req.getParameter("taskId");	
		// A count of 0 means the worker is still enumerating, or found nothing yet, so "Searching"
		// is shown instead of "n of total", for example "3 of 10".
		if (!m_threadDone)
		{
			//  Update progress message
			if (m_reportCount==0)
			{
				m_progressMessage = eMFrameUtils.getLocalizedString("FwResources", "CollectionsReport.Searching", m_context);
			}
			else
			{
				String[] values = { Integer.toString(m_reportCount), Integer.toString(m_totalReportsCount) };
				m_progressMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReport", m_context),values);
			}

			m_resultStrings.put("progressMessage", m_progressMessage);	
		}
		else
		{
			// Once the worker is done, the browser is sent to finished. When errors were
			// collected, the merge parameters also switch the page to the general error form.
			String url = new String("webacc?taskId="
						+eMFrameUtils.urlEncode(taskId, m_context)
						+"&nextState=finished");

			// Check for error condition
			if (m_errors.size() > 0) 
			{
				url = url + "&merge=dev.MooGenErr&GeneralMsg.Mode=error"; 	 
			}
			m_resultStrings.put("UrlTask.url", url);
			setUIPage("fw/UrlTask.jsp");

		}
		return true;
	}

	// Cancel Report
	private boolean cancel()
	{
		// This does not join the thread. The worker stops after its current collection and still
		// sets m_threadDone, and the report list is left as far as it got.
		m_stopThread = true;
		m_inProgress = "false";
		m_progressCancelled = "true";
		m_req.setAttribute("inProgress", m_inProgress);		
		m_req.setAttribute("progressCancelled", m_progressCancelled);	
		m_req.setAttribute("SelectedContainerFDN", m_selectedContainerFDN);

		return true;
	}


	private boolean finished()
	{	
		if (m_errors.size()>0)
		{
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorTitle", m_context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorBody", m_context);
			// Shown as read versus total; for example, 10 collections with m_reportsNotRead at 0
			// give "10" of "10".
			String[] values = { Integer.toString(m_totalReportsCount-m_reportsNotRead), Integer.toString(m_totalReportsCount) };

			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, eMFrameUtils.formatMessage(strBody, values), m_errors);
		}
		else
		{
			m_req.setAttribute("collectionReportData", m_reportList);		
			m_req.setAttribute("sortColumn", m_sortColumn);
			m_req.setAttribute("sortDirection", m_sortDirection);
			m_req.setAttribute("SelectedContainerFDN", m_selectedContainerFDN);
			m_req.setAttribute("reportTime", m_reportTime);

			String taskId = m_req.getParameter("taskId");		
			String url = new String("webacc?taskId="
						+eMFrameUtils.urlEncode(taskId, m_context) );
			m_resultStrings.put("UrlTask.url", url);

			setUIPage("fw/CollectionsReport.jsp");
		}

		return true;
	}


	private boolean sortByColumn()
	{
		// Sort data
		m_sortColumn = m_req.getParameter("sortColumn");
		m_sortDirection = m_req.getParameter("sortDirection");
		// Sorts the stored list in place, so a later finished or export uses the new order.
		// Missing request parameters are passed to the comparator as null.
		Collections.sort(m_reportList, new CollectionsReportSort(m_context, m_sortColumn, m_sortDirection));
		m_req.setAttribute("collectionReportData", m_reportList);		
		m_req.setAttribute("SelectedContainerFDN", m_selectedContainerFDN);
		m_req.setAttribute("reportTime", m_reportTime);
		m_req.setAttribute("sortColumn", m_sortColumn);
		m_req.setAttribute("sortDirection", m_sortDirection);


		return true;
	}
	public boolean handleExportFile()
	{
		if(m_context != null && m_reportList != null)
		{
			// Exports m_reportList in whatever order the last sort left it.
			m_exportUtil = new ReportsExportUtil(m_context, m_reportList);
			m_exportUtil.exportCollectionsReport();
		}
		return true;
	}
	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
	{
		// m_exportUtil is set only by handleExportFile, so this relies on an exportReport request
		// having run earlier on this instance.
		return m_exportUtil.sendRedirect(req, resp);
	}
}
