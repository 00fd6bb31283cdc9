/*
 * Wraps a natively held X.509 certificate context behind the long handle m_context, where -1 means
 * no context is held. createContext obtains a handle and releases any earlier one first, and
 * freeContext releases it and resets the field to -1. Every query method first checks the handle
 * and throws NPKI_Exception(-1228) when none is held. Otherwise it forwards the handle and the
 * caller's holder objects or one-slot arrays to a matching native method, and turns any nonzero
 * return into an NPKI_Exception carrying that code. Several extensions come as a pair: an Info
 * method that returns a count, and an accessor that takes an index.
 */
package com.novell.security.japi.pki;

public class NPKITx509 extends NPKIToolbox {
	/**
	 * Native handle shared by every method; -1 is the only value treated as "no context".
	 */
	private long m_context;

	public static final int NPKIT_ACCESS_METHOD_UNKNOWN						= 0;
	public static final int NPKIT_ACCESS_METHOD_OCSP						= 1;
	public static final int NPKIT_ACCESS_METHOD_CAISSUERS					= 2;

	public static final int NPKIT_EXTENDED_KEY_USAGE_UNKNOWN				= 0;
	public static final int NPKIT_EXTENDED_KEY_USAGE_SERVER_AUTHENTICAION	= 1;
	public static final int NPKIT_EXTENDED_KEY_USAGE_CLIENT_AUTHENTICAION	= 2;
	public static final int NPKIT_EXTENDED_KEY_USAGE_CODE_SIGNING			= 3;
	public static final int NPKIT_EXTENDED_KEY_USAGE_EMAIL_PROTECTION		= 4;
	public static final int NPKIT_EXTENDED_KEY_USAGE_TIME_STAMPING			= 5;
	public static final int NPKIT_EXTENDED_KEY_USAGE_OCSP_SIGNING			= 6;

	public NPKITx509()
	throws NPKI_Exception
	{
		// Set to -1 before initialize, because a long field otherwise starts at 0, which the -1
		// checks would treat as a live handle; if initialize throws, no handle is held.
		m_context = -1;
		// Any NPKI_Exception from initialization propagates out of the constructor.
		initialize();
		return;
	}

	public void initialize()
	throws NPKI_Exception
	{
		// Adds nothing beyond the base-class initialization.
		super.initialize();
		return;
	}

	private static native int x509CreateContext( Long context );

	public void createContext()
	throws NPKI_Exception
	{
		int ret;
		// Holder passed to the native call; its value read back afterwards becomes the new handle.
		Long context = new Long(0);


		// Releases the earlier handle rather than overwriting it, so after a failed create below
		// m_context is -1, not a stale handle.
		if ( m_context != -1 )
			freeContext();

		// Any nonzero native result is the error code thrown; m_context is not assigned in that
		// case.
		if ( ( ret = x509CreateContext( context ) ) != 0 )
		{
			throw new NPKI_Exception( ret );
		}

		m_context = context.longValue();

		return;
	}

	private static native void x509FreeContext( long context );

	public void freeContext()
	{

		// The guard keeps -1 from ever reaching the native free, and the reset makes a second call
		// a no-op.
		if ( m_context != -1 )
			x509FreeContext( m_context );

		// Every query method now throws -1228 until createContext succeeds again.
		m_context = -1L;

		return;
	}

	private static native int x509BasicConstraintsInfo( long context, Boolean isCA, Integer pathLenConstraint );

