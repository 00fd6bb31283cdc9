/*
 * Table cell that shows a boolean as a drawn check box. Both its text form and its value go
 * through TAPValue, with null or unreadable input read as false.
 */
package com.valrotec.client;

import java.awt.Graphics;

/**
 * This class implements a single cell in the table as a check box; a click on the cell (handled
 * by the table) toggles it.
 */
public class NATable_Checkbox extends NATable_Item
{
	private boolean bState = false;

	public void initColumn (NATable_Column column, NATable table) { }
	public boolean isEditable() { return false; }
	public Object clone() { return new NATable_Checkbox(); }
	public void syncDataToComponent() {}
	public void syncDataFromComponent() {}

	public void draw(NATable table, NATable_Column column, Graphics g, int x, int y)
	{
		// The box side is the smaller of column and row height less 6 pixels. It is placed
		// horizontally by the column's alignment (0 left, 1 right) and centered vertically in the
		// row.
		int size = Math.min(column.height, table.heightRow) - 6;
		int bx = x + (int) ((float) (column.width - size) * column.alignmentX);
		int by = y + (table.heightRow - size) / 2;
		// Uses the disabled color when either the column or this cell is disabled.
		g.setColor(column.getEnabled() && getEnabled() ? table.getTextColor() : table.getTextDisabledColor());
		g.drawRect(bx, by, size, size);
		if (bState)
		{
			// The tick is two lines, from the left middle down to the bottom center and then up to
			// the top right, each 2 pixels inside the box.
			g.drawLine(bx + 2, by + size / 2, bx + size / 2, by + size - 2);
			g.drawLine(bx + size / 2, by + size - 2, bx + size - 2, by + 2);
		}
	}

	public void setText (String s) { bState = TAPValue.getboolean(s, false); }
	public String getText () { return TAPValue.getString(bState); }
	public void setData (TAPValue v) { bState = null != v && v.getbooleanValue(false); }
	public TAPValue getData () { return new TAPValue(bState); }
}
