/*
 * Declares the provider contract for secure server sockets: a factory reports whether it is
 * usable, supports QOP and is preferred, supplies default properties, and builds a listening
 * socket.
 */
package com.novell.service.security.net.spi;

import com.novell.service.security.net.SecureServerSocket;

import java.io.IOException;
import java.net.InetAddress;

public interface SecureServerSocketFactorySpi {
    boolean isSupported();
    boolean isQOPSupported();
    boolean isPreferred();
    String getDescription();
    SecureSocketProperties getDefaultProperties();
    SecureServerSocket create(int port, int backlog, InetAddress bindAddress, SecureSocketProperties properties) throws IOException;
}
