/*
 * RC4 stream cipher. applyKey or setRandomBitsSource runs the key schedule, which permutes the
 * 256-byte S-box and resets the indexes, and crypt then XORs data with the keystream. The S-box
 * and both indexes persist across calls, so successive encrypt or decrypt calls continue one
 * keystream. Because decrypt is the same operation, an instance must serve a single direction of a
 * single stream, in order.
 */
package com.novell.service.security.net.ssl;

import java.security.Key;

final class Rc4Cipher extends BlockKeyedCipher {
	/**
	 * The S-Box.
	 */
	private byte[] sBox = new byte[256];

	private int indexI; /* RC4 state index i */

	private int indexJ; /* RC4 state index j */

	/**
	 * Set by the key schedule; crypt refuses to run while it is false.
	 */
	private boolean keyed;

	/**
	 * RC4 encrypt or decrypt data.
	 * 
	 * RC4 is inherently symmetric - there are no separate encrypt and decrypt routines.
	 */
	private int crypt(byte[] in, int in_offset, int length, byte[] out,
			int out_offset) throws CipherException {
		if (out_offset + length > out.length) {
			throw new CipherException("Output buffer too short");
		}

		if (!keyed) {
			throw new CipherException("Not initialized");
		}

		// Non-positive lengths return 0 without touching the keystream, but only after the buffer
		// and key checks.
		if (length <= 0) {
			return 0;
		}

		int internal_offset; /* number of bytes processed */

		/* Copy the member variables to local ones */
		int i = indexI;
		int j = indexJ;

		int p = in_offset; /* position in the input */
		int q = out_offset; /* position in the output */

		for (internal_offset = 0; internal_offset < length; internal_offset++) {
			i = (i + 1) & 0xFF;
			byte si = sBox[i];
			// si is a signed byte, so j + si can be negative. Masking with 0xFF still gives the
			// right value modulo 256 in two's complement: j = 10 and si = -6 (0xFA) give 4, the
			// same as 10 + 250 mod 256.
			j = (j + si) & 0xFF;
			byte sj = sBox[j];
			sBox[i] = sj;
			sBox[j] = si;

			out[q++] = (byte) (in[p++] ^ sBox[(sj + si) & 0xFF]);
		}

		/* Copy those local variables back to persistent storage */
		indexJ = j;
		indexI = i;

		return length;
	}

	/*
	 * encrypt methods
	 */

	/**
	 * Initialize the cipher generically.
	 */
	public void initialize() {
		// Do nothing here, as initialization is handled by applyKey()
		// and setRandomBitsSource()
	}

	/**
	 * Initialize the cipher with a key of a particular size. The key size of RC4 can be variable.
	 */
	public void applyKey(Key key) {
		super.applyKey(key);

		byte[] newKeyEncoded = super.keyBytes;

		scheduleKey(newKeyEncoded);
	}

	/**
	 * Key schedule the S-Box.
	 */
	private void scheduleKey(byte[] encoded) {
		int i, j, k;

		/* Variables to keep track of where we are */
		indexI = 0;
		indexJ = 0;
		keyed = true;

		/* We fill in the S-Box linearly for now */
		for (i = 0; i < 256; i++) {
			sBox[i] = (byte) i;
		}

		/* Scramble according to encoded */
		j = 0;
		for (i = 0, k = 0; i < 256; i++) {
			byte t = sBox[i];
			// Uses the same signed-byte masking as crypt. The key index j wraps to 0 after the
			// last key byte, so short keys repeat across all 256 steps.
			k = (k + encoded[j] + t) & 0xFF;
			j++;

			sBox[i] = sBox[k];
			sBox[k] = t;

			/* Wrap around to the start of the key */
			if (j == encoded.length) {
				j = 0;
			}
		}
	}

	/**
	 * Generate a random key of the given length and apply it.
	 */
	public void setRandomBitsSource(RandomBitsSource randomBits, int keyLength) {
		byte[] key = new byte[keyLength];
		randomBits.randomBytes(key);
		SymmetricKey keyObj = new SymmetricKey(key, "RC4");
		applyKey(keyObj);
	}

	/**
	 * Variable blocksize algorithms can get this many bits.
	 */
	public void initRandom(RandomBitsSource randomBits, int randomBitsNeeded) {
		// Not used.
		// Key is derived at key initialization.
	}

	/**
	 * Encrypt the data from the given position up to its end.
	 */
	public void encryptBlock(byte[] data, int datapos, byte[] output,
			int outpos) throws CipherException {
		// Processes every byte from datapos to the end of data, not a fixed block. encrypt copies
		// exactly noBytes into its own array, so the whole array is the range.
		crypt(data, datapos, data.length - datapos, output, outpos);
	}

	public byte[] encrypt(byte[] data, int offset, int noBytes, boolean toFile)
			throws CipherException {
		byte[] clearBlock = new byte[noBytes];

		byte[] output = new byte[noBytes];
		System.arraycopy(data, offset, clearBlock, 0, noBytes);
		encryptBlock(clearBlock, 0, output, 0);
		return output;
	}

	private void finish() throws CipherException {
		if (!keyed) {
			throw new CipherException("Not initialized");
		}

		keyed = false;
	}

	public void decryptBlock(byte[] data, int datapos, byte[] output,
			int outpos) throws CipherException {
		encryptBlock(data, datapos, output, outpos);
	}

	public byte[] decrypt(byte[] data, int offset, int noBytes, boolean toFile)
			throws CipherException {
		return encrypt(data, offset, noBytes, toFile);
	}

	/**
	 * Return the name of the algorithm.
	 */
	public String getAlgorithmName() {
		return "RC4";
	}

	/**
	 * Create a new uninitialized instance of the cipher.
	 */
	public Rc4Cipher() throws CoderException {
	}
}
