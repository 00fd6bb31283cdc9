/*
 * Base of the portal's directory exceptions. The error code is set only through the two-argument
 * constructor and has no setter.
 */
package com.novell.nps.authentication;

/**
 * Thrown when a directory operation of the portal fails. The error code is the LDAP result code
 * that the directory layer mapped from the naming exception (0 when unknown).
 */
public class PortalDirectoryException extends Exception
{
    private int m_iErrorCode = 0;

    /**
     * Leaves the message null and the code 0.
     */
    public PortalDirectoryException()
    {
        super();
    }

    public PortalDirectoryException(String sMessage)
    {
        super(sMessage);
    }

    public PortalDirectoryException(String sMessage, int iErrorCode)
    {
        super(sMessage);
        m_iErrorCode = iErrorCode;
    }

    public int getErrorCode()
    {
        return m_iErrorCode;
    }
}
