package com.valrotec.server;

/**
 * Marker interface for classes wishing to extend the TAP process.
 */
public interface interfaceExtensionSink
	{
	// no public methods
	}
