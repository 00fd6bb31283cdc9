package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * Event with no data; it only signals that portal gadget data should refresh.
 */
public class RefreshPortalGadgetDataEvent extends DefaultPortalEventImpl {
	// Fired when any portal gadget data cache should be refreshed 
}
