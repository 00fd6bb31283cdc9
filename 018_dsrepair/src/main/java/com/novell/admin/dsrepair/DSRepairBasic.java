/*
 * Runs the basic-mode DSRepair wizard inside a web task framework: on each request, execute reads
 * the submitting panel and the pressed navigation button, picks the next panel, and writes it back
 * into the request. The basic-mode, single-object and local-options panels are handled here. Each
 * builds an eMBox request, subscribes to that operation's progress message, publishes the start
 * request and reads at most one first response. The authenticate, server and progress panels are
 * handled by static DSRepairEMBoxAccess helpers, which call back through the DSRepairEMBoxHooks
 * getters and setters. The connection, listener and response vector are fields that persist
 * between execute calls on the same instance. The listener is dropped on error or once a response
 * is displayed; otherwise it is left in place for the progress panel.
 */
package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import javax.servlet.http.HttpServletRequest;
import java.util.Properties;
import java.util.Vector;

public class DSRepairBasic extends Task implements DSRepairEMBoxHooks
{
   public static final boolean DSREPAIR_DUMPALL = false;

   /**
    * Connection used by every panel handler to subscribe and publish. It is replaced only through
    * setEMBoxAccess, which disconnects the old one first, and it is released by finalize.
    * handlePanel_GOS and handlePanel_LocalOptions report MissingEMBoxAccess when it is null.
    */
   private DSRepairEMBoxAccess m_eMBoxAccess;
   /**
    * Responses gathered for display by buildDisplayResponses. A new empty Vector is created each
    * time a repair is started, so entries from an earlier operation are not carried over.
    */
   private Vector              m_eMBoxResponses;
   /**
    * Subscription to the running operation's progress message. It stays non-null after a repair
    * starts without error and without a displayed message, and storeProgressParams records that
    * fact for the progress panel. Handlers unsubscribe it and set it to null otherwise.
    */
   private WSSubscriber        m_eMBoxListener;

   //-----------------------------------------------------------------------
   // eMBox tags for the local repair options
   //-----------------------------------------------------------------------
   private final static String EMBOX_LROPT_CHECK_LOCAL_REFS     = "DSREPAIR:Valrefs";
   /**
    * Each tag is what addRepairOption sends to eMBox for one checked local repair option; the tags
    * are referenced only through m_lroMap.
    */
   private final static String EMBOX_LROPT_LOCK_DB              = "DSREPAIR:Lock";
   private final static String EMBOX_LROPT_MAINTAIN_ORIGINAL    = "DSREPAIR:Dibold";
   private final static String EMBOX_LROPT_PERFORM_DBS_CHECK    = "DSREPAIR:Physical";
   private final static String EMBOX_LROPT_PERFORM_I_CHECK      = "DSREPAIR:Index";
   private final static String EMBOX_LROPT_PERFORM_TREE_CHECK   = "DSREPAIR:Chktree";
   private final static String EMBOX_LROPT_REBUILD_ENTIRE       = "DSREPAIR:Entiredib";
   private final static String EMBOX_LROPT_REBUILD_SCHEMA       = "DSREPAIR:Opschema";
   private final static String EMBOX_LROPT_RECLAIM_FREE_SPACE   = "DSREPAIR:Freespace";
   private final static String EMBOX_LROPT_REPAIR_LOCAL_REPLICAS= "DSREPAIR:Allreps";
   private final static String EMBOX_LROPT_USE_TEMP_DB          = "DSREPAIR:Temp";
   private final static String EMBOX_LROPT_VALIDATE_SYNTAX      = "DSREPAIR:Mailstream";

