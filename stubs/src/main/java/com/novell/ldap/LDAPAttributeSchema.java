/*
 * Replacement for the maker's LDAP client library (outside code): one attribute type of a
 * directory schema, read from the netscape.ldap (ldapsdk 4.1) definition.
 */
package com.novell.ldap;

public class LDAPAttributeSchema
{
  private netscape.ldap.LDAPAttributeSchema attr;

  LDAPAttributeSchema(netscape.ldap.LDAPAttributeSchema attr)
  {
    this.attr = attr;
  }

  public String getName()
  {
    return attr.getName();
  }

  public String getDescription()
  {
    String d = attr.getDescription();
    return d == null ? "" : d;
  }

  public boolean isSingleValued()
  {
    return attr.isSingleValued();
  }

  public String getSyntaxString()
  {
    return attr.getSyntaxString();
  }
}
