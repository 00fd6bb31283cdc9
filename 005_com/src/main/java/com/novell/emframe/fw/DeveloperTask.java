/*
 * Runs a multi-page wizard that builds a module description (the module itself plus its roles,
 * tasks, pages and books) and then exports it as XML or installs it into the tree. execute stores
 * the request, task context, result properties, tree namespace and authentication-context table in
 * fields, then picks one NextPage handler from the "nextState" parameter. Each handler checks the
 * selected button and reads the shared ModuleClassObject, kept in that table under
 * "ModuleClassObject". The Save helpers copy request fields ending in "_Name" into model objects.
 * The Put helpers write model values under keys ending in "_Value" or under indexed list keys for
 * the next page to display. The helpers read the per-call fields, so they only work inside an
 * execute call.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.servlet.FwRequest;
import com.novell.emframe.fw.util.RBSObjectInstaller;
import com.novell.emframe.fw.xmlinfos.BookClassObject;
import com.novell.emframe.fw.xmlinfos.ModuleClassObject;
import com.novell.emframe.fw.xmlinfos.PageClassObject;
import com.novell.emframe.fw.xmlinfos.RoleClassObject;
import com.novell.emframe.fw.xmlinfos.TaskClassObject;
import com.novell.emframe.fw.xmlinfos.XMLFileReader;
import com.novell.emframe.fw.xmlinfos.XMLFileWriter;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class DeveloperTask extends Task {

    private static final long serialVersionUID = 1L;

    /**
     * Request of the current execute call; every Save helper reads its form fields from here.
     */
    private HttpServletRequest req;

    /**
     * Task context of the current call, used for localized strings, error reporting, the webapp
     * home folder and authentication attributes.
     */
    private TaskContext context;

    /**
     * Output properties for the page that is rendered next; handlers and Put helpers fill it with
     * flat keys such as "DT_TaskName_Value" or "List.Element.0".
     */
    private Properties resultStrings;

    /**
     * Authentication-context table; the wizard relies on it to carry the module and any role,
     * task, page or book being added from one execute call to the next.
     */
    private Hashtable userObjects;

    /**
     * Admin namespace of the tree entry, handed to new task, book and page objects and to the XML
     * reader.
     */
    private AdminNamespace ns;

    /**
     * Returns false when no handler accepts the state/button pair or when the state matches
     * nothing. Every field is assigned before dispatch because all handlers and helpers read them.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {

	boolean success = false;

	this.context = context;
	this.resultStrings = resultStrings;
	req = context.getRequest();
	ObjectEntry treeOE = RBSUtil.getTreeOE(context);
	ns = treeOE.getAdminNamespace();
	userObjects = context.getAuthenticator().getAuthContext();

	// Entering the intro page forces the button to "HeaderButton", so that transition succeeds
	// whatever button value the request carries.
	String nextState = req.getParameter("nextState");
	String selectedButton = "";
	if (nextState != null && nextState.equals("DeveloperIntroPage")) {
	    selectedButton = "HeaderButton";
	} else
	    selectedButton = req.getParameter("Task.SelectedButton");

	// The state names the target page, and each handler accepts only the buttons that lead there,
	// e.g. "NextFileButton" to reach the module page or "BackRoleListButton" to come back to it.
	if (nextState.equals("DeveloperIntroPage")) {
	    success = NextPageDeveloperIntro(selectedButton);
	} else if (nextState.equals("DeveloperFilePage")) {
	    success = NextPageDeveloperFile(selectedButton);
	} else if (nextState.equals("DeveloperModulePage")) {
	    success = NextPageDeveloperModule(selectedButton);
	} else if (nextState.equals("DeveloperRoleListPage")) {
	    success = NextPageDeveloperRoleList(selectedButton);
	} else if (nextState.equals("DeveloperRolePage")) {
	    success = NextPageDeveloperRole(selectedButton);
	} else if (nextState.equals("DeveloperTaskListPage")) {
	    success = NextPageDeveloperTaskList(selectedButton);
	} else if (nextState.equals("DeveloperTaskPage")) {
	    success = NextPageDeveloperTask(selectedButton);
	} else if (nextState.equals("DeveloperPageListPage")) {
	    success = NextPageDeveloperPageList(selectedButton);
	} else if (nextState.equals("DeveloperPagePage")) {
	    success = NextPageDeveloperPage(selectedButton);
	} else if (nextState.equals("DeveloperBookListPage")) {
	    success = NextPageDeveloperBookList(selectedButton);
	} else if (nextState.equals("DeveloperBookPage")) {
	    success = NextPageDeveloperBook(selectedButton);
	} else if (nextState.equals("DeveloperSummaryPage")) {
	    success = NextPageDeveloperSummary(selectedButton);
	} else if (nextState.equals("DeveloperFinishPage")) {
	    success = NextPageDeveloperFinish(selectedButton);
	} else if (nextState.equals("DeveloperCreatePage")) {
	    success = NextPageDeveloperCreate(selectedButton);
	} else if (nextState.equals("HomePage")) {
	    success = NextPageHomePage(selectedButton);
	} else if (nextState.equals("OutputXML")) {
	    // The module to serialise is read with getAuthAttribute rather than from userObjects; the
	    // XML text is returned whole in "xmlFileData".
	    ModuleClassObject moduleClassObject = (ModuleClassObject) context
		    .getAuthAttribute("ModuleClassObject");
	    XMLFileWriter xmlFileWriter = new XMLFileWriter();
	    String content = xmlFileWriter.getString(moduleClassObject);
	    resultStrings.put("xmlFileData", content);
	    success = true;
	}
	return success;
    }

    /**
     * No model work is done here; only the intro page's Next and the module page's Back may lead
     * to the file page.
     */
    private boolean NextPageDeveloperFile(String selectedButton) {
	if (selectedButton.equals("NextIntroButton")) {
	    return true;
	} else if (selectedButton.equals("BackModuleButton")) {
	    return true;
	}

	else
	    return false;
    }

    /**
     * Accepts the "HeaderButton" value that execute substitutes on entry, or Back from the file
     * page.
     */
    private boolean NextPageDeveloperIntro(String selectedButton) {
	if (selectedButton.equals("HeaderButton"))
	    return true;
	else if (selectedButton.equals("BackFileButton"))
	    return true;
	else
	    return false;
    }

    /**
     * On Next from the file page this either starts an empty module or loads one from an uploaded
     * XML file, and in both cases replaces the module stored in userObjects. On Back from the role
     * list it redisplays the stored module.
     */
    private boolean NextPageDeveloperModule(String selectedButton) {
	String tempFile = null;

	if (selectedButton.equals("NextFileButton")) {
	    // A missing or empty choice returns false; any value other than the two known ones falls
	    // through to the final return false.
	    String fileType = req.getParameter("DF_FileSelection");
	    if (fileType == null || fileType.length() == 0)
		return false;
	    else if (fileType.equals("DF_NewFile")) {
		// A brand-new module is shown first so its blank values fill the module form, then stored
		// for the later pages.
		ModuleClassObject moduleClassObject = new ModuleClassObject();
		PutModuleClassObject(moduleClassObject);
		userObjects.put("ModuleClassObject", moduleClassObject);
		return true;
	    } else if (fileType.equals("DF_ExistingFile")) {
		// The multipart body is parsed before the temp-file parameter is read, because that
		// parameter comes from the upload; the request must be an FwRequest for this cast.
		FwRequest fwreq = (FwRequest) req;
		fwreq.parseMultipartRequest(null);

		tempFile = req
			.getParameter("DF_FileName.tempFile");
		if (tempFile == null || tempFile.length() == 0)
		    return false;
		else {
		    // open the temp file

		    // first need authenication type for NVDS or eDir
		    String authName = "eDir";
		    try {
			if (ns.isSupported("NVDS"))
			    authName = "NVDS";
		    } catch (Exception ex) {
			// Do Nothing
		    }

		    ModuleClassObject moduleClassObject;
		    XMLFileReader xmlFileReader = new XMLFileReader(ns);
		    try {
			// only a file that the upload saved in the tempFiles folder is read
			TemplateTask.checkInsideFolder(new File(context.getWebappHome(), "tempFiles"), new File(tempFile));
			moduleClassObject = xmlFileReader.readFile(tempFile,
				authName);
		    } catch (Exception e) {
			D.log(e);
			resultStrings
				.put("GeneralMsg.MsgTitle", eMFrameUtils
					.getLocalizedString(
						"FwResources",
						"DevelopersForm.FileOption.ErrorTitle",
						context));
			resultStrings
				.put("GeneralMsg.MsgBody", eMFrameUtils
					.getLocalizedString(
						"FwResources",
						"DevelopersForm.FileOption.ErrorFileNotFound",
						context));
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		    }
		    // The loaded module replaces whatever module this session was editing before.
		    PutModuleClassObject(moduleClassObject);
		    userObjects.put("ModuleClassObject", moduleClassObject);
		    return true;
		}
	    }
	} else if (selectedButton.equals("BackRoleListButton")) {
	    // Going back reuses the module already in userObjects, so earlier edits stay visible on
	    // the module page.
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutModuleClassObject(moduleClassObject);
	    return true;
	}

	else
	    return false;

	// Reached only when DF_FileSelection holds a value other than DF_NewFile or DF_ExistingFile.
	return false;
    }

    /**
     * Prepares the task form. Add builds a fresh TaskClassObject and parks it under
     * "TaskClassObject" until OkTaskButton with "AddTask" saves it into the module. Modify looks
     * the task up by the posted name; the later "ModifyTask" branch reads it back with
     * moduleClassObject.getTask(), not from userObjects.
     */
    private boolean NextPageDeveloperTask(String selectedButton) {
	if (selectedButton.equals("AddTaskListButton")) {
	    TaskClassObject taskClassObject = new TaskClassObject(ns);

	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    try {
		// Offered roles come from the module's role list. PutTaskClassObject can throw because it
		// reads schema attributes from the tree, and a failure returns false before anything is
		// stored.
		PutTaskClassObject(taskClassObject, moduleClassObject
			.getRoleList());
	    } catch (Exception e) {
		D.log(e);
		eMFrameUtils.setErrorMessage(e, context);
		return false;
	    }
	    // The page posts this value back as "AddOrModify", and the task list handler uses it to
	    // choose between adding and modifying.
	    resultStrings.put("AddOrModify_Value", "AddTask");

	    // Existing task names, comma separated, are passed to the form alongside the task being
	    // edited.
	    resultStrings.put("DT_Task_List_Value", moduleClassObject
		    .getTaskListCommaDelimitedString());

	    userObjects.put("TaskClassObject", taskClassObject);
	    return true;

	} else if (selectedButton.equals("ModifyTaskListButton")) {
	    // Get which task is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    // Without a selected name there is nothing to modify, so the page does not advance.
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;
	    else {

		// Get ModuleClassObject
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");

		// Retrieve TaskClassObject by name
		TaskClassObject taskClassObject = moduleClassObject
			.getTask(selectedItem);
		// Transfer Object to current context
		try {
		    PutTaskClassObject(taskClassObject, moduleClassObject
			    .getRoleList());
		} catch (Exception e) {
		    D.log(e);
		    eMFrameUtils.setErrorMessage(e, context);
		    return false;
		}
		resultStrings.put("AddOrModify_Value", "ModifyTask");

		resultStrings.put("DT_Task_List_Value",
			moduleClassObject.getTaskListCommaDelimitedString());

		return true;
	    }
	} else
	    return false;
    }

    /**
     * Builds the summary of which tasks and books each role can reach, from Next on the book list
     * or Back from the finish page. Example: roles [B, A], task t1 with roles [A], book b1 with
     * roles [A, B] gives DF_Role.Count=2, DF_RoleName.0=A with DF_TaskName.0.0=b1 and
     * DF_TaskName.0.1=t1, and DF_RoleName.1=B with only b1.
     */
    private boolean NextPageDeveloperSummary(String selectedButton) {
	if (selectedButton.equals("NextBookListButton")
		|| selectedButton.equals("BackFinishButton")) {
	    // Get ModuleClassObject
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");

	    // Go through each role and find out what tasks and books will
	    // be available for selection

	    // Get Role List
	    String[] roleList = moduleClassObject.getRoleList();

	    // First check out if roleList is null and get it setup
	    Vector[] taskListV = null;
	    // A module with no role list takes the flat branch below, which lists every task and book
	    // without a role index.
	    if (roleList != null) {
		// create same size object as role list
		taskListV = new Vector[roleList.length];

		// Sort role names
		eMFrameUtils.sortStringArray(roleList);

		// Role names are matched case-sensitively here with equals, while the rename and delete
		// paths elsewhere compare ignoring case.
		for (int i = 0; i < roleList.length; i++) {
		    // Store task names associated with one role
		    Vector tempListV = new Vector();

		    // First do tasks
		    for (int j = 0; j < moduleClassObject.getTaskCount(); j++) {
			// Go through each task to get available
			TaskClassObject taskClassObject = moduleClassObject
				.getTask(j);
			// A task with no roles is skipped, so it appears under no role.
			String[] taskRoles = taskClassObject.getRoleList();
			if (taskRoles != null) {
			    for (int k = 0; k < taskRoles.length; k++) {
				if (taskRoles[k].equals(roleList[i])) {
				    // Found a task that belongs to this role
				    tempListV
					    .add(taskClassObject.getName());
				    // Stops at the first match, so a task that lists the same role twice is added
				    // only once.
				    break;
				}
			    }
			}

		    }
		    // Then do books
		    for (int j = 0; j < moduleClassObject.getBookCount(); j++) {
			// go through each book
			BookClassObject bookClassObject = moduleClassObject
				.getBook(j);
			String[] bookRoles = bookClassObject.getRoleList();
			if (bookRoles != null) {
			    for (int k = 0; k < bookRoles.length; k++) {
				// Books follow the same rule as tasks, and their names go into the same per-role
				// list as task names.
				if (bookRoles[k].equals(roleList[i])) {
				    // Found a book that belongs to this role
				    tempListV.add(bookClassObject.getName());
				    break;
				}
			    }
			}
		    }

		    // Task and book names are sorted together through an array, then written back into the
		    // vector in sorted order.
		    String[] content = new String[tempListV.size()];
		    tempListV.copyInto(content);
		    eMFrameUtils.sortStringArray(content);
		    tempListV.removeAllElements();
		    for (int j = 0; j < content.length; j++) {
			tempListV.add(content[j]);
		    }

		    // Slot i lines up with the already sorted roleList[i], and the output loop below
		    // depends on that alignment.
		    taskListV[i] = tempListV;
		}// end for loop initializing taskListV with
		// task/book names.

		// Transfer results to context
		resultStrings.put("DF_Role.Count", Integer
			.toString(roleList.length));
		for (int i = 0; i < roleList.length; i++) {
		    // First copy the role name
		    resultStrings.put("DF_RoleName." + i, roleList[i]);
		    // Copy the number of tasks associated with this
		    // role
		    Vector task = taskListV[i];
		    // Each per-role count is keyed by the role index; names use two indexes, role then
		    // position, e.g. "DF_TaskName.1.0".
		    resultStrings.put("DF_Task.Count." + i, Integer
			    .toString(task.size()));
		    // Copy task names
		    for (int j = 0; j < task.size(); j++) {
			resultStrings.put("DF_TaskName." + i + "." + j, task
				.elementAt(j));
		    }
		}
	    } else {
		// With no roles, DF_Role.Count is 0 and the page gets one flat sorted list under
		// "DF_Task.Count" and "DF_TaskName.i".
		Vector taskList = new Vector();
		// roleList is null

		resultStrings.put("DF_Role.Count", Integer.toString(0));

		// First do tasks
		for (int j = 0; j < moduleClassObject.getTaskCount(); j++) {
		    // Go through each task to get available
		    TaskClassObject taskClassObject = moduleClassObject
			    .getTask(j);
		    taskList.add(taskClassObject.getName());
		}
		// Then do books
		for (int j = 0; j < moduleClassObject.getBookCount(); j++) {
		    // go through each book
		    BookClassObject bookClassObject = moduleClassObject.getBook(j);
		    taskList.add(bookClassObject.getName());
		}

		String[] content = new String[taskList.size()];
		taskList.copyInto(content);
		eMFrameUtils.sortStringArray(content);

		resultStrings.put("DF_Task.Count", Integer.toString(content.length));

		for (int i = 0; i < content.length; i++) {
		    resultStrings.put("DF_TaskName." + i, content[i]);
		}
	    }

	    return true;
	} else
	    return false;
    }

    /**
     * Create installs the module with RBSObjectInstaller into the container named by
     * "DC_InstallContext_Name", then shows a confirmation page. That page's link comes back to
     * this same state with NextFinishButton, which the second branch accepts.
     */
    private boolean NextPageDeveloperCreate(String selectedButton) {
	if (selectedButton.equals("CreateCreateButton")) {
	    ObjectEntry treeOE = RBSUtil.getTreeOE(context);
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");

	    RBSObjectInstaller installer = new RBSObjectInstaller(treeOE,
		    moduleClassObject);

	    String dynamicGroupSearchType;

	    try {
		// The dynamic group search type is looked up first because the installer needs it. A
		// failure here or in install skips every message below and returns false.
		dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
		// Install into the context given on the page
		installer.install(req
			.getParameter("DC_InstallContext_Name"),
			dynamicGroupSearchType);

		// A one-element array joined with "\n" yields just the module name, shown in bold under
		// the success text.
		String[] args = new String[1];
		args[0] = moduleClassObject.getModuleName();
		String strArgs = eMFrameUtils.concatStrings(args, "\n");

		resultStrings.put("GeneralMsg.MsgTitle",
			eMFrameUtils.getLocalizedString(
				"FwResources", "eMFrameConsts.INSTALL_PACKAGE",
				context));
		resultStrings.put("GeneralMsg.MsgBodyPlainText",
			eMFrameUtils.getLocalizedString(
				"FwResources",
				"eMFrameConsts.INSTALL_PACKAGE_SUCCESS", context));
		resultStrings.put("GeneralMsg.MsgBodyBoldText", strArgs);

		String taskId = req.getParameter("taskId");
		String userContext = req.getParameter("User.context");

		// The continue link re-enters this task with the posted taskId and User.context, asking
		// for DeveloperCreatePage with NextFinishButton so the wizard moves on.
		String url = new String("webacc?taskId=" + taskId
			+ "&merge=fw.DeveloperCreate" + "&User.context="
			+ userContext + "&nextState=DeveloperCreatePage"
			+ "&Task.SelectedButton=NextFinishButton");

		// This switches the rendered page to the generic confirmation page instead of the wizard's
		// next page.
		setUIPage("dev/GenConf.jsp");
		resultStrings.put("GeneralMsg.Url", url);

		return true;
	    } catch (Exception e) {
		D.log(e);
		eMFrameUtils.setErrorMessage(e, context);
		return false;
	    }
	}

	else if (selectedButton.equals("NextFinishButton")) {
	    return true;
	}

	else
	    return false;
    }

    /**
     * Prepares the role form. Add shows a blank RoleClassObject and parks it under
     * "RoleClassObject" until OkRoleButton with "AddRole". Modify shows the named role and returns
     * false if the module has none by that name.
     */
    private boolean NextPageDeveloperRole(String selectedButton) {
	if (selectedButton.equals("AddRoleListButton")) {
	    RoleClassObject roleClassObject = new RoleClassObject();
	    // Got to put something in the newly created object so
	    // it looks "cleaned"
	    PutRoleClassObject(roleClassObject);
	    // Posted back as "AddOrModify" so the role list handler knows whether to add the parked
	    // role or update the existing one.
	    resultStrings.put("AddOrModify_Value", "AddRole");
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    resultStrings.put("DR_Role_List_Value", moduleClassObject
		    .getRoleListCommaDelimitedString());
	    userObjects.put("RoleClassObject", roleClassObject);
	    return true;

	} else if (selectedButton.equals("ModifyRoleListButton")) {

	    // Get which role is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;

	    else {
		// Get ModuleClassObject
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		// Retrieve RoleClassObject by name
		RoleClassObject roleClassObject = moduleClassObject
			.getRole(selectedItem);
		if (roleClassObject == null)
		    return false;
		// Transfer Object to current context
		PutRoleClassObject(roleClassObject);
		resultStrings.put("AddOrModify_Value", "ModifyRole");

		resultStrings.put("DR_Role_List_Value", moduleClassObject
			.getRoleListCommaDelimitedString());
		return true;
	    }
	}

	else
	    return false;

    }

    /**
     * Handles the role list page. Next from the module page first saves the module form, Ok
     * applies an add or modify, Delete removes a role and its references, and Back from the task
     * list redisplays both. Every success path ends with PutList of the role names.
     */
    private boolean NextPageDeveloperRoleList(String selectedButton) {
	if (selectedButton.equals("NextModuleButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    // The module form is only posted with this button, so this is where the module's name,
	    // version, bundle and description are saved.
	    SaveModuleClassObject(moduleClassObject);
	    PutList(moduleClassObject.getRoleList());
	    return true;

	}

	else if (selectedButton.equals("OkRoleButton")) {

	    // Check to see if add new object or modifying existing one
	    String addOrModify = req.getParameter("AddOrModify");
	    if (addOrModify == null || addOrModify.length() == 0)
		return false;
	    else if (addOrModify.equals("ModifyRole")) {

		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		// The role under edit is taken from the module with the no-argument getRole, not from
		// userObjects.
		RoleClassObject roleClassObject = moduleClassObject.getRole();

		// check if the role name changed
		String oldName = roleClassObject.getName();
		String newName = req.getParameter("DR_RoleName_Name");

		// Example: renaming "Admin" to "Operator" replaces every entry equal to "admin" ignoring
		// case in each task's and book's role vector. A change only in letter case, such as
		// "Admin" to "ADMIN", skips this and leaves references as they were.
		if (!oldName.equalsIgnoreCase(newName)) {
		    // go through all tasks and books and update the role
		    // names

		    // First tasks
		    Vector tasks = moduleClassObject.getTasks();
		    for (int i = 0; i < tasks.size(); i++) {
			TaskClassObject taskClassObject = (TaskClassObject) tasks
				.elementAt(i);
			Vector roleList = taskClassObject.getRoles();
			for (int j = 0; j < roleList.size(); j++) {
			    String roleName = (String) roleList.elementAt(j);
			    if (roleName.equalsIgnoreCase(oldName)) {
				// The vector returned by getRoles is edited in place and no setter follows, and
				// only the first match in each object is replaced.
				roleList.setElementAt(newName, j);
				break;
			    }
			}
		    }

		    Vector books = moduleClassObject.getBooks();
		    for (int i = 0; i < books.size(); i++) {
			BookClassObject bookClassObject = (BookClassObject) books
				.elementAt(i);
			Vector roleList = bookClassObject.getRoles();
			for (int j = 0; j < roleList.size(); j++) {
			    String roleName = (String) roleList.elementAt(j);
			    if (roleName.equalsIgnoreCase(oldName)) {
				roleList.setElementAt(newName, j);
				break;
			    }
			}
		    }
		}

		// The role object's own fields, including the new name, are saved only after references
		// are updated.
		SaveRoleClassObject(roleClassObject);
		PutList(moduleClassObject.getRoleList());
		return true;
	    } else if (addOrModify.equals("AddRole")) {
		RoleClassObject roleClassObject = (RoleClassObject) userObjects
			.get("RoleClassObject");
		// The parked new role is filled from the form before it joins the module's role list.
		SaveRoleClassObject(roleClassObject);
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		moduleClassObject.addRole(roleClassObject);
		PutList(moduleClassObject.getRoleList());
		return true;
	    }

	    else
		return false;
	}

	else if (selectedButton.equals("DeleteRoleListButton")) {
	    // Get which role is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;
	    else {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		// Removes the role from the module, then strips the first reference to it, compared
		// ignoring case, from every task and book.
		moduleClassObject.removeRole(selectedItem);

		// Remove all occurences in tasks & books
		Vector tasks = moduleClassObject.getTasks();
		for (int i = 0; i < tasks.size(); i++) {
		    TaskClassObject taskClassObject = (TaskClassObject) tasks
			    .elementAt(i);
		    Vector roleList = taskClassObject.getRoles();

		    for (int j = 0; j < roleList.size(); j++) {
			String roleName = (String) roleList.elementAt(j);
			if (roleName.equalsIgnoreCase(selectedItem)) {
			    // The loop breaks right after removing, so the shifted index is never reused and
			    // only one occurrence per object goes.
			    roleList.removeElementAt(j);
			    break;
			}
		    }
		}

		Vector books = moduleClassObject.getBooks();
		for (int i = 0; i < books.size(); i++) {
		    BookClassObject bookClassObject = (BookClassObject) books
			    .elementAt(i);
		    Vector roleList = bookClassObject.getRoles();

		    for (int j = 0; j < roleList.size(); j++) {
			String roleName = (String) roleList.elementAt(j);
			if (roleName.equalsIgnoreCase(selectedItem)) {
			    roleList.removeElementAt(j);
			    break;
			}
		    }
		}

		PutList(moduleClassObject.getRoleList());
		return true;
	    }
	}

	else if (selectedButton.equals("BackTaskListButton")) {
	    // Back from the task list redisplays the module fields together with the role list.
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutModuleClassObject(moduleClassObject);
	    PutList(moduleClassObject.getRoleList());
	    return true;
	}

	else
	    return false;

    }

    /**
     * Handles the task list page, keyed by the same buttons and "AddOrModify" protocol as the role
     * list. Unlike role or page deletion, deleting a task here only removes it from the module.
     */
    private boolean NextPageDeveloperTaskList(String selectedButton) {
	if (selectedButton.equals("NextRoleListButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutList(moduleClassObject.getTaskList());
	    return true;
	}

	else if (selectedButton.equals("OkTaskButton")) {
	    String addOrModify = req.getParameter("AddOrModify");
	    if (addOrModify == null || addOrModify.length() == 0)
		return false;
	    else if (addOrModify.equals("ModifyTask")) {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		TaskClassObject taskClassObject = moduleClassObject.getTask();
		// A null module name keeps the posted task name as typed, so a modified task is not
		// prefixed a second time.
		SaveTaskClassObject(taskClassObject, null);
		PutList(moduleClassObject.getTaskList());
		return true;
	    } else if (addOrModify.equals("AddTask")) {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		TaskClassObject taskClassObject = (TaskClassObject) userObjects
			.get("TaskClassObject");
		// New tasks get the module name as prefix: module "mymod" and name "Edit" become
		// "mymod.Edit".
		SaveTaskClassObject(taskClassObject, moduleClassObject
			.getModuleName());
		moduleClassObject.addTask(taskClassObject);
		PutList(moduleClassObject.getTaskList());
		return true;
	    }

	    else
		return false;
	}

	else if (selectedButton.equals("DeleteTaskListButton")) {
	    // Get which task is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;
	    else {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		// Removal is by the posted name; the list is then redrawn from the module.
		moduleClassObject.removeTask(selectedItem);
		PutList(moduleClassObject.getTaskList());
		return true;
	    }
	}

	else if (selectedButton.equals("BackPageListButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutList(moduleClassObject.getTaskList());
	    return true;
	}

	else
	    return false;

    }

    /**
     * Handles the page list page. Renaming or deleting a page also updates the page lists of every
     * book, compared ignoring case.
     */
    private boolean NextPageDeveloperPageList(String selectedButton) {
	if (selectedButton.equals("NextTaskListButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutList(moduleClassObject.getPageList());
	    return true;
	}

	else if (selectedButton.equals("OkPageButton")) {
	    String addOrModify = req.getParameter("AddOrModify");
	    if (addOrModify == null || addOrModify.length() == 0)
		return false;
	    else if (addOrModify.equals("ModifyPage")) {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		// The page under edit is read back through the module's no-argument getPage.
		PageClassObject pageClassObject = moduleClassObject.getPage();

		// Check if the name changed
		String oldName = pageClassObject.getName();
		String newName = req.getParameter("DP_TaskName_Name");

		if (!oldName.equalsIgnoreCase(newName)) {
		    // go through all books and update the page names

		    Vector books = moduleClassObject.getBooks();
		    for (int i = 0; i < books.size(); i++) {
			BookClassObject bookClassObject = (BookClassObject) books
				.elementAt(i);
			Vector pageList = bookClassObject.getPages();
			for (int j = 0; j < pageList.size(); j++) {
			    String pageName = (String) pageList.elementAt(j);
			    if (pageName.equalsIgnoreCase(oldName)) {
				// Only the first matching entry in each book's page vector is renamed, and the
				// vector is changed in place.
				pageList.setElementAt(newName, j);
				break;
			    }
			}
		    }
		}

		SavePageClassObject(pageClassObject);
		PutList(moduleClassObject.getPageList());
		return true;
	    } else if (addOrModify.equals("AddPage")) {
		// The page parked by the Add button is filled from the form and then appended to the
		// module.
		PageClassObject pageClassObject = (PageClassObject) userObjects
			.get("PageClassObject");
		SavePageClassObject(pageClassObject);
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		moduleClassObject.addPage(pageClassObject);
		PutList(moduleClassObject.getPageList());
		return true;
	    }

	    else
		return false;
	}

	else if (selectedButton.equals("DeletePageListButton")) {
	    // Get which page is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;
	    else {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		// After removing the page from the module, the first case-insensitive reference to it is
		// dropped from each book.
		moduleClassObject.removePage(selectedItem);

		Vector books = moduleClassObject.getBooks();
		for (int i = 0; i < books.size(); i++) {
		    BookClassObject bookClassObject = (BookClassObject) books
			    .elementAt(i);
		    Vector pageList = bookClassObject.getPages();

		    for (int j = 0; j < pageList.size(); j++) {
			String pageName = (String) pageList.elementAt(j);
			if (pageName.equalsIgnoreCase(selectedItem)) {
			    pageList.removeElementAt(j);
			    break;
			}
		    }
		}

		PutList(moduleClassObject.getPageList());
		return true;
	    }
	}

	else if (selectedButton.equals("BackBookListButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutList(moduleClassObject.getPageList());
	    return true;
	}

	else
	    return false;

    }

    /**
     * Handles the book list page: Next from the page list, Back from the summary, Ok for add or
     * modify, and Delete. Each success path redraws the list of book names.
     */
    private boolean NextPageDeveloperBookList(String selectedButton) {
	if (selectedButton.equals("NextPageListButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutList(moduleClassObject.getBookList());
	    return true;
	}

	else if (selectedButton.equals("BackSummaryButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    PutList(moduleClassObject.getBookList());
	    return true;
	}

	else if (selectedButton.equals("OkBookButton")) {
	    String addOrModify = req.getParameter("AddOrModify");
	    if (addOrModify == null || addOrModify.length() == 0)
		return false;
	    else if (addOrModify.equals("ModifyBook")) {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		BookClassObject bookClassObject = moduleClassObject.getBook();
		// Null module name: the posted book name is saved unprefixed when modifying.
		SaveBookClassObject(bookClassObject, null);
		PutList(moduleClassObject.getBookList());
		return true;
	    } else if (addOrModify.equals("AddBook")) {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		BookClassObject bookClassObject = (BookClassObject) userObjects
			.get("BookClassObject");
		// New books get the module name as prefix, as new tasks do.
		SaveBookClassObject(bookClassObject, moduleClassObject
			.getModuleName());
		moduleClassObject.addBook(bookClassObject);
		PutList(moduleClassObject.getBookList());
		return true;
	    }

	    else
		return false;
	}

	else if (selectedButton.equals("DeleteBookListButton")) {
	    // Get which book is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;
	    else {
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");
		moduleClassObject.removeBook(selectedItem);
		PutList(moduleClassObject.getBookList());
		return true;
	    }
	}

	else
	    return false;

    }

    /**
     * From the finish page, Next writes a temporary install XML for download and Save writes the
     * module to the configured upload path. Back from the create page passes without work.
     */
    private boolean NextPageDeveloperFinish(String selectedButton) {
	if (selectedButton.equals("BackCreateButton"))
	    return true;
	else if (selectedButton.equals("NextSummaryButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    // Write out temp install file
	    File tempFile;
	    // The temp folder under the webapp home is created on first use; createTempFile then picks
	    // a unique name such as "install" + digits + ".xml".
	    String tempDirPath = context.getWebappHome() + "/temp";
	    File tempDir = new File(tempDirPath);
	    if (!tempDir.exists()) {
		tempDir.mkdir();
	    }
	    try {
		tempFile = File.createTempFile("install", ".xml", tempDir);
		XMLFileWriter xmlFileWriter = new XMLFileWriter();
		xmlFileWriter.writeTempFile(tempFile, moduleClassObject);
	    } catch (IOException ioe) {
		D.log(ioe);
		eMFrameUtils.setErrorMessage(ioe, context);
		return false;
	    }
	    // The file stays for download until the JVM exits, when deleteOnExit removes it.
	    tempFile.deleteOnExit();

	    // Add Download filename to DownLoadableFiles
	    Vector downloadableFiles = (Vector) context
		    .getAuthAttribute("dev.DownloadableFiles");
	    // The path relative to the webapp is registered in the session's "dev.DownloadableFiles"
	    // vector, which must already exist, and the bare file name goes to the page.
	    downloadableFiles.add("temp/" + tempFile.getName());
	    resultStrings.put("TempInstall.XML.FileName", tempFile.getName());
	    return true;
	} else if (selectedButton.equals("SaveFinishButton")) {
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");

	    // Write out XML file
	    String fileUploadPath = SystemConfig.getSystemConfig(context)
		    .getSetting("File.Upload.path");
	    XMLFileWriter xmlFileWriter = new XMLFileWriter();
	    try {
		xmlFileWriter.writeFile(fileUploadPath, moduleClassObject);
	    } catch (Exception e) {
		D.log(e);
		eMFrameUtils.setErrorMessage(e, context);
		return false;
	    }
	    return true;
	}

	else
	    return false;
    }

    /**
     * Prepares the book form. Add builds a fresh BookClassObject, shows it with the module's roles
     * and pages as choices, and parks it under "BookClassObject". Modify shows the named book and
     * returns false when no book has that name.
     */
    private boolean NextPageDeveloperBook(String selectedButton) {
	if (selectedButton.equals("AddBookListButton")) {
	    BookClassObject bookClassObject = new BookClassObject(ns);
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    try {
		// Offered roles and pages come from the module; PutBookClassObject reads schema classes
		// and may throw SPIException, which returns false.
		PutBookClassObject(bookClassObject, moduleClassObject.getRoleList(), moduleClassObject.getPageList());
	    } catch (Exception e) {
		D.log(e);
		eMFrameUtils.setErrorMessage(e, context);
		return false;
	    }
	    // Posted back as "AddOrModify" for the book list's Ok branch.
	    resultStrings.put("AddOrModify_Value", "AddBook");

	    resultStrings.put("DB_Book_List_Value", moduleClassObject
		    .getBookListCommaDelimitedString());

	    userObjects.put("BookClassObject", bookClassObject);
	    return true;

	} else if (selectedButton.equals("ModifyBookListButton")) {
	    // Get which book is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;
	    else {

		// Get ModuleClassObject
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");

		// Retrieve BookClassObject by name
		BookClassObject bookClassObject = moduleClassObject
			.getBook(selectedItem);
		if (bookClassObject == null)
		    return false;
		// Transfer Object to current context
		try {
		    PutBookClassObject(bookClassObject, moduleClassObject.getRoleList(), moduleClassObject.getPageList());
		} catch (Exception e) {
		    D.log(e);
		    eMFrameUtils.setErrorMessage(e, context);
		    return false;
		}
		resultStrings.put("AddOrModify_Value", "ModifyBook");

		resultStrings.put("DB_Book_List_Value", moduleClassObject
			.getBookListCommaDelimitedString());
		return true;
	    }
	}

	else
	    return false;
    }

    /**
     * Prepares the page form. Add parks a fresh PageClassObject under "PageClassObject". Modify
     * shows the page fetched by the posted name and sets the mode to "ModifyPage".
     */
    private boolean NextPageDeveloperPage(String selectedButton) {
	if (selectedButton.equals("AddPageListButton")) {
	    PageClassObject pageClassObject = new PageClassObject(ns);
	    // Got to put something in the newly created object so
	    // it looks "cleaned"
	    PutPageClassObject(pageClassObject);
	    // Posted back as "AddOrModify" for the page list's Ok branch.
	    resultStrings.put("AddOrModify_Value", "AddPage");
	    ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
		    .get("ModuleClassObject");
	    resultStrings.put("DP_Page_List_Value", moduleClassObject
		    .getPageListCommaDelimitedString());
	    userObjects.put("PageClassObject", pageClassObject);
	    return true;

	} else if (selectedButton.equals("ModifyPageListButton")) {
	    // Get which page is selected
	    String selectedItem = req.getParameter("Selected_Item");
	    if (selectedItem == null || selectedItem.length() == 0)
		return false;
	    else {

		// Get ModuleClassObject
		ModuleClassObject moduleClassObject = (ModuleClassObject) userObjects
			.get("ModuleClassObject");

		// Retrieve PageClassObject by name
		PageClassObject pageClassObject = moduleClassObject
			.getPage(selectedItem);
		// Transfer Object to current context
		PutPageClassObject(pageClassObject);
		resultStrings.put("AddOrModify_Value", "ModifyPage");

		resultStrings.put("DP_Page_List_Value", moduleClassObject
			.getPageListCommaDelimitedString());
		return true;
	    }
	}

	else
	    return false;
    }

    /**
     * Only Finish from the create page may lead home.
     */
    private boolean NextPageHomePage(String selectedButton) {
	if (selectedButton.equals("FinishCreateButton"))
	    return true;

	else
	    return false;
    }

    // Developer Methods
    private void PutModuleClassObject(ModuleClassObject moduleClassObj) {
	// Writes the four module fields the module page displays; SaveModuleClassObject reads the
	// matching "_Name" fields back.
	resultStrings.put("DM_ModuleName_Value", moduleClassObj.getModuleName());
	resultStrings.put("DM_Version_Value", moduleClassObj.getVersion());
	resultStrings.put("DM_ResourceBundle_Value", moduleClassObj.getResourceBundle());
	resultStrings.put("DM_DescriptionData_Value", moduleClassObj
		.getDescData());
    }

    // Area specific to Role definition
    private void SaveRoleClassObject(RoleClassObject roleClassObject) {
	// Every value comes straight from the request; the misc field is converted from the packed
	// form text into a ';'-joined string.
	roleClassObject.setName(req.getParameter("DR_RoleName_Name"));
	roleClassObject.setVersion(req.getParameter("DR_Version_Name"));
	roleClassObject.setDisplayNameKey(req
		.getParameter("DR_DisplayNameKey_Name"));
	roleClassObject.setDescKeyData(req.getParameter("DR_DescNameKey_Name"));
	roleClassObject.setDescData(req.getParameter("DR_DescriptionData_Name"));
	// unPackMiscData calls length on its argument, so the misc field must be present in the posted
	// form.
	roleClassObject.setMiscData(unPackMiscData(req
		.getParameter("DR_MiscellaneousData_Name")));

    }

    private void PutRoleClassObject(RoleClassObject roleClassObject) {

	// Mirrors SaveRoleClassObject key for key, with "_Value" instead of "_Name", so a role
	// survives a display and save round trip.
	resultStrings.put("DR_RoleName_Value", roleClassObject.getName());
	resultStrings.put("DR_Version_Value", roleClassObject.getVersion());
	resultStrings.put("DR_DisplayNameKey_Value", roleClassObject
		.getDisplayNameKey());
	resultStrings.put("DR_DescNameKey_Value", roleClassObject
		.getDescKeyData());
	resultStrings.put("DR_DescriptionData_Value", roleClassObject
		.getDescData());
	// Misc data is stored ';'-joined and shown packed; packMiscData converts it.
	resultStrings.put("DR_MiscellaneousData_Value",
		packMiscData(roleClassObject.getMiscData()));

    }

    // Area specific to Module Definition
    private void SaveModuleClassObject(ModuleClassObject moduleClassObject) {
	// Only called from Next on the module page, where these four fields are posted.
	moduleClassObject.setModuleName(req.getParameter("DM_ModuleName_Name"));

	moduleClassObject.setVersion(req.getParameter("DM_Version_Name"));
	moduleClassObject.setResourceBundle(req.getParameter("DM_ResourceBundle_Name"));
	moduleClassObject.setDescData(req.getParameter("DM_DescriptionData_Name"));
    }

    // Area specific to Task Definition
    private void SaveTaskClassObject(TaskClassObject taskClassObject,
	    String moduleName) {
	// Reads every task field from the form. moduleName is null when modifying and the module name
	// when adding, in which case it becomes the name prefix. The attribute and role lists arrive
	// as comma-delimited strings, and the request is passed along with them.
	taskClassObject.setType(req.getParameter("DT_TaskType_Name"));
	if (moduleName == null)
	    taskClassObject.setName(req.getParameter("DT_TaskName_Name"));
	else
	    taskClassObject.setName(moduleName + "."
		    + req.getParameter("DT_TaskName_Name"));
	taskClassObject.setVersion(req.getParameter("DT_Version_Name"));
	taskClassObject.setRequiredVersion(req
		.getParameter("DT_Required_Version_Name"));
	taskClassObject.setClassPath(req.getParameter("DT_TaskClassPath_Name"));
	taskClassObject.setDisplayNameKey(req
		.getParameter("DT_DisplayNameKey_Name"));
	taskClassObject.setDescKeyData(req.getParameter("DT_DescNameKey_Name"));
	taskClassObject.setMergeTemplateName(req
		.getParameter("DT_MergeTemplateName_Name"));
	taskClassObject.setErrorTemplateName(req
		.getParameter("DT_ErrorTemplateName_Name"));
	taskClassObject.setDescData(req.getParameter("DT_DescriptionData_Name"));
	taskClassObject.setMiscData(unPackMiscData(req
		.getParameter("DT_MiscellaneousData_Name")));
	taskClassObject.setAttrListWithCommaDelimitedString(req
		.getParameter("DT_AttrList_Name"), req);
	taskClassObject.setRoleListWithCommaDelimitedString(req
		.getParameter("DT_RoleList"), req);
    }

    /**
     * Fills the task form with the task's fields and four lists: assigned attributes, available
     * schema attributes, assigned roles and available roles. Each list is written as "Element.n"
     * keys plus a Count. Available lists are first passed through
     * RBSUtil.removeAssignedFromAvailable with the matching assigned list.
     */
    private void PutTaskClassObject(TaskClassObject taskClassObject,
	    String[] availableRoleList) throws Exception {

	int count = 0;
	resultStrings.put("DT_TaskType_Value", taskClassObject.getType());
	resultStrings.put("DT_TaskName_Value", taskClassObject.getName());
	resultStrings.put("DT_Version_Value", taskClassObject.getVersion());
	resultStrings.put("DT_Required_Version_Value", taskClassObject
		.getRequiredVersion());
	resultStrings.put("DT_TaskClassPath_Value", taskClassObject
		.getClassPath());
	resultStrings.put("DT_DisplayNameKey_Value", taskClassObject
		.getDisplayNameKey());
	resultStrings.put("DT_DescNameKey_Value", taskClassObject
		.getDescKeyData());
	resultStrings.put("DT_MergeTemplateName_Value", taskClassObject
		.getMergeTemplateName());
	resultStrings.put("DT_ErrorTemplateName_Value", taskClassObject
		.getErrorTemplateName());
	resultStrings.put("DT_DescriptionData_Value", taskClassObject
		.getDescData());
	resultStrings.put("DT_MiscellaneousData_Value",
		packMiscData(taskClassObject.getMiscData()));

	// Set Assigned attributes
	count = 0;
	String[] assignedAttrList = taskClassObject.getAttrList();
	if (assignedAttrList != null) {
	    // count ends equal to the array length, so the Count key below always matches the number
	    // of elements written, or 0 for a null list.
	    for (; count < assignedAttrList.length; count++) {
		resultStrings
			.put("DT_AttrList.Element." + count,
				assignedAttrList[count]);
	    }
	}
	resultStrings.put("DT_AttrList.Count", Integer.toString(count));

	// Set Available attributes
	count = 0;
	String[] availableAttrs = null;
	// Schema attributes plus the three object-level pseudo entries; reading the tree may throw,
	// which aborts the whole form.
	availableAttrs = PutSchemaAttributes();
	if (assignedAttrList != null && availableAttrs != null)
	    availableAttrs = RBSUtil.removeAssignedFromAvailable(availableAttrs,
		    assignedAttrList);
	if (availableAttrs != null) {

	    for (; count < availableAttrs.length; count++) {
		resultStrings.put("Sch_AttrList.Element." + count,
			availableAttrs[count]);
	    }

	    // Without available attributes the count is still written as 0, so the page never sees a
	    // stale or missing count.
	    resultStrings
		    .put("Sch_AttrList.Count", Integer.toString(availableAttrs.length));
	} else
	    resultStrings.put("Sch_AttrList.Count", Integer.toString(0));

	// Set Assigned roles
	count = 0;
	String[] assignedRoleList = taskClassObject.getRoleList();
	if (assignedRoleList != null) {
	    for (; count < assignedRoleList.length; count++) {
		resultStrings.put("AssignedRoleList.Element." + count,
			assignedRoleList[count]);
	    }
	}
	resultStrings.put("AssignedRoleList.Count", Integer.toString(count));

	// Set available roles
	count = 0;

	// remove assigned roles from available
	if (availableRoleList != null && assignedRoleList != null)
	    availableRoleList = RBSUtil.removeAssignedFromAvailable(
		    availableRoleList, assignedRoleList);
	if (availableRoleList != null) {
	    for (; count < availableRoleList.length; count++) {
		resultStrings.put("AvailableRoleList.Element." + count,
			availableRoleList[count]);
	    }
	    resultStrings.put("AvailableRoleList.Count", Integer
		    .toString(count));
	} else
	    resultStrings.put("AvailableRoleList.Count", Integer.toString(0));

    }

    // Area specific to Book Definition
    private void SaveBookClassObject(BookClassObject bookClassObject,
	    String moduleName) {
	if (moduleName == null)
	    bookClassObject.setName(req.getParameter("DB_TaskName_Name"));
	else
	    bookClassObject.setName(moduleName + "."
		    + req.getParameter("DB_TaskName_Name"));
	bookClassObject.setVersion(req.getParameter("DB_Version_Name"));
	bookClassObject.setDescKeyData(req.getParameter("DB_DescNameKey_Name"));
	bookClassObject
		.setClassPath(req.getParameter("DB_TaskClassPath_Name"));
	bookClassObject.setDisplayNameKey(req
		.getParameter("DB_DisplayNameKey_Name"));
	bookClassObject
		.setDescData(req.getParameter("DB_DescriptionData_Name"));
	bookClassObject.setMiscData(unPackMiscData(req
		.getParameter("DB_MiscellaneousData_Name")));
	bookClassObject.setRoleListWithCommaDelimitedString(req
		.getParameter("DB_RoleList"), req);
	bookClassObject.setPageListWithCommaDelimitedString(req
		.getParameter("DB_PageList"), req);
	bookClassObject.setObjectClassTypeWithCommaDelimitedString(req
		.getParameter("DB_Assigned_ClassList_Name"), req);

    }

    /**
     * Does for books what PutTaskClassObject does for tasks, with roles, pages and object classes
     * as its lists. Assigned classes are written without a null check, so getObjectClassType must
     * return an array, possibly empty.
     */
    private void PutBookClassObject(BookClassObject bookClassObject,
	    String[] availableRoleList, String[] availablePageList)
	    throws SPIException {

	int count = 0;
	resultStrings.put("DB_TaskName_Value", bookClassObject.getName());
	resultStrings.put("DB_Version_Value", bookClassObject.getVersion());
	resultStrings.put("DB_Version_Value", bookClassObject.getVersion());
	resultStrings.put("DB_DescNameKey_Value", bookClassObject
		.getDescKeyData());
	resultStrings.put("DB_DisplayNameKey_Value", bookClassObject
		.getDisplayNameKey());
	resultStrings.put("DB_DescriptionData_Value", bookClassObject
		.getDescData());
	resultStrings.put("DB_MiscellaneousData_Value",
		packMiscData(bookClassObject.getMiscData()));

	// Set Assigned Roles
	count = 0;
	// Assigned roles are written first so the available list can then be reduced by them.
	String[] assignedRoleList = bookClassObject.getRoleList();
	if (assignedRoleList != null) {
	    for (; count < assignedRoleList.length; count++) {
		resultStrings.put("AssignedRoleList.Element." + count,
			assignedRoleList[count]);
	    }

	}
	resultStrings.put("AssignedRoleList.Count", Integer.toString(count));

	// set available roles
	count = 0;
	// remove assigned roles from available
	if(assignedRoleList != null && availableRoleList != null)
	    availableRoleList = RBSUtil.removeAssignedFromAvailable(availableRoleList, assignedRoleList);
	if (availableRoleList != null) {
	    for (; count < availableRoleList.length; count++) {
		resultStrings.put("AvailableRoleList.Element." + count,
			availableRoleList[count]);
	    }
	}
	resultStrings.put("AvailableRoleList.Count", Integer.toString(count));

	// set assigned pages
	count = 0;
	// Pages follow the same assigned-then-available pattern as roles, under "AssignedPageList" and
	// "AvailablePageList".
	String[] assignedPageList = bookClassObject.getPageList();
	if (assignedPageList != null) {
	    for (; count < assignedPageList.length; count++) {
		resultStrings.put("AssignedPageList.Element." + count,
			assignedPageList[count]);
	    }
	}
	resultStrings.put("AssignedPageList.Count", Integer.toString(count));

	// set available page
	count = 0;
	// remove assigned pages from available
	if(assignedPageList != null && availablePageList != null)
	    availablePageList = RBSUtil.removeAssignedFromAvailable(availablePageList, assignedPageList);
	if (availablePageList != null) {
	    for (; count < availablePageList.length; count++) {
		resultStrings.put("AvailablePageList.Element." + count,
			availablePageList[count]);
	    }
	}
	resultStrings.put("AvailablePageList.Count", Integer.toString(count));

	// set assigned classes
	String[] assignedClasses = bookClassObject.getObjectClassType();
	// The class count is written before the elements and taken from the array length, so the loop
	// index is reset explicitly.
	resultStrings.put("DB_Assigned_ClassList.Count", Integer
		.toString(assignedClasses.length));
	for (count=0; count < assignedClasses.length; count ++) {
	    resultStrings.put(	"DB_Assigned_ClassList.Element." + count,
		    assignedClasses[count]);        }

	// set available classes
	count = 0;
	String[] availableClasses = null;
	// Every class name in the tree schema is a candidate; assigned ones are removed before
	// listing.
	availableClasses = PutSchemaClasses();
	// remove assigned classes from available classes
	if (availableClasses != null && assignedClasses != null)
	    availableClasses = RBSUtil.removeAssignedFromAvailable(availableClasses, assignedClasses);
	if (availableClasses != null) {
	    for (; count < availableClasses.length; count++) {
		resultStrings.put("Sch_ClassList.Element." + count,
			availableClasses[count]);
	    }
	}
	resultStrings.put("Sch_ClassList.Count", Integer.toString(count));

    }

    // Area Specific to Pages
    private void PutPageClassObject(PageClassObject pageClassObject) {
	resultStrings.put("DP_TaskName_Value", pageClassObject.getName());
    }

    // Area Specific to Pages
    private void SavePageClassObject(PageClassObject pageClassObject) {
	pageClassObject.setName(req.getParameter("DP_TaskName_Name"));
    }

    // Common Methods
    private String[] PutSchemaAttributes() throws Exception {
	// Returns schema attribute names read from the tree entry with three pseudo entries appended
	// for object-level rights. The result therefore always has at least three elements: two schema
	// attributes give five.
	ObjectEntry treeOE = RBSUtil.getTreeOE(context);
	String[] availableAttrs = RBSUtil.readAttributes(treeOE);
	Vector attrs = new Vector();
	if (availableAttrs != null) {

	    for (int i = 0; i < availableAttrs.length; i++)
		attrs.add(availableAttrs[i]);
	}
	// pseudo attributes for object level rights
	attrs.add("[Create Object]");
	attrs.add("[Delete Object]");
	attrs.add("[Rename Object]");
	availableAttrs = null;
	// Always true because of the three pseudo entries, so this method never returns null.
	if (attrs.size() > 0)
	    availableAttrs = (String[])attrs.toArray(new String[attrs.size()]);

	return availableAttrs;
    }

    /**
     * Lists every class name in the tree's schema. The namespace's schema definition is cast to
     * NDSSchemaDefinition, and null is returned when there are no classes; PutBookClassObject then
     * writes a count of 0.
     */
    private String[] PutSchemaClasses() throws SPIException {
	ObjectEntry treeOE = RBSUtil.getTreeOE(context);
	AdminNamespace ns = treeOE.getAdminNamespace();

	NDSSchemaDefinition schemaDef = (NDSSchemaDefinition) ns
		.getSchemaDefinition(treeOE);
	ClassDefinition[] classDef = schemaDef.getClassDefinitions();
    Vector classes = new Vector();
    if(classDef != null){
	    for (int i = 0; i < classDef.length; i++) {
		classes.add(classDef[i].getName());
	    }
	}

    String[] availableClasses = null;
	if (classes.size() > 0)
	    availableClasses = (String[])classes.toArray(new String[classes.size()]);

	return availableClasses;
    }

    /**
     * Writes the list shared by all list pages as "List.Element.0" onward plus "List.Count". A
     * null list gives a count of 0, and a list of three names gives elements 0 to 2 and a count of
     * 3.
     */
    private void PutList(String[] list) {
	int count = 0;

	if (list != null) {
	    for (; count < list.length; count++)
		resultStrings.put("List.Element." + count, list[count]);
	}
	resultStrings.put("List.Count", Integer.toString(count));
    }

    /**
     * Splits the stored ';'-joined text into items and packs them with eMFrameUtils.pack for the
     * form. StringTokenizer drops empty items, so "a;;b" becomes the two items a and b.
     */
    public String packMiscData(String miscData) {
	StringTokenizer stringTokenizer = new StringTokenizer(miscData, ";");
	int count = stringTokenizer.countTokens();
	String str[] = new String[count];
	int c1 = 0;

	while (stringTokenizer.hasMoreTokens()) {
	    str[c1] = stringTokenizer.nextToken();
	    c1++;
	}
	String pStr = eMFrameUtils.pack(str, context);

	return pStr;
    }

    /**
     * Reverses packMiscData. Empty form text, or text that unpacks to no items, gives an empty
     * string; otherwise the items are joined with ';', so ["a", "b"] becomes "a;b".
     */
    public String unPackMiscData(String packData) {
	if (packData.length() == 0)
	    return "";
	String str[] = eMFrameUtils.unpack(packData, context);
	if (str.length == 0)
	    return "";
	StringBuffer stringBuffer = new StringBuffer("");
	for (int i = 0; i < str.length; i++) {
	    // The separator goes before every item except the first, so there is no leading or
	    // trailing ';'.
	    if (i != 0)
		stringBuffer.append(";");
	    stringBuffer.append(str[i]);
	}
	String pStr = stringBuffer.toString();

	return pStr;
    }

}
