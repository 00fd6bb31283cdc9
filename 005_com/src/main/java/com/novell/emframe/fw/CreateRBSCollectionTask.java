package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.eMFrameComponentInstall;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * This task creates the RBS collection object and then updates globals so that the tree is
 * recorded as having RBS installed.
 */
public class CreateRBSCollectionTask extends Task {

	private static final long serialVersionUID = 1L;
	HttpServletRequest req;
	TaskContext context;
	Properties resultStrings;

	ObjectEntry m_treeOE;
	AdminNamespace m_ns;

	
	/**
	 * This throws when RBS is not installed for the service, which stops the task before it runs.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
		FwUtils.verifyRbsInstalled(req, sServiceName);
	}

	/**
	 * The method that gets called with each browser request for this page.
	 * Performs activities specific for this task.
	 *  
	 * @param context the contect object for this task
	 * @param resultStrings the collection containing  
	 * generated results that are used to show the merge page
	 * @return true if task succeeded and we should use the "Final" value
	 * as the processingState, false otherwise.
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		this.context = context;
		this.resultStrings = resultStrings;
		req = context.getRequest();
		
		try {
			// If the broker fails, the exception is logged and reported as an error, and the task
			// stops.
			m_treeOE = (ObjectEntry) context.getAuthenticationBroker().getProtocolObject("AdminNamespace");
		} catch (AuthBrokerException e) {
			D.log(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}
		m_ns = m_treeOE.getAdminNamespace();		
		
		String nextState = req.getParameter("nextState");
		// An unknown nextState does not fail; it falls back to showing the initial form again.
		if (nextState != null && !nextState.equalsIgnoreCase("initialState")) {
			if (nextState.equalsIgnoreCase("doCreateRBSCollection") ) {
				return doCreateRBSCollection();
			} 
			// got an invalid nextState; just show the page again
			return showInitialForm();
		} else {
			// initialState or no nextState
			return showInitialForm();
		}
    }
    
	/**
	 * Shows the initial form
	 * 
	 * @return true it success, false if an error occurs
	 */
	private boolean showInitialForm() {
	
		// extend the rbs schema if requested
		String extendRBSSchema = req.getParameter("extendRBSSchema");
		// The schema is extended before the containment types are read, so the form can list the
		// classes that the extension adds.
		if (extendRBSSchema != null && extendRBSSchema.equalsIgnoreCase("true")) {
			eMFrameComponentInstall install = new eMFrameComponentInstall(m_treeOE, context);
			try {
				install.extendSchema();
			} catch (Exception exc) {
		        D.log(exc);
				eMFrameUtils.setErrorMessage(exc, context);
				return false;
			}			
		}

		// set HTML attributes for the containment types
		String collectionContainmentTypes = "";
		try {
			collectionContainmentTypes = RBSUtil.getCollectionContainmentTypes(context, m_treeOE);
		} catch (Exception exc) {
	        D.log(exc);
			eMFrameUtils.setErrorMessage(exc, context);
			return false;
		}
		resultStrings.put("CollectionContainmentTypes",  collectionContainmentTypes);
				
		return true;
	}
	
	private boolean doCreateRBSCollection() {
		// This is read before the collection is created, so the redirect at the end can tell
		// whether RBS was newly enabled.
		boolean rbsEnabled = FwUtils.isRBSEnabled(context);

		// The post-confirmation target is set first, so it applies whether the later steps succeed
		// or fail.
		resultStrings.put("TaskAfterGenConf", "fw.HomePage");
		resultStrings.put("MergeAfterGenConf", "fw.HomePage");
		
		String collectionName = req.getParameter("Collection_Name");

		// for LDAP trees the collection name needs LDAP formatting
		boolean isLDAP = m_ns.getUniqueID().equalsIgnoreCase("LDAP");
		// LDAP trees need the collection name reformatted before the precheck and the create call
		// use it.
		if (isLDAP) { collectionName = RBSUtil.formatLDAPString(collectionName); }
		
		// get selected collection context
		String collectionContext = req.getParameter("CollectionContext_Name");

		// do base dir precreate checks, including error parsing
		if (! RBSUtil.preCheckCreateCollection(context, resultStrings, m_treeOE, collectionContext, collectionName)) {
			// On failure, preCheckCreateCollection has already put its error into resultStrings.
			return false;
		}
				
		try {
			// get the version; used for the version attribute
			String versionNumber = eMFrameUtils.getLocalizedString("com.novell.emframe.version", "version", context);
	
			// do the installation to create the actual collection object			
            eMFrameComponentInstall install = new eMFrameComponentInstall(m_treeOE, context);
            // Any failure here or in the global updates after it is reported with the raw
            // exception text as the message body.
            install.createRBSCollection(collectionContext, collectionName, versionNumber);

			// make sure the globals.xml stuff is up to date
			RBSUtil.setRBSInstalledGlobalFlag(context, m_treeOE.getName());
			RBSUtil.setTreeNameInConfig(context, m_treeOE.getName());
            
			// mark this installFlag as the collectionOwner
			DirRoleList roleList = RBSUtil.getDirRoleList(context);
			// This marks the current install as the owner of the collection before the access mode
			// is saved to globals.
			roleList.setCollectionOwner(true);
			
			// save the new role into system written attribute in globals
			FwDirUtils.updateAccessMode(context);
		} catch (Exception exc) {
			resultStrings.put("GeneralMsg.MsgTitle", 
					eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context));
			resultStrings.put("GeneralMsg.MsgBody", 
					exc.toString());
			return false;
		}
		
		resultStrings.put("GeneralMsg.MsgTitle",
				eMFrameUtils.getLocalizedString(
						"FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_SUCCESS",
						context));
		resultStrings.put("GeneralMsg.MsgBody",
				eMFrameUtils.getLocalizedString(
						"FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION",
						context));
		// The history entry is the collection name followed by a dot and the context, for example
		// "Coll.Ctx".
		context.addToHistory("rbsCollection2", collectionName + "." + collectionContext );
		try {
			// Failing to add the container to history is ignored; the create has already
			// succeeded.
			ObjectEntry containerOE = m_ns.getObjectEntry(m_treeOE, collectionContext);
			context.addToHistory(containerOE);			
		} catch (Exception e) { }
		
		// when RBS was not enabled before, send the user to the configuration view
		if (! rbsEnabled ) {
			// When RBS was not enabled before, the user is sent to the Config view of the main
			// screen instead of the home page.
			resultStrings.put("GeneralMsg.Url", 
					"webacc?taskId=dev.Empty&merge=fw.Body&showInstallWizard=false&view=Config");
			resultStrings.put("target",	"target=Mainscreen");
		}
		
		return true;
	}
	
	
}
