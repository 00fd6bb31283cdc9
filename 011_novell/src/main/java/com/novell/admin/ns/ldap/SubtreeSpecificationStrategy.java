/*
 * Creates subtree specification values as HexValues of SYN_SUBTREE_SPECIFICATION, either from a
 * raw byte array or from a hex string decoded by NSUtil.hexStringToByteArray. Any other input
 * raises ComponentCreationException, and canCreateValue accepts exactly those two types.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class SubtreeSpecificationStrategy extends HexStrategy
{
	public boolean canCreateValue(Object obj)
	{
		return ((obj instanceof byte[]) || (obj instanceof String));
	}

	public ValueComponent createValueComponent()
	{
		// The default value is one zero byte, built with the syntax returned by getSyntax.
		return new HexValue(getSyntax(), new byte[1]);
	}

	public ValueComponent createValueComponent(Object obj)
			throws ComponentCreationException
	{
		if (obj instanceof byte[])
			return new HexValue(getSyntax(), (byte[]) obj);
		else if (obj instanceof String)
		{
			String str = (String) obj;
			byte[] f = NSUtil.hexStringToByteArray(str);
			return new HexValue(getSyntax(), f);
		}
		else throw new ComponentCreationException();
	}

	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_SUBTREE_SPECIFICATION;
	}
}
