/*
 * Replacement for the maker's NMAS management library (outside code): graded authentication data
 * kept in the LDAP server of the JNDI context (schema stubs/src/main/ldap/security.schema, class
 * gamsEntry, below cn=GAMS,<naming context>):
 *  - hierarchical relation labels (HRLs) by class: 0 security labels, defined "{secrecy,...}{integrity,...}";
 *    1 clearances, defined "readLabel;writeLabel"; 2/6 secrecy and 3/7 integrity categories;
 *  - tag labels of attributes, and the authorized and default clearance ranges of users (keyed by the name the caller
 *    gives, an LDAP DN or a dotted name; gamsSubject holds the user's LDAP DN).
 * Label a dominates label b when a's secrecy categories include b's and a's integrity categories
 * are included in b's. Scans: a cookie of -1 starts; the last item comes back with cookie -1.
 */
package com.novell.security.nmas.mgmt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.Rdn;

public class GamsMgr
{
  private static final int NOT_FOUND = -601;
  private LdapContext ctx;

  public GamsMgr(LdapContext ctx)
  {
    this.ctx = ctx;
  }

  // ---- labels, clearances, categories

  public void scanHRLs(int hrlClass, int[] cookie, String[] name) throws GamsException
  {
    List<String> names = new ArrayList<String>(new TreeSet<String>(values("(&(objectClass=gamsEntry)(gamsClass=" + hrlClass + "))", "gamsName")));
    next(names, cookie, name, "no labels of class " + hrlClass);
  }

  /** Defines (op 0) or renames (op 1: definition = new name) an HRL of the class. */
  public void defineHRL(String userDN, int op, int hrlClass, String name, String definition) throws GamsException
  {
    try {
      if (op == 1) {
        String old = dn("hrl", hrlClass + ":" + name);
        Attributes a = ctx.getAttributes(old);
        ctx.destroySubcontext(old);
        a.put("cn", "hrl:" + hrlClass + ":" + definition);
        a.put("gamsName", definition);
        ctx.createSubcontext(dn("hrl", hrlClass + ":" + definition), a).close();
        return;
      }
      put(dn("hrl", hrlClass + ":" + name), "gamsDefinition", definition == null ? "" : definition,
        new String[] { "gamsClass", String.valueOf(hrlClass), "gamsName", name });
    } catch (NamingException e) {
      throw failed(e);
    }
  }

  /**
   * The members of class memberClass in the definition of a label (memberClass 2/3/6/7) or of a
   * clearance (memberClass 0: its read and write label); after the last one "" with cookie -1.
   */
  public void hrlDefinition(int direction, String name, int memberClass, int[] cookie, int[] flags, String[] out)
    throws GamsException
  {
    List<String> members = new ArrayList<String>();
    if (memberClass == 0) {
      members.addAll(Arrays.asList(definition(1, name).split(";")));
      members.removeIf(String::isEmpty);
    } else {
      String[] parts = labelParts(definition(0, name));
      Set<String> defined = new HashSet<String>(values("(&(objectClass=gamsEntry)(gamsClass=" + memberClass + "))", "gamsName"));
      for (String m : (memberClass == 2 || memberClass == 6 ? parts[0] : parts[1]).split(","))
        if (defined.contains(m.trim()))
          members.add(m.trim());
    }
    int i = cookie[0] == -1 ? 0 : cookie[0];
    if (i < members.size()) {
      out[0] = members.get(i);
      cookie[0] = i + 1;
    } else {
      out[0] = "";
      cookie[0] = -1;
    }
  }

