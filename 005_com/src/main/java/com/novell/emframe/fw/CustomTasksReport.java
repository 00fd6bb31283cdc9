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
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSTask;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds report state across requests: the collection list, the selected collections and the report
 * list live in fields, so later states such as refresh, finished, sortByColumn and exportReport
 * work on what an earlier request built.
 */
public final class CustomTasksReport extends Task
{
  private final static long serialVersionUID = 1L;

  /*
  ** Private data of the Task
  */
  private TaskContext m_context;
  private java.util.Properties m_resultStrings;

  private HttpServletRequest m_req;
  private NDSNamespace m_ns;
  private ObjectEntry m_treeOE;

  /**
   * Filled by initialState with the unrooted names of the owned collections; getCustomTasks,
   * refresh and cancel rebuild the Collection.N.FDN entries from it, so its index order is the
   * order shown.
   */
  private ArrayList m_collectionList = new ArrayList();
  /**
   * Written by the report thread and read by later requests; getAllCustomTasks clears it at the
   * start of each run.
   */
  private ArrayList m_reportList = new ArrayList();

  /**
   * Kept as the strings "true" and "false" because they go straight into request attributes and
   * the polling URL.
   */
  private String m_inProgress = "false";
  private String m_progressCancelled = "false";
  private String m_sortColumn;
  private String m_sortDirection;

  /**
   * Set only by the report thread when it finishes; refresh keeps showing progress while this is
   * false.
   */
  private boolean m_threadDone;
  /**
   * Set by cancel; the report thread checks it after each task and after each collection.
   */
  private volatile boolean m_stopThread;
  private ReportThread reportThread;

  // Progress Bar variables
  private int m_totalReportsCount = 0;
  private String m_progressMessage = "";

  // Report variables
  private String m_reportTime;
  /**
   * Counts every task read, custom or not, so progress can reach the total even when few tasks are
   * reported.
   */
  private int m_reportCount = 0; // # of tasks read
  
  private java.util.ArrayList  m_errors   = new java.util.ArrayList();
  private String[] m_selectedCollections;    // selected collections
  private String m_selectedElements;
  private ReportsExportUtil m_exportUtil = null;

  public CustomTasksReport() {}

  /**
   * All RBS tasks can be validated using the same method
   */
  static public void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
  {
    // Every state depends on RBS, so the task is refused when it is not installed.
    FwUtils.verifyRbsInstalled(req,sServiceName);
  }

  /**
   * This override looks for nextState in the request and  
   * invokes the appropriate method, the data persistence mechanism
   */
  public boolean execute(TaskContext context, Properties resultStrings)
  {
    // Request-scoped values are stored in fields on each call because the private state methods
    // read them from there instead of taking parameters.
    m_context = context;
    m_resultStrings = resultStrings;
    m_req = m_context.getRequest();

    // Get the Tree ObjectEntry (for user who is logged in)
    m_treeOE = (ObjectEntry)m_context.getAuthenticationBroker().getAPIObject("NDSNamespace");
    m_ns = (NDSNamespace)m_treeOE.getNamespace();  


    String nextState = m_req.getParameter("nextState");
    // A missing nextState is treated as the first visit and shows the collection list.
    if( nextState == null || nextState.equalsIgnoreCase("initialState"))
      return this.initialState();
    // getCustomTasks is the only branch whose result is ignored; it falls through to the final
    // return true.
    if( nextState.equalsIgnoreCase("getCustomTasks"))
      this.getCustomTasks();
    else if( nextState.equalsIgnoreCase("refresh"))
      return this.refresh();
    else if( nextState.equalsIgnoreCase("cancel"))
      return this.cancel();
    else if( nextState.equalsIgnoreCase("finished"))
      return this.finished();
    else if( nextState.equalsIgnoreCase("sortByColumn"))
       return this.sortByColumn();
    else if( nextState.equalsIgnoreCase("exportReport"))
       return this.handleExportFile();       
    // An unknown nextState does nothing and still reports success.
    return true;
  }

