/*
 * Immutable holder passed to each cell's render, carrying the table ID, client-side handler names
 * and the cell position. x is the column and y the row, as CheckboxTableCell.getPostedValue shows.
 * Renderers use the table ID and coordinates to build unique field names and script calls.
 */
package com.novell.emframe.dev.dataTable;

public final class TableCellContext
	{
	String tableId = null;
	String linkActionHandler = null;
	String menuActionHandler = null;
	int x = 0;
	int y = 0;

        public TableCellContext(String tableId, String linkActionHandler, String menuActionHandler, int x, int y)
                {
                this.tableId = tableId;
                this.linkActionHandler = linkActionHandler;
		this.menuActionHandler = menuActionHandler;
                this.x = x;
                this.y = y;
                }

        public String getLinkActionHandler()
                {
		return linkActionHandler;
                }

        public String getMenuActionHandler()
                {
		return menuActionHandler;
                }

        public int getX()
                {
		return x;
                }

        public int getY()
                {
		return y;
                }

        public String getTableId()
                {
		return tableId;
                }

	}
