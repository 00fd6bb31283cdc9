package com.novell.LinuxUserManagement.modules;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.AuthBrokerEvent;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthBrokerListener;
import com.novell.emframe.dev.AuthBrokerWrappedRuntimeException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.gadgetManager.GadgetInstanceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

//**************************************************************************
//                     Class The primary purpose of this class to execute logic 
//	            specific to the LinuxEnableGroup snapin.
//
//**************************************************************************
public class LinuxEnableGroups extends Task{
	private static final String LUMENABLEGROUPSELECTABLEOBJECTS = "lumEnableGroupSelectableObjects";
	
	// Get a resource bundle for i18n strings.
	ResourceBundle m_res = null;


	//**************************************************************************
	//**************************************************************************
	public static void shouldRun(HttpServletRequest req,
			String sServiceName) throws Exception
	{
		// The base task checks run first; the schema lookup is done only if they pass.
		Task.shouldRun( req, sServiceName );

		HttpSession session = req.getSession();
		ManagementServiceSet mss = ManagementServiceSet.getManagementServiceSet(session);
		
		// The schema must define the posixGroup class
		ObjectEntry treeOE = (ObjectEntry)mss.getAuthenticationBroker().getAPIObject("NDSNamespace");
		NDSNamespace ndsNS = (NDSNamespace)treeOE.getNamespace();
		SchemaDefinition schDef = ndsNS.getSchemaDefinition(treeOE);
		// Called only for its side effect: the lookup is expected to fail, and shouldRun to throw,
		// when the tree schema has no posixGroup class, which hides this task.
		schDef.getClassDefinition("posixGroup");
	} // End: public static void shouldRun()

	
	public void initResourceBundle(Locale loc){
		// Lets get a resource bundle for i18n strings.
		if (m_res == null){
			m_res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",loc);
		}
	}

	// Retrieve object from session
	public SelectableObjects getSelectableObjectsFromSession(HttpServletRequest request){
		HttpSession ses = request.getSession();
		ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
		SelectableObjects objects = (SelectableObjects) ms.getAttribute(LUMENABLEGROUPSELECTABLEOBJECTS);
		return objects;
	}

	// Store the SelectableObjects in the session
	public void setSelectableObjectsIntoSession(HttpServletRequest request, SelectableObjects objects){
		HttpSession ses = request.getSession();
		ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
		ms.setAttribute(LUMENABLEGROUPSELECTABLEOBJECTS, objects);		
	}
	
