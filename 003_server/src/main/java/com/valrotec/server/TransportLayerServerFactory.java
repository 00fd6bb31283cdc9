/*
 * Listens on one address and port and hands each accepted socket to a new TransportLayerServer,
 * which runs on its own thread. The ServerSocket is bound in the constructor with a backlog of 50;
 * any failure there is thrown as RemoteException, and in that case no accept thread starts. A
 * daemon thread runs the accept loop until close() closes the socket. Closing makes accept throw,
 * and the loop then exits through its catch blocks and calls close() once more.
 */
package com.valrotec.server;

import com.valrotec.client.DEBUG;
import com.valrotec.client.RemoteException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

public class TransportLayerServerFactory implements Runnable,BaseServerConstants  {

	private ApplianceTransactionExecuter m_ate;
	private Thread thread;
	private ServerSocket sock=null;
	private String sAddress;
	private int port;
	private boolean bStop=false;

	public TransportLayerServerFactory(String sAddress, int port, ApplianceTransactionExecuter ate)

	throws RemoteException {
			this.sAddress = sAddress;
			this.port = port;
			m_ate = ate;
	// Binding to InetAddress.getByName(sAddress) means the listener accepts connections only on
	// that interface.
	try {
		// Create a ServerSocket to listen for connections on the address and port
		sock = new ServerSocket(port, 50, InetAddress.getByName(sAddress));
	} catch (UnknownHostException uhEx) {
			DEBUG.snoop(uhEx);
		throw new RemoteException("TransportLayerServerFactory:",uhEx);
	} catch (IOException ioEx) {
			DEBUG.snoop(ioEx);
		throw new RemoteException("TransportLayerServerFactory:",ioEx);
	} catch (Exception e) {
			DEBUG.snoop(e);
		throw new RemoteException("TransportLayerServerFactory:",e);
	} //try - catch

	// Started last, so the thread never runs without a bound socket.
	thread = new Thread(this, "TransportLayerServer Factory");
			thread.setDaemon(true);
			thread.start();
	} //TransportLayerServerFactory(address,port)

/**
 * The main daemon loop.  Accept a client connection; and start up
 * a thread to deal with it.
 */

	public void run() {
		try {
			Socket client = null;

			while(true) {
				client = sock.accept();
				// The handler starts its own thread, so this returns at once and the loop goes
				// back to accept.
				startHandler(client);
				// bStop is read only after a connection arrives; a loop blocked in accept is ended
				// by close() closing the socket.
				if(bStop)
					break;
			} //while
		 } catch (RemoteException e) {
			DEBUG.snoop("TransportLayerServerFactory: RemoteException");
			DEBUG.snoop(e);
				
		} catch (IOException e) { 
			DEBUG.snoop("TransportLayerServerFactory: IOException");
			DEBUG.snoop(e);
		 
		} catch(Exception e) {
			DEBUG.snoop("TransportLayerServerFactory: Exception");
			DEBUG.snoop(e);
		} //try
		
		close();
	 } //run 

	private void startHandler(Socket client) throws RemoteException {
		try {
			// The instance is not kept here; its own thread holds it.
			new TransportLayerServer(client,sAddress,port,m_ate);
		} catch (Exception e) {
			DEBUG.snoop("TransportLayerServerFactory: unable to start handler");
			DEBUG.snoop(e);
			// If the handler cannot be built, the accepted socket is closed so the client is not
			// left connected with nothing serving it.
			try {
				client.close();
			} catch (IOException ioEx) {
				DEBUG.snoop(ioEx);
			}
		}
	}
	
	public void close() {
		bStop=true;
		try {
			 sock.close();
		} catch (IOException e) {
			DEBUG.snoop("TransportLayerServerFactory unable to close socket: " + e);
			DEBUG.snoop(e);
		} catch (Exception e) {
			DEBUG.snoop("TransportLayerServerFactory exception: " + e);
			DEBUG.snoop(e);
		} //try
	} //close 

} //class TransportLayerServerFactory
