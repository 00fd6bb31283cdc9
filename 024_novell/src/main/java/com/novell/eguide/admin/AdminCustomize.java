/*
 * Builds the XML for the general customization admin page and, when asked, saves the submitted
 * settings first. execute opens ConfigDetail and EditSection, applies a Customize.modify subAction
 * through getAdminParams and m_admin.setProperties, and writes a Save button whose action posts
 * back to this same command with that subAction. It then calls getDefaults to emit the current
 * values as form controls. Save errors become a Status.Error pair and the page still renders, but
 * errors thrown by getDefaults are not caught and abort the page.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ServletClient;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class AdminCustomize extends AdminBaseCommand implements AdminConstants
{
	// PUBLIC CONSTRUCTOR
	public AdminCustomize()
	{
		super();
	}
	
	// ACCESSORS
	public String getFileName()
	{
		return "adminconfigdetail";
	}
	
	// EXECUTION
	public void execute(DirectoryGroup group, Hashtable cmd, HttpServletRequest req) throws Exception
	{
		super.execute(group, cmd, req);
	
		openXMLSectionHeader("ConfigDetail");
			addLocXMLKeyPair("Title.Label", "Admin.Customization.Label");

			openXMLSectionHeader("EditSection");

			addLocXMLKeyPair("Description", "Admin.Display.Description");

			try
			{
				// Without a subAction the page only displays; only the exact value
				// Customize.modify triggers a save, and any other value is ignored.
				if (cmd.containsKey("subAction"))
				{
					String sValue = getCommandValue(cmd, "subAction");
					if (sValue.equals("Customize.modify"))
					{
						m_admin.setProperties(getAdminParams());
						addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
					}		
				}
			}
			catch (Exception adminEx)
			{
				// Any exception from collecting or storing the settings becomes a Status.Error
				// entry holding its toString text, so the buttons and settings below are still
				// written.
				addXMLKeyPair("Status" + ".Error", adminEx.toString());
			}
			
			openXMLSectionHeader("Buttons");
				openXMLSectionHeader("SubmitButton");
					addLocXMLKeyPair("Button.Label", "Admin.Save.Label");	
					// CDATA keeps the raw & in the action from breaking the XML; the action names
					// this class, so the form submits back here with subAction=Customize.modify.
					addXMLKeyPair("Button.Action", "<![CDATA[" + "com.novell.eguide.admin.AdminCustomize" + "&" + "subAction" + "=" + "Customize.modify" + "]]>");				
				closeXMLSectionHeader("SubmitButton");			
				openXMLSectionHeader("LinkText");
					addLocXMLKeyPair("Button.Label", "Admin.Help.Label");	
					addXMLKeyPair("Button.Action", "<![CDATA[" + getHelpDocURL("ad_general.htm") + "]]>");	
				closeXMLSectionHeader("LinkText");		
			closeXMLSectionHeader("Buttons");
					
			// The settings are written inside EditSection after the Buttons section, so they
			// follow the buttons in the output.
			getDefaults();

		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
	}
	
	/**
	 * ThemeName and LoginKey are put in only when posted, while CustomHomeURL falls back to a
	 * fixed default URL when absent. A checkbox counts as checked for any non-empty value, because
	 * a browser posts nothing for an unchecked box; e.g. DetailAutoEdit=on gives "true", and
	 * absent or "" gives "false", so both boolean keys are always present.
	 */
	private Hashtable getAdminParams() throws Exception
	{
		Hashtable ht = new Hashtable();
		
		if (getCommandValue(m_hParams, "ThemeName") != null)
			ht.put("ThemeName", getCommandValue(m_hParams, "ThemeName"));
		
		if (getCommandValue(m_hParams, "LoginKey") != null)
			ht.put("LoginKey", getCommandValue(m_hParams, "LoginKey"));

		if (getCommandValue(m_hParams, "CustomHomeURL") != null)
			ht.put("CustomHomeURL", getCommandValue(m_hParams, "CustomHomeURL"));
		else
			ht.put("CustomHomeURL", "http://www.homepage.example");

		if (getCommandValue(m_hParams, "DetailAutoEdit") != null && getCommandValue(m_hParams, "DetailAutoEdit").length() != 0)
		{
			ht.put("DetailAutoEdit", "true");
			// Auto-edit is toggled at once as well as stored, and getDefaults toggles it again
			// from m_admin.isAutoEdit().
			toggleAutoEdit (true);
		}
		else
		{
			ht.put("DetailAutoEdit", "false");
			toggleAutoEdit (false);
		}

		if (getCommandValue(m_hParams, "FilterEmptyDetailValues") != null && getCommandValue(m_hParams, "FilterEmptyDetailValues").length() != 0)
		{
			ht.put("FilterEmptyDetailValues", "true");
		}
		else
		{
			ht.put("FilterEmptyDetailValues", "false");
		}

		return ht;
	}
	
	/**
	 * Theme choices start with the current theme, followed by every subdirectory of
	 * Templates.path/xsl except adminutil and the current theme, both compared case-insensitively;
	 * e.g. subdirectories default, Blue and adminutil with current theme blue give [blue,
	 * default]. Login key choices are the key names of the visible attributes of the USER object
	 * scheme on the authentication server, sorted.
	 */
	private void getDefaults() throws Exception
	{
		Vector v = null;
		Vector fv = new Vector();
		
		// add the current theme first
		String sCurTheme = m_admin.getThemeName();
		fv.addElement(sCurTheme);
		
		// see if there are other themes under xsl /
		Properties props = ServletClient.getStartupProperties();
		String sPath = props.getProperty("Templates.path") + File.separator + "xsl";
		File dirFile = new File(sPath);
		String[] list = null;

		try
		{
			// File.list returns null for a missing or unreadable directory, so list.length throws;
			// the catch below logs it, and the current theme stays the only choice.
			list = dirFile.list();
			for (int i = 0; i < list.length; i++) 
			{
				String fName = sPath + File.separator + list[i];
				File f = new File(fName);
				if (f.isDirectory())
				{
					if (list[i].equalsIgnoreCase("adminutil") == false && list[i].equalsIgnoreCase(sCurTheme) == false)
					{
						fv.addElement(list[i]);
					}
				}
			}			
		}
		catch (Exception e) 
		{
			// directory missing or unreadable.
			debug("Error reading template directory: " + sPath);
			debug(e.toString());
		}
		
		// get the visible AttributeSchemes of the user object
		String sServer = m_admin.getAuthenticationServerName();	
		// These lookups throw rather than writing a partial form, and execute does not catch them.
		if (sServer == null)
			throw(new Exception("Authentication server is not set, cannot continue."));

		DirectoryScheme ds = Schemer.getInstance().getDirectoryScheme(sServer);
		if (ds == null)
			throw(new Exception("No DirectorySchemes defined."));
		ObjectScheme os = ds.getObjectScheme("USER");
		if (os == null)
			throw(new Exception("USER" + " was not found in DirectoryScheme."));
		debug("Located ObjectScheme " + "USER" + " from " + ds.getDirectoryID());
		
		AttributeScheme[] ss = os.getVisibleAttributes();
		v = new Vector();
		for (int i = 0; i < ss.length; i++)
			v.addElement(ss[i].getKeyName());
	
		// sort the login key choices
		m_servletUtil.sort(v, m_hParams, 0);
		
		addXMLTextSetting("CustomHomeURL", m_servletUtil.getLocString(m_hParams, "Admin.HomePage.Label"), m_admin.getHomeLink());
		
		addXMLCheckboxSetting("DetailAutoEdit", m_servletUtil.getLocString(m_hParams, "Admin.EnableAutoEdit.Label"), m_admin.isAutoEdit());
		
		addXMLCheckboxSetting("FilterEmptyDetailValues", m_servletUtil.getLocString(m_hParams, "Admin.FilterEmptyDetailValues.Label"), m_admin.filterEmptyDetailValues());

		addXMLOptionSetting("LoginKey", m_servletUtil.getLocString(m_hParams, "Admin.LoginKey.Label"), m_admin.getLoginKey(), v);

		addXMLOptionSetting("ThemeName", m_servletUtil.getLocString(m_hParams, "Admin.CurrentTheme.Label"), m_admin.getThemeName(), fv);
		
		// Uses the stored flag, the same value the DetailAutoEdit checkbox above was built from.
		toggleAutoEdit (m_admin.isAutoEdit());
	}
}
