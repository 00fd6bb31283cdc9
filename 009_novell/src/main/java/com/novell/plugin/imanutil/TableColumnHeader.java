/*
 * Holds the display settings for one column heading: its text, whether it can be sorted, and its
 * alignment and width strings. The constructor sets every value once, because all the setters are
 * private, and the getters return them unchanged.
 */
package com.novell.plugin.imanutil;

public class TableColumnHeader
{
	public String getText()
	{
		return m_text;
	}

	public boolean isSortable()
	{
		return m_sortable;
	}

	private String m_text;

	private boolean m_sortable;

	private String m_width;
	private String m_alignment;

	/**
	 * Creates a new instance of TableColumnHeader.
	 */
	public TableColumnHeader(
			String text,
			boolean sortable,
			String align,
			String width)
	{
		setText(text);
		setSortable(sortable);
		setAlignment(align);
		setWidth(width);
	}

	private void setText(String text)
	{
		m_text = text;
	}

	private void setSortable(boolean sortable)
	{
		m_sortable = sortable;
	}

	public String getWidth()
	{
		return m_width;
	}

	private void setWidth(String width)
	{
		m_width = width;
	}

	public String getAlignment()
	{
		return m_alignment;
	}

	private void setAlignment(String align)
	{
		m_alignment = align;
	}
}
