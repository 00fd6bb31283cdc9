/*
 * Wraps a native PKI library in Java methods that each act on one native context handle owned by
 * the object. The constructor loads the library once for the class, using a static flag, and opens
 * a context. Each public method then loads the library if needed, checks that a context is open,
 * calls one static native function with the handle, and turns any nonzero return code into an
 * NPKI_Exception. Results come back through out-parameters: fresh Integer objects, one-slot String
 * or byte arrays, or holders the caller passes in. Several find methods return only a count while
 * other methods take an index, so any list between them is kept on the native side, not in this
 * class. freeContext, destroy and finalize release the handle, and the constants at the end are
 * the codes and flag values these calls exchange.
 */
package com.novell.security.japi.pki;

import java.io.IOException;

/**
 * Each instance owns at most one native context at a time. The native functions are static, so
 * they share nothing with an instance except the handle each wrapper passes in.
 */
public class NPKIAPI {
  /**
   * Native handle of this object. NPKI_INVALID_CONTEXT (-1) means no context is open, which
   * checkContext rejects and freeContext skips. Only createContext and freeContext assign it.
   */
  private int m_context = NPKI_INVALID_CONTEXT;

  /**
   * Static, so every instance shares it: the first successful load by any instance makes later
   * loadLibrary calls return at once. It stays false after a failed attempt, so the next call
   * tries the load again.
   */
  private static boolean m_libLoaded = false;

  /**
   * Every native takes the context as a plain int, because a static method cannot read m_context,
   * so each wrapper passes the current handle. Integer parameters such as count act as output
   * cells that the native side writes into.
   */
  private static native int NPKICertificateList(int context, byte[] certificates, int length, Integer count);

  /**
   * One-element byte[][] parameters are output slots. The native side stores an array at index 0,
   * and the wrapper returns it, as certInfo does.
   */
  private static native int NPKICertInfo(int context, byte[][] cert);

  private static native int NPKICreateCRLConfiguration(int context, int flags, String name, String containerDN,
      String caDN);

  private static native int NPKICRLConfigurationDN(int context, int index, Integer flags, String[] name,
      String[] dn);

  private static native int NPKICRLDistributionPoint(int context, int index, String[] dn);

  private static native int NPKICSRInfo(int context, byte[][] csr);

  /**
   * Takes no handle in. The new handle comes back through the Integer argument, and createContext
   * reads it from there.
   */
  private static native int NPKICreateContext(Integer context);

  private static native int NPKICreateCRLDistributionPoint(int context, int flags, String name, String containerDN,
      String configDN);

  private static native int NPKICreateOrganizationalCA(int context, String serverDN, String caName, int keySize,
      int keyType, String subjectName, int signatureAlgorithm, int validFrom, int validTo, int flags,
      int keyUsage, int extensionFlags, NPKI_Extension keyUsageExtension, NPKI_Extension basicConstraints,
      NPKI_ExtAltNames altNames, NPKI_Extension novellExtension, NPKI_ASN1_Extensions asn1Extensions,
      String[] caDN, int options);

  private static native int NPKICreatePKIContainer(int context, int type, String name, String parentDN, int flags,
      String value);

  private static native int NPKICreateServerCertificate(int context, String serverDN, String certName,
      String caDN, int keySize, int keyType, String subjectName, int signatureAlgorithm, int validFrom,
      int validTo, int flags, int keyUsage, int extensionFlags, NPKI_Extension keyUsageExtension,
      NPKI_Extension basicConstraints, NPKI_ExtAltNames altNames, NPKI_Extension novellExtension,
      NPKI_ASN1_Extensions asn1Extensions);

  private static native int NPKICreateTrustedRoot(int context, String dn, byte[] cert);

  private static native int NPKICreateTrustedRootContainer(int context, String dn);

  private static native int NPKICreateUserCertificate(int context, String serverDN, String userDN, String certName,
      String caDN, int keySize, int keyType, String subjectName, int signatureAlgorithm, int validFrom,
      int validTo, int flags, int keyUsage, int extensionFlags, NPKI_Extension keyUsageExtension,
      NPKI_Extension basicConstraints, NPKI_ExtAltNames altNames, NPKI_Extension novellExtension,
      NPKI_ASN1_Extensions asn1Extensions);

  private static native int NPKIDeleteDSObject(int context, String dn);

  private static native int NPKIDeleteUserCertificate(int context, String userDN, String nickName, int length,
      byte[] cert);

  private static native int NPKIDSConnectToReferral(int context, byte[] referral);

  private static native int NPKIDSLogin(int context, String userDN, String password);

  private static native int NPKIDSLoginAsServer(int context);

  private static native int NPKIDSLogout(int context);

  private static native int NPKIDSObjectExists(int context, String dn);

  private static native int NPKIExportCAKey(int context, String caDN, String password, int flags, byte[][] key);

  private static native int NPKIExportServerKey(int context, String serverDN, String certName, String password,
      int flags, byte[][] key);

  private static native int NPKIExportUserKey(int context, String userDN, String password, int flags, byte[][] key);

  private static native int NPKIFindKeyGenServersForUser(int context, String userDN, Integer count);

  private static native int NPKIFindOrganizationalCA(int context, String[] caDN);

  private static native int NPKIFindServerCertificateNames(int context, String serverDN, Integer count);

  private static native int NPKIFindServersInContext(int context, String containerDN, Integer count);

  private static native int NPKIFindTrustedRootsInContext(int context, String containerDN, Integer count);

  private static native int NPKIFindUserCertificates(int context, String userDN, String nickName, byte[] cert,
      int length, int flags, int keyType, int keySize, short keyUsage, String issuer, String subject,
      int validFrom, int validTo, int options, Integer count);

  /**
   * The only native that returns no status, so freeContext cannot tell whether the release worked.
   */
  private static native void NPKIFreeContext(int context);

  private static native int NPKIGenerateCertificateFromCSR(int context, String caDN, byte[] csr, String subjectName,
      int signatureAlgorithm, int validFrom, int validTo, int flags, NPKI_Extension keyUsageExtension,
      NPKI_Extension basicConstraints, NPKI_ExtAltNames altNames, NPKI_Extension novellExtension,
      NPKI_ASN1_Extensions asn1Extensions);

  private static native int NPKIGetAlgorithmInfo(int context, int index, Integer algorithm, Integer minKeySize,
      Integer maxKeySize);

  private static native int NPKIGetCRLConfigurationInfo(int context, String configDN, Integer flags,
      Integer status, Integer issueTime, Integer nextIssueTime, Integer intervalType, Integer interval,
      Integer distributionPointCount, Integer fileNameCount, String[] caDN, String[] fileName, Integer nameSpace,
      String[] volume, String[] path);

  private static native int NPKIGetDefaultDSContactServerDN(int context, String[] serverDN);

  private static native int NPKIGetHostServerDN(int context, String objectDN, String[] serverDN);

  private static native int NPKIIssueCRL(int context, String configDN, int flags);

  private static native int NPKINickName(int context, int index, String[] nickName);

  private static native int NPKIReadAllNickNames(int context, String userDN, Integer count);

  private static native int NPKIRevokeCertificate(int context, String caDN, String objectDN, byte[] cert,
      int reason, int revocationTime, int flags, String comment, Integer status);

  private static native int NPKIServerCertificateName(int context, int index, String[] name);

  private static native int NPKIServerNames(int context, int index, String[] name, String[] dn);

  private static native int NPKISetCertificateAuthorityDN(int context, String configDN, String caDN);

  private static native int NPKISetCRLFileName(int context, String configDN, int nameSpace, String volume,
      String path);

  private static native int NPKISetDefaultDSContactServerDN(int context, String serverDN);

  private static native int NPKISetDistributionPointDNList(int context, String configDN, int flags, int index,
      String oldDN, String newDN);

