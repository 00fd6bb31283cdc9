/*
 * Single-method callback that receives every event typed as the common PortalEvent interface.
 */
package com.novell.nps.event;

/**
 * Receives the portal events it registered for with PortalEventManager.registerEventListener.
 */
public interface PortalEventListener
{
    public void onPortalEvent(PortalEvent event);
}
