/*
 * Declares the provider contract for secure client sockets: an implementation reports
 * availability, QOP support and preference, supplies default properties, and connects to a remote
 * address and port from a given local endpoint.
 */
package com.novell.service.security.net.spi;

import com.novell.service.security.net.SecureSocket;

import java.io.IOException;
import java.net.InetAddress;

public abstract interface SecureSocketFactorySpi
{
    public abstract boolean isSupported();
    public abstract boolean isQOPSupported();
    public abstract boolean isPreferred();
    public abstract String getDescription();
    public abstract SecureSocketProperties getDefaultProperties();
    public abstract SecureSocket create(InetAddress address, int port, InetAddress localAddress, int localPort, SecureSocketProperties properties) throws IOException;
}
