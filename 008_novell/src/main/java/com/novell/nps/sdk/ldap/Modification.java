/*
 * Pairs one modify operation code with its attribute values. An operation of -1 means none has
 * been set.
 */
package com.novell.nps.sdk.ldap;

class Modification {

	public int operation = -1;
	public AttributeTypeAndValues modification = null;

	public Modification() {
	}

}
