package com.novell.emframe.dev.dataTable;

import com.novell.emframe.dev.eMFrameUtils;

/**
 * Renders a plain text cell that the nobr wrapper keeps on one line.
 */
public class TextTableCell extends TableCell
	{
	String text = null;

	public String getText()
		{
		return text;
		}

	public TextTableCell(String text, String value)
		{
		super(value);

		this.text = text;
		}

	public void render(java.io.PrintWriter out, TableCellContext context)
		{
		// Only the display text is written; the stored value is not rendered.
		out.println("<TD class=\"myDataCell\" nowrap><nobr>&nbsp;" + eMFrameUtils.toDisplay(getText()) + "&nbsp;</nobr></TD>");
                }
	}