   /**
    * Pairs each local-options checkbox name with its eMBox tag. handlePanel_LocalOptions walks the
    * array from index 0, so options are added in array order. For example, if lockDB and useTempDB
    * are checked, DSREPAIR:Lock is added before DSREPAIR:Temp. Adding an option means adding a tag
    * constant and one entry here.
    */
   private final static DSRepairLROMap[] m_lroMap = {
         new DSRepairLROMap("checkLocalRefs", EMBOX_LROPT_CHECK_LOCAL_REFS ),
         new DSRepairLROMap("lockDB", EMBOX_LROPT_LOCK_DB ),
         new DSRepairLROMap("maintainOriginal", EMBOX_LROPT_MAINTAIN_ORIGINAL ),
         new DSRepairLROMap("performDBSCheck", EMBOX_LROPT_PERFORM_DBS_CHECK ),
         new DSRepairLROMap("performICheck", EMBOX_LROPT_PERFORM_I_CHECK ),
         new DSRepairLROMap("performTreeCheck", EMBOX_LROPT_PERFORM_TREE_CHECK ),
         new DSRepairLROMap("rebuildEntire", EMBOX_LROPT_REBUILD_ENTIRE ),
         new DSRepairLROMap("rebuildSchema", EMBOX_LROPT_REBUILD_SCHEMA ),
         new DSRepairLROMap("reclaimFreeSpace", EMBOX_LROPT_RECLAIM_FREE_SPACE ),
         new DSRepairLROMap("repairLocalReplicas", EMBOX_LROPT_REPAIR_LOCAL_REPLICAS ),
         new DSRepairLROMap("useTempDB", EMBOX_LROPT_USE_TEMP_DB ),
         new DSRepairLROMap("validateSyntax", EMBOX_LROPT_VALIDATE_SYNTAX ) };

   //-----------------------------------------------------------------------
   // assigned-task stuff
   //-----------------------------------------------------------------------
   private boolean   m_taskAssigned = false;
   /**
    * Together with m_taskAssigned, caches the isTaskAssigned answer. The lookup runs only on the
    * first execute call for this instance, and later calls reuse the stored result.
    */
   private boolean   m_checkedTaskAssignment = false;

   /**
    * Also called directly from execute when the task closes. Nulling the field afterwards means a
    * later run by the garbage collector finds nothing left to disconnect.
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
   }

   /**
    * Handles one wizard request and returns false only when the task is not assigned or the panel
    * info cannot be built; every other path returns true. The order is: permission check, panel
    * info build, error reset, then cancel handling on the progress panel. After that a Back,
    * Close, Advanced or per-panel handler decides nextPanelID, a request parameter is used as
    * fallback, and the task is either closed or the chosen panel is written out.
    */
   public boolean execute( TaskContext tcxt, Properties props )
   {
      boolean           retVal = true;
      String nextPanelID = null;
      // Name of the request parameter that supplies the fallback panel ID. It is also passed to
      // isTaskClosing and writeServletRequest. It changes to DSRepair.MergeFile only on first
      // entry, when no panel ID was posted.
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
         //-----------------------------------------------------------------------
         // We DO NOT have rights to this task.  Display an error page with
         // the reason.
         //-----------------------------------------------------------------------
         eMFrameUtils.setMessage("fatal",
                                            eMFrameUtils.getLocalizedString("FwResources", "CollectionOwnerView.TaskNotAssignedTitle", tcxt),
                                            eMFrameUtils.getLocalizedString("FwResources", "CollectionOwnerView.TaskNotAssignedError", tcxt),
                                            tcxt);
         // The fatal stylesheet shows the message set just above in place of any wizard panel.
         setModuleStylesheet("dev/GenFatal.jsp");

         // Leave this module
         return false;
      }

      //-----------------------------------------------------------------------
      // Get the current panel that we're on and whether or not it is the
      // progress panel.
      //-----------------------------------------------------------------------

      HttpServletRequest httpRequest = tcxt.getHttpServletRequest();
      // Hidden field carrying the ID of the panel that submitted this request. It is absent on the
      // first request, which sends execution to the default branch of the handler switch.
      String curPanelID = httpRequest.getParameter("DSRepair_Hidden_PanelID");
      // Only a post from the progress panel sets this to false before it goes to buildPanelInfo;
      // every other panel, including none, leaves it true.
      boolean newPanelID = true;

      if ( DSRepairUtil.hasString(curPanelID)
      &&   curPanelID.equals( "DSRepair.DSRepairEMBoxProgress" ) )
      {
         newPanelID = false;
      }

      //-----------------------------------------------------------------------
      // Build up the panel info object.
      //-----------------------------------------------------------------------
      DSRepairPanelInfo info;
      try
      {
         info = DSRepairPanelInfo.buildPanelInfo( tcxt, props, newPanelID );
      }
      catch ( SPIException e1 )
      {
         // The error is recorded through setGenErrException and the request ends with false,
         // before any panel is chosen or written.
         DSRepairPanelInfo.setGenErrException( props, e1, tcxt );
         return false;
      }

