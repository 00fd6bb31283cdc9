package com.novell.admin.dsrepair;

import com.novell.WebServiceSDK.WSException;
import com.novell.WebServiceSDK.WSMessage;
import com.novell.WebServiceSDK.WSSubscriber;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Wizard task for the schema operations of DSRepair; it walks the user through the server,
 * authenticate, schema-mode, tree-name and progress panels and keeps one eMBox connection and
 * listener alive between requests.
 */
public class DSRepairSchema extends Task implements DSRepairEMBoxHooks
{
	public static final boolean DSREPAIR_DUMPALL = false;

	/**
	 * Cached per instance: the assignment is looked up once, on the first execute, and reused for
	 * every later request.
	 */
	private boolean           m_taskAssigned = true;
	private boolean           m_checkedTaskAssignment = false;

	// the eMBox things
	private DSRepairEMBoxAccess   m_eMBoxAccess;
	private Vector                m_eMBoxResponses;
	private WSSubscriber          m_eMBoxListener;
        

	/**
	 * Drops the eMBox connection. execute also calls this directly when the task closes, and the
	 * field is nulled afterwards so a later call does not disconnect a second time.
	 */
	protected void finalize()
	{
		// close the overarching eMBox connection
		if ( null != m_eMBoxAccess )
		{
			m_eMBoxAccess.disconnect();
			m_eMBoxAccess = null;
		}
	}

	/**
	 * Case-insensitive substring test on only the first value of the "Version" attribute; a
	 * missing attribute or one with no values gives false.
	 */
	public static boolean isServerOfOs( NSObject nsObj, String os )
	{
		String disableServerCapabilitiesList = "Linux";
		String disableClientCapabilitiesList = "Unix";
		String nt = "NT";
		String aix = "Aix";
		String hp = "Hp";        
		ObjectAttribute attr = nsObj.getAttribute("Version");
		if( null == attr )
			return false;
		Enumeration enum2 = attr.getValueComponents();
		if ( !enum2.hasMoreElements() )
		{
			return false;
		}
		String value =  enum2.nextElement().toString().toLowerCase();
		boolean ret = (value.indexOf(os.toLowerCase()) != -1) ? true:false;//  check OS only
		// For "Netware" a version string naming Linux, Unix, NT, Aix or Hp is rejected, and any
		// other string is accepted even without the word NetWare; for example, "Novell NetWare
		// 6.5" and an unlabelled version both give true.
		if(os.equalsIgnoreCase("Netware"))
		{
			// a version naming none of the other platforms counts as NetWare
			if(!ret && (value.indexOf(disableServerCapabilitiesList.toLowerCase()) == -1) &&
				(value.indexOf(disableClientCapabilitiesList.toLowerCase()) == -1) &&
				(value.indexOf(nt.toLowerCase()) == -1) && (value.indexOf(aix.toLowerCase()) == -1) &&
				(value.indexOf(hp.toLowerCase()) == -1))
			{
				ret = true;
			}
		}
		return ret;
	}    

