/*
 * Empties the HTMLGadget URL cache whenever a RefreshPortalGadgetDataEvent occurs. Creating an
 * instance registers it with the event manager for that event.
 */
package com.novell.nps.gadgets.html;

import com.novell.nps.configManager.RefreshPortalGadgetDataEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;

import java.io.Serializable;

/**
 * This class is a portal event listener that will get called if a RefreshPortalGadgetDataEvent
 * occurs.  Since we can cache pages on the HTMLGadget level, it will tell the 
 * HTMLGadget to flush its URL cache when that happens.
 *
 * @exclude
 */
public class HTMLGadgetUpdateListener implements PortalEventListener, Serializable
{
    private static final String DT = "HTMLGadgetUpdateListener";
    
    public HTMLGadgetUpdateListener()
    {
        // Registration happens in the constructor, so constructing the object is enough to
        // subscribe it.
        PortalEventManager.registerEventListener(this, 
                "com.novell.nps.configManager.RefreshPortalGadgetDataEvent");
    }
    
    public void onPortalEvent (PortalEvent thisEvent)
    {
        // Other event types are ignored.
        if (thisEvent instanceof RefreshPortalGadgetDataEvent)
        {
            HTMLGadget.flushURLCache();
        }
    }
}
