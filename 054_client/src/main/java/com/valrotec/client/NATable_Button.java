/*
 * Table cell drawn as a raised 3D button with its text painted over it; its value is that text.
 * The cell is not edited in place, so the component sync methods do nothing.
 */
package com.valrotec.client;

import java.awt.Graphics;

/**
 * This class implements a single cell in the table as a button showing its text; a click on it
 * (handled by the table) is passed to the column's listeners.
 */
public class NATable_Button extends NATable_Item
{
	private String sText = "";

	public void initColumn (NATable_Column column, NATable table) { }
	public boolean isEditable() { return false; }
	public Object clone() { return new NATable_Button(); }
	public void syncDataToComponent() {}
	public void syncDataFromComponent() {}

	public void draw(NATable table, NATable_Column column, Graphics g, int x, int y)
	{
		g.setColor(GlobalGuiConstants.backgroundButton);
		// Fills the cell inset by one pixel on each side, raised, before the base class draws the
		// text on top.
		g.fill3DRect(x + 1, y + 1, column.width - 2, table.heightRow - 2, true);
		super.draw(table, column, g, x, y);
	}

	public void setText (String s)
	{
		sText = s;
		// A new text needs its width recomputed for the column layout.
		bCalculateWidth = true;
	}

	public String getText () { return sText; }
	public void setData (TAPValue v) { setText(v.getStringValue()); }
	public TAPValue getData () { return new TAPValue(getText()); }
}
