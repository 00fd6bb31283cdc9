package com.novell.security.japi.pki;

/**
 * Public class that wraps the NPKIT.dll.
 * 
 */
public class NPKITcache extends NPKIToolbox
{

	/*
	 * Native cache context handle, -1 when no context exists.
	 */
	private int m_context = -1;


	/*
	 * Class constructor
	 * 
	 * @exception throws an NPKI_Exception if the library cannot be loaded,
	 * the native version is too old or the context cannot be created.
	 */
	public NPKITcache() throws NPKI_Exception
	{
		// initialize runs here in the constructor body, after m_context has already been set to
		// -1, so the createContext it triggers finds no earlier context to free.
		initialize();
	}


	/**
	 * Call-in to NPKIToolbox's initialize(). Creates a context
	 * for this object. 
	 * 
	 * @exception throws an NPKI_Exception if there exists a difference
	 * between the Java version and native version.
	 */
	public void initialize() throws NPKI_Exception
	{
		// The inherited initialize loads the library, rejects native versions below 3 and then
		// calls createContext on this object.
		super.initialize();
	}


	/*
	 * Native function used to create a NPKI crl cache context.
	 * This function must be called to obtain a context prior
	 * to calling any cache function.
	 *
	 * @param	pContext	contains pointer to context
	 * return					zero on success
	 */
	private static native int cacheCreateContext(Integer pContext);


	/**
	 * Java function user calls to create a cache context.
	 * This function must be called to obtain a context in order
	 * to call any other cache function. This function calls
	 * the native function cacheCreateContext.
	 * 
	 * @exception throws an NPKI_Exception if a function returned 
	 * in a non-zero value.
	 */
	public void createContext() throws NPKI_Exception
	{
		int status;
		// Placeholder handed to the native call; the value it holds when the call returns becomes
		// the context.
		Integer pContext = new Integer(0);

		// If a context already exists, free it
		if (m_context != -1)
			freeContext();

		// The old context has already been freed at this point, so a failure here leaves the
		// object with no context (m_context -1) instead of the old one.
		if ((status = cacheCreateContext(pContext)) != 0)
			throw new NPKI_Exception(status);

		// Auto-unboxed into the int field; only reached when the native call returned 0.
		m_context = pContext;
	}


	/*
	 * cacheFreeContext frees a NPKIcrl cache context.
	 * The user MUST call this function with the context obtained from
	 * cacheCreateContext to avoid memory leaks.
	 *
	 * @param context			the context to free.
	 * @return					none
	 */
	private static native void cacheFreeContext(int context);
	 

	/**
	 * Java function user calls to free a cache context.
	 * This function calls the native function cacheFreeContext.
	 * It should be called to avoid memory leaks.
	 */
	public void freeContext()
	{
		if (m_context != -1)
			cacheFreeContext(m_context);
		// Reset even when nothing was freed, so calls after the first do nothing.
		m_context = -1;
	}


	/*
	 * cacheClearAllElements removes all data from a NPKIT cache.
	 * The cache is not terminated.
	 *
	 * @param context			the cache context.
	 * @return					none
	 */
	private static native void cacheClearAllElements(int context);

 
	/**
	 * Java function user calls to remove all data from a NPKIT cache.
	 * The cache is not terminated.
	 */
	public void clearAllElements()
	{
		// Without a context this returns quietly, unlike addElement, elementInfo, write and read,
		// which throw.
		if (m_context != -1)
			cacheClearAllElements(m_context);
	}


	/*
	 * cacheAddElement permanently adds the client handle to the cache. 
	 *
	 * @param flags                         for later use.
	 * @param data				contains the client handle.
	 * @return					zero on success
	 */
	private static native int cacheAddElement(int context,
											  int flags,
											  byte[] data);


	/**
	 * Java function user calls to permanently add the client handle to the cache. 
	 * 
	 * @param flags - for later use.
	 * @param data - contains the client handle.
	 * 
	 * @exception throws an NPKI_Exception if no context exists
	 * or the native call fails.
	 */
	public void addElement(int flags, byte[] data) throws NPKI_Exception
	{
		int status;

		// -1228 is the code every method here uses when no context exists; after freeContext, call
		// createContext again before using the cache.
		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		if ((status = cacheAddElement(m_context, flags, data)) != 0)
			throw new NPKI_Exception(status);
	}


	/*
	 * cacheElementInfo gets a handle to the client information
	 * from the specified cache entry.
	 *
	 * @param index             index of the item in cache.
	 * @param size              returns the length of the handle.
	 * @param data		        contains the connection handle.
	 * @return			zero on success
	 */
	private static native int cacheElementInfo(int context,
											   int index, 
											   Integer size, 
											   byte[][] data);

 
	/**
	 * Java function user calls to get a handle to the client information
	 * from the specified cache entry.
	 * 
	 * @param index - index of the item in cache.
	 * @param data - contains the client handle.
	 * @return - The length of the client handle will be returned on success.
	 * 
	 * @exception throws an NPKI_Exception if no context exists
	 * or the native call fails.
	 */
	public int elementInfo(int index, byte[][] data) throws NPKI_Exception
	{
		int status; 
		Integer size = new Integer(0);

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		if ((status = cacheElementInfo(m_context, index, size, data)) != 0)
			throw new NPKI_Exception(status);

		// Auto-unboxed; only the length comes back through size, while the handle goes into the
		// caller-supplied data array.
		return size;
	}


	/** 
	 * cacheWrite adds data to the cache temporarily. 
	 * The caller can attach a tag and associate it with the added data.
	 * 
	 * @param flags      -  for later use.
	 * @param tag	-  string used to id the data.
	 * @param data - contains the information to be cached.
	 * @return zero on success
	 */
	private static native int cacheWrite(int context,
										 int flags, 
										 String tag,
										 String data);


	/**
	 * Java function user calls to add data to the cache temporarily. 
	 * The caller can attach a tag and associate it with the added data.
	 * 
	 * @param flags for later use.
	 * @param tag	string used to identify the data.
	 * @param data contains the information to be cached.
	 * 
	 * @exception throws an NPKI_Exception if no context exists
	 * or the native call fails.
	 */
	public void write(int flags, String tag, String data) throws NPKI_Exception
	{
		int status;

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		// Any non-zero native status is passed on unchanged as the exception's error code.
		if ((status = cacheWrite(m_context, flags, tag, data)) != 0)
			throw new NPKI_Exception(status);
	}


	/**
	 * cacheRead reads data from the cache source.  
	 *
	 * @param flags      -                         for later use.
	 * @param tag        - string used to identify the data in native code.
	 * @param data associated with tag.
	 * @param size returns the length of the data.
	 * @return zero on success
	 */
	private static native int cacheRead(int context,
	 									int flags, 
	 									String tag,
	 									String data,
										Integer size);


	/**
	 * Java function user calls to read data from the cache source.  
	 *
	 * @param flags for later use.
	 * @param tag string used to identify the data in native code.
	 * @param data associated with tag.
	 * @return - returns the length of data in the cache source.
	 * 
	 * @exception throws an NPKI_Exception if no context exists
	 * or the native call fails.
	 */
	public int read(int flags, String tag, String data) throws NPKI_Exception
	{
		int status;
		Integer size = new Integer(0);

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		if ((status = cacheRead(m_context, flags, tag, data, size)) != 0)
			throw new NPKI_Exception(status);

		// Returns the length reported through size.
		return size;
	}
}
