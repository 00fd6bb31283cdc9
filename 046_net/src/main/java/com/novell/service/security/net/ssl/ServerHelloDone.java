/*
 * An SSL server hello done message has no body: it writes and reads only a 24-bit length of zero,
 * so its length is 3.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ServerHelloDone extends HandshakeMessage
{
	public String toString()
    {
		return "";
    }

	public void output(OutputStream Stream) throws IOException
	{
		Utils.output24bit(0, Stream);
	}

	public int length()
	{
		return 3;
	}

	public void input(InputStream Stream) throws IOException
	{
		Utils.input24bit(Stream);
	}
}
