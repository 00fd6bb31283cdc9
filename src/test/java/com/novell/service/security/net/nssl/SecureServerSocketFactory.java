package com.novell.service.security.net.nssl;

import com.novell.service.security.net.SecureServerSocket;
import com.novell.service.security.net.spi.SecureServerSocketFactorySpi;
import com.novell.service.security.net.spi.SecureSocketProperties;
import com.novell.service.security.net.ssl.SSLProperties;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Stand-in for the native SSL server socket factory, which the part's SecureServerSocketFactory
 * tries first: as on a machine without its native library, it loads and is preferred, but is not
 * supported here.
 */
public class SecureServerSocketFactory implements SecureServerSocketFactorySpi {
    public boolean isSupported() {
        return false;
    }

    public boolean isQOPSupported() {
        return true;
    }

    public boolean isPreferred() {
        return true;
    }

    public String getDescription() {
        return "Native SSL ServerSocket Factory (not supported here)";
    }

    public SecureSocketProperties getDefaultProperties() {
        return SSLProperties.getDefaults();
    }

    public SecureServerSocket create(int port, int backlog, InetAddress bindAddress, SecureSocketProperties properties)
            throws IOException {
        throw new IOException("the native SSL library is not supported on this platform");
    }
}