  /**
   * Initial state, returns collection list to fill the collection listbox
  */
  private boolean initialState()
  {
    try
    {
      RBSCollection[] rbsCollections;

      RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(
        m_ns.getAuthenticatedIdentity(m_treeOE));

      // A null array means the user owns no collection; in that case an informational message is
      // shown and the state returns false.
      rbsCollections = rbsAssociatedObject.getAllOwnedCollections2();
      if(rbsCollections == null)
      {
        String strTitle = eMFrameUtils.getLocalizedString("FwResources",
          "CustomTasksReport.Title", m_context.getLocale());
        String strBody = eMFrameUtils.getLocalizedString("FwResources", 
        "CustomTasksReport.NotACollectionOwner", m_context.getLocale());
        eMFrameUtils.setMessage("success", strTitle, strBody, m_context);
        return false;
      }

      // Selected.Elements starts at 0 because nothing is selected yet on the first visit.
      m_resultStrings.put("Selected.Elements", String.valueOf(0));
      m_resultStrings.put("Collection.Count", String.valueOf(rbsCollections.length));
      m_collectionList.clear();
      for(int i = 0; i < rbsCollections.length; i++)
      {
        String collectionFDN = m_ns.getUnrootedName(rbsCollections[i].getObjectEntry());
        m_collectionList.add(collectionFDN);
        // Keys take the form Collection.0.FDN, Collection.1.FDN and so on, numbered by index in
        // the owned-collections array.
        m_resultStrings.put(new StringBuffer().append("Collection.").append(i).append(".FDN").toString(), collectionFDN);
      }

    }
    catch(Exception exc)
    {
      eMFrameUtils.setErrorMessage(exc, m_context);
      return false;
    }

    // The page reads these attributes to choose between the collection picker and the progress
    // view.
    m_progressCancelled = "false";
    m_req.setAttribute("inProgress", m_inProgress);
    m_req.setAttribute("progressCancelled", m_progressCancelled);
    return true;
  }

  /**
   * This procedure is called whenever the user selects one or more
   * collections to generate the report.
   */
  private boolean getCustomTasks()
  {
    // A running earlier report shares the report fields, so it is stopped before they are reset.
    if( (reportThread != null) && reportThread.isAlive() )
    {
      m_stopThread = true;
      try
      {
        reportThread.join();
      }
      catch(InterruptedException exc)
      {
        Thread.currentThread().interrupt();
      }
    }
    // Either value can be null when nothing was posted; getAllCustomTasks reads the length of
    // m_selectedCollections without checking.
    m_selectedCollections = m_req.getParameterValues("CollectionList");
    m_selectedElements = m_req.getParameter("selectedElements");  
    
    m_reportCount = 0;
    m_progressMessage = eMFrameUtils.getLocalizedString( "FwResources", 
                                             "RolesToUserReport.Initializing", m_context );

    // Set before the URL is built because its value is copied into the URL as inProgress=true.
    m_inProgress = "true";

    // Go to a Url jsp that polls the thread reading the tasks.
    StringBuffer url = new StringBuffer(new StringBuffer().append("webacc?taskId=").append(eMFrameUtils.urlEncode( m_req.getParameter("taskId"), m_context))
    .append("&merge=fw.GetCustomTasksFormTask")
    .append("&nextState=refresh")
    .append("&inProgress=").append(m_inProgress)
    .append("&progressMessage=").append(m_progressMessage)
    .append("&Collection.Count=").append(String.valueOf(m_collectionList.size()))
    .append("&Selected.Elements=").append(m_selectedElements).toString());

    // Passes the whole collection list, not just the selection, so the page can rebuild the
    // listbox while polling.
    for( int i = 0; i < m_collectionList.size(); i++ )
    {    
      url.append(new StringBuffer().append("&Collection.").append(i).append(".FDN=").append(eMFrameUtils.urlEncode( m_collectionList.get(i).toString(), "utf-8")).toString());
    }

    // The UrlTask must be used in order to refresh display properly
    m_resultStrings.put("UrlTask.url", url.toString());
    // Shows the URL page, which requests the refresh state; the report thread below runs in the
    // meantime.
    this.setUIPage("fw/UrlTask.jsp");

    // Setup the main report title here
    Date date = new Date();
    Locale locale = m_context.getLocale();
    // reportTime holds the full date and reportDate the full time; the pair is formatted as "date
    // (time)".
    String reportTime = DateFormat.getDateInstance( DateFormat.FULL, locale ).format(date); 
    String reportDate = DateFormat.getTimeInstance( DateFormat.FULL, locale ).format(date);
    m_reportTime = eMFrameUtils.formatMessage("{0} ({1})", new String[] {reportTime, reportDate} );
    
    // Read the tasks of the selected collections asynchronously
    m_stopThread = false;
    m_threadDone = false;
    reportThread = new ReportThread();
    reportThread.start();

    return true;
  }

