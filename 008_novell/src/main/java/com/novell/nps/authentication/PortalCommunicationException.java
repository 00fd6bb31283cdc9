/*
 * Adds no state of its own: both constructors pass straight to the directory exception, and the
 * second also sets the error code.
 */
package com.novell.nps.authentication;

/**
 * A directory exception raised when the directory server cannot be reached or stops answering.
 */
public class PortalCommunicationException extends PortalDirectoryException
{
    public PortalCommunicationException(String sMessage)
    {
        super(sMessage);
    }

    public PortalCommunicationException(String sMessage, int iErrorCode)
    {
        super(sMessage, iErrorCode);
    }
}
