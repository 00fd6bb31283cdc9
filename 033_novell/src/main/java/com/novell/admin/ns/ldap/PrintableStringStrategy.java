/*
 * Validates printable-string values by checking them against a fixed set of allowed characters
 * through the inherited stringIsValid helper.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

class PrintableStringStrategy extends StringStrategy
{
	public boolean isLegalString(String s)
	{
		return stringIsValid(validChars, s);
	}
	
	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_PRINTABLE_STRING;
	}
	
	private static final String validChars =
		new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789b ()+,-./:?\"");
}
