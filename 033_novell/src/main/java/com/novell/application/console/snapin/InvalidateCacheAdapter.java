package com.novell.application.console.snapin;

//
// Adapter for InvalidateCacheListener with an empty implementation.
// The event describes an area that should be cleared of data.
// When ObjectEntry is null, assume entire tree.
//

abstract public class
	InvalidateCacheAdapter
		implements
			InvalidateCacheListener
{
	/**
	 * Does nothing; subclasses override only when they need to react.
	 */
	public void invalidateCache(InvalidateCacheEvent event)
	{}
}
