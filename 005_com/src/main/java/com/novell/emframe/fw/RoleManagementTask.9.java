package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.LDAPSPIException;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.filter.ElementFilter;

public final class RoleManagementTask extends Task {
	private HttpServletRequest m_req;
	private TaskContext m_context;
	private Properties m_resultStrings;
	private AdminNamespace m_ns;
	private ObjectEntry m_treeOE;
	private boolean m_bCallGetUsersAndScopes = true;
	 private boolean m_bFirstTime = true;
	private String m_sException;

	private boolean isValidScopeType(ObjectEntry objectEntry) {

		RoleManagementInfo roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
		ObjectType objectType = objectEntry.getObjectType();
		String createNewRole = roleInfoObject.getCreateNewRole();
		RBSObject[] tasksArray;

		if (createNewRole.equals("true")) {
			// Build the task list from the tasks assigned to the new role
			String newTasks = roleInfoObject.getAssignedTasks();
			// Assigned tasks arrive as one semicolon-joined string, e.g. "a;b" gives two tokens;
			// empty tokens are skipped, so "a;;b" still yields two.
			StringTokenizer izer = new StringTokenizer(newTasks, ";", false);
			tasksArray = new RBSObject[izer.countTokens()];
			int tokenCount = 0;

			while (izer.hasMoreTokens()) {
				ObjectEntry taskOE = null;
				try {
					// Each token is resolved relative to the tree entry; the first lookup failure
					// aborts the whole check and returns false, so a single bad task name
					// invalidates every scope.
					taskOE = m_ns.getObjectEntry(m_treeOE, izer.nextToken());
					RBSTask task = new RBSTask(taskOE);
					tasksArray[tokenCount] = task;
					tokenCount++;
				} catch (SPIException e) {
					D.log(e);
					m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
					String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
					eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
					return false;
				}
			}
		}
		else {
			String roleName = roleInfoObject.getSelectedRoleFullName();
			ObjectEntry roleOE = getObjectEntryFromString(roleName);
			RBSRole role = new RBSRole(roleOE);
			try {
				tasksArray = role.getContent();
			} catch (SPIException e) {
				D.log(e);
				m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
				return false;
			}
		}

		try {
			if (tasksArray != null) {
				String[] saLeafObjectTypes = RBSUtil.getLeafObjectTypes(tasksArray);

				// Without leaf object types only containers are valid scopes
				if (saLeafObjectTypes == null) {
					if (objectType.isContainer()) {
						return true;
					}
					return false;
				}

				// Every entry is cast to RBSTask, so the role content must hold only tasks or this
				// throws ClassCastException.
				for (int j = 0; j < tasksArray.length; j++) {
					String parameters = ((RBSTask) tasksArray[j]).getParameters();
					String leafObjectSupport = RBSUtil.getLeafObjectSupportParameter(parameters);

					if (leafObjectSupport != null) {
						// A "cumulative" task accepts any container, checked before leaf types so
						// a container never needs to match a leaf type name.
						if (leafObjectSupport.equals("cumulative") && objectType.isContainer()) {
							return true;
						}

						// Leaf types only count for tasks that carry a leaf-object-support
						// parameter; an excluded type name never matches, even when listed.
						for (int i = 0; i < saLeafObjectTypes.length; i++) {
							if (!isTypeNameInExcludeFilterList(objectType.getName())
									&& saLeafObjectTypes[i].equals(objectType.getName())) {
								return true;
							}
						}
					}
				}
				return false;
			}

			// With no task list at all, only containers are valid scopes.
			if (objectType.isContainer()) {
				return true;
			}
			return false;
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}
	}

	/**
	 * Returns false for every non-container, including leaf objects of any class.
	 */
	private boolean isValidSelfManagementMember(ObjectEntry objectEntry) {

		ObjectType objecttype = objectEntry.getObjectType();

		// Only Organization and Organizational Unit containers qualify
		if (objecttype.isContainer()) {
			if (DirUtils.isOfType(objecttype, "Organization", true)) {
				return true;
			}
			if (DirUtils.isOfType(objecttype, "Organizational Unit", true)) {
				return true;
			}
			return false;
		}

		return false;
	}

	private boolean isValidCollectionObjectType(ObjectEntry objectEntry) {
		ObjectType objecttype = objectEntry.getObjectType();
		// The match is exact and case-sensitive on the schema class name.
		return objecttype.getName().equals("rbsCollection2");
	}

