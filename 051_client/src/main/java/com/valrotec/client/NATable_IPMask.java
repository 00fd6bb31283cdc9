/*
 * Makes a column cell an IP mask field backed by NAIPMaskField. The allowed bit range comes from a
 * two-entry column config Vector that starts at 0 and 32. The mask string lives in sMask: setMask
 * pushes it to the item's component, and getMask pulls it back first. Each change sets
 * bCalculateWidth so that draw measures the string again.
 */
package com.valrotec.client;

import java.util.Vector;

/**
 * This class implements a single cell in the table as an IP mask field (see NAIPMaskField).
 */

public class NATable_IPMask extends NATable_Item
{
	public static final int CONFIGDATA_MINIMUM_BITS = 0;
	public static final int CONFIGDATA_MAXIMUM_BITS = 1;
	private static final int CONFIGDATA_COUNT = 2;

	private String sMask = "";
	public void initColumn (NATable_Column column, NATable table)
	{
		// Later items for the same column skip this, so the field and the bit range set by the
		// first call stay shared.
		if (column.bInitialized)
			return;
		column.bInitialized = true;
		column.c = new NAIPMaskField();
		column.configData = new Vector (CONFIGDATA_COUNT);
		((Vector) column.configData).addElement(new Integer (0));
		((Vector) column.configData).addElement(new Integer (32));
	}
	public void setColumnConfigData (NATable_Column column, int iValue, String value)
	{
		// An out-of-range index or text that is not a number is ignored. For example,
		// setColumnConfigData(col, 1, "24") sets the maximum to 24 bits.
		if (iValue < 0 || iValue >= CONFIGDATA_COUNT)
			return;
		try
		{
			((Vector) column.configData).setElementAt( new Integer(value), iValue);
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
	public void addColumnListener(NATable_Column column) { }
	public Object clone() { return new NATable_IPMask(); }
	public void setActive (boolean bActive, NATable_Column column)
	{
		// Unlike the text cell, the bit limits are applied after the base class syncs data. They
		// are applied on deactivation as well as activation.
		super.setActive(bActive, column);
		Integer iMinimum = (Integer) ((Vector) column.configData).elementAt(CONFIGDATA_MINIMUM_BITS);
		Integer iMaximum = (Integer) ((Vector) column.configData).elementAt(CONFIGDATA_MAXIMUM_BITS);
		((NAIPMaskField) column.c).setMinimumBits(iMinimum);
		((NAIPMaskField) column.c).setMaximumBits(iMaximum);
	}
	public void syncDataToComponent()
	{
		if (c != null)
			((NAIPMaskField) c).setText(sMask);
	}
	public void syncDataFromComponent()
	{
		if (c == null)
			return;
		sMask = ((NAIPMaskField) c).getText();
		bCalculateWidth = true;
	}
	public void setMask (String s)
	{
		sMask = s;
		syncDataToComponent();
		bCalculateWidth = true;
	}
	public String getMask ()
	{
		syncDataFromComponent();
		return sMask;
	}
	public String getText () { return getMask(); }
	public void setText(String s) { setMask(s); }
	public TAPValue getData() { return new TAPValue (getMask()); }
	public void setData (TAPValue v) { setMask(v.getStringValue()); }
}
