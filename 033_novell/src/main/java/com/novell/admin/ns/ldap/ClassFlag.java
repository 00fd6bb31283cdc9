package com.novell.admin.ns.ldap;

// This class is for used by Schema class definitions, these are the classes
// located in the subschemaSubentry for class definitions.
//
final class ClassFlag {

	/**
	 * Flag bit paired with its display text for a class definition.
	 */
	int flag;
	String string;

	ClassFlag(final int f, final String s) {
		flag = f;
		string = s;
	}
}
