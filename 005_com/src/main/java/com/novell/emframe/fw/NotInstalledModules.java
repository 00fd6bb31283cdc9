/*
 * Web task that installs modules into one selected collection, or reinstalls them when
 * reinstallModule=true, on a background thread while the browser polls for progress. execute
 * dispatches on nextState: initialState matches module names against the context's InstallXMLInfo
 * auth attribute, redirects to a progress page and starts InstallThread. Each refresh reports the
 * current module number until the thread is done, then redirects to finished; cancel asks the
 * thread to stop. The thread and the later requests share the instance's counters, error flag and
 * error list, so polling shows useful values only on the same instance that ran initialState.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.eMFrameComponentInstall;
import com.novell.nps.utils.Utils;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;

/** This class install/reinstall modules on selected collection in the object view tree.
 * The parameter [ nextState ] will decide the step to next one.
  * reserved input parameter:
 * 		User.context (required)
 *      nextState
 *      ModuleListPacked
 *      selectedCollectionNameModule (required)
 *       
 * reserved returnd result strings :
 *		mainProgressMessage 
 * 		alreadyMessage   
 * 		abortMessage
 * 		progressCount
 * 		
 */
public class NotInstalledModules extends Task {	
	private static final long serialVersionUID = 1L;
	private TaskContext m_context;
	private Properties m_resultStrings;
	private ObjectEntry m_treeOE;
	private HttpServletRequest m_req;
	
	private InstallXMLInfo[] m_installInfo;
	/**
	 * One row per module whose install threw: display name, localized failure title, exception
	 * message and an empty fourth string. Null slots add no row.
	 */
	private ArrayList m_errors = new ArrayList();

	
	private InstallThread installThread;
	/**
	 * Set by cancel and checked by the thread before each module, so a stop takes effect only
	 * after the current module finishes.
	 */
	private boolean m_stopThread;
	/**
	 * Set once doInstall returns, whether it ran to the end or stopped on cancel; refresh switches
	 * to the finished redirect when it sees this.
	 */
	private boolean m_threadDone;
	private String m_mainProgressMessage = "";
	private String m_alreadyMessage = "";
	private String m_abortMessage = "";
	/**
	 * Raised when a module has no install info or its install throws; it selects the error branch
	 * in refresh and finished.
	 */
	private boolean m_err = false;
	private String m_collectionName;
	/**
	 * Counts skipped null slots plus failed installs; finished subtracts it from the total.
	 */
	private int m_modulesNotInstalled = 0;
	
	// This is the number of modules that will be installed/reinstalled 
	private int m_totalModulesCount = 0;
	
	// This is current install/reinstall module number
	private int m_installingCount = 0;
	
	// By default to install modules
	private boolean m_reinstallModule = false;

	/**
	 * To redirect to different status according to the nextState
	 */
	public boolean execute(TaskContext context, Properties resultStrings) {
		// Request-bound fields are rebound on every call, because each poll arrives with its own
		// request.
		m_context = context;
		m_resultStrings = resultStrings;
		m_treeOE = RBSUtil.getTreeOE(m_context);
		m_req = m_context.getRequest();
		
		String nextState = m_req.getParameter("nextState");
		
		// A missing nextState or the exact, case-sensitive value initialState starts a run. The
		// other states are compared ignoring case, and an unknown state returns true with no
		// output.
		if (( nextState == null ) || nextState.equals( "initialState") ){
			return(initialState());
		}
		
		if (nextState.equalsIgnoreCase("refresh")) {
			return(refresh());
		}
		
		if (nextState.equalsIgnoreCase("cancel")) {
			return cancel();
		}
		
		if (nextState.equalsIgnoreCase("finished")) {
			return finished();
		}
		
		return true;
		
	}
	
