package com.novell.security.japi.pki;

import java.io.IOException;
import java.util.Date;

/**
 * Public class that wraps the NPKIT.dll.
 * 
 */
public abstract class NPKIToolbox
{

	/**
	 * Whether the native library has already been loaded.
	 * 
	 */
	private static boolean m_libLoaded = false;


	/*
	 * Creates a context for the specified class.
	 * 
	 */
	public abstract void createContext() throws NPKI_Exception;


	/*
	 * Frees the context associated with the
	 * specified class.
	 * 
	 */
	public abstract void freeContext() throws NPKI_Exception;


	/*
	 * Loads the library, checks the native version and creates a context.
	 *
	 * @return					none
	 */
	protected void initialize() throws NPKI_Exception
	{
		// Must come first: version() and createContext both call native code.
		loadLibrary();

		// version() returns an int, so this rejects 2 and below and accepts 3 and above.
		if (version() < 2.4)
			throw new NPKI_Exception("The java interface to NPKIT is newer than the native code");

		// Dispatches to the subclass, whose fields are initialized because subclasses call
		// initialize from their constructor bodies.
		createContext();
	}


	/**
	 * Destroys and disposes of the Java context.
	 * 
	 */
	public void destroy()
	{
		try
		{
			// Every Throwable is discarded so destroy never throws, even from finalize.
			freeContext();
		}
		catch(Throwable e)
		{
		}
	}


	public void finalize() throws Throwable
	{
		try
		{
			// destroy already swallows errors; super.finalize still runs afterwards.
			destroy();
		}
		catch(Throwable e)
		{
		}

		super.finalize();
	}


	/**
	 * loadlibrary loads the library needed depending on OS type
	 * 
	 * @exception throws an NPKI_Exception if the library cannot be loaded
	 */
	protected void loadLibrary() throws NPKI_Exception
	{
		// verify if the dynamic library was already loaded.
		if (!m_libLoaded)
		{
			// m_libLoaded is static, so one load serves all instances; it is set only after
			// success, so a failed load is retried next time.
			try
			{
				// verify if the OS is NetWare
				if (OSUtil.getOSType() == 1)
					netwareLoadLibrary();

				else
					// load npkit library
				System.loadLibrary("npkit");

				m_libLoaded = true;
			}
			catch (Throwable e)
			{
				// Any Throwable, including UnsatisfiedLinkError, ends up as this single
				// NPKI_Exception.
				throw new NPKI_Exception("Unable to load the NPKIT library");
			}
		}
	}


	private void netwareLoadLibrary() throws IOException
	{
		try
		{
			// A failure to run this command is ignored; npkitjni is loaded regardless, and its
			// failure reaches loadLibrary.
			Runtime.getRuntime().exec("load npkit");
		}
		catch (IOException e)
		{
			// ignore if the execution throws an exception, we still have to load the libnpkitjni dynamic library
		}
		// load libnpkitjni dynamic library
		System.loadLibrary("npkitjni");
	}


	/*
	 * getNPKITVersion obtains the NPKIT version.
	 *
	 * @return the version of NPKIT.  
	 */
	private static native int getNPKITVersion();
	 

	/**
	 * Java function user calls to get the NPKIT version.
	 * 
	 * @return - the version of NPKIT.
	 * 
	 * @exception throws an NPKI_Exception.
	 */
	public int version() throws NPKI_Exception
	{
		loadLibrary();
		return getNPKITVersion();
	}


	/*
	 * Converts a time in seconds since the epoch to a date string.
	 *
	 * @param time              - Date to convert
	 * @return Returns a string with the time
	 */
	public String getUTCString(Integer time)
	{
		// longValue makes the product long: 2,000,000,000 s gives 2,000,000,000,000 ms, far beyond
		// int range; Date.toString uses the JVM default time zone.
		return (new Date(time.longValue() * 1000L)).toString();
	}


	/**
	 * This method decodes certificate signing requests.
	 * 
	 * @param csr - contains the encoded CSR.
	 * @param subjectLength - length of subject buffer.
	 * @param subjectNames - printable form of the subject name.
	 * @param publicKeyLength - length of public key buffer.
	 * @param publicKeyNames - printable form of the public key name.
	 * @param pPublicKey - returns the binary encoded public key including the algorithm.
	 * @param pSignature - optional return the binary encoded signature.
	 * @param signatureLength - optional return the length of the encoded signature.
	 * @param pVersion - CSR version.
	 * @param attributeNames - printable form of the attributes.
	 * 
	 * @return Returns a 0 on success, An nonzero error code.
	 */
	private static native int nativeDecodeCSR(byte[] csr,
											  Integer subjectLength,
											  String[] subjectNames,
											  Integer publicKeyLength,
											  String[] publicKeyNames,
											  byte[][] pPublicKey,
											  byte[][] pSignature,
											  Integer signatureLength,
											  Integer pVersion,
											  String[] attributeNames);

 
	/**
	 * Java function user calls to decode certificate signing requests.
	 * 
	 * @param csr contains the encoded CSR.
	 * @param subjectLen length of subject buffer.
	 * @param subjectNames printable form of the subject name.
	 * @param publicKeyLen - length of public key buffer.
	 * @param publicKeyNames printable form of the public key name.
	 * @param pPublicKey returns the binary encoded public key
	 * including the algorithm.
	 * @param pSignature optional return the binary encoded signature.
	 * @param signatureLen optional return the length of the encoded
	 * signature.
	 * @param pVersion CSR version.
	 * @param attributeNames printable form of the attributes.
	 * 
	 * @exception throws an NPKI_Exception 
	 */
	public void decodeCSR(byte[] csr,
						  Integer subjectLen,
						  String[] subjectNames,
						  Integer publicKeyLen,
						  String[] publicKeyNames,
						  byte[][] pPublicKey,
						  byte[][] pSignature,
						  Integer signatureLen,
						  Integer pVersion,
						  String[] attributeNames) throws NPKI_Exception
	{
		int status;

		// No context is needed here, only the loaded library.
		loadLibrary();

		if ((status = nativeDecodeCSR(csr, subjectLen, subjectNames, publicKeyLen, 
									  publicKeyNames, pPublicKey, pSignature, 
									  signatureLen, pVersion, attributeNames)) != 0)
			throw new NPKI_Exception(status);
	}

}
