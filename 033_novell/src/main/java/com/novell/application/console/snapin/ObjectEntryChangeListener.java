package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * The listener interface for receiving object entry changed events.
 */
public interface ObjectEntryChangeListener extends EventListener
{
    /**
     * Allows the snapin to process object entry change notifications.
     * This method is called when an object entry has been inserted, removed,
     * or modified.
     *
     * @param event The <code>ObjectEntryChangeEvent</code>
     */
    public void processObjectEntryChangeEvent(ObjectEntryChangeEvent event);

}
