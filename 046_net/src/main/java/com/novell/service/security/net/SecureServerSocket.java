package com.novell.service.security.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * The SecureServerSocket class is a super class for secure
 * server socket implementations.  Create an instance of
 * <code>SecureServerSocketFactory</code> class to build a secure
 * server socket.
 * 
 * @see com.novell.service.security.net.SecureServerSocketFactory
 */

public abstract class SecureServerSocket extends ServerSocket 
{

/** 
 * Constructs a secure server socket.
 *
 * @param port the port to listen on.
 * @param backlog the size of the backlog queue for accepted connections.
 * @param bindAddr the local address to bind to.
 * @exception java.io.IOException if there are network related failures.
 */
    protected SecureServerSocket(int port,int backlog,InetAddress bindAddr)
	throws IOException
    {
	super(port,backlog,bindAddr);
    }
}
