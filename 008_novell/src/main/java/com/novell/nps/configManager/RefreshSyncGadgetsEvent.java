package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that the synchronization gadgets have to be refreshed.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshSyncGadgetsEvent extends DefaultPortalEventImpl {
}
