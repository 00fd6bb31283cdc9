/*
 * Host stand-in (stubs/) for the native certificate toolbox behind NPKITx509: the JNI bridge
 * stubs/src/main/native/npkit.c hands the toolbox's version, context and decoding calls on to the
 * static methods of the same name here, which decode with the JDK's X.509 certificate factory; the
 * toolbox's decoding of a certificate request (PKCS#10, DER or PEM text) reads its DER with the JDK's
 * sun.security.util/x509 classes and checks its signature; the extensions of the certificate last decoded, and the
 * check of a certificate chain (NPKITverify), are done with the JDK's certificate too, and so are the single
 * extensions of the certificate decoded last (basic constraints, key usage, subject and issuer alternative names).
 * The CRL toolbox (NPKITcrl) decodes a CRL with the JDK's certificate factory: its version, issuer and counts, and each
 * entry's serial number, revocation time, reason code and invalidity date.
 * Return codes: 0 success, -1240 not a certificate (or request).
 */
package com.novell.security.japi.pki.host;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public final class NPKITHost
{
  private static long nextId = 1;
  /** The certificate each context decoded last (x509GetExtensionData reads its extensions). */
  private static final java.util.Map<Long, X509Certificate> decoded = new java.util.HashMap<Long, X509Certificate>();
  /** The extension types (NPKITx509's numbering, as the certificate details dialog opens their dialogs) by OID. */
  private static final String[][] EXTENSION_TYPES = { { "2.5.29.35", "3" }, { "2.5.29.14", "4" }, { "2.5.29.15", "5" },
    { "2.5.29.17", "9" }, { "2.5.29.18", "10" }, { "2.5.29.19", "12" }, { "2.5.29.31", "15" } };

  /** Writes v into an Integer, Long, Short or Boolean (v != 0) result holder (in the bridge library). */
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
    synchronized (decoded) {
      decoded.remove(context);
    }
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
    synchronized (decoded) {
      decoded.put(context, c);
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

  /**
   * The extension at index of the certificate the context decoded last (critical ones first, each group by OID): its
   * type (EXTENSION_TYPES, else 0), OID, criticality and encoded value. No such extension answers -1240.
   */
  public static int x509GetExtensionData(long context, int index, Integer type, String[] oid, Boolean critical,
      byte[][] encoded)
  {
    X509Certificate c;
    synchronized (decoded) {
      c = decoded.get(context);
    }
    java.util.List<String> oids = new java.util.ArrayList<String>();
    if (c != null && c.getCriticalExtensionOIDs() != null)
      oids.addAll(new java.util.TreeSet<String>(c.getCriticalExtensionOIDs()));
    if (c != null && c.getNonCriticalExtensionOIDs() != null)
      oids.addAll(new java.util.TreeSet<String>(c.getNonCriticalExtensionOIDs()));
    if (index < 0 || index >= oids.size())
      return -1240;
    String id = oids.get(index);
    set(type, 0);
    for (String[] t : EXTENSION_TYPES)
      if (t[0].equals(id))
        set(type, Integer.parseInt(t[1]));
    if (oid != null) oid[0] = id;
    set(critical, c.getCriticalExtensionOIDs() != null && c.getCriticalExtensionOIDs().contains(id) ? 1 : 0);
    if (encoded != null) encoded[0] = c.getExtensionValue(id);
    return 0;
  }

  /** The certificate the context decoded last, or null. */
  private static X509Certificate last(long context)
  {
    synchronized (decoded) {
      return decoded.get(context);
    }
  }

  /** Basic constraints of the certificate the context decoded last: CA or not, its path length (-1: none). */
  public static int x509BasicConstraintsInfo(long context, Boolean isCA, Integer pathLength)
  {
    X509Certificate c = last(context);
    if (c == null || c.getExtensionValue("2.5.29.19") == null)
      return -1240;
    int b = c.getBasicConstraints();
    set(isCA, b >= 0 ? 1 : 0);
    set(pathLength, b < 0 || b == Integer.MAX_VALUE ? -1 : b);
    return 0;
  }

  /** Key usage of the certificate the context decoded last, its first bit (digital signature) as 0x8000. */
  public static int x509KeyUsageInfo(long context, Short usageFlags)
  {
    X509Certificate c = last(context);
    if (c == null || c.getKeyUsage() == null)
      return -1240;
    int flags = 0;
    for (int i = 0; i < c.getKeyUsage().length && i < 16; i++)
      if (c.getKeyUsage()[i])
        flags |= 0x8000 >> i;
    set(usageFlags, flags);
    return 0;
  }

  /** The subject (issuer) alternative names of the certificate the context decoded last; null when it has none. */
  private static java.util.List<java.util.List<?>> altNames(long context, boolean issuer)
  {
    X509Certificate c = last(context);
    try {
      java.util.Collection<java.util.List<?>> n = c == null ? null : issuer ? c.getIssuerAlternativeNames() : c.getSubjectAlternativeNames();
      return n == null ? null : new java.util.ArrayList<java.util.List<?>>(n);
    } catch (java.security.cert.CertificateParsingException e) {
      return null;
    }
  }

  /** A name of the list: its general name tag (1 e-mail, 2 DNS name, 6 URI, 7 IP address, ...), value and text. */
  private static int altName(java.util.List<java.util.List<?>> names, int index, Integer tag, byte[][] encoded, String[] name)
  {
    if (names == null || index < 0 || index >= names.size())
      return -1240;
    java.util.List<?> n = names.get(index);
    set(tag, ((Integer) n.get(0)).intValue());
    Object v = n.get(1);
    if (name != null) name[0] = v instanceof String ? (String) v : null;
    if (encoded != null) encoded[0] = v instanceof byte[] ? (byte[]) v : v.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    return 0;
  }

  public static int x509SubjectAltNamesInfo(long context, Integer count)
  {
    java.util.List<java.util.List<?>> n = altNames(context, false);
    if (n == null)
      return -1240;
    set(count, n.size());
    return 0;
  }

  public static int x509SubjectAltName(long context, int index, Integer tag, byte[][] encoded, String[] name)
  {
    return altName(altNames(context, false), index, tag, encoded, name);
  }

  public static int x509IssuerAltNamesInfo(long context, Integer count)
  {
    java.util.List<java.util.List<?>> n = altNames(context, true);
    if (n == null)
      return -1240;
    set(count, n.size());
    return 0;
  }

  public static int x509IssuerAltName(long context, int index, Integer tag, byte[][] encoded, String[] name)
  {
    return altName(altNames(context, true), index, tag, encoded, name);
  }

  /**
   * Checks a certificate chain (the certificate first, then its issuers; a certificate repeated next to itself counts
   * once): each is within its validity and signed by the next, the last by itself (the trust points are not used; the
   * callers pass none). The outcome goes to result (NPKITverify's NPKIx509 codes: 0 valid, 2 not decodable, 4 not
   * yet valid, 5 expired, 17 issuer not trusted, 19 bad signature); the call itself answers 0.
   */
  public static int nativeVerifyCertificateChain(com.novell.security.japi.pki.NPKI_CertChain chain, int options,
      Integer depth, Integer status, Integer reason, Integer flags, com.novell.security.japi.pki.NPKI_CertChain trustPoints,
      Integer result, int crlCacheContext)
  {
    java.util.List<X509Certificate> certs = new java.util.ArrayList<X509Certificate>();
    int code = 0;
    try {
      for (int i = 0; i < chain.size(); i++) {
        X509Certificate c = (X509Certificate) CertificateFactory.getInstance("X.509")
          .generateCertificate(new ByteArrayInputStream(chain.getCertificate(i).getCert()));
        if (certs.isEmpty() || !certs.get(certs.size() - 1).equals(c))
          certs.add(c);
      }
    } catch (Exception e) {
      code = 2;
    }
    for (int i = 0; code == 0 && i < certs.size(); i++) {
      X509Certificate c = certs.get(i), issuer = certs.get(Math.min(i + 1, certs.size() - 1));
      try {
        c.checkValidity();
        if (!c.getIssuerX500Principal().equals(issuer.getSubjectX500Principal()))
          code = 17;
        else
          c.verify(issuer.getPublicKey());
      } catch (java.security.cert.CertificateNotYetValidException e) {
        code = 4;
      } catch (java.security.cert.CertificateExpiredException e) {
        code = 5;
      } catch (Exception e) {
        code = 19;
      }
    }
    set(result, code);
    return 0;
  }

  /**
   * Decodes the certificate request into the holders the callers pass (a null holder is skipped):
   * subject (dotted typed name, most specific part first, dots in values as "\."), public key
   * (encoded, with its length and algorithm), signature and version.
   */
  public static int nativeDecodeCSR(byte[] csr, Integer subjectLength, String[] subjectNames, Integer publicKeyLength,
      String[] publicKeyNames, byte[][] publicKey, byte[][] signature, Integer signatureLength, Integer version,
      String[] attributeNames)
  {
    Object[] r;
    String subject;
    try {
      r = parseCSR(csr);
      subject = dotted((sun.security.x509.X500Name) r[0]);
    } catch (Exception e) {
      return -1240;
    }
    java.security.PublicKey key = (java.security.PublicKey) r[1];
    if (subjectNames != null) subjectNames[0] = subject;
    set(subjectLength, subject.length());
    if (publicKeyNames != null) publicKeyNames[0] = key.getAlgorithm();
    if (publicKey != null) publicKey[0] = key.getEncoded();
    set(publicKeyLength, key.getEncoded().length);
    if (signature != null) signature[0] = (byte[]) r[2];
    set(signatureLength, ((byte[]) r[2]).length);
    set(version, ((Integer) r[3]).intValue());
    return 0;
  }

  /**
   * A PKCS#10 request (DER, or its PEM/base64 text, NUL-ended or not) as { subject X500Name, public
   * key, signature, version }; its signature is checked with its own key.
   */
  static Object[] parseCSR(byte[] data) throws Exception
  {
    if (data.length == 0 || data[0] != 0x30) {
      String t = new String(data, "ISO-8859-1").replace("\0", "");
      int b = t.indexOf("-----BEGIN");
      if (b != -1) t = t.substring(t.indexOf('\n', b) + 1);
      int e = t.indexOf("-----END");
      if (e != -1) t = t.substring(0, e);
      data = java.util.Base64.getMimeDecoder().decode(t.trim());
    }
    sun.security.util.DerValue req = new sun.security.util.DerValue(data);
    sun.security.util.DerValue info = req.data.getDerValue();
    sun.security.x509.AlgorithmId alg = sun.security.x509.AlgorithmId.parse(req.data.getDerValue());
    byte[] sig = req.data.getBitString();
    int version = info.data.getBigInteger().intValue();
    sun.security.x509.X500Name subject = new sun.security.x509.X500Name(info.data.getDerValue());
    java.security.PublicKey key = sun.security.x509.X509Key.parse(info.data.getDerValue());
    java.security.Signature v = java.security.Signature.getInstance(alg.getName());
    v.initVerify(key);
    v.update(info.toByteArray());
    if (!v.verify(sig))
      throw new java.security.SignatureException("request signature");
    return new Object[] { subject, key, sig, Integer.valueOf(version) };
  }

  /** "CN=a.b, O=c" as "CN=a\.b.O=c". */
  static String dotted(sun.security.x509.X500Name name) throws Exception
  {
    StringBuffer sb = new StringBuffer();
    for (javax.naming.ldap.Rdn rdn : new javax.naming.ldap.LdapName(name.getRFC2253Name()).getRdns())
      sb.insert(0, rdn.getType() + "=" + rdn.getValue().toString().replace(".", "\\.") + (sb.length() == 0 ? "" : "."));
    return sb.toString();
  }

  /** The CRL each CRL context decoded last, and the entry of it that crlEntryInfo chose last. */
  private static final java.util.Map<Long, java.security.cert.X509CRL> crls = new java.util.HashMap<Long, java.security.cert.X509CRL>();
  private static final java.util.Map<Long, java.security.cert.X509CRLEntry> crlEntries =
    new java.util.HashMap<Long, java.security.cert.X509CRLEntry>();

  public static synchronized int crlCreateContext(Long context)
  {
    set(context, nextId++);
    return 0;
  }

  public static void crlFreeContext(long context)
  {
    synchronized (crls) {
      crls.remove(context);
      crlEntries.remove(context);
    }
  }

  /**
   * Decodes the CRL (DER) into the holders the callers pass (a null holder is skipped): version, issuer, the
   * number of its entries and of its extensions. Not a CRL answers -1240.
   */
  public static int crlDecode(long context, byte[] crl, byte[][] signer, Integer version, String[] issuer,
      byte[][] thisUpdate, Integer nextUpdateType, String[] nextUpdate, Integer entries, Integer extensions,
      Integer hashAlgorithm, Integer signatureAlgorithm)
  {
    java.security.cert.X509CRL c;
    try {
      c = (java.security.cert.X509CRL) CertificateFactory.getInstance("X.509").generateCRL(new ByteArrayInputStream(crl));
    } catch (Exception e) {
      return -1240;
    }
    synchronized (crls) {
      crls.put(context, c);
      crlEntries.remove(context);
    }
    set(version, c.getVersion());
    if (issuer != null) issuer[0] = c.getIssuerX500Principal().getName();
    set(entries, c.getRevokedCertificates() == null ? 0 : c.getRevokedCertificates().size());
    set(extensions, (c.getCriticalExtensionOIDs() == null ? 0 : c.getCriticalExtensionOIDs().size())
      + (c.getNonCriticalExtensionOIDs() == null ? 0 : c.getNonCriticalExtensionOIDs().size()));
    return 0;
  }

  /**
   * The entry at entryNumber of the CRL the context decoded last (by serial number): its serial number, revocation
   * time (seconds) and reason code (0 when it gives none). No such entry answers -1240.
   */
  public static int crlEntryInfo(long context, int entryNumber, byte[][] serialNumber, Integer revocationTime,
      Integer reasonCode)
  {
    java.util.List<java.security.cert.X509CRLEntry> l = new java.util.ArrayList<java.security.cert.X509CRLEntry>();
    synchronized (crls) {
      java.security.cert.X509CRL c = crls.get(context);
      if (c != null && c.getRevokedCertificates() != null) l.addAll(c.getRevokedCertificates());
      l.sort((a, b) -> a.getSerialNumber().compareTo(b.getSerialNumber()));
      if (entryNumber < 0 || entryNumber >= l.size())
        return -1240;
      crlEntries.put(context, l.get(entryNumber));
    }
    java.security.cert.X509CRLEntry e = l.get(entryNumber);
    if (serialNumber != null) serialNumber[0] = e.getSerialNumber().toByteArray();
    set(revocationTime, e.getRevocationDate().getTime() / 1000);
    set(reasonCode, e.getRevocationReason() == null ? 0 : e.getRevocationReason().ordinal());
    return 0;
  }

  /** The reason code of the entry chosen last; an entry without one answers -1240. */
  public static int crlReasonCodeInfo(long context, Integer reasonCode)
  {
    java.security.cert.X509CRLEntry e;
    synchronized (crls) {
      e = crlEntries.get(context);
    }
    if (e == null || e.getRevocationReason() == null)
      return -1240;
    set(reasonCode, e.getRevocationReason().ordinal());
    return 0;
  }

  /** The invalidity date (seconds) of the entry chosen last; an entry without one answers -1240. */
  public static int crlInvalidityDateInfo(long context, Integer invalidityDate)
  {
    java.security.cert.X509CRLEntry e;
    synchronized (crls) {
      e = crlEntries.get(context);
    }
    byte[] v = e == null ? null : e.getExtensionValue("2.5.29.24");
    if (v == null)
      return -1240;
    try {
      set(invalidityDate, new sun.security.util.DerValue(new sun.security.util.DerValue(v).getOctetString())
        .getGeneralizedTime().getTime() / 1000);
    } catch (java.io.IOException x) {
      return -1240;
    }
    return 0;
  }
}
