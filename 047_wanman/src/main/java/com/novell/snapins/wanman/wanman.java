/*
 * Looks up the message texts of the WAN policy code in one static locale that every caller shares,
 * so setLanguage changes the language for all threads at once.
 */
package com.novell.snapins.wanman;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the WAN policy checks (loading policy files, parser messages), in the language set
 * by the page that shows them (the browser's); bundle com.novell.snapins.wanman.wanman.
 */
public final class wanman
{
	private static Locale locale = Locale.getDefault();

	public static void setLanguage(String language)
	{
		locale = new Locale(language);
	}

	/** The text of the key; the key itself when no bundle has it. */
	public static String getString(String key)
	{
		try {
			return ResourceBundle.getBundle("com.novell.snapins.wanman.wanman", locale).getString(key);
		} catch (MissingResourceException e) {
			// Also reached when the bundle itself is missing, so the caller gets the key as text
			// instead of an exception.
			return key;
		}
	}
}
