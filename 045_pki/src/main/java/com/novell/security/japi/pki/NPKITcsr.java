/*
 * Wraps static native calls that decode a certificate signing request and read its fields and
 * extensions, all keyed by a native context handle kept in m_context. A caller first calls
 * createContext to get the handle, then decode with the request bytes. It then uses the count
 * methods, such as subjectAltNamesInfo, and the matching per-index methods to walk each extension
 * list, and finally calls freeContext to release the handle. Every native call reports failure as
 * a nonzero int, which is rethrown as NPKI_Exception. Other results come back through boxed
 * wrappers or one-element arrays passed in as output slots. Every method declared after decode
 * refuses to run while m_context holds the -1 sentinel.
 */
package com.novell.security.japi.pki;

public class NPKITcsr extends NPKIToolbox{
	/**
	 * Holds the native context handle, or -1 when no context exists; every extension getter tests
	 * against this exact value.
	 */
	private long m_context = -1;
	
	public NPKITcsr() throws NPKI_Exception{
		// Only initializes the toolbox; no native context exists yet, so createContext must be
		// called before any getter below.
		initialize();
	}
	
	public void initialize()throws NPKI_Exception{
		super.initialize();
	}
	
	//input parameter - nothing - return contextHandle
	public long getContextHandle (){ return m_context; }
	
	//input parameter - nothing - return contextHandle
	private static native int csrCreateContext(Long contextHandle);
	/**
	 * Replaces any current context with a fresh one; repeated calls do not leave the earlier
	 * native context allocated.
	 */
	public void createContext() throws NPKI_Exception{
		int ret;
		// Serves as an output slot for the native call; its value after the call becomes the
		// handle.
		Long contextHandle = new Long(0);
		
		// Releases the previous native context first; otherwise overwriting m_context would lose
		// the only reference to it.
		if(m_context != -1) { freeContext(); }
		
		// If creation fails, m_context stays -1 because freeContext already reset it, so later
		// getters throw -1228 instead of using a stale handle.
		if((ret=csrCreateContext(contextHandle)) != 0) { throw new NPKI_Exception(ret); }   
		// Unboxes the handle the native call left in the wrapper into the long field.
		m_context = contextHandle;
	}
	
	//input parameter - contextHandle
	private static native void csrFreeContext(long contextHandle);
	/**
	 * Safe to call repeatedly: a second call sees -1 and skips the native free, so the same handle
	 * is never released twice.
	 */
	public void freeContext(){ 
		if(m_context != -1) { csrFreeContext(m_context); }
		// Resets the field even when nothing was freed, keeping -1 as the single "no context"
		// marker.
		m_context = -1; 
	}
	
	//input parameter - context handle, csrData
	//output parameter - version, subject, publicKeyAlgorithm, publicKeyAlgorithmOID, 
	//publicKeyInfo, signature, signatureAlgorithm, extensionCount, extensionOids, attributesCount, sigBits
	private static native int csrDecode(long contextHandle, byte[] csrData, Integer version, String[] subject, 
									Integer publicKeyAlgorithm, String[] publicKeyAlgorithmOID, byte[][] publicKeyInfo, 
									byte[][] signature, Integer signatureAlgorithm,  Integer extensionCount, 
									String[] extensionOids, Integer	attributesCount, Integer sigBits);
	/**
	 * Decodes csrData into the context and returns nothing directly. The version, subject,
	 * algorithms, key, signature and counts all come back through the wrapper and array arguments
	 * the caller supplies. extensionCount and attributesCount tell the caller how many entries the
	 * index-based getters can be asked for.
	 */
	public void decode(byte[] csrData, Integer version, String[] subject, 
					Integer publicKeyAlgorithm, String[] publicKeyAlgorithmOID, byte[][] publicKeyInfo, 
					byte[][] signature, Integer signatureAlgorithm,  Integer extensionCount, 
					String[] extensionOids, Integer	attributesCount, Integer sigBits)
    throws NPKI_Exception{
		int ret;
		// Ensures the native library is loaded before the static native method is invoked.
		loadLibrary();
		if((ret=csrDecode(m_context, csrData, version, subject, publicKeyAlgorithm, publicKeyAlgorithmOID, 
				publicKeyInfo, signature, signatureAlgorithm, extensionCount,
				extensionOids,attributesCount, sigBits)) != 0)
		{ throw new NPKI_Exception(ret); }
	}
	
