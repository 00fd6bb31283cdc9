package com.novell.security.japi.pki;

/**
 * Public class that wraps the NPKIT.dll.
 *
 */
public class NPKITcrl extends NPKIToolbox
{
	/*
	 * Native crl context handle, -1 when no context exists.
	 */
	private int m_context = -1;


	/*
	 * Class constructor
	 * 
	 * @exception throws an NPKI_Exception if the library cannot be loaded,
	 * the native version is too old or the context cannot be created.
	 */
	public NPKITcrl() throws NPKI_Exception
	{
		// initialize runs in the constructor body after m_context is already -1, so the
		// createContext it triggers does not try to free a context.
		initialize();
	}


	/**
	 * Call-in to NPKIToolbox's initialize(). Creates a context
	 * for this object. 
	 * @exception throws an NPKI_Exception if there exists a difference
	 * between the Java version and native version. 
	 */
	protected void initialize() throws NPKI_Exception
	{
		// The inherited initialize loads the library, rejects native versions below 3, then calls
		// createContext.
		super.initialize();
	}


	/*
	 * crlCreateContext obtains a crl context. This must
	 * be passed for all calls to the NPKIcrl dll.
	 *
	 * @param context - pointer to crl context handle.
	 * @return					zero on success
	 */
	private static native int crlCreateContext(Integer context);


	/**
	 * Java function user calls to obtain a crl context. This is done
	 * in order to call any other function of this class.
	 * This function calls the native function crlCreateContext.
	 * 
	 * @exception throws an NPKI_Exception if a function returned 
	 * in a non-zero value.
	 */
	public void createContext() throws NPKI_Exception
	{
		// Placeholder handed to the native call; its value after the call becomes the context.
		Integer context = new Integer(0);
		int status;

		// loadLibrary returns at once when the library is already loaded, so every public method
		// here calls it before touching native code.
		loadLibrary();

		if (m_context != -1)
			freeContext();

		// Any existing context was freed just above, so if this fails the object is left with no
		// context (-1).
		if ((status = crlCreateContext(context)) != 0)
			throw new NPKI_Exception(status);

		// Auto-unboxed; only reached on a zero status.
		m_context = context;
	}


	/*
	 * crlFreeContext frees a NPKIcrl context.
	 * The user MUST call this function with the context obtained from
	 * crlCreateContext to avoid memory leaks.
	 *
	 * @param context  					the context
	 * @return					none
	 */
	private static native void crlFreeContext(int context);

 
	/**
	 * Java function user calls to free a crl context.
	 * This function calls the native function crlFreeContext.
	 * It should be called to avoid memory leaks.
	 */
	public void freeContext() throws NPKI_Exception
	{
		// loadLibrary can throw, so freeContext declares NPKI_Exception; destroy swallows it.
		loadLibrary();
		if (m_context != -1)
			crlFreeContext(m_context);

		// Reset even when nothing was freed, so calls after the first do nothing.
		m_context = -1;

	}


