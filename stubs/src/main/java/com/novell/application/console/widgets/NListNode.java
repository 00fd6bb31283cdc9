// Stand-in for the console widgets of the console shell (host program).
package com.novell.application.console.widgets;

/** One item of an NDualList. */
public class NListNode
{
	private String text;

	public NListNode(String text)
	{
		this.text = text;
	}

	public String toString()
	{
		return text;
	}
}
