/*
 * Web task that reports the task rights an RBS role grants. execute dispatches on the request's
 * nextState parameter. initialState lists the roles in collections owned by the signed-in admin.
 * getRoleRightsReport builds the report for the chosen role. sortByColumn re-sorts that report,
 * and exportReport hands it to ReportsExportUtil. Results reach the page as request attributes.
 * The report list and report time stay in fields between requests, so sorting and export use
 * whatever report this instance last built. handlePostRequestActions uses the exporter that
 * handleExportFile created.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.text.Collator;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class RightsForRoleReport extends Task
{
    
    private static final long serialVersionUID = 1L;
    private TaskContext m_context;
    private HttpServletRequest m_req;
    private NDSNamespace m_ns;
    private ObjectEntry m_treeOE;
    private ArrayList m_rbsTaskRightsReport = new ArrayList();
    private String m_reportTime;
    private ReportsExportUtil m_exportUtil = null;

    public RightsForRoleReport()
    {
    }

    /**
     * Passes the check to FwUtils.verifyRbsInstalled, and any exception it throws reaches the
     * caller.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName)
        throws Exception
    {
        FwUtils.verifyRbsInstalled(req, sServiceName);
    }

    /**
     * The context, request, tree entry and namespace are refreshed on every call because they
     * belong to the current request; a missing nextState runs initialState, and an unknown one
     * returns true without doing anything.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        m_context = context;
        m_req = m_context.getRequest();
        m_treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
        m_ns = (NDSNamespace)m_treeOE.getNamespace();
        String nextState = m_req.getParameter("nextState");
        if(nextState == null || nextState.equalsIgnoreCase("initialState"))
            return initialState();
        if(nextState.equalsIgnoreCase("getRoleRightsReport"))
            return getRoleRightsReport();
        if(nextState.equalsIgnoreCase("sortByColumn"))
            return sortByColumn();
        if(nextState.equalsIgnoreCase("exportReport"))
            return handleExportFile();
        else
            return true;
    }

    /**
     * Builds roleData as a list of String[]{display name, unrooted FDN} pairs; if the owned
     * collections cannot be read it sets a localized error message and returns false.
     */
    private boolean initialState()
    {
        ArrayList roleArrayList = new ArrayList();
        RBSCollection adminCollections[] = null;
        try
        {
            ObjectEntry whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
            RBSAssociatedObject adminObject = new RBSAssociatedObject(whoamiOE);
            adminCollections = adminObject.getAllOwnedCollections2();
        }
        catch(Exception exc)
        {
            D.log(exc);
            String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, strException, m_context);
            return false;
        }
        // With no owned collections, roleData is set to an empty list.
        if(adminCollections != null)
        {
            for(int cx = 0; cx < adminCollections.length; cx++)
            {
                RBSRole adminRoles[] = null;
                try
                {
                    adminRoles = adminCollections[cx].getRoles();
                    if(adminRoles != null)
                    {
                        for(int rx = 0; rx < adminRoles.length; rx++)
                        {
                            String roleFDN = m_ns.getUnrootedName(adminRoles[rx].getObjectEntry());
                            String roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, adminRoles[rx]);
                            // Only when the admin owns more than one collection is the collection
                            // added, so role "HelpDesk" in collection "Roles.Org" shows as
                            // "HelpDesk (Roles.Org)" through the "{0} ({1})" pattern.
                            if(adminCollections.length > 1)
                            {
                                String collectionName = m_ns.getUnrootedName(adminCollections[cx].getObjectEntry());
                                roleDisplayName = eMFrameUtils.formatMessage("{0} ({1})", new String[] {
                                    roleDisplayName, collectionName
                                });
                            }
                            String roleNames[] = {
                                roleDisplayName, roleFDN
                            };
                            roleArrayList.add(roleNames);
                        }

                    }
                }
                catch(SPIException exc)
                {
                    D.log(exc);
                    String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
                    String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                    eMFrameUtils.setMessage("error", strTitle, strException, m_context);
                    return false;
                }
            }

        }
        // StringSort orders the pairs by display name with the request locale's collator.
        if(roleArrayList.size() > 1)
            Collections.sort(roleArrayList, new StringSort(m_context));
        m_req.setAttribute("roleData", roleArrayList);
        return true;
    }

    /**
     * Sets the report, its sort state, the time and the role identity as request attributes; on
     * any failure it logs, sets an error message and returns false.
     */
    private boolean getRoleRightsReport()
    {
        // The old report is cleared first, so a failure below leaves an empty list for later sorts
        // and exports.
        m_rbsTaskRightsReport.clear();
        String selectedRoleFullName = m_req.getParameter("RoleListSelect");
        Date date = new Date();
        Locale locale = m_context.getLocale();
        // Style 0 is DateFormat.FULL; reportTime holds the formatted date and reportDate the time,
        // so m_reportTime reads "date (time)".
        String reportTime = DateFormat.getDateInstance(0, locale).format(date);
        String reportDate = DateFormat.getTimeInstance(0, locale).format(date);
        m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[] {
            reportTime, reportDate
        });
        RoleRightsReport reportObj = new RoleRightsReport(m_context, selectedRoleFullName);
        String roleDisplayName = null;
        try
        {
            m_rbsTaskRightsReport = reportObj.geterateRoleRightsReport();
            // An empty report has no entry to carry the role's display name, so it is looked up
            // from the directory; otherwise it comes from the first entry.
            if(m_rbsTaskRightsReport.size() == 0)
            {
                ObjectEntry roleOE = m_ns.getObjectEntry(m_treeOE, selectedRoleFullName);
                roleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, roleOE);
            } else
            {
                RoleRightsReport.RBSTaskRightsReport taskReport = (RoleRightsReport.RBSTaskRightsReport)m_rbsTaskRightsReport.get(0);
                roleDisplayName = taskReport.getRoleDisplayName();
            }
        }
        catch(Exception exc)
        {
            D.log(exc);
            String strException = eMFrameUtils.getExceptionMessage(exc, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, strException, m_context);
            return false;
        }
        // A fresh report is first shown sorted by task name, descending.
        String sortColumn = "sortTaskName";
        String sortDirection = "descending";
        Collections.sort(m_rbsTaskRightsReport, new RBSRoleRightsReportSort(m_context, sortColumn, sortDirection));
        m_req.setAttribute("roleRightsReportData", m_rbsTaskRightsReport);
        m_req.setAttribute("sortColumn", sortColumn);
        m_req.setAttribute("sortDirection", sortDirection);
        m_req.setAttribute("reportTime", m_reportTime);
        m_req.setAttribute("selectedRoleDisplayName", roleDisplayName);
        m_req.setAttribute("selectedRoleFDN", selectedRoleFullName);
        // A new report starts with an empty role type; sortByColumn later returns whatever value
        // the page sends back.
        m_req.setAttribute("RBSAdmin_RoleType", "");
        return true;
    }

    /**
     * Re-sorts the stored report with the column and direction from the request, and returns the
     * role name, FDN and role type the page resubmitted, with the report time kept from the last
     * generation.
     */
    private boolean sortByColumn()
    {
        String sortColumn = m_req.getParameter("sortColumn");
        String sortDirection = m_req.getParameter("sortDirection");
        String selectedRoleDisplayName = m_req.getParameter("selectedRoleDisplayName");
        String selectedRoleFullName = m_req.getParameter("selectedRoleFDN");
        String RBSAdmin_RoleType = m_req.getParameter("RBSAdmin_RoleType");
        Collections.sort(m_rbsTaskRightsReport, new RBSRoleRightsReportSort(m_context, sortColumn, sortDirection));
        m_req.setAttribute("roleRightsReportData", m_rbsTaskRightsReport);
        m_req.setAttribute("sortColumn", sortColumn);
        m_req.setAttribute("sortDirection", sortDirection);
        m_req.setAttribute("reportTime", m_reportTime);
        m_req.setAttribute("selectedRoleDisplayName", selectedRoleDisplayName);
        m_req.setAttribute("selectedRoleFDN", selectedRoleFullName);
        m_req.setAttribute("RBSAdmin_RoleType", RBSAdmin_RoleType);
        return true;
    }

    /**
     * Creates the exporter only after execute has set the context, and returns true in either
     * case.
     */
    public boolean handleExportFile()
    {
        if(m_context != null && m_rbsTaskRightsReport != null)
        {
            m_exportUtil = new ReportsExportUtil(m_context, m_rbsTaskRightsReport);
            m_exportUtil.exportRoleRightsReport();
        }
        return true;
    }

    /**
     * Redirects through the exporter created by an earlier handleExportFile on this instance.
     */
    public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse rsp)
        throws GadgetInstanceException
    {
        return m_exportUtil.sendRedirect(req, rsp);
    }

    /**
     * Compares the String[] role pairs built in initialState by their first element, the display
     * name, using a collator for the context's locale.
     */
    public class StringSort
        implements Comparator
    {

        public StringSort(TaskContext context)
        {
            m_collator = null;
            m_context = null;
            m_context = context;
            m_collator = Collator.getInstance(m_context.getLocale());
        }

        public int compare(Object obj1, Object obj2)
        {
            String sOne[] = (String[])obj1;
            String sTwo[] = (String[])obj2;
            return m_collator.compare(sOne[0], sTwo[0]);
        }

        Collator m_collator;
        TaskContext m_context;
    }

}
