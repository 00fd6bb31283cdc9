/*
 * Builds a report of the custom categories in the RBS collections that the authenticated user
 * owns, run as a multi-step task whose step is picked by the request parameter nextState. The
 * first step lists the owned collections. getCustomCategories then starts a background
 * ReportThread that fills m_reportList and m_errors, while the browser loads a URL page that keeps
 * calling refresh until m_threadDone is set and then goes to finished. The instance fields carry
 * state across these requests: collection names, selection, progress counters, report time and
 * sort settings. cancel sets m_stopThread, which the thread checks between categories, and
 * sortByColumn and exportReport work on the list already built.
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
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class CustomCategoriesReport extends Task
{
	private static final long serialVersionUID = 1L;

	private TaskContext m_context;
	private Properties m_resultStrings; 

	private HttpServletRequest m_req;
	private NDSNamespace m_ns;
	private ObjectEntry m_treeOE;
	
	/**
	 * Unrooted names of the owned collections, filled by initialState; getCustomCategories,
	 * refresh and cancel replay them by index so the selection page can be rebuilt.
	 */
	private ArrayList m_collectionList = new ArrayList();
	/**
	 * Rows of CustomCategoriesClass written by the report thread, cleared at the start of each run
	 * and re-sorted in place by sortByColumn.
	 */
	private ArrayList m_reportList = new ArrayList();
	
	/**
	 * Kept as the strings "true" and "false" because they go straight into request attributes and
	 * URLs.
	 */
	private String m_inProgress = "false";
	private String m_progressCancelled = "false";
	private String m_sortColumn;
	private String m_sortDirection;

	/**
	 * Set by the thread once getAllCustomCategories returns; refresh polls it to decide between
	 * progress and finish.
	 */
	private boolean m_threadDone;
	/**
	 * Volatile because request threads set it while the report thread reads it inside its loops.
	 */
	private volatile boolean m_stopThread;
	private ReportThread reportThread;
	
	/**
	 * Total categories across all selected collections from the first pass; refresh shows it
	 * beside m_reportCount, the categories visited so far.
	 */
	private int m_totalReportsCount = 0;
	private String m_progressMessage = "";
	private String m_reportTime;
	private int m_reportCount = 0;
	/**
	 * Each entry is a four-element String array: collection name, localized failure text,
	 * exception message and an empty string.
	 */
	private ArrayList m_errors = new ArrayList();
	private String[] m_selectedCollections;
	private String m_selectedElements; 
	
	private ReportsExportUtil m_exportUtil = null;

	/**
	 * Any exception from the RBS installation check propagates to the caller.
	 */
	public static void shouldRun( HttpServletRequest req, String sServiceName) throws Exception
	{
		FwUtils.verifyRbsInstalled( req, sServiceName);
	}
	
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		m_context = context;
		m_resultStrings = resultStrings;

		m_req = m_context.getRequest();

		// The tree ObjectEntry comes from the authentication broker, and its namespace serves
		// every later lookup in this task.
		m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_ns = (NDSNamespace) m_treeOE.getNamespace();

		String nextState = m_req.getParameter( "nextState");
		if ( nextState == null || nextState.equalsIgnoreCase("initialState"))
		{
			return initialState();
		}
		else if ( nextState.equalsIgnoreCase("getCustomCategories"))
		{
			return getCustomCategories();
		}
		else if ( nextState.equalsIgnoreCase("refresh"))
		{
			return refresh();
		}
		else if ( nextState.equalsIgnoreCase("cancel"))
		{
			return cancel();
		}
		else if ( nextState.equalsIgnoreCase("finished"))
		{
			return finished();
		}
		else if ( nextState.equalsIgnoreCase("sortByColumn"))
		{
			return sortByColumn();
		}
		else if ( nextState.equalsIgnoreCase("exportReport"))
		{
			return handleExportFile();
		}		
		// An unrecognised nextState changes nothing and reports success.
		return true;
	}

	private boolean initialState()
	{
		try
		{
			// get the tree Identity
			RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject( m_ns.getAuthenticatedIdentity(m_treeOE));
			// get all Collections the user is an owner of
			RBSCollection [] rbsCollections = rbsAssociatedObject.getAllOwnedCollections2();
			
			// A null array means the user owns no collection; the message goes out in "success"
			// mode, but false stops normal page processing.
			if (rbsCollections==null)
			{
				String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "CustomCategoriesReport.Title", m_context.getLocale());
				String strBody = eMFrameUtils.getLocalizedString( "FwResources", "CustomCategoriesReport.NotACollectionOwner", m_context.getLocale());

				eMFrameUtils.setMessage( "success", strTitle, strBody, m_context);
				return false;

			}
			else
			{
				// Zero selected elements, so no collection is preselected on the first page.
				m_resultStrings.put("Selected.Elements", String.valueOf(0));

				m_resultStrings.put("Collection.Count", String.valueOf(rbsCollections.length));
				// Cleared so a repeated first step does not append duplicates; position i in the
				// list matches the key Collection.i.FDN.
				m_collectionList.clear();
				for (int i=0;i< rbsCollections.length;i++)
				{
					String collectionFDN = m_ns.getUnrootedName(rbsCollections[i].getObjectEntry());
					m_collectionList.add(collectionFDN);
					m_resultStrings.put(new StringBuffer().append("Collection.").append(i).append(".FDN").toString(), collectionFDN);
				}
			}
		}
		catch( Exception exc)
		{
			eMFrameUtils.setErrorMessage( exc, m_context);
			return false;
		}
		
		// Only the cancelled flag is reset; m_inProgress keeps whatever value the last run left.
		m_progressCancelled = "false";
		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);
		return true;		
	}

	private boolean getCustomCategories()
	{
		// A running earlier report shares the report fields, so it is stopped before they are reset.
		if (reportThread != null && reportThread.isAlive())
		{
			m_stopThread = true;
			try
			{
				// join returns once the old thread reaches a stop check or finishes its current
				// directory lookup.
				reportThread.join();
			}
			catch (InterruptedException exc)
			{
				// The interrupt status is restored, and the new run starts anyway.
				Thread.currentThread().interrupt();
			}
		}
		m_selectedCollections = m_req.getParameterValues("CollectionList");
		// With nothing selected, the thread runs over an empty array and yields an empty report.
		if (m_selectedCollections == null) m_selectedCollections = new String[0];
		m_selectedElements = m_req.getParameter("selectedElements");	
		
		m_reportCount = 0;
		m_progressMessage = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.Initializing", m_context);
		m_inProgress = "true";
		
		// UrlTask.jsp loads this URL, which re-enters execute with nextState=refresh; the
		// collection list travels with it so the merged form can be redrawn.
		StringBuffer url = new StringBuffer(
				new StringBuffer().append("webacc?taskId=")
				.append(eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context))
				.append("&merge=fw.GetCustomCategoriesFormTask")
				.append("&nextState=refresh")
				.append("&inProgress=")
				.append(m_inProgress)
				.append("&progressMessage=")
				.append(m_progressMessage)
				.append("&Collection.Count=")
				.append(String.valueOf(m_collectionList.size()))
				.append("&Selected.Elements=")
				.append(m_selectedElements == null ? null : eMFrameUtils.urlEncode(m_selectedElements, m_context))
				.toString());
			
		for ( int i = 0; i < m_collectionList.size(); i++)
		{
			// Collection names are encoded with the charset name "utf-8" instead of through the
			// task context.
			url.append(new StringBuffer().append("&Collection.").append(i).append(".FDN=").append(eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8")).toString());
		}
		m_resultStrings.put("UrlTask.url", url.toString());
		setUIPage( "fw/UrlTask.jsp");
		
		// Remember the time of the report so it can be shown in the JSP.
		Date date = new Date();  
		Locale locale  = m_context.getLocale();
		String reportTime = DateFormat.getDateInstance( DateFormat.FULL, locale).format(date);
		String reportDate = DateFormat.getTimeInstance( DateFormat.FULL, locale).format(date);
		// The pattern gives the full date first, then the full time in parentheses.
		m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[] { reportTime, reportDate });
		
		// Create a new ReportThread because we don't want the user to sit 
		// and wait for the report to complete
		m_stopThread = false;
		// Both flags are cleared before start, so refresh cannot mistake the previous run's
		// completion for this one.
		m_threadDone = false;
		reportThread = new ReportThread();
		reportThread.start();
	
		return true;
	}
	
	/**
	 * Works in two passes. The first resolves each selected collection and adds its category count
	 * to m_totalReportsCount; a failure is logged, recorded and leaves that array slot null. The
	 * second pass reads the categories again, counts each one visited and keeps those whose module
	 * is null or "custom". For example, collection A with 3 categories (1 custom) and B with 2 (no
	 * module) give a total of 5, a count of 5 and 3 rows. The result is finally sorted by category
	 * name.
	 */
	private void getAllCustomCategories()
	{
		m_reportList.clear();
		m_errors.clear();
		m_totalReportsCount = 0;
		RBSCollection [] rbsCollection = new RBSCollection[m_selectedCollections.length];
		ObjectEntry collectionOE;
		
		// sum up all categories in all selected collections
		for ( int count = 0; count < m_selectedCollections.length; count++)
		{
			try
			{
				// get Collection
				collectionOE = m_ns.getObjectEntry( m_treeOE, m_selectedCollections[count]);
				rbsCollection[count] = new RBSCollection( collectionOE);
				// get categories and increase the counter
				RBSCategory[] rbsCategories = rbsCollection[count].getCategories();
				// A null category array counts as zero.
				if(rbsCategories!=null) m_totalReportsCount+=rbsCategories.length;
			}
			catch( Exception exc)
			{
				D.log( exc);
				m_errors.add( new String[] { m_selectedCollections[count],
						eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
						eMFrameUtils.getExceptionMessage( exc, m_context), ""});
			}
		}
		
		// loop over all collections found above
		for ( int count = 0; count < rbsCollection.length; count++)
		{
			// For a slot left null by the first loop, this call throws and the catch below handles
			// it.
			try
			{
				// get all categories of a colletion
				RBSCategory[] rbsCategories = rbsCollection[count].getCategories();				
				
				if(rbsCategories!=null)
				{
					// loop over all categories
					for ( int i = 0; i < rbsCategories.length; i++)
					{
						// increase counter
						m_reportCount++;
						
						// if it's a custom category (or no package defined) add it to the list
						String params = rbsCategories[i].getParameters();
						String module = getModuleFromParameters(params);
						
						// A category without a module parameter is treated as custom.
						if ( (module == null) || (module.equalsIgnoreCase("custom")) )
						{
							CustomCategoriesClass cCategories = new CustomCategoriesClass();
	
							// get Display Name of category
							String categoryDisplayName = RBSReportUtil.getCategoryDisplayName( m_context, rbsCategories[i]);
							cCategories.setCategoryDisplayName( categoryDisplayName);
	
							// set Category FDN
							cCategories.setCategoryFDN( m_ns.getUnrootedName(rbsCategories[i].getObjectEntry()));
								                                                                   
							// set Collection FDN
							cCategories.setCollectionFDN( m_selectedCollections[count]);
							
							// get Category Creator FDN
							String[] creatorsName = NSModel.getStrings( rbsCategories[i].getObjectEntry(), null, "creatorsName");
							// "unknown" is used when the attribute is absent; when present, only
							// its first value is converted.
							String creatorName = "unknown";
							if ( creatorsName != null) creatorName = MappingObject.LDAPNameToNDSName(creatorsName[0]);
							cCategories.setCreatorFDN( creatorName);
							
							// Get Category Creation Time
							Date creationDate = m_ns.getCreationTime( rbsCategories[i].getObjectEntry());
							Locale locale  = m_context.getLocale();
							String time = DateFormat.getDateInstance( DateFormat.SHORT, locale).format(creationDate);
							String date = DateFormat.getTimeInstance( DateFormat.SHORT, locale).format(creationDate);
							// Short date, then short time in parentheses; the raw Date is kept
							// separately for date sorting.
							cCategories.setCreationDate( eMFrameUtils.formatMessage("{0} ({1})", new String[] { time, date }));
							cCategories.setDate( creationDate);						
		
							//add object to ReportList
							m_reportList.add(cCategories);
						}
						// Checked after each category, so a cancel takes effect within one
						// category; the check after the inner loop skips the remaining
						// collections.
						if (m_stopThread)
							break; // jump out of for loop
					}
				}
			}
			catch( Exception exc)
			{
				D.log( exc);
				// A collection that could not be read is already listed by the first loop.
				if ( rbsCollection[count] != null)
					m_errors.add( new String[] { m_selectedCollections[count],
							eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
							eMFrameUtils.getExceptionMessage( exc, m_context), ""});
			}
			if (m_stopThread)
			{
				break; // jump out of for loop
			}
		}
			
		// Each run resets the sort to category name, dropping any column the user picked earlier.
		m_sortColumn = CustomCategoriesReportSort.SORT_CATEGORY_NAME;
		m_sortDirection = CustomCategoriesReportSort.SORT_DESCENDING;
		Collections.sort(m_reportList, new CustomCategoriesReportSort(m_context, m_sortColumn, m_sortDirection));
	}
	
	/**
	 * When the thread is done, redirects to the finished step and adds the error page merge if any
	 * errors were collected. Otherwise it publishes a progress message: Initializing until the
	 * first category is counted, then ReadingReport formatted with the count and total, e.g. 2 and
	 * 5.
	 */
	private boolean refresh()
	{
		String taskId = m_req.getParameter("taskId");		
		if (m_threadDone)
		{
			StringBuffer url = new StringBuffer(
					new StringBuffer().append("webacc?taskId=")
					.append(eMFrameUtils.urlEncode(taskId, m_context))
					.append("&nextState=finished")
					.append("&Collection.Count=")
					.append(String.valueOf(m_collectionList.size()))
					.append("&Selected.Elements=")
					.append(m_selectedElements == null ? null : eMFrameUtils.urlEncode(m_selectedElements, m_context))
					.toString());

			for ( int i = 0; i < m_collectionList.size(); i++)
			{
				url.append(new StringBuffer().append("&Collection.").append(i).append(".FDN=").append(eMFrameUtils.urlEncode(m_collectionList.get(i).toString(), "utf-8")).toString());
			}
			
			//handle error message
			if (m_errors.size() > 0)
			{
				url.append("&merge=dev.MooGenErr&GeneralMsg.Mode=error");
			}
			m_resultStrings.put("UrlTask.url", url.toString());
			setUIPage( "fw/UrlTask.jsp");
		}
		else 
		{
			if ( m_reportCount == 0)
			{
				m_progressMessage = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.Initializing", m_context);
			}
			else
			{
				String[] values = {Integer.toString( m_reportCount), Integer.toString(m_totalReportsCount)};
				m_progressMessage = eMFrameUtils.formatMessage( eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReport", m_context), values);
			}
			m_resultStrings.put("progressMessage", m_progressMessage);					
		}	
		return true;
	}
	
	/**
	 * Marks the run finished. When there are errors, only the error message is set and the report
	 * attributes are not published; otherwise the list, sort settings and report time go to the
	 * request for CustomCategoriesReport.jsp.
	 */
	private boolean finished()
	{
		m_inProgress = "false";
		// With errors, the error page merged by refresh lists them.
		if (m_errors.size() > 0)
		{
			String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ErrorTitle", m_context);
			String strBody = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ErrorBody", m_context);
			eMFrameUtils.setMooErrorMessage( m_resultStrings, strTitle, strBody, m_errors);
			return true;
		}
		// Display the report.
		m_req.setAttribute( "customCategoryReportData", m_reportList);
		m_req.setAttribute( "sortColumn", m_sortColumn);
		m_req.setAttribute( "sortDirection", m_sortDirection);
		m_req.setAttribute( "reportTime", m_reportTime);

		String taskId = m_req.getParameter("taskId");
		String url = new String(new StringBuffer().append( "webacc?taskId=")
				.append( eMFrameUtils.urlEncode( taskId, m_context))
				.toString());
		m_resultStrings.put( "UrlTask.url", url);
		setUIPage( "fw/CustomCategoriesReport.jsp");

		return true;
	}
	
	private boolean cancel()
	{
		// The thread is not joined here; it stops at its next check and still sets m_threadDone.
		m_stopThread = true;
		m_inProgress = "false";
		m_progressCancelled = "true";

		m_req.setAttribute("inProgress", m_inProgress);
		m_req.setAttribute("progressCancelled", m_progressCancelled);
		
	    // Save the selected collection strings, so if the user moves the back button to choose another set of collections, the last
	    // selected collections will be highlighted in the list.

		m_resultStrings.put("Selected.Elements", m_selectedElements);
		m_resultStrings.put("Collection.Count", String.valueOf(m_collectionList.size()));
		for ( int i = 0; i < m_collectionList.size(); i++)
		{
			// Restores each collection under its index key so the selection form can be redrawn.
			m_resultStrings.put(new StringBuffer().append("Collection.").append(i).append(".FDN").toString(), m_collectionList.get(i));
		}
		return true;		
	}

	/**
	 * Exports m_reportList in its current sort order; the utility is kept in a field for
	 * handlePostRequestActions.
	 */
	private boolean handleExportFile()
	{
		if ( m_context != null && m_reportList != null )
		{
			// Create ReportsExportUtil
			m_exportUtil = new ReportsExportUtil( m_context, m_reportList);
			m_exportUtil.exportCustomCategoriesReport();
		}
		
		return true;
	}
	
    /**
     * Passes the response on to the export utility.
     * 
     * @param req Servlet Request object
     * @param resp Servlet Response object
     * @return boolean whether or not further processing should continue on this response.
     */
    public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
    {
        // Depends on m_exportUtil having been created by the exportReport step of execute.
        return m_exportUtil.sendRedirect(req, resp);
    }	
	
	private boolean sortByColumn()
	{
		// Both values are used as given; an unmatched column makes every comparison 0, which
		// leaves the list unchanged because Collections.sort is stable.
		m_sortColumn = m_req.getParameter("sortColumn");
		m_sortDirection = m_req.getParameter( "sortDirection");
		
		Collections.sort(m_reportList, new CustomCategoriesReportSort(m_context, m_sortColumn, m_sortDirection));
		
		m_req.setAttribute( "customCategoryReportData", m_reportList);
		m_req.setAttribute( "reportTime", m_reportTime);
		m_req.setAttribute( "sortColumn", m_sortColumn);
		m_req.setAttribute( "sortDirection", m_sortDirection);
		
		return true;
	}
	
	/**
	 * An inner class, so it reads and writes this task's fields directly.
	 */
	class ReportThread extends Thread
    {
        public ReportThread()
        {
            // One step below normal priority, so the report yields to request handling threads.
            setPriority(NORM_PRIORITY - 1);
            // Daemon thread, so it does not keep the application from exiting.
            setDaemon(true);
        }
        
        public void run()
        {
        	getAllCustomCategories();
        	m_threadDone = true;
        }
    }
	
	// Returns the name of the module which was assigned to the category when the category was created, null
    // if module parameter not defined.
    public static String getModuleFromParameters( String paramStr) 
    {
    	// eMFrameUtils.parseParameters splits the parameter string on ";", and the value under the
    	// key "module" is returned, or null when that key is absent.
    	Properties parameters = eMFrameUtils.parseParameters( paramStr, ";");
    	return (String)parameters.get("module");
    }		

}
