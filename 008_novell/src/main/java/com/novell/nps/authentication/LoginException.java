package com.novell.nps.authentication;

/**
 * Thrown when a portal login cannot be done.
 */
public class LoginException extends Exception
{
    public LoginException(String sMessage)
    {
        super(sMessage);
    }
}
