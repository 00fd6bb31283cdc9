/*
 * Runs a multi-step Role Based Services setup from servlet requests, choosing a step from the
 * "nextState" parameter: listing install XML packages, extending the eDirectory schema, installing
 * a chosen package, or creating a collection object. Each step writes its output and its message
 * title and body into the caller's resultStrings. The listing step fills xmlInstallFiles, and the
 * package-install step later looks up the selected name there. So on an instance whose listing
 * step never ran, the install step reports an unknown package selection.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.rbs.RBSObjectCreator;
import com.novell.rbs.RBSSchemaVerifier;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class RBSInstallTask extends Task
{
	/**
	 * Set again on every execute call, so the step methods read the request and context of the
	 * current call.
	 */
	HttpServletRequest req;
	TaskContext	context;

	Properties	resultStrings;
	/**
	 * Maps a package short name (file name without its extension) to its XML File; replaced by
	 * each listing.
	 */
	Hashtable xmlInstallFiles;	

	public boolean execute( TaskContext context, Properties resultStrings )
	{
		D.log("Install task called");
		this.context = context;
		this.resultStrings = resultStrings;

		this.req = context.getHttpServletRequest();

		// Set before dispatch, so every step's result carries this filter.
		resultStrings.put( "OS.TypeFilter", "User" );
		String searchResults = req.getParameter( "SearchResults" );
		if ( searchResults != null ) resultStrings.put( "SearchResults", searchResults );


		String nextState = req.getParameter( "nextState" );

		// A missing nextState shows the package list, and so does any unrecognised value, through
		// the final return below.
		if ( nextState == null || nextState.equalsIgnoreCase( "initialState" ) ) 
		{
			return showInitialForm();
		}

		if ( nextState.equalsIgnoreCase( "doExtendSchema" ) ) 
		{
			return doExtendSchema();
		}

		if ( nextState.equalsIgnoreCase( "doCreateCannedTasks" ) ) 
		{
			return doCreateCannedTasks();
		}

		if ( nextState.equalsIgnoreCase( "doCreateCollection" ) ) 
		{
			return doCreateCollection();
		}

		return showInitialForm();
	}

	private boolean showInitialForm() 
	{
		Properties providerProperties = context.geteMFrameConfigProperties();

		String xmlFilePath = (String) providerProperties.get( "Provider.eMFrame.Install.path" );

		File xmlDir = new File( xmlFilePath );

		// A fresh map on each listing means packages removed from disk no longer resolve on a
		// later install.
		xmlInstallFiles = new Hashtable();

		processDirectory( xmlDir, true );


		resultStrings.put( "FileList.Count", "" + xmlInstallFiles.size() );
		return true;
	}


	public void processDirectory(File xmlDirPath, boolean firstLevel) 
	{
		// list() returns null when the path does not exist or is not a directory, so such a path
		// yields an empty listing.
		String[] children = xmlDirPath.list();
		if ( children == null )
		{
			// Either dir does not exist or is not a directory
			return;
		} 
 
		for ( int i = 0; i < children.length; i++ ) 
		{
			File child = new File(xmlDirPath, children[i]);
			// Files directly in the configured root are skipped; only files inside subdirectories,
			// at any depth, become packages. For example, root/a.xml is ignored, while
			// root/pkg/b.xml is listed as "b".
			if ( child.isDirectory() )
				processDirectory( child, false );
			else if( !firstLevel ) 
				processNode( child );
		}
	}
	
	
	public void processNode( File file )
	{
		// The case-insensitive suffix test accepts "Tasks.XML", and cutting its last four
		// characters gives the short name "Tasks".
		if (file.getName().toLowerCase().endsWith("xml"))
		{
			String shortName = file.getName().substring(0, file.getName().length() - 4);
			// The map size before the put gives zero-based indexes, matching the FileList.Count
			// written afterwards.
			resultStrings.put("FileList.Element." + xmlInstallFiles.size(), shortName);
			xmlInstallFiles.put( shortName, file );
		}
	}

	private boolean doExtendSchema()
	{
		// Each action step sets both keys before its work, so they are present whether the step
		// succeeds or fails.
		resultStrings.put( "TaskAfterGenConf", "fw.RBSInstall" );
		resultStrings.put( "MergeAfterGenConf", "fw.RBSInstall" );
		
		try
		{
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry treeOE = ( ObjectEntry )broker.getAPIObject( "NDSNamespace" );
			RBSSchemaVerifier rbsVerifier = new RBSSchemaVerifier( treeOE );

			// The schema is only extended when the verifier reports it invalid; otherwise the step
			// just reports it as already extended.
			if ( !( rbsVerifier.isSchemaValid()) ) 
			{
				rbsVerifier.extendSchema();
				resultStrings.put( "GeneralMsg.MsgTitle", "Extend Schema" );
				resultStrings.put( "GeneralMsg.MsgBody", "Schema extended successfully" );
			} 
			else 
			{
				resultStrings.put( "GeneralMsg.MsgTitle", "Extend Schema" );
				resultStrings.put( "GeneralMsg.MsgBody", "Schema already extended for Role Based Services" );
			}
			return true;
		} 
		catch ( Exception e ) 
		{
			D.log( e );
			resultStrings.put( "GeneralMsg.MsgTitle", "Error extended schema" );
			String m = e.getMessage();
			// Some exceptions carry no message, so the exception's string form is shown instead.
			if ( m == null ) m = e.toString();
			resultStrings.put( "GeneralMsg.MsgBody", m );
			return false;
		}
	}


	private boolean doCreateCannedTasks()
	{
		resultStrings.put( "TaskAfterGenConf", "fw.RBSInstall" );
		resultStrings.put( "MergeAfterGenConf", "fw.RBSInstall" );

		String selectedItem = req.getParameter( "Selected_Item" );
		
		//Read XML
		File installFile = ( xmlInstallFiles == null || selectedItem == null ) ? null : (File) xmlInstallFiles.get( selectedItem );
		// A null here covers three cases: no listing ran on this instance, no Selected_Item
		// parameter was sent, or the name matches no listed package.
		if ( installFile == null ) 
		{
			resultStrings.put( "GeneralMsg.MsgTitle", "Error reading xml file" );
			resultStrings.put( "GeneralMsg.MsgBody", "Unknown package selection" );
			return false;
		}
		ModuleClassObject moduleClassObject = null;
		XMLFileReader xmlFileReader = new XMLFileReader();
		try 
		{
			moduleClassObject = xmlFileReader.readFile( installFile.getAbsolutePath() );
		} 
		catch ( Exception e ) 
		{
			// The wrapped cause is logged before the exception itself, so the log shows the
			// underlying parse failure.
			if (e.getCause() != null) 
			{
				D.log( e.getCause() );
			}
			D.log( e );
			resultStrings.put( "GeneralMsg.MsgTitle", "Error reading xml file" );
			String m = e.getMessage();
			if ( m == null ) m = e.toString();
			resultStrings.put( "GeneralMsg.MsgBody", m );
			return false;
		}

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = ( ObjectEntry )broker.getAPIObject( "NDSNamespace" );
		RBSObjectInstaller installer = new RBSObjectInstaller( treeOE, moduleClassObject );
		try 
		{
			// The search type comes from the framework context and is passed with the target
			// container name taken from the request.
			String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
			installer.install( req.getParameter( "InstallContext_Name" ), dynamicGroupSearchType );
		} 
		catch ( Exception e ) 
		{
			D.log( e );
			resultStrings.put( "GeneralMsg.MsgTitle", "Error Installing Package to eDirectory" );
			String m = e.getMessage();
			// Unlike the schema step, this step falls back to fixed text rather than the
			// exception's string form.
			if ( m == null ) m = "Unknown install error";
			resultStrings.put( "GeneralMsg.MsgBody", m );
			return false;
		}

		resultStrings.put( "GeneralMsg.MsgTitle", "Install Package" );
		resultStrings.put( "GeneralMsg.MsgBody", "Package install successfully." );
		return true;
	}


	private boolean doCreateCollection() 
	{
		resultStrings.put( "TaskAfterGenConf", "fw.RBSInstall" );
		resultStrings.put( "MergeAfterGenConf", "fw.RBSInstall" );

		String collectionName = req.getParameter("Collection_Name");
		String collectionContext = req.getParameter("CollectionContext_Name");
		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = ( ObjectEntry )broker.getAPIObject( "NDSNamespace" );
		
		// The localized framework version string is passed to the creator and stored with the new
		// collection.
		String versionNumber = eMFrameUtils.getLocalizedString(
				"com.novell.emframe.version",
				"version", context);
		
		try 
		{
			RBSObjectCreator createObject = new RBSObjectCreator( treeOE );
			createObject.createRBSCollection( collectionContext, collectionName, versionNumber );
		} 
		catch ( Exception e ) 
		{
			D.log( e );
			resultStrings.put( "GeneralMsg.MsgTitle", "Error creating RBS object" );
			String m = e.getMessage();
			if ( m == null ) m = "Unknown install error";
			resultStrings.put( "GeneralMsg.MsgBody", m );
			return false;
		}

		resultStrings.put( "GeneralMsg.MsgTitle", "Create Object" );
		resultStrings.put( "GeneralMsg.MsgBody", "RBS object created successfully." );
		return true;
	}
}
