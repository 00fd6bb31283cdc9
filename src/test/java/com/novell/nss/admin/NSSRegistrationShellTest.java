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
import com.novell.nss.link.serverVLDBPage;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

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
		File root = Files.createTempDirectory("nss").toFile();
		new File(root, "POOL1/DATA").mkdirs();
		System.setProperty("nss.root", root.getPath());
		System.setProperty("jclient.ldap.url", System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		ConsoleShell shell = new ConsoleShell(new String[] { JClientRegistrator.class.getName(), NSSRegistration.class.getName() });
		assertEquals(1, shell.login("admin.example", "EXAMPLE_TREE", "secret"));
		ObjectEntry server = child(shell, child(shell, shell.getNamespaceSnapin(NDSNamespace.name).getInitialObjectEntries()[0], "example"), "APPL1");
		assertEquals("NCP Server", server.getObjectType().getName());

		serverVLDBPage vldb = vldbPage(shell, server, true);
		JTextField threads = field(vldb, "4");
		assertNotNull(threads);
		threads.setText("8");
		assertTrue(book.save());
		book.close();

		// the stand-in storage server now reports the saved thread count to a new book
		assertNotNull(field(vldbPage(shell, server, false), "8"));
		book.close();
	}

	private PropertyBook book;

	/** Opens the server's property book and shows its VLDB page. */
	private serverVLDBPage vldbPage(ConsoleShell shell, ObjectEntry server, boolean withPools)
	{
		book = shell.openPropertyBook(new DefaultObjectEntryCollection(new ObjectEntry[] { server }), null, null);
		serverVLDBPage vldb = null;
		serverPoolPage pools = null;
		for (PageSnapin p : book.getPages()) {
			if (p instanceof serverVLDBPage) vldb = (serverVLDBPage) p;
			if (p instanceof serverPoolPage) pools = (serverPoolPage) p;
		}
		assertNotNull(vldb);
		if (withPools) {
			book.showThisPage(pools);
			assertEquals("[POOL1]", pools.getShownItems().toString());
		}
		book.showThisPage(vldb);
		return vldb;
	}

	private static ObjectEntry child(ConsoleShell shell, ObjectEntry parent, String name) throws Exception
	{
		for (ObjectEntryEnumeration e = shell.getChildren(parent); e.hasMoreElements(); ) {
			ObjectEntry c = e.next();
			if (c.getName().equals(name)) return c;
		}
		throw new AssertionError(name + " not below " + parent.getName());
	}

	private static JTextField field(Container c, String text)
	{
		for (Component k : c.getComponents()) {
			if (k instanceof JTextField && text.equals(((JTextField) k).getText())) return (JTextField) k;
			if (k instanceof Container && field((Container) k, text) != null) return field((Container) k, text);
		}
		return null;
	}
}
