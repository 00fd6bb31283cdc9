/*
 * Deletes a batch of RBS collections and all they contain on a background thread, which the
 * browser follows through a progress page. An initial request unpacks the collection names and
 * starts DeleteThread. After that, "refresh" shows progress or redirects to "finished" once
 * m_threadDone is set, and "cancel" sets m_stopThread. For each collection the thread clears and
 * deletes each role's children and the role itself, then deletes categories, tasks and books, and
 * modules, and last the collection object. finished() also checks whether the authenticated
 * identity still owns any collection and, if not, clears the collection owner flag and updates the
 * access mode.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.AdminNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class DeleteCollections extends Task {

	private final static long serialVersionUID = 1;

	private TaskContext m_context;
	private Properties m_resultStrings;
	private AdminNamespace m_ns;
	private ObjectEntry m_treeOE;
	private HttpServletRequest m_req;
	/**
	 * Rows are four-element String arrays: object name, localized failure text, exception message
	 * and an empty string. A failure at any level adds a row, so one collection can add several
	 * rows.
	 */
	private ArrayList m_errors = new ArrayList();
	private DeleteThread m_deleteThread;
	private boolean m_stopThread;
	private boolean m_threadDone;
	private String m_mainProgressMessage = "";
	private String m_alreadyMessage = "";
	private String m_abortMessage = "";
	private String[] m_collectionList;
	/**
	 * Goes up only when a collection cannot be resolved, its roles or categories cannot be read,
	 * or its own delete fails. Failures on child objects add error rows without raising this
	 * count.
	 */
	private int m_collectionsNotDeleted = 0;
	private int m_totalCollectionCount = 0;
	/**
	 * One-based index of the collection being processed. Zero shows "Initializing" on the progress
	 * page.
	 */
	private int m_DeletingCount = 0;
	
	public DeleteCollections(){
	}

	public boolean execute(TaskContext context, Properties resultStrings) {
		
		m_context = context;
		m_resultStrings = resultStrings;
		m_treeOE = RBSUtil.getTreeOE(m_context);
		m_ns = m_treeOE.getAdminNamespace();
		m_req = m_context.getRequest();

		String nextState = m_req.getParameter("nextState");

		// A nextState other than refresh, cancel or finished (compared ignoring case) returns true
		// and does nothing. Only a null value or exactly "initialState" starts a run.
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

		// If nothing was unpacked, no page is set and no thread is started.
		m_collectionList = eMFrameUtils.unpack(m_req.getParameter("PackedCollectionsToDelete"), m_context);
		if (m_collectionList.length > 0) {
			m_mainProgressMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCollections", m_context.getLocale());
			m_abortMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.AbortStop", m_context.getLocale());
			m_totalCollectionCount = m_collectionList.length;
			m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());
			// Redirect the outer page frame to the progress page
			StringBuffer url = new StringBuffer("webacc?taskId=" 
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
			m_resultStrings.put("UrlTask.url", url.toString());
			// The UrlTask page loads the progress URL, which then polls back with
			// nextState=refresh.
			setUIPage("fw/UrlTask.jsp");

			// The flags are reset before the thread starts so a reused instance starts the run
			// fresh.
			m_stopThread = false;
			m_threadDone = false;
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
			// Until the first collection is reached the line reads "Initializing". After that it
			// is formatted from the index and the total, e.g. 3 and 8.
			if (m_DeletingCount == 0)
				m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());
			else {
				String[] values = { Integer.toString(m_DeletingCount), Integer.toString(m_totalCollectionCount)};
				m_alreadyMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCollectionNumber", m_context.getLocale()), values);	
			}
			m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
			m_resultStrings.put("alreadyMessage", m_alreadyMessage);
			m_resultStrings.put("abortMessage", m_abortMessage);
		} 
		else {
			StringBuffer url = new StringBuffer("webacc?taskId=" 
												+ eMFrameUtils.urlEncode(taskId, m_context)
												+ "&User.context="
												+ eMFrameUtils.urlEncode(userContext, m_context)
												+ "&nextState=finished");
			
			// The success page also gets dev.refreshOV=true. Any recorded row, including one for a
			// child object, leads to the error page.
			if (m_errors.isEmpty()) {
				url.append("&merge=dev.GenMsg" + "&GeneralMsg.Mode=success" + "&dev.refreshOV=true");
			}
			else {
				url.append("&merge=dev.MooGenErr" + "&GeneralMsg.Mode=error"); 
			}
			m_resultStrings.put("UrlTask.url", url.toString());
			setUIPage("fw/UrlTask.jsp");
		}
		return true;
	}

	private boolean cancel() {

		// The loop sees this before the next collection, so the collection in progress is still
		// fully processed. The count below is the index reached.
		m_stopThread = true;

		String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCollectionRequestAborted", m_context.getLocale());
		String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberDeleteCollection", m_context.getLocale()) + "\n";
		String[] values = { Integer.toString(m_DeletingCount), Integer.toString(m_totalCollectionCount) };
		eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, values), m_context);
		return true;
	}

	
	private boolean finished() {

		if (m_errors.isEmpty()) {
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCollectionRequestSucceeded", m_context.getLocale());
			String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberDeleteCollection", m_context.getLocale()) + "\n";
			String[] values = {Integer.toString(m_DeletingCount), Integer.toString(m_totalCollectionCount)};
			eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, values), m_context);
		}
		else {
			// construct the title
			
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.DeleteCollectionRequestError", m_context.getLocale());
			String strBody = "\n" 
							+ eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberDeleteCollection", m_context.getLocale())
							+ "\n"
							+ eMFrameUtils.getLocalizedString("FwResources", "RBS.CollectionsNotDeleted", m_context.getLocale());

			// The deleted count is the total minus counted failures, e.g. 5 requested with 1
			// failed collection gives 4 and 5. Failures on child objects do not lower it.
			String[] values = {Integer.toString(m_totalCollectionCount - m_collectionsNotDeleted), Integer.toString(m_totalCollectionCount)};
			
			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, eMFrameUtils.formatMessage(strBody, values), m_errors);
		}

		// If this admin no longer owns any collections, turn off the
		// collection owner flag and update the access mode
		ObjectEntry whoami = null;
		try {
			// Runs whether or not errors were recorded. Any exception here is only logged, and the
			// result message set above still stands.
			whoami = m_ns.getAuthenticatedIdentity(m_treeOE);
			RBSAssociatedObject rbsAssociatedObject =
					new RBSAssociatedObject(whoami);
			RBSCollection[] rbsCollections =
					rbsAssociatedObject.getAllOwnedCollections2(); 
			// Only a null result is taken to mean that no collections are owned. Then the owner
			// flag is cleared and the access mode recomputed.
			if (rbsCollections == null) {
				DirRoleList roleList = RBSUtil.getDirRoleList(m_context);
				roleList.setCollectionOwner(false);
				FwDirUtils.updateAccessMode(m_context);
			}
		} catch (Exception e) {
			D.log(e);
		}
        return true;
	}

	private void doCollectionDelete(){
		m_errors.clear();
        // Looked up once per run and passed to setMembers for every role of every collection.
        String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

		for (int count = 0; ((count < m_collectionList.length) && (m_stopThread == false)) ; count++) {

			ObjectEntry collectionOE = null;
			// Set before the lookup so that progress advances even for a collection that fails.
			m_DeletingCount = count + 1;
			
	  		// Get the collection object entry 
			try {
				// If the lookup fails, an error is recorded and the collection is skipped
				// completely.
				collectionOE = m_ns.getObjectEntry(m_treeOE, m_collectionList[count]);
			} catch (Exception e) {
				D.log(e);
				m_collectionsNotDeleted ++;
				m_errors.add(new String[] { 
							m_collectionList[count],
							eMFrameUtils.getLocalizedString("FwResources",
							                                "RBS.DeleteCollectionRequestFailed",
							                                m_context.getLocale()),
							eMFrameUtils.getExceptionMessage(e, m_context), ""});
				continue;
			}
			
	        RBSRole[] rbsRoles = null;
	        RBSCategory[] rbsCategories = null;
			RBSCollection rbsCollection = new RBSCollection(collectionOE);

			try {
				// Roles and categories are both read before anything is deleted. If either read
				// fails, the collection is skipped and counted as not deleted, so nothing under it
				// is touched.
				rbsRoles = rbsCollection.getRoles();
				rbsCategories = rbsCollection.getCategories();				
			} catch (Exception e) {
				D.log(e);
				m_collectionsNotDeleted ++;
				m_errors.add(new String[] { 
						                    m_collectionList[count],
											eMFrameUtils.getLocalizedString(
										                                "FwResources",
										                                "RBS.DeleteCollectionRequestFailed",
										                                m_context.getLocale()),
											eMFrameUtils.getExceptionMessage(e, m_context), ""});
				continue;
			}


			if (rbsRoles != null) {
				
				int length = rbsRoles.length;
				
				for (int i = 0; i < length; i++)
				{
					try {
						// Members are cleared using the dynamic group search type fetched at the
						// start of the run.
						rbsRoles[i].setMembers(null, dynamicGroupSearchType);
					} catch (Exception ee) {
						//we don't need to show an error message in this case as
						//the same will be shown when we delete it from the tree.
					}
					
					ObjectEntry children[] = null;
					try {
						 // The role's child objects are deleted one by one before the role itself.
						 // If listing them fails, the role is treated as having none.
						 children = rbsRoles[i].getChildren();
					} catch (Exception ex) {
						// if there is no child object then we don't need to 
						// show an error message.
					}
						
					if (children != null)
					for (int j = 0; j < children.length; j++) {
						try {
							// A failed child delete adds an error row and the loop moves on to the
							// next child.
							m_ns.delete(children[j]);
						} 
						catch (Exception ee) {
							D.log(ee);
							m_errors.add(new String[] { 
													m_ns.getUnrootedName(children[j]),
													eMFrameUtils.getLocalizedString(
																			"FwResources",
																			"RBS.DeleteCollectionRequestFailed", 
							 												m_context.getLocale()),
													eMFrameUtils.getExceptionMessage(ee, m_context), ""});
							}
					}
					
					try {
					  
						// The cleared category membership is saved by the update below, together
						// with the cleared members, before the role is deleted.
						rbsRoles[i].setCategoryMembership(null);
					} catch (Exception x) {
						//we don't need to show an error message in this case as
						//the same will be shown when we delete it from the tree.
					}

					try {
					  
						rbsRoles[i].update();
					} catch (Exception z) {
						//we don't need to show an error message in this case as
						//the same will be shown when we delete it from the tree.
					}

					try {
						// The role delete is tried even if clearing or updating it failed, and a
						// failure adds its own error row.
						m_ns.delete(rbsRoles[i].getObjectEntry());
					} catch (Exception e) {
						D.log(e);
						m_errors.add(new String[] {	
								                 m_ns.getUnrootedName(rbsRoles[i].getObjectEntry()), 
												 eMFrameUtils.getLocalizedString(
												                         "FwResources", 
												                         "RBS.DeleteCollectionRequestFailed",
												                         m_context.getLocale()),
												 eMFrameUtils.getExceptionMessage(e, m_context), ""});
						}
				}
			}

			if (rbsCategories != null) {
				int l = rbsCategories.length;
				for (int j = 0; j < l; j++) {
					try {
						// Categories are deleted only after all the collection's roles have been
						// handled.
						m_ns.delete(rbsCategories[j].getObjectEntry());
					}
					catch (Exception e)
					{
						D.log(e);
						m_errors.add(new String[] { 
						                        m_ns.getUnrootedName(rbsCategories[j].getObjectEntry()), 
												eMFrameUtils.getLocalizedString(
												                        "FwResources", 
												                        "RBS.DeleteCollectionRequestFailed", 
												                        m_context.getLocale()),
												eMFrameUtils.getExceptionMessage(e, m_context), ""});
					}
				}
			}

			//delete tasks and books
	        RBSObject[] rbsObjects = null;
			try { 
				// A failure to list tasks and books is recorded against the collection, and
				// processing goes on to the modules and the collection delete.
				rbsObjects = rbsCollection.getAllTasksAndBooks();
			} 
			catch (Exception e) {
				D.log(e);
				m_errors.add(new String[] {	
						                 m_ns.getUnrootedName(rbsCollection.getObjectEntry()),
										 eMFrameUtils.getLocalizedString(
										     					"FwResources", 
										     					"RBS.DeleteCollectionRequestFailed",
										     					m_context.getLocale()),
										 eMFrameUtils.getExceptionMessage(e, m_context), ""});
			}
			
			if (rbsObjects != null) {
			
				for (int cntr = 0; cntr < rbsObjects.length; cntr++) {
					try {
						m_ns.delete(rbsObjects[cntr].getObjectEntry());
					} catch (Exception etb) {
						D.log(etb);
						m_errors.add(new String[] { 
								                 m_ns.getUnrootedName(rbsObjects[cntr].getObjectEntry()),
												 eMFrameUtils.getLocalizedString("FwResources", 
														                         "RBS.DeleteCollectionRequestFailed",
														                         m_context.getLocale()),
												 eMFrameUtils.getExceptionMessage(etb, m_context), ""});
							}
				}
			}

			//delete modules
			RBSModule[] rbsModules = null;
			try { 
				// As with tasks and books, a listing failure is recorded against the collection
				// and processing goes on.
				rbsModules = rbsCollection.getAllModules();
			}
			catch (Exception e) {
				D.log(e);
				m_errors.add(new String[] {	
						                 m_ns.getUnrootedName(rbsCollection.getObjectEntry()),
										 eMFrameUtils.getLocalizedString("FwResources", 
						                                   				"RBS.DeleteCollectionRequestFailed", 
				                                   		m_context.getLocale()),
										 eMFrameUtils.getExceptionMessage(e, m_context), ""});
			}

			if (rbsModules != null) {

				for (int cntr = 0; cntr < rbsModules.length; cntr++) {
					try {
						m_ns.delete(rbsModules[cntr].getObjectEntry());
					}
					catch (Exception em) {
						D.log(em);
						m_errors.add(new String[] {
								               m_ns.getUnrootedName(rbsModules[cntr].getObjectEntry()),
											   eMFrameUtils.getLocalizedString("FwResources",
											                                   "RBS.DeleteCollectionRequestFailed",
											                                   m_context.getLocale()),
											   eMFrameUtils.getExceptionMessage(em, m_context), ""});
					}
				}
			}
			
			try {
				// Owners are cleared and saved before the collection object is deleted. A failure
				// here is ignored.
				rbsCollection.setOwners(null);
				rbsCollection.update();
			} catch (Exception ee) {
				//we don't need to show an error message in this case as
				//the same will be shown when we delete it from the tree.
			}

			try {
				// The collection delete is tried even when some of its child objects could not be
				// deleted.
				m_ns.delete(rbsCollection.getObjectEntry());
			} 
			catch (Exception e) {
				D.log(e);
				//we only need to know the number of collections that were not deleted as the errors for the collection will automatically show up for the 
				//sub level objects(if any) which are not able to get deleted.
				m_collectionsNotDeleted ++;
				m_errors.add(new String[] { 
						                 m_ns.getUnrootedName(rbsCollection.getObjectEntry()), 
										 eMFrameUtils.getLocalizedString("FwResources", 
												                         "RBS.DeleteCollectionRequestFailed", 
												                 		m_context.getLocale()),
										 eMFrameUtils.getExceptionMessage(e, m_context), ""});
			}
			

		}//end for

	}//end doCollectionDelete

	class DeleteThread extends java.lang.Thread {
		public DeleteThread() {
			setPriority(NORM_PRIORITY - 1);
			setDaemon(true);
		}
		public void run() {
			doCollectionDelete();
			// Also reached after a cancel, because the loop ends once m_stopThread is true.
			m_threadDone = true;
		}
	}

}
