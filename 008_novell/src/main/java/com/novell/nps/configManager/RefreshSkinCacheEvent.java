package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that the skin cache has to be refreshed.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshSkinCacheEvent extends DefaultPortalEventImpl {
}
