/*
 * Portal event type with no fields or methods beyond DefaultPortalEventImpl.
 */
package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

public class RefreshLoggingManagerEvent extends DefaultPortalEventImpl {
}
