/*
 * Splits a value of the form name#level#interval into its three parts, keeping "#" tokens so that
 * an empty name can be detected.
 */
package com.novell.eguide.rbs;

import java.util.StringTokenizer;

public class TypedName
{
	private long level;
	private long interval;
	private String objectname;
	
	public TypedName(String value)
	{
		// Because delimiters come back as tokens, "#3#5" yields name "", level 3 and interval 5.
		// Missing parts throw NoSuchElementException, and non-numeric ones throw
		// NumberFormatException.
		StringTokenizer st = new StringTokenizer(value, "#", true);
		objectname = st.nextToken();
		
		if (objectname.equals("#")) // DN part was empty
			objectname = "";
		else
			st.nextToken();
		
		level = Long.parseLong(st.nextToken());
		st.nextToken();
		interval = Long.parseLong(st.nextToken());
	}
	
	public String getObjectName()
	{
		return objectname;
	}
	
	public long getLevel()
	{
		return level;
	}
	
	public long getInterval()
	{
		return interval;
	}
	
}
