/*
 * Builds a report of the tasks assigned to chosen RBS roles as a multi-step servlet task, where
 * execute routes each request by its nextState parameter. The initial step loads the user's owned
 * collections and roles into m_resultStrings and caches each role in m_htRoles. A later report
 * step looks the chosen roles up there and turns each role's content into RBSTaskReport rows in
 * m_TaskList, which sorting and export then reuse. These steps depend on fields kept on the same
 * instance across requests, and results reach the page as request attributes.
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
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTaskReport;

import java.text.Collator;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TasksToRoleReport extends Task
{
	private static final long	serialVersionUID	= 1L;
	private TaskContext			m_context;
	private Properties			m_resultStrings;
	private HttpServletRequest	m_req;
	private NDSNamespace		m_ns;
	private ObjectEntry			m_treeOE;
  /**
   * Maps each role's unrooted name to its RBSRole; only the initial step fills it, and the report
   * step reads it.
   */
  private Hashtable m_htRoles = new Hashtable();

//for use with sorting
  private ArrayList m_TaskList;
  /**
   * Current sort column and direction: a fixed default when the report is built, replaced from
   * request parameters on a sort request, and shown on the page.
   */
  private String     m_sortColumn;
  private String    m_sortDirection;

  private String m_reportTime;
  /**
   * Header label for the selection: one role's display name, or a localized text when several
   * roles were chosen.
   */
  private String m_sSelectedRolesDisplayNames = null;
	private ReportsExportUtil	m_exportUtil = null;

    /**
     * Caches display names by a role's full name, so each name is resolved at most once per
     * instance.
     */
    private Hashtable	m_htRoleDisplayNames = new Hashtable();

	/**
	 *
	 * Verifies that RBS is installed before this task may run; throws otherwise.
	 *
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName)
	throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}

  /**
   * The context, request and namespace fields are refreshed on every call before dispatching,
   * because one instance serves successive requests. A missing nextState or initialState runs the
   * initial step; refresh, cancel, finished and any unrecognized state do nothing and return true.
   */
  public boolean execute(TaskContext context, Properties resultStrings)
	{
		// Set the member variables
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = m_context.getRequest();
		m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_ns = (NDSNamespace) m_treeOE.getNamespace();

		String nextState = m_req.getParameter("nextState");
		if ((nextState == null) || (nextState.equalsIgnoreCase("initialState")))
		{
			return initialState();
		} else if (nextState.equalsIgnoreCase("getRolesReport"))
    {
			return getRolesReport();
    }
		else if (nextState.equalsIgnoreCase("refresh") || nextState.equalsIgnoreCase("cancel")
			|| nextState.equalsIgnoreCase("finished"))
		{
			return true;
		}
		else if (nextState.equalsIgnoreCase("sortByColumn")) {
			return sortByColumn();
		} else if (nextState.equalsIgnoreCase("exportReport")) {
			return handleExportFile();
		}
		return true;
	}

	//////////////////////////////////////////////
	// initialState
	//////////////////////////////////////////////
	private boolean initialState()
	{
		boolean returnStatus = getCollectionAndRoleData();
		return returnStatus;
	}

	//////////////////////////////////////////////
	// getCollectionAndRoleData
	//////////////////////////////////////////////
	private boolean getCollectionAndRoleData()
	{
		RBSCollection[] rbsCollections = null;
		try {
			//Retrieve all collections owned by the logged in user
			rbsCollections = getCollectionList();

			// A null array means getCollectionList already failed and set an error message; the
			// page then sees Collection.Count 0 while this method still returns true.
			if (rbsCollections != null)
			{
        // load m_resultStrings with collection names and build a hash table to keep all the roles
        // in the hash table, using the role name as the key.

				m_resultStrings.put("Collection.Count", String.valueOf(rbsCollections.length));

				// Get the available Roles
        ArrayList roleArrayList = new ArrayList(); // array used for ordering the roles list
				// Role names from all collections go into one list, so a role owned by two
				// collections appears twice in it, while m_htRoles keeps a single entry.
				for (int i=0; i < rbsCollections.length; i++)
				{
					// save the collection name, to be displayed in the select collection menu
          RBSCollection rbsCollection = rbsCollections[i];
          m_resultStrings.put("Collection." + String.valueOf(i),rbsCollection.getObjectEntry().getAsIsName());
					// The count stored after this loop is the list's running size, so it is
					// cumulative: with two collections holding 2 and 3 roles,
					// Collection.0.Role.Count is 2 and Collection.1.Role.Count is 5.
					RBSRole[] roles = rbsCollection.getRoles();
					if (roles != null)
					{
						for (int j=0; j <roles.length; j++)
						{
              // Store RBSRole's in the hash table for later uses
              RBSRole role = roles[j];

							// the unrooted role name is used as the key for the role and its display name
              String sRoleObjectName = m_ns.getUnrootedName(role.getObjectEntry());
              m_htRoles.put(sRoleObjectName, role); // store the role in the hash table with the role fdn as the key
              roleArrayList.add(sRoleObjectName);
              m_resultStrings.put(sRoleObjectName, getRoleDisplayName(role));
						}
					}
					//save the role counts for this collection
          m_resultStrings.put("Collection." + i + ".Role.Count", String.valueOf(roleArrayList.size()));
				}
        // sort and store the roles
        Collections.sort(roleArrayList, new StringSort(m_context)); // sorts non-English languages correctly
				// After the collator sort, Role.0 onward hold the unrooted role names in locale
				// order, and each name's display text is stored under the name itself.
				for (int j=0; j < roleArrayList.size(); j++)
				{
          String saRole = (String) roleArrayList.get(j);
					m_resultStrings.put("Role." + String.valueOf(j), saRole);
				}
				m_resultStrings.put("Role.Count", String.valueOf(roleArrayList.size()));
			} else {
				m_resultStrings.put("Collection.Count", "0");
			}
		} catch (SPIException e1) {
			com.novell.emframe.dev.D.log(e1);
			eMFrameUtils.setErrorMessage(e1, m_context);
			return false;
		}
		return true;
	}

	//////////////////////////////////////////////
	// getCollectionList
	//////////////////////////////////////////////
	private RBSCollection[] getCollectionList()
	{
		ObjectEntry oeTrustee = null;
		try {
			// Any failure here is logged and shown as an error message, and the method returns
			// null instead of an array.
			oeTrustee = m_ns.getAuthenticatedIdentity(m_treeOE);
			RBSAssociatedObject user = new RBSAssociatedObject(oeTrustee);
			return user.getAllOwnedCollections2();
		} catch (Exception e) {
			D.log(e);
			String strException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, strException, m_context);
			return null;
		}
	}

	//////////////////////////////////////////////
	// getRolesReport
	//////////////////////////////////////////////
	private boolean getRolesReport()
	{
    m_TaskList = new ArrayList();

		String[] roles = m_req.getParameterValues("SelectedRole");
		if (roles != null)
		{
			if (roles.length ==1)
			{
        // The hashtable is filled only by getCollectionAndRoleData, so a role name not loaded in
        // an earlier initial state on this instance is skipped.
        RBSRole role = (RBSRole)m_htRoles.get(roles[0]);
				// If the single role is not found, the header label keeps whatever an earlier call
				// left, which is null on the first call.
				if (role != null)
					m_sSelectedRolesDisplayNames = getRoleDisplayName(role);
			} else
			{
				m_sSelectedRolesDisplayNames = eMFrameUtils.getLocalizedString("FwResources", "UsersToRoleReport.SelectedMultiple", m_context);
			}

			// Unknown role names are skipped; each known role adds one row per object in its
			// content, tagged with the role's display name and unrooted name.
			for(int j=0; j < roles.length; j++)
			{
				String m_sSelectedRole = roles[j];
 				RBSRole role = (RBSRole)m_htRoles.get(m_sSelectedRole);
				if (role == null)
					continue;
        String sRoleDisplayName = getRoleDisplayName(role);
        String sRoleFDN = m_ns.getUnrootedName(role.getObjectEntry());

        try {
          RBSObject[] rbsObject = role.getContent();
          if (rbsObject != null) {
            for (int i = 0; i < rbsObject.length; i++) {
              ObjectEntry taskOE = rbsObject[i].getObjectEntry();
              String taskFDN = m_ns.getUnrootedName(taskOE);
							String taskDisplayName = RBSReportUtil.getTaskDisplayName(m_context, m_treeOE, taskFDN);
							RBSTaskReport rbsTaskReport = new RBSTaskReport("", taskDisplayName, taskFDN, sRoleDisplayName, sRoleFDN);
							m_TaskList.add(rbsTaskReport);
            }
          }
          // The whole list is sorted again after each role, so the final order is the same as one
          // sort at the end.
          m_sortColumn = "sortTaskName";
          m_sortDirection = "descending";
          Collections.sort(m_TaskList, new RBSTaskReportSort(m_context, m_sortColumn, m_sortDirection));
        }
        catch (SPIException e) {
            String strException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, strException, m_context);
          return false;
        }
			}
		}
    m_req.setAttribute("taskReportData", m_TaskList);
		Date date = new Date();
    Locale locale = m_context.getLocale();
    // reportTime holds the full-style date and reportDate the full-style time; the report text is
    // the date followed by the time in parentheses.
    String reportTime = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date);
    String reportDate = DateFormat.getTimeInstance(DateFormat.FULL, locale).format(date);
    m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[] {reportTime, reportDate});
    addHeaderInfo();
    return true;
  }

    /**
     * Returns the cached display name for a role and looks it up only on a miss. If the lookup
     * throws or yields null, the role object's plain name is cached instead, so a failed lookup is
     * not retried.
     */
    private String getRoleDisplayName(RBSRole sRole)
    {
      String sRoleDisplayName = null;
      String sFullName = sRole.getObjectEntry().getFullName();
      if ( (sRoleDisplayName = (String)m_htRoleDisplayNames.get(sFullName)) == null) {
        try {
          sRoleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE, sFullName);
        } catch (SPIException e) {
          com.novell.emframe.dev.D.log(e);
        }
        if (sRoleDisplayName == null ) sRoleDisplayName = sRole.getObjectEntry().getName();
        m_htRoleDisplayNames.put(sFullName,sRoleDisplayName);
      }
      return sRoleDisplayName;
    } // end getRoleDisplayName method
    //////////////////////////////////////////////
    // addHeaderInfo
    //////////////////////////////////////////////
    private void addHeaderInfo()
    {
      // sortColumn and sortDirection are null here until a report or sort request has set them.
      m_req.setAttribute("reportTime", m_reportTime);
      m_req.setAttribute("selectedRolesDisplayNames", m_sSelectedRolesDisplayNames);
      m_req.setAttribute("reportTime", m_reportTime);
      m_req.setAttribute("sortColumn", m_sortColumn);
      m_req.setAttribute("sortDirection", m_sortDirection);
    }
    //////////////////////////////////////////////
    // sortByColumn
    //////////////////////////////////////////////
    private boolean sortByColumn()
    {
      // Both values are taken from the request as given and kept, so the header on this and later
      // requests shows them.
      m_sortColumn = m_req.getParameter("sortColumn");
      m_sortDirection = m_req.getParameter("sortDirection");
      // Without an earlier getRolesReport request on this instance there is no list to sort.
      if (m_TaskList != null)
        Collections.sort(m_TaskList, new RBSTaskReportSort(m_context, m_sortColumn, m_sortDirection));
      m_req.setAttribute("taskReportData", m_TaskList);
      addHeaderInfo();
      return true;
    }

  	//////////////////////////////////////////////
  	// handleExportFile
  	//////////////////////////////////////////////
  	public boolean handleExportFile()
  	{
   		// Export needs a report list from an earlier request; without one, no export utility is
   		// created and m_exportUtil keeps its previous value.
   		if (m_context != null && m_TaskList != null)
   		{
   			m_exportUtil = new ReportsExportUtil(m_context, m_TaskList);
   			m_exportUtil.exportTasksToRoleReport();
   		}
  		return true;
  	}

  	//////////////////////////////////////////////
  	// handlePostRequestActions
  	//////////////////////////////////////////////
  	public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
  	{
  		// Relies on an earlier export request on this instance having created m_exportUtil, and
  		// returns the result of its redirect.
  		return m_exportUtil.sendRedirect(req, resp);
  	}
    /**
     * Compares role-name strings with a Collator for the context locale, so the order follows that
     * language's rules instead of raw character codes; elements must be Strings.
     */
    public class StringSort implements Comparator {
      Collator m_collator = null;
      TaskContext m_context = null;
      public StringSort(TaskContext context) {
          m_context = context;
          m_collator = Collator.getInstance(m_context.getLocale());
      }
      public int compare(Object object1,Object object2) {
          String str1=(String)object1;
          String str2=(String)object2;
          return m_collator.compare(str1,str2);
      }
    } // end StringSort class

} // end class
