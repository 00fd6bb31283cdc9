package com.novell.LinuxUserManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNoException;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;

import standin.cimom.CimServer;

/**
 * The LUM services of a workstation: LinuxServicesList asks the workstation's CIM server (CIM-XML over
 * https on port 5989 of the given address, here the CIM server stand-in on this machine with a certificate made
 * for the test and trusted by it) for the PAM entries that use pam_nam.so and keeps each service once.
 */
public class LinuxServicesListTest
{
  @Test
  public void listsTheLumServicesOfTheWorkstation() throws Exception
  {
    File dir = Files.createTempDirectory("cim").toFile(), ks = new File(dir, "cim.p12"), pam = new File(dir, "etc/pam.d");
    pam.mkdirs();
    Files.write(new File(pam, "sshd").toPath(), "auth sufficient pam_nam.so\naccount sufficient pam_nam.so\n".getBytes("UTF-8"));
    Files.write(new File(pam, "login").toPath(), "auth sufficient /lib/security/pam_nam.so\n".getBytes("UTF-8"));
    Files.write(new File(pam, "passwd").toPath(), "password required pam_unix.so\n".getBytes("UTF-8"));
    Process kt = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
      "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "cim", "-keyalg", "RSA",
      "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1").inheritIO().start();
    assertEquals(0, kt.waitFor());
    KeyStore store = KeyStore.getInstance("PKCS12");
    store.load(new FileInputStream(ks), "secret".toCharArray());
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
    kmf.init(store, "secret".toCharArray());
    TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
    // Building the trust managers from the same store makes the self-signed certificate its own
    // trust anchor, so the client side in this JVM accepts the server.
    tmf.init(store);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    CimServer server = new CimServer(new File(dir, "etc"), Collections.singletonMap("admin", "secret"));
    try {
      server.start(new InetSocketAddress("127.0.0.1", 5989), ssl);
    }
    catch (java.io.IOException e) {
      // The port is fixed at 5989; if it cannot be bound, the test is skipped instead of failed.
      assumeNoException(e);
    }
    javax.net.ssl.SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
    HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    try {
      // sshd has two pam_nam.so lines but appears once. login matches although it names the module
      // by full path. passwd uses pam_unix.so and is left out. The result must equal [login, sshd]
      // in that order.
      assertEquals(new ArrayList(Arrays.asList("login", "sshd")), new LinuxServicesList("127.0.0.1", "admin", "secret").toArrayList());
    }
    finally {
      server.stop();
      // The earlier factory is put back even when the assertion fails, so later HTTPS clients in
      // the JVM are unaffected.
      HttpsURLConnection.setDefaultSSLSocketFactory(before);
    }
  }
}
