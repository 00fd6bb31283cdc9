/*
 * Runs a multi-panel web wizard that merges two directory trees through an eMBox server, handling
 * one browser request per call to execute. The request's hidden panel ID and navigation button
 * choose either a Back or Close move or a handler for one panel: server selection, authentication,
 * options or progress. The chosen next panel is written back into the servlet request unless the
 * task is closing. The merge itself takes two published events: the options panel publishes the
 * prepare event, and once the progress panel finds that step finished without error, the merge
 * event is published. The eMBox connection, the progress subscription, the collected responses and
 * the current event name live in fields that later calls of execute read; the panel helpers
 * receive this object and its accessors.
 */
package com.novell.admin.dsmerge;

import com.novell.WebServiceSDK.UPLogin;
import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;
import java.util.Vector;

/**
 * Passed as this to the DSM_EMBoxAccess panel handlers, which get the connection, listener and
 * response vector through the getters and setters below.
 */
public class MergeTrees extends Task implements DSM_EMBoxHooks
{
   private DSM_EMBoxAccess m_eMBoxAccess;
   /**
    * Starts at the prepare event. It is reset to it by handlePanel_Options and switched to the
    * merge event by Cancel or by starting the merge; execute starts the merge only while it still
    * names the prepare event.
    */
   private String m_currentEvent = "novell.embox.dsmerge.PrepareForMergeTree";
   /**
    * Null means no progress subscription is open; execute reads null on the progress panel as the
    * prepare step having finished.
    */
   private WSSubscriber m_eMBoxListener;
   private Vector m_eMBoxResponses;

    public static final boolean DSMERGE_DUMPALL = false;

   /**
    * Also called directly from execute when the task closes; nulling the field keeps a later call
    * from disconnecting a second time.
    */
   protected void finalize()
   {
      if (null != m_eMBoxAccess)
      {
         m_eMBoxAccess.disconnect();
         m_eMBoxAccess = null;
      }
   }

