/*
 * Wraps a native certificate-list handle with the same lifecycle as the X.509 wrapper:
 * createContext, freeContext, and -1 for no context. Queries report the list size into a
 * caller-supplied holder and return one encoded certificate by index. x509CertListModify applies a
 * command constant and returns the sub-index read back from the native call.
 */
package com.novell.security.japi.pki;

public class NPKITx509CertList extends NPKIToolbox {

	/**
	 * -1 means no list context; every method except freeContext checks it first.
	 */
	private long m_context;

	/**
	 * Command values for x509CertListModify, each a distinct bit.
	 */
	public static final int NPKIT_CLEAR_CERTS		= 0x0001;
	public static final int NPKIT_ADD_CERT			= 0x0002;
	public static final int NPKIT_DEL_CERT			= 0x0004;
	public static final int NPKIT_SORT_LIST			= 0x0010;

	public NPKITx509CertList()
	throws NPKI_Exception
	{
		// Set before initialize so the -1 checks hold even if initialization throws.
		m_context = -1;
		initialize();
		return;
	}

	public void initialize()
	throws NPKI_Exception
	{
		super.initialize();
		return;
	}

	private static native int x509CertListCreateContext( Long context );

	public void createContext()
	throws NPKI_Exception
	{
		int ret;
		Long context = new Long(0);


		// An earlier list handle is released before a new one is requested.
		if ( m_context != -1 )
			freeContext();

		if ( ( ret = x509CertListCreateContext( context ) ) != 0 )
		{
			throw new NPKI_Exception( ret );
		}

		m_context = context.longValue();

		return;
	}

	private static native void x509CertListFreeContext( long context );

	public void freeContext()
	{

		if ( m_context != -1 )
			x509CertListFreeContext( m_context );

		m_context = -1L;

		return;
	}

	private static native int x509CertListGetListInfo( long context, Integer count );

	public void x509CertListGetListInfo( Integer count )
	throws NPKI_Exception
	{
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		// Unlike the X.509 Info methods, the count holder comes from the caller and nothing is
		// returned.
		if ( ( ret = x509CertListGetListInfo( m_context, count ) ) != 0 )
			throw new NPKI_Exception( ret );

		return;
	}

	private static native int x509CertListGetCertInfo( long context, int index, byte pucEncodedCert[][] );

	public byte[] x509CertListGetCertInfo( int index )
	throws NPKI_Exception
	{
    	// Slot 0 starts null and is returned as-is, so it is null if nothing was stored.
    	byte pucEncodedCert[][] = new byte[1][];
    	int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		if ( ( ret = x509CertListGetCertInfo( m_context, index, pucEncodedCert ) ) != 0 )
			throw new NPKI_Exception( ret );

		return pucEncodedCert[0];
	}

	private static native int x509CertListModify( long context, int command, byte pucEncodedCert[], Integer certSubIndex );

	public int x509CertListModify( int command, byte pucEncodedCert[] )
	throws NPKI_Exception
	{
		// Starts at 0; its value after the native call is returned.
		Integer certSubIndex = new Integer(0);
		int ret;


		if ( m_context == -1 )
			throw new NPKI_Exception( -1228 );

		if ( ( ret = x509CertListModify( m_context, command, pucEncodedCert, certSubIndex ) ) != 0 )
			throw new NPKI_Exception( ret );

		return certSubIndex.intValue();
	}
}
