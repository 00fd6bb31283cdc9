package com.novell.plugin.imanutil;

import java.io.PrintWriter;

/**
 * Cell that renders its icon, with optional text before it, inside a link calling the table's link
 * action handler.
 */
public class TableCellIconLink extends TableCellIcon
{
	/** The text to put before the image */
	private String m_text;

	/** the link text of the tag */
	private String m_link;

	/** Creates a cell with an icon link; text and link start out empty. */
	public TableCellIconLink(String iconURL, String iconAlt, String alignment)
	{
		super(iconURL, iconAlt, alignment);
		this.setText(null);
		this.setLink(null);
	}

	/**
	 * Render the icon with the text as a link.
	 * 
	 * @param writer
	 *	 The writer to print to.
	 * @param context
	 *	 the context of the cell.
	 */
	public void render(PrintWriter writer, TableCellContext context)
	{
		// The align value is quoted, but the closing quote is followed directly by "nowrap" with
		// no space between them.
		writer.print("<td class = '");
		writer.print("myDataCell");
		writer.print("' align = ");
		writer.print('\'');
		writer.print(getAlignment());
		writer.print('\'');
		writer.print("nowrap>");
		// The handler is called as handler(column, row, window.<tableId>_tableData); the table id
		// is written unescaped into script.
		writer.print("<a href = '#' onClick = '");
		writer.print(context.getLinkActionHandler());
		writer.print(LEFT_PAREN_CHAR);
		writer.print(context.getColumn());
		writer.print(", ");	
		writer.print(context.getRow());
		writer.print(", window.");	
		writer.print(context.getTableId());
		writer.print("_tableData )' >");
		// Text is rendered only when non-empty, padded with non-breaking spaces on both sides.
		if (hasString(getText()))
		{
			writer.print("&nbsp;");
			writer.print(escapeHtml(getText()));	
			writer.print("&nbsp;");
		}
		writer.print("<img src = '");
		writer.print(escapeHtml(getIconUrl()));				
		writer.print("' title = '");
		// The alt text serves as both the tooltip and the alt attribute.
		writer.print(escapeHtml(getIconAlt()));				
		writer.print("' alt = '");
		writer.print(escapeHtml(getIconAlt()));
		writer.print("' border = 0 >");
		writer.print("</a></td>");
	}

	private String getText()
	{
		return m_text;
	}

	/**
	 * Replaces the five HTML-special characters with entities, so "a<b" becomes "a&lt;b"; null
	 * passes through unchanged.
	 */
	private static String escapeHtml(String value)
	{
		if (null == value)
		{
			return value;
		}
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); ++i)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&#39;"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	private void setText(String text)
	{
		// Stores the value through safeAssignment, so null is held as whatever that method
		// returns.
		m_text = safeAssignment(text);
	}

	public String getLink()
	{
		return m_link;
	}

	private void setLink(String link)
	{
		m_link = safeAssignment(link);
	}

	/**
	 * The left paren constant.
	 */
	private static final char LEFT_PAREN_CHAR = '(';
}
