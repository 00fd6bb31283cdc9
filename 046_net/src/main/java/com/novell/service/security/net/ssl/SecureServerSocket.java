/*
 * Server socket whose accept returns a SecureSocket with the SSL layer built and its handshake
 * started on the accepted connection. Each server socket seeds one MD5 random source at
 * construction. That source reaches every accepted socket through a new SSLParams built from this
 * socket's own.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

class SecureServerSocket extends com.novell.service.security.net.SecureServerSocket
{
	private SSLParams params;
	private MD5RandomBitsSource rng;

	private Properties Prop;
	
	private void initParams()
	{
		params = new SSLParams();
		
		rng = new MD5RandomBitsSource();
		rng.seed();

		params.setRNG(rng);
	}

	protected void finalize() throws IOException
	{
		close();
	}

	/**
	 * Blocks first for the TCP connection and then through SSL setup, so a slow or failing peer
	 * delays the return. On failure the half-built socket is closed and the error is rethrown as
	 * an IOException or RuntimeException.
	 */
	public Socket accept() throws IOException
	{
		// Construct the SecureSocket object; its SSLSocketImpl is created later.
		
		SecureSocket TheSecureSocket = new SecureSocket(Prop);

		// Block waiting for an incoming TCP connection.

		// This also associates with the SecureSocket object the SocketImpl
		// object with which the TCP connection has been accepted.

		implAccept(TheSecureSocket);

		// Passes false to SSLProperties.isClient, where SecureSocket's connecting constructors
		// pass true.
		try
		{
			// Now create the SSLSocketImpl object.

			TheSecureSocket.createSocketImpl(new SSLParams(params), SSLProperties.isClient(Prop, false));
		}
		catch (Exception e)
		{
			// Something went wrong during this prolonged process.
			// Clean up and rethrow.

			try
			{
				TheSecureSocket.close();
			}
			catch (Exception ignored) { }

			if (e instanceof IOException)
				throw (IOException)e;
			if (e instanceof RuntimeException)
				throw (RuntimeException)e;
			throw new IOException(e.toString());
		}

		return TheSecureSocket;
	}

	SecureServerSocket(int Port, Properties Properties) throws IOException
	{
		// Uses a backlog of 50 and no bind address.
		super(Port, 50, null);
		Prop = Properties;
		initParams();
	}

	SecureServerSocket(int Port, int BackLog, Properties Properties) throws IOException
	{
		super(Port, BackLog, null);
		Prop = Properties;
		initParams();
	}

	SecureServerSocket(int Port, int BackLog, InetAddress BindAddress, Properties Properties) throws IOException
	{
		super(Port, BackLog, BindAddress);
		Prop = Properties;
		initParams();
	}
}
