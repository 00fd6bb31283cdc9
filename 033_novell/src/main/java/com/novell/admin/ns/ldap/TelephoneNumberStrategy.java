/*
 * Inherits all printable-string handling and reports only the telephone number syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

final class TelephoneNumberStrategy extends PrintableStringStrategy
{
	public Syntax getSyntax() { return LDAPSyntax.SYN_TELEPHONE_NUMBER; }
}
