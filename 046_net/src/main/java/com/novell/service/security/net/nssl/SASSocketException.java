package com.novell.service.security.net.nssl;

import java.net.SocketException;

/** 
 *  The exception produced by failure in the SAS native methods. 
 *
 *  @see     java.net.SocketException
 */
public class SASSocketException extends SocketException
{
    /**
     * Base for the per-component exceptions so callers can catch every SAS failure as one type
     * that is still a SocketException.
     */
    public SASSocketException(String msg)
    {
        super(msg);
    }

    public SASSocketException()
    {
        super();
    }
}
