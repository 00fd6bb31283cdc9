package com.novell.security.japi.pki;

/**
 * Holds one native certificate context, where -1 means none. Every operation except createContext
 * and freeContext throws NPKI_Exception(-1272) while no context is open, not the -1228 code used
 * by the cache and CRL classes.
 */
public class NPKITcertificate extends NPKIToolbox
{
	// Private data
	private long m_context = -1;
	
	// Public constants
	static final public int NPKI_CSR                 = 0x00000001;
	static final public int NPKI_SELF_SIGNED_CERTIFICATE = 0x00000002;
	static final public int NPKI_KEY_DEFAULT         = 0x00000000;
	/**
	 * The extended key usage values are single-bit masks and can be ORed into one extendedKeyUsage
	 * argument. The bit 0x00000080 is not assigned here.
	 */
	static final public int X509_EXTENDED_KEY_USAGE_ANY                               = 0x00000001;
	static final public int X509_EXTENDED_KEY_USAGE_SERVER_AUTHENTICATION             = 0x00000002;
    static final public int X509_EXTENDED_KEY_USAGE_CLIENT_AUTHENTICATION             = 0x00000004;
    static final public int X509_EXTENDED_KEY_USAGE_CODE_SIGNING                      = 0x00000008;
    static final public int X509_EXTENDED_KEY_USAGE_EMAIL_PROTECTION                  = 0x00000010;
    static final public int X509_EXTENDED_KEY_USAGE_TIME_STAMPING                     = 0x00000020;
    static final public int X509_EXTENDED_KEY_USAGE_OCSP_SIGNING                      = 0x00000040;
	static final public int X509_EXTENDED_KEY_USAGE_MICROSOFT_CertTrustListSigning    = 0x00000100;
	static final public int X509_EXTENDED_KEY_USAGE_MICROSOFT_TimeStampSigning        = 0x00000200;
	static final public int X509_EXTENDED_KEY_USAGE_MICROSOFT_ServerGatedCrypto       = 0x00000400;
	static final public int X509_EXTENDED_KEY_USAGE_MICROSOFT_EncryptedFileSystem     = 0x00000800;
	static final public int X509_EXTENDED_KEY_USAGE_NORTHROP_GRUMMAN                  = 0x00001000;
	static final public int X509_EXTENDED_KEY_USAGE_TELETRUST_DirectoryService        = 0x00002000;
	static final public int X509_EXTENDED_KEY_USAGE_CSOR_GAK                          = 0x00004000;
	static final public int X509_EXTENDED_KEY_USAGE_CSOR_KRAKey                       = 0x00008000;
	static final public int X509_NON_CA                                               = 0x00000000;
	/**
	 * Pass as isCA to encodeBasicConstraintsExtension. X509_NON_CA (0) marks a certificate that is
	 * not a CA.
	 */
	static final public int X509_CA                                                   = 0x000000FF;
	/**
	 * As a Java int this literal equals -1, so a pathLength of -1 means the same thing as this
	 * constant.
	 */
	static final public int X509_CA_PATH_LENGTH_UNLIMITED                             = 0xFFFFFFFF;
	/**
	 * These values are distinct bits and can be ORed together.
	 */
	static final public int NPKI_WRAPPED_PRIVATE_KEY                 = 0x00000001;
	static final public int NPKI_RAW_PRIVATE_KEY_INFO                = 0x00000002;
	static final public int NPKI_RAW_PRIVATE_KEY                     = 0x00000004;
	

	// Public methods

	/**
	 *  Constructor for the NPKITcertificate object
	 *  <p>
	 *  This constructor will set up the basic objects needed for proper operation.
	 *
	 *@exception  NPKI_Exception  An internal error occurred while using the java interface.
	 */
	public NPKITcertificate() throws NPKI_Exception
	{
		// Runs the shared toolbox setup before any native method of this class can be reached.
		initialize();
	}

	public void initialize() throws NPKI_Exception
	{
		super.initialize();
	}
	
