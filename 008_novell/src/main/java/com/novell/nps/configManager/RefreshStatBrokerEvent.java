package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that the statistics broker has to be refreshed.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshStatBrokerEvent extends DefaultPortalEventImpl {
}
