/*
 * PrintableStringStrategy rules applied to the LDAP country string syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

final class CountryStringStrategy extends PrintableStringStrategy {

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_COUNTRY_STRING;
	}

}
