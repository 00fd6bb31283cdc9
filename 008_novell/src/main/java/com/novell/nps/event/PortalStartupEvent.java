/*
 * Marker event with no fields, whose class alone tells listeners the portal started.
 */
package com.novell.nps.event;

/**
 * Posted once when the portal servlet has started.
 */
public class PortalStartupEvent extends DefaultPortalEventImpl
{
    public PortalStartupEvent()
    {
    }
}
