/*
 * Runs a module update as a task that spans several requests. The first request matches the
 * selected module names against the installable-module info stored in the session, sends the
 * browser to a progress page, and starts a background thread that installs each matched module in
 * turn. Later requests with nextState refresh, cancel or finished read the counters and flags the
 * worker thread writes (m_updatingCount, m_threadDone, m_err, m_modulesNotUpdated, m_errors) to
 * show progress, stop the loop or report the outcome. initialState must run first, because it sets
 * the context, the update list and the collection name that the thread uses.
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

public class OutOfDateModules extends Task
{
	private static final long serialVersionUID = 1L;
	private TaskContext m_context;
	private Properties m_resultStrings;
	private ObjectEntry m_treeOE;
	private HttpServletRequest m_req;
	private InstallXMLInfo[] m_updateInfo;
	/**
	 * Each failure row holds four strings: the module display name, a localized failure text, the
	 * exception message and an empty fourth entry. finished passes the whole list to the error
	 * page.
	 */
	private ArrayList m_errors = new ArrayList();

	private UpdateThread updateThread;
	/**
	 * cancel sets this and the worker loop checks it before each module, so a module that is
	 * already installing runs to completion.
	 */
	private boolean m_stopThread;
	/**
	 * Only the worker sets this, after doUpdate returns, whether every module ran or the loop
	 * stopped early. Once it is true, refresh switches to the finished redirect.
	 */
	private boolean m_threadDone;
	private String m_mainProgressMessage = "";
	private String m_alreadyMessage = "";
	private String m_abortMessage = "";
	private boolean m_err = false;
	private String m_collectionName;

	private int m_modulesNotUpdated = 0;
	private int m_totalModulesCount = 0;
	private int m_updatingCount = 0;

	/**
	 * The request fields are refreshed on every call because each state arrives as a separate
	 * request. An unrecognized nextState does nothing and returns true.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{
		m_context = context;
		m_resultStrings = resultStrings;
		m_treeOE = RBSUtil.getTreeOE(m_context);
		m_req = m_context.getRequest();

		// get the state
		String nextState = m_req.getParameter("nextState");

		// nextState will be null when this task is first clicked
		if (nextState == null || nextState.equals("initialState"))
			return initialState();

		// Determine the state and take appropriate action
		// this gets called multiple times as its behavior changes
		else if (nextState.equalsIgnoreCase("refresh"))
			return refresh();
		else if (nextState.equalsIgnoreCase("cancel"))
			return cancel();
		else if (nextState.equalsIgnoreCase("finished"))
			return finished();
		else
			return true;
	}

	public boolean initialState()
	{
		String moduleListPacked;
		String[] moduleList;
		InstallXMLInfo[] installXMLInfo = null;
		String url;

		m_collectionName = m_req.getParameter("selectedCollectionNameModule");
		// The posted collection name arrives packed, and only the first unpacked element is kept.
		String[] s = eMFrameUtils.unpack(m_collectionName, m_context);
		m_collectionName = s[0];

		// ModuleList
		// ModuleSelectionTask will fill this attribute

		moduleListPacked = m_req.getParameter("ModuleListPacked");
		moduleList = eMFrameUtils.unpack(moduleListPacked, m_context);

		if (moduleList.length > 0)
		{
			installXMLInfo = (InstallXMLInfo[]) m_context.getAuthAttribute("InstallXMLInfo");
			if (installXMLInfo != null)
			{
				// The result is indexed like moduleList: slot i holds the install info whose
				// module name matches moduleList[i] ignoring case, or stays null when nothing
				// matches.
				m_updateInfo = new InstallXMLInfo[moduleList.length];

				int moduleName_len = moduleList.length;
				int modulename_tot = 0;

				// outer loop, one item in list of installable modules
				// inner loop, module in the selected list; the match is stored at the list position
				for (int j = 0; j < installXMLInfo.length; j++)
				{

					// Example: moduleList [A, B] and installable [B, C, A]. j=0 fills slot 1, j=1
					// matches nothing, and j=2 fills slot 0, bringing the count to 2, so the outer
					// loop stops. Because of the inner break, one installable entry fills at most
					// one slot, so a name listed twice leaves its later slot null.
					for (int i = 0; i < moduleName_len; i++)
					{
						String modulename = moduleList[i];

						if (modulename.equalsIgnoreCase(installXMLInfo[j].getModuleName()))
						{
							m_updateInfo[i] = installXMLInfo[j];
							modulename_tot++;
							break;
						}
					}

					if (modulename_tot == moduleName_len)
					{
						break;
					}
				}
			}
		}

		// When no modules were posted or the session holds no install info, nothing is prepared
		// and the method returns true without starting the thread.
		if (m_updateInfo != null)
		{
			// Prepare strings
			m_mainProgressMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.UpdatingModules", m_context.getLocale());
			m_abortMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.AbortStop", m_context.getLocale());

			// The total includes null slots, so it is the number of names selected, not the number
			// matched.
			m_totalModulesCount = m_updateInfo.length;
			m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());

			// Create URL for post back
			url = new String("webacc?taskId=" + eMFrameUtils.urlEncode(m_req.getParameter("taskId"), m_context) + "&merge=fw.GenericProgress&User.context=" + eMFrameUtils.urlEncode(m_req.getParameter("User.context"), m_context) + "&nextState=refresh" + "&progressCount=" + "" + "&mainProgressMessage=" + m_mainProgressMessage + "&alreadyMessage=" + m_alreadyMessage + "&abortMessage=" + m_abortMessage);

			// Set up for merge
			m_resultStrings.put("UrlTask.url", url);
			// Renders the URL task template, which loads the progress page; that page posts back
			// with nextState=refresh.
			Utils.setMergeTemplate(m_context, "fw.UrlTask");

			// Start working thread
			m_stopThread = false;
			// Both flags are cleared before the thread starts so that refresh and cancel see a
			// fresh run.
			m_threadDone = false;
			updateThread = new UpdateThread();
			updateThread.start();
		}
		return true;
	}

	private boolean refresh()
	{
		String taskId = m_req.getParameter("taskId");
		String userContext = m_req.getParameter("User.context");
		String url;
		if (!m_threadDone)
		{
			// Set up fields for merge
			m_resultStrings.put("progressCount", "");

			// Until the worker starts its first module the counter is 0 and the initializing text
			// is shown. After that the message carries the current position and the total, for
			// example 2 and 5.
			if (m_updatingCount == 0)
			{
				m_alreadyMessage = eMFrameUtils.getLocalizedString("FwResources", "RBS.Initializing", m_context.getLocale());

			}
			else
			{
				String[] s = new String[] { Integer.toString(m_updatingCount), Integer.toString(m_totalModulesCount), };
				m_alreadyMessage = eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RBS.UpdatingModuleNumber", m_context.getLocale()), s);

			}
			m_resultStrings.put("mainProgressMessage", m_mainProgressMessage);
			m_resultStrings.put("alreadyMessage", m_alreadyMessage);
			m_resultStrings.put("abortMessage", m_abortMessage);

		}
		else
		{
			// Set up for next state
			url = new String("webacc?taskId=" + eMFrameUtils.urlEncode(taskId, m_context) + "&User.context=" + eMFrameUtils.urlEncode(userContext, m_context) + "&nextState=finished");
			// if there was an error show the error message details
			if (m_err)
			{
				// A run with any failure goes to the error merge page and a clean run to the
				// success page. Both URLs carry nextState=finished, so the next request builds the
				// final message.
				url += "&merge=dev.MooGenErr&GeneralMsg.Mode=error";

			}
			else
			{
				url += "&merge=dev.GenMsg&GeneralMsg.Mode=success&dev.refreshOV=true";

			}

			// Set up for merge
			m_resultStrings.put("UrlTask.url", url);
			Utils.setMergeTemplate(m_context, "fw.UrlTask");
		}

		return true;
	}

	private boolean cancel()
	{
		// The worker sees this flag only between modules.
		m_stopThread = true;

		String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.UpdateModuleRequestAborted", m_context.getLocale());
		String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesUpdated", m_context.getLocale()) + "\n";
		// Reports m_updatingCount, the position of the module started last, against the total.
		String[] s = new String[] { Integer.toString(m_updatingCount), Integer.toString(m_totalModulesCount), };
		strBody = eMFrameUtils.formatMessage(strBody, s);
		eMFrameUtils.setMessage("success", strTitle, strBody, m_context);

		return true;
	}

	private boolean finished()
	{
		if (m_err)
		{
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.UpdateModuleRequestError", m_context.getLocale());
			String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesUpdated", m_context.getLocale()) + "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.ModulesNotUpdated", m_context.getLocale());
			// The updated count is the total minus the failures, so 5 selected with 2 failures
			// gives 3 and 5.
			String[] s = new String[] { Integer.toString(m_totalModulesCount - m_modulesNotUpdated), Integer.toString(m_totalModulesCount), };
			strBody = eMFrameUtils.formatMessage(strBody, s);
			eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, m_errors);
		}
		else
		{
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBS.UpdateModuleRequestSucceeded", m_context.getLocale());
			String strBody = "\n" + eMFrameUtils.getLocalizedString("FwResources", "RBS.NumberModulesUpdated", m_context.getLocale()) + "\n";
			String[] s = new String[] { Integer.toString(m_updatingCount), Integer.toString(m_totalModulesCount), };
			strBody = eMFrameUtils.formatMessage(strBody, s);
			eMFrameUtils.setMessage("success", strTitle, strBody, m_context);
		}

		return true;
	}

	private void doUpdate()
	{
		eMFrameComponentInstall install;
		String dynamicGroupSearchType;

		// Cleared so that failure rows from an earlier run on this instance are not reported
		// again.
		m_errors.clear();

		dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

		for (int i = 0; i < m_updateInfo.length && !m_stopThread; i++)
		{
			// The counter advances before the null check, so skipped slots still count toward the
			// progress and reported totals.
			m_updatingCount = i + 1;

			// A slot with no matching installable module has nothing to install.
			if (m_updateInfo[i] == null)
				continue;

			// A fresh installer is created for each module.
			install = new eMFrameComponentInstall(m_treeOE, m_context);
			String[] xmlFiles = m_updateInfo[i].getFilePaths();

			// get content and send it in so it can store it back
			Document doc = m_updateInfo[i].getDocument();
			try
			{
				// Any exception marks the whole run as errored, but the loop continues with the
				// next module.
				install.installPlugin(m_collectionName, xmlFiles, doc, dynamicGroupSearchType);
			}
			catch (Exception e)
			{
				D.log(e);
				m_err = true;
				++m_modulesNotUpdated;
				e.printStackTrace();

				m_errors.add(new String[] { m_updateInfo[i].getDisplayName(), eMFrameUtils.getLocalizedString("FwResources", "RBS.UpdateModuleRequestFailed", m_context.getLocale()), eMFrameUtils.getExceptionMessage(e, m_context),

				"" });
			}
		}
	}

	class UpdateThread extends Thread
	{

		public UpdateThread()
		{
			// Runs as a daemon one step below normal priority, so the thread does not keep the JVM
			// running.
			setPriority(Thread.NORM_PRIORITY - 1);
			setDaemon(true);
		}

		public void run()
		{
			doUpdate();

			m_threadDone = true;
		}
	}
}