	/*
	 * crlDecode Decodes a certificate revocation list in DER format.
	 *
	 * @param context               The context
	 * @param pCRL					Contain an entire encoded CRL.
	 * @param pIssuer				Returns binary encoded issuerName
	 * @param bufLen				Length of buffer IssuerName
	 * @param IssuerNames				Printable form of the issuer name
	 * @param pSerial				Returns serial numbers of revoke entries in CRLs
	 * @param SerialLen					Length of serial number
	 * @param serialDec				Return Printable form of Entry Numbers
	 * @param Entries				Return Number of revoked entries in CRLs
	 * @param Version				Optional return CRL Version
	 * @param algor					Optional return Signature Algorithm
	 * @param date					Optional return UTC update times
	 * 
	 * @return Returns a 0 on success, An nonzero error code
	 */
	private static native int crlDecode(int context,
										byte[] pCRL,
										byte[][] pIssuer,
										Integer bufLen,
										String[] IssuerNames,
										byte[][] pSerial,
										Integer SerialLen,
										String[] serialDec,
										Integer Entries,
										Integer version,
										Integer algor,
										Integer date);

 
	/**
	 * Java function user calls to decode a certificate revocation
	 * list in the DER format. This function calls the native 
	 * function crlDecode
	 * 
	 * @param pCRL contain an entire encoded CRL.
	 * @param pIssuer returns binary encoded issuerName
	 * @param bufLen length of buffer IssuerName.
	 * @param IssuerNames printable form of the issuer name.
	 * @param pSerial returns serial numbers of revoke entries in CRLs.
	 * @param SerialLen length of serial number.
	 * @param serialDec Return Printable form of Entry Numbers.
	 * @param Entries return Number of revoked entries in CRLs.
	 * @param version optional return CRL Version.
	 * @param algor optional return Signature Algorithm.
	 * @param date optional return UTC update times.
	 * 
	 * @exception throws an NPKI_Exception if no context exists
	 * or the native call fails.
	 */
	public void decode(byte[] pCRL,
					   byte[][] pIssuer,
					   Integer bufLen,
					   String[] IssuerNames,
					   byte[][] pSerial,
					   Integer SerialLen,
					   String[] serialDec,
					   Integer Entries,
					   Integer version,
					   Integer algor,
					   Integer date) throws NPKI_Exception
	{
		int status;

		loadLibrary();

		// The library is loaded before the context check, so a load failure is reported instead of
		// the missing context.
		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		// The index arguments of entryInfo and entryExtensionInfo refer to the entries counted
		// here, so decode has to succeed before those calls.
		if ((status = crlDecode(m_context, pCRL, pIssuer, bufLen, IssuerNames, 
								pSerial, SerialLen, serialDec, Entries, version,
								algor, date)) != 0)
			throw new NPKI_Exception(status);
	}

 
	/*
	 * crlEntryExtensionInfo gets entry extension information in entry i
	 *
	 * @param context	The context
	 * @param IndexNum	A value between zero and the number of Entries obtained in the crlDecode call.
	 * @param size   Returns the number of extensions in entry IndexNum.
	 * @param NPKIObjId		Returns the extension object ID names in entry IndexNum
	 * @param critical		Returns the critical status of extensions
	 * @param data	Returns the extension objects in entry IndexNum
	 * 
	 * @return Returns a 0 on success, An nonzero error code.
	 */
	private static native int crlEntryExtensionInfo(int context,
													int IndexNum,
													Integer size,
													String[] NPKIObjId,
													Boolean critical,
													byte[][] data);


	/**
	 * Java function user calls to Get entry extension
	 * information in entry i. This function calls the native 
	 * function crlEntryExtensionInfo
	 * 
	 * @param IndexNum A value between zero and the number of Entries
	 * obtained in the decode call.
	 * @param size Returns the number of extensions in entry IndexNum.
	 * @param NPKIObjId Returns the extension object ID names in entry IndexNum.
	 * @param critical Returns the critical status of extensions.
	 * @param data Returns the extension objects in entry IndexNum. 
	 * 
	 * @exception throws an NPKI_Exception 
	 */
	public void entryExtensionInfo(int IndexNum,
								   Integer size,
								   String[] NPKIObjId,
								   Boolean critical,
								   byte[][] data) throws NPKI_Exception
	{
		int status;

		loadLibrary();

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		// IndexNum is not range-checked in Java; it goes to native code as given.
		if ((status = crlEntryExtensionInfo(m_context, IndexNum, size, 
											NPKIObjId, critical, data)) != 0)
			throw new NPKI_Exception(status);
	}


	/*
	 * crlEntryInfo gets entry information of revoked certificate i.
	 *
	 * @param context The context 
	 * @param index	A value between zero and the number of Entries obtained in the crlDecode call.
	 * @param serial	Returns the binary encoded serial number of revoked certificate i
	 * @param size   Returns the length of serial number
	 * @param revokedeTime 	Returns the UTC certificate revocation time in seconds
	 * 
	 * @return Returns a 0 on success, An nonzero error code
	 */
	private static native int crlEntryInfo(int context,
										   int index,
										   byte[][] serial, 
										   Integer size,
										   Integer revokedeTime);

 
	/**
	 * Java function user calls to get Entry information of revoked
	 * certificate i. This function calls the native 
	 * function crlEntryInfo
	 * 
	 * @param index A value between zero and the number of Entries
	 * obtained in the decode call.
	 * @param serial Returns the binary encoded serial number of
	 * revoked certificate i.
	 * @param size Returns the length of serial number.
	 * @param revokedeTime Returns the UTC certificate revocation
	 * time in seconds
	 * 
	 * @exception throws an NPKI_Exception 
	 */
	public void entryInfo(int index,
						  byte[][] serial,
						  Integer size,
						  Integer revokedeTime) throws NPKI_Exception
	{
		int status;

		loadLibrary();

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		// index is not range-checked in Java either.
		if ((status = crlEntryInfo(m_context, index, serial, 
								   size, revokedeTime)) != 0)
			throw new NPKI_Exception(status);

	}


