/*
 * Service-provider factory that reports its capabilities and creates connected SSL client sockets
 * from an address, a port, a local binding and properties.
 */
package com.novell.service.security.net.ssl;

import com.novell.service.security.net.spi.SecureSocketFactorySpi;
import com.novell.service.security.net.spi.SecureSocketProperties;

import java.io.IOException;
import java.net.InetAddress;

public class SecureSocketFactory implements SecureSocketFactorySpi
{
	private static final String description = "Novell Pure Java SSL Socket Factory";

	public boolean isSupported()
	{
		// A string comparison of the Java version, so any version string sorting at or after
		// "1.2", such as "1.4.2", counts as supported.
		return System.getProperty("java.version").compareTo("1.2") >= 0;
	}

	public boolean isQOPSupported()
	{
		return true;
	}

	public boolean isPreferred()
	{
		return false;
	}

	public String getDescription()
	{
		return description;
	}

	public SecureSocketProperties getDefaultProperties()
	{
		return SSLProperties.getDefaults();
	}

	/**
	 * The returned socket has already connected and started its SSL handshake.
	 */
	public com.novell.service.security.net.SecureSocket create(InetAddress Address, int Port, InetAddress LocalAddress, int LocalPort, SecureSocketProperties Properties) throws IOException
	{
		return new SecureSocket(Address, Port, LocalAddress, LocalPort, Properties);
	}
}
