/*
 * Startup-failure event with no extra fields, whose type alone marks the failed login.
 */
package com.novell.nps.event;

/**
 * Posted when the first login of the portal to its directory fails.
 */
public class PortalInitLoginFailedEvent extends PortalInitFailedEvent
{
    public PortalInitLoginFailedEvent()
    {
    }
}
