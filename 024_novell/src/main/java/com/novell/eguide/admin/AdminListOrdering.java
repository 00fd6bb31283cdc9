package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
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
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class handles the ordering of attributes used in the default list view. Upon entering this command, 
 * simply providing the Object.uid variable, the administrator will be presented with the ordered list.
 */
public class AdminListOrdering extends AdminBaseCommand implements AdminConstants, DirectoryConstants 
{
	private eGuideDirectoryManager m_directoryManager = null;

	private Hashtable m_hVisibleAttr = null;
	
	private String sObjectName = null;
	
	/**
	 * Global size variable for number of columns displayed in List view.
	 */
	private int m_iSize = 4;
	
	/**
	 * A generic constructor.
	 */
	public AdminListOrdering() {}
	
	/**
	 * Uses the properties provided to choose which and how the content is rendered.
	 * 
	 * @param manager Directory context object.
	 * @param properties A hashtable containing all XML/XSL properties provided.
	 * @param request The incoming servlet request object.
	 * @throws Exception
	 */
	public void execute(DirectoryGroup manager, Hashtable properties, HttpServletRequest request) throws Exception {
		super.execute(manager, properties, request);
		
		debug("Inside execute() method");

		// Get the passed object name
		sObjectName = getRequiredCommandValue(properties, "Object.uid");
		if (sObjectName == null) {
			throw new Exception("Object.uid required with AdminListOrdering class.");
		}

		openXMLSectionHeader("ConfigDetail");
		addXMLKeyPair("Title.Label", new StringBuffer().append(ServletUtil.getLocString(m_hParams, "Admin.GlobalContent.Label")).append(": ").append(sObjectName).toString());
		
		addTabMenuForLayout(sObjectName, 1);
		openXMLSectionHeader("EditSection");
		addLocXMLKeyPair("Description", "Admin.ListHeading.Description");

		// A failed save is reported as a status line and the form is still rendered, so the admin
		// can correct the selection.
		try {
			// If this is a save, go ahead and do it
			if (properties.containsKey("AdminList.save")) {
				saveAdminParams(sObjectName, properties);
				addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
			}
		} catch (Exception e) {
			addXMLKeyPair("Status.Error", e.getMessage());
		}
		
		// Throws if no directory defines visible attributes for this object, so the form is never
		// built with an empty option list.
		Hashtable hVisibleAtt = getVisibleAttributes();
		Vector vTemp = new Vector();
		Enumeration enu = hVisibleAtt.keys();
		
		while(enu.hasMoreElements()) {
			vTemp.addElement((String)enu.nextElement());
		}
		
		m_servletUtil.sort(vTemp, properties, 0);
		vTemp.addElement(ServletUtil.getLocString(properties, "Admin.Blank.Label"));
	
		// Stored columns come back in saved order; each of the m_iSize slots below maps to the
		// same index in this array.
		String [] sPrimaryAttribute = m_admin.getListAttributes(sObjectName);

		// Columns are numbered from 1 so the field names run ListHead1 to ListHead4, matching what
		// saveAdminParams reads back.
		for (int i = 1; i < (m_iSize + 1); i++) {
			int nPrimaryAttributeIndex = i - 1;
			String sListHeadName = ServletUtil.getLocString(properties, "Admin.Blank.Label");

			if (sPrimaryAttribute != null) {
				if (sPrimaryAttribute.length > nPrimaryAttributeIndex) {
					// A stored column that is no longer visible on the object shows as blank
					// rather than as a name missing from the option list.
					if (hVisibleAtt.containsKey(sPrimaryAttribute[nPrimaryAttributeIndex])) {
						sListHeadName = sPrimaryAttribute[nPrimaryAttributeIndex];
					} else {
						sListHeadName = ServletUtil.getLocString(properties, "Admin.Blank.Label");
					}
				} else {
					sListHeadName = ServletUtil.getLocString(properties, "Admin.Blank.Label");
				}
			}
			
			String s = "ListHead" + i;
			addXMLOptionSetting(s, 
						new StringBuffer().append(ServletUtil.getLocString(m_hParams, "Admin.ListColumn.Label")).append(" ").append(i).toString(), 
						sListHeadName, vTemp);
		}

		openXMLSectionHeader("Buttons");
		addXMLSubmitButton("Admin.Save.Label", 
				new StringBuffer().append("<![CDATA[com.novell.eguide.admin.AdminListOrdering&Object.uid=").append(sObjectName).append("]]>").toString(),
				"AdminList.save");
		openXMLSectionHeader("LinkText");
		addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
		addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_list_form.htm")).append("]]>").toString());
		closeXMLSectionHeader("LinkText");
		closeXMLSectionHeader("Buttons");

		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
	}
	
	/**
	 * Returns a hashtable of visible attributes found in the passed object.
	 * 
	 * @return Hashtable containing visible attributes.
	 * @throws Exception
	 */
	private Hashtable getVisibleAttributes() throws Exception {
		// Keys are attribute key names; the value is unused, and a key found in several
		// directories is kept only once.
		Hashtable hTemp = new Hashtable();
		AttributeScheme[] attrs = null;
		
		// Determine all the schemes which have the passed object name
		DirectoryScheme[] dsTemp = Schemer.getInstance().getDirectorySchemesArray();
		if (dsTemp == null) {
			throw new Exception("No DirectorySchemes defined.");
		}
		
		debug("Enumerating through all directories for all ObjectScheme: " + sObjectName);
		
		boolean bEntries = false;
		ObjectScheme scheme = null;
		// Directories lacking the object, or lacking visible attributes for it, are skipped; only
		// when all of them lack any does the method fail.
		for (int i = 0; i < dsTemp.length; i++) {
			if ((scheme = dsTemp[i].getObjectScheme(sObjectName)) == null) {
				debug("Warning: ObjectScheme: " + sObjectName + 
										"> does not exist in DirectoryScheme: " + dsTemp[i].getDirectoryID() + 
										". Ignoring.");
			} else {
				debug("Located ObjectScheme at indexed directory: " + dsTemp[i].getDirectoryID());
				attrs = scheme.getVisibleAttributes();
				if (attrs != null) {
					debug("Detected number of Visible attributes: " + attrs.length);
					
					bEntries = true;
					for (int j = 0; j < attrs.length; j++) {
						hTemp.put(attrs[j].getKeyName(), "true");
					}
				} else {
					debug("No Visible attributes returned. Ignoring.");
				}
			}
		}
		
		if (!bEntries) {
			throw new Exception("No Attributes defined as visible for object: " + sObjectName);
		}
		
		return hTemp;
	}
	
	/**
	 * Called internally to process and save the list column ordering and sort keys.
	 * 
	 * @param sObjectType The name of the Object we're working with.
	 * @param properties A hashtable containing all XML/XSL properties provided.
	 * @throws Exception
	 */
	private void saveAdminParams(String sObjectType, Hashtable properties) throws Exception {
		Hashtable hTemp = new Hashtable();
		int nCount = 0;
		// Holds at most m_iSize selections, so it must grow if m_iSize is raised above 4.
		String [] sArrTemp = new String [4];
		
		debug("Inside saveAttributeOrdering() method: " + sObjectType);

		StringBuffer sbListAtt = new StringBuffer();
		String sParam = null;
		for (int index = 1; index < (m_iSize + 1); index++) {
			sParam = getRequiredCommandValue(properties, "ListHead" + index);
			String sCDATAParam = new StringBuffer().append("<![CDATA[").append(sParam).append("]]>").toString();
			
			// Skip blank selections; the first two selected become the primary and secondary sort keys
			if ((sParam != null) && !(sCDATAParam.equals(ServletUtil.getLocString(m_hParams, "Admin.Blank.Label")))) {
				// Every kept value is prefixed with a bar, so selecting name and mail gives
				// "|name|mail" with a leading separator.
				sbListAtt.append(new StringBuffer().append("|").append(sParam).toString());
			
				sArrTemp[nCount] = sParam;
				// Blank slots do not count, so picking only columns 2 and 4 makes column 2 the
				// primary sort key and column 4 the secondary.
				if (++nCount == 1) {
					hTemp.put(new StringBuffer().append("Search.").append(sObjectType).append(".PrimarySortKey").toString(), sParam);
				} else if (nCount == 2) {
					hTemp.put(new StringBuffer().append("Search.").append(sObjectType).append(".SecondarySortKey").toString(), sParam);
				}
			}
		}

		if (nCount == 0) {
			throw new Exception("Error: At least one attribrute is required.");
		} else if (nCount < 2) {
			hTemp.put(new StringBuffer().append("Search.").append(sObjectType).append(".SecondarySortKey").toString(), "");
		}
		
		hTemp.put(new StringBuffer().append("List.").append(sObjectType).append(".Attributes").toString(), 
					sbListAtt.toString());
		
		DirectoryScheme [] ds = Schemer.getInstance().getDirectorySchemesArray();
		AttributeScheme as = null;
				
		for (int index = 0; index < ds.length; index++) { 
			ObjectScheme os = ds[index].getObjectScheme(sObjectType);
			if (os != null) {
				// Column order is 1 based in selection order; attributes not chosen keep whatever
				// column order they had before.
				for (int i = 0; i < nCount; i++) {
					if ((as = os.getAttributeSchemeByKey(sArrTemp[i])) != null) {
						debug(new StringBuffer().append("DirectoryScheme: ").append(ds[index].getDirectoryID()).append(": Setting Column order ").append(i).append(" on AttributeScheme: ").append(sArrTemp[i]).toString());
						as.setColumnOrderValue(i+1);
					}
				}	
				
				// Each directory scheme that holds the object is written to disk on its own,
				// before the global properties are set below.
				Schemer.getInstance().refreshDirectorySchemeToDisk(ds[index]);
			} else {
				debug(new StringBuffer().append("Object not located in directory: ").append(sObjectType).toString());
			}
		}

		// Properties are written only after all directory schemes are updated; an exception thrown
		// earlier leaves them unchanged.
		m_admin.setProperties(hTemp);
	}

	/**
	 * Returns a String representing the name of the template file which will be
	 * used to execute the related XSL operation.
	 *  
	 * @return A file name containing the XSL template.
	 */
	public String getFileName() {
		return "adminconfigdetail";
	}
}
