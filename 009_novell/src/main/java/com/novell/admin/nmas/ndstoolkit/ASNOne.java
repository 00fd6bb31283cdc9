package com.novell.admin.nmas.ndstoolkit;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Converts between a BER-encoded object identifier (tag, length, base-128 sub-identifiers) and its
 * dotted string form, e.g. "2.16.840" becomes 06 03 60 86 48.
 */
public class ASNOne {

	/**
	 * the first octet is encoded as (40 * first sub-identifier) + sub-identifier.
	 * This way they can encode more identifiers in one byte.
	 */
	static final int	FIRST_OCTET_MULTIPLIER	= 40;
	/**
	 * Base 128 - each byte carries 7 bits of a sub-identifier (0 to 127).
	 */
	static final int	RADIX					= 128;
	/**
	 * The asn1 representation starts with a 6... 06 means object identifier
	 */
	static final byte	OID_TAG_BYTE			= 006;

	/**
	 * Fixed size of the encoded buffer; encodings longer than 30 content bytes are cut off when
	 * copied in getASN1ID.
	 */
	static final int	MAX_ASN1_NAME			= 32;

	/**
	 * Error codes 
	 */
	static final int	ERR_INVALID_IDENTITY	= -677;

	static final int	ERR_INSUFFICIENT_BUFFER	= -649;

	private byte[]		m_asn1;

	private String		m_ldapString;

	public ASNOne( byte[] asn1 )
	{
		setAsn1( asn1 );
		// On a failed decode the OID string is set to "" rather than left null; a null array
		// leaves it null.
		if( ( null == getAsn1() ) || ( 0 != Asn1IDToLdapOdi() ) ) 
			setLdapString( "" );
	}

	public ASNOne( String ldapString )
	{
		setAsn1( null );
		setLdapString( ldapString );
		if( null != getLdapString() ) 
			setAsn1( getASN1ID() );
	}
	
	/**
	 * converts a given ASN1 id object a string representation of ldap oid
	 * @return 0 if successful, -677 indicates invalid ASN1 id.
	 */
	private int Asn1IDToLdapOdi()
	{
		int index = 0;
		int nError = 0;
		long i;
		long value;
		
		StringBuffer szBuf = new StringBuffer( 256 );

		// Asn1ID is null OR
		// if first character is a 0 
		if( ( null == getAsn1() ) || ( 0 == getAsn1()[index] ) ) { 
			nError = ERR_INVALID_IDENTITY;	// return invalid identity error
		}
		else {
			// the first byte of an object identifier in asn1 format is the OID Tag.
			if( OID_TAG_BYTE == getAsn1()[index++] ) {
				// the second byte is the length of the objectidentifier.
				byte nLen = getAsn1()[index++];
				// the length should be between 2 (minimum of two sub-identifiers) 
				// and 127 (max length)
				if( ( 127 < nLen ) || ( 2 > nLen ) ) { 
					nError = ERR_INVALID_IDENTITY;
				}
				else {  // it is between 2 and 127. ok, lets proceed.
					// get the first octet and decode the first 2 sub-identifiers
					szBuf.append( getAsn1()[index] / FIRST_OCTET_MULTIPLIER );
					i = getAsn1()[index++] % FIRST_OCTET_MULTIPLIER;
					szBuf.append( "." + i );
					// add the rest of the sub identifiers to the ldap string
					for( int end = nLen + index - 1; index < end; ) {
						 // get the next one byte in our sub-identifier list
						for( value = 0; RADIX == ( getAsn1()[index] & 0x0080 ); )
							value = ( RADIX * value ) + ( getAsn1()[index++] & (long) 00177 );
						// add the last byte - even if there are no bytes 
						// with high bits set, the last nibble with value less 
						// than 128 comes here. Mult. value by radix, and add this 
						// last nibble to the value
						value = ( RADIX * value ) + getAsn1()[index++];
						szBuf.append( "." + value );
					} // for( ; index < end; )
					setLdapString( szBuf.toString() );
					
				}
			}
			else { 
				nError = ERR_INVALID_IDENTITY;
			}
		} // if( ( null == getAsn1() ) || ( 0 == getAsn1()[index] ) ) 
		return nError;
	}
	
	public String getOid() {
		return ( getLdapString() );
		
	}

	public final byte[] getAsn1()
	{
		return m_asn1;
	}

	public byte[] getNullAsn1()
	{
		return new byte[MAX_ASN1_NAME];
	}

