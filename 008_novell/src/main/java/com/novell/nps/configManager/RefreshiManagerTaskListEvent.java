package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that the list of iManager tasks needs to be re-read.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshiManagerTaskListEvent extends DefaultPortalEventImpl {
}
