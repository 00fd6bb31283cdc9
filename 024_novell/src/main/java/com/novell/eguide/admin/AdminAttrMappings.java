package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.AdminManager;
import com.novell.eguide.ServletUtil;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Command for processing different operations relating to the Directory Attribute Mappings screen.
 * <p>
 * This command handles AttributeScheme object maintenance that affects the specific DirectoryScheme
 * instance identified by the command: visibility, eGuide key names, searchable and editable flags,
 * and the resulting search attribute ordering.
 */
public class AdminAttrMappings extends AdminBaseCommand implements AdminConstants, DirectoryConstants {

	/** Directory manager of the referenced directory group **/
	private eGuideDirectoryManager m_directoryManager = null;
	/** Identifier for currently selected directory **/
	private String m_sDirectoryID = null;
	/** Current DirectoryScheme used in configuration **/
	private DirectoryScheme m_dirScheme = null;
	/** Field name suffixes **/
	private String VISIBLE_CHECKBOX = "_VisibleCB";
	private String ATTRIBUTE_NAME_FIELD = "_AttributeNameField";
	private String ATTRIBUTE_KEY_FIELD = "_AttributeKeyField";
	private String SEARCHABLE_CHECKBOX = "_SearchableCB";
	private String EDITABLE_CHECKBOX = "_EditableCB";
	private String EDITOR_OPTION = "_EditorOpt";

