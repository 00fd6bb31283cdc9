/*
 * Wraps a TLS socket factory whose only configured trust manager is TrustManager_IM, and forwards
 * every SSLSocketFactory method to it unchanged. The constructor builds an SSLContext and keeps
 * its factory in m_factory, which every socket and cipher-suite call uses. getDefault() builds a
 * new instance on each call rather than sharing one, so each caller, JNDI included, gets its own
 * context.
 */
package com.novell.emframe.fw.security;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Purpose:  SSL socket factory that trusts the servers whose certificate chain TrustManager_IM
 * accepts (the key store of KeyStore_IM). JndiLdapUtil names it as the LDAP socket factory
 * ("java.naming.ldap.factory.socket"), which JNDI obtains through getDefault().
 */
public class SSLSocketFactory_IM extends SSLSocketFactory
{
    /**
     * Set once in the constructor and never reassigned; every delegate method relies on it being
     * non-null.
     */
    private SSLSocketFactory m_factory;

    public SSLSocketFactory_IM() throws IOException
    {
        try
        {
            SSLContext ctx = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom leave those parts to the installed
            // providers' defaults, so only trust is customized here.
            ctx.init(null, new TrustManager[] { new TrustManager_IM() }, null);
            m_factory = ctx.getSocketFactory();
        }
        catch (Exception e)
        {
            // Any failure, such as an unknown protocol or an init error, is flattened into an
            // IOException that carries only the original's toString text.
            throw new IOException(e.toString());
        }
    }

    public static SocketFactory getDefault()
    {
        try
        {
            return new SSLSocketFactory_IM();
        }
        catch (IOException e)
        {
            // getDefault cannot declare IOException, so a construction failure surfaces here as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e.getMessage());
        }
    }

    public String[] getDefaultCipherSuites()
    {
        return m_factory.getDefaultCipherSuites();
    }

    public String[] getSupportedCipherSuites()
    {
        return m_factory.getSupportedCipherSuites();
    }

    public Socket createSocket() throws IOException
    {
        return m_factory.createSocket();
    }

    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException
    {
        return m_factory.createSocket(s, host, port, autoClose);
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        return m_factory.createSocket(host, port);
    }

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
    {
        return m_factory.createSocket(host, port, localHost, localPort);
    }

    public Socket createSocket(InetAddress host, int port) throws IOException
    {
        return m_factory.createSocket(host, port);
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
    {
        return m_factory.createSocket(address, port, localAddress, localPort);
    }
}
