package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;
import com.novell.rbs.RBSBook;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>DeleteBooks.java</p>
 *
 * <p><strong>Purpose:</strong>The DeleteBooks class deletes the slected
 * Roles book(s) from the containers.</p>
 *
 * <p>This class provides error information to the user if it is unable to
 * delete a book from the container. And returns status after the delete
 * process is complete.</p>
 *
 * @see com.novell.emframe.dev.Task
 */
public class DeleteBooks
    extends Task
{
    private static final long serialVersionUID = 1L;

    private TaskContext m_context;
    private Properties m_resultStrings;
    private AdminNamespace m_ns;
    private ObjectEntry m_treeOE;
    private HttpServletRequest m_req;
    private ArrayList m_errors = new ArrayList();
    private DeleteThread m_deleteThread;
    private boolean m_stopThread, m_threadDone;

    private String m_mainProgressMessage = "";
    private String m_alreadyMessage = "";
    private String m_abortMessage = "";
    private String[] m_bookList;
    private int m_booksNotDeleted = 0;
    private int m_totalBookCount = 0;
    private int m_DeletingCount = 0;


    /**
     * The state comes from nextState. A missing value or initialState starts the delete. Any
     * unknown value returns true and does nothing.
     */
    public boolean execute(TaskContext context, Properties resultStrings)
    {
        m_context = context;
        m_resultStrings = resultStrings;
        m_treeOE = RBSUtil.getTreeOE(m_context);
        m_ns = m_treeOE.getAdminNamespace();
        m_req = m_context.getRequest();
        String nextState = m_req.getParameter("nextState");
        if (nextState == null || nextState.equals("initialState"))
            return initialState();
        else if (nextState.equalsIgnoreCase("refresh"))
            return refresh();
        else if (nextState.equalsIgnoreCase("cancel"))
            return cancel();
        else if (nextState.equalsIgnoreCase("finished"))
            return finished();
        else
            return true;
    };


    /**
    * Starts the background process and places the wait message on the screen
    */
   public boolean initialState()
   {
       // Get the list of books from the request parameter
       m_bookList = eMFrameUtils.unpack(
           m_req.getParameter("PackedBooksToDelete"), m_context);

       // With an empty list no thread is started and no redirect is set up.
       if (m_bookList.length > 0)
       {
           // Set up the status messages
           m_mainProgressMessage = eMFrameUtils.getLocalizedString("FwResources",
                                                               "RBS.DeleteBooks",
                                                               m_context.getLocale());
           m_abortMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.AbortStop",
                                                            m_context.getLocale());
           // Keep track of number of books to delete
           m_totalBookCount = m_bookList.length;
           // Get a temporary status message
           m_alreadyMessage = eMFrameUtils.getLocalizedString( "FwResources", "RBS.Initializing",
                                                               m_context.getLocale());

           // construct the progress page. Once this is handled by the Portal,
           // it will redirect to the UrlTask every so often passing in the
           // arguments specified here.
           String url = new String("webacc?taskId=" +
                         eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context) +
                         "&merge=fw.GenericProgress&User.context=" +
                         eMFrameUtils.urlEncode(m_req.getParameter("User.context"), m_context) +
                         "&nextState=refresh" +
                         "&progressCount=" + "" + // time between successive refresh
                         "&mainProgressMessage=" + m_mainProgressMessage +
                         "&alreadyMessage=" + m_alreadyMessage +
                         "&abortMessage=" + m_abortMessage);
           m_resultStrings.put("UrlTask.url", url);
           Utils.setMergeTemplate(m_context, "fw.UrlTask");

           // Start processing
           m_stopThread = false;
           m_threadDone = false;
           // The worker runs while further requests poll refresh. The flags and counters are plain
           // fields, shared between those request threads and this thread without synchronization.
           m_deleteThread = new DeleteThread();
           m_deleteThread.start();
       }
       return true;
   }

   /*
    * Updates the progress page every time the page is refreshed.
    */
   private boolean refresh()
   {
       String taskId = m_req.getParameter("taskId");
       String userContext = m_req.getParameter("User.context");

       // While the thread runs, each refresh re-sends the progress page with updated text.
       if (!m_threadDone)
       {
           // the thread is not yet done processing, continue with this
           // state.
           m_resultStrings.put("progressCount", "");
           // update messages
           if (m_DeletingCount == 0)
           {
               // starting the process
               m_alreadyMessage = eMFrameUtils.getLocalizedString(
                       "FwResources", "RBS.Initializing", m_context.getLocale());
           }
           else
           {
               // Display Number of books or all books on the progress page
               String[] values = new String[] {
                                 Integer.toString(m_DeletingCount),
                                 Integer.toString(m_totalBookCount)};
               m_alreadyMessage = eMFrameUtils.formatMessage(
                       eMFrameUtils.getLocalizedString(
                               "FwResources", "RBS.DeleteBookNumber",
                               m_context.getLocale()), values);

           }

           m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
           m_resultStrings.put("alreadyMessage", m_alreadyMessage);
           m_resultStrings.put("abortMessage", m_abortMessage);
       }
       else
       {
           // thread is done
           String url = new String("webacc?taskId=" +
                            eMFrameUtils.urlEncode(taskId, m_context) +
                            "&User.context=" + eMFrameUtils.urlEncode(userContext, m_context) +
                            "&nextState=finished");

           // Any recorded error switches to the error page and skips refreshing the main view.
           if (m_errors.isEmpty())
           {
               // Display appropriate message and refresh the main page
               url = url + "&merge=dev.GenMsg&GeneralMsg.Mode=success&dev.refreshOV=true";
           }
           else
           {
               // Displays error message and does not refresh the Main page
               url = url + "&merge=dev.MooGenErr&GeneralMsg.Mode=error";
           }
           m_resultStrings.put("UrlTask.url", url);
           Utils.setMergeTemplate(m_context, "fw.UrlTask");
       }

       return true;
   }

   /**
    * Sets the stopthread flag to true to cause the background process to
    * close, and places the message on the screen.
    */
   private boolean cancel()
   {
       // Cancel only sets the flag. The worker checks it before each book, so the book in progress
       // still completes. The message reports the position reached, not the number actually
       // deleted.
       m_stopThread = true;

       String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                                                "RBS.DeleteBookRequestAborted",
                                                 m_context.getLocale());
       String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
                                               "RBS.NumberDeleteBook",
                                               m_context.getLocale()) + "\n";
       // Display the Number of Books deleted
       String[] values = new String[] { Integer.toString(m_DeletingCount),
                                        Integer.toString(m_totalBookCount)};

       // Abort Message
       eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(
                               strBody, values), m_context);
       return true;
   }

   /**
    * Checks the status of the background process and places the
    * appropriate message on the screen once the process completed
    */
   private boolean finished()
   {
       // Thread is finished
       if (m_errors.isEmpty() )
       {
           String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                                                        "RBS.DeleteBookRequestSucceeded",
                                                         m_context.getLocale());
           String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
                                                         "RBS.NumberDeleteBook",
                                                          m_context.getLocale()) + "\n";
           String[] values = new String[] { Integer.toString(m_DeletingCount),
                                            Integer.toString(m_totalBookCount)};
           // Delete request suceeded.
           eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(
                                   strBody, values), m_context);
       }
       else
       {

           String strTitle = eMFrameUtils.getLocalizedString("FwResources",
                                                        "RBS.DeleteBookRequestError",
                                                        m_context.getLocale());
           String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources",
                                                        "RBS.NumberDeleteBook",
                                                        m_context.getLocale()) +
                                "\n" + eMFrameUtils.getLocalizedString("FwResources",
                                                        "RBS.BooksNotDeleted",
                                                        m_context.getLocale());
           // Display the number of books deleted and not deleted
           String[] values = new String[] {
                                Integer.toString(m_totalBookCount - m_booksNotDeleted),
                                Integer.toString(m_totalBookCount)};

           // show error message
           eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle,
                                           eMFrameUtils.formatMessage(strBody, values),
                                           m_errors);
       }

       return true;
   }

   class DeleteThread
       extends Thread
   {
       public DeleteThread()
       {
           // The worker is a daemon at slightly below normal priority, so it never keeps the JVM
           // alive.
           setPriority(Thread.NORM_PRIORITY - 1);
           setDaemon(true);
       }

       public void run()
       {
           // Process request
           doBookDelete();
           // Set after the loop ends, whether it finished, was cancelled or hit errors.
           m_threadDone = true;
       }
   } // end DeleteThread

   /**
    * Process the delete request
    */
   private void doBookDelete()
   {
       ObjectEntry bookOE = null;
       m_errors.clear();
       // Get the dynamic group search type
       String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
       // Process all the books
       for (int i = 0; i < m_bookList.length && !m_stopThread; i++)
       {
           bookOE = null;
           // This is the 1-based position of the book being processed, not the number successfully
           // deleted.
           m_DeletingCount = i + 1;

           // Verify that the book exist
           try
           {
               // A book that cannot be looked up is counted as not deleted and skipped.
               bookOE = m_ns.getObjectEntry(m_treeOE, m_bookList[i]);
           }
           catch (Exception exc)
           {
               D.log(exc);
               ++m_booksNotDeleted;
               m_errors.add(new String[] { m_bookList[i],
                   eMFrameUtils.getLocalizedString("FwResources",
                       "RBS.DeleteBookRequestFailed", m_context.getLocale()),
                   eMFrameUtils.getExceptionMessage(exc, m_context), ""});
               continue;
           }

           // Clear the book's content membership before deleting it.
           RBSBook rbsBook = new RBSBook(bookOE);
           // A failure to clear membership is ignored, and the delete below is still attempted.
           try
           {
               // Set content membership to NULL.
               rbsBook.setContentMembership(null, dynamicGroupSearchType);
               rbsBook.update();
           }
           catch (Exception exc)
           {
               // Failure here is ignored; the delete is still attempted
           }

           // Delete Role book in the container
           try
           {
               m_ns.delete(rbsBook.getObjectEntry());
           }
           catch (Exception exc)
           {
               D.log(exc);
               ++m_booksNotDeleted;
               // The error row names the book by its unrooted name.
               m_errors.add(new String[] { m_ns.getUnrootedName(rbsBook.getObjectEntry()),
                   eMFrameUtils.getLocalizedString("FwResources",
                         "RBS.DeleteBookRequestFailed", m_context.getLocale()),
                   eMFrameUtils.getExceptionMessage(exc, m_context), ""});
               continue;
           }
       }
   }
} // end DeleteBook
