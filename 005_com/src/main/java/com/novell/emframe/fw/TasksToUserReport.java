/*
 * Runs a web task that lists the tasks a selected directory user can perform through role-based
 * services roles, building the report on a background thread while the browser polls for progress.
 * Each request enters through execute, which picks a step from the nextState parameter.
 * getTasksReport checks the user and starts a ReportThread, refresh reports progress or redirects
 * to finished once the thread sets m_threadDone, and finished hands the sorted task list or the
 * collected errors to the page. The instance keeps its state in fields between requests, so the
 * thread and later requests share the counters, error list, task list and stop flag. Sorting and
 * export work on the last published task list.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSRoleReport;
import com.novell.rbs.RBSTaskReport;
import com.novell.webaccess.common.I18NServletRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class TasksToUserReport extends Task
{
  private static final long serialVersionUID = 1L;
  private TaskContext m_context;
  private Properties m_resultStrings;
  private HttpServletRequest m_req;
  private NDSNamespace m_ns;
  private ObjectEntry m_treeOE;
  /**
   * Rows of four strings each (report label, failure text, exception message, empty string) that
   * finished passes to the error page; cleared when each report run starts.
   */
  ArrayList m_errors = new ArrayList();
  /**
   * Set by cancel and checked by the report thread only between its six stages, so a stage already
   * under way still completes.
   */
  private boolean m_stopThread;
  /**
   * Set true by the current ReportThread after its results are stored; refresh redirects to
   * finished only then.
   */
  private boolean m_threadDone;
  /**
   * Number of stages the report thread has entered, from 0 up to m_totalReportsCount; refresh
   * shows it as progress, e.g. 3 of 6.
   */
  private int m_reportCount = 0;
  /**
   * Stages that failed; finished reports total minus this as the number read, so one failure out
   * of six gives 5 of 6.
   */
  private int m_reportsNotRead = 0;
  private String m_roleDiscoveryDomain;
  private String m_dynamicGroupEnabled;
  private String m_dynamicGroupDiscoveryDomain;
  private String m_dynamicGroupSearchType;
  private String m_selectedUserFDN;
  /**
   * Replaced whole by the report thread rather than filled in place, and volatile so request
   * threads see the new list; sortByColumn and export work on whichever list is current.
   */
  private volatile ArrayList m_taskList = new ArrayList();
  /**
   * Kept as the strings "true" or "false" because they go straight into request attributes and the
   * polling URL.
   */
  private String m_inProgress = "false";
  private String m_progressCancelled = "false";
  private String m_progressMessage = "";
  private int m_totalReportsCount = 0;
  private String m_sortColumn, m_sortDirection, m_reportTime;
  /**
   * Created by handleExportFile and used afterwards by handlePostRequestActions.
   */
  private ReportsExportUtil m_exportUtil = null;
  
  /**
   * Lets any exception from FwUtils.verifyRbsInstalled propagate to the caller; there is no other
   * check here.
   */
  public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
  {
    FwUtils.verifyRbsInstalled(req, sServiceName);
  }

  /**
   * The context, request and namespace fields are set before dispatching because every step below
   * reads them; a missing nextState runs initialState, and an unrecognised one returns true
   * without changing anything.
   */
  public boolean execute(TaskContext context, Properties resultStrings)
  {
    m_context = context;
    m_resultStrings = resultStrings;
    m_req = m_context.getRequest();
    m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().
                                       getAPIObject("NDSNamespace");
    m_ns = (NDSNamespace) m_treeOE.getNamespace();

    String nextState;
    nextState = m_req.getParameter("nextState");
    if ((nextState == null) || nextState.equalsIgnoreCase("initialState"))
    {
      return initialState();
    }
    else if (nextState.equalsIgnoreCase("getTasksReport"))
    {
      return getTasksReport();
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
    return true;
  }

  /**
   * Resets only the cancel flag; m_inProgress keeps its last value, so a page shown while a report
   * is still running sees inProgress true.
   */
  private boolean initialState()
  {
    m_progressCancelled = "false";
    m_req.setAttribute("inProgress", m_inProgress);
    m_req.setAttribute("progressCancelled", m_progressCancelled);
    m_req.setAttribute("SelectedUserFDN","");
    return true;
  }

  private boolean getTasksReport()
  {
    // Six stages: five role sources and the task expansion, matching the m_reportCount increments
    // in getReportAssociations.
    m_totalReportsCount = 6;
    m_reportCount = 0;

    // Empties the previous report so sorting or exporting during the new run sees no old rows; the
    // thread later replaces this list rather than filling it.
    m_taskList.clear();

    m_selectedUserFDN = m_req.getParameter("SelectedUserFDN");
    ObjectEntry userOE = null;

    try
    {
      // Any failure to look up the selected name goes to the catch below, which shows the error
      // and returns false without starting a thread.
      userOE = m_ns.getObjectEntry(m_treeOE,m_selectedUserFDN);
      ObjectType objectType = userOE.getObjectType();
      if (!DirUtils.isOfType(objectType,"User",true))
      {
        // Invalid selection for User, so return to initial state
        String strError = eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.WrongObject",m_context);
        String strTitle = eMFrameUtils.getLocalizedString("FwResources","Error",m_context);
        eMFrameUtils.setMessage("error", strTitle, strError, m_context);
        // Returns before any state for a new run is set, so no thread starts and m_inProgress
        // stays unchanged.
        return false;
      }
      else
      {
        m_context.addToHistory(userOE);
      }
    }
    catch (Exception exc)
    {
      D.log(exc);
      eMFrameUtils.setErrorMessage(exc, m_context);
      return false;
    }

    // Captured before the thread starts; getReportAssociations reads these fields in the container
    // and dynamic group stages, and finished passes the dynamic group flag to the page.
    m_dynamicGroupEnabled = RBSReportUtil.isDynamicGroupEnabled(m_context);
    m_roleDiscoveryDomain = RBSReportUtil.getRoleDiscoveryDomain(m_context);
    m_dynamicGroupDiscoveryDomain = RBSReportUtil.getDynamicGroupDiscoveryDomain(m_context);
    m_dynamicGroupSearchType = RBSReportUtil.getDynamicGroupSearchType(m_context);
    
    m_progressMessage = eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.Initializing",m_context);
    m_inProgress = "true";

    // Restart page for polling
    String url = new String("webacc?taskId=" + 
                            eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context) + 
                            "&merge=fw.GetTasksUserNameForm" + 
                            "&User.context=" + 
                            eMFrameUtils.urlEncode(m_req.getParameter("User.context"), m_context) +
                            "&nextState=refresh" + 
                            "&inProgress=" + m_inProgress +
                            "&progressMessage=" + m_progressMessage + 
                            "&SelectedUserFDN=" + m_selectedUserFDN);

    // The fw.UrlTask merge sends the browser to this URL, which comes back with nextState=refresh
    // and so starts the polling loop.
    m_resultStrings.put("UrlTask.url", url);
    ((I18NServletRequest)m_req).setParameter("merge","fw.UrlTask");

    Date date = new Date();
    Locale locale = m_context.getLocale();
    String reportTime = DateFormat.getDateInstance(DateFormat.FULL,locale).format(date);
    String reportDate = DateFormat.getTimeInstance(DateFormat.FULL,locale).format(date);
    // Builds the report timestamp as the full localized date followed by the full time in
    // parentheses; the variable named reportTime holds the date and reportDate the time.
    m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[] { reportTime, reportDate });

    // Reset before start so the new thread does not stop at once on a cancel from an earlier run,
    // and refresh does not treat the previous run as done.
    m_stopThread = false;
    m_threadDone = false;
    // Storing the new thread in reportThread before start makes any older thread still running
    // fail its reportThread check, so it neither publishes its list nor marks the run done.
    reportThread = new ReportThread(userOE);
    reportThread.start();
    return true;
  }
  
  /**
   * Gathers role assignments for the user from five sources, then expands each distinct role into
   * its tasks, counting each of the six stages in m_reportCount. A failing source adds an error
   * row and the method moves on to the next one. A failure while expanding a role ends the
   * expansion, publishes what was gathered so far unsorted and returns.
   */
  private void getReportAssociations(ObjectEntry userOE)
  {
    
    ArrayList reportList = new ArrayList();
    ArrayList taskList = new ArrayList();
    // Errors from a previous run are dropped here, on the report thread, so refresh can see an
    // empty list while the new run starts.
    m_errors.clear();

    RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(userOE);
    RBSRoleReport[] directReportAssociation;
    RBSRoleReport[] groupReportAssociation;
    RBSRoleReport[] containerReportAssociation;
    RBSRoleReport[] dynamicGroupReportAssociation;
    RBSRoleReport[] orgRoleReportAssociation;

    if (!m_stopThread)
    {
      m_reportCount++;
      try
      {
        directReportAssociation = rbsAssociatedObject.getDirectRoleReport(userOE);

	    if (directReportAssociation != null)
        {
          // Replace the Role FDN with the Crual display name Role = displayName - context
          for (int i = 0; i < directReportAssociation.length; i++)
          {
            // Same pattern in each of the five stages: a role whose display name is not found is
            // still listed, with its report left as RBSAssociatedObject returned it.
            String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context,m_treeOE,
                                                        directReportAssociation[i].getRoleFDN());
            if (roleDisplayName != null)
            {
              directReportAssociation[i].setRoleDisplayName(roleDisplayName);
            }
            reportList.add(directReportAssociation[i]);
          }
        }
      }
    
      catch(Exception exc)
      {
        D.log(exc);
        // Each stage adds at most one to this count and one error row, so finished can say how
        // many of the six stages were read.
        m_reportsNotRead += 1;
        m_errors.add(new String[]
        {
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.UserReport",m_context),
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReportRequestFailed",m_context),
          eMFrameUtils.getExceptionMessage(exc, m_context),""
        });
      }
    }

    if (!m_stopThread)
    {
      m_reportCount++;
      try
      {
        groupReportAssociation = rbsAssociatedObject.getGroupRoleReport();

        if (groupReportAssociation != null)
        {
          // Replace the Role FDN with the Crual display name Role = displayName - context
          for (int i = 0; i < groupReportAssociation.length; i++)
          {
            String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context,m_treeOE,
                                                        groupReportAssociation[i].getRoleFDN());
            if (roleDisplayName != null)
            {
              groupReportAssociation[i].setRoleDisplayName(roleDisplayName);
            }
            reportList.add(groupReportAssociation[i]);
          }
        }
      }
    
      catch(Exception exc)
      {
        D.log(exc);
        m_reportsNotRead += 1;
        m_errors.add(new String[]
        {
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.GroupReport",m_context),
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReportRequestFailed",m_context),
          eMFrameUtils.getExceptionMessage(exc, m_context),""
        });
      }
    }

    if (!m_stopThread)
    {
      m_reportCount++;
      try
      {
        // Container assignments are searched within the role discovery domain read in
        // getTasksReport.
        containerReportAssociation = rbsAssociatedObject.getContainerRoleReport(m_roleDiscoveryDomain);
        if (containerReportAssociation != null)
        {
          // Replace the Role FDN with the Crual display name Role = displayName - context
          for (int i = 0; i < containerReportAssociation.length; i++)
          {
            String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context,m_treeOE,
                                                        containerReportAssociation[i].getRoleFDN());
            if (roleDisplayName != null)
            {
              containerReportAssociation[i].setRoleDisplayName(roleDisplayName);
            }
            reportList.add(containerReportAssociation[i]);
          }
        }
      }
    
      catch(Exception exc)
      {
        D.log(exc);
        m_reportsNotRead += 1;
        m_errors.add(new String[]
        {
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ContainerReport",m_context),
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReportRequestFailed",m_context),
          eMFrameUtils.getExceptionMessage(exc, m_context),""
        });
      }
    }

    if (!m_stopThread)
    {
      m_reportCount++;
      try
      {
        // Uses the dynamic group domain and search type captured in getTasksReport.
        dynamicGroupReportAssociation = rbsAssociatedObject.getDynamicGroupRoleReport(m_dynamicGroupDiscoveryDomain,m_dynamicGroupSearchType);

        if (dynamicGroupReportAssociation != null)
        {
          // Replace the Role FDN with the Crual display name Role = displayName - context
          for (int i = 0; i < dynamicGroupReportAssociation.length; i++)
          {
            String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context,m_treeOE,
                                                        dynamicGroupReportAssociation[i].getRoleFDN());
            if (roleDisplayName != null)
            {
              dynamicGroupReportAssociation[i].setRoleDisplayName(roleDisplayName);
            }
            reportList.add(dynamicGroupReportAssociation[i]);
          }
        }
      }
    
      catch(Exception exc)
      {
        D.log(exc);
        m_reportsNotRead += 1;
        m_errors.add(new String[]
        {
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.DynamicGroupReport",m_context),
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReportRequestFailed",m_context),
          eMFrameUtils.getExceptionMessage(exc, m_context),""
        });
      }
    }

    if (!m_stopThread)
    {
      m_reportCount++;
      try
      {
        orgRoleReportAssociation = rbsAssociatedObject.getOrgRolesRoleReport();
        if (orgRoleReportAssociation != null)
        {
          // Replace the Role FDN with the Crual display name Role = displayName - context
          for (int i = 0; i < orgRoleReportAssociation.length; i++)
          {
            String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context,m_treeOE,
                                                        orgRoleReportAssociation[i].getRoleFDN());
            if (roleDisplayName != null)
            {
              orgRoleReportAssociation[i].setRoleDisplayName(roleDisplayName);
            }
            reportList.add(orgRoleReportAssociation[i]);
          }
        }
      }
    
      catch(Exception exc)
      {
        D.log(exc);
        m_reportsNotRead += 1;
        m_errors.add(new String[]
        {
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.OrganizationalRoleReport",m_context),
          eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReportRequestFailed",m_context),
          eMFrameUtils.getExceptionMessage(exc, m_context),""
        });
      }
    }

    if (!m_stopThread)
    {
      m_reportCount++;
      // Tracks role FDNs already expanded so a role assigned through several sources, e.g.
      // directly and through a group, yields its tasks only once; the first report for that role
      // supplies its FDN.
      Hashtable roleTable = new Hashtable();

  	  for (int i = 0; i < reportList.size(); i++)
      {
        RBSRoleReport rbsRoleReport = (RBSRoleReport)reportList.get(i);
    
        String roleFDN = rbsRoleReport.getRoleFDN();
        if (roleTable.get(roleFDN) == null)
        {
          roleTable.put(roleFDN,roleFDN);
          try
          {
            ObjectEntry roleOE = m_ns.getObjectEntry(m_treeOE,roleFDN);
            RBSRole rbsRole = new RBSRole(roleOE);
            // Each content object of the role becomes one task row; a role with null content adds
            // no rows.
            RBSObject[] rbsObject = rbsRole.getContent();
            if (rbsObject != null)
            {
              for (int j = 0; j < rbsObject.length; j++)
              {
                ObjectEntry taskOE = rbsObject[j].getObjectEntry();
                String taskFDN = m_ns.getUnrootedName(taskOE);
                String taskDisplayName = RBSReportUtil.getTaskDisplayName(m_context,m_treeOE,taskFDN);
                String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context,m_treeOE,rbsRoleReport.getRoleFDN());
                RBSTaskReport rbsTaskReport = new RBSTaskReport(m_selectedUserFDN,taskDisplayName,taskFDN,roleDisplayName,roleFDN);
                taskList.add(rbsTaskReport);
              }
            }
          }
          catch(Exception exc)
          {
            D.log(exc);
            m_reportsNotRead += 1;
            m_errors.add(new String[]
            {
              eMFrameUtils.getLocalizedString("FwResources","TasksToUserReport.TaskReport",m_context),
              eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReportRequestFailed",m_context),
              eMFrameUtils.getExceptionMessage(exc, m_context),""
            });
            // A failed role ends the whole stage: tasks collected so far are published without
            // sorting, and only if no newer run has replaced this thread.
            if (reportThread == Thread.currentThread())
            {
              m_taskList = taskList;
            }
            return;
          }
        }
      }
    }

    // Also reached after a cancel, so a cancelled run still sorts and publishes its partial list;
    // sortByColumn later overwrites the column and direction.
    m_sortColumn = "sortTaskName";
    m_sortDirection = "descending";
    Collections.sort(taskList,new RBSTaskReportSort(m_context,m_sortColumn,m_sortDirection));
    if (reportThread == Thread.currentThread())
    {
      m_taskList = taskList;
    }
  } // end getReportAssociations

  /**
   * Called by each poll. While the thread runs it shows the initializing text (no stage entered
   * yet) or a count such as 2 of 6. Once m_threadDone is set it redirects to nextState=finished.
   */
  private boolean refresh()
  {
    String taskId  = m_req.getParameter("taskId");
    String userContext = m_req.getParameter("User.context");

    if (!m_threadDone)
    {
      if (m_reportCount == 0)
      {
        m_progressMessage = eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.Initializing",m_context);
      }
      else
      {
        String[] values = new String[] { Integer.toString(m_reportCount), Integer.toString(m_totalReportsCount) };
        m_progressMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReport",
                                           m_context),values);
      }
      m_resultStrings.put("progressMessage", m_progressMessage);
    }
    else
    {
      String url = new String("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context) + 
                              "&User.context=" + eMFrameUtils.urlEncode(userContext, m_context) + 
                              "&nextState=finished");
      if(m_errors.size() > 0)
      {
        // With errors the redirect also merges the error page in error mode, and finished fills in
        // the message.
        url = url + "&merge=dev.MooGenErr&GeneralMsg.Mode=error";
      }
      m_resultStrings.put("UrlTask.url", url);
      ((I18NServletRequest)m_req).setParameter("merge","fw.UrlTask");
    }
    return true;
  }

  private boolean cancel()
  {
    // Only asks the thread to stop; it is not interrupted or joined, so it finishes its current
    // stage, sorts, publishes and sets m_threadDone as usual.
    m_stopThread = true;
    m_inProgress = "false";
    m_progressCancelled = "true";
    m_req.setAttribute("inProgress", m_inProgress);
    m_req.setAttribute("progressCancelled", m_progressCancelled);
    m_req.setAttribute("SelectedUserFDN", m_selectedUserFDN);
    return true;
  }

  private boolean finished()
  {
    // Any error row, even one, shows only the error message, and the task list is not put on the
    // page.
    if(m_errors.size() > 0)
    {
      String strTitle = eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ErrorTitle",m_context);
      String strBody = eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ErrorBody",m_context);
      // With one failed stage this gives 5 of 6.
      String[] values = new String[]
      {
        Integer.toString(m_totalReportsCount - m_reportsNotRead),
        Integer.toString(m_totalReportsCount)
      };
      eMFrameUtils.setMooErrorMessage(m_resultStrings,strTitle, 
                                      eMFrameUtils.formatMessage(strBody, values), m_errors);
    }
    else
    {
      // These attributes feed the fw.TasksToUserReport page merged below.
      m_req.setAttribute("taskReportData", m_taskList);
      m_req.setAttribute("sortColumn", m_sortColumn);
      m_req.setAttribute("sortDirection", m_sortDirection);
      m_req.setAttribute("selectedUserFDN", m_selectedUserFDN);
      m_req.setAttribute("reportTime", m_reportTime);
      m_req.setAttribute("dynamicGroupEnabled", m_dynamicGroupEnabled);
      String taskId  = m_req.getParameter("taskId");
      String userContext = m_req.getParameter("User.context");
      String url = new String("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context) + 
                              "&User.context=" + eMFrameUtils.urlEncode(userContext, m_context));
      m_resultStrings.put("UrlTask.url", url);
      ((I18NServletRequest)m_req).setParameter("merge","fw.TasksToUserReport");
    }  
    return true;
  }

  /**
   * Sorts the shared list in place by the column and direction from the request, and keeps both in
   * fields so later calls reuse them.
   */
  private boolean sortByColumn()
  {
   	m_sortColumn = m_req.getParameter("sortColumn");
	  m_sortDirection = m_req.getParameter("sortDirection");

    Collections.sort(m_taskList,new RBSTaskReportSort(m_context,m_sortColumn,m_sortDirection));

    m_req.setAttribute("taskReportData", m_taskList);
    m_req.setAttribute("selectedUserFDN", m_selectedUserFDN);
    m_req.setAttribute("reportTime", m_reportTime);
    m_req.setAttribute("sortColumn", m_sortColumn);
    m_req.setAttribute("sortDirection", m_sortDirection);
    return true;
  }

  /**
   * Builds a fresh ReportsExportUtil over the current task list on each export; the field keeps it
   * for handlePostRequestActions.
   */
  public boolean handleExportFile()
  {
    if ((m_context != null) && (m_taskList != null))
    {
      m_exportUtil = new ReportsExportUtil(m_context,m_taskList);
      m_exportUtil.exportTasksToUserReport();
    }
    return true;
  }

  /**
   * Depends on handleExportFile having created m_exportUtil earlier on this instance.
   */
  public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException 
  {
    return m_exportUtil.sendRedirect(req, resp);
  }
  
  /**
   * Marks the run whose results count; getReportAssociations and ReportThread.run compare it with
   * the current thread before publishing.
   */
  private volatile ReportThread reportThread;

  class ReportThread extends Thread
  {
    private ObjectEntry m_userOE;

    public ReportThread(ObjectEntry userOE)
    {
      // Runs just below normal priority and as a daemon, so a report still running does not keep
      // the JVM from exiting.
      setPriority(Thread.NORM_PRIORITY - 1);
      setDaemon(true);
	    m_userOE = userOE;
	  }

    public void run()
    {
      getReportAssociations(m_userOE);
      // Set last, after all results and errors are stored, because refresh uses this flag to
      // decide the report is ready. A thread replaced by a newer run leaves the flag to it.
      if (reportThread == this)
      {
        m_inProgress = "false";
        m_threadDone = true;
      }
	  }
	}
}
