package com.novell.nps.authentication;

/**
 * Thrown when a portal logout cannot be done.
 */
public class LogoutException extends Exception
{
    public LogoutException(String sMessage)
    {
        super(sMessage);
    }
}
