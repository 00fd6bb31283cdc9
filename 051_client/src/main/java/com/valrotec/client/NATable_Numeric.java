/*
 * Makes a column cell a numeric field backed by NANumberField. Unlike the text and mask cells, the
 * column's configData here is a single Integer, the maximum, starting at -1. That makes index 0
 * the only valid config index. The value is kept as an int, pushed to the item's component on set
 * and pulled back on get, and shown as decimal text.
 */
package com.valrotec.client;

/**
 * This class implements a single cell in the table as an editable numeric field (see NANumberField).
 */

public class NATable_Numeric extends NATable_Item
{
	public static final int CONFIGDATA_MAXIMUM = 0;
	private static final int CONFIGDATA_COUNT = 1;

	private int iValue;
	public void initColumn (NATable_Column column, NATable table)
	{
		if (column.bInitialized)
			return;
		column.bInitialized = true;
		column.c = new NANumberField ();
		column.configData = new Integer (-1);
	}
	public void setColumnConfigData (NATable_Column column, int iValue, String value)
	{
		if (iValue < 0 || iValue >= CONFIGDATA_COUNT)
			return;
		try
		{
			// This replaces the whole Integer rather than a Vector entry. A parse failure keeps
			// the previous maximum.
			column.configData = new Integer (value);
		}
		catch (NumberFormatException e) {}
	}
	public String getColumnConfigData(NATable_Column column, int iValue)
	{
		if (iValue < 0 || iValue >= CONFIGDATA_COUNT)
			return null;
		return String.valueOf(column.configData);
	}
	public int getColumnConfigDataCount(NATable_Column column) { return CONFIGDATA_COUNT; }
	public void addColumnListener(NATable_Column column) {}
	public Object clone() { return new NATable_Numeric(); }
	public void setActive (boolean bActive, NATable_Column column)
	{
		// The maximum goes to the shared column field after the base sync, on deactivation as well
		// as activation.
		super.setActive(bActive, column);
		((NANumberField) column.c).setMaximum( (Integer) column.configData);
	}
	public void syncDataToComponent()
	{
		if (null != c)
			((NANumberField) c).setNumber(iValue);
	}
	public void syncDataFromComponent()
	{
		if (null == c)
			return;
		iValue = ((NANumberField) c).getNumber();
		bCalculateWidth = true;
	}
	public void setValue (int i)
	{
		iValue = i;
		syncDataToComponent();
		bCalculateWidth = true;
	}
	public int getValue ()
	{
		syncDataFromComponent();
		return iValue;
	}
	public String getText () { return String.valueOf(getValue()); }
	public void setText(String s)
	{
		// Unparsable text such as "12x" leaves the current value; "42" sets it to 42.
		try { setValue( Integer.parseInt(s) ); } catch (Exception e) {}
	}
	public TAPValue getData() { return new TAPValue (getValue()); }
	public void setData (TAPValue v) { setValue(v.getintValue(0)); }
}
