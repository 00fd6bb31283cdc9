/*
 * Checks the directory namespace against a running LDAP server, then checks two value classes that
 * need no server. The first test logs in, resolves entries by dotted name from the tree root,
 * lists a container's children, and reads an attribute from the details object. It then writes
 * that attribute back twice, confirming each write with an independent JNDI read in ldapTitle. The
 * other tests build empty case-ignore lists in both facade packages and add a string to each, and
 * feed generalized-time text to the LDAP syntax, where only the whole-second UTC form may parse.
 */
package com.novell.admin.ns.nds.jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.AdminNamespaceFactory;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.Test;

/**
 * The directory namespace as the framework's login creates it, against the test LDAP server of
 * src/test/resources/ldap (URL from -Dtest.ldap.url, default ldap://localhost:3890).
 */
public class NDSNamespaceLdapTest
{
	@Test
	public void listsReadsAndChangesEntries() throws Exception
	{
		String url = System.getProperty("test.ldap.url", "ldap://localhost:3890");
		// Set before createAdminNamespace so the property is already in place when the namespace
		// is built; ldapTitle later connects to the same url.
		System.setProperty("jclient.ldap.url", url);
		NDSNamespace ns = (NDSNamespace) AdminNamespaceFactory.createAdminNamespace(AdminNamespaceFactory.NDS_NAMESPACE);
		ns.authenticate("admin.example", "EXAMPLE_TREE", "secret");

		// The first initial entry serves as the tree root, and names below it are resolved in
		// dotted, leaf-first form, matching the DN read in ldapTitle.
		ObjectEntry tree = ns.getInitialObjectEntries()[0];
		ObjectEntry staff = ns.getObjectEntry(tree, "staff.example");
		List<String> names = new ArrayList<String>();
		// Names are collected into a list so that the assertion message shows every child if
		// either expected account is missing.
		ObjectEntryEnumeration kids = ns.getChildren(staff, null);
		while (kids.hasMoreElements())
			names.add(kids.next().getName());
		assertTrue(names.toString(), names.contains("jdoe") && names.contains("asmith"));

		ObjectEntry jdoe = ns.getObjectEntry(tree, "jdoe.staff.example");
		NSObject details = ns.getDetails(jdoe);
		ObjectAttribute title = details.getAttribute("Title");
		// The fixture holds Engineer as the first value component of Title; the second write below
		// restores exactly this value.
		assertEquals("Engineer", ((StringValue) title.getValueComponents().nextElement()).getValue());

		// The nanoTime suffix makes the new title differ from anything an earlier run left behind,
		// so the JNDI check cannot pass on stale data.
		String newTitle = "Manager " + System.nanoTime();
		// The new value reuses the syntax from the attribute's own definition, so it matches the
		// attribute it replaces.
		title.replaceComponent(new StringValue(title.getAttributeDefinition().getSyntax(), newTitle));
		ns.update(details);
		// The title is read over a separate JNDI connection, so this proves that update reached
		// the server, not only the in-memory details.
		assertEquals(newTitle, ldapTitle(url));
		// Restoring Engineer through the same details object leaves the entry as the first
		// assertion expects on the next run.
		title.replaceComponent(new StringValue(title.getAttributeDefinition().getSyntax(), "Engineer"));
		ns.update(details);
		assertEquals("Engineer", ldapTitle(url));
	}

	@Test
	public void caseIgnoreListTakesAStringWhenEmpty() throws Exception
	{
		// Each facade starts from a value list made from an empty array, and after one addString
		// it must hold exactly that one string.
		com.novell.admin.ns.nds.CaseIgnoreListFacade nds = new com.novell.admin.ns.nds.CaseIgnoreListFacade(
			com.novell.admin.ns.nds.CaseIgnoreListFacade.createValueList(new String[0]));
		nds.addString("English");
		assertEquals("[English]", java.util.Arrays.toString(nds.getStrings()));
		com.novell.admin.ns.ldap.CaseIgnoreListFacade ldap = new com.novell.admin.ns.ldap.CaseIgnoreListFacade(
			com.novell.admin.ns.ldap.CaseIgnoreListFacade.createValueList(new String[0]));
		ldap.addString("English");
		assertEquals("[English]", java.util.Arrays.toString(ldap.getStrings()));
	}

	@Test
	public void generalizedTimeRefusesTextItCannotParse() throws Exception
	{
		assertEquals(1704110400000L, ((com.novell.admin.ns.DateValue) com.novell.admin.ns.ldap.LDAPSyntax.SYN_GENERALIZEDTIME
			.createValueComponent("20240101120000Z")).getMillis());
		// A fractional second and a numeric offset must both raise ComponentCreationException
		// rather than come back as a zero time.
		for (String time : new String[] { "20240101120000.5Z", "20240101120000+0100" }) {
			try {
				com.novell.admin.ns.ldap.LDAPSyntax.SYN_GENERALIZEDTIME.createValueComponent(time);
				org.junit.Assert.fail(time + " was taken as 1 January 1970");
			} catch (com.novell.admin.ns.ComponentCreationException expected) {
			}
		}
	}

	/** The title as the LDAP server holds it, read with plain JNDI. */
	private static String ldapTitle(String url) throws Exception
	{
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url);
		DirContext dir = new InitialDirContext(env);
		try {
			// Only title is requested, and get() takes its first value; if the attribute were
			// absent, get("title") would return null.
			return dir.getAttributes("cn=jdoe,ou=staff,o=example", new String[] { "title" }).get("title").get().toString();
		} finally {
			// Closing in finally releases the connection even when the lookup throws.
			dir.close();
		}
	}
}
