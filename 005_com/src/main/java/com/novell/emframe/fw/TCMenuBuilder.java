/*
 * Writes a one-row HTML menu of panel names to a JSP writer: the current panel appears as plain
 * text, every other one as a link that calls setDisplay with its panel id followed by the item's
 * focus code. The items list is expected to hold TCMenuItem objects.
 */
package com.novell.emframe.fw;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.JspWriter;

public class TCMenuBuilder 
{
	ArrayList items = null;
	
	public TCMenuBuilder(ArrayList items)
	{
		this.items = items;
	}
	
	public void buildMenu(JspWriter out, String currentPanel)
		throws IOException
	{
		// A list of exactly one item writes nothing; an empty list still writes the empty box.
		if (items.size() != 1)
		{
			out.println("<TABLE border=0 cellpadding=0px cellspacing=1px bgcolor=\"#BBBBBB\"><TR><TD style=\"background-color:#EEEEEE;font-size:0.7em\">&nbsp;");
			
			// A separator goes before every item except the first, so three items give two
			// separators.
			boolean first = true;
			for (Iterator iter = items.iterator(); iter.hasNext(); )
			{
				TCMenuItem menuItem = (TCMenuItem) iter.next();
				if (first)
					first = false;
				else
					out.println("<SPAN style=\"color:#BBBBBB\">&nbsp;|&nbsp;</SPAN>");
				// Matching by panel id means the current panel is never offered as a link to
				// itself.
				if (menuItem.panelId.equals(currentPanel))
					out.println(menuItem.displayName);
				else
					out.println("<A href=\"#\" onClick=\"setDisplay('" + menuItem.panelId + "');" + menuItem.focusCode + "\">" + menuItem.displayName + "</A>");
			}
			out.println("&nbsp;</TD></TR></TABLE><BR>");
		}
	}
	

	static public class TCMenuItem
	{
		String panelId = null;
		String displayName = null;
		String focusCode = null;
		
		public TCMenuItem(String panelId, String displayName, String focusCode)
		{
			this.panelId = panelId;
			this.displayName = displayName;
			this.focusCode = focusCode;
		}
	}
	
}
