/*
 * Renders the list page of one directory's object schemes, with an Edit link per scheme into
 * AdminObjectSchemeBuilder, a Remove link for every scheme but USER, and a New button that opens
 * the builder without a scheme key. The Remove link points back at this command with Object.uid
 * set, so on the next request execute deletes that scheme and writes the directory scheme to disk
 * before getConfiguredObjectSchemes lists the schemes that remain.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is used to list out the configured object schemes.
 * This class provides the user with initial options such as
 * selected a different object scheme, creating a new one, or
 * deleting an existing scheme.
 */

public class AdminObjectSchemes extends AdminBaseCommand
	implements AdminConstants, DirectoryConstants
{
	/**
	 * Reference to Directory Manager
	 */
	private eGuideDirectoryManager m_directoryManager = null;
	
 	/**
	 * Default Constructor
	 */
	public AdminObjectSchemes ()
	{
	}

	/**
	 * Main execute method for AdminObjectSchemes object. At a high level,
	 * this method does the same as the standard execute method in other
	 * object classes. The exception being that the method builds a list
	 * object (vertical table) of available object schemes, followed by a
	 * button to create a new scheme. If an Object.uid is passed, that
	 * object scheme is removed first.
	 * @param dirGroup directory group object
	 * @param hParams command line parameters
	 * @param request HTTP servlet request
	 */
	public void execute(DirectoryGroup dirGroup, Hashtable hParams, HttpServletRequest request)
					throws Exception
	{
		super.execute(dirGroup, hParams, request);
		
		openXMLSectionHeader("ConfigDetail");

		// Directory.uid is required; Object.uid, when present, names a scheme to delete.
		String sUid = getRequiredCommandValue(hParams, "Directory.uid");
		String sObjectUid = getRequiredCommandValue(hParams, "Object.uid");
		getRequiredCommandValue(hParams, "subAction");
		if (sUid == null)
		{
			throw new Exception("Error: Directory.uid required for AdminObjectSchemes class");
		}
		
		StringBuffer configTitle = new StringBuffer();
		configTitle.append(m_servletUtil.getLocString(hParams, "Admin.ConfigDirectories.Label") );
		configTitle.append(" : ");
		configTitle.append(sUid);
		addXMLKeyPair("Title.Label", configTitle.toString());
		
		Vector vectorLabels, vectorHTMLRefs;
		vectorLabels = new Vector();
		vectorHTMLRefs = new Vector();
		vectorLabels.addElement("Admin.General.Label");
		vectorLabels.addElement("Admin.Scheme.Label");
		vectorLabels.addElement("Admin.Mappings.Label");
	
		vectorHTMLRefs.addElement("<![CDATA[" + "com.novell.eguide.admin.AdminDirSettings&Directory.uid=" + sUid
			+ "&" + "subAction=Directory.edit" + "]]>");

		vectorHTMLRefs.addElement("<![CDATA[" + "com.novell.eguide.admin.AdminObjectSchemes&Directory.uid="
			 + sUid + "]]>");

		vectorHTMLRefs.addElement("<![CDATA[" + "com.novell.eguide.admin.AdminAttrMappings&Directory.uid="
			 + sUid + "&" + "subAction=Directory.edit" + "]]>");
		
		// Open the tab menu
		addXMLTabMenu(vectorLabels, vectorHTMLRefs, 1);

		// Open the main config detail section
		openXMLSectionHeader("MenuSection");
		addLocXMLKeyPair("Description", "Admin.DirScheme.Description");
		
		// Any Object.uid triggers deletion, which is why the Edit links on this page go to the
		// builder instead; the change is saved before the list is built, so the deleted scheme is
		// not listed.
		if (sObjectUid != null)
		{
			debug("Detected ObjectScheme to delete: " + sObjectUid);
			Schemer.getInstance().getDirectoryScheme(sUid).removeObjectScheme(sObjectUid);
			Schemer.getInstance().refreshDirectorySchemeToDisk(sUid);
		}
		
		// now list out configured schemes
		getConfiguredObjectSchemes(sUid);
		
		// open button block: Submit
		openXMLSectionHeader("Buttons");
		openXMLSectionHeader("SubmitButton");
		addLocXMLKeyPair("Button.Label", "Admin.New.Label");

		// New opens the builder with no Object.uid, which puts the builder into new-scheme mode.
		StringBuffer button = new StringBuffer();
		button.append("<![CDATA[");
		button.append("com.novell.eguide.admin.AdminObjectSchemeBuilder");
		button.append("&");
		button.append("Directory.uid=" + sUid);
		button.append("]]>");

		addXMLKeyPair("Button.Action", button.toString());
		
		closeXMLSectionHeader("SubmitButton");
		
		// Close out buttons
		closeXMLSectionHeader("Buttons");
		// Close out Menu section
		closeXMLSectionHeader("MenuSection");

		closeXMLSectionHeader("ConfigDetail");
	}

	/**
	 * This private member will simply extract out the list of
	 * object schemes that exist.  This list will display the
	 * object scheme label, and options to edit or remove a scheme.
	 * @param dirKey directory key
	 */
	private void getConfiguredObjectSchemes(String dirKey)
					throws Exception
	{
		debug("Inside getConfiguredObjectSchemes: " + dirKey);
		
    // Header row whose three columns match each entry row: name, edit action, then remove action
    // or N/A.
    openXMLSectionHeader("SectionTitle");
		addLocXMLKeyPair("Value", "Object Scheme Name");
		addLocXMLKeyPair("Value", "Admin.Edit.Label");
    addLocXMLKeyPair("Value", "Admin.Remove.Label");
    closeXMLSectionHeader("SectionTitle");

    // Stop here if the directory has no object schemes
    ObjectScheme objectSchemes[] = Schemer.getInstance().getDirectoryScheme(dirKey).getObjectSchemes();
		// A null array ends the list after the header row.
		if (objectSchemes == null)
		{
			debug("Warning: No Objects schemes exist for directory: " + dirKey);
			return;
		}
		// One SectionEntries block per scheme; e.g. key GROUP gets an Edit link to the builder
		// with Object.uid=GROUP and a Remove link to this command with the same key.
		for (int i = 0; i < objectSchemes.length; i++)
		{
			openXMLSectionHeader("SectionEntries");
			addXMLLabelEntry(objectSchemes[i].getKeyName());
			StringBuffer action = new StringBuffer();
			action.append("<![CDATA[");
			action.append("com.novell.eguide.admin.AdminObjectSchemeBuilder");
			action.append("&");
			action.append("Directory.uid=" + dirKey);
			action.append("&");
			action.append("Object.uid=" + objectSchemes[i].getKeyName());
			action.append("]]>");
			addXMLActionEntry("Admin.Edit.Label", action.toString());

			// The USER object scheme cannot be removed
			if (!objectSchemes[i].getKeyName().equals("USER"))
			{
				action = new StringBuffer();
				action.append("<![CDATA[");
				action.append("com.novell.eguide.admin.AdminObjectSchemes");
				action.append("&");
				action.append("Directory.uid=" + dirKey);
				action.append("&");
				action.append("Object.uid=" + objectSchemes[i].getKeyName());
				action.append("]]>");
				addXMLActionEntry("Admin.Remove.Label", action.toString());
			}
			else
			{
				addXMLNonLocLabelEntry("N/A");
			}
			closeXMLSectionHeader("SectionEntries");
		}
	}

	/** 
	 * get the JSP/HTML file name
	 * @returns file name
	 */
	public String getFileName()
	{
		// Same template as the builder page.
		return "adminconfigdetail";
	}
}
