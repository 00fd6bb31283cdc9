/*
 * Renders a checkbox cell whose form field name encodes the table ID and the cell's x and y, and
 * reads a submitted form back by rebuilding that name.
 */
package com.novell.emframe.dev.dataTable;

public class CheckboxTableCell extends TableCell
	{
	public CheckboxTableCell(String value)
		{
		super(value);
		}

	public void render(java.io.PrintWriter out, TableCellContext context)
		{
		// For table "t1", x 2 and y 3 the name is "cb_t1_2_3".
		String cbName = "cb_" + context.getTableId() + "_" + context.getX() + "_" + context.getY();

		out.print("<TD class=\"myDataCell\" nowrap>&nbsp;<input type=\"checkbox\" name=\"" + cbName + "\" value=\"true\"");

		// The cell value must be non-null; only "true", in any case, renders the box checked.
		if (getValue().equalsIgnoreCase("true"))
			{
			out.print(" checked");
			}

		out.print(">&nbsp;</TD>");
		}

        public static boolean getPostedValue(String tableId, int column, int row,
                javax.servlet.http.HttpServletRequest request)
          {
          String value = request.getParameter("cb_" + tableId + "_" + column + "_" + row);
	  // Browsers submit only checked boxes, so a present parameter means checked.
	  return (value != null);
          }
	}
