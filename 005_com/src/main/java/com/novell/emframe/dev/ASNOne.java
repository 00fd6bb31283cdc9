package com.novell.emframe.dev;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * @description This class encapsulates the conversion between a string
 * representation of a LDAP protocol id (such as "1.2.666") and its ASN.1
 * binary representation (such as 2a 85 1a).
 */
public class ASNOne
{

	/** The Constant FIRST_OCTET_MULTIPLIER. */
	static final int FIRST_OCTET_MULTIPLIER = 40;
	
	/** The Constant RADIX. */
	static final int RADIX = 128;
	
	/** The Constant OID_TAG_BYTE. */
	static final byte OID_TAG_BYTE = 0x06;
	
	/** The Constant MAX_ASN1_NAME. */
	static final int MAX_ASN1_NAME = 32;
	
	/** The Constant ERR_INVALID_IDENTITY. */
	static final int ERR_INVALID_IDENTITY = -677;
	
	/** The Constant ERR_INSUFFICIENT_BUFFER. */
	static final int ERR_INSUFFICIENT_BUFFER = -649;
	
	/** The asn1. */
	byte[] asn1 = null;
	
	/** The ldap string. */
	String ldapString = null;

	/**
	 * Constructor
	 * Takes in the string version of the oid and creates the
	 * binary version.  (i.e. inString is "1.2.666", and the
	 * constructed object's toString will be "1.2.666", and
	 * the constructed object's getAsn1 will return 06 03 2a 85 1a,
	 * padded with zeros to 32 bytes.
	 * 
	 * @param inString the new ASNOne object in string format
	 *            (ex: "1.2.666").
	 */
	public ASNOne(String inString)
	{
		// A null string leaves both forms null.
		ldapString = inString;
		if (null != ldapString)
		{
			asn1 = getASN1ID();
		}
	}
	
	/**
	 * Constructor
	 * Takes in the binary version of the oid and creates the
	 * string version.  (i.e. inArray is 06 03 2a 85 1a, and the
	 * constructed object's toString will be "1.2.666").
	 * If the array is null or invalid, the string version is empty.
	 * 
	 * @param inArray the new ASNOne object in binary form (ex: 06 03 2a 85 1a).
	 */
	public ASNOne(byte[] inArray)
	{
		asn1 = inArray;
		// A null or undecodable array gives an empty oid string, not null.
		if ((null == asn1) || (0 != Asn1IDToLdapOdi()))
		{
			ldapString = new String("");
		}
	}
	
