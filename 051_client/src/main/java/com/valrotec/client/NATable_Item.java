package com.valrotec.client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * This class represents a single cell in a given column in a given row.  A cell will either appear as a type specific component that can be edited by the user (text, choice, checkbox,
 * etc.) or just as plain text.  The type of cell has a significant impact on how this class is implemented.
 * <p>
 * This class is abstract.  For each logical cell type there is a type class that is derived from this class (i.e., NATable_Text).  The reason for this is that all of the type based
 * item classes are unique enough where it is neccessary to implement specialized code.
 * <p>
 *  Application code should not generally have to work directly with instances of this or any other table class.
 */

public abstract class NATable_Item
{
	public static final Color COLOR_TEXT_ACTIVE = Color.black;
	protected TAPValue tvOriginal = null;		// a copy of the original (unedited) data
	boolean bMouseOver = false;
	NATable table = null;
	int iCol;
	boolean bActive = false;
	Component c = null;
	int width = 0;
	boolean bCalculateWidth = true;
	boolean bEnabled = true;
	Vector vConfigData = null;
	public void addColumnConfigData (NATable_Column column, String value) {}
	public void setColumnConfigData (NATable_Column column, int index, String value) {}
	public String getColumnConfigData (NATable_Column column, int index) { return null; }
	public int getColumnConfigDataCount (NATable_Column column) { return 0; }

	/**
	 * Allows derived classes to add listeners to column component, specifically the button in the title bar.
	 */
	public void addColumnListener(NATable_Column column) {}

	/**
	 * Initializes the column for this item type.  The method may also add config data to the column
	 * or anything else that is needed (including creating the table item's "prototypical" component).
	 */
	public abstract void initColumn (NATable_Column column, NATable thisTable);

	/**
	 * Sets a reference copy of table as a member variable.  This is the parent table that the item is associated with.
	 * @param table The table that this item "lives" in.  You should not generally use this method in client code.
	 */
	void setTable (NATable table) { this.table = table; }

	/**
	 * Sets which (absolute) column in the table that this item is part of.
	 * @param iCol The absolute column number in the table.
	 */
	void setColumn (int iCol) { this.iCol = iCol; }

	/**
	 * Checks to see if this cell is enabled.
	 */
	boolean getEnabled () { return bEnabled; }

	/**
	 *  Use this function to enable or disable this cell (applies only to this item though, not the cells containing clones of this item/).
	 * Disabling is used to disallow the use to interact with the cell.
	 */
	void setEnabled (boolean b) { bEnabled = b; }

	/**
	 * Used to load the item's current (and, for our purposes, original) data from an external source.  See TAPValue for more information.
	 * <p>
	 * This method is called from the table and should never be called by client code.
	 * @param value The original (unedited) data to be loaded
	 */
	void setOriginalData (TAPValue value)
	{
		// The original is kept before loading so isDataModified can compare against it.
		tvOriginal = value;
		setData(value);
	}
	TAPValue getOriginalData () { return tvOriginal; }
	public boolean isMouseOverRepaintNeeded()
	{
		// An active cell is covered by its component, so hovering needs no repaint.
		if (bActive)
			return false;
		return true;
	}
	public boolean isEditable() { return true; }
	public abstract Object clone();
	public void draw(NATable table, NATable_Column column, Graphics g, int x, int y)
	{
		String s = getText();
		if (bCalculateWidth)
		{
			bCalculateWidth = false;
			// Width is measured only when the text changed, and needs a Graphics, so it is
			// deferred to drawing.
			width = null == s ? 0 : g.getFontMetrics().stringWidth(s);
		}
		if (column.getEnabled() && getMouseOver())
		{
			// The sunken border is centred vertically; a 20 pixel row with an 16 pixel column
			// height starts it 2 pixels down.
			BaseCommonMethods.drawSunkenBorder(g, x, y + (table.heightRow - column.height)/2, column.width, column.height);
			if (null != s)
			{
				g.setColor(table.getTextColor());
				// The clip is pulled in by 2 pixels on each side to stay inside the border.
				g.setClip (x+2, y+2, column.width-4, table.heightRow);

				// offset string to make it fit in cell
				g.drawString(	s,
								x + (int) ((float) (column.width - width) * column.alignmentX),
								y + (int) ((float) (table.heightRow - table.heightText) * column.alignmentY) + table.heightText-2
							);
			}

		}
		else
		{
			if (null != s)
			{
				g.setColor(column.getEnabled() ? table.getTextColor() : table.getTextDisabledColor());
				g.setClip (x, y, column.width, table.heightRow);
				g.drawString(	s,
								x + (int) ((float) (column.width - width) * column.alignmentX),
								y + (int) ((float) (table.heightRow - table.heightText) * column.alignmentY) + table.heightText-2
						);
			}
		}
	}
	public boolean getMouseOver() { return bMouseOver; }
	public void setMouseOver (boolean b) { bMouseOver = b; }
	public void setActive (boolean b, NATable_Column column)
	{
		// Repeated calls with the same state do nothing, so data is synced only on a real change.
		if (bActive == b)
			return;
		bActive = b;
		if (b)
			syncDataToComponent();
		else
			syncDataFromComponent();
	}
	public void setActiveSize (Rectangle rect, NATable_Column column) {}
	public void setActiveLocation (Rectangle rect, NATable_Column column) {}
	public boolean getActive () { return bActive; }
	public Component getComponent() { return c; }
	public void setComponent (Component newComponent) { c = newComponent; }
	/**
	 * Compares as text ignoring case, so "ABC" against an original "abc" counts as unchanged. Two
	 * nulls are unchanged; one null is a change.
	 */
	public boolean isDataModified()
	{
		String sItem = getText();
		String sOriginal = null == tvOriginal ? null : tvOriginal.getStringValue();
		if (null == sItem && null != sOriginal || null != sItem && null == sOriginal)
			return true;
		if (null == sItem && null == sOriginal)
			return false;
		return !sItem.equalsIgnoreCase(sOriginal);
	}

