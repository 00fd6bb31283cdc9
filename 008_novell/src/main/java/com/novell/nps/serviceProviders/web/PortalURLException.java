/*
 * Carries a fetch failure's reason as its message, so the reason can be compared with the
 * constants here; it adds no fields of its own.
 */
package com.novell.nps.serviceProviders.web;

/**
 * Thrown by PortalURL when a remote page cannot be fetched. The message is one of the constants
 * below (UNKNOWN_CONNECTION_FAILURE is followed by the HTTP status).
 */
public class PortalURLException extends Exception
{
    public static final String BASIC_REQUIRED = "BASIC_REQUIRED";
    public static final String PAGE_NOT_MODIFIED = "PAGE_NOT_MODIFIED";
    public static final String SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE";
    public static final String UNKNOWN_CONNECTION_FAILURE = "UNKNOWN_CONNECTION_FAILURE";

    public PortalURLException(String sMessage)
    {
        super(sMessage);
    }
}