	public boolean execute( TaskContext context, Properties errorData )
	{
		String           valueName   = null;
		String           pageName    = "merge";
		String           panelID;
		String           hiddenNav;
		boolean          panelIDValid;
		boolean          thisIsTheFirstTime = false;
		boolean          tempIsServerNetWare = false;
		int              panelIDIndex;
		DSRepairPanelInfo        info;


		// find and see if we're currently assigned a task
		if ( ! m_checkedTaskAssignment )
		{
			// we havent't checked yet, do so now...
			m_taskAssigned = eMFrameUtils.isTaskAssigned( getGadgetInstanceID(), context );
			m_checkedTaskAssignment = true;
		}
		if ( ! m_taskAssigned )
		{
			// NO GO! We're not relevant
			eMFrameUtils.setMessage(
					"fatal",
					eMFrameUtils.getLocalizedString( "FwResources", "CollectionOwnerView.TaskNotAssignedTitle", context),
					eMFrameUtils.getLocalizedString( "FwResources", "CollectionOwnerView.TaskNotAssignedError", context ),
					context );
			setModuleStylesheet( "dev/GenFatal.jsp" );
			return false;
		}

		// find out the current panel ID
		panelID = context.getHttpServletRequest().getParameter( "DSRepair_Hidden_PanelID" );
		panelIDValid = DSRepairUtil.hasString( panelID );
		// it's a first time unless we're coming back to the progress panel
		thisIsTheFirstTime = ! panelIDValid || ! panelID.equals( "DSRepair.DSRepairEMBoxProgress" );


		// build the panel information
		try
		{
			info = DSRepairPanelInfo.buildPanelInfo( context, errorData, thisIsTheFirstTime );
		}
		catch ( SPIException e )
		{
			DSRepairPanelInfo.setGenErrException( errorData, e, context );
			return false;
		}
        
		// mark this as the schema wizard and clear any earlier error
		info.m_requestProperties.put( "DSRepair.Wizard.Schema", "true" );
		info.clearError();

		// get the 'navigation' button info
		hiddenNav = info.m_httpRequest.getParameter( "DSRepair_Hidden_PB_Navigation" );
		boolean hiddenNavValid = DSRepairUtil.hasString( hiddenNav );

		// if we're progressing, get the EMBox message parameters
		panelIDIndex = DSRepairConstants.panelNameToID( panelID );
		// Progress parameters must be reloaded before a cancel, because doCancel and the progress
		// handler below rely on them.
		if ( 3 == panelIDIndex ) // DSRepair.DSRepairEMBoxProgress
		{
			DSRepairEMBoxAccess.loadProgressParams( info );
			if ( hiddenNavValid && hiddenNav.equalsIgnoreCase( "DSRepairPB_Cancel" ) )
			{
				// handle the cancel...
				m_eMBoxAccess.doCancel( "novell.embox.dsrepair.cancelOperation" );
			}
		}
        // Find out whether the default server is NetWare
        if(panelIDIndex == 1)
        {
          // A failure here is only printed; the "Netware" entry is then left unset rather than set
          // to "0".
          try{
              ObjectEntry oe = null;
              oe = info.m_defaultServerOE;
              NDSNamespace nds = (NDSNamespace) oe.getNamespace();
              // The result is passed on as "1" or "0" in errorData.
              NSObject nsObj = nds.getDetails( oe );
              tempIsServerNetWare = isServerOfOs( nsObj, "Netware" );
              // record the result in the error data
              if(tempIsServerNetWare)
                errorData.put("Netware", "1");
              else
                errorData.put("Netware", "0");
          }
          catch(Exception ex)
          {
            ex.printStackTrace();
          }
        }
		// process the actions for the panel based upon the destination
		// button that was selected...  (at least by the end user)
		if ( hiddenNavValid && hiddenNav.equalsIgnoreCase( "DSRepairPB_Back" ) )
		{
			// move back...
			switch ( panelIDIndex )
			{
				// Panel indices follow DSRepairConstants.panelNameToID: 1 authenticate, 3
				// progress, 4 server, 13 schema mode, 14 tree name. Other indices leave valueName
				// null here.
				case 4:
					// from the server panel
					valueName = "*Dummy*";
					break;
					
				case 1:
					// from the authenticate panel
					valueName = "DSRepair.DSRepairEMBoxServer";
					break;

				case 3:
					// from the progress panel
					valueName = "DSRepair.DSRepairSchemaMode";
					break;
					
				case 13:
					// from the Schema Mode panel
					valueName = "DSRepair.DSRepairEMBoxServer";
					break;
					
				case 14:
					// from the tree-name panel
					valueName = "DSRepair.DSRepairSchemaMode";
					break;
			}
		}
		else if ( hiddenNavValid && hiddenNav.equalsIgnoreCase( "DSRepairPB_Close" ) )
		{
			// close out the task.
			valueName = "*Dummy*";
		}
		else if ( hiddenNavValid && hiddenNav.equalsIgnoreCase( "DSRepairPB_Advanced" ) )
		{
			// set that we've seen the 'I agree' panel for the advanced operation
			info.setAdvancedStates( true );
			valueName = panelID;
		}
		else
		{
			// no recognized navigation button
			// what's the panel we're on?
			switch ( panelIDIndex )
			{
				default:
					// unknown panel; with no panel ID at all this is the first time in
					if ( ! panelIDValid )
					{
						// A first entry reads its next page from the "DSRepair.MergeFile"
						// parameter instead of "merge" if valueName is still null below.
						pageName = "DSRepair.MergeFile";
						valueName = "DSRepair.DSRepairEMBoxServer";
						// don't keep the advanced operations state
						info.clearAdvancedIAgree();
					}
					break;

				case 1:
					// Panel 1: DSRepairEMBoxAuthenticate
					// EMBox pass-though panel
					valueName = DSRepairEMBoxAccess.handlePanel_EMBoxAuthenticate( info, this,
										"DSRepair.DSRepairSchemaMode");
					break;

				case 3:
					// Panel 3: DSRepairEMBoxProgress
					// Show progress panel
					valueName = DSRepairEMBoxAccess.handlePanel_EMBoxProgress( info, this,
										"DSRepair.Java.SCHEMA_REPAIR_ACTIVE",
										"DSRepair.Java.SCHEMA_REPAIR_SUCCESS",
										"DSSCHEMA:Message" );
					break;

				case 4:
					// Panel 4: DSRepairEMBoxServer
					// Server pass-though panel
					valueName = DSRepairEMBoxAccess.handlePanel_EMBoxServer( info, this,
										"DSRepair.DSRepairSchemaMode" );
					break;

				case 13:
					// Panel 13: DSRepairSchemaMode
					// begins the schema steps

					// pull out the schema mode
					valueName = handlePanel_SchemaMode( info );
					break;

				case 14:
					// Panel 14: DSRepairSchemaTreeName
					// handles the request from another tree

					// pull out the tree-name to request the schema from
					valueName = handlePanel_SchemaTreeName( info );
					break;
			}
		}
		// find the next panel
		if ( null == valueName )
		{
			// No one else came up with a panel to go to,
			// see if we're completing.
			valueName = info.m_httpRequest.getParameter( pageName );
			// The request carried no next page under pageName, so the wizard falls back to the
			// server panel with an error.
			if ( null == valueName )
			{
				info.setError( "DSRepair.InternalError.MergeFileMissing" );
				valueName = "DSRepair.DSRepairEMBoxServer";
			}
		}


		// determine if it's time to exit
		if ( info.isTaskClosing( pageName, valueName, this ) )
		{
			// it's time to exit
			info.closeTask( this );
			// Disconnects eMBox as soon as the task closes instead of waiting for garbage
			// collection.
			finalize();
		}
		else
		{
			// pass the info to the next panel...
			info.writeServletRequest( pageName, valueName );

			// if the new panel is the EMBox server panel,
			// initialize it
			if ( valueName.equalsIgnoreCase( "DSRepair.DSRepairEMBoxServer" ) )
			{
				// The server panel needs the eMBox server details written on every arrival, not
				// only the first.
				DSRepairEMBoxAccess.passEMBoxServerInfo( info );
			}
		}


		// Failures are reported through info and errorData, so true is returned even when a panel
		// set an error.
		return true;
	}

