package com.novell.LinuxUserManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeNoException;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Test;

/**
 * The LUM services of a workstation: LinuxServicesList asks the workstation's CIM server (CIM-XML over
 * https on port 5989 of the given address, here a responder on this machine with a certificate made
 * for the test and trusted by it) for the PAM entries that use pam_nam.so and keeps each service once.
 */
public class LinuxServicesListTest
{
  private static final String PREFIX = "Novell_PAMSettingData:pam.d::"; // 29 characters

  @Test
  public void listsTheLumServicesOfTheWorkstation() throws Exception
  {
    assertEquals(29, PREFIX.length());
    final ByteArrayOutputStream request = new ByteArrayOutputStream();
    final String[] headers = new String[2];
    File ks = new File(Files.createTempDirectory("cim").toFile(), "cim.p12");
    Process kt = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
      "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "cim", "-keyalg", "RSA",
      "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1").inheritIO().start();
    assertEquals(0, kt.waitFor());
    KeyStore store = KeyStore.getInstance("PKCS12");
    store.load(new FileInputStream(ks), "secret".toCharArray());
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
    kmf.init(store, "secret".toCharArray());
    TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
    tmf.init(store);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    HttpsServer server = null;
    try {
      server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 5989), 0);
    }
    catch (java.io.IOException e) {
      assumeNoException(e);
    }
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    javax.net.ssl.SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
    HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    server.createContext("/cimom", ex -> {
      InputStream in = ex.getRequestBody();
      in.transferTo(request);
      headers[0] = ex.getRequestHeaders().getFirst("CIMMethod");
      headers[1] = ex.getRequestHeaders().getFirst("Authorization");
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
        + "<MESSAGE ID=\"1\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP><IMETHODRESPONSE NAME=\"ExecQuery\"><IRETURNVALUE>");
      for (String id : new String[] { "sshd:auth:1", "login:auth:2", "sshd:account:3" })
        sb.append("<INSTANCE CLASSNAME=\"Novell_PAMSettingData\"><PROPERTY NAME=\"InstanceID\" TYPE=\"string\"><VALUE>")
          .append(PREFIX).append(id).append("</VALUE></PROPERTY></INSTANCE>");
      sb.append("</IRETURNVALUE></IMETHODRESPONSE></SIMPLERSP></MESSAGE></CIM>");
      byte[] b = sb.toString().getBytes("UTF-8");
      ex.sendResponseHeaders(200, b.length);
      OutputStream os = ex.getResponseBody();
      os.write(b);
      os.close();
    });
    server.start();
    try {
      LinuxServicesList list = new LinuxServicesList("127.0.0.1", "admin", "secret");
      assertEquals(new ArrayList(Arrays.asList("sshd", "login")), list.toArrayList());
      assertEquals("ExecQuery", headers[0]);
      assertEquals("Basic YWRtaW46c2VjcmV0", headers[1]);
      String body = request.toString("UTF-8");
      assertTrue(body, body.contains("<VALUE>WQL</VALUE>") && body.contains("from Novell_PAMSettingData"));
    }
    finally {
      server.stop(0);
      HttpsURLConnection.setDefaultSSLSocketFactory(before);
    }
  }
}
