/*
 * Builds a report of custom roles, meaning roles whose parameter string has no module entry, in
 * the role collections that the signed-in identity owns. execute dispatches on the nextState
 * request parameter. initialState lists the owned collections. getCustomRoles starts a
 * ReportThread and shows a polling page that calls refresh until the thread sets m_threadDone, and
 * refresh then redirects to finished, which hands the rows or the error list to a page. The task
 * instance keeps its fields across requests, and the worker thread shares the report fields with
 * the request thread. sortByColumn and exportReport reuse the last m_reportList.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.rbs.NSModel;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class CustomRolesReport extends Task {
    private static final long serialVersionUID = 1L;
    /**
     * These five fields are set again from the current request context on each execute call, and
     * the worker thread reads the namespace fields too.
     */
    private TaskContext m_context;
    private Properties m_resultStrings;
    private HttpServletRequest m_req;
    private NDSNamespace m_ns;
    private ObjectEntry m_treeOE;
    /**
     * Holds the unrooted FDNs of the owned collections, filled by initialState and reused to
     * rebuild the numbered collection fields in later URLs and in cancel.
     */
    private ArrayList m_collectionList = new ArrayList();
    /**
     * Rows built by the worker, one per custom role; the list is cleared at the start of each run
     * and later re-sorted in place.
     */
    private ArrayList m_reportList = new ArrayList();
    /**
     * Kept as "true"/"false" strings because they go straight into request attributes and URL
     * parameters.
     */
    private String m_inProgress = "false";
    private String m_progressCancelled = "false";
    private String m_sortColumn;
    private String m_sortDirection;
    /**
     * Set by the worker once getAllCustomRoles returns, whether the run finished or was stopped.
     */
    private boolean m_threadDone;
    /**
     * Volatile so that the worker loop sees a stop requested on the request thread by cancel or by
     * a new getCustomRoles.
     */
    private volatile boolean m_stopThread;
    private ReportThread reportThread;
    /**
     * Total roles across the selected collections, counted before any row is built; refresh shows
     * m_reportCount against it.
     */
    private int m_totalReportsCount = 0;
    private String m_progressMessage = "";
    private String m_reportTime;
    private int m_reportCount = 0;
    /**
     * Each error row has four strings: the collection FDN, a localized heading, the exception
     * message and an empty last field.
     */
    private ArrayList m_errors = new ArrayList();
    private String[] m_selectedCollections;
    private String m_selectedElements;
    /**
     * Created by the last exportReport request and used later by handlePostRequestActions.
     */
    private ReportsExportUtil m_exportUtil = null;

    /**
     * Delegates the check to FwUtils.verifyRbsInstalled; any exception it throws propagates to the
     * caller.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
        FwUtils.verifyRbsInstalled(req, sServiceName);
    }

    public boolean execute(TaskContext context, Properties resultStrings) {
        m_context = context;
        m_resultStrings = resultStrings;
        m_req = m_context.getRequest();
        // The tree entry and namespace from the authentication broker serve all directory lookups
        // in this request and in the worker thread.
        m_treeOE = (ObjectEntry)m_context.getAuthenticationBroker().
                getAPIObject("NDSNamespace");
        m_ns = (NDSNamespace)m_treeOE.getNamespace();
        String nextState = m_req.getParameter("nextState");
        // A missing nextState starts at the collection list; an unknown value falls through and
        // returns true with nothing set.
        if ((nextState == null) || nextState.equalsIgnoreCase("initialState")) {
            return initialState();
        } else if (nextState.equalsIgnoreCase("getCustomRoles")) {
            // The result of getCustomRoles is not returned; this branch falls through to return
            // true.
            getCustomRoles();
        } else if (nextState.equalsIgnoreCase("refresh")) {
            return refresh();
        } else if (nextState.equalsIgnoreCase("cancel")) {
            return cancel();
        } else if (nextState.equalsIgnoreCase("finished")) {
            return finished();
        } else if (nextState.equalsIgnoreCase("sortByColumn")) {
            return sortByColumn();
        } else if (nextState.equalsIgnoreCase("exportReport")) {
            return handleExportFile();
        }
        return true;

    }

    private boolean initialState() {
        try {
            RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(m_ns.getAuthenticatedIdentity(m_treeOE));
            // A null result means the authenticated identity owns no collection.
            RBSCollection[] rbsCollections = rbsAssociatedObject.getAllOwnedCollections2();
            if (rbsCollections == null) {
                String strTitle = eMFrameUtils.getLocalizedString("FwResources","CustomRolesReport.Title", m_context.getLocale());
                String strBody = eMFrameUtils.getLocalizedString("FwResources","CustomRolesReport.NotACollectionOwner", m_context.getLocale());

                // The not-an-owner notice is set in success mode, and the method then returns
                // false.
                eMFrameUtils.setMessage("success", strTitle, strBody, m_context);
                return false;
            }

            // Collection fields are numbered from 0, so two collections give Collection.Count=2,
            // Collection.0.FDN and Collection.1.FDN; Selected.Elements starts at 0.
            m_resultStrings.put("Selected.Elements", String.valueOf(0));
            m_resultStrings.put("Collection.Count", String.valueOf(rbsCollections.length));
            m_collectionList.clear();
            for (int i=0; i<rbsCollections.length; i++) {
          		 String collectionFDN = m_ns.getUnrootedName(rbsCollections[i].getObjectEntry());
                 m_collectionList.add(collectionFDN);
                 m_resultStrings.put("Collection." + i + ".FDN", collectionFDN);
            }
        } catch (Exception exc) {
            eMFrameUtils.setErrorMessage(exc, m_context);
            return false;
        }

        // Only the cancelled flag is reset here; m_inProgress keeps whatever value the last run or
        // cancel left.
        m_progressCancelled = "false";
        m_req.setAttribute("inProgress", m_inProgress);
        m_req.setAttribute("progressCancelled", m_progressCancelled);

        return true;
    }

    private boolean getCustomRoles() {
        // A running earlier report shares the report fields, so it is stopped before they are reset.
        if (reportThread != null && reportThread.isAlive()) {
            m_stopThread = true;
            try {
                reportThread.join();
            } catch (InterruptedException exc) {
                Thread.currentThread().interrupt();
            }
        }

        // With no collection chosen, the worker gets an empty array and builds an empty report
        // instead of failing on null.
        m_selectedCollections = m_req.getParameterValues("CollectionList");
        if (m_selectedCollections == null) {
            m_selectedCollections = new String[0];
        }
        m_selectedElements = m_req.getParameter("selectedElements");
        //Display the "In Progress" UI; it calls back to this task
        //for the refresh() state

        m_reportCount = 0;

        m_progressMessage = eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.Initializing", m_context);
        m_inProgress = "true";
        // The progress page loads this URL, and nextState=refresh brings each poll back to
        // refresh; the collection fields are repeated so the form can be redrawn later.
        StringBuffer url = new StringBuffer("webacc?taskId=" + eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context) +
                "&merge=fw.GetCustomRolesFormTask" +
                "&nextState=refresh" +
                "&inProgress=" + m_inProgress +
                "&progressMessage=" + m_progressMessage +
                "&Collection.Count=" + String.valueOf(m_collectionList.size()) +
                "&Selected.Elements=" + m_selectedElements);

        // Each FDN is URL-encoded as UTF-8, so names with spaces or punctuation survive the query
        // string.
        for (int i=0; i<m_collectionList.size(); i++) {
            url.append("&Collection." + i + ".FDN=" +
                  eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8"));
        }

        m_resultStrings.put("UrlTask.url", url.toString());
        setUIPage("fw/UrlTask.jsp");
        Date date = new Date();
        Locale locale = m_context.getLocale();
        // The FULL date format goes into reportTime and the FULL time format into reportDate;
        // formatMessage then joins them as "date (time)".
        String reportTime = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date);
        String reportDate = DateFormat.getTimeInstance(DateFormat.FULL, locale).format(date);

        m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[]{reportTime, reportDate});

        //Here we kick off a thread to actually generate the report
        m_stopThread = false;
        // Both flags are reset before start, so refresh does not take the previous run as done and
        // the new loop is not stopped at once.
        m_threadDone = false;
        reportThread = new ReportThread();
        reportThread.start();

        return true;
    }

    // this method is called from getCustomRoles().  It runs in separate thread
    // and gets handled via the UrlTask<->refresh, and finished actions.
    private void getAllCustomRoles() {
        // Runs on the ReportThread. The first loop only resolves each selected collection and
        // totals its roles, so the total is known before the second loop builds rows and advances
        // m_reportCount.
        m_reportList.clear();
        m_errors.clear();


        m_totalReportsCount = 0;
        // Indexes match m_selectedCollections, and an entry stays null when its collection cannot
        // be read.
        RBSCollection[] rbsCollection = new RBSCollection[m_selectedCollections.length];
		for (int count = 0; count < m_selectedCollections.length; count++) {
		   try {
        	ObjectEntry collectionOE = m_ns.
                        getObjectEntry(m_treeOE,m_selectedCollections[count]);
            rbsCollection[count] = new RBSCollection(collectionOE);

            RBSRole[] rbsRoles = rbsCollection[count].getRoles();
            if(rbsRoles != null)
            m_totalReportsCount += rbsRoles.length;
			}
		   catch (Exception exc) {
				D.log(exc);
				// The run goes on with the next collection; the errors are shown only after the
				// thread has finished.
				m_errors.add(new String[] {m_selectedCollections[count],
						eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage(exc, m_context), ""});
			}
        }

		for (int count = 0; count < rbsCollection.length; count++) {
            try {
    			// A null entry left by a failed read makes getRoles throw here, so control goes to
    			// the catch below.
    			RBSRole[] rbsRoles = rbsCollection[count].getRoles();
    			
    			if (rbsRoles != null) {
    			   for (int i=0;i<rbsRoles.length;i++) {
                       // Every role is counted, custom or not, so the progress count reaches the
                       // total from the first loop, for example 12 of 12.
                       m_reportCount++;
    			       
                       String params = rbsRoles[i].getParameters();
                       // A role with a module value is skipped but still counted; a null result
                       // marks the role as custom.
                       String module = getModuleFromParameters(params);
    			       if (module == null) { // this is a custom role

    			       	   //adding creatorName & date here
    			       	    CustomRolesClass cRoles = new CustomRolesClass();
    			       	   
            	           // The display name is resolved through RBSReportUtil from the role's
            	           // unrooted FDN.
            	           String roleDisplayName =
            	           RBSReportUtil.getRoleDisplayName(m_context, m_treeOE, m_ns.getUnrootedName(rbsRoles[i].getObjectEntry()));
            	           cRoles.setRoleDisplayName(roleDisplayName);
            	           cRoles.setRoleFDN(m_ns.getUnrootedName(rbsRoles[i].getObjectEntry()));
            	           
                           cRoles.setCollectionFDN((m_selectedCollections[count]));

                           String creatorName="";
                           // Only the first creatorsName value is used, converted from LDAP to NDS
                           // form; a missing attribute gives "unknown".
                           String[] creatorsName = NSModel.getStrings(rbsRoles[i].getObjectEntry(), null,
                           "creatorsName");
                           if (creatorsName==null) {
                              creatorName = "unknown";
                           }
                           else
                           {
                               creatorName = MappingObject.LDAPNameToNDSName(creatorsName[0]);

                           }

                           cRoles.setCreatorFDN(creatorName);
                           
                           Date creationDate = m_ns.getCreationTime(rbsRoles[i].getObjectEntry());
                           Locale locale = m_context.getLocale();
                           // Here the SHORT date goes into time and the SHORT time into date,
                           // joined as "date (time)"; the raw Date is stored as well for date
                           // sorting.
                           String time = DateFormat.getDateInstance(DateFormat.SHORT, locale).format(creationDate);
                           String date=DateFormat.getTimeInstance(DateFormat.SHORT,locale).format(creationDate);
                           cRoles.setCreationDate(eMFrameUtils.formatMessage("{0} ({1})", new String[]{time,date}));                          
                           cRoles.setDate(creationDate);

                           m_reportList.add(cRoles);
                       }

                       // A stop is checked after each role, so at most the current role completes;
                       // the outer check below then leaves the collection loop.
                       if (m_stopThread)
                           break;
    			   }
    			} 
            }
            catch(Exception exc) {
                D.log(exc);
                // A collection that could not be read is already listed by the first loop.
                if (rbsCollection[count] != null) {
                    m_errors.add(new String[] {m_selectedCollections[count],
                            eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
                            eMFrameUtils.getExceptionMessage(exc, m_context), ""});
                }
            }
        	
            if (m_stopThread) {
                break;
            }
        }

        // Finished and stopped runs are both sorted by role name with SORT_DESCENDING, and
        // finished passes this sort state on to the page.
        m_sortColumn = CustomRolesReportSort.SORT_ROLE_NAME;
        m_sortDirection = CustomRolesReportSort.SORT_DESCENDING;

        Collections.sort(m_reportList, new CustomRolesReportSort(m_context, m_sortColumn, m_sortDirection));
	}

    /**
     * Called by each poll from the progress page; it reads the shared counters without waiting for
     * the worker.
     */
    private boolean refresh() {
        String taskId = m_req.getParameter("taskId");

        //If thread not done, then return refreshed url
        //If thread done, then push report
        if (!m_threadDone) {
            if (m_reportCount == 0) {
                m_progressMessage = eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.Initializing", m_context);
            } else {
                // For example, 5 roles read out of 12 pass {"5", "12"} to the localized
                // ReadingReport pattern.
                String[] values = { Integer.toString(m_reportCount), Integer.toString(m_totalReportsCount)};
                m_progressMessage =  eMFrameUtils.formatMessage(
                        eMFrameUtils.getLocalizedString("FwResources","RolesToUserReport.ReadingReport", m_context),
                        values);
            }
            m_resultStrings.put("progressMessage", m_progressMessage);
        } else {
            // Once the worker is done, the page is redirected to the finished state, carrying the
            // collection fields again.
            StringBuffer url = new StringBuffer("webacc?taskId=" + 
                   eMFrameUtils.urlEncode(taskId, m_context) +
                   "&nextState=finished" + 
                   "&Collection.Count=" + String.valueOf(m_collectionList.size()) +
                   "&Selected.Elements=" + m_selectedElements);

            for (int i=0; i<m_collectionList.size(); i++) {
                url.append("&Collection." + i + ".FDN=" +
                      eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8"));
            }
            // When errors exist, the general error merge is added to the redirect in error mode.
            if (m_errors.size() > 0) {
                url.append("&merge=dev.MooGenErr&GeneralMsg.Mode=error");
            }

            m_resultStrings.put("UrlTask.url", url.toString());
            setUIPage("fw/UrlTask.jsp");
        }
        return true;
    }

    private boolean finished() {
        // The in-progress flag is cleared whether or not the report had errors.
        m_inProgress = "false";
        // With errors, the error page merged by refresh lists them.
        if (m_errors.size() > 0) {
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorTitle", m_context);
            String strBody = eMFrameUtils.getLocalizedString("FwResources", "RolesToUserReport.ErrorBody", m_context);
            eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, m_errors);
            return true;
        }
        // The rows, sort state and report time reach the report page as request attributes, and
        // the UrlTask URL points back to this task.
        m_req.setAttribute("customRoleReportData", m_reportList);
        m_req.setAttribute("sortColumn", m_sortColumn);
        m_req.setAttribute("sortDirection", m_sortDirection);
        m_req.setAttribute("reportTime", m_reportTime);

        String taskId = m_req.getParameter("taskId");
        String url =  new String(
            "webacc?taskId=" +
                eMFrameUtils.urlEncode(taskId, m_context));
        
        m_resultStrings.put("UrlTask.url", url);
        setUIPage("fw/CustomRolesReport.jsp");
        return true;
    }

    private boolean cancel() {
        // Only the flag is set here; the worker is not joined and stops at its next check, and a
        // later getCustomRoles waits for it.
        m_stopThread = true;
        m_inProgress = "false";
        m_progressCancelled = "true";
        m_req.setAttribute("inProgress", m_inProgress);
        m_req.setAttribute("progressCancelled", m_progressCancelled);

        // The earlier selection and collection list are put back, so the form is redrawn as it was
        // before the run.
        m_resultStrings.put("Selected.Elements", m_selectedElements);

        m_resultStrings.put("Collection.Count", String.valueOf(m_collectionList.size()));
        for (int i=0; i<m_collectionList.size(); i++) {
             m_resultStrings.put("Collection." + i + ".FDN", m_collectionList.get(i));
        }

        return true;
    }
    
    private boolean handleExportFile() {
        // Export uses whatever rows the last run left, in the order the latest sort gave them.
        if (m_context != null && m_reportList != null) {
            m_exportUtil = new ReportsExportUtil(m_context, m_reportList);
            m_exportUtil.exportCustomRolesReport();
        }
        return true;
    }

    public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException {
       // Relies on m_exportUtil having been set by an earlier exportReport request on this task
       // instance.
       return m_exportUtil.sendRedirect(req, resp);
    }
    
    private boolean sortByColumn() {
        // Column and direction come straight from the request and replace the stored sort state.
        m_sortColumn = m_req.getParameter("sortColumn");
        m_sortDirection = m_req.getParameter("sortDirection");
        
        // The shared list is sorted in place, so the page and any later export see the new order.
        Collections.sort(m_reportList, new CustomRolesReportSort(m_context, m_sortColumn, m_sortDirection));
        m_req.setAttribute("customRoleReportData", m_reportList);
        m_req.setAttribute("reportTime", m_reportTime);
        m_req.setAttribute("sortColumn", m_sortColumn);
        m_req.setAttribute("sortDirection", m_sortDirection);
        return true;    	
    }

    /**
     * Runs getAllCustomRoles off the request thread, so that polls can report progress in the
     * meantime.
     */
    class ReportThread extends Thread {
        public ReportThread() {
            // Be friendly and stay below UI thread priority.
            setPriority(Thread.NORM_PRIORITY - 1);
            // As a daemon, the thread does not keep the JVM running if it exits during a report.
            setDaemon(true);
        }
        public void run() {
            getAllCustomRoles();
            // Set only after getAllCustomRoles returns; refresh reads it to decide when to
            // redirect.
            m_threadDone = true;
        }
    };
    
    /**
     * Get the "module=xxx" parameter value.
     * @param paramStr String the parameter string
     * @return String module parameter value.
     */
    public static String getModuleFromParameters(String paramStr)
    {
        // eMFrameUtils.parseParameters splits the string on ";", and the module key is then looked
        // up; an absent key gives null, which getAllCustomRoles treats as a custom role.
        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");
        return (String) parameters.get("module");
    }
}
