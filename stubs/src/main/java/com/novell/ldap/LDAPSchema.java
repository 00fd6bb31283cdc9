/*
 * Replacement for the maker's LDAP client library (outside code): the schema of a directory,
 * read through the netscape.ldap client (ldapsdk 4.1) from the server's subschema entry.
 */
package com.novell.ldap;

import java.util.Enumeration;

public class LDAPSchema
{
  private netscape.ldap.LDAPSchema schema = new netscape.ldap.LDAPSchema();

  public void fetchSchema(LDAPConnection con) throws LDAPException
  {
    try {
      schema.fetchSchema(con.getConnection());
    }
    catch (netscape.ldap.LDAPException e) {
      throw new LDAPException(e);
    }
  }

  public Enumeration getAttributeNames()
  {
    return schema.getAttributeNames();
  }

  public Enumeration getObjectClassNames()
  {
    return schema.getObjectClassNames();
  }

  public LDAPAttributeSchema getAttributeSchema(String name)
  {
    netscape.ldap.LDAPAttributeSchema a = schema.getAttribute(name);
    return a == null ? null : new LDAPAttributeSchema(a);
  }

  public LDAPObjectClassSchema getObjectClassSchema(String name)
  {
    netscape.ldap.LDAPObjectClassSchema oc = schema.getObjectClass(name);
    return oc == null ? null : new LDAPObjectClassSchema(oc);
  }
}
