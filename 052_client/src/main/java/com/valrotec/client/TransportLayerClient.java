/*
 * Carries remote TAP calls to a server over one persistent socket using Java object serialization.
 * Both invoke overloads take a shared lock and call invokeInternal, which lets ClientAdjusted
 * parameter values convert themselves, packs a call type code, command and parameters into a
 * three-element array and passes it to send. send connects on first use, writes the array and
 * reads one Object array back. Any failure in send closes the connection so the next call
 * reconnects, and invoke turns failures into a one-entry result instead of throwing.
 */
package com.valrotec.client;

import java.applet.Applet;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;

public class TransportLayerClient implements BaseConstants, TransactionAccessPoint {

	private final static int CALLTYPE_TAPNAMEDVALUE_ARRAY			= 1;
	private final static int CALLTYPE_STRING_ARRAY					= 2;
	private final static int CALLTYPE_NO_ARRAY						= 3;
	
	// Timeout in milliseconds
	private final static int timeoutvalue = 60000;
	
	private String sAddressServer;
	private Applet m_afwk;

	private long memLast = 0;

	/**
	 * Lock shared by both invoke overloads so only one request and its reply use the socket
	 * streams at a time.
	 */
	private Object m_semaphore;
	private SettingCache sc;
	
	private int portServer = 1100;
	
	private Socket conn;
	private ObjectOutputStream os;
	private ObjectInputStream inobj; 
	private DataInputStream in;
	
	private BufferedOutputStream bos;
	
	private int count;
	
	/**
	 * TransportLayerClient constructor
	 */
	public TransportLayerClient(String aServerAddr, int thePort) {
		m_afwk = null;
		conn = null;
		os = null;
		bos = null;
		in = null;
		inobj = null;
		count = 0;
		sAddressServer = aServerAddr;
		portServer = thePort;
		m_semaphore = new Object();
	}
	
	/**
	 * TransportLayerClient constructor
	 * @param afwk an Applet which contains information (like CodeBase) which is necessary
	 */
	public TransportLayerClient(Applet afwk) {
		m_afwk = afwk;
		sAddressServer = null;
		m_semaphore = new Object();
		
		// The host is the applet's code base host; a null applet or code base leaves
		// sAddressServer null.
		URL urlCodeBase = (null == m_afwk)
							? null
							: m_afwk.getCodeBase();
		sAddressServer = (null == urlCodeBase)
							? null
							: urlCodeBase.getHost();
		// One status message marks a non-empty host and another an applet without one; a null
		// applet shows nothing.
		if(	(null != sAddressServer)
		&&	!sAddressServer.equals("")	)
			m_afwk.showStatus(BaseCommonMethods.getString(400020));
		else if(null != m_afwk)
			m_afwk.showStatus(BaseCommonMethods.getString(400019));
	}

	/**
	 * Sends the close request to the server and closes the connection
	 */
	public void close() {
		// The close request is a one-element array holding Integer 0, written on the same object
		// stream as normal requests.
		Object input[] = new Object[1];
			input[0] = new Integer(0);

		if (conn!=null && os!=null) {
			try {
				os.writeObject(input);
				os.flush();
				
				bos.flush();
		  	
		  		conn.getOutputStream().flush();
			}
			catch(Exception e) {
				DEBUG.snoop(e);
				DEBUG.snoop("HTTPClient::close " + e.getMessage());
			}
		}
		
		try {
			if(conn != null) conn.close();
		} catch( Exception e ) {
		  DEBUG.snoop(e);
		}
		// Clearing all fields makes the next send open a new socket and build fresh output and
		// input streams.
		conn = null;
		os = null;
		in = null;
		inobj = null;
		bos = null;
	}

