/*
 * Handles LDAP attribute type description values as strings, with equals overridden so that two
 * values differing only in letter case compare as equal.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class AttributeTypeDescriptionStrategy extends StringStrategy {

	public Syntax getSyntax() {
		return LDAPSyntax.SYN_ATTRIBUTE_TYPE_DESCRIPTION;
	}

	// overridden to do case insensitive compares..
	public boolean equals(final ValueComponent obj1, final ValueComponent obj2) {
		return super.equalsIgnoreCase(obj1, obj2);
	}

}
