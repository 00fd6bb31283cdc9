package com.novell.emframe.fw;

import org.jdom.Document;

/**
 * Pairs a plugin document with the error that caused it to be hidden and the role it belongs to.
 */
public class HiddenPluginsInfo {
	
	//holds the plugin's error
	public Throwable error;
	//holds the plugin doc
	public Document doc;
	//holds the plugin's associated role
	public String roleName;
	
	/**
	 * Values are stored as given; null is not checked.
	 */
	public HiddenPluginsInfo(Throwable error, Document doc, String roleName)
	{
		this.error = error;
		this.doc = doc;
		this.roleName = roleName;
	}

	public Throwable getError() {
		return error;
	}

	public Document getDoc() {
		return doc;
	}

	public String getRoleName() {
		return roleName;
	}
}
