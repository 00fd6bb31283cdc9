package com.novell.security.japi.pki;

/**
 * Public class that wraps the NPKIT.dll.
 * 
 */
public class NPKITverify extends NPKIToolbox
{

	/*
	 * Class constructor.
	 * 
	 * @exception throws an NPKI_Exception if an exception error occurs.
	 */
	public NPKITverify() throws NPKI_Exception
	{
		// Loads the library and checks the native version; createContext does nothing here.
		initialize();
	}


	public void initialize() throws NPKI_Exception
	{
		super.initialize();
	}


	/**
	 * Verification keeps no context, so createContext and freeContext have nothing to do.
	 */
	public void createContext() throws NPKI_Exception
	{
	}


	public void freeContext() throws NPKI_Exception
	{
	}


	private static native int nativeVerifyCertificateChain(NPKI_CertChain chain,
														   int contextHandle,
														   Integer CCR,
														   Integer Reason,
														   Integer MsgNumber,
														   Integer recursionCounter,
														   NPKI_CertChain cc,
														   Integer verifySwitches,
														   int CRL_Context);


	/**
	 * Verifies a certificate chain.
	 *
	 * @param chain - certificate chain to verify.
	 * @param contextHandle - context handle.
	 * @param CCR - certificate chain result.
	 * @param Reason - returns the reason bit flags.
	 * @param MsgNumber - optional parameter.
	 * @param recursionCounter - recursion counter.
	 * @param cc - certificate chain.
	 * @param verifySwitches - verify switches.
	 * @param crlCacheContext - optional crl cache context, may be null.
	 *
	 * @exception throws an NPKI_Exception if the native call fails.
	 */
	public static final void certificateChain(NPKI_CertChain chain,
											  int contextHandle,
											  Integer CCR,
											  Integer Reason,
											  Integer MsgNumber,
											  Integer recursionCounter,
											  NPKI_CertChain cc,
											  Integer verifySwitches,
											  NPKI_crlCacheContext crlCacheContext) throws NPKI_Exception
	{
		int status;
		// 0 is passed to native code when no CRL cache context is given.
		int CRL_Context = 0;

		if (null != crlCacheContext)
		{
			CRL_Context = crlCacheContext.getValue();
		}
		// Being static, this cannot call loadLibrary; the library must already be loaded, for
		// example by constructing an NPKITverify, or the native call throws UnsatisfiedLinkError.
		if ((status = nativeVerifyCertificateChain(chain, contextHandle, CCR, 
												   Reason, MsgNumber, recursionCounter, 
												   cc, verifySwitches, CRL_Context)) != 0)
			throw new NPKI_Exception(status);

	}


	private static native int nativeVerifyCertificate(byte[] subjectCert,
													  byte[] issuerCert,
													  byte[] CRL,
													  Integer pReason,
													  Integer pMsgNumber);


	public int certificate(byte[] subjectCert,
						   byte[] issuerCert) throws NPKI_Exception
	{
		int status;
		Integer pReason = new Integer(0);

		loadLibrary();

		// CRL and message number are passed as null; only the reason is returned, auto-unboxed.
		if ((status = nativeVerifyCertificate(subjectCert, issuerCert, 
											  null, pReason, null)) != 0)
			throw new NPKI_Exception(status);

		return pReason;
	}


	private static native int nativeVerifyIssuerSubjectNameMatch(byte[] Issuer,
																 byte[] Subject);


	public void issuerSubjectNameMatch(byte[] certificateA,
									   byte[] certificateB) throws NPKI_Exception
	{
		int status;

		loadLibrary();

		// Returns normally on status 0; every other status becomes an NPKI_Exception.
		if ((status = nativeVerifyIssuerSubjectNameMatch(certificateA, certificateB)) != 0)
			throw new NPKI_Exception(status);
	}

}
