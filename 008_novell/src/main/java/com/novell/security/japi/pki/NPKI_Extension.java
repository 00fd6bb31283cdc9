/*
 * Holds an integer flags value and a binary value that callers set from a short, int, long, String
 * or byte array. Each setValue overload converts its argument to bytes and records the byte count,
 * so getLength and getByteArray describe the same value. Until a value is set, getByteArray
 * returns null and getLength returns 0.
 */
package com.novell.security.japi.pki;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NPKI_Extension
{
    protected int m_flags;
    protected int m_length;
    protected byte[] m_value;

	// Constructor
	public NPKI_Extension(int flags)
	{
		// These defaults are replaced at once by setFlags, which stores the caller's flags.
		m_flags=1;
		m_length=0;
		m_value=null;
		setFlags(flags);
	}

    // Constructor: used to create a NPKI_Extension with a value that is a short
	public NPKI_Extension(int flags, short shortValue) throws IOException
	{
		m_flags=1;
		m_length=0;
		m_value=null;
		setFlags(flags);
		setValue(shortValue);
	}

	public NPKI_Extension(int flags, int intValue) throws IOException
	{
		m_flags=1;
		m_length=0;
		m_value=null;
		setFlags(flags);
		setValue(intValue);
	}

	public NPKI_Extension(int flags, long longValue) throws IOException
	{
		m_flags=1;
		m_length=0;
		m_value=null;
		setFlags(flags);
		setValue(longValue);
	}

	public NPKI_Extension(int flags, String stringValue) throws IOException
	{
		m_flags=1;
		m_length=0;
		m_value=null;
		setFlags(flags);
		setValue(stringValue);
	}

	public NPKI_Extension(int flags, byte[] binaryValue) throws IOException
	{
		m_flags=1;
		m_length=0;
		m_value=null;
		setFlags(flags);
		setValue(binaryValue);
	}

	// Class Methods
	public void setFlags(int flags)
	{
		m_flags = flags;
	}

    public void setValue(short shortValue) throws IOException
	{
		m_length = 2;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		// DataOutputStream writes big-endian, so 258 becomes the two bytes 0x01 0x02.
		dos.writeShort(shortValue);
		m_value = baos.toByteArray();
	}

	public void setValue( int intValue) throws IOException
	{
		m_length = 4;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeInt(intValue);

		m_value = baos.toByteArray();
	}

 	public void setValue(long longValue) throws IOException
	{
		// writeLong emits eight bytes, high byte first, matching the length set above.
		m_length = 8;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        dos.writeLong(longValue);

		m_value = baos.toByteArray();

	}

	public void setValue(String stringValue) throws IOException
	{
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        // writeChars emits two bytes per char, high byte first, so "ab" gives 4 bytes and the
        // length is twice the string's length.
        dos.writeChars(stringValue);

		m_value = baos.toByteArray();

        m_length = m_value.length;
	}

	public void setValue(byte[] binaryValue) throws IOException
	{
		// The caller's array is stored without a copy, so later changes to it show through
		// getByteArray; a null array throws NullPointerException here.
		m_length = binaryValue.length;
        m_value = binaryValue;
	}

	public int  getFlags()
	{
		return m_flags;
	}

	public int getLength()
	{
		return m_length;
	}

    public byte[] getByteArray()
	{
		return m_value;
	}

}
