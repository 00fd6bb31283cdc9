/*
 * Creates supplier-or-consumer values as HexValue objects from a byte array or from a hexadecimal
 * string that NSUtil decodes. Any other input raises ComponentCreationException.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class SupplierOrConsumerStrategy extends HexStrategy
{
	public boolean canCreateValue(Object obj)
	{
		return obj instanceof byte[] || obj instanceof String;
	}
	
	public ValueComponent createValueComponent()
	{
		// The default value holds one zero byte instead of an empty array.
		return new HexValue(getSyntax(), new byte[1]);
	}
	
	public ValueComponent createValueComponent(Object obj)
		throws ComponentCreationException 
	{
		if (obj instanceof byte[])
		{
			return new HexValue(getSyntax(), (byte[])obj);
		}

		if (obj instanceof String)
		{
			String str = (String)obj;
			// Decoding here means the HexValue always receives bytes, whichever input form was
			// given.
			byte[] bytes = NSUtil.hexStringToByteArray(str);
			return new HexValue(getSyntax(), bytes);
		}
		
		throw new ComponentCreationException();
		
	}
	
	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_SUPPLIER_OR_CONSUMER;
	}
	
}
