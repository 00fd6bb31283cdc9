/*
 * Maps a wizard panel's template id to its panel number by its place in a fixed table, so
 * navigation code can switch on integers instead of names.
 */
package com.novell.admin.ldap;

/**
 * Panel numbers of the LDAP object creation wizard, as ObjectCreatorTask's navigation switches use them.
 */
public class LDAPConstants
{
	/** Index = panel number. */
	private static final String[] PANELS =
	{
		null,							// 0
		"ldap.CreateWizObjectInfo",		// 1
		"ldap.CreateWizGroupServerlist",	// 2
		"ldap.CreateWizGroupConfig",	// 3
		"ldap.CreateWizServerHost",		// 4
		"ldap.WizProgress"				// 5
	};

	/** The number of a panel given by its template id; -1 for none or an unknown one. */
	public static int panelNameToID(String panelName)
	{
		// The null check sits in the loop condition, so a null name skips the loop and gives -1.
		// Index 0 holds null and equalsIgnoreCase(null) is false, so no name ever maps to 0.
		// Example: "LDAP.CREATEWIZGROUPCONFIG" matches at index 3.
		for (int i = 0; null != panelName && i < PANELS.length; i++)
		{
			if (panelName.equalsIgnoreCase(PANELS[i]))
			{
				return i;
			}
		}
		return -1;
	}
}
