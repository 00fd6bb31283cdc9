/*
 * Creates string values of the LDAP DN syntax, accepting only String input shorter than
 * MAX_DN_CHARS. canCreateValue and createValueComponent share isLegalString, so input accepted by
 * one is built by the other; anything else throws ComponentCreationException.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class DNStrategy extends StringStrategy {

	// DN length limit (exclusive)
	private static final int MAX_DN_CHARS = 256;

	public boolean canCreateValue(final Object obj) {
		if (obj instanceof String) {
			final String dn = (String) obj;
			return isLegalString(dn);
		}
		return false;
	}

	public ValueComponent createValueComponent(final Object obj)
			throws ComponentCreationException {
		if (obj instanceof String) {
			final String str = (String) obj;
			if (isLegalString(str)) {
				return new StringValue(getSyntax(), str);
			}
		}

		throw new ComponentCreationException();
	}

	public boolean isLegalString(final String value) {
		// Only length is checked, so 255 characters pass and 256 fail; the structure of the DN is
		// not examined.
		return (value.length() < MAX_DN_CHARS);
	}

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_DN;
	}

}
