// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;
import java.awt.Component;

/** What the shell hands a snap-in: the selected objects and the window of the book. */
public class PageSnapinContext extends SnapinContext
{
	private ObjectEntryCollection objects;
	private Component parentWindow;

	public PageSnapinContext(ObjectEntryCollection objects, Component parentWindow)
	{
		this.objects = objects;
		this.parentWindow = parentWindow;
	}

	public ObjectEntryCollection getObjectCollection()
	{
		return objects;
	}

	private com.novell.application.console.snapin.PropertyBook book;

	public PageSnapinContext(ObjectEntryCollection objects, Component parentWindow, com.novell.application.console.snapin.PropertyBook book)
	{
		this(objects, parentWindow);
		this.book = book;
	}

	/** The property book the page is shown in. */
	public com.novell.application.console.snapin.PropertyBook getPropertyBook()
	{
		return book;
	}

	/** The window the page is shown in. */
	public java.awt.Window getParentWindow()
	{
		if (parentWindow == null || parentWindow instanceof java.awt.Window) return (java.awt.Window) parentWindow;
		return javax.swing.SwingUtilities.getWindowAncestor(parentWindow);
	}
}