	private byte[] getASN1ID()
	{
		String[] parsedID;
		Byte firstOctet;
		Vector bytes;
		byte[] ldapCmpnt;
		Byte[] byteArray;
		int i;
		byte[] asn1 = null;

		// if Asn1 is not already set and Ldapstring is set
		if( ( null == getAsn1() ) && ( null != getLdapString() ) ) {
			// tokenize the ldapstring and store the tokens
			StringTokenizer tokenizer = new StringTokenizer( getLdapString(),
					"." );
			parsedID = new String[tokenizer.countTokens()];
			if( 0 == parsedID.length ) {
				// the ldapstring has no sub-identifiers, nothing to encode
			}
			else {
				for( int j = 0; j < parsedID.length; j++ ) {
					parsedID[j] = tokenizer.nextToken();
				}
				// take the first two sub-identifiers
				String sID1 = parsedID[0]; // 1st subId
				String sID2 = null; // 2nd subId
				// A second sub-identifier is taken whenever there are at least two; a lone
				// first id encodes with second id 0.
				if( 1 < parsedID.length ) {
					sID2 = parsedID[1];
				}
				// now encode the first two sub identifiers onto the first octet.
				firstOctet = firstOctetEncoder( sID1, sID2 );
				// see if we got the encoded firstOctet
				if( null != firstOctet ) { 
					// create a Vector to hold all the sub-identifiers
					bytes = new Vector( 10 );
					// and add the encoded firstOctet as the first sub-identifier
					bytes.add( firstOctet ); 
					// now I have the first two sub-identifiers encoded onto the first
					// octet. Now I proceed with encoding the rest of the sub identifiers
					for( int index = 2; index < parsedID.length; index++ ) {
						ldapCmpnt = parseLDAPComponent( parsedID[index] );
						if( null == ldapCmpnt ) { // if this component could not be parsed
							// One unparsable component discards everything, leaving the array
							// null.
							bytes.clear();
							break; // dont encode the rest of the components
						}
						else { // components found
							// encode the rest of the sub identifiers
							for( int j = 0; j < ldapCmpnt.length; j++ ) {
								bytes.add( new Byte( ldapCmpnt[j] ) );
							}
						}
					}
					if( bytes.size() > 0 ) { // if we have a value in our byte vector
						byteArray = new Byte[bytes.size()];
						bytes.copyInto( byteArray );
						// now copy the contents of the vector into our Asn1 byte array
						i = 0;
						// The buffer is always MAX_ASN1_NAME bytes with zero padding, so the
						// length byte, not the array size, gives the real length.
						setAsn1( new byte[MAX_ASN1_NAME] );
						getAsn1()[0] = OID_TAG_BYTE;
						getAsn1()[1] = (byte) byteArray.length;
						for( int k = 2; ( k < getAsn1().length )
								&& ( i < byteArray.length ); k++ ) {
							getAsn1()[k] = byteArray[i];
							i++;
						} // Copy all the elements from bytes to m_asn1
					} // if( bytes.size() > 0 ) 
				} // if( null != firstOctet ) 
			} // if( 0 == parsedID.length ) 
			asn1 = getAsn1();
		}
		return asn1;
	}

	protected Byte firstOctetEncoder( String firstIDStr, String secondIDStr )
	{
		Byte firstOctet = null;
		byte firstID;
		byte secondID;

		secondID = new Integer( 0 ).byteValue();
		boolean error = false;
		try {
			firstID = Byte.valueOf( firstIDStr ).byteValue();
			// First id must be 0 to 2 and second 0 to 39 so that 40*first+second fits one octet;
			// 2*40+39 = 119.
			if( ( 0 <= firstID ) && ( 3 > firstID ) ) {
				if( null != secondIDStr ) {
					secondID = Byte.valueOf( secondIDStr ).byteValue();
					if( ( 0 <= secondID ) && ( 39 >= secondID ) ) {
						// all is well
					}
					else {
						// secondID error
						error = true;
					}
				}
				if( !error ) {
					// Both ids default to 0 when missing, so "1" alone encodes as 40.
					Integer integer = new Integer( FIRST_OCTET_MULTIPLIER
							* firstID + secondID );
					firstOctet = new Byte( integer.byteValue() );
				}
			}
			else {
				// first id is invalid.. 
			}
		}
		catch( NumberFormatException nfe ) {

		}
		return firstOctet;
	}

	public byte[] parseLDAPComponent( String value )
	{
		ArrayList list = null;
		byte[] values = null;

		try {
			long part = Long.parseLong( value );
			// Digits are collected least significant first; do/while makes 0 give one zero digit.
			do {
				// Convert digit to a base RADIX
				byte digit = new Long( part % RADIX ).byteValue();
				part = part / RADIX;
				if( null == list ) {
					list = new ArrayList( 1 );
				}
				list.add( new Byte( digit ) );
			} while( 0 != part );
		}
		catch( NumberFormatException e ) {

		}

		if( null != list ) {
			values = new byte[list.size()];
			int l = 0;
			// Writes digits most significant first with the high bit set on all but the last.
			// Example: 840 gives digits 72, 6, written as 0x86 0x48.
			for( int k = values.length - 1; 0 < k; k-- ) {
				Integer integer = new Integer( ( (Byte) list.get( k ) ).byteValue()
						| (byte) 00200 );
				values[l] = integer.byteValue();
				l++;
			}
			values[l] = ( (Byte) list.get( 0 ) ).byteValue();
		}

		return values;

	}

	public String toString()
	{
		return getLdapString();
	}

	public final void setAsn1( byte[] asn1 )
	{
		m_asn1 = null != asn1 ? asn1.clone() : null;
	}

	public final String getLdapString()
	{
		return m_ldapString;
	}

	public final void setLdapString( String ldapString )
	{
		m_ldapString = ldapString;
	}
}
