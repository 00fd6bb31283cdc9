/*
 * Applies the RSA key to one number. Each call builds a fresh RsaCipher, since doFinal resets it,
 * and initializes it through the public or private path depending on the key's runtime type.
 */
package com.novell.service.security.net.ssl;

import java.math.BigInteger;

class RsaTransformer {
	/**
	 * The RSA key to use.
	 */
	protected RsaKey key;

	/**
	 * RSA-encrypt or transform the given number.
	 */
	public BigInteger transform(BigInteger x) throws CipherException {
		RsaCipher c = createCipher();
		byte[] b = x.toByteArray();
		// Drops the sign byte from toByteArray and left-pads with zeros to a multiple of the block
		// size. For example, a 127-byte value with 128-byte blocks gets one leading zero.
		if (b.length > 1 && b[0] == 0) {
			byte[] t = new byte[b.length - 1];
			System.arraycopy(b, 1, t, 0, t.length);
			b = t;
		}

		/*
		 * RSA blocks have to be of size keyLength/8
		 */
		int blockSize = c.getBlockSize();
		int l = ((b.length + blockSize - 1) / blockSize) * blockSize;

		if (b.length != l) {
			byte[] h = new byte[l];
			System.arraycopy(b, 0, h, l - b.length, b.length);
			b = h;
		}

		byte[] res = c.doFinal(b, 0, b.length);

		return new BigInteger(1, res);
	}

	/**
	 * Create an RsaCipher object and initialize it to encrypt or decrypt.
	 */
	private RsaCipher createCipher() throws CipherException {
		RsaCipher c = new RsaCipher();
		if (key instanceof RsaPublicKey) {
			c.initPublic((RsaPublicKey) key);
		} else {
			c.initPrivate((RsaPrivateKey) key);
		}
		return c;
	}

	/**
	 * Constructor.
	 */
	public RsaTransformer(RsaKey key) {
		this.key = key;
	}
}
