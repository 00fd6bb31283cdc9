/*
 * Holds fixed host data plus one settable link to the block's opening element. That link stays
 * null until setOpenElement is called.
 */
package com.novell.application.configadmin;

import java.util.Vector;

/**
 * A virtual host of an Apache configuration: its addresses (the scope of the
 * &lt;VirtualHost&gt; block), its ServerName, its type ("IP" or "NAME") and the block's open
 * element in the configuration table.
 */
public class VHost
{
	/**
	 * Stored as given and returned as is, so the caller and this object share one Vector, and
	 * later changes by either show through getIPAddress.
	 */
	private Vector ipAddress;
	private String serverName;
	private String hostType;
	private ConfigElement openElement;

	public VHost(Vector ipAddress, String serverName, String hostType)
	{
		this.ipAddress = ipAddress;
		this.serverName = serverName;
		this.hostType = hostType;
	}

	public Vector getIPAddress()
	{
		return ipAddress;
	}

	public String getServerName()
	{
		return serverName;
	}

	public String getHostType()
	{
		return hostType;
	}

	public ConfigElement getOpenElement()
	{
		return openElement;
	}

	public void setOpenElement(ConfigElement openElement)
	{
		this.openElement = openElement;
	}
}