	//input - context handle, extensionIndex, include data flag
	//output - critical, oid; returns the extension data
	private static native int csrGetExtensionData(long contextHandle, int extensionIndex, Integer critical, 
												String[] oid, Boolean returnData, byte[][] extData);
	/**
	 * Fetches one extension by index from the decoded request. critical and oid are filled as
	 * outputs, and returnData is the flag passed to the native side that controls whether the data
	 * itself is included.
	 */
	public byte[] getExtensionData(int extensionIndex, Integer critical, String[] oid, Boolean returnData)
	throws NPKI_Exception{
			// A one-element array lets the native side hand back a newly sized byte array; the
			// slot starts as null.
			int ret; byte[][] extData = new byte[1][];
			// Rejects the call before it reaches native code, so the -1 sentinel is never passed
			// on as a handle.
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrGetExtensionData(m_context, extensionIndex, critical, oid, returnData, extData)) != 0){
				throw new NPKI_Exception(ret);
			}
			// Returns whatever the native side stored in the slot; if it stored nothing, the
			// result is null.
			return extData[0];
	}
	
	//input parameter - context handle, isca, pathlengthdepth
	private static native int csrBasicConstraintsInfo(long contextHandle, Boolean isCA, Integer pathLengthDepth, Integer flags);
	/**
	 * Fills isCA, pathLengthDepth and flags from the basic-constraints extension; the caller reads
	 * the results from its own wrappers.
	 */
	public void basicConstraintsInfo(Boolean isCA, Integer pathLengthDepth, Integer flags)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrBasicConstraintsInfo(m_context, isCA, pathLengthDepth, flags)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
	
	//input parameter - contextHandle, usage
	//output parameter - usage
	private static native int csrKeyUsageInfo(long contextHandle, Short usage);
	public short keyUsageInfo()
	throws NPKI_Exception{
			int ret;
			// Acts as an output slot starting at 0; the native call supplies the key-usage bits.
			Short usage = new Short((short)0);
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrKeyUsageInfo(m_context, usage)) != 0) { throw new NPKI_Exception(ret); }
			
			// Auto-unboxes the wrapper into the primitive short return value.
			return usage;
	}
	
	//input parameter - context handle, subjectaltnamescount
	private static native int csrSubjectAltNamesInfo(long contextHandle, Integer subjectAltNamesCount);
	/**
	 * Returns the number of subject alternative names, which bounds the index that subjectAltName
	 * is asked for.
	 */
	public int subjectAltNamesInfo()
	throws NPKI_Exception{
			int ret;
			Integer subjectAltNamesCount = new Integer(0);
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrSubjectAltNamesInfo(m_context, subjectAltNamesCount)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return subjectAltNamesCount;
	}
	
	//input parameter - context handle, subjectaltname, index
	private static native int csrSubjectAltName(long contextHandle, int index, Integer subjectAltNameType, 
											byte[][] subjectAltName, String[] altNameLengthType);
	/**
	 * Reads one subject alternative name by index, reporting its type through subjectAltNameType
	 * and filling altNameLengthType.
	 */
	public byte[] subjectAltName(int index, Integer subjectAltNameType, String[] altNameLengthType)
	throws NPKI_Exception{
			int ret;
			// Unlike distributionPointName, this method allocates its own output slot and returns
			// its content, so callers pass no byte[][].
			byte[][] subjectAltName = new byte[1][];
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrSubjectAltName(m_context, index, subjectAltNameType, subjectAltName, 
					altNameLengthType)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return subjectAltName[0];
	}
	
	//input parameter - context handle, issueraltnamescount
	private static native int csrIssuerAltNamesInfo(long contextHandle, Integer issuerAltNamesCount);
	/**
	 * Issuer alternative names follow the same count-then-index pattern as subject alternative
	 * names.
	 */
	public int issuerAltNamesInfo()
	throws NPKI_Exception{
			int ret;
			Integer issuerAltNamesCount = new Integer(0);
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrIssuerAltNamesInfo(m_context, issuerAltNamesCount)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return issuerAltNamesCount;
	}
	
	//input parameter - context handle, issueraltname, index
	private static native int csrIssuerAltName(long contextHandle, int index, Integer issuerAltNameType, 
											byte[][] issuerAltName, String[] altNameLengthType);
	public byte[] issuerAltName(int index, Integer issuerAltNameType, String[] altNameLengthType)
	throws NPKI_Exception{
			int ret;
			byte[][] issuerAltName = new byte[1][];
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrIssuerAltName(m_context, index, issuerAltNameType, issuerAltName, 
					altNameLengthType)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return issuerAltName[0];
	}
	
	//input parameter - context handle, crldistributionpointscount
	private static native int csrCRLDistributionPointsInfo(long contextHandle, Integer crlDistributionPointsCount);
	/**
	 * Gives the number of CRL distribution points, which bounds the index accepted by
	 * crlDistributionPoint.
	 */
	public int crlDistributionPointsInfo()
	throws NPKI_Exception{
			int ret;
			Integer crlDistributionPointsCount = new Integer(0);
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrCRLDistributionPointsInfo(m_context, crlDistributionPointsCount)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return crlDistributionPointsCount;
	}
	
	//input parameter - context handle, crldistributionpoint, index, distributionpointnametype
	private static native int csrCRLDistributionPoint(long contextHandle, int index, Integer distributionPointNameType, 
											String[] distributionPointName, Integer	distributionPointNameReasonFlags,
											Integer distributionPointNameCRLIssuerNameType, Integer	flags);
	/**
	 * Returns void; the name type, name, reason flags, CRL issuer name type and flags all arrive
	 * through the caller's wrapper and array arguments.
	 */
	public void crlDistributionPoint(int index, Integer distributionPointNameType, 
									String[] distributionPointName, Integer distributionPointNameReasonFlags,
									Integer distributionPointNameCRLIssuerNameType, Integer	flags)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrCRLDistributionPoint(m_context, index, distributionPointNameType, 
					distributionPointName, distributionPointNameReasonFlags,
					distributionPointNameCRLIssuerNameType,
					flags)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
	}
	
	//input parameter - context handle, crldistributionpoint, index, distributionpointname
	private static native int csrDistributionPointName(long contextHandle, int index, Integer crlDistributionNameType, 
											byte[][] crlDistributionName, String[] altNameLengthType);
	/**
	 * The caller supplies the crlDistributionName slot array, and the native side writes the name
	 * bytes into it.
	 */
	public void distributionPointName(int index, Integer crlDistributionNameType, 
									byte[][] crlDistributionName, String[] altNameLengthType)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrDistributionPointName(m_context, index, crlDistributionNameType, crlDistributionName, 
					altNameLengthType)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
	
	//input parameter - context handle, crlDistributionPoint, index, crlIssuerName
	private static native int csrCRLIssuer(long contextHandle, int index, Integer crlIssuerNameType, 
											byte[][] crlIssuerName, String[] altNameLengthType);
	/**
	 * Like distributionPointName, fills the caller-supplied crlIssuerName slot and
	 * altNameLengthType rather than returning a value.
	 */
	public void cRLIssuer(int index, Integer crlIssuerNameType, 
						byte[][] crlIssuerName, String[] altNameLengthType)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrCRLIssuer(m_context, index, crlIssuerNameType, crlIssuerName, 
								altNameLengthType)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
	
	//input parameter - context handle, AIACount
	private static native int csrAIAInfo(long contextHandle, Integer AIACount);
	/**
	 * Counts the authority information access entries that aIA can then read one index at a time.
	 */
	public int aIAInfo()
	throws NPKI_Exception{
			int ret;
			Integer AIACount = new Integer(0);
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrAIAInfo(m_context, AIACount)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return AIACount;
	}
	
	//input parameter - context handle, AIA, index
	private static native int csrAIA(long contextHandle, int index, Integer AIAMethodType, 
								Integer	AIANameType, byte[][] AIAName, String[] altNameLengthType);
	/**
	 * Reports the access method type, name type and name bytes for one AIA entry through the
	 * caller's arguments.
	 */
	public void aIA(int index, Integer AIAMethodType, 
								Integer	AIANameType, byte[][] AIAName, String[] altNameLengthType)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrAIA(m_context, index, AIAMethodType, AIANameType, AIAName,
							altNameLengthType)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
	
	//input parameter - context handle, extendedkeyusagecount
	private static native int csrExtendedKeyUsageInfo(long contextHandle, Integer extendedKeyUsageCount);
	/**
	 * Gives the count of extended key usage entries, each of which extendedKeyUsage then reads by
	 * index.
	 */
	public int extendedKeyUsageInfo()
	throws NPKI_Exception{
			int ret;
			Integer extendedKeyUsageCount = new Integer(0);
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrExtendedKeyUsageInfo(m_context, extendedKeyUsageCount)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return extendedKeyUsageCount;
	}
	
	//input parameter - context handle, extendedkeyusage, index
	private static native int csrExtendedKeyUsage(long contextHandle, int index, 
								Integer	flags, String[] oid);
	/**
	 * Fills oid and flags for one extended key usage entry.
	 */
	public void extendedKeyUsage(int index, Integer	flags, String[] oid)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrExtendedKeyUsage(m_context, index, flags, oid)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
	
	//input parameter - context handle, policiescount
	private static native int csrCertificatePoliciesInfo(long contextHandle, Integer certificatePoliciesCount);
	/**
	 * Counts certificate policies; each one is then read by index with certificatePolicy.
	 */
	public int certificatePoliciesInfo()
	throws NPKI_Exception{
			int ret;
			Integer certificatePoliciesCount = new Integer(0);
			if(m_context==-1) { throw new NPKI_Exception(-1228); }
			
			if((ret=csrCertificatePoliciesInfo(m_context, certificatePoliciesCount)) != 0) 
			{ throw new NPKI_Exception(ret); }
			
			return certificatePoliciesCount;
	}
	
	//input parameter - context handle, certificatePolicy, index
	private static native int csrCertificatePolicy(long contextHandle, int index, 
										String[] policy, Integer policyQualifierCount);
	/**
	 * Fills the policy identifier and its qualifier count, which in turn bound the indexes passed
	 * to policyQualifier.
	 */
	public void certificatePolicy(int index, String[] policy, Integer policyQualifierCount)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) 
			{ throw new NPKI_Exception(-1228); }
			
			if((ret=csrCertificatePolicy(m_context, index, policy, policyQualifierCount)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
	
	//input parameter - context handle, policyQualifier, index
	private static native int csrPolicyQualifier(long contextHandle, int index, Integer policyQualifierType, 
										byte[][] policyQualifierName, String[] altNameLengthType, 
										Integer	policyQualifierNoticeCount, byte[][] noticeRef, String[] noticeRefName, 
										Integer	noticeNumber,
										Integer	policyQualifierFlags,
										byte[][] policyQualifierExplicitText, String[] policyQualifierExplicitTextName);
	/**
	 * Reads one policy qualifier by index, with every result returned through the caller's output
	 * arguments. These cover the qualifier type and name, the notice reference and its count, the
	 * notice number, the flags and the explicit text.
	 */
	public void policyQualifier(int index, Integer policyQualifierType, 
										byte[][] policyQualifierName, String[] altNameLengthType, 
										Integer	policyQualifierNoticeCount, byte[][] noticeRef, String[] noticeRefName, 
										Integer	noticeNumber,
										Integer	policyQualifierFlags,
										byte[][] policyQualifierExplicitText, String[] policyQualifierExplicitTextName)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1) 
			{ throw new NPKI_Exception(-1228); }
			
			if((ret=csrPolicyQualifier(m_context, index, 
					policyQualifierType, policyQualifierName, altNameLengthType, 
					policyQualifierNoticeCount, noticeRef, noticeRefName, 
					noticeNumber,
					policyQualifierFlags,policyQualifierExplicitText,
					policyQualifierExplicitTextName)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
		
	//input parameter - context handle, noticeNumber, index
	private static native int csrNoticeNumber(long contextHandle, int index, 
										byte[][] noticeNumber, String[] lengthType);
	/**
	 * Fills the caller's noticeNumber slot and lengthType for the notice number at the given
	 * index.
	 */
	public void noticeNumber(int index, byte[][] noticeNumber, String[] lengthType)
	throws NPKI_Exception{
			int ret;
			if(m_context==-1)
			{ throw new NPKI_Exception(-1228); }
			
			if((ret=csrNoticeNumber(m_context, index, noticeNumber, lengthType)) != 0) 
			{ throw new NPKI_Exception(ret); }
	}
}
