/*
 * Carries a SAS error as three integers (error, component, cerror) and turns it into a java.net
 * SocketException subtype through exception(), which returns the exception rather than throwing
 * it. The component value picks the exception class. WinSock-component codes are mapped onto
 * standard java.net exceptions by WinSockException. The message-only and no-argument constructors
 * call the native jSAS_ReturnLastError, while the three-integer constructor does not.
 */
package com.novell.service.security.net.nssl;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;

class SASError extends SocketException {

	/**
	 * Windows Sockets error codes, matched against cerror in WinSockException.
	 */
	private static final int WSAEHOSTDOWN  =          10064;
	private static final int WSAEHOSTUNREACH  =       10065;
	private static final int WSAECONNREFUSED  =       10061;
	private static final int WSAETIMEDOUT  =          10060;
	private static final int WSAENOTCONN  =          10057;
	private static final int WSAEISCONN    =          10056;
	private static final int WSAESHUTDOWN =          10058;
	private static final int WSAEADDRNOTAVAIL    =   10049;
	private static final int WSAEADDRINUSE    =   10048;
	private static final int WSAECONNRESET=0x2746;
	private static final int WSAENOTSOCK  =          10038;
	private static final int WSAEAFNOSUPPORT  =      10047;
	private static final int WSAEPFNOSUPPORT  =      10046;
	private static final int WSAEOPNOTSUPP    =      10045;
	private static final int WSAESOCKTNOSUPPORT=     10044;
	private static final int WSAEPROTONOSUPPORT=     10043;
	private static final int WSAENOPROTOOPT   =      10042;
	private static final int WSAEPROTOTYPE    =      10041;
	private static final int WSABASEERR    =         10000;
	/**
	 * Starts as "" so that exception() can copy it even when the three-integer constructor never
	 * sets a message.
	 */
	private String errorMsg = "";
	private int cerror;

	/**
	 * Appears only in the text of the fallback UnknownComponentException.
	 */
	private int error;

	private native int jSAS_ReturnLastError();



	/**
	 * Values compared against component in exception(). JVM, SCM and NAAM have no case there and
	 * fall through to the default branch.
	 */
	private static final int SAS_COMPONENT_JVM         =9;
	private static final int SAS_COMPONENT_SCM         =8;
	private static final int SAS_COMPONENT_NAAM        =7;
	private static final int SAS_COMPONENT_CRN         =6;

	private static final int SAS_COMPONENT_SOCKET      =5;
	private static final int SAS_COMPONENT_WINSOCK     =4;
	private static final int SAS_COMPONENT_SSL         =3;
	private static final int SAS_COMPONENT_NDS         =2;
	private static final int SAS_COMPONENT_OS          =1;
	private static final int SAS_COMPONENT_SAS         =0;

	private int component;


	int getComponent() {
		return component;
	}

	int getCerror() {
		return cerror;
	}

	/**
	 * Picks the class from component and passes errorMsg and cerror to it. For example, component
	 * 1, cerror 5 and message "read" give an OSComponentException with the text "read <Error code
	 * : 5>". Component 0 sends cerror through SASComponentException's name lookup instead.
	 */
	public SocketException exception() {
		SocketException e = null;
		String msg = new String(errorMsg);

    	switch (component) {
    		case SAS_COMPONENT_SAS :
	    		e = new SASComponentException(msg, cerror);
		    	break;
    		case SAS_COMPONENT_OS  :
	    		e = new OSComponentException(msg, cerror);
		    	break;
    		case SAS_COMPONENT_NDS :
	    		e = new NDSComponentException(msg, cerror);
		    	break;
    		case SAS_COMPONENT_SSL :
	    		e = new SSLComponentException(msg, cerror);
		    	break;
    		case SAS_COMPONENT_WINSOCK :
	    		// The message already has " Error Code: n" appended, so it is never empty here.
	    		// Only the default branch of WinSockException uses it.
	    		e = WinSockException(cerror, msg + " Error Code: "+ cerror);
		    	break;
    		case SAS_COMPONENT_SOCKET  :
	    		e = new SocketComponentException(msg, cerror);
		    	break;
    		case SAS_COMPONENT_CRN     :
	    		e = new CRNComponentException(msg, cerror);
		    	break;
		    default:
        		// Unknown components, including 7 to 9, keep all three raw numbers in the text for
        		// diagnosis.
        		e = new UnknownComponentException("SASErrorStatus:("+error+" "+component+" "+cerror+")" );
        		break;
	    }	
        return e;
	}

	/**
	 * Maps a WinSock code to the closest java.net type. For example, 10061 becomes
	 * ConnectException and 10048 becomes BindException. A timeout is reported as
	 * NoRouteToHostException, and six protocol or option codes share one SocketException message.
	 */
	private SocketException WinSockException(int error, String msg) {
		SocketException e = null;
                
        switch (error) {
		case WSAECONNREFUSED :
	    	e =  new ConnectException("Connection refused");
		    break;
		case WSAEADDRINUSE : 
		    e = new BindException("Address in use");
        	break; 
		case WSAEADDRNOTAVAIL : 
		    e = new BindException("Cannot assign requested address");
		    break; 
		case WSAENOTCONN : 
	    	e =  new SocketException("Not connected");
		    break; 
		case WSAEISCONN : 
		    e = new SocketException("Already connected");
	    	break; 
		case WSAESHUTDOWN : 
	    	e = new SocketException("Connection shutdown");
	    	break;
		case WSAEHOSTUNREACH : 
	    	e = new NoRouteToHostException("Host unreachable");
	    	break; 
		case WSAEHOSTDOWN : 
	    	e = new SocketException("Host down");
			break; 
		case WSAENOTSOCK : 
	    	e = new SocketException("Descriptor not a socket");
	    	break; 
		case WSAETIMEDOUT : 
	    	e = new NoRouteToHostException("Operation timed out");
	    	break;
		case WSAECONNRESET : 
    		e = new SocketException("Connection reset by peer");
	    	break; 
		case WSAENOPROTOOPT : 
	    case WSAEPROTONOSUPPORT :
	    case WSAESOCKTNOSUPPORT :
	    case WSAEOPNOTSUPP :
		case WSAEAFNOSUPPORT : 
		case WSAEPFNOSUPPORT : 
			   e = new SocketException("Option sas by protocol");
		    break;
		case WSAEPROTOTYPE : 
		    e = new SocketException("Invalid protocol type");
		    break;
		default : 
			// The empty check matters only for callers that pass an empty message.
			if (msg.equals(""))
				e = new SocketException("Socket error occurred");
			else 
				e = new SocketException(msg);
	    	break;
		}

    return e;
}
    /**
     * Component stays 0, so exception() builds a SASComponentException with cerror 0, whose lookup
     * appends the text of table entry 0.
     */
    SASError (String msg) {
    	jSAS_ReturnLastError();
		errorMsg = msg;
    }

    /**
     * errorMsg stays "", so the component exceptions get an empty prefix before their code text.
     */
    SASError (int error, int component, int cerror) {
    	this.error= error;
		this.component = component;
		this.cerror = cerror;
	}


    SASError () {
    	jSAS_ReturnLastError();
    }
}