  private static native int NPKISetDistributionPoints(int context, String configDN, int flags, String dn);

  private static native int NPKISetIdentity(int context, int identity);

  private static native int NPKISetNextIssueTime(int context, String configDN, int time);

  private static native int NPKISetTimeInterval(int context, String configDN, int intervalType, int interval);

  private static native int NPKISetTreeName(int context, String treeName);

  private static native int NPKIStoreUserCertificate(int context, String serverDN, String userDN, String nickName,
      int length, byte[] cert, int flags, byte[] reserved);

  private static native int NPKIUserCertInfo(int context, int index, String[] nickName, byte[][] cert,
      Integer status, byte[][] reserved, Integer flags);

  /**
   * Like NPKICreateContext, it takes no context handle.
   */
  private static native int NPKIVersionInfo(Integer version);

  private static native int NPKIAdditionalCertificate(int context, int index, NPKI_CertificateName name);

  /**
   * createDefaultCertificates passes null for all five trailing Object parameters.
   */
  private static native int NPKICreateDefaultCertificates(int context, String serverDN,
      NPKI_CertificateNamesList certList, Integer count, Object reserved1, Object reserved2, Object reserved3,
      Object reserved4, Object reserved5);

  private static native int NPKIAdditionalRootsInfo(int context, int index, byte[][] root);

  private static native int NPKIGetServerCertificates(int context, String serverDN, String certName, int flags,
      byte[][] cert, Integer status, Integer count);

  private static native int NPKIImportUserKey(int context, String userDN, String nickName, String password,
      int length, byte[] key);
  
  private static native int NPKIChainCertInfo(int context, int index, byte[][] cert);

  private static native int NPKIImportCAKey(int context, String caDN, String serverDN, String password, int length,
      byte[] key);

  private static native int NPKIImportServerKey(int context, String serverDN, String certName, String password,
      int length, byte[] key);

  private static native int NPKIGetCACertificates(int context, String caDN, int flags, byte[][] cert,
      byte[][] chain, Integer status, Integer count);

  private static native int NPKIStoreServerCertificates(int context, String serverDN, String certName, int flags,
      int length, byte[] cert);

  private static native int NPKIGetServerCertificateStatus(int context, String serverDN, String certName,
      Integer status);

  private static native int NPKIGetCAInfo(int context, String caDN, Integer status);

  private static native int NPKIGetSASServiceName(int context, String serverDN, String[] serviceName);

  private static native int NPKIGetServerInfo(int context, String serverDN, int infoType, Integer value1,
      Integer value2, Integer value3, Integer value4, Integer value5, Integer value6, Integer value7,
      Integer value8);

  private static native int NPKIGetLocalServerInfo(int context, String[] serverDN, String[] treeName);

  private static native int NPKIGetServerKMOInfo(int context, int flags, String serverDN, String certName,
      int options, byte[][] cert, Integer status, Integer keyType, byte[][] root, Integer count,
      byte[][] chain);

  private static native int NPKIGetServerUTCTime(int context, String serverDN, Integer time);

  private static native int NPKIGetServerIPAddress(int context, int index, Short addressType, byte[][] address,
      String[] addressString, Short port);

  private static native int NPKIConnectToIPAddress(int context, int addressType, short port, byte[] address);

  private static native int NPKIConnectToIPAddressEx(int context, int addressType, short port, byte[] address,
      String[] serverDN, String[] treeName);

  private static native int NPKICreateSASServiceObject(int context, String serverDN, String serviceName);

  private static native int NPKIGetServerDNSName(int context, int index, String[] dnsName);

  private static native int NPKIStoreServerCertificatesFromCertificateList(int context, String serverDN,
      String certName, int flags, int count);

  private static native int NPKIGetWrappedServerKey(int context, String serverDN, String certName,
      byte[][] wrappedKey);

  private static native int NPKIGetServerIPAndDNSInfo(int context, String serverDN, Integer count);

  private static native int NPKIConnectToAddress(int context, int transportType, int addressType, short port,
      byte[] address);

  /**
   * The five Integer parameters are output counts. verifyCertificateWithTrustedRoots hands the
   * caller's own objects straight through to it.
   */
  private static native int NPKIVerifyCertificateWithTrustedRoots(int context, byte[] cert, String origin,
      int flags, Integer chainCount, Integer contextCount, Integer errorCount, Integer historyCount,
      Integer typeCount);

  private static native int NPKIGetTrustedRootInfo(int context, int index, String[] name, String[] dn,
      String[] issuer, String[] subject, byte[][] cert);

  /**
   * Every public method calls this first, so no native runs before the library is bound. Each load
   * failure is mapped to NPKI_Exception, so callers deal with a single exception type. A failed
   * load leaves the flag false and is retried on the next call.
   */
  private void loadLibrary() throws NPKI_Exception {
    if (!m_libLoaded) {
      try {
        // 1 = NetWare
        if (OSUtil.getOSType() == 1) {
          // This branch loads the library through netwareLoadLibrary, which binds a different
          // library name. Any other OS type falls through to the else branch.
          netwareLoadLibrary();
        } else {
          // load the npkiapi library
          System.loadLibrary("npkiapi");
        }

        // Set only after the load call has returned, so any throw above leaves the flag false.
        m_libLoaded = true;
      } catch (UnsatisfiedLinkError exUL) {
        // System.loadLibrary throws this when the library cannot be found or linked. The caught
        // error is not chained into the new exception, so only this message survives.
        throw new NPKI_Exception("Unable to load NPKIAPI" + " - library could not be found");
      } catch (java.lang.SecurityException exSE) {
        throw new NPKI_Exception("Unable to load NPKIAPI" + " - security exception");
      } catch (Throwable ex) {
        // Any other Throwable ends up here with just the generic message.
        throw new NPKI_Exception("Unable to load NPKIAPI");
      }
    }

    return;
  }

  /**
   * First asks the host, through Runtime.exec, to load the npkiapi module, then binds the npkijni
   * library. The Process that exec returns is not kept, and an IOException from starting the
   * command is swallowed, so only the System.loadLibrary outcome decides success.
   */
  private void netwareLoadLibrary() throws IOException {
    // ask NetWare to load the npkiapi module first; a failure here is ignored
    try {
      Runtime.getRuntime().exec("load npkiapi");
    } catch (IOException ex) {
    }

    // An UnsatisfiedLinkError here propagates to loadLibrary, which reports the library as not
    // found.
    System.loadLibrary("npkijni");

    return;
  }

  /**
   * Guards each native call. Once freeContext has run, or if createContext failed, every wrapper
   * throws here instead of passing -1 to the native side.
   */
  private void checkContext() throws NPKI_Exception {
    if (m_context == NPKI_INVALID_CONTEXT) {
      throw new NPKI_Exception("Invalid | uninitialized context");
    }
  }

  /**
   * Both setup steps happen in initialize. If either fails, the context is released and the
   * NPKI_Exception leaves the constructor, so no instance is returned.
   */
  public NPKIAPI() throws NPKI_Exception {
    initialize();
  }

  /**
   * Replaces any current context with a new one. If NPKICreateContext fails, the old context is
   * already freed, so the object has no context and later calls fail checkContext until this
   * method succeeds.
   */
  public void createContext() throws NPKI_Exception {
    // the native calls write their results into the Integer objects passed in,
    // so each call needs its own instance
    Integer ctx = new Integer(0);
    int res = 0;

    loadLibrary();
    // Releasing first stops a repeated call from leaking the previous native handle.
    freeContext();

    // ctx is read only after a zero return. On a nonzero code, m_context stays
    // NPKI_INVALID_CONTEXT, as freeContext left it.
    if ((res = NPKICreateContext(ctx)) != NPKIAPI.PKI_SUCCESS) {
      throw new NPKI_Exception(res);
    }

    m_context = ctx.intValue();
    return;
  }

