/*
 * Supplies a table of English strings keyed by short codes: transport names (s keys), replica
 * states (rs), replica types (rt) and error messages (em). It also gives a fixed help set name and
 * a fallback text for unknown error numbers.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

/**
 * This NDSResources file is used by the SPI to return the English 
 * message for the given number
 *
 */

public class NDSResourceBundle extends MessageLinkResourceBundle
{
	/**
	 * Returns the shared static table itself, not a copy.
	 */
	public Object[][] getContents()
	{
		return contents;	
	}
	
	public String getUnknownErrorMessage( String key)
	{
		// The key is inserted verbatim; for example, key "42" gives "Unknown meaning for error
		// number 42; Please call a Novell support provider".
		return "Unknown meaning for error number " + key + "; Please call a Novell support provider";
	}
	
	public String getHelpSet()
	{
		return "NOVELL_AUTHERRORS";
	}
	
	/**
	 * Each row is a key and its value. Every value is a String except spi11, which holds a
	 * two-element String array. The rows are not in numeric order (rs14 to rs16 come before rs7).
	 */
	private static final Object[][] contents = 
	{
		{"s1", "IPX"},
		{"s2", "IP"},
		{"s3", "SDLC"},
		{"s4", "Ethernet/Tokenring"},
		{"s5", "OSI"},
		{"s6", "Appletalk"},
		{"s7", "UDP"},
		{"s8", "TCP"},
		{"rs1", "join"},
		{"rs2", "locked"},
		{"rs3", "move"},
		{"rs4", "on"},
		{"rs5", "new"},
		{"rs6", "split"},
		{"rs14", "master start"},
		{"rs15", "master done"},
		{"rs16", "federated"},
		{"rs7", "transition on"},
		{"rs8", "dead"},
		{"rs9", "begin add"},
		{"rs10", "dying"},
		{"rs11", "change type"},
		{"rs12", "count"},
		{"rs13", "unknown"},	
		{"rt1", "Master"},
		{"rt2", "Read-Write"},
		{"rt3", "Read-Only"},
		{"rt4", "Sub-Reference"},
		{"rt5", "Filter Read-Write"},
		{"rt6", "Filter Read-Only"},
		{"rt7", "Unknown"},
		{"em1", "The context handel is not an instance of the expected context."},
		{"em2", "Cannot find the partition root."},
		{"em3", "The container is not a partition."},
		{"spi11", new String[] {"Create Tokens cancelled.", ""}},
	};
	
}
