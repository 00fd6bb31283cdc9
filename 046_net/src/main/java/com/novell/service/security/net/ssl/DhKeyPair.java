/*
 * Holds one Diffie-Hellman key pair over a given prime and generator. The constructor draws a
 * private exponent x from the random source and stores g^x mod p. computeSecret raises the peer's
 * public value to x modulo the same prime. Both places refuse primes longer than 1024 bits by
 * throwing an Error.
 */
package com.novell.service.security.net.ssl;

import java.math.BigInteger;

class DhKeyPair {
	/**
	 * The constant one.
	 */
	private static BigInteger ONE = BigInteger.valueOf(1);

	/**
	 * The bits of the private value x.
	 */
	protected BigInteger privateValue;

	/**
	 * The public value g^x mod p.
	 */
	protected BigInteger publicValue;

	/**
	 * The Diffie-Hellman generator.
	 */
	protected BigInteger generator;

	/**
	 * The Diffie-Hellman prime.
	 */
	protected BigInteger prime;

	/**
	 * Create a text representation of a DHKeyPair.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("p = ");
		sb.append(prime);
		sb.append(", g = ");
		sb.append(generator);
		sb.append(", x = ");
		sb.append(privateValue);
		sb.append(", gx = ");
		sb.append(publicValue);
		return sb.toString();
	}

	/**
	 * Return the public value.
	 */
	public BigInteger getPublicValue() {
		return publicValue;
	}

	/**
	 * Return the prime.
	 */
	public BigInteger getPrime() {
		return prime;
	}

	/**
	 * Compute a shared secret given g^y mod p.
	 */
	public BigInteger computeSecret(BigInteger gy) {
		if (prime.bitLength() > 1024) {
			throw new Error();
		}

		return gy.modPow(privateValue, prime);
	}

	/**
	 * Return the generator used for this key.
	 */
	public BigInteger getGenerator() {
		return generator;
	}

	/**
	 * Construct a private value x, such that 1 < x < prime, from a random bit source.
	 */
	public DhKeyPair(BigInteger prime, BigInteger generator, RandomBitsSource rbs) {
		if (prime.bitLength() > 1024) {
			throw new Error();
		}

		this.prime = prime;
		this.generator = generator;
		while (true) {
			// Rejection sampling: a candidate with the prime's bit length is kept only if 1 < x <
			// p and g^x mod p is not 1; otherwise the loop draws again. For example, a 512-bit
			// prime draws 512-bit values until one passes both tests.
			privateValue = new BigInteger(this.prime.bitLength(), rbs);

			if ((privateValue.compareTo(ONE) > 0)
					&& (privateValue.compareTo(this.prime) < 0)) {
				publicValue = this.generator.modPow(privateValue, this.prime);

				if (!publicValue.equals(ONE)) {
					break;
				}
			}
		}
	}
}
