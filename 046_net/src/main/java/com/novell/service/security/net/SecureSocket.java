package com.novell.service.security.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketImpl;
import java.net.UnknownHostException;

/**
 * The SecureSocket class is a super class for secure socket
 * implementations.
 * It provides an interface to protocol specific options, such as
 * quality of protection property providing control over the level
 * of security. 
 * 
 * <p>Create an instance of <code>SecureSocketFactory</code> class to 
 * build a secure socket.</p>
 * 
 * @see com.novell.service.security.net.SecureSocketFactory
 */

public abstract class SecureSocket extends Socket 
{
/**
 * Protected constructor
 */
  protected SecureSocket() 
  {
    super();
  }
// protected constructors

/** 
   * Constructs a secure socket.
   *
   * @param address the host to connect to.
   * @param port the server port to connect to.
   * @param localAddress the host that network connections originate from.
   * @param localPort the port that network connection comes from.
   * @exception java.io.IOException if there are network related failures.
   */
    protected SecureSocket(InetAddress address, int port, 
		InetAddress localAddress, int localPort)
	throws IOException
    {
	super(address,port,localAddress,localPort);
    }

/** 
   * Constructs a secure socket.
   *
   * @param address the host to connect to.
   * @param port the port to connect to.
   * @exception java.io.IOException  if there are network related failures.
   */
    protected SecureSocket(InetAddress address, int port)
	throws IOException
    {
	super(address,port,null,0);
    }

/** 
   * Constructs a secure socket.
   *
   * @param address the host to connect to.
   * @param port the port to connect to.
   * @param localAddress the host that network connections originate from.
   * @param localPort the port that network connection comes from.
   * @exception java.io.IOException  if there are network related failures.
   * @exception java.net.UnknownHostException - if the host can not be resolved
   */
    protected SecureSocket(String address, int port, 
		InetAddress localAddress, int localPort)
	throws IOException
    {
	super(InetAddress.getByName(address),port,localAddress,localPort);
    }

/** 
   * Constructs a secure socket.
   *
   * @param address the host to connect to.
   * @param port the port to connect to.
   * @exception java.io.IOException  if there are network related failures.
   * @exception java.net.UnknownHostException - if the host can not be resolved
   */
    protected SecureSocket(String address, int port)
	throws IOException, UnknownHostException
    {
	super(InetAddress.getByName(address),port,null,0);
    }

/**
 * Protected constructor
 */
  protected SecureSocket(SocketImpl impl ) throws SocketException
  {
    super( impl );
  }

// abstract public methods
/**
 * Set the Quality Of Protection (QOP) needed for  the data to be sent
 * and received through the established network connection.
 *
 * @param qop the level of protection needed.
 * @exception SocketException when the property can't be set.
 *
 * @see com.novell.service.security.net.QOP
 */
    public abstract void setQOP(QOP qop)
	throws SocketException;

/**
 * Sets the minimum QOP (QOP) needed for the data to be sent
 * and received through the established network connection.
 *
 * @param qop the minimum QOP
 * @exception SocketException when the property can't be set.
 * @return    new QOP
 */
  public abstract QOP setMinimumQOP( QOP qop )
                                throws SocketException;

/**
 * Get the Quality Of Protection (QOP) for the data to be sent
 * and received through the established network connection.
 *
 * @return the QOP
 * @see com.novell.service.security.net.QOP
 */
    public abstract QOP getQOP();
}