  /**
   * This thread reads the custom tasks of the selected collections
   */
  class ReportThread extends Thread
  {
    /**
     * Runs below normal priority and as a daemon, so a report left running does not keep the JVM
     * alive.
     */
    public ReportThread()
    {
      setPriority(Thread.NORM_PRIORITY - 1);
      setDaemon(true);
    }
    public void run()
    {
      try
      {
        getAllCustomTasks();
      }
      finally
      {
        // Set even after a cancel or an error.
        m_threadDone = true;
      }
    }
  }

  /**
   * This procedure reads the tasks and books of the selected collections.  It is invoked
   * by the thread.  Only tasks whose module is missing or "custom" are added to the
   * report list, which is then sorted by task name.
   */
  private void getAllCustomTasks()
  {
    m_reportList.clear();
    m_errors.clear();

    // Count the number of tasks in all selected collections for status check purpose.
    m_totalReportsCount = 0;
    // Slots stay null for collections whose lookup failed in this pass; the second loop then
    // throws on those slots, and that error is caught and logged for the collection.
    RBSCollection[] rbsCollection = new RBSCollection[m_selectedCollections.length];
    for(int count=0; count<m_selectedCollections.length; count++)
    {
      try
      {
        ObjectEntry collectionOE;
        collectionOE = m_ns.getObjectEntry(m_treeOE, m_selectedCollections[count]);
        rbsCollection[count] = new RBSCollection( collectionOE );
        // Tasks and books are read here only to count them, and read again in the second loop to
        // build the report.
        RBSObject[] rbsObjects = rbsCollection[count].getAllTasksAndBooks();

        // Make sure the report array isn't NULL
        if( rbsObjects != null )
        {
          m_totalReportsCount += rbsObjects.length;
        }
      } 
      catch(Exception exc)
      {
        D.log(exc);
        // An error on one collection is logged and reported, and the remaining collections are
        // still counted.
        m_errors.add(new String[] { m_selectedCollections[count],
          eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context ),
          eMFrameUtils.getExceptionMessage(exc, m_context), "" });
      }
    } // end of for:count

