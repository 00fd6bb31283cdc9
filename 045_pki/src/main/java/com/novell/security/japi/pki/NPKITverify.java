package com.novell.security.japi.pki;

/**
 * NPKITverify allows the verification of certificates
*/
public class NPKITverify extends NPKIToolbox
{

//	***verifyOptions***: {normal}
//		values:
//			normal:							00000000=normal
//			dont_check_certificate:			00000001=dont_check_certificate
//			dont_check_revocation:			00000002=dont_check_revocation
//			dont_use_cached_crl	:			00000010=dont_use_cached_crl
//			dont_check_root_validity:		00000100=dont_check_root_validity
	/**
	 * Controls behavior of NPKIToolbox certificate validation. 
	 * If <b>NPKITverify.NPKI_VERIFY_NORMAL</b> is used, 
	 * certificate validation uses the certificate chain's trust point, 
	 * makes sure all certificates are within window of validity, 
	 * makes sure the subject name of an issuer's certificate matches the 
	 * issuer name of a subject certificate, 
	 * makes sure each issuer certificate has a "TRUE" basic constraint 
	 * (is a CA), makes sure that the basic constraint path length is not violated, 
	 * makes sure that the key usage of each issuer certificate has cert-signing enabled, 
	 * makes sure no unknown critical extensions are present, 
	 * makes sure all valid CRL Distribution Points can be processed through 
	 * a CRL, or an out-of-band cached CRL, 
	 * and makes sure no certificate in the path to its trust point has been revoked.
	 */
	public static final int NPKI_VERIFY_NORMAL = 0;
    
	/**
	* Controls special NPKIToolbox verification behavior.
	*/
	public static final int NPKI_VERIFY_DONT_CHECK_CERTIFICATE = 0x00000001;
    
	/**
	 * Causes all CRL Distribution Points to be ignored during verification.
	 */
	public static final int NPKI_VERIFY_DONT_CHECK_REVOCATION = 0x00000002;
    
	/**
	 * Causes cached CRLs not to be used during verification.
	 */
	public static final int NPKI_VERIFY_DONT_USE_CACHED_CRL = 0x00000010;
    
	/**
	 * Causes validation to ignore the trust point's window of validity when doing verification.
	 */
	public static final int NPKI_VERIFY_DONT_CHECK_ROOT_VALIDITY = 0x00000100;
    

//	***certificate revocationreason***
//	values {unspecified, key_compromized, ca_compromized, affiliation_changed, superseded, cessation_of_operation, certificate_hold, priviledge_withdrawn, aa_compromise}
//			unspecified:            0
//			key_compromized:        1
//			ca_compromised:         2
//			affiliation_changed:    3
//			superseded:             4
//			cessation_of_operation: 5
//			certificate_hold:       6
//			priviledge_withdrawn:   7
//			aa_compromise:          8
    /**
     * Unspecified reason for revocation.
     */
	public static final int PKI_UNSPECIFIED              = 0;
    
    /**
     * The certificate subject's private key was compromised.
     */
    public static final int PKI_KEY_COMPROMISED          = 1;
    
	/**
	 * The Certificate Authority that issued this certificate was compromised.
	 */
    public static final int PKI_CA_COMPROMISED           = 2;
    
	/**
	 * The information in the certificate has changed or the certificate is on hold.
	 */
    public static final int PKI_AFFILIATION_CHANGED      = 3;
    
	/**
	 * The certficate has been replaced by a newer certificate.
	 */
    public static final int PKI_SUPERSEDED               = 4;
    
	/**
	 * The certificate is no longer needed for the purpose for which it was issued. This could be due the cessation of an affiliation or business function.
	 */
    public static final int PKI_CESSATION_OF_OPERATION   = 5;
    
	/**
	 * The certificate is being temporarily suspended or revoked.
	 */
    public static final int PKI_CERTIFICATE_HOLD         = 6;
    
	/**
	 * An authority or privilege has been denied, withdrawn, or terminated.
	 */
    public static final int PKI_PRIVILEDGE_WITHDRAWN     = 7;
    
	/**
	 * The attribute authority for a set of attribute certficates has been compromized.
	 */
    public static final int PKI_AA_COMPROMISE            = 8;
    
	/**
	 * The command finished successfully: no errors found.
	 */
    public static final int NPKIx509CertificateValid = 0;
    
	/**
	 * A system error was encountered during command processing.
	 */
    public static final int NPKIx509Invalid_System_Error = 1;
    
	/**
	 * An error was encountered while decoding a certificate.
	 */
    public static final int NPKIx509Invalid_Decode_Error = 2;
    
	/**
	 * The certificate's subject name does not match its issuer's subject name.
	 */
    public static final int NPKIx509Invalid_Subject_Issuer_Name = 3;
    
	/**
	 * The certificate's "not before" date is after the current system date.
	 */
    public static final int NPKIx509Invalid_Future = 4;
    
	/**
	 * The certificate's "not after" date is before the current system date.
	 */
    public static final int NPKIx509Invalid_Expired = 5;
    