	/**
	 *  Creates a context for certificates management for basic ASN.1 object creation with auxiliary methods
	 *  <p>
	 *  This method gets called from an application to create a context for handling certificate requests and auxiliary methods
	 *  
	 *  @exception  NPKI_Exception  An internal error occurred while using the java interface
	 */
	private static native int certificateCreateContext (Long certificateContext);
	/**
	 * Releases any context this object already holds before creating a new one, so reusing the
	 * object does not leave the old handle open.
	 */
	public void createContext() throws NPKI_Exception
	{
		int retVal;
		// This Long is only a holder for the native result. It is read back only when the call
		// returns 0.
		Long certificateContext = new Long(0);

		if (m_context != -1)
			freeContext();
		if ((retVal = certificateCreateContext(certificateContext)) != 0)
			throw new NPKI_Exception(retVal);
		m_context = certificateContext.longValue();
	}
	
	/**
	 *  Release the context created prevoiusly
	 *  <p>
	 *  This method gets called from an application to release the context created
	 */
	private static native void certificateFreeContext(long certificateContext);
	/**
	 * Can be called safely more than once. After the first call m_context is -1 and the native
	 * free is skipped.
	 */
	public void freeContext()
	{
		if (m_context != -1)
			certificateFreeContext(m_context);
		// Reset even when nothing was open, so later calls see the no-context state.
		m_context = -1;
	}
	
