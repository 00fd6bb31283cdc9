/*
 * Checks whether a host accepts TCP connections by opening a socket to it and closing it again; no
 * data is sent, and the default port is the TCP echo port.
 */
package com.valrotec.server;

import java.net.InetAddress;
import java.net.Socket;

public class TcpPing {


	 /** The default TCP Echo Service port. */
	 
	  static final int TCP_ECHO_PORT = 7;


/******************************************************************************
 * Ping this address at the TCP echo port.
 *****************************************************************************/
	public static boolean ping(InetAddress address) 
		{
  		// getHostName may need a reverse lookup before the connection is tried.
  		return ping(address.getHostName());
		}


/******************************************************************************
 * Ping this host at the TCP echo port.
 *****************************************************************************/
	public static boolean ping(String hostname) 
		{
		return ping(hostname, TCP_ECHO_PORT);
		}


/******************************************************************************
 * Ping this hostname at a particular port.
 *****************************************************************************/
	public static boolean ping(String hostname, int port) 
		{
		Socket connection;
		try 
			{
			// A refused connection, an unknown host or any other error while connecting gives
			// false.
			connection = new Socket(hostname, port);
			}
		catch (Exception e) 
			{
			return false;
			}
		try 
			{ 
			// A failure to close also gives false, so true means both the connect and the close
			// worked.
			connection.close(); 
			}
		catch (Exception e) 
			{
			return false;
			}
		return true;
		}



	}	// END CLASS DECLARATION