  /**
   * Labels (class 0 with 0): 1 first dominates, 2 second dominates, 3 equal, 0 neither.
   * Clearance (class 1) with label: 1 read (read label dominates), 2 write (label dominates the
   * write label), 3 both.
   */
  public int hrlCompare(int class1, String name1, int class2, String name2) throws GamsException
  {
    String[] l2 = labelParts(definition(0, name2));
    if (class1 == 1) {
      String[] rw = (definition(1, name1) + ";").split(";");
      int r = rw[0].length() > 0 && dominates(labelParts(definition(0, rw[0])), l2) ? 1 : 0;
      int w = rw[1].length() > 0 && dominates(l2, labelParts(definition(0, rw[1]))) ? 2 : 0;
      return r | w;
    }
    String[] l1 = labelParts(definition(0, name1));
    return (dominates(l1, l2) ? 1 : 0) | (dominates(l2, l1) ? 2 : 0);
  }

  // ---- tag labels of attributes

  public void getTagLabel(String userDN, String attrName, String tagName, int[] cookie, String[] label) throws GamsException
  {
    label[0] = single(dn("tag", attrName + ":" + tagName), "gamsDefinition");
  }

  public void setTagLabel(String userDN, String attrName, String tagName, int flags, String label) throws GamsException
  {
    try {
      put(dn("tag", attrName + ":" + tagName), "gamsDefinition", label, new String[0]);
    } catch (NamingException e) {
      throw failed(e);
    }
  }

  // ---- clearances of users ("low;high" or "low")

  public void scanAuthRange(String userDN, int[] cookie, int[] flags, String[] low, String[] high) throws GamsException
  {
    List<String> ranges = new ArrayList<String>();
    try {
      Attribute a = ctx.getAttributes(dn("user", userDN), new String[] { "gamsAuthRange" }).get("gamsAuthRange");
      for (int i = 0; a != null && i < a.size(); i++)
        ranges.add(a.get(i).toString());
    } catch (NamingException e) {
    }
    String[] r = new String[1];
    next(ranges, cookie, r, "no clearances");
    String[] lh = (r[0] + ";").split(";");
    low[0] = lh[0];
    high[0] = lh.length > 1 ? lh[1] : "";
  }

  public void getDefaultRange(String userDN, int[] cookie, String[] low, String[] high) throws GamsException
  {
    String[] lh = (single(dn("user", userDN), "gamsDefaultRange") + ";").split(";");
    low[0] = lh[0];
    high[0] = lh.length > 1 ? lh[1] : "";
  }

  public void setDefaultRange(String userDN, int flags, String low, String high) throws GamsException
  {
    try {
      put(dn("user", userDN), "gamsDefaultRange", low + ";" + high, new String[] { "gamsSubject", NMASLoginDataMgr.dn(ctx, userDN) });
    } catch (NamingException e) {
      throw failed(e);
    }
  }

