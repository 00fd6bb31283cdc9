package com.novell.application.install.util;

/**  This class is used to return the response information
 *   from the server back to the client.
 */
public class RemoteResponse {
	/** Contains the data read from the server */
	public byte response[]        = null;
	/** System error code; 0 when no error occurred. */
	public int sysCode   	      = 0;
	/** Provider error code; 0 when no error occurred. */
	public int providerCode 	  = 0;	
}
