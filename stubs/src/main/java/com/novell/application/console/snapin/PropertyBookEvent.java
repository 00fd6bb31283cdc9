// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import java.util.EventObject;

public class PropertyBookEvent extends EventObject
{
	private int id;

	public PropertyBookEvent(Object source, int id)
	{
		super(source);
		this.id = id;
	}

	public int getID()
	{
		return id;
	}
}
