/*
 * Replacement for the maker's NMAS management library (outside code): the login configuration
 * data of an object (per login method id and tag), kept in the LDAP server the JNDI context is
 * connected to. Each item is an entry below the object, "cn=nmas-<method id>-<tag>,<object DN>",
 * of the standard classes applicationProcess + simpleSecurityObject, with the data in
 * userPassword. The object is named by its LDAP DN or by its dotted name below the tree ("jdoe.staff.example", as
 * the callers' directory namespace gives it), found by its parts. The tree name is not used: the context already
 * names the directory.
 */
package com.novell.security.nmas.mgmt;

import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class NMASLoginDataMgr
{
  /** NMAS return code: the object has no such login data. */
  public static final int NO_SUCH_DATA = -1665;

  private LdapContext ctx;

  public NMASLoginDataMgr(LdapContext ctx)
  {
    this.ctx = ctx;
  }

  public byte[] getLoginConfig(String tree, String objectDN, int[] methodId, String tag)
    throws NMASLoginDataException
  {
    try {
      Attribute a = ctx.getAttributes(name(objectDN, methodId, tag), new String[] { "userPassword" })
        .get("userPassword");
      if (a == null)
        throw new NMASLoginDataException("no login data " + tag, NO_SUCH_DATA);
      Object v = a.get();
      return v instanceof byte[] ? (byte[]) v : v.toString().getBytes();
    }
    catch (NameNotFoundException e) {
      throw new NMASLoginDataException("no login data " + tag, NO_SUCH_DATA);
    }
    catch (NamingException e) {
      throw failed(e);
    }
  }

  public void putLoginConfig(String tree, String objectDN, int[] methodId, String tag, byte[] data)
    throws NMASLoginDataException
  {
    String name = name(objectDN, methodId, tag);
    try {
      ctx.modifyAttributes(name, new ModificationItem[] {
        new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("userPassword", data)) });
    }
    catch (NameNotFoundException e) {
      BasicAttributes attrs = new BasicAttributes(true);
      BasicAttribute oc = new BasicAttribute("objectClass");
      oc.add("applicationProcess");
      oc.add("simpleSecurityObject");
      attrs.put(oc);
      attrs.put("cn", cn(methodId, tag));
      attrs.put(new BasicAttribute("userPassword", data));
      try {
        ctx.createSubcontext(name, attrs).close();
      }
      catch (NamingException e2) {
        throw failed(e2);
      }
    }
    catch (NamingException e) {
      throw failed(e);
    }
  }

  public void deleteLoginConfig(String tree, String objectDN, int[] methodId, String tag)
    throws NMASLoginDataException
  {
    try {
      ctx.destroySubcontext(name(objectDN, methodId, tag));
    }
    catch (NamingException e) {
      throw failed(e);
    }
  }

  private static String cn(int[] methodId, String tag)
  {
    StringBuffer sb = new StringBuffer("nmas-");
    for (int i = 0; i < methodId.length; i++)
      sb.append(i == 0 ? "" : ".").append(Integer.toHexString(methodId[i]));
    return sb.append('-').append(tag).toString();
  }

  private String name(String objectDN, int[] methodId, String tag) throws NMASLoginDataException
  {
    try {
      LdapName n = new LdapName(dn(ctx, objectDN));
      n.add(new Rdn("cn", cn(methodId, tag)));
      return n.toString();
    }
    catch (NamingException e) {
      throw failed(e);
    }
  }

  /** The LDAP DN of an object's name: an LDAP DN as it is; a dotted name (parts typed or not) by its entries. */
  static String dn(DirContext ctx, String name) throws NamingException
  {
    if (name.indexOf('=') != -1 && name.indexOf(',') != -1)
      return name;
    String[] parts = name.split("(?<!\\\\)\\.");
    NamingEnumeration<?> under = ctx.getAttributes("", new String[] { "namingContexts" }).get("namingContexts").getAll();
    LdapName dn = null;
    for (int i = parts.length - 1; i >= 0; i--) {
      if (dn != null)
        under = ctx.search(dn, "(objectClass=*)", new SearchControls(SearchControls.ONELEVEL_SCOPE, 0, 0, new String[] { "1.1" }, false, false));
      String value = parts[i].substring(parts[i].indexOf('=') + 1).replace("\\.", ".");
      LdapName match = null;
      while (match == null && under.hasMore()) {
        Object o = under.next();
        LdapName n = new LdapName(o instanceof SearchResult ? ((SearchResult) o).getNameInNamespace() : o.toString());
        if (n.getRdn(n.size() - 1).getValue().toString().equalsIgnoreCase(value))
          match = n;
      }
      if (match == null)
        throw new NameNotFoundException(name);
      dn = match;
    }
    return dn.toString();
  }

  static NMASLoginDataException failed(NamingException e)
  {
    return new NMASLoginDataException(e.getExplanation() == null ? e.toString() : e.getExplanation(),
      e instanceof NameNotFoundException ? NO_SUCH_DATA : -1);
  }
}
