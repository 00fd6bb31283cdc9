package com.novell.admin.ns.nds;

import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;

/**
 * This class defines methods to modify the result page.
 * This may include obtaining the list of objects in the
 * result page, searching, filtering, and sorting
 */

public class NDSResultModifier extends ResultModifier
{

	public NDSResultModifier(String symbolicName,boolean subChildSearch)
	{
		super(symbolicName);	
		// Only this constructor sets the sub-container search flag itself; the other one passes
		// its flag to the superclass.
		setSubContainerSearch(subChildSearch);
	}
	
	public NDSResultModifier(String symbolicName,
							 int columnIndex,
							 int searchOption,
							 ResultModifierFilterEntry filterEntry,
							 boolean subChildSearch) {
		super(symbolicName, columnIndex, searchOption, filterEntry, subChildSearch);
	}

}
