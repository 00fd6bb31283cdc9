/*
 * Starts a private slapd on a free loopback port with a generated configuration, seeds it with the
 * organization and one device entry, and publishes its URL in npki.ldap.url for NPKIAPI. The
 * single test runs the certificate lifecycle in order. It confirms there is no CA yet, creates the
 * CA, then creates a server certificate with one alternative name. It reads both certificates back
 * as X.509 and verifies the signature, then deletes the certificate and counts again. The
 * directory lives for the whole class and is stopped afterwards.
 */
package com.novell.security.japi.pki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The certificate jobs of the PKI tasks through NPKIAPI, as the tasks call it: create the tree's
 * CA, a server certificate signed by it, list and delete the certificate. Runs against a slapd of
 * this machine (schema stubs/src/main/ldap/security.schema) with the certificate-server stand-in
 * (target/native/libnpkiapi.so built from stubs/src/main/native/npkiapi.c); skipped where either
 * is missing.
 */
public class CertificateAuthorityTest
{
	/**
	 * A ClassRule, so the configuration, database folder and log live for the whole class and are
	 * deleted after it.
	 */
	@ClassRule public static TemporaryFolder dir = new TemporaryFolder();
	private static Process slapd;

	@BeforeClass
	public static void startDirectory() throws Exception
	{
		// assumeTrue marks the class skipped, not failed, when the server binary or the native
		// library is absent.
		assumeTrue(new File("/usr/sbin/slapd").exists() && new File("target/native/libnpkiapi.so").exists());
		int port;
		// Binding port 0 yields a free port number; the socket closes before slapd is started on
		// it.
		try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
		File conf = dir.newFile("slapd.conf");
		// Write access for everyone plus a root DN and password avoid any ACL setup; the mdb
		// database sits in its own temp folder.
		Files.writeString(conf.toPath(), "include /etc/ldap/schema/core.schema\ninclude /etc/ldap/schema/cosine.schema\n"
			+ "include " + new File("stubs/src/main/ldap/security.schema").getAbsolutePath() + "\nmodulepath /usr/lib/ldap\nmoduleload back_mdb\n"
			+ "database mdb\nmaxsize 10485760\nsuffix \"o=example\"\nrootdn \"cn=admin,o=example\"\nrootpw secret\n"
			+ "directory " + dir.newFolder("db") + "\naccess to * by * write\n");
		// -d 0 keeps slapd in the foreground; its merged output goes to slapd.log in the temp
		// folder.
		slapd = new ProcessBuilder("/usr/sbin/slapd", "-d", "0", "-f", conf.getPath(), "-h", "ldap://127.0.0.1:" + port + "/")
			.redirectErrorStream(true).redirectOutput(new File(dir.getRoot(), "slapd.log")).start();
		System.setProperty("npki.ldap.url", "ldap://127.0.0.1:" + port);
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + port);
		env.put(Context.SECURITY_PRINCIPAL, "cn=admin,o=example");
		env.put(Context.SECURITY_CREDENTIALS, "secret");
		DirContext ic = null;
		// Retries up to 50 times, 100 ms apart (about five seconds), while slapd is not yet
		// listening; only CommunicationException is retried.
		for (int i = 0; i < 50 && ic == null; i++)
			try { ic = new InitialDirContext(env); } catch (javax.naming.CommunicationException e) { Thread.sleep(100); }
		BasicAttributes o = new BasicAttributes(true);
		o.put(new BasicAttribute("objectClass", "organization"));
		o.put("o", "example");
		// The suffix entry is created before its child; srv1 is the device that the certificate
		// calls address as srv1.example.
		ic.createSubcontext("o=example", o).close();
		BasicAttributes srv = new BasicAttributes(true);
		srv.put(new BasicAttribute("objectClass", "device"));
		srv.put("cn", "srv1");
		ic.createSubcontext("cn=srv1,o=example", srv).close();
		ic.close();
	}

	@AfterClass
	public static void stopDirectory()
	{
		// The null check covers the case where the class was skipped before slapd started.
		if (slapd != null) slapd.destroy();
	}

	@Test
	public void createsCAAndServerCertificateListsAndDeletesIt() throws Exception
	{
		NPKIAPI api = new NPKIAPI();
		api.setTreeName("EXAMPLE_TREE");
		api.dsLogin("admin.example", "secret");
		try {
			api.findOrganizationalCA();
			// findOrganizationalCA must throw while no CA exists; reaching this line means one was
			// already there.
			throw new AssertionError("no CA expected yet");
		} catch (NPKI_Exception e) {
			assertEquals(-601, e.getErrCode());
		}
		// Validity times are int seconds since the epoch: the CA lasts 3600*24*365 = 31,536,000 s
		// and the server certificate 3600*24*30 = 2,592,000 s.
		long now = System.currentTimeMillis() / 1000;
		String caDN = api.createOrganizationalCA("srv1.example", "Example CA", 1, 2048, ".O=EXAMPLE.OU=Organizational CA",
			2, 0, (int) now, (int) now + 3600 * 24 * 365, 35, 2, null, null, null, null, null, 0);
		// createOrganizationalCA returns the CA's DN, which the lookup must now find.
		assertEquals(caDN, api.findOrganizationalCA());

		NPKI_ExtAltNames altNames = new NPKI_ExtAltNames(0);   // as the server certificate wizard's alternative names dialog gives them
		altNames.addAltName(new NPKI_AltName((short) 2, "www.example.org"));
		api.createServerCertificate("srv1.example", "srv1.example", "SSL CertificateIP", 1, 2048, ".CN=srv1.O=example",
			2, 0, (int) now, (int) now + 3600 * 24 * 30, 0, 0, null, null, altNames, null, null);
		// serverCertificateName(0) then reads the first of the names counted here.
		assertEquals(1, api.findServerCertificateNames("srv1.example"));
		assertEquals("SSL CertificateIP", api.serverCertificateName(0));

		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		X509Certificate ca = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(api.getCACertificates(caDN, 16, null, null)));
		X509Certificate server = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(api.certInfo()));
		// verify throws unless the server certificate was signed with the CA's key, and that
		// exception fails the test.
		server.verify(ca.getPublicKey());
		assertTrue(ca.getSubjectX500Principal().getName().contains("OU=Organizational CA"));
		// The subject comes back in comma-separated form from the dotted .CN=srv1.O=example name
		// given at creation.
		assertEquals("CN=srv1,O=example", server.getSubjectX500Principal().getName());
		assertEquals("[[2, www.example.org]]", String.valueOf(server.getSubjectAlternativeNames()));

		// The object name joins the certificate name and the server's short name with " - ".
		api.deleteDSObject("cn=SSL CertificateIP - srv1,o=example");
		assertEquals(0, api.findServerCertificateNames("srv1.example"));
		api.destroy();
	}
}