   /**
    * Returns false only when the panel info cannot be built; every other outcome, errors included,
    * returns true, with errors recorded on dsmPanel.
    */
   public boolean execute(TaskContext context, Properties properties)
   {
      DSM_PanelInfo dsmPanel;
      String merge = "merge";
      String panelToGo = null;

      //  Get information about the panel the browser is currently showing
      String panelName = context.getHttpServletRequest().getParameter("DSMerge_Hidden_PanelID");
      // When no panel name was posted, the request is treated as the wizard's first entry (see the
      // !panelNameSet branch below).
      boolean panelNameSet = DSM_Util.hasString(panelName);

      try
      {
         boolean resetAuthenticationInfo;
         // Authentication info is kept only for requests posted from the progress panel, so
         // repeated progress submissions reuse the current login.
         if (!panelNameSet  
               || !panelName.equals("DSMerge.DSM_EMBoxProgress"))
         {
            resetAuthenticationInfo = true;
         }
         else
         {
            resetAuthenticationInfo = false;
         }

         dsmPanel = DSM_PanelInfo.buildPanelInfo(context, properties,
               resetAuthenticationInfo);
      }
      catch (SPIException e)
      {
         // No dsmPanel exists yet, so the error is recorded through the properties instead.
         DSM_PanelInfo.setGenErrException(properties, e, context);
         return false;
      }      
      
      dsmPanel.m_requestProperties.put("DSMerge.Merge","true");
      
      // Cleared here so that the errorSet checks below reflect only errors raised while handling
      // this request.
      dsmPanel.clearError();
      
      String actionPerformed = dsmPanel.m_httpRequest.getParameter(
            "DSMerge_Hidden_PB_Navigation");
      boolean actionValid = DSM_Util.hasString(actionPerformed);

      // IDs 1 to 4 have handlers below; any other ID falls to the !panelNameSet branch or to the
      // panel stored in the request.
      int currentPanelID = DSM_Constants.panelNameToID(panelName);

      //  Panel 2: eMBox progress
      if (2 == currentPanelID)
      {
         //  Get the potentially modified EMBox progress information
         DSM_EMBoxAccess.loadProgressParams(dsmPanel);

         // Cancel is neither Back nor Close, so after doCancel the request still reaches the else
         // branch and handlePanel_EMBoxProgress runs for panel 2.
         if (actionValid)
         {
            //  Was the "Cancel" button pressed? 
            if (actionPerformed.equalsIgnoreCase("DSMergePB_Cancel"))
            {
               //  Tell the eMBox to cancel
               m_eMBoxAccess.doCancel("novell.embox.dsmerge.cancelOperation");

               //  A cancelled sequence must not go on to start the merge step
               m_currentEvent = "novell.embox.dsmerge.MergeTree";
            }
         }
      }

      // Back maps each panel to its predecessor, for example progress (2) back to
      // DSMerge.MergeTrees; an ID outside 1 to 4 leaves panelToGo null.
      if (actionValid && actionPerformed.equalsIgnoreCase("DSMergePB_Back"))
      {
         //  Go back one panel
         switch (currentPanelID)
         {
            case 1:  //  Authentication panel
               panelToGo = "DSMerge.DSM_EMBoxServer";
               break;

            case 2:  //  Progress panel
               panelToGo = "DSMerge.MergeTrees";
               break;

            case 3:  //  Server panel
               // The same placeholder is used by Close; it is passed on to isTaskClosing with the
               // merge key.
               panelToGo = "*Dummy*";
               break;

            case 4:  //  Options panel
               panelToGo = "DSMerge.DSM_EMBoxServer";
               break;
         }  //  switch (currentPanelID)
         
      }  //  if (actionValid && actionPerformed.equalsIgnoreCase("DSMergePB_Back"))
      
      else if (actionValid && actionPerformed.equalsIgnoreCase("DSMergePB_Close"))
      {
         panelToGo = "*Dummy*";
      }
      else
      {
         //  Process the current panel
         
         //  Card: Authenticate to an eMBox server
         if (currentPanelID == 1)
         {
            // Receives its own panel name and DSMerge.MergeTrees as the panel to show after it.
            panelToGo  = DSM_EMBoxAccess.handlePanel_EMBoxAuthenticate(dsmPanel, this,
                  "DSMerge.DSM_EMBoxAuthenticate", "DSMerge.MergeTrees");
         }

         //  Card: Merge trees or Cancel merging trees
         else if (currentPanelID == 2)
         {
            panelToGo = DSM_EMBoxAccess.handlePanel_EMBoxProgress(dsmPanel,
               this, "DSMerge.Java.MERGE_ACTIVE", "DSMerge.Java.MERGE_SUCCESS",
               "DSMERGE:Message");

            // Example: the prepare event was published, no error is set and the listener was
            // cleared, so the merge event is published and its panel replaces the one chosen by
            // the progress handler.
            if (!dsmPanel.errorSet() && m_currentEvent.equals(
               "novell.embox.dsmerge.PrepareForMergeTree"))
            {              
               if (m_eMBoxListener == null)
               {  // The prepareForMerge is done and the merge wasn't started

                  //  Switch to the merge event
                  m_currentEvent = "novell.embox.dsmerge.MergeTree";

                  //call handleStartMerge
                  panelToGo = handle_StartMerge(dsmPanel);
               } 
            }            
         }  //  else if (currentPanelID == 2)

		 //  Card: Select an eMBox server
         else if (currentPanelID == 3)
         {
            panelToGo = DSM_EMBoxAccess.handlePanel_EMBoxServer(dsmPanel,
               this, "DSMerge.MergeTrees");
         }

		 //  Card: Specify options
         else if (currentPanelID == 4)
         {
            // Publishes the prepare event and chooses the next panel.
            panelToGo = handlePanel_Options(dsmPanel);
         }
         else if (!panelNameSet)  //  No (valid) panel ID
         {
             panelToGo  = "DSMerge.DSM_EMBoxServer";
             // Changing the key also changes the request parameter used by the fallback below, the
             // key passed to isTaskClosing and writeServletRequest, and prevents
             // passEMBoxServerInfo from running.
             merge      = "DSMerge.MergeFile";
         }
         
      }  //  else from if (actionValid && actionPerformed.equalsIgnoreCase  "DSMergePB_Back")
      
      //  If the panel not explicitly set, then get the panel as set
      //  in the browser session
      if (null == panelToGo)
      {
         // Reached for a named panel with an unknown ID or a Back from such a panel; the panel
         // stored under the current key is shown again.
         panelToGo = dsmPanel.m_httpRequest.getParameter(merge);

         if (null == panelToGo)
         {
            dsmPanel.setError("DSMerge.InternalError.MergeFileMissing");
            panelToGo = "DSMerge.DSM_EMBoxServer";
         }
      }

      // "*Dummy*" from Close or from Back on the server panel reaches this check along with every
      // other panel name.
      if (dsmPanel.isTaskClosing(merge, panelToGo, this))
      {
         dsmPanel.closeTask(this);
         // Disconnects from the eMBox server once the task is closed.
         this.finalize();
      }   
      else
      {
         //  Save the panel that should be displayed in the servlet request
         dsmPanel.writeServletRequest(merge, panelToGo);

         // Server info is passed only when the default "merge" key is still in use and the server
         // panel is next.
         if (merge.equalsIgnoreCase("merge") && 
             panelToGo.equalsIgnoreCase("DSMerge.DSM_EMBoxServer"))
         {
             DSM_EMBoxAccess.passEMBoxServerInfo(dsmPanel);
         }
      }

      return true;
   }
   
