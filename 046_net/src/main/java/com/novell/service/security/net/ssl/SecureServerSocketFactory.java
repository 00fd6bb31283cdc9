/*
 * Service-provider factory that reports its capabilities and creates SSL server sockets, handing
 * the given properties straight to SecureServerSocket.
 */
package com.novell.service.security.net.ssl;

import com.novell.service.security.net.spi.SecureServerSocketFactorySpi;
import com.novell.service.security.net.spi.SecureSocketProperties;

import java.io.IOException;
import java.net.InetAddress;

public class SecureServerSocketFactory implements SecureServerSocketFactorySpi
{
	private static final String description = "Novell Pure Java SSL ServerSocket Factory";

	public boolean isSupported()
	{
		// A plain string comparison of the Java version: "1.8.0" and "10" both count as at least
		// "1.2", because the first differing character decides.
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

	public synchronized SecureSocketProperties getDefaultProperties()
	{
		return SSLProperties.getDefaults();
	}

	public com.novell.service.security.net.SecureServerSocket create(int Port, int BackLog, InetAddress BindAddress, SecureSocketProperties Properties) throws IOException
	{
		return new SecureServerSocket(Port, BackLog, BindAddress, Properties);
	}
}
