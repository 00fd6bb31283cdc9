// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;
import java.awt.Component;

/** What the shell hands a snap-in: the selected objects. */
public class PopupMenuSnapinContext extends SnapinContext
{
	private ObjectEntryCollection objects;
	private Component parentWindow;

	public PopupMenuSnapinContext(ObjectEntryCollection objects, Component parentWindow)
	{
		this.objects = objects;
		this.parentWindow = parentWindow;
	}

	public ObjectEntryCollection getObjectCollection()
	{
		return objects;
	}

	public Component getParentWindow()
	{
		return parentWindow;
	}
}
