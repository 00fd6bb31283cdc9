/*
 * Plain holder with public fields and no defaults beyond Java's: the address and parameters start
 * null and doPost false.
 */
package com.novell.nps.gadgetManager;

import java.util.Properties;

/**
 * The web content a gadget shows: the address, whether it is fetched with a POST, and the
 * parameters sent with it.
 */
public class WebContentConfig
{
	public String url;
	public boolean doPost;
	public Properties params;
}
