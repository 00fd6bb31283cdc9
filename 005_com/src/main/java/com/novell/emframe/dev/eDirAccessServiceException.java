package com.novell.emframe.dev;

/**
 * eDirAccessServiceException.java
 *
 * This class is to be thrown by the eDirAccessService methods when
 * an eDir operation is performed that generates an exception.  The 
 * individual eDirAccessService implementations are responsible for
 * wrapping the eDir exception with this one to throw up the call 
 * stack.
 */
public class eDirAccessServiceException extends PluginException
{
	/**
	 * All constructors just pass through to PluginException, so a caller catching PluginException
	 * also catches this exception.
	 */
	private static final long serialVersionUID = 1L;

	public eDirAccessServiceException(String strHeader, String strBody, String strDetail)
	{
		super(strHeader, strBody, strDetail);
	}

	public eDirAccessServiceException(String strHeader, String strBody)
	{
		super(strHeader, strBody);
	}

	public eDirAccessServiceException(Exception ex)
	{
		super(ex);
	}

}
