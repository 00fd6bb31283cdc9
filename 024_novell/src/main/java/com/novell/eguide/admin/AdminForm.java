/*
 * Adds the localized admin title and the browser-not-supported warning labels after the base
 * command has set up the page.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ServletConstants;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AdminForm extends AdminBaseCommand implements ServletConstants
{
	public AdminForm()
	{
		super();
	}
	
	public void execute(DirectoryGroup group, Hashtable cmd, HttpServletRequest req) throws Exception
	{
		super.execute(group, cmd, req);

		addLocXMLKeyPair("Admin.eGuideTitleLabel");
		addLocXMLKeyPair("Admin.BrowserNotSuppoertedWarning");
	}
}