	/**
	 *  Creates a certificate signing request (CSR) or self signed certificate
	 *  <p>
	 *  This method gets called from an application to create a certificate signing request or a self signed certificate with an initialized certificateContext.  The caller
	 *  has the ability to add extended extensions using NPKI_ASN1_Extensions
	 *  
	 *  @exception  NPKI_Exception  An internal error occurred while using the java interface
	 */
	private static native int certificateCreate(long certificateContext, int keyHandle, int signatureAlgorithm, 
			String name, int keyUsage, int extendedKeyUsage, int flags, int caValid, int attributes,
			NPKI_ASN1_Extensions extensions);
	/**
	 * Needs an open context. flags chooses NPKI_CSR or NPKI_SELF_SIGNED_CERTIFICATE, and any
	 * nonzero native status becomes the exception code.
	 */
	public void create(int keyHandle, int signatureAlgorithm, String name, 
			int keyUsage, int extendedKeyUsage, int flags, int caValid, int attributes, NPKI_ASN1_Extensions extensions) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateCreate(m_context, keyHandle, signatureAlgorithm, name, keyUsage, 
				extendedKeyUsage, flags, caValid, attributes, extensions)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Signs a certificate signing request (CSR) with the key held in the given cache
	 *  <p>
	 *  This method gets called from an application to sign a certificate signing request with an initialized certificateContext.
	 *  
	 *  @exception  NPKI_Exception  An internal error occurred while using the java interface
	 */
	private static native int certificateSignCertificate(long certificateContext, long tCacheContext, int signatureAlgorithm, 
	    byte[] csr, String name, int validityDays, int flags, NPKI_ASN1_Extensions extensions);
	/**
	 * Both this object and tCache must hold open contexts. Either one missing gives the same -1272
	 * error. A null tCache throws NullPointerException before that check is reached.
	 */
	public void signCertificate(NPKITcache tCache, int signatureAlgorithm, 
	    byte[] csr, String name, int validityDays, int flags, NPKI_ASN1_Extensions extensions) throws NPKI_Exception
	{
		int retVal = 0;
		long tCacheContext = -1;
		
		// The cache's handle is read at call time. If the cache is freed later, this call is not
		// affected.
		tCacheContext = tCache.getContextHandle();
		if ((m_context == -1) || (tCacheContext == -1))
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateSignCertificate(m_context, tCacheContext, signatureAlgorithm, 
		    csr, name, validityDays, flags, extensions)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Gets the certificate info from the certificate passed in
	 *  <p>
	 *  This method gets called to get the certificate info from the certificate passed in.
	 */
	private static native int certificateCertificateInfo(long certificateContext, byte[][] certificate);
	/**
	 * The byte[][] arguments in this class carry data to and from the native call. The same array
	 * is passed in and read back by the caller.
	 */
	public void certificateInfo(byte[][] certificate) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateCertificateInfo(m_context, certificate)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Gets the CSR info from the CSR passed in
	 *  <p>
	 *  This method gets called to get the certificate info from the CSR passed in.
	 */
	private static native int certificateCSRInfo(long certificateContext, byte[][] csr);
	public void csrInfo(byte[][] csr) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateCSRInfo(m_context, csr)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Converts the key from one NPKI format to another format
	 *  <p>
	 *  This method gets called to convert the key from one NPKI format to another format
	 */
	private static native int certificateConvertKeyFormat(long certificateContext, int fromKeyUsage, int toKeyUsage, byte[] fromKey, byte[][] toKey);
	/**
	 * Converts fromKey from one format to another and returns the result in toKey. fromKeyUsage
	 * and toKeyUsage take the NPKI_WRAPPED_PRIVATE_KEY, NPKI_RAW_PRIVATE_KEY_INFO and
	 * NPKI_RAW_PRIVATE_KEY values.
	 */
	public void convertKeyFormat(int fromKeyUsage, int toKeyUsage, byte[] fromKey, byte[][] toKey) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateConvertKeyFormat(m_context, fromKeyUsage, toKeyUsage, fromKey, toKey)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Signs an arbitrary buffer
	 *  <p>
	 *  This method gets called to sign an arbitrary buffer
	 *  
	 *  @exception  NPKI_Exception  An internal error occurred while using the java interface
	 */
	private static native int certificateSignData(long certificateContext, int keyHandle, int keyType, 
			byte[] data, byte[][] signature);
	/**
	 * Unlike the other methods, this also rejects a keyHandle of -1 with -1272, so the native code
	 * never receives that handle.
	 */
	public void signData(int keyHandle, int keyType, byte[] data, byte[][] signature)
	        throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1 || keyHandle == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateSignData(m_context, keyHandle, keyType, data, signature)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Gets the wrapped private key info
	 *  <p>
	 *  This method gets called to get the wrapped private key info
	 */
	private static native int certificateWrappedPrivateKeyInfo(long certificateContext, byte[][] wrappedKey);
	public void wrappedPrivateKeyInfo(byte[][] wrappedKey) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateWrappedPrivateKeyInfo(m_context, wrappedKey)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Encode key usage extension
	 *  <p>
	 *  This method gets called encode the key usage extension 
	 */
	private static native int certificateEncodeKeyUsageExtension(long certificateContext, int keyUsage, int flags, byte[][] keyUsageExt);
	public void encodeKeyUsageExtension(int keyUsage, int flags, byte[][] keyUsageExt) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateEncodeKeyUsageExtension(m_context, keyUsage, flags, keyUsageExt)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Encode extended key usage extension
	 *  <p>
	 *  This method gets called encode the extended key usage extension 
	 */
	private static native int certificateEncodeExtendedKeyUsageExtension(long certificateContext, int extendedKeyUsage, int flags, byte[][] extendedKeyUsageExt);
	public void encodeExtendedKeyUsageExtension(int extendedKeyUsage, int flags, byte[][] extendedKeyUsageExt) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateEncodeExtendedKeyUsageExtension(m_context, extendedKeyUsage, flags, extendedKeyUsageExt)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Encode basic constraints extension
	 *  <p>
	 *  This method gets called encode the basic constraints extension 
	 */
	private static native int certificateEncodeBasicConstraintsExtension(long certificateContext, int flags, int isCA, int pathLength, byte[][] basicConstraintsExt);
	/**
	 * isCA takes X509_CA or X509_NON_CA. pathLength may be X509_CA_PATH_LENGTH_UNLIMITED.
	 */
	public void encodeBasicConstraintsExtension(int flags, int isCA, int pathLength, byte[][] basicConstraintsExt) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateEncodeBasicConstraintsExtension(m_context, flags, isCA, pathLength, basicConstraintsExt)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	/**
	 *  Encode subject alternate names extension
	 *  <p>
	 *  This method gets called encode the subject alternate names extension 
	 */
	private static native int certificateEncodeSubjectAltNamesExtension(long certificateContext, NPKI_ExtAltNames subjectAltNames, int flags, byte[][] subjectAltNamesExt);
	public void encodeSubjectAltNamesExtension(NPKI_ExtAltNames subjectAltNames, int flags, byte[][] subjectAltNamesExt) throws NPKI_Exception
	{
		int retVal = 0;
		
		if (m_context == -1)
			throw new NPKI_Exception(-1272);
		if ((retVal = certificateEncodeSubjectAltNamesExtension(m_context, subjectAltNames, flags, subjectAltNamesExt)) != 0)
			throw new NPKI_Exception(retVal);
	}

}
