/*
 * Holds raw CRL bytes and an integer flags value that defaults to 0; getCrlLen throws
 * NullPointerException while the array is null, as it is after the no-argument constructor.
 */
package com.novell.security.japi.pki;

public class NPKI_crl
{
	public byte[] m_crl;
	public int m_flags;

	public NPKI_crl()
	{
		m_crl = null;
		m_flags = 0;
	}

	public NPKI_crl(byte[] crl)
	{
		m_crl = crl;
		m_flags = 0;
	}

	public NPKI_crl(byte[] crl, int flags)
	{
		m_crl = crl;
		m_flags = flags;
	}

	public byte[] getCrl()
	{
		return m_crl;
	}

	public int getCrlLen()
	{
		return m_crl.length;
	}

	public int getFlags()
	{
		return m_flags;
	}
}
