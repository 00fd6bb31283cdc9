/*
 * Builds a ConsoleShell from JClientRegistrator's class name, which brings in the directory
 * namespace snap-in. The tests log in through the shell and walk the tree with the shell's
 * getChildren. The second test loads the namespace's tool-bar snap-ins and runs the one that logs
 * out. It then checks that the namespace offers no initial entries until the next login. Both
 * tests set jclient.ldap.url before the shell is built, pointing the namespace at the test server.
 */
package com.novell.admin.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.shell.ConsoleShell;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.scope.NamespaceScope;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The directory namespace snap-in as the console loads it from JClientRegistrator's registration,
 * logged in and browsed through the shell, against the test LDAP server of src/test/resources/ldap.
 */
public class JClientRegistratorShellTest
{
	@Test
	public void registeredNamespaceBrowsesTheTree() throws Exception
	{
		System.setProperty("jclient.ldap.url", System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		ConsoleShell shell = new ConsoleShell(new String[] { JClientRegistrator.class.getName() });
		NamespaceSnapin nds = shell.getNamespaceSnapin(NDSNamespace.name);
		assertTrue(nds instanceof NDSNamespace);
		assertEquals(1, shell.login("admin.example", "EXAMPLE_TREE", "secret"));

		ObjectEntry tree = nds.getInitialObjectEntries()[0];
		// The root's first child must be the example organization, whose own children are listed
		// next.
		ObjectEntry org = shell.getChildren(tree).next();
		assertEquals("example", org.getName());
		List<String> names = new ArrayList<String>();
		ObjectEntryEnumeration e = shell.getChildren(org);
		while (e.hasMoreElements())
			names.add(e.next().getName());
		assertTrue(names.toString(), names.contains("staff") && names.contains("admin"));
	}

	/** The registered tool-bar snap-in logs out of the selected tree; a new login shows it again. */
	@Test
	public void logOutThroughTheToolBarAndLogInAgain() throws Exception
	{
		System.setProperty("jclient.ldap.url", System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		ConsoleShell shell = new ConsoleShell(new String[] { JClientRegistrator.class.getName() });
		NamespaceSnapin nds = shell.getNamespaceSnapin(NDSNamespace.name);
		assertEquals(1, shell.login("admin.example", "EXAMPLE_TREE", "secret"));
		// Row 1 is selected so that the log-out snap-in has a selected tree to act on.
		shell.buildTree().setSelectionRow(1);

		Snapin[] s = shell.loadSnapins(new NamespaceScope(Shell.SNAPIN_TOOLBARITEM, NDSNamespace.name));
		// The log-out snap-in is expected at index 1 of the loaded tool-bar snap-ins; the
		// class-name check fails clearly before the cast would, if another snap-in sat there.
		assertEquals("NDSUnAuthenticationToolbarMenuSnapin", s[1].getClass().getSimpleName());
		((AbstractToolBarMenuSnapin) s[1]).execute();
		// After log-out the namespace offers no initial entries, so browsing has nothing to start
		// from until the next login.
		assertEquals(0, nds.getInitialObjectEntries().length);

		assertEquals(1, shell.login("admin.example", "EXAMPLE_TREE", "secret"));
		// The initial entries are asked for again after the new login, since the list was empty
		// after log-out.
		assertEquals("example", shell.getChildren(nds.getInitialObjectEntries()[0]).next().getName());
	}
}
