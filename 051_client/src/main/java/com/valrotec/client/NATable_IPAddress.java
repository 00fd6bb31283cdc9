/*
 * Makes a column cell an IP address field backed by NAIPAddressField. It keeps both the formatted
 * text and the raw text read from that field. Setting an address pushes it to the item's
 * component, and reading pulls it back first whenever a component is present.
 */
package com.valrotec.client;

/**
 * This class implements a single cell in the table as an IP address field (see NAIPAddressField).
 */

public class NATable_IPAddress extends NATable_Item
{
	private String sAddress = "";
	private String sRawAddress = "";

	public void initColumn (NATable_Column column, NATable table)
	{
		if (column.bInitialized)
			return;
		column.bInitialized = true;
		column.c = new NAIPAddressField();
	}
	public void addColumnListener(NATable_Column column) {}
	public Object clone() { return new NATable_IPAddress(); }
	public void syncDataToComponent()
	{
		if (null != c)
			((NAIPAddressField) c).setText(sAddress);
	}
	public void syncDataFromComponent()
	{
		// With no component, both strings keep their last stored values.
		if (c == null)
			return;
		sAddress = ((NAIPAddressField) c).getText();
		sRawAddress = ((NAIPAddressField) c).getRawText();
		bCalculateWidth = true;
	}
	public void setAddress (String s)
	{
		sAddress = s;
		syncDataToComponent();
		bCalculateWidth = true;
	}
	public String getAddress ()
	{
		syncDataFromComponent();
		return sAddress;
	}
	public String getText () { return getAddress(); }
	public void setText (String s) { setAddress(s); }
	public TAPValue getData () { return new TAPValue (getAddress()); }
	/**
	 * The raw text changes only when it is read back from the field; setAddress leaves it alone.
	 */
	public String getRawData()
	{
		syncDataFromComponent();
		return sRawAddress;
	}
	public void setData (TAPValue v) { setAddress(v.getStringValue()); }
}
