/*
 * Tests whether a string or byte array holds anything, treating null and empty alike.
 */
package com.novell.admin.servicemanager;

/**
 * Small value checks of the service manager.
 */
public class ServiceManagerUtil
{
	/** True for a non-null, non-empty string. */
	public static boolean hasString(String s)
	{
		// A string of spaces counts as having text.
		return (null != s) && (0 < s.length());
	}

	/** True for a non-null, non-empty byte array. */
	public static boolean hasBytes(byte[] b)
	{
		return (null != b) && (0 < b.length);
	}
}
