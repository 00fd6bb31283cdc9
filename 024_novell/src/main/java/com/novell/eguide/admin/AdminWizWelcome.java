package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryGroup;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the welcome page of the setup wizard as XML sections; the Next button posts back to
 * AdminWizard with PageName=AdminWizWelcome, which moves on to AdminWizDirSettings.
 */
public class AdminWizWelcome extends AdminBaseCommand implements AdminConstants
{
	/** Handle request here.
	 *
	 *	@param  dg			the directory entry
	 *	@param  cmdData		the command data
	 *  @param  servletReq	HTTP servlet request object.
	 *
	 *  @exception Exception	when an error occurs
	 */
    public void execute(DirectoryGroup dg, Hashtable cmdData, HttpServletRequest servletReq) throws Exception
	{
		super.execute(dg, cmdData, servletReq);

		openXMLSectionHeader("ConfigDetail");
        addLocXMLKeyPair("Title.Label", "Admin.WizWelcome.Title");

		openXMLSectionHeader("EditSection");

		// This key is spelled differently from the two that follow; lookups use the key exactly as
		// written here.
		addLocXMLKeyPair("Description", "Admin.WizWelecome.Desc1");
		addLocXMLKeyPair("Description", "Admin.WizWelcome.Desc2");
		addLocXMLKeyPair("Description", "Admin.WizWelcome.Desc3");

			// Each openXMLSectionHeader must be matched by a closeXMLSectionHeader in reverse
			// order, so Buttons closes before EditSection and ConfigDetail.
			openXMLSectionHeader("Buttons");
				addXMLSubmitButton("Admin.Next.Label", "com.novell.eguide.admin.AdminWizard&amp;PageName=AdminWizWelcome", "Next");
			closeXMLSectionHeader("Buttons");

		closeXMLSectionHeader("EditSection");
		closeXMLSectionHeader("ConfigDetail");

   }

	/**
	 * This method returns the command file name
	 * associated with this object.
	 *
	 * @return 	the file name
     */

	public String getFileName()
    {
    	return ("adminconfigdetail");
    }

}
