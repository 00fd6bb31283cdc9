/*
 * Replacement for the maker's LDAP client library (outside code): the schema of a directory,
 * read through the netscape.ldap client (ldapsdk 4.1) from the server's subschema entry.
 */
package com.novell.ldap;

import java.util.Enumeration;

public class LDAPSchema
{
  private netscape.ldap.LDAPSchema schema = new netscape.ldap.LDAPSchema();

  /**
   * Reads the object classes and attribute types of the server's subschema entry (named by the
   * root DSE's subschemaSubentry) and parses them with the netscape.ldap schema classes.
   */
  public void fetchSchema(LDAPConnection con) throws LDAPException
  {
    try {
      netscape.ldap.LDAPConnection ld = con.getConnection();
      String dn = "cn=Subschema";
      netscape.ldap.LDAPEntry root = ld.read("", new String[] { "subschemaSubentry" });
      netscape.ldap.LDAPAttribute sub = root == null ? null : root.getAttribute("subschemaSubentry");
      if (sub != null && sub.size() > 0)
        dn = sub.getStringValueArray()[0];
      netscape.ldap.LDAPEntry entry = ld.read(dn, new String[] { "objectClasses", "attributeTypes" });
      netscape.ldap.LDAPAttribute ocs = entry.getAttribute("objectClasses");
      netscape.ldap.LDAPAttribute ats = entry.getAttribute("attributeTypes");
      String[] v = ocs == null ? new String[0] : ocs.getStringValueArray();
      for (int i = 0; i < v.length; i++)
        schema.addObjectClass(new netscape.ldap.LDAPObjectClassSchema(v[i]));
      v = ats == null ? new String[0] : ats.getStringValueArray();
      for (int i = 0; i < v.length; i++)
        schema.addAttribute(new netscape.ldap.LDAPAttributeSchema(v[i]));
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
    return a == null ? null : new LDAPAttributeSchema(a, schema);
  }

  public LDAPObjectClassSchema getObjectClassSchema(String name)
  {
    netscape.ldap.LDAPObjectClassSchema oc = schema.getObjectClass(name);
    return oc == null ? null : new LDAPObjectClassSchema(oc);
  }
}
