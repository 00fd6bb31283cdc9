/*
 * Holds one table column header, either text with a sortable flag or an icon given by alt text and
 * URL.
 */
package com.novell.emframe.fw;

public class TableColumnHeader 
{
	String text = null;
	String iconAlt = null;
	String iconUrl = null;
	boolean sortable = true;
	
	public TableColumnHeader(String text, boolean sortable)
	{
		this.text = text;
		this.sortable = sortable;
	}
	
	/**
	 * The icon form leaves text null and sortable at its default of true.
	 */
	public TableColumnHeader(String iconAlt, String iconUrl)
	{
		this.iconAlt = iconAlt;
		this.iconUrl = iconUrl;
	}

	public String getText()
	{
		return text;
	}

	public boolean isSortable()
	{
		return sortable;
	}
	
}
