/*
 * Handles values whose syntax is unknown by declining every operation: it creates nothing, accepts
 * nothing and prints nothing, and reports SYN_UNKNOWN as its syntax.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.Strategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class UnknownStrategy implements Strategy
{
	public ValueComponent createValueComponent() { return null; }
	
	public ValueComponent createValueComponent(Object obj) throws ComponentCreationException
	{
		throw new ComponentCreationException();
	}
	
	public boolean canCreateValue(Object obj) { return false; }
	
	/**
	 * This returns false even when both arguments are the same component, and compare reports 0
	 * for any pair.
	 */
	public boolean equals(ValueComponent comp1, ValueComponent comp2) { return false; }
	
	public long compare(ValueComponent comp1, ValueComponent comp2) { return 0L; }
	
	public String toString(ValueComponent comp) { return null; }
	
	public boolean isWithinBounds(ValueComponent comp, long lower, long upper) { return false; }
	
	public Syntax getSyntax() { return LDAPSyntax.SYN_UNKNOWN; }
}
