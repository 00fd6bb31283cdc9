package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

// Fired when any Inherits cache should be refreshed
public class RefreshInheritCacheEvent extends DefaultPortalEventImpl {
}
