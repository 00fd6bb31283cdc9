/*
 * Connects to a host and port over TLS and captures the certificate chain the server presents,
 * converted to X509Certificate objects that callers read from getCertificates. The installed trust
 * manager accepts every chain, so the handshake completes and the chain can be read even when the
 * local store does not know the server's certificate. Host must be set and port must not be -1
 * before execute.
 */
package com.novell.ecb.security;

import com.novell.ecb.Command;
import com.novell.ecb.CommandException;
import com.novell.ecb.NotReadyException;

import java.io.ByteArrayInputStream;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class RetrieveHostCertificates implements Command {
  private String host;
  private int port;

  private X509Certificate[] certificates;

  public RetrieveHostCertificates() {
    // NOP
  }

  public RetrieveHostCertificates(String host, int port) {
    this();
    setHost(host);
    setPort(port);
  }

  public void execute() throws CommandException {
    if (false == isReady())
      throw new NotReadyException("Not Ready"); //$NON-NLS-1$

    retrieveHostCertificates();
  }

  private void retrieveHostCertificates() throws CommandException {
    try {
      Provider provider = Security.getProvider("SunJSSE"); //$NON-NLS-1$

      // Set up the SSL context
      SSLContext sslc = SSLContext.getInstance("TLS", provider.getName()); //$NON-NLS-1$
      // Null key managers and a null random source let SSLContext fall back to its defaults; only
      // the trust decision is replaced.
      sslc.init(null, new TrustManager[] { new InternalTrustManager() }, null);
      SSLSocketFactory socketFactory = sslc.getSocketFactory();
      SSLSocket socket = (SSLSocket)socketFactory.createSocket(host, port);
      // getSession runs the handshake if it is needed; if the handshake fails, getPeerCertificates
      // throws, and that is wrapped below.
      setCertificates(socket.getSession().getPeerCertificates());
    }
    catch (Exception exception) {
      throw new CommandException(exception.getMessage(), exception);
    }
  }

  public boolean isReady() {
    return ((getHost() != null) && (getPort() != -1));
  }

  public void reset() {
    setCertificates((X509Certificate[])null);
  }

  public X509Certificate[] getCertificates() {
    return certificates;
  }

  private void setCertificates(X509Certificate[] certificates) {
    this.certificates = certificates;
  }

  private void setCertificates(Certificate[] certificates) throws Exception {
    // Each certificate is re-parsed from its encoded bytes through an X.509 CertificateFactory so
    // the result is typed as X509Certificate; a chain of length zero yields an empty array.
    X509Certificate[] certsArray = new X509Certificate[certificates.length];
    CertificateFactory factory = CertificateFactory.getInstance("X.509"); //$NON-NLS-1$
    for (int i = 0; i < certificates.length; i++) {
      certsArray[i] = (X509Certificate)factory.generateCertificate(new ByteArrayInputStream(certificates[i].getEncoded()));
    }

    setCertificates(certsArray);
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  /**
   * Both check methods return normally for any input, which X509TrustManager treats as acceptance,
   * since rejection is signalled only by throwing CertificateException.
   */
  private class InternalTrustManager implements X509TrustManager {
    InternalTrustManager() {
      // NOP
    }

    public X509Certificate[] getAcceptedIssuers() {
      // We're going to force acceptance
      return null;
    }

    public void checkClientTrusted(X509Certificate[] certificates, String authType) {
      // NOP, trusted
    }

    public void checkServerTrusted(X509Certificate[] certificates, String authType) {
      // NOP, trusted
    }
  }
}
