package com.novell.service.security.net.nssl;

/** 
 *  The exception produced by failure in the SAS native methods. 
 *
 *  @see     java.net.SocketException
 */
public class OSComponentException extends SASSocketException
{
	/**
	 * Appends the numeric code to the message, so ("open failed", 1) becomes "open failed <Error
	 * code : 1>".
	 */
	public OSComponentException(String msg, int error)
    {
        super(msg+" <Error code : "+error+">");
    }

    public OSComponentException(String msg)
    {
        super(msg);
    }

    public OSComponentException()
    {
        super();
    }
}