	// Implement the interface DSRepairEMBoxHooks
	// simple property getters
	public DSRepairEMBoxAccess getEMBoxAccess()
	{
		return m_eMBoxAccess;
	}
	public WSSubscriber getEMBoxListener()
	{
		return m_eMBoxListener;
	}
	public Vector getEMBoxResponses()
	{
		return m_eMBoxResponses;
	}

	// simple property setters
	public void setEMBoxAccess( DSRepairEMBoxAccess eMBoxAccess )
	{
		// Replacing the access disconnects the old connection, so callers must not keep using it.
		if ( null != m_eMBoxAccess )
		{
			// disconnect from the existing one
			m_eMBoxAccess.disconnect();
		}
		m_eMBoxAccess = eMBoxAccess;
	}
	public void setEMBoxListener( WSSubscriber listener )
	{
		// if we have a listener, unsubscribe from the old one
		if ( null != m_eMBoxAccess && null != m_eMBoxListener )
		{
			m_eMBoxAccess.unsubscribe( m_eMBoxListener );
		}
		m_eMBoxListener = listener;
	}
	public void setEMBoxResponses( Vector responses )
	{
		m_eMBoxResponses = responses;
	}
        
	/**
	 * Maps the chosen schema mode to an eMBox progress topic and operation, starts it, and returns
	 * the next panel: the tree-name panel for a remote import, this panel again on error,
	 * otherwise the progress panel.
	 */
	private String handlePanel_SchemaMode( DSRepairPanelInfo info )
	{
		String                eMBoxRequest;
		String                eMBoxOperation;
		String                schemaMode;
		String                nextPage = null;
		boolean               waitingForLock = false;

                
		wsException:
		{
			if ( null == m_eMBoxAccess )
			{
				// no connection!
				info.setError( "DSRepair.InternalError.MissingEMBoxAccess" );
				return "DSRepair.DSRepairEMBoxServer";
			}

			// any request with a schema mode must go to the Progress panel
			schemaMode = info.m_httpRequest.getParameter( "SchemaMode" );
			if ( null == schemaMode )
			{
				schemaMode = "";
			}
			if ( schemaMode.equalsIgnoreCase( "schemaImportRemote" ) )
			{
				// Request from another tree requires another piece of information
				return "DSRepair.DSRepairSchemaTreeName";
			}
			else if ( schemaMode.equalsIgnoreCase( "schemaOptionalEnhancements" ) )
			{
				eMBoxRequest = "novell.embox.dsschema.schemaCircularContainmentProgress";
				eMBoxOperation = "novell.embox.dsschema.schemaCircularContainment";
			}
			else if ( schemaMode.equalsIgnoreCase( "schemaPostNW5Update" ) )
			{
				eMBoxRequest = "novell.embox.dsschema.prepGlobalSchemaUpdateProgress";
				eMBoxOperation = "novell.embox.dsschema.prepGlobalSchemaUpdate";
			}
			else if ( schemaMode.equalsIgnoreCase( "schemaRequestFromTree" ) )
			{
				eMBoxRequest = "novell.embox.dsschema.requestSchemaFromTreeProgress";
				eMBoxOperation = "novell.embox.dsschema.requestSchemaFromTree";
			}
			else if ( schemaMode.equalsIgnoreCase( "schemaResetLocal" ) )
			{
				eMBoxRequest = "novell.embox.dsschema.resetLocalSchemaProgress";
				eMBoxOperation = "novell.embox.dsschema.resetLocalSchema";
			}
			else if ( schemaMode.equalsIgnoreCase( "schemaDeclareNewEpoch" ) )
			{
				// Declare a new epoch is an advanced, dangerous operation.
				// Make sure it has been called-out.
				info.setAdvancedStates( true, true );
				// Both advanced flags are set before the request, so the epoch declaration is
				// marked as an advanced operation.
				eMBoxRequest = "novell.embox.dsschema.declareSchemaEpochProgress";
				eMBoxOperation = "novell.embox.dsschema.declareSchemaEpoch";
			}
			else
			{
				// bogus schema operation
				info.setError( "DSRepair.InternalError.BogusRepairMode" );
				return "DSRepair.DSRepairSchemaMode";
			}

			// subscribe to the EMBox client
			try
			{
				// subscribe to the progress messages
				m_eMBoxListener = m_eMBoxAccess.subscribe( eMBoxRequest,
																							 0 );
				String error = DSRepairEMBoxAccess.getEMBoxErrorMessage( info,
											 m_eMBoxAccess.publish( eMBoxOperation ) );
				if ( DSRepairUtil.hasString( error ) )
				{
					// Couldn't do operation
					info.setError( "DSRepair.Error.ServerError", error );
					break wsException;
				}

				// create our responses list
				m_eMBoxResponses = new Vector();

				// try to read the first result messages
				WSMessage msg;
				// Only one message is read here; later ones are collected by the progress panel
				// through the kept listener.
				if ( null != ( msg = m_eMBoxListener.getMessage( false ) ) )
				{
					// got a reply...
					waitingForLock = DSRepairEMBoxAccess.buildDisplayResponses( info, this,
											m_eMBoxResponses, msg, "DSSCHEMA:Message" );
				}
				// Check for errors, keep only if there are none
				if ( info.errorSet() )
				{
					// an error
					break wsException;
				}

				// initialize the stuff for the interactive pages.
				DSRepairEMBoxAccess.sendRepairMessages( info, null != m_eMBoxListener,
												m_eMBoxResponses,
												"DSRepair.Java.SCHEMA_REPAIR_ACTIVE",
												"DSRepair.Java.SCHEMA_REPAIR_SUCCESS" );
			}
			catch ( WSException e )
			{
				info.setError( "DSRepair.Error.eMBoxException", e.toString() );
				break wsException;
			}
			catch ( Throwable t )
			{
				// An error already set by a helper is kept instead of being overwritten by the
				// exception text.
				if ( ! info.errorSet() )
				{
					info.setError( "DSRepair.Error.UnhandledException", t.toString() );
				}
			}
			finally
			{
				boolean gotError = info.errorSet();
				// The listener survives only a clean start that is not waiting for a lock; the
				// progress panel then keeps polling it.
				if ( null != m_eMBoxListener &&
							 (  gotError || waitingForLock ) )
				{
					m_eMBoxAccess.unsubscribe( m_eMBoxListener );
					m_eMBoxListener = null;
				}

				// nextPage is never set earlier in this method, so the page always depends on
				// whether an error was recorded.
				if ( null == nextPage )
				{
					nextPage = gotError ? "DSRepair.DSRepairSchemaMode" : "DSRepair.DSRepairEMBoxProgress";
				}

				if ( nextPage.equalsIgnoreCase( "DSRepair.DSRepairEMBoxProgress" ) )
				{
					// need to set the progress parameters
					DSRepairEMBoxAccess.storeProgressParams( info, null != m_eMBoxListener );
				}
				// every path, including an escaping exception, ends here
				return nextPage;
			}
		} // wsException
	}
        
