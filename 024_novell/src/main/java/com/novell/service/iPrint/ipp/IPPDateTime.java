package com.novell.service.iPrint.ipp;

/**
 * Holds a date and time value as packed binary fields (two ints, a short
 * and a byte) that getBytes writes out, big-endian, as 11 bytes.
 */
public class IPPDateTime implements Cloneable
{
	int intTop;
	int intBottom;
	short dtShort;
	byte dtByte;

	/**
	 * Main constructor for IPPDateTime taking the packed binary fields
	 */
	public IPPDateTime( int intTop, int intBottom, short dtShort, byte dtByte )
	{
		this.intTop = intTop;
		this.intBottom = intBottom;
		this.dtShort = dtShort;
		this.dtByte = dtByte;
	}

	/**
	 * Clones this IPPDateTime
	 */
	public Object clone()
	{
		return new IPPDateTime( intTop, intBottom, dtShort, dtByte );
	}

	/**
	 * Retrieves a binary representation of this IPPDateTime
	 */
	public byte[] getBytes()
	{
		// 11 bytes: intTop in bytes 0-3, intBottom in 4-7, dtShort in 8-9, dtByte in 10, all
		// high-order first. For example, intTop 0x01020304 gives bytes 01 02 03 04.
		byte[] b = new byte[11];
		b[0] = HIBYTE( HISHORT( intTop ) );
		b[1] = LOBYTE( HISHORT( intTop ) );
		b[2] = HIBYTE( LOSHORT( intTop ) );
		b[3] = LOBYTE( LOSHORT( intTop ) );
		b[4] = HIBYTE( HISHORT( intBottom ) );
		b[5] = LOBYTE( HISHORT( intBottom ) );
		b[6] = HIBYTE( LOSHORT( intBottom ) );
		b[7] = LOBYTE( LOSHORT( intBottom ) );
		b[8] = HIBYTE( dtShort );
		b[9] = LOBYTE( dtShort );
		b[10] = dtByte;
		return b;
	}

	/**
	 * Returns the high-order byte of a short.
	 */
	private byte HIBYTE( short s )
	{
		// The mask keeps only 8 bits after the shift, so a negative short does not sign-extend
		// into the result.
		return (byte)( ( s >> 8 ) & 0xff );
	}

	/**
	 * Returns the low-order byte of a short.
	 */
	private byte LOBYTE( short s )
	{
		return (byte)( s & 0xff );
	}

	/**
	 * Returns the high-order short of an int.
	 */
	private short HISHORT( int i )
	{
		return (short)( ( i >> 16 ) & 0xffff );
	}

	/**
	 * Returns the low-order short of an int.
	 */
	private short LOSHORT( int i )
	{
		return (short)( i & 0xffff );
	}
}
