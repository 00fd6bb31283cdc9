/*
 * Makes a column cell a port number field backed by NAIPPortField. The port is kept as an int and
 * exposed as decimal text. setPort pushes it to the item's component, and getPort pulls it back
 * first when a component exists.
 */
package com.valrotec.client;

/**
 * This class implements a single cell in the table as an IP port number field (see NAIPPortField).
 */

public class NATable_IPPort extends NATable_Item
{
	private int iPort = 0;
	private int cValueMaximum = 65535;
	public void initColumn (NATable_Column column, NATable table)
	{
		if (column.bInitialized)
			return;
		column.bInitialized = true;
		column.c = new NAIPPortField();
	}
	public void addColumnListener(NATable_Column column) {}
	public Object clone() { return new NATable_IPPort(); }
	public void syncDataToComponent()
	{
		if (null != c)
			((NAIPPortField) c).setPort(iPort);
	}
	public void syncDataFromComponent()
	{
		if (c == null)
			return;
		iPort = ((NAIPPortField) c).getPort();
		bCalculateWidth = true;
	}
	public void setPort (int i)
	{
		iPort = i;
		syncDataToComponent();
		bCalculateWidth = true;
	}
	public int getPort ()
	{
		syncDataFromComponent();
		return iPort;
	}
	public String getText () { return String.valueOf(getPort()); }
	public void setText (String s)
	{
		// Text that does not parse, such as "80a", is dropped silently and the previous port
		// stays. "8080" sets the port to 8080.
		try { setPort(Integer.parseInt(s)); } catch (Exception e) {}
	}
	public TAPValue getData () { return new TAPValue (getPort()); }
	public void setData (TAPValue v) { setPort(v.getintValue(0)); }
}
