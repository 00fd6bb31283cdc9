/*
 * Adds an owned group and a collection under the staff container over an admin JNDI connection,
 * then finds them through the directory namespace the way the two tasks search, and removes both
 * in finally. myGroups builds the owned-groups filter as two item groups joined by AND, and names
 * turns an enumeration into unrooted dotted names. The collection search starts at the example
 * container, with a ResultModifier that accepts every name in both collection classes and descends
 * into sub-containers. The second test checks only the LDAP-to-dotted name conversion.
 */
package com.novell.admin.ns.nds.jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.AdminNamespaceFactory;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.emframe.dev.MappingObject;
import com.novell.rbs.NSModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.Test;

/**
 * The searches of DGMyGroupsTask (groups the login owns, from the tree root, sub-container search) and of
 * fw.CollectionsReport (collections below a container, with their creator) through the directory namespace, against
 * the test LDAP server (-Dtest.ldap.url, default ldap://localhost:3890). The group and collection it adds in
 * ou=staff are removed again.
 */
public class NDSSubtreeSearchTest
{
	@Test
	public void findsOwnedGroupsAndCollectionsBelowAContainer() throws Exception
	{
		String url = System.getProperty("test.ldap.url", "ldap://localhost:3890");
		System.setProperty("jclient.ldap.url", url);
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url);
		env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
		env.put(Context.SECURITY_CREDENTIALS, "secret");
		DirContext ldap = new InitialDirContext(env);
		String group = "cn=SubtreeTestGroup,ou=staff,o=example", coll = "cn=SubtreeTestCollection,ou=staff,o=example";
		// true makes the attribute ids case-insensitive, so "member" and "Member" name the same
		// attribute.
		BasicAttributes g = new BasicAttributes(true);
		g.put(new BasicAttribute("objectClass", "groupOfNames"));
		g.put("member", "cn=jdoe,ou=staff,o=example");
		g.put("owner", "cn=admin,o=example");
		// The group is created before the try, so if that fails, finally doesn't run; the
		// collection is created inside it and may be missing when finally runs.
		ldap.createSubcontext(group, g).close();
		try {
			BasicAttributes c = new BasicAttributes(true);
			c.put(new BasicAttribute("objectClass", "rbsCollection2"));
			ldap.createSubcontext(coll, c).close();
			NDSNamespace ns = (NDSNamespace) AdminNamespaceFactory.createAdminNamespace(AdminNamespaceFactory.NDS_NAMESPACE);
			ns.authenticate("admin.example", "EXAMPLE_TREE", "secret");
			ObjectEntry tree = ns.getInitialObjectEntries()[0];

			// DGMyGroupsTask's filter: base class Group or dynamicGroup, owned by the login
			assertTrue(names(ns, ns.getChildren(tree, myGroups(true))).contains("SubtreeTestGroup.staff.example"));
			// Without a subtree search only entries directly below the root are matched, and the
			// group in ou=staff lies further down, so nothing is found.
			assertTrue(names(ns, ns.getChildren(tree, myGroups(false))).isEmpty());

			// fw.CollectionsReport: both collection classes, sub-container search, and the creator as an LDAP name
			ResultModifier rm = new ResultModifier("");
			// The name pattern * accepts every name; the array lists the two classes an entry may
			// have.
			rm.addFilter(new ResultModifierFilterEntry("*", new String[] { "rbsCollection", "rbsCollection2" }));
			rm.setSubContainerSearch(true);
			ObjectEntry example = ns.getObjectEntry(tree, "example");
			List<String> found = new ArrayList<String>();
			ObjectEntryEnumeration e = ns.getChildren(example, rm);
			while (e.hasMoreElements()) {
				ObjectEntry o = e.next();
				found.add(ns.getUnrootedName(o));
				// Unrooted names are dotted and leaf first, as
				// SubtreeTestCollection.staff.example, so the prefix picks out the added
				// collection; its creatorsName is an LDAP DN that must convert to admin.example.
				if (ns.getUnrootedName(o).startsWith("SubtreeTestCollection"))
					assertEquals("admin.example", MappingObject.LDAPNameToNDSName(NSModel.getStrings(o, null, "creatorsName")[0]));
			}
			// The collection under staff shows the search descends below example; the other name
			// is an entry the test server holds without this test adding it.
			assertTrue(found.toString(), found.contains("SubtreeTestCollection.staff.example") && found.contains("Role Based Service 2.example"));
		} finally {
			// A collection whose creation failed isn't there, so its absence is ignored; the
			// group, created before the try, must exist.
			try { ldap.destroySubcontext(coll); } catch (javax.naming.NameNotFoundException x) { }
			ldap.destroySubcontext(group);
			ldap.close();
		}
	}

	/** A creator's LDAP name whose last value is quoted, or that ends in blanks, converts like the plain one. */
	@Test
	public void convertsQuotedAndTrailingBlankLdapNames() throws Exception
	{
		// Quotes around the last value and blanks after the name are dropped, giving the same
		// result as cn=admin,o=example.
		assertEquals("admin.example", MappingObject.LDAPNameToNDSName("cn=admin,o=\"example\""));
		assertEquals("admin.example", MappingObject.LDAPNameToNDSName("cn=admin,o=example  "));
	}

	private static FilterResultModifier myGroups(boolean subtree)
	{
		// Each item carries the operator to the next item, and the last item has null, giving
		// BaseClass = Group | BaseClass = dynamicGroup.
		FilterResultModifier.FilterItemGroup classes = new FilterResultModifier.FilterItemGroup();
		classes.addFilterItem("BaseClass", "=", "Group", "|");
		classes.addFilterItem("BaseClass", "=", "dynamicGroup", null);
		FilterResultModifier.FilterItemGroup owner = new FilterResultModifier.FilterItemGroup();
		owner.addFilterItem("Owner", "=", "admin.example", null);
		FilterResultModifier.Filter f = new FilterResultModifier.Filter();
		// The groups are paired the same way, giving (classes) & (owner), with null ending the
		// pair list.
		f.addFilterItemGroupPair(classes, "&");
		f.addFilterItemGroupPair(owner, null);
		// subtree decides whether the search descends below the starting entry, which is the
		// difference the first test's two assertions compare.
		return new FilterResultModifier("", f, subtree);
	}

	private static List<String> names(NDSNamespace ns, ObjectEntryEnumeration e) throws Exception
	{
		List<String> l = new ArrayList<String>();
		while (e.hasMoreElements())
			l.add(ns.getUnrootedName(e.next()));
		return l;
	}
}
