/*
 * Case-ignore string handling reused for the LDAP class name syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Syntax;

final class ClassNameStrategy extends CaseIgnoreStringStrategy {

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_CLASS_NAME;
	}

}