	private boolean isCollectionOwner(ObjectEntry collectionObjectEntry) {

		ObjectEntry[] collections = null;
		RBSCollection rbsCollection = null;
		ObjectEntry whoamiOE = null;
		boolean collectionOwner = false;

		try {
			rbsCollection = new RBSCollection(collectionObjectEntry);
			collections = rbsCollection.getOwners();
			whoamiOE = m_ns.getAuthenticatedIdentity(m_treeOE);
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}

		if (collections != null) {
			for (int i = 0; i < collections.length; i++) {
				// Owners are matched to the logged-in identity by full name, ignoring case; with
				// no owners or no match the result is false.
				if (collections[i].getFullName().equalsIgnoreCase(whoamiOE.getFullName())) {
					collectionOwner = true;
					return collectionOwner;
				}
			}
			return collectionOwner;
		}

		return collectionOwner;
	}

	/**
	 * Wraps any array, primitive or object, as an Enumeration using reflection; a non-array
	 * argument throws IllegalArgumentException naming its class.
	 */
	private Enumeration makeEnumeration(final Object obj) {
		Class type;
		type = obj.getClass();
		if (!type.isArray()) {
			throw new IllegalArgumentException(obj.getClass().toString());
		}

		return new Enumeration() {
			// The length is captured once, when the enumeration is built.
			int size = Array.getLength(obj);            
			int cursor; 

			public boolean hasMoreElements() {               
				return cursor < size;            
			}

			public Object nextElement() {                
				return Array.get(obj, cursor++);            
			}        
		}; 
	}

	/**
	 * Joins with ";" and no trailing separator, e.g. {"a","b"} gives "a;b"; an empty array gives
	 * "".
	 */
	private String convertStringArrayToString(String[] stringArray) {

		String newString = "";

		for (int i = 0; i < stringArray.length; i++) {
			if (i == 0) {
				newString = stringArray[i];
			}
			else {
				newString = newString + ";" + stringArray[i];
			}
		}

		return newString;
	}

