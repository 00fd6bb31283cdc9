/*
 * Binds the shared boolean handling to the LDAP boolean syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

final class BooleanStrategy extends
		com.novell.admin.ns.BooleanStrategy {

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_BOOLEAN;
	}
}