  /**
   * Does nothing but ensure the library is loaded when no context is open, so it can be called any
   * number of times. It can throw only from loadLibrary, because the native free returns no
   * status.
   */
  public void freeContext() throws NPKI_Exception {
    loadLibrary();

    if (m_context != NPKI_INVALID_CONTEXT) {
      // The field is cleared before the native call, so even if NPKIFreeContext throws, a later
      // freeContext, destroy or finalize will not pass the same handle again.
      int ctx = m_context;
      m_context = NPKI_INVALID_CONTEXT;

      NPKIFreeContext(ctx);
    }

    return;
  }

  /**
   * The usual wrapper shape: load, check the context, call, and throw an NPKI_Exception carrying
   * the native code on anything other than PKI_SUCCESS. Nothing on the Java side changes.
   */
  public void setTreeName(String m) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetTreeName(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  public void setDefaultDSContactServerDN(String m) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetDefaultDSContactServerDN(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * The one-slot array is the native output cell. The method returns whatever sits in it, which is
   * null if the call succeeds without storing a value.
   */
  public String getDefaultDSContactServerDN() throws NPKI_Exception {
    String[] m = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetDefaultDSContactServerDN(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m[0];
  }

  /**
   * The user DN and password are passed to the native call as given, and this class keeps no copy
   * of either.
   */
  public void dsLogin(String m, String p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIDSLogin(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * The identity value is passed as-is. Its accepted range is not checked here, so a bad value
   * comes back only as a native error code.
   */
  public void setIdentity(int m) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetIdentity(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m_context is left untouched, because releasing the handle is the job of freeContext, not of
   * logout.
   */
  public void dsLogout() throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIDSLogout(m_context)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * The referral bytes are passed through without any parsing on the Java side.
   */
  public void dsConnectToReferral(byte[] m) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIDSConnectToReferral(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  public void deleteDSObject(String m) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIDeleteDSObject(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Returns only the count written into the Integer. No list of servers is kept in this object.
   */
  public int findKeyGenServersForUser(String m) throws NPKI_Exception {
    // A fresh Integer, not Integer.valueOf(0): valueOf returns a shared cached object, so a native
    // write into it would alter that value for every other user.
    Integer count = new Integer(0);
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIFindKeyGenServersForUser(m_context, m, count)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return count.intValue();
  }

  /**
   * Returns a count only. serverNames takes an index, so any server list between the two calls is
   * not held in this object.
   */
  public int findServersInContext(String m) throws NPKI_Exception {
    Integer count = new Integer(0);
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIFindServersInContext(m_context, m, count)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return count.intValue();
  }

  /**
   * The caller's name and dn arrays are output slots, like the one-slot arrays used elsewhere. The
   * index m is passed unchecked, so an out-of-range index shows up only as a native error code.
   */
  public void serverNames(int m, String[] name, String[] dn) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIServerNames(m_context, m, name, dn)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Returns the DN left in the output slot, or null if the native side stored nothing there.
   */
  public String findOrganizationalCA() throws NPKI_Exception {
    String[] m = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIFindOrganizationalCA(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m[0];
  }

  /**
   * The CA status arrives in the caller's Integer p, and the method returns nothing, so callers
   * read p after the call.
   */
  public void getCAInfo(String m, Integer p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetCAInfo(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * By position in the native declaration, p1 receives the flags, p2 the name and p3 the DN of
   * configuration number m.
   */
  public void cRLConfigurationDN(int m, Integer p1, String[] p2, String[] p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICRLConfigurationDN(m_context, m, p1, p2, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * The server time comes back as a 32-bit int, and this class does not interpret its unit.
   */
  public int getServerUTCTime(String m) throws NPKI_Exception {
    Integer time = new Integer(0);
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerUTCTime(m_context, m, time)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return time.intValue();
  }

  public String getHostServerDN(String m) throws NPKI_Exception {
    String[] m1 = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetHostServerDN(m_context, m, m1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  /**
   * m is the server DN and m1 the certificate name. The status is copied out of a fresh Integer as
   * a plain int.
   */
  public int getServerCertificateStatus(String m, String m1) throws NPKI_Exception {
    Integer p = new Integer(0);
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerCertificateStatus(m_context, m, m1, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return p.intValue();
  }

  public String getSAServiceName(String m) throws NPKI_Exception {
    String[] m1 = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetSASServiceName(m_context, m, m1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  /**
   * m2 is the info type. All eight Integer cells go through unread, so callers must read whichever
   * cells that type fills.
   */
  public void getServerInfo(String m1, int m2, Integer p1, Integer p2, Integer p3, Integer p4, Integer p5, Integer p6,
      Integer p7, Integer p8) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerInfo(m_context, m1, m2, p1, p2, p3, p4, p5, p6, p7, p8)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  public void getAlgorithmInfo(int m1, Integer p1, Integer p2, Integer p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetAlgorithmInfo(m_context, m1, p1, p2, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * By native position: m1 is the CA DN, m2 the CSR bytes, m3 the subject name, p1 the signature
   * algorithm, p2 and p3 the validity start and end, p4 the flags, and p5 through p9 the extension
   * holders. Nothing is returned on the Java side.
   */
  public void generateCertificateFromCSR(String m1, byte[] m2, String m3, int p1, int p2, int p3, int p4,
      NPKI_Extension p5, NPKI_Extension p6, NPKI_ExtAltNames p7, NPKI_Extension p8, NPKI_ASN1_Extensions p9)
      throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGenerateCertificateFromCSR(m_context, m1, m2, m3, p1, p2, p3, p4, p5, p6, p7, p8, p9)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Turns one error code into a boolean. PKI_SUCCESS gives true and ERR_NO_SUCH_ENTRY (-601) gives
   * false. Any other code, for example ERR_NO_SUCH_ATTRIBUTE (-603), still throws. So false means
   * the directory answered that the entry is absent, not that the lookup failed.
   */
  public boolean dsObjectExists(String m) throws NPKI_Exception {
    boolean ret = false;
    int res = 0;

    loadLibrary();
    checkContext();

    if (PKI_SUCCESS == (res = NPKIDSObjectExists(m_context, m))) {
      ret = true;
    } else if (ERR_NO_SUCH_ENTRY != res) {
      throw new NPKI_Exception(res);
    }

    return ret;
  }

  /**
   * By native position: m1 is the server DN, m2 the certificate name, m3 the CA DN, p1 the key
   * size, p2 the key type, p3 the subject name, p4 the signature algorithm, p5 and p6 the validity
   * start and end, p7 the flags, p8 the key usage, p9 the extension flags, and p10 through p14 the
   * extension holders.
   */
  public void createServerCertificate(String m1, String m2, String m3, int p1, int p2, String p3, int p4, int p5,
      int p6, int p7, int p8, int p9, NPKI_Extension p10, NPKI_Extension p11, NPKI_ExtAltNames p12,
      NPKI_Extension p13, NPKI_ASN1_Extensions p14) throws NPKI_Exception {
    int res = 0;

    loadLibrary();
    checkContext();

    if ((res = NPKICreateServerCertificate(m_context, m1, m2, m3, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12,
        p13, p14)) != PKI_SUCCESS) {
      throw new NPKI_Exception(res);
    }

    return;
  }

  /**
   * Takes no input beyond the context, so the returned bytes come from native state. The result is
   * null if the call succeeds without filling the slot.
   */
  public byte[] csrInfo() throws NPKI_Exception {
    byte[][] csr = new byte[1][];
    int res = 0;

    loadLibrary();
    checkContext();

    if ((res = NPKICSRInfo(m_context, csr)) != PKI_SUCCESS) {
      throw new NPKI_Exception(res);
    }

    return csr[0];
  }

  /**
   * Works like csrInfo, reading the certificate slot instead of the CSR slot.
   */
  public byte[] certInfo() throws NPKI_Exception {
    byte[][] cert = new byte[1][];
    int res = 0;

    loadLibrary();
    checkContext();

    if ((res = NPKICertInfo(m_context, cert)) != PKI_SUCCESS) {
      throw new NPKI_Exception(res);
    }

    return cert[0];
  }

  /**
   * Same layout as createServerCertificate with one extra leading DN: m1 is the server DN, m2 the
   * user DN, m3 the certificate name and m4 the CA DN. p1 through p14 follow the same order as
   * there.
   */
  public void createUserCertificate(String m1, String m2, String m3, String m4, int p1, int p2, String p3, int p4,
      int p5, int p6, int p7, int p8, int p9, NPKI_Extension p10, NPKI_Extension p11, NPKI_ExtAltNames p12,
      NPKI_Extension p13, NPKI_ASN1_Extensions p14) throws NPKI_Exception {
    int res = 0;

    loadLibrary();
    checkContext();

    if ((res = NPKICreateUserCertificate(m_context, m1, m2, m3, m4, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12,
        p13, p14)) != PKI_SUCCESS) {
      throw new NPKI_Exception(res);
    }

    return;
  }

  /**
   * m1 is the user DN, m2 the nickname, p1 the length and p2 the certificate. The length is passed
   * separately and not taken from p2.length, so the caller must keep the two consistent.
   */
  public void deleteUserCertificate(String m1, String m2, int p1, byte[] p2) throws NPKI_Exception {
    int res = 0;

    loadLibrary();
    checkContext();

    if ((res = NPKIDeleteUserCertificate(m_context, m1, m2, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(res);
    }

    return;
  }

  /**
   * Returns the nickname count. nickName then reads one nickname per index.
   */
  public int readAllNickNames(String m) throws NPKI_Exception {
    Integer count = new Integer(0);
    int res = 0;

    loadLibrary();
    checkContext();

    if ((res = NPKIReadAllNickNames(m_context, m, count)) != PKI_SUCCESS) {
      throw new NPKI_Exception(res);
    }

    return count.intValue();
  }

  /**
   * The index m is not range-checked here, so an index past readAllNickNames' count fails on the
   * native side.
   */
  public String nickName(int m) throws NPKI_Exception {
    String[] m1 = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKINickName(m_context, m, m1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  /**
   * m1 is the server DN, m2 the user DN, m3 the nickname, p1 the length, p2 the certificate and p3
   * the flags.
   */
  public void storeUserCertificate(String m1, String m2, String m3, int p1, byte[] p2, int p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    // The trailing reserved byte array is null on every call made by this wrapper.
    if ((ret = NPKIStoreUserCertificate(m_context, m1, m2, m3, p1, p2, p3, null)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m holds the certificate bytes and p their length. The length is passed as given and not
   * checked against m.length.
   */
  public int certificateList(byte[] m, int p) throws NPKI_Exception {
    Integer count = new Integer(0);
    int ret = PKI_SUCCESS;
    loadLibrary();
    checkContext();

    if ((ret = NPKICertificateList(m_context, m, p, count)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return count.intValue();
  }

  /**
   * Takes a count in p2 but no certificate bytes, so the certificates it stores are not passed in
   * through this call. m1 is the server DN, m2 the certificate name and p1 the flags.
   */
  public void storeServerCertificatesFromCertificateList(String m1, String m2, int p1, int p2) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIStoreServerCertificatesFromCertificateList(m_context, m1, m2, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * By native position: m1 is the user DN, m2 the nickname, p1 and p2 the certificate and its
   * length, p3 the flags, p4 the key type, p5 the key size, p6 the key usage, p7 the issuer, p8
   * the subject, p9 and p10 the validity bounds, and p11 the options. p6 is a short, so a usage
   * mask that includes 32768 has to be cast, which turns it into -32768.
   */
  public int findUserCertificates(String m1, String m2, byte[] p1, int p2, int p3, int p4, int p5, short p6, String p7,
      String p8, int p9, int p10, int p11) throws NPKI_Exception {
    Integer count = new Integer(0);
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIFindUserCertificates(m_context, m1, m2, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, count)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return count.intValue();
  }

  /**
   * Reads entry m. p1 receives the nickname, p2 the status and p3 the flags.
   */
  public byte[] userCertInfo(int m1, String[] p1, Integer p2, Integer p3) throws NPKI_Exception {
    byte[][] m = new byte[1][];
    byte[][] cert = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    // By position, m receives the certificate, and the local named cert receives the native
    // reserved output, which is then dropped.
    if ((ret = NPKIUserCertInfo(m_context, m1, p1, m, p2, cert, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    // Returns the certificate bytes, or null if the native side left the slot empty.
    return m[0];
  }

  /**
   * m is the user DN, p the nickname, p1 the password, p2 the key length and p3 the key bytes.
   */
  public void importUserKey(String m, String p, String p1, int p2, byte[] p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIImportUserKey(m_context, m, p, p1, p2, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * For a server key: m is the server DN, p the certificate name, p1 the password, p2 the length
   * and p3 the key.
   */
  public void importServerKey(String m, String p, String p1, int p2, byte[] p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIImportServerKey(m_context, m, p, p1, p2, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * The argument order differs from the other imports: m is the CA DN, p the server DN, p1 the
   * password, p2 the length and p3 the key.
   */
  public void importCAKey(String m, String p, String p1, int p2, byte[] p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIImportCAKey(m_context, m, p, p1, p2, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the user DN, p the password and p1 the flags. Returns the key bytes the native side
   * leaves in the slot.
   */
  public byte[] exportUserKey(String m, String p, int p1) throws NPKI_Exception {
    byte[][] key = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIExportUserKey(m_context, m, p, p1, key)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return key[0];
  }

  /**
   * m is the server DN, p the certificate name, p1 the password and p2 the flags.
   */
  public byte[] exportServerKey(String m, String p, String p1, int p2) throws NPKI_Exception {
    byte[][] key = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIExportServerKey(m_context, m, p, p1, p2, key)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return key[0];
  }

  /**
   * m is the CA DN, p the password and p1 the flags.
   */
  public byte[] exportCAKey(String m, String p, int p1) throws NPKI_Exception {
    byte[][] key = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIExportCAKey(m_context, m, p, p1, key)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return key[0];
  }

  /**
   * By native position: m1 is the server DN, m2 the CA name, p1 the key size, p2 the key type, p3
   * the subject name, p4 the signature algorithm, p5 and p6 the validity bounds, p7 the flags, p8
   * the key usage, p9 the extension flags, p10 through p14 the extension holders and p15 the
   * options.
   */
  public String createOrganizationalCA(String m1, String m2, int p1, int p2, String p3, int p4, int p5, int p6, int p7,
      int p8, int p9, NPKI_Extension p10, NPKI_Extension p11, NPKI_ExtAltNames p12, NPKI_Extension p13,
      NPKI_ASN1_Extensions p14, int p15) throws NPKI_Exception {
    String[] name = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    // name goes in the caDN position, just before the options, so it receives the DN of the new
    // CA.
    if ((ret = NPKICreateOrganizationalCA(m_context, m1, m2, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13,
        p14, name, p15)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return name[0];
  }

  /**
   * Every argument after m1, the configuration DN, is an output cell. In order they are flags,
   * status, issue time, next issue time, interval type, interval, distribution-point count,
   * file-name count, CA DN, file name, name space, volume and path.
   */
  public void getCRLConfigurationInfo(String m1, Integer p1, Integer p2, Integer p3, Integer p4, Integer p5,
      Integer p6, Integer p7, Integer p8, String[] p9, String[] p10, Integer p11, String[] p12, String[] p13)
      throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetCRLConfigurationInfo(m_context, m1, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Reads distribution point number m into p[0]. The index is not range-checked here.
   */
  public void getCRLDistributionPoint(int m, String[] p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICRLDistributionPoint(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the container type, m1 the name, m2 the parent DN, p the flags and p1 the value string.
   */
  public void createPKIContainer(int m, String m1, String m2, int p, String p1) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICreatePKIContainer(m_context, m, m1, m2, p, p1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the flags, m1 the name, p the container DN and p1 the CA DN.
   */
  public void createCRLConfiguration(int m, String m1, String p, String p1) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICreateCRLConfiguration(m_context, m, m1, p, p1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the configuration DN, p the name space, p1 the volume and p2 the path.
   */
  public void setCRLFileName(String m, int p, String p1, String p2) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetCRLFileName(m_context, m, p, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  public void setNextIssueTime(String m, int p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetNextIssueTime(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * p1 is the interval type and p2 the interval count for configuration m.
   */
  public void setTimeInterval(String m, int p1, int p2) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetTimeInterval(m_context, m, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * p is the flags and p1 the distribution point DN for configuration m.
   */
  public void setDistributionPoints(String m, int p, String p1) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetDistributionPoints(m_context, m, p, p1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  public void setCertificateAuthorityDN(String m, String p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetCertificateAuthorityDN(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the flags, m1 the name, p the container DN and p1 the configuration DN.
   */
  public void createCRLDistributionPoint(int m, String m1, String p, String p1) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICreateCRLDistributionPoint(m_context, m, m1, p, p1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * p is the flags and p1 the list index. p2 is the DN being replaced and p3 the new DN.
   */
  public void setDistributionPointDNList(String m, int p, int p1, String p2, String p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKISetDistributionPointDNList(m_context, m, p, p1, p2, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  public void issueCRL(String m, int p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIIssueCRL(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m1 is the CA DN, m2 the object DN, p1 the certificate, p2 the reason, p3 the revocation time,
   * p4 the flags and p5 the comment. The status comes back in the caller's Integer p6.
   */
  public void revokeCertificate(String m1, String m2, byte[] p1, int p2, int p3, int p4, String p5, Integer p6)
      throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIRevokeCertificate(m_context, m1, m2, p1, p2, p3, p4, p5, p6)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Unlike most readers here, the caller supplies the byte[][] slots. m is the flags, m1 the
   * server DN, m2 the certificate name and p the options. p1 receives the certificate, p2 the
   * status, p3 the key type, p4 the root, p5 the count and p6 the chain.
   */
  public void getServerKMOInfo(int m, String m1, String m2, int p, byte[][] p1, Integer p2, Integer p3, byte[][] p4,
      Integer p5, byte[][] p6) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerKMOInfo(m_context, m, m1, m2, p, p1, p2, p3, p4, p5, p6)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m1 is the server DN, m2 the certificate name and p the flags. The status and count land in p1
   * and p2, and the certificate bytes are returned.
   */
  public byte[] getServerCertificates(String m1, String m2, int p, Integer p1, Integer p2) throws NPKI_Exception {
    byte[][] cert = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerCertificates(m_context, m1, m2, p, cert, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return cert[0];
  }

  /**
   * The native call fills two slots: cert, and cert2, which sits in the chain position. The method
   * returns cert if it is set and the chain otherwise, so a caller cannot tell which one came
   * back. It returns null if neither slot is filled.
   */
  public byte[] getCACertificates(String m, int p, Integer p1, Integer p2) throws NPKI_Exception {
    byte[][] cert = new byte[1][];
    byte[][] cert2 = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetCACertificates(m_context, m, p, cert, cert2, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    if (cert[0] != null) {
      return cert[0];
    } else {
      return cert2[0];
    }
  }

  /**
   * m is the server DN, m1 the certificate name, p the flags, p1 the length and p2 the bytes. The
   * length comes before the array here, and it is not checked against p2.length.
   */
  public void storeServerCertificates(String m, String m1, int p, int p1, byte[] p2) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIStoreServerCertificates(m_context, m, m1, p, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Returns a count. serverCertificateName then reads one name per index.
   */
  public int findServerCertificateNames(String m) throws NPKI_Exception {
    int ret = PKI_SUCCESS;
    Integer p = new Integer(0);

    loadLibrary();
    checkContext();

    if ((ret = NPKIFindServerCertificateNames(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return p.intValue();
  }

  public String serverCertificateName(int m) throws NPKI_Exception {
    String[] m1 = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIServerCertificateName(m_context, m, m1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  /**
   * m is the server DN and p the certificate name. Returns the wrapped key bytes, or null if the
   * slot was left empty.
   */
  public byte[] getWrappedServerKey(String m, String p) throws NPKI_Exception {
    byte[][] m1 = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetWrappedServerKey(m_context, m, p, m1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  /**
   * Reads root m. The index is passed unchecked.
   */
  public byte[] additionalRootsInfo(int m) throws NPKI_Exception {
    byte[][] root = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIAdditionalRootsInfo(m_context, m, root)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return root[0];
  }

  /**
   * The local is named for DNS entries but simply holds the single count the native call writes.
   */
  public int getServerIPAndDNSInfo(String m) throws NPKI_Exception {
    Integer dnsCount = new Integer(0);
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerIPAndDNSInfo(m_context, m, dnsCount)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return dnsCount.intValue();
  }

  /**
   * m is the index. p receives the address type, p1 the text form and p2 the port, while the raw
   * address bytes are returned. Short, like Integer, is used here as a writable output cell.
   */
  public byte[] getServerIPAddress(int m, Short p, String[] p1, Short p2) throws NPKI_Exception {
    byte[][] m1 = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerIPAddress(m_context, m, p, m1, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  /**
   * Reads DNS name m into a one-slot array.
   */
  public String getServerDNSName(int m) throws NPKI_Exception {
    String[] m1 = new String[1];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetServerDNSName(m_context, m, m1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  /**
   * Reads chain certificate m. The index is not checked here.
   */
  public byte[] chainCertInfo(int m) throws NPKI_Exception {
    byte[][] m1 = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIChainCertInfo(m_context, m, m1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return m1[0];
  }

  public void createTrustedRootContainer(String m) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICreateTrustedRootContainer(m_context, m)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the DN for the trusted root and p the certificate bytes.
   */
  public void createTrustedRoot(String m, byte[] p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICreateTrustedRoot(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Returns a count. getTrustedRootInfo then reads each root by index.
   */
  public int findTrustedRootsInContext(String m) throws NPKI_Exception {
    Integer dnsCount = new Integer(0);
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIFindTrustedRootsInContext(m_context, m, dnsCount)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return dnsCount.intValue();
  }

  /**
   * p1 through p4 receive the name, DN, issuer and subject of root m, and the root certificate
   * bytes are returned.
   */
  public byte[] getTrustedRootInfo(int m, String[] p1, String[] p2, String[] p3, String[] p4) throws NPKI_Exception {
    byte[][] root = new byte[1][];
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetTrustedRootInfo(m_context, m, p1, p2, p3, p4, root)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return root[0];
  }

  /**
   * All five Integer arguments belong to the caller and are written by the native side. The method
   * itself returns nothing beyond success or an exception.
   */
  public void verifyCertificateWithTrustedRoots(byte[] cert, String origin, int flags, Integer chainCount,
      Integer contextCount, Integer errorCount, Integer historyCount, Integer typeCount) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIVerifyCertificateWithTrustedRoots(m_context, cert, origin, flags, chainCount, contextCount,
        errorCount, historyCount, typeCount)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the server DN and p the service name.
   */
  public void createSASServiceObject(String m, String p) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKICreateSASServiceObject(m_context, m, p)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the address type and p the port as a Java short, which is signed. A port above 32767 has
   * to be cast, so 50000 is passed as 50000 - 65536 = -15536.
   */
  public void connectToIPAddress(int m, short p, byte[] p1) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIConnectToIPAddress(m_context, m, p, p1)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Same inputs as the overload above. It calls the Ex native, which also writes the server DN and
   * tree name into p2 and p3.
   */
  public void connectToIPAddress(int m, short p, byte[] p1, String[] p2, String[] p3) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIConnectToIPAddressEx(m_context, m, p, p1, p2, p3)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Both arrays are output slots: p1 receives the server DN and p2 the tree name.
   */
  public void getLocalServerInfo(String[] p1, String[] p2) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIGetLocalServerInfo(m_context, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * m is the transport type, p the address type, p1 the port, with the same signed-short casting
   * as connectToIPAddress, and p2 the address bytes.
   */
  public void connectToAddress(int m, int p, short p1, byte[] p2) throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIConnectToAddress(m_context, m, p, p1, p2)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  public int versionInfo() throws NPKI_Exception {

    final Integer version = new Integer(0);

    loadLibrary();
    // Requires an open context even though NPKIVersionInfo takes no handle, so this call fails
    // after freeContext.
    checkContext();

    final int rc = NPKIVersionInfo(version);
    if (rc != PKI_SUCCESS) {
      throw new NPKI_Exception(rc);
    }

    return version.intValue();
  }

  /**
   * Returns the count the native side actually produced, read from actualCount after a zero
   * return.
   */
  public int createDefaultCertificates(String serverDN, NPKI_CertificateNamesList certList) throws NPKI_Exception {
    int ret = PKI_SUCCESS;
    Integer actualCount = new Integer(0);

    loadLibrary();
    checkContext();

    // All five reserved Object arguments are null.
    if ((ret = NPKICreateDefaultCertificates(m_context, serverDN, certList, actualCount, null, null, null, null, null)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return actualCount.intValue();
  }

  public NPKI_CertificateName additionalCertificate(int index) throws NPKI_Exception {
    // A new holder is created on every call and filled by the native side. On failure it is never
    // returned.
    NPKI_CertificateName name = new NPKI_CertificateName();
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIAdditionalCertificate(m_context, index, name)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return name;
  }

  /**
   * No credentials are passed from Java, unlike dsLogin.
   */
  public void DSLoginAsServer() throws NPKI_Exception {
    int ret = PKI_SUCCESS;

    loadLibrary();
    checkContext();

    if ((ret = NPKIDSLoginAsServer(m_context)) != PKI_SUCCESS) {
      throw new NPKI_Exception(ret);
    }

    return;
  }

  /**
   * Calling this on a live object frees the current context and opens a new one, through
   * createContext. On failure it releases everything and rethrows the same exception.
   */
  public void initialize() throws NPKI_Exception {
    try {
      loadLibrary();
      createContext();
    } catch (NPKI_Exception ex) {
      destroy();
      throw ex;
    }
  }

  /**
   * Never throws, because any Throwable from freeContext is discarded. After the first call it
   * finds NPKI_INVALID_CONTEXT and only confirms the library is loaded.
   */
  public void destroy() {
    try {
      freeContext();
    } catch (Throwable e) {
    }

    return;
  }

  /**
   * Releases the native context at collection time if it was not already released. super.finalize
   * still runs, because destroy cannot throw out of the try.
   */
  public void finalize() throws Throwable {
    try {
      destroy();
    } catch (Throwable e) {
    }

    super.finalize();
  }

  /**
   * -601 is the one code that dsObjectExists treats as a normal "not found" answer. Every other
   * nonzero code reaches callers inside NPKI_Exception.
   */
  public static final int ERR_NO_SUCH_ENTRY = -601;

  public static final int ERR_NO_SUCH_ATTRIBUTE = -603;

  /**
   * Zero is the only code any wrapper in this class accepts as success.
   */
  public static final int PKI_SUCCESS = 0;

  /**
   * The PKI error codes step from -1201 down to -1271 one at a time, except that -1245 and -1250
   * have no constant.
   */
  public static final int PKI_E_FILE_CREATE = -1201;

  public static final int PKI_E_FILE_OPEN = -1202;

  public static final int PKI_E_FILE_READ = -1203;

  public static final int PKI_E_FILE_WRITE = -1204;

  public static final int PKI_E_FILE_SEEK = -1205;

  public static final int PKI_E_CRYPT_INIT = -1206;

  public static final int PKI_E_NO_KEY_FILE = -1207;

  public static final int PKI_E_GENERATE_KEY = -1208;

  public static final int PKI_E_KEY_SIZE_NOT_SUPPORTED = -1209;

  public static final int PKI_E_KEYS_ALREADY_EXIST = -1210;

  public static final int PKI_E_UPDATE_KMO = -1211;

  public static final int PKI_E_INSUFFICIENT_MEMORY = -1212;

  public static final int PKI_E_BUFFER_OVERFLOW = -1213;

  public static final int PKI_E_BAD_REQUEST_SYNTAX = -1214;

  public static final int PKI_E_DSIO = -1215;

  public static final int PKI_E_CREATE_CERTIFICATE_OR_CSR = -1216;

  public static final int PKI_E_ALGORITHM_NOT_SUPPORTED = -1217;

  public static final int PKI_E_UNKNOWN_ATTRIBUTE = -1218;

  public static final int PKI_E_INVALID_NAME = -1219;

  public static final int PKI_E_INVALID_CREATE_CA_REQUEST = -1220;

  public static final int PKI_E_INVALID_OBJECT = -1221;

  public static final int PKI_E_NOT_SUPPORTED = -1222;

  public static final int PKI_E_ADD_TRUSTED_ROOT = -1223;

  public static final int PKI_E_ADD_KEYPAIR = -1224;

  public static final int PKI_E_ADD_CERTIFICATE = -1225;

  public static final int PKI_E_EXPECTING_CERTIFICATE = -1226;

  public static final int PKI_E_BROKEN_CHAIN = -1227;

  public static final int PKI_E_INIT_ERROR = -1228;

  public static final int PKI_E_WRONG_VERSION = -1229;

  public static final int PKI_E_ONLY_ONE_TREE_CA = -1230;

  public static final int PKI_E_BAD_ROOT_INDEX = -1231;

  public static final int PKI_E_SUBJECT_NAME_COMPARISON_FAILURE = -1232;

  public static final int PKI_E_PUBLIC_KEY_COMPARISON_FAILURE = -1233;

  public static final int PKI_E_NO_RIGHTS = -1234;

  public static final int PKI_TERISA_ESTABLISH_CONTEXT_ERROR = -1235;

  public static final int PKI_TERISA_ADD_ROOT_ERROR = -1236;

  public static final int PKI_TERISA_ADD_KEYS_ERROR = -1237;

  public static final int PKI_TERISA_ADD_CERTIFICATE_ERROR = -1238;

  public static final int PKI_E_SYSTEM_RESOURCES = -1239;

  public static final int PKI_E_PARSE_CERTIFICATE = -1240;

  public static final int PKI_E_NO_TREE_CA = -1241;

  public static final int PKI_E_INVALID_NICKNAME = -1242;

  public static final int PKI_E_USER_ALREADY_IN_LIST = -1243;

  public static final int PKI_E_USER_NOT_FOUND_IN_LIST = -1244;

  public static final int PKI_E_USER_CERT_NOT_FOUND = -1246;

  public static final int PKI_E_INVALID_ALGORITHM = -1247;

  public static final int PKI_E_INVALID_OPERATION = -1248;

  public static final int PKI_E_INVALID_DIGEST = -1249;

  public static final int PKI_E_DATA_NOT_READY = -1251;

  public static final int PKI_E_INVALID_KDK_ID = -1252;

  public static final int PKI_E_INTERNAL_ERROR = -1253;

  public static final int PKI_E_INVALID_CERTIFICATE_TIME = -1254;

  public static final int PKI_E_EXPIRED_CERTIFICATE = -1255;

  public static final int PKI_E_INVALID_SIGNATURE = -1256;

  public static final int PKI_E_KDK_TABLE_FULL = -1257;

  public static final int PKI_E_CERT_INVALID = -1258;

  public static final int PKI_E_CA_ALREADY_INSTALLED = -1259;

  public static final int PKI_E_CA_NOT_OPERATIONAL = -1260;

  public static final int PKI_E_KEY_FAILURE = -1261;

  public static final int PKI_E_INVALID_KEY_ID = -1262;

  public static final int PKI_E_ACCESS_DENIED = -1263;

  public static final int PKI_E_NICI_OUTOF_SYNC = -1264;

  public static final int PKI_E_NO_SECURITY_CONTAINER = -1265;

  public static final int PKI_E_NO_IP_ADDRESSES = -1266;

  public static final int PKI_E_NICKNAME_IN_USE = -1267;

  public static final int PKI_E_NOT_CONNECTED_TO_SERVICE = -1268;

  public static final int PKI_E_DUPLICATE = -1269;

  public static final int PKI_E_CRL_INVALID = -1270;

  public static final int PKI_E_CERT_NOT_FOUND = -1271;

  /**
   * The value m_context holds whenever no native context is open.
   */
  public static final int NPKI_INVALID_CONTEXT = -1;

  public static final int PKI_DEFAULT_CONFIGURATION = 0;

  public static final int PUBLIC_KEY_ORGANIZATIONAL_CA = 35;

  /**
   * Extension flags are bits: 0 includes the extension, 1 leaves it out and 2 marks it critical,
   * so a value of 2 alone means included and critical.
   */
  public static final int PKI_EXTENSION_INCLUDE = 0;

  public static final int PKI_EXTENSION_DONT_INCLUDE = 1;

  public static final int PKI_EXTENSION_CRITICAL = 2;

  public static final int X509_BASIC_CONSTRAINTS_CA = 256;

  public static final int NOVELL_EXTENSION_SERVER_DEFAULT = 256;

  public static final int NOVELL_EXTENSION_USER_DEFAULT = 512;

  public static final int NOVELL_EXTENSION_ORGCA_DEFAULT = 1024;

  public static final int NOVELL_EXTENSION_EXTRACTABLE_KEY = 65536;

  /**
   * Key usage masks put X.509 bit 0, digital signature, at 0x8000 and bit 8, decipher only, at
   * 0x0080, halving at each step. For example, key encipherment plus cert sign is 8192 + 1024 =
   * 9216.
   */
  public static final int X509_KEY_USAGE_DIGITAL_SIGNATURE = 32768;

  public static final int X509_KEY_USAGE_NON_REPUDIATION = 16384;

  public static final int X509_KEY_USAGE_KEY_ENCIPHERMENT = 8192;

  public static final int X509_KEY_USAGE_DATA_ENCIPHERMENT = 4096;

  public static final int X509_KEY_USAGE_KEY_AGREEMENT = 2048;

  public static final int X509_KEY_USAGE_KEY_CERT_SIGN = 1024;

  public static final int X509_KEY_USAGE_CRL_SIGN = 512;

  public static final int X509_KEY_USAGE_ENCIPHER_ONLY = 256;

  public static final int X509_KEY_USAGE_DECIPHER_ONLY = 128;

  /**
   * These match the context tags of the X.509 GeneralName choice, from 0 for other name up to 8
   * for registered ID.
   */
  public static final int X509_SUBJECT_ALT_NAME_OTHER_NAME = 0;

  public static final int X509_SUBJECT_ALT_NAME_RFC822_NAME = 1;

  public static final int X509_SUBJECT_ALT_NAME_DNS_NAME = 2;

  public static final int X509_SUBJECT_ALT_NAME_X400_ADDRESS = 3;

  public static final int X509_SUBJECT_ALT_NAME_DIRECTORY_NAME = 4;

  public static final int X509_SUBJECT_ALT_NAME_EDI_PARTY_NAME = 5;

  public static final int X509_SUBJECT_ALT_NAME_UNIFORM_RESOURCE_IDENTIFIER = 6;

  public static final int X509_SUBJECT_ALT_NAME_IP_ADDRESS = 7;

  public static final int X509_SUBJECT_ALT_NAME_REGISTERED_ID = 8;

  /**
   * RSA is the only algorithm id other than the unknown value 0.
   */
  public static final int PKI_RSA_ALGORITHM = 1;

  public static final int PKI_UNKNOWN_ALGORITM = 0;

  /**
   * The signature algorithm ids are distinct bits 1, 2 and 4, and 3 is not assigned.
   */
  public static final int PKI_SIGN_WITH_RSA_AND_MD2 = 1;

  public static final int PKI_SIGN_WITH_RSA_AND_MD5 = 2;

  public static final int PKI_SIGN_WITH_RSA_AND_SHA1 = 4;

  /**
   * Each is a single bit, so an OR of them keeps every part readable. For example, CHAIN_CERT |
   * CHAIN_CERT_DESCENDING is 12.
   */
  public static final int OBJECT_KEY_CERT = 1;

  public static final int TRUSTED_ROOT_CERT = 2;

  public static final int CHAIN_CERT = 4;

  public static final int CHAIN_CERT_DESCENDING = 8;

  public static final int SELF_SIGNED_CERT = 16;

  public static final int WAIVE_SUBJECT_NAME_COMPARISON = 256;

  /**
   * These reuse the values 2 and 4 of TRUSTED_ROOT_CERT and CHAIN_CERT, so the meaning depends on
   * which parameter receives them.
   */
  public static final int PRIVATE_KEY = 2;

  public static final int PRIVATE_KEY_EXTRACTABLE = 4;

  public static final int PKI_NO_CA = 0;

  public static final int PKI_ORGANIZATIONAL_CA = 1;

  public static final int PKI_SUB_ORGANIZATIONAL_CA = 2;

  /**
   * The two high bits here, 2^19 and 2^20, stay clear of the low certificate-kind bits above.
   */
  public static final int NOVELL_CERT = 524288;

  public static final int TREE_CA_CERT = 1048576;

  /**
   * DEFAULT_YEAR_ENCODING equals TWO_DIGIT_YEAR, since both are 0.
   */
  public static final int DEFAULT_YEAR_ENCODING = 0;

  public static final int TWO_DIGIT_YEAR = 0;

  public static final int FOUR_DIGIT_YEAR = 1;

  public static final int PKI_SERVICE_INFO = 0;

  public static final int PKI_CA_INFO = 1;

  public static final int PKI_USER_INFO = 2;

  public static final int PKI_SERVER_INFO = 3;

  /**
   * Distinct bits 1, 2 and 4, with PKI_CUSTOM_SUBJECT_NAME at 2^12 = 4096.
   */
  public static final int PKI_OVERWRITE_KEYPAIR = 1;

  public static final int PKI_STORE_PRIVKEY_IN_OBJECT = 2;

  public static final int PKI_PRIVATE_KEY_EXPORTABLE = 4;

  public static final int PKI_CUSTOM_SUBJECT_NAME = 4096;

  public static final int PUBLIC_KEY_SINGLE_SERVER = 306;

  /**
   * PUBLIC_KEY_TWO_SERVER and PUBLIC_KEY_EXTERNAL_CA share the value 276, so a received 276 cannot
   * tell them apart.
   */
  public static final int PUBLIC_KEY_TWO_SERVER = 276;

  public static final int PUBLIC_KEY_EXTERNAL_CA = 276;

  /**
   * The key material states run 0 to 3, and -1 marks an invalid certificate.
   */
  public static final int KMO_EMPTY = 0;

  public static final int KMO_KEY_PAIR_PRESENT = 1;

  public static final int KMO_TRUSTED_ROOT_PRESENT = 2;

  public static final int KMO_CERTIFICATE_PRESENT = 3;

  public static final int KMO_CERTIFICATE_INVALID = -1;

  public static final int NO_CA_OPERATIONAL = 0;

  public static final int TREE_CA_OPERATIONAL = 1;

  public static final int SUB_CA_OPERATIONAL = 2;

  /**
   * The whole-certificate limit is eight single-certificate limits: 8 * 8192 = 65536.
   */
  public static final int MAX_CERTIFICATE_SIZE = 65536;

  public static final int MAX_SINGLE_CERTIFICATE_SIZE = 8192;

  public static final int MAX_CSR_SIZE = 8192;

  /**
   * The byte limit is twice the character limit: 1024 = 2 * 512.
   */
  public static final int MAX_NICK_NAME_BYTES = 1024;

  public static final int MAX_NICK_NAME_CHARS = 512;

  public static final int PKI_RETRY = 1;

  public static final int PKI_INVALID = -1;

  public static final int USER_CERT_RETRY_COUNT = 3;

  public static final int UNKNOWN_VERSION = 0;

  public static final int VERSION_ONE = 1;

  public static final int VERSION_TWO = 2;

  public static final int VERSION_THREE = 3;

  public static final int FIELD_NON_CRITICAL = 0;

  public static final int FIELD_CRITICAL = 1;

  public static final int PKI_INTERNAL_KEY_PAIR = 1;

  public static final int PKI_EXTERNAL_KEY_PAIR = 2;

  /**
   * These repeat the X509_KEY_USAGE_ values above under shorter names.
   */
  public static final int DIGITAL_SIGNATURE = 32768;

  public static final int NON_REPUDIATION = 16384;

  public static final int KEY_ENCIPHERMENT = 8192;

  public static final int DATA_ENCIPHERMENT = 4096;

  public static final int KEY_AGREEMENT = 2048;

  public static final int KEY_CERT_SIGN = 1024;

  public static final int CRL_SIGN = 512;

  public static final int ENCIPHER_ONLY = 256;

  public static final int DECIPHER_ONLY = 128;

  /**
   * Versions pack fields as major * 65536 + minor * 256 + patch where the names fit. For example,
   * 132866 is 2*65536 + 7*256 + 2, which matches PKIS_VERSION_TWO_SEVEN_TWO. The listed values
   * increase with the named versions, so plain int comparison orders them.
   */
  public static final int PKIS_VERSION_ONE = 65536;

  /**
   * PKIS_VERSION_ONE, ONE_FIVE and TWO have the same values as ONE_ZERO_ZERO, ONE_ZERO_FIVE and
   * TWO_ZERO_ZERO.
   */
  public static final int PKIS_VERSION_ONE_FIVE = 65541;

  public static final int PKIS_VERSION_TWO = 131072;

  public static final int PKIS_VERSION_ONE_ZERO_ZERO = 65536;

  public static final int PKIS_VERSION_ONE_ZERO_FIVE = 65541;

  public static final int PKIS_VERSION_ONE_ZERO_NINE = 65545;

  public static final int PKIS_VERSION_TWO_ZERO_ZERO = 131072;

  public static final int PKIS_VERSION_TWO_ZERO_TWO = 131074;

  public static final int PKIS_VERSION_TWO_ZERO_THREE = 131075;

  public static final int PKIS_VERSION_TWO_ONE_ONE = 131089;

  public static final int PKIS_VERSION_TWO_TWO_ZERO = 131584;

  public static final int PKIS_VERSION_TWO_TWO_ONE = 131585;

  public static final int PKIS_VERSION_TWO_FOUR_ZERO = 132096;

  public static final int PKIS_VERSION_TWO_FIVE_ZERO = 132352;

  public static final int PKIS_VERSION_TWO_FIVE_TWO = 132354;

  public static final int PKIS_VERSION_TWO_FIVE_FOUR = 132356;

  public static final int PKIS_VERSION_TWO_SIX_ZERO = 132608;

  public static final int PKIS_VERSION_TWO_SEVEN_ZERO = 132864;

  public static final int PKIS_VERSION_TWO_SEVEN_TWO = 132866;

  public static final int PKIS_VERSION_TWO_SEVEN_THREE = 132867;

  public static final int PKIS_VERSION_TWO_SEVEN_FOUR = 132868;

  public static final int PKIS_VERSION_THREE_ZERO_ZERO = 196608;

  public static final int PKI_CERTIFICATE_NORMAL = 4;

  public static final int PKI_CSR_PENDING = 9;

  public static final int PKI_PRIVATE_KEY_NOT_IN_NDS = 6;

  public static final int PKI_CERTIFICATE_ON_HOLD = 65541;

  /**
   * Vendor ids run from 0 to 5, and 0 is the value that covers all of them.
   */
  public static final int PKI_ALL_VENDORS = 0;

  public static final int PKI_VENDOR_UNKNOWN = 1;

  public static final int PKI_VENDOR_EXTERNAL = 2;

  public static final int PKI_VENDOR_NOVELL = 3;

  public static final int PKI_VENDOR_ENTRUST = 4;

  public static final int PKI_VENDOR_VERISIGN = 5;

  public static final int PKI_OBJECT_KEY_CERTIFICATE = 1;

  public static final int PKI_TRUSTED_ROOT_CERTIFICATE = 2;

  public static final int PKI_CHAIN_CERTIFICATE = 4;

  public static final int PKI_SELF_SIGNED_CERTIFICATE = 16;

  /**
   * 21 is 1 + 4 + 16, the object-key, chain and self-signed certificate bits together.
   */
  public static final int PKI_CA_KEY_AND_CERTS = 21;

  public static final int PKI_NOVELL_CERTIFICATE = 524288;

  public static final int PKI_ORG_CA_CERTIFICATE = 1048576;

  public static final int PKI_WAIVE_SUBJECT_NAME_IN_CERTIFICATE = 256;

  public static final int PKI_TYPE_CRL_CONTAINER = 1;

  public static final int PKI_TYPE_CERTIFICATE_CONTAINER = 2;

  /**
   * The interval units run 1 to 5, from minutes up to months.
   */
  public static final int PKI_MINUTES = 1;

  public static final int PKI_HOURS = 2;

  public static final int PKI_DAYS = 3;

  public static final int PKI_WEEKS = 4;

  public static final int PKI_MONTHS = 5;

  /**
   * The name space ids run 0 to 4.
   */
  public static final int PKI_NS_DOS = 0;

  public static final int PKI_NS_MACINTOSH = 1;

  public static final int PKI_NS_UNIX = 2;

  public static final int PKI_NS_FTAM = 3;

  public static final int PKI_NS_OS2 = 4;

  /**
   * List edit bits are 1, 2, 4 and 16, with 8 unused. The PKI_*_CERT and PKI_SORT_LIST constants
   * below repeat the same values.
   */
  public static final int PKI_CLEAR = 1;

  public static final int PKI_ADD = 2;

  public static final int PKI_DELETE = 4;

  public static final int PKI_SORT = 16;

  public static final int PKI_CLEAR_CERTS = 1;

  public static final int PKI_ADD_CERT = 2;

  public static final int PKI_DEL_CERT = 4;

  public static final int PKI_SORT_LIST = 16;

  /**
   * The same values as PKI_EXTENSION_DONT_INCLUDE (1) and PKI_EXTENSION_CRITICAL (2).
   */
  public static final int EXTENSION_DONT_ENCODE = 1;

  public static final int EXTENSION_CRITICAL = 2;
}
