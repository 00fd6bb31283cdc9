package com.novell.service.security.net.nssl;

/** 
 *  The exception produced by failure in the SAS native methods. 
 *
 *  @see     java.net.SocketException
 */
public class NDSComponentException extends SASSocketException
{
	/**
	 * Appends the numeric code to the message, so ("bind failed", 2) becomes "bind failed <Error
	 * code : 2>".
	 */
	public NDSComponentException(String msg, int error)
    {
        super(msg+" <Error code : "+error+">");
    }

    public NDSComponentException(String msg)
    {
        super(msg);
    }

    public NDSComponentException()
    {
        super();
    }
}
