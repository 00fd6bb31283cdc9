/*
 * Deletes a batch of RBS categories on a background thread while the browser polls a progress
 * page. A request whose nextState is missing or exactly "initialState" unpacks the category names,
 * redirects to the generic progress page and starts DeleteThread. Later requests with nextState
 * "refresh" report progress, "cancel" sets the stop flag, and "finished" builds the result
 * message. The deletion thread writes m_DeletingCount, m_categoriesNotDeleted, m_errors and
 * m_threadDone, and the request methods read them. refresh only sends the browser on to "finished"
 * after m_threadDone has been set.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.utils.Utils;
import com.novell.rbs.RBSCategory;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class DeleteCategories extends Task {

	private final static long serialVersionUID = 1;

	private TaskContext m_context;
	private Properties  m_resultStrings;
	private AdminNamespace m_ns;
	private ObjectEntry m_treeOE;
	private HttpServletRequest m_req;
	/**
	 * Each entry is a four-element String array: object name, localized failure text, exception
	 * message and an empty string. finished passes the entries to setMooErrorMessage, and refresh
	 * picks the error page when the list is not empty.
	 */
	private ArrayList m_errors = new ArrayList();
	private DeleteThread m_deleteThread;
	/**
	 * The deletion loop checks this before each category, so after cancel() the category in
	 * progress is still finished before the loop stops.
	 */
	private boolean m_stopThread;
	/**
	 * Only DeleteThread sets this, after doCategoryDelete returns. refresh switches from showing
	 * progress to redirecting to "finished" once it is true.
	 */
	private boolean m_threadDone;
	private String m_mainProgressMessage = "";
	private String m_alreadyMessage = "";
	private String m_abortMessage = "";
	private String[] m_categoryList;
	private int m_categoriesNotDeleted = 0;
	private int m_totalCategoryCount = 0;	
    /**
     * One-based index of the category being processed, e.g. 3 while the third of 5 is handled.
     * Zero means no category has been started.
     */
    private int m_DeletingCount = 0;
	
	public DeleteCategories(){
	}

	public boolean execute(TaskContext context, Properties resultStrings) {
		m_context = context;
		m_resultStrings = resultStrings;
		m_treeOE = RBSUtil.getTreeOE(m_context);
		m_ns = m_treeOE.getAdminNamespace();
		m_req = m_context.getRequest();

		String nextState = m_req.getParameter("nextState");

		// A nextState other than refresh, cancel or finished (compared ignoring case) returns true
		// and does nothing. Only a null value or exactly "initialState" starts a new run.
		if ((nextState != null) && !(nextState.equals("initialState"))) {
			if (nextState.equalsIgnoreCase("refresh")) {
				return refresh();
			}
			if (nextState.equalsIgnoreCase("cancel")) {
				return cancel();
			}
			if (nextState.equalsIgnoreCase("finished")) {
				return finished();
			}
			return true;
		}
		return initialState();
	}


	public boolean initialState() {

		// If nothing was unpacked, no redirect is set and no thread is started, and the method
		// just returns true.
		m_categoryList = eMFrameUtils.unpack(m_req.getParameter("PackedCategoriesToDelete"), m_context);
		if (m_categoryList.length > 0) {
			m_mainProgressMessage = eMFrameUtils.getLocalizedString(
	                "FwResources", "RBS.DeleteCategories", m_context.getLocale());
			
			m_abortMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.AbortStop", m_context.getLocale());
			m_totalCategoryCount = m_categoryList.length;
			m_alreadyMessage = 	eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());
			
			// Redirect the outer page frame to the progress page
			String url =
				new String("webacc?taskId="
							+ eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context)
							+ "&merge=fw.GenericProgress"
							+ "&User.context="
							+ eMFrameUtils.urlEncode(m_req.getParameter("User.context"), m_context)
							+ "&nextState=refresh"
							+ "&progressCount="
							+ ""
							+ "&mainProgressMessage="
							+ m_mainProgressMessage
							+ "&alreadyMessage="
							+ m_alreadyMessage
							+ "&abortMessage="
							+ m_abortMessage);
			m_resultStrings.put("UrlTask.url", url);
			// The fw.UrlTask template loads this URL, and the progress page then calls back with
			// nextState=refresh.
			Utils.setMergeTemplate(m_context, "fw.UrlTask");

			// Resetting before start keeps a reused task instance from carrying over the stop flag
			// or the counts of an earlier run.
			m_stopThread = false;
			m_threadDone = false;
			m_categoriesNotDeleted = 0;
			m_DeletingCount = 0;
			m_deleteThread = new DeleteThread();
			m_deleteThread.start();
		}
		return true;
	}

	private boolean refresh() {
		String taskId = m_req.getParameter("taskId");
		String userContext = m_req.getParameter("User.context");

		if (m_threadDone == false) {
			m_resultStrings.put("progressCount", "");
			// Until the thread reaches its first category the line reads "Initializing". After
			// that it is built from the index and the total, e.g. 2 and 7.
			if (m_DeletingCount == 0)
				m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());
			else {
				String[] values = { Integer.toString(m_DeletingCount), Integer.toString(m_totalCategoryCount) };
				m_alreadyMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCategoryNumber", m_context.getLocale()), values);	
			}
			m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
			m_resultStrings.put("alreadyMessage", m_alreadyMessage);
			m_resultStrings.put("abortMessage", m_abortMessage);
		} 
		else {
			String url =
				new String("webacc?taskId="
							+ eMFrameUtils.urlEncode(taskId, m_context)
							+ "&User.context="
							+ eMFrameUtils.urlEncode(userContext, m_context)
							+ "&nextState=finished");
			
			// Whether any error was recorded decides the template. Only the success path adds
			// dev.refreshOV=true.
			if (m_errors.isEmpty()) {
				url += "&merge=dev.GenMsg" + "&GeneralMsg.Mode=success" + "&dev.refreshOV=true";
			}
			else {
				url += "&merge=dev.MooGenErr" + "&GeneralMsg.Mode=error"; 
			}
			m_resultStrings.put("UrlTask.url", url);
			Utils.setMergeTemplate(m_context, "fw.UrlTask");
		}
		return true;
	}

	private boolean cancel() {

		// This only asks the loop to stop. The count reported below is the index the loop had
		// reached, not a confirmed number of deletions.
		m_stopThread = true;

        String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCategoryRequestAborted", m_context.getLocale());
        String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberDeleteCategory", m_context.getLocale()) + "\n";
		String [] values = {Integer.toString(m_DeletingCount), Integer.toString(m_totalCategoryCount)};	
		eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, values), m_context);
		return true;
	}

	private boolean finished() {

        if (m_errors.isEmpty()) {
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCategoryRequestSucceeded", m_context.getLocale());
			String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberDeleteCategory", m_context.getLocale()) + "\n";
			String [] values = { Integer.toString(m_DeletingCount), Integer.toString(m_totalCategoryCount)};
			eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, values), m_context);
        }
		else {
			// construct the title
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCategoryRequestError", m_context.getLocale());
			String strBody = "\n" 
			+ eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberDeleteCategory", m_context.getLocale())
			+ "\n"
			+ eMFrameUtils.getLocalizedString("FwResources", "RBS.CategoriesNotDeleted", m_context.getLocale());

			// The deleted count is the total minus the failures, e.g. 10 requested with 2 failures
			// gives 8 and 10.
			String [] values = {Integer.toString(m_totalCategoryCount - m_categoriesNotDeleted), Integer.toString(m_totalCategoryCount)};
			
			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, eMFrameUtils.formatMessage(strBody, values), m_errors);
            
		}

		return true;
	}

	private void doCategoryDelete() {

		// Clearing at the start of each run keeps errors from an earlier run on this instance out
		// of the result.
		m_errors.clear();

		for (int count = 0; ((count < m_categoryList.length) && (m_stopThread == false)); count++) {

			ObjectEntry categoryOE = null;
			// Set before the lookup so that refresh advances even when this category fails.
			m_DeletingCount = count + 1;
			
			// Get the ObjectEntry for this category
			try {
				// If the lookup fails, an error is recorded and the category is skipped without
				// any delete attempt.
				categoryOE = m_ns.getObjectEntry(m_treeOE, m_categoryList[count]);
			}
			catch (Exception e) {
				D.log(e);
				m_categoriesNotDeleted ++;
				m_errors.add(new String[] {m_categoryList[count],
										eMFrameUtils.getLocalizedString("FwResources",
										                                "RBS.DeleteCategoryRequestFailed",
										                                m_context.getLocale()),
										eMFrameUtils.getExceptionMessage(e, m_context), ""});
				continue;
			}
			

			RBSCategory rbsCategory = new RBSCategory(categoryOE);

			try {
				// Role members are cleared and saved, and the category list refreshed, before the
				// object is removed from the tree.
				rbsCategory.setRoleMembers(null); 
				rbsCategory.update();
				FwUtils.refreshCRTCategories(m_context);
			}
			catch (Exception ee) {
				//we don't need to show an error message in this case as
				//the same will be shown when we delete it from the tree.
			}

			try {
			    m_ns.delete(rbsCategory.getObjectEntry());
			} 
			catch (Exception e) { 
				D.log(e);
				m_categoriesNotDeleted ++;
				m_errors.add(new String[] {m_ns.getUnrootedName(rbsCategory.getObjectEntry()), 
										eMFrameUtils.getLocalizedString("FwResources", 
				                                                "RBS.DeleteCategoryRequestFailed", 
												                 m_context.getLocale()),
										eMFrameUtils.getExceptionMessage(e, m_context), ""});
			}
			
		}// end for
	}

	class DeleteThread extends java.lang.Thread {
		public DeleteThread() {
			// As a daemon thread it does not keep the JVM running. Its priority is one below
			// normal.
			setPriority(NORM_PRIORITY - 1);
			setDaemon(true);
		}
		public void run() {
			doCategoryDelete();
			// Also reached after a cancel, because the loop exits once m_stopThread is true.
			m_threadDone = true;
		}
	}

}
