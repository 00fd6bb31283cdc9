package com.novell.emframe.fw;

import com.novell.nps.configManager.Setting;
import com.novell.nps.configManager.SettingValue;

import java.util.Properties;
import java.util.Vector;

/**
 * A ConfigProperties is an enhanced Properties file, override methods to retrieve 
 * value from ConfigManager.
 *
 */
public class ConfigProperties extends Properties
{
	private static final long serialVersionUID = 1L;

	/**
	 * Overrides a give property name to retrieve configure value.
	 * 
	 * @param key property name.
	 */
	public Object get(Object key)
	{
		// A raw entry may be a config-manager Setting instead of a plain value. In that case, only
		// its first value is returned.
		Object s = super.get(key);
		if( s instanceof Setting)
		{
			Vector v = ((Setting) s).getValues();
			// A Setting with no values reads as an empty string, not null, so callers cannot tell
			// it apart from an explicit empty value.
			if(v == null || v.size() == 0)
				return "";
			return ((SettingValue)v.elementAt(0)).getValue();
		}
		return s;
	}

	/**
	 * Overrides a give property name to retrieve configure value.
	 * 
	 * @param name property name.
	 */
	public String getProperty(String name)
	{
		// Goes through the overridden get(), so Setting entries resolve here too. A missing key
		// returns null.
		Object s = get(name);
		if( s == null) return null;
		return s.toString();
	}
}
