package com.novell.nps.configManager;

import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.XmlUtil;
import com.novell.nps.serviceProviders.NPSMacroParser;
import com.novell.nps.sessionManager.PortalSession;
import com.novell.xml.dom.DOMUtil;
import com.novell.xml.dom.DOMWriter;
import com.novell.xml.util.XMLUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Document;

/**
  * Class containing methods that are re-usable for adminstration.
  */
  public class AdminAPI implements Serializable {

	public static final String DT = "AdminAPI";
	/**
	 * The session attribute that holds the cached admin check as "true" or "false".
	 */
	public static final String HAS_ADMIN_ACCESS_SESSION_VAR = "HasAdminAccessSessionVar";

	// Object types
	public static final Integer PORTAL_CLASS = new Integer(0);
	/**
	 * These integer values are the case labels in searchDirectory. Changing one changes which
	 * object class that method searches for.
	 */
	public static final Integer GADGET_CLASS = new Integer(1);
	public static final Integer USER_CLASS = new Integer(2);
	public static final Integer GROUP_CLASS = new Integer(3);
	public static final Integer CONTAINER_CLASS = new Integer(4);
	public static final Integer PORTAL_GROUP_CLASS = new Integer(5);
	public static final Integer COMMUNITY_CLASS = new Integer(6);
	public static final Integer PAGE_CLASS = new Integer(7);
	public static final Integer THEME_CLASS = new Integer(8);
	public static final Integer PAGE_SET_CLASS = new Integer(9);
	public static final Integer DYNAMIC_GROUP_CLASS = new Integer(10);

	/**
	 * saveScheme picks its error message by these two values.
	 */
	public static final int PAGE_TYPE = 1;
	public static final int THEME_TYPE = 2;

	public static final String CATEGORY_TAG = "Category";
	public static final String NAME_TAG = "Name";
	public static final String ID_TAG = "ID";

	/**
	 * Used when Admin.SearchLimit is missing or not a number.
	 */
	public static final int DEFAULT_SEARCH_LIMIT = 1000;
	public static final String SEARCH_LIMIT_SETTING = "Admin.SearchLimit";

	public static final String NORMAL_PAGES_FILTER = "Normal_Pages_Filter";

	public static final String FILTERS_SETTING = "Filters";

	public static final String UNCATEGORIZED = "uncategorized";

	public static final String PREFERENCES_PAGE_ID = "Preferences.Page.ID";

	// Global search base
	public static final int SEARCH_BASE_GLOBAL = 1;
	// User search base
	public static final int SEARCH_BASE_USER = 2;

	/** 
	* Assigns an object as a community owner, user RW admin, etc.
	* PageSets and portal groups are refreshed when assignments are added.
	* This will allow the user or group to gain access to those linked schemes
	* immediately.
	* @param sObjectName the DN of the object being assigned
	* @param session the tracker session object
	* @param sGUIDToAssign the guid of the object being assigned
	* @exception PortalDirectoryException
	*/
	public static void assignObject(String sObjectName, PortalSession session, String sGUIDToAssign) throws PortalDirectoryException {
		PortalConnection pc = AuthenticationManager.getConnection(session);
		assignObject(pc, sObjectName, sGUIDToAssign);
	}

	/** 
	* Assigns an object as a community owner, user RW admin, etc. 
	* PageSets and portal groups are refreshed when assignments are added.
	* This will allow the user or group to gain access to those linked schemes
	* immediately.
	* @param pc the portal connection
	* @param sObjectName the DN of the object being assigned
	* @param sGUIDToAssign the guid of the object being assigned
	* @exception PortalDirectoryException
	*/
	public static void assignObject(PortalConnection pc, String sObjectName, String sGUIDToAssign) throws PortalDirectoryException {

		// An empty object name throws. sGUIDToAssign is not checked here.
		if (sObjectName == null || sObjectName.length() == 0) {
			ResourceBundle res = ConfigManager.getResourceBundle();
			throw new PortalDirectoryException(res.getString("No_object_name_specified"));
		}

		// The DN is normalized before the type lookup, so every later write uses the same DN form.
		sObjectName = pc.normalizeObjectDN(sObjectName);
		String objectType = pc.getObjectType(sObjectName);
		// If the object's type cannot be read, nothing is written and no error is raised.
		if (objectType != null) {
			// The auxiliary class is added before the first value is written to its bhGUIDList
			// attribute.
			pc.addAuxClass(sObjectName, "bhGUIDList");
			// Each GUID is stored as a string
			pc.addStringAttributeValue(sObjectName, "bhGUIDList", sGUIDToAssign);
			pc.addTrustee(sObjectName, sObjectName, "bhGUIDList", 2, false, false);
			// Refresh object schemes in case PageSets are being assigned
			// Refresh inheritance in case portal groups are being assigned
			if (objectType.equalsIgnoreCase("bhPortalGroup") || objectType.equalsIgnoreCase("dynamicGroup")) {
				try {
					ConfigManager.refreshPortalGroup(sObjectName);
				} catch (PortalDirectoryException pde) {
					if (Debug.isLoggable(1))
						Debug.log(DT, 1, pde);
				}
			} else if (objectType.equalsIgnoreCase("bhPageSet")) {
				try {
				   	String sGUID = pc.getObjectGUID(sObjectName);
				   	ConfigManager.refreshPortalScheme(sObjectName, sGUID);
				} catch (PortalDirectoryException pde) {
					if (Debug.isLoggable(1))
						Debug.log(DT, 1, pde);
				}
			} else {
			    // For other object types only the inheritance cache entry for this DN is cleared.
			    ConfigManager.clearInheritCache(sObjectName);
			}
		}
	}

	/** 
	* Checks to see if an object is assigned to another object such as a community,
	* user admin, etc.
	* @param pc the portal connection
	* @param sObjectName the DN of the object being checked
	* @param sGUIDToAssign the guid of the object being checked
	* @exception PortalDirectoryException
	*/
	public static boolean isObjectAssigned(PortalConnection pc, String sObjectName, String sGUIDToAssign) throws PortalDirectoryException {
		boolean bRet = false;

		// Both the object name and the GUID are required; an empty value throws instead of
		// returning false.
		if (sObjectName == null || sObjectName.length() == 0 || sGUIDToAssign == null || sGUIDToAssign.length() == 0) {
			ResourceBundle res = ConfigManager.getResourceBundle();
			throw new PortalDirectoryException(res.getString("No_object_name_specified"));
		}

		sObjectName = pc.normalizeObjectDN(sObjectName);
		String objectType = pc.getObjectType(sObjectName);
		// An object whose type cannot be read counts as not assigned.
		if (objectType != null) {
			Vector vGUIDs = pc.readMultiStringAttribute(sObjectName, "bhGUIDList");
			if (vGUIDs == null || vGUIDs.size() == 0) {
				return bRet;
			}
			Enumeration eGUIDs = vGUIDs.elements();
			String sTempGUID = null;
			while (eGUIDs.hasMoreElements()) {
				sTempGUID = (String)eGUIDs.nextElement();
				// GUIDs are compared ignoring case.
				if (sGUIDToAssign.equalsIgnoreCase(sTempGUID)) {
					bRet = true;
					break;
				}
			}
		}

		return bRet;
	}
	/** 
	* Unassigns an object as a community owner, user admin, etc. This method
	* does not need to know what type of object is being unassigned.
	* PageSets and portal groups are refreshed when assignments are removed.
	* This will remove the user or group access to those linked schemes
	* immediately.
	* @param sObjectName the DN of the object being unassigned
	* @param session the tracker session object
	* @param sGUIDToUnassign the guid of the object being unassigned
	* @exception PortalDirectoryException
	*/
	public static void unassignObject(String sObjectName, PortalSession session, String sGUIDToUnassign) throws PortalDirectoryException {

		// The name is checked before a connection is fetched, so an empty name throws without
		// touching the directory.
		if (sObjectName == null || sObjectName.length() == 0) {
			ResourceBundle res = ConfigManager.getResourceBundle();
			throw new PortalDirectoryException(res.getString("No_object_name_specified"));
		}

		PortalConnection pc = AuthenticationManager.getConnection(session);
		sObjectName = pc.normalizeObjectDN(sObjectName);
		String objectType = pc.getObjectType(sObjectName);
		if (objectType != null) {
			// Only the GUID value is removed; the bhGUIDList auxiliary class stays on the object.
			pc.removeStringAttribute(sObjectName, "bhGUIDList", sGUIDToUnassign);
			// Refresh inheritance and object schemes in case portal groups or
			// PageSets are being unassigned
			if (objectType.equalsIgnoreCase("bhPortalGroup") || objectType.equalsIgnoreCase("dynamicGroup")) {
				try {
				   ConfigManager.refreshPortalGroup(sObjectName);
				} catch (PortalDirectoryException pde) {
					if (Debug.isLoggable(1))
						Debug.log(DT, 1, pde);
				}
			} else if (objectType.equalsIgnoreCase("bhPageSet")) {
				try {
				   	String sGUID = pc.getObjectGUID(sObjectName);
				   	ConfigManager.refreshPortalScheme(sObjectName, sGUID);
				} catch (PortalDirectoryException pde) {
					if (Debug.isLoggable(1))
						Debug.log(DT, 1, pde);
				}
			} else {
			    ConfigManager.clearInheritCache(sObjectName);
			}
		}
	}

	/**
    * Returns the common name from a provided FDN.
    * <p>For example, converts the string
    * "cn=theGroup1,ou=groups"
    * to the string
    * "theGroup1"
    * </p>
    * @param sFDN The full DN whose "cn=" value is returned
    * @return The value of the "cn=" portion of the string, or null if it is not found or not followed by a comma
    */
	public static String getDNFromFDN(String sFDN) {
		// Only the first lowercase "cn=" is found. "CN=theGroup1,ou=groups" returns null.
		int cnPos = sFDN.indexOf("cn=");
		String sTemp = null;
		String sDN = null;
		if (cnPos != -1) {
			sTemp = sFDN.substring(cnPos);
			int eqPos = sTemp.indexOf('=');
			int commaPos = sTemp.indexOf(',');
			if (eqPos != -1 && commaPos != -1) {
				// sTemp starts with "cn=", so eqPos is always 2. The value runs to the first comma
				// and is trimmed: "cn= a ,o=x" gives "a". A cn that is the last component with no
				// comma after it, as in "ou=x,cn=a", returns null.
				sDN = sTemp.substring(eqPos+1, commaPos);
				sDN = sDN.trim();
			}
		}

		return sDN;
	}
	
	/** 
	* Saves the scheme of the portal (user RW scheme, community scheme)
	* @param pc the portal connection
	* @param newSchemeConfig the SchemeConfig object to save to the Novell Portal Schemes container
	* @param schemeType the type of the Scheme (PAGE_TYPE, THEME_TYPE)
	* @param vRemoveGAConfig the Vector of GadgetAssignments to delete from the portal or null if none are to be deleted
	* @exception PortalDirectoryException
	*/
	public static void savePortalScheme(PortalConnection pc, SchemeConfig newSchemeConfig, int schemeType, Vector vRemoveGAConfig) throws PortalDirectoryException {
		// Steps run in this order: parameters, scheme settings and assignments, owner changes,
		// then the scheme refresh. A failure stops the later steps, and the earlier writes stay.
		newSchemeConfig.writeParameters(pc);

		String sError = null;
		// Do PCO work
		Scheme newScheme = newSchemeConfig.getScheme();			
		saveScheme(pc, newScheme, schemeType, vRemoveGAConfig, true);
		// The current config is read back from the directory after the scheme is saved, so owners
		// are compared against the stored list and not against the edited object.
		SchemeConfig currentSchemeConfig = new SchemeConfig(pc, newSchemeConfig.getFDN());
		Vector vOwnersToDelete = new Vector();
		Vector vOwnersToAdd = new Vector();
		Vector vExistingOwners = currentSchemeConfig.getOwnerList();
		if (vExistingOwners != null && vExistingOwners.size() != 0) {
			String sExistingOwner = null;
			for (Enumeration eExistingOwners = vExistingOwners.elements(); eExistingOwners.hasMoreElements();) {
				sExistingOwner = (String)eExistingOwners.nextElement();
				// An owner in the stored list but missing from the new list is marked for removal.
				if (!newSchemeConfig.isOwner(sExistingOwner)) {
					vOwnersToDelete.add(sExistingOwner);	
				}
			}
		}

		Vector vNewOwners = newSchemeConfig.getOwnerList();
		if (vNewOwners != null && vNewOwners.size() != 0) {
			String sNewOwner = null;
			for (Enumeration eNewOwners = vNewOwners.elements(); eNewOwners.hasMoreElements();) {
				sNewOwner = (String)eNewOwners.nextElement();
				// An owner in the new list but not yet stored is marked for adding.
				if (!currentSchemeConfig.isOwner(sNewOwner)) {
					vOwnersToAdd.add(sNewOwner);	
				}
			}
		}

		if (vOwnersToAdd.size() != 0) {
			// Add new owners to the scheme config object
			String sAddOwner = null;
			for (Enumeration eOwnersToAdd = vOwnersToAdd.elements(); eOwnersToAdd.hasMoreElements();) {
				sAddOwner = (String)eOwnersToAdd.nextElement();
				// All owner additions are written before any removal.
				newSchemeConfig.addOwner(pc, sAddOwner);
			}
		}

		if (vOwnersToDelete.size() != 0) {
			// Delete old owners from the scheme config object
			String sDeleteOwner = null;
			for (Enumeration eOwnersToDelete = vOwnersToDelete.elements(); eOwnersToDelete.hasMoreElements();) {
				sDeleteOwner = (String)eOwnersToDelete.nextElement();
				newSchemeConfig.removeOwner(pc, sDeleteOwner);
			}
		}

		// Refresh portal scheme
		try {
			// A refresh failure here is logged and then rethrown with a localized message. Scheme
			// and owner writes already made are kept.
			ConfigManager.refreshPortalScheme(newSchemeConfig.getFDN(), newSchemeConfig.getGUID());
		} catch (PortalDirectoryException pde) {
			ResourceBundle res = ConfigManager.getResourceBundle();
	        if (Debug.isLoggable(1))
		        Debug.log(DT, 1, pde);
			MessageFormat mf = new MessageFormat(res.getString("Error_resolving_links"));
			sError = mf.format(new Object[]{pde.getLocalizedMessage()});            
			throw new PortalDirectoryException(sError);
		}
	}

	/** 
	* Saves a PCO scheme to the Novell Portal Schemes container and deletes any old
	* GadgetAssignmentConfig objects.
	* @param pc the portal connection
	* @param newScheme the scheme object to save to the Novell Portal Schemes container
	* @param schemeType the type of the Scheme (PAGE_TYPE, THEME_TYPE)
	* @param vRemoveGAConfig the Vector of GadgetAssignments to delete from the portal or null if none are to be deleted
	* @param bResolveLinks whether to resolve links for the scheme after saving it
	* @exception PortalDirectoryException
	*/
	public static void saveScheme(PortalConnection pc, Scheme newScheme, int schemeType, Vector vRemoveGAConfig, boolean bResolveLinks) throws PortalDirectoryException {

		// A null scheme is a no-op, so nothing is written and no links are resolved.
		if (newScheme == null) {
			return;
		}

		String sError = null;
    	String sPCOGuid = ConfigManager.getPCOID();

		// Write the scheme config settings
		try {
			newScheme.writeSchemeSettings(pc, sPCOGuid, schemeType);
		} catch (PortalDirectoryException pde) {
			ResourceBundle res = ConfigManager.getResourceBundle();
			MessageFormat mf = null;
			// Only PAGE_TYPE and THEME_TYPE have a message for a failed settings write. Callers
			// pass one of those two.
			if (schemeType == PAGE_TYPE) {
				mf = new MessageFormat(res.getString("Error_writing_page"));
			} else if (schemeType == THEME_TYPE) {
				mf = new MessageFormat(res.getString("Error_writing_theme"));
			}
			sError = mf.format(new Object[]{pde.getLocalizedMessage()});
			throw new PortalDirectoryException(sError);
		}

		// Remove old GadgetAssignmentConfig objects
		if (vRemoveGAConfig != null && !vRemoveGAConfig.isEmpty()) {
			GadgetAssignment tempGA = null;
			for (Enumeration eGAConfig = vRemoveGAConfig.elements(); eGAConfig.hasMoreElements();) {
				tempGA = (GadgetAssignment)eGAConfig.nextElement();
				try {
					// Each removed assignment loses both its config settings and its commander
					// config. A failure on either one stops the loop.
					tempGA.deleteConfigSettings(pc, newScheme.getFDN(), sPCOGuid, "bhConfig");
					// Commander
					tempGA.deleteCommanderConfig(pc, newScheme.getFDN(), sPCOGuid, "bhConfig");
				} catch (PortalDirectoryException pde) {
					ResourceBundle res = ConfigManager.getResourceBundle();
					if (Debug.isLoggable(1))
						Debug.log(DT, 1, pde);
					MessageFormat mf = new MessageFormat(res.getString("Error_deleting_old_assignment_config"));
					sError = mf.format(new Object[]{pde.getLocalizedMessage()});
					throw new PortalDirectoryException(sError);
				}
			}
		}

		// Write the assignment config settings
		Vector vAssignments = newScheme.getGadgetAssignments();
		if (vAssignments != null) {
			Enumeration e = vAssignments.elements();
			while (e.hasMoreElements()) {
				GadgetAssignment tempGA = (GadgetAssignment)e.nextElement();
				try {
					tempGA.writeConfigSettings(pc, sPCOGuid);
				} catch (PortalDirectoryException pde) {
					ResourceBundle res = ConfigManager.getResourceBundle();
					if (Debug.isLoggable(1))
						Debug.log(DT, 1, pde);
					MessageFormat mf = new MessageFormat(res.getString("Error_writing_new_assignment_config"));
					sError = mf.format(new Object[]{pde.getLocalizedMessage()});
					throw new PortalDirectoryException(sError);
				}
			}
		}	

		// savePortalScheme always passes true here; callers that resolve links themselves pass
		// false.
		if (bResolveLinks) {
			// Resolve links for cached scheme
			try {
				ObjectConfig.resolveLinks(pc, newScheme.getFDN());
			} catch (PortalDirectoryException pde) {
				ResourceBundle res = ConfigManager.getResourceBundle();
				if (Debug.isLoggable(1))
					Debug.log(DT, 1, pde);
				MessageFormat mf = new MessageFormat(res.getString("Error_resolving_links"));
				sError = mf.format(new Object[]{pde.getLocalizedMessage()});
				throw new PortalDirectoryException(sError);
			}
		}
	}

	/** 
	* Checks to see if the user of a session is a portal administrator.
	* <p>The results are cached for each portal session so that the results
	* only need to be looked up once per session.</p>
	* @param session the user's portal session
	* @return a boolean representing whether or not the user has admin access
	*/
	public static boolean hasAdminAccess(PortalSession session) {
		boolean bRet = false;
		// The connection is fetched even when a cached answer is used.
		PortalConnection pc = AuthenticationManager.getConnection(session);

		// The result is cached in the session as the string "true" or "false". A directory error
		// caches nothing, so the next call tries the lookup again.
		String sHasAccess = (String)session.getAttribute(HAS_ADMIN_ACCESS_SESSION_VAR);
		if (sHasAccess == null || sHasAccess.length() == 0) {
			// Determine if user has access and then store it
			try {
				String sNormalizedName = pc.normalizeObjectDN(session.getUserName());
				bRet = PCO.getAdminAccess(pc, ConfigManager.getPCOFDN(), sNormalizedName);
				if (bRet) {
					sHasAccess = "true";
				} else {
					sHasAccess = "false";
				}
				session.setAttribute(HAS_ADMIN_ACCESS_SESSION_VAR, sHasAccess);
			} catch (PortalDirectoryException e) {
				bRet = false;
			}
		} else {
			if (sHasAccess.equalsIgnoreCase("true")) {
				bRet = true;
			} else { // "false"
				bRet = false;
			}
		}

		return bRet;
	}

	/**
	 * Removing the cached value makes the next hasAdminAccess call query the directory again.
	 */
	public static void clearCachedHasAdminAccess(PortalSession session) {
		session.removeAttribute(HAS_ADMIN_ACCESS_SESSION_VAR);
	}

	/**
	* Returns the GadgetAssignment object in a scheme with the
	* unique id that matches the passed in ID.
	* @param tempScheme the scheme containing the GadgetAssignment object
	* @param id the ID as returned by the GadgetAssignment.getGadgetAssignmentID() method
	* @return the GadgetAssignment object that has the matching ID
	*/
	public static GadgetAssignment getSelectedGadgetAssignment(Scheme tempScheme, long id) {
		GadgetAssignment tempGA = null;

		Vector vAssign = tempScheme.getGadgetAssignments();

		if (vAssign != null && vAssign.size() != 0) {
				Enumeration e = vAssign.elements();
				while (e.hasMoreElements()) {
					tempGA = (GadgetAssignment)e.nextElement();
					if (tempGA.getGadgetAssignmentID() == id) {
						return tempGA;
					}
				}
		}

		return null;
	}

	/**
    * Returns the GadgetAssignment object corresponding to a
    * string passed in from an HTTP request.
    * An example string would be
    * "omf:pgn:assignmentid"
    * Where omf is the object ID, pgn is the scheme ID
    * and assignmentid is the assignment id.
    * @param inheritance The inheritance object to look in
    * @param sID The string containing the object ID, scheme ID, and assignment ID
    * @return The copy of the GadgetAssignment object in the PCO DN
	*/
	public static GadgetAssignment getSelectedGadgetAssignment(Inheritance inheritance, String sID) {

		GadgetAssignment currentGA = null;

		if (sID == null || sID.length() == 0) {
			return null;
		}

		String sObjectID = null;
		String sSchemeID = null;
		String sAssignmentID = null;

		long schemeID = 0;
		long assignmentID = 0;

		int iColon = 0;
		int iStart = 0;

		// Expected format "object:scheme:assignment", for example "omf:12:345", which gives object
		// "omf", scheme 12 and assignment 345. Input without two colons returns null.
		iColon = sID.indexOf(':');
		if (iColon == -1)
		{
			return null;
		}

		try
		{
			sObjectID = sID.substring(iStart, iColon);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			return null;
		}

		iStart = iColon + 1;

		iColon = sID.indexOf(':', iStart);
		if (iColon == -1)
		{
			return null;
		}

		try
		{
			sSchemeID = sID.substring(iStart, iColon);
			iStart = iColon + 1;
		}
		catch (StringIndexOutOfBoundsException e)
		{
			return null;
		}

		try
		{
			sAssignmentID = sID.substring(iStart);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			return null;
		}

		if (sObjectID != null && sSchemeID != null && sAssignmentID != null) {
			// Find the correct scheme
			// Find the correct assignment in the scheme
			// Copy the assignment object so we can change it

			schemeID = Long.parseLong(sSchemeID);
			assignmentID = Long.parseLong(sAssignmentID);

			Vector AssignmentList = inheritance.getGadgetAssignments();
			
			if (AssignmentList != null && !AssignmentList.isEmpty())
			{
			    Enumeration e = AssignmentList.elements();
			    Scheme tempScheme = null;
			    GadgetAssignment tempGA = null;

			    while (e.hasMoreElements())
				{ // iterate through the list of assignments
					tempGA = (GadgetAssignment)e.nextElement();
					tempScheme = tempGA.getScheme();
					// is this it?
					if (sObjectID.equalsIgnoreCase(tempScheme.getObjectID()) && schemeID == tempScheme.getSchemeID() && assignmentID == tempGA.getGadgetAssignmentID() ) {
						// The caller gets the result of copy(), not the element of the inheritance
						// list.
						currentGA = tempGA.copy();
				    	break;
					}
				} 
			}
		}

		return currentGA;			
	}

	public static GadgetAssignment getSelectedServiceAssignment(Inheritance inheritance, String sServiceName) {
		GadgetAssignment currentGA = null;

		if (inheritance == null || sServiceName == null || sServiceName.length() == 0) {
			return null;
		}

		Vector AssignmentList = inheritance.getAllGadgetAssignments();
		
		if (AssignmentList != null && !AssignmentList.isEmpty()) {
		    Enumeration e = AssignmentList.elements();
		    GadgetAssignment tempGA = null;

		    while (e.hasMoreElements()) {
				// iterate through the list of assignments
				tempGA = (GadgetAssignment)e.nextElement();
				// is this it?
				if (sServiceName.equalsIgnoreCase(tempGA.getServiceName())) {
					// This is it
					currentGA = tempGA.copy();
					break;
				}
			} 
		}

		return currentGA;
	}

	/**
    * Returns the Scheme object corresponding to a
    * string passed in from an HTTP request.
    * An example string would be
    * "omf:pgn"
    * Where omf is the object ID, pgn is the scheme ID
    * @param inheritance The inheritance object to look in
    * @param sID The string containing the object ID, scheme ID
    * @return The copy of the scheme object in the PCO DN
	*/
	public static Scheme getSelectedTheme(Inheritance inheritance, String sID) {

		Scheme currentScheme = null;

		if (sID == null || sID.length() == 0) {
			return null;
		}

		String sObjectID = null;
		String sSchemeID = null;

		long schemeID = 0;

		int iColon = 0;

		iColon = sID.indexOf(':');
		if (iColon == -1)
		{
			return null;
		}

		try
		{
			// The ID is split at the first colon: "omf:12" gives object "omf" and scheme 12. A
			// scheme part that is not a number throws NumberFormatException.
			sObjectID = sID.substring(0, iColon);
			sSchemeID = sID.substring(iColon + 1);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			return null;
		}

		if (sObjectID != null && sSchemeID != null) {
			// Find the correct scheme in the inheritance object

			schemeID = Long.parseLong(sSchemeID);

			Vector SchemeList = inheritance.getBrandingAreaSchemes();
			
			if (SchemeList != null && !SchemeList.isEmpty())
			{
			    Enumeration e = SchemeList.elements();
			    Scheme tempScheme = null;

			    while (e.hasMoreElements())
				{ // iterate through the list of schemes
					tempScheme = (Scheme)e.nextElement();
					// is this it?
					if (sObjectID.equalsIgnoreCase(tempScheme.getObjectID()) && schemeID == tempScheme.getSchemeID()) {
						currentScheme = tempScheme.copy();
				    	break;
					}
				} 
			}
		}

		return currentScheme;			
	}

	/**
    * Returns the Scheme object corresponding to a
    * string passed in from an HTTP request.
    * An example string would be
    * "omf:pgn"
    * Where omf is the object ID, pgn is the scheme ID
    * @param inheritance The inheritance object to look in
    * @param sID The string containing the object ID, scheme ID
    * @return The copy of the scheme object in the PCO DN
	*/
	public static Scheme getSelectedPage(Inheritance inheritance, String sID) {

		Scheme currentScheme = null;

		if (sID == null || sID.length() == 0) {
			return null;
		}

		String sObjectID = null;
		String sSchemeID = null;

		long schemeID = 0;

		int iColon = 0;

		iColon = sID.indexOf(':');
		if (iColon == -1)
		{
			return null;
		}

		try
		{
			// Same "object:scheme" format as getSelectedTheme. displayPageSelector writes its IDs
			// in this form.
			sObjectID = sID.substring(0, iColon);
			sSchemeID = sID.substring(iColon + 1);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			return null;
		}

		if (sObjectID != null && sSchemeID != null) {
			// Find the correct scheme in the inheritance object

			schemeID = Long.parseLong(sSchemeID);

			Vector SchemeList = inheritance.getObjectSchemes();
			
			if (SchemeList != null && !SchemeList.isEmpty())
			{
			    Enumeration e = SchemeList.elements();
			    Scheme tempScheme = null;

			    while (e.hasMoreElements())
				{ // iterate through the list of schemes
					tempScheme = (Scheme)e.nextElement();
					// is this it?
					if (sObjectID.equalsIgnoreCase(tempScheme.getObjectID()) && schemeID == tempScheme.getSchemeID()) {
						currentScheme = tempScheme.copy();
				    	break;
					}
				} 
			}
		}

		return currentScheme;			
	}

	/**
    * Returns the Scheme object by service
	* given the non-localized service name
    * An example string would be
    * "com.novell.nps.Locate"
	* @param inheritance The inheritance object to look in
	* @param sServiceName The non-localized service name
	* @return The copy of the scheme object in the PCO DN
	*/
	public static Scheme getSelectedPageByServiceName(Inheritance inheritance, String sServiceName) {

		Scheme currentScheme = null;

		if (sServiceName == null || sServiceName.length() == 0) {
			return null;
		}

		Vector SchemeList = inheritance.getObjectSchemes();
			
		if (SchemeList != null && !SchemeList.isEmpty())
		{
			Enumeration e = SchemeList.elements();
			Scheme tempScheme = null;

			while (e.hasMoreElements())
			{ // iterate through the list of schemes
				tempScheme = (Scheme)e.nextElement();
				// is this it?
				if (sServiceName.equalsIgnoreCase(tempScheme.getServiceName()))
				{
					currentScheme = tempScheme.copy();
					break;
				}
			} 
		}

		return currentScheme;
	}


	/**
	* Given a string, check to see if it maps to a gadget. If so,
	* return the GUID of the gadget.
	* @param sGadget the name of the gadget to check
	* @return the GUID of the gadget or null if the name does not map to a gadget
	*/

	public static String getGuidIfValidGadget(String sGadget) {
		String sGUID = null;

		if (sGadget == null || sGadget.length() == 0)
			return sGUID;

		GadgetConfig gc = ConfigManager.getGadget(sGadget);
		if (gc != null) {
			sGUID = gc.getGUID();
		}

		return sGUID;
	}

	/** 
	* Returns a list of assignable gadget DN's that match the categories.
	* @param vCategories the categories that are currently selected
	* @return a Vector of assignable gadget DNs that match the categories selected
	*/
	public static Vector getAvailableGadgets(Vector vCategories) {
		return getGadgets(vCategories, true);
	}

	/** 
	* Returns a list of all gadget DN's that match the categories.  This list includes
	* non-assignable gadgets.
	* @param vCategories the categories that are currently selected
	* @return a Vector of gadget DNs that match the categories selected
	*/
	public static Vector getAllGadgets(Vector vCategories) {
		return getGadgets(vCategories, false);
	}

	/** 
	* Returns a list of gadget DN's that match the categories.
	* @param vCategories the categories that are currently selected
	* @param bOnlyShowAssignable if true, only assignable gadgets are returned
	* @return a Vector of gadget DNs that match the categories selected
	*/
	public static Vector getGadgets(Vector vCategories, boolean bOnlyShowAssignable) {
		Vector vRet = new Vector();
		Vector vDNs = ConfigManager.getGadgetDNList();
		
		if (vDNs != null) {
			GadgetConfig tempGadgetConfig = null;
			String sDN = null;
			for (int i = 0; i < vDNs.size(); i++) {
				sDN = (String)vDNs.elementAt(i);
				tempGadgetConfig = ConfigManager.getGadget(sDN);
				// Matching gadgets are returned in the order of the configured DN list.
				if (tempGadgetConfig.isCategoryMatch(vCategories)) {
					if (bOnlyShowAssignable) {
						if (tempGadgetConfig.getIsAssignable())
							vRet.add(sDN);
					} else {
						vRet.add(sDN);
					}
				}
			}		
		}

		return vRet;
	}

	/** 
	* Returns a list of module configs that match the categories.
	* @param vCategories the categories that are currently selected
	* @return a Vector of ModuleConfig objects that match the categories selected
	*/
	public static Vector getAvailableModules(Vector vCategories) {
		Vector vRet = new Vector();
		Vector vModuleConfigs = ConfigManager.getModulesList();
		
		if (vModuleConfigs != null) {
			ModuleConfig tempModuleConfig = null;
			for (int i = 0; i < vModuleConfigs.size(); i++) {
				tempModuleConfig = (ModuleConfig)vModuleConfigs.elementAt(i);
				if (tempModuleConfig.isCategoryMatch(vCategories)) {
					vRet.add(tempModuleConfig);
				}
			}		
		}

		return vRet;
	}
	
	/** 
	* Writes out the gadget list representing gadgets that may be available
	* to be assigned to a page or theme.
	* @param out the output to write the gadget data to
	* @param vGadgets a Vector of GadgetConfig DNs to show a list of to be assigned
	* @param sCurrentGadget the gadget that is currently selected or null if no gadget is selected.
	* @exception IOException
	*/
	public static void writeAvailableGadgets(BufferedWriter out, Vector vGadgets, String sCurrentGadget) throws IOException {

		if (vGadgets == null || vGadgets.isEmpty())
			return;

		GadgetConfig tempGadgetConfig = null;
		String sDescription = null;
		String sDN = null;
		String sName = null;
		Properties props = new Properties();
		props.setProperty("Selected", "true");
		for (int i = 0; i < vGadgets.size(); i++) {
			sDN = (String)vGadgets.elementAt(i);
			tempGadgetConfig = ConfigManager.getGadget(sDN);
			if (tempGadgetConfig != null) {
				sName = tempGadgetConfig.getGadgetName();
				sDescription = tempGadgetConfig.getGadgetDescription();
				// The selected entry is matched on its DN, ignoring case. The Name element falls
				// back to the DN when no name is set.
				if (sCurrentGadget != null && sDN.equalsIgnoreCase(sCurrentGadget)) {
					XmlUtil.writeStartTag("AvailableGadget", props, out);
				} else {
					XmlUtil.writeStartTag("AvailableGadget", out);
				}
				XmlUtil.writeCDataTag("FDN", sDN, out);
				if (sName != null && sName.length() != 0) {
					XmlUtil.writeCDataTag("Name", sName, out);
				} else {
					XmlUtil.writeCDataTag("Name", sDN, out);
				}
				if (sDescription != null && sDescription.length() != 0) {
					XmlUtil.writeCDataTag("Description", sDescription, out);
				}
				XmlUtil.writeEndTag("AvailableGadget", out);
			}
		}
	}

	/** 
	* Writes out the modules list
	* @param out the output to write the module data to
	* @param vModules a Vector of ModuleConfig objects to show
	* @param sCurrentModule the module that is currently selected.
	* @exception IOException
	*/
	public static void writeAvailableModules(BufferedWriter out, Vector vModules, String sCurrentModule) throws IOException {

		if (vModules == null || vModules.isEmpty())
			return;

		ModuleConfig tempModuleConfig = null;
		String sDescription = null;
		String sDN = null;
		String sName = null;
		Properties props = new Properties();
		props.setProperty("Selected", "true");
		for (int i = 0; i < vModules.size(); i++) {
			tempModuleConfig = (ModuleConfig)vModules.elementAt(i);
			if (tempModuleConfig != null) {
				sName = tempModuleConfig.getName();
				sDescription = tempModuleConfig.getDescription();
				sDN = tempModuleConfig.getFDN();
				if (sCurrentModule != null && sDN.equalsIgnoreCase(sCurrentModule)) {
					XmlUtil.writeStartTag("AvailableModule", props, out);
				} else {
					XmlUtil.writeStartTag("AvailableModule", out);
				}
				XmlUtil.writeCDataTag("FDN", sDN, out);
				if (sName != null && sName.length() != 0) {
					XmlUtil.writeCDataTag("Name", sName, out);
				} else {
					XmlUtil.writeCDataTag("Name", sDN, out);
				}
				if (sDescription != null && sDescription.length() != 0) {
					XmlUtil.writeCDataTag("Description", sDescription, out);
				}
				XmlUtil.writeEndTag("AvailableModule", out);
			}
		}
	}

	/** 
	* Writes out the portal groups list
	* @param out the output to write the portal group data to
	* @param vPortalGroups a Vector of PortalGroupConfig objects to show
	* @param sCurrentObject the portal group that is currently selected.
	* @param vCategory the vector of categories that are the top categories currently selected by the user
	* @exception IOException
	*/
	public static void writeAvailablePortalGroups(BufferedWriter out, Vector vPortalGroups, String sCurrentObject, Vector vCategory) throws IOException {

		if (vPortalGroups == null || vPortalGroups.isEmpty())
			return;

		PortalGroupConfig tempConfig = null;
		String sDescription = null;
		String sDN = null;
		String sName = null;
		Properties props = new Properties();
		props.setProperty("Selected", "true");
		for (int i = 0; i < vPortalGroups.size(); i++) {
			tempConfig = (PortalGroupConfig)vPortalGroups.elementAt(i);
			if (tempConfig != null) {
				sDN = tempConfig.getFDN();
				sName = tempConfig.getName();
				sDescription = tempConfig.getDescription();
				// Objects outside the selected categories are skipped after their name and
				// description were read.
				if (!tempConfig.isCategoryMatch(vCategory))
					continue;
				if (sCurrentObject != null && sDN.equalsIgnoreCase(sCurrentObject)) {
					XmlUtil.writeStartTag("PortalGroup", props, out);
				} else {
					XmlUtil.writeStartTag("PortalGroup", out);
				}
				XmlUtil.writeCDataTag("FDN", sDN, out);
				if (sName != null && sName.length() != 0) {
					XmlUtil.writeCDataTag("Name", sName, out);
				} else {
					XmlUtil.writeCDataTag("Name", sDN, out);
				}
				if (sDescription != null && sDescription.length() != 0) {
					XmlUtil.writeCDataTag("Description", sDescription, out);
				}
				XmlUtil.writeEndTag("PortalGroup", out);
			}
		}
	}

	/** 
	* Writes out the dynamic groups list
	* @param out the output to write the dynamic group data to
	* @param vDynamicGroups a Vector of DynamicGroupConfig objects to show
	* @param sCurrentObject the dynamic group that is currently selected.
	* @param vCategory the vector of categories that are the top categories currently selected by the user
	* @exception IOException
	*/
	public static void writeAvailableDynamicGroups(BufferedWriter out, Vector vDynamicGroups, String sCurrentObject, Vector vCategory) throws IOException {

		if (vDynamicGroups == null || vDynamicGroups.isEmpty())
			return;

		DynamicGroupConfig tempConfig = null;
		String sDescription = null;
		String sDN = null;
		String sName = null;
		Properties props = new Properties();
		props.setProperty("Selected", "true");
		for (int i = 0; i < vDynamicGroups.size(); i++) {
			tempConfig = (DynamicGroupConfig)vDynamicGroups.elementAt(i);
			if (tempConfig != null) {
				sDN = tempConfig.getFDN();
				sName = tempConfig.getName();
				sDescription = tempConfig.getDescription();
				if (!tempConfig.isCategoryMatch(vCategory))
					continue;
				if (sCurrentObject != null && sDN.equalsIgnoreCase(sCurrentObject)) {
					XmlUtil.writeStartTag("DynamicGroup", props, out);
				} else {
					XmlUtil.writeStartTag("DynamicGroup", out);
				}
				XmlUtil.writeCDataTag("FDN", sDN, out);
				if (sName != null && sName.length() != 0) {
					XmlUtil.writeCDataTag("Name", sName, out);
				} else {
					XmlUtil.writeCDataTag("Name", sDN, out);
				}
				if (sDescription != null && sDescription.length() != 0) {
					XmlUtil.writeCDataTag("Description", sDescription, out);
				}
				XmlUtil.writeEndTag("DynamicGroup", out);
			}
		}
	}

	/** 
	* Writes out the page sets list
	* @param out the output to write the page set data to
	* @param vPageSets a Vector of PageSetConfig objects to show
	* @param sCurrentObject the page set that is currently selected.
	* @param vCategory the vector of categories that are the top categories currently selected by the user
	* @param session the tracker session
	* @exception IOException
	*/
	public static void writeAvailablePageSets(BufferedWriter out, Vector vPageSets, String sCurrentObject, Vector vCategory, PortalSession session) throws IOException {

		if (vPageSets == null || vPageSets.isEmpty())
			return;

		PageSetConfig tempConfig = null;
		String sDescription = null;
		String sDN = null;
		String sName = null;
		Properties props = new Properties();
		props.setProperty("Selected", "true");
		for (int i = 0; i < vPageSets.size(); i++) {
			tempConfig = (PageSetConfig)vPageSets.elementAt(i);
			if (tempConfig != null) {
				sDN = tempConfig.getFDN();
				sName = tempConfig.getName(session);
				sDescription = tempConfig.getDescription(session);
				if (!tempConfig.isCategoryMatch(vCategory))
					continue;
				if (sCurrentObject != null && sDN.equalsIgnoreCase(sCurrentObject)) {
					XmlUtil.writeStartTag("PageSet", props, out);
				} else {
					XmlUtil.writeStartTag("PageSet", out);
				}
				XmlUtil.writeCDataTag("FDN", sDN, out);
				if (sName != null && sName.length() != 0) {
					XmlUtil.writeCDataTag("Name", sName, out);
				} else {
					XmlUtil.writeCDataTag("Name", sDN, out);
				}
				if (sDescription != null && sDescription.length() != 0) {
					XmlUtil.writeCDataTag("Description", sDescription, out);
				}
				XmlUtil.writeEndTag("PageSet", out);
			}
		}
	}

	/** 
	* Writes out the list of available categories.
	* @param out the output to write the category data to
	* @param htCategories a Hashtable of category names keyed by category ID
	* @param sCurrentCategory the category that is currently selected or null if no category is selected.
	* @exception IOException
	*/
	public static void writeAvailableCategories(BufferedWriter out, Hashtable htCategories, String sCurrentCategory) throws IOException {
		Properties props = new Properties();
		props.setProperty("Selected", "true");
		String sCatID = null;
		String sName = null;

		for (Enumeration en = htCategories.keys(); en.hasMoreElements();) {
			sCatID = (String)en.nextElement();
			sName = (String)htCategories.get(sCatID);
			// With a null current category, no category is selected. Categories come out in
			// Hashtable key order, which is not defined.
			if (sCatID.equalsIgnoreCase(sCurrentCategory)) {
				XmlUtil.writeStartTag(CATEGORY_TAG, props, out);
			} else {
				XmlUtil.writeStartTag(CATEGORY_TAG, out);
			}
			XmlUtil.writeCDataTag(NAME_TAG, sName, out);
			XmlUtil.writeCDataTag(ID_TAG, sCatID, out);
			XmlUtil.writeEndTag(CATEGORY_TAG, out);
		}
	}

	/** 
	* Puts a GadgetAssignment object into a scheme and overwrite
	* one that has the same assignment IDs.  If no object has the same ID, the 
	* assignment will be added.
	* @param tempScheme the scheme into which the GadgetAssignment will be added.
	* @param newGA the new GadgetAssignment to add to the scheme
	*/
	public static void putGadgetAssignmentIntoScheme(Scheme tempScheme, GadgetAssignment newGA) {
		Vector assignList = tempScheme.getGadgetAssignments();
		boolean bFound = false;
		GadgetAssignment tempGA = null;
		if (assignList != null) {
			for (Enumeration ale = assignList.elements(); ale.hasMoreElements();) {
				tempGA = (GadgetAssignment)ale.nextElement();
				if (tempGA.getGadgetAssignmentID() == newGA.getGadgetAssignmentID()) {
					bFound = true;
					break;
				}
			}
		} else {
			assignList = new Vector();
		}
		// The old entry is removed after the loop so the Vector is not changed while it is being
		// enumerated. The replacement is appended at the end, not put back at the old index.
		if (bFound) {
			assignList.remove(tempGA);
		}
		assignList.add(newGA);
		// The list is set back on the scheme because it may be a new Vector.
		tempScheme.setGadgetAssignments(assignList);
	}

	/** 
	* Returns a list of GadgetAssignments in a scheme that have the
	* same location and column as the passed in GadgetAssignment.
	* @param currentScheme the scheme in which the the passed in GadgetAssignment is located
	* @param currentAssignment the GadgetAssignment that is used for comparisons
	* @param bIgnoreOverwriteable if true, assignments are included even when they are not overwriteable
	* @return a Vector of GadgetAssignment objects that exist in the same location at the passed in assignment
	*/
	public static Vector getGadgetsInSameLocation(Scheme currentScheme, GadgetAssignment currentAssignment, boolean bIgnoreOverwriteable) {
		Vector vSameLocation = new Vector();
		GadgetAssignment tempGA = null;

		Vector tempAssign = currentScheme.getGadgetAssignments();
		if (tempAssign != null) {
			for (Enumeration e = tempAssign.elements(); e.hasMoreElements();) {
				tempGA = (GadgetAssignment)e.nextElement();
				// The assignment itself is excluded by ID. Non-overwriteable assignments are
				// included only when bIgnoreOverwriteable is true.
				if (currentAssignment.getGadgetAssignmentID() != tempGA.getGadgetAssignmentID()) {
					if (currentAssignment.getLocation().equalsIgnoreCase(tempGA.getLocation())) {
						// In Body, only the same column counts. Header, Footer and Hidden match on
						// location alone. Any other location never yields a match.
						if (currentAssignment.getLocation().equalsIgnoreCase("Body") && currentAssignment.getColumn().equalsIgnoreCase(tempGA.getColumn())) {
							if (tempGA.isAssignmentOverwriteable() || bIgnoreOverwriteable) // Check to see if overwriteability will affect assignment placement
								vSameLocation.addElement(tempGA);
						} else if ((currentAssignment.getLocation().equalsIgnoreCase("Header") || currentAssignment.getLocation().equalsIgnoreCase("Footer") || currentAssignment.getLocation().equalsIgnoreCase("Hidden"))) {
							if (tempGA.isAssignmentOverwriteable() || bIgnoreOverwriteable) // Check to see if overwriteability will affect assignment placement
								vSameLocation.addElement(tempGA);
						}
					}
				}
			}
		}

		return vSameLocation;
	}

	/** 
	* Puts a given assignment at the bottom of the Vector by giving it
	* a priority one higher than the highest priority of the other
	* assignments in the Vector.  The assignment itself is skipped
	* when comparing priorities.
	* @param vSameLocation the Vector of assignments with which the target assignment will be compared
	* @param currentAssignment the assignment that will be placed at the bottom.  This object will be changed to have the bottom priority.
	* @return the priority that was assigned to the assignment
	*/
	public static int putGadgetAtBottom(Vector vSameLocation, GadgetAssignment currentAssignment) {
		return putGadgetAtBottom(vSameLocation, currentAssignment, 0);
	}

	/** 
	* Puts a given assignment at the bottom of the Vector by giving it
	* a priority one higher than the highest priority of the other
	* assignments in the Vector.  The assignment itself is skipped
	* when comparing priorities.
	* @param vSameLocation the Vector of assignments with which the target assignment will be compared
	* @param currentAssignment the assignment that will be placed at the bottom.  This object will be changed to have the bottom priority.
	* @param beginningPriority the minimum priority that the assignment may have
	* @return the priority that was assigned to the assignment
	*/
	public static int putGadgetAtBottom(Vector vSameLocation, GadgetAssignment currentAssignment, int beginningPriority) {
	// Get the priorities of each gadget in the list and find the highest priority.
	// Set the current gadget to this priority plus 1.

		GadgetAssignment tempGA = null;
		Enumeration eSame = vSameLocation.elements();
		int tempPriority = 0;
		// "Lowest" here means lowest on the page, which is the largest priority number. Example:
		// other priorities 3 and 7 with beginningPriority 0 give 8. With beginningPriority 10 they
		// give 11. An empty vector gives beginningPriority + 1.
		int lowestPriority = beginningPriority;
		while (eSame.hasMoreElements()) {
			tempGA = (GadgetAssignment)eSame.nextElement();
		// Ignore what we are already working on
			if (currentAssignment.getGadgetAssignmentID() != tempGA.getGadgetAssignmentID()) {
				tempPriority = tempGA.getIntPriority();
				if (tempPriority > lowestPriority) {
					lowestPriority = tempPriority;
				}
			}

		}

		// Set priority to one higher than the existing one at any
		// level.
		if (lowestPriority != Integer.MAX_VALUE) {
			// Incrementing Integer.MAX_VALUE would wrap to Integer.MIN_VALUE and move the
			// assignment to the top. Instead it stays at MAX_VALUE and ties with the highest one.
			lowestPriority++;
		}

		currentAssignment.setIntPriority(lowestPriority);

		return lowestPriority;
	}

	/** 
	* Puts a given scheme at the bottom of the list of schemes by giving it
	* a scheme priority one higher than the highest one in the list.
	* @param vSchemes the schemes to compare against
	* @param currentScheme the scheme being edited, added or inherited that should be placed lowest in the list.
	*/
	public static void putSchemeAtBottom(Vector vSchemes, Scheme currentScheme) {
	// Get the priorities of each scheme in the list and find the highest priority.
	// Set the current scheme to this priority plus 1.

		Scheme tempScheme = null;
		int tempPriority = 0;
		int lowestPriority = 0;
		if (vSchemes != null && vSchemes.size() != 0) {
			Enumeration eSame = vSchemes.elements();
			ConfigData cd = null;
			while (eSame.hasMoreElements()) {
				tempScheme = (Scheme)eSame.nextElement();
				cd = tempScheme.getSettings();
			// Ignore the scheme priority setting of any scheme with the
			// same scheme ID as the one being worked on.
		    	if (cd != null && tempScheme.getSchemeID() != currentScheme.getSchemeID()) {
					tempPriority = cd.getSingleIntSetting("Scheme Priority");
					if (tempPriority > lowestPriority) {
						lowestPriority = tempPriority;
					}
				}
			}
		}

		// Set priority to one higher than the existing one at any
		// level but only if the priority is not already the highest available.
		if (lowestPriority != Integer.MAX_VALUE) {
			// Same overflow guard as putGadgetAtBottom: a maximum priority is kept rather than
			// wrapped to a negative value.
			lowestPriority++;
		}

		currentScheme.getSettings().setIntSetting("Scheme Priority", lowestPriority);
	}    

	/**
	* Makes a DOM object from a ConfigSettings object and writes out
	* the objects as XML.
	* @param cs the ConfigSettings object that will be used to create the DOM object
	* @param req the current HTTP request
	* @param res the current HTTP response
	* @exception IOException
	*/
	public static void exportConfig(ConfigSettings cs, HttpServletRequest req, HttpServletResponse res) throws IOException {
		Document dom = cs.getDOM();
		DOMUtil.stripWhitespace(dom);
		// The content type is set before the output stream is fetched. "UTF8" is Java's alias for
		// UTF-8. Closing the writer also closes the response stream.
		res.setContentType("text/xml");  
        Writer out = new BufferedWriter(new OutputStreamWriter(res.getOutputStream(), "UTF8"));
		DOMWriter dw = new DOMWriter(dom, out);
		dw.setWriteDeclaration(true);
		dw.setIndent(true);
		dw.write();
		dw.flush();
		out.close();
	}

	/** 
	* Exports a page or theme from the portal.
	* @param pc the PortalConnection object of the current user
	* @param schemeConfig the SchemeConfig object of the scheme being exported.
	* @param req the current HTTP request
	* @param res the current HTTP response
	* @exception IOException
	*/
	public static void exportSchemeConfig(PortalConnection pc, SchemeConfig schemeConfig, HttpServletRequest req, HttpServletResponse res) throws IOException {
        LayoutSettings layoutSettings = new LayoutSettings(pc, ConfigManager.getPCOFDN());
        Document dom = layoutSettings.exportSettings(schemeConfig);
        // A null DOM writes nothing and leaves the response untouched.
        if (dom != null)
        {
            DOMUtil.stripWhitespace(dom);
            res.setContentType("text/xml");
            Writer out = new BufferedWriter(new OutputStreamWriter(res.getOutputStream(), "UTF8"));
            DOMWriter dw = new DOMWriter(dom, out);
            dw.setWriteDeclaration(true);
            dw.setIndent(true);
            dw.write();
            dw.flush();
            out.close();
        }
    }


    /**
     * Exports a PageSet from the portal.
     * 
     * @param pc
     *            the PortalConnection object of the current user
     * @param pageSetConfig
     *            the PageSetConfig object of the scheme being exported.
     * @param req
     *            the current HTTP request
     * @param res
     *            the current HTTP response
     * @exception IOException
     */
    public static void exportPageSetConfig(PortalConnection pc, PageSetConfig pageSetConfig, HttpServletRequest req,
            HttpServletResponse res) throws IOException
    {
        LayoutSettings layoutSettings = new LayoutSettings(pc, ConfigManager.getPCOFDN());
        Document dom = layoutSettings.exportSettings(pageSetConfig);
        if (dom != null)
        {
            DOMUtil.stripWhitespace(dom);
            res.setContentType("text/xml");
            Writer out = new BufferedWriter(new OutputStreamWriter(res.getOutputStream(), "UTF8"));
            DOMWriter dw = new DOMWriter(dom, out);
            dw.setWriteDeclaration(true);
            dw.setIndent(true);
            dw.write();
            dw.flush();
            out.close();
        }
    }


    /**
     * Adds a PageConfig object to a hierarchical tree of pages.
     * The root node that is passed in into the method is used as the
     * parent node of the hierarchy.
     * It may have children created and added to it and the pages will
     * be added at the correct level in the hierarchy.
     * If any page in the hierarchy does not exist, it is created
     * and added to the tree.
     * The page is added in the hierarchy in the order that it
     * is received so if the pages are read into the method alphabetically,
     * they should appear in alphabetical order
     * after calling the method repeatedly.
     *
     * @param rootNode
     *            the root of the tree to add the page
     * @param addPageConfig
     *            the node to add to the tree
     */
    public static void addPageToHierarchy(DefaultMutableTreeNode rootNode, PageConfig addPageConfig)
    {
        if (rootNode == null)
        {
            return;
        }

        String sName = addPageConfig.getName();

        if (sName == null || sName.length() == 0)
        {
            return;
        }

        String sUniqueID = addPageConfig.getScheme().getUniqueID();

        if (sUniqueID == null || sUniqueID.length() == 0)
        {
            return;
        }

        DefaultMutableTreeNode searchNode = rootNode;
        DefaultMutableTreeNode resultNode = null;
        boolean bFound = false;
        String sFoundName = null;
        String sFoundUniqueID = null;
        PageConfig tempPageConfig = null;

        // Path parts are matched by exact name. A missing part is created as a placeholder
        // PageConfig that holds only a Name setting and has no unique ID.
        String[] saPath = addPageConfig.getDisplayPath();

        // Without a path the page goes on the root node
        if (saPath != null && saPath.length != 0)
        {

            // Search for every element in the path.  If the element does not exist,
            // create it
            for (int i = 0; i < saPath.length; i++)
            {
                bFound = false;
                // Put all of the children into an Enumeration
                for (Enumeration eChildren = searchNode.children(); eChildren.hasMoreElements();)
                {
                    // This should be a page config object
                    resultNode = (DefaultMutableTreeNode)eChildren.nextElement();
                    tempPageConfig = (PageConfig)resultNode.getUserObject();

                    if (tempPageConfig == null)
                    {
                        continue;
                    }

                    sFoundName = tempPageConfig.getName();

                    if (sFoundName == null)
                    {
                        continue;
                    }

                    // If we find the correct directory, make it the search node
                    if (sFoundName.equals(saPath[i]))
                    {
                        searchNode = resultNode;
                        bFound = true;

                        break;
                    }
                }

                // If we didn't find the directory, create it
                if (!bFound)
                {
                    // Create a new node and make it the search object
                    resultNode = new DefaultMutableTreeNode();
                    PageConfig newPageConfig = new PageConfig();
                    ConfigData cd = new ConfigSettings();
                    cd.setSetting("Name", saPath[i]);
                    Scheme tempScheme = new Scheme();
                    tempScheme.setSettings(cd);
                    newPageConfig.setScheme(tempScheme);
                    resultNode.setUserObject(newPageConfig);
                    searchNode.add(resultNode);
                }

                searchNode = resultNode;
            }
        }

        // We are now located at the last node in the tree that is a directory.
        // Search the children of this node for the node that matches the display name
        bFound = false;
        // Put all of the children into an Enumeration
        for (Enumeration eChildren = searchNode.children(); eChildren.hasMoreElements();)
        {
            // This should be a page config object
            resultNode = (DefaultMutableTreeNode)eChildren.nextElement();
            tempPageConfig = (PageConfig)resultNode.getUserObject();

            if (tempPageConfig == null)
            {
                continue;
            }

            sFoundName = tempPageConfig.getName();

            if (sFoundName == null)
            {
                continue;
            }

            // If we find the correct name, break
            if (sFoundName.equals(sName))
            {
                sFoundUniqueID = tempPageConfig.getScheme().getUniqueID();

                // A placeholder with the same name takes this page as its user object and keeps
                // its children, so pages already filed under that directory stay under it.
                if (sFoundUniqueID == null)
                {
                    // A node without a unique ID was created as a path element,
                    // not as a page, so it is replaced with the new page.
                    bFound = true;

                    break;
                }

                // The same name with the same unique ID is not added twice. The same name with a
                // different unique ID is added as a new sibling.
                if (sFoundUniqueID.equals(sUniqueID))
                {
                    return; // We found the page
                }
            }
        }

        // Whether found or not, we need to put the page config object
        // in the tree.
        if (bFound)
        {
            // We were overwriting a directory element with no unique ID
            resultNode.setUserObject(addPageConfig);
        }
        else
        {
            // Create the node in the tree
            resultNode = new DefaultMutableTreeNode();
            resultNode.setUserObject(addPageConfig);
            searchNode.add(resultNode);
        }
    }


    /**
     * Output the whole PageConfig hierarchy as XML.
     *
     * @param treeNode
     *            the root node of a subtree or the parent node
     * @param sElementName
     *            the name to use as the element for each page
     * @param out
     *            the output to write the data to
     * @param session
     *            The portal session for the user.
     */
    public static void outputNodeHierarchy(DefaultMutableTreeNode treeNode, String sElementName, BufferedWriter out,
                                           PortalSession session)
            throws IOException
    {
        outputNodeHierarchy(treeNode, sElementName, out, null, session);
    }

    /**
     * Output the whole PageConfig hierarchy as XML.
     * If the currentPageConfig is passed in, the property "Selected" will
     * be set to true when the element is written out.
     *
     * @param treeNode
     *            the root node of a subtree or the parent node
     * @param sElementName
     *            the name to use as the element for each page
     * @param out
     *            the output to write the data to
     * @param currentPageConfig
     *            the current PageConfig object to mark with the selected attribute
     * @param session
     *            The portal session for the user. Should be passed in.
     */
    public static void outputNodeHierarchy(DefaultMutableTreeNode treeNode, String sElementName, BufferedWriter out,
                                           PageConfig currentPageConfig, PortalSession session)
            throws IOException
    {
        if (treeNode == null)
        {
            return;
        }

        PageConfig tempPageConfig = (PageConfig)treeNode.getUserObject();

        if (tempPageConfig == null)
        {
            return;
        }

        // If this is the currently selected item, mark it as selected
        // using the "Selected" attribute.
        if ((currentPageConfig != null) && (tempPageConfig.getFDN() != null) &&
            (tempPageConfig.getFDN().equalsIgnoreCase(currentPageConfig.getFDN())))
        {
            Properties pTemp = new Properties();
            pTemp.setProperty("Selected", "true");
            XmlUtil.writeStartTag(sElementName, pTemp, out);
        }
        else // Not selected - don't include the Selected attribute
        {
            XmlUtil.writeStartTag(sElementName, out);
        }

        // Output the name indented by its level in the tree
        String sName = tempPageConfig.getName(session);

        if (sName == null || sName.length() == 0)
        {
            sName = tempPageConfig.getFDN();
        }

        if (sName != null)
        {
            // The name is escaped before the entities are appended so the entities are not escaped
            // a second time. It is written with writeTag rather than as CDATA so the entities stay
            // entities.
            sName = XMLUtil.escape(sName);
        }

        // getLevel is 0 for the root and 1 for its children. A node is indented by level - 1
        // groups of four non-breaking spaces, so a level 3 node gets 8 and levels 0 and 1 get
        // none.
        int iLevel = treeNode.getLevel();
        // Only a capacity hint: each indentation group is 24 characters long.
        StringBuffer sb = new StringBuffer(25 * iLevel + sName.length());

        for (int i = 1; i < iLevel; i++)
        {
            sb.append("&#160;&#160;&#160;&#160;");
        }

        sb.append(sName);
        sName = sb.toString();

        String sDescription = tempPageConfig.getDescription(session);

        if (sDescription != null)
        {
            // The description is escaped for the same reason as the name, because it is also
            // written with writeTag.
            sDescription = XMLUtil.escape(sDescription);
        }

        int iPriority = tempPageConfig.getIntPriority();

        XmlUtil.writeCDataTag("FDN", tempPageConfig.getFDN(), out);
        XmlUtil.writeTag("Name", sName, out);

        if (sDescription != null && sDescription.length() != 0)
        {
            XmlUtil.writeTag("Description", sDescription, out);
        }

        XmlUtil.writeTag("Priority", String.valueOf(iPriority), out);


        DefaultMutableTreeNode childTreeNode = null;

        Enumeration eChildrenPages = treeNode.children();

        // Output the data as XML
        while (eChildrenPages.hasMoreElements())
        {
            childTreeNode = (DefaultMutableTreeNode)eChildrenPages.nextElement();
            // Children are written before this element's end tag, so the nesting of the XML
            // follows the nesting of the tree.
            outputNodeHierarchy(childTreeNode, sElementName, out, currentPageConfig, session);
        }

        XmlUtil.writeEndTag(sElementName, out);
    }


    /**
     * Returns a Vector of PageConfig objects in the same level of the
     * current page's hierarchy.  It does not return any children of those
     * pages.
     *
     * @param rootNode
     *            the root node of the entire hierarchy
     * @param currentPageConfig
     *            the page to compare
     * @return the Vector of PageConfig objects at the same hierarchy level of the current one
     */
    public static Vector getPagesAtSameHierarchyLevel(DefaultMutableTreeNode rootNode, PageConfig currentPageConfig)
    {
        if (rootNode == null)
        {
            return null;
        }

        String sName = currentPageConfig.getName();

        if (sName == null || sName.length() == 0)
        {
            return null;
        }

        String sUniqueID = currentPageConfig.getScheme().getUniqueID();

        if (sUniqueID == null || sUniqueID.length() == 0)
        {
            return null;
        }

        DefaultMutableTreeNode searchNode = rootNode;
        DefaultMutableTreeNode resultNode = null;
        boolean bFound = false;
        String sFoundName = null;
        PageConfig tempPageConfig = null;

        String[] saPath = currentPageConfig.getDisplayPath();

        // Without a path the page is on the root node
        if (saPath != null && saPath.length != 0)
        {

            // Search for every element in the path.  If the element does not exist,
            // return
            for (int i = 0; i < saPath.length; i++)
            {
                bFound = false;
                // Put all of the children into an Enumeration
                for (Enumeration eChildren = searchNode.children(); eChildren.hasMoreElements();)
                {
                    // This should be a page config object
                    resultNode = (DefaultMutableTreeNode)eChildren.nextElement();
                    tempPageConfig = (PageConfig)resultNode.getUserObject();

                    if (tempPageConfig == null)
                    {
                        continue;
                    }

                    sFoundName = tempPageConfig.getName();

                    if (sFoundName == null)
                    {
                        continue;
                    }

                    // If we find the correct directory, make it the search node
                    if (sFoundName.equals(saPath[i]))
                    {
                        searchNode = resultNode;
                        bFound = true;

                        break;
                    }
                }

                // If we didn't find the directory, return
                if (!bFound)
                {
                    // A missing path part returns null; nothing is created, unlike in
                    // addPageToHierarchy.
                    return null;
                }
            }
        }

        // We are now located at the last node in the tree that is a directory.
        // Read the children of this node into a Vector and return that Vector
        Vector vPages = null;
        bFound = false;

        // Put all of the children into an Enumeration
        for (Enumeration eChildren = searchNode.children(); eChildren.hasMoreElements();)
        {
            // The Vector is created only when there is a child, so a level with no children
            // returns null, not an empty Vector. The result includes the page itself and any
            // placeholder nodes.
            if (vPages == null)
            {
                vPages = new Vector();
            }

            // This should be a page config object
            resultNode = (DefaultMutableTreeNode)eChildren.nextElement();
            tempPageConfig = (PageConfig)resultNode.getUserObject();

            if (tempPageConfig == null)
            {
                continue;
            }

            vPages.add(tempPageConfig);
        }

        return vPages;
    }


    /**
     * Assigns a priority to the current PageConfig object that is one higher
     * than the highest priority page in the list passed in.
     *
     * @param vPages
     *            the Vector of PageConfig objects of other pages in this directory
     * @param currentPageConfig
     *            the PageConfig object that will be placed at the bottom of the list
     */
    public static void putPageAtBottom(Vector vPages, PageConfig currentPageConfig)
    {
    // Get the priorities of each scheme in the list and find the highest priority.
    // Set the current scheme to this priority plus 1.

        PageConfig tempPageConfig = null;
        Scheme tempScheme = null;
        Scheme currentScheme = currentPageConfig.getScheme();
        int tempPriority = 0;
        int lowestPriority = 0;

        if ((vPages != null) && (vPages.size() != 0))
        {
            Enumeration eSame = vPages.elements();
            ConfigData cd = null;

            while (eSame.hasMoreElements())
            {
                tempPageConfig = (PageConfig)eSame.nextElement();
                tempScheme = tempPageConfig.getScheme();
                cd = tempScheme.getSettings();

                // Ignore the scheme priority setting of the object
                // being worked on.
                if ((cd != null) && (tempScheme.getUniqueID() == null || !tempScheme.getUniqueID().equals(currentScheme.getUniqueID())))
                {
                    tempPriority = cd.getSingleIntSetting("Scheme Priority");

                    if (tempPriority > lowestPriority)
                    {
                        lowestPriority = tempPriority;
                    }
                }
            }
        }

        // Set priority to one higher than the existing one at any
        // level but only if the priority is not already the highest available.
        if (lowestPriority != Integer.MAX_VALUE)
        {
            // Example: sibling pages with priorities 1, 4 and 2 put the current page at 5. No
            // siblings gives 1.
            lowestPriority++;
        }

        currentScheme.getSettings().setIntSetting("Scheme Priority", lowestPriority);
    }


    /**
     * Returns a DefaultMutableTreeNode from the DefaultMutableTreeNode hierarchy
     * that has a UserObject that is a PageConfig object that matches the
     * path, name and unique ID of the passed-in PageConfig object.
     *
     * @param rootNode
     *            the root node in the hierarchy
     * @param currentPageConfig
     *            the PageConfig with the unique ID and path that are used to search for the DefaultMutableTreeNode
     * @return the DefaultMutableTreeNode that matches the criteria or null if none is found
     */
    public static DefaultMutableTreeNode getPageTreeNode(DefaultMutableTreeNode rootNode, PageConfig currentPageConfig)
    {
        if (rootNode == null)
        {
            return null;
        }

        String sName = currentPageConfig.getName();

        if (sName == null || sName.length() == 0)
        {
            return null;
        }

        String sUniqueID = currentPageConfig.getScheme().getUniqueID();

        if (sUniqueID == null || sUniqueID.length() == 0)
        {
            return null;
        }

        DefaultMutableTreeNode searchNode = rootNode;
        DefaultMutableTreeNode resultNode = null;
        boolean bFound = false;
        String sFoundName = null;
        String sFoundUniqueID = null;
        PageConfig tempPageConfig = null;

        String[] saPath = currentPageConfig.getDisplayPath();

        // Without a path the page is on the root node
        if (saPath != null && saPath.length != 0)
        {

            // Search for every element in the path.  If the element does not exist,
            // return
            for (int i = 0; i < saPath.length; i++)
            {
                bFound = false;
                // Put all of the children into an Enumeration
                for (Enumeration eChildren = searchNode.children(); eChildren.hasMoreElements();)
                {
                    // This should be a page config object
                    resultNode = (DefaultMutableTreeNode)eChildren.nextElement();
                    tempPageConfig = (PageConfig)resultNode.getUserObject();

                    if (tempPageConfig == null)
                    {
                        continue;
                    }

                    sFoundName = tempPageConfig.getName();

                    if (sFoundName == null)
                    {
                        continue;
                    }

                    // If we find the correct directory, make it the search node
                    if (sFoundName.equals(saPath[i]))
                    {
                        searchNode = resultNode;
                        bFound = true;

                        break;
                    }
                }

                // If we didn't find the directory, return
                if (!bFound)
                {
                    return null;
                }
            }
        }

        // We are now located at the last node in the tree that is a directory.
        // Search the children of this node for the node that matches the name and unique ID
        bFound = false;

        // Put all of the children into an Enumeration
        for (Enumeration eChildren = searchNode.children(); eChildren.hasMoreElements();)
        {
            // This should be a page config object
            resultNode = (DefaultMutableTreeNode)eChildren.nextElement();
            tempPageConfig = (PageConfig)resultNode.getUserObject();

            if (tempPageConfig == null)
            {
                continue;
            }

            sFoundName = tempPageConfig.getName();

            if (sFoundName == null)
            {
                continue;
            }

            // If we find the correct name, check the unique ID
            if (sFoundName.equals(sName))
            {
                sFoundUniqueID = tempPageConfig.getScheme().getUniqueID();

                // Placeholder nodes have no unique ID and never count as the page.
                if (sFoundUniqueID == null)
                {
                    continue;
                }

                if (sFoundUniqueID.equals(sUniqueID))
                {
                    return resultNode; // We found the page
                }
            }
        }

        return null;
    }

    /**
     * Renames a page in the hierarchy.  Writes any config object
     * that is changed.  This includes the renamed page and all of its children.
     *
     * @param pc
     *            the PortalConnection object connected as a user that can rename the page
     * @param renameNode
     *            the root node in the PageConfig hierarchy of the page to rename
     * @param sNewName
     *            the new name to use for the page being renamed
     * @exception PortalDirectoryException
     */
    public static void renamePageInHierarchy(PortalConnection pc, DefaultMutableTreeNode renameNode, String sNewName)
            throws PortalDirectoryException
    {
        if (renameNode == null)
        {
            return;
        }

        PageConfig renamePageConfig = (PageConfig)renameNode.getUserObject();

        if (renamePageConfig == null)
        {
            return;
        }

        // Keep the current path
        String[] saPath = renamePageConfig.getDisplayPath();

        changePageInHierarchy(pc, renameNode, saPath, sNewName);
    }

    /**
     * Moves a page in the hierarchy.  Writes any config object
     * that changes.  This includes the moved page and all of its children.
     *
     * @param pc
     *            the PortalConnection object connected as a user that can move the page
     * @param moveNode
     *            the root node in the hierarchy of the PageConfig that is being moved
     * @param saNewPath
     *            the new path to use for the page being moved
     * @exception PortalDirectoryException
     */
    public static void movePageInHierarchy(PortalConnection pc, DefaultMutableTreeNode moveNode, String[] saNewPath)
            throws PortalDirectoryException
    {
        if (moveNode == null)
        {
            return;
        }

        PageConfig movePageConfig = (PageConfig)moveNode.getUserObject();

        if (movePageConfig == null)
        {
            return;
        }

        String sName = movePageConfig.getName();

        changePageInHierarchy(pc, moveNode, saNewPath, sName);
    }

    /**
     * Changes a page in the hierarchy.  Writes any config object
     * that changes.  This includes the changed page and all of its children.
     *
     * @param pc
     *            the PortalConnection object connected as a user that can change the page
     * @param changeNode
     *            the node to change in the PageConfig hierarchy
     * @param saNewPath
     *            the new path to use for the node being changed
     * @param sNewName
     *            the new name to use for the node being changed
     * @exception PortalDirectoryException
     */
    public static void changePageInHierarchy(PortalConnection pc, DefaultMutableTreeNode changeNode, String[] saNewPath,
                                             String sNewName)
            throws PortalDirectoryException
    {

        if (changeNode == null)
        {
            return;
        }

        PageConfig changePageConfig = (PageConfig)changeNode.getUserObject();

        if (changePageConfig == null)
        {
            return;
        }

        int i;

        // Find the path
        String[] saOldPath = changePageConfig.getDisplayPath();
        String sOldName = changePageConfig.getName();

        boolean bSamePath = true;
        boolean bSameName = true;

        // Compare the passed in values with the current values
        if (!sOldName.equals(sNewName))
        {
            bSameName = false;
        }

        // Both null counts as the same path. A null path and an empty array count as different, so
        // that pair still goes on to a write.
        if (saOldPath == null && saNewPath == null)
        {
            bSamePath = true;
        }
        else if (saOldPath != null && saNewPath != null)
        {

            if (saOldPath.length == saNewPath.length)
            {
                for (i = 0; i < saOldPath.length; i++)
                {
                    if (!saOldPath[i].equals(saNewPath[i]))
                    {
                        bSamePath = false;

                        break;
                    }
                }
            }
            else
            { // length mismatch
                bSamePath = false;
            }
        }
        else
        { // One is set and one is not
            bSamePath = false;
        }

        // If we have nothing to do, don't do it
        if (bSamePath && bSameName)
        {
            // Neither path nor name changed, so nothing is written, not even the descendants.
            return;
        }

        // Save this node's configuration
        ConfigData cd = changePageConfig.getSchemeProperties();

        if (!bSameName)
        {
            cd.setSetting("Name", sNewName);
        }

        if (!bSamePath)
        {
            if (saNewPath == null || saNewPath.length == 0)
            {
                // An empty or null new path removes the Path setting instead of storing an empty
                // list, which puts the page at the root level.
                cd.removeSetting("Path");
            }
            else
            {
                cd.setSetting("Path", saNewPath);
            }
        }

        // The changed page is written before any descendant. If a later child write fails, the
        // parent and the children already written stay saved and the rest keep their old paths.
        changePageConfig.writeScheme(pc);

        // For each node underneath this one, save it with the new path
        for (Enumeration eAllChildren = changeNode.depthFirstEnumeration(); eAllChildren.hasMoreElements();)
        {
            DefaultMutableTreeNode tempNode = (DefaultMutableTreeNode)eAllChildren.nextElement();
            PageConfig tempPageConfig = (PageConfig)tempNode.getUserObject();

            // depthFirstEnumeration returns changeNode itself as well (after its descendants).
            // That node was already written above, so it is skipped by comparing FDNs.
            if ((changePageConfig.getFDN()).equals(tempPageConfig.getFDN()))
            {
                continue; // Don't change the top node
            }

            String[] saChildPath = tempPageConfig.getDisplayPath();

            // Nodes without an FDN are not written. Their descendants are still visited, because
            // the enumeration covers every node under changeNode.
            if (tempPageConfig.getFDN() == null || tempPageConfig.getFDN().length() == 0)
            {
                continue;
            }

            // Replace the head of the path with the new path
            int newLevels = 0;

            // Find out how many levels are given for the new path
            if (saNewPath == null)
            {
                newLevels = 0;
            }
            else
            {
                newLevels = saNewPath.length;
            }

            // Determine how many levels the child is from
            // the page that needs to be changed.
            if (saOldPath == null)
            {
                // With no old path, the child path starts with the changed page's own name, so its
                // whole length counts. A child ["P","C"] moved under ["B"] needs 1 + 2 = 3 levels.
                newLevels = newLevels + saChildPath.length;
            }
            else
            {
                // The child's new path is the new path, plus one level for the changed page, plus
                // the child's levels below it. Example: old path ["A"], changed page "P", child
                // path ["A","P","C"], new path ["B","X"], new name "Q". That gives newLevels = 2 +
                // 3 - 1 = 4 and the result ["B","X","Q","C"].
                newLevels = newLevels + saChildPath.length - saOldPath.length;
            }

            // Create an array to hold the new path
            String[] saNewChildPath = new String[newLevels];

            // Put the new base path into the array
            i = 0;

            // After this copy, i equals the length of the new path, which is where the changed
            // page's new name goes.
            if (saNewPath != null)
            {
                for (i = 0; i < saNewPath.length; i++)
                {
                    saNewChildPath[i] = saNewPath[i];
                }
            }

            // Put the new name of the page that was changed
            saNewChildPath[i] = sNewName;
            // Start at the next level
            i++;

            // Find out where the children begin
            int childLevelBegins = 0;

            if (saOldPath == null)
            {
                childLevelBegins = 1;
            }
            else
            {
                // In a child path the changed page's name sits at index saOldPath.length, so
                // copying starts one past it. In the example above that is index 2, "C".
                childLevelBegins = saOldPath.length + 1;
            }

            // Put the old children into the array
            for (int j = childLevelBegins; j < saChildPath.length; j++)
            {
                saNewChildPath[i] = saChildPath[j];
                i++;
            }

            // Save the new path to this child
            cd = tempPageConfig.getSchemeProperties();
            // Only the Path setting of a descendant changes; its own name is kept.
            cd.setSetting("Path", saNewChildPath);
            tempPageConfig.writeScheme(pc);
        }
    }

    /** 
	* Writes out the gadget layout that is shown in the assignment property sheet
	* <p>Once the layout is obtained, an assignment JSP may take either the
	* AssignmentID data passed in from this list or the GadgetDN data.</p>
	* @param vAssignments a Vector of GadgetAssignment objects to show in the list
	* @param currentAssignment the assignment that is currently selected or null if no gadget assignment is selected.
	* @param out the output to write the gadget data to
	* @param bDisable set to true if this is for an edit assignment property sheet that disables ability to change Enabled state.
	*/
	public static void writeGadgetLayout(Vector vAssignments, GadgetAssignment currentAssignment, BufferedWriter out, boolean bDisable) {

		// A write error ends the output without any notice; elements written before the error stay
		// in the output.
		try {
			if (vAssignments != null) {
				Enumeration e = vAssignments.elements();
				GadgetAssignment tempGA = null;
				while (e.hasMoreElements()) {
					tempGA = (GadgetAssignment)e.nextElement();
					Properties pTemp = new Properties();

					if ("Header".equalsIgnoreCase(tempGA.getLocation())) {
						pTemp.setProperty("Position", "Header");
					} else if ("Footer".equalsIgnoreCase(tempGA.getLocation())) {
						pTemp.setProperty("Position", "Footer");
					} else if ("Hidden".equalsIgnoreCase(tempGA.getLocation())) {
						pTemp.setProperty("Position", "Hidden");
					} else if ("Body".equalsIgnoreCase(tempGA.getLocation())) {
						if ("Column 1".equalsIgnoreCase(tempGA.getColumn())) {
							pTemp.setProperty("Position", "Column 1");
						} else if ("Column 2".equalsIgnoreCase(tempGA.getColumn())) {
							pTemp.setProperty("Position", "Column 2");
						} else if ("Column 3".equalsIgnoreCase(tempGA.getColumn())) {
							pTemp.setProperty("Position", "Column 3");
						}
					}

					// The "Enabled" property tells the client whether the Enabled property
					// should be set on the client.
					if (!bDisable) {
						pTemp.setProperty("Enabled", "true");
					}

					pTemp.setProperty("priority", tempGA.getPriority());
					// The current assignment is marked by assignment ID.
					if (currentAssignment != null && currentAssignment.getGadgetAssignmentID() == tempGA.getGadgetAssignmentID()) {
						pTemp.setProperty("Selected", "true");
					}
					XmlUtil.writeStartTag("GadgetAssignmentLayout", pTemp, out);
					if (tempGA.getAssignmentName() != null && tempGA.getAssignmentName().length() != 0) {
						XmlUtil.writeCDataTag("AssignmentName", tempGA.getAssignmentName(), out);
					}
					XmlUtil.writeCDataTag("GadgetDN", tempGA.getGadgetDN(), out);
					XmlUtil.writeCDataTag("AssignmentID", "" + tempGA.getGadgetAssignmentID(), out);
					XmlUtil.writeEndTag("GadgetAssignmentLayout", out);
				}
			}
		} catch (IOException ioe) {  }
	}

	/** 
	* Validates a name: after removing the characters {}: the rest of the
	* name must be unchanged by URL encoding.
	* @param sName the name to check
	* @return true if the name contains characters other than {}: that URL encoding would change, otherwise false
	*/
	public static boolean checkForUnsupportedCharacters(String sName) {

		// A null name counts as having no unsupported characters. An empty name also returns
		// false, because encoding leaves it unchanged.
		if (sName == null)
			return false;

		String sNameWithoutChars = sName;
		String sTemp = null;
		StringBuffer sb = new StringBuffer(sName.length());

		int iStart = 0;
		int iBrace = 0;

		// Remove the '{' character
		while (iBrace != -1) {
			iBrace = sName.indexOf("{", iStart);
			if (iBrace != -1 && iStart != iBrace) {
				sb.append(sName.substring(iStart, iBrace));
				iStart = iBrace + 1;
			} else if (iStart == iBrace) {
				iStart = iBrace + 1;
			}
		}

		// This copies the text after the last removed character. Without it, "a{bc" would lose
		// "bc".
		if (iStart < sName.length()) {
			sb.append(sName.substring(iStart, sName.length()));
		}

		sNameWithoutChars = sb.toString();
		sb = new StringBuffer(sName.length());

		iStart = 0;
		iBrace = 0;

		// Remove the '}' character
		while (iBrace != -1) {
			iBrace = sNameWithoutChars.indexOf("}", iStart);
			if (iBrace != -1 && iStart != iBrace) {
				sb.append(sNameWithoutChars.substring(iStart, iBrace));
				iStart = iBrace + 1;
			} else if (iStart == iBrace) {
				iStart = iBrace + 1;
			}
		}

		if (iStart < sNameWithoutChars.length()) {
			sb.append(sNameWithoutChars.substring(iStart, sNameWithoutChars.length()));
		}

		sNameWithoutChars = sb.toString();
		sb = new StringBuffer(sName.length());

		iStart = 0;
		iBrace = 0;

		// Remove the ':' character
		while (iBrace != -1) {
			iBrace = sNameWithoutChars.indexOf(":", iStart);
			if (iBrace != -1 && iStart != iBrace) {
				sb.append(sNameWithoutChars.substring(iStart, iBrace));
				iStart = iBrace + 1;
			} else if (iStart == iBrace) {
				iStart = iBrace + 1;
			}
		}

		if (iStart < sNameWithoutChars.length()) {
			sb.append(sNameWithoutChars.substring(iStart, sNameWithoutChars.length()));
		}

		sNameWithoutChars = sb.toString();

		// The one-argument encode uses the platform default encoding. It leaves letters, digits
		// and . - * _ unchanged and turns a space into "+". Example: "My Page" encodes to
		// "My+Page", so the result is true. "a{b}:c" reduces to "abc", which is unchanged, so the
		// result is false.
		sTemp = URLEncoder.encode(sNameWithoutChars);
		if (sTemp != null && sTemp.equalsIgnoreCase(sNameWithoutChars)) {
			return false;
		}
		return true;

	}

	/** 
	* Removes all occurrances of an object GUID from the GUID lists
	* of the objects found in a global portal search.
	* @param pc the portal connection to use
	* @param sObjectGUID the guid of the object whose links are to be removed
	*/
	public static void clearObjectGUIDFromInheritance(PortalConnection pc, String sObjectGUID)
	{
	   String sTemp = null;
	   StringBuffer sb = new StringBuffer(15+sObjectGUID.length());
	   sb.append("(");
	   sb.append("bhGUIDList");
	   sb.append("=");
	   // The GUID is escaped because it becomes part of an LDAP filter, giving
	   // "(bhGUIDList=<guid>)". sObjectGUID must not be null.
	   sb.append(escapeFilterValue(sObjectGUID));
	   sb.append(")");
	   String sQueryString = sb.toString();

	   Vector vDNs = null;
	   try
	   {
	      // If the search fails, the error is only logged and the method returns without removing
	      // anything.
	      vDNs = AdminAPI.searchPortal(pc, AdminAPI.SEARCH_BASE_GLOBAL, sQueryString, 2);
	   }
	   catch(PortalDirectoryException pde)
	   {
	      if (Debug.isLoggable(1))
		     Debug.log(DT, 1, pde);
	   }

	   if (vDNs == null)
	   {
	      return;
	   }

	   Enumeration e = vDNs.elements();
	   while (e.hasMoreElements())
	   {
	      sTemp = (String)e.nextElement(); 
	      try
	      {
	         // A failed removal is logged and the loop continues, so one object that cannot be
	         // changed does not stop the others.
	         pc.removeStringAttribute(sTemp, "bhGUIDList", sObjectGUID);
	      }
	      catch(PortalDirectoryException pde)
	      {
	         if (Debug.isLoggable(1))
		     Debug.log(DT, 1, pde);
	      }
	   }
	}

	/** 
	* Finds the one page in the list of available user pages that has
	* the same path and name.
	* @return the PageConfig object that has the matching path and name, or null if none is found
	*/
	public static PageConfig getPageFromPath(String sUserFilterString, String[] saPath, String sName) {
		boolean bFound = false;
		PageConfig tempPageConfig = null;
		String[] saFoundPath = null;
		String saFoundName = null;
		if (sName == null || sName.length() == 0)
			return null;

		Vector vPages = ConfigManager.getCompleteUserPageList(sUserFilterString);

		if (vPages == null || vPages.size() == 0)
			return null;

		Enumeration e = vPages.elements();
		while (e.hasMoreElements()) {
			tempPageConfig = (PageConfig)e.nextElement();

			// The user's overlay pages are skipped, so only shared pages can match.
			if (tempPageConfig.isPageOverlay()) // Ignore this user's personal page
				continue;

			saFoundPath = tempPageConfig.getDisplayPath();
			saFoundName = tempPageConfig.getName();

			if (!sName.equals(saFoundName)) {
				continue;
			}

			// Both paths null match.  If both are not null, is the length the same?
			// If so, are the path names the same?  If so, they are related.
			if (saPath == null && saFoundPath == null) {
				return tempPageConfig;
			} else if (saPath != null && saFoundPath != null) {
				if (saPath.length == saFoundPath.length) {
					bFound = true;
					for (int i = 0; i < saPath.length; i++) {
						if (!saPath[i].equals(saFoundPath[i])) {
							bFound = false;
							break;
						}
					}
					if (bFound) {
						return tempPageConfig;
					}
				}
			}
		}

		return null;
	}
	
	/**
	* Writes error details as XML
	* @param out the output to which NPS sends data
	* @param sSystemErrorMsg target system error message or null
	* @param sUserErrorMsg localized error message (can be null)
	* @param iErrorCode error code displayed to user
	* @exception IOException
	*/
	public static void writeErrorData(BufferedWriter out, String sSystemErrorMsg, String sUserErrorMsg, 
		                              int iErrorCode) throws IOException {    
	    
	    XmlUtil.writeStartTag("com.novell.nps.ErrorMessage", out);
	    XmlUtil.writeCDataTag("SystemMessage", sSystemErrorMsg, out);

	    // SystemMessage is always written, even when it is null. UserMessage is written only when
	    // it is not null.
	    if (sUserErrorMsg != null) { 
	        XmlUtil.writeCDataTag("UserMessage", sUserErrorMsg, out);
		}
	    XmlUtil.writeCDataTag("ErrorCode", Integer.toString(iErrorCode), out);
	    XmlUtil.writeEndTag("com.novell.nps.ErrorMessage", out);
	}

	/** 
	* Returns the display name of the object.
	* If the object is a dynamic group, portal group or PageSet, gets the name
	* from the cached objects.
	* If unavailable, returns the DN of the object.
	* @param sDN the DN of the object to check
	* @return the name of the object or the DN if the object's name is unavailable
	*/ 
	public static String getDisplayName(PortalConnection pc, String sDN, PortalSession session) throws PortalDirectoryException {
		String sName = sDN;
		String sClass = pc.getObjectType(sDN);
		Vector vList = null;

		if (sClass != null) {

			// Only dynamic groups, portal groups and PageSets are looked up in the cached lists.
			// Other types, or DNs not found in the list, return the DN itself.
			if (sClass.equalsIgnoreCase("dynamicGroup")) {
				vList = ConfigManager.getDynamicGroupsList();
				DynamicGroupConfig dgc = null;
				for (int i = 0; i < vList.size(); i++) {
					dgc = (DynamicGroupConfig)vList.elementAt(i);
					if (sDN.equalsIgnoreCase(dgc.getFDN())) {
						// return the cached name
						sName = dgc.getName();
						return sName;
					}
				}
			} else if (sClass.equalsIgnoreCase("bhPortalGroup")) {
				vList = ConfigManager.getPortalGroupsList();
				PortalGroupConfig pgc = null;
				for (int i = 0; i < vList.size(); i++) {
					pgc = (PortalGroupConfig)vList.elementAt(i);
					if (sDN.equalsIgnoreCase(pgc.getFDN())) {
						// return the cached name
						sName = pgc.getName();
						return sName;
					}
				}
			} else if (sClass.equalsIgnoreCase("bhPageSet")) {
				vList = ConfigManager.getPageSetList();
				PageSetConfig psc = null;
				for (int i = 0; i < vList.size(); i++) {
					psc = (PageSetConfig)vList.elementAt(i);
					if (sDN.equalsIgnoreCase(psc.getFDN())) {
						// return the cached name
						sName = psc.getName(session);
						return sName;
					}
				}
			}
		}

		return sName;
	}

	/** 
	* Returns the description of the object
	* @param sDN the DN of the object to check
	* @return the description of the object or null if no description is set
	*/ 
	public static String getDescription(PortalConnection pc, String sDN, PortalSession session) throws PortalDirectoryException {
		String sDescription= null;
		String sClass = pc.getObjectType(sDN);
		Vector vList = null;

		if (sClass != null) {

			// Types other than these three, or DNs not found in the cached list, return null.
			if (sClass.equalsIgnoreCase("dynamicGroup")) {
				vList = ConfigManager.getDynamicGroupsList();
				DynamicGroupConfig dgc = null;
				for (int i = 0; i < vList.size(); i++) {
					dgc = (DynamicGroupConfig)vList.elementAt(i);
					if (sDN.equalsIgnoreCase(dgc.getFDN())) {
						// return the cached description
						sDescription = dgc.getDescription();
						return sDescription;
					}
				}
			} else if (sClass.equalsIgnoreCase("bhPortalGroup")) {
				vList = ConfigManager.getPortalGroupsList();
				PortalGroupConfig pgc = null;
				for (int i = 0; i < vList.size(); i++) {
					pgc = (PortalGroupConfig)vList.elementAt(i);
					if (sDN.equalsIgnoreCase(pgc.getFDN())) {
						// return the cached description
						sDescription = pgc.getDescription();
						return sDescription;
					}
				}
			} else if (sClass.equalsIgnoreCase("bhPageSet")) {
				vList = ConfigManager.getPageSetList();
				PageSetConfig psc = null;
				for (int i = 0; i < vList.size(); i++) {
					psc = (PageSetConfig)vList.elementAt(i);
					if (sDN.equalsIgnoreCase(psc.getFDN())) {
						// return the cached description
						sDescription = psc.getDescription(session);
						return sDescription;
					}
				}
			}
		}

		return sDescription;
	}


	/**
	* Returns the maximum number of search results.
	* This is the limit found in portal settings "Admin.SearchLimit"
	* If the setting is missing (null or not a number) it
	* uses the DEFAULT_SEARCH_LIMIT
	* @return Maximum number of search results
	*/
	public static int getSearchLimit() {
		// A missing or non-numeric setting falls back to 1000. Any integer, including 0 or a
		// negative number, is used as it is.
		int iRet = DEFAULT_SEARCH_LIMIT;

		String sTemp = ConfigManager.getPortalSetting(SEARCH_LIMIT_SETTING);
		if (sTemp != null) {
			try {
				iRet = Integer.parseInt(sTemp);
			} catch (NumberFormatException ex) { /* ignore */
			}
		}
		return iRet;
	}

	/**
	* Gets the filters from the Page Admin gadget in the form of a HashMap
	* of PageFilter objects.
	* @param sNormalPageFilterName The name of the filter that shows only the user's own pages
	* @param session The session object of the current user
	* @return HashMap of PageFilter objects keyed by name, or null if no filters are configured
	*/
	public static HashMap getPageFilterList(String sNormalPageFilterName, PortalSession session) {
		HashMap hmFilterList = null;
		// Look up the filters configured on the Page Admin gadget
		GadgetConfig gc = ConfigManager.lookupGadget("com.novell.nps.gadgets.admin.PageAdmin");
		// Returns null when the gadget, its settings or its filter list is missing.
		if (gc == null)
			return hmFilterList;

		ConfigSettings cs = gc.getConfigSettings();

		if (cs == null)
			return hmFilterList;

		// Get the list of filters
		String[] saFilters = cs.getSetting(FILTERS_SETTING);
		if (saFilters == null || saFilters.length == 0)
			return hmFilterList;

		// Put all the filters into the HashMap
		hmFilterList = new HashMap();

		String sFilterValue = null;
		for (int i = 0; i < saFilters.length; i++) {
			sFilterValue = cs.getSingleSetting(saFilters[i]);

			// Filters with an empty value are skipped. Filters are keyed by display name, so two
			// filters with the same display name keep only the later one.
			if (sFilterValue == null || sFilterValue.length() == 0) {
				continue;
			}

			PageFilter filter = new PageFilter();
			filter.setName(cs.getSettingValueDisplayValue(FILTERS_SETTING, saFilters[i], session));
			filter.setUserFilter(sFilterValue);
			filter.setAdminFilter(sFilterValue);
			hmFilterList.put(filter.getName(), filter);
		}						

		// If every filter was skipped, an empty map is returned without the normal-pages filter.
		// That filter is added only alongside others, with null user and admin filters.
		if (hmFilterList.size() == 0)
			return hmFilterList;

		// Add the Normal Pages filter
		PageFilter normalFilter = new PageFilter();
		normalFilter.setName(sNormalPageFilterName);
		normalFilter.setUserFilter(null);
		normalFilter.setAdminFilter(null );
		hmFilterList.put(normalFilter.getName(), normalFilter);

		return hmFilterList;
	}

	/** 
	* Returns an assignment ID that is not yet used by any assignment
	* in the scheme.
	* @param currentScheme the scheme
	* @return a new assignment ID
	*/
	public static long getNewAssignmentID(Scheme currentScheme) {
		Vector assignList = currentScheme.getGadgetAssignments();
		if (assignList == null) {
			assignList = new Vector();
		}

		long assignmentID = ConfigManager.getGUIDAsInt();
		GadgetAssignment tempGA = null;
		boolean bNew = true;
		// A new ID is drawn until it matches no assignment in this scheme. Other schemes are not
		// checked. An empty scheme accepts the first ID drawn.
		do {
			bNew = true;
			for (Enumeration e = assignList.elements(); e.hasMoreElements();) {
				tempGA = (GadgetAssignment)e.nextElement();
				if (assignmentID == tempGA.getGadgetAssignmentID()) {
					bNew = false;
					break;
				}
			}
			if (!bNew) {
				assignmentID = ConfigManager.getGUIDAsInt();
			}
		} while (!bNew);

		return assignmentID;
	}

	public static void displayPageSelector(PortalSession session, Inheritance inheritance, Scheme currentScheme, BufferedWriter out, boolean bAddEditableSchemesOnly) {

		try {
			Vector SchemeList = inheritance.getObjectSchemes();
				
			if (SchemeList == null || SchemeList.isEmpty())
			{
				return;
			}

			// There is at least one item in the list
			Enumeration e = SchemeList.elements();
			Scheme tempScheme = null;
			String sName = null;
			Properties pTemp = null;
			
			while (e.hasMoreElements())
			{ // iterate through the list of schemes
				tempScheme = (Scheme)e.nextElement();

				// A scheme must be selectable, and in editable-only mode also allow adding and
				// removing assignments.
				if (!isSelectableScheme(tempScheme)) {
					continue;
				}

				// Skip schemes whose assignments the user cannot add or remove
				// when only editable schemes are wanted.
				if (bAddEditableSchemesOnly && !tempScheme.canUserAddRemoveAssignments()) {
					continue;
				}

				sName = tempScheme.getName(session);
				
				if (sName == null || sName.length() == 0) {
					continue;
				}

				// Macros are expanded after the empty-name check, so a name that expands to
				// nothing is still written.
				sName = NPSMacroParser.parseMacroString(sName, session, false);
				pTemp = new Properties();

				// Mark the current scheme as the selected scheme.
				if (currentScheme.getSchemeID() == tempScheme.getSchemeID() && currentScheme.getFDN().equalsIgnoreCase(tempScheme.getFDN())) {
					pTemp.setProperty("Selected", "true");
				}

				// Mark schemes that were added by the user.
				if (tempScheme.getUserAddedScheme()) {
					pTemp.setProperty("UserAdded", "true");
				}

				if (pTemp.isEmpty()) {
					XmlUtil.writeStartTag("Scheme", out);
				} else {
				    XmlUtil.writeStartTag("Scheme", pTemp, out);
				}

				XmlUtil.writeCDataTag("Name", sName, out);
				// The ID is written as "objectID:schemeID", the format getSelectedPage parses.
				XmlUtil.writeTag("ID", tempScheme.getObjectID() + ":" + String.valueOf(tempScheme.getSchemeID()), out);
				XmlUtil.writeEndTag("Scheme", out);
			}
				
		} catch (IOException ioe) {}

	}

	/** 
	* Checks to see if a scheme is a selectable scheme in the user's inheritance.
	* @param tempScheme the scheme to check
	* @return true if the scheme does not belong to a community and either the user can add/remove
	* assignments or at least one of its assignments is overwriteable, otherwise false
	*/
	public static boolean isSelectableScheme(Scheme tempScheme) {
		if (tempScheme == null) {
			return false;
		}

		// This is a community scheme.  Don't put it in the page selector.
		if (tempScheme.isCommunity()) {
			return false;
		}

		// The user can add and remove assignments in this scheme.
		if (tempScheme.canUserAddRemoveAssignments()) {
			return true;
		}

		Vector vAssignments = tempScheme.getGadgetAssignments();
		if (vAssignments == null || vAssignments.size() == 0) {
			return false;
		}

		GadgetAssignment tempGA = null;
		for (Enumeration eAssignments = vAssignments.elements(); eAssignments.hasMoreElements();) {
			tempGA = (GadgetAssignment)eAssignments.nextElement();
			if (tempGA.isAssignmentOverwriteable()) {
				return true;
			}
		}

		return false;
	}

	/** 
	* Writes a scheme to the portal using the user's credentials
	* @param session the user's portal session
	* @param currentScheme the current scheme to write
	* @exception PortalDirectoryException
	*/
	public static void writeSchemeToUserRW(PortalSession session, Scheme currentScheme) throws PortalDirectoryException {
		PortalConnection pc = AuthenticationManager.getConnection(session);
		currentScheme.writeUserRWSchemeSettings(pc, session.getUserName(), 5);
		// The saved inheritance is dropped after the write, so the session does not keep the one
		// read before it.
		ConfigManager.removeSavedInheritance(session);
	}

	/** 
	* Adds all of the GadgetAssignment objects in an assignments HashMap to the gadget
	* category HashMap which is used to store assignments by category.
	* <p>Each GadgetAssignment is placed into the category HashMap that corresponds to
	* the first category in the GadgetConfig of the assignment, or "uncategorized".</p>
	* @param hmGadgetCategories HashMap of HashMaps where the main key is the category and the inner key is the assignment UID
	* @param hmAssignments the HashMap of assignment keyed by a unique identifier
	*/
	public static void addGadgetsToCategoryHashMap(HashMap hmGadgetCategories, HashMap hmAssignments)
	{
		if (hmGadgetCategories == null || hmAssignments == null)
		{
			return;
		}

		GadgetAssignment tempGA = null;
		GadgetConfig tempGadgetConfig = null;
		HashMap hmCategory = null;
		String sCategory = null;
		String sUniqueID = null;

		Iterator itAssignments = hmAssignments.keySet().iterator();
		while (itAssignments.hasNext())
		{
			sUniqueID = (String)itAssignments.next();
			tempGA = (GadgetAssignment)hmAssignments.get(sUniqueID);

			// Ignore Communities and child assignments in this method
			if (tempGA.getScheme().isCommunity() || tempGA.getParentAssignmentID() != null)
			{
				continue;
			}

			tempGadgetConfig = ConfigManager.getGadget(tempGA.getGadgetDN());

			if (tempGadgetConfig == null)
			{
				continue;
			}

			Vector vCategories = tempGadgetConfig.getCategoryList();
			if (vCategories == null || vCategories.size() == 0)
			{
				sCategory = UNCATEGORIZED;
			}
			else
			{
				// Only the first category is used, and it is lowercased so "News" and "news" share
				// one bucket. A missing or empty category goes to "uncategorized".
				sCategory = (String)vCategories.elementAt(0);
				if (sCategory == null || sCategory.length() == 0)
				{
					sCategory = UNCATEGORIZED;
				}
				else
				{
					// Compare like style
					sCategory = sCategory.toLowerCase();
				}
			}

			hmCategory = (HashMap)hmGadgetCategories.get(sCategory);

			if (hmCategory == null)
			{
				hmCategory = new HashMap();
			}

			// Don't create duplicates
			if (hmCategory.get(tempGA.getUniqueID()) == null)
			{
				hmCategory.put(tempGA.getUniqueID(), tempGA);
				hmGadgetCategories.put(sCategory, hmCategory);
			}
		}
	}

	/** 
	* Transforms a Vector of GadgetAssignment objects into a HashMap of GadgetAssignment
	* objects keyed by their unique IDs.
	* <p>If there are no assignments, this method returns an empty HashMap.</p>
	* @return a HashMap of GadgetAssignment objects
	*/
	public static HashMap getAssignmentsHashMap(Vector vAssignments) {
		HashMap hmAssignments = new HashMap();
		GadgetAssignment tempSchemeGA = null;

		if (vAssignments == null || vAssignments.size() == 0)
		{
			return hmAssignments;
		}

		for (Enumeration eAssignments = vAssignments.elements(); eAssignments.hasMoreElements();) {
			tempSchemeGA = (GadgetAssignment)eAssignments.nextElement();
			// Assignments with the same unique ID collapse to one entry, and the last one in the
			// Vector wins.
			hmAssignments.put(tempSchemeGA.getUniqueID(), tempSchemeGA);
		}

		return hmAssignments;
	}

	/**
	* Returns the first Scheme in the Inheritance object that can
	* be used by the user.  If bEditableSchemesOnly is set to true, this gets only the
	* first editable Scheme.
	* @param inheritance The inheritance object to look in
	* @param bEditableSchemesOnly if true, gets the first editable Scheme
	* @return the first Scheme object that the user can use.
	*/
	public static Scheme getFirstSelectableScheme(Inheritance inheritance, boolean bEditableSchemesOnly) {

		if (inheritance == null) {
			return null;
		}

		Vector vSchemes = inheritance.getObjectSchemes();
		if (vSchemes == null || vSchemes.size() == 0) {
			return null;
		}

		Enumeration e = vSchemes.elements();
		Scheme tempScheme = null;
		while (e.hasMoreElements()) {
			tempScheme = (Scheme)e.nextElement();
			if (isSelectableScheme(tempScheme)) {
				// In editable-only mode, selectable schemes that cannot be edited are passed over
				// and the search continues.
				if (bEditableSchemesOnly && tempScheme.canUserAddRemoveAssignments()) {
						return tempScheme.copy();
				} else if (!bEditableSchemesOnly) {
					return tempScheme.copy();
				}
			}
		}

		return null;
	}

	/**
	* Returns a copy of the first Scheme whose service name matches the passed in
	* page ID, if that scheme is selectable.
	* @param inheritance The inheritance object to look in
	* @param sPageID The service name of the page
	* @param bEditableSchemesOnly if true, the Scheme must be editable
	* @return a copy of the matching Scheme or null
	*/
	public static Scheme getSchemeForEditing(Inheritance inheritance, String sPageID, boolean bEditableSchemesOnly) {

		if (inheritance == null || sPageID == null || sPageID.length() == 0) {
			return null;
		}

		Vector vSchemes = inheritance.getObjectSchemes();
		Enumeration e = null;
		Scheme tempScheme = null;

		if (vSchemes == null || vSchemes.size() == 0) {
			return null;
		}

		// Find the scheme with the matching service name
		e = vSchemes.elements();
		while (e.hasMoreElements()) {
			tempScheme = (Scheme)e.nextElement();
			// The first scheme with a matching service name decides. If that scheme is not
			// selectable, or not editable when that is required, null is returned without checking
			// later schemes.
			if (sPageID.equalsIgnoreCase(tempScheme.getServiceName())) {
				if (isSelectableScheme(tempScheme)) {
					if (bEditableSchemesOnly && tempScheme.canUserAddRemoveAssignments()) {
						return tempScheme.copy();
					} else if (!bEditableSchemesOnly) {
						return tempScheme.copy();
					}
				}
				return null;
			}
		} 

		return null;
	}

	/** 
	* Sets all assignment on a page config object to be overwriteable except
	* for cmManager gadgets.
	* This assignment does not save the new settings of the assignment.  The
	* page should be saved by the normal PageConfig.write() method.
	* @param pgConfig the page whose assignments should become overwriteable
	*/
	public static void unlockGadgetsExceptcmManager(PageConfig pgConfig) {
		GadgetAssignment tempGA = null;
		Scheme tempScheme = pgConfig.getScheme();
		Vector vAssignments = tempScheme.getGadgetAssignments();
		if (vAssignments == null || vAssignments.size() == 0) {
			return;
		}

		Enumeration eAssignments = vAssignments.elements();
		while (eAssignments.hasMoreElements()) {
			tempGA = (GadgetAssignment)eAssignments.nextElement();
			// The class name is compared ignoring case. cmManager assignments keep their current
			// overwriteable setting.
			if ("com.novell.nps.gadgets.cmManager.CmManagerGadget".equalsIgnoreCase(tempGA.getGadgetInstanceClass())) {
				continue;
			}

			tempGA.setIsAssignmentOverwriteable(true);
		}
	}

	/** 
	* Sets all assignment on a page config object to be not overwriteable
	* This assignment does not save the new settings of the assignment.  The
	* page should be saved by the normal PageConfig.write() method.
	* @param pgConfig the page whose assignments should become not overwriteable
	*/
	public static void lockAllGadgets(PageConfig pgConfig) {
		GadgetAssignment tempGA = null;
		Scheme tempScheme = pgConfig.getScheme();
		Vector vAssignments = tempScheme.getGadgetAssignments();
		if (vAssignments == null || vAssignments.size() == 0) {
			return;
		}

		Enumeration eAssignments = vAssignments.elements();
		while (eAssignments.hasMoreElements()) {
			tempGA = (GadgetAssignment)eAssignments.nextElement();
			tempGA.setIsAssignmentOverwriteable(false);
		}
	}

	/**  
	* Adds a service name to or removes it from a Vector depending on whether
	* it is present as a request parameter.
	* @param req the current HTTP request
	* @param vList the Vector of strings to check
	* @param sTag the tag whose presence in the HTTP request should be checked for
	*/
	public static void toggleService(HttpServletRequest req, Vector vList, String sTag) {

		String sFound = null;

		String sReq = req.getParameter(sTag);

		if (sReq != null) {
			// Only the presence of the request parameter matters, not its value. The tag is added
			// at most once.
			sFound = PortalConnection.containsString(vList, sTag);
			if (sFound == null) {
				vList.add(sTag);
			}
		} else {
			sFound = PortalConnection.containsString(vList, sTag);
			if (sFound != null) {
				// The element removed is the one containsString returned, which may differ from
				// sTag.
				vList.remove(sFound);
			}
		}
	}

	/**  
	* Shows an assignment again if its tag is in the Vector, otherwise hides it
	* and remembers its location, column and priority.
	* @param ga the assignment to toggle
	* @param vList the Vector of strings to check
	* @param sTag the tag to look for in the Vector
	*/
	public static void toggleAssignment(GadgetAssignment ga, Vector vList, String sTag) {

		String sFound = PortalConnection.containsString(vList, sTag);

		if (sFound != null) {
			String sLocation = null;
			String sColumn = null;
			String sPriority = null;

			ConfigData cd = ga.getCustomAssignmentConfig();

			if (cd != null) {
			   sLocation = cd.getSingleSetting("Location");
			   sColumn = cd.getSingleSetting("Column");
			   sPriority = cd.getSingleSetting("Priority");
			}

			// Saved values are restored only when all three are non-empty. They are then removed,
			// so they are used once.
			if (sLocation != null && sLocation.length() != 0 && sColumn != null &&
				sColumn.length() != 0 && sPriority != null && sPriority.length() != 0) {

					ga.setLocation(sLocation);
					ga.setColumn(sColumn);
					ga.setPriority(sPriority);
					cd.removeSetting("Location");
					cd.removeSetting("Column");
					cd.removeSetting("Priority");
			} else {
				// Turning the service back on, use default locations
				// unless the service's position was altered before it was turned off.
				switch ((int)ga.getGadgetAssignmentID())
				{
					case 10:
					case 20:
					case 30:
					case 40:
					case 60:
						ga.setLocation("Body");
						ga.setMinimized(false);
						break;
					case 50:
						ga.setLocation("Footer");
						ga.setMinimized(false);
						break;
					default:
						break;
				}
			}
		} else {
			ConfigData cd = ga.getCustomAssignmentConfig();
			if (cd == null) {
				cd = new ConfigSettings();
			}
			// Every hide overwrites the saved location, column and priority with the current
			// values.
			cd.setSetting("Location", ga.getLocation());
			cd.setSetting("Column", ga.getColumn());
			cd.setSetting("Priority", ga.getPriority());
			// The config is set back because it may be a new object.
			ga.setCustomAssignmentConfig(cd);
			ga.setLocation("Hidden");
			ga.setMinimized(true);
		}
	}

	/**  
	* Searches the portal containers for objects that match a filter.
	* If the search base is SEARCH_BASE_GLOBAL, the whole directory is searched
	* unless the portal setting "Limit Global Portal Searches" is "true", in which
	* case only the portal containers are searched.
	* Any other search base searches the portal containers.
	*
	* @param iSearchBase the base from which the search should start: SEARCH_BASE_GLOBAL, SEARCH_BASE_USER
	* @param sFilter a filter on which to search
	* @param iScope the search scope
	* @return a Vector of DNs that match the filter
	*/
	public static Vector searchPortal(PortalConnection pc, int iSearchBase, String sFilter, int iScope) throws PortalDirectoryException {
		Vector vConts = null;

		if (iSearchBase == SEARCH_BASE_GLOBAL) {

			// When the setting is missing it defaults to "false". Only "true", in any case, limits
			// global searches to the portal containers.
			String sTemp = ConfigManager.getPortalSetting("Limit Global Portal Searches", "false");

			if (sTemp.equalsIgnoreCase("true")) {
				vConts = ConfigManager.getPortalContainers();
			} else {
			    vConts = new Vector();
				// An empty base means the search starts at the directory root, which covers the
				// whole directory.
				vConts.add("");
			}

		} else if (iSearchBase == SEARCH_BASE_USER) {
			// SEARCH_BASE_USER and any unrecognised value both search the portal containers.
			vConts = ConfigManager.getPortalContainers();
		} else {
			vConts = ConfigManager.getPortalContainers();
		}


		String sBase = null;
		Vector vList = new Vector();
		Vector vTemp = null;

		// Results from each base are appended in container order. A DN found under two bases
		// appears twice.
		for (int i = 0; i < vConts.size(); i++) {
			sBase = (String)vConts.elementAt(i);
			vTemp = pc.searchDirectory(sBase, sFilter, iScope);
			if (vTemp != null) {
				vList.addAll(vTemp);
			}
		}

		return vList;
	}

	/**  
	* Checks to see if the session's user is a member of a portal container.
	* @param session the user's portal session
	* @return true if the user is a member of a portal container, false otherwise
	*/
	public static boolean isPortalContainerUser(PortalSession session) {
		PortalConnection pc = AuthenticationManager.getConnection(session);
		return isPortalContainerUser(pc.getUsername());
	}


	/**  
	* Checks to see if a user is a member of a portal container.
	* @param sUserName the name of the user to check
	* @return true if the user is a member of a portal container, false otherwise
	*/
	public static boolean isPortalContainerUser(String sUserName) {
		boolean bRet = false;
		String sTemp = null;

		// sUserName must not be null. A null container list means no user is a container user.
		String sTempUser = sUserName.toLowerCase();
		Vector vConts = ConfigManager.getPortalContainers();
		if (vConts == null)
			return bRet;
		for (int i = 0; i < vConts.size(); i++) {
			sTemp = ((String)vConts.elementAt(i)).toLowerCase();
			// This is a case-insensitive suffix match on the user's DN. "cn=bob,ou=portal,o=org"
			// matches the container "ou=portal,o=org".
			if (sTempUser.endsWith(sTemp)) {
				bRet = true;
			break;
			}
		}

		return bRet;
	}

	/** 
	* Returns the configured server locations.  If none of them is the
	* local server, this server's own location is added to the list.
	* @return an array of server locations
	*/
	public static String[] getServerArray(HttpServletRequest req) {
		String sTemp = null;
		boolean bFoundLocal = false;

		Vector vServers = ConfigManager.getLocationList();

		if (vServers != null) {
			for (int i = 0; i < vServers.size(); i++) {
				sTemp = (String)vServers.elementAt(i);
				if (ConfigManager.isLocalURL(req, sTemp)) {
					bFoundLocal = true;
				}
			}
		}

		// The location didn't match... create a new location for yourself
		if (!bFoundLocal) {
			if (vServers == null) {
				vServers = new Vector();
			}

			String sMyLocation = ConfigManager.getMyLocation(req);
			vServers.add(sMyLocation);
		}

		String[] saServers = new String[vServers.size()];
		for (int i = 0; i < vServers.size(); i++) {
			saServers[i] = (String)vServers.get(i);
		}

		return saServers;
	}

	/**  
	* Searches the directory below the given search base.
	* This method allows you to specify the type of object
	* (by AdminAPI.PORTAL_CLASS, AdminAPI.GADGET_CLASS, etc.)
	* and a name or partial name to filter the objects.
	* @param sSearchBase the search base
	* @param intSearchObjectType the prespecified object type
	* @param sNameFilter the name or partial name to filter the objects by
	* @param bSubTree whether to search the entire subtree
	* @return a Vector of the DNs of the objects that match
	*/
	public static Vector searchDirectory(PortalConnection pc, String sSearchBase, Integer intSearchObjectType, String sNameFilter, boolean bSubTree) throws PortalDirectoryException {

		Vector vRet = new Vector();
		String[] saClassFilter = null;
		String[] saNameFilter =  null;

		// The case values are the int values of the *_CLASS constants. PORTAL_CLASS is 0 and
		// DYNAMIC_GROUP_CLASS is 10.
		switch(intSearchObjectType.intValue())
		{
			case 0:// PORTAL_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "bhPortal";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 1:// GADGET_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "bhGadget";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 2:// PORTAL_USER_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = PortalConnection.getUserClass();
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 3:// GROUP_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "groupOfNames";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 4:// CONTAINER_TYPE:
				// country, locality, org, OU
				saClassFilter = new String[5];
				saClassFilter[0] = "organization";
				saClassFilter[1] = "organizationalUnit";
				saClassFilter[2] = "country";
				saClassFilter[3] = "locality";
				saClassFilter[4] = "domain";
				if (sNameFilter != null)
				{
					// Only a name filter of one or two characters is also matched against the "c"
					// attribute, whose values are two-letter country codes. Longer filters search
					// the other five attributes.
					if (sNameFilter.length() <= 2)
					{
						saNameFilter = new String[6];
					}
					else
					{
						saNameFilter = new String[5];
					}

					saNameFilter[0] = "l";
					saNameFilter[1] = "st";
					saNameFilter[2] = "o";
					saNameFilter[3] = "ou";
					saNameFilter[4] = "dc";
					if (sNameFilter.length() <= 2)
					{
						saNameFilter[5] = "c";
					}
				}
				break;
			case 5:// PORTAL_GROUP_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "bhPortalGroup";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 6:// COMMUNITY_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "bhCommunity";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 7:// PAGE_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "bhPage";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 8:// THEME_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "bhTheme";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 9:// PAGE_SET_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "bhPageSet";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			case 10:// DYNAMIC_GROUP_TYPE:
				saClassFilter = new String[1];
				saClassFilter[0] = "dynamicGroup";
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
			// Any other value searches for users, the same as USER_CLASS.
			default:
				// Unrecognized type: search for users
				saClassFilter = new String[1];
				saClassFilter[0] = PortalConnection.getUserClass();
				saNameFilter = new String[1];
				saNameFilter[0] = "cn";
				break;
		}

		StringBuffer sb = new StringBuffer();
		// Example for GROUP_CLASS with name filter "sales*":
		// (&(|(objectClass=groupOfNames))(|(cn=sales*))).
		sb.append("(&");

		sb.append("(|");
		for (int i = 0; i < saClassFilter.length; i++)
		{
			sb.append("(objectClass=");
			sb.append(saClassFilter[i]);
			sb.append(")");
		}
		sb.append(")");

		// With no name filter, only the class clause is used and every object of that class under
		// the base matches. For CONTAINER_CLASS, saNameFilter also stays null in that case.
		if (sNameFilter != null && saNameFilter != null)
		{
			sb.append("(|");
			for (int i = 0; i < saNameFilter.length; i++)
			{
				sb.append("(");
				sb.append(saNameFilter[i]);
				sb.append("=");
				sb.append(escapeFilterValue(sNameFilter));
				sb.append(")");
			}
			sb.append(")");
		}

		sb.append(")");

		String sFilter = sb.toString();

		// Do the search and get the results.  Make sure there were results.
		Hashtable htSearch = null;
		int iScope;

		// Scope 2 searches the whole subtree and 1 searches one level below the base.
		if (bSubTree)
		{
			iScope = 2;
		}
		else
		{
			iScope = 1;
		}

		// getSearchLimit supplies the size limit for the search. The results are keyed by DN, so
		// the order of the returned DNs follows Hashtable key order, which is not defined.
		htSearch = pc.searchDirectory(sSearchBase, sFilter, iScope, new Vector(), getSearchLimit(), 0);

		if (htSearch == null)
		{
			return vRet;
		}

		// Add the DNs found to the Vector that we will return as a result
		for (Enumeration enumeration = htSearch.keys(); enumeration.hasMoreElements();)
		{
			vRet.add(enumeration.nextElement());
		}

		return vRet;
	}

	/**
	* Escapes the characters of a value that have a special meaning in an
	* LDAP search filter.  The '*' character is kept so that partial names
	* can still be used as wildcards.
	* @param sValue the value to escape
	* @return the escaped value
	*/
	private static String escapeFilterValue(String sValue) {
		// sValue must not be null. Backslash, parentheses and NUL become hex escapes: "a(b)"
		// becomes "a\28b\29". '*' is copied as is, so "sal*" still matches as a wildcard.
		StringBuffer sb = new StringBuffer(sValue.length());
		for (int i = 0; i < sValue.length(); i++) {
			char c = sValue.charAt(i);
			switch (c) {
				case '\\': sb.append("\\5c"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case 0: sb.append("\\00"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
}