   public DSM_EMBoxAccess getEMBoxAccess()
   {
      return m_eMBoxAccess;
   }
   
   public WSSubscriber getEMBoxListener()
   {
      return (m_eMBoxListener);
   }
   
   public Vector getEMBoxResponses()
   {
      return (m_eMBoxResponses);
   }
   
   /**
    * Any existing connection is disconnected before the field is replaced.
    */
   public void setEMBoxAccess(DSM_EMBoxAccess access)
   {
      if (null != m_eMBoxAccess)
      {
         m_eMBoxAccess.disconnect();
      }
      m_eMBoxAccess = access;
   }
   
   /**
    * The old subscription is removed only when a connection exists to unsubscribe through; the
    * field is replaced either way.
    */
   public void setEMBoxListener(WSSubscriber listener)
   {
      if (null != m_eMBoxAccess && null != m_eMBoxListener)
      {
         m_eMBoxAccess.unsubscribe(m_eMBoxListener);
      }
      m_eMBoxListener = listener;
   }
   
   public void setEMBoxResponses(Vector responses)
   {
      m_eMBoxResponses = responses;
   }


   /**
    * Builds the prepare-event parameters from the login and the posted target-tree fields,
    * publishes them and returns the next panel; errors go to dsmPanel rather than out of the
    * method.
    */
   private String handlePanel_Options(
      DSM_PanelInfo dsmPanel)
   {
      String panelToGo = null;
      String response;
      WSMessage message;
      boolean displayedServerResponses = false;
      String sTargetTree;
      String sTargetUser;
      String sTargetUserPswd;
      
      // A fresh run from the options panel always restarts the two-event sequence with the prepare
      // step.
      m_currentEvent = "novell.embox.dsmerge.PrepareForMergeTree";

      try
      {
         if (null == m_eMBoxAccess)
         {
   	        dsmPanel.setError("DSMerge.InternalError.MissingEMBoxAccess");
	        // This null return value is replaced by the finally block, which returns
	        // DSMerge.MergeTrees because an error is now set.
	        return panelToGo;
         }

         //  Source tree credentials of the eMBox login
         UPLogin upLogin = m_eMBoxAccess.m_eMBoxCredential.getUPLogin();

         String sourceTreeUser = upLogin.getCredentialOne();
         String sourceTreeUserPswd = upLogin.getCredentialTwo();

         sTargetTree     = dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeName");
         // User name and context are joined with a dot, for example admin and users.org give
         // admin.users.org.
         sTargetUser     = dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserName") + "."+
                           dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserContext");
         sTargetUserPswd = dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreePswd");

		 //  Verify that the user entered the necessary information
         if (!DSM_Util.hasString(sTargetTree)) 
         {
            dsmPanel.setError("DSMerge.Error.NoTargetTreeName");
            return panelToGo;
         }
         if (!DSM_Util.hasString(sTargetUser)) 
         {
            dsmPanel.setError("DSMerge.Error.NoTargetTreeUser");
            return panelToGo;
         }
         if (!DSM_Util.hasString(sTargetUserPswd)) 
         {
            dsmPanel.setError("DSMerge.Error.NoTargetTreePswd");
            return panelToGo;
         }

         //  The parameters published with the event
         StringBuffer paramsBuffer = new StringBuffer(
               "<params xmlns:DSMERGE=\"dsmerge.dtd\">" +
               "<DSMERGE:sourceTreeUser>");
         // Each value is escaped because user names, passwords and tree names are placed inside
         // XML elements; for example a password a<b&c is sent as a&lt;b&amp;c.
         paramsBuffer.append(escapeXml(sourceTreeUser));
         paramsBuffer.append("</DSMERGE:sourceTreeUser>" +
                             "<DSMERGE:sourceTreeUserPassword>");
         paramsBuffer.append(escapeXml(sourceTreeUserPswd));
         paramsBuffer.append("</DSMERGE:sourceTreeUserPassword>" +
                             "<DSMERGE:targetTreeName>");
         paramsBuffer.append(escapeXml(sTargetTree));
         paramsBuffer.append("</DSMERGE:targetTreeName>" +
                             "<DSMERGE:targetTreeUser>");
         paramsBuffer.append(escapeXml(sTargetUser));
         paramsBuffer.append("</DSMERGE:targetTreeUser>" +
                             "<DSMERGE:targetTreeUserPassword>");
         paramsBuffer.append(escapeXml(sTargetUserPswd));
         paramsBuffer.append("</DSMERGE:targetTreeUserPassword>" +
                             "</params>");

         // Example result: <params
         // xmlns:DSMERGE="dsmerge.dtd"><DSMERGE:sourceTreeUser>admin</DSMERGE:sourceTreeUser>… up
         // to </params>, one element per value in the order source user, source password, target
         // tree, target user, target password.
         String params = paramsBuffer.toString();

         //  Subscribe to the progress messages, then publish the prepare event
         try
         {
            // The subscription is opened before publishing, so the listener already exists when
            // the event is sent.
            m_eMBoxListener = m_eMBoxAccess.subscribe(
                  "novell.embox.dsmerge.PrepareForMergeTreeProgress",
                  0);

            // A non-empty message from the publish result means the server rejected the event; it
            // is shown as a server error.
            response = DSM_EMBoxAccess.getEMBoxErrorMessage(
                  dsmPanel,
                  m_eMBoxAccess.publish(
                     "novell.embox.dsmerge.PrepareForMergeTree", params));
            if (DSM_Util.hasString(response))
            {
               dsmPanel.setError("DSMerge.Error.ServerError", response);
               return panelToGo;
            }

            //  Collect the server responses
            m_eMBoxResponses = new Vector();

            //  Get the first message, if one is available
            message = m_eMBoxListener.getMessage(false);
            // The message may be null, in which case no responses are built and
            // displayedServerResponses stays false.
            if (null != message)
            {
               displayedServerResponses = 
                  DSM_EMBoxAccess.buildDisplayResponses(dsmPanel, this,
                  m_eMBoxResponses, message, "DSMERGE:Message");
            }

            //  Look for an error resulting from the received message
            if (dsmPanel.errorSet())
            {
               // The finally block then closes the subscription and returns DSMerge.MergeTrees.
               return panelToGo;
            }

            // Told whether the subscription is still open, together with the responses collected
            // so far.
            DSM_EMBoxAccess.sendDSMergeMessages(dsmPanel,
               null != m_eMBoxListener, m_eMBoxResponses,
               "DSMerge.Java.MERGE_ACTIVE", "DSMerge.Java.MERGE_SUCCESS");
         }
         catch (WSException e)
         {
             // The WSException text is shown in the error; the finally block still runs and picks
             // the panel.
             dsmPanel.setError("DSMerge.Error.eMBoxException",
                   e.toString());
         }
      }

      catch (Throwable e)
      {
         // An error already set earlier is kept, so the more specific message is not overwritten.
         if (!dsmPanel.errorSet())
         {
            dsmPanel.setError("DSMerge.Error.UnhandledException",
               e.toString());
         }
      }
      finally
      {
         //  Unsubscribe from the progress messages after an error or
         //  once the server responses have been displayed
         if (null != m_eMBoxListener)
         {
            // The subscription stays open only while the step is still running without error; then
            // execute and the progress panel can keep reading from it.
            if (dsmPanel.errorSet() || displayedServerResponses)
            {
               m_eMBoxAccess.unsubscribe(m_eMBoxListener);
               m_eMBoxListener = null;
            }
         }

         // Early returns in the try block leave panelToGo null, so the panel is always chosen
         // here: an error leads to DSMerge.MergeTrees, and success leads to the progress panel.
         if (null == panelToGo)
         {
            if (dsmPanel.errorSet())
            {
               panelToGo = "DSMerge.MergeTrees";
            }
            else
            {
               panelToGo = "DSMerge.DSM_EMBoxProgress";
            }
         }

         // Records whether a listener is still open so the progress panel can pick it up on the
         // next request.
         if (panelToGo.equalsIgnoreCase("DSMerge.DSM_EMBoxProgress"))
         {
            //  Save the EMBox Listener information
            DSM_EMBoxAccess.storeProgressParams(dsmPanel, null != m_eMBoxListener);
         }

         //  The panel chosen here is always the one returned
         return panelToGo;
      }
   }


