/*
 * Sets up role-based services in the directory through a multi-step task chosen by the nextState
 * parameter. The initial step scans the configured install directory for XML package files and
 * publishes their names. The other steps extend the schema, install a chosen package under a given
 * context, or create a collection object with the portal object's entry. Package selection depends
 * on xmlInstallFiles, which only showInitialForm fills, so doCreateCannedTasks reports an error on
 * an instance that has not run that scan. Every action step sets fw.RBSInstall as the page to
 * return to and reports its outcome through the GeneralMsg keys.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.rbs.RBSObjectCreator;
import com.novell.rbs.RBSSchemaVerifier;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.JDOMException;

/**
 * Initialze the RBS packages by reading xml files from the configured install
 * directory.  Create the selected package into Roles in eDir.
 * 
 * 
 */
public class RBSInstallTask extends Task
{
	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;
	/**
	 * Maps a package's short name, the file name without its extension, to its File.
	 * showInitialForm fills it and doCreateCannedTasks reads it.
	 */
	Hashtable xmlInstallFiles;

	/**
	 *execute() will take actions based on the nextState request parameter.
	 * 
	 */
	 public boolean execute(TaskContext myContext, Properties pResultStrings) {
	 	D.out("Install task called");
	 	
        context = myContext;
        resultStrings = pResultStrings;

        req = context.getHttpServletRequest();

		// The object search filter is set to User for every state.
		resultStrings.put("OS.TypeFilter", "User");

//		If search results exist, remember it
		String searchResults = req.getParameter("SearchResults");
		// SearchResults is passed on to the next page only when the request carries it.
		if (searchResults != null)
			resultStrings.put("SearchResults", searchResults);
				
		String nextState = req.getParameter("nextState");
		// A missing nextState is treated the same as initialState.
		if (nextState == null || nextState.equalsIgnoreCase("initialState")) {
			return showInitialForm();
		}
		else if (nextState.equalsIgnoreCase("doExtendSchema")) {
			return doExtendSchema();
		}
		else if (nextState.equalsIgnoreCase("doCreateCannedTasks")) {
			return doCreateCannedTasks();
		}
		else if (nextState.equalsIgnoreCase("doCreateCollection")) {
			return doCreateCollection();
		}	
		
		return showInitialForm();
	}

	private boolean showInitialForm() {
		Properties providerProperties = context.geteMFrameConfigProperties();
		// The scan root comes from Provider.eMFrame.Install.path in the framework configuration.
		String xmlFilePath = (String)providerProperties.get("Provider.eMFrame.Install.path");
		
		File xmlDir = new File(xmlFilePath);
		
		// read in the file names from the directory
		xmlInstallFiles = new Hashtable();
		// The table is rebuilt on each call, so packages removed from disk drop out of the list.
		processDirectory(xmlDir,true);

		String key = "FileList.Count";
		String value = "" + xmlInstallFiles.size();
		resultStrings.put(key, value);
		
		return true;
	}
	