    // Create report from an array of collections.
    for(int count=0; count<rbsCollection.length; count++)
    {      
      try
      {
        RBSObject[] rbsObjects = rbsCollection[count].getAllTasksAndBooks();   

        // Make sure the report array isn't NULL
        if( rbsObjects != null )
        {
          // Go thru each task for the selected collection
          for(int i = 0; i < rbsObjects.length; i++)
          {
            // Count every task read, used for the progress message
            m_reportCount++;      
                       
            // Only custom tasks are reported; the module is taken from the task parameters.
            ObjectEntry rbsOE = rbsObjects[i].getObjectEntry();
            RBSTask rbsTask = new RBSTask(rbsOE);            
            String params = rbsTask.getParameters();
            String module = getModuleFromParameters(params);
                        
            // A task with no module key in its parameters counts as custom, just as one whose
            // module equals "custom" in any case.
            if( (module == null) || (module.equalsIgnoreCase("custom")) )
            {
              CustomTasksClass cTasks = new CustomTasksClass();

              // task display
              String taskDisplayName = RBSReportUtil.getTaskDisplayName(m_context, m_treeOE, m_ns.getUnrootedName(rbsObjects[i].getObjectEntry()));
              cTasks.setTaskDisplayName(taskDisplayName);

              // task FDN
              cTasks.setTaskFDN(m_ns.getUnrootedName(rbsObjects[i].getObjectEntry()));

              // collection name
              cTasks.setCollectionFDN(m_selectedCollections[count]);

              // creator name
              String[] creatorsName = NSModel.getStrings(rbsObjects[i].getObjectEntry(), null, "creatorsName");
              // Only the first creatorsName value is used; when the attribute is absent the
              // creator shows as "unknown".
              String creatorName = "unknown";
              if( creatorsName != null )
                creatorName = MappingObject.LDAPNameToNDSName(creatorsName[0]);
              cTasks.setCreatorFDN(creatorName);

              Date creationDate = m_ns.getCreationTime(rbsObjects[i].getObjectEntry());
              Locale locale = m_context.getLocale();
              // As in getCustomTasks, the names are swapped: time holds the short date and date
              // holds the short time, giving "date (time)".
              String time = DateFormat.getDateInstance( DateFormat.SHORT, locale ).format(creationDate); 
              String date = DateFormat.getTimeInstance( DateFormat.SHORT, locale ).format(creationDate);
              cTasks.setCreationDate(eMFrameUtils.formatMessage("{0} ({1})", new String[] {time, date} )); 
              
              // save the date so  date can be sorted as well
              cTasks.setDate(creationDate);

              //report the task to the list
              m_reportList.add(cTasks);    
            }                
            // Break out of loop if the report was cancelled
            if(m_stopThread == true)
            {
              // Leaves only the task loop; the check after the catch then leaves the collection
              // loop.
              break;
            }
          }
        }
      }
      catch(Exception exc)
      {
        D.log(exc);
        // A collection that could not be read is already listed by the first loop.
        if( rbsCollection[count] != null )
          m_errors.add(new String[] { m_selectedCollections[count],
            eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context ),
            eMFrameUtils.getExceptionMessage(exc, m_context), "" });
      }

