/*
 * Builds a report of role-based-services categories that have no role members, across collections
 * the signed-in identity owns, and moves between steps by the "nextState" request parameter.
 * initialState lists the owned collections for selection, and getUnassignedCategories starts a
 * background ReportThread that fills m_reportList and m_errors. Meanwhile refresh is polled
 * through a URL task until the thread sets m_threadDone, then sends the browser to finished, which
 * shows the sorted rows or an error page. sortByColumn re-sorts the stored rows, cancel raises a
 * flag the worker checks, and exportReport prepares an export that handlePostRequestActions sends.
 * The fields carry state from one step to the next and are shared with the worker thread.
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
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;
import com.novell.webaccess.common.I18NServletRequest;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class UnassignedCategoriesReport extends Task
{
  private final static long serialVersionUID = 1L;
  private TaskContext m_context;
  private Properties m_resultStrings;
  private HttpServletRequest m_req;
  private NDSNamespace m_ns;
  private ObjectEntry m_treeOE;
  private ArrayList m_collectionList = new ArrayList();
  private ArrayList m_reportList = new ArrayList();
  private String m_inProgress = "false";
  private String m_progressCancelled = "false";
  private String m_sortColumn;
  private String m_sortDirection;
  private boolean m_threadDone;
  private boolean m_stopThread;
  private ReportThread reportThread;
  private int m_totalReportsCount = 0;
  private String m_progressMessage = "";
  private String m_reportTime;
  private int m_reportCount = 0;
  private ArrayList m_errors = new ArrayList();
  private String[] m_selectedCollections;
  private String m_selectedElements;
  private ReportsExportUtil m_exportUtil = null;

  /**
   * Any exception from FwUtils.verifyRbsInstalled propagates to the caller.
   */
  public static void shouldRun( HttpServletRequest req, String sServiceName) throws Exception
  {
    FwUtils.verifyRbsInstalled( req, sServiceName);
  }

  /**
   * The request, tree object entry and namespace are refreshed on every call before dispatch, so
   * each step works on the current request; an unrecognised nextState does nothing and returns
   * true.
   */
  public boolean execute( TaskContext context, Properties resultStrings)
  {
    m_context = context;
    m_resultStrings = resultStrings;
    m_req = m_context.getRequest();
    // The authentication broker hands out the tree object entry under "NDSNamespace", and its
    // namespace serves every later name lookup and unrooting.
    m_treeOE = (ObjectEntry) m_context.getAuthenticationBroker().getAPIObject( "NDSNamespace");
    m_ns = (NDSNamespace) m_treeOE.getNamespace();

    String nextState = m_req.getParameter( "nextState");

    if( nextState == null || nextState.equalsIgnoreCase( "initialState"))
    {
        return initialState();
    }
    else if( nextState.equalsIgnoreCase( "getUnassignedCategories"))
    {
      getUnassignedCategories();
    }
    else if( nextState.equalsIgnoreCase( "refresh"))
    {
      return refresh();
    }
    else if( nextState.equalsIgnoreCase( "cancel"))
    {
      return cancel();
    }
    else if ( nextState.equalsIgnoreCase( "finished"))
    {
      return finished();
    }
    else if ( nextState.equalsIgnoreCase( "sortByColumn"))
    {
      return sortByColumn();
    }
    else if ( nextState.equalsIgnoreCase( "exportReport"))
    {
      return handleExportFile();
    }

    return true;
  }

  private boolean initialState()
  {
    try
    {
      // The identity of the signed-in user is wrapped so that the collections it owns can be
      // fetched.
      RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject( m_ns.getAuthenticatedIdentity( m_treeOE));

      RBSCollection[] rbsCollections = rbsAssociatedObject.getAllOwnedCollections2();

      if( rbsCollections == null)
      {
        // show warning message that the current user is not the owner of any collection.
        String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "UnassignedCategoriesReport.Title", m_context.getLocale());
        String strBody = eMFrameUtils.getLocalizedString( "FwResources", "UnassignedCategoriesReport.NotACollectionOwner", m_context.getLocale());

        eMFrameUtils.setMessage( "success", strTitle, strBody, m_context);

        return false;
      }

      // The selection form reads these keys: with two owned collections it gets Collection.Count 2
      // plus Collection.0.FDN and Collection.1.FDN, with nothing yet selected.
      m_resultStrings.put( "Selected.Elements", String.valueOf( 0));
      m_resultStrings.put( "Collection.Count", String.valueOf( rbsCollections.length));

      // The list is cleared and refilled so that later steps rebuild the same form and URLs in the
      // same order.
      m_collectionList.clear();
      for( int i = 0; i < rbsCollections.length; i++)
      {
        String collectionFDN = m_ns.getUnrootedName( rbsCollections[ i].getObjectEntry());
        m_collectionList.add( collectionFDN);
        m_resultStrings.put( "Collection." + i + ".FDN", collectionFDN);
      }
    }
    catch( Exception exc)
    {
      // Any failure in reading the collections sets an error message and returns before the
      // progress attributes are published.
      eMFrameUtils.setErrorMessage( exc, m_context);

      return false;
    }

    // m_inProgress is published unchanged: it is "false" unless a worker set running by
    // getUnassignedCategories has not yet finished.
    m_progressCancelled = "false";

    m_req.setAttribute( "inProgress", m_inProgress);
    m_req.setAttribute( "progressCancelled", m_progressCancelled);

    return true;
  }

  /**
   * Captures the selection, builds the URL for the first progress poll, stamps the report time and
   * starts the worker; it returns at once, before any category is read.
   */
  private boolean getUnassignedCategories()
  {
    // An earlier thread shares the report fields, so it must end before they are reset.
    if ( reportThread != null)
    {
      try
      {
        reportThread.join();
      }
      catch ( InterruptedException exc)
      {
        Thread.currentThread().interrupt();
        eMFrameUtils.setErrorMessage( exc, m_context);
        return false;
      }
    }
    // With nothing selected the worker gets an empty array, finds zero categories and produces an
    // empty report.
    m_selectedCollections = m_req.getParameterValues( "CollectionList");
    if( m_selectedCollections == null)
      m_selectedCollections = new String[ 0];
    m_selectedElements = m_req.getParameter( "selectedElements");

    // refresh uses this counter to choose between the initializing message and the "count of
    // total" message.
    m_reportCount = 0;
    m_progressMessage = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.Initializing", m_context);
    m_inProgress = "true";

    // Merging fw.UrlTask with this URL makes the next request nextState=refresh, carrying the
    // collection list so the form can be redrawn; the task id and each FDN are URL-encoded.
    StringBuffer url = new StringBuffer( "webacc?taskId=" + eMFrameUtils.urlEncode( m_req.getParameter( "taskId"), m_context) +
        "&merge=fw.GetUnassignedCategoriesFormTask" +
        "&nextState=refresh" +
        "&inProgress=" + m_inProgress +
        "&progressMessage=" + m_progressMessage +
        "&Collection.Count=" + String.valueOf( m_collectionList.size()) +
        "&Selected.Elements=" + m_selectedElements);

    for( int i = 0; i < m_collectionList.size(); i++)
    {
      url.append( "&Collection." + i + ".FDN="
          + eMFrameUtils.urlEncode( m_collectionList.get( i).toString(), "utf-8"));
    }

    m_resultStrings.put( "UrlTask.url", url.toString());
    ( (I18NServletRequest) m_req).setParameter( "merge", "fw.UrlTask");

    // A single Date is formatted as the full date and the full time in the user's locale and
    // joined as "date (time)" for the report header.
    Date date = new Date();
    Locale locale = m_context.getLocale();

    String reportTime = DateFormat.getDateInstance( DateFormat.FULL, locale).format( date);
    String reportDate = DateFormat.getTimeInstance( DateFormat.FULL, locale).format( date);
    m_reportTime = eMFrameUtils.formatMessage( "{0} ({1})", new String[] {reportTime, reportDate});

    // Both flags must be reset before start, otherwise refresh could see the done flag left by an
    // earlier run.
    m_stopThread = false;
    m_threadDone = false;

    reportThread = new ReportThread();
    reportThread.start();

    return true;
  }

  /**
   * Runs on the worker thread in two passes: the first opens each selected collection and adds its
   * category count to m_totalReportsCount, the second reads the categories again and records those
   * without role members. With collections of 3 and 5 categories the total is 8, and m_reportCount
   * climbs to 8 during the second pass.
   */
  private void getAllUnassignedCategories()
  {
    m_reportList.clear();
    m_errors.clear();
    m_totalReportsCount = 0;
    // Entries line up with m_selectedCollections by index; an entry stays null when its collection
    // could not be opened.
    RBSCollection[] rbsCollection = new RBSCollection[ m_selectedCollections.length];

    for( int count = 0; count < m_selectedCollections.length; count++)
    {
      try
      {
        ObjectEntry collectionOE = m_ns.getObjectEntry( m_treeOE, m_selectedCollections[ count]);
        rbsCollection[ count] = new RBSCollection( collectionOE);
        RBSCategory[] rbsCategories = rbsCollection[ count].getCategories();

        if( rbsCategories != null)
          m_totalReportsCount += rbsCategories.length;
      }
      catch( Exception exc)
      {
        D.log( exc);
        // Each error row holds the collection name, a localized heading, the exception message and
        // an empty string, the form finished later passes to setMooErrorMessage.
        m_errors.add( new String[] { m_selectedCollections[ count],
            eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
            eMFrameUtils.getExceptionMessage( exc, m_context), ""});
      }
    }

    // A null entry throws a NullPointerException at getCategories and lands in the catch below.
    for( int count = 0; count < rbsCollection.length; count++)
    {
      try
      {
        RBSCategory[] rbsCategories = rbsCollection[ count].getCategories();
        if( rbsCategories != null)
        {
          for( int i = 0; i < rbsCategories.length; i++)
          {
            // Counted before the membership check so every category read advances the progress,
            // not just the unassigned ones.
            m_reportCount++;

            ObjectEntry[] roleOEs = rbsCategories[ i].getRoleMembers();
            // Only a null member array marks a category as unassigned; an empty array does not.
            if( roleOEs == null)
            {
              UnassignedCategoriesClass uCategories = new UnassignedCategoriesClass();
              String categoryDisplayName = RBSReportUtil.getCategoryDisplayName( m_context, rbsCategories[ i]);

              uCategories.setCategoryDisplayName( categoryDisplayName);
              uCategories.setCategoryFDN( m_ns.getUnrootedName( rbsCategories[ i].getObjectEntry()));
              uCategories.setCollectionFDN( m_selectedCollections[ count]);

              m_reportList.add( uCategories);
            }
            // cancel sets m_stopThread; it is checked after each category and after each
            // collection, so the worker stops within one category and the partial list is still
            // sorted.
            if( m_stopThread)
              break;
          }
        }
      }
      catch( Exception exc)
      {
        D.log( exc);
        // A collection that could not be read is already listed by the first loop.
        if( rbsCollection[ count] != null)
          m_errors.add( new String[] { m_selectedCollections[ count],
              eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReportRequestFailed", m_context),
              eMFrameUtils.getExceptionMessage( exc, m_context), ""});
      }
      if( m_stopThread)
        break;
    }

    // These defaults are also what finished publishes as the current sort for the page.
    m_sortColumn = "sortCategoryName";
    m_sortDirection = "descending";
    Collections.sort( m_reportList, new UnassignedCategoriesReportSort( m_context, m_sortColumn, m_sortDirection));
  }


  /**
   * While the worker runs, shows "Initializing" until the first category is counted, then the
   * localized reading message with count and total, such as 3 and 8. Once it is done, it points
   * the browser at nextState=finished and adds the error merge when m_errors has rows.
   */
  private boolean refresh()
  {
    String taskId = m_req.getParameter( "taskId");

    if( !m_threadDone)
    {
      if( m_reportCount == 0)
      {
        m_progressMessage = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.Initializing", m_context);
      }
      else
      {
        String values[] = { Integer.toString( m_reportCount), Integer.toString( m_totalReportsCount)};
        m_progressMessage = eMFrameUtils.formatMessage( eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ReadingReport", m_context), values);
      }

      m_resultStrings.put( "progressMessage", m_progressMessage);
    }
    else
    {
      StringBuffer url = new StringBuffer( "webacc?taskId=" + eMFrameUtils.urlEncode( taskId, m_context) +
        "&nextState=" + "finished" +
        "&Collection.Count=" + String.valueOf( m_collectionList.size()) +
        "&Selected.Elements=" + m_selectedElements);

      for( int i = 0; i < m_collectionList.size(); i++)
      {
        url.append( "&Collection." + i + ".FDN="
            + eMFrameUtils.urlEncode( m_collectionList.get( i).toString(), "utf-8"));
      }

      if( m_errors.size() > 0)
        url.append( "&merge=dev.MooGenErr&GeneralMsg.Mode=error");

      m_resultStrings.put( "UrlTask.url", url.toString());
      ( (I18NServletRequest) m_req).setParameter( "merge", "fw.UrlTask");
    }

    return true;
  }

  /**
   * Without errors it puts the rows, sort settings and report time on the request and merges the
   * fw.UnassignedCategoriesReport page.
   */
  private boolean finished()
  {
    // With errors, the error page merged by refresh lists them.
    if( m_errors.size() > 0)
    {
      String strTitle = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ErrorTitle", m_context);
      String strBody = eMFrameUtils.getLocalizedString( "FwResources", "RolesToUserReport.ErrorBody", m_context);
      eMFrameUtils.setMooErrorMessage( m_resultStrings, strTitle, strBody, m_errors);
      return true;
    }
    m_req.setAttribute( "unassignedCategoryReportData", m_reportList);
    m_req.setAttribute( "sortColumn", m_sortColumn);
    m_req.setAttribute( "sortDirection", m_sortDirection);
    m_req.setAttribute( "reportTime", m_reportTime);

    String taskId = m_req.getParameter( "taskId");

    String url = new String( "webacc?taskId=" + eMFrameUtils.urlEncode( taskId, m_context));

    m_resultStrings.put( "UrlTask.url", url);
    ( (I18NServletRequest) m_req).setParameter( "merge", "fw.UnassignedCategoriesReport");

    return true;
  }

  /**
   * Only raises the stop flag and does not wait for the worker; a later getUnassignedCategories
   * joins it. The selection is published again so the form redraws as it was.
   */
  private boolean cancel()
  {
    m_stopThread = true;
    m_inProgress = "false";
    m_progressCancelled = "true";

    m_req.setAttribute( "inProgress", m_inProgress);
    m_req.setAttribute( "progressCancelled", m_progressCancelled);

    m_resultStrings.put( "Selected.Elements", m_selectedElements);
    m_resultStrings.put( "Collection.Count", String.valueOf( m_collectionList.size()));

    for( int i = 0; i < m_collectionList.size(); i++)
    {
      m_resultStrings.put( "Collection." + i + ".FDN", m_collectionList.get( i));
    }

    return true;
  }

  /**
   * The export object is kept in m_exportUtil because handlePostRequestActions sends it in a later
   * step, so an export must be requested first.
   */
  private boolean handleExportFile()
  {
    if( m_context != null && m_reportList != null)
    {
      m_exportUtil = new ReportsExportUtil( m_context, m_reportList);
      m_exportUtil.exportUnassignedCategoriesReport();
    }

    return true;
  }

  public boolean handlePostRequestActions( HttpServletRequest req, HttpServletResponse resp) throws GadgetInstanceException
  {
    return m_exportUtil.sendRedirect( req, resp);
  }

  /**
   * The stored rows are re-sorted in place, so a later export sees the new order; a column that
   * matches no sort constant leaves the order as it was.
   */
  private boolean sortByColumn()
  {
    m_sortColumn = m_req.getParameter( "sortColumn");
    m_sortDirection = m_req.getParameter( "sortDirection");

    Collections.sort( m_reportList,  new UnassignedCategoriesReportSort( m_context, m_sortColumn, m_sortDirection));

    m_req.setAttribute( "unassignedCategoryReportData", m_reportList);
    m_req.setAttribute( "reportTime", m_reportTime);
    m_req.setAttribute( "sortColumn", m_sortColumn);
    m_req.setAttribute( "sortDirection", m_sortDirection);

    return true;
  }

  /**
   * A daemon thread at one step below normal priority; run builds the report, then clears
   * m_inProgress and sets m_threadDone, the flag that refresh polls.
   */
  class ReportThread extends Thread
  {
    public ReportThread()
    {
      super();
      setPriority( Thread.NORM_PRIORITY - 1);
      setDaemon( true);
    }

    public void run()
    {
      getAllUnassignedCategories();
      m_inProgress = "false";
      m_threadDone = true;
    }
  }
}
