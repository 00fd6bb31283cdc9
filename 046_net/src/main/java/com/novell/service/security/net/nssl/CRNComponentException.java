package com.novell.service.security.net.nssl;

/** 
 *  The exception produced by failure in the SAS native methods. 
 *
 *  @see     java.net.SocketException
 */
public class CRNComponentException extends SASSocketException
{
	/**
	 * Appends the numeric code to the message, so ("read failed", 3) becomes "read failed <Error
	 * code : 3>".
	 */
	public CRNComponentException(String msg, int error)
    {
        super(msg+" <Error code : "+error+">");
    }

    public CRNComponentException(String msg)
    {
        super(msg);
    }

    public CRNComponentException()
    {
        super();
    }
}
