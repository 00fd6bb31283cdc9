/*
 * Host stand-in (stubs/) for the native certificate-server library behind NPKIAPI: the JNI bridge
 * stubs/src/main/native/npkiapi.c hands each native call of NPKIAPI on to the static method of the
 * same name here. The certificate authority and the server certificates are kept in the LDAP
 * server (system property npki.ldap.url, else jclient.ldap.url, else ldap://localhost:389) with the
 * schema stubs/src/main/ldap/security.schema:
 *  - the organizational CA: cn=<name>,cn=Security,<naming context> (ndspkiCertificateAuthority):
 *    certificate, key (PKCS12 with the chain), subject, validity, host server; the Security object
 *    (cn=Security) names it in ndspkiTreeCADN (NDSPKI:Tree CA DN);
 *  - a server certificate: cn=<nickname> - <server's name>,<server's container> (ndspkiKeyMaterial),
 *    the same items, signed by the CA, with the alternative names the wizard gives (as do user and issued
 *    certificates);
 *  - a user certificate: cn=<nickname>,<user entry> (ndspkiKeyMaterial), made on a server (ncpServer)
 *    of the tree, signed by the CA;
 *  - a trusted root: cn=<name>,<container> (ndspkiTrustedRootObject) with the certificate it is given;
 *  - a server's SAS service object: cn=SAS Service - <server>,<server's container> (sasService);
 *  - a certificate issued for a request (PKCS#10) is signed by the CA and only handed back (NPKICertInfo).
 *  - the chain of the certificate read last (NPKIChainCertInfo), and a check against the tree's trusted roots.
 * Directory names are taken as LDAP DNs when they hold "=" and ","; otherwise as dotted names
 * ("srv1.example", ".CN=srv1.O=example"): untyped parts become cn (first), ou (middle), o (last).
 *  - a CA's CRL configuration: next issue time, issue interval and unit, distribution points, kept on the CA entry
 *    (auxiliary class ndspkiCRLConfigurationInfo, taken when first set); none set yet answers -603. Issuing CRLs is
 *    not done (no issue status or times are kept).
 * Return codes: 0 success, -601 no such entry, -603 no such attribute, -606 entry exists, -1 other failure.
 */
package com.novell.security.japi.pki.host;

import com.novell.security.japi.pki.NPKI_ASN1_Extensions;
import com.novell.security.japi.pki.NPKI_ExtAltNames;
import com.novell.security.japi.pki.NPKI_Extension;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import sun.security.x509.AlgorithmId;
import sun.security.x509.BasicConstraintsExtension;
import sun.security.x509.CertificateAlgorithmId;
import sun.security.x509.CertificateExtensions;
import sun.security.x509.CertificateSerialNumber;
import sun.security.x509.CertificateValidity;
import sun.security.x509.CertificateVersion;
import sun.security.x509.CertificateX509Key;
import sun.security.x509.DNSName;
import sun.security.x509.GeneralName;
import sun.security.x509.GeneralNames;
import sun.security.x509.IPAddressName;
import sun.security.x509.RFC822Name;
import sun.security.x509.SubjectAlternativeNameExtension;
import sun.security.x509.URIName;
import sun.security.x509.X500Name;
import sun.security.x509.X509CertImpl;
import sun.security.x509.X509CertInfo;

public final class NPKIHost
{
  static final int OK = 0, NO_SUCH_ENTRY = -601, NO_SUCH_ATTRIBUTE = -603, ENTRY_EXISTS = -606, FAILED = -1;
  private static final char[] P12_PASSWORD = new char[0];

  /** Writes v into an Integer, Long or Short result holder (in the bridge library). */
  static native void set(Object holder, long v);

  /** What one API context holds. */
  static final class Ctx
  {
    String tree;
    String bindDN;
    String password;
    DirContext dir;
    byte[] lastCert;
    List<String> names = new ArrayList<String>();
    List<byte[]> certList = new ArrayList<byte[]>();
    List<byte[]> chain = new ArrayList<byte[]>();
    List<String> crlPoints = new ArrayList<String>();
  }

  private static final Map<Long, Ctx> contexts = new HashMap<Long, Ctx>();
  private static long nextId = 1;

  private NPKIHost()
  {
  }

  static synchronized Ctx ctx(long id)
  {
    return contexts.get(id);
  }

  public static synchronized int NPKICreateContext(Long context)
  {
    long id = nextId++;
    contexts.put(id, new Ctx());
    set(context, id);
    return OK;
  }

  public static synchronized void NPKIFreeContext(long context)
  {
    Ctx c = contexts.remove(context);
    if (c != null && c.dir != null)
      try { c.dir.close(); } catch (NamingException e) { }
  }

  /** this stand-in's version of the certificate server library */
  private static final int VERSION = 3;

  public static int NPKIVersionInfo(Integer version)
  {
    set(version, VERSION);
    return OK;
  }

  public static int NPKISetTreeName(long context, String treeName)
  {
    ctx(context).tree = treeName;
    return OK;
  }

  /**
   * The family, port and address are ignored and no connection is opened, so this always answers
   * 0, where the native library connects to the certificate server at that address; here the LDAP
   * connection is opened by dir on first use.
   */
  public static int NPKIConnectToIPAddress(long context, int family, short port, byte[] address)
  {
    return OK;
  }

