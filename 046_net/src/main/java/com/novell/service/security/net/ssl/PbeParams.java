/*
 * Carries the password-based encryption parameters: password, salt, iteration count and hash
 * choice. It reads and writes the salt and iteration count as an ASN.1 structure, and encrypts or
 * decrypts with DES in CBC mode. Both directions derive the key the same way: hash the password
 * followed by the salt, then rehash the digest iterations-1 more times. The first 8 digest bytes
 * become the DES key and the next 8 the IV. The password is never serialized, so it must be set by
 * a constructor or setter before encrypt or decrypt.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class PbeParams implements Streamable {
	/**
	 * Which one-way hash function was used to generate the keys.
	 */
	protected int hashId;

	/**
	 * Password iterations.
	 */
	protected int iterations;

	/**
	 * Password salt.
	 */
	protected byte[] salt;

	/**
	 * Password.
	 */
	protected byte[] password;

	/**
	 * Ids to use for hashID.
	 */
	public static final int HASH_MD5 = 1, HASH_MD2 = 0;

	/**
	 * Set the salt to be used to generate the keys.
	 */
	public void setSalt(byte[] val) {
		salt = val;
	}

	/**
	 * Set the password to be used to generate the keys.
	 */
	public void setPassword(byte[] val) {
		password = val;
	}

	/**
	 * Set the password to be used to generate the keys.
	 */
	public void setPassword(String val) {
		// Uses the platform default charset, so the same string can give different key bytes on
		// platforms with different defaults.
		password = val.getBytes();
	}

	/**
	 * Set the hash algorithm from the given PKCS#5 algorithm OID.
	 */
	public void parseAlgorithm(int[] val) throws CipherException {
		// Accepts only an OID that starts with ASN1Utils.pkcsID, has 5 as its next component, and
		// then 3 (MD5) or 1 (MD2). Anything else throws.
		if (!ASN1Utils.isPrefix(ASN1Utils.pkcsID, val)) {
			throw new CipherException("Unknown PKCS5 algorithm");
		}

		if (val[ASN1Utils.pkcsID.length] != 5) {
			throw new CipherException("Unknown PKCS5 algorithm");
		}

		switch (val[ASN1Utils.pkcsID.length + 1]) {
		case 3:
			hashId = HASH_MD5;
			break;

		case 1:
			hashId = HASH_MD2;
			break;

		default:
			throw new CipherException("Unknown PKCS5 algorithm");
		}
	}

	/**
	 * Set the algorithm the message digest is used for.
	 */
	public void setHashId(int val) {
		hashId = val;
	}

	/**
	 * Set the number of iterations used to generate the final key.
	 */
	public void setIterations(int val) {
		iterations = val;
	}

	/**
	 * Output the ASN.1
	 */
	public void output(OutputStream out) throws IOException {
		ASN1Header saltHdr = ASN1Utils.octetStringHeader(salt);
		ASN1Header iterHdr = ASN1Utils.integerHeader(iterations);

		// The outer structure header's length covers the salt element and the integer element,
		// each counted by its header's totalLength.
		ASN1Utils.structHeader(saltHdr.totalLength() + iterHdr.totalLength())
				.output(out);

		saltHdr.output(out);
		out.write(salt);

		iterHdr.output(out);
		ASN1Utils.outputASN1Integer(iterations, out);
	}

	/**
	 * Returns the number of bytes output() will output.
	 */
	public int length() {
		ASN1Header saltHdr = ASN1Utils.octetStringHeader(salt);
		ASN1Header iterHdr = ASN1Utils.integerHeader(iterations);

		return ASN1Utils.structHeader(
				saltHdr.totalLength() + iterHdr.totalLength()).totalLength();
	}

	/**
	 * Input the ASN.1
	 */
	public void input(InputStream in) throws IOException {
		ASN1Header hdr = new ASN1Header();

		// The first read consumes the outer structure header, and its values are not checked. The
		// header object is then reused for the salt and for the integer.
		hdr.input(in);
		hdr.input(in);
		salt = ASN1Utils.inputASN1OctetString(hdr, in);
		hdr.input(in);
		iterations = ASN1Utils.inputASN1Integer(hdr, in).intValue();
	}

	/**
	 * Return the Stored salt.
	 */
	public byte[] getSalt() {
		return salt;
	}

	/**
	 * Return the password.
	 */
	public byte[] getPassword() {
		return password;
	}

	/**
	 * Generate the algorithm OID that goes into the AlgorithmIdentifier.
	 */
	public int[] getAlgorithmOid() {
		// The last component stays 1 unless hashId is HASH_MD5, where it becomes 3; these are the
		// codes parseAlgorithm accepts.
		int[] algOid = { 1, 2, 840, 113549, 1, 5, 1 };

		if (hashId == HASH_MD5) {
			algOid[algOid.length - 1] = 3;
		}

		return algOid;
	}

	/**
	 * Return the Stored hashing algorithm id.
	 */
	public int getHashId() {
		return hashId;
	}

	/**
	 * Return the Stored iteration count.
	 */
	public int getIterations() {
		return iterations;
	}

	/**
	 * Return length with padding for the given length.
	 */
	public int paddedLength(int len) {
		// Always adds 1 to 8 bytes, matching encrypt: 13 gives 16, and 16 gives 24 because a full
		// block of padding is added.
		return len + 8 - (len % 8);
	}

	/**
	 * Encrypt the given data using the keys derived from the passed parameters.
	 */
	public byte[] encrypt(byte[] clear) {
		/*
		 * Now, compute the keys
		 */
		MessageDigest hash = (hashId == HASH_MD5) ? (MessageDigest) new MD5()
				: (MessageDigest) new MD2();
		hash.update(password);
		hash.update(salt);
		hash.computeCurrent();

		/*
		 * Further iterations
		 */
		byte[] digest = hash.digestBits;
		// With iterations of 1, 0 or less, the loop does not run and the key comes from the single
		// first digest.
		for (int x = 0; x < iterations - 1; x++) {
			hash.init();
			hash.update(digest);
			hash.computeCurrent();
			digest = hash.digestBits;
		}

		/*
		 * Split the keys out
		 */
		byte[] desKey = new byte[8];
		byte[] desIv = new byte[8];
		// MD5 and MD2 both give 16-byte digests, exactly enough for the 8-byte key and the 8-byte
		// IV.
		System.arraycopy(digest, 0, desKey, 0, 8);
		System.arraycopy(digest, 8, desIv, 0, 8);

		/*
		 * Now, pad the plaintext
		 */
		byte[] paddingString = new byte[8 - (clear.length % 8)];
		Utils.setArray(paddingString, (byte) paddingString.length);
		byte[] plaintext = new byte[clear.length + paddingString.length];
		System.arraycopy(clear, 0, plaintext, 0, clear.length);
		System.arraycopy(paddingString, 0, plaintext, clear.length,
				paddingString.length);

		/*
		 * Finally, encrypt
		 */
		byte[] ciphertext;

		// If the cipher throws CoderException, an empty array is returned instead of an exception.
		try {
			CbcMode cipher = new CbcMode(new DesCipher(), desIv);
			cipher.applyKey(new SymmetricKey(desKey, "DES-CBC"));
			ciphertext = cipher.encrypt2(plaintext);
		} catch (CoderException cx) {
			ciphertext = new byte[0];
		}

		return ciphertext;
	}

	/**
	 * Decrypt the given data using the keys derived from the salt and the iteration count.
	 */
	public byte[] decrypt(byte[] ciphertext) throws CipherException {
		// CBC with an 8-byte block cannot produce other lengths, so such input is rejected before
		// any key derivation.
		if ((ciphertext.length % 8) != 0) {
			throw new CipherException("Data length " + ciphertext.length
					+ " is not a multiple of 8");
		}

		/*
		 * Now, compute the keys
		 */
		MessageDigest hash = (hashId == HASH_MD5) ? (MessageDigest) new MD5()
				: (MessageDigest) new MD2();
		hash.update(password);
		hash.update(salt);
		hash.computeCurrent();

		/*
		 * Further iterations
		 */
		byte[] digest = hash.digestBits;
		for (int x = 0; x < iterations - 1; x++) {
			hash.init();
			hash.update(digest);
			hash.computeCurrent();
			digest = hash.digestBits;
		}

		/*
		 * Split the keys out
		 */
		byte[] desKey = new byte[8];
		byte[] desIv = new byte[8];
		System.arraycopy(digest, 0, desKey, 0, 8);
		System.arraycopy(digest, 8, desIv, 0, 8);

		/*
		 * Decrypt
		 */
		byte[] plaintext;

		try {
			CbcMode cipher = new CbcMode(new DesCipher(), desIv);
			cipher.applyKey(new SymmetricKey(desKey, "DES-CBC"));
			plaintext = cipher.decrypt2(ciphertext);
		} catch (CoderException cx) {
			plaintext = new byte[0];
		}

		/*
		 * Check the padding string
		 */
		int paddingLength = plaintext[plaintext.length - 1] & 0xff;

		if ((paddingLength < 1) || (paddingLength > 8)) {
			throw new CipherException("Invalid padding length "
					+ paddingLength);
		}

		for (int x = plaintext.length - paddingLength; x < plaintext.length; x++) {
			if (plaintext[x] != paddingLength) {
				throw new CipherException("Invalid padding string");
			}
		}

		byte[] output = new byte[plaintext.length - paddingLength];
		System.arraycopy(plaintext, 0, output, 0, output.length);

		return output;
	}

	/**
	 * Constructor.
	 */
	public PbeParams(byte[] pwString, byte[] saltString, int iters, int hashID) {
		password = pwString;
		salt = saltString;
		iterations = iters;
		hashId = hashID;
	}

	/**
	 * Constructor.
	 */
	public PbeParams(byte[] pwString, byte[] saltString, int iters) {
		this(pwString, saltString, iters, HASH_MD5);
	}

	/**
	 * Constructor.
	 */
	public PbeParams() {
		// MD5 is also the default of the three-argument constructor. This constructor leaves
		// password, salt and iterations unset, to be filled by the setters or by input().
		hashId = HASH_MD5;
	}
}
