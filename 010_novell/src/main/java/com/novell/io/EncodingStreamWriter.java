/*
 * Encodes the characters written to it into bytes with a CharEncoder and collects them in a byte
 * buffer, which is copied to the wrapped OutputStream on flush or close. When the encoder reports
 * the buffer full, tryFlush empties the buffer and the write resumes. If the buffer was already
 * empty, no flush can make room, so the exception is passed on. All state is guarded by the Writer
 * lock.
 */
package com.novell.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Writer engine class
 *
 */
public class EncodingStreamWriter extends Writer {
	private CharEncoder encoder;
	private OutputStream stream;

	/**
	 * Class constructor.
	 */
	public EncodingStreamWriter(OutputStream out, String encoding)
		throws UnsupportedEncodingException
	{
		this(out, CharEncoder.getEncoder(encoding));
	}

	/**
	 * Class constructor.
	 */
	public EncodingStreamWriter(OutputStream out, CharEncoder encoder) {
		this.stream = out;
		this.encoder = encoder;
	}

	/**
	 * Flushes before replacing the array, so bytes still pending in the old buffer reach the
	 * stream instead of being dropped.
	 */
	public void setBufferSize(int bufferSize) throws IOException {
		synchronized (lock) {
			flush();
			buffer = new byte[bufferSize];
		}
	}

	public int getBufferSize() {
		synchronized (lock) {
			return buffer.length;
		}
	}

	public String getEncoding() {
		return encoder.getEncoding();
	}

	public void close() throws IOException {
		synchronized (lock) {
			flush();
			stream.close();
		}
	}

	public void flush() throws IOException {
		synchronized (lock) {
			// The stream is written and flushed only when bytes are pending; with an empty buffer
			// this call does nothing.
			if (outputIndex > 0) {
				stream.write(buffer, 0, outputIndex);
				outputIndex = 0;
				stream.flush();
			}
		}
	}

	public void write(int chr) throws IOException {
		synchronized (lock) {
			try {
				// Only the low 16 bits are passed, so each call encodes one UTF-16 unit and a
				// surrogate is never paired with the char of another call.
				outputIndex += encoder.encodeChar(chr & 0xFFFF,
												  buffer, outputIndex);
			}
			catch (EncodingBufferFullException ebfe) {
				if (tryFlush()) {
					outputIndex += encoder.encodeChar(chr & 0xFFFF,
													  buffer, outputIndex);
				}
				else {
					throw ebfe;
				}
			}
		}
	}

	public void write(char[] cbuff) throws IOException {
		write(cbuff, 0, cbuff.length);
	}

	public void write(char[] cbuff, int off, int len) throws IOException {
		synchronized (lock) {
			int localoff = off;
			int locallen = len;
			while (true) {
				try {
					if ((buffer.length - outputIndex) < 16) {
						flush();
					}

					outputIndex += encoder.encodeChars(cbuff, localoff, 
													   locallen, buffer, 
													   outputIndex);
					break;
				}
				catch (EncodingBufferFullException ebfe) {
					// Keeps the bytes the encoder wrote before it failed, so the flush below sends
					// them too.
					outputIndex = ebfe.getOutputIndex();
					if (tryFlush()) {
						// Resumes from the input index the exception reports: with off 0, len 100
						// and a full buffer at index 40, the retry encodes 60 chars starting at
						// 40.
						locallen -= ebfe.getInputIndex() - localoff;
						localoff = ebfe.getInputIndex();
					}
					else {
						throw ebfe;
					}
				}
			}
		}
	}

	public void write(String str) throws IOException {
		write(str, 0, str.length());
	}

	public void write(String str, int off, int len) throws IOException {
		char[] cbuff = new char[len];
		str.getChars(off, off + len, cbuff, 0);
		write(cbuff, 0, len);
	}

	protected boolean tryFlush() throws IOException {
		synchronized (lock) {
			if (outputIndex > 0) {
				flush();
				return true;
			}
			return false;
		}
	}

	// State variables
	private int outputIndex = 0;
	private byte[] buffer = new byte[8192];
}
