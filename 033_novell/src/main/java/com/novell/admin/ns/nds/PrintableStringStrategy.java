/*
 * Accepts a string for the printable-string syntax by passing it, together with a fixed set of
 * allowed letters, digits, space and punctuation, to the inherited stringIsValid check.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

final class PrintableStringStrategy extends StringStrategy
{
	// Implementations of the required abstract methods in the superclass
	private static final String validChars = new String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 '()+,-./:=?");

	public boolean isLegalString(String s)
	{
		return (stringIsValid(validChars, s));
	}
	
	public Syntax getSyntax()
	{
		return (NDSSyntax.SYN_PR_STRING);
	}
}