	public boolean initialState() {

		m_collectionName = m_req.getParameter("selectedCollectionNameModule");
		String[] collections = eMFrameUtils.unpack(m_collectionName, m_context);
		// Only the first unpacked collection name is used.
		m_collectionName = collections[0];
		
		String reinstallModule = m_req.getParameter("reinstallModule");
		if ( reinstallModule != null && reinstallModule.equalsIgnoreCase("true") ) {
			m_reinstallModule = true;
		}
		
		String moduleListPacked = m_req.getParameter("ModuleListPacked");
		
		// unpack the module list
		String[] moduleList = eMFrameUtils.unpack( moduleListPacked, m_context);
		
		// If the module list is empty or the attribute is missing, m_installInfo is not assigned
		// here, so no redirect is set and no thread starts.
		if (moduleList.length > 0) {
			// Entries of moduleList with no match in InstallXMLInfo leave null slots in
			// m_installInfo, and doInstall counts them as not installed.
			InstallXMLInfo[] installXMLInfo = (InstallXMLInfo[])m_context.getAuthAttribute("InstallXMLInfo");
			if (installXMLInfo != null) {
				m_installInfo = new InstallXMLInfo[moduleList.length];
				int count = 0;
				for (int i = 0; i < installXMLInfo.length; i++) {
					for (int index = 0; index< moduleList.length; index++) {
						String moduleName = moduleList[index];
						// Each known info fills at most one slot: the first requested name it
						// matches, ignoring case. With requested names A and A and one info for A,
						// slot 0 is filled and slot 1 stays null, which then fails as not
						// installed.
						if (moduleName.equalsIgnoreCase(installXMLInfo[i].getModuleName())) {
							m_installInfo[index] = installXMLInfo[i];
							count++;
							break;
						}
					}

					if (count == moduleList.length)
						break;
				}
			}
		}
		
		if (m_installInfo != null) {
			
			if (m_reinstallModule) {
				m_mainProgressMessage   = eMFrameUtils.getLocalizedString("FwResources",
		        		"RBS.ReinstallingModules", m_context.getLocale());
			} else {
				m_mainProgressMessage   = eMFrameUtils.getLocalizedString("FwResources",
			    		"RBS.InstallingModules", m_context.getLocale());
			}
			
			m_abortMessage          = eMFrameUtils.getLocalizedString("FwResources",
	        		"RBS.AbortStop", m_context.getLocale());
			// The total counts every requested slot, matched or not.
			m_totalModulesCount =  m_installInfo.length;
			m_alreadyMessage = 
				eMFrameUtils.getLocalizedString("FwResources",
        		"RBS.Initializing", m_context.getLocale());
			String url = new String (
	    			"webacc?taskId=" + eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context)
	    			+ "&merge=fw.GenericProgress" 
	    			+ "&User.context=" + eMFrameUtils.urlEncode(m_req.getParameter("User.context"), m_context)
	    			+ "&nextState=refresh" 
	    			+ "&progressCount=" + ""
	    			+ "&mainProgressMessage=" + m_mainProgressMessage
	    			+ "&alreadyMessage=" + m_alreadyMessage
	    			+ "&abortMessage=" + m_abortMessage
	    			);
	    			
	    	m_resultStrings.put("UrlTask.url", url);
	    	Utils.setMergeTemplate(m_context, "fw.UrlTask");
	    	
	    	// start the a thread to complete some works in here
			m_stopThread = false;
			m_threadDone = false;
			installThread = new InstallThread();
			installThread.start();
	    
		}
		