	 /* Asn1IDToLdapOdi
 	* Returns 0 for success
 	* <p>
 	* This function takes a pointer to a BER encoded ASN1 oid, and converts
 	* it to a LDAP object descriptor String.
 	*
 	*
 	*		Tag = 1 byte = 0x06
 	*		Length = 1 byte = Length of Value
 	*		Value = >= 1 byte
 	* The Object Identifier is composed of a series of integers
 	* separated by dots (.).  The first integer is always 0, 1 or 2.
 	* The following is an example of an OID:
 	*
 	*
 	*		1.2.840.113556.1.2.12
 	*
 	* ITU-T X.208 defines a BER encoding for the OID which is
 	* used by LDAP servers
 	* The first 2 integers are encoded into the first byte:
 	*							40*i1 + i2
 	* i1 is the first integer (value is 0, 1 or 2)
 	* i2 is the second integer
 	* The remaining integers can be any value
 	*
 	* If the remaining integers require more than 7 bits a base-128
 	* encoding is used.
 	*/
	private int Asn1IDToLdapOdi ()
	{
		
		int length = 0;
		int index = 0;
		int i = 0;
		StringBuffer tempStr = new StringBuffer();

		// Byte 0 must be the OID tag, byte 1 the value length (2 to 127), and byte 2 the first
		// octet, which is split into two components: 0x2a = 42 gives 42/40 = 1 and 42%40 = 2, so
		// "1.2".
		if ((null != asn1) && (asn1[i] != 0))
		{
			if (OID_TAG_BYTE != asn1[i++])
			{
				return (ERR_INVALID_IDENTITY);
			}
			if (((length = (int) asn1[i++]) > 127) || (length < 2))
			{
				return (ERR_INVALID_IDENTITY);
			}

			long value;
			
			value = (long) ((int) asn1[i] / FIRST_OCTET_MULTIPLIER);
			tempStr.append(value);
			value = (long) (asn1[i++] % FIRST_OCTET_MULTIPLIER);
			 tempStr.append("." + value);

			// The length becomes the end index of the value: bytes 2 through length+1.
			length += i - 1;

	// The following processing is generated according to the ASN1 spec.  The end 
	// result will result in the same value also defined by the ASN1 rules for
	// encoding and decoding number values


			while (i < length)
			{
				value = (long) 0;
		// first check if most significant bit is set
								
				while ((asn1[i] & (byte) RADIX) == (byte) RADIX)
				{	
					value = RADIX * value;
					value += (long) (asn1[i++] & (byte) (RADIX - 1));
				}
				value = RADIX * value;
				value += asn1[i++];
				
				tempStr.append("." + value);
			}
			ldapString = new String (tempStr.toString());
		}
		else {
			return (ERR_INVALID_IDENTITY);
		}
		
		return (0);
	}
	/**
	 * Returns the String form of the ASNOne.
	 * 
	 * @return a String (of the ldapstring)
	 */
	public String getOid()
	{
		return ldapString;
	}
	
	/**
	 * Returns the asn1 byte array form of the ASNOne.
	 * 
	 * @return byte array
	 */
	public byte[] getAsn1()
	{
		return asn1;
	}
	
	/**
	 * getNullAsn1
	 * 
	 * @return byte[]
	 */
	public byte[] getNullAsn1()
	{
		// A fresh all-zero buffer of the fixed encoded size, 32 bytes.
		return new byte[MAX_ASN1_NAME];
	}
	
	/**
	 * getASN1ID
	 * private utility.  Converts the string version of the oid
	 * into its binary form.
	 *  
	 * @return a byte array containing the binary oid
	 */
	private byte[] getASN1ID() 
	{
		// Encoding happens only once; an existing array is returned as is.
		if (null == asn1)
		{
			Vector asn1Bytes = null;
			if (null != ldapString)
			{
				StringTokenizer tok = new StringTokenizer(ldapString, ".");
				String[] tokens = new String[tok.countTokens()];
				
				if (0 == tokens.length)
					return null;
				
				for (int i = 0; i < tokens.length; i++)
				{
					tokens[i] = tok.nextToken();
				}
		
				String firstComp = tokens[0];
				String secondComp = null;
				if (1 < tokens.length)
				{
					secondComp = tokens[1];
				}
		
				Byte firstByte = firstOctetEncoder(firstComp, secondComp);
				if (null != firstByte)
				{
					if (null == asn1Bytes)
					{
						asn1Bytes = new Vector();
					}
					asn1Bytes.addElement(firstByte);
					// Components from the third on are base-128 encoded; any unparsable component
					// discards the whole encoding, leaving asn1 null.
					for (int i = 2; i < tokens.length; i++)
					{
						byte[] compResult = parseLDAPComponent(tokens[i]);
						if (null == compResult)
						{
							asn1Bytes = null;
							break;
						}
						for (int index = 0; index < compResult.length; index++)
						{
							asn1Bytes.addElement(new Byte(compResult[index])); 
						}
					}
	
					if (null != asn1Bytes)
					{
						Byte[] byteArray = new Byte[asn1Bytes.size()]; 
						asn1Bytes.copyInto(byteArray);
						// The result is a fixed 32-byte buffer of tag, length and value,
						// zero-padded; values longer than 30 bytes are cut off while the length
						// byte still gives the full count.
						asn1 = new byte[MAX_ASN1_NAME];
						asn1[0] = OID_TAG_BYTE;
						asn1[1] = (byte) byteArray.length;
						int y = 0;
						for (int x = 2; x < asn1.length && y < byteArray.length; x++, y++)
						{
							asn1[x] = (byte) byteArray[y];
						}
					}
				}
			}
		}
		return asn1;
	}
	
