/*
 * Decides whether a peer's certificate chain is trusted using two caches. Site certificates are
 * trusted directly; root certificates are trusted as issuers higher in the chain. newInstance
 * always returns a KeyStoreTrustDecider. The protected no-argument constructor leaves both caches
 * null for subclasses to fill.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

/**
 * Decides whether a certificate chain received from a peer is trusted.
 */
class TrustDecider {
  
  /** Contains certificates that are trusted directly. */
  protected CertificateCache SiteCertificateCache;
  protected CertificateCache RootCertificateCache;
  
  static TrustDecider newInstance(Socket s, Properties p) throws Exception
    {
      return new KeyStoreTrustDecider( s, p );

    }
    /**
     * Decide if we trust this chain: either its first certificate is a trusted
     * site certificate, or one of the certificates above it is a trusted root.
     */
    boolean isTrusted(X509[] keyChain) {
      // Only keyChain[0] is checked against the site cache. Roots are checked from the top of the
      // chain down to index 1, so the leaf is never accepted as a root. An empty chain throws, and
      // a null root cache yields false.
      if (SiteCertificateCache.isTrusted(keyChain[0]))
        return true;
      if (RootCertificateCache != null) {
        for (int index = keyChain.length-1; index > 0; index -- ) {
          if (RootCertificateCache.isTrusted(keyChain[index]))
              return true;
        }
        return false;
      }
      else
        return false;
    }
       
  protected static String getStringProperty( Properties p, String property ) 
  {
    // Treats a missing property and an empty one alike, returning null for both.
    String result = p.getProperty(property);
    if (result == null  ||  result.length() == 0)
      return null;
    else
      return result;
  }
  /**
   * @return The root key that matches the given input
   */
  X509[] getRoot(X509 input) throws CertificateException {
    // Without a root cache, returns an empty array rather than null.
    if (RootCertificateCache == null)
      return new X509[ 0 ];
    return RootCertificateCache.getRoot(input);
  }

  /**
   * Gets the certificate to send; none by default.
   */
  SSLCertificate getCertificate() throws KeyManagementException {
    // A null result means no certificate is sent; subclasses may override this.
    return null;
  }
  
  TrustDecider(String RootCertificateFile, String SiteCertificateFile) throws IOException {
          RootCertificateCache = new CertificateCache( RootCertificateFile );
          SiteCertificateCache = new CertificateCache( SiteCertificateFile );
  } 
  protected TrustDecider() {}
}