	/*
	 * crlExtensionInfo gets all or a specific extension in CRL.
	 *
	 * @param context			The context
	 * @param index    Index of the extension to return.
	 * @param size			Returns the number of extensions in the CRL. 
	 * @param objid    Returns the object ID names of each extension 
	 * @param critical Returns whether the extension is critical
	 * @param data	Returns the value of the extensions
	 * 
	 * @return Returns a 0 on success, An nonzero error code.
	 */
	private static native int crlExtensionInfo(int context,
											   int index,
											   Integer size,
											   String[] objid,
											   Boolean critical,
											   byte[][] data);

 
	/**
	 * Java function user calls to get all or a specific extension
	 * in CRL. This function calls the native function
	 * crlExtensionInfo
	 * 
	 * @param index Index of the extension to return.
	 * @param size Returns the number of extensions in the CRL.
	 * @param objid Returns the object ID names of each extension.
	 * @param critical Returns whether the extension is critical.
	 * @param data Returns the value of the extensions.
	 * 
	 * @exception throws an NPKI_Exception 
	 */
	public void extensionInfo(int index,
							  Integer size,
							  String[] objid,
							  Boolean critical,
							  byte[][] data)throws NPKI_Exception
	{
		int status;

		loadLibrary();

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		// index is passed to native code without a Java-side range check.
		if ((status = crlExtensionInfo(m_context, index, size, 
									   objid, critical, data)) != 0)
			throw new NPKI_Exception(status);
	}


	/*
	 *  crlInvalidityDateInfo gets UTC time at which it is known or suspected the private key was compromised
	 * in UTC seconds.
	 *
	 * @param context	The context
	 * @param date	Returns the UTC certificate invalidity time.
	 * 
	 * @return Returns a 0 on success, An nonzero error code
	 */
	private static native int crlInvalidityDateInfo(int context,
													Integer date);

 
	/**
	 * Java function user calls to get UTC time at which it is known
	 * or suspected the private key was compromised in UTC seconds.
	 * This function calls the native function crlInvalidityDateInfo.
	 * 
	 * @return the UTC certificate invalidity time.
	 * 
	 * @exception throws an NPKI_Exception 
	 */
	public int invalidityDateInfo()throws NPKI_Exception
	{
		int status;
		Integer date = new Integer(0);

		loadLibrary();

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		if ((status = crlInvalidityDateInfo(m_context, date)) != 0)
			throw new NPKI_Exception(status);

		// Auto-unboxed; getUTCString can turn a value in seconds into a date string.
		return date;
	}


	/*
	 * crlReasonCodeInfo gets the Revocation Reason Code for the current crl record.
	 *
	 * @param context	The context
	 * @param reason	Returns the reason code
	 * 
	 * @return Returns a 0 on success, An nonzero error code
	 */
	private static native int crlReasonCodeInfo(int context,
												Integer reason);

 
	/**
	 * Java function user calls to get Revocation Reason Code for the
	 * current crl record. This function calls the native function
	 * crlReasonCodeInfo.
	 * 
	 * @return the reason code.
	 * 
	 * @exception throws an NPKI_Exception 
	 */
	public int reasonCodeInfo() throws NPKI_Exception
	{
		int status;
		Integer reason = new Integer(0);

		loadLibrary();

		if (m_context == -1)
			throw new NPKI_Exception(-1228);

		if ((status = crlReasonCodeInfo(m_context, reason)) != 0)
			throw new NPKI_Exception(status);

		// Auto-unboxed value of reason after a zero status.
		return reason;
	}

}
