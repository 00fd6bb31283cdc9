/*
 * Renders the admin page for one directory's object schemes, where an administrator picks which
 * directory object classes belong to a scheme, and applies the save and remove requests posted
 * back from that page. execute reads Directory.uid, Object.uid and subAction from the request
 * parameters and writes nested XML sections through the base command's helpers. For a save or
 * remove it first changes the scheme through the Schemer singleton, then rewrites the parameters
 * and calls itself again so the refreshed page is rendered. saveObjectScheme turns the
 * pipe-separated SelectedList into class names, updates or creates the ObjectScheme, records a
 * display label and writes the directory scheme to disk. The m_bUser and m_bNew flags are set
 * while the request is read and later decide which buttons appear.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.AdminManager;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;
import com.novell.ldap.LDAPSchema;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Admin command for building object schemes. It lets the administrator
 * choose which object classes of a directory make up an object scheme,
 * create new object schemes and remove existing ones.
 */

public class AdminObjectSchemeBuilder extends AdminBaseCommand
	implements AdminConstants, DirectoryConstants
{
	/**
	 * Reference to Directory Manager
	 */
	private eGuideDirectoryManager m_directoryManager = null;
	
	/**
	 * ID of the directory that we're modifying
	 */
	private String m_sDirectoryID = null;

	/**
	 * Reference to Directory Scheme which we're using
	 */
	private DirectoryScheme m_dirScheme = null;

	/**
	 * Checkbox field name for object visibility
	 */
	private String VISIBLE_CHECKBOX = "_VisibleCB";
	
	/**
	 * Textbox for local attribute / DN Key value
	 */
	private String ATTRIBUTE_NAME_FIELD = "_AttributeNameField";
	
	/**
	 * Text field containing the LDAP name of the attribute
	 */
	private String ATTRIBUTE_KEY_FIELD = "_AttributeKeyField";
	
	/**
	 * Check box for attribute searchability
	 */
	private String SEARCHABLE_CHECKBOX = "_SearchableCB";
	
	/**
	 * Checkbox indicating that attribute may be edited
	 */
	private String EDITABLE_CHECKBOX = "_EditableCB";

	/**
	 * Indicates that we're working with a user attribute scheme
	 */
	private boolean m_bUser = false;

	/**
	 * Indicates that we're dealing with a brand new ObjectScheme
	 */
	private boolean m_bNew = false;

 	/**
	 * Default Constructor
	 */
	public AdminObjectSchemeBuilder ()
	{
	}

	/**
	 * Main execute method for AdminObjectSchemeBuilder object. This method
	 * builds the XML page that shows the selected and available object
	 * classes of an object scheme, and handles saving and removing
	 * object schemes.
	 * @param dirGroup directory group object
	 * @param hParams parameters
	 * @param request request
	 */
	public void execute(DirectoryGroup dirGroup, Hashtable hParams, HttpServletRequest request)
					throws Exception
	{
		// Runs the base command's setup before any XML is written here.
		super.execute(dirGroup, hParams, request);
		debug("Inside execute() method");

		Vector vectorTemp = null;
		Hashtable schemeTable = null;
		m_directoryManager = dirGroup.getDirectoryManager();
		// Every link this page builds carries Directory.uid; without it no directory scheme can be
		// looked up, so the request fails before any output section is opened.
		m_sDirectoryID = getRequiredCommandValue(hParams, "Directory.uid");
		if (m_sDirectoryID == null)
		{
			throw new Exception("Critical Error: Directory.uid must be passed to AdminAttrMappings object.");
		}

		// subAction comes from the Save and Remove links built below; when it is null the page is
		// only rendered.
		String sAction = getRequiredCommandValue(hParams, "subAction");
		// A String used as a flag: any non-null value marks an existing scheme whose classes must
		// be left out of the Available list.
		String bMultiClassScheme = null;
		
		// ConfigDetail stays open until the end of execute; every section opened below is closed
		// in reverse order before it.
		openXMLSectionHeader("ConfigDetail");
		StringBuffer configTitle = new StringBuffer();
		configTitle.append(m_servletUtil.getLocString(hParams, "Admin.ConfigDirectories.Label"));
		configTitle.append(" : ");
		configTitle.append(m_sDirectoryID);
		
		addXMLKeyPair("Title.Label", configTitle.toString());
		
		// Setup tabs
		Vector vectorLabels, vectorHTMLRefs;
		vectorLabels = new Vector();
		vectorHTMLRefs = new Vector();
		vectorLabels.addElement("Admin.General.Label");
		vectorLabels.addElement("Admin.Mappings.Label");
		vectorLabels.addElement("Admin.Tab.Advanced.Label");
	
		// CDATA wraps each command string so that its '&' separators are not read as XML entity
		// references.
		vectorHTMLRefs.addElement("<![CDATA[" + "com.novell.eguide.admin.AdminDirSettings&Directory.uid=" + m_sDirectoryID +
			"&" + "subAction=Directory.edit" + "]]>");

		vectorHTMLRefs.addElement("<![CDATA[" + "com.novell.eguide.admin.AdminAttrMappings&Directory.uid="
			 + m_sDirectoryID + "&" + "subAction=Directory.edit" + "]]>");
		
		// The third tab reopens this command on the USER scheme; the 2 passed to addXMLTabMenu is
		// that entry's position counting from zero.
		vectorHTMLRefs.addElement("<![CDATA[" + "com.novell.eguide.admin.AdminObjectSchemeBuilder&Directory.uid="
			 + m_sDirectoryID + "&" + "Object.uid=USER" + "]]>");

		// Open the tab menu
		addXMLTabMenu(vectorLabels, vectorHTMLRefs, 2);

		// now that we've set up the tabs, let's get the directory scheme
		m_dirScheme = Schemer.getInstance().getDirectoryScheme(m_sDirectoryID);
		// The scheme is fetched after the tabs are written, so a missing scheme fails with the
		// title and tab menu already emitted.
		if (m_dirScheme == null)
		{
			throw new Exception ("Error: No DirectoryScheme returned");
		}
		
		openXMLSectionHeader("EditSection");
		this.addLocXMLKeyPair("Description", "Admin.DirSchemeBuilder.Description");
		
		// check if there is custom msg to display (used after action)
		String sStatus = getRequiredCommandValue(hParams, "Status");
		// The save and remove paths fill in Status before they call execute again, so their
		// message shows on the re-rendered page.
		if (sStatus != null)
		{
			addXMLKeyPair("Status", sStatus);
		}

		schemeTable = null;
		// Check for Object.uid. If found, use it, and get list of classes
		// so we know which classes are selected
		String sUid = getRequiredCommandValue(hParams, "Object.uid");
		// A non-null Object.uid means an existing scheme is shown; this includes the text "null"
		// carried by the Save link of a new-scheme page, since appending a null String to a
		// StringBuffer writes "null".
		if (sUid != null)
		{
			debug("Using Passed object scheme: " + sUid);
			// Only the USER key sets m_bUser, which later withholds the Remove link.
			if (sUid.equals("USER"))
			{
				m_bUser = true;
			}
			
			ObjectScheme[] objectSchemeArray = m_dirScheme.getObjectSchemes();
			Hashtable schemeCommands = new Hashtable();
			
			// Builds a key-to-command map so the ObjectSchemes selector can jump to any scheme of
			// this directory, e.g. key GROUP maps to a command ending in Object.uid=GROUP.
			for (int i = 0; i < objectSchemeArray.length; i++)
			{
				String objectName = objectSchemeArray[i].getKeyName();
				StringBuffer buffer = new StringBuffer();
				buffer.append("<![CDATA[");
				buffer.append("com.novell.eguide.admin.AdminObjectSchemeBuilder");
				buffer.append("&");
				buffer.append("Directory.uid=" + m_sDirectoryID);
				buffer.append("&");
				buffer.append("Object.uid=").append(objectName);
				buffer.append("]]>");

				String sCommand = buffer.toString();
				
				debug ("Registering action option for: " + objectName + ": " + sCommand);
				schemeCommands.put(objectName, sCommand);
			}
			
			// sUid is passed as the selector's current choice.
			addXMLOptionSetting("ObjectSchemes", m_servletUtil.getLocString(hParams, "Admin.ObjectSchemes.Label"), sUid, schemeCommands);
			
			if (sAction != null)
			{
				if (sAction.equals("ObjectScheme.save"))
				{
					// ObjectSchemeName comes from the text box of the new-scheme form; its
					// presence selects creation by name instead of updating sUid.
					if (hParams.containsKey("ObjectSchemeName"))
					{
						// get the value, remove spaces, uppercase, and check for text only
						String sObjectSchemeName = getRequiredCommandValue(hParams, "ObjectSchemeName");
						// An empty name is rejected before any key is derived.
						if (sObjectSchemeName.equals(""))
						{
							throw new Exception(m_servletUtil.getLocString(m_hParams, "CategoryFieldRequired.Label"));
						}
						// Key derivation: "My Group" becomes "MY_GROUP"; "Sales-Team" becomes
						// "SALES-TEAM" and is rejected by the loop below because '-' is neither a
						// letter, a digit nor an underscore.
						String sObjectSchemeKey = sObjectSchemeName.toUpperCase().replace(' ', '_');
						// check for illegal characters
						for (int i = 0; i < sObjectSchemeKey.length(); i++)
						{
							// Character.isLetterOrDigit accepts any Unicode letter or digit, not
							// only ASCII ones.
							if (!Character.isLetterOrDigit(sObjectSchemeKey.charAt(i)) && sObjectSchemeKey.charAt(i) != '_')
							{
								throw new Exception(m_servletUtil.getLocString(m_hParams, "InvalidCharacterError.Label"));
							}
						}
						
						// If no directory scheme has an object scheme with this name yet, show a warning instead
						debug("Creating new ObjectScheme with name: " + m_sDirectoryID + ":" + sObjectSchemeKey);
						String sMessage = null;
						DirectoryScheme[] aDirSchemes = Schemer.getInstance().getDirectorySchemesArray();
						DirectoryScheme scheme = null;
						boolean bFound = false;
						// The success message is the default; it is replaced by the warning when
						// no directory scheme already holds an object scheme under this key.
						sMessage = m_servletUtil.getLocString(hParams, "Admin.ModifiedSuccess.Label");
						// The search runs before saveObjectScheme, so the scheme about to be
						// created is not yet counted; the first match ends the loop.
						for (int j = 0; j < aDirSchemes.length; j++)
						{
							scheme = aDirSchemes[j];
							ObjectScheme objectScheme = scheme.getObjectScheme(sObjectSchemeKey);
							if (objectScheme != null)
							{
								bFound = true;
								break;
							}
						}
						if (bFound == false)
						{
							sMessage = m_servletUtil.getLocString(hParams, "Admin.CreateWarning.Label");
						}
						// saveObjectScheme throws when no class is selected, so nothing below runs
						// in that case.
						saveObjectScheme(m_sDirectoryID, sObjectSchemeKey, hParams);

						// Reloaded so that later reads of m_dirScheme see the scheme just saved.
						m_dirScheme = Schemer.getInstance().getDirectoryScheme(m_sDirectoryID);
						// Dropping subAction keeps the nested execute call from saving a second
						// time; Object.uid now names the new key, so that call shows it.
						hParams.remove("subAction");
						
						m_servletUtil.addParamValue(hParams, "Object.uid", sObjectSchemeKey);
						m_servletUtil.addParamValue(hParams, "Status", sMessage);
						// The nested call renders the whole page; returning right after it keeps
						// this pass from writing the rest of the page as well.
						this.execute(dirGroup, hParams, request);
						return;
					}

					debug("Modify Directory Scheme: " + m_sDirectoryID + ":" + sUid);
					// Without ObjectSchemeName the existing scheme sUid is updated, and rendering
					// then continues below with its new class list.
					saveObjectScheme(m_sDirectoryID, sUid, hParams);
				}
				else if (sAction.equals("ObjectScheme.remove"))
				{
					debug("Removing ObjectScheme: " + sUid);
					// subAction is cleared and Object.uid switched to USER before removing, so the
					// nested execute below renders the USER scheme without repeating the removal.
					hParams.remove("subAction");
					m_servletUtil.addParamValue(hParams, "Object.uid", "USER");

					// remove the object scheme
					Schemer.getInstance().getDirectoryScheme(m_sDirectoryID).removeObjectScheme(sUid);
					// Writes the directory scheme to disk right after the in-memory removal.
					Schemer.getInstance().refreshDirectorySchemeToDisk(m_sDirectoryID);
					m_servletUtil.addParamValue(hParams, "Status", m_servletUtil.getLocString(hParams, "Admin.ModifiedSuccess.Label"));
					// After the page is rendered, every directory scheme is checked for the
					// removed key; this loop does not stop at the first match.
					this.execute(dirGroup, hParams, request);

					// Check to see if objectscheme used anywhere.
					// if not, remove properties used in profile pages
					// pull list of schemes, and loop through them
					DirectoryScheme[] aDirSchemes = Schemer.getInstance().getDirectorySchemesArray();
					DirectoryScheme scheme = null;
					boolean bFound = false;
					
					for (int j = 0; j < aDirSchemes.length; j++)
					{
						scheme = aDirSchemes[j];
						ObjectScheme objectScheme = scheme.getObjectScheme(sUid);
						if (objectScheme != null)
						{
							bFound = true;
						}
					}
					// When no directory still uses the key, its Search and List property entries
					// are removed; for sUid PRINTER these include Search.PRINTER.Attributes and
					// List.PRINTER.Attributes.
					if (bFound == false)
					{
						Hashtable profileAttrHash = new Hashtable();
						profileAttrHash.put("Search." + sUid + ".Attributes", "true");
						profileAttrHash.put("List." + sUid + ".Attributes", "true");
						profileAttrHash.put("Search." + sUid + ".PrimarySortKey", "true");
						profileAttrHash.put("Search." + sUid + ".SecondarySortKey", "true");
						AdminManager.getInstance().removeProperties(profileAttrHash);
					}
					return;
				}
			}
			// existing scheme: selected classes are left out of the available list below
			bMultiClassScheme = "true";
			// Holds the scheme's class names as keys, for the membership test while the Available
			// list is built.
			schemeTable = new Hashtable();
			
			ObjectScheme currentScheme = m_dirScheme.getObjectScheme(sUid);

			debug("Getting classnames of existing object scheme: " + sUid);			
			String[] sClassNames = currentScheme.getClassNames();
			vectorTemp = new Vector();
			
			// Remember the classes already in this scheme and
			// list them in the Selected box.
			for (int j = 0; j < sClassNames.length; j++)
			{
				debug ("Registering existing class: " + sClassNames[j]);
				schemeTable.put(sClassNames[j], "true");
				vectorTemp.addElement(sClassNames[j]);
			}
			// The first class name is passed as the default choice of the Selected box.
			addXMLSuperOptionSetting("SelectedBox", "Admin.Selected.Label", sClassNames[0], vectorTemp);
		}
		else
		{
			// no uid passed, so lets create a new object scheme
			debug ("Object Key was not passed");

			// m_bNew hides the New and Remove buttons further down.
			m_bNew = true;

			// Textbox for the name of the new scheme
			addXMLTextSetting("ObjectSchemeName", m_servletUtil.getLocString(hParams, "Admin.ObjectSchemes.EnterName.Label"), "New_Category");

			// Empty Selected box
			addXMLSuperOptionSetting("SelectedBox", "Admin.Selected.Label", "", new Vector());
		}

		/*
		 * Now pull class list.  If we're editing an existing object scheme
		 * the classes it already contains are left out of the Available box.
		 */
		vectorTemp = new Vector();
		// All object class names known to the directory scheme feed the Available box.
		String[] sAllClasses = m_dirScheme.getObjectClassNames();
		if (sAllClasses == null)
		{
			throw new Exception("No classes returned from directoryScheme: " + m_sDirectoryID);
		}
		debug ("Building class list of all other classes for this scheme: " + sUid);
		// Example: with all classes [person, group, device] and scheme classes [person], group and
		// device are listed; for a new scheme all three are listed.
		for (int i = 0; i < sAllClasses.length; i++)
		{
			// If the class name is null or empty, don't use it.
			if (sAllClasses[i] == null || sAllClasses[i].equals(""))
			{
				continue;
			}
			// For an existing scheme skip the selected classes,
			// otherwise, just add the class to the list.
			if (bMultiClassScheme != null)
			{
				if (!schemeTable.containsKey(sAllClasses[i]))
				{
					vectorTemp.addElement(sAllClasses[i]);
				}
			}
			else
			{
				vectorTemp.addElement(sAllClasses[i]);
			}
		}
		// sAllClasses[0] is passed as the default even when the loop above skipped it as empty or
		// already selected.
		addXMLSuperOptionSetting("AvailableBox", "Admin.Available.Label", sAllClasses[0], vectorTemp);

		// Buttons holds Submit, then New and Remove when they apply, then Help, and is closed
		// before EditSection and ConfigDetail.
		openXMLSectionHeader("Buttons");

		// open button block: Submit
		openXMLSectionHeader("SubmitButton");
		addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
		
		StringBuffer button = new StringBuffer();
		button.append("<![CDATA[");
		button.append("com.novell.eguide.admin.AdminObjectSchemeBuilder");
		button.append("&");
		button.append("subAction=ObjectScheme.save");
		button.append("&");
		button.append("Directory.uid=" + m_sDirectoryID);
		button.append("&");
		// For a new scheme sUid is null, so the link carries Object.uid=null; the save branch then
		// relies on ObjectSchemeName.
		button.append("Object.uid=").append(sUid);
		button.append("]]>");
		
		addXMLKeyPair("Button.Action", button.toString());
		closeXMLSectionHeader("SubmitButton");

		// New and Remove appear only when an existing scheme is edited; Remove is also withheld
		// for USER.
		if (!m_bNew)
		{
			// open button block: New
			openXMLSectionHeader("OtherButton");
			addLocXMLKeyPair("Button.Label", "Admin.New.Label");
			button = new StringBuffer();
			button.append("<![CDATA[");
			button.append("com.novell.eguide.admin.AdminObjectSchemeBuilder");
			button.append("&");
			button.append("Directory.uid=" + m_sDirectoryID);
			button.append("]]>");
			addXMLKeyPair("Button.Action", button.toString());
			closeXMLSectionHeader("OtherButton");

			if (!m_bUser)
			{
				// The Remove link posts back to this command with subAction=ObjectScheme.remove
				// and the current key.
				button = new StringBuffer();
				button.append("<![CDATA[");
				button.append("com.novell.eguide.admin.AdminObjectSchemeBuilder");
				button.append("&");
				button.append("subAction=ObjectScheme.remove");
				button.append("&");
				button.append("Directory.uid=" + m_sDirectoryID);
				button.append("&");
				button.append("Object.uid=").append(sUid);
				button.append("]]>");

				// open button block: remove
				addXMLButtonLink(m_servletUtil.getLocString(m_hParams, "Admin.Remove.Label") + " " + sUid, button.toString());
			}
		}
		// open button block: Help
		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		addXMLKeyPair("Button.Action", "<![CDATA[" + getHelpDocURL("ad_advanced.htm") + "]]>");
		closeXMLSectionHeader("LinkText");

		// close button block
		closeXMLSectionHeader("Buttons");

		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");

		// Add the Add/Remove Selected strings
		addLocXMLKeyPair("Admin.AddSelected");
		addLocXMLKeyPair("Admin.RemoveSelected");
	}

	/**
	 * Saves the selected object classes to the given object scheme,
	 * creating the scheme if it doesn't exist, and writes the
	 * directory scheme to disk.
	 * @param dirKey directory ID
	 * @param lableKey the object scheme name
	 * @param hParams parameters
	 */
	private void saveObjectScheme(String dirKey, String lableKey, Hashtable hParams)
					throws Exception
	{
		// SelectedList is a '|'-separated list of class names, e.g. "person|inetOrgPerson" gives
		// two entries; null, empty or "00" counts as no selection.
		String sSelectedList = getRequiredCommandValue(hParams, "SelectedList");
		if (sSelectedList != null && sSelectedList.length() != 0 && !sSelectedList.equals("00"))
		{
			// parse list attributes
			StringTokenizer st = new StringTokenizer(sSelectedList, "|");
			int iNumberTokens = st.countTokens();
			String[] sSelected = new String[iNumberTokens];
			for (int i = 0; i < iNumberTokens; i++)
			{
				sSelected[i] = st.nextToken();
			}
			DirectoryScheme tmpDirectoryScheme = Schemer.getInstance().getDirectoryScheme(dirKey);

			// The LDAP schema is opened before any class change and passed to each add and remove
			// call; it is closed only after the scheme is written to disk.
			LDAPSchema schema = tmpDirectoryScheme.openDirectorySchema();
			ObjectScheme newObjectScheme = null;
			ObjectScheme tmpObjectScheme = null;

			// For an existing scheme, classes missing from the new selection are removed one by
			// one, then the whole selection is passed on; e.g. current [person, device] and
			// selected [person, group] removes device, then passes person and group.
			if ((tmpObjectScheme = tmpDirectoryScheme.getObjectScheme(lableKey)) != null)
			{
				String sClasses[] = tmpObjectScheme.getClassNames();
				for (int i = 0; i < sClasses.length; i++)
				{
					boolean bExistingClass = false;
					for (int j = 0; j < sSelected.length; j++)
					{
						if (sClasses[i].equals(sSelected[j]))
						{
							bExistingClass = true;
							debug("Located existing class. Preserving: " + sClasses[i]);
							break;
						}
					}
					if (bExistingClass == false)
					{
						// remove the existing
						debug("Removing unused class: " + sClasses[i]);
						tmpObjectScheme.removeClassFromScheme(sClasses[i], schema);
					}
				}
				tmpObjectScheme.addClassesToScheme(sSelected, schema);
			}
			else
			{
				debug("Creating new ObjectScheme: " + lableKey);
				// A scheme that does not exist yet is created from the selection and attached to
				// the directory scheme.
				newObjectScheme = new ObjectScheme(lableKey, sSelected, dirKey, schema, true, m_log);
				// add this object scheme to the dir scheme
				tmpDirectoryScheme.addObjectScheme(newObjectScheme);
			}

			// Save to resources
			Hashtable resources = new Hashtable();
			// Registers a display label equal to the key, e.g. Object.MY_GROUP.Label maps to
			// MY_GROUP.
			String sKeyLabelName = "Object." + lableKey + ".Label";
			resources.put(sKeyLabelName, lableKey);
			m_servletUtil.insertResources(resources);

			// Both the update path and the create path are written to disk here.
			Schemer.getInstance().refreshDirectorySchemeToDisk(dirKey);
			debug("Successfully wrote to disk. Now closing Schema.");
			tmpDirectoryScheme.closeDirectorySchema();

			// Adds the success status to the page built so far.
			addXMLKeyPair("Status", m_servletUtil.getLocString(hParams, "Admin.ModifiedSuccess.Label"));
		}
		else
		{
			// An empty selection is an error, which also stops the caller's save path.
			throw new Exception(m_servletUtil.getLocString(m_hParams, "SelectOneClassError.Label"));
		}
	}

   /**
    * get the JSP/HTML file name
    * @returns file name
    */
   public String getFileName()
   {
      // Names the page template that renders this command's XML; AdminObjectSchemes returns the
      // same name.
      return "adminconfigdetail";
   }
}