  public static int NPKIDSLogin(long context, String dn, String password)
  {
    Ctx c = ctx(context);
    c.bindDN = dn;
    c.password = password;
    c.dir = null;
    try {
      dir(c);
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  public static int NPKIDSLogout(long context)
  {
    closeDir(ctx(context));
    return OK;
  }

  private static void closeDir(Ctx c)
  {
    if (c.dir != null)
      try { c.dir.close(); } catch (NamingException e) { }
    c.dir = null;
  }

  public static int NPKIDSObjectExists(long context, String dn)
  {
    try {
      dir(ctx(context)).getAttributes(toDN(ctx(context), dn), new String[] { "objectClass" });
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  public static int NPKIDeleteDSObject(long context, String dn)
  {
    try {
      Ctx c = ctx(context);
      dir(c).destroySubcontext(toDN(c, dn));
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /**
   * Gives this machine's clock in seconds for any serverDN, where the native library reads the
   * time of the named server.
   */
  public static int NPKIGetServerUTCTime(long context, String serverDN, Integer time)
  {
    set(time, System.currentTimeMillis() / 1000);
    return OK;
  }

  /**
   * infoType 1: info2 = signing algorithms (1 = RSA), info3/info4 = earliest start and latest end
   * of a certificate this server may issue, info8 = the certificate server's version (the
   * version that NPKIVersionInfo answers, in tenths); infoType 2: the same, and info1 = key
   * generation algorithm (RSA), info5 = 1 (the CA is operational).
   */
  public static int NPKIGetServerInfo(long context, String serverDN, int infoType, Integer info1,
      Integer info2, Integer info3, Integer info4, Integer info5, Integer info6, Integer info7, Integer info8)
  {
    long now = System.currentTimeMillis() / 1000;
    if (infoType == 2) {
      set(info1, 1);
      set(info5, 1);
    }
    set(info2, 1);
    set(info3, now - 24 * 3600);
    set(info4, Math.min(Integer.MAX_VALUE, now + 20L * 365 * 24 * 3600));
    set(info8, VERSION * 10);
    return OK;
  }

  /** RSA: keys of 512 to 4096 bits. */
  public static int NPKIGetAlgorithmInfo(long context, int algorithm, Integer minBits, Integer maxSignBits,
      Integer maxKeyGenBits)
  {
    set(minBits, 512);
    set(maxSignBits, 4096);
    set(maxKeyGenBits, 4096);
    return OK;
  }

  public static int NPKIFindOrganizationalCA(long context, String[] caDNs)
  {
    try {
      Ctx c = ctx(context);
      String ca = findCA(c);
      if (ca == null)
        return NO_SUCH_ENTRY;
      caDNs[0] = ca;
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /**
   * Creates the tree's one organizational CA with a self-signed certificate.
   * Arguments as the CA wizard passes them: host server, CA name, key type, key size, subject,
   * signature algorithm, flags, valid from/to (seconds), key id, private key flags, extensions.
   */
  public static int NPKICreateOrganizationalCA(long context, String serverDN, String caName, int keyType,
      int keySize, String subject, int signatureAlgorithm, int flags, int validFrom, int validTo, int keyId,
      int privateKeyFlags, NPKI_Extension keyUsage, NPKI_Extension basicConstraints, NPKI_ExtAltNames altNames,
      NPKI_Extension novellExtension, NPKI_ASN1_Extensions asn1Extensions, String[] caDNs, int options)
  {
    try {
      Ctx c = ctx(context);
      if (findCA(c) != null)
        return ENTRY_EXISTS;
      String container = "cn=Security," + suffix(c);
      try {
        BasicAttributes a = new BasicAttributes(true);
        a.put("objectClass", "sasSecurity");
        a.put("cn", "Security");
        dir(c).createSubcontext(container, a).close();
      } catch (NameAlreadyBoundException e) {
      }
      // keyType, signatureAlgorithm, keyId, privateKeyFlags and the key usage, Novell and ASN.1
      // extensions are ignored: the key is always RSA and the certificate always SHA256withRSA
      // with only basic constraints, where the native library applies the extensions passed.
      KeyPair kp = keys(keySize);
      String name = x500(subject, "CN=" + unescape(caName));
      X509Certificate cert = certificate(name, kp.getPublic(), name, kp.getPrivate(), validFrom, validTo, true, null);
      String dn = "cn=" + javax.naming.ldap.Rdn.escapeValue(unescape(caName)) + "," + container;
      BasicAttributes a = entry(unescape(caName), "ndspkiCertificateAuthority", cert,
        pkcs12(kp.getPrivate(), new Certificate[] { cert }), toDN(c, serverDN));
      dir(c).createSubcontext(dn, a).close();
      try {
        dir(c).modifyAttributes("cn=Security", DirContext.REPLACE_ATTRIBUTE, new BasicAttributes("ndspkiTreeCADN", dn, true));
      } catch (NamingException e) {
      }
      c.lastCert = cert.getEncoded();
      if (caDNs != null)
        caDNs[0] = dn;
      return OK;
    } catch (NamingException e) {
      return code(e);
    } catch (Exception e) {
      return FAILED;
    }
  }

  /**
   * Creates a server certificate signed by the organizational CA and stores it beside the server (kmo).
   * Arguments as the server certificate wizard passes them: server, signing server, nickname, key
   * type, key size, subject, signature algorithm, flags, valid from/to (seconds), ...
   */
  public static int NPKICreateServerCertificate(long context, String serverDN, String signingServer,
      String nickname, int keyType, int keySize, String subject, int signatureAlgorithm, int flags,
      int validFrom, int validTo, int publicKeyFlags, int privateKeyFlags, NPKI_Extension keyUsage,
      NPKI_Extension basicConstraints, NPKI_ExtAltNames altNames, NPKI_Extension novellExtension,
      NPKI_ASN1_Extensions asn1Extensions)
  {
    try {
      return certify(context, serverDN, kmo(ctx(context), serverDN, nickname), nickname, keySize, subject, validFrom, validTo,
        altNames);
    } catch (NamingException e) {
      return code(e);
    }
  }

  /** Makes the certificate of an owner (server or user) signed by the CA and stores it as the entry dn. */
  static int certify(long context, String ownerDN, String entryDN, String nickname, int keySize, String subject,
      int validFrom, int validTo, NPKI_ExtAltNames altNames)
  {
    try {
      Ctx c = ctx(context);
      String caDN = findCA(c);
      if (caDN == null)
        return NO_SUCH_ENTRY;
      Attributes ca = dir(c).getAttributes(caDN, new String[] { "ndspkiPrivateKey" });
      KeyStore caStore = KeyStore.getInstance("PKCS12");
      caStore.load(new java.io.ByteArrayInputStream((byte[]) ca.get("ndspkiPrivateKey").get()), P12_PASSWORD);
      String alias = caStore.aliases().nextElement();
      PrivateKey caKey = (PrivateKey) caStore.getKey(alias, P12_PASSWORD);
      X509Certificate caCert = (X509Certificate) caStore.getCertificate(alias);
      KeyPair kp = keys(keySize);
      String name = x500(subject, "CN=" + unescape(nickname));
      X509Certificate cert = certificate(name, kp.getPublic(), caCert.getSubjectX500Principal().getName(), caKey,
        validFrom, validTo, false, altNames);
      javax.naming.ldap.LdapName dn = new javax.naming.ldap.LdapName(entryDN);
      BasicAttributes a = entry(dn.getRdn(dn.size() - 1).getValue().toString(), "ndspkiKeyMaterial", cert,
        pkcs12(kp.getPrivate(), new Certificate[] { cert, caCert }), toDN(c, ownerDN));
      a.put(new BasicAttribute("ndspkiCertificateChain", caCert.getEncoded()));
      dir(c).createSubcontext(dn, a).close();
      c.lastCert = cert.getEncoded();
      return OK;
    } catch (NamingException e) {
      return code(e);
    } catch (Exception e) {
      return FAILED;
    }
  }

  /** Lists the nicknames of the server's certificates for NPKIServerCertificateName. */
  public static int NPKIFindServerCertificateNames(long context, String serverDN, Integer count)
  {
    try {
      Ctx c = ctx(context);
      c.names.clear();
      SearchControls sc = new SearchControls();
      sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
      sc.setReturningAttributes(new String[] { "cn" });
      javax.naming.ldap.LdapName server = new javax.naming.ldap.LdapName(toDN(c, serverDN));
      String suffix = " - " + server.getRdn(server.size() - 1).getValue();
      NamingEnumeration<SearchResult> e = dir(c).search(server.getPrefix(server.size() - 1), "(objectClass=ndspkiKeyMaterial)", sc);
      while (e.hasMore()) {
        String cn = e.next().getAttributes().get("cn").get().toString();
        if (cn.toLowerCase().endsWith(suffix.toLowerCase()))
          c.names.add(cn.substring(0, cn.length() - suffix.length()));
      }
      set(count, c.names.size());
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  public static int NPKIServerCertificateName(long context, int index, String[] certName)
  {
    Ctx c = ctx(context);
    if (index < 0 || index >= c.names.size())
      return NO_SUCH_ENTRY;
    certName[0] = c.names.get(index);
    return OK;
  }

  /** The server a CA or certificate belongs to. */
  public static int NPKIGetHostServerDN(long context, String objectDN, String[] serverDN)
  {
    try {
      Ctx c = ctx(context);
      String dn = resolve(c, objectDN);
      Attribute host = dir(c).getAttributes(dn, new String[] { "ndspkiHostServer" }).get("ndspkiHostServer");
      if (host == null)
        return NO_SUCH_ENTRY;
      serverDN[0] = host.get().toString();
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /** The CA's certificate (DER) in cert[0]; no chain above it (NPKIChainCertInfo). */
  public static int NPKIGetCACertificates(long context, String caDN, int keyType, byte[][] cert, byte[][] altCert,
      Integer certCount, Integer keyCount)
  {
    try {
      Ctx c = ctx(context);
      Attribute a = dir(c).getAttributes(toDN(c, caDN), new String[] { "ndspkiPublicKeyCertificate" })
        .get("ndspkiPublicKeyCertificate");
      if (a == null)
        return NO_SUCH_ENTRY;
      cert[0] = (byte[]) a.get();
      c.chain.clear();
      set(certCount, 0);
      set(keyCount, 1);
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /**
   * The CRL configuration of a CA (status, times, interval, file, distribution points): the entry must exist; the
   * tree's CA goes to orgCADN[0]; the distribution points are kept for NPKICRLDistributionPoint. No configuration
   * set on the CA yet answers -603 (no such attribute).
   */
  public static int NPKIGetCRLConfigurationInfo(long context, String caDN, Integer status, Integer flags, Integer issueTime,
      Integer attemptTime, Integer nextIssueTime, Integer unitType, Integer units, Integer fileNameSpace, String[] fileVolumeDN,
      String[] filePath, Integer distributionPoints, String[] names, String[] orgCADN)
  {
    try {
      Ctx c = ctx(context);
      Attributes a = dir(c).getAttributes(resolve(c, caDN), new String[] { "ndspkiCRLNextIssueTime", "ndspkiCRLInterval",
        "ndspkiCRLIntervalUnit", "ndspkiCRLDistributionPoint" });
      if (orgCADN != null)
        orgCADN[0] = findCA(c);
      c.crlPoints.clear();
      if (a.size() == 0)
        return NO_SUCH_ATTRIBUTE;
      set(nextIssueTime, intAttr(a, "ndspkiCRLNextIssueTime"));
      set(units, intAttr(a, "ndspkiCRLInterval"));
      set(unitType, intAttr(a, "ndspkiCRLIntervalUnit"));
      Attribute p = a.get("ndspkiCRLDistributionPoint");
      for (int i = 0; p != null && i < p.size(); i++)
        c.crlPoints.add(p.get(i).toString());
      set(distributionPoints, c.crlPoints.size());
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /** Distribution point index of the last NPKIGetCRLConfigurationInfo. */
  public static int NPKICRLDistributionPoint(long context, int index, String[] dn)
  {
    Ctx c = ctx(context);
    if (index < 0 || index >= c.crlPoints.size())
      return NO_SUCH_ATTRIBUTE;
    dn[0] = c.crlPoints.get(index);
    return OK;
  }

  /** Next CRL issue time of a CA (seconds since 1970). */
  public static int NPKISetNextIssueTime(long context, String caDN, int time)
  {
    return setCRL(context, caDN, DirContext.REPLACE_ATTRIBUTE, "ndspkiCRLNextIssueTime", Integer.toString(time), null, null);
  }

  /** CRL issue interval of a CA: count of units (0 seconds .. 6 years). */
  public static int NPKISetTimeInterval(long context, String caDN, int interval, int unit)
  {
    return setCRL(context, caDN, DirContext.REPLACE_ATTRIBUTE, "ndspkiCRLInterval", Integer.toString(interval),
      "ndspkiCRLIntervalUnit", Integer.toString(unit));
  }

  /** type 1 removes the CA's distribution points; type 2 adds one (-614 when it is there already). */
  public static int NPKISetDistributionPoints(long context, String caDN, int type, String point)
  {
    if (type == 1)
      return setCRL(context, caDN, DirContext.REPLACE_ATTRIBUTE, "ndspkiCRLDistributionPoint", null, null, null);
    return setCRL(context, caDN, DirContext.ADD_ATTRIBUTE, "ndspkiCRLDistributionPoint", point, null, null);
  }

  /** Writes one or two CRL attributes of a CA, giving the entry the CRL class first when it lacks it. */
  static int setCRL(long context, String caDN, int op, String name, String value, String name2, String value2)
  {
    try {
      Ctx c = ctx(context);
      String dn = resolve(c, caDN);
      Attribute oc = dir(c).getAttributes(dn, new String[] { "objectClass" }).get("objectClass");
      boolean has = false;
      for (int i = 0; oc != null && i < oc.size(); i++)
        has |= "ndspkiCRLConfigurationInfo".equalsIgnoreCase(oc.get(i).toString());
      if (!has)
        dir(c).modifyAttributes(dn, new javax.naming.directory.ModificationItem[] { new javax.naming.directory.ModificationItem(
          DirContext.ADD_ATTRIBUTE, new BasicAttribute("objectClass", "ndspkiCRLConfigurationInfo")) });
      List<javax.naming.directory.ModificationItem> mods = new ArrayList<javax.naming.directory.ModificationItem>();
      mods.add(new javax.naming.directory.ModificationItem(op, value == null ? new BasicAttribute(name) : new BasicAttribute(name, value)));
      if (name2 != null)
        mods.add(new javax.naming.directory.ModificationItem(op, new BasicAttribute(name2, value2)));
      dir(c).modifyAttributes(dn, mods.toArray(new javax.naming.directory.ModificationItem[0]));
      return OK;
    } catch (javax.naming.directory.AttributeInUseException e) {
      return -614;
    } catch (NamingException e) {
      return code(e);
    }
  }

  static long intAttr(Attributes a, String name) throws NamingException
  {
    Attribute v = a.get(name);
    return v == null ? 0 : Long.parseLong(v.get().toString());
  }

  /** The certificate the last create call made. */
  public static int NPKICertInfo(long context, byte[][] cert)
  {
    Ctx c = ctx(context);
    if (c.lastCert == null)
      return NO_SUCH_ENTRY;
    cert[0] = c.lastCert;
    return OK;
  }

  /** The certificate at index of the chain that the last NPKIGetServerCertificates / NPKIGetCACertificates kept. */
  public static int NPKIChainCertInfo(long context, int index, byte[][] cert)
  {
    Ctx c = ctx(context);
    if (index < 0 || index >= c.chain.size())
      return NO_SUCH_ENTRY;
    cert[0] = c.chain.get(index);
    return OK;
  }

  /** 0 when a trusted root object of the tree signed the certificate, else -1258 (no root for its chain). */
  public static int NPKIVerifyCertificateWithTrustedRoots(long context, byte[] cert, String containerDN, int flags,
      Integer info1, Integer info2, Integer info3, Integer info4, Integer info5)
  {
    try {
      Ctx c = ctx(context);
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      X509Certificate x = (X509Certificate) cf.generateCertificate(new java.io.ByteArrayInputStream(cert));
      NamingEnumeration<SearchResult> roots = dir(c).search(suffix(c), "(objectClass=ndspkiTrustedRootObject)",
        new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, new String[] { "ndspkiTrustedRootCertificate" }, false, false));
      while (roots.hasMore()) {
        Attribute a = roots.next().getAttributes().get("ndspkiTrustedRootCertificate");
        try {
          x.verify(((X509Certificate) cf.generateCertificate(new java.io.ByteArrayInputStream((byte[]) a.get()))).getPublicKey());
          return OK;
        } catch (Exception e) {
        }
      }
      return -1258;
    } catch (NamingException e) {
      return code(e);
    } catch (Exception e) {
      return FAILED;
    }
  }

  /** listType 1 clears the list; any other type adds the certificate. Returns the count. */
  public static int NPKICertificateList(long context, byte[] certificate, int listType, Integer count)
  {
    Ctx c = ctx(context);
    if (listType == 1)
      c.certList.clear();
    else if (certificate != null)
      c.certList.add(certificate);
    set(count, c.certList.size());
    return OK;
  }

  /**
   * Stores the certificate list (first the server certificate, then its chain) into the server's
   * certificate object.
   */
  public static int NPKIStoreServerCertificatesFromCertificateList(long context, String serverDN, String certName,
      int keyType, int flags)
  {
    try {
      Ctx c = ctx(context);
      if (c.certList.isEmpty())
        return NO_SUCH_ENTRY;
      String dn = kmo(c, serverDN, certName);
      BasicAttribute chain = new BasicAttribute("ndspkiCertificateChain");
      for (int i = 1; i < c.certList.size(); i++)
        chain.add(c.certList.get(i));
      javax.naming.directory.ModificationItem[] mods = {
        new javax.naming.directory.ModificationItem(DirContext.REPLACE_ATTRIBUTE,
          new BasicAttribute("ndspkiPublicKeyCertificate", c.certList.get(0))),
        new javax.naming.directory.ModificationItem(DirContext.REPLACE_ATTRIBUTE, chain) };
      dir(c).modifyAttributes(dn, mods);
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /**
   * The server certificate (DER) in cert[0]; its chain (the CA) is kept for NPKIChainCertInfo: its size in certCount,
   * the index of its root in keyCount.
   */
  public static int NPKIGetServerCertificates(long context, String serverDN, String certName, int keyType, byte[][] cert,
      Integer certCount, Integer keyCount)
  {
    try {
      Ctx c = ctx(context);
      Attributes a = dir(c).getAttributes(kmo(c, serverDN, certName),
        new String[] { "ndspkiPublicKeyCertificate", "ndspkiCertificateChain" });
      if (a.get("ndspkiPublicKeyCertificate") == null)
        return NO_SUCH_ENTRY;
      cert[0] = (byte[]) a.get("ndspkiPublicKeyCertificate").get();
      c.chain.clear();
      for (int i = 0; a.get("ndspkiCertificateChain") != null && i < a.get("ndspkiCertificateChain").size(); i++)
        c.chain.add((byte[]) a.get("ndspkiCertificateChain").get(i));
      set(certCount, c.chain.size());
      set(keyCount, c.chain.size() - 1);
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /** 3 when the server's certificate object holds its certificate and key, else 0. */
  public static int NPKIGetServerCertificateStatus(long context, String serverDN, String certName, Integer certStatus)
  {
    try {
      Ctx c = ctx(context);
      Attributes a = dir(c).getAttributes(kmo(c, serverDN, certName),
        new String[] { "ndspkiPublicKeyCertificate", "ndspkiPrivateKey" });
      set(certStatus, a.get("ndspkiPublicKeyCertificate") != null && a.get("ndspkiPrivateKey") != null ? 3 : 0);
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /** This machine's address and name (the server the certificates are made for runs here). */
  public static int NPKIGetServerIPAndDNSInfo(long context, String serverDN, Integer count)
  {
    set(count, 1);
    return OK;
  }

  /**
   * The index is ignored and the answer is always this machine's address; dns and flags are left
   * unset.
   */
  public static int NPKIGetServerIPAddress(long context, int index, Short family, byte[][] address, String[] dns,
      Short flags)
  {
    try {
      InetAddress ia = InetAddress.getLocalHost();
      address[0] = ia.getAddress();
      set(family, ia.getAddress().length == 4 ? 1 : 2);
      return OK;
    } catch (Exception e) {
      return FAILED;
    }
  }

  /**
   * The index is ignored and the answer is always this machine's canonical host name, not a name
   * of the server asked about.
   */
  public static int NPKIGetServerDNSName(long context, int index, String[] dnsName)
  {
    try {
      dnsName[0] = InetAddress.getLocalHost().getCanonicalHostName();
      return OK;
    } catch (Exception e) {
      return FAILED;
    }
  }

  /** The servers (ncpServer) of the tree that may make a user's key, for NPKIServerNames. */
  public static int NPKIFindKeyGenServersForUser(long context, String userDN, Integer count)
  {
    try {
      Ctx c = ctx(context);
      c.names.clear();
      SearchControls sc = new SearchControls();
      sc.setSearchScope(SearchControls.SUBTREE_SCOPE);
      sc.setReturningAttributes(new String[] { "cn" });
      NamingEnumeration<SearchResult> e = dir(c).search(suffix(c), "(objectClass=ncpServer)", sc);
      while (e.hasMore())
        c.names.add(e.next().getNameInNamespace());
      set(count, c.names.size());
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /** The index-th server of NPKIFindKeyGenServersForUser: its DN (dns[0] its name). */
  public static int NPKIServerNames(long context, int index, String[] names, String[] dns)
  {
    Ctx c = ctx(context);
    if (index < 0 || index >= c.names.size())
      return NO_SUCH_ENTRY;
    names[0] = c.names.get(index);
    try {
      javax.naming.ldap.LdapName n = new javax.naming.ldap.LdapName(names[0]);
      if (dns != null)
        dns[0] = n.getRdn(n.size() - 1).getValue().toString();
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /**
   * Creates a user certificate signed by the organizational CA and stores it below the user.
   * Arguments as the user certificate wizard passes them: key generation server, signing server,
   * user, nickname, key type, key size, subject, signature algorithm, flags, valid from/to (seconds), ...
   */
  public static int NPKICreateUserCertificate(long context, String keyGenServer, String signingServer, String userDN,
      String nickname, int keyType, int keySize, String subject, int signatureAlgorithm, int flags, int validFrom,
      int validTo, int publicKeyFlags, int privateKeyFlags, NPKI_Extension keyUsage, NPKI_Extension basicConstraints,
      NPKI_ExtAltNames altNames, NPKI_Extension novellExtension, NPKI_ASN1_Extensions asn1Extensions)
  {
    return certify(context, userDN, "cn=" + javax.naming.ldap.Rdn.escapeValue(unescape(nickname)) + "," + toDN(ctx(context), userDN),
      nickname, keySize, subject, validFrom, validTo, altNames);
  }

  /** The user's certificates (all, or the one of certName) for NPKIUserCertInfo; count = how many. */
  public static int NPKIFindUserCertificates(long context, String userDN, String certName, byte[] list, int listType,
      int flags, int scope, int maxCount, short filter, String issuer, String subject, int minKey, int maxKey,
      int keyType, Integer count)
  {
    try {
      Ctx c = ctx(context);
      c.names.clear();
      c.certList.clear();
      SearchControls sc = new SearchControls();
      sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
      sc.setReturningAttributes(new String[] { "cn", "ndspkiPublicKeyCertificate" });
      String f = certName == null ? "(objectClass=ndspkiKeyMaterial)"
        : "(&(objectClass=ndspkiKeyMaterial)(cn=" + certName.replace("\\", "\\5c").replace("*", "\\2a")
          .replace("(", "\\28").replace(")", "\\29") + "))";
      NamingEnumeration<SearchResult> e = dir(c).search(toDN(c, userDN), f, sc);
      while (e.hasMore()) {
        Attributes a = e.next().getAttributes();
        c.names.add(a.get("cn").get().toString());
        c.certList.add((byte[]) a.get("ndspkiPublicKeyCertificate").get());
      }
      set(count, c.names.size());
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /** The index-th certificate of NPKIFindUserCertificates: nickname, certificate; status 4 (normal, with its key). */
  public static int NPKIUserCertInfo(long context, int index, String[] nickname, byte[][] cert, Integer status,
      byte[][] key, Integer vendor)
  {
    Ctx c = ctx(context);
    if (index < 0 || index >= c.names.size())
      return NO_SUCH_ENTRY;
    nickname[0] = c.names.get(index);
    cert[0] = c.certList.get(index);
    set(status, 4);
    set(vendor, 0);
    return OK;
  }

  public static int NPKIDeleteUserCertificate(long context, String userDN, String certName, int keyType, byte[] cert)
  {
    Ctx c = ctx(context);
    return NPKIDeleteDSObject(context, "cn=" + javax.naming.ldap.Rdn.escapeValue(unescape(certName)) + "," + toDN(c, userDN));
  }

  /** Stores the certificate (DER or PEM) as the trusted root dn ("name.container"). */
  public static int NPKICreateTrustedRoot(long context, String dn, byte[] root)
  {
    try {
      Ctx c = ctx(context);
      X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
        .generateCertificate(new java.io.ByteArrayInputStream(root));
      String ldapDN = toDN(c, dn);
      java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
      BasicAttributes a = new BasicAttributes(true);
      a.put("objectClass", "ndspkiTrustedRootObject");
      a.put("cn", new javax.naming.ldap.LdapName(ldapDN).getRdn(new javax.naming.ldap.LdapName(ldapDN).size() - 1).getValue());
      a.put(new BasicAttribute("ndspkiTrustedRootCertificate", cert.getEncoded()));
      a.put("ndspkiSubjectName", cert.getSubjectX500Principal().getName());
      a.put("ndspkiNotBefore", f.format(cert.getNotBefore()));
      a.put("ndspkiNotAfter", f.format(cert.getNotAfter()));
      dir(c).createSubcontext(ldapDN, a).close();
      return OK;
    } catch (NamingException e) {
      return code(e);
    } catch (Exception e) {
      return FAILED;
    }
  }

  /** Creates "SAS Service - <serverName>" in the server's container (serverContext), for that server. */
  public static int NPKICreateSASServiceObject(long context, String serverName, String serverContext)
  {
    try {
      Ctx c = ctx(context);
      String server = toDN(c, serverName + "." + serverContext);
      String container = server.substring(server.indexOf(',') + 1);
      dir(c).getAttributes(server, new String[] { "objectClass" });
      BasicAttributes a = new BasicAttributes(true);
      a.put("objectClass", "sasService");
      a.put("cn", "SAS Service - " + unescape(serverName));
      a.put("ndspkiHostServer", server);
      dir(c).createSubcontext("cn=" + javax.naming.ldap.Rdn.escapeValue("SAS Service - " + unescape(serverName)) + ","
        + container, a).close();
      return OK;
    } catch (NamingException e) {
      return code(e);
    }
  }

  /**
   * Issues a certificate for the request (PEM text or DER) signed by the organizational CA, as the
   * issue wizard passes it: CA server, request, subject (dotted; the request's when empty), key
   * algorithm, flags, valid from/to (seconds), extensions. The certificate is kept for NPKICertInfo.
   */
  public static int NPKIGenerateCertificateFromCSR(long context, String caServerDN, byte[] csr, String subject,
      int keyAlgorithm, int flags, int validFrom, int validTo, NPKI_Extension keyUsage, NPKI_Extension basicConstraints,
      NPKI_ExtAltNames altNames, NPKI_Extension novellExtension, NPKI_ASN1_Extensions asn1Extensions)
  {
    try {
      Ctx c = ctx(context);
      Object[] req;
      try {
        req = NPKITHost.parseCSR(csr);
      } catch (Exception e) {
        return -1240;
      }
      String caDN = findCA(c);
      if (caDN == null)
        return NO_SUCH_ENTRY;
      Attributes ca = dir(c).getAttributes(caDN, new String[] { "ndspkiPrivateKey" });
      KeyStore caStore = KeyStore.getInstance("PKCS12");
      caStore.load(new java.io.ByteArrayInputStream((byte[]) ca.get("ndspkiPrivateKey").get()), P12_PASSWORD);
      String alias = caStore.aliases().nextElement();
      X509Certificate caCert = (X509Certificate) caStore.getCertificate(alias);
      X509Certificate cert = certificate(x500(subject, req[0].toString()), (java.security.PublicKey) req[1],
        caCert.getSubjectX500Principal().getName(), (PrivateKey) caStore.getKey(alias, P12_PASSWORD), validFrom,
        validTo, false, altNames);
      c.lastCert = cert.getEncoded();
      return OK;
    } catch (NamingException e) {
      return code(e);
    } catch (Exception e) {
      return FAILED;
    }
  }

  // ---- helpers

  static DirContext dir(Ctx c) throws NamingException
  {
    if (c.dir == null) {
      Hashtable<String, String> env = new Hashtable<String, String>();
      env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
      env.put(Context.PROVIDER_URL, System.getProperty("npki.ldap.url",
        System.getProperty("jclient.ldap.url", "ldap://localhost:389")));
      env.put("java.naming.ldap.attributes.binary", "ndspkiPrivateKey ndspkiPublicKeyCertificate ndspkiCertificateChain ndspkiTrustedRootCertificate");
      if (c.bindDN != null) {
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, toDN(c, c.bindDN));
        env.put(Context.SECURITY_CREDENTIALS, c.password == null ? "" : c.password);
      }
      c.dir = new InitialDirContext(env);
    }
    return c.dir;
  }

  static String suffix(Ctx c) throws NamingException
  {
    Attribute nc = dir(c).getAttributes("", new String[] { "namingContexts" }).get("namingContexts");
    return nc.get().toString();
  }

  static String findCA(Ctx c) throws NamingException
  {
    SearchControls sc = new SearchControls();
    sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
    sc.setReturningAttributes(new String[] { "cn" });
    try {
      NamingEnumeration<SearchResult> e = dir(c).search("cn=Security," + suffix(c), "(objectClass=ndspkiCertificateAuthority)", sc);
      return e.hasMore() ? e.next().getNameInNamespace() : null;
    } catch (NameNotFoundException e) {
      return null;
    }
  }

  /** The server certificate object: cn=<nickname> - <server's name>,<server's container>. */
  static String kmo(Ctx c, String serverDN, String nickname) throws NamingException
  {
    javax.naming.ldap.LdapName server = new javax.naming.ldap.LdapName(toDN(c, serverDN));
    javax.naming.ldap.LdapName dn = (javax.naming.ldap.LdapName) server.getPrefix(server.size() - 1);
    dn.add(new javax.naming.ldap.Rdn("cn", unescape(nickname) + " - " + server.getRdn(server.size() - 1).getValue()));
    return dn.toString();
  }

  /** LDAP DN of a directory name (see the file comment). */
  static String toDN(Ctx c, String name)
  {
    if (name == null)
      return "";
    if (name.indexOf('=') != -1 && name.indexOf(',') != -1)
      return name;
    List<String> parts = new ArrayList<String>();
    StringBuffer cur = new StringBuffer();
    for (int i = 0; i < name.length(); i++) {
      char ch = name.charAt(i);
      if (ch == '\\' && i + 1 < name.length())
        cur.append(name.charAt(++i));
      else if (ch == '.') {
        if (cur.length() > 0) parts.add(cur.toString());
        cur.setLength(0);
      } else
        cur.append(ch);
    }
    if (cur.length() > 0) parts.add(cur.toString());
    if (parts.size() > 1 && c != null && c.tree != null && parts.get(parts.size() - 1).equalsIgnoreCase(c.tree))
      parts.remove(parts.size() - 1);
    StringBuffer dn = new StringBuffer();
    for (int i = 0; i < parts.size(); i++) {
      String p = parts.get(i);
      int eq = p.indexOf('=');
      String rdn = eq != -1 ? p.substring(0, eq).trim().toLowerCase() + "=" + javax.naming.ldap.Rdn.escapeValue(p.substring(eq + 1))
        : (i == 0 && parts.size() > 1 ? "cn=" : i == parts.size() - 1 ? "o=" : "ou=") + javax.naming.ldap.Rdn.escapeValue(p);
      dn.append(i == 0 ? "" : ",").append(rdn);
    }
    return dn.toString();
  }

  /**
   * LDAP DN of a directory name that exists: as toDN, but a container part of an untyped name that is not an
   * ou is taken as a cn ("Example CA.Security.example", the CA's name as the directory gives it).
   */
  static String resolve(Ctx c, String name) throws NamingException
  {
    javax.naming.ldap.LdapName n = new javax.naming.ldap.LdapName(toDN(c, name));
    if (name.indexOf('=') != -1 || n.size() < 3)
      return n.toString();
    javax.naming.ldap.LdapName cur = (javax.naming.ldap.LdapName) n.getPrefix(1);
    for (int i = 1; i < n.size(); i++) {
      javax.naming.ldap.Rdn r = n.getRdn(i);
      cur.add(r);
      if (i < n.size() - 1 && r.getType().equalsIgnoreCase("ou"))
        try {
          dir(c).getAttributes(cur, new String[] { "objectClass" });
        } catch (NameNotFoundException e) {
          cur.remove(i);
          cur.add(new javax.naming.ldap.Rdn("cn", r.getValue()));
        }
    }
    return cur.toString();
  }

  /** Dotted typed subject (".O=tree.OU=Organizational CA") as an X.500 name; dflt when empty. */
  static String x500(String subject, String dflt)
  {
    if (subject == null || subject.trim().length() == 0)
      return dflt;
    if (subject.indexOf(',') != -1)
      return subject;
    StringBuffer sb = new StringBuffer();
    for (String p : subject.split("(?<!\\\\)\\.")) {
      if (p.trim().length() == 0)
        continue;
      sb.append(sb.length() == 0 ? "" : ", ").append(p.replace("\\.", "."));
    }
    return sb.toString();
  }

  static String unescape(String name)
  {
    return name.replace("\\.", ".");
  }

  static KeyPair keys(int keySize) throws Exception
  {
    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
    g.initialize(keySize >= 512 ? keySize : 2048);
    return g.generateKeyPair();
  }

  static X509Certificate certificate(String subject, java.security.PublicKey key, String issuer, PrivateKey signer,
      int validFrom, int validTo, boolean ca, NPKI_ExtAltNames altNames) throws Exception
  {
    long now = System.currentTimeMillis();
    Date from = validFrom > 0 ? new Date(validFrom * 1000L) : new Date(now);
    Date to = validTo > 0 ? new Date(validTo * 1000L) : new Date(now + 2L * 365 * 24 * 3600 * 1000);
    X509CertInfo info = new X509CertInfo();
    info.set(X509CertInfo.VERSION, new CertificateVersion(CertificateVersion.V3));
    info.set(X509CertInfo.SERIAL_NUMBER, new CertificateSerialNumber(new BigInteger(64, new java.security.SecureRandom())));
    info.set(X509CertInfo.ALGORITHM_ID, new CertificateAlgorithmId(AlgorithmId.get("SHA256withRSA")));
    info.set(X509CertInfo.SUBJECT, new X500Name(subject));
    info.set(X509CertInfo.ISSUER, new X500Name(issuer));
    info.set(X509CertInfo.KEY, new CertificateX509Key(key));
    info.set(X509CertInfo.VALIDITY, new CertificateValidity(from, to));
    CertificateExtensions ext = new CertificateExtensions();
    ext.set(BasicConstraintsExtension.NAME, new BasicConstraintsExtension(Boolean.TRUE, ca, -1));
    if (altNames != null && altNames.getNumberOfNames() > 0)
      ext.set(SubjectAlternativeNameExtension.NAME, new SubjectAlternativeNameExtension(generalNames(altNames)));
    info.set(X509CertInfo.EXTENSIONS, ext);
    X509CertImpl cert = new X509CertImpl(info);
    cert.sign(signer, "SHA256withRSA");
    return (X509Certificate) CertificateFactory.getInstance("X.509")
      .generateCertificate(new java.io.ByteArrayInputStream(cert.getEncoded()));
  }

  /**
   * The wizards' alternative names as X.509 general names: type 1 e-mail, 2 DNS name, 4 directory name (a dotted
   * typed name), 6 URI, 7 IP address, each value in UTF-16 (NPKI_AltName); other types are left out.
   */
  static GeneralNames generalNames(NPKI_ExtAltNames names) throws Exception
  {
    GeneralNames g = new GeneralNames();
    for (int i = 0; i < names.getNumberOfNames(); i++) {
      String v = new String(names.getAltName(i).getValue(), java.nio.charset.StandardCharsets.UTF_16BE);
      switch (names.getAltName(i).getType()) {
      case 1: g.add(new GeneralName(new RFC822Name(v))); break;
      case 2: g.add(new GeneralName(new DNSName(v))); break;
      case 4: g.add(new GeneralName(new X500Name(x500(v, v)))); break;
      case 6: g.add(new GeneralName(new URIName(v))); break;
      case 7: g.add(new GeneralName(new IPAddressName(v))); break;
      }
    }
    return g;
  }

  static byte[] pkcs12(PrivateKey key, Certificate[] chain) throws Exception
  {
    KeyStore ks = KeyStore.getInstance("PKCS12");
    ks.load(null, null);
    ks.setKeyEntry("key", key, P12_PASSWORD, chain);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ks.store(out, P12_PASSWORD);
    return out.toByteArray();
  }

  static BasicAttributes entry(String cn, String objectClass, X509Certificate cert, byte[] key, String hostDN)
    throws Exception
  {
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
    BasicAttributes a = new BasicAttributes(true);
    a.put("objectClass", objectClass);
    a.put("cn", cn);
    a.put(new BasicAttribute("ndspkiPublicKeyCertificate", cert.getEncoded()));
    a.put(new BasicAttribute("ndspkiPrivateKey", key));
    a.put("ndspkiSubjectName", cert.getSubjectX500Principal().getName());
    a.put("ndspkiNotBefore", f.format(cert.getNotBefore()));
    a.put("ndspkiNotAfter", f.format(cert.getNotAfter()));
    a.put("ndspkiHostServer", hostDN);
    return a;
  }

  static int code(NamingException e)
  {
    if (e instanceof NameNotFoundException)
      return NO_SUCH_ENTRY;
    if (e instanceof NameAlreadyBoundException)
      return ENTRY_EXISTS;
    return FAILED;
  }
}
