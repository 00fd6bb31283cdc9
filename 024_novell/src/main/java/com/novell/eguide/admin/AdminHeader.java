/*
 * Produces the admin header page. The stylesheet name defaults to adminheader and is replaced by
 * the stsh request value only when isPlainFileName accepts it. Hint labels and the user's uid, dn
 * and CN pairs follow, and which labels appear depends on getMyCN and m_admin.isAdminStartUp.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ServletConstants;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class AdminHeader extends AdminBaseCommand implements ServletConstants
{
	private String m_sFileName = "adminheader";

	// PUBLIC CONSTRUCTOR
	public AdminHeader()
	{
		super();
	}

	// ACCESSORS
	public String getFileName()
	{
		return m_sFileName;
	}
	
	// EXECUTION
	public void execute(DirectoryGroup group, Hashtable cmd, HttpServletRequest req) throws Exception
	{
		super.execute(group, cmd, req);
		String sHeaderStyleSheet =
			getRequiredCommandValue( cmd, "stsh" );
		// e.g. stsh=customhead is used, while ../x or a/b leaves adminheader in place.
		if( sHeaderStyleSheet != null && isPlainFileName( sHeaderStyleSheet ) )
		{
			m_sFileName = sHeaderStyleSheet;
		}

		setAdminHeaderButtonLabels(cmd);
		
		addLocXMLKeyPair("eGuideHeaderTitle.Label", "Admin.HeaderTitle.Label");
	}

	/**
	 * Rejects an empty name and any name containing a slash, backslash, colon, NUL or "..", so the
	 * value cannot name a path.
	 */
	private static boolean isPlainFileName(String sName)
	{
		return sName.length() > 0
			&& sName.indexOf('/') < 0
			&& sName.indexOf('\\') < 0
			&& sName.indexOf(':') < 0
			&& sName.indexOf('\0') < 0
			&& sName.indexOf("..") < 0;
	}

	private void setAdminHeaderButtonLabels(Hashtable cmd) throws Exception
	{
		// eGuide Help Label.
		addLocXMLKeyPair("Admin.HelpHintLabel");

		// With no CN, the login and return hints appear except during admin startup, when neither
		// appears; with a CN, logout and return are shown instead.
		if (getMyCN() == null)
		{
			if (!m_admin.isAdminStartUp())
			{
				// eGuide Login Label.
				addLocXMLKeyPair("Admin.LoginHintLabel");
				// eGuide Return Label.
				addLocXMLKeyPair("Admin.ReturnHintLabel");
			}
		}
		else
		{
			// eGuide LogOut Label.
			addLocXMLKeyPair("Admin.LogoutHintLabel");
			// eGuide Return Label.
			addLocXMLKeyPair("Admin.ReturnHintLabel");
		}

		// eGuide About Label.
		addLocXMLKeyPair("Admin.AboutHintLabel");

		addXMLKeyPair("uid", getAuthDirectoryName());			
		addXMLKeyPair("dn", getMyDN());
		
		if (getMyCN() != null)
		{
			// eGuide UserID Label.
			addLocXMLKeyPair("Admin.UserIDLabel");
			// The CN is escaped before it goes into the XML text.
			addXMLKeyPair("UserID", escapeXMLText(getMyCN()));
		}
	}
}