   /**
    * Called from execute once the prepare step is done; it publishes the merge event with the same
    * parameter block and follows the same error and panel rules as handlePanel_Options.
    */
   private String handle_StartMerge(
      DSM_PanelInfo dsmPanel)
   {
      String panelToGo = null;
      String response;
      WSMessage message;
      boolean displayedServerResponses = false;
      String sTargetTree;
      String sTargetUser;
      String sTargetUserPswd;
      
      try
      {
         // As in handlePanel_Options, the null returned here is replaced by the panel chosen in
         // finally.
         if (null == m_eMBoxAccess)
         {
   	        dsmPanel.setError("DSMerge.InternalError.MissingEMBoxAccess");
	        return panelToGo;
         }

         //  Source tree credentials of the eMBox login
         UPLogin upLogin = m_eMBoxAccess.m_eMBoxCredential.getUPLogin();

         String sourceTreeUser = upLogin.getCredentialOne();
         String sourceTreeUserPswd = upLogin.getCredentialTwo();

         // Re-read from the current request, so the target fields must still be posted when the
         // progress panel submits.
         sTargetTree     = dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeName");
         sTargetUser     = dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserName") + "."+
                           dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreeUserContext");
         sTargetUserPswd = dsmPanel.m_httpRequest.getParameter("DSMerge_Hidden_TargetTreePswd");

		 //  Verify that the user entered the necessary information
         if (!DSM_Util.hasString(sTargetTree)) 
         {
            dsmPanel.setError("DSMerge.Error.NoTargetTreeName");
            return panelToGo;
         }
         if (!DSM_Util.hasString(sTargetUser)) 
         {
            dsmPanel.setError("DSMerge.Error.NoTargetTreeUser");
            return panelToGo;
         }
         if (!DSM_Util.hasString(sTargetUserPswd)) 
         {
            dsmPanel.setError("DSMerge.Error.NoTargetTreePswd");
            return panelToGo;
         }

         //  The parameters published with the event
         StringBuffer paramsBuffer = new StringBuffer(
               "<params xmlns:DSMERGE=\"dsmerge.dtd\">" +
               "<DSMERGE:sourceTreeUser>");
         // Each value is escaped exactly as for the prepare event.
         paramsBuffer.append(escapeXml(sourceTreeUser));
         paramsBuffer.append("</DSMERGE:sourceTreeUser>" +
                             "<DSMERGE:sourceTreeUserPassword>");
         paramsBuffer.append(escapeXml(sourceTreeUserPswd));
         paramsBuffer.append("</DSMERGE:sourceTreeUserPassword>" +
                             "<DSMERGE:targetTreeName>");
         paramsBuffer.append(escapeXml(sTargetTree));
         paramsBuffer.append("</DSMERGE:targetTreeName>" +
                             "<DSMERGE:targetTreeUser>");
         paramsBuffer.append(escapeXml(sTargetUser));
         paramsBuffer.append("</DSMERGE:targetTreeUser>" +
                             "<DSMERGE:targetTreeUserPassword>");
         paramsBuffer.append(escapeXml(sTargetUserPswd));
         paramsBuffer.append("</DSMERGE:targetTreeUserPassword>" +
                             "</params>");

         String params = paramsBuffer.toString();

         //  Subscribe to the progress messages, then publish the merge event
         try
         {
            // Subscribes to the merge progress topic rather than the prepare one, so messages from
            // the two steps stay apart.
            m_eMBoxListener = m_eMBoxAccess.subscribe(
                  "novell.embox.dsmerge.MergeTreeProgress",
                  0);

            response = DSM_EMBoxAccess.getEMBoxErrorMessage(
                  dsmPanel,
                  m_eMBoxAccess.publish(
                     "novell.embox.dsmerge.MergeTree", params));
            // m_currentEvent already names the merge event, so a failed start is not retried
            // automatically by execute.
            if (DSM_Util.hasString(response))
            {
               dsmPanel.setError("DSMerge.Error.ServerError", response);
               return panelToGo;
            }

            //  Collect the server responses
            m_eMBoxResponses = new Vector();

            //  Get the first message, if one is available
            message = m_eMBoxListener.getMessage(false);
            if (null != message)
            {
               displayedServerResponses = 
                  DSM_EMBoxAccess.buildDisplayResponses(dsmPanel, this,
                  m_eMBoxResponses, message, "DSMERGE:Message");
            }

            //  Look for an error resulting from the received message
            if (dsmPanel.errorSet())
            {
               return panelToGo;
            }

            // Uses the same active and success message keys as the prepare step.
            DSM_EMBoxAccess.sendDSMergeMessages(dsmPanel,
               null != m_eMBoxListener, m_eMBoxResponses,
               "DSMerge.Java.MERGE_ACTIVE", "DSMerge.Java.MERGE_SUCCESS");
         }
         catch (WSException e)
         {
             dsmPanel.setError("DSMerge.Error.eMBoxException",
                   e.toString());
         }
      }

      catch (Throwable e)
      {
         if (!dsmPanel.errorSet())
         {
            dsmPanel.setError("DSMerge.Error.UnhandledException",
               e.toString());
         }
      }
      finally
      {
         //  Unsubscribe from the progress messages after an error or
         //  once the server responses have been displayed
         boolean errorSet = dsmPanel.errorSet();
         // The error state is read once and used both to close the subscription and to choose the
         // panel.
         if (null != m_eMBoxListener)
         {
            if (errorSet || displayedServerResponses)
            {
               m_eMBoxAccess.unsubscribe(m_eMBoxListener);
               m_eMBoxListener = null;
            }
         }

         // Example: publish succeeded and no message arrived yet, so the listener stays open and
         // the progress panel is shown.
         if (null == panelToGo)
         {
            if (errorSet)
            {
               panelToGo = "DSMerge.MergeTrees";
            }
            else
            {
               panelToGo = "DSMerge.DSM_EMBoxProgress";
            }
         }

         // The progress panel needs the listener state saved so the next request can continue
         // polling.
         if (panelToGo.equalsIgnoreCase("DSMerge.DSM_EMBoxProgress"))
         {
            //  Save the EMBox Listener information
            DSM_EMBoxAccess.storeProgressParams(dsmPanel, null != m_eMBoxListener);
         }

         //  The panel chosen here is always the one returned
         return panelToGo;
      }
   }

   //  Escapes XML markup characters in a value placed into the event parameters
   private static String escapeXml(String value)
   {
      // Null passes through unchanged; StringBuffer.append then writes the text null for it.
      if (null == value)
      {
         return null;
      }

      // Sized for the unescaped length; the buffer grows when entities are added.
      StringBuffer escaped = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++)
      {
         char c = value.charAt(i);
         // Only the five XML markup characters are replaced, each by its predefined entity, for
         // example a"b becomes a&quot;b; all other characters are copied unchanged.
         switch (c)
         {
            case '&':
               escaped.append("&amp;");
               break;
            case '<':
               escaped.append("&lt;");
               break;
            case '>':
               escaped.append("&gt;");
               break;
            case '"':
               escaped.append("&quot;");
               break;
            case '\'':
               escaped.append("&apos;");
               break;
            default:
               escaped.append(c);
               break;
         }
      }
      return escaped.toString();
   }
}
