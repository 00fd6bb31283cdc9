/*
 * Checks against a live LDAP server that writing back a member's direct role associations without
 * the Replicas role removes that link on both entries while the Directory Repair link stays. A
 * JNDI context bound as the admin snapshots ATTRS on the three entries. The admin namespace then
 * rewrites the associations through update, and the asserts read LDAP directly. The finally block
 * deletes the rbsScope2 entries under RBS and writes the snapshot back, even after a failed
 * assert.
 */
package com.novell.emframe.fw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.AdminNamespaceFactory;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.junit.Test;

/**
 * What fw.ModifyMemberAssignedRoles' OK does (ModifyMemberAssignedRolesTask.updateMemberAssociations): the member's
 * table without one role is written as its direct role assignments and reaches the LDAP server
 * (-Dtest.ldap.url, default ldap://localhost:3890); the entries' former values are put back afterwards.
 */
public class MemberAssignedRolesLdapTest
{
	private static final String ADMIN = "cn=admin,o=example", RBS = "cn=Role Based Service 2,o=example";
	private static final String REPLICAS = "cn=Replicas," + RBS, REPAIR = "cn=Directory Repair," + RBS;
	/**
	 * Only these attributes are saved and put back on each of the three entries; anything else the
	 * update writes stays.
	 */
	private static final String[] ATTRS = { "rbsAssignedRoles2", "groupMembership", "securityEquals", "rbsMember", "rbsTrusteeOf" };

	@Test
	public void removingARoleReachesTheDirectory() throws Exception
	{
		String url = System.getProperty("test.ldap.url", "ldap://localhost:3890");
		System.setProperty("jclient.ldap.url", url);
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url);
		env.put(Context.SECURITY_PRINCIPAL, ADMIN);
		env.put(Context.SECURITY_CREDENTIALS, "secret");
		DirContext ldap = new InitialDirContext(env);
		// The snapshot is taken before the try, so the finally block always has the former values;
		// an attribute the entry lacks is simply absent from its saved Attributes.
		Map<String, Attributes> saved = new HashMap<String, Attributes>();
		for (String dn : new String[] { ADMIN, REPLICAS, REPAIR })
			saved.put(dn, ldap.getAttributes(dn, ATTRS));
		try {
			NDSNamespace ns = (NDSNamespace) AdminNamespaceFactory.createAdminNamespace(AdminNamespaceFactory.NDS_NAMESPACE);
			ns.authenticate("admin.example", "EXAMPLE_TREE", "secret");
			ObjectEntry tree = ns.getInitialObjectEntries()[0];
			RBSAssociatedObject member = new RBSAssociatedObject(ns.getObjectEntry(tree, "admin.example"));
			List<RBSAssociation> kept = new ArrayList<RBSAssociation>();
			// The role's unrooted name decides which association is dropped. Each kept one is
			// rebuilt with the same member, role, scope, inheritance scope and rights flag, but
			// with -1L as the fourth argument.
			for (RBSAssociation a : member.getDirectRoleAssociations2())
				if (!ns.getUnrootedName(a.getRole().getObjectEntry()).startsWith("Replicas."))
					kept.add(new RBSAssociation(a.getMember(), a.getRole(), a.getScope(), -1L, a.getInheritanceScope(), a.isRightsSet()));
			member.setDirectRoleAssociations2(kept.toArray(new RBSAssociation[0]), "");
			member.update();

			// The first two checks cover both sides of the removed link, and the last two check
			// that the remaining role's link is still on both sides.
			assertFalse(values(ldap, REPLICAS, "rbsMember").contains(ADMIN));
			assertFalse(values(ldap, ADMIN, "rbsAssignedRoles2").contains(REPLICAS));
			assertTrue(values(ldap, REPAIR, "rbsMember").contains(ADMIN));
			assertTrue(values(ldap, ADMIN, "rbsAssignedRoles2").contains(REPAIR));
		} finally {
			// A subtree search under RBS with no count or time limit and an empty attribute list,
			// so only the entries' names come back.
			SearchControls sc = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[0], false, false);
			NamingEnumeration<SearchResult> scopes = ldap.search(RBS, "(objectClass=rbsScope2)", sc);
			List<String> created = new ArrayList<String>();
			while (scopes.hasMore())
				created.add(scopes.next().getNameInNamespace());
			for (String dn : created)
				ldap.destroySubcontext(dn);
			for (Map.Entry<String, Attributes> e : saved.entrySet()) {
				List<ModificationItem> mods = new ArrayList<ModificationItem>();
				for (String id : ATTRS) {
					Attribute a = e.getValue().get(id);
					// A saved attribute is replaced with its former values, and one that was
					// absent before but is present now is removed. One absent both times gets no
					// item, since LDAP rejects removing an attribute that is not there.
					if (a != null)
						mods.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, a));
					else if (ldap.getAttributes(e.getKey(), new String[] { id }).get(id) != null)
						mods.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(id)));
				}
				ldap.modifyAttributes(e.getKey(), mods.toArray(new ModificationItem[0]));
			}
			ldap.close();
		}
	}

	/** The values of an attribute with the Typed Name part ("#level#interval") cut off. */
	private static List<String> values(DirContext ldap, String dn, String id) throws Exception
	{
		List<String> l = new ArrayList<String>();
		Attribute a = ldap.getAttributes(dn, new String[] { id }).get(id);
		for (int i = 0; a != null && i < a.size(); i++)
			l.add(a.get(i).toString().replaceAll("#.*", ""));
		return l;
	}
}
