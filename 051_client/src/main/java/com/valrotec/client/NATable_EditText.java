/*
 * Makes a column cell an editable text field. The first initColumn call for a column builds one
 * shared NATextField and a two-entry Integer config Vector, which starts as -1 for the text limit
 * and 0 for validation. setActive copies that config into the field. The cell's text lives in
 * sEditText: setText pushes it to the item's component, and getText pulls it back first, so reads
 * include edits not yet synced. Every change sets bCalculateWidth so that draw measures the string
 * again.
 */
package com.valrotec.client;

import java.util.Vector;

/**
 * This class implements a single cell in the table as an edittable text field.
 */

public class NATable_EditText extends NATable_Item
{
	/**
	 * Indexes into the column's config Vector; set/getColumnConfigData take them as their index
	 * argument.
	 */
	public static final int CONFIGDATA_LIMIT_TEXT = 0;
	public static final int CONFIGDATA_VALIDATION = 1;
	private static final int CONFIGDATA_COUNT = 2;

	private String sEditText = "";
	public void initColumn (NATable_Column column, NATable table)
	{
		// Later items created for the same column stop here, so they keep the field and config
		// made by the first call.
		if (column.bInitialized)
			return;
		column.bInitialized = true;
		column.c = new NATextField();
		column.configData = new Vector (CONFIGDATA_COUNT);
		((Vector) column.configData).addElement(new Integer (-1));
		((Vector) column.configData).addElement(new Integer (0));
	}
	public void setColumnConfigData (NATable_Column column, int iValue, String value)
	{
		// An index outside 0..1 is ignored. Text that does not parse as an integer, such as "abc",
		// leaves the old entry as it was.
		if (iValue < 0 || iValue >= CONFIGDATA_COUNT)
			return;
		try
		{
			((Vector) column.configData).setElementAt(new Integer(value), iValue);
		}
		catch (NumberFormatException e) {}
	}
	public String getColumnConfigData(NATable_Column column, int iValue)
	{
		if (iValue < 0 || iValue >= CONFIGDATA_COUNT)
			return null;
		return String.valueOf(((Vector) column.configData).elementAt(iValue));
	}
	public int getColumnConfigDataCount(NATable_Column column) { return CONFIGDATA_COUNT; }
	public void addColumnListener(NATable_Column column) {}
	public Object clone () { return new NATable_EditText(); }
	public void setActive (boolean bActive, NATable_Column column)
	{
		// The limits are set before super.setActive, so they are already on the field when the
		// base class copies the text into it.
		if (bActive)
		{
			Integer v = (Integer) ((Vector) column.configData).elementAt(CONFIGDATA_LIMIT_TEXT);
			Integer validation = (Integer) ((Vector) column.configData).elementAt(CONFIGDATA_VALIDATION);
			((NATextField) column.c).setTextLimit(v);
			((NATextField) column.c).setValidation(validation);
		}
		super.setActive(bActive, column);
	}
	public void syncDataToComponent()
	{
		if (null != c)
			((NATextField) c).setText(sEditText);
	}
	public void syncDataFromComponent()
	{
		if (null == c)
			return;
		sEditText = ((NATextField) c).getText();
		bCalculateWidth = true;
	}
	public void setText (String s)
	{
		sEditText = s;
		syncDataToComponent();
		bCalculateWidth = true;
	}
	public String getText ()
	{
		syncDataFromComponent();
		return sEditText;
	}
	public void setData(TAPValue v) { setText(v.getStringValue()); }
	public TAPValue getData() { return new TAPValue(getText()); }
}