	/**
	 * finalize method
	 */
	public void finalize() {
	    close();
	}

	
	/**
	 * Invoke TAP 2 arrays of parameters 
	 * @see com.valrotec.client.TransactionAccessPoint.invoke
	 */	
	public TAPReturnValue[][] invoke(String[] commands, TAPNamedValue[][] parameters) throws RemoteException {
		TAPReturnValue ret[][] = null;
		TAPReturnValue tapRV[] = null;
		
		// Timeouts and connection failures become a single result with code -2 and a null value;
		// any other exception becomes code -1.
		try {
			synchronized (m_semaphore) {
				// The overload's call type code travels as the first array element, ahead of the
				// command and parameters.
				ret = this.invokeInternal(6, commands, parameters);
			}
		} catch(TimeoutException ex) {
			DEBUG.snoop(ex);
			DEBUG.snoop("Timeout error invoking invoke_TAPNamedError " + ex.getMessage());
			tapRV = new TAPReturnValue[1];
			tapRV[0] = new TAPReturnValue(-2,null);
		} catch(ConnectionException ex) {
			DEBUG.snoop(ex);
			DEBUG.snoop("Connection error invoking invoke_TAPNamedError " + ex.getMessage());
			tapRV = new TAPReturnValue[1];
			tapRV[0] = new TAPReturnValue(-2,null);
		} catch(Exception ex) {
			DEBUG.snoop(ex);
			DEBUG.snoop("Error invoking invoke_TAPNamedValue " + ex.getMessage());
			tapRV = new TAPReturnValue[1];
			tapRV[0] = new TAPReturnValue(-1,null);
		}
        
        // null result is never returned
        if (null==ret) {
        	// Example: after a timeout ret is null and the caller gets [[TAPReturnValue(-2,
        	// null)]]; a null return without an exception gets a -1 entry instead.
        	ret = new TAPReturnValue[1][];
        	if ((null==tapRV)) {
        		tapRV = new TAPReturnValue[1];
        		tapRV[0] = new TAPReturnValue(-1,null);
        	}
        	ret[0] = tapRV;
        }
		
        return ret;
	}
	
	/**
	 * Invoke TAP 1 array of parameters 
	 * @see com.valrotec.client.TransactionAccessPoint.invoke
	 */	
	public TAPReturnValue[][] invoke(String command, TAPNamedValue[] parameters) throws RemoteException {
		TAPReturnValue ret[][] = null;
		TAPReturnValue tapRV[] = null;
		
		try {
			synchronized (m_semaphore) {
				ret = this.invokeInternal(7, command, parameters);
			}
		} catch(TimeoutException ex) {
			DEBUG.snoop(ex);
			DEBUG.snoop("Timeout error invoking invoke_TAPNamedError " + ex.getMessage());
			tapRV = new TAPReturnValue[1];
			tapRV[0] = new TAPReturnValue(-2,null);
		} catch(ConnectionException ex) {
			DEBUG.snoop(ex);
			DEBUG.snoop("Connection error invoking invoke_TAPNamedError " + ex.getMessage());
			tapRV = new TAPReturnValue[1];
			tapRV[0] = new TAPReturnValue(-2,null);
		} catch(Exception ex) {
			DEBUG.snoop("Error invoking invoke_TAPNamedValue " + ex.getMessage());
			DEBUG.snoop(ex);
			tapRV = new TAPReturnValue[1];
			tapRV[0] = new TAPReturnValue(-1,null);
		}
		
        // null result is never returned
        if (null==ret) {
        	ret = new TAPReturnValue[1][];
        	if ((null==tapRV)) {
        		tapRV = new TAPReturnValue[1];
        		tapRV[0] = new TAPReturnValue(-1,null);
        	}
        	ret[0] = tapRV;
        }
		
        return ret;
	}
	
	/**
	 * Invoke TAP remotely
	 * @param TAPCalltype
	 * @param TAPCommand
	 * @param TAPParameters
	 * @return value returned from remote TAP
	 * @throws RemoteException in case of unresolved data type, etc.
	 */
	private TAPReturnValue[][] invokeInternal(int TAPCalltype, Object TAPCommand, Object TAPParameters) throws RemoteException {
		TAPReturnValue	rv[][] = null;

		// package up the Java objects
		Object[] input = new Object[3];
					input[0] = new Integer(TAPCalltype);
					input[1] = TAPCommand;
					input[2] = TAPParameters;
			// Runs before packing, so ClientAdjusted values are replaced by their
			// adjustToLeaveClient form on the caller's own TAPNamedValue objects.
			processInvokeArgs(TAPParameters);
			// The reply must really be a TAPReturnValue[][] for this cast; a ClassCastException
			// reaches invoke and becomes a -1 result.
			rv = (TAPReturnValue[][])send(input);
			processInvokeResponse(rv);
		return rv;
	}


	/**
	 * Accepts the two-dimensional or one-dimensional parameter form; null or any other type is
	 * left untouched, and null rows are skipped.
	 */
	private void processInvokeArgs(Object TAPParameters) {
		int i,j,k;
		TAPNamedValue tParams[][];
		Object tObject;
		if(null == TAPParameters) {
			return;
		} else if(TAPParameters instanceof TAPNamedValue[][]){
			tParams = (TAPNamedValue[][])TAPParameters;		
		} else if(TAPParameters instanceof TAPNamedValue[]){
			tParams = new TAPNamedValue[1][];
			tParams[0] = (TAPNamedValue[])TAPParameters;		
		} else {
			return;
		}
		
		i=tParams.length;
		for(j=0;j<i;j++) {
			TAPNamedValue tData[] = tParams[j];
			if(null != tData) {
				k = tData.length;
				for(int m=0;m<k;m++) {
					tObject = tData[m].getValue();
					if(	(null != tObject)
					&&	(tObject instanceof ClientAdjusted)) {
						tData[m].setValue(((ClientAdjusted)tObject).adjustToLeaveClient());
					}
				}
			}
		}
	}

