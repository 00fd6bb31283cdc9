package com.novell.emframe.fw.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.novell.nps.WebappUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The socket factory that JndiLdapUtil hands to JNDI for the "imanager" key store: a TLS
 * connection to a server on this machine goes through only when the server's certificate is in
 * the web application's trusted certificate key store.
 */
public class TrustedServerCertificateTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    private KeyStore serverKey(String name) throws Exception {
        File store = new File(dir.getRoot(), name + ".p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        assertEquals(0, p.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) { ks.load(in, "secret".toCharArray()); }
        return ks;
    }

    /** Serves one TLS connection with the key; answers one byte. */
    private SSLServerSocket serve(KeyStore key) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, "secret".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        final SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0);
        new Thread() {
            public void run() {
                try (Socket s = server.accept()) {
                    s.getOutputStream().write(42);
                    s.getOutputStream().flush();
                } catch (Exception e) {
                    // a refused handshake ends here
                }
            }
        }.start();
        return server;
    }

    private int connect(int port) throws Exception {
        try (SSLSocket s = (SSLSocket) SSLSocketFactory_IM.getDefault().createSocket("localhost", port)) {
            s.startHandshake();
            return s.getInputStream().read();
        }
    }

    @Test
    public void onlyAServerWhoseCertificateIsInTheKeyStoreIsTrusted() throws Exception {
        File webapp = dir.newFolder("nps");
        new File(webapp, "WEB-INF").mkdirs();
        WebappUtil.init((javax.servlet.http.HttpServlet) null); // a servlet of another test would win
        WebappUtil.init(webapp.getPath());
        KeyStore trustedServer = serverKey("trusted");
        KeyStore otherServer = serverKey("other");

        KeyStore trusted = KeyStore.getInstance("JKS");
        trusted.load(null, null);
        Certificate cert = trustedServer.getCertificate("server");
        trusted.setCertificateEntry("directory", cert);
        try (OutputStream out = new FileOutputStream(new File(webapp, "WEB-INF/TrustedCertificates.keystore"))) {
            trusted.store(out, "changeit".toCharArray());
        }

        try (SSLServerSocket server = serve(trustedServer)) {
            assertEquals(42, connect(server.getLocalPort()));
        }
        try (SSLServerSocket server = serve(otherServer)) {
            connect(server.getLocalPort());
            fail("a server whose certificate is not in the key store was trusted");
        } catch (SSLHandshakeException expected) {
            assertEquals(CertificateException_IM.class, rootCause(expected).getClass());
        }
    }

    private static Throwable rootCause(Throwable t) {
        while (t.getCause() != null && !(t instanceof CertificateException_IM))
            t = t.getCause();
        return t;
    }
}
