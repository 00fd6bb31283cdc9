/*
 * Holds one line of a configuration summary: a key, a description and a list of string values.
 * Each setter replaces the value list outright instead of adding to it.
 */
package com.novell.nps.configManager.directoryConfig;

import java.util.Vector;

class SummaryItem {
	
	private String m_sKey = null;					// Name of the node
	private String m_sDesc = null;					// Description of what this value is for
	private Vector m_vItems = new Vector();			// Values (must be strings)
	
	SummaryItem (String sKey, String sDesc) {
		m_sKey = sKey;
		m_sDesc = sDesc;
	}

	// Set one item in the configuration
	public void setItem (String sItem) {
		// A new Vector is made on each call, so earlier values are dropped rather than appended
		// to.
		m_vItems = new Vector();
		m_vItems.add (sItem);
	}

	// Set items in the configuration
	public void setItems (String[] saItems) {
		m_vItems = new Vector();
		for (int i = 0; i < saItems.length; ++i)
			m_vItems.add(saItems[i]);
	}
	
	// Get the name of this category
	public String getKey () {
		return (m_sKey);
	}
	
	public String getDesc () {
		return (m_sDesc);
	}
	
	// Get the values of this item
	public Vector getItems () {
		// Hands back the internal Vector itself, so changes by the caller show up in this item.
		return (m_vItems);
	}

}
