package com.valrotec.client;

import java.util.EventListener;

/**
 * This class defines the listener interface for cache change events
 */
public interface CacheChangeListener extends EventListener
{
    /**
     * Process a cache state change 
     * 
     * @param e contains the event details and source
     */
    public void CacheStateChanged( CacheChangeEvent e );
}
