package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MTask;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.servlet.AuthenticatorServlet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Lets the user choose favorite tasks and optionally make the favorites view the primary view.
 */
public class ManageFavorites extends MTask {

	/**
	 * This function is required.
	 * 
	 * It is the first function called when an incoming request invokes this plugin.
	 * The programmer should look at request parameter <code>"nextState"</code> and
	 * call a function that handles that particular state.
	 *
	 * @param context	The task context.
	 */
	public void execute(MContext context) {
		HttpServletRequest req = context.getRequest();
		String nextState = req.getParameter("nextState");

		// A missing nextState is treated as the initial state; any unknown value does nothing.
		if (nextState == null || nextState.equals("initialState"))
			doInitialState(context);
		else if (nextState.equals("save"))
			doSave(req, context);
	}

	/**
	 * Fills the page with the saved favorites and, separately, every other available task.
	 */
	private void doInitialState(MContext context) {
		setUIPage("fw/ManageFavorites.jsp");

		// set selectedId
		String primaryViewId = context.getPersistentData("fwPrefs", "fw.primaryViewId");
		if (primaryViewId != null && primaryViewId.equals("fw.FavoritesView"))
			context.getRequest().setAttribute("viewSelected", "true");
		else
			context.getRequest().setAttribute("viewSelected", "false");

		// build list of users selected tasks
		String pack = context.getPersistentData("fwPrefs", "fw.favoriteTaskIds");
		ArrayList favorites = new ArrayList();
		if (pack != null) {
			// If unpacking fails, the empty array leaves the favorites list empty.
			String[] list = new String[0];
			try {
				list = eMFrameUtils.unpack(pack, context);
			} catch (Exception e)
			{
			}
			for (int i = 0; i < list.length; i++) {
				// get task display name
				String displayName = list[i];
				// The task id is kept as the display name when its document cannot be read.
				try {
					Document doc = FwUtils.getTaskDocument(context, list[i]);
					displayName = eMFrameUtils.getDisplayName(doc, context);
				} catch (Exception e) {
					D.log(e);
				}

				favorites.add(
					new TaskInfoMap(
						list[i],
						displayName));
			}
		}

		// set list of favorites for the page
	  	context.getRequest().setAttribute("selectedIds", favorites);

		// build list of all available tasks
		Collection tasks = discoverAvailableTasks(context);

		// remove any favorites
		Iterator iter = tasks.iterator();
		while (iter.hasNext()) {
			// Relies on TaskInfoMap equality matching between favorites and discovered tasks.
			if (favorites.contains(iter.next())) {
				iter.remove();
			}
		}

		// set available tasks for the page
	  	context.getRequest().setAttribute("taskIds", tasks);
	}

	/**
	 * Stores the packed favoriteIds string exactly as posted, which may be null.
	 */
	private void doSave(HttpServletRequest req, MContext context) {
		// save favoirtes
		String pack = req.getParameter("favoriteIds");
		context.setPersistentData("fwPrefs", "fw.favoriteTaskIds", pack);

		// save primary view if checkbox is set
		String setPrimaryView = req.getParameter("setPrimaryView");
		if (setPrimaryView != null && setPrimaryView.equals("true")) {
			context.setPersistentData("fwPrefs", "fw.primaryViewId", "fw.FavoritesView");
		} else {
			// clear the primary view if it was the favorites view
			String viewId = context.getPersistentData("fwPrefs", "fw.primaryViewId");
			// Clears the primary view only when it points to the favorites view, so a primary view
			// the user chose elsewhere stays.
			if (viewId != null && viewId.equals("fw.FavoritesView")) {
				context.setPersistentData("fwPrefs", "fw.primaryViewId", "");
			}
		}

		// success message
		String title = eMFrameUtils.getLocalizedString("FwResources", "Success", context);
		String body = eMFrameUtils.getLocalizedString("FwResources", "Favorites.successRelogin", context);
		eMFrameUtils.setMessage(
			"success",
			title,
			body,
			context);
		setUIPage("dev/GenConf.jsp");
	}