	//**************************************************************************
	//**************************************************************************
	public boolean execute(TaskContext taskContext, Properties resultString)
	{

		// Localize based on the task context locale.
		initResourceBundle(taskContext.getLocale());

		HttpServletRequest request = getRequestFromTaskContext(taskContext);
		boolean retVal = true;

		// Figure out what the state is......
		String nextState = request.getParameter("nextState");

		// Without nextState there is no way to route the request, so the task stops with an error
		// message instead of guessing a page.
		if (nextState == null) {
			eMFrameUtils.setMessage("error", "Task Error", "Invalid State", taskContext);
			return false;
		}

		// Determine if it is the initial state
		if (nextState.equals("initialState")) {
			return handleInitialState(request, taskContext);
		}

		// Determine if it is the cancel state.
		if (nextState.equals("cancel")) {
			return doCancelAction(request);
		}

		// Move to the new state by default.
		// It will be updated by various logic in the following methods.
		request.setAttribute("moveToState", nextState);

		String curState = request.getParameter("curState");

		// Determine which state we are currently on
		if (curState.equals("selectGroups")) {

			retVal = validateAndSaveSelectGroups( request, taskContext);

		} else {

			// We have to be on one of the following states....
			// confirmGroups
			// primaryGroupConflicts
			// selectWorkstations
			// summaryPage
			// This needs the Selectable objects
			SelectableObjects objs = getSelectableObjectsFromSession(request);
			// Every state after selectGroups depends on the SelectableObjects kept in the
			// management service set; if the session lost them (for example after logout cleanup),
			// the wizard restarts at group selection.
			if (objs != null){

				// Determine if we are on the confirm page
				if (curState.equals("confirmGroups")) {

					retVal = validateAndSaveConfirmGroups(request, taskContext);
				}
				else if (curState.equals("primaryGroupConflicts")){

					retVal = validateAndSavePrimaryGroupConflicts(request, taskContext);

				}

				else if (curState.equals("selectWorkstations")) {

					retVal = validateAndSaveSelectWorkstations(request, taskContext);
				}
				else if(curState.equals("summaryPage")) {
					retVal = validateAndSaveSummaryPage(request, taskContext);
				}

			}
			else {

				// The session doesn't have the selectable objects anymore
				request.setAttribute("moveToState", "selectGroups");
				forwardToJSP( "LinuxUserManagement/SelectGroups.jsp");
			}
		}

		// Have to return here if there was an error
		if (retVal == false) {
			// A false result means an error message was already set on the task context, so no
			// further page preparation is done.
			return false;
		}

		// Determine the next step...
		nextState = (String) request.getAttribute("moveToState");
		// Reads the attribute, not the parameter, so a validator that redirected (to selectGroups,
		// confirmGroups, primaryGroupConflicts and so on) decides the follow-up work here instead
		// of the page the browser asked for.
		if (nextState.equals("selectWorkstations")) {

			// We know we are on the workstation page. Time to do some work there..
			return prepareForWorkstationPage(request, taskContext);
		}

		else if (nextState.equals("summaryPage")) {
			// We know we are on the summary page. Time to do some work there..

			request.setAttribute("LinuxEnableContext", taskContext);
		}

		return true;
	} // End: public boolean execute(TaskContext taskContext, Properties resultString)


	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean prepareForWorkstationPage(HttpServletRequest request, TaskContext taskContext) {

		HttpSession ses = request.getSession();
		// Set all the session parameters into the request parameters
		String packedWSList = (String) ses.getAttribute("lumEnableGroupWorkstations");
		// Values saved in the session earlier are copied onto the request so the workstation page
		// shows the previous choices when revisited.
		if (packedWSList != null) {
			request.setAttribute("workstations",  packedWSList);
		}

		String selectionMode = (String) ses.getAttribute("lumEnableGroupWorkstationSelectionMode");
		if (selectionMode != null) {
			request.setAttribute("workstationSelectionMode",  selectionMode);
		}

		return true;
	} // End: private boolean prepareForWorkstationPage(HttpServletRequest

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean validateAndSaveSummaryPage( HttpServletRequest request, TaskContext taskContext) {

		String direction = request.getParameter("direction");

		if (direction.equals("forward")) {


			// Linux-enable the selected groups
			boolean retval = doLinuxEnable( request, taskContext);

			// The session is cleared only after a successful enable; on failure it is kept so the
			// user can retry from the summary page with the error shown.
			if (retval == true) {

				// Cleanup our objects in the session
				HttpSession ses = request.getSession();
				ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);

				// Clear out all of the objects in the session
				clearSessionObjects( ms, ses );

				// The success message is set; show it.
				forwardToJSP("dev/GenMsg.jsp");
			}
			else {
				// The error message is set
				return true;
			}

		}
		return true;

	} // End: private boolean validateAndSaveSummaryPage( HttpServletRequest request, TaskContext taskContext) {


	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean doCancelAction(HttpServletRequest request) {

		// Cleanup our objects in the session
		HttpSession ses = request.getSession();
		ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);

		// Clear out all of the objects in the session
		clearSessionObjects( ms, ses );


		try {
			// Leaving the wizard is attempted after the session data is gone; a failure to return
			// is only printed, and cancel still reports success.
			returnToPrimary(request, "cancel_abort");
		}
		catch (GadgetInstanceException ex) {
			ex.printStackTrace();
		}

		return true;
	} // End: private boolean doCancelAction(HttpServletRequest request) {

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean validateAndSaveConfirmGroups(HttpServletRequest request, TaskContext taskContext) {

		boolean atLeastOneUserChecked = false;

		SelectableObjects objects = getSelectableObjectsFromSession( request );

		// Loop through the checkboxes and set the correct "selected" flags.
		String direction = request.getParameter("direction");
		SelectableObject obj;
		Iterator iter;
		Hashtable userHash = new Hashtable(); 
		Hashtable duplicates = new Hashtable(); 


		HttpSession ses = request.getSession();

		// Loop through all the groups:
		for (iter = objects.iterator(); iter.hasNext();) {

			// Get the next group.
			obj = (SelectableObject) iter.next();
			if (obj instanceof SelectableGroup){

				String groupName = obj.getName();

				// Extract the values from the checked checkboxes.
				String checkedUsers[] = request.getParameterValues(groupName);

				// Retrieve all of the User Objects.
				Collection users = ((SelectableGroup)obj).getUsersInGroup();
				Iterator userIter = users.iterator();

				while(userIter.hasNext()){

					SelectableUser curUser = (SelectableUser) userIter.next();
					String userName = curUser.getName();
					boolean foundUser = isUserInArray(userName, checkedUsers);

					// Mark the user selected only if checked
					curUser.setSelected(foundUser);
					// Set the atleastOne flag, if appropriate.
					if (foundUser) {
						atLeastOneUserChecked = true;
					}
					// If we are moving forward, we have to resolve any group conflicts
					//
					if (direction.equals("forward")) {
						if (foundUser){

							// A user checked in two or more groups is a conflict: the list kept in
							// userHash grows with each group, and the same list object is put into
							// duplicates, so later groups for that user show up there too.
							if (userHash.containsKey(userName)) {

								// We found a conflict. We need to create one array with all the
								// group names for this user.
								//
								Collection groupObjs = (Collection) userHash.get(userName);

								// Woops, we found a conflict. Put this one on the list as well....
								groupObjs.add(groupName);

								// Finally put the whole collection on the list
								duplicates.put(userName, groupObjs);

							}
							else{
								// This means this user hasn't been found in a group before
								// We want to add to the hash.
								ArrayList groupObjs = new ArrayList();
								groupObjs.add(groupName);
								userHash.put(userName, groupObjs);
							}

							// If there is something in the duplicates hash, then we
							// need to take a trip to the conflict resolution page.
							if (duplicates.size() > 0){

								// Put them in the session.
								ses.setAttribute("linuxEnableGroupsDuplicates", duplicates);

								// Set the page we will see next.
								request.setAttribute("moveToState", "primaryGroupConflicts");

								// Forward and fall out.
								forwardToJSP("LinuxUserManagement/PrimaryGroupConflicts.jsp");
							}
						}
					}
				}

				// A null array means no checkbox for this group was posted, so the group's own
				// selection flag is left as it was rather than cleared.
				if (checkedUsers != null) {
					// The group-level flag rides in the same parameter array as the user names,
					// under the marker value CHECKALL.
					boolean foundGroupCheck = isUserInArray("CHECKALL", checkedUsers);
					obj.setSelected(foundGroupCheck);
				}
			}

		} // End: for (iter = objects.iterator(); iter.hasNext();) {

		return true;

	} // End: private boolean validateAndSaveConfirmGroups(HttpServletRequest request
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean validateAndSavePrimaryGroupConflicts(HttpServletRequest request, TaskContext taskContext) {
	
		// Read the primary group chosen for each conflicting user.
		String direction = request.getParameter("direction");
		if (direction.equals("forward")) {

			HttpSession ses = request.getSession();

			// This is in the form <username, ArrayList<groupName>>
			Hashtable duplicates = (Hashtable) ses.getAttribute("linuxEnableGroupsDuplicates");

			// Create a new Hashtable to hold all the entries from the Enumeration
			Hashtable chosenGroups = new Hashtable(duplicates.size());

			// Get a Hash of UserName GroupName pairs from the request.
			Enumeration usernameKeys = duplicates.keys();

			while(usernameKeys.hasMoreElements()){

				String curUsername = (String)usernameKeys.nextElement();
				String selectedGroup = request.getParameter(curUsername);

				// Hashtable rejects null values, so a conflicting user with no posted choice makes
				// this put throw.
				chosenGroups.put(curUsername, selectedGroup);
			}

			// Retrieve a list of all the groups
			SelectableObjects objects = getSelectableObjectsFromSession( request );

			// Resolve all the duplicates
			objects.resolveDuplicateUsersInGroups(chosenGroups);

		}
		return true;
	} // End: private boolean validateAndSavePrimaryGroupConflicts()


	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean  isUserInArray(String userName, String checkedUsers[] ){ 

		boolean foundUser = false;

		if (checkedUsers != null) {

			for (int i=0; i < checkedUsers.length; i++) {

				String chkUserName = checkedUsers[i];

				// Compares exactly and case-sensitively; a null or empty array yields false.
				if (userName.equals(chkUserName)){
					foundUser = true;
					break;    // no need to keep looking once we find it.
				}
			}
		}
		return foundUser;
	} // End: private boolean  isUserInArray(String userName, String checkedUsers[])

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean validateAndSaveSelectWorkstations(HttpServletRequest request, TaskContext taskContext) {
		TargetObjects to = null;

		HttpSession ses = request.getSession();

		// Get the current Workstations
		String workstationsPacked = request.getParameter("TC_Workstations");
		if (workstationsPacked != null) {
			// Set it into the session
			ses.setAttribute("lumEnableGroupWorkstations", workstationsPacked);
		}

		// If the selection mode was changed, then stuff it into the session
		String workstationMode = request.getParameter("workstationSelectionMode");
		// Saved even when null, so the mode last posted always replaces the stored one.
		ses.setAttribute("lumEnableGroupWorkstationSelectionMode", workstationMode);

		String direction = request.getParameter("direction");
		if (direction.equals("forward")) {

			try {

				if (workstationsPacked != null) {
					// Get the workstation names from the taskContext
					to = TargetObjects.createInstance("Workstations", taskContext);

					// Ok, we will have to verify that there are no bad objects
					// This check must be done manually since we didn't retrieve it
					// from the UserSelect page.
					String[] badWorkstations = to.getBadObjectNames();
					// Any unresolved workstation name sends the user back to the workstation page
					// with the names packed for redisplay; returning true keeps that redirect
					// instead of an error.
					if (badWorkstations.length > 0) {
						String packedNames = eMFrameUtils.pack(badWorkstations,  taskContext);
						request.setAttribute("badWorkstationNames", packedNames);
						setBadWorkstationNameErrorMessage(request);
						return true;
					}
				}

				// We have now passed all the input validation. Move on to the summary page.
				request.setAttribute("moveToState", "summaryPage");
				forwardToJSP("LinuxUserManagement/GroupSummaryPage.jsp");

			} catch (SPIException e) {
				eMFrameUtils.setErrorMessage(e,  taskContext);
				return false;
			} catch (PluginException e) {

				String message = e.getBody();
				if (message.indexOf("No objects have been selected") > -1) {

					String workstations = request.getParameter("TC_Workstations");
					request.setAttribute("badWorkstationNames", workstations);
					setBadWorkstationNameErrorMessage(request);

					return true;
				} else {
					eMFrameUtils.setErrorMessage(e,  taskContext);
					return false;
				}

			}
		}  else {
			String showConfirm = request.getParameter("showConfirmPage");
			// Going back from workstations reaches the confirm page only when the form asks for
			// it; otherwise the default backward state stays.
			if ((showConfirm != null) && (showConfirm.equals("true"))) {
				request.setAttribute("moveToState", "confirmGroups");
				forwardToJSP("LinuxUserManagement/ConfirmGroups.jsp");
			}
		}  


		return true;

	} // End: private boolean validateAndSaveSelectWorkstations(HttpServletRequest request, TaskContext taskContext) {

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean doLinuxEnable( HttpServletRequest request, TaskContext taskContext) {

		// Get a Namespace object
		NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);

		// Create a LinuxEnabler object
		LinuxEnabler le = new LinuxEnabler(namespace);

		// Retrieve a list of all the groups
		SelectableObjects objects = getSelectableObjectsFromSession( request );

		// Grab the group names
		String[] nonLumGroups = objects.getSelectedNonLUMGroupNames();
		objects.getSelectedLUMGroupNames();
		SelectableGroup[] groupObjects = objects.getSelectedGroupObjects();

		// Check to see if we should enable the users in these groups
		HttpSession ses = request.getSession();
		boolean enableUsers = false;
		String enableUsersAttribute = (String) ses.getAttribute("linuxEnableUsersInGroup");
		if ((enableUsersAttribute != null) && (enableUsersAttribute.equals("true"))) {
			enableUsers = true;
		}

		String packedWorkstations = (String) ses.getAttribute("lumEnableGroupWorkstations");
		// The workstation list saved from the workstation page is unpacked here for the group
		// enable call.
		String workstations[] = eMFrameUtils.unpack(packedWorkstations, taskContext);

		String primaryGroupName = null;
		String[] nonLUMUserNames = null;
		String[] lumUsers = null;

		try {

			// Enable the first array of groups
			le.enableGroups(nonLumGroups, workstations);

			// If we are enabling users as well, do it here.
			if (enableUsers) {
				// For each selected group, users not yet enabled get it as primary group; users
				// already enabled are only added as members.
				for (int i=0; i < groupObjects.length; i++) {

					primaryGroupName = groupObjects[i].getName();

					// Get all the users that require enabling.
					nonLUMUserNames = groupObjects[i].getSelectedNonLUMUserNames();

					// Enable all the appropriate users
					le.enableUsers(nonLUMUserNames, primaryGroupName);

					// Add all the appropriate users to the group
					lumUsers = groupObjects[i].getSelectedLUMUserNames();
					le.addUsersToGroup(lumUsers, primaryGroupName, true);
				}
			}
		} catch (Exception e) {
			eMFrameUtils.setErrorMessage( e, taskContext);
			return false;
		}

		// Display a success message back to the user.
		String sMsg = null;
		// The plural message is used only when more than one non-LUM group was enabled; zero or
		// one uses the singular text.
		if (nonLumGroups.length > 1){
			sMsg = m_res.getString("LinuxEnableGroups.SuccessBodyPlural");
		}
		else{
			sMsg = m_res.getString("LinuxEnableGroups.SuccessBody");
		}
		String sTitle = m_res.getString("LinuxEnableGroups.SuccessTitle");
		eMFrameUtils.setMessage( "success", sTitle, sMsg, "users", taskContext );

		// Only gets here if the enabling was successful.
		return true;
	} // End: private boolean doLinuxEnable( HttpServletRequest request
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private NDSNamespace getNamespaceFromTaskContext(TaskContext taskContext) throws AuthBrokerWrappedRuntimeException {
		// Get a Namespace object
		AuthenticationBroker broker = taskContext.getAuthenticationBroker();

		ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		NDSNamespace namespace = (NDSNamespace)treeOE.getNamespace();
		return namespace;
	}

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean validateAndSaveSelectGroups(HttpServletRequest request, TaskContext taskContext) {

		TargetObjects to = null;
		try {

			NDSNamespace namespace = getNamespaceFromTaskContext(taskContext);

			// Determine if we should enable the users.
			String enableUsersInput = request.getParameter("linuxEnableUsersInGroup");
			if (enableUsersInput == null){
				enableUsersInput = "false";
			}

			// Get the current groups list
			String groups = request.getParameter("TC_BrowsedObjects");
			// No browsed groups were posted, so nothing is saved and the default move to nextState
			// stands.
			if (groups == null) {
				return true;
			}


			// If the selection mode was changed, then stuff it into the session
			HttpSession ses = request.getSession();
			String groupSelectionMode = request.getParameter("groupSelectionMode");
			ses.setAttribute("lumEnableGroupGroupSelectionMode", groupSelectionMode);

			// If the user said to enable the users, then save that into the session
			ses.setAttribute("linuxEnableUsersInGroup", enableUsersInput);

			// Get the previous SelectableObjects from the session.
			ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);
			SelectableObjects objects = (SelectableObjects) ms.getAttribute(LUMENABLEGROUPSELECTABLEOBJECTS);

			// The problem is that this get can throw a plugin exception for legitimate reasons.
			// We need this in order to determine if we can run the next one.
			to = TargetObjects.createInstance("BrowsedObjects", taskContext);

			// Use the object enumeration; a single selection uses its own entry.
			Object objectEntryEnumeration;
			objectEntryEnumeration = to.getObjectEntryEnumeration();

			// With exactly one browsed object the single entry is wrapped in its own enumeration
			// and used in place of the one from getObjectEntryEnumeration.
			if (to.getCount() == 1) {
				ObjectEntry oe = to.getObjectEntry();
				if (oe != null) {
					objectEntryEnumeration = new DefaultObjectEntryEnumeration(oe);
				}
			}
			SelectableObjects selectableObjects = null;
			if (objectEntryEnumeration != null) {
				selectableObjects = new SelectableObjects();
				// The previous SelectableObjects are passed in before being cleared, so populate
				// can see the earlier selections; clearing happens only after the new set is
				// built.
				selectableObjects.populate((ObjectEntryEnumeration)objectEntryEnumeration, namespace, objects, taskContext.getDirUtils());

				// Do not keep them in the session anymore.
				if (objects != null) {
					// The old set is emptied before the new set replaces it under the same key, so
					// two copies are not held in the session.
					objects.clear();
				}
				this.setSelectableObjectsIntoSession(request, selectableObjects);
			}

			// Ok, we will have to verify that there are no bad objects
			// This check must be done manually since we didn't retrieve it
			// from the UserSelect page.
			String[] badNames = to.getBadObjectNames();
			// Bad names are checked after the new set has been stored, so the session already
			// holds the good groups when the user is sent back to fix the list.
			if (badNames.length > 0) {
				String packedNames = eMFrameUtils.pack(badNames, 
						taskContext);
				request.setAttribute("badGroupNames", packedNames);

				setBadGroupNameErrorMessage(request);
				return true;
			}

			// Ok, if the enableUsers was set, then retrieve the users from the list.
			if ((enableUsersInput != null) && (enableUsersInput.equals("true"))) {

				// Retrieve all of the name objects
				if (selectableObjects.hasUsersInGroups()){
					// Forward onto the Confirm Page
					request.setAttribute("moveToState", "confirmGroups");
					forwardToJSP( "LinuxUserManagement/ConfirmGroups.jsp");
				}
			}

		} catch (SPIException e) {
			eMFrameUtils.setErrorMessage(e,  taskContext);
			return false;
		} catch (PluginException e) {

			String message = e.getBody();
			// Only the "No objects have been selected" plugin failure counts as user input error
			// and returns to the selection page; any other plugin failure ends the task with an
			// error.
			if (message.indexOf("No objects have been selected") > -1) {

				String users = request.getParameter("TC_BrowsedObjects");
				request.setAttribute("badUserNames", users);
				setBadGroupNameErrorMessage(request);

				return true;
			} else {
				eMFrameUtils.setErrorMessage(e,  taskContext);
				return false;
			}

		} 
		return true;

	} // End: private boolean validateAndSaveSelectGroups(HttpServletRequest request, TaskContext taskContext) {

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private void setBadGroupNameErrorMessage(HttpServletRequest request) {

		// This should only end up here if there was a bad object in the group list.
		String groupSelectMode = request.getParameter("groupSelectionMode");
		// The posted selection mode chooses plural or singular error text; any mode other than
		// multiSelect gets the singular text.
		if (groupSelectMode.equals("multiSelect")) {

			request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("SelectGroups.InvalidGroupNamesTitle"));
			request.setAttribute("GeneralMsg.MsgBody", m_res.getString("SelectGroups.InvalidGroupNamesBody"));
			request.setAttribute("GeneralMsg.Mode", "error");

		} else {

			request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("SelectGroups.InvalidGroupNameTitle"));
			request.setAttribute("GeneralMsg.MsgBody", m_res.getString("SelectGroups.InvalidGroupNameBody"));
			request.setAttribute("GeneralMsg.Mode", "error");
		}
		// Always sends the user back to group selection with the error message set on the request.
		request.setAttribute("moveToState", "selectGroups");
		forwardToJSP( "LinuxUserManagement/SelectGroups.jsp");
	} // End: private void setBadGroupNameErrorMessage(HttpServletRequest request) {

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private void setBadWorkstationNameErrorMessage(HttpServletRequest request) {

		// This should only end up here if there was a bad object in the workstation list.
		String userSelectMode = request.getParameter("workstationSelectionMode");
		if (userSelectMode.equals("multiSelect")) {

			request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("SelectWorkstations.InvalidWorkstationsTitle"));
			request.setAttribute("GeneralMsg.MsgBody", m_res.getString("SelectWorkstations.InvalidWorkstationsBody"));
			request.setAttribute("GeneralMsg.Mode", "error");

		} else {

			request.setAttribute("GeneralMsg.MsgTitle", m_res.getString("SelectWorkstations.InvalidWorkstationTitle"));
			request.setAttribute("GeneralMsg.MsgBody", m_res.getString("SelectWorkstations.InvalidWorkstationBody"));
			request.setAttribute("GeneralMsg.Mode", "error");
		}
		// Always sends the user back to workstation selection with the error message set on the
		// request.
		request.setAttribute("moveToState", "selectWorkstations");
		forwardToJSP( "LinuxUserManagement/SelectWorkstations.jsp");
	} // End: private void setBadWorkstationNameErrorMessage(HttpServletRequest request) {

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private boolean handleInitialState(HttpServletRequest request, TaskContext taskContext) {

		// Start on the group selection page
		forwardToJSP( "LinuxUserManagement/SelectGroups.jsp");

		HttpSession ses = request.getSession();
		ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(ses);

		// Add the Authentication Broker Listener
		AuthenticationBroker ab = ms.getAuthenticationBroker();
		try {
			// Add this listener to the session. This will event when the user
			// logs out and will clean up the session data.
			ab.addAuthBrokerListener(new AuthBrokerListener() {

				public void loginEvent(AuthBrokerEvent authEvent) {
					// Do nothing on a login event.
				}

				public void preLogoutEvent(AuthBrokerEvent authEvent) {
					// Do cleanup here
					ManagementServiceSet ms = authEvent.getManagementServiceSet();
					// Runs on the logout event's own service set and session, not the ones of the
					// request that registered it.
					clearSessionObjects( ms, ms.getSession() );

				}
			});
		}
		catch(AuthBrokerException ex)
		{
			// It is okay to do nothing here since we don't plan to wrap
			// an exception
		}


		return true;
	} // End: private boolean handleInitialState(HttpServletRequest request, TaskContext taskContext) {


	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private void clearSessionObjects(ManagementServiceSet ms, HttpSession ses) {

		// Clear out all of the objects in the session
		SelectableObjects objects = (SelectableObjects) ms.getAttribute(LUMENABLEGROUPSELECTABLEOBJECTS);
		if (objects != null) {
			objects.clear();
		}
		ms.removeAttribute(LUMENABLEGROUPSELECTABLEOBJECTS);
		ses.removeAttribute("linuxEnableUsersInGroup");
		ses.removeAttribute("lumEnableGroupWorkstations");
		ses.removeAttribute("lumEnableGroupWorkstationSelectionMode");

		ses.removeAttribute("lumEnableGroupGroupSelectionMode");
		ses.removeAttribute("linuxEnableGroupsDuplicates");

	} // End: private void clearSessionObjects(ManagementServiceSet ms, HttpSession ses) {

	//**************************************************************************
	// Private Methods
	//**************************************************************************
	private void forwardToJSP(String jspName) {
		setUIPage(jspName);
	}
	protected HttpServletRequest getRequestFromTaskContext(TaskContext taskContext) {

		HttpServletRequest request = taskContext.getRequest();
		return request;
	}
} // End: public class LinuxEnableGroups

//**************************************************************************
//                     End Class LinuxEnableGroups                             
//**************************************************************************
