package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that the portal settings have to be refreshed.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshPortalSettingsEvent extends DefaultPortalEventImpl {
}
