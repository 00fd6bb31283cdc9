/*
 * Reads and writes a flat byte buffer of trap entries through one cursor, m_rawIndex, that every
 * method shares and advances. Strings are stored as single bytes ending in a zero byte, and
 * integers as four bytes with the low byte first. Reader and writer must call the methods in the
 * same record order, because no lengths or tags are stored.
 */
package com.novell.admin.snmp;

/** This is utility class for encoding/decoding trap entries
 */
public class SNMPTrapEncode
{
  byte [] m_rawBytes;
  /**
   * Position of the next byte to read or write. It starts at 0 and only moves forward.
   */
  int m_rawIndex;

  /** Constructor  */
  public SNMPTrapEncode(byte [] rawBytes)
  {
	m_rawBytes = rawBytes;
	m_rawIndex = 0;
  }
  
  boolean isDone()
  {
	// True only when the cursor sits exactly at the end. A cursor that has passed the end (after a
	// short int read) is not treated as done.
	return ( m_rawIndex == m_rawBytes.length );
  }

  String decodeString()
  {
	String strTemp = "";

	while (true)
	{
	  // A buffer that ends without a zero byte still yields the bytes read so far.
	  if (m_rawIndex >= m_rawBytes.length)
		break;

	  if (m_rawBytes[m_rawIndex] == 0) {
		// The terminator is consumed so the next decode starts on the following field.
		m_rawIndex++;
		break;
	  }

	  strTemp = strTemp.concat(new String( new byte[] { m_rawBytes[m_rawIndex] }));
	  m_rawIndex++;
	}
	return(strTemp);
  }

  /** Encodes a string into the raw byte stream.
   * @param string to encode 
   */
  public void encodeString(String string)
  {
	int i;
	char[] chars;
	chars = string.toCharArray();

	for(i=0; i<string.length(); i++)
	{
	  // Each char keeps only its low 8 bits. The buffer must have room for length + 1 bytes from
	  // the cursor.
	  m_rawBytes[m_rawIndex++] = (byte)(chars[i]);
	}
	m_rawBytes[m_rawIndex++] = 0;
  }

  int decodeInt32()
  {
	int decoded = 0;

	// Low byte first: bytes 01 02 00 00 decode to 0x0201 = 513.
	decoded = m_rawBytes[m_rawIndex + 0] & 0xFF;
	decoded |= (m_rawBytes[m_rawIndex + 1] & 0xFF) << 8;
	decoded |= (m_rawBytes[m_rawIndex + 2] & 0xFF) << 16;
	decoded |= (m_rawBytes[m_rawIndex + 3] & 0xFF) << 24;

	m_rawIndex += 4;

	return(decoded);
  }

  /** Encodes an integer into the raw byte stream.
   * @param number integer to encode
   */
  public void encodeInt32(int number)
  {
	// Mirror of decodeInt32: 513 is written as 01 02 00 00.
	m_rawBytes[m_rawIndex + 0] = (byte)((number & 0x000000FF) >> 0);
	m_rawBytes[m_rawIndex + 1] = (byte)((number & 0x0000FF00) >> 8);
	m_rawBytes[m_rawIndex + 2] = (byte)((number & 0x00FF0000) >> 16);
	m_rawBytes[m_rawIndex + 3] = (byte)((number & 0xFF000000) >> 24);

	m_rawIndex += 4;
  }
}
