package com.novell.nps.gadgetManager;

import com.novell.nps.configManager.RefreshPortalGadgetDataEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;

/**
 * The email cache refresh listener listens for RefreshPortalGadgetDataEvents and
 * refreshes the email cache when one is fired.
 */

public class EmailCacheRefreshListener implements PortalEventListener
{
	/**
	 * Registering in the constructor means each new instance adds another listener.
	 */
	public EmailCacheRefreshListener()
	{
		PortalEventManager.registerEventListener(this, RefreshPortalGadgetDataEvent.class.getName());		
	}

	public void onPortalEvent(PortalEvent event)
	{
		if (event instanceof RefreshPortalGadgetDataEvent)
		{
			// The flush applies to the shared cache, not to one gadget.
			BaseEmailGadgetInstance.flushEmailCache();
		}
	}
}
