/*
 * Base for ciphers that work on fixed-size blocks. Subclasses supply encryptBlock/decryptBlock for
 * one block, plus the block size and the name. The inherited encryptBlocks/decryptBlocks split a
 * byte range into blocks and join the results. The constructor calls initialize() before it
 * returns, so every instance is initialized once, at creation.
 */
package com.novell.service.security.net.ssl;

abstract class BlockCipher {
	/**
	 * Does nothing by default.
	 */
	public void setParameter(int keyBits) {
	}

	/**
	 * Initialize the cipher generically.
	 */
	public abstract void initialize() throws CoderException;

	/**
	 * Decrypt a single block.
	 */
	public abstract byte[] decryptBlock(byte[] in) throws CoderException;

	/**
	 * Decrypt a set of data blocks.
	 */
	public byte[] decryptBlocks(byte[] in, int inpos, int length)
			throws CoderException {
		// The requested range is copied first, so the caller's array is never changed. length must
		// be a multiple of getBlockSize(), or nothing is decrypted. A zero length gives an empty
		// result.
		byte[] out = new byte[length];

		int noBytes = getBlockSize();
		byte[] tmpIn = new byte[noBytes];
		byte[] tmpOut = new byte[noBytes];

		System.arraycopy(in, inpos, out, 0, length);

		if (out.length % noBytes != 0) {
			throw new CoderException(
					"Data size is not a multiple of block size");
		}

		byte[] res = new byte[out.length];
		for (int i = 0; i < out.length; i += noBytes) {
			System.arraycopy(out, i, tmpIn, 0, noBytes);
			// Each block goes to decryptBlock on its own, with no chaining. Its result must hold
			// at least noBytes bytes, and only the first noBytes are kept.
			tmpOut = decryptBlock(tmpIn);
			System.arraycopy(tmpOut, 0, res, i, noBytes);
		}

		return res;
	}

	/**
	 * Decrypt the given data.
	 */
	public byte[] decrypt(byte[] in) throws CoderException {
		return decryptBlocks(in, 0, in.length);
	}

	/**
	 * Encrypt a single block.
	 */
	public abstract byte[] encryptBlock(byte[] in) throws CoderException;

	/**
	 * Encrypt a set of data blocks.
	 */
	public byte[] encryptBlocks(byte[] in, int inpos, int length)
			throws CoderException {
		// Mirrors decryptBlocks, using encryptBlock. For example, 24 bytes with a block size of 8
		// give three independent block encryptions.
		byte[] out = new byte[length];

		int noBytes = getBlockSize();
		byte[] tmpIn = new byte[noBytes];
		byte[] tmpOut = new byte[noBytes];

		System.arraycopy(in, inpos, out, 0, length);

		if (out.length % noBytes != 0) {
			throw new CoderException(
					"Data size is not a multiple of block size");
		}

		byte[] res = new byte[out.length];
		for (int i = 0; i < out.length; i += noBytes) {
			System.arraycopy(out, i, tmpIn, 0, noBytes);
			tmpOut = encryptBlock(tmpIn);
			System.arraycopy(tmpOut, 0, res, i, noBytes);
		}

		return res;
	}

	/**
	 * Encrypt the given data.
	 */
	public byte[] encrypt(byte[] in) throws CoderException {
		return encryptBlocks(in, 0, in.length);
	}

	/**
	 * Return the blocksize the cipher works at.
	 */
	public abstract int getBlockSize();

	/**
	 * Return the name of this algorithm.
	 */
	public abstract String getAlgorithmName();

	/**
	 * Create a new uninitialized instance of the cipher.
	 */
	public BlockCipher() throws CoderException {
		// This runs the subclass override before the subclass's own field initializers, so an
		// override must not rely on those fields.
		initialize();
	}
}
