package com.valrotec.client;

import java.awt.Graphics;

/**
 * This class implements a single cell in the table as an plain text field.
 */

public class NATable_Text extends NATable_Item
{
	private String sText = "";
	public void initColumn (NATable_Column column, NATable table) { }
	public boolean isEditable() { return false; }
	public Object clone() { return new NATable_Text(); }
	public boolean isMouseOverRepaintNeeded() { return false; }
	public boolean getMouseOver () { return false; }
	public void syncDataToComponent() {}
	public void syncDataFromComponent() {}
	public void draw(NATable table, NATable_Column column, Graphics g, int x, int y)
	{
		if (bCalculateWidth)
		{
			bCalculateWidth = false;
			// Width is only recomputed after setText, since this item has no component to edit it.
			width = null == sText ? 0 : g.getFontMetrics().stringWidth(sText);
		}
		g.setColor(table.getTextColor());
		// No clip is set, so long text may draw past the cell.
		g.drawString(null == sText ? "" : sText, 	x + (int) ((float) (column.width - width) * column.alignmentX),
							y + (int) ((float) (table.heightRow - table.heightText) * column.alignmentY) + table.heightText-2
					);
	}
	/**
	 * A null string passes through here and is drawn as empty text in draw.
	 */
	public void setText (String s)
	{
		bCalculateWidth = true;
		sText = s;
	}
	public String getText () { return sText; }
	public void setData (TAPValue v) { setText( v.getStringValue() ); }
	public TAPValue getData () { return new TAPValue( getText() ); }
}
