/*
 * Carries only a message, which is passed on to Exception.
 */
package com.novell.nps;

/**
 * General error of the portal services.
 */
public class PortalException extends Exception
{
    public PortalException(String sMessage)
    {
        super(sMessage);
    }
}