  public void resetAuthRanges(String userDN) throws GamsException
  {
    try {
      ctx.modifyAttributes(dn("user", userDN), new ModificationItem[] {
        new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("gamsAuthRange")) });
    } catch (NameNotFoundException e) {
    } catch (NamingException e) {
      if (!(e instanceof javax.naming.directory.NoSuchAttributeException))
        throw failed(e);
    }
  }

  public void setAuthRange(String userDN, String range) throws GamsException
  {
    try {
      String dn = dn("user", userDN);
      try {
        ctx.modifyAttributes(dn, new ModificationItem[] {
          new ModificationItem(DirContext.ADD_ATTRIBUTE, new BasicAttribute("gamsAuthRange", range)) });
      } catch (NameNotFoundException e) {
        put(dn, "gamsAuthRange", range, new String[] { "gamsSubject", NMASLoginDataMgr.dn(ctx, userDN) });
      }
    } catch (NamingException e) {
      throw failed(e);
    }
  }

  // ---- helpers

  private String base() throws NamingException
  {
    String suffix = ctx.getAttributes("", new String[] { "namingContexts" }).get("namingContexts").get().toString();
    String base = "cn=GAMS," + suffix;
    try {
      BasicAttributes a = new BasicAttributes(true);
      a.put("objectClass", "gamsEntry");
      a.put("cn", "GAMS");
      ctx.createSubcontext(base, a).close();
    } catch (NameAlreadyBoundException e) {
    }
    return base;
  }

  private String dn(String kind, String key) throws GamsException
  {
    try {
      return "cn=" + Rdn.escapeValue(kind + ":" + key) + "," + base();
    } catch (NamingException e) {
      throw failed(e);
    }
  }

  /**
   * Replaces attr on the entry (an empty value removes it: directory strings cannot be empty),
   * creating the entry (with the extra attribute pairs) if needed.
   */
  private void put(String dn, String attr, String value, String[] extra) throws NamingException
  {
    boolean empty = value == null || value.length() == 0;
    try {
      ctx.modifyAttributes(dn, new ModificationItem[] { empty
        ? new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(attr))
        : new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(attr, value)) });
    } catch (NameNotFoundException e) {
      BasicAttributes a = new BasicAttributes(true);
      a.put("objectClass", "gamsEntry");
      a.put("cn", new javax.naming.ldap.LdapName(dn).getRdn(new javax.naming.ldap.LdapName(dn).size() - 1).getValue());
      if (!empty)
        a.put(attr, value);
      for (int i = 0; i + 1 < extra.length; i += 2)
        a.put(extra[i], extra[i + 1]);
      ctx.createSubcontext(dn, a).close();
    }
  }

  private String single(String dn, String attr) throws GamsException
  {
    try {
      Attribute a = ctx.getAttributes(dn, new String[] { attr }).get(attr);
      if (a == null)
        throw new GamsException("no " + attr, NOT_FOUND);
      return a.get().toString();
    } catch (NamingException e) {
      throw failed(e);
    }
  }

  /** The definition of an HRL ("" when it has none); -601 when there is no such HRL. */
  private String definition(int hrlClass, String name) throws GamsException
  {
    try {
      Attribute a = ctx.getAttributes(dn("hrl", hrlClass + ":" + name), new String[] { "gamsDefinition" })
        .get("gamsDefinition");
      return a == null ? "" : a.get().toString();
    } catch (NamingException e) {
      throw failed(e);
    }
  }

  private List<String> values(String filter, String attr) throws GamsException
  {
    List<String> out = new ArrayList<String>();
    try {
      SearchControls sc = new SearchControls();
      sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
      sc.setReturningAttributes(new String[] { attr });
      NamingEnumeration<SearchResult> e = ctx.search(base(), filter, sc);
      while (e.hasMore()) {
        Attribute a = e.next().getAttributes().get(attr);
        if (a != null)
          out.add(a.get().toString());
      }
    } catch (NamingException e) {
      throw failed(e);
    }
    return out;
  }

  private static void next(List<String> items, int[] cookie, String[] out, String empty) throws GamsException
  {
    if (items.isEmpty())
      throw new GamsException(empty, NOT_FOUND);
    int i = cookie[0] == -1 ? 0 : cookie[0];
    if (i >= items.size())
      throw new GamsException(empty, NOT_FOUND);
    out[0] = items.get(i);
    cookie[0] = i + 1 < items.size() ? i + 1 : -1;
  }

  /** "{s1,s2}{i1}" as { "s1,s2", "i1" }. */
  private static String[] labelParts(String def)
  {
    String[] p = { "", "" };
    int k = 0;
    for (int i = 0; i < def.length() && k < 2; i++) {
      int end = def.indexOf('}', i);
      if (def.charAt(i) == '{' && end != -1) {
        p[k++] = def.substring(i + 1, end);
        i = end;
      }
    }
    return p;
  }

  private static Set<String> set(String list)
  {
    Set<String> s = new HashSet<String>();
    for (String x : list.split(","))
      if (x.trim().length() > 0)
        s.add(x.trim());
    return s;
  }

  private static boolean dominates(String[] a, String[] b)
  {
    return set(a[0]).containsAll(set(b[0])) && set(b[1]).containsAll(set(a[1]));
  }

  private static GamsException failed(NamingException e)
  {
    return new GamsException(e.getExplanation() == null ? e.toString() : e.getExplanation(),
      e instanceof NameNotFoundException ? NOT_FOUND : -1);
  }
}
