/*
 * Wraps a byte array so each getInputStream call returns a new stream that reads it from the
 * start.
 */
package com.novell.admin.rwiz;

import com.novell.admin.ns.InputStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class RWizStreamFactory implements InputStreamFactory
{
	private byte[] m_stream;

	public RWizStreamFactory (byte[] streamContents)
	{
		// Stored by reference, not copied.
		m_stream = streamContents;
		return;
	}

	public InputStream getInputStream ()
	{
		return new ByteArrayInputStream (m_stream);
	}
}
