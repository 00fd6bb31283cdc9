/*
 * A plain string strategy that differs from StringStrategy only by reporting the
 * SYN_DELIVERY_METHOD syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

/**
 * Syntax for Delivery Method values.
 *
 */
class DeliveryMethodStrategy extends StringStrategy
{
	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_DELIVERY_METHOD;
	}
}
