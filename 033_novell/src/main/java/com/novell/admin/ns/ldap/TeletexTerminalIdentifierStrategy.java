/*
 * Creates hex values tagged with the teletex terminal identifier syntax. They come from byte
 * arrays or from strings converted by NSUtil.hexStringToByteArray, and any other input is refused
 * with ComponentCreationException.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class TeletexTerminalIdentifierStrategy extends HexStrategy
{
	public ValueComponent createValueComponent()
	{
		// The default value is a single zero byte, not an empty array.
		byte[] value = new byte[1];
		value[0]=0;
		return new HexValue(getSyntax(),value);
	}

	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		if(obj instanceof byte[])
			return new HexValue(getSyntax(),(byte[])obj);
		else
			if(obj instanceof String)
			{
				String str = (String)obj;
				byte[] value = NSUtil.hexStringToByteArray(str);
				return new HexValue(getSyntax(),value);
			}
			else
				throw new ComponentCreationException();
	}

	public boolean canCreateValue(Object obj)
	{
		// This accepts exactly the two input types that createValueComponent handles.
		return (obj instanceof byte[] || obj instanceof String);
	}

	public Syntax getSyntax() { return LDAPSyntax.SYN_TELETEX_TERMINAL_IDENTIFIER; }
}
