/*
 * Socket that layers SSL over its TCP connection. Once the connection exists, createSocketImpl
 * wraps the raw streams in an SSLSocketImpl and starts the handshake, and the stream getters then
 * return the SSL streams. The quality-of-protection methods switch between integrity only and
 * integrity with confidentiality, and start a new handshake. When an alternate protocol is in use,
 * only full protection is accepted.
 */
package com.novell.service.security.net.ssl;

import com.novell.service.security.net.QOP;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Properties;

class SecureSocket extends com.novell.service.security.net.SecureSocket
{
	private Properties Prop;
	
	private SSLSocketImpl SocketImpl;	// not quite SocketImpl

	/**
	 * Integrity maps to non-secure mode and IntegrityAndConfidentiality to secure mode. A client
	 * also looks up a cached session ID for the host before the new handshake. I/O errors surface
	 * as SocketException.
	 */
	public void setQOP(QOP Qop) throws SocketException
	{
		if (SocketImpl.AlternateProtocol != null)
		{
			if (Qop != QOP.IntegrityAndConfidentiality)
				throw new SocketException("Specified QOP not supported");
			return;
		}

		boolean secureMode = true;

		if (Qop == QOP.Integrity)
			secureMode = false;
		else if (Qop != QOP.IntegrityAndConfidentiality)
			throw new SocketException("Specified QOP not supported");

		SocketImpl.par.setSecureMode(secureMode);

		try
		{
			if (SocketImpl.IsClient)
			{
				byte[] SessionID = SSLParams.sessionCache.findSessionId(getInetAddress().getHostName(), SocketImpl.par.cipherSuites);
				SocketImpl.setNextHandshakeSessionId(SessionID);
			}

			SocketImpl.startHandshake();
		}
		catch (IOException ioe)
		{
			throw new SocketException(ioe.toString());
		}
	}

	/**
	 * Rounds the request up to a level setQOP accepts: NoProtection becomes Integrity and
	 * Confidentiality becomes IntegrityAndConfidentiality. The level actually set is returned.
	 */
	public QOP setMinimumQOP(QOP Qop) throws SocketException
	{
		if (SocketImpl.AlternateProtocol != null)
			return QOP.IntegrityAndConfidentiality;

		if (Qop == QOP.NoProtection)
			Qop = QOP.Integrity;
		else if (Qop == QOP.Confidentiality)
			Qop = QOP.IntegrityAndConfidentiality;

		setQOP(Qop);

		return Qop;
	}

	public QOP getQOP()
	{
		// The result comes from the cipher suite in use, not from the last setQOP request.
		return CipherSuiteMapper.isSecureCipher(SocketImpl.state.currentCS.cipherSuite) ? QOP.IntegrityAndConfidentiality : QOP.Integrity;
	}

	public OutputStream getOutputStream() throws IOException
	{
		return SocketImpl.getOutputStream();
	}

	public InputStream getInputStream() throws IOException
	{
		return SocketImpl.getInputStream();
	}

	protected void finalize() throws IOException
	{
		close();
	}

	void createSocketImpl(boolean IsClient) throws IOException
	{
		createSocketImpl(null, IsClient);
	}

	void createSocketImpl(SSLParams sslParams, boolean IsClient) throws IOException
	{
		// By the time we're called, the TCP connection has been completed.

		// This means that supers getInputStream() and getOutputStream()
		// method can return the InputStream and OutputStream that must be used
		// for all further communication on this socket.

		InputStream Input = super.getInputStream();
		// super is used because this class's own getters return the SSL streams, not the plain TCP
		// ones.
		OutputStream Output = super.getOutputStream();

		SocketImpl = new SSLSocketImpl(this, Input, Output, sslParams, IsClient, Prop);

		// The cipher suites are set before the session lookup, which takes them as an argument.
		SocketImpl.par.cipherSuites = CipherSuiteMapper.getAuthenticatedCiphers();

		if (SocketImpl.IsClient)
			SocketImpl.setNextHandshakeSessionId(SSLParams.sessionCache.findSessionId(getInetAddress().getHostName(), SocketImpl.par.cipherSuites));

		SocketImpl.startHandshake();
	}

	public void close() throws IOException
	{
		// Errors while closing the SSL layer are ignored, so the TCP socket still gets closed.
		try
		{
			SocketImpl.close(false, false);
		}
		catch (Exception ignored)
		{
		}

		super.close();
	}

	/**
	 * Leaves the socket unconnected and SocketImpl null; accept later connects it and calls
	 * createSocketImpl.
	 */
	SecureSocket(Properties Properties) throws IOException
	{
		Prop = Properties;
	}

	/**
	 * Connects, then runs SSL setup and the handshake inside the constructor, passing true to
	 * SSLProperties.isClient.
	 */
	SecureSocket(InetAddress Address, int Port, Properties Properties) throws IOException
	{
		super(Address, Port);
		Prop = Properties;
		createSocketImpl(SSLProperties.isClient(Prop, true));
	}

	SecureSocket(InetAddress Address, int Port, InetAddress LocalAddress, int LocalPort, Properties Properties) throws IOException
	{
		super(Address, Port, LocalAddress, LocalPort);
		Prop = Properties;
		createSocketImpl(SSLProperties.isClient(Prop, true));
	}

}