	/**
	 * The primary view the user saved on this page ("fw.primaryViewId" of "fwPrefs"), read for the
	 * portal header in the request being served for the session of mss. iDataType names the
	 * preference the header asks for; the favorites keep only the primary view.
	 */
	public static String readDataImpl(ManagementServiceSet mss, int iDataType) {
		TaskContext context = eMFrameFactory.getTaskContext(AuthenticatorServlet.currentRequest());
		return context.getPersistentData("fwPrefs", "fw.primaryViewId");
	}

	/**
	 * The TreeSet keeps tasks sorted by display name and drops entries the comparator sees as
	 * equal. Each view in the session list adds its own source of tasks.
	 */
	public static Collection discoverAvailableTasks(MContext context) {
		// get list of ALL tasks
		TreeSet tasks = new TreeSet(new TaskDisplayNameComparator());
		ArrayList viewIds = (ArrayList) FwAttr.getFwSessionAttribute("ViewIdList",context.getSession());
		
		// no view ids means something is severely wrong 
		// so just return the empty list of tasks
		if (viewIds == null)
			return tasks;

		if (viewIds.contains("fw.TasksView")) {
			// *** RBS roles ***
			discoverRbsTasks(context, tasks);
		}

		// the config and dev views are in a special Global registry
		if (viewIds.contains("fw.ConfigureView")) {
			// *** filesystem tasks - global configuration category ***
			discoverTaskInView(
				"Global",
				"Config",
				tasks,
				context);
		}

		if (viewIds.contains("fw.DeveloperView")) {
			// *** filesystem tasks - global developer category ***
			discoverTaskInView(
				"Global",
				"Dev",
				tasks,
				context);
		}

		// Copied to an ArrayList so callers can remove from it through its iterator.
		return new ArrayList(tasks);
	}

	/**
	 * Add RBS tasks to the available tasks collection.
	 *
	 * Only tasks that are supported by any authentication are added.
	 * This will prevent users from choosing tasks that they would not be able to run.
	 *
	 * @param context
	 * @param taskInfos
	 */
	private static void discoverRbsTasks(MContext context, Collection taskInfos) {
		// No role list means no RBS tasks are added.
		RoleList roleList = RoleList.getInstance(context);
		if (roleList == null)
			return;

		Iterator taskIter = roleList.getAllTasksById().values().iterator();

		while (taskIter.hasNext()) {
			Document taskDoc = (Document) taskIter.next();
			//
			// Display this task as available only if any authentication supports it.
			//
			if (!FwUtils.isPluginSupportedByAnyAuths(taskDoc, context)) {
				continue;
			}

			TaskInfoMap taskInfo = convertToTaskInfoMap(taskDoc, context);
			taskInfos.add(taskInfo);
		}

	}

	/**
	 * Add the tasks of the roles in the specified view to the given collection.
	 * "View" is used generically and does not have to correspond to an actual GUI representation.
	 *
	 * @param registry the registry to look in
	 * @param view the view id
	 * @param tasks collection of tasks
	 * @param context the task context.
	 */
	private static void discoverTaskInView(
		String registry,
		String view,
		Collection tasks,
		MContext context) {
		// Looks up tasks for each role of the view in the named registry.
		ArrayList roles = Registry.getRegistry(registry).getRolesInView(view);

		for (int i = 0; i < roles.size(); i++) {
			Document roleDoc = (Document) roles.get(i);
			Element root = roleDoc.getRootElement();
			String roleId = root.getChildTextTrim("id");
			ArrayList tasksFromFilesystem = Registry.getRegistry(registry).getTasksInRole(roleId);
			Iterator iter = tasksFromFilesystem.iterator();
			while (iter.hasNext()) {
				Document taskDoc = (Document) iter.next();

				//
				// Display this task as available only if any authentication supports it.
				//
				if (!FwUtils.isPluginSupportedByAnyAuths(taskDoc, context)) {
					continue;
				}

				TaskInfoMap taskInfo = convertToTaskInfoMap(taskDoc, context);
				tasks.add(taskInfo);
			}
		}
	}

	private static TaskInfoMap convertToTaskInfoMap(Document doc, MContext context) {
		String id = doc.getRootElement().getChildTextTrim("id");
		String displayName = eMFrameUtils.getDisplayName(doc, context);
		return new TaskInfoMap(id, displayName);
	}
}
