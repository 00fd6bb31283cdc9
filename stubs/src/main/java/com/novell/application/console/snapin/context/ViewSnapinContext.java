// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntry;

/** The object a view shows. */
public class ViewSnapinContext extends SnapinContext
{
	private ObjectEntry entry;

	public ViewSnapinContext(ObjectEntry entry)
	{
		this.entry = entry;
	}

	public ObjectEntry getObjectEntry()
	{
		return entry;
	}
}
