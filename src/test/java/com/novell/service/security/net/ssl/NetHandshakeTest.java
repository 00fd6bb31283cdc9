/*
 * Exercises the secure socket factories end to end over loopback. A class-level setup runs the
 * JDK's keytool in a temporary folder to build PKCS#12 stores: a CA, a server key whose
 * certificate the CA signs, a second self-signed key with the same alias and subject, and a trust
 * store holding only the CA certificate. Each connection test starts a one-client echo server from
 * the server factory with one of those key stores, and connects a client factory that has only the
 * trust store. The last two tests check which provider the static default factories use, and the
 * last one restores the provider it replaced.
 */
package com.novell.service.security.net.ssl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.novell.service.security.net.QOP;
import com.novell.service.security.net.SecureServerSocketFactory;
import com.novell.service.security.net.SecureSocket;
import com.novell.service.security.net.SecureSocketFactory;
import com.novell.service.security.net.spi.SecureSocketProperties;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A client socket of the part's SecureSocketFactory against the part's SecureServerSocket on this
 * machine: the server's certificate is signed by a CA that the client trusts (made with keytool).
 */
public class NetHandshakeTest {
    /**
     * As a class rule the folder exists before makeKeys runs and is deleted after all tests;
     * keytool runs with it as its working directory, so the relative file names below land there.
     */
    @ClassRule public static TemporaryFolder dir = new TemporaryFolder();
    /**
     * Absolute paths of the server, trust and self-signed key stores, filled in by makeKeys.
     */
    static String server, trust, rogue;