	/**
	 * Gets whatever the data is that the cell contains as a raw string instead of a TAPValue object from which data may not be available or
	 * may not be worth extracting.
	 */
	public String getRawData() { return getText(); }

	/**
	 * Adds a single string equivalent of arbitrary data to store in the cell.  The item as a whole decides how to use this data.
	 * @param value The raw data to be added to the cell's configuration store.
	 */
	public void addConfigData(String value)
	{
		if (null == vConfigData)
			vConfigData = new Vector();
		vConfigData.addElement(value);
	}

	/**
	 * Sets the data at iIndex to be the raw string data of value.  Used to change the raw configuration data of the cell.
	 * @param iIndex Is the index into the vector
	 * @param value The new data to be added
	 */
	public void setConfigData(int iIndex, String value)
	{
		// Indexes outside the current size are ignored; use addConfigData to grow the list.
		if (null == vConfigData || 0 > iIndex || vConfigData.size() <= iIndex)
			return;
		vConfigData.setElementAt(value, iIndex);
	}

	/**
	 * Returns the value at vector index iIndex
	 * @param iIndex Is the index into configuration table
	 */
	public String getConfigData(int iIndex)
	{
		if (null == vConfigData || 0 > iIndex || vConfigData.size() <= iIndex)
			return null;
		return (String) vConfigData.elementAt(iIndex);
	}

	/**
	 * @return The current count of configuration data in the cell
	 */
	public int getConfigDataCount()
	{
		if (null == vConfigData)
			return 0;
		return vConfigData.size();
	}

	/**
	 * Hook here for item to initialize any member data that it needs.
	 * @param column The column that will use this item to defined its a column's cell(s).
	 */
	public void initialize (NATable_Column column) { }

	/**
	 * Since all items must render to some text representation, this method should return the underlying textual data that
	 * the item "contains".
	 */
	public abstract String getText();

	/**
	 * Since all items must render to some text representation, this method should implement all the necessary code
	 * in order for the underlying textual data that is actually editted to be loaded such that changes will show in the table.
	 */
	public abstract void setText (String s);

	/**
	 * Implements the necessary code to take data from the cell and load it into a value structure.
	 */
	public abstract TAPValue getData ();

	/**
	 * Implement the necessary code to take data from received structure and load it into ui that represents the cell.
	 */
	public abstract void setData (TAPValue v);

	/**
	 * Implement the necessary code to move data from the item's "storage" into the ui item that represents the cell.
	 */
	public abstract void syncDataToComponent();

	/**
	 * Implement the necessary code to move data from the ui item that represents the cell into the item's "storage".
	 */
	public abstract void syncDataFromComponent();
}
