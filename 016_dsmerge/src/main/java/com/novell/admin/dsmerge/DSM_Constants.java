/*
 * Maps a panel's template id to its position in PANELS, and that position is the panel number the
 * navigation code switches on. Because the array order is the numbering, inserting an entry
 * renumbers every panel after it.
 */
package com.novell.admin.dsmerge;

/**
 * Panel numbers of the tree-merge tasks (GraftTrees, MergeTrees, DSM_RenameTree), as their navigation
 * switches use them.
 */
public class DSM_Constants
{
	/** Index = panel number. */
	private static final String[] PANELS =
	{
		"DSMerge.DSM_RenameTree",			// 0 rename tree panel
		"DSMerge.DSM_EMBoxAuthenticate",	// 1 authenticate panel
		"DSMerge.DSM_EMBoxProgress",		// 2 progress panel
		"DSMerge.DSM_EMBoxServer",			// 3 server panel
		"DSMerge.MergeTrees",				// 4 merge options panel
		"DSMerge.GraftTrees"				// 5 graft options panel
	};

	/** The number of a panel given by its template id; -1 for none or an unknown one. */
	public static int panelNameToID(String panelName)
	{
		// A null name skips the loop and gives -1; matching ignores case, so "dsmerge.mergetrees"
		// gives 4.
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
