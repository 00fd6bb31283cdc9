/*
 * Converts object identifiers between dotted decimal text and a tagged OID byte array, in the
 * direction chosen by the constructor. The string constructor encodes through getASN1ID, which
 * packs the first two arcs into one octet with firstOctetEncoder and every later arc into base-128
 * groups with parseLDAPComponent, then writes tag, length and content into a 32-byte buffer. The
 * byte-array constructor decodes through Asn1IDToLdapOdi. Both paths fill the asn1 and ldapString
 * fields that the getters return.
 */
package com.novell.rbs;

import java.util.StringTokenizer;
import java.util.Vector;

class ASNOne {

	static final int FIRST_OCTET_MULTIPLIER = 40;
	static final int RADIX = 128;
	static final byte OID_TAG_BYTE = 0x06;
	static final int MAX_ASN1_NAME = 32;
	static final int ERR_INVALID_IDENTITY = -677;
	static final int ERR_INSUFFICIENT_BUFFER = -649;

	byte[] asn1 = null;

	String ldapString = null;

	public ASNOne(String ldapString) {
		this.ldapString = ldapString;
		if (null != ldapString) {
			asn1 = getASN1ID();
		}
	}

	public ASNOne(byte[] oidArray) {
		asn1 = oidArray;
		// A null array or a failed decode leaves ldapString empty, while asn1 keeps the array that
		// was passed in.
		if (null == asn1 || 0 != Asn1IDToLdapOdi()) {
			ldapString = new String("");
		}
	}

	private int Asn1IDToLdapOdi() {
		int length = 0, i = 0;
		StringBuffer tempStr = new StringBuffer();
		// A zero first byte, as in the zero-filled buffer from getNullAsn1, counts as no
		// identifier.
		if (null != asn1 && 0x00 != asn1[i]) {
			long l = (long) (asn1[i++]);
			if ((long) OID_TAG_BYTE != l) {
				return (ERR_INVALID_IDENTITY);
			} else // Tag was the first byte
			{
				// check for valid length
				length = (int) (asn1[i++]);
				// The length byte is read as signed, and the content must be 2 to 127 bytes long.
				if (127 < length || 2 > length) {
					return (ERR_INVALID_IDENTITY);
				}
				// The first content octet holds two arcs: for example, 43 gives 43/40 = 1 and
				// 43%40 = 3, so the text starts "1.3".
				l = (long) (asn1[i]);
				l /= (long) (FIRST_OCTET_MULTIPLIER);
				tempStr.append(l + "");
				l = (long) (asn1[i++]);
				l %= (long) (FIRST_OCTET_MULTIPLIER);
				tempStr.append("." + l + "");
				// This turns length into the exclusive end index. Content starts at index 2, and i
				// is 3 here, so i-1 adds 2.
				for (length += (i - 1); i < length;) {
					l = 0;
					// Each byte with the high bit set carries 7 bits and continues the arc, and
					// the first byte without it ends the arc. For example, 0x86 0x48 gives
					// 6*128+72 = 840.
					while ((asn1[i] & 0x80) == 0x80) {
						l = ((long) (RADIX) * l) + (long) (0x7F & asn1[i++]);
					}
					l = (((long) RADIX * l) + (long) (asn1[i++]));
					tempStr.append("." + l + "");
				}
			}
		} else {
			return (ERR_INVALID_IDENTITY);
		}
		ldapString = new String(tempStr.toString());
		return (0);
	}

	public String getOid() {
		return (ldapString);
	}

	public byte[] getAsn1() {
		return (asn1);
	}

	public byte[] getNullAsn1() {
		return (new byte[MAX_ASN1_NAME]);
	}

