/*
 * Reads server entries of the directory for the service manager. The entry lookup and the eMBox
 * check are delegated to DSRepairDSUtil, while a server's network addresses are read here to find
 * one that matches a URL scheme and port.
 */
package com.novell.admin.servicemanager;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.dsrepair.DSRepairDSUtil;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.DirUtils;

import java.util.Enumeration;

/**
 * Directory reads of the service manager; the server checks are those of the repair tool's DSRepairDSUtil.
 */
public class ServiceManagerDSUtil
{
	public static ObjectEntry getOEFromDN(NDSNamespace ns, String dn) throws SPIException
	{
		return DSRepairDSUtil.getOEFromDN(ns, dn);
	}

	/** An NCP server that holds an eMBox configuration. */
	public static boolean isOEEMBoxServer(ObjectEntry oe)
	{
		return DSRepairDSUtil.isOEEMBoxServer(oe);
	}

	/**
	 * The first network address of the server that holds both texts (e.g. "https://" and "/portal"); "" when
	 * the server has none, null when the entry is no server, as DSRepairDSUtil reads it.
	 */
	public static String readServerNetworkAddressURL(NDSNamespace ns, ObjectEntry serverEntry, String portString,
		String httpHeader) throws SPIException
	{
		// A null entry or anything other than an NCP server gives null, and a server without a
		// matching address gives "", so callers can tell the two cases apart.
		if (null != serverEntry && DirUtils.isOfType(serverEntry.getObjectType(), "NCP Server", true))
		{
			ObjectAttribute netaddresses = ns.getAttribute(serverEntry, "Network Address");
			if (null != netaddresses)
			{
				for (Enumeration e = netaddresses.getValueComponents(); e.hasMoreElements();)
				{
					// Each value is turned into a network-address facade to get its text form.
					String address = ((NetAddressFacade) ((ValueList) e.nextElement()).createFacade()).getAddressString();
					if (ServiceManagerUtil.hasString(address) && -1 < address.indexOf(httpHeader)
						&& -1 < address.indexOf(portString))
					{
						return address;
					}
				}
			}
			return "";
		}
		return null;
	}
}
