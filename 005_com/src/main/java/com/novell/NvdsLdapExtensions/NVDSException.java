package com.novell.NvdsLdapExtensions;

/**
 * Represents errors that occured while processing either an NVDS Request or Response
 */
public class NVDSException extends Exception
{
	/**
	 * Carries the nonzero status code and the texts read from an error response. The description
	 * and diagnostics may be null when the response omitted them.
	 */
	private int errorCode = 0;
	private String errorDescription = null;
	private String errorDiagnostics = null;
	
	
	
	/**
	 * Class constructor
	 * 
	 * @param inErrorCode The error code
	 * @param inErrorDescription The error description
	 * @param inErrorDiag The error diagnostics
	 */
	public NVDSException (int inErrorCode, String inErrorDescription,
			String inErrorDiag)
	{
		// initialize
		errorCode = inErrorCode;
		errorDescription = inErrorDescription;
		errorDiagnostics = inErrorDiag;
	}
	
	
	/**
	 * Retrieves the error code from the NVDS Response
	 * 
	 * @return the error code
	 */
	public int getErrorCode()
	{
		return errorCode;
	}
	
	
	/**
	 * Retrieves the error description from the NVDS Response
	 * 
	 * @return The error description
	 */
	public String getErrorDescription()
	{
		return errorDescription;
	}
	
	
	/**
	 * Retrieves the error diagnostics from the NVDS Response
	 * 
	 * @return The error diagnostics
	 */
	public String getErrorDiagnostics()
	{
		return errorDiagnostics;
	}
}
