package com.novell.emframe.dev;

/**
 * The <code>AuthBrokerReport</code> is a simple object that contains
 * the outcome of an authentication operation. The
 * types of report are described below:
 * <br><dl compact>
 * <dt>UNKNOWN (0)</dt>
 * <dd>No information about the login was recorded.</dd>
 * <br><br>
 * <dt>SUCCESS (1)</dt>
 * <dd>The login succeeded.</dd>
 * <br><br>
 * <dt>ERROR (2)</dt>
 * <dd>The login failed.</dd>
 * <br><br>
 * <dt>WARNING (3)</dt>
 * <dd>A warning was reported.</dd>
 * <br><br>
 * <dt>INFORMATION (4)</dt>
 * <dd>An informational message was reported.</dd>
 * </dl> 
 */
public class AuthBrokerReport
{
	/** No information about the login was recorded. */
	public static final int UNKNOWN = 0;

	/** The login succeeded. */
	public static final int SUCCESS = 1;

	/** The login failed. */
	public static final int ERROR  = 2;

	/** A warning was reported. */
	public static final int WARNING  = 3;
	
	/** An informational message was reported. */
	public static final int INFORMATION  = 4;
	
	/** The type of this instance. */
	private int type;
	
	/**
	 * The protocol ID of the provider this report relates to.
	 */
	private String protocolId;
	
	/** The API object created by the login, used for identity. */
	private Object loginAPIObject;
	
	/** Arbitrary data supplied by the caller. */
	private Object userData;
	
	/** If not <code>null</code>, the error reported for this login. */
	private AuthBrokerException aeException;
	
	/**
	 * Creates a new <code>AuthBrokerReport</code> object.
	 * 
	 * @param type is the type of the report.
	 * @param protocolId is the protocol ID of the provider
	 * @param loginAPIObject is the object that was generated
	 * @param userData is an arbitrary object supplied by the caller
	 * @param aeException is a eMFrame-specific <code>Exception</code>  
	 */
	public AuthBrokerReport(int type, 
			                String protocolId, 
			                Object loginAPIObject, 
			                Object userData, 
			                AuthBrokerException aeException)
	{
		// The type is not checked against the constants; any int is stored, and callers should use
		// UNKNOWN through INFORMATION (0-4).
		this.type = type;
		this.protocolId = protocolId;
		this.loginAPIObject = loginAPIObject;
		this.userData = userData;
		// Only the exception is documented as optionally null, and it carries the failure details
		// for ERROR reports.
		this.aeException = aeException;
	}

	/** Returns the type of authentication event this is.
	 * @return <code>int</code> that identifies the type of event
	 */
	public int getType()
	{
		return this.type;
	}
	
	/**
	 * Returns the protocol ID of the provider this report relates to.
	 * 
	 * @return <code>String</code> identifying the protocol
	 */
	public String getProtocolId()
	{
		return this.protocolId;
	}
	
	/**
	 * A reference to the API object created by the login, or <code>null</code>.
	 * 
	 * @return <code>Object</code> identifying the login
	 */
	public Object getLoginAPIObject()
	{
		return this.loginAPIObject;
	}

	/**
	 * Returns the arbitrary data supplied by the caller.
	 * 
	 * @return <code>Object</code> that was passed into the report
	 */
	public Object getUserData()
	{
		return this.userData;
	}
	
	/**
	 * Returns the error reported for this login, if any.
	 * 
	 * @return <code>AuthBrokerException</code> containing specific error
	 * information, or <code>null</code>.
	 */
	public AuthBrokerException getException()
	{
		return this.aeException;
	}

} // end class AuthBrokerReport
