/*
 * Identity cipher for the keyless case: encrypt and decrypt return a fresh copy of the requested
 * byte range unchanged, and the key and random-source hooks do nothing.
 */
package com.novell.service.security.net.ssl;

class NullCipher extends BlockKeyedCipher {
	/**
	 * Not used; this cipher needs no key.
	 */
	public void setRandomBitsSource(RandomBitsSource val, int maxBytes) {
		return;
	}

	/**
	 * Not used.
	 */
	public void initRandom(RandomBitsSource val, int blockSize) {
	}

	/**
	 * Encrypt the given data.
	 */
	public void encryptBlock(byte[] data, int datapos, byte[] output, int outpos) {
		// Only the single byte at datapos is copied, to output at outpos.
		output[outpos] = data[datapos];
	}

	public byte[] encrypt(byte[] data, int offset, int noBytes, boolean toFile) {
		// Returns a new array even though nothing is transformed, so callers never share the input
		// buffer.
		byte[] output = new byte[noBytes];
		System.arraycopy(data, offset, output, 0, noBytes);
		return output;
	}

	/**
	 * Decrypt the given ciphertext.
	 */
	public void decryptBlock(byte[] data, int datapos, byte[] output, int outpos) {
		output[outpos] = data[datapos];
	}

	public byte[] decrypt(byte[] data, int offset, int noBytes, boolean toFile) {
		byte[] output = new byte[noBytes];
		System.arraycopy(data, offset, output, 0, noBytes);
		return output;
	}

	/**
	 * Return the name of this algorithm.
	 */
	public String getAlgorithmName() {
		return "NullCipher";
	}

	/**
	 * Create a new uninitialized instance of this cipher.
	 */
	public NullCipher() throws CoderException {
	}
}
