/*
 * Replacement for the maker's LDAP client library (outside code): one attribute type of a
 * directory schema, read from the netscape.ldap (ldapsdk 4.1) definition.
 */
package com.novell.ldap;

public class LDAPAttributeSchema
{
  private netscape.ldap.LDAPAttributeSchema attr;
  private netscape.ldap.LDAPSchema schema;

  LDAPAttributeSchema(netscape.ldap.LDAPAttributeSchema attr, netscape.ldap.LDAPSchema schema)
  {
    this.attr = attr;
    this.schema = schema;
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

  /** The syntax OID; an attribute type without its own syntax takes its superior's. */
  public String getSyntaxString()
  {
    netscape.ldap.LDAPAttributeSchema a = attr;
    String syntax = a.getSyntaxString();
    for (int i = 0; syntax == null && a.getSuperior() != null && i < 16; i++) {
      a = schema.getAttribute(a.getSuperior());
      if (a == null)
        break;
      syntax = a.getSyntaxString();
    }
    return syntax;
  }
}
