/*
 * Maps a panel's template id or bare name to its panel number, the index of that name in a fixed
 * table, so the task classes can switch on small integers instead of strings.
 */
package com.novell.admin.dsrepair;

/**
 * Panel numbers of the repair tasks, as their navigation switches use them.
 */
public class DSRepairConstants
{
	/** Index = panel number; a null slot is a number no task switches on. */
	private static final String[] PANELS =
	{
		"DSRepairBasicMode",			// 0
		"DSRepairEMBoxAuthenticate",	// 1
		null,							// 2
		"DSRepairEMBoxProgress",		// 3
		"DSRepairEMBoxServer",			// 4
		"DSRepairGenericObjectSelect",	// 5
		"DSRepairIMonitor",				// 6
		"DSRepairLocalOptions",			// 7
		"DSRepairLogFileMode",			// 8
		"DSRepairLogFileOptions",		// 9
		"DSRepairLogFileViewer",		// 10
		"DSRepairReplicaMode",			// 11
		"DSRepairReplicaRingMode",		// 12
		"DSRepairSchemaMode",			// 13
		"DSRepairSchemaTreeName",		// 14
		"DSRepairServerMode",			// 15
		"DSRepairSyncMode"				// 16
	};

	/**
	 * The number of a panel given by its template id ("DSRepair.DSRepairBasicMode") or bare name; -1 for
	 * none or an unknown one.
	 */
	public static int panelNameToID(String panelName)
	{
		// A null or empty argument returns -1 before any string work is done.
		if (!DSRepairUtil.hasString(panelName))
		{
			return -1;
		}
		// Only the exact prefix "DSRepair." is stripped, so "DSRepair.DSRepairLogFileMode" becomes
		// "DSRepairLogFileMode" and matches slot 8.
		String name = panelName.startsWith("DSRepair.") ? panelName.substring("DSRepair.".length()) : panelName;
		for (int i = 0; i < PANELS.length; i++)
		{
			// equalsIgnoreCase(null) is false, so the null slot 2 is never returned.
			if (name.equalsIgnoreCase(PANELS[i]))
			{
				return i;
			}
		}
		return -1;
	}
}
