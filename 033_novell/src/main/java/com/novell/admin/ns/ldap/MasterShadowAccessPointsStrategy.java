/*
 * Creates hex values for the Master Shadow Access Points syntax from raw bytes or from hex text,
 * defaulting to a single zero byte. canCreateValue accepts exactly the two input types that
 * createValueComponent handles.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class MasterShadowAccessPointsStrategy extends HexStrategy
{
	public boolean canCreateValue(Object obj)
	{
		return (obj instanceof byte[] || obj instanceof String);
	}

	public ValueComponent createValueComponent()
	{
		return new HexValue(getSyntax(), new byte []{0});
	}

	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		if (obj instanceof byte[])
		{
			return new HexValue(getSyntax(), (byte[]) obj);
		}
		else if (obj instanceof String)
		{
			String hexString = (String) obj;
			byte[] bytes = NSUtil.hexStringToByteArray(hexString);
			return new HexValue(getSyntax(), bytes);
		}
		// Reached for null and for any type other than byte[] or String, the same inputs that
		// canCreateValue rejects.
		throw new ComponentCreationException();
	}

	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_MASTER_SHADOW_ACCESS_POINTS;
	}
}
