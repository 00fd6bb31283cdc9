/*
 * Host stand-in (stubs/) for the native certificate toolbox behind NPKITx509: the JNI bridge
 * stubs/src/main/native/npkit.c hands the toolbox's version, context and decoding calls on to the
 * static methods of the same name here, which decode with the JDK's X.509 certificate factory.
 * Return codes: 0 success, -1240 not a certificate.
 */
package com.novell.security.japi.pki.host;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public final class NPKITHost
{
  private static long nextId = 1;

  /** Writes v into an Integer or Long result holder (in the bridge library). */
  static native void set(Object holder, long v);

  private NPKITHost()
  {
  }

  public static int getNPKITVersion()
  {
    return 3;
  }

  public static synchronized int x509CreateContext(Long context)
  {
    set(context, nextId++);
    return 0;
  }

  public static void x509FreeContext(long context)
  {
  }

  /**
   * Decodes the certificate into the holders the callers pass (a null holder is skipped): serial
   * number, key modulus and exponent; key and signature algorithm; subject and issuer; validity
   * (seconds); extension count, version and key size.
   */
  public static int x509DecodeCertificate(long context, byte[] cert, byte[][] unused1, byte[][] unused2,
      byte[][] serial, byte[][] modulus, byte[][] exponent, String[] keyAlg, String[] sigAlg, String[] subject,
      String[] issuer, Integer notBefore, Integer notAfter, Integer extCount, Integer version, Integer keySize)
  {
    X509Certificate c;
    try {
      c = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
    } catch (Exception e) {
      return -1240;
    }
    if (serial != null) serial[0] = c.getSerialNumber().toByteArray();
    if (c.getPublicKey() instanceof RSAPublicKey) {
      RSAPublicKey k = (RSAPublicKey) c.getPublicKey();
      if (modulus != null) modulus[0] = k.getModulus().toByteArray();
      if (exponent != null) exponent[0] = k.getPublicExponent().toByteArray();
      set(keySize, k.getModulus().bitLength());
    }
    if (keyAlg != null) keyAlg[0] = c.getPublicKey().getAlgorithm();
    if (sigAlg != null) sigAlg[0] = c.getSigAlgName();
    if (subject != null) subject[0] = c.getSubjectX500Principal().getName();
    if (issuer != null) issuer[0] = c.getIssuerX500Principal().getName();
    set(notBefore, c.getNotBefore().getTime() / 1000);
    set(notAfter, c.getNotAfter().getTime() / 1000);
    int n = (c.getCriticalExtensionOIDs() == null ? 0 : c.getCriticalExtensionOIDs().size())
      + (c.getNonCriticalExtensionOIDs() == null ? 0 : c.getNonCriticalExtensionOIDs().size());
    set(extCount, n);
    set(version, c.getVersion());
    return 0;
  }
}
