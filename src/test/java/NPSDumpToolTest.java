/*
 * Integration tests for the SimplCon dump tool against a live LDAP server. Each test that needs
 * data creates uniquely named portal objects over JNDI, runs the tool in a child JVM whose working
 * folder holds a generated properties file, and then reads the property entries inside the
 * resulting zip. The created entries are removed in finally blocks. Two further tests check the
 * messages for a missing portal and a rejected login, and check that no zip is written in either
 * case.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.naming.Context;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The portal dump tool (SimplCon -r, 002_gadgets) against the test LDAP server (-Dtest.ldap.url,
 * default ldap://localhost:3890): it writes the portal object it is given to the dump file, and
 * says so when the object does not exist.
 */
public class NPSDumpToolTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Overridable with -Dtest.ldap.url. The tool under test gets the same URL through its
	 * properties file.
	 */
	private static final String URL = System.getProperty("test.ldap.url", "ldap://localhost:3890");

	/** Runs the tool as a user would: its own JVM, in a folder holding NPSDump.properties. */
	private String dump(String dn, File zip) throws Exception
	{
		// Uses the password that matches the bind credentials the tests use to create entries.
		return dump(dn, zip, "secret");
	}

	private String dump(String dn, File zip, String password) throws Exception
	{
		// The tool takes its server, user and password from NPSDump.properties in its working
		// folder, so the file is rewritten before each run.
		try (FileWriter w = new FileWriter(new File(tmp.getRoot(), "NPSDump.properties"))) {
			w.write("Server=" + URL + "\nUser=cn=admin,o=example\nPassword=" + password + "\n");
		}
		// The child runs with the current JVM and classpath, and merging stderr into stdout lets
		// assertions see error messages too.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "SimplCon", "-r", dn, "-f", zip.getName())
				.directory(tmp.getRoot()).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Output is drained to the end before waitFor so that a full pipe cannot block the child.
		// The 60-second limit fails the test instead of hanging it.
		p.getInputStream().transferTo(out);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return out.toString("UTF-8");
	}

	@Test
	public void dumpsThePortalObject() throws Exception
	{
		// nanoTime makes the DN unique, so leftovers from an aborted run cannot clash in the
		// shared directory.
		String dn = "cn=dumptest" + System.nanoTime() + ",o=example";
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, URL);
		env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
		env.put(Context.SECURITY_CREDENTIALS, "secret");
		DirContext dir = new InitialDirContext(env);
		// true makes attribute names case-insensitive.
		BasicAttributes attrs = new BasicAttributes(true);
		attrs.put("objectClass", "bhPortal");
		// The GUID is stored as ASCII bytes, and the dump is expected to give back the same text.
		attrs.put("bhObjectGUID", "00112233445566778899AABBCCDDEEFF".getBytes("US-ASCII"));
		// The first value is expected as PublicUser and the second as Container0 in the dump.
		BasicAttribute list = new BasicAttribute("bhObjectList");
		list.add("cn=asmith,ou=staff,o=example");
		list.add("ou=staff,o=example");
		attrs.put(list);
		attrs.put("bhVersion", "2.0");
		dir.createSubcontext(dn, attrs).close();
		// Only code after the entry exists sits inside try, so cleanup never tries to delete an
		// entry that was never created.
		try {
			File zip = new File(tmp.getRoot(), "portal.zip");
			String log = dump(dn, zip);
			assertTrue(log, log.contains("Finished creating portal information file"));
			Properties p = new Properties();
			try (ZipFile zf = new ZipFile(zip)) {
				// The portal is written as entry P0.portal in properties format.
				ZipEntry e = zf.getEntry("P0.portal");
				p.load(zf.getInputStream(e));
			}
			assertEquals(dn, p.getProperty("Object"));
			assertEquals("00112233445566778899AABBCCDDEEFF", p.getProperty("GUID"));
			assertEquals("2.0", p.getProperty("Version"));
			assertEquals("cn=asmith,ou=staff,o=example", p.getProperty("PublicUser"));
			assertEquals("ou=staff,o=example", p.getProperty("Container0"));
		} finally {
			dir.destroySubcontext(dn);
			dir.close();
		}
	}

	@Test
	public void dumpsThePortalsPagesThemesCommunitiesModulesAndGroups() throws Exception
	{
		String n = "t" + System.nanoTime(), portal = "cn=p" + n + ",o=example";
		// Each row holds the portal's list attribute, the child's object class and the short tag
		// used in its name and in the dump entry.
		String[][] objs = { { "bhPageList", "bhPage", "page" }, { "bhThemeList", "bhTheme", "theme" },
				{ "bhPageSetList", "bhPageSet", "pageset" }, { "bhCommunityList", "bhCommunity", "community" },
				{ "bhModuleList", "bhModule", "module" }, { "bhGroupList", "bhPortalGroup", "pgroup" } };
		DirContext dir = directory();
		BasicAttributes attrs = new BasicAttributes(true);
		attrs.put("objectClass", "bhPortal");
		attrs.put("bhObjectGUID", ("{P" + n + "}").getBytes("US-ASCII"));
		attrs.put("bhObjectList", "ou=staff,o=example");
		for (String[] o : objs)
			attrs.put(o[0], "cn=" + o[2] + n + ",o=example");
		// The portal is created first so that the children can refer to it through bhPortalDN.
		dir.createSubcontext(portal, attrs).close();
		for (String[] o : objs) {
			BasicAttributes a = new BasicAttributes(true);
			a.put("objectClass", o[1]);
			a.put("bhObjectGUID", ("{" + o[2] + n + "}").getBytes("US-ASCII"));
			a.put("bhPortalDN", portal);
			dir.createSubcontext("cn=" + o[2] + n + ",o=example", a).close();
		}
		try {
			File zip = new File(tmp.getRoot(), "objects.zip");
			String log = dump(portal, zip);
			assertTrue(log, log.contains("Total number of pages: 1") && log.contains("Total number of portal groups: 1"));
			try (ZipFile zf = new ZipFile(zip)) {
				for (String[] o : objs) {
					// Entry names follow "P0-" + TAG + "0." + tag, for example "P0-THEME0.theme",
					// except that portal groups use "P0-PG0.pgroup".
					String entry = "P0-" + (o[2].equals("pgroup") ? "PG0" : o[2].toUpperCase() + "0") + "." + o[2];
					Properties p = new Properties();
					p.load(zf.getInputStream(zf.getEntry(entry)));
					assertEquals(entry, "cn=" + o[2] + n + ",o=example", p.getProperty("Object"));
					assertEquals(entry, "{" + o[2] + n + "}", p.getProperty("GUID"));
				}
			}
		} finally {
			// Children are deleted before the portal that they point to.
			for (String[] o : objs)
				dir.destroySubcontext("cn=" + o[2] + n + ",o=example");
			dir.destroySubcontext(portal);
			dir.close();
		}
	}

	/**
	 * Binds with the same admin credentials as the first test for creating and deleting test
	 * entries.
	 */
	private static DirContext directory() throws Exception
	{
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, URL);
		env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
		env.put(Context.SECURITY_CREDENTIALS, "secret");
		return new InitialDirContext(env);
	}

	@Test
	public void missingPortalSaysSo() throws Exception
	{
		File zip = new File(tmp.getRoot(), "none.zip");
		String log = dump("cn=nosuchportal,o=example", zip);
		assertTrue(log, log.contains("Portal [cn=nosuchportal,o=example] not found."));
		// A missing portal must not leave behind a created or empty zip.
		assertFalse(zip.exists());
	}

	@Test
	public void aFailedLoginIsReported() throws Exception
	{
		File zip = new File(tmp.getRoot(), "none.zip");
		// A wrong password in the properties file makes the tool's login fail before any dump
		// starts.
		String log = dump("cn=portal,o=example", zip, "wrong");
		assertTrue(log, log.contains("Login of cn=admin,o=example failed"));
		assertFalse(zip.exists());
	}
}