      // Marks the request properties as coming from the basic wizard.
      info.m_requestProperties.put( "DSRepair.Wizard.Basic", "true" );

      //-----------------------------------------------------------------------
      // Let's clear out the error fields before we do a GET/POST.
      //-----------------------------------------------------------------------
      info.clearError();

      //-----------------------------------------------------------------------
      // Which page am I currently on?
      //-----------------------------------------------------------------------

      String nav = info.m_httpRequest.getParameter("DSRepair_Hidden_PB_Navigation");
      // True for any non-empty navigation value. A plain submit with no button leaves it false and
      // goes to the per-panel handler.
      boolean navHappened = DSRepairUtil.hasString(nav);

      // The indexes tested below are 0, 1, 3, 4, 5 and 7. Any other index, including one for an
      // unknown or missing panel name, reaches the default branches.
      int    curPanelIndex = DSRepairConstants.panelNameToID( curPanelID );

      //-----------------------------------------------------------------------
      // On the EMBoxProgress page, load up the progress parameters we
      // stored earlier.
      //-----------------------------------------------------------------------
      if ( 3 == curPanelIndex )
      {
         // On the progress panel the saved parameters are reloaded before anything else. A Cancel
         // button then sends the cancel message over the current connection, and execution
         // continues to the normal Back/Close/handler logic.
         DSRepairEMBoxAccess.loadProgressParams( info );

         //-----------------------------------------------------------------------
         // If the user selected CANCEL, then attempt to cancel the DSRepair
         // operation.
         //-----------------------------------------------------------------------
         if ( navHappened && nav.equalsIgnoreCase( "DSRepairPB_Cancel" ) )
            m_eMBoxAccess.doCancel( "novell.embox.dsrepair.cancelOperation" );
      }

      //-----------------------------------------------------------------------
      // Now handle the button on this panel (if any).
      //-----------------------------------------------------------------------

      if ( navHappened && nav.equalsIgnoreCase( "DSRepairPB_Back" ) )
      {
         // Back mapping: basic mode and authenticate go to the server panel; progress,
         // single-object and local options go to basic mode; the server panel yields *Dummy*. Any
         // other index leaves nextPanelID null, so the request-parameter fallback below decides.
         switch ( curPanelIndex )
         {
         case 0:
            nextPanelID = "DSRepair.DSRepairEMBoxServer";
            break;
         case 1:
            nextPanelID = "DSRepair.DSRepairEMBoxServer";
            break;
         case 3:
            nextPanelID = "DSRepair.DSRepairBasicMode";
            break;
         case 4:
            nextPanelID = "*Dummy*";
            break;
         case 5:
            nextPanelID = "DSRepair.DSRepairBasicMode";
            break;
         case 7:
            nextPanelID = "DSRepair.DSRepairBasicMode";
            break;
         default:
            ;
         }
      }
      else if ( navHappened && nav.equalsIgnoreCase( "DSRepairPB_Close" ) )
         nextPanelID = "*Dummy*";
      else
      {
         //-----------------------------------------------------------------------
         // If the "Advanced" button was clicked, then force us into all-advanced
         // mode and make sure the same panel comes back up.
         //-----------------------------------------------------------------------
         if ( navHappened && nav.equalsIgnoreCase( "DSRepairPB_Advanced" ) )
         {
            // Turns on advanced states and redisplays the panel that was posted, so no handler
            // runs for this request.
            info.setAdvancedStates( true );
            nextPanelID = curPanelID;
         }
         else
         {
            // A submit with no recognised button reaches the handler for the current panel. Each
            // handler returns the ID of the panel to show next.
            switch ( curPanelIndex )
            {
            case 0:
               nextPanelID = handlePanel_BasicMode(info);
               break;
            case 1:
               // The basic-mode panel ID is passed as the destination for the authenticate helper.
               nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxAuthenticate( info, this, "DSRepair.DSRepairBasicMode" );
               break;
            case 3:
               // The localized keys and message tag match the ones this class's handlers pass to
               // sendRepairMessages and buildDisplayResponses, so the progress panel continues the
               // same display.
               nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxProgress( info, this, "DSRepair.Java.BASIC_REPAIR_ACTIVE",
                                                                                        "DSRepair.Java.BASIC_REPAIR_SUCCESS", "DSREPAIR:Message" );
               break;
            case 4:
               nextPanelID = DSRepairEMBoxAccess.handlePanel_EMBoxServer( info, this, "DSRepair.DSRepairBasicMode" );
               break;
            case 5:
               nextPanelID = handlePanel_GOS(info);
               break;
            case 7:
               nextPanelID = handlePanel_LocalOptions(info);
               break;
            default:
               // First entry with no posted panel: start at the server panel, read the fallback
               // from the merge-file parameter, and clear the advanced agreement. If a panel name
               // was posted but its index is unhandled, nextPanelID stays null.
               if ( !DSRepairUtil.hasString( curPanelID ) )
               {
                  httpName = "DSRepair.MergeFile";
                  nextPanelID = "DSRepair.DSRepairEMBoxServer";
                  info.clearAdvancedIAgree();
               }
            }
         }
      }

