/*
 * Exception that carries an optional message and an integer error code, with -1 as the code when
 * none is given. The message has its own field because the constructors that take a Throwable pass
 * only the cause to the superclass.
 */
package com.novell.service.iPrint.ipp;

/**
 * <FONT COLOR="#000077">
 * This is the base class for all iPrint Print Protocol exceptions.
 * It is used to throw exceptions at the application level.
 * </FONT>
 */
public class IPPException extends java.lang.Exception {

	String errorMsg = null;
	int errorCode = -1;

	public IPPException() {
		super();
	}

	public IPPException( String errorMsg ) {
		super( errorMsg );
		this.errorMsg = errorMsg;
	}
	
	public IPPException( String errorMsg,int errorCode ) 
	{
		super( errorMsg );
		this.errorMsg = errorMsg;
		this.errorCode = errorCode;
	}

	/**
	 * Throwable(cause) makes getMessage return the cause's toString, so errorMsg is the only place
	 * the given text is kept.
	 */
	public IPPException( String errorMsg, Throwable rootException ) {
		super( rootException );
		this.errorMsg = errorMsg;
	}
	
	public IPPException( String errorMsg,int errorCode, Throwable rootException ) {
		super( rootException );
		this.errorMsg = errorMsg;
		this.errorCode = errorCode;
	}

	public IPPException( Throwable rootException ) {
		super( rootException );
	}

	public int getErrorCode()
	{
		return (errorCode);
	}
	
	public String getErrorMessage() 
	{
		return (errorMsg);
	}

	/**
	 * For a cause c and message "x" the result is "[Root exception: c] x". An empty message, or no
	 * message and no cause, gives the fixed placeholder.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		Throwable rootException = getCause();
		if ( rootException != null ) {
			sb.append( "[Root exception: "
					+ rootException.toString() + "] ");
		}
		else if ( ( super.toString() != null ) && errorMsg != null && !errorMsg.equals( super.getMessage() ) ) {
			sb.append( "[Root exception: " + super.toString() + "] " );
		}
		if ( errorMsg != null ) {
			sb.append( errorMsg );
		}
		if ( errorMsg == null ? sb.length() == 0 : errorMsg.length() == 0 ) {
			return "Unknown IPPException (created with void constructor)";
		}
		else {
			return new String( sb );
		}
	}
	
	
}