	private byte[] getASN1ID() {
		if (null == asn1) {
			Byte[] byteArray;
			java.lang.Byte firstByte;
			Vector asn1Bytes = null;
			String firstComp;
			String secondComp = null;
			byte[] compResult;
			int y;
			int x = 2;

			if (null != ldapString) {
				StringTokenizer tok = new StringTokenizer(ldapString, ".");
				String[] tokens = new String[tok.countTokens()];
				// An empty string yields no tokens and produces no encoding.
				if (0 == tokens.length) {
					return null;
				}
				for (int i = 0; i < tokens.length; i++) {
					tokens[i] = tok.nextToken();
				}

				firstComp = tokens[0];
				if (tokens.length > 1) {
					secondComp = tokens[1];
				}

				firstByte = firstOctetEncoder(firstComp, secondComp);
				if (null != firstByte) {
					if (null == asn1Bytes) {
						asn1Bytes = new Vector();
					}
					asn1Bytes.addElement(firstByte);
					// Arcs from the third onward are encoded. A non-numeric arc discards the whole
					// list, so asn1 stays null.
					for (int i = 2; i < tokens.length; i++) {
						compResult = parseLDAPComponent(tokens[i]);
						if (null != compResult) {
							for (int index = 0; index < compResult.length; index++) {
								asn1Bytes.addElement(new Byte(compResult[index]));
							}
						} else {
							asn1Bytes = null;
							break;
						}
					}
					if (null != asn1Bytes) {
						byteArray = new Byte[asn1Bytes.size()];
						asn1Bytes.copyInto(byteArray);
					} else {
						byteArray = null;
					}
					if (null != byteArray) {
						// Only 30 content bytes fit after the tag and length, and the copy loop
						// stops at the buffer end.
						asn1 = new byte[MAX_ASN1_NAME];
						asn1[0] = OID_TAG_BYTE;
						asn1[1] = (byte) byteArray.length;
						for (x = 2, y = 0; x < asn1.length && y < byteArray.length; ++x, y++) {
							asn1[x] = byteArray[y].byteValue();
						}
					}
				}
			}
		}
		return (asn1);
	}

	/**
	 * This method takes the first two components of an OID, checks to see if they
	 * are numeric, and then calculates the first octet of the ASN.1 byte array.
	 * 
	 * @return a java.lang.Byte of the first octet of the encoding.
	 */
	protected Byte firstOctetEncoder(String firstComp, String secondComp) {
		byte firstVal;
		byte secondVal = 0;
		Byte retVal = null;
		boolean invalid = false;
		int temp;

		try {
			firstVal = (java.lang.Byte.valueOf(firstComp)).byteValue();

			// The first arc must be 0 to 2, or the result stays null. Text outside the byte range
			// throws NumberFormatException and also yields null.
			if (firstVal < 0 || firstVal >= 3) {

			} else {
				// Second part
				if (null != secondComp) {
					secondVal = (java.lang.Byte.valueOf(secondComp)).byteValue();
					if (secondVal < 0 || secondVal > 39) {
						invalid = true;
					}
				}
				if (!invalid) {
					// For example, "1" and "3" give 1*40+3 = 43. A missing second arc counts as 0.
					temp = firstVal * FIRST_OCTET_MULTIPLIER + secondVal;
					retVal = new Byte((byte) temp);
				}
			}
		} catch (NumberFormatException nfe) {
		}
		return (retVal);
	}

	/**
	 * This method parse a decimal string of a LDAP component, and encodes it into
	 * ASN1 using OID encoding rules.
	 * 
	 * @return a byte array of the ASN1 encoding
	 */
	public byte[] parseLDAPComponent(String ldapComponent) {
		byte highBit = (byte) 0x80;
		byte remainder;
		long balance;
		byte[] retVal = null;
		Vector accumulator = null;

		try {
			balance = java.lang.Long.parseLong(ldapComponent);
			do {
				// Base-128 digits are collected least significant first, so 840 gives 72 and then
				// 6.
				remainder = (byte) (balance % (long) RADIX);
				balance /= (long) RADIX;
				if (null == accumulator) {
					accumulator = new Vector();
				}
				accumulator.addElement(new Byte(remainder));
			} while (0 != balance);
		} catch (NumberFormatException nfE) {
		}

		if (null != accumulator) {
			retVal = new byte[accumulator.size()];
			int x = 0;
			// The digits are written most significant first, with the high bit set on all but the
			// last, so 840 becomes 0x86 0x48 and 0 becomes a single 0 byte.
			for (int index = retVal.length - 1; index > 0; index--, ++x) {
				retVal[x] = (byte) (((Byte) accumulator.elementAt(index)).byteValue() | highBit);
			}
			retVal[x] = ((Byte) accumulator.elementAt(0)).byteValue();
		}

		return (retVal);
	}

	public String toString() {
		return (ldapString);
	}
}
