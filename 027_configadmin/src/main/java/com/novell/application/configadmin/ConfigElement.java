/*
 * Holds one directive entry: a key, an optional value, the source object it came from, and an
 * override flag that BasicConfig.getConfigVector reads when merging tables.
 */
package com.novell.application.configadmin;

public class ConfigElement
{
	private String key;
	private String value;
	private String sourceObject;
	private int override;

	/**
	 * During that merge, a positive override replaces an earlier element with the same key. A
	 * negative one removes an earlier element with the same key and value and is never added
	 * itself.
	 */
	public final static int POSITIVE_OVERRIDE = 1;
	public final static int NEGATIVE_OVERRIDE = -1;
	public final static int NO_OVERRIDE = 0;
	

	/**
	 * Leaves all strings null and override at 0, which equals NO_OVERRIDE.
	 */
	public ConfigElement ( )
	{
	}

	public ConfigElement ( String keyStr, String valueStr, String so )
	{
		sourceObject = so;
		key = keyStr;
		value = valueStr;
		override = ConfigElement.NO_OVERRIDE;
	}

	public ConfigElement ( String k, String v, int override, String dn )
	{
		sourceObject = dn;
		key = k;
		value = v;
		this.override = override;
	}

	// Get and set access functions for the config element class
	public String getKey() {
		return key;
	}
	public void setKey(String s) {
		key = s;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String s) {
		value = s;
	}

	public String getSourceObject()
	{
		return sourceObject;
	}

	public void setSourceObject(String so)
	{
		sourceObject = so;
	}

	public int getOverride()
	{
		return override;
	}

	public void setOverride(int o)
	{
		override = o;
	}
	
}