	/**
	 * Main execution method
	 * <p>
	 * <ol>
	 * <li>Retrieves the DirectoryManager of the DirectoryGroup.
	 * <li>Obtains subaction type to identify the required operation
	 * <li>Obtains current DirectoryScheme instance identified by the directory UID
	 * <li>Obtains the ObjectScheme key identified by the object UID (if the object UID is null, "USER" is used)
	 * <li>Includes Category combo using ObjectScheme key names
	 * <li>If the save subaction was passed, saves the AttributeScheme settings
	 * <li>Renders AttributeScheme settings for viewing and editing by the user
	 * </ol>
	 * @param servers Directory group being configured
	 * @param hParams Request parameters
	 * @param request Servlet request
	 **/
	public void execute(DirectoryGroup servers, Hashtable hParams, HttpServletRequest request) throws Exception {
		// The base execute must run first, because m_hParams, m_directoryGroup and m_servletUtil
		// are used later on.
		super.execute(servers, hParams, request);
		debug("Inside execute() method");
		// obtain DirectoryManager for accessing configurations
		m_directoryManager = servers.getDirectoryManager();
		// Make sure the required parameters were passed from the initial command
		if ((m_sDirectoryID = getRequiredCommandValue(hParams, "Directory.uid")) == null) {
			// The missing directory message is localized from m_hParams, which the base execute
			// has already set.
			throw new Exception(ServletUtil.getLocString(m_hParams, "MissingDirectoryUID.Label"));
		}
		// look for subAction flag to distinguish proper instruction.
		String sSubAction = getRequiredCommandValue(hParams, "subAction");
		// Identify ObjectScheme instance to be targeted
		String sObjectKey = getRequiredCommandValue(hParams, "Object.uid");
		// Begin drawing the user interface content
		openXMLSectionHeader("ConfigDetail");
		addXMLKeyPair("Title.Label", new StringBuffer().append(ServletUtil.getLocString(hParams, "Admin.ConfigDirectories.Label")).append(" : ").append(m_sDirectoryID).toString());
		addTabMenu(m_sDirectoryID);
		// Retrieve current DirectoryScheme
		m_dirScheme = Schemer.getInstance().getDirectoryScheme(m_sDirectoryID);
		// Check for null value
		if (sObjectKey == null) {
			debug("ObjectKey was not passed. Using first ObjectScheme in array.");
			// Default to the 'User' object scheme key.
			sObjectKey = "USER";
		}
		else {
			debug(new StringBuffer().append("Passed ObjectScheme key: ").append(sObjectKey).toString());
		}
		// When it returns false, addCategoryCombo has already closed both EditSection and
		// ConfigDetail, so nothing more may be written.
		if (!addCategoryCombo(sObjectKey)) {
			// the current directory has no ObjectSchemes; the message has already been added, so just exit.
			return;
		}
		// If there was a requested operation, identify its instruction set and process.
		if (sSubAction != null) {
			// Any other subaction, such as Directory.edit from the tab menu, only renders the
			// settings.
			if (sSubAction.equals("Attributes.save")) {
				debug(new StringBuffer().append("Identified subaction: ").append(sSubAction).toString());
				saveAttributeSchemes(m_sDirectoryID, sObjectKey, hParams);
			}
		}
		// This closes the EditSection opened by addCategoryCombo. The save status messages must be
		// written before it.
		closeXMLSectionHeader("EditSection");
		openXMLSectionHeader("MenuSection");
		// Render AttributeScheme settings for user modifications.
		getAttributeSchemes(sObjectKey);
		openXMLSectionHeader("Buttons");
		openXMLSectionHeader("SubmitButton");
		addXMLKeyPair("Button.Label", ServletUtil.getLocString(hParams, "Admin.AttrMappings.Submit.Label"));
		// Submitting posts back to this command with Attributes.save and the same directory and
		// object UIDs.
		addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminAttrMappings&subAction=Attributes.save&Directory.uid=").append(m_sDirectoryID).append("&Object.uid=").append(sObjectKey).append("]]>").toString());
		closeXMLSectionHeader("SubmitButton");
		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_attributes.htm")).append("]]>").toString());
		closeXMLSectionHeader("LinkText");
		closeXMLSectionHeader("Buttons");
		closeXMLSectionHeader("MenuSection");
		closeXMLSectionHeader("ConfigDetail");
	}

	/**
	 * Insert ObjectScheme identifying combo list
	 * <p>
	 * All ObjectScheme instances of the current DirectoryScheme are rendered as options, each linking back to this
	 * command with its key name as object UID.
	 * @param sObjectKey Key of the currently selected ObjectScheme
	 * @return false if there is nothing to manage, true otherwise
	 **/
	private boolean addCategoryCombo(String sObjectKey) {
		ObjectScheme[] objectSchemeArray = null;
		// Only a null array counts as no object schemes here. An empty array still opens
		// EditSection and renders an empty combo.
		if ((objectSchemeArray = m_dirScheme.getObjectSchemes()) == null) {
			debug("No ObjectScheme objects located in current DirectoryScheme");
			openXMLSectionHeader("EditSection");
			addXMLKeyPair("Status", "No Object Schemes for this directory.");
			closeXMLSectionHeader("EditSection");
			closeXMLSectionHeader("ConfigDetail");
			return false;
		}
		else {
			openXMLSectionHeader("EditSection");
			addLocXMLKeyPair("Description", "Admin.DirMappings.Description");
		}
		debug(new StringBuffer().append("Located ObjectSchemes in number: ").append(objectSchemeArray.length).toString());
		Hashtable comboOptions = new Hashtable();
		// Add known object schemes to the selectable list
		for (int i = 0; i < objectSchemeArray.length; i++) {
			String sKey = objectSchemeArray[i].getKeyName();
			String sValue = new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminAttrMappings&Directory.uid=").append(m_sDirectoryID).append("&Object.uid=").append(sKey).append("]]>").toString();
			debug(new StringBuffer().append("Registering action option for: ").append(sKey).append(": ").append(sValue).toString());
			comboOptions.put(sKey, sValue);
		}
		// send this information to the XML output
		addXMLOptionSetting("ObjectSchemes", ServletUtil.getLocString(m_hParams, "Admin.ObjectSchemes.Label"), sObjectKey, comboOptions);
		// without an object key there is nothing to manage
		if (sObjectKey == null) {
			debug("Warning: No ObjectSchemes were located. Doing nothing.");
			return false;
		}
		debug(new StringBuffer().append("ObjectScheme to be used is identified as: ").append(sObjectKey).toString());
		return true;
	}

	/**
	 * Add tab menu for directory settings
	 * <p>
	 * Adds the tabbed navigation for the configuration screens, using the passed in directory UID.
	 * @param sDirectoryUID Unique identifier of the Directory configuration.
	 **/
	private void addTabMenu(String sDirectoryUID) {
		Vector tabTitles = new Vector();
		Vector tabActions = new Vector();
		tabTitles.addElement("Admin.General.Label");
		tabTitles.addElement("Admin.Mappings.Label");
		tabTitles.addElement("Admin.Tab.Advanced.Label");
		tabActions.addElement(new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminDirSettings&Directory.uid=").append(sDirectoryUID).append("&subAction=Directory.edit]]>").toString());
		tabActions.addElement(new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminAttrMappings&Directory.uid=").append(sDirectoryUID).append("&subAction=Directory.edit]]>").toString());
		tabActions.addElement(new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminObjectSchemeBuilder&Directory.uid=").append(sDirectoryUID).append("&Object.uid=USER").append("]]>").toString());
		// Set the tabs in the XML
		addXMLTabMenu(tabTitles, tabActions, 1); // second menu set to be selected
	}

	/**
	 * Render all AttributeScheme instances of the given ObjectScheme in the current DirectoryScheme.
	 * <p>
	 * Each attribute is shown sorted by attribute name with its visible checkbox, key name field, searchable checkbox,
	 * an editable checkbox for authentication directories, and a link to more options.
	 * @param objectSchemeKey ObjectScheme instance key
	 */
	private void getAttributeSchemes(String objectSchemeKey) {
		debug(new StringBuffer().append("Inside getAttributeSchemes() method: ").append(objectSchemeKey).toString());
		AttributeScheme[] attrSchemeArray = null;
		boolean bEditable = false;
		// Identify ObjectScheme being targeted
		ObjectScheme objectScheme = m_dirScheme.getObjectScheme(objectSchemeKey);
		// A null attribute array renders nothing, not even the column headers.
		if ((attrSchemeArray = objectScheme.getAttributeSchemes()) == null) {
			debug(new StringBuffer().append("No AttributeSchemes available for Object: ").append(objectSchemeKey).toString());
			return;
		}
		openXMLSectionHeader("SectionTitle");
		addLocXMLKeyPair("Value", "Admin.LDAPAttrName.Label");
		addLocXMLKeyPair("Value", "Admin.Enable.Label");
		addLocXMLKeyPair("Value", "Admin.eGuideKeyName.Label");
		addLocXMLKeyPair("Value", "Admin.Searchable.Label");
		// Check the server being accessed for editable status
		if ((AdminManager.getInstance().getAuthenticationServerName()).equals(m_sDirectoryID) || m_directoryGroup.isAuthenticationGroupMember(m_sDirectoryID)) {
			addLocXMLKeyPair("Value", "Admin.Editable.Label");
			// reference boolean to include editable field
			bEditable = true;
		}
		// This empty header sits above the More Options link column.
		addLocXMLKeyPair("Value", "");
		closeXMLSectionHeader("SectionTitle");
		Hashtable attrTable = new Hashtable();
		Vector displayVector = new Vector();
		for (int j = 0; j < attrSchemeArray.length; j++) {
			// storage key only to be used locally to obtain ordered display names
			attrTable.put(attrSchemeArray[j].getAttrName(), attrSchemeArray[j]);
			displayVector.addElement(attrSchemeArray[j].getAttrName());
		}
		// ordered list for display readability
		m_servletUtil.sort(displayVector, m_hParams, 0);
		// run through located AttributeScheme instances
		for (int i = 0; i < displayVector.size(); i++) {
			AttributeScheme attributeScheme = (AttributeScheme) attrTable.get(displayVector.elementAt(i));
			// Begin generating XML content
			openXMLSectionHeader("SectionEntries");
			// Attribute name
			addXMLNonLocLabelEntry(attributeScheme.getAttrName());
			// Enable/Disable CBs
			addXMLCheckboxEntry(new StringBuffer().append(attributeScheme.getAttrName()).append(VISIBLE_CHECKBOX).toString(), new StringBuffer().append("").append(attributeScheme.isVisible()).toString());
			// eGuide Key name
			addXMLTextEntry(new StringBuffer().append(attributeScheme.getAttrName()).append(ATTRIBUTE_KEY_FIELD).toString(), !attributeScheme.isVisible(), attributeScheme.getKeyName());
			// Searchable settings
			addXMLCheckboxEntry(new StringBuffer().append(attributeScheme.getAttrName()).append(SEARCHABLE_CHECKBOX).toString(), !attributeScheme.isVisible(), new StringBuffer().append("").append(attributeScheme.isSearchable()).toString());
			if (bEditable) {
				// Editable settings
				addXMLCheckboxEntry(new StringBuffer().append(attributeScheme.getAttrName()).append(EDITABLE_CHECKBOX).toString(), !attributeScheme.isVisible(), new StringBuffer().append("").append(attributeScheme.isEditable()).toString());
			}
			// The More Options link identifies the attribute by its key name, not its attribute
			// name.
			addXMLPopupWindowLinkEntry("Admin.MoreOptions.Label", new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminAttrProperties&Directory.uid=").append(m_sDirectoryID).append("&Object.uid=").append(objectSchemeKey).append("&Attribute=").append(attributeScheme.getKeyName()).append("]]>").toString());
			closeXMLSectionHeader("SectionEntries");
		}
	}

	/**
	 * Save changes to AttributeScheme objects
	 * <p>
	 * Updates the AttributeScheme instances of the current ObjectScheme from the payload parameters, checking key names
	 * for invalid characters and duplicates, inserts the label resources, then builds the new search attribute list and
	 * stores it through {@link #saveAttributeOrdering(String, Hashtable)}.
	 * @param sDirectoryID Current DirectoryScheme key name
	 * @param sObjectKey Current ObjectScheme instance key
	 * @param hParams Payload parameters
	 **/
	private void saveAttributeSchemes(String sDirectoryID, String sObjectKey, Hashtable hParams) throws Exception {
		boolean bInvalidCharacterFound = false;
		String sInvalidList = new String();
		Hashtable keysToTrack = new Hashtable();
		String sDuplicateKeys = new String();
		debug(new StringBuffer().append("Inside saveAttributeSchemes() method: ObjectKey: ").append(sObjectKey).append(", Directory: ").append(sDirectoryID).toString());
		if (sObjectKey == null) {
			debug("Error: ObjectKey was null. Can not save changes.");
			return;
		}
		Vector componentParamList = new Vector();
		// These AttributeScheme instances are changed in place, and saveAttributeOrdering later
		// writes them to disk through the Schemer.
		AttributeScheme[] attrSchemeArray = Schemer.getInstance().getDirectoryScheme(sDirectoryID).getObjectScheme(sObjectKey).getAttributeSchemes();
		// Loop through all existing attributes for the current ObjectScheme
		// to check for changes in the returned parameters.
		Hashtable schemesToUpdate = new Hashtable();
		Hashtable schemesWithSearch = new Hashtable();
		for (int i = 0; i < attrSchemeArray.length; i++) {
			componentParamList.removeAllElements();
			String sSchemeName = attrSchemeArray[i].getAttrName();
			// A previously visible attribute whose visible checkbox was not submitted has its
			// current key name tracked for conflicts. There is no continue here, so it still goes
			// through the reset and the component scan below.
			if (!hParams.containsKey(new StringBuffer().append(sSchemeName).append(VISIBLE_CHECKBOX).toString()) && attrSchemeArray[i].isVisible()) {
				// the attribute was visible but is no longer checked; track its keyname and reset it below
				if (keysToTrack.containsKey(attrSchemeArray[i].getKeyName())) {
					// conflict, the keyname is already assigned. Register key value for display
					sDuplicateKeys = new StringBuffer().append(sDuplicateKeys).append(attrSchemeArray[i].getAttrName()).append(", ").toString();
				}
				else {
					// Let's keep track of this one
					keysToTrack.put(attrSchemeArray[i].getKeyName(), "true");
				}
			}
			else if (!attrSchemeArray[i].isVisible() && !hParams.containsKey(new StringBuffer().append(sSchemeName).append(VISIBLE_CHECKBOX).toString())) {
				// The attribute stays invisible; only its keyname is tracked for conflicts.
				if (keysToTrack.containsKey(attrSchemeArray[i].getKeyName())) {
					// conflict, the keyname is already assigned. Register key value for display
					sDuplicateKeys = new StringBuffer().append(sDuplicateKeys).append(attrSchemeArray[i].getAttrName()).append(", ").toString();
				}
				else {
					// Let's keep track of this one
					keysToTrack.put(attrSchemeArray[i].getKeyName(), "true");
				}
				debug(new StringBuffer().append("Ignoring attribute. Not set to visible: ").append(sSchemeName).toString());
				// Attributes that are neither visible nor being made visible skip the reset, the
				// component scan and the label resource entry, so their stored settings stay as
				// they are.
				continue;
			}
			// reset to defaults so the settings are determined by the passed components only
			attrSchemeArray[i].resetToDefault();
			// Check for entries by matching attribute name
			Enumeration eParams = hParams.keys();
			while (eParams.hasMoreElements()) {
				String sKey = (String) eParams.nextElement();
				// The match is by the attribute name followed by "_", so "cn" collects
				// "cn_VisibleCB", "cn_SearchableCB" and the other suffixed fields of that row.
				if (sKey.startsWith(new StringBuffer().append(sSchemeName).append("_").toString())) {
					debug(new StringBuffer().append("Detected Attribute to change: ").append(sKey).toString());
					componentParamList.addElement(sKey);
				}
			}
			if (componentParamList.size() > 0) {
				boolean bSearchable = false;
				for (int j = 0; j < componentParamList.size(); j++) {
					String sAttrName = (String) componentParamList.elementAt(j);
					if (sAttrName.endsWith(VISIBLE_CHECKBOX)) {
						// Visible = Enable = true
						attrSchemeArray[i].setVisible(true);
					}
					else if (sAttrName.endsWith(EDITABLE_CHECKBOX)) {
						// Editable = true
						debug(new StringBuffer().append("Setting to editable: ").append(sSchemeName).toString());
						attrSchemeArray[i].setEditable(true);
					}
					/*
					 * Key name field: a non-empty value is checked for invalid characters, upper-cased and checked for
					 * duplicates against the key names tracked so far.
					 */
					else if (sAttrName.endsWith(ATTRIBUTE_KEY_FIELD)) {
						String sCheckKey = getRequiredCommandValue(hParams, sAttrName);
						if (sCheckKey != null) {
							boolean bAccept = true;
							// make sure it's not empty
							if (!sCheckKey.equals("")) {
								try {
									m_servletUtil.checkString(sCheckKey);
								}
								catch (Exception e) {
									// Ignore update, invalid character found
									sInvalidList = new StringBuffer().append(sInvalidList).append(attrSchemeArray[i].getAttrName()).append(", ").toString();
									// A key with invalid characters is rejected and noted in
									// sInvalidList. The other settings of the attribute are still
									// applied.
									bAccept = false;
									bInvalidCharacterFound = true;
									debug(new StringBuffer().append("Invalid character detected in string. Using existing value for keyname: ").append(attrSchemeArray[i].getAttrName()).toString());
								}
								if (bAccept) {
									// Key names are upper-cased before the duplicate check, so
									// "mail" and "MAIL" count as the same key.
									sCheckKey = sCheckKey.toUpperCase();
									// now look to see if the key already exists
									if (keysToTrack.containsKey(sCheckKey)) {
										// conflict, the keyname is already assigned. Register key value for display
										sDuplicateKeys = new StringBuffer().append(sDuplicateKeys).append(attrSchemeArray[i].getAttrName()).append(", ").toString();
									}
									else {
										keysToTrack.put(sCheckKey, "true");
									}
									// The key name is set even when it duplicates another one. The
									// duplicate is only reported, and the early return further
									// down skips the ordering save.
									attrSchemeArray[i].setKeyName(sCheckKey);
								}
							}
						}
					}
					// Searchable attributes are collected for the search list
					else if (sAttrName.endsWith(SEARCHABLE_CHECKBOX)) {
						attrSchemeArray[i].setSearchable(true);
						// The searchable set is keyed by the attribute's key name as it stands
						// once all components of the row are handled.
						bSearchable = true;
					}
					else {
						// Undetermined
						debug(new StringBuffer().append("Warning: Unknown component type: ").append(sAttrName).toString());
					}
				}
				if (bSearchable) {
					schemesWithSearch.put(attrSchemeArray[i].getKeyName(), "true");
				}
			}
			// add the label resource entry for the attribute's key name
			String sResourceKey = new StringBuffer().append("Attribute.").append(attrSchemeArray[i].getKeyName()).append(".Label").toString();
			// Each processed attribute gets a label resource, for example "Attribute.MAIL.Label"
			// mapped to "MAIL".
			schemesToUpdate.put(sResourceKey, attrSchemeArray[i].getKeyName());
		}
		// insert updated label resources
		m_servletUtil.insertResources(schemesToUpdate);
		// Check and set parameters for setting the search configuration
		Vector schemesToAdd = new Vector();
		Hashtable schemesToRemove = new Hashtable();
		/**
		 * Current search attributes that are no longer marked searchable here are candidates for removal.
		 */
		String[] searchNames = AdminManager.getInstance().getSearchAttributes(sObjectKey);
		if (searchNames != null) {
			for (int i = 0; i < searchNames.length; i++) {
				// Current search attributes that were not marked searchable in this submission
				// become candidates for removal.
				if (!schemesWithSearch.containsKey(searchNames[i])) {
					schemesToRemove.put(searchNames[i], "true");
				}
			}
		}
		// Global search attributes of all directories are kept in the list
		String[] edsAttributes = null;
		try {
			edsAttributes = Schemer.getInstance().getAllSearchAttributeNames(sObjectKey);
		}
		catch (Exception e) {
			debug(new StringBuffer().append("Warning: No global search attributes located for: ").append(sObjectKey).toString());
		}
		if (edsAttributes != null) {
			for (int i = 0; i < edsAttributes.length; i++) {
				Enumeration enum0 = schemesToRemove.keys();
				while (enum0.hasMoreElements()) {
					String anAttr = (String) enum0.nextElement();
					// A candidate that is still a global search attribute for this object is taken
					// out of the removal set. The break also ends the enumeration right after the
					// Hashtable is modified.
					if (edsAttributes[i].equals(anAttr)) {
						// still searchable globally, so do not remove it
						schemesToRemove.remove(edsAttributes[i]);
						// key matched, stop scanning
						break;
					}
				}
			}
		}
		String sUpdatedSearchList = new String();
		/**
		 * If there are current search attributes, searchable keys not yet in that list are added later, and the current
		 * entries not marked for removal are kept in their existing order.
		 */
		if (searchNames != null) {
			// Searchable keys that are not yet in the current search list are queued to be added.
			Enumeration enum0 = schemesWithSearch.keys();
			while (enum0.hasMoreElements()) {
				String sKey = (String) enum0.nextElement();
				boolean foundSearch = false;
				for (int i = 0; i < searchNames.length; i++) {
					if (searchNames[i].equals(sKey)) {
						foundSearch = true;
						break;
					}
				}
				if (!foundSearch) {
					// not in the current list, so add it
					schemesToAdd.addElement(sKey);
				}
			}
			// Keep existing order for remaining entries
			for (int i = 0; i < searchNames.length; i++) {
				if (!schemesToRemove.containsKey(searchNames[i])) {
					sUpdatedSearchList = new StringBuffer().append(sUpdatedSearchList).append(searchNames[i]).append("|").toString();
				}
			}
		}
		else {
			// The searchNames variable was null so just set to current entries
			Enumeration enum0 = schemesWithSearch.keys();
			while (enum0.hasMoreElements()) {
				// With no current search list, every searchable key is appended. Hashtable
				// enumeration order is unspecified, so the order of these keys is arbitrary.
				schemesToAdd.addElement((String) enum0.nextElement());
			}
		}
		// Append newly searchable attributes after the ordered list
		for (int i = 0; i < schemesToAdd.size(); i++) {
			// New keys always go after the kept entries. The trailing "|" does no harm because
			// StringTokenizer skips empty tokens.
			sUpdatedSearchList = new StringBuffer().append(sUpdatedSearchList).append((String) schemesToAdd.elementAt(i)).append("|").toString();
		}
		// Report key name conflicts and do not save the ordering
		if (sDuplicateKeys.length() > 0) {
			// This strips the trailing ", " added after the last name, so "cn, mail, " becomes
			// "cn, mail".
			sDuplicateKeys = sDuplicateKeys.substring(0, sDuplicateKeys.length() - 2);
			addXMLKeyPair("Status.Error", new StringBuffer().append(ServletUtil.getLocString(hParams, "Admin.DuplicateKeys.Label")).append(" ").append(sDuplicateKeys).toString());
			// On any duplicate key the search ordering and properties are not saved, but the
			// AttributeScheme objects have already been changed.
			return;
		}
		// Now store the payload parameter for processing
		if (!sUpdatedSearchList.equals("")) {
			// there is at least one searchable attribute, so set it
			m_servletUtil.addParamValue(hParams, "SelectedList", sUpdatedSearchList);
			saveAttributeOrdering(sObjectKey, hParams);
			if (bInvalidCharacterFound == false) {
				addLocXMLKeyPair("Status", "AttributeUpdateSucceededLabel");
			}
			else {
				// sInvalidList is non-empty whenever the flag is set, so removing its last two
				// characters drops the trailing ", ".
				addXMLKeyPair("Status.Error", new StringBuffer().append(ServletUtil.getLocString(hParams, "Admin.InvalidCharacters.Label")).append(" ").append(sInvalidList.substring(0, sInvalidList.length() - 2)).toString());
			}
		}
		else {
			// no searchable attributes remain; report an error and do not update
			addXMLKeyPair("Status.Error", new StringBuffer().append(ServletUtil.getLocString(hParams, "Admin.NoSearchAttrs.Label")).append(" ").append(sObjectKey).toString());
		}
	}

	/**
	 * Stores the search order of the attributes from the "SelectedList" parameter, a '|' separated list of key names,
	 * on every DirectoryScheme containing the ObjectScheme, and saves the list as search property.
	 * @param sObjectKey ObjectScheme instance identifier
	 * @param hParams Parameters used for page payload
	 **/
	public void saveAttributeOrdering(String sObjectKey, Hashtable hParams) throws Exception {
		debug(new StringBuffer().append("Inside saveAttributeOrdering() method: ").append(sObjectKey).toString());
		String sOrderedList = m_servletUtil.getRequiredCommandValue(hParams, "SelectedList");
		if (sOrderedList == null) {
			throw new Exception(ServletUtil.getLocString(m_hParams, "MissingSelectedList.Label"));
		}
		// The tokenizer drops empty tokens, so "CN||MAIL|" yields two entries.
		StringTokenizer st = new StringTokenizer(sOrderedList, "|");
		int attributeCount = st.countTokens();
		String[] orderList = new String[attributeCount];
		for (int i = 0; i < attributeCount; i++) {
			orderList[i] = st.nextToken();
		}
		// Retrieve current DirectoryScheme instances
		DirectoryScheme[] directoryArray = Schemer.getInstance().getDirectorySchemesArray();
		ObjectScheme currentObject = null;
		// The same order is applied to every DirectoryScheme that defines this object, not only
		// the directory being edited.
		for (int i = 0; i < directoryArray.length; i++) {
			currentObject = directoryArray[i].getObjectScheme(sObjectKey);
			if (currentObject != null) {
				// Now identify AttributeScheme instances and set their ordinal ID accordingly
				for (int j = 0; j < orderList.length; j++) {
					AttributeScheme attributeScheme = null;
					if ((attributeScheme = currentObject.getAttributeSchemeByKey(orderList[j])) != null) {
						// Set the ordinal value.
						debug(new StringBuffer().append("DirectoryScheme: ").append(directoryArray[i].getDirectoryID()).append(": Setting order ").append(j).append(" on AttributeScheme: ").append(orderList[j]).toString());
						// The ordinal is the position in the list, so "CN|MAIL" gives CN 0 and
						// MAIL 1. A key missing in a directory still uses up its index, which
						// leaves a gap there.
						attributeScheme.setSearchOrderValue(j);
					}
				}
				// Save the updated DirectoryScheme
				Schemer.getInstance().refreshDirectorySchemeToDisk(directoryArray[i]);
			}
			else {
				debug(new StringBuffer().append("Object not located in directory: ").append(sObjectKey).toString());
			}
		}
		// Save the '|' separated order list as search property for the object.
		String sListKey = new StringBuffer().append("Search.").append(sObjectKey).append(".Attributes").toString();
		// Any commas are turned into '|', so the stored property uses the same separator as the
		// list.
		sOrderedList = sOrderedList.replace(',', '|');
		Properties properties = new Properties();
		// The property key has the form "Search.USER.Attributes" for the USER object.
		properties.put(sListKey, sOrderedList);
		// Add the properties for storage into the property settings file
		AdminManager.getInstance().setProperties(properties);
	}

	public String getFileName() {
		// The command always renders with the adminconfigdetail template.
		return "adminconfigdetail";
	}

}
