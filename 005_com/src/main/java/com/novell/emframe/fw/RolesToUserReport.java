/*
 * Runs a web task that reports which roles are associated with one chosen directory user,
 * gathering up to five kinds of association (direct, group, container, dynamic group,
 * organizational role) on a background thread. execute picks a state from the "nextState" request
 * parameter. getRolesReport reads the checkbox choices, checks the selected object and starts
 * ReportThread. The page then calls refresh repeatedly, which shows progress until the worker sets
 * m_threadDone and then redirects to finished. finished and sortByColumn publish the sorted
 * m_reportList and header values as request attributes, cancel raises a flag the worker checks
 * before each report, and handleExportFile followed by handlePostRequestActions produces an
 * export; every later state depends on fields filled by an earlier getRolesReport on the same
 * instance.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSRoleReport;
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
 * The states share instance fields, so the data gathered by getRolesReport is seen by later
 * requests only when the same instance handles them.
 */
public final class RolesToUserReport extends Task
{
	private static final long serialVersionUID = 1L;
	/**
	 * These five fields are overwritten at the start of every execute call; the worker thread
	 * reads m_context and m_treeOE while it runs.
	 */
	private TaskContext m_context;
	private Properties m_resultStrings;
	private HttpServletRequest m_req;
	private NDSNamespace m_ns;
	private ObjectEntry m_treeOE;

	/**
	 * Each report flag holds the string "true" or "false", set by getRolesReport from its checkbox
	 * and read by the worker to decide which reports to fetch.
	 */
	private String m_directReport;
	private String m_groupReport;
	private String m_containerReport;
	private String m_dynamicGroupReport;
	private String m_orgRoleReport;
	private ReportThread reportThread;
	/**
	 * The worker reads this flag only before starting each report, so a report already underway
	 * still completes.
	 */
	private boolean m_stopThread; // Used to pick up the Cancel
	/**
	 * Set true by the worker once every selected report has been fetched and sorted; refresh polls
	 * it to decide when to leave the progress page.
	 */
	private boolean m_threadDone;
	/**
	 * Holds one String[4] per failed report: the report label, the failure message, the exception
	 * text and an empty string. The worker clears it at the start of each run.
	 */
	ArrayList m_errors = new ArrayList();

	private String m_progressMessage = "";

	// Global variables used to collect a single user report
	private int m_reportsNotRead = 0;
	/**
	 * m_totalReportsCount counts the checked boxes, m_reportCount rises as each report starts, and
	 * m_reportsNotRead counts failures; all three are reset by getRolesReport.
	 */
	private int m_totalReportsCount = 0;
	private int m_reportCount = 0;
	/**
	 * Collects the RBSRoleReport entries of every fetched report kind in one list, which the
	 * worker sorts once all reports are done.
	 */
	private ArrayList m_reportList = new ArrayList();
	/**
	 * The worker sets these to "sortRoleName" and "descending"; sortByColumn replaces them with
	 * the request's choice.
	 */
	private String m_sortColumn;
	private String m_sortDirection;
	private String m_selectedUserFDN;
	private ObjectEntry m_userOE;
	private String m_reportTime;
	/**
	 * Comma-separated localized labels of the checked member types, in checkbox order.
	 */
	private String m_selectedMemberTypes;
	private String m_roleDiscoveryDomain;
	/**
	 * Set only by initialState; the later states reuse whatever value it left.
	 */
	private String m_dynamicGroupEnabled;
	private String m_dynamicGroupDiscoveryDomain;
	private String m_dynamicGroupSearchType;

	/**
	 * Kept as the strings "true"/"false" because they are copied straight into request attributes
	 * and the refresh URL.
	 */
	private String m_inProgress = "false";
	private String m_progressCancelled = "false";
	/**
	 * Computed in finished and reused by sortByColumn, which does not recompute it.
	 */
	private String m_roleDiscoveryDomainDisplayName;

	/**
	 * Created by handleExportFile and used by handlePostRequestActions, so the export must run
	 * first.
	 */
	private ReportsExportUtil m_exportUtil = null;