      // Break out of loop if the report was cancelled
      if(m_stopThread == true)
      {
        break;
      }
    } // end of for:count

    // The first display is always sorted by task name with the direction set to "descending";
    // sortByColumn replaces both values later.
    m_sortColumn = "sortTaskName";
    m_sortDirection = "descending";      
    Collections.sort( m_reportList, new CustomTasksReportSort( m_context, m_sortColumn, m_sortDirection ));
  }

  /**
   * refresh state.  UrlTask invokes this method to show the progress
   * message until the thread is done.
   */
  private boolean refresh()
  {
    String taskId = m_req.getParameter("taskId");

    // Without a thread-safe handoff, this flag and the counters are plain fields read while the
    // report thread writes them.
    if(m_threadDone == false)
    {
      // Set the progress message
      if( m_reportCount == 0 )
      {
        m_progressMessage = eMFrameUtils.getLocalizedString( "FwResources", 
                                             "RolesToUserReport.Initializing", m_context );
      }
      else
      {
        // Fills the two placeholders of the localized message, for example values 40 and 120 for
        // 40 of 120 tasks read.
        String[] values = new String[] { Integer.toString(m_reportCount), Integer.toString(m_totalReportsCount) };
        m_progressMessage = eMFrameUtils.formatMessage(
                                eMFrameUtils.getLocalizedString( "FwResources",
                                "RolesToUserReport.ReadingReport", m_context ), values);
      }

      m_resultStrings.put("progressMessage", m_progressMessage);
    }
    else
    {
      // Thread is done, finish by merging the next page.
      StringBuffer url = new StringBuffer(new StringBuffer().append("webacc?taskId=").append(eMFrameUtils.urlEncode(taskId, m_context))
      .append("&nextState=finished")
      .append("&Collection.Count=").append(String.valueOf(m_collectionList.size()))
      .append("&Selected.Elements=").append(m_selectedElements).toString());

      for( int i = 0; i < m_collectionList.size(); i++ )
      {    
        url.append(new StringBuffer().append("&Collection.").append(i).append(".FDN=").append(eMFrameUtils.urlEncode( m_collectionList.get(i).toString(), "utf-8")).toString());
      }

      // If errors exist, propagate them to the main screen
      if( m_errors.size() > 0 )
      {
        // Merges the general error page in error mode when errors have been collected.
        url.append("&merge=dev.MooGenErr&GeneralMsg.Mode=error"); 
      }          

      m_resultStrings.put("UrlTask.url", url.toString());
      this.setUIPage("fw/UrlTask.jsp");
    }
    return true;
  }

  /**
   * This procedure is invoked to display the final results.
   */
  private boolean finished()
  {
    m_inProgress = "false";
    // With errors, the error page merged by refresh lists them.
    if( m_errors.size() > 0 )
    {
      String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ErrorTitle", m_context );
      String strBody = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ErrorBody", m_context );
      eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, m_errors);
      return true;
    }
    // The list is passed by reference, so the page renders whatever the last sort left in it.
    m_req.setAttribute("customTaskReportData", m_reportList);
    m_req.setAttribute("sortColumn", m_sortColumn);
    m_req.setAttribute("sortDirection", m_sortDirection);
    m_req.setAttribute("reportTime",m_reportTime);

    String taskId = m_req.getParameter( "taskId" ); 
    // The return URL carries only the taskId, which reopens the task in its initial state.
    String url = new String(new StringBuffer().append("webacc?taskId=").append(eMFrameUtils.urlEncode( taskId, m_context)).toString());  

    m_resultStrings.put("UrlTask.url", url);
    this.setUIPage("fw/CustomTasksReport.jsp"); 

    return true;
  }

  /**
   * This procedure is invoked if the user wants to cancel a report
   * already in progress.
   */
  private boolean cancel()
  {
    // Set flag for thread to stop.
    m_stopThread = true;

    // This is to display the collection list again.
    m_inProgress = "false";
    // Makes the page show the collection list again, with a cancelled notice, instead of the
    // progress view.
    m_progressCancelled = "true";
    m_req.setAttribute("inProgress", m_inProgress );
    m_req.setAttribute("progressCancelled", m_progressCancelled );

    // The information was set by the initialState method.
    // We should display the values that was selected previously.
    m_resultStrings.put("Selected.Elements", m_selectedElements);
    m_resultStrings.put( "Collection.Count", String.valueOf(m_collectionList.size()) );
    for( int i = 0; i < m_collectionList.size(); i++ )
    {
      m_resultStrings.put(new StringBuffer().append( "Collection." ).append(i).append( ".FDN" ).toString(), m_collectionList.get(i));
    }
    
    return true;
  }

  /**
   * Export the report to a file
   */
  private boolean handleExportFile()
  {
    // export the report  
    if ( (this.m_context != null) && (this.m_reportList != null) )
    {
      // A new export helper is built for each export; handlePostRequestActions sends the last one
      // built.
      m_exportUtil = new ReportsExportUtil( this.m_context, m_reportList );
      m_exportUtil.exportCustomTasksReport();
    } 
    
    return true;
  }
  
 /**
  * Send the exported report by a redirect response.
  */
  public boolean handlePostRequestActions(HttpServletRequest req, HttpServletResponse resp)
    throws GadgetInstanceException
  { 
    // Relies on an export having run first in this task; otherwise m_exportUtil is still null.
    return m_exportUtil.sendRedirect(req, resp);
  }
    
  /**
  * Sort by the column that was selected by the user
   */
  private boolean sortByColumn()
  {
    // Get sort column and direction
    m_sortColumn = m_req.getParameter("sortColumn");
    m_sortDirection = m_req.getParameter("sortDirection");
    // Both values come from the request; the comparator reads them with no null check.
    Collections.sort( m_reportList, new CustomTasksReportSort( m_context, m_sortColumn, m_sortDirection ));

    m_req.setAttribute("customTaskReportData", m_reportList);
    m_req.setAttribute("reportTime",m_reportTime);
    m_req.setAttribute("sortColumn", m_sortColumn);
    m_req.setAttribute("sortDirection", m_sortDirection);

    return true;
  }  
  
  /*
  ** This function parses the ';' separated parameter string and
  ** returns the value of the module key
  */
  public static String getModuleFromParameters(String paramStr)
  {
    // use eMFrameUtils to get the param_string into a Properties object
    Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");
     // Returns null when the parameter string has no module key, which getAllCustomTasks treats as
     // custom.
     return (String)parameters.get("module");     
  }  
}
