package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

/**
 * NCP Extension Request Utilities.
 * <p>
 * <p>
 */
public interface NDSNCPExtension 
{
	/**
	 * Sends a formatted Extension request buffer to the namespace.
	 * <P>
	 * @param   op          a byte[] containing an operation for the
	 * namespace to execute.
	 * @param   replyLen    an int specifying output length.
	 * @return  byte[]      The results of the operation requested.
	 * <P>
	 */
	public byte[] sendNCPRequest (byte[] op, int replyLen) throws SPIException;

	/**
	 * Name of the extension this object sends requests to.
	 */
	public String getNCPExtensionName() ;

	public ObjectEntry getNCPExtensionServerOE() ;
}
