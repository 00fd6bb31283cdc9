/*
 * Thin wrapper over the platform's default javax.net.ssl socket factory. Each instance fetches
 * that factory once and hands it a host and port, or an already connected socket, so the sockets
 * and their protocol settings come from the JDK.
 */
package com.novell.service.security.net.ssl;

import java.io.IOException;
import java.net.Socket;

/**
 * Makes the javax.net.ssl sockets of the https client; the JDK's default
 * SSL socket factory does the work.
 */
public class SSLSocketFactory
{
    private final javax.net.ssl.SSLSocketFactory factory =
        (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();

    public Socket createSocket(String host, int port) throws IOException
    {
        return factory.createSocket(host, port);
    }

    /**
     * Layers an SSL socket over a connected socket, e.g. a proxy tunnel.
     */
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        return factory.createSocket(s, host, port, autoClose);
    }
}
