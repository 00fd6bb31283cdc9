/*
 * Frames outgoing SSL version 2 data. write splits the caller's bytes into chunks of at most
 * MaxChunk and hands each to the socket's sendRecord. writeRecord puts one record's length header
 * and body on the wrapped stream.
 */
package com.novell.service.security.net.ssl;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class SSLv2RecordOutputStream extends FilterOutputStream {
	private SSLv2SocketImpl SocketImpl;

	private byte[] singleByte = new byte[1];

	synchronized void writeRecord(byte[] record,
	int padLength // length of padding
	) throws IOException {
		int recordLength = record.length;

		// Unpadded records get a 2-byte header with the high bit set and a 15-bit length, so 100
		// bytes gives 0x80, 0x64. Padded records get a 3-byte header: a 14-bit length counting
		// record plus padding, then padLength.
		if (padLength == 0) {
			if (recordLength > 0x7fff)
				throw new IOException("Message too long");

			out.write(0x80 | (recordLength >> 8));
			out.write(recordLength & 0xff);
		} else {
			int fullRecordLength = recordLength + padLength;

			if (fullRecordLength > 0x3fff)
				throw new IOException("Message too long");

			out.write(fullRecordLength >> 8);
			out.write(fullRecordLength & 0xff);
			out.write(padLength & 0xff);
		}

		out.write(record);
	}

	// maximum number of bytes to send per write() call
	private static int MaxChunk = 16333;

	public synchronized void write(byte[] b, int o, int l) throws IOException {
		// For example, 40000 bytes go out as chunks of 16333, 16333 and 7334.
		while (l > 0) {
			int thisOne = l;

			if (thisOne > MaxChunk)
				thisOne = MaxChunk;

			SocketImpl.sendRecord(b, o, thisOne);

			o += thisOne;
			l -= thisOne;
		}
	}

	public synchronized void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	/**
	 * Reuses the shared singleByte array, which is why this method is synchronized.
	 */
	public synchronized void write(int b) throws IOException {
		singleByte[0] = (byte) b;
		write(singleByte, 0, 1);
	}

	SSLv2RecordOutputStream(SSLv2SocketImpl socketImpl, OutputStream out) {
		super(out);

		SocketImpl = socketImpl;
	}
}
