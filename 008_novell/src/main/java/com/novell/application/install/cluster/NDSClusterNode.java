/*
 * Reads a cluster node's NDS attributes: its GIPC node number, its NCP server name and its network
 * address. Each getter goes through getValue, which fetches the object's details and takes only
 * the first value of the named attribute. A missing value becomes a fallback result: -1, null or
 * 0.
 */
package com.novell.application.install.cluster;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;

import java.util.Enumeration;

public class NDSClusterNode
{
	NDSNamespace ns;
	ObjectEntry oe;
	
	NDSClusterNode(NDSNamespace ns, ObjectEntry oe)
	{
		this.ns = ns;
		this.oe = oe;
	}
	
	int getNodeNumber() throws Exception
	{
		// A result of -1 means the node has no "NCS:GIPC Node Number" value.
		ValueComponent vc = getValue(oe, "NCS:GIPC Node Number");
		if(vc == null)
			return -1;
		int i = (int)((LongValue)vc).getValue();
		return i;
	}
	
	String getNCPServerName() throws Exception
	{
		ValueComponent vc = getValue(oe, "NCS:NCP Server");
		if(vc == null)
			return null;
		String s = ((StringValue)vc).getValue();
		return s;
		
	}	
	
	int getIPAddress() throws Exception
	{
		ValueComponent vc = getValue(oe, "NCS:Network Address");
		if(vc == null)
			return 0;
		// Uses the element at index 1 of the address value list as the raw address bytes.
		ValueComponent vc2 = ((ValueList)vc).getElementAt(1);
		byte ip[] = ((HexValue)vc2).getValue();
		int ipAddress = 0;
		// Packs the bytes little-endian: byte i goes into bits 8*i. Masking with 0xff stops sign
		// extension, so byte -64 counts as 192. For example, {10, 0, 0, 1} gives 0x0100000A.
		for(int i = 0; i < ip.length; i++)
		{
			int j = ((int)ip[i]) & 0xff;
			ipAddress |= (j << (8*i));
		}
		return ipAddress;
	}
	
	/**
	 * Returns null if the attribute is missing, if it has no enumeration of values, or if that
	 * enumeration is empty. Otherwise it returns only the first value component, even when the
	 * attribute holds several.
	 */
	ValueComponent getValue(ObjectEntry oe, String id) throws Exception
	{
		
		ObjectAttribute oa = ((AdminNamespace)ns).getDetails(oe).getAttribute(id);
		if(oa == null)
			return null;
		Enumeration vcs = oa.getValueComponents();
		if(vcs == null)
			return null;
		if(!vcs.hasMoreElements())
			return null;
		ValueComponent vc = (ValueComponent)vcs.nextElement();
		return vc;
	}
	
}
