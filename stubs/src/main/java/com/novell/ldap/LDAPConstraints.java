/*
 * Replacement for the maker's LDAP client library (outside code): operation constraints. The
 * callers only pass a default instance; the netscape.ldap connection's own defaults apply.
 */
package com.novell.ldap;

public class LDAPConstraints
{
  public LDAPConstraints()
  {
  }
}
