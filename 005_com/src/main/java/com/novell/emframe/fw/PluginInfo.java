/*
 * Holds a plugin's display name, id and type and returns them from get for the keys "displayName",
 * "id" and "type", or null for any other key.
 */
package com.novell.emframe.fw;

/**
 * <p>Contains metadata about a plugin.</p>
 */ 
class PluginInfo extends MapHelper
{
	String displayName = null;
	String id = null;
	String type = null;

	public PluginInfo(String displayName, String id, String type)
	{
		this.displayName = displayName;
		this.id = id;
		this.type = type;
	}

	public Object get(Object obj)
	{
		if (obj.equals("displayName"))
			return displayName;
		else if (obj.equals("id"))
			return id; 
		else if (obj.equals("type"))
			return type;
		else
			return null;
	}
}