	public void basicConstraintsInfo( Boolean isCA, Integer pathLenConstraint )
	throws NPKI_Exception
	{
		int ret;


		// -1228 is the same code every query method uses when no context is held.
		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// isCA and pathLenConstraint are passed straight through as the caller's result holders;
		// nothing is read back here.
		if ( ( ret = x509BasicConstraintsInfo( m_context, isCA, pathLenConstraint ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509CRLDistributionPoint( long context, int index, Integer reasonFlags, Integer fullNameTag, byte pfullName[][], String fullNameUri[], String relativeName[], Integer crlIssuerTag, Integer crlIssuerRdn, byte pcrlIssuer[][], String crlIssuerUri[] );

	public void crlDistributionPoint( int index, Integer reasonFlags, Integer fullNameTag, byte pfullName[][], String fullNameUri[], String relativeName[], Integer crlIssuerTag, Integer crlIssuerRdn, byte pcrlIssuer[][], String crlIssuerUri[] )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Fields of the distribution point at index are handed to the caller's holders and arrays;
		// crlDistributionPointsInfo gives how many there are.
		if ( ( ret = x509CRLDistributionPoint( m_context, index, reasonFlags, fullNameTag, pfullName, fullNameUri, relativeName, crlIssuerTag, crlIssuerRdn, pcrlIssuer, crlIssuerUri ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509CRLDistributionPointsInfo( long context, Integer count );

	public int crlDistributionPointsInfo()
	throws NPKI_Exception
	{
		int ret;
		// Starts at 0; whatever count holds after the native call is the value returned.
		Integer count = new Integer(0);


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		if ( ( ret = x509CRLDistributionPointsInfo( m_context, count ) ) != 0 )
			throw new NPKI_Exception( ret );

		return count.intValue();
	}

	private static native int x509ExtendedKeyUsageInfo( long context, Integer usageCount );

	public int extendedKeyUsageInfo()
	throws NPKI_Exception
	{
		Integer usageCount = new Integer(0);
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Returns the count read back from usageCount; extendedKeyUsage takes an index for a
		// single entry.
		if ( ( ret = x509ExtendedKeyUsageInfo( m_context, usageCount ) ) != 0 )
			throw new NPKI_Exception( ret );

		return usageCount.intValue();
	}

	private static native int x509ExtendedKeyUsage( long context, int usageIndex, Integer usageId, String usageOid[] );

	public void extendedKeyUsage( int usageIndex, Integer usageId, String usageOid[] )
	throws NPKI_Exception
	{
		int ret;

		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// usageId and usageOid[] are the caller's holders for the entry at usageIndex.
		if ( ( ret = x509ExtendedKeyUsage( m_context, usageIndex, usageId, usageOid ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509AIAInfo( long context, Integer count );

	public int aIAInfo()
	throws NPKI_Exception
	{
		int ret;
		Integer count = new Integer(0);


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Count of authority-information-access entries, read back from count as in the other Info
		// methods.
		if ( ( ret = x509AIAInfo( m_context, count ) ) != 0 )
			throw new NPKI_Exception( ret );

		return count.intValue();
	}

	private static native int x509AIA( long context, int index, Integer aia, Integer uriType, byte pvalue[][], String uri[] );

	public void aIA( int index, Integer aia, Integer uriType, byte pvalue[][], String uri[] )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// aia, uriType, pvalue and uri are caller-supplied result slots for entry index.
		if ( ( ret = x509AIA( m_context, index, aia, uriType, pvalue, uri ) ) != 0 )
			throw new NPKI_Exception( ret );
		return;
	}

	private static native int x509CertificatePoliciesInfo( long context, Integer count );

	public int certificatePoliciesInfo()
	throws NPKI_Exception
	{
		int ret;
		Integer count = new Integer(0);


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Returned count pairs with certificatePolicy, which takes an index.
		if ( ( ret = x509CertificatePoliciesInfo( m_context, count ) ) != 0 )
			throw new NPKI_Exception( ret );

		return count.intValue();
	}

	private static native int x509CertificatePolicy( long context, int index, String oid[], Integer qualifierCount );

	public void certificatePolicy( int index, String oid[], Integer qualifierCount )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// oid[] and qualifierCount are filled for the caller; this wrapper reads neither.
		if ( ( ret = x509CertificatePolicy( m_context, index, oid, qualifierCount ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509PolicyQualifier( long context, int index, Integer piD_qt, byte pcpsUri[][], String cpsUri[], Integer piD_qt_1, byte pexplicitText[][], String explicitText[], Integer explicitTextTag, Integer noticeRefOrganizationTag, byte pnoticeRefOrganization[][], String noticeRefOrganization[] );

	public void policyQualifier( int index, Integer piD_qt, byte pcpsUri[][], String cpsUri[], Integer piD_qt_1, byte pexplicitText[][], String explicitText[], Integer explicitTextTag, Integer noticeRefOrganizationTag, byte pnoticeRefOrganization[][], String noticeRefOrganization[] )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Every argument after index is a caller-supplied result slot, passed in unchanged order.
		if ( ( ret = x509PolicyQualifier( m_context, index, piD_qt, pcpsUri, cpsUri, piD_qt_1, pexplicitText, explicitText, explicitTextTag, noticeRefOrganizationTag, pnoticeRefOrganization, noticeRefOrganization ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509NoticeNumber( long context, int index, byte pnoticeNumber[][], String noticeNumber[] );

	public void noticeNumber( int index, byte pnoticeNumber[][], String noticeNumber[] )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Byte and string forms of the notice number go to the caller's arrays.
		if ( ( ret = x509NoticeNumber( m_context, index, pnoticeNumber, noticeNumber ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509DecodeCertificate( long context, byte encodedCert[], byte pencodedIssuer[][], byte pencodedSubject[][], byte pencodedSerialNumber[][], byte picodedSubjectPublicKeyInfo[][], byte pencodedSignature[][], String signatureAlgorithm[], String subjectAlgorithm[], String notValidBefore[], String notValidAfter[], Integer version, Integer issuerTagIndex, Integer subjectTagIndex, Integer signatureTagIndex, Integer serialNumberTagIndex );

	public void decodeCertificate( byte encodedCert[], byte pencodedIssuer[][], byte pencodedSubject[][], byte pencodedSerialNumber[][], byte picodedSubjectPublicKeyInfo[][], byte pencodedSignature[][], String signatureAlgorithm[], String subjectAlgorithm[], String notValidBefore[], String notValidAfter[], Integer version, Integer issuerTagIndex, Integer subjectTagIndex, Integer signatureTagIndex, Integer serialNumberTagIndex )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// encodedCert is the input bytes; every other argument is a result slot supplied by the
		// caller, passed through without inspection.
		if ( ( ret = x509DecodeCertificate( m_context, encodedCert, pencodedIssuer, pencodedSubject, pencodedSerialNumber, picodedSubjectPublicKeyInfo, pencodedSignature, signatureAlgorithm, subjectAlgorithm, notValidBefore, notValidAfter, version, issuerTagIndex, subjectTagIndex, signatureTagIndex, serialNumberTagIndex ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509GetExtensionData( long context, int extensionType, Integer found, String oid[], Boolean isCritical, byte pencodedExtension[][] );

	public byte[] getExtensionData( int extensionType, Integer found, String oid[], Boolean isCritical )
	throws NPKI_Exception
	{
    	// One-slot array whose slot 0 starts null; the native call may place the extension bytes
    	// there.
    	byte pencodedExtension[][] = new byte[1][];
    	int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// found, oid and isCritical are the caller's holders; only the byte array is allocated
		// here.
		if ( ( ret = x509GetExtensionData( m_context, extensionType, found, oid, isCritical, pencodedExtension ) ) != 0 )
			throw new NPKI_Exception( ret );

		// Returns slot 0, which is null if the native call stored nothing there.
		return pencodedExtension[0];
	}

	private static native int x509IssuerAltNamesInfo( long context, Integer count );

	public int issuerAltNamesInfo()
	throws NPKI_Exception
	{
		Integer count = new Integer(0);
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		if ( ( ret = x509IssuerAltNamesInfo( m_context, count ) ) != 0 )
			throw new NPKI_Exception( ret );

		return count.intValue();
	}

	private static native int x509IssuerAltName( long context, int index, Integer numberType, byte encodedName[][], String name[] );

	public byte[] issuerAltName( int index, Integer numberType, String name[] )
	throws NPKI_Exception
	{
    	// Same one-slot pattern as getExtensionData; the caller supplies numberType and name, but
    	// not the byte slot.
    	byte encodedName[][] = new byte[1][];
    	int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		if ( ( ret = x509IssuerAltName( m_context, index, numberType, encodedName, name ) ) != 0 )
			throw new NPKI_Exception( ret );

		// null when no bytes were placed in the slot.
		return encodedName[0];
	}

	private static native int x509SubjectAltName( long context, int index, Integer tag, byte encodedName[][], String name[] );

	public byte[] subjectAltName( int index, Integer tag, String name[] )
	throws NPKI_Exception
	{
    	byte encodedName[][] = new byte[1][];
    	int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// tag and name are the caller's holders; the encoded bytes come back through the return
		// value.
		if ( ( ret = x509SubjectAltName( m_context, index, tag, encodedName, name ) ) != 0 )
			throw new NPKI_Exception( ret );

		return encodedName[0];
	}

	private static native int x509SubjectAltNamesInfo( long context, Integer count );

	public int subjectAltNamesInfo()
	throws NPKI_Exception
	{
		Integer count = new Integer(0);
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Count pairs with subjectAltName(index, ...).
		if ( ( ret = x509SubjectAltNamesInfo( m_context, count ) ) != 0 )
			throw new NPKI_Exception( ret );

		return count.intValue();
	}

	private static native int x509KeyUsageInfo( long context, Short usageFlags );

	public short keyUsageInfo()
	throws NPKI_Exception
	{
		// Flag holder starting at 0; its value after the call is returned as a short.
		Short usageFlags = new Short((short)0);
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		if ( ( ret = x509KeyUsageInfo( m_context, usageFlags ) ) != 0 )
			throw new NPKI_Exception( ret );

		return usageFlags.shortValue();
	}

	/**
	 * Unlike the other natives here, this one is an instance method, so it is bound to this object
	 * rather than the class.
	 */
	private native int x509NovellExtensionInfo( long context, String oid[], String alias[], Boolean isCritical, Short encodingFormat, Short encryptionFormat, Short keyInfoFormat, Short signatureFormat, Short commentCount, Boolean isDecrypted, Short encryptionObjectPublicKeyAlgID, Short encryptionObjectPublicKeyLength, Short encryptionObjectPublicKeyCount, Short encryptionObjectEncryptedKeyDataCount, Short signingObjectSignatureAlgID, Short signingObjectSigningTimeCount, byte decryptedObject[][], byte keyInfo[][], byte binaryComment[][] );

	public void novellExtensionInfo( String oid[], String alias[], Boolean isCritical, Short encodingFormat, Short encryptionFormat, Short keyInfoFormat, Short signatureFormat, Short commentCount, Boolean isDecrypted, Short encryptionObjectPublicKeyAlgID, Short encryptionObjectPublicKeyLength, Short encryptionObjectPublicKeyCount, Short encryptionObjectEncryptedKeyDataCount, Short signingObjectSignatureAlgID, Short signingObjectSigningTimeCount, byte decryptedObject[][], byte keyInfo[][], byte binaryComment[][] )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// All eighteen arguments after the handle are caller-supplied result slots, forwarded in
		// declaration order.
		if ( ( ret = x509NovellExtensionInfo( m_context, oid, alias, isCritical, encodingFormat, encryptionFormat, keyInfoFormat, signatureFormat, commentCount, isDecrypted, encryptionObjectPublicKeyAlgID, encryptionObjectPublicKeyLength, encryptionObjectPublicKeyCount, encryptionObjectEncryptedKeyDataCount, signingObjectSignatureAlgID, signingObjectSigningTimeCount, decryptedObject, keyInfo, binaryComment ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}
}
