/*
 * Carries a message plus a numeric error code that stays 0 unless setErrorCode is called after
 * construction.
 */
package com.novell.nps.authentication;

/**
 * Thrown when a portal login cannot be done.
 */
public class LoginException extends Exception
{
    private int m_iErrorCode = 0;

    public LoginException(String sMessage)
    {
        super(sMessage);
    }

    /** The directory error code behind the failure (0 when none). */
    public int getErrorCode()
    {
        return m_iErrorCode;
    }

    public void setErrorCode(int iErrorCode)
    {
        m_iErrorCode = iErrorCode;
    }
}
