/*
 * Packs a module archive with a version and one web file, then runs the install manager against
 * the test directory and a temporary web app folder. Afterwards it reads the directory back over
 * plain JNDI to check three things: the written module object, its listing on the portal object
 * and the unpacked file. The module DN is taken before install, so the finally block can remove
 * the listing and the object even when an assertion or the install fails.
 */
package com.novell.nps.serviceProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.configManager.PCO;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.naming.Context;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The module admin gadget's install: the install manager made and run as ModuleAdmin does (an uploaded
 * "tmp-" package, the administrator's connection and the portal object) writes the module's object beside
 * the portal object, lists it there with the package's location, and puts the module's files into the
 * web app folder. Test LDAP server: -Dtest.ldap.url (default ldap://localhost:3890).
 */
public class PortalModuleInstallTest
{
	/**
	 * TemporaryFolder deletes the web app and package folders after the test.
	 */
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void installWritesTheModuleObjectAndItsFiles() throws Exception
	{
		URI url = new URI(System.getProperty("test.ldap.url", "ldap://localhost:3890"));
		File webapp = tmp.newFolder("webapp");
		// The tmp- prefix matches an uploaded package; the expected location later drops these
		// four characters through substring(4).
		File npm = new File(tmp.newFolder("packages"), "tmp-inst" + System.nanoTime() + ".npm");
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		// A nanoTime suffix in the title gives each run its own module DN, so an object left by an
		// earlier run does not clash.
		mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_TITLE, "Install Test " + System.nanoTime());
		mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "1.2");
		mf.getMainAttributes().putValue("Module-ID", "insttest");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(npm), mf)) {
			// The archive path starts with currentwebapp/, but the file check looks for it under
			// the web app folder without that prefix, at portal/modules/insttest/hello.html.
			jar.putNextEntry(new JarEntry("currentwebapp/portal/modules/insttest/hello.html"));
			jar.write("<html>hello</html>".getBytes());
		}

		WebappUtil.init(new File("src/main/webapp").getAbsolutePath());
		PortalConnection pc = new PortalConnection(url.getHost() + ":" + url.getPort(), "cn=admin,o=example", "secret");
		pc.login();
		PCO pco = new PCO(pc, "cn=portal,o=example");
		PortalModuleInstallManager pmim = new PortalModuleInstallManager(npm, null, pc, pco, "localhost", webapp);
		// The DN is read before install so the cleanup knows what to remove even if install
		// throws.
		String dn = pmim.getCurrentModule().getModuleDN(pco);

		// This is a separate JNDI context with the admin credentials, so the checks read the
		// directory without going through PortalConnection.
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url.toString());
		env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
		env.put(Context.SECURITY_CREDENTIALS, "secret");
		DirContext dir = new InitialDirContext(env);
		try {
			// The base URL and context path form the package location, as the bhLocation check
			// shows: base + context + /packages/ + the file name without tmp-.
			pmim.install("http://localhost:8080", "/nps", pco);
			javax.naming.directory.Attributes module = dir.getAttributes(dn, new String[] { "bhVersion", "bhLocation" });
			assertEquals("1.2", module.get("bhVersion").get());
			assertEquals("http://localhost:8080/nps/packages/" + npm.getName().substring(4), module.get("bhLocation").get());
			// OBJECT_SCOPE searches only the portal entry itself, so a hit means its bhModuleList
			// holds this module's DN.
			assertTrue("listed on the portal object", dir.search("cn=portal,o=example", "(bhModuleList=" + dn + ")",
				new javax.naming.directory.SearchControls(javax.naming.directory.SearchControls.OBJECT_SCOPE, 0, 0, null, false, false)).hasMore());
			assertEquals("<html>hello</html>",
				new String(Files.readAllBytes(new File(webapp, "portal/modules/insttest/hello.html").toPath())));
		} finally {
			// Each cleanup step swallows its own exception, so a listing or object that was never
			// written does not stop the next step or the close.
			try { dir.modifyAttributes("cn=portal,o=example", new ModificationItem[] {
				new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute("bhModuleList", dn)) }); } catch (Exception e) { }
			try { dir.destroySubcontext(dn); } catch (Exception e) { }
			dir.close();
		}
	}
}
