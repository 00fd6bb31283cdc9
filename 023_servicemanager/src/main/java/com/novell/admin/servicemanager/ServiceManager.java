/*
 * Drives the service manager's web panels. Each request's hidden panel id and navigation button
 * pick the next panel, the eMBox panel handlers connect and log in, and the services panel lists
 * the tools that the server's eMBox publishes. The task owns one eMBox connection and shares it
 * with the handlers through the ServiceManagerEMBoxHooks methods; the connection is dropped when
 * the task closes. Panels run from the server panel, through authentication when needed, to the
 * services panel, and any error on the services panel falls back to the server panel.
 */
package com.novell.admin.servicemanager;

import com.novell.WebServiceSDK.WSMessage;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;
import java.util.Vector;

/**
 * The service manager task: the server panel, the login panel, then the list of the services (eMTools)
 * registered on the server's eMBox. It keeps the eMBox connection for its panels (ServiceManagerEMBoxHooks).
 */
public class ServiceManager extends Task implements ServiceManagerEMBoxHooks
{
   /**
    * Null until a handler stores a connection through setEMBoxAccess; handlePanel_Services refuses
    * to run without it.
    */
   private ServiceManagerEMBoxAccess m_eMBoxAccess;

   protected void finalize()
   {
      //-----------------------------------------------------------------------
      // If there's still an eMBox connection active, terminate it.
      //-----------------------------------------------------------------------
      if ( null != m_eMBoxAccess )
      {
         m_eMBoxAccess.disconnect();
         m_eMBoxAccess = null;
      }
   }

   public boolean execute( TaskContext tcxt, Properties props )
   {
      String nextPanelID = null;

      ServiceManagerPanelInfo info;
      try
      {
         // If the panel info can't be built, the error is recorded and false is returned without
         // writing any panel.
         info = ServiceManagerPanelInfo.buildPanelInfo( tcxt, props );
      }
      catch ( SPIException e1 )
      {
         ServiceManagerPanelInfo.setGenErrException( tcxt, props, e1 );
         return false;
      }
      // Starts the request with no error set, so later errorSet checks see only errors from this
      // request.
      info.clearError();

      String curPanelID = info.m_httpRequest.getParameter( "ServiceManager_Hidden_PanelID" );
      String nav = info.m_httpRequest.getParameter( "ServiceManager_Hidden_PB_Navigation" );

      // Close wins over every other choice, and "*Dummy*" is no real panel, only an id that
      // isTaskClosing is given on close. A first request (no panel id) or Back goes to the server
      // panel. Example: panel id ServiceManagerEMBoxServer with any other button goes to
      // handlePanel_EMBoxServer, whose success target is the services panel.
      if ( ServiceManagerUtil.hasString( nav ) && nav.equalsIgnoreCase( "ServiceManagerPB_Close" ) )
         nextPanelID = "*Dummy*";
      else if ( !ServiceManagerUtil.hasString( curPanelID )
           || ( ServiceManagerUtil.hasString( nav ) && nav.equalsIgnoreCase( "ServiceManagerPB_Back" ) ) )
         nextPanelID = "SrvcMgr.ServiceManagerEMBoxServer";
      else if ( curPanelID.equals( "SrvcMgr.ServiceManagerEMBoxServer" ) )
         nextPanelID = ServiceManagerEMBoxAccess.handlePanel_EMBoxServer( info, this, "SrvcMgr.ServiceManagerServices" );
      else if ( curPanelID.equals( "SrvcMgr.ServiceManagerEMBoxAuthenticate" ) )
         nextPanelID = ServiceManagerEMBoxAccess.handlePanel_EMBoxAuthenticate( info, this, "SrvcMgr.ServiceManagerServices" );
      else
         nextPanelID = "SrvcMgr.ServiceManagerServices";

      // Whichever branch chose the services panel, the services are read here, and on an error
      // this returns the server panel instead.
      if ( nextPanelID.equals( "SrvcMgr.ServiceManagerServices" ) )
         nextPanelID = handlePanel_Services( info );

      //-----------------------------------------------------------------------
      // If we're closing this task, close it.  Else show the next panel.
      //-----------------------------------------------------------------------
      if ( info.isTaskClosing( "merge", nextPanelID, this ) )
      {
         // closeTask runs first; finalize then disconnects any eMBox connection and nulls the
         // field.
         info.closeTask( this );
         finalize();
      }
      else
      {
         info.writeServletRequest( "merge", nextPanelID );

         // The server panel's eMBox server data is passed after the merge request is written. This
         // covers both a fresh start and the fallback after an error.
         if ( nextPanelID.equals( "SrvcMgr.ServiceManagerEMBoxServer" ) )
            ServiceManagerEMBoxAccess.passEMBoxServerInfo( info );
      }
      return true;
   }

   /**
    * Asks the server's eMBox for its registered services; their names go into the request properties
    * (ServiceManager.eMBox.Response.N and .Count). On an error the server panel is shown again.
    */
   private String handlePanel_Services( ServiceManagerPanelInfo info )
   {
      // Filled by buildDisplayResponses with the tool names, then handed to sendRepairMessages.
      Vector services = new Vector();

      if ( null == m_eMBoxAccess )
      {
         info.setError( "ServiceManager.Error.NoCredential" );
         return "SrvcMgr.ServiceManagerEMBoxServer";
      }
      try
      {
         // Any Throwable from the request or its parsing becomes a panel error, so execute never
         // fails out through here.
         WSMessage msg = m_eMBoxAccess.publish( ServiceManagerEMBoxAccess.EMBOX_LIST_TOOLS );
         ServiceManagerEMBoxAccess.buildDisplayResponses( info, this, services, msg, "EMR:eMToolName" );
      }
      catch ( Throwable e )
      {
         info.setError( "ServiceManager.Error.eMBoxException", e.toString() );
      }
      if ( info.errorSet() )
         return "SrvcMgr.ServiceManagerEMBoxServer";

      // The name shown prefers the access's m_serverName and falls back to the credential's
      // server.
      info.m_requestProperties.put( "serverName", ServiceManagerUtil.hasString( m_eMBoxAccess.m_serverName )
                                    ? m_eMBoxAccess.m_serverName : m_eMBoxAccess.m_eMBoxCredential.m_server );
      ServiceManagerEMBoxAccess.sendRepairMessages( info, false, services, "ServiceManager.Services.None",
                                                    "ServiceManager.Services.None" );
      return "SrvcMgr.ServiceManagerServices";
   }

   //=======================================================================
   // Implementation of ServiceManagerEMBoxHooks interface
   //=======================================================================

   public ServiceManagerEMBoxAccess getEMBoxAccess()
   { return m_eMBoxAccess; }

   /**
    * Replacing the access object disconnects the old connection first, so only one connection is
    * held at a time.
    */
   public void setEMBoxAccess( ServiceManagerEMBoxAccess newAccess )
   {
      // Setting the same object again keeps its connection open.
      if ( null != m_eMBoxAccess && newAccess != m_eMBoxAccess )
         m_eMBoxAccess.disconnect();

      m_eMBoxAccess = newAccess;
   }
}
