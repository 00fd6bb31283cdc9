package com.valrotec.server;

import com.valrotec.client.ClientAdjusted;
import com.valrotec.client.DEBUG;
import com.valrotec.client.RemoteException;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.client.TAPValue;
import com.valrotec.client.TransactionAccessPoint;
import com.valrotec.client.TransportLayerClient;
import com.valrotec.client.XMLApplianceSOAPParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class TransportLayerServer implements Runnable, TransactionAccessPoint,BaseServerConstants
	{

	private static final int WAIT_SLEEP = 5000;
	
	/**
	 * waitForRequest returns STATUS_OPEN to keep serving the connection and STATUS_CLOSED to end
	 * it.
	 */
	public static final int STATUS_OPEN=0;
	public static final int STATUS_CLOSED=1;
	
	private java.lang.String sAddress;
	private int port;

	private ApplianceTransactionExecuter m_ate;
	private Socket socket;
	private InetAddress iaAddress;

	// Data streams to talk to client
	private DataOutputStream os = null;
	private BufferedInputStream in = null;
	private ObjectInputStream ins = null;
	private ObjectOutputStream obj_os = null;

	private Thread thread; 

	/**
	 * Set when the request starts with "POST". In that mode one request is served per connection
	 * and the reply carries an HTTP status header.
	 */
	private boolean httpmode=false;

	/**
	 * Static, so it counts responses from every connection together and decides when one of them
	 * resets its stream.
	 */
	private static int count=0;

	/**
	 * The thread starts before the constructor returns, so the handler is live once it is built;
	 * the thread name holds the listening address and port, not the client's. Being a daemon, it
	 * does not keep the JVM running.
	 */
	public TransportLayerServer(Socket socket, String  sAddress, int port, ApplianceTransactionExecuter ate)
			throws Exception { 
				if(socket==null || sAddress==null || ate==null)
			throw new Exception("TransportLayerServer:invalid parameters");
				this.sAddress = sAddress;
				this.port = port;
		this.socket=socket;
				m_ate=ate;
		iaAddress = socket.getInetAddress();
		thread = new Thread(this, "TransportLayerServer " + sAddress +":"+port);
				thread.setDaemon(true);
				thread.start();
		} //TransportLayerServer(socket)
	
	public void run(){
		int rc=STATUS_OPEN;
					
		try {
			getClientStreams();
			do {
				try {
					// rc changes only when a request succeeds; after a RemoteException it keeps
					// its last value, so the loop goes on to the next request.
					rc=waitForRequest();
				} catch (RemoteException re) {
					DEBUG.snoop(re);
					try {
							// The failure goes back to the client as a one-element RemoteException
							// array in place of the normal result; if that write fails the loop
							// ends and the connection is closed.
							RemoteException[] data=new RemoteException[1];
						data[0]=re;
							ObjectOutputStream oos = getObjectOutputStream();
							oos.writeObject(data);
							oos.flush();
					} catch (IOException e1) {
							DEBUG.snoop(e1);
						DEBUG.snoop("Unable to push exception back to client"+e1);
						break;
					} //
				} ///try
			} while((httpmode==false) && (rc==STATUS_OPEN));
		} catch (Exception e) {
			DEBUG.snoop(e);
			DEBUG.snoop("TransportLayerServer: Exception: " + e);
		} //try - catch (Exception e) 
			
		close();
		
	} //run
	
	/**
	 * Built once per connection; the HTTP status lines must reach the socket before any object
	 * stream bytes, which is why they are written before the ObjectOutputStream is created.
	 */
	public ObjectOutputStream getObjectOutputStream() throws IOException {
		if(obj_os==null) {
				os = new DataOutputStream(socket.getOutputStream());
			
				if(httpmode) {
					os.writeBytes("HTTP/1.0 200 OK\r\n");
					os.writeBytes("Title: Return Data\r\n");
					os.writeBytes("\r\n");
				}
				// The ObjectOutputStream header sits in the BufferedOutputStream until the first
				// flush.
				obj_os=new ObjectOutputStream(new BufferedOutputStream(os));
		}
		return obj_os;
	}
	

	/**
	 * getClientStreams - Establish object streams to client; a request starting
	 * with "POST" has its HTTP headers skipped first
	 */
	private void getClientStreams() throws IOException,StreamCorruptedException {
		if( in==null )
			in=new BufferedInputStream(socket.getInputStream());

		// mark(4) lets the four peeked bytes be read again after reset, so the object stream still
		// sees them when this is not HTTP. The && stops reading at the first byte that does not
		// match.
		in.mark(4);
	    	httpmode = (in.read() == 'P' && in.read() == 'O' && in.read() == 'S' && in.read() == 'T');
		in.reset();

		// Header lines are discarded up to the first blank line; an end of stream before that ends
		// the connection through EOFException.
		if( httpmode )  {
			String inputLine;
			for (;;) {
				inputLine = readHeaderLine();
					if (inputLine == null)
					throw new EOFException();
					if ((inputLine.length() == 0) ||
					(inputLine.charAt(0) == '\r') || (inputLine.charAt(0) == '\n')) {
						break;
					}
			}
		}

		// The ObjectInputStream constructor reads the client's stream header, so this blocks until
		// the client has sent it.
		if(ins==null)
			ins=new ObjectInputStream(in);

		if(obj_os==null)
			obj_os = getObjectOutputStream();
	}

	/**
	 * Reads one line byte by byte, dropping CR and stopping at LF. For example "Host: x\r\n" gives
	 * "Host: x" and a bare "\r\n" gives "". Null is returned only when the stream ends with
	 * nothing read.
	 */
	private String readHeaderLine() throws IOException {
		StringBuffer line = new StringBuffer();
		int c;
		while ((c = in.read()) != -1) {
			if (c == '\n')
				return line.toString();
			if (c != '\r')
				line.append((char) c);
		}
		// A last line with no LF is still returned if it has any characters.
		return (line.length() == 0) ? null : line.toString();
	}

	/**
	 * This method is used by an AppSrv that is all done with this
	 * connection, and disconnects itself.
	 */
	public void close() {
		try    {
			if(socket != null) {
				socket.close();
				}
			}
		catch (IOException e)  { /* eat this state */ }

		// The fields are cleared so a later getObjectOutputStream or getClientStreams call builds
		// new streams rather than reusing closed ones.
		socket = null;
		os = null;
		obj_os=null;
		ins = null;
		in = null;
		httpmode = false;
	}

	/**
	 * A request is an Object[]: element 0 is an Integer opcode and elements 1 and 2 are the
	 * transaction name or names and their arguments. Any read failure, including end of stream, is
	 * treated as the client leaving.
	 */
	public int waitForRequest() throws RemoteException,Exception {
			int rc=STATUS_OPEN;
			Object[] o=new Object[0];
			Object[] request;
			try {
			request=(Object[])ins.readObject();
			} catch (Exception e) {
					return STATUS_CLOSED;
			}

			// Opcode 0 closes, 6 runs several calls and 7 runs one. Any other opcode, and 0
			// itself, still sends back the empty Object[] set above.
			switch(((Integer)request[0]).intValue()) {
			case 0:				 		// end connection
					rc=STATUS_CLOSED;
					break;
			case 6:	// invoke multiple
					String[] cnl=((String[])request[1]);
					try {
							o=invoke(cnl,(TAPNamedValue[][])request[2]);
						} catch (Exception e) {
					DEBUG.snoop(e);
						throw new RemoteException("TransportLayerServer",e);
					} //try
					break;
			case 7:			 				// invoke single
					String cn=(String)request[1];
					try {
							o=invoke(cn,(TAPNamedValue[])request[2]);
						} catch (Exception e) {
					DEBUG.snoop(e);
						throw new RemoteException("TransportLayerServer",e);
					} //try
					break;

		}
			// reset() runs on the 31st write, because count goes from 30 to 31 and then returns to
			// 0. It clears the stream's table of objects already sent, so later objects are sent
			// in full and earlier ones are no longer held.
			obj_os.writeObject(o);
					obj_os.flush();
					count++;
					if(count>30) {
							obj_os.reset();
							count=0;
						}

					// Runs after every reply, including the one for a close request.
					ApplianceTransactionExecuter.setCycleInMotion();
			return rc;
	}

	/** Run the provided set of calls indicated by their indexed name. */
	public TAPReturnValue[][] invoke(String[] transID, TAPNamedValue[][] tnv)
		throws RemoteException
		{
		// transID and tnv are parallel arrays; transID needs at least tnv.length entries, and each
		// row's results are adjusted before the next row runs.
		TAPReturnValue[][] retVals=new TAPReturnValue[tnv.length][];

		for(int i=0;i<tnv.length; i++)
			{
			// An exception from argument processing is not caught here; it leaves invoke and,
			// under waitForRequest, reaches the client as a RemoteException.
			processInvokeArgs( tnv[i] );

			retVals[i]=m_ate.invokeCheckEula(iaAddress,transID[i],tnv[i]);
			processInvokeResponse(retVals[i] );
			}
		return(retVals);
		}



	/** Run a single call with the provided parameters. */
	public TAPReturnValue[][] invoke(String transID, TAPNamedValue[] tnv)
	{
	// Returns a two-level array with one row so single calls reply in the same shape as multiple
	// calls.
	TAPReturnValue[][] retVals=new TAPReturnValue[1][];

	processInvokeArgs( tnv );

	retVals[0]=m_ate.invokeCheckEula(iaAddress,transID,tnv);
	processInvokeResponse(retVals[0] );
	return(retVals);
	}


/******************************************************************************
 * Calls notifyOfServerArrival() on all objects that implement ClientAdjusted
 *****************************************************************************/
	private void processInvokeArgs( TAPNamedValue[] tnv )
		{
		// A null argument list is skipped. Each element is cast to TAPValue, so a null element or
		// a non-TAPValue element throws out of the call.
		if( null == tnv )
			return;

		for( int nIndex = 0; nIndex < tnv.length; nIndex++ )
			{
			// Only values that implement ClientAdjusted are notified; other values pass through
			// unchanged.
			Object o = ((TAPValue)(tnv[nIndex])).getValue();
		
			if( null != o && o instanceof ClientAdjusted )
				{
				ClientAdjusted oActor = (ClientAdjusted)o;
				oActor.notifyOfServerArrival();
				}
			}
		}	// END METHOD processInvokeArgs 



/******************************************************************************
 * Replaces ClientAdjusted return values with their adjustToLeaveServer() result
 *****************************************************************************/
	private void processInvokeResponse( TAPReturnValue[] oReturnValue )
		{
		// Each element has its own try block, so a failure on one is logged and the rest are still
		// adjusted. The replacement is written into the same array that is sent back.
		if( null == oReturnValue )
			return;

		for( int nIndex = 0; nIndex < oReturnValue.length; nIndex++ )
			{
			try
				{
				Object o = ((TAPValue)(oReturnValue[nIndex])).getValue();
	
				if( null != o && o instanceof ClientAdjusted )
					{
					ClientAdjusted oActor = (ClientAdjusted)o;
					o = oActor.adjustToLeaveServer();
					((TAPValue)(oReturnValue[nIndex])).setValue(o);
					}
				}
			catch(Exception e)
				{
				DEBUG.snoop(e);
				DEBUG.snoop("TransportLayerServer.processInvokeResponse " +
					"Got an exception on " + nIndex + " - " + e );
					
				}
			}
		}

    /******************************************************************************
 * Issues the posted XML commands on behalf of the servlet request's remote address.
 *****************************************************************************/
	public static String IssueXMLCommands( HttpServletRequest oServletRequest, String sContent, String sPassword )
		{

		// The caller's remote address stands in for the client IP in the SOAP parser.
		String sIP = ((ServletRequest)oServletRequest).getRemoteAddr();
		return( IssueXMLCommands(sIP, sContent, sPassword ) );

		} // END METHOD IssueXMLCommands

	


/******************************************************************************
 * Proxy the Servlet Request to the transport layer.
 *****************************************************************************/
	public static String IssueXMLCommands( String sIP, String sContent, String sPassword )
		{

		// The parser is given the caller's IP and password before parsing; the command and
		// parameter lists it produces are sent as one multi-call request.
		XMLApplianceSOAPParser oSoap = new XMLApplianceSOAPParser( sIP, sPassword );

		oSoap.parse( sContent );

		// Port 1100 on loopback is where TransportLayerServerManager binds its listener, so the
		// request goes through this same class on a new connection.
		TransportLayerClient oClient = new TransportLayerClient("127.0.0.1",1100);

DEBUG.snoop( "Servlet executing posted commands." );
		TAPReturnValue[][] oRet;
		try
			{
			oRet = oClient.invoke(oSoap.getCommandList(), oSoap.getParamList() );
			}
		catch(RemoteException e)
			{
			// On failure the reply is still a complete envelope with a header and tail and no
			// body.
			oRet = null;
			DEBUG.snoop(e);
			}

		oClient.close();

		StringBuffer strResult = new StringBuffer();
		XMLApplianceSOAPParser.renderSOAPHeader( strResult,null );

		if( null != oRet && 0 < oRet.length )
			{
			for( int n = 0; n < oRet.length; n++ )
				XMLApplianceSOAPParser.renderSOAPBody(
					strResult, null, oRet[n] );
			}


		XMLApplianceSOAPParser.renderSOAPTail( strResult );

		return( strResult.toString() );

		} // END METHOD IssueXMLCommands


/******************************************************************************
 * Issues the commands on behalf of the servlet request's remote address.
 *****************************************************************************/
	public static String IssueServerCommand( HttpServletRequest oServletRequest, String sContent, String sPort )
		{

		String sIP = ((ServletRequest)oServletRequest).getRemoteAddr();
		return( IssueServerCommand( sIP, sPort, sContent ) );
		}

	public static String IssueServerCLICommand( HttpServletRequest oServletRequest, String sContent, String sPort )
		{

		String sIP = ((ServletRequest)oServletRequest).getRemoteAddr();
		return( IssueServerCLICommand( sIP, sPort, sContent ) );
		}



/******************************************************************************
 * Proxy the Servlet Request to the transport layer.
 *****************************************************************************/
	public static String IssueServerCommand( String sIP, String sPort, String sContent )
		{
		StringBuffer oBuffer = new StringBuffer();

		// Each of CR and LF acts as a delimiter, so blank lines yield no token and every non-empty
		// line runs as its own command inside a single SOAP envelope.
		StringTokenizer oToker = new StringTokenizer( sContent, "\r\n" );

		IssueServerCommandsBegin(oBuffer);

		while( oToker.hasMoreTokens() )
			IssueSingleServerCommand( oBuffer, sIP, sPort, oToker.nextToken().trim() );

		return( IssueServerCommandsEnd(oBuffer) );

		} // END METHOD IssueServerCommand

	

/******************************************************************************
 * Proxy the Servlet Request to the transport layer.
 *****************************************************************************/
	public static String IssueServerCLICommand( String sIP, String sPort, String sContent )
		{
		StringBuffer oBuffer = new StringBuffer();

		// The whole content is one command. Flag 64 is the flag that IssueSingleServerCommand
		// tests to render plain text, and the output has no SOAP header or tail.
		IssueSingleServerCommand( oBuffer, sIP, sPort, sContent, 64 );

		return( oBuffer.toString() );

		} // END METHOD IssueServerCLICommand

	

/******************************************************************************
 * Proxy the Servlet Request to the transport layer.
 *****************************************************************************/
	public static void IssueServerCommandsBegin( StringBuffer oStringBuffer )
		{
		XMLApplianceSOAPParser.renderSOAPHeader( oStringBuffer,null );
		return;
		}


	/**
	 * The parameter order differs from the five-argument overload (content before port here, port
	 * before content there), so arguments are easy to swap when calling.
	 */
	public static void IssueSingleServerCommand( StringBuffer oBuffer, HttpServletRequest oServletRequest, String sContent, String sPort )
	{
	String sIP = ((ServletRequest)oServletRequest).getRemoteAddr();
	IssueSingleServerCommand( oBuffer, sIP, sPort, sContent );
	}

/******************************************************************************
 * Proxy the Servlet Request to the transport layer.
 *****************************************************************************/
	public static void IssueSingleServerCommand( StringBuffer oBuffer, String sIP, String sPort, String sContent )
		{
		IssueSingleServerCommand( oBuffer, sIP, sPort, sContent, 8 );
		} // END METHOD IssueSingleServerCommand
		

		
/******************************************************************************
 * Proxy the Servlet Request to the transport layer.
 *****************************************************************************/
	public static void IssueSingleServerCommand( StringBuffer oBuffer, String sIP, String sPort, String sCommand, int nRenderFlags )
		{
		// The first space divides the command name from its parameter text.
		int nIndex = sCommand.indexOf(' ');
		TAPNamedValue[] oArgList;
		String sCommandName;
		String sParamName;

		// With no parameters, the client address parameter is the only argument, or there is none
		// when sIP is null.
		if( -1 == nIndex )
			{
			sCommandName = sCommand.trim();

			if( null == sIP )
				sParamName = null;
			else
				sParamName = "_client_ip_address_" + "=" + sIP + ":" + sPort;
			}
		else
			{

			sCommandName = sCommand.substring(0, nIndex).trim();

			if( null == sIP )
				sParamName = sCommand.substring(nIndex+1).trim();
			else
				sParamName = "_client_ip_address_"+"="+sIP+":" +
					sPort + "," + // add the linking comma
					sCommand.substring(nIndex+1).trim();
			}

		oArgList = TAPNamedValue.constructTNVArgs( sParamName, nRenderFlags );

		// Each command opens and closes its own connection to the local transport server.
		TransportLayerClient oClient = new TransportLayerClient("127.0.0.1",1100);

		TAPReturnValue[][] oRet;
		try
			{
			oRet = oClient.invoke(sCommandName, oArgList );
			}
		catch(RemoteException e)
			{
			DEBUG.snoop(e);
			oRet = null;
			}

		oClient.close();

		if( null != oRet && 0 < oRet.length )
			{
			// The format of a row is chosen by its first value: flag 64 concatenates the string
			// values of the row and ends them with CRLF, otherwise the row becomes a SOAP body.
			// This reads element 0, so each row needs at least one value.
			for( int n = 0; n < oRet.length; n++ )
				{
				// handle plain text case
				if( oRet[n][0].testFlag( 64 ) )
					{
					for( int j = 0; j < oRet[n].length; j++ )
						oBuffer.append( ((TAPValue)(oRet[n][j])).getStringValue() );
					oBuffer.append("\r\n");
					}
				// handle xml case
				else
					XMLApplianceSOAPParser.renderSOAPBody( oBuffer, null, oRet[n] );

				}
			}

		return;
		} // END METHOD IssueSingleServerCommand
		



/******************************************************************************
 * Closes the SOAP envelope and returns the result text.
 *****************************************************************************/
	public static String IssueServerCommandsEnd( StringBuffer oStringBuffer )
		{
		XMLApplianceSOAPParser.renderSOAPTail( oStringBuffer);
		// The single-quote conversion covers the whole text, header and tail included.
		String sTx = XMLApplianceSOAPParser.changeToSingleQuote( oStringBuffer.toString() );

		return( sTx );
		}



	} // END CLASS
