/*
 * Declares the callback interface that receives InvalidateCacheEvent notifications as a standard
 * EventListener.
 */
package com.novell.application.console.snapin;

import java.util.EventListener;

/**
 * Interface for invalidateCacheEvent requests.
 */

public interface 
	InvalidateCacheListener
		extends EventListener
{
	/**
	 * The event's entry, or null for the whole namespace, and its depth give what to clear.
	 */
	void invalidateCache(InvalidateCacheEvent event);
}
