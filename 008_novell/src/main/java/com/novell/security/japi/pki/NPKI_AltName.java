package com.novell.security.japi.pki;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * NPKI_AltName holds three fields: type, length, and value.
 * 
 */
public class NPKI_AltName
{

	/*
	 * Contains the short type
	 */
	protected short m_type = 1;

	/*
	 * Contains the short length
	 */
	protected short m_length = 0;

	/*
	 * Contains the bytes value
	 */
	protected byte[] m_value = null;


	/**
	 * Class constructor.
	 * 
	 * @param type - type of the alt name.
	 * @param setValue - value of the alt name.
	 * 
	 * @exception throws an IOException if an I/O error occurs
	 */
	public NPKI_AltName(short type,
						short setValue) throws IOException
	{
		setType(type);
		setValue(setValue);
	}


	public NPKI_AltName(short type,
						int setValue) throws IOException
	{
		setType(type);
		setValue(setValue);
	}


	public NPKI_AltName(short type,
						long setValue) throws IOException
	{
		setType(type);
		setValue(setValue);
	}


	public NPKI_AltName(short type,
						String setValue) throws IOException
	{
		setType(type);
		setValue(setValue);
	}


	public NPKI_AltName(short type,
						byte[] setValue) throws IOException
	{
		setType(type);
		setValue(setValue);
	}


	/**
	 * Sets the alt name type.
	 * 
	 * @param setType - type of the alt name.
	 */
	public void setType(short setType)
	{
		m_type = setType;
	}


	/**
	 * Sets the name with its length.
	 * 
	 * @param setValue - value of the alt name.
	 * 
	 * @exception throws an IOException if an I/O error occurs
	 */
	public void setValue(short setValue) throws IOException
	{
		// DataOutputStream writes big-endian: 258 becomes the bytes 1, 2.
		m_length = 2;
		ByteArrayOutputStream valueByte = new ByteArrayOutputStream();
		DataOutputStream eightBytes = new DataOutputStream(valueByte);

		eightBytes.writeShort(setValue);
		m_value = valueByte.toByteArray();
	}


	public void setValue(int setValue) throws IOException
	{
		// Four big-endian bytes: 1 becomes 0, 0, 0, 1.
		m_length = 4;
		ByteArrayOutputStream valueByte = new ByteArrayOutputStream();
		DataOutputStream eightBytes = new DataOutputStream(valueByte);

		eightBytes.writeInt(setValue);
		m_value = valueByte.toByteArray();
	}


	public void setValue(long setValue) throws IOException
	{
		// Eight big-endian bytes, high byte first.
		m_length = 8;
		ByteArrayOutputStream valueByte = new ByteArrayOutputStream();
		DataOutputStream eightBytes = new DataOutputStream(valueByte);

		eightBytes.writeLong(setValue);
		m_value = valueByte.toByteArray();
	}


	public void setValue(String setValue) throws IOException
	{
		ByteArrayOutputStream valueByte = new ByteArrayOutputStream();
		DataOutputStream eightBytes = new DataOutputStream(valueByte);

		// writeChars writes two big-endian bytes per char with no length prefix: "ab" becomes 0,
		// 97, 0, 98, so the length is 4.
		eightBytes.writeChars(setValue);
		m_value = valueByte.toByteArray();
		// The cast wraps above 32767 bytes: 40000 becomes -25536.
		m_length = (short) m_value.length;
	}


	public void setValue(byte[] setValue) throws IOException
	{
		// The array is stored as given, not copied; a null array leaves m_value null and then
		// throws NullPointerException.
		m_value = setValue;
		m_length = (short) m_value.length;
	}


	/**
	 * Returns the short type.
	 * 
	 */
	public short getType()
	{
		return m_type;
	}


	/**
	 * Returns the short length.
	 * 
	 */
	public short getLength()
	{
		return m_length;
	}


	/**
	 * Returns the bytes value.
	 * 
	 */
	public byte[] getValue()
	{
		return m_value;
	}
}