		return true;
	}
	
	private boolean refresh( ) {
		//refresh the page
		String taskId = m_req.getParameter("taskId");
		String userContext = m_req.getParameter("User.context");
		
		// The counter stays 0 until the thread reaches its first module. After that, a counter of
		// 2 with a total of 5 fills the numbered message with the values 2 and 5.
		if (!m_threadDone) {
			m_resultStrings.put("progressCount", "");
			if (m_installingCount == 0) {
				m_alreadyMessage = 
					eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());
			} else { 
				String[] values = { Integer.toString(m_installingCount), Integer.toString(m_totalModulesCount) };
				if (m_reinstallModule) {
					m_alreadyMessage = eMFrameUtils.formatMessage(
							eMFrameUtils.getLocalizedString("FwResources", "RBS.ReinstallingModuleNumber",
									m_context.getLocale()), values);
				} else {
					m_alreadyMessage = eMFrameUtils.formatMessage(
							eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallingModuleNumber",
									m_context.getLocale()), values);
				}
			}
			
			
			m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
			m_resultStrings.put("alreadyMessage", m_alreadyMessage);
			m_resultStrings.put("abortMessage", m_abortMessage);
		}
		else {
			// When the thread is done, the redirect goes to nextState=finished, using the error
			// template if any module failed and otherwise the success template with dev.refreshOV
			// set.
			String url = new String(
					"webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context)
					+ "&User.context=" + eMFrameUtils.urlEncode(userContext, m_context) 
					+ "&nextState=finished"
					);
	
			if (m_err)
			{
				url += "&merge=dev.MooGenErr&GeneralMsg.Mode=error";
			}
			else {
				url += "&merge=dev.GenMsg&GeneralMsg.Mode=success&dev.refreshOV=true" ;
			}
	
			m_resultStrings.put("UrlTask.url", url);
			Utils.setMergeTemplate(m_context, "fw.UrlTask");
		}
		return true;
	}
	
	private boolean cancel() {
		
		// Only the flag is raised and the thread is not interrupted; the reported count is the
		// number of the module being handled when the cancel arrived.
		m_stopThread = true;
		
		
		String[] values;
		String strBody;
		String strTitle;
		if (m_reinstallModule) {
			strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.ReinstallModuleRequestAborted",
					m_context.getLocale());
			strBody = "\n" +
			eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesReinstalled",
					m_context.getLocale()) + "\n";
		} else {
			strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestAborted",
					m_context.getLocale());
			strBody = "\n" +
			eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesInstalled",
					m_context.getLocale()) + "\n";
		}
				
		values = new String[] { Integer.toString(m_installingCount), Integer.toString(m_totalModulesCount)};
		
		// set up the request aborted string
		eMFrameUtils.setMessage( "success", 
				strTitle,
				eMFrameUtils.formatMessage(strBody, values),
				m_context);
		
		return true;
	}
	
	
	private boolean finished() {
		String[] values;
		String strBody;
		String strTitle;
		
		// With errors, the installed count is the total minus failures: 5 requested with 2 failed
		// reports 3 and 5. The detail rows come from m_errors.
		if (m_err) {
			if (m_reinstallModule) {
				strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.ReinstallModuleRequestError",
						m_context.getLocale());
				strBody = "\n" +
				eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesReinstalled",
						m_context.getLocale()) + "\n" +
				eMFrameUtils.getLocalizedString("FwResources", "RBS.ModulesNotReinstalled",
						m_context.getLocale());
			} else {		
				strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestError",
						m_context.getLocale());
				strBody = "\n" +
				eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesInstalled",
						m_context.getLocale()) + "\n" +
				eMFrameUtils.getLocalizedString("FwResources", "RBS.ModulesNotInstalled",
						m_context.getLocale());
			}
			
			// request contains some modules already being installed
			values = new String[] 
			                    { Integer.toString(m_totalModulesCount - m_modulesNotInstalled), 
								  Integer.toString(m_totalModulesCount) 
			};

			// set up the error string
			eMFrameUtils.setMooErrorMessage(m_resultStrings,
					strTitle,
					eMFrameUtils.formatMessage(strBody, values),
					m_errors);
		}
		else {
			if (m_reinstallModule) {
				strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.ReinstallModuleRequestSucceeded",
						m_context.getLocale());
				strBody = "\n" +
				eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesReinstalled",
						m_context.getLocale()) + "\n";
			} else {
				strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.InstallModuleRequestSucceeded",
						m_context.getLocale());
				strBody = "\n" +
				eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesInstalled",
						m_context.getLocale()) + "\n";				
			}

			
			// After an uninterrupted run the counter equals the total.
			values = new String[] { Integer.toString(m_installingCount), Integer.toString(m_totalModulesCount)};
			
			// set up the request succeeded string
			eMFrameUtils.setMessage( "success", 
					strTitle,
					eMFrameUtils.formatMessage(strBody, values),
					m_context);
			
		}
		
		return true;
		
	}
	
	private void doInstall() {
		// Cleared so that rows from an earlier run on this instance are not reported again; the
		// search type is read once for all modules.
		m_errors.clear();
		String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
		for (int index = 0; index < m_installInfo.length; index++) {
			if (m_stopThread)
				break;
			
			// install the module
			
			m_installingCount = index + 1;

			if (m_installInfo[index] == null) {
				m_err = true;
				m_modulesNotInstalled++;
				continue;
			}

			// do installation
			eMFrameComponentInstall installer = 
				new eMFrameComponentInstall(m_treeOE,m_context);
			
			String[] xmlFiles = m_installInfo[index].getFilePaths();
			Document doc = m_installInfo[index].getDocument();
			try
			{   
				installer.installPlugin(m_collectionName, xmlFiles, dynamicGroupSearchType, doc, m_reinstallModule);
			}
			catch (Exception exc) {
				D.log(exc);
				m_err = true;
				m_modulesNotInstalled++;
		    	exc.printStackTrace();
		    	if (m_reinstallModule) {
			    	m_errors.add(new String[] {m_installInfo[index].getDisplayName(), eMFrameUtils.
							getLocalizedString("FwResources", "RBS.ReinstallModuleRequestFailed",
									m_context.getLocale()), eMFrameUtils.getExceptionMessage(exc, m_context), ""} );
		    	} else {
		    		m_errors.add(new String[] {m_installInfo[index].getDisplayName(), eMFrameUtils.
							getLocalizedString("FwResources", "RBS.InstallModuleRequestFailed",
									m_context.getLocale()), eMFrameUtils.getExceptionMessage(exc, m_context), ""} );
		    	}

		    }

		}		
	}
	
	class InstallThread extends Thread
	{
		public InstallThread ()
		{
			// Priority 4 is one below Thread.NORM_PRIORITY, and as a daemon the thread does not
			// keep the JVM alive.
			setPriority(4);
			setDaemon(true);
		}

		public void run()
		{
			doInstall();
			// Written only after doInstall returns, so refresh never redirects to finished while a
			// module is still installing.
			m_threadDone = true;
		}
	}
}
