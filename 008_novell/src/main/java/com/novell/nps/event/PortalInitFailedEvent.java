/*
 * Carries no data of its own. Subclasses name the specific startup failure.
 */
package com.novell.nps.event;

/**
 * Base of the events posted when the portal cannot start up.
 */
public class PortalInitFailedEvent extends DefaultPortalEventImpl
{
    public PortalInitFailedEvent()
    {
    }
}
