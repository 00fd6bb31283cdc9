/*
 * Handles Mail Preference values as strings, overriding equals so that two values match regardless
 * of letter case.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.ns.StringStrategy;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;

final class MailPreferenceStrategy extends StringStrategy
{
	public Syntax getSyntax()
	{
		return LDAPSyntax.SYN_MAIL_PREFERENCE;
	}

	public boolean equals(ValueComponent obj1, ValueComponent obj2)
	{
		return super.equalsIgnoreCase(obj1, obj2);
	}
}
