/*
 * Drives the console shell with both the directory and storage registrations loaded, logs in to
 * the test directory and walks the tree to the file server and its pool. Storage content is a
 * temporary folder named by the nss.root property, where first-level folders are pools and the
 * folders below them are volumes. jclient.ldap.url points the shell at the test LDAP server. The
 * helpers keep the last opened property book in a field, so each caller closes it after every
 * vldbPage call.
 */
package com.novell.nss.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.registration.JClientRegistrator;
import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.shell.PropertyBook;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.nss.link.CreateVLDBSettings;
import com.novell.nss.link.LinkMain;
import com.novell.nss.link.serverVLDBPage;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * The storage snap-ins as the console loads them from NSSRegistration: the property book of the
 * directory's file server (test LDAP server) opens with the media pages and the volume location
 * database page, and a thread count saved on that page reaches the storage server stand-in.
 */
public class NSSRegistrationShellTest
{
	@Test
	public void serverBookSavesVLDBSettings() throws Exception
	{
		// POOL1 holds one volume, DATA; the pool page check in vldbPage expects exactly [POOL1].
		File root = Files.createTempDirectory("nss").toFile();
		new File(root, "POOL1/DATA").mkdirs();
		System.setProperty("nss.root", root.getPath());
		System.setProperty("jclient.ldap.url", System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		ConsoleShell shell = new ConsoleShell(new String[] { JClientRegistrator.class.getName(), NSSRegistration.class.getName() });
		// A login result of 1 is what every test here treats as success.
		assertEquals(1, shell.login("admin.example", "EXAMPLE_TREE", "secret"));
		// Walks from the tree root to the container example and then to the server APPL1; child
		// fails the test with an AssertionError if a name is absent.
		ObjectEntry server = child(shell, child(shell, shell.getNamespaceSnapin(NDSNamespace.name).getInitialObjectEntries()[0], "example"), "APPL1");
		assertEquals("NCP Server", server.getObjectType().getName());

		serverVLDBPage vldb = vldbPage(shell, server, true);
		// The field is found by its current text, so the thread count field must read 4 before the
		// change.
		JTextField threads = field(vldb, "4");
		assertNotNull(threads);
		threads.setText("8");
		// save must return true; the book is then closed before vldbPage opens a new one, because
		// vldbPage overwrites the book field.
		assertTrue(book.save());
		book.close();

		// the stand-in storage server now reports the saved thread count to a new book
		assertNotNull(field(vldbPage(shell, server, false), "8"));
		// Closes the second book, which was opened without the pool page step.
		book.close();
	}

	/** The VLDB wizard's last page on the organization (as its menu builds it) writes the chosen
	 *  replica server as the container's VLDB hosts and makes it a trustee, in the LDAP server. */
	@Test
	public void vldbWizardWritesHostsToDirectory() throws Exception
	{
		File root = Files.createTempDirectory("nss").toFile();
		new File(root, "POOL1/DATA").mkdirs();
		System.setProperty("nss.root", root.getPath());
		// The URL is kept in a local variable because this test also opens its own JNDI context on
		// it.
		String url = System.getProperty("test.ldap.url", "ldap://localhost:3890");
		System.setProperty("jclient.ldap.url", url);
		ConsoleShell shell = new ConsoleShell(new String[] { JClientRegistrator.class.getName(), NSSRegistration.class.getName() });
		assertEquals(1, shell.login("admin.example", "EXAMPLE_TREE", "secret"));
		ObjectEntry example = child(shell, shell.getNamespaceSnapin(NDSNamespace.name).getInitialObjectEntries()[0], "example");
		// The returned page is discarded; the server's book is opened and closed before the wizard
		// runs.
		vldbPage(shell, child(shell, example, "APPL1"), false);
		book.close();

		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url);
		env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
		env.put(Context.SECURITY_CREDENTIALS, "secret");
		DirContext ldap = new InitialDirContext(env);
		// the container is no management context before the wizard
		ldap.modifyAttributes("o=example", new ModificationItem[] {
			new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("dfsVldbHosts")),
			new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("vldbBackEndId")) });
		try {
			// Initializes LinkMain from the container entry. The wizard page below is built from
			// LinkMain's tree name, context name and currentOE, so this call comes first.
			LinkMain.initServerInfo(new DefaultObjectEntryCollection(new ObjectEntry[] { example }), false);
			Vector servers = new Vector();
			servers.addElement("APPL1");
			// Replica servers are given by short name in a Vector; APPL1 later appears as
			// cn=APPL1,o=example in dfsVldbHosts.
			LinkMain.setVLDBReplicaServersFromVector(servers);
			CreateVLDBSettings settings = new CreateVLDBSettings(null, shell, LinkMain.getTreeName(), LinkMain.getContextName(), LinkMain.currentOE);
			// The first empty text field found depth first is taken as the path field and filled
			// before finish.
			field(settings, "").setText("sys:\\etc");
			assertTrue(settings.finish());

			Attribute hosts = ldap.getAttributes("o=example", new String[] { "dfsVldbHosts" }).get("dfsVldbHosts");
			assertEquals("cn=APPL1,o=example", hosts.get());
			Attribute acl = ldap.getAttributes("o=example", new String[] { "objectACL" }).get("objectACL");
			// Only the trustee part of the ACL value is matched, so the rights number in front of
			// it does not matter.
			assertTrue(acl.toString(), acl.toString().contains("#entry#APPL1.example#"));
		} finally {
			// REPLACE writes back fixed hosts, back end id and ACL values whatever the wizard
			// stored, leaving the container in a known state for later tests.
			ldap.modifyAttributes("o=example", new ModificationItem[] {
				new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("dfsVldbHosts", "cn=APPL1,o=example")),
				new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("vldbBackEndId", "VDQAD")),
				new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("objectACL", "16#entry#admin.example#[Entry Rights]")) });
			ldap.close();
		}
	}

	/** The view the shell shows for the file server's pool: the pool view, a label per volume of the pool; the pool
	 *  has the pool icon. */
	@Test
	public void poolViewListsThePoolsVolumes() throws Exception
	{
		File root = Files.createTempDirectory("nss").toFile();
		new File(root, "POOL1/DATA").mkdirs();
		// A second volume in POOL1; the label check expects the order DATA, DOCS.
		new File(root, "POOL1/DOCS").mkdirs();
		System.setProperty("nss.root", root.getPath());
		System.setProperty("jclient.ldap.url", System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		ConsoleShell shell = new ConsoleShell(new String[] { JClientRegistrator.class.getName(), NSSRegistration.class.getName() });
		assertEquals(1, shell.login("admin.example", "EXAMPLE_TREE", "secret"));
		// The pool is found as a child of the container, not of the server, under the name
		// APPL1_POOL1.
		ObjectEntry pool = child(shell, child(shell, shell.getNamespaceSnapin(NDSNamespace.name).getInitialObjectEntries()[0], "example"), "APPL1_POOL1");
		assertEquals("NSS Pool", pool.getObjectType().getName());
		assertNotNull(shell.getDisplayIcon(pool));
		shell.showView(pool);
		// The current view snapin is put into the failure message, so a failure shows which view
		// was chosen instead.
		assertTrue(String.valueOf(shell.getCurrentViewSnapin()), shell.getCurrentViewSnapin() instanceof NSSPoolViewSnapin);
		Vector labels = new Vector();
		// The view is a scroll pane whose viewport holds a container of labels; every child is
		// cast to JLabel, so any other component there throws ClassCastException.
		for (Component c : ((Container) ((javax.swing.JScrollPane) shell.getCurrentView()).getViewport().getView()).getComponents())
			labels.add(((javax.swing.JLabel) c).getText().trim());
		// Label texts are trimmed first, so padding around a volume name is ignored.
		assertEquals("[DATA, DOCS]", labels.toString());
	}

	/**
	 * Set by vldbPage each time it opens a book; the tests close the book through this field.
	 */
	private PropertyBook book;

	/** Opens the server's property book and shows its VLDB page. */
	private serverVLDBPage vldbPage(ConsoleShell shell, ObjectEntry server, boolean withPools)
	{
		// Null for the other two arguments; the collection holds only the server entry.
		book = shell.openPropertyBook(new DefaultObjectEntryCollection(new ObjectEntry[] { server }), null, null);
		serverVLDBPage vldb = null;
		serverPoolPage pools = null;
		// If a page type appears more than once the last one wins; the pool page is used only when
		// withPools is set.
		for (PageSnapin p : book.getPages()) {
			if (p instanceof serverVLDBPage) vldb = (serverVLDBPage) p;
			if (p instanceof serverPoolPage) pools = (serverPoolPage) p;
		}
		assertNotNull(vldb);
		if (withPools) {
			// The pool page is shown first and must list just POOL1; the VLDB page is brought
			// forward afterwards.
			book.showThisPage(pools);
			assertEquals("[POOL1]", pools.getShownItems().toString());
		}
		book.showThisPage(vldb);
		return vldb;
	}

	/**
	 * Scans the shell's children of parent in order and returns the first whose name equals name
	 * exactly, case included.
	 */
	private static ObjectEntry child(ConsoleShell shell, ObjectEntry parent, String name) throws Exception
	{
		for (ObjectEntryEnumeration e = shell.getChildren(parent); e.hasMoreElements(); ) {
			ObjectEntry c = e.next();
			if (c.getName().equals(name)) return c;
		}
		throw new AssertionError(name + " not below " + parent.getName());
	}

	/**
	 * Depth-first search for the first JTextField whose text equals text; returns null when
	 * nothing matches. text must not be null, since equals is called on it.
	 */
	private static JTextField field(Container c, String text)
	{
		for (Component k : c.getComponents()) {
			if (k instanceof JTextField && text.equals(((JTextField) k).getText())) return (JTextField) k;
			if (k instanceof Container && field((Container) k, text) != null) return field((Container) k, text);
		}
		return null;
	}
}