      //-----------------------------------------------------------------------
      // If no panel was chosen, fall back to the one named in the request.
      //-----------------------------------------------------------------------

      if (null == nextPanelID)
      {
         // Reached after an unmapped Back, or an unknown panel, or a handler that returned null.
         // The panel named in the httpName parameter is used.
         nextPanelID = info.m_httpRequest.getParameter(httpName);

         if ( null == nextPanelID )
         {
            // With no panel named anywhere, an internal error is set and the wizard restarts at
            // the server panel.
            info.setError("DSRepair.InternalError.MergeFileMissing");
            nextPanelID = "DSRepair.DSRepairEMBoxServer";
         }
      }

      //-----------------------------------------------------------------------
      // If we're closing this task, close it.  Else store off any modifications
      // we've made.
      //-----------------------------------------------------------------------
      if (info.isTaskClosing( httpName, nextPanelID, this ))
      {
         // The task is closed first, and finalize then disconnects the admin server connection.
         info.closeTask( this );
         finalize();
      }
      else
      {
         // The chosen panel is written into the request. Server info is passed along only when
         // that panel is the server panel.
         info.writeServletRequest( httpName, nextPanelID );

         if ( nextPanelID.equalsIgnoreCase( "DSRepair.DSRepairEMBoxServer" ) )
            DSRepairEMBoxAccess.passEMBoxServerInfo( info );
      }

      return retVal;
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
    * Any existing connection is disconnected before the new one is stored, so at most one
    * connection is held.
    */
   public void setEMBoxAccess( DSRepairEMBoxAccess newAccess )
   {
      if ( null != m_eMBoxAccess )
         m_eMBoxAccess.disconnect();

      m_eMBoxAccess = newAccess;
   }

   /**
    * The previous listener is unsubscribed only when a connection exists to unsubscribe it from;
    * the new listener is stored as given.
    */
   public void setEMBoxListener( WSSubscriber newListener )
   {
      if ( null != m_eMBoxAccess && null != m_eMBoxListener )
         m_eMBoxAccess.unsubscribe( m_eMBoxListener );

      m_eMBoxListener = newListener;
   }

   public void setEMBoxResponses( Vector newResponses )
   {
      m_eMBoxResponses = newResponses;
   }

   //=======================================================================
   // Implementation specific to DSRepairBasic
   //=======================================================================


