package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;

/**
 * Bit string of the form 'bits'B, e.g. '0101'B.
 */
final class BitStringStrategy extends StringStrategy {
	// String constants
	private static final String validChars = new String("01");

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_BIT_STRING;
	}

	public boolean isLegalString(final String value) {
		// value must be wrapped in single quotes and end with B
		// and contain valid bit chars inside the quotes
		if (value.length() > 2) {
			// check first and second to last so
			// we know we have atleast two chars
			if ((value.charAt(0) == '\'') && (value.endsWith("'B"))) {
				// check string in between the starting
				final String subString = value.substring(1, value.length() - 2);
				return stringIsValid(validChars, subString);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
