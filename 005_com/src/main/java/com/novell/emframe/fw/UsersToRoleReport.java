/*
 * Lets the signed-in user pick roles from the role collections they own, then builds a report of
 * each chosen role's member assignments. execute dispatches on the nextState request parameter.
 * The first pass fills the result strings with collection and role names and caches the RBSRole
 * objects in m_htRoles. getRolesReport looks up the selected roles in that cache, builds
 * RBSRoleReport rows into m_reportList and publishes them as request attributes, which
 * sortByColumn re-sorts and handleExportFile passes to ReportsExportUtil. All of this state lives
 * in instance fields, so each later step relies on an earlier step having run on the same
 * instance.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NamespaceException;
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
import com.novell.rbs.RBSException;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSRoleReport;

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

public class UsersToRoleReport extends Task
{
	
	private static final long serialVersionUID = 1L;
	
	private TaskContext			m_context;
	private Properties 			m_resultStrings;
	private HttpServletRequest	m_req;
	private NDSNamespace		m_ns;
	private ObjectEntry			m_treeOE;
	/**
	 * Maps each role's unrooted object name to its RBSRole; getCollectionAndRoleData fills it and
	 * getRolesReport reads it.
	 */
	private Hashtable			m_htRoles = new Hashtable();		//used for building role list
	/**
	 * Null until getRolesReport runs; sortByColumn and handleExportFile do no work on it while it
	 * is null.
	 */
	private ArrayList			m_reportList;					//list of RBSRoleReport rows
	private String  			m_sortColumn;
	private String  			m_sortDirection;
	private String				m_reportTime;
	private String				m_sSelectedRolesDisplayNames = null;
	private ReportsExportUtil	m_exportUtil = null;
	
	
	/**
	 * Caches role full name to display name, so RBSReportUtil is consulted at most once per role
	 * on this instance, even when it finds no display name.
	 */
	private Hashtable	m_htRoleDisplayNames = new Hashtable();

	
	/**
	 * Any exception thrown by FwUtils.verifyRbsInstalled propagates unchanged to the caller.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName)
    throws Exception
	{
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}
	
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		String nextState;
		
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = m_context.getRequest();
		
		// The tree entry and its namespace are refreshed on every request and used by the
		// collection lookup, name conversion and display-name lookup.
		m_treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
        m_ns = (NDSNamespace)m_treeOE.getNamespace();
        
		nextState = m_req.getParameter("nextState");
		
		// A missing nextState or "initialState" (any case) loads the selection data; an
		// unrecognised value returns true and does nothing.
		if ((nextState != null) && !(nextState.equalsIgnoreCase("initialState")))
		{
			if (nextState.equalsIgnoreCase("getRolesReport"))
			{
				return getRolesReport();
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
				return true;
		}
		else
		{
			return initialState();
		}
	}

	private boolean initialState()
	{
		return getCollectionAndRoleData();
	}
	
	/****
	get list of collections and roles for user
	****/
			
	private boolean getCollectionAndRoleData()
	{
		RBSCollection[] rbsCollections = null;
		RBSCollection rbsCollection;
		RBSRole[] roles;
		RBSRole role;
		ArrayList roleArrayList;

		try
		{
			rbsCollections = getCollectionList();

			if (rbsCollections != null)
			{
				// Keys written are Collection.Count, Collection.i, Collection.i.Role.Count, Role.j
				// and Role.Count; each role's unrooted name is also a key whose value is its
				// display name.
				m_resultStrings.put("Collection.Count", String.valueOf(rbsCollections.length));

	 			// The list is shared by all collections, so Collection.i.Role.Count is cumulative:
	 			// collections with 2 and then 3 roles give counts 2 and 5. A role found in two
	 			// collections is listed twice, while m_htRoles keeps only the later RBSRole.
	 			roleArrayList = new ArrayList();
				for (int i=0; i<rbsCollections.length; i++)
				{
					rbsCollection = rbsCollections[i];
					m_resultStrings.put("Collection."+String.valueOf(i), rbsCollection.getObjectEntry().getAsIsName());

	 			    roles = rbsCollection.getRoles();
				    if (roles != null)
				    {
					 	for (int j=0; j<roles.length; j++)
					 	{
					 		role = roles[j];
					 		String sRoleObjectName = m_ns.getUnrootedName(role.getObjectEntry());
					 		m_htRoles.put(sRoleObjectName, role);	//role hashtable needed later on to find the rbs role again
					 		roleArrayList.add(sRoleObjectName);
					 		// Role Display Name goes direct to resultstrings....
					 		m_resultStrings.put(sRoleObjectName, getRoleDisplayName(role));
					 	}
				    }
				    m_resultStrings.put("Collection."+i+".Role.Count", String.valueOf(roleArrayList.size()));
				}

				// Orders the unrooted object names, not the display names, with the locale's
				// collator before they are numbered as Role.j.
				Collections.sort(roleArrayList, new  StringSort(m_context)); //sort according to locale
	 			for (int j=0; j<roleArrayList.size(); j++)
	 			{
					String saRole = (String) roleArrayList.get(j);
					m_resultStrings.put("Role."+String.valueOf(j), saRole);
				}
 				m_resultStrings.put("Role.Count", String.valueOf(roleArrayList.size()));
			}
			else
			{
				// A null array, for example when getCollectionList caught an error, still returns
				// true with zero collections.
				m_resultStrings.put("Collection.Count", "0");
			}
			return true;
		}
		catch (SPIException e)
		{
			// The failure is logged and recorded on the context, and false is returned.
			D.log(e);
			eMFrameUtils.setErrorMessage(e, m_context);
			return false;
		}
	}

	private RBSCollection[] getCollectionList()
	{
		ObjectEntry		oeTrustee = null;
		RBSCollection[]	rbsCollections = null;
		
		try
		{
			// The logged-in identity is wrapped as an associated object so its owned collections
			// can be fetched.
			oeTrustee = m_ns.getAuthenticatedIdentity(m_treeOE);
			
			RBSAssociatedObject user = new RBSAssociatedObject(oeTrustee);
			rbsCollections = user.getAllOwnedCollections2();
 			
			return rbsCollections;

		}
		catch (Exception e)
		{
			// Any failure is logged and shown as an error message, and null is returned, which the
			// caller reports as zero collections.
			D.log(e);
			String strException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, strException, m_context);
			return rbsCollections;
		}
	}	
	
	/****
	build report data (one RBSRoleReport row per assignee)
	****/
	
	private boolean getRolesReport()
	{
		RBSRole role;
		RBSAssociation[] rbsAssocations;
		String m_sSelectedRole;
		String sRoleDisplayName;
		
		// A fresh list replaces the previous report, and it is published even when no role was
		// selected, giving an empty report.
		m_reportList = new ArrayList();

		String[] roles = m_req.getParameterValues("SelectedRole");
		
		if (roles != null)
		{
			// One selection labels the header with that role's display name, and several use a
			// localized label. With no selection the label keeps its previous value.
			if (roles.length == 1)
			{
				// A selected value that is not a key stored by getCollectionAndRoleData on this
				// instance is skipped.
				role = (RBSRole) m_htRoles.get(roles[0]);
				if (role != null)
					m_sSelectedRolesDisplayNames = getRoleDisplayName(role);
			}
			else
			{
				m_sSelectedRolesDisplayNames = eMFrameUtils.getLocalizedString("FwResources", "UsersToRoleReport.SelectedMultiple", m_context);	
			}
			
			for (int j=0; j<roles.length; j++)	//for each selected role
			{
				m_sSelectedRole = roles[j];
				// Names missing from m_htRoles are skipped without a message.
				role = (RBSRole) m_htRoles.get(m_sSelectedRole);                      
				if (role == null)
					continue;

				sRoleDisplayName = null;
				// Get Role Display Name for the report rows.
				sRoleDisplayName = getRoleDisplayName(role);

				try
				{
					rbsAssocations = role.getMembers();
					
					if (rbsAssocations != null)
					{
						for (int i=0; i<rbsAssocations.length; i++)	//for each assignee
						{
							RBSAssociation assoc = rbsAssocations[i];
							// One row per member association: display name, unrooted role name,
							// scope name, member type name with spaces changed to underscores,
							// member name, inheritance scope and rights flag.
							RBSRoleReport reportObject = new RBSRoleReport(	null,
																			sRoleDisplayName,
																			m_ns.getUnrootedName(role.getObjectEntry()),
																			assoc.getScope().getAsIsName(),
																			assoc.getMember().getObjectType().getName().replace(' ','_'),
																			assoc.getMember().getAsIsName(),
																			assoc.getInheritanceScope(),
																			assoc.isRightsSet(),
																			false);
							m_reportList.add(reportObject);
						}
					}
				
					// The sort is reset to role name, descending; re-sorting the whole list after
					// each role leaves the same final order as one sort at the end.
					m_sortColumn    = "sortRoleName";
					m_sortDirection = "descending";
			
					Collections.sort(m_reportList, new RBSRoleReportSort(m_context, m_sortColumn, m_sortDirection));

 				}
				catch (SPIException e)
				{
					// On any of these three exceptions the method returns false at once, so no
					// attributes are published, while m_reportList keeps the rows added so far for
					// later sorting or export.
					String strException = eMFrameUtils.getExceptionMessage(e, m_context);
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
					eMFrameUtils.setMessage("error", strTitle, strException, m_context);
					return false;
				}
				catch (NamespaceException e)
				{
					String strException = eMFrameUtils.getExceptionMessage(e, m_context);
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
					eMFrameUtils.setMessage("error", strTitle, strException, m_context);
					return false;
					}
				catch (RBSException e)
				{
					String strException = eMFrameUtils.getExceptionMessage(e, m_context);
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
					eMFrameUtils.setMessage("error", strTitle, strException, m_context);
					return false;
				}
			}		//one selected role
		} //at least one role
		
		m_req.setAttribute("roleReportData", m_reportList);

		// Produces the full date followed by the full time in parentheses, both in the context
		// locale.
		Date date = new Date();
		Locale locale = m_context.getLocale(); 
		String reportTime  = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date); 
		String reportDate   = DateFormat.getTimeInstance(DateFormat.FULL, locale).format(date); 
		m_reportTime  = eMFrameUtils.formatMessage("{0} ({1})", new String[]{reportTime, reportDate});
		
		addHeaderInfo();
	
		return true;
	}
	
	// function which returns the role display names to the reports tasks
	private String getRoleDisplayName(RBSRole sRole)
	{
		String sFullName;
		String sRoleDisplayName = null;

		// The full name is the cache key; the short name serves as the fallback display name.
		sFullName = sRole.getObjectEntry().getFullName();
		
		if((sRoleDisplayName = (String)m_htRoleDisplayNames.get( sFullName )) == null )
		{
			// the Role Display Name wasn't found in the hashtable so call
			// helper function to retrieve it.
			try
			{

				// An SPIException here is logged and handled like a missing display name.
				sRoleDisplayName = RBSReportUtil.getRoleDisplayName(m_context, m_treeOE, sFullName);
			}
			catch (SPIException e)
			{
				D.log(e);
			}
			
			if (sRoleDisplayName == null)
			{
				// if the Role Display Name wasn't found used the role name.
				sRoleDisplayName = sRole.getObjectEntry().getName();
			}
			// Save the Role Display Name or Role Name in the Hash table
			m_htRoleDisplayNames.put(sFullName, sRoleDisplayName);
		}
		
		return sRoleDisplayName;		
	}
	/****
	build header information
	****/
	
	private void addHeaderInfo()
	{
		// The sort column and direction published are those from the last sort, either the
		// defaults set by getRolesReport or the request values.
		m_req.setAttribute("reportTime", m_reportTime);
		m_req.setAttribute("selectedRolesDisplayNames", m_sSelectedRolesDisplayNames);
		
		m_req.setAttribute("reportTime", m_reportTime);
		m_req.setAttribute("sortColumn", m_sortColumn);
		m_req.setAttribute("sortDirection", m_sortDirection);
	}
	
	/****
	callback to sort for different columns
	****/
		
	private boolean sortByColumn()
	{
		// Without an earlier getRolesReport on this instance there is no list to sort. The column
		// and direction come straight from the request.
		m_sortColumn    = m_req.getParameter("sortColumn");
		m_sortDirection = m_req.getParameter("sortDirection");
		

		if (m_reportList != null)
			Collections.sort(m_reportList, new RBSRoleReportSort(m_context, m_sortColumn, m_sortDirection));

 		// The list is published even when it is null.
 		m_req.setAttribute("roleReportData", m_reportList);
		addHeaderInfo();
		return true;
	}
	
	
	public boolean handleExportFile()
	{
		// Export runs only after a report has been built; true is returned either way, and
		// m_exportUtil is left as it was when nothing is exported.
		if ((m_context != null) && (m_reportList != null))
		{
			m_exportUtil = new ReportsExportUtil(m_context, m_reportList);
			m_exportUtil.exportUsersToRoleReport();
		}
		return true;
	}

	
	/*****
	 * handlePostRequestActions is a Gadgets callback method.
	 */
	public boolean handlePostRequestActions(HttpServletRequest req,
									HttpServletResponse resp)throws GadgetInstanceException
									{
										// Requires handleExportFile to have created m_exportUtil
										// on this instance, because the field is null until then.
										return m_exportUtil.sendRedirect(req, resp);
									}

	/****
	 * StringSort - sorts strings according to the context locale
	 ****/		
	public class StringSort implements Comparator
	{
		Collator 		m_collator = null;
		TaskContext 	m_context = null;
		
		public StringSort(TaskContext context)
		{
			m_context = context;
			// One collator for the context locale is created per comparator and reused for every
			// comparison.
			m_collator = Collator.getInstance(m_context.getLocale());
		}
		
		public int compare(Object object1, Object object2)
		{
			// Both items are cast to String, so the sorted list must hold only Strings.
			String str1 = (String)object1;
			String str2 = (String)object2;
			return m_collator.compare(str1, str2);
		}
	}
	
}
