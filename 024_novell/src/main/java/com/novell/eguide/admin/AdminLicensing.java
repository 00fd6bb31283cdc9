/*
 * Renders a fixed licensing page under the Other Settings title, with a Done button, a help link
 * and one License setting whose value is a constant string. Apart from the base execute it reads
 * nothing from the request and stores nothing.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AdminLicensing extends AdminBaseCommand implements AdminConstants
{
	// PUBLIC CONSTRUCTOR
	public AdminLicensing()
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
			addLocXMLKeyPair("Title.Label", "Admin.OtherSettings.Label");

			openXMLSectionHeader("EditSection");
				addLocXMLKeyPair("Title.Label", "Admin.Licensing.Label");
				
			openXMLSectionHeader("Buttons");
				openXMLSectionHeader("SubmitButton");
					addLocXMLKeyPair("Button.Label", "Admin.Done.Label");	
					addLocXMLKeyPair("Button.Action", "Admin.Save.Label");
				closeXMLSectionHeader("SubmitButton");			
				openXMLSectionHeader("LinkText");
					addLocXMLKeyPair("Button.Label", "Admin.Help.Label");	
					// The help target is a literal stylesheet name, not a getHelpDocURL result as
					// on the other admin pages.
					addLocXMLKeyPair("Button.Action", "<![CDATA[" + "admindirectorieshelp.xsl" + "]]>");	
				closeXMLSectionHeader("LinkText");		
			closeXMLSectionHeader("Buttons");

			openXMLSectionHeader("Setting");
				addXMLKeyPair("Name", "License");			
				addLocXMLKeyPair("Label", "Admin.InstalledLicense.Label");
				// The shown license text is a literal, not read from any license data.
				addXMLKeyPair("Value", "eGuide Advnaced 2.0, 250 User (Trial)");
			closeXMLSectionHeader("Setting");
						
		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");
	}
}
