/*
 * One record of the secured stream. The sending constructor stores the fragment, computes its MAC
 * from the write sequence number and secret, and sizes the padding. output writes a two-byte
 * length, then encrypts the fragment and MAC, plus padding and a padding-length byte for ciphers
 * that are not BlockKeyedCipher. input reverses this with the read cipher, splits off fragment and
 * MAC, and checks the MAC against the read sequence number, which nothing in this class advances.
 */
package com.novell.service.security.net.ssl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class SslRecord implements Streamable
{
	/**
	 * The fragment to transmit or that has been received.
	 */
	public byte[] fragment;

	/**
	 * The MAC.
	 */
	public byte[] mac;

	/**
	 * The padding.
	 */
	public byte[] padding;

	/**
	 * The state to use when processing this record.
	 */
	public SSLState state;

	/**
	 * The content type of the fragment.
	 */
	public ContentType contentType;

	/**
	 * Compute the padding for a message.
	 */
	public void computePadding() {
		int blockSize = state.writeCipher.getBlockSize();
		// Sizes the padding so fragment, MAC, padding and the length byte fill whole blocks. With
		// block size 8, fragment 10 and MAC 16, 27 mod 8 is 3, so 5 bytes are added; a remainder
		// of 0 gives no padding rather than a full block.
		int paddingSize = blockSize
				- ((fragment.length + mac.length + 1) % blockSize);
		if (paddingSize == blockSize) {
			paddingSize = 0;
		}

		padding = new byte[paddingSize];
		Utils.setArray(padding, (byte) 0);
	}

	/**
	 * Write the encrypted record.
	 */
	public void output(OutputStream out) throws IOException {
		// The length prefix is the plaintext length, not counting itself.
		Utils.outputShort((short) (length() - 2), out);

		ByteArrayOutputStream plaintext = new ByteArrayOutputStream();
		plaintext.write(fragment);
		plaintext.write(mac);
		if (!(state.writeCipher instanceof BlockKeyedCipher)) {
			plaintext.write(padding);

			plaintext.write((byte) padding.length);
		}

		byte[] ciphertext;
		try {
			ciphertext = state.writeCipher.encrypt2(plaintext.toByteArray());
		} catch (CipherException cx) {
			throw new IOException(cx.toString());
		}

		out.write(ciphertext);
	}

	/**
	 * Return the length of this record.
	 */
	public int length() {
		int length = 2 + fragment.length + mac.length + padding.length;

		if (!(state.writeCipher instanceof BlockKeyedCipher)) {
			length++;
		}

		return length;
	}

	/**
	 * Read and decrypt a record and verify its MAC.
	 */
	public void input(InputStream in) throws IOException {
		short length = Utils.inputShort(in);
		if (length < 0) {
			throw new IOException("Invalid record length " + length);
		}

		byte[] ciphertext = new byte[length];
		Utils.inputByteArray(ciphertext, in);

		byte[] clear;
		try {
			clear = state.readCipher.decrypt2(ciphertext);
		} catch (CipherException cx) {
			throw new IOException(cx.toString());
		}

		if (state.readCipher instanceof BlockKeyedCipher) {
			padding = new byte[0];
		} else {
			if (clear.length == 0) {
				throw new IOException("Empty record");
			}
			// The last decrypted byte gives the padding length.
			padding = new byte[clear[clear.length - 1] & 0xff];
		}

		mac = new byte[CipherSpec.hashSize[state.readMACalg]];
		// Fragment length comes from the ciphertext length read, then is checked so that fragment
		// and MAC fit within the decrypted data.
		int fragLength = length - mac.length - padding.length;
		if (!(state.readCipher instanceof BlockKeyedCipher)) {
			fragLength--;
		}

		if ((fragLength < 0) || (fragLength + mac.length > clear.length)) {
			throw new IOException("Invalid record length " + length);
		}

		fragment = new byte[fragLength];
		System.arraycopy(clear, 0, fragment, 0, fragment.length);
		System.arraycopy(clear, fragment.length, mac, 0, mac.length);

		try {
			verifyMac();
		} catch (IOException iox) {
			// On a MAC mismatch, the peer is sent alert (2, 20) and the connection is aborted
			// before the IOException propagates.
			state.socket.sendAlert(2, 20);
			state.socket.abort();
			throw iox;
		}
	}

	/**
	 * Compute the MAC value for the specified sequence number.
	 */
	public byte[] computeMac(long seq, int macAlg, byte[] secret) {
		// MAC algorithm 0 means no MAC
		if (macAlg == 0) {
			return new byte[0];
		}

		MessageDigest h1, h2;

		// Algorithm 1 selects MD5 and every other nonzero value selects SHA; pad1 and pad2 are
		// indexed by the same value.
		switch (macAlg) {
		case 1:
			h1 = new MD5();
			h2 = new MD5();
			break;

		default:
			h1 = new SHA();
			h2 = new SHA();
			break;
		}

		h1.update(secret);
		h1.update(CipherSpec.pad2[macAlg]);

		h2.update(secret);
		h2.update(CipherSpec.pad1[macAlg]);
		h2.update(seq);
		h2.update((byte) contentType.type);
		h2.update((short) fragment.length);
		h2.update(fragment);

		// Nested hash: the inner digest covers secret, pad1, sequence number, content type,
		// fragment length and fragment, and the outer digest covers secret, pad2 and the inner
		// digest.
		h2.computeCurrent();
		h1.update(h2.digestBits);
		h1.computeCurrent();

		return h1.digestBits;
	}

	/**
	 * Verify the MAC.
	 */
	public void verifyMac() throws IOException {
		byte[] macg = computeMac(state.inSeqNum, state.readMACalg,
				state.readMACsecret);

		if (!MessageDigest.isEqual(mac, macg)) {
			throw new IOException();
		}
	}

	/**
	 * Constructor.
	 */
	public SslRecord(ContentType contentType, byte[] fragment, SSLState state) {
		this(contentType, state);

		this.fragment = fragment;
		mac = computeMac(state.outSeqNum, state.writeMACalg,
				state.writeMACsecret);
		computePadding();
	}

	/**
	 * Constructor.
	 */
	public SslRecord(ContentType contentType, SSLState state) {
		this.state = state;
		this.contentType = contentType;
	}
}
