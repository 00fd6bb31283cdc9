/*
 * Contract for setting and reading back a gadget's web content configuration.
 */
package com.novell.nps.gadgetManager;

/** A gadget that shows web content, set up from and read back as a WebContentConfig. */
public interface WebContentGadget
{
	void setWebContentConfig(WebContentConfig config);

	WebContentConfig getWebContentConfig();
}
