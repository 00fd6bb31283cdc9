// Stand-in for the console shell (host program): snap-in API type the snap-ins are written against.
package com.novell.application.console.snapin;

import java.io.Serializable;

/** Kind of a snap-in (page, view, menu, namespace, ...), by number. */
public class ConsoleOneSnapinType implements Serializable
{
	private int type;

	public ConsoleOneSnapinType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	public boolean equals(Object o)
	{
		return o instanceof ConsoleOneSnapinType && ((ConsoleOneSnapinType) o).type == type;
	}

	public int hashCode()
	{
		return type;
	}
}
