/*
 * Treats case-ignore values as strings of the SYN_CI_STRING syntax and overrides equals so that
 * values differing only in letter case count as equal; ClassNameStrategy builds on it.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

class CaseIgnoreStringStrategy extends StringStrategy {

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_CI_STRING;
	}

	// overridden to do case insensitive compares..
	public boolean equals(final ValueComponent obj1, final ValueComponent obj2) {
		return super.equalsIgnoreCase(obj1, obj2);
	}

}
