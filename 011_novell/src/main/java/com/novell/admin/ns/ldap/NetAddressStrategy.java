/*
 * Builds and prints network addresses as a two-part list: an integer address type and an octet
 * string. Three inputs are accepted: a byte array of decimal digits, '#' and raw address bytes; a
 * type#hex string; or a two-element Vector holding a Long and a byte[] in either order. Any input
 * that leaves either part unset raises ComponentCreationException. toString joins the two elements
 * with '#', and createFacade wraps the list in NetAddressFacade.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.ListStrategy;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NetAddressFacade;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

final class NetAddressStrategy extends ListStrategy
{
	public ValueComponent createValueComponent()
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_NET_ADDRESS);
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent());
		list.initList(LDAPSyntax.SYN_OCTET_STRING.createValueComponent());
		return list;
	}

	public ValueComponent createValueComponent(Object paramObj)
			throws ComponentCreationException
	{
		ValueList list = new ValueList(LDAPSyntax.SYN_NET_ADDRESS);
		Long type = null;
		byte[] address = null;
		if (paramObj instanceof byte[])
		{
			// Leading ASCII digits build the decimal type up to the first '#', and any other byte
			// before it is refused. For example, the bytes 9 # 0x01 0x02 give type 9 and address
			// {0x01, 0x02}.
			long num = 0;
			byte[] buf = (byte[]) paramObj;
			int i = 0;
			for (; i < buf.length; i++)
			{
				if (buf[i] == '#')
				{
					// skip the separator so the address starts after it
					i++;
					break;
				}
				else if (buf[i] >= '0' && buf[i] <= '9')
					num = num * 10 + buf[i] - '0';
				else
					throw new ComponentCreationException();
			}
			type = new Long(num);
			// Without a '#', i runs to the end and nothing is left for the address. A '#' as the
			// last byte also lands here, because i was advanced past it.
			if (i == buf.length)
				throw new ComponentCreationException();
			address = new byte[buf.length - i];
			for (int j = i; j < buf.length; j++)
				address[j - i] = buf[j];
		}
		else if (paramObj instanceof String)
		{
			// In the string form the address token is hex; tokens after the second are ignored.
			StringTokenizer st = new StringTokenizer((String) paramObj, "#");
			try
			{
				type = new Long(st.nextToken());
				address = NSUtil.hexStringToByteArray(st.nextToken());
			}
			catch (NoSuchElementException ex)
			{
				throw new ComponentCreationException();
			}
			catch (NumberFormatException ex)
			{
				throw new ComponentCreationException();
			}
		}
		else if (paramObj instanceof Vector)
		{
			Vector compList = (Vector) paramObj;
			// Elements are matched by type rather than position, and a later element of the same
			// type replaces an earlier one. Any other size leaves both parts null, which leads to
			// the exception below.
			if (compList.size() == 2)
			{
				Enumeration e = compList.elements();
				while (e.hasMoreElements())
				{
					Object comp = e.nextElement();
					if (comp instanceof Long)
						type = (Long) comp;
					else if (comp instanceof byte[])
						address = (byte[]) comp;
				}
			}
		}
		if ((type == null) || (address == null))
			throw new ComponentCreationException();
		list.initList(LDAPSyntax.SYN_INTEGER.createValueComponent(type));
		list.initList(LDAPSyntax.SYN_OCTET_STRING.createValueComponent(address));
		return list;
	}

	public Object createFacade(ValueComponent comp)
			throws IncompatibleComponentException
	{
		return new NetAddressFacade((ValueList) comp);
	}

	public String toString(ValueComponent vc)
	{
		if (vc instanceof ValueList)
		{
			ValueList list = (ValueList) vc;
			return new StringBuffer().append(list.getElementAt(0)).append(
					"#").append(list.getElementAt(1)).toString();
		}
		else
		{
			return vc.toString();
		}
	}
}