	/**
	 * A subject certificate has an issuer who is not a CA.
	 */
    public static final int NPKIx509Invalid_Issuer_Not_CA = 6;
    
	/**
	 * A certificate's path length constraint has been violated by a longer certificate path. 
	 * This constraint is expressed as the basicConstraints.pathLengthConstraint field described in section 4.2.1.10 of RFC 3280.
	 */
    public static final int NPKIx509Invalid_Path_Length = 7;
    
	/**
	 * A certificate has a unknown critical extension that cannot be processed.
	 */
    public static final int NPKIx509Invalid_Unknown_Critical_Extension = 8;
    
	/**
	 * The keyUsage field (KeyUsage) of an issuer's certificate is not time valid 
	 * or does not include cert-signing as an option described in section 4.2.1.3 of RFC 3280.
	 */
    public static final int NPKIx509Invalid_KeyUsage = 9;
    
	/**
	 * An error was encountered while decoding a CRL.
	 */
    public static final int NPKIx509Invalid_CRL_Decode_Error = 10;
    
	/**
	 * A certificate is revoked.
	 */
    public static final int NPKIx509Invalid_Certificate_On_CRL = 11;
    
	/**
	 * A CDP with an existing but unknown URL protocol was specified so that the CRL cannot be processed.
	 */
    public static final int NPKIx509Invalid_Cant_Process_CDP = 12;
    
	/**
	 * An error occurred while trying to read a CRL. 
	 * The CRL might not exist or there might be a network problem, 
	 * or the CRL might be encrypted such that decryption is not possible.
	 */
    public static final int NPKIx509Invalid_Cant_Read_CRL = 13;
    
	/**
	 * A CRL contains bad data and cannot be processed.
	 */
    public static final int NPKIx509Invalid_Invalid_CRL = 14;
    
	/**
	 * A CRL has expired such that the certificate in question cannot be verified.
	 */
    public static final int NPKIx509Invalid_Expired_CRL = 15;
    
	/**
	 * The subjectName field of a CRL certificate does not match its certificate's issuer name field.
	 */
    public static final int NPKIx509Invalid_CRL_Issuer_Name = 16;
    
	/**
	 * The issuer of either a subject certificate or a CRL is not trusted, e.g. the issuer name is not recognized.
	 */
    public static final int NPKIx509Invalid_Issuer_Not_Trusted = 17;
    
	/**
	 * The certificate being verified contains a Certificate Distribution Point but the method does not support obtaining and checking CRLs.
	 */
    public static final int NPKIx509Invalid_CDP_Exists_Did_Not_Check_CRL = 18;
    
	/**
	 * A certificate or CRL signature is not valid. This error can be caused by using the wrong key to attempt signature verification, by a tampered certificate or CRL, or by a corrupted certificate or CRL.
	 */
    public static final int NPKIx509Invalid_Invalid_Signature = 19;
    
	/**
	 * A certificate's signature algorithm is not supported.
	 */
    public static final int NPKIx509Invalid_Algorithm_Not_Supported = 20;
    
	/**
	 * A required extension could not be found.
	 */
    public static final int NPKIx509Invalid_Missing_Required_Extension = 21;
    
	/**
	 * An extension was not marked critical when it should have been.
	 */
    public static final int NPKIx509Invalid_Extension_Not_Critical = 22;
    
	/**
	 * None of the asserted certificate policies were found during policy mapping.
	 */
    public static final int NPKIx509Invalid_Missing_Certificate_Policy = 23;
    
	/**
	 * The certificate has been revoked per OCSP.
	 */
    public static final int NPKIx509Invalid_OCSP_REVOKED = 32;
    
	/**
	 * An OCSP response was not valid; either it was not signed by the CA 
	 * that issued the certificate, or there is no way to verify it came from that issuer.
	 */
    public static final int NPKIx509Invalid_OCSP_ERROR = 33;
    
	/**
	 * An unknown certificate response was received from the OCSP responder.
	 */
    public static final int NPKIx509Invalid_OCSP_UNKNOWN = 34;

	/**
	 * Native chain check; a nonzero return means the check itself failed, while the verification
	 * outcome comes back through the status, reason and result holders.
	 */
	private static native int nativeVerifyCertificateChain(NPKI_CertChain certificateChain, int options, 
										Integer depth, Integer status, Integer reason, Integer flags,
										NPKI_CertChain trustPoints, 
										Integer result, int crlCacheContext);

