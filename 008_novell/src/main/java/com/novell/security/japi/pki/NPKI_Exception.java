package com.novell.security.japi.pki;

/**
 * Exception thrown by the NPKIT wrapper classes.
 * 
 */
public class NPKI_Exception extends Exception
{

	/*
	 * Error description.
	 */
	private String m_errDesc;

	/*
	 * Error code, 0 when constructed from a description.
	 */
	private int m_errCode;


	/**
	 * Constructor accepts err descr and passes it up to 
	 * the exception's baseclass.
	 * 
	 */
	public NPKI_Exception(String errDesc)
	{
		super(errDesc);
		// m_errCode stays 0 here, so getErrCode cannot tell this case apart from a status of 0.
		m_errDesc = errDesc;
	}


	/**
	 * Constructor accepts errCode.
	 * 
	 */
	public NPKI_Exception(int errCode)
	{
		// Call the base-class constructor.
		super("Error: " + errCode);
		m_errCode = errCode;
		m_errDesc = "Error: " + errCode;
	}


	/**
	 * Returns the m_errCode.
	 * 
	 */
	public int getErrCode()
	{
		return m_errCode;
	}


	/**
	 * Returns the error description.
	 * 
	 */
	public String toString()
	{
		// Returns only the description, without the class name that Throwable.toString adds.
		return m_errDesc;
	}

}
