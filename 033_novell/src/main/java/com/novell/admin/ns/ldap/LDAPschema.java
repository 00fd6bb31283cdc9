/*
 * Marker interface tagging LDAP schemas; it adds nothing to Schema.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.Schema;

public interface LDAPschema extends Schema
{
}