	/**
	 * The first octet encoding is derived by the first two oid components.
	 * The value of the byte is 40 * 1st component + 2nd component.
	 * The 1st component must be 0, 1 or 2 and the 2nd component
	 * must be in the range 0..39.
	 * 
	 * @param firstComp the first component of the oid.
	 * @param secondComp the second component of the oid, or null if there
	 *            is none (it is then taken as 0).
	 * @return a Byte object of the first octet's value, null if an error occurred
	 *         (i.e. a component could not be parsed or was out of range).
	 */
	protected Byte firstOctetEncoder(String firstComp, String secondComp)
	{
		byte firstVal;
		byte secondVal = 0;
		Byte retVal = null;
		boolean invalid = false;
		
		try {
			// Byte parsing accepts only -128..127; a non-numeric or out-of-range component gives
			// null via NumberFormatException.
			firstVal = Byte.valueOf(firstComp).byteValue();
			if (firstVal >= 0 && firstVal < 3)
			{
				if (null != secondComp)
				{
					secondVal = Byte.valueOf(secondComp).byteValue();
					if (secondVal < 0 || secondVal > 39)
					{
						invalid = true;
					}
				}
				if (!invalid)
				{
					// 40*first + second; for example "1.2" encodes as 42 (0x2a), "2.39" as 119.
					retVal = new Byte((byte) (FIRST_OCTET_MULTIPLIER * firstVal + secondVal));
				}
			}
		} catch (NumberFormatException e)
		{
		}
		return retVal;
	}

	/**
	 * Description of how each component other than the 
	 * first and second components is encoded:
	 * the value is written in base 128, most significant group first.
	 * Bits 6-0 of each byte hold a 7-bit group; bit 7 is set on every
	 * byte except the last one.
	 * For example, the number 666 (binary 1010011010) is encoded as
	 * 0x85 0x1a.
	 *                    
	 * @param ldapComponent a String representing the tokenized component of the
	 *            oid.
	 * @return a byte array of the ASN1 bytes for this component, null if
	 *         ldapComponent couldn't be parsed to a long
	 */
	public byte[]parseLDAPComponent(String ldapComponent)
	{
		byte curval;
		long balance;
		byte[] retVal = null;
		
		Vector accumulator = null;
		try {
			balance = Long.parseLong(ldapComponent);
			// The do-while emits at least one group, so "0" encodes as the single byte 0x00.
			// Groups are collected least significant first.
			do {
				curval = (byte) (balance % RADIX);
				balance /= RADIX;
				if (null == accumulator)
				{
					accumulator = new Vector();
				}
				accumulator.addElement(new Byte(curval));
			} while (0 != balance);
		} catch (NumberFormatException e)
		{
		}
		if (null != accumulator)
		{
			retVal = new byte[accumulator.size()];
			int index = retVal.length - 1;
			int x = 0;
			// The order is reversed, setting the continuation bit on all but the final group: 666
			// yields groups [26, 5], written as 0x85 0x1a.
			for (; index > 0; x++, index--)
			{
				retVal[x] = (byte) (((Byte) (accumulator.elementAt(index))).byteValue() | RADIX);
			}
			retVal[x] = ((Byte) accumulator.elementAt(0));
		}
		return retVal;
	}
	
	/**
	 * Return the string representation of this object.
	 * 
	 * @return a String (of the ldapstring).
	 */
	public String toString()
	{
		return ldapString;
	}

} // end of ASNOne class definition