	/**
	 * Static, so it neither calls loadLibrary nor needs an instance; a null crlCacheContext is
	 * sent as 0.
	 */
	public static final void certificateChain(NPKI_CertChain certChain, int options,
	                                            Integer depth, Integer status, Integer reason, Integer flags,
	                                            NPKI_CertChain trustPointChain, Integer result,
	                                            NPKI_crlCacheContext crlCacheContext) 
	  throws NPKI_Exception {
        // 0 is the cache value passed when the caller has no CRL cache context.
        int cacheValue = 0;
        if(null != crlCacheContext) {
        	cacheValue = crlCacheContext.getValue();
        }
		int err;
		// A nonzero err means the call failed and becomes an exception; a certificate that fails
		// verification does not throw, and its outcome is reported in result and status using the
		// NPKIx509 codes above.
		if((err=nativeVerifyCertificateChain(certChain, options, depth, status, reason, flags, trustPointChain, result, cacheValue)) != 0) {
			throw new NPKI_Exception(err);
		}
	}

	/**
	 * Options travel as a boxed Integer, unlike the chain variant, which takes a plain int.
	 */
	private static native int nativeVerifyCertificate(byte[]cert, byte[]trustPoint,
														byte[]crl, 
														Integer options, Integer result);

	/**
	 * Basic certificate verification.
	 * @param certificate A certificate in X.509 DER format.
	 * @param crl A CRL in X.509 DER format; may be null.
	 * @return	The verification result.
	 */
	public int certificate(byte[]certificate, byte[]crl)
	  throws NPKI_Exception {
		// Output holder for the native verification result.
		int err; Integer result = new Integer(0);
		// Loads the native library before the first native call, because an instance method may
		// run before anything else has loaded it.
		loadLibrary();
		// No trust point is passed here, and the options are always NPKI_VERIFY_NORMAL, so callers
		// cannot set the skip flags through this method.
		if((err=nativeVerifyCertificate(certificate, null, 
										crl, 
										new Integer(NPKI_VERIFY_NORMAL), result)) != 0)
		{ throw new NPKI_Exception(err); }
		// Auto-unboxed result; on success it holds one of the NPKIx509 codes, with 0 meaning
		// valid.
		return result;
	}
	
	/**
	 * Determines if the issuer name matches the subject name.
	 * Throws an NPKI_Exception when the native check reports an error.
	 * @param certIssuer The issuer certificate in X.509 DER format; must be non-null.
	 * @param certSubject The subject certificate in X.509 DER format; must be non-null.
	 */
	private static native int nativeVerifyIssuerSubjectNameMatch(byte[] certIssuer, byte[] certSubject);
	public void issuerSubjectNameMatch(byte[] certIssuer, byte[] certSubject)
	  throws NPKI_Exception {
		int err;
		loadLibrary();
		// A name mismatch or any other failure is reported only by the thrown exception, since the
		// method returns nothing.
		if( (err=nativeVerifyIssuerSubjectNameMatch(certIssuer,certSubject)) != 0) { throw new NPKI_Exception(err); }
	}

		
	/**
	 * Verifies that a signature matches the data, given the signer certificate.
	 * @param data	The data whose signature is verified.
	 * @param signAlgo	The signature algorithm used.
	 * @param signature	The signature blob.
	 * @param signerCert	The signer certificate.
	 */
	private static native int nativeVerifySignatureWithCertificate(byte[] data, int signAlgo,
			byte[] signature, byte[] signerCert);
	public void verifySignatureWithCertificate(byte[] data, int signAlgo, byte[] signature,
			byte[] signerCert)
	throws NPKI_Exception{
		int err;
		loadLibrary();
		// A signature that does not verify surfaces as an NPKI_Exception carrying the native code;
		// a normal return means it verified.
		if((err = nativeVerifySignatureWithCertificate(data, signAlgo, signature, signerCert)) != 0)
		{ throw new NPKI_Exception(err); }
	}
	
	/**
	 * Verifies that a certificate matches a private key.
	 * @param certificate A certificate to be verified. Must be non-null.
	 * @param privateKey A private signing key in PKCS#8 X.509 DER format. Must be non-null.
	 * @see #verifySignatureWithCertificate
	 */
	private static native int nativeVerifyCertificatePrivateKeyAgreement(byte[] certificate, byte[] privateKey);
	public void verifyCertificatePrivateKeyAgreement(byte[] certificate, byte[] privateKey)
	throws NPKI_Exception{
		int err;
		loadLibrary();
		// Mismatch or decode failure is reported only by exception.
		if((err = nativeVerifyCertificatePrivateKeyAgreement(certificate, privateKey)) != 0)
		{ throw new NPKI_Exception(err); }
	}
    
	/**  
	* Instantiates an NPKITverify object and calls {@link NPKITverify#initialize initialize}.
	*/
	public NPKITverify()
	  throws NPKI_Exception
	{
		// All setup is delegated to NPKIToolbox; verification keeps no native context of its own.
		initialize();		
	}

	/**
	 *  Initialization method for the NPKITverify class.
	 */
	public void initialize()
	  throws NPKI_Exception  
	{
		super.initialize();
	}


	/**
	 * Does nothing; this class keeps no context.
	*/
	public void createContext()
	  throws NPKI_Exception  
	{
		
	}

	/**
	 * Does nothing; this class keeps no context.
	*/
	public void freeContext()
	throws NPKI_Exception  
	{
	    
	}
		
}
