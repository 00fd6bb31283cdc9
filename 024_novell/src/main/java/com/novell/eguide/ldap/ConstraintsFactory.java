/*
 * Creates fresh default search settings on each call. It searches the whole subtree from an empty
 * base, matches every object class, and requests all attributes. It also sets LDAP limits of
 * 50-entry batches, at most 400 results, a 60000 millisecond time limit, no referral following and
 * no alias dereferencing.
 */
package com.novell.eguide.ldap;

import netscape.ldap.LDAPSearchConstraints;
import netscape.ldap.LDAPv2;

public class ConstraintsFactory
{

	public ConstraintsFactory()
   {
	}

	public static SearchConstraints getSearchConstraints()
	{
		SearchConstraints sc = new SearchConstraints();
		sc.setSearchBase("");
		sc.setFilter("(objectclass=*)");
		sc.setSearchScope(LDAPv2.SCOPE_SUB);
		sc.setAttributes((String[]) null);
		sc.setLDAPSearchConstraints(getLDAPSearchConstraints());
		return sc;
	}
   public static LDAPSearchConstraints getLDAPSearchConstraints() {
      LDAPSearchConstraints ldc = new LDAPSearchConstraints();
      ldc.setBatchSize(50);
      ldc.setReferrals( false );
      ldc.setMaxResults( 400 );
      ldc.setTimeLimit(60000);
      ldc.setDereference( LDAPv2.DEREF_NEVER );

	   return ldc;
   }
}
