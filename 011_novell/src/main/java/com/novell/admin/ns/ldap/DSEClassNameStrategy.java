package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

/**
 * Syntax for DSE Class Name.
 *
 */
final class DSEClassNameStrategy extends CaseIgnoreStringStrategy
{
	public Syntax getSyntax()
	{
		// Behaves like a case-ignore string, but reports its own syntax.
		return LDAPSyntax.SYN_DSE_CLASS_NAME;
	}
}
