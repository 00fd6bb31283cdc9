/*
 * Ties the generic integer strategy to the LDAP integer syntax, so the values it creates report
 * that syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

class IntegerStrategy extends
		com.novell.admin.ns.IntegerStrategy {

	// (non-Javadoc)
	// @see com.novell.admin.ns.IntegerStrategy#getSyntax()
	public Syntax getSyntax() {
		return LDAPSyntax.SYN_INTEGER;
	}

}