    static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        // keytool is taken from the running JDK, so the stores it writes match the JVM that reads
        // them.
        cmd[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        // stderr is merged into stdout, so a single read collects all of keytool's output.
        Process p = new ProcessBuilder(cmd).directory(dir.getRoot()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        // The collected output is the assertion message, so a failing keytool call shows its own
        // error.
        assertEquals(out, 0, p.waitFor());
    }

    /**
     * No -keypass is given, so each key is protected by the store password, which is why the
     * server side sets the same value for the key and the store.
     */
    static void genKey(String ks, String alias, String dn, String days) throws Exception {
        keytool("-genkeypair", "-keystore", ks, "-storepass", "secret", "-alias", alias, "-keyalg", "RSA",
                "-keysize", "2048", "-sigalg", "SHA1withRSA", "-validity", days, "-dname", dn);
    }

    @BeforeClass
    public static void makeKeys() throws Exception {
        genKey("ca.p12", "ca", "CN=Test CA", "60");   // outlives what it signs
        genKey("server.p12", "server", "CN=localhost", "30");
        // Same alias and subject as the server key but self-signed, so the only difference the
        // client can see is that the CA did not sign it.
        genKey("rogue.p12", "server", "CN=localhost", "30");
        // The server key's request is signed by the CA into server.crt, valid for 30 days.
        keytool("-certreq", "-keystore", "server.p12", "-storepass", "secret", "-alias", "server", "-file", "server.csr");
        keytool("-gencert", "-keystore", "ca.p12", "-storepass", "secret", "-alias", "ca", "-sigalg", "SHA1withRSA",
                "-validity", "30", "-infile", "server.csr", "-outfile", "server.crt");
        keytool("-exportcert", "-keystore", "ca.p12", "-storepass", "secret", "-alias", "ca", "-file", "ca.crt");
        // The CA certificate has to be in the store before the signed reply is imported under the
        // key's alias, so keytool can chain the reply to it and replace the self-signed
        // certificate.
        keytool("-importcert", "-noprompt", "-keystore", "server.p12", "-storepass", "secret", "-alias", "ca", "-file", "ca.crt");
        keytool("-importcert", "-noprompt", "-keystore", "server.p12", "-storepass", "secret", "-alias", "server", "-file", "server.crt");
        // The client's trust store holds only the CA certificate, so a server is trusted only
        // through that CA.
        keytool("-importcert", "-noprompt", "-keystore", "trust.p12", "-storepass", "secret", "-alias", "ca", "-file", "ca.crt");
        // Absolute paths, because the factories do not run in the temporary folder.
        server = new File(dir.getRoot(), "server.p12").getPath();
        rogue = new File(dir.getRoot(), "rogue.p12").getPath();
        trust = new File(dir.getRoot(), "trust.p12").getPath();
    }

    /**
     * Clearing before each test makes every connection run a full handshake instead of resuming a
     * session that an earlier test cached.
     */
    @Before
    public void noResumption() {
        // client and server share one session cache in this JVM
        SSLParams.sessionCache.clear();
    }

    /** Starts a server socket that echoes what its one client sends; returns the port. */
    static ServerSocket echoServer(String keystore, Throwable[] failure) throws Exception {
        SecureServerSocketFactory f = SecureServerSocketFactory.newInstance();
        // The server is set up only through string properties: key store, store password, key
        // alias and key password.
        f.setServerSocketProperty("ssl.keystore", keystore);
        f.setServerSocketProperty("ssl.keystore.password", "secret");
        f.setServerSocketProperty("ssl.server.key.alias", "server");
        f.setServerSocketProperty("ssl.server.key.password", "secret");
        // Port 0 picks a free port, with a backlog of 5, bound to loopback only.
        ServerSocket ss = f.createServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // Only one connection is accepted; try-with-resources closes it when the echo loop
            // ends.
            try (Socket s = ss.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                byte[] buf = new byte[8192];
                int n;
                // Echoes until read returns -1 at the client's end of stream.
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
            } catch (Throwable e) {
                // The error is kept for the test thread, which rethrows it after the sockets are
                // closed.
                failure[0] = e;
            }
        });
        // A daemon thread cannot keep the JVM alive if it is still blocked in accept or read.
        t.setDaemon(true);
        t.start();
        return ss;
    }

    /**
     * The client gets a trust store but no key of its own, so only the server is authenticated.
     */
    static SecureSocketFactory client() throws Exception {
        SecureSocketFactory f = SecureSocketFactory.newInstance();
        f.setSocketProperty("ssl.keystore", trust);
        f.setSocketProperty("ssl.keystore.password", "secret");
        return f;
    }

    @Test
    public void handshakeAndEcho() throws Exception {
        Throwable[] failure = new Throwable[1];
        // Resources close in reverse order: the client socket first, then the listening socket.
        try (ServerSocket ss = echoServer(server, failure);
             SecureSocket s = client().createSocket("localhost", ss.getLocalPort())) {
            // The negotiated quality of protection must include confidentiality, not just
            // integrity.
            assertEquals(QOP.IntegrityAndConfidentiality, s.getQOP());
            byte[] data = new byte[40000];   // more than one record
            for (int i = 0; i < data.length; i++)
                data[i] = (byte) (i * 7);
            s.getOutputStream().write(data);
            byte[] back = new byte[data.length];
            // readFully loops until all 40000 bytes are back, since a single read may return only
            // part of them.
            new DataInputStream(s.getInputStream()).readFully(back);
            assertArrayEquals(data, back);
        }
        if (failure[0] != null)
            throw new AssertionError(failure[0]);
    }

    @Test
    public void untrustedServerCertificateIsRejected() throws Exception {
        Throwable[] failure = new Throwable[1];
        try (ServerSocket ss = echoServer(rogue, failure)) {
            try {
                // createSocket performs the handshake; the close only runs if the handshake
                // succeeds, and then fail reports it.
                client().createSocket("localhost", ss.getLocalPort()).close();
                fail("handshake with an untrusted certificate succeeded");
            } catch (IOException e) {
                // Only an IOException whose text names the untrusted certificate passes; any other
                // IOException fails the assertion.
                assertTrue(e.toString(), e.toString().contains("Untrusted certificate"));
            }
        }
    }

    /** The test tree's nssl stand-in loads first and is preferred, but it is not supported here. */
    @Test
    public void aPreferredFactoryThatIsNotSupportedIsNotTheDefault() throws Exception {
        // A bound port above 0 shows the default chose a factory that can create sockets; the
        // unsupported one throws IOException from create.
        try (ServerSocket ss = SecureServerSocketFactory.getDefault().createServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            assertTrue(ss.getLocalPort() > 0);
        }
    }

    @Test
    public void theDefaultSocketFactoryUsesTheProviderThatWasSet() throws Exception {
        // A one-element array lets the anonymous subclass record that it was called.
        boolean[] used = new boolean[1];
        // The override records the call and returns null without connecting.
        SecureSocketFactory.setSocketFactory(new com.novell.service.security.net.ssl.SecureSocketFactory() {
            public SecureSocket create(InetAddress address, int port, InetAddress localAddress, int localPort,
                                       SecureSocketProperties properties) {
                used[0] = true;
                return null;
            }
        });
        try {
            // No connection is opened, so port 1 only has to be a valid port number.
            SecureSocketFactory.getDefault().createSocket(InetAddress.getLoopbackAddress(), 1);
            assertTrue(used[0]);
        } finally {
            // The provider is static state, so a plain provider is restored even if the assertion
            // fails.
            SecureSocketFactory.setSocketFactory(new com.novell.service.security.net.ssl.SecureSocketFactory());
        }
    }
}
