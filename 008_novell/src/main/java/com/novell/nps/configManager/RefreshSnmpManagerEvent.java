package com.novell.nps.configManager;

import com.novell.nps.event.DefaultPortalEventImpl;

/**
 * An event that signals that the SNMP manager has to be refreshed.
 * 
 * @see DefaultPortalEventImpl
 */
public class RefreshSnmpManagerEvent extends DefaultPortalEventImpl {
}
