/*
 * Table cell holding one string chosen from a list shared by its column. initColumn creates the
 * column's NAChoice and its value list once, and the config methods maintain that list.
 * syncDataToComponent and syncDataFromComponent copy the cell's text into and out of the shared
 * choice while the cell is edited.
 */
package com.valrotec.client;

import java.util.Vector;

/**
 * This class implements a single cell in the table as a choice among the column's values (its
 * column config data); the column's NAChoice opens over the cell to change it.
 */
public class NATable_Choice extends NATable_Item
{
	private String sText = "";

	public void initColumn (NATable_Column column, NATable table)
	{
		// Every cell of the column calls this; the flag makes only the first call create the
		// shared choice and list.
		if (column.bInitialized)
			return;
		column.bInitialized = true;
		column.c = new NAChoice();
		column.configData = new Vector();
	}

	public void addColumnConfigData (NATable_Column column, String value)
	{
		((Vector) column.configData).addElement(value);
		((NAChoice) column.c).addStringData(value);
	}

	public void setColumnConfigData (NATable_Column column, int index, String value)
	{
		// Out-of-range indexes are ignored, and only the stored list is changed.
		if (index >= 0 && index < ((Vector) column.configData).size())
			((Vector) column.configData).setElementAt(value, index);
	}

	public String getColumnConfigData (NATable_Column column, int index)
	{
		if (index < 0 || index >= ((Vector) column.configData).size())
			return null;
		return (String) ((Vector) column.configData).elementAt(index);
	}

	public int getColumnConfigDataCount (NATable_Column column) { return ((Vector) column.configData).size(); }

	public Object clone() { return new NATable_Choice(); }

	public void syncDataToComponent()
	{
		if (null != c)
			((NAChoice) c).setStringData(sText);
	}

	public void syncDataFromComponent()
	{
		if (null == c)
			return;
		String s = ((NAChoice) c).getStringData();
		// A null selection keeps the previous text, but the width is still marked for recomputing.
		if (null != s)
			sText = s;
		bCalculateWidth = true;
	}

	public void setText (String s)
	{
		sText = s;
		bCalculateWidth = true;
	}

	public String getText () { return sText; }
	public void setData (TAPValue v) { setText(v.getStringValue()); }
	public TAPValue getData () { return new TAPValue(getText()); }
}
