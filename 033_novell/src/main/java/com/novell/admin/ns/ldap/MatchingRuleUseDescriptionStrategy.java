/*
 * Handles Matching Rule Use Description values as strings and makes equality case-insensitive by
 * routing equals through StringStrategy.equalsIgnoreCase.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class MatchingRuleUseDescriptionStrategy extends StringStrategy
{
	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_MATCHING_RULE_USE_DESCRIPTION;
	}

	public boolean equals(ValueComponent obj1, ValueComponent obj2)
	{
		return super.equalsIgnoreCase(obj1, obj2);
	}
}
