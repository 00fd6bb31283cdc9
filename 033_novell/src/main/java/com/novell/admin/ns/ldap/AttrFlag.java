package com.novell.admin.ns.ldap;

// This class is for used by Schema Flags, these are the flags located
// in the subschemaSubentry for attribute defs.
//
class AttrFlag {

	/**
	 * Flag bit paired with its display text for an attribute definition.
	 */
	int flag;
	String string;

	AttrFlag(final int f, final String s) {
		flag = f;
		string = s;
	}
}