	/**
	 * Static gate that delegates to FwUtils.verifyRbsInstalled; any exception from that check
	 * propagates to the caller.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{

		FwUtils.verifyRbsInstalled(req, sServiceName);

	}

	public RolesToUserReport()
	{
	}

	/**
	 * Caches the context, request, tree entry and namespace on every call, then dispatches on
	 * nextState, compared without regard to case. A missing nextState runs initialState; an
	 * unknown one does nothing and returns true.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = m_context.getRequest();

		// Cache the tree object entry.
		m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject(
				"NDSNamespace");

		// Get the namespace for the tree.
		m_ns = (NDSNamespace) m_treeOE.getNamespace();

		String nextState = m_req.getParameter("nextState");
		if (nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			return initialState();
		}
		else if (nextState.equalsIgnoreCase("getRolesReport"))
		{
			return getRolesReport();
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
		else
		{
			return true;
		}
	}

	/**
	 * Publishes the default form: all five member-type boxes checked, no user selected and the
	 * cancelled flag cleared. m_inProgress is published as it stands rather than reset.
	 */
	private boolean initialState()
	{
		m_dynamicGroupEnabled = RBSReportUtil.isDynamicGroupEnabled(m_context);
		m_req.setAttribute("dynamicGroupEnabled", m_dynamicGroupEnabled);
		m_progressCancelled = "false";
		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);
		m_req.setAttribute("directChecked", "true");
		m_req.setAttribute("groupChecked", "true");
		m_req.setAttribute("dGroupChecked", "true");
		m_req.setAttribute("orgRoleChecked", "true");
		m_req.setAttribute("containerChecked", "true");
		m_req.setAttribute("SelectedUserFDN", "");
		return true;
	}

	/**
	 * Resets the run state, reads the checkboxes and the user, verifies that the object is a User,
	 * redirects to the progress page and starts the worker. It returns false without starting a
	 * thread when the lookup fails or the object is not a User.
	 */
	private boolean getRolesReport()
	{
		// An earlier thread shares the fields below, so it must end before they are reset.
		if (reportThread != null)
		{
			try
			{
				// Blocks this request until the earlier worker ends; after a cancel that worker
				// skips its remaining reports, so the wait is shorter.
				reportThread.join();
			}
			catch (InterruptedException exc)
			{
				// Restores the interrupt status so code further up the stack can still see it.
				Thread.currentThread().interrupt();
				D.log(exc);
				eMFrameUtils.setErrorMessage(exc, m_context);
				return false;
			}
		}
		m_selectedMemberTypes = "";
		m_totalReportsCount = 0;
		m_reportCount = 0;
		m_reportsNotRead = 0;
		m_selectedUserFDN = m_req.getParameter("SelectedUserFDN");
		m_reportList.clear();

		// A checkbox parameter present with any value counts as checked. For example, with only
		// "directCB" and "containerCB" sent, the labels become "User, Container" (localized) and
		// m_totalReportsCount ends at 2.
		m_directReport = m_req.getParameter("directCB");
		if (m_directReport != null)
		{
			// The count is passed before it is incremented, so the first checked label gets no
			// leading comma.
			m_selectedMemberTypes = formatMemberTypeString(m_totalReportsCount, eMFrameUtils
					.getLocalizedString("FwResources", "RolesToUserReport.User", m_context),
					m_selectedMemberTypes);
			m_directReport = "true";
			m_totalReportsCount++;
		}
		else
		{
			m_directReport = "false";
		}
		m_groupReport = m_req.getParameter("groupCB");
		if (m_groupReport != null)
		{
			m_selectedMemberTypes = formatMemberTypeString(m_totalReportsCount, eMFrameUtils
					.getLocalizedString("FwResources", "RolesToUserReport.Group", m_context),
					m_selectedMemberTypes);
			m_groupReport = "true";
			m_totalReportsCount++;
		}
		else
		{
			m_groupReport = "false";
		}
		m_dynamicGroupReport = m_req.getParameter("dynamicGroupCB");
		if (m_dynamicGroupReport != null)
		{
			m_selectedMemberTypes = formatMemberTypeString(m_totalReportsCount, eMFrameUtils
					.getLocalizedString("FwResources", "RolesToUserReport.DynamicGroup",
							m_context), m_selectedMemberTypes);
			m_dynamicGroupReport = "true";
			m_totalReportsCount++;
		}
		else
		{
			m_dynamicGroupReport = "false";
		}
		m_orgRoleReport = m_req.getParameter("orgRoleCB");
		if (m_orgRoleReport != null)
		{
			m_selectedMemberTypes = formatMemberTypeString(m_totalReportsCount, eMFrameUtils
					.getLocalizedString("FwResources", "RolesToUserReport.OrganizationalRole",
							m_context), m_selectedMemberTypes);
			m_orgRoleReport = "true";
			m_totalReportsCount++;
		}
		else
		{
			m_orgRoleReport = "false";
		}
		m_containerReport = m_req.getParameter("containerCB");
		if (m_containerReport != null)
		{
			m_selectedMemberTypes = formatMemberTypeString(m_totalReportsCount, eMFrameUtils
					.getLocalizedString("FwResources", "RolesToUserReport.Container", m_context),
					m_selectedMemberTypes);
			m_containerReport = "true";
			m_totalReportsCount++;
		}
		else
		{
			m_containerReport = "false";
		}

		// Get the full user that was selected so that we know what to pass to the RBS APIs
		try
		{
			// Any exception from resolving the name or reading its type is caught below, logged
			// and shown as the task's error message.
			m_userOE = m_ns.getObjectEntry(m_treeOE, m_selectedUserFDN);
			ObjectType objectType = m_userOE.getObjectType();

			// check and make sure the object is a user object
			if (!DirUtils.isOfType(objectType, "User", true))
			{
				// A non-User object gets a localized error and no worker is started.
				String strError = eMFrameUtils.getLocalizedString("FwResources",
						"RolesToUserReport.WrongObject", m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, strError, m_context);

				return false;
			}

			m_context.addToHistory(m_userOE);
		}
		catch (Exception exc)
		{
			D.log(exc);
			eMFrameUtils.setErrorMessage(exc, m_context);
			return false;
		}

		// The discovery settings are read once here so that the worker and the later display-name
		// helpers use the same values.
		m_roleDiscoveryDomain = RBSReportUtil.getRoleDiscoveryDomain(m_context);
		m_dynamicGroupDiscoveryDomain = RBSReportUtil.getDynamicGroupDiscoveryDomain(m_context);
		m_dynamicGroupSearchType = RBSReportUtil.getDynamicGroupSearchType(m_context);

		m_progressMessage = eMFrameUtils.getLocalizedString("FwResources",
				"RolesToUserReport.Initializing", m_context);
		m_inProgress = "true";

		// Builds the redirect to the refresh state, carrying the checkbox states, the selected
		// user and the in-progress flag so the form can be redrawn while the worker runs.
		String url = new String("webacc?taskId="
				+ eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context)
				+ "&merge=fw.GetRolesUserNameForm&User.context="
				+ encodeParam(m_req.getParameter("User.context")) + "&nextState=refresh&inProgress="
				+ m_inProgress + "&progressMessage=" + m_progressMessage + "&directChecked="
				+ m_directReport + "&groupChecked=" + m_groupReport + "&dGroupChecked="
				+ m_dynamicGroupReport + "&orgRoleChecked=" + m_orgRoleReport
				+ "&containerChecked=" + m_containerReport + "&dynamicGroupEnabled="
				+ m_dynamicGroupEnabled + "&SelectedUserFDN=" + encodeParam(m_selectedUserFDN));
		m_resultStrings.put("UrlTask.url", url);
		((I18NServletRequest) m_req).setParameter("merge", "fw.UrlTask");
		Date date = new Date();
		Locale locale = m_context.getLocale();
		String reportTime = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date);
		String reportDate = DateFormat.getTimeInstance(DateFormat.FULL, locale).format(date);
		// The header time text is the full date followed by the full time in parentheses, both
		// formatted in the request's locale.
		m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[]
		{ reportTime, reportDate });
		// Both flags are reset before start so the new worker does not see a stop request left
		// over from an earlier cancel.
		m_stopThread = false;
		m_threadDone = false;
		reportThread = new ReportThread(m_userOE);
		reportThread.start();
		return true;
	}

	/**
	 * Progress polling. While the worker runs it shows "initializing" until the first report
	 * starts, then the ReadingReport text filled with the current and total counts. For example,
	 * with 3 reports selected and m_reportCount at 2, the message is formatted with "2" and "3",
	 * meaning the second report is underway.
	 */
	private boolean refresh()
	{
		String taskId = m_req.getParameter("taskId");
		String userContext = m_req.getParameter("User.context");

		if (m_threadDone != true)
		{
			if (m_reportCount == 0)
			{
				m_progressMessage = eMFrameUtils.getLocalizedString("FwResources",
						"RolesToUserReport.Initializing", m_context);
			}
			else
			{
				String[] values = { Integer.toString(m_reportCount),
						Integer.toString(m_totalReportsCount) };
				m_progressMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
						"FwResources", "RolesToUserReport.ReadingReport", m_context), values);
			}
			m_resultStrings.put("progressMessage", m_progressMessage);
		}
		else
		{
			// Once the worker is done, redirects to the finished state; if any report failed, the
			// dev.MooGenErr template is merged in error mode instead.
			String url = new String("webacc?taskId="
					+ eMFrameUtils.urlEncode(taskId, m_context) + "&User.context="
					+ encodeParam(userContext) + "&nextState=finished");
			// Check to see if we have any errors to display
			if (m_errors.size() > 0)
				url += "&merge=dev.MooGenErr" + "&GeneralMsg.Mode=error";
			m_resultStrings.put("UrlTask.url", url);
			((I18NServletRequest) m_req).setParameter("merge", "fw.UrlTask");
		}

		return true;
	}

	/**
	 * Only raises the stop flag and redraws the form with the previous choices; it does not wait
	 * for the worker, which still sets m_threadDone when it exits.
	 */
	private boolean cancel()
	{
		m_stopThread = true;
		m_inProgress = "false";
		m_progressCancelled = "true";

		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);

		m_req.setAttribute("dynamicGroupEnabled", m_dynamicGroupEnabled);
		m_req.setAttribute("dynamicGroupEnabledDisplayName",
				getDynamicGroupEnabledDisplayName(m_dynamicGroupEnabled));
		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("directChecked", m_directReport);
		m_req.setAttribute("groupChecked", m_groupReport);
		m_req.setAttribute("dGroupChecked", m_dynamicGroupReport);
		m_req.setAttribute("orgRoleChecked", m_orgRoleReport);
		m_req.setAttribute("containerChecked", m_containerReport);
		m_req.setAttribute("SelectedUserFDN", m_selectedUserFDN);

		return true;

	}

	/**
	 * With errors, shows an error page whose body gives how many reports were read out of how
	 * many: with 5 selected and 2 failed, the values are "3" and "5", and the report data is not
	 * published. Otherwise it publishes the list and every header value for the
	 * fw.RolesToUserReport page.
	 */
	private boolean finished()
	{

		if (m_errors.size() > 0)
		{
			String strTitle = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.ErrorTitle", m_context);
			String strBody = eMFrameUtils.getLocalizedString("FwResources",
					"RolesToUserReport.ErrorBody", m_context);
			String[] values = { Integer.toString(m_totalReportsCount - m_reportsNotRead),
					Integer.toString(m_totalReportsCount) };
			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, eMFrameUtils.formatMessage(
					strBody, values), m_errors);
		}
		else
		{
			m_req.setAttribute("roleReportData", m_reportList);
			m_req.setAttribute("sortColumn", m_sortColumn);
			m_req.setAttribute("sortDirection", m_sortDirection);
			m_req.setAttribute("selectedUserFDN", m_selectedUserFDN);
			m_req.setAttribute("reportTime", m_reportTime);
			m_req.setAttribute("selectedMemberTypes", m_selectedMemberTypes);
			
			m_req.setAttribute("dynamicGroupEnabled", m_dynamicGroupEnabled);
			m_req.setAttribute("dynamicGroupEnabledDisplayName",
					getDynamicGroupEnabledDisplayName(m_dynamicGroupEnabled));

			// Stored in the field because sortByColumn republishes it without recomputing it.
			m_roleDiscoveryDomainDisplayName = getRoleDiscoveryDomainDisplayName(m_roleDiscoveryDomain);
			m_req.setAttribute("roleDiscoveryDomain", m_roleDiscoveryDomainDisplayName);

			m_req.setAttribute("dynamicGroupDiscoveryDomain", m_dynamicGroupDiscoveryDomain);
			m_req.setAttribute("dynamicGroupDiscoveryDomainDisplayName",
					getDynamicGroupDiscoveryDomainDisplayName(m_dynamicGroupDiscoveryDomain));

			m_req.setAttribute("dynamicGroupSearchType", m_dynamicGroupSearchType);
			m_req.setAttribute("dynamicGroupSearchTypeDisplayName",
					getDynamicGroupSearchTypeDisplayName(m_dynamicGroupSearchType));

			m_req.setAttribute("containerChecked", m_containerReport);
			m_req.setAttribute("dGroupChecked", m_dynamicGroupReport);
			String taskId = m_req.getParameter("taskId");
			String userContext = m_req.getParameter("User.context");
			String url = new String("webacc?taskId="
					+ eMFrameUtils.urlEncode(taskId, m_context) + "&User.context="
					+ encodeParam(userContext));
			m_resultStrings.put("UrlTask.url", url);
			((I18NServletRequest) m_req).setParameter("merge", "fw.RolesToUserReport");
		}
		return true;
	}

	/**
	 * Re-sorts the whole collected list in place with RBSRoleReportSort, using the request's
	 * column and direction, and republishes the same attributes that finished sets.
	 */
	private boolean sortByColumn()
	{

		m_sortColumn = m_req.getParameter("sortColumn");
		m_sortDirection = m_req.getParameter("sortDirection");
		Collections.sort(m_reportList, new RBSRoleReportSort(m_context, m_sortColumn,
				m_sortDirection));
		m_req.setAttribute("roleReportData", m_reportList);
		m_req.setAttribute("selectedUserFDN", m_selectedUserFDN);
		m_req.setAttribute("reportTime", m_reportTime);
		m_req.setAttribute("sortColumn", m_sortColumn);
		m_req.setAttribute("sortDirection", m_sortDirection);
		m_req.setAttribute("selectedMemberTypes", m_selectedMemberTypes);
		
		m_req.setAttribute("dynamicGroupEnabled", m_dynamicGroupEnabled);
		m_req.setAttribute("dynamicGroupEnabledDisplayName",
				getDynamicGroupEnabledDisplayName(m_dynamicGroupEnabled));

		m_req.setAttribute("roleDiscoveryDomain", m_roleDiscoveryDomainDisplayName);

		m_req.setAttribute("dynamicGroupDiscoveryDomain", m_dynamicGroupDiscoveryDomain);
		m_req.setAttribute("dynamicGroupDiscoveryDomainDisplayName",
				getDynamicGroupDiscoveryDomainDisplayName(m_dynamicGroupDiscoveryDomain));

		m_req.setAttribute("dynamicGroupSearchType", m_dynamicGroupSearchType);
		m_req.setAttribute("dynamicGroupSearchTypeDisplayName",
				getDynamicGroupSearchTypeDisplayName(m_dynamicGroupSearchType));

		m_req.setAttribute("containerChecked", m_containerReport);
		m_req.setAttribute("dGroupChecked", m_dynamicGroupReport);
		return true;
	}

	/**
	 * Builds "label (name)" for the dynamic group discovery scope. "parent" uses the user's parent
	 * container and "partition" uses the nearest partition root above the user; any other value
	 * falls back to the tree root.
	 */
	private String getDynamicGroupDiscoveryDomainDisplayName(String dynamicGroupDiscoveryDomain)
	{
		String displayName = null;

		if (dynamicGroupDiscoveryDomain.equalsIgnoreCase("parent"))
		{
			String parentName = m_ns.getUnrootedName(m_userOE.getParent());
			String parent = eMFrameUtils.getLocalizedString("FwResources",
					"RBSReport.FromParent", m_context);
			displayName = eMFrameUtils.formatMessage("{0} ({1})", new String[]
			{ parent, parentName });
		}
		else if (dynamicGroupDiscoveryDomain.equalsIgnoreCase("partition"))
		{

			// Walk up to the nearest partition root
			ObjectEntry partitionOE = m_userOE.getParent();
			// Starts at the user's parent and stops at the first entry flagged as a partition
			// root, or at null if none is found.
			while (partitionOE != null
					&& !ObjectFlags.isPartition(partitionOE.getObjectFlags()))
			{
				partitionOE = partitionOE.getParent();
			}
			String partitionName = m_ns.getUnrootedName(partitionOE);
			// An empty unrooted name falls back to the entry's full name.
			if (partitionName.equals(""))
			{
				partitionName = partitionOE.getFullName();
			}
			String partition = eMFrameUtils.getLocalizedString("FwResources",
					"RBSReport.FromPartition", m_context);
			displayName = eMFrameUtils.formatMessage("{0} ({1})", new String[]
			{ partition, partitionName });
		}
		else
		{
			String rootName = m_userOE.getRoot().getFullName();
			String root = eMFrameUtils.getLocalizedString("FwResources", "RBSReport.FromRoot",
					m_context);
			displayName = eMFrameUtils.formatMessage("{0} ({1})", new String[]
			{ root, rootName });
		}

		return displayName;

	}

	/**
	 * Always starts with the dynamic-group-objects label; only the value
	 * "DynamicGroupObjects&AuxClasses", compared without regard to case, appends ", " and the
	 * auxiliary-class label.
	 */
	private String getDynamicGroupSearchTypeDisplayName(String dynamicGroupSearchType)
	{
		String displayName = eMFrameUtils.getLocalizedString("FwResources",
				"RBSReport.DynamicGroupObjects", m_context);

		if (dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses"))
		{
			displayName = displayName + ", ";
			displayName += eMFrameUtils.getLocalizedString("FwResources",
					"RBSReport.DynamicGroupAuxClassObjects", m_context);
		}

		return displayName;
	}

	/**
	 * Returns the localized Yes for "true" in any letter case, and the localized No for any other
	 * value.
	 */
	private String getDynamicGroupEnabledDisplayName(String dynamicGroupEnabled)
	{
		String displayName = null;
		if (dynamicGroupEnabled.equalsIgnoreCase("true"))
		{
			displayName = eMFrameUtils.getLocalizedString("FwResources", "RBSReport.Yes", m_context);
		}
		else
		{
			displayName = eMFrameUtils.getLocalizedString("FwResources", "RBSReport.No", m_context);
		}
		return displayName;
	}

	/**
	 * Same three-way scope choice and partition walk as the dynamic group version, but using the
	 * "UpTo" labels for the role discovery domain.
	 */
	private String getRoleDiscoveryDomainDisplayName(String roleDiscoveryDomain)
	{
		String displayName = null;

		if (roleDiscoveryDomain.equalsIgnoreCase("parent"))
		{
			String parentName = m_ns.getUnrootedName(m_userOE.getParent());
			String parent = eMFrameUtils.getLocalizedString("FwResources",
					"RBSReport.UpToParent", m_context);
			displayName = eMFrameUtils.formatMessage("{0} ({1})", new String[]
			{ parent, parentName });
		}
		else if (roleDiscoveryDomain.equalsIgnoreCase("partition"))
		{

			// Walk up to the nearest partition root
			ObjectEntry partitionOE = m_userOE.getParent();
			while (partitionOE != null
					&& !ObjectFlags.isPartition(partitionOE.getObjectFlags()))
			{
				partitionOE = partitionOE.getParent();
			}
			String partitionName = m_ns.getUnrootedName(partitionOE);
			if (partitionName.equals(""))
			{
				partitionName = partitionOE.getFullName();
			}
			String partition = eMFrameUtils.getLocalizedString("FwResources",
					"RBSReport.UpToPartition", m_context);
			displayName = eMFrameUtils.formatMessage("{0} ({1})", new String[]
			{ partition, partitionName });
		}
		else
		{
			String rootName = m_userOE.getRoot().getFullName();
			String root = eMFrameUtils.getLocalizedString("FwResources", "RBSReport.UpToRoot",
					m_context);
			displayName = eMFrameUtils.formatMessage("{0} ({1})", new String[]
			{ root, rootName });
		}

		return displayName;

	}

	/**
	 * Passes null through unchanged so that missing request parameters are not given to urlEncode.
	 */
	private String encodeParam(String value)
	{
		return value == null ? null : eMFrameUtils.urlEncode(value, m_context);
	}

	/**
	 * Appends a label, putting ", " before it when earlier labels exist. For example, count 0 with
	 * "" and "User" gives "User"; count 1 with "User" and "Group" gives "User, Group".
	 */
	private String formatMemberTypeString(int totalReportsCount, String newType,
			String selectedMemberTypes)
	{

		if (totalReportsCount > 0)
		{
			selectedMemberTypes += ", ";
		}

		selectedMemberTypes += newType;

		return selectedMemberTypes;
	}

	/**
	 * As an inner class, the worker reads and writes the enclosing task's fields directly,
	 * including the report list, counters and flags.
	 */
	class ReportThread extends Thread
	{

		private ObjectEntry m_userOE;

		public ReportThread(ObjectEntry userOE)
		{
			// Runs one step below normal priority and as a daemon, so the thread does not keep the
			// JVM alive.
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);

			m_userOE = userOE;
		}

		/**
		 * m_threadDone is set last, after m_inProgress is cleared, so refresh sees the run as
		 * finished only after the list is complete and sorted.
		 */
		public void run()
		{
			getReportAssociations(m_userOE);
			m_inProgress = "false";
			m_threadDone = true;
		}

	}

	/**
	 * Fetches each selected report in the order direct, group, container, dynamic group,
	 * organizational role. Each step checks its flag and the stop flag, bumps m_reportCount, fills
	 * in role display names and appends the entries. A failing report is logged, counted in
	 * m_reportsNotRead and recorded in m_errors, and the remaining reports still run.
	 */
	private void getReportAssociations(ObjectEntry userOE)
	{
		RBSRoleReport[] directRoleReport;
		RBSRoleReport[] groupRoleReport;
		RBSRoleReport[] containerRoleReport;
		RBSRoleReport[] dynamicGroupRoleReport;
		RBSRoleReport[] orgRoleRoleReport;

		String roleDisplayName;

		// Clears errors from the previous run so refresh and finished reflect only this one.
		m_errors.clear();
		// One associated-object wrapper around the user serves all five queries.
		RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(userOE);

		// Retrieve the direct report for the selected user
		if (m_directReport.equals("true") && m_stopThread == false)
		{
			m_reportCount++;
			try
			{
				// Only the direct query takes the user entry again as an argument.
				directRoleReport = rbsAssociatedObject.getDirectRoleReport(userOE);

				// Stuff the report data for each member in the list to display
				if (directRoleReport != null)
				{
					for (int i = 0; i < directRoleReport.length; i++)
					{
						// Fill in the role display name when one can be found
						roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE,
								directRoleReport[i].getRoleFDN());
						// When no display name is found, the entry keeps whatever name it already
						// carries.
						if (roleDisplayName != null)
						{
							directRoleReport[i].setRoleDisplayName(roleDisplayName);
						}
						m_reportList.add(directRoleReport[i]);
					}
				}
			}
			catch (Exception exc)
			{
				D.log(exc);
				m_reportsNotRead++;
				m_errors
						.add(new String[]
						{
								eMFrameUtils.getLocalizedString("FwResources",
										"RolesToUserReport.UserReport", m_context),
								eMFrameUtils.getLocalizedString("FwResources",
										"RolesToUserReport.ReadingReportRequestFailed", m_context),
								eMFrameUtils.getExceptionMessage(exc, m_context), "" });
			}
		}

		// Retrieve the group report for the selected user
		if (m_groupReport.equals("true") && m_stopThread == false)
		{
			m_reportCount++;
			try
			{
				groupRoleReport = rbsAssociatedObject.getGroupRoleReport();
				// Stuff the report data for each member in the list to display
				if (groupRoleReport != null)
				{
					for (int i = 0; i < groupRoleReport.length; i++)
					{
						// Fill in the role display name when one can be found
						roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE,
								groupRoleReport[i].getRoleFDN());
						if (roleDisplayName != null)
						{
							groupRoleReport[i].setRoleDisplayName(roleDisplayName);
						}
						m_reportList.add(groupRoleReport[i]);
					}
				}
			}
			catch (Exception exc)
			{
				D.log(exc);
				m_reportsNotRead++;
				m_errors.add(new String[]
				{
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.GroupReport", m_context),
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage(exc, m_context), "" });
			}
		}

		// Retrieve the container report for the selected user
		if (m_containerReport.equals("true") && m_stopThread == false)
		{
			m_reportCount++;
			try
			{
				// The container query is bounded by the role discovery domain read in
				// getRolesReport.
				containerRoleReport = rbsAssociatedObject
						.getContainerRoleReport(m_roleDiscoveryDomain);
				// Stuff the report data for each member in the list to display
				if (containerRoleReport != null)
				{
					for (int i = 0; i < containerRoleReport.length; i++)
					{
						// Fill in the role display name when one can be found
						roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE,
								containerRoleReport[i].getRoleFDN());
						if (roleDisplayName != null)
						{
							containerRoleReport[i].setRoleDisplayName(roleDisplayName);
						}
						m_reportList.add(containerRoleReport[i]);
					}
				}

			}
			catch (Exception exc)
			{
				D.log(exc);
				m_reportsNotRead++;
				m_errors.add(new String[]
				{
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.ContainerReport", m_context),
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage(exc, m_context), "" });
			}
		}

		if (m_dynamicGroupReport.equals("true") && m_stopThread == false)
		{
			m_reportCount++;
			try
			{
				// The dynamic group query uses both the discovery domain and the search type read
				// in getRolesReport.
				dynamicGroupRoleReport = rbsAssociatedObject.getDynamicGroupRoleReport(
						m_dynamicGroupDiscoveryDomain, m_dynamicGroupSearchType);
				// Stuff the report data for each member in the list to display
				if (dynamicGroupRoleReport != null)
				{
					for (int i = 0; i < dynamicGroupRoleReport.length; i++)
					{
						// Fill in the role display name when one can be found
						roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE,
								dynamicGroupRoleReport[i].getRoleFDN());
						if (roleDisplayName != null)
						{
							dynamicGroupRoleReport[i].setRoleDisplayName(roleDisplayName);
						}
						m_reportList.add(dynamicGroupRoleReport[i]);
					}
				}

			}
			catch (Exception exc)
			{
				D.log(exc);
				m_reportsNotRead++;
				m_errors.add(new String[]
				{
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.DynamicGroupReport", m_context),
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage(exc, m_context), "" });
			}
		}

		if (m_orgRoleReport.equals("true") && m_stopThread == false)
		{
			m_reportCount++;
			try
			{
				orgRoleRoleReport = rbsAssociatedObject.getOrgRolesRoleReport();
				// Stuff the report data for each member in the list to display
				if (orgRoleRoleReport != null)
				{
					for (int i = 0; i < orgRoleRoleReport.length; i++)
					{
						// Fill in the role display name when one can be found
						roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE,
								orgRoleRoleReport[i].getRoleFDN());
						if (roleDisplayName != null)
						{
							orgRoleRoleReport[i].setRoleDisplayName(roleDisplayName);
						}
						m_reportList.add(orgRoleRoleReport[i]);
					}
				}
			}
			catch (Exception exc)
			{
				D.log(exc);
				m_reportsNotRead++;
				m_errors.add(new String[]
				{
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.OrganizationalRoleReport", m_context),
						eMFrameUtils.getLocalizedString("FwResources",
								"RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage(exc, m_context), "" });
			}
		}

		// Sets the default order of the first display, role name descending, which sortByColumn
		// may later replace.
		m_sortColumn = "sortRoleName";
		m_sortDirection = "descending";

		Collections.sort(m_reportList, new RBSRoleReportSort(m_context, m_sortColumn,
				m_sortDirection));

	}

	/**
	 * Fills a ten-slot header whose positions the export utility reads: user, time, member types,
	 * dynamic group checkbox, enabled display name, enabled flag, discovery scope, search type,
	 * container checkbox and role discovery scope. It then writes the export from the collected
	 * list.
	 */
	public boolean handleExportFile()
	{
		String[] reportHeaderData = new String[10];

		// The display-name helpers called below dereference their arguments and m_userOE, so this
		// runs only after a getRolesReport that resolved the user.
		reportHeaderData[0] = m_selectedUserFDN;
		reportHeaderData[1] = m_reportTime;
		reportHeaderData[2] = m_selectedMemberTypes;
		reportHeaderData[3] = m_dynamicGroupReport;
		reportHeaderData[4] = getDynamicGroupEnabledDisplayName(m_dynamicGroupEnabled);
		reportHeaderData[5] = m_dynamicGroupEnabled;
		reportHeaderData[6] = getDynamicGroupDiscoveryDomainDisplayName(m_dynamicGroupDiscoveryDomain);
		reportHeaderData[7] = getDynamicGroupSearchTypeDisplayName(m_dynamicGroupSearchType);
		reportHeaderData[8] = m_containerReport;
		reportHeaderData[9] = getRoleDiscoveryDomainDisplayName(m_roleDiscoveryDomain);
		
		// Any null or empty header value is replaced with "None" before the export.
		for(int i=0;i<reportHeaderData.length;i++)
		{
			if(reportHeaderData[i] == null || reportHeaderData[i].length() == 0)
			{
				System.out.println(i + " is Null");
				reportHeaderData[i] = "None";
			}
		}
		
		if(m_context != null && m_reportList != null)
		{
			m_exportUtil = new ReportsExportUtil(m_context, m_reportList);
			m_exportUtil.exportRolesToUserReport(reportHeaderData);
		}
		
		return true;
	}

	/**
	 * Hands the response to the export utility's redirect; it depends on m_exportUtil having been
	 * created by an earlier handleExportFile on this instance.
	 */
	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp)
			throws GadgetInstanceException
	{

		return m_exportUtil.sendRedirect(req, resp);

	}
}
