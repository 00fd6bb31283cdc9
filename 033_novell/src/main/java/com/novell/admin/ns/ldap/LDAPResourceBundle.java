/*
 * Supplies a fixed list of localizable strings for the LDAP namespace, looked up by key through
 * the standard ListResourceBundle mechanism.
 */
package com.novell.admin.ns.ldap;

import java.util.ListResourceBundle;

public class LDAPResourceBundle extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	private static final Object[][] contents = { { "s1", "LDAP" },
			{ "s2", "Novell LDAP Namespace" }, 
			{ "LDAP Server Label", "LDAP Server:"} };
}