	/**
	 * Only the parameter value "true", in any case, marks the role; a missing parameter string or
	 * key, or a read failure, means false.
	 */
	private boolean isSelfProvisioningEguideRole(RBSRole role) {

		try {

			String paramStr = role.getParameters();

			if (paramStr == null) {
				return false;
			}

			String paramString = RBSUtil.getKeyFromParameters(paramStr, "self-provisioning");
			if (paramString == null) {
				return false;
			}

			if (paramString.equalsIgnoreCase("true")) {
				return true;
			}
			else {
				return false;
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return false;
	}

	/**
	 * Supervisor counts only when granted on "[Entry Rights]"; supervisor on a single attribute is
	 * ignored. A rights read failure is reported and treated as no supervisor.
	 */
	private boolean checkTaskForSupervisorRights(RBSTask task) {

		boolean grantsSupervisorRights = false;
		RBSRights[] taskRights = null;

		try 
		{
			taskRights = task.getRights();
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
			return false;
		}

		if (taskRights != null) {
			for (int i = 0; i < taskRights.length; i++) {
				String protectedAttrName = taskRights[i].getProtectedAttrName(); 

				if (protectedAttrName.equalsIgnoreCase("[Entry Rights]")) {

					String[] privileges = taskRights[i].convertLongToPrivilegeStrings();

					// The break leaves only this inner loop; the outer loop keeps scanning but the
					// flag stays true.
					for (int j = 0; j < privileges.length; j++) {
						if (privileges[j].equalsIgnoreCase("Supervisor")) {
							grantsSupervisorRights = true;
							break;
						}
					}
				}
			}
		}

		return grantsSupervisorRights;
	}

	/**
	 * Collects the trimmed text of each Name child under eguide/Attributes/Attribute, each
	 * followed by ";", e.g. two names give "cn;mail;". Any failure is reported and whatever was
	 * gathered so far is returned.
	 */
	private String getEguideAttributesFromTask(RBSObject task) {

		String sEguideAttributes = "";

		try {
			Document doc = task.getrbsXMLInfo();
			if (doc != null) {
				// Get the root Element.
				Element rootElement = doc.getRootElement();

				if (rootElement.getChildren().isEmpty() != true) {

					// Get any eGuide element from the list.
					Element eguideElement = rootElement.getChild("eguide");
					if (eguideElement != null) {
						if (eguideElement.getChildren().isEmpty() != true) {
							// Get any Attributes element from the list.
							Element attributesElement = eguideElement.getChild("Attributes");

							if (attributesElement != null) {
								if (attributesElement.getChildren().isEmpty() != true) {
									List attributeList = attributesElement.getChildren("Attribute");
									if (attributeList != null) { // could be multiple Attribute elements
										// Iterator to iterate through each entry
										ListIterator it = attributeList.listIterator();
										while ((it.hasNext())) {
											Element el = (Element) it.next();
											List attributeContentList = el.getContent(new ElementFilter("Name"));
											ListIterator contentIterator = attributeContentList.listIterator();
											while ((contentIterator.hasNext())) {
												Element contentElement = (Element) contentIterator.next();
												if (contentElement.getName().equalsIgnoreCase("Name")) {
													sEguideAttributes = sEguideAttributes + contentElement.getTextTrim();
													sEguideAttributes = sEguideAttributes + ";";
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return sEguideAttributes;
	}

	/**
	 * Returns the string "true" or "false" rather than a boolean; a schema read failure yields
	 * "false".
	 */
	private String isRBSXMLAttrDefined() {

		String xmlAttrDefined = "false";
		try {
			SchemaDefinition schemaDef = m_ns.getSchemaDefinition(m_treeOE);
			boolean rbsXmlAttrDefined = schemaDef.isAttributeDefined("rbsXMLInfo");
			if (rbsXmlAttrDefined) {
				xmlAttrDefined = "true";
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return xmlAttrDefined;
	}

	/**
	 * The member type list depends on whether the role is self-provisioning; a null list rejects
	 * every object.
	 */
	private boolean isValidRoleMemberType(ObjectEntry objectEntry, boolean selfProvisioningRole)
	throws NamespaceException, SPIException 
	{
		String roleMemberObjectTypes = RBSUtil.getRoleMemberObjectTypes(m_context, m_ns, selfProvisioningRole);

		if (roleMemberObjectTypes == null) {
			return false;
		}

		String[] validMemberTypes = RBSUtil.tokenizeObjectTypes(roleMemberObjectTypes);
		ObjectType objecttype = objectEntry.getObjectType();

		//  rbsScope objects are never valid role members
		boolean validType = true;

		// An empty type list leaves validType true, so every object passes.
		for (int i = 0; i < validMemberTypes.length; i++) {

			// Checked inside the loop, so an rbsScope object is accepted when the type list is
			// empty.
			if (objecttype.getName().equals("rbsScope")) {
				return false;
			}

			if (DirUtils.isOfType(objecttype, validMemberTypes[i], true)) {
				validType = true;
				break;
			}
			else {
				validType = false;
			}
		}

		// Objects whose class is not listed can still qualify through the dynamic group auxiliary
		// class, but only when the dynamic group flag is on.
		if (!validType && getDynamicGroupFlagValue()) {
			// now we need to check for dynamic group aux
			if (hasDynamicGroupAux(objectEntry).equals("true")) {
				validType = true;
			}
		}

		return validType;
	}

	private boolean isDynamicGroupOrAuxObject(ObjectEntry objectEntry) {

		boolean dynamicGroup = false;

		try {
			// The class attribute name is translated per entry, so the comparison works whichever
			// naming the entry's namespace uses.
			ObjectAttribute oa = m_ns.getAttribute(objectEntry, SchemaUtil.translateNDAPClass(objectEntry, "Object Class"));

			if (oa != null) {
				Enumeration myenum = oa.getValueComponents();

				if (myenum != null) {
					while (myenum.hasMoreElements()) {
						String value = myenum.nextElement().toString();
						if (value.equals(SchemaUtil.translateNDAPClass(objectEntry, "dynamicGroup")) ||
								value.equals(SchemaUtil.translateNDAPClass(objectEntry, "dynamicGroupAux"))	) {
							dynamicGroup = true;
							break;
						}
					}
				}
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return dynamicGroup;

	}

	/**
	 * Unlike isDynamicGroupOrAuxObject, this matches only the auxiliary class, not a plain
	 * dynamicGroup, and returns "true" or "false" as a string.
	 */
	private String hasDynamicGroupAux(ObjectEntry objectEntry) {

		String dynamicGroupAux = "false";

		try {
			ObjectAttribute oa = m_ns.getAttribute(objectEntry, SchemaUtil.translateNDAPClass(objectEntry, "Object Class"));

			if (oa != null) {
				Enumeration myenum = oa.getValueComponents();

				if (myenum != null) {
					while (myenum.hasMoreElements()) {
						String value = myenum.nextElement().toString();
						if (value.equals(SchemaUtil.translateNDAPClass(objectEntry, "dynamicGroupAux"))) {
							dynamicGroupAux = "true";
							break;
						}
					}
				}
			}
		} catch (SPIException e) {
			D.log(e);
			m_sException = eMFrameUtils.getExceptionMessage(e, m_context);
			String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
			eMFrameUtils.setMessage("error", strTitle, m_sException, m_context);
		}

		return dynamicGroupAux;
	}

	/**
	 * Returns null on any lookup failure. A not-found error, either -601 or LDAP 32, puts a
	 * collection-not-found message into the result strings; every other failure goes to the
	 * general error message.
	 */
	private ObjectEntry getObjectEntryFromString(String objectName) { 

		ObjectEntry objectEntry = null;
		try {
			// Reuse the tree entry when the name refers to the tree itself
			if (m_treeOE.getName().equalsIgnoreCase(objectName)){
				objectEntry = m_treeOE;
			}
			else {
				objectEntry = m_ns.getObjectEntry(m_treeOE, objectName);
			}

		}
		catch (SPIException e) 
		{

			if (e instanceof UniqueSPIException && e.getErrorCode() == -601) {
				m_resultStrings.put("GeneralMsg.MsgTitle",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_FAILURE_TITLE", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_NOTFOUND", m_context));
			}
			else if (e instanceof LDAPSPIException && e.getErrorCode() == 32) {
				m_resultStrings.put("GeneralMsg.MsgTitle",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_FAILURE_TITLE", m_context));
				m_resultStrings.put("GeneralMsg.MsgBody",
						eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.COLLECTION_NOTFOUND", m_context));
			}
			else {
				D.log(e);
				String strException = eMFrameUtils.getExceptionMessage(e, m_context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
				eMFrameUtils.setMessage("error", strTitle, strException, m_context);
			}
		}

		return objectEntry;
	}

	/**
	 * Each list element must be a String array whose first item is the name; the match ignores
	 * case.
	 */
	private boolean isNameInArrayList(ArrayList alErrors, String memberScopeName) {

		Object[] errorArray = (Object[]) alErrors.toArray();
		String[] arrayItem = null;

		for (int i = 0; i < errorArray.length; i++) {
			arrayItem = (String[])errorArray[i];
			if (memberScopeName.equalsIgnoreCase(arrayItem[0]))
				return true;
		}

		return false;
	}

	private boolean isCreateRoleTask() {
		String taskId = m_req.getParameter("taskId");
		// Throws NullPointerException when the request has no taskId parameter.
		if (taskId.equalsIgnoreCase("fw.Create eDirectory Role") 
				|| taskId.equalsIgnoreCase("fw.Create eGuide Role")){
			return true;
		}
		return false;
	}

	private void updateCreateRoleString() {
		RoleManagementInfo roleInfoObject = getRoleManagementInfoObject();
		if (isCreateRoleTask()) {
			roleInfoObject.setCreateNewRole("true");
		}
		else {
			roleInfoObject.setCreateNewRole("false");
		}
	}
	private RoleManagementInfo getRoleManagementInfoObject() {
		RoleManagementInfo roleInfoObject = null;
		// The first call on this task always replaces any stored info object, so a stale object
		// from an earlier task is never reused.
		if (m_context.getAuthAttribute("RoleInfoObject") != null && !m_bFirstTime) {
			roleInfoObject = (RoleManagementInfo) m_context.getAuthAttribute("RoleInfoObject");
		}
		else {
			roleInfoObject = new RoleManagementInfo(m_ns);
			m_context.setAuthAttribute("RoleInfoObject", roleInfoObject);
			 m_bFirstTime = false;
		}
		return roleInfoObject;
	}

	/**
	 * Consecutive delimiters collapse and empty pieces are dropped, e.g. "a,,b" split on "," gives
	 * {"a","b"}.
	 */
	private String[] spliceJavaScriptString(String joinedString, String delimiter) {

		StringTokenizer tokenIzer = new StringTokenizer(joinedString, delimiter, false);
		String[] stringArray = new String[tokenIzer.countTokens()];
		int tokenCount = 0;

		while (tokenIzer.hasMoreTokens()) {
			stringArray[tokenCount] = tokenIzer.nextToken();
			tokenCount++;
		}

		return stringArray;
	}
	private boolean setErrorMessageURL(ArrayList alErrors, String createNewRole) {

		String strTitle = eMFrameUtils.getLocalizedString("FwResources", "RBSManagement.ModifyRoleScopeTitle", m_context);
		String strBody = eMFrameUtils.getLocalizedString("FwResources", "ModifyRBSObjectDescription.Failed", m_context);
		
		eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, strBody, alErrors);
		
		String taskId = m_req.getParameter("taskId");
		String userContext = m_req.getParameter("User.context");

		String sNextState = "getUsersAndScopes";
		String sMerge = "fw.AssignUsersAndScopes";

		// Only the exact string "false" routes back to the modify-associations page; any other
		// value returns to the user and scope assignment page.
		if (createNewRole.equals("false")) {
			sNextState = "setupModifyAssociationsPage";
			sMerge = "fw.ModifyRoleAssociations";
		}

		// Parameter values are appended without URL encoding, e.g. taskId "x" with modify gives
		// "webacc?taskId=x&merge=fw.ModifyRoleAssociations&nextState=setupModifyAssociationsPage&User.context=…".
		String url = "webacc?taskId=";
		url += taskId;
		url += "&merge=";
		url += sMerge;
		url += "&nextState=";
		url += sNextState;
		url += "&User.context=";
		url += userContext;

		m_resultStrings.put("GeneralMsg.Url", url);
		// Clears the flag so the user and scope step is not rerun after an error; the method
		// always returns false.
		m_bCallGetUsersAndScopes = false;
		return false;
	}
}
