/*
 * Runs the repair tool's log file wizard one request at a time: execute reads the hidden panel id
 * and navigation button, turns the id into a DSRepairConstants number, and hands the panel's work
 * to DSRepairEMBoxAccess or to the two log panel handlers. The server connection, its listener and
 * its responses are kept in fields across requests and are exposed through the DSRepairEMBoxHooks
 * methods, so the shared server and login handlers can set them. The log handlers publish logger
 * requests over that connection and put the results into request properties for the panel
 * templates. The download copy of a viewed log is kept until it is replaced or the task closes.
 */
package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.StringReader;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * The repair log file wizard: server, login, then the log file mode panel (open the log or set its options),
 * the log file viewer (the log the server's logger reads, through DSRepairLoggerSAXHandle) or the log file
 * options panel (name, size, append / overwrite, empty, start / stop).
 */
public class DSRepairLogFile extends Task implements DSRepairEMBoxHooks
{
   /**
    * Set by the shared server and login handlers through setEMBoxAccess; both log panels report
    * MissingEMBoxAccess while it is null.
    */
   private DSRepairEMBoxAccess m_eMBoxAccess;
   private Vector              m_eMBoxResponses;
   private WSSubscriber        m_eMBoxListener;
   /**
    * Download copy of the log last shown in the viewer; it is replaced on every open that yields
    * text and deleted when the task closes.
    */
   private DSRepairDownloadFileInfo m_logDownload;

   //-----------------------------------------------------------------------
   // assigned-task stuff
   //-----------------------------------------------------------------------
   private boolean   m_taskAssigned = false;
   /**
    * Assignment is checked with the framework only once per task instance, and the result is
    * cached in m_taskAssigned for later requests.
    */
   private boolean   m_checkedTaskAssignment = false;

   /**
    * Releases the connection and deletes the download copy. execute also calls it directly on
    * close, and each step nulls its field, so a second call does nothing.
    */
   protected void finalize()
   {
      //-----------------------------------------------------------------------
      // If there's still an admin server connection active, terminate it.
      //-----------------------------------------------------------------------
      if ( null != m_eMBoxAccess )
      {
         m_eMBoxAccess.disconnect();
         m_eMBoxAccess = null;
      }
      if ( null != m_logDownload )
      {
         m_logDownload.deleteDLFile();
         m_logDownload = null;
      }
   }

   public boolean execute( TaskContext tcxt, Properties props )
   {
      String nextPanelID = null;
      String httpName = "merge";

      //-----------------------------------------------------------------------
      // Check to see if we have permission to run this task gadget.
      //-----------------------------------------------------------------------
      if ( !m_checkedTaskAssignment )
      {
         m_taskAssigned = eMFrameUtils.isTaskAssigned(getGadgetInstanceID(), tcxt);
         m_checkedTaskAssignment = true;
      }
      if (!m_taskAssigned)
      {
         eMFrameUtils.setMessage("fatal",
                                            eMFrameUtils.getLocalizedString("FwResources", "CollectionOwnerView.TaskNotAssignedTitle", tcxt),
                                            eMFrameUtils.getLocalizedString("FwResources", "CollectionOwnerView.TaskNotAssignedError", tcxt),
                                            tcxt);
         // An unassigned task shows the generic fatal page and returns false instead of choosing a
         // panel.
         setModuleStylesheet("dev/GenFatal.jsp");
         return false;
      }

      HttpServletRequest httpRequest = tcxt.getHttpServletRequest();
      String curPanelID = httpRequest.getParameter("DSRepair_Hidden_PanelID");

      //-----------------------------------------------------------------------
      // Build up the panel info object.
      //-----------------------------------------------------------------------
      DSRepairPanelInfo info;
      try
      {
         // On failure the generic error is put into props and no panel is chosen.
         info = DSRepairPanelInfo.buildPanelInfo( tcxt, props, true );
      }
      catch ( SPIException e1 )
      {
         DSRepairPanelInfo.setGenErrException( props, e1, tcxt );
         return false;
      }

      // Every request of this task carries this flag in its request properties.
      info.m_requestProperties.put( "DSRepair.Wizard.LogFile", "true" );
      info.clearError();

      String nav = info.m_httpRequest.getParameter("DSRepair_Hidden_PB_Navigation");
      // Only Back and Close are acted on below; any other value, or none, lets the current panel's
      // handler run.
      boolean navHappened = DSRepairUtil.hasString(nav);

      // 1 authenticate, 4 server, 8 log file mode, 9 log file options, 10 log file viewer
      int    curPanelIndex = DSRepairConstants.panelNameToID( curPanelID );

      // Back goes to the previous panel: login and log mode go to server selection, and options
      // and the viewer go to log mode. From the server panel, Back uses "*Dummy*", the same value
      // as Close. An unknown panel leaves nextPanelID null.
      if ( navHappened && nav.equalsIgnoreCase( "DSRepairPB_Back" ) )
      {
         switch ( curPanelIndex )
         {
         case 1:
         case 8:
            nextPanelID = "DSRepair.DSRepairEMBoxServer";
            break;
         case 4:
            nextPanelID = "*Dummy*";
            break;
         case 9:
         case 10:
            nextPanelID = "DSRepair.DSRepairLogFileMode";
            break;
         default:
            ;
         }
      }
      else if ( navHappened && nav.equalsIgnoreCase( "DSRepairPB_Close" ) )
         nextPanelID = "*Dummy*";
      else
      {
         // Going forward, the shared login and server handlers target log file mode. The viewer
         // (10) has no handler, so like any unknown panel it leaves nextPanelID null.
         switch ( curPanelIndex )
         {
         case 1:
            nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxAuthenticate( info, this, "DSRepair.DSRepairLogFileMode" );
            break;
         case 4:
            nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxServer( info, this, "DSRepair.DSRepairLogFileMode" );
            break;
         case 8:
            nextPanelID = handlePanel_LogFileMode( info );
            break;
         case 9:
            nextPanelID = handlePanel_LogFileOptions( info );
            break;
         default:
            // A request with no panel id starts the task at server selection, and its parameter
            // name becomes DSRepair.MergeFile instead of "merge".
            if ( !DSRepairUtil.hasString( curPanelID ) )
            {
               httpName = "DSRepair.MergeFile";
               nextPanelID = "DSRepair.DSRepairEMBoxServer";
            }
         }
      }

      // When no panel was chosen, the request's own parameter named by httpName gives the next
      // panel. If that parameter is missing too, an internal error is shown on the server panel.
      if (null == nextPanelID)
      {
         nextPanelID = info.m_httpRequest.getParameter(httpName);

         if ( null == nextPanelID )
         {
            info.setError("DSRepair.InternalError.MergeFileMissing");
            nextPanelID = "DSRepair.DSRepairEMBoxServer";
         }
      }

      // Closing releases the server connection and the download copy at once, through the explicit
      // finalize call.
      if (info.isTaskClosing( httpName, nextPanelID, this ))
      {
         info.closeTask( this );
         finalize();
      }
      else
      {
         info.writeServletRequest( httpName, nextPanelID );

         // Whenever server selection is the next panel, passEMBoxServerInfo receives the panel
         // info.
         if ( nextPanelID.equalsIgnoreCase( "DSRepair.DSRepairEMBoxServer" ) )
            DSRepairEMBoxAccess.passEMBoxServerInfo( info );
      }

      return true;
   }

   //=======================================================================
   // Implementation of DSRepairEMBoxHooks interface
   //=======================================================================

   public DSRepairEMBoxAccess getEMBoxAccess()
   { return m_eMBoxAccess; }

   public WSSubscriber getEMBoxListener()
   { return m_eMBoxListener; }

   public Vector getEMBoxResponses()
   { return m_eMBoxResponses; }

   /**
    * The old connection is disconnected before it is replaced, so only one is held; passing null
    * just drops it.
    */
   public void setEMBoxAccess( DSRepairEMBoxAccess newAccess )
   {
      if ( null != m_eMBoxAccess )
         m_eMBoxAccess.disconnect();

      m_eMBoxAccess = newAccess;
   }

   public void setEMBoxListener( WSSubscriber newListener )
   {
      // The old listener is unsubscribed from the current connection before the new one is kept;
      // with no connection it is simply replaced.
      if ( null != m_eMBoxAccess && null != m_eMBoxListener )
         m_eMBoxAccess.unsubscribe( m_eMBoxListener );

      m_eMBoxListener = newListener;
   }

   public void setEMBoxResponses( Vector newResponses )
   {
      m_eMBoxResponses = newResponses;
   }

   //=======================================================================
   // Implementation specific to DSRepairLogFile
   //=======================================================================

   /**
    * "logfileOpen" reads the log into the viewer (only the entries of the filter, with their times if asked);
    * "logfileOptions" reads the log's settings into the options panel.
    */
   private String handlePanel_LogFileMode( DSRepairPanelInfo info )
   {
      try
      {
         if ( null == m_eMBoxAccess )
         {
            info.setError("DSRepair.InternalError.MissingEMBoxAccess");
         }
         else if ( DSRepairUtil.safeEqualsIgnoreCase( info.m_repairMode, "logfileOptions" ) )
         {
            if ( readLogInfo( info ) )
               return "DSRepair.DSRepairLogFileOptions";
         }
         else if ( DSRepairUtil.safeEqualsIgnoreCase( info.m_repairMode, "logfileOpen" ) )
         {
            // The logger returns the whole log as the text of a logFile element in the reply's
            // params. An error message in the reply keeps the user on the mode panel.
            WSMessage reply = m_eMBoxAccess.publish( DSRepairEMBoxAccess.EMBOX_LOGGER_READ_LOG );
            String tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, reply );
            if ( DSRepairUtil.hasString( tmp ) )
            {
               info.setError( "DSRepair.Error.ServerError", tmp );
               return "DSRepair.DSRepairLogFileMode";
            }
            String log = DSRepairXMLUtil.getTextNodeChild_Value(
                            DSRepairXMLUtil.getFirstChildOfType( reply.getParamsElement(), "logFile" ) );
            // The checkbox state is echoed into the request properties only when it is checked.
            boolean showTS = info.cbChecked( "ShowTimeStamps" );
            StringBuffer data = new StringBuffer();
            if ( DSRepairUtil.hasString( log ) )
            {
               // The log text is XML. DSRepairLoggerSAXHandle appends formatted entries to data,
               // given the user's locale, the timestamp choice and the filter passed along from
               // the request. An empty log skips parsing and leaves data empty.
               SAXParserFactory.newInstance().newSAXParser().parse( new InputSource( new StringReader( log ) ),
                  new DSRepairLoggerSAXHandle( info, data, info.m_userLocale, showTS,
                                               info.passAlong( "DSRepair_Hidden_Filter" ) ) );
            }
            if ( showTS )
               info.m_requestProperties.put( "ShowTimeStamps", "true" );
            info.m_requestProperties.put( "DSRepair.LogFileData", data.toString() );
            // the viewer's Save As downloads the log as read (fw.DownloadFile)
            if ( null != m_logDownload )
               m_logDownload.deleteDLFile();
            m_logDownload = null;
            if ( 0 < data.length() )
            {
               // the session's list of files cleared for download (the framework's session cache starts without it)
               if ( null == info.m_taskContext.getSessionCache().get( "dev.DownloadableFiles" ) )
                  info.m_taskContext.getSessionCache().put( "dev.DownloadableFiles", new Vector() );
               // The formatted text, not the raw XML, is stored as UTF-8 bytes. Its relative path
               // is given with forward slashes, so "logs\x.log" becomes "logs/x.log".
               m_logDownload = DSRepairDownloadFileInfo.buildDownloadInfo( info.m_taskContext, info.m_httpRequest,
                                  info.m_requestProperties, "DSRepairLog", "log", data.toString().getBytes( "UTF-8" ) );
               info.m_requestProperties.put( "DSRepair.LogFileFPath",
                                             m_logDownload.getDownloadPath_Relative().replace( java.io.File.separatorChar, '/' ) );
            }
            // The viewer is reached only when the read and parse succeed; every failure falls
            // through to the mode panel.
            return "DSRepair.DSRepairLogFileViewer";
         }
         else
         {
            // A mode that is neither "logfileOpen" nor "logfileOptions" reports UnknownRB.
            info.setError( "DSRepair.InternalError.UnknownRB" );
         }
      }
      catch ( WSException e )
      {
         info.setError( "DSRepair.Error.eMBoxException", e.toString() );
      }
      catch ( Throwable e )
      {
         // An error already set, for example by the SAX handler or the download step, is kept
         // rather than overwritten by the generic one.
         if ( !info.errorSet() )
            info.setError( "DSRepair.Error.UnhandledException", e.toString() );
      }
      return "DSRepair.DSRepairLogFileMode";
   }

   /**
    * Finish saves the options: the log file's name and size (KB) are required; the output option goes with
    * them; the log is emptied, started or stopped as checked. The panel then shows the settings saved.
    */
   private String handlePanel_LogFileOptions( DSRepairPanelInfo info )
   {
      try
      {
         if ( null == m_eMBoxAccess )
         {
            info.setError("DSRepair.InternalError.MissingEMBoxAccess");
            return "DSRepair.DSRepairLogFileOptions";
         }
         // the panel shows the log's settings again, with the name and size as entered
         if ( !readLogInfo( info ) )
            return "DSRepair.DSRepairLogFileOptions";
         // These run after readLogInfo, so the values entered replace the server's values in the
         // properties; the reverse order would lose what the user typed.
         String name = info.passAlong( "logFileName", "DSRepair.LogFileName" );
         String size = info.passAlong( "logFileSize", "DSRepair.LogFileSize" );
         // A name made only of blanks counts as missing.
         if ( !DSRepairUtil.hasString( name ) || 0 == name.trim().length() )
         {
            info.setError( "DSRepair.Error.NoLogFileName" );
            return "DSRepair.DSRepairLogFileOptions";
         }
         int kb;
         try
         {
            // The size is in whole kilobytes: " 512 " gives 512, while "12k" or "" parses as 0.
            // Zero and negatives such as "-5" are rejected below as a missing size.
            kb = Integer.parseInt( size.trim() );
         }
         catch ( NumberFormatException e )
         {
            kb = 0;
         }
         if ( kb <= 0 )
         {
            info.setError( "DSRepair.Error.NoLogFileSize" );
            return "DSRepair.DSRepairLogFileOptions";
         }

         // The trimmed name, the size and the output option go to the server in one set-log-info
         // request.
         DSRepairEMBoxParam param = new DSRepairEMBoxParam( info, DSRepairEMBoxParam.EMBOX_PARAM_LOGGER );
         param.addLogFile( name.trim() );
         param.addLogSize( kb );
         param.addLogOption( info.passAlong( "LogFileOptions", "DSRepair.LogFileOption" ) );
         String tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info,
                         m_eMBoxAccess.publish( DSRepairEMBoxAccess.EMBOX_LOGGER_SET_LOG_INFO, param.toString() ) );
         // Empty, start and stop run in that order, each only if checked and only while no earlier
         // request returned an error. If both start and stop are checked, the logger is started
         // and then stopped.
         if ( !DSRepairUtil.hasString( tmp ) && info.cbChecked( "LogFileEmpty" ) )
            tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, m_eMBoxAccess.publish( DSRepairEMBoxAccess.EMBOX_LOGGER_EMPTY_LOG ) );
         if ( !DSRepairUtil.hasString( tmp ) && info.cbChecked( "LogFileStart" ) )
            tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, m_eMBoxAccess.publish( DSRepairEMBoxAccess.EMBOX_LOGGER_START ) );
         if ( !DSRepairUtil.hasString( tmp ) && info.cbChecked( "LogFileStop" ) )
            tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, m_eMBoxAccess.publish( DSRepairEMBoxAccess.EMBOX_LOGGER_STOP ) );
         if ( DSRepairUtil.hasString( tmp ) )
         {
            info.setError( "DSRepair.Error.ServerError", tmp );
            return "DSRepair.DSRepairLogFileOptions";
         }
         // Reading back shows the saved settings and flags completion; if the read fails, its
         // error is shown instead.
         if ( readLogInfo( info ) )
            info.m_requestProperties.put( "DSRepair.LogFileOptionComplete", "true" );
      }
      catch ( WSException e )
      {
         info.setError( "DSRepair.Error.eMBoxException", e.toString() );
      }
      catch ( Throwable e )
      {
         if ( !info.errorSet() )
            info.setError( "DSRepair.Error.UnhandledException", e.toString() );
      }
      // Every outcome, success or failure, stays on the options panel.
      return "DSRepair.DSRepairLogFileOptions";
   }

   /** The log's settings as the logger answers them, for the options panel; false (error set) on failure. */
   private boolean readLogInfo( DSRepairPanelInfo info ) throws WSException
   {
      // Uses the connection without a null check, so callers must ensure m_eMBoxAccess is set;
      // WSException goes to the caller.
      WSMessage reply = m_eMBoxAccess.publish( DSRepairEMBoxAccess.EMBOX_LOGGER_GET_LOG_INFO );
      String tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, reply );
      if ( DSRepairUtil.hasString( tmp ) )
      {
         info.setError( "DSRepair.Error.ServerError", tmp );
         return false;
      }
      // Each pair maps a reply element to a request property. A missing element is stored as "",
      // so all five properties are always set after success.
      String[][] fields = { { "logFile", "DSRepair.LogFileName" }, { "logSize", "DSRepair.LogFileSize" },
                            { "logCurrentSize", "DSRepair.LogFileCurrentSize" }, { "logOption", "DSRepair.LogFileOption" },
                            { "logState", "DSRepair.LogFileState" } };
      for ( int i = 0; i < fields.length; i++ )
      {
         String value = DSRepairXMLUtil.getTextNodeChild_Value(
                           DSRepairXMLUtil.getFirstChildOfType( reply.getParamsElement(), fields[i][0] ) );
         info.m_requestProperties.put( fields[i][1], null == value ? "" : value );
      }
      return true;
   }

} // end of class file
