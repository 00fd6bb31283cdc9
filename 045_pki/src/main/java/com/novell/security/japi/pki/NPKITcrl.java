/*
 * Wraps one native CRL context, kept in m_context with -1 meaning none, and provides decoding plus
 * per-entry and per-extension queries on it. Every public method first calls the inherited
 * loadLibrary and then checks the context. The queries throw NPKI_Exception(-1228) if no context
 * was created, and wrap any nonzero native return in NPKI_Exception. Results come back through the
 * array and boxed arguments, except in the two single-value queries, which return an int read from
 * a boxed Integer. createContext must run before any query, and freeContext releases the handle
 * afterwards.
 */
package com.novell.security.japi.pki;

public class NPKITcrl extends NPKIToolbox
{
	private long m_context = -1;
	
	public NPKITcrl() throws NPKI_Exception
	{
		initialize();
	}
	
	/**
	 * Protected here, so unlike the cache and certificate classes, unrelated classes outside this
	 * package cannot call it.
	 */
	protected void initialize() throws NPKI_Exception
	{
		super.initialize();
	}
	
	private native static int crlCreateContext(Long crlContext);
	public void createContext() throws NPKI_Exception
	{
		int retVal;
		Long crlContext = new Long(0);
		
		loadLibrary();
		if (m_context != -1)
			freeContext();
		// The handle is stored only on a zero return; on failure m_context stays -1 because
		// freeContext has already reset it.
		if ((retVal = crlCreateContext(crlContext)) == 0)
			m_context = crlContext.longValue();
		else
			throw new NPKI_Exception(retVal);
	}
	
	private native static void crlFreeContext(long crlContext);
	public void freeContext() throws NPKI_Exception
	{	
		// loadLibrary runs before any native call, even when no context exists and nothing is
		// released.
		loadLibrary();
		if (m_context != -1)
			crlFreeContext(m_context);
		m_context = -1;
	}
	
	/**
	 * All decoded results, such as issuer, update times, and entry and extension counts, are
	 * passed back through these array and boxed parameters; the method itself returns nothing.
	 */
	private native static int crlDecode(long crlContext, byte[] crl, byte[][] signer, 
			Integer crlVersion, String[] issuer, byte[][] thisUpdate, 
			Integer nextUpdateType, String[] nextUpdate, 
			Integer entriesCount, Integer extensionsCount, Integer hashAlgorithm, Integer SignatureAlg);
	public void decode(byte[] crl, byte[][] signer, Integer crlVersion, 
			String[] issuer, byte[][] thisUpdate, Integer nextUpdateType, String[] nextUpdate, 
			Integer entriesCount, Integer extensionsCount, Integer hashAlgorithm, Integer SignatureAlg) 
			throws NPKI_Exception
	{
		int retVal;
		
		loadLibrary();
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = crlDecode(m_context, crl, signer, crlVersion, issuer, thisUpdate, 
				nextUpdateType, nextUpdate, entriesCount, extensionsCount, hashAlgorithm, SignatureAlg)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	private native static int crlEntryExtensionInfo(long crlContext, 
			int entryNumber, Integer count, String[] extensionOIDs, 
			Boolean isCritical, byte[][] encodedExtensionValues);
	/**
	 * entryNumber selects the revoked entry whose extensions are queried; the count, OIDs,
	 * criticality and encoded values come back through the parameters.
	 */
	public void entryExtensionInfo(int entryNumber, Integer count, 
			String[] extensionOIDs, Boolean iscritical, byte[][] encodedExtensionValues) 
			throws NPKI_Exception
	{
		int retVal;
		
		loadLibrary();
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = crlEntryExtensionInfo(m_context, entryNumber, 
				count, extensionOIDs, iscritical, encodedExtensionValues)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	private native static int crlEntryInfo(long crlContext, int entryNumber, 
			byte[][] serialNumber, Integer revocationTime, Integer reasonCode);
	public void entryInfo(int entryNumber, byte[][] serialNumber, Integer revocationTime, Integer reasonCode) 
	        throws NPKI_Exception
	{
		int retVal;
		
		loadLibrary();
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = crlEntryInfo(m_context, entryNumber, 
				serialNumber, revocationTime, reasonCode)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	private native static int crlExtensionInfo(long crlContext, int extensionNumber, 
			Integer count, String[] extensionOIDs, Boolean iscritical, byte[][] encodedExtensionValues);
	public void extensionInfo(int extensionNumber, Integer count, 
			String[] extensionOIDs, Boolean iscritical, byte[][] encodedExtensionValues) 
	        throws NPKI_Exception
	{
		int retVal;
		
		loadLibrary();
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = crlExtensionInfo(m_context, extensionNumber, 
				count, extensionOIDs, iscritical, encodedExtensionValues)) != 0)
			throw new NPKI_Exception(retVal);
	}
	
	private native static int crlInvalidityDateInfo(long crlContext, Integer invalidityDateType);
	public int invalidityDateInfo() throws NPKI_Exception
	{
		int	retVal;
		
		// Starts at 0 and is returned after the native call fills it; a failing call throws before
		// the value is used.
		Integer invalidityDateType = new Integer(0);
		loadLibrary();
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = crlInvalidityDateInfo(m_context, invalidityDateType)) != 0)
			throw new NPKI_Exception(retVal);
		return invalidityDateType.intValue();
	}
	
	private native static int crlReasonCodeInfo(long crlContext, Integer reasonCodeType);
	public int reasonCodeInfo() throws NPKI_Exception
	{
		int	retVal;
		
		Integer reasonCodeType = new Integer(0);
		loadLibrary();
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = crlReasonCodeInfo(m_context, reasonCodeType)) != 0)
			throw new NPKI_Exception(retVal);
		return reasonCodeType.intValue();
	}

}
