/*
 * Renders a cell whose link calls a client-side handler with the cell coordinates and the table's
 * data object.
 */
package com.novell.emframe.dev.dataTable;

import com.novell.emframe.dev.eMFrameUtils;

public class LinkTableCell extends TableCell
	{
	String text = null;

	public String getText()
		{
		return text;
		}

	public LinkTableCell(String text, String value)
		{
		super(value);

		this.text = text;
		}

	public void render(java.io.PrintWriter out, TableCellContext context)
		{
		// For handler "doLink", x 1, y 4 and table "t1" the click runs doLink(1, 4,
		// window.tableData_t1).
		out.println("<TD class=\"myDataCell\" nowrap>&nbsp;<a href=\"#\" onClick=\"" + context.getLinkActionHandler() + "(" + context.getX() + ", " + context.getY() + ", window.tableData_" + context.getTableId() + ")\">" + eMFrameUtils.toDisplay(getText()) + "</a>&nbsp;</TD>");
                }
	}
