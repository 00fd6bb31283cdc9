/*
 * Scrambles byte arrays in place with XOR against a 64-bit key. The key comes either from the
 * session, where insertPass stores it, or from a given object on each call, as the square of its
 * hashCode. Because XOR undoes itself, the encrypt and decrypt methods run the same operation, and
 * applying the same key twice restores the original bytes.
 */
package com.novell.nps.authentication.sso;

import com.novell.nps.sessionManager.PortalSession;

/**
 * This is a simple XOR crypt SS class, which implements the CryptSS interface. The
 * key is maintained in the Session and will expire when it expires.
 *
 * <p>
 * This implementation uses a Long key obtained by squaring the
 * hash code of the given key string.
 *
 * The key is passed around as an unprotected session attribute, so any
 * code that knows the attribute name can read it.
 *
 * @see CryptSS
 *
 */
public class XORCrypt implements CryptSS {

	/**
	 * Session attribute holding the Long key that insertPass stores and getPass reads.
	 */
	private static final String sessionTag = new String("SSKey");

	/**
	 * XORs each byte of data with a byte of the key chosen by the running position.
	 *
	 * @param index
	 * @param data
	 * @param key
	 */
	public void XORProtectData(int index, byte[] data, long key)
	{
		long mask;
		long startByte = 0;
		long end = data.length;
		// index sets the starting key position; every caller in this class passes 0.
		int pos1 = index; // keeps track of where in key we are

		for (int count = 0; count < end; count++) {

			// Positions run from index up to 63 on the first pass; after 63 the counter restarts
			// at 1, so with index 0 position 0 is used only for the first byte.
			if (pos1 > 63) { // recycle
				pos1 = 1; // set start back
			}
			startByte = (long)(pos1 / 8); // there are 8 bytes in the key.
			int offset = (pos1 % 8);      // see what the remainder is

			// The shift is offset*8 plus startByte. Position 0 gives shift 0, position 9 gives
			// startByte 1, offset 1, shift 9, and position 63 gives shift 63. Only the low 8 bits
			// of the shifted key survive the byte cast.
			mask = key >>> ( (offset * 8) + (startByte) );
			data[count] =(byte) (data[count] ^ mask);// get single byte
			pos1++;
		}
	}

	public void encryptCredentials(PortalSession session,byte[] data) {
		long key = this.getPass(session);        //get key
		this.XORProtectData(0, data, key);
	}

	public void decryptCredentials(PortalSession session, byte[] data) {
		long key = this.getPass(session); //get key
		this.XORProtectData(0, data, key);
	}

	public void encryptCredentials(Object key, byte[] data) {
		// Both hashCode values are widened to long before multiplying, so the square of any int
		// fits without overflow. For the String "a" (hashCode 97) the key is 9409, the same value
		// insertPass stores for "a".
		Long pass = new Long((long)key.hashCode()*key.hashCode()); //key to long
		this.XORProtectData(0, data, pass.longValue());
	}

	public void decryptCredentials(Object key, byte[] data) {
		Long pass = new Long((long)key.hashCode()*key.hashCode()); //key to long
		this.XORProtectData(0, data, pass.longValue());
	}

	public void insertPass(PortalSession session, String key) {

		// Equal strings give equal keys, which is why syncStorage can pass a String to the Object
		// overloads and get the same key this stores.
		Long pass = new Long((long)key.hashCode()*key.hashCode());
		session.setAttribute(this.sessionTag, pass);
	}

	private long getPass(PortalSession session) {

		Long pass = (Long) session.getAttribute(this.sessionTag);
		if( pass != null ) {
			return pass.longValue();
		}
		// With no key in the session, -1 is used, so data is still XORed, for example with mask
		// byte 0xFF at shift 0 and 0x01 at shift 63.
		return -1;
	}
}