	private void processInvokeResponse(TAPReturnValue[][] tpvResponses) {
		TAPReturnValue tapResponses[][] = tpvResponses;
		if(null == tapResponses) {
			return;
		};
		
		for(TAPReturnValue[] tResp : tapResponses) {
			if(null != tResp) {
				for(TAPReturnValue tapResp : tResp) {
					if(null == tapResp.getValue()) {
					}
				}
			}
		}
	}

	public Object[] send(java.lang.Object[] input)
		throws RemoteException, com.valrotec.client.TimeoutException  {
	
	    Object[] 			data = null;
	
		try {
			// The socket is opened only when none exists, so calls reuse one connection until
			// close clears it.
			if (null==conn) {
				try {
					// create socket connection to host
					conn = new Socket(sAddressServer, portServer);
				} catch(UnknownHostException ex) {
					DEBUG.snoop(ex);
					DEBUG.snoop("Host not found for a direct connection");
				} catch(ConnectException ex) {
					DEBUG.snoop(ex);
					DEBUG.snoop("Unable to connect to host via a direct connection");
				} 

				if(conn!=null) {
					bos = new BufferedOutputStream(conn.getOutputStream());
					os = new ObjectOutputStream(bos);
				}
			}
			
			if (null==conn) throw new ConnectionException("Unable to connect to host via direct connect");
			
			// send data to server, resetting the object stream every 30 transactions
			if (os!=null) {
				// Example: from 0, the 31st send finds count at 31, resets and starts over, so a
				// reset comes every 31 sends; afterwards previously written objects are sent in
				// full again instead of as back-references.
				count++;
				if (count>30) {
					os.reset();
					count = 0;
				}
				os.writeObject(input);
				os.flush();
				
				bos.flush();
	  			
	  			conn.getOutputStream().flush();
  			}
  			
			// create an input stream for reading the server's reply
            if (null != conn) conn.setSoTimeout(timeoutvalue);
            
			// Built once per connection, after the request is flushed and the timeout set, because
			// the ObjectInputStream constructor blocks reading the server's stream header.
			if (in==null) {
				in = new DataInputStream(conn.getInputStream());
				inobj = new ObjectInputStream(in);
			}
			
			if (null==inobj) throw new ConnectionException("HTTPClient - Unable to create input object buffer - no connection to host");
			
			data = (Object[]) inobj.readObject();
			// A server-side failure arrives as a RemoteException in the first slot and is thrown
			// here, so the handler below closes the connection.
			if (data[0] instanceof RemoteException) {
				DEBUG.snoop("Remote Exception occured " +((RemoteException)data[0]));
				throw (RemoteException)data[0];
			} 
		
		} catch (UnknownHostException ex) {
			// Every handler closes the connection before throwing; the IOException subclasses must
			// stay above the IOException handler.
			DEBUG.snoop(ex);
			close();
		    throw new ConnectionException("HTTPClient-UnknownHost", ex);
		} catch (StreamCorruptedException ex) {
			DEBUG.snoop(ex);
			close();
		    throw new ConnectionException("HTTPClient-StreamCorrupted", ex);
		} catch (OptionalDataException ex) {
			DEBUG.snoop(ex);
       		close();
        	throw new ConnectionException("HTTPClient-OptionalDataException", ex);
		} catch (RemoteException ex) {
			DEBUG.snoop(ex);
       		close();	
       		throw ex;
        } catch (InterruptedIOException ex) {
			// A read timeout surfaces as SocketTimeoutException, a subclass of
			// InterruptedIOException, and becomes a TimeoutException, which invoke maps to -2.
			DEBUG.snoop(ex);
       		close();		    
			throw new TimeoutException("(HTTPClient)");
		} catch (IOException ex) {
			DEBUG.snoop(ex);
			close();
        	throw new ConnectionException("HTTPClient-IOException", ex);
        } catch (ClassNotFoundException ex) {
			DEBUG.snoop(ex);
			close();
        	throw new ConnectionException("HTTPClient-ClassNotFound", ex);
		} catch (Exception ex) {
			DEBUG.snoop(ex);
			close();
	        throw new ConnectionException("HTTPClient - Exception", ex);
		}
		
		return (data); 
	}
}
