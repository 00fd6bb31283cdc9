/*
 * Runs the security key store commands against real PKCS12 files and a live TLS handshake.
 * makeServerKey runs the JDK's keytool once per class to create server.p12 with an RSA key pair
 * and its certificate, then keeps that certificate for the tests to import, compare and serve.
 * Each command gets its arguments in the constructor, does its work in execute(), and exposes
 * results through getters afterwards. The provider test points java.home at a copied
 * java.security, so that AddProvider and RemoveProvider edit the copy, and restores the property
 * in finally.
 */
package com.novell.ecb.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.ecb.NotReadyException;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The key store commands of 030_security on real key store files and a TLS server on this machine. */
public class KeyStoreCommandsTest {
    @ClassRule public static TemporaryFolder dir = new TemporaryFolder();
    /**
     * Set once in makeServerKey; the tests only read them.
     */
    private static File serverStore;
    private static Certificate serverCert;

    /** Provider that AddProvider installs by class name. */
    public static class TestProvider extends Provider {
        /**
         * AddProvider is given this class's name. The name ECBTest set here is what
         * Security.getProvider and RemoveProvider look for, and the public no-argument constructor
         * allows creation by class name.
         */
        public TestProvider() { super("ECBTest", "1.0", "test provider"); }
    }

    @BeforeClass
    public static void makeServerKey() throws Exception {
        serverStore = new File(dir.getRoot(), "server.p12");
        // A PKCS12 store uses one password for the store and its keys, so both are "secret"; the
        // certificate is valid for 2 days.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost, OU=Organizational CA",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", serverStore.getPath(),
                "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        // Exit code 0 means keytool wrote the store; the test stops here otherwise.
        assertEquals(0, p.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(serverStore)) { ks.load(in, "secret".toCharArray()); }
        serverCert = ks.getCertificate("server");
    }

    @Test
    public void importListAndDeleteACertificate() throws Exception {
        File store = new File(dir.getRoot(), "trust.p12");
        // trust.p12 does not exist yet; the import must create it, because the listing below reads
        // it.
        new ImportCertificate("host", serverCert, store, "PKCS12", "changeit").execute();

        ListCertificates list = new ListCertificates(store, "PKCS12", "changeit");
        list.execute();
        Enumeration certs = list.getCertificates();
        CertAliasPair pair = (CertAliasPair) certs.nextElement();
        assertEquals("host", pair.getAlias());
        assertEquals(serverCert, pair.getCertificate());
        assertFalse(certs.hasMoreElements());

        new DeleteCertificate("host", store, "PKCS12", "changeit").execute();
        // The same ListCertificates object is executed again and re-reads the store, now empty.
        list.execute();
        assertFalse(list.getCertificates().hasMoreElements());
    }

    @Test
    public void commandWithoutAliasIsNotReady() throws Exception {
        try {
            // With a null alias, execute throws NotReadyException before anything is written, so
            // x.p12 must not exist afterwards.
            new ImportCertificate(null, serverCert, new File(dir.getRoot(), "x.p12"), "PKCS12", "changeit").execute();
            fail();
        } catch (NotReadyException expected) {
            assertFalse(new File(dir.getRoot(), "x.p12").exists());
        }
    }

    @Test
    public void retrievesTheCertificatesOfATlsServer() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(serverStore)) { ks.load(in, "secret".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "secret".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        try (SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0)) {
            // The server thread accepts a single connection and completes the handshake. Its
            // exceptions are swallowed, so only the client's view is checked.
            Thread t = new Thread(() -> {
                try (SSLSocket s = (SSLSocket) server.accept()) { s.startHandshake(); } catch (Exception e) { }
            });
            t.start();
            RetrieveHostCertificates cmd = new RetrieveHostCertificates("localhost", server.getLocalPort());
            cmd.execute();
            X509Certificate[] chain = cmd.getCertificates();
            assertEquals(serverCert, chain[0]);
            // A bounded join, so a server thread stuck in accept or the handshake cannot hold the
            // test; closing the socket afterwards ends it.
            t.join(5000);
        }
    }

    @Test
    public void addsAndRemovesAProviderInTheSecurityFile() throws Exception {
        // The commands rewrite <java.home>/conf/security/java.security: point java.home at a copy.
        Security.getProviders();
        // Security.getProviders() runs before java.home is changed, so the Security class loads
        // its provider list from the real file.
        String home = System.getProperty("java.home");
        File copy = new File(dir.newFolder("jre", "conf", "security"), "java.security");
        // The copy keeps the conf/security layout that the commands look for under java.home.
        Files.copy(Paths.get(home, "conf", "security", "java.security"), copy.toPath());
        System.setProperty("java.home", new File(dir.getRoot(), "jre").getPath());
        try {
            new AddProvider(TestProvider.class.getName()).execute();
            // AddProvider both registers the provider in this JVM and writes a security.provider
            // line naming the class into the copy.
            assertNotNull(Security.getProvider("ECBTest"));
            String text = Files.readString(copy.toPath());
            assertTrue(text, text.contains("=" + TestProvider.class.getName()));

            new RemoveProvider("ECBTest").execute();
            assertNull(Security.getProvider("ECBTest"));
            text = Files.readString(copy.toPath());
            assertFalse(text, text.contains(TestProvider.class.getName()));
            // After removal, the class name is gone from the file while the numbered list still
            // starts at security.provider.1.
            assertTrue(text, text.contains("security.provider.1="));
        } finally {
            System.setProperty("java.home", home);
        }
    }
}
