/*
 * Opens a TLS connection to a host and port and records the certificate chain the server presents
 * during the handshake. The connection uses a context built from the SunJSSE provider, with
 * InternalTrustManager as its only trust manager. After execute, getCertificates returns the chain
 * converted to java.security.cert form, and reset clears it.
 */
package com.novell.eguide.security;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import java.io.ByteArrayInputStream;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class RetrieveHostCertificates implements Command
{
  private String                  host;
  private int                     port;
  /**
   * Holds the last retrieved chain; a failed execute leaves the previous value in place.
   */
  private X509Certificate[]       certificates;

  public RetrieveHostCertificates()
  {
    super();
    reset();
  }

  public RetrieveHostCertificates(String host, int port)
  {
    this();
    setHost(host);
    setPort(port);
  }

  public void execute()
    throws CommandException
  {
    if (!isReady())
      throw new CommandException("Not Ready");
    retrieveHostCertificates();
  }

  public X509Certificate[] getCertificates()
  {
    return certificates;
  }

  public String getHost()
  {
    return host;
  }

  public int getPort()
  {
    return port;
  }

  public boolean isReady()
  {
    // The port field is 0 unless set, so on port grounds only an explicit -1 makes this false.
    return getHost() != null && getPort() != -1;
  }

  public void reset()
  {
    // The cast selects the java.security overload; an uncast null would match both setCertificates
    // methods and would not compile.
    setCertificates((X509Certificate[])null);
  }

  private void retrieveHostCertificates()
    throws CommandException
  {
    try
    {
      // Create a provider to handle https.
      Provider sunJSSE = Security.getProvider("SunJSSE");

      Security.addProvider(sunJSSE);

      // Create a ssl context for TLS protocol.
      SSLContext ctx = SSLContext.getInstance("TLS", sunJSSE.getName());

      ctx.init(null, new TrustManager[]{new InternalTrustManager()}, null);

      // Connect to the server.
      SSLSocketFactory sslSocketFactory = ctx.getSocketFactory();
      SSLSocket        socket =
        (SSLSocket)sslSocketFactory.createSocket(host, port);
      // Getting the session runs the handshake if it has not happened yet, so connection and
      // handshake failures surface here and become a CommandException.
      SSLSession       session = socket.getSession();

      setCertificates(session.getPeerCertificateChain());
    }
    catch (Exception e)
    {
      throw new CommandException(e.getMessage(), e);
    }
  }

  private void setCertificates(X509Certificate[] certificates)
  {
    this.certificates = certificates;
  }

  /**
   * Re-encodes each legacy javax.security.cert certificate through an X.509 CertificateFactory,
   * keeping the order. A three-certificate chain yields a three-element array with the server's
   * own certificate at index 0.
   */
  private void setCertificates(javax.security.cert.X509Certificate[] certificates)
    throws Exception
  {
    X509Certificate[]   x509Certificates = new X509Certificate[certificates.length];
    CertificateFactory  cf = CertificateFactory.getInstance("X.509");

    for (int i = 0; i < certificates.length; i++)
    {
      x509Certificates[i] = (X509Certificate)cf.generateCertificate(
        new ByteArrayInputStream(certificates[i].getEncoded()));
    }

    setCertificates(x509Certificates);
  }

  public void setHost(String host)
  {
    this.host = host;
  }

  public void setPort(int port)
  {
    this.port = port;
  }

  private class InternalTrustManager
    implements X509TrustManager
  {
    InternalTrustManager()
    {
    }

    public void checkClientTrusted(X509Certificate[] cert, String authType)
    {
    }

    public void checkServerTrusted(X509Certificate[] cert, String authType)
    {
    }

    public X509Certificate[] getAcceptedIssuers()
    {
      return null;
    }
  }
}
