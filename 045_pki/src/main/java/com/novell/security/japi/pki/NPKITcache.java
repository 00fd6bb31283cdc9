/*
 * Manages one native cache context handle in m_context and passes that handle to a static native
 * method for each operation. A value of -1 means there is no context. createContext releases any
 * existing handle and stores the new one, and freeContext releases the handle and resets the field
 * to -1. The element, PKCS#12, read, write and export calls throw NPKI_Exception(-1228) when there
 * is no context, and turn any nonzero native return into an NPKI_Exception carrying that code.
 * Callers therefore create the context first, then add, read, inspect, write or export, and free
 * it when done.
 */
package com.novell.security.japi.pki;

public class NPKITcache extends NPKIToolbox
{
	// Private data
	private long m_context = -1;
	
	// Public constants
	static final public int NPKIT_PEM_NORMAL_NAME          = 0x00;
	static final public int NPKIT_PEM_ASCII_NAME           = 0x01;
	static final public int NPKIT_PEM_OVERWRITE_FILE       = 0x64;
	static final public int NPKIT_NORMAL_FORMAT            = 0x00;
	static final public int NPKIT_PEM_FORMAT               = 0x01;
	static final public int NPKIT_PEM_OBJ_UNKNOWN          = 0x00;
	static final public int NPKIT_PEM_OBJ_X509             = 0x01;
	static final public int NPKIT_PEM_OBJ_X509_REQUEST     = 0x02;
	static final public int NPKIT_PEM_OBJ_X509_TRUSTED     = 0x03;
	static final public int NPKIT_PEM_OBJ_CRL              = 0x04;
	static final public int NPKIT_PEM_OBJ_PKCS7            = 0x05;
	static final public int NPKIT_PEM_OBJ_WRAP_PRIV_KEY    = 0x06;
	static final public int NPKIT_PEM_OBJ_TERISA_KEY_FILE  = 0x07;
	static final public int NPKIT_PEM_OBJ_RSA_PRIV_KEY     = 0x08;
	static final public int NPKIT_PEM_OBJ_PRIV_KEY         = 0x09;
	
	// Public methods

	/**
	 *  Constructor for the NPKITcache object
	 *  <p>
	 *  This constructor will set up the basic objects needed for proper operation.
	 *
	 *@exception  NPKI_Exception  An internal error occurred while using the java interface.
	 */
	public NPKITcache() throws NPKI_Exception
	{
		initialize();
	}

	/**
	 * Only delegates to the base class; because it is public, callers can repeat the base setup
	 * after construction.
	 */
	public void initialize() throws NPKI_Exception
	{
		super.initialize();
	}
	
	/**
	 *  Gets the context handle from the NPKITcache object
	 */
	public long getContextHandle()
	{
		// Returns -1 while no context exists; NPKITcertificate.signCertificate reads this handle
		// and refuses a cache whose value is -1.
		return m_context;
	}

	private native static int cacheCreateContext(Long context);
	public void createContext() throws NPKI_Exception
	{
		int retVal;

		// The boxed Long goes to the native call and its value is read back afterwards, so the
		// handle arrives by way of this object rather than as a return value.
		Long context = new Long(0);
		// The old handle is released first so that two are never held; if creation then fails,
		// freeContext has already set m_context to -1, so the object reports no context rather
		// than a freed one.
		if (m_context != -1)
			freeContext();
		if ((retVal = cacheCreateContext(context)) != 0)
			throw new NPKI_Exception(retVal);
		m_context = context.longValue();
	}

	private native static void cacheFreeContext(long context);
	public void freeContext()
	{
		if (m_context != -1)
			cacheFreeContext(m_context);
		// The reset happens even when no context existed, so a second call makes no native call.
		m_context = -1;
	}

	private native static void cacheClearAllElements(long context);
	public void clearAllElements()
	{
		// Unlike the other operations, a missing context is ignored here instead of raising an
		// exception.
		if (m_context != -1)
			cacheClearAllElements(m_context);
	}

	private native static int cacheAddElement(long context, int cacheType, byte[] cacheData);
	public void addElement(int cacheType, byte[] cacheData) throws NPKI_Exception
	{
		int retVal;

		// -1228 is the code raised whenever no context has been created, and in that case the
		// native call is never reached.
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = cacheAddElement(m_context, cacheType, cacheData)) != 0)
			throw new NPKI_Exception(retVal);
	}

	private native static int cacheAddPKCS12Elements(long context, String cacheFileBuffer, byte[] cacheData, Integer flags);
	public void addPKCS12Elements(String cacheFileBuffer, byte[] cacheData, Integer flags) throws NPKI_Exception
	{
		int retVal;

		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = cacheAddPKCS12Elements(m_context, cacheFileBuffer, cacheData, flags)) != 0)
			throw new NPKI_Exception(retVal);
	}

	private native static int cacheExportToPKCS12(long context, int cacheType, String serialNumber, String issuer, String email, byte[][] cacheData);
	public void exportToPKCS12(int cacheType, String serialNumber, String issuer, String email, byte[][] cacheData) throws NPKI_Exception
	{
		int retVal;

		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = cacheExportToPKCS12(m_context, cacheType, serialNumber, issuer, email, cacheData)) != 0)
			throw new NPKI_Exception(retVal);
	}

	private native static int cacheElementInfo(long context, int cacheType, Integer cacheDataType, byte[][] cacheData, int cacheFlags);
	public int elementInfo(int cacheType, byte[][] cacheData) throws NPKI_Exception
	{
		int retVal;

		// This overload always passes 0 as the flags argument, and the data type is read back from
		// the boxed Integer after the call.
		Integer cacheDataType = new Integer(0);
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = cacheElementInfo(m_context, cacheType, cacheDataType, cacheData, 0)) != 0)
			throw new NPKI_Exception(retVal);
		return cacheDataType.intValue();
	}

	/**
	 * Same as the two-argument form but forwards the caller's flags; flags come first here, while
	 * the native signature takes them last.
	 */
	public int elementInfo(int cacheFlags, int cacheType, byte[][] cacheData) throws NPKI_Exception
	{
		int	retVal;

		Integer cacheDataType = new Integer(0);
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = cacheElementInfo(m_context, cacheType, cacheDataType, cacheData, cacheFlags)) != 0)
			throw new NPKI_Exception(retVal);
		return cacheDataType.intValue();
	}

	private native static int cacheWrite(long context, int cacheType, String cacheFileBuffer, String password);
	public void write(int cacheType, String cacheFileBuffer, String password) throws NPKI_Exception
	{
		int retVal;

		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = cacheWrite(m_context, cacheType, cacheFileBuffer, password)) != 0)
			throw new NPKI_Exception(retVal);
	}

	private native static int cacheRead(long context, int cacheType, String cacheFileBuffer, String password, Integer cacheFormat);
	public int read(int cacheType, String cacheFileBuffer, String password) throws NPKI_Exception
	{
		int	retVal;

		// The format is read back from this boxed Integer and returned; it starts at 0, so 0 is
		// returned if the native side leaves it unchanged.
		Integer cacheFormat = new Integer(0);
		if (m_context == -1)
			throw new NPKI_Exception(-1228);
		if ((retVal = cacheRead(m_context, cacheType, cacheFileBuffer, password, cacheFormat)) != 0)
			throw new NPKI_Exception(retVal);
		return cacheFormat.intValue();
	}
}
