/*
 * Replacement for the maker's LDAP client library (outside code): one object class of a
 * directory schema, read from the netscape.ldap (ldapsdk 4.1) definition.
 */
package com.novell.ldap;

import java.util.Enumeration;
import java.util.Vector;

public class LDAPObjectClassSchema
{
  private netscape.ldap.LDAPObjectClassSchema oc;

  LDAPObjectClassSchema(netscape.ldap.LDAPObjectClassSchema oc)
  {
    this.oc = oc;
  }

  public String getName()
  {
    return oc.getName();
  }

  public String[] getRequiredAttributes()
  {
    return toArray(oc.getRequiredAttributes());
  }

  public String[] getOptionalAttributes()
  {
    return toArray(oc.getOptionalAttributes());
  }

  private static String[] toArray(Enumeration e)
  {
    Vector v = new Vector();
    while (e.hasMoreElements())
      v.addElement(e.nextElement());
    if (v.size() == 0)
      return null;
    String[] s = new String[v.size()];
    v.copyInto(s);
    return s;
  }
}
