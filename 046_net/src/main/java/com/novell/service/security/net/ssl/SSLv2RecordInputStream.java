/*
 * Presents the decrypted payloads of SSL version 2 records as a byte stream. getRecord reads one
 * header and body from the wrapped stream and passes them to the socket's decrypt. getData refills
 * Buffer once it is used up, and read and skip serve bytes from Buffer, advancing Count.
 */
package com.novell.service.security.net.ssl;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SSLv2RecordInputStream extends FilterInputStream {
	private SSLv2SocketImpl SocketImpl;

	private byte[] Buffer; /* decrypted data from the record (w/o padding) */

	private int Count;

	/**
	 * A single call never crosses a record boundary, so it may return fewer bytes than asked even
	 * when more follow.
	 */
	public synchronized int read(byte[] b, int off, int len) throws IOException {
		if (len <= 0)
			return 0;

		if (!getData())
			return -1;

		if (len > Buffer.length - Count)
			len = Buffer.length - Count;

		System.arraycopy(Buffer, Count, b, off, len);

		Count += len;

		return len;
	}

	public synchronized int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	public synchronized int read() throws IOException {
		if (!getData())
			return -1;

		return Buffer[Count++] & 0xff;
	}

	public boolean markSupported() {
		return false;
	}

	public synchronized long skip(long n) throws IOException {
		if (n <= 0)
			return 0;

		if (!getData())
			return 0;

		if (n > Buffer.length - Count)
			n = Buffer.length - Count;

		Count += (int) n;

		return n;
	}

	// Return plaintext record (stripped of padding)
	byte[] getRecord() throws IOException {
		int first = in.read();

		if (first == -1)
			return null;

		int second = Utils.inputByte(in);

		byte padLength;

		// If the high bit is set, the header is 2 bytes with no padding. Otherwise a third byte
		// gives the padding length, and bit 0x40 marks a security escape, which is refused. For
		// example, 0x80, 0x10 is an unpadded 16-byte record.
		if ((first & 0x80) != 0)
			padLength = 0;
		else {
			if ((first & 0x40) != 0)
				throw new IOException("Security escape received");

			padLength = Utils.inputByte(in);
		}

		byte[] record = new byte[((first & 0x7f) << 8) | (second & 0xff)];

		Utils.inputByteArray(record, in);

		return SocketImpl.decrypt(record, padLength);
	}

	private boolean getData() throws IOException {
		// Loops so that a record that decrypts to nothing is skipped rather than reported as end
		// of stream.
		while (Buffer == null || Count >= Buffer.length) {
			Buffer = getRecord();

			if (Buffer == null)
				return false;

			Count = 0;
		}

		return true;
	}

	/**
	 * Counts only bytes already decrypted, not data still waiting in the wrapped stream.
	 */
	public synchronized int available() {
		if (Buffer == null)
			return 0;

		return Buffer.length - Count;
	}

	SSLv2RecordInputStream(SSLv2SocketImpl socketImpl, InputStream in) {
		super(in);

		SocketImpl = socketImpl;
	}
}