	private String handlePanel_SchemaTreeName( DSRepairPanelInfo info )
	{
		String                treeName;
		DSRepairEMBoxParam    params;
		WSMessage             msg;
		String                nextPage = null;
		boolean               waitingForLock = false;

		wsException:
		{
			// subscribe to the EMBox client
			try
			{
				if ( null == m_eMBoxAccess )
				{
					// no connection!
					info.setError( "DSRepair.InternalError.MissingEMBoxAccess" );
					// Set before the break so the finally block keeps the server panel instead of
					// picking the tree-name panel.
					nextPage = "DSRepair.DSRepairEMBoxServer";
					break wsException;
				}

				treeName = info.m_httpRequest.getParameter( "SchemaTargetTreeName" );
				// A null or empty tree name returns to this panel with an error.
				if ( ! DSRepairUtil.hasString( treeName ) )
				{
					// bogus empty string
					info.setError( "DSRepair.Error.NoSchemaTreeName" );
					break wsException;
				}

				// build the request parameters
				params = new DSRepairEMBoxParam( info, 3 );
				// The target tree is sent as the published request's parameter string.
				params.addSchemaTargetTreeName( treeName );

				// subscribe to the progress messages
				m_eMBoxListener = m_eMBoxAccess.subscribe( "novell.embox.dsschema.importRemoteSchemaProgress",
																							 0 );
				// submit the request to run
				String error = DSRepairEMBoxAccess.getEMBoxErrorMessage( info,
											 m_eMBoxAccess.publish( "novell.embox.dsschema.importRemoteSchema", params.toString() ));
				if ( DSRepairUtil.hasString( error ) )
				{
					// Couldn't do operation
					info.setError( "DSRepair.Error.ServerError", error );
					break wsException;
				}

				// create our responses list
				m_eMBoxResponses = new Vector();

				// try to read the first result messages
				if ( null != ( msg = m_eMBoxListener.getMessage( false ) ) )
				{
					// got a reply...
					waitingForLock = DSRepairEMBoxAccess.buildDisplayResponses( info, this,
											m_eMBoxResponses, msg, "DSSCHEMA:Message" );
				}
				// Check for errors, keep only if there are none
				if ( info.errorSet() )
				{
					// an error
					break wsException;
				}

				// initialize the stuff for the interactive pages.
				DSRepairEMBoxAccess.sendRepairMessages( info, null != m_eMBoxListener,
												m_eMBoxResponses,
												"DSRepair.Java.SCHEMA_REPAIR_ACTIVE",
												"DSRepair.Java.SCHEMA_REPAIR_SUCCESS" );
			}
			catch ( WSException e )
			{
				info.setError( "DSRepair.Error.eMBoxException", e.toString() );
				break wsException;
			}
			catch ( Throwable t )
			{
				if ( ! info.errorSet() )
				{
					info.setError( "DSRepair.Error.UnhandledException", t.toString() );
				}
			}
			finally
			{
				boolean gotError = info.errorSet();
				if ( null != m_eMBoxListener &&
							 (  gotError || waitingForLock ) )
				{
					m_eMBoxAccess.unsubscribe( m_eMBoxListener );
					m_eMBoxListener = null;
				}

				if ( null == nextPage )
				{
					// On error the user stays on the tree-name panel to correct the name.
					nextPage = gotError ? "DSRepair.DSRepairSchemaTreeName" : "DSRepair.DSRepairEMBoxProgress";
				}

				if ( nextPage.equalsIgnoreCase( "DSRepair.DSRepairEMBoxProgress" ) )
				{
					// need to set the progress parameters
					DSRepairEMBoxAccess.storeProgressParams( info, null != m_eMBoxListener );
				}
				// every path, including an escaping exception, ends here
				return nextPage;
			}
		} // wsException
	}
}
