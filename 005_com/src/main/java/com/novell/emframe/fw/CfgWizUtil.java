package com.novell.emframe.fw;

/**
 * The CfgWizUtil is a static class containing a collection of miscellaneous functions
 */
public class CfgWizUtil
{
	/**
	 * Verifies that the passed in string contains valid data (is not null and has
	 * a length.)
	 * 
	 * @param s string to check
	 * 
	 * @return true if the string has valid data, false otherwise
	 */
	public static boolean hasString(String s)
	{
		// Only null and zero length are rejected; whitespace alone counts as a string.
		return ((null != s) && (0 < s.length()));
	}
}
