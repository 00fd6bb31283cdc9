/*
 * String handling for MHS OR Address values, bound to that syntax constant.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

final class MHSOrAddressStrategy extends StringStrategy
{
	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_MHS_OR_ADDRESS;
	}
}