   private String handlePanel_BasicMode( DSRepairPanelInfo info )
   {
      // True once buildDisplayResponses reports that the first response was displayed. That causes
      // the finally block to drop the listener.
      boolean msgDisplayed = false;
      WSMessage msg;
      String nextPanelID = null;
      String eMBoxMsg = null;
      String eMBoxDataSet = null;

      try
      {
         //----------------------------------------------------------------
         // Find out which of the 5 radio buttons got selected.
         //----------------------------------------------------------------
         String repairMode = info.m_httpRequest.getParameter("BasicMode");
         // Exactly one flag can be true because the values are distinct. A missing BasicMode
         // parameter throws here and ends in the Throwable handler, which sets UnhandledException
         // and redisplays basic mode.
         boolean cbCheckExternals         = repairMode.equalsIgnoreCase("checkExternals");
         boolean cbDeleteUnknownLeaves    = repairMode.equalsIgnoreCase("deleteUnknownLeaves");
         boolean cbLocalDatabaseRepair    = repairMode.equalsIgnoreCase("localDatabaseRepair");
         boolean cbSingleObjectRepair     = repairMode.equalsIgnoreCase("singleObjectRepair");
         boolean cbUnattendedFullRepair   = repairMode.equalsIgnoreCase("unattendedFullRepair");

         if ( !(cbCheckExternals || cbDeleteUnknownLeaves || cbLocalDatabaseRepair || cbSingleObjectRepair || cbUnattendedFullRepair ) )
         {
            // A value matching none of the five modes redisplays basic mode with BogusRB.
            info.setError( "DSRepair.InternalError.BogusRB" );
            nextPanelID = "DSRepair.DSRepairBasicMode";
            return nextPanelID;
         }

         //----------------------------------------------------------------
         // Pick the eMB messages for the chosen operation; local database
         // and single object repair go to their own panels first.
         //----------------------------------------------------------------

         if ( cbCheckExternals )
         {
            eMBoxMsg = "novell.embox.dsrepair.checkExternalRefsProgress";
            eMBoxDataSet = "novell.embox.dsrepair.checkExternalRefs";
         }
         else if ( cbDeleteUnknownLeaves )
         {
            // Delete-unknown-leaves is the only mode here that changes the advanced states before
            // starting.
            info.setAdvancedStates( true, true );
            eMBoxMsg = "novell.embox.dsrepair.deleteUnknownLeafObjectsProgress";
            eMBoxDataSet = "novell.embox.dsrepair.deleteUnknownLeafObjects";
         }
         else if ( cbLocalDatabaseRepair )
         {
            // Local database repair starts nothing yet; the finally block still runs but stores
            // nothing, because the returned panel is not the progress panel.
            nextPanelID = "DSRepair.DSRepairLocalOptions";
            return nextPanelID;
         }
         else if ( cbSingleObjectRepair )
         {
            // Single-object repair also starts nothing here; doGOS chooses the panel that asks for
            // the object.
            nextPanelID = info.doGOS( "object", true );
            return nextPanelID;
         }
         else if ( cbUnattendedFullRepair )
         {
            eMBoxMsg = "novell.embox.dsrepair.unattendedFullRepairProgress";
            eMBoxDataSet = "novell.embox.dsrepair.unattendedFullRepair";
         }

         //----------------------------------------------------------------
         // Subscribe to the operation's progress messages and ask eMB to
         // start it.
         //----------------------------------------------------------------
         m_eMBoxListener = m_eMBoxAccess.subscribe( eMBoxMsg, 0 );

         // The listener is created before the start request is published, so it already exists
         // when the operation begins. A non-empty error text from the publish result sets
         // ServerError, and the finally block then unsubscribes and redisplays basic mode.
         String  tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, m_eMBoxAccess.publish( eMBoxDataSet ) );

         if ( DSRepairUtil.hasString( tmp ) )
         {
            info.setError( "DSRepair.Error.ServerError", tmp );
            return nextPanelID;
         }

         //-----------------------------------------------------------------------
         // Prep to receive responses from eMB and ask eMB to push any such
         // responses to us.
         //-----------------------------------------------------------------------
         m_eMBoxResponses = new Vector();
         // Only one message is read here. A null result leaves msgDisplayed false, so the listener
         // is kept for the progress panel.
         msg = m_eMBoxListener.getMessage(false);

         if ( null != msg )
            msgDisplayed = DSRepairEMBoxAccess.buildDisplayResponses( info, this, m_eMBoxResponses, msg, "DSREPAIR:Message" );

         // buildDisplayResponses can itself set an error. In that case the repair messages are not
         // sent.
         if ( info.errorSet() )
            return nextPanelID;

         // The listener flag is read at this point because buildDisplayResponses receives this
         // object as its hooks and may change the listener through them.
         DSRepairEMBoxAccess.sendRepairMessages( info, (null != m_eMBoxListener), m_eMBoxResponses, "DSRepair.Java.BASIC_REPAIR_ACTIVE",
                                           "DSRepair.Java.BASIC_REPAIR_SUCCESS" );
      }
      catch (WSException e)
      {
         info.setError( "DSRepair.Error.eMBoxException", e.toString() );
      }
      catch (Throwable e)
      {
         // An error already set inside the try is kept rather than replaced by the generic
         // unhandled-exception text.
         if ( !info.errorSet() )
            info.setError( "DSRepair.Error.UnhandledException", e.toString() );
      }
      finally
      {
         // On error, or when a response has already been shown, the subscription is no longer
         // needed. Otherwise it is kept so the progress panel can keep reading.
         if ( info.errorSet() || msgDisplayed )
         {
            if (null != m_eMBoxListener)
            {
               m_eMBoxAccess.unsubscribe( m_eMBoxListener );
               m_eMBoxListener = null;
            }
         }

         // Every early return in the try with a null panel ends here. An error sends the user back
         // to basic mode, and success goes to the progress panel.
         if ( null == nextPanelID )
         {
            if ( info.errorSet() )
               nextPanelID = "DSRepair.DSRepairBasicMode";
            else
               nextPanelID = "DSRepair.DSRepairEMBoxProgress";
         }

         // Saves progress state, including whether a listener remains, for loadProgressParams when
         // the progress panel posts back.
         if ( nextPanelID.equalsIgnoreCase( "DSRepair.DSRepairEMBoxProgress" ) )
            DSRepairEMBoxAccess.storeProgressParams( info, (null != m_eMBoxListener) );

         // Because the finally block returns, its value replaces any value returned from the try
         // or catch blocks.
         return nextPanelID;
      }
   }


   
   //----------------------------------------------------------------
   //  object string fields
   //
   //  "RepairObjectByDN="
   //  "RepairObjectByEID="
   //----------------------------------------------------------------
   
   private String handlePanel_GOS( DSRepairPanelInfo info )
   {
      // Same flow as handlePanel_BasicMode, but the repair target comes from the object panel, and
      // errors redisplay that panel through doGOS.
      boolean msgDisplayed = false;
      WSMessage msg;
      String nextPanelID = null;

      try
      {
         if ( null == m_eMBoxAccess )
         {
            info.setError("DSRepair.InternalError.MissingEMBoxAccess");
            return nextPanelID;
         }

         //----------------------------------------------------------------
         // The only repair mode on this page should be "singleObjectRepair".
         // But it's safe to check again in case a Back button was involved
         // somehow.
         //----------------------------------------------------------------
         if ( null == info.m_repairMode
         ||  !info.m_repairMode.equalsIgnoreCase( "singleObjectRepair" ) )
         {
            // A null repair mode is rejected here too; the mode must be singleObjectRepair,
            // compared without regard to case.
            info.setError("DSRepair.InternalError.BogusRepairMode");
            return nextPanelID;
         }

         //----------------------------------------------------------------
         // On this panel, we now want EITHER a DN or an EID.
         //----------------------------------------------------------------
         String repairMode = info.m_httpRequest.getParameter("RepairObjectMode");
         DSRepairEMBoxParam param;

         // A missing RepairObjectMode parameter throws here and ends as UnhandledException. A
         // value naming neither choice gives UnknownRB.
         if ( repairMode.equalsIgnoreCase(
             "repairObjectByDN" ) )
         {
            String tmp = info.m_httpRequest.getParameter(
              "RepairObjectByDN" );

            if ( !DSRepairUtil.hasString(tmp) )
            {
               info.setError( "DSRepair.Error.NoRepairObjectByDN" );
               return nextPanelID;
            }

            // Only a DN is added to the history; an entry ID is not. Both branches otherwise build
            // the parameter the same way and differ only in which identifier is added.
            info.addHistory(tmp);
            param = new DSRepairEMBoxParam( info, 2 );
            param.addRepairObjectDN( tmp );
         }
         else if ( repairMode.equalsIgnoreCase(
             "repairObjectByEID" ) )
         {
            String tmp = info.m_httpRequest.getParameter(
              "RepairObjectByEID" );

            if ( !DSRepairUtil.hasString(tmp) )
            {
               info.setError( "DSRepair.Error.NoRepairObjectByEID" );
               return nextPanelID;
            }

            param = new DSRepairEMBoxParam( info, 2 );
            param.addRepairObjectID( tmp );
         }
         else
         {
            info.setError( "DSRepair.InternalError.UnknownRB" );
            return nextPanelID;
         }

         // This inner try catches only WSException, returning with the error set. Any other
         // throwable falls to the outer Throwable handler.
         try
         {
            //-----------------------------------------------------------------------
            // Register for the single object repair progress messages.
            //-----------------------------------------------------------------------
            m_eMBoxListener = m_eMBoxAccess.subscribe( "novell.embox.dsrepair.singleObjectProgress", 0 );

            // The parameter's string form is published as the single-object repair request. A
            // non-empty error text sets ServerError.
            String tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, m_eMBoxAccess.publish(
               "novell.embox.dsrepair.repairSingleObject", param.toString() ) );
            if ( DSRepairUtil.hasString(tmp) )
            {
               info.setError( "DSRepair.Error.ServerError", tmp );
               return nextPanelID;
            }

            //-----------------------------------------------------------------------
            // Prep to receive responses from eMB and ask eMB to push any such
            // responses to us.
            //-----------------------------------------------------------------------
            m_eMBoxResponses = new Vector();
            // As in basic mode, one message is read without further waiting on the subscription
            // here. A null result keeps the listener for the progress panel.
            msg = m_eMBoxListener.getMessage(false);

            if ( null != msg )
               msgDisplayed = DSRepairEMBoxAccess.buildDisplayResponses( info, this, m_eMBoxResponses, msg, "DSREPAIR:Message" );

            if ( info.errorSet() )
               return nextPanelID;

            DSRepairEMBoxAccess.sendRepairMessages( info, (null != m_eMBoxListener), m_eMBoxResponses,
                                 "DSRepair.Java.BASIC_REPAIR_ACTIVE", "DSRepair.Java.BASIC_REPAIR_SUCCESS" );
         }
         catch ( WSException e2 )
         {
            info.setError( "DSRepair.Error.eMBoxException", e2.toString() );
            return nextPanelID;
         }
      }
      catch (Throwable e)
      {
         if ( !info.errorSet() )
            info.setError( "DSRepair.Error.UnhandledException", e.toString() );
      }
      finally
      {
         if ( info.errorSet() || msgDisplayed )
         {
            if (null != m_eMBoxListener)
            {
               m_eMBoxAccess.unsubscribe( m_eMBoxListener );
               m_eMBoxListener = null;
            }
         }

         if ( null == nextPanelID )
         {
            // On error the object panel is shown again through doGOS without the second argument
            // that handlePanel_BasicMode passes.
            if ( info.errorSet() )
               nextPanelID = info.doGOS( "object" );
            else
               nextPanelID = "DSRepair.DSRepairEMBoxProgress";
         }

         if ( nextPanelID.equalsIgnoreCase( "DSRepair.DSRepairEMBoxProgress" ) )
            DSRepairEMBoxAccess.storeProgressParams( info, (null != m_eMBoxListener) );

         return nextPanelID;
      }
   }

   /**
    * Builds the local database repair request from the checked options and starts it. On error it
    * stays on the local options panel, and on success it goes to the progress panel.
    */
   private String handlePanel_LocalOptions( DSRepairPanelInfo info )
   {
      boolean msgDisplayed = false;
      WSMessage msg;
      String nextPanelID = null;

      try
      {
         if ( null == m_eMBoxAccess )
         {
            info.setError("DSRepair.InternalError.MissingEMBoxAccess");
            return nextPanelID;
         }

         //----------------------------------------------------------------
         // The only repair mode on this page should be "localDatabaseRepair".
         // But it's safe to check again in case a Back button was involved
         // somehow.
         //----------------------------------------------------------------
         if ( !DSRepairUtil.hasString( info.m_repairMode )
         ||  !info.m_repairMode.equalsIgnoreCase( "localDatabaseRepair" ) )
         {
            // hasString rejects a null repair mode and, depending on that helper, possibly an
            // empty one as well, before the mode is compared with localDatabaseRepair.
            info.setError("DSRepair.InternalError.BogusRepairMode");
            return nextPanelID;
         }

         //----------------------------------------------------------------
         // On the local options panel, we could choose zero or as many of
         // the 12 checkboxes.
         //----------------------------------------------------------------
         DSRepairEMBoxParam param = new DSRepairEMBoxParam( info,
                                        2 );

         // Adds one option per checked box in m_lroMap order. With no boxes checked the parameter
         // carries no options and is still published.
         for (int m = 0; m < m_lroMap.length; m++)
         {
            if ( info.cbChecked( m_lroMap[m].m_widget ) )
               param.addRepairOption( m_lroMap[m].m_eMBoxTag );
         }

         try
         {
            //-----------------------------------------------------------------------
            // Register for the local database repair progress messages.
            //-----------------------------------------------------------------------
            m_eMBoxListener = m_eMBoxAccess.subscribe( "novell.embox.dsrepair.repairLocalDBProgress", 0 );

            // The option list is published as the local database repair request. A non-empty error
            // text keeps the user on the local options panel through the finally default.
            String tmp = DSRepairEMBoxAccess.getEMBoxErrorMessage( info, m_eMBoxAccess.publish(
               "novell.embox.dsrepair.repairLocalDatabase", param.toString() ) );
            if ( DSRepairUtil.hasString(tmp) )
            {
               info.setError( "DSRepair.Error.ServerError", tmp );
               return nextPanelID;
            }

            //-----------------------------------------------------------------------
            // Prep to receive responses from eMB and ask eMB to push any such
            // responses to us.
            //-----------------------------------------------------------------------
            m_eMBoxResponses = new Vector();
            // Only the first response is read here. Later progress is read on the progress panel
            // through the stored listener.
            msg = m_eMBoxListener.getMessage(false);

            if ( null != msg )
               msgDisplayed = DSRepairEMBoxAccess.buildDisplayResponses( info, this, m_eMBoxResponses, msg, "DSREPAIR:Message" );

            if ( info.errorSet() )
               return nextPanelID;

            DSRepairEMBoxAccess.sendRepairMessages( info, (null != m_eMBoxListener), m_eMBoxResponses,
                                 "DSRepair.Java.BASIC_REPAIR_ACTIVE", "DSRepair.Java.BASIC_REPAIR_SUCCESS" );
         }
         catch ( WSException e2 )
         {
            info.setError( "DSRepair.Error.eMBoxException", e2.toString() );
            // Unlike the single-object handler, an eMBox exception here names the local options
            // panel explicitly. The finally block then keeps that choice.
            nextPanelID = "DSRepair.DSRepairLocalOptions";
            return nextPanelID;
         }
      }
      catch (Throwable e )
      {
         if ( !info.errorSet() )
            info.setError( "DSRepair.Error.UnhandledException", e.toString() );
      }
      finally
      {
         if ( info.errorSet() || msgDisplayed )
         {
            if (null != m_eMBoxListener)
            {
               m_eMBoxAccess.unsubscribe( m_eMBoxListener );
               m_eMBoxListener = null;
            }
         }

         if ( null == nextPanelID )
         {
            // Any error, including one from the outer Throwable handler, returns to the local
            // options panel. Success goes to the progress panel.
            if ( info.errorSet() )
               nextPanelID = "DSRepair.DSRepairLocalOptions";
            else
               nextPanelID = "DSRepair.DSRepairEMBoxProgress";
         }

         if ( nextPanelID.equalsIgnoreCase( "DSRepair.DSRepairEMBoxProgress" ) )
            DSRepairEMBoxAccess.storeProgressParams( info, (null != m_eMBoxListener) );

         return nextPanelID;
      }
   }

   //=======================================================================
   // General utilities
   //=======================================================================

   private static class DSRepairLROMap
   {
      /**
       * Checkbox name tested with cbChecked on the local options panel.
       */
      public String m_widget;
      /**
       * Tag passed to addRepairOption when that checkbox is checked.
       */
      public String m_eMBoxTag;


      public DSRepairLROMap( String widget, String eMBoxTag )
      {
         m_widget = widget;
         m_eMBoxTag = eMBoxTag;
      }
   }

} // end of class file
