/*
 * Converts between the stored five-byte form and a method type plus validation flags. The byte[]
 * constructor decodes that form, and getEncodedData writes it.
 */
package com.novell.security.japi.nmas;

/**
 * The value of a login method's "sasNMASMethodConfigData": the method type flags (bit 0:
 * certificate support) as four bytes, least significant first, then one byte of certificate
 * validation flags (bit 0: CRL validation).
 */
public class NMASConfigData
{
	private long m_methodType;
	private byte m_certValidationFlags;

	public NMASConfigData(long methodType)
	{
		m_methodType = methodType;
	}

	public NMASConfigData(long methodType, byte certValidationFlags)
	{
		m_methodType = methodType;
		m_certValidationFlags = certValidationFlags;
	}

	/**
	 * Reads the stored form; missing bytes count as 0.
	 */
	public NMASConfigData(byte[] data)
	{
		// For example, {1,0,0,0,1} gives type 1 and flags 1, and {1} gives type 1 with flags 0.
		// Masking with 0xFF stops sign extension, so byte 0x80 adds 128, not -128.
		for (int i = 0; i < 4 && i < data.length; i++)
			m_methodType |= (long) (data[i] & 0xFF) << (8 * i);
		if (data.length > 4)
			m_certValidationFlags = data[4];
	}

	public long getMethodType()
	{
		return m_methodType;
	}

	public byte getCertValidationFlags()
	{
		return m_certValidationFlags;
	}

	public void setCertValidationFlags(byte flags)
	{
		m_certValidationFlags = flags;
	}

	public byte[] getEncodedData()
	{
		long t = m_methodType;
		// Only the low 32 bits of the type are written, so any higher bits are lost in the stored
		// form. The output is always five bytes.
		return new byte[] { (byte) t, (byte) (t >> 8), (byte) (t >> 16), (byte) (t >> 24), m_certValidationFlags };
	}
}
