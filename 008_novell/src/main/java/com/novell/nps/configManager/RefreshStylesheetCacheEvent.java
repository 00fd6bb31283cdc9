package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that the cache of stylesheets has to be refreshed.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshStylesheetCacheEvent extends DefaultPortalEventImpl {
}
