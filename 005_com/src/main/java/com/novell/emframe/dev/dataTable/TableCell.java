/*
 * Abstract base for data table cells: holds the cell value, and each subclass writes one TD
 * element for it.
 */
package com.novell.emframe.dev.dataTable;

public abstract class TableCell
	{
	private String value = null;

	public String getValue()
		{
		return value;
		}

	protected TableCell(String value)
		{
		this.value = value;
		}

	abstract public void render(java.io.PrintWriter out, TableCellContext context);
	}
