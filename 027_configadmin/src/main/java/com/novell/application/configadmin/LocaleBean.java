/*
 * Gives localized message text, with a caller-supplied fallback.
 */
package com.novell.application.configadmin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized messages of the configuration manager, looked up by key in the bundle
 * com.novell.application.configadmin.LocaleBean for the default locale; the text given by
 * the caller is used where the bundle or the key is missing.
 */
public class LocaleBean
{
	public String getString(String key, String defaultText)
	{
		try {
			// The bundle is looked up on every call. MissingResourceException covers both a
			// missing bundle and a missing key, and in either case the fallback is returned.
			return ResourceBundle.getBundle(LocaleBean.class.getName()).getString(key);
		}
		catch (MissingResourceException mre) {
			return defaultText;
		}
	}
}
