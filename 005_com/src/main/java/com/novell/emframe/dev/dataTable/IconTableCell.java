/*
 * Renders a centered image cell, turning a "module/file" icon path into a portal module image URL.
 */
package com.novell.emframe.dev.dataTable;

public class IconTableCell extends TableCell
	{
	String iconAlt = null;
	String iconUrl = null;

	public String getIconAlt()
		{
		return iconAlt;
		}

	public String getIconUrl()
		{
		return iconUrl;
		}

	public IconTableCell(String iconAlt, String iconUrl, String value)
		{
		super(value);

		// The path must contain "/" or substring throws; it splits at the first slash.
		String module = iconUrl.substring(0, iconUrl.indexOf("/"));
		String filename = iconUrl.substring(iconUrl.indexOf("/"), iconUrl.length());	// has leading "/"

		this.iconAlt = iconAlt;
		// "mymod/icon.gif" becomes "/nps/portal/modules/mymod/images/icon.gif".
		this.iconUrl = "/nps/portal/modules/" + module + "/images" + filename;
		}

	public void render(java.io.PrintWriter out, TableCellContext context)
		{
		out.println("<TD align=\"center\" class=\"myDataCell\">&nbsp;<IMG src=\"" + getIconUrl() + "\" title=\"" + getIconAlt() + "\" alt=\"" + getIconAlt() + "\">&nbsp;</TD>");
                }
	}