	/**
	 * Only files inside subdirectories of the install directory are considered, and subdirectories
	 * are walked to any depth. Files directly in the top directory are skipped. For example,
	 * install/pkgA/roles.xml is listed, but install/readme.xml is not.
	 */
	public void processDirectory(File xmlDirPath, boolean atTopLevel)
	{
		int count = 0;
		String [] children = xmlDirPath.list();
		// File.list returns null when the path is not a readable directory, and in that case
		// nothing is added.
		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				// recurse on sub dirs, set atTopLevel = false
				File testDir = new File(xmlDirPath, children[i]);
				if (testDir.isDirectory())
					processDirectory(testDir,false);
				else if (atTopLevel == false)
					processNode(testDir);	
			}
		}
	}
	
	public void processNode(File file)
	{
		String name = file.getName();
		// The test is whether the lowercased name ends in xml. The short name drops the last four
		// characters, so roles.XML becomes roles.
		if (name.toLowerCase().endsWith("xml"))
		{
			String shortName = file.getName().substring(0,file.getName().length()-4);
			// The key index is the table size before insertion, which gives FileList.Element.0, .1
			// and so on in the order files are found.
			String key = "FileList.Element." + xmlInstallFiles.size();
			resultStrings.put(key,shortName); 
			xmlInstallFiles.put(shortName,file);
		}
	}
		
	private boolean doExtendSchema() {
		resultStrings.put("TaskAfterGenConf", "fw.RBSInstall"); 
		resultStrings.put("MergeAfterGenConf", "fw.RBSInstall");		

		try {
	        AuthenticationBroker broker = context.getAuthenticationBroker();    			    
	        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
	        
	        RBSSchemaVerifier rbsSV = new RBSSchemaVerifier(treeOE);

	        // The schema is extended only when the verifier reports it invalid. Otherwise the
	        // message says it is already extended. Both cases return true.
	        if (!rbsSV.isSchemaValid()) {
	            rbsSV.extendSchema();
	    
	            resultStrings.put("GeneralMsg.MsgTitle", "Extend Schema");
	            resultStrings.put("GeneralMsg.MsgBody", "Schema extended successfully");
	        }
	        else {
	            resultStrings.put("GeneralMsg.MsgTitle", "Extend Schema");
	            resultStrings.put("GeneralMsg.MsgBody", "Schema already extended for Role Based Services");
	        }
	        
	        return true;
	        
	        
		}catch( Exception e ){
			D.out(e);
            resultStrings.put("GeneralMsg.MsgTitle", "Error extended schema");
            String em = e.getMessage();
            // A null exception message is replaced by a fixed text, so the message body is never
            // null.
            if (em == null)
            		em = "Unknown schema error";
            resultStrings.put("GeneralMsg.MsgBody", em);
            return false;
        }
	}
	 
	private boolean doCreateCannedTasks() {
		resultStrings.put("TaskAfterGenConf", "fw.RBSInstall");
		resultStrings.put("MergeAfterGenConf", "fw.RBSInstall");
		
		Properties providerProperties = context.geteMFrameConfigProperties();

		String selectedItem = req.getParameter("Selected_Item");
		// The key must match a short name collected by showInitialForm. An unknown name gives
		// null, which is reported as an error below.
		File installFile = (xmlInstallFiles == null || selectedItem == null) ? null : (File)xmlInstallFiles.get(selectedItem);
		if (installFile == null) {
	        resultStrings.put("GeneralMsg.MsgTitle", "Error reading xml file");
	        resultStrings.put("GeneralMsg.MsgBody", "Unknown package selection");
		    return false;
		}
			
		// read in xml
		ModuleClassObject moduleClassObject = null;
		XMLFileReader reader = new XMLFileReader();
		try
		{
			moduleClassObject = reader.readFile(installFile.getAbsolutePath());
		}catch( JDOMException e ){
			// The underlying cause, when there is one, is logged before the exception itself.
			if (e.getCause() != null)
				D.out(e.getCause());
			D.out(e);
	        resultStrings.put("GeneralMsg.MsgTitle", "Error reading xml file");
	        resultStrings.put("GeneralMsg.MsgBody", e.getMessage());
		    return false;
		}	
		
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");

		RBSObjectInstaller rbsObjectInstaller = new RBSObjectInstaller(treeOE, moduleClassObject, context);
		
		try {

		    HttpServletRequest httpServletRequest = context.getRequest();
		    PortalSession ps = (PortalSession) httpServletRequest.getSession();
		    // The portal connection comes from the request's session, cast to PortalSession,
		    // through the authentication manager.
		    PortalConnection pc = AuthenticationManager.getConnection(ps);
	        String GROUPSEARCHTYPENEW;
		    
		    // The group search type comes from FwUtils and goes to the installer, with an empty
		    // string as the second argument.
		    GROUPSEARCHTYPENEW = FwUtils.getDynamicSearchType(context);		
			
			// The package is installed under the context named by InstallContext_Name.
			rbsObjectInstaller.install( req.getParameter("InstallContext_Name"), "" ,GROUPSEARCHTYPENEW , pc);	
		}catch( Exception e ){
			D.out(e);
            resultStrings.put("GeneralMsg.MsgTitle", "Error Installing Package to eDirectory");
            String em = e.getMessage();
            if (em == null)
            		em = "Unknown install error";
            resultStrings.put("GeneralMsg.MsgBody", em);
            return false;
		}
		
        resultStrings.put("GeneralMsg.MsgTitle", "Install Package");
        resultStrings.put("GeneralMsg.MsgBody", "Package install successfully.");
        
        return true;
	}
	
	private boolean doCreateCollection() {
		resultStrings.put("TaskAfterGenConf", "fw.RBSInstall");
		resultStrings.put("MergeAfterGenConf", "fw.RBSInstall");
		
		String collectionName = req.getParameter("Collection_Name");
		String collectionContext = req.getParameter("CollectionContext_Name");
		
        AuthenticationBroker broker = context.getAuthenticationBroker();
        ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
        NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
        
        // The version number is read from the version resource bundle and passed on to the new
        // collection.
        String versionNumber = eMFrameUtils.getLocalizedString("version", "version", context);
        
		try {
	        // query Portal object to add the collection 
            NSObject poObj = PortalUtil.getPortalObjectNSObject(context, ns, (ObjectEntry)treeOE );

            RBSObjectCreator objCreator = new RBSObjectCreator(treeOE);
            // The collection is created under CollectionContext_Name, named by Collection_Name,
            // and given the portal object's entry.
            objCreator.createRBSCollection( collectionContext, collectionName, versionNumber, poObj.getObjectEntry() );
		}catch( Exception e ){
			D.out(e);
            resultStrings.put("GeneralMsg.MsgTitle", "Error creating RBS object");
            String em = e.getMessage();
            if (em == null)
            		em = "Unknown install error";
            resultStrings.put("GeneralMsg.MsgBody", em);
            return false;
        }
        
        resultStrings.put("GeneralMsg.MsgTitle", "Create Object");
        resultStrings.put("GeneralMsg.MsgBody", "RBS object created successfully.");
		
		return true;
	}
}
