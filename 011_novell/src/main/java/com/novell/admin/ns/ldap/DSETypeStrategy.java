/*
 * Wraps DSE Type values in HexValue components labelled with the syntax from getSyntax().
 * createValueComponent(Object) takes a byte array directly or converts a String with
 * NSUtil.hexStringToByteArray. canCreateValue returns true for those same two types only.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexStrategy;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

/**
 * Syntax for DSE Type.
 *
 */
final class DSETypeStrategy extends HexStrategy
{
	public boolean canCreateValue(Object obj)
	{

		return ((obj instanceof byte[]) || (obj instanceof String));
		
	}

	public ValueComponent createValueComponent()
	{
	  // One zero byte is the default content.
	  return new HexValue( getSyntax(), new byte[1]);
	}

	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		ValueComponent vcomp = null;
		if((obj instanceof byte[]))
		{
			vcomp = new HexValue( getSyntax(), (byte[]) obj);
		}
		else 
			if((obj instanceof String))
			{
				String str = (String)obj;
				byte[] bytes = NSUtil.hexStringToByteArray(str);
				vcomp = new HexValue( getSyntax(), bytes);
			}
			else
			{
				// Null and unsupported types, which canCreateValue rejects, throw here.
				throw new ComponentCreationException();
			}
		
		return vcomp;
	}
	
	public Syntax getSyntax()
	{

		return LDAPSyntax.SYN_DSE_TYPE;
	}
}
