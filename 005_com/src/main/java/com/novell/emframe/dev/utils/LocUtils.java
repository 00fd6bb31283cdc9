/*
 * Returns the locale active for the user session by passing the HttpSession straight to
 * FwUtils.getCurrentLocale, adding no logic of its own.
 */
package com.novell.emframe.dev.utils;

import com.novell.emframe.fw.FwUtils;

import java.util.Locale;

import javax.servlet.http.HttpSession;

/**
 * Utility methods for getting localized objects, such as Locale and ResourceBundle
 */
public class LocUtils {
	/**
	 * Return the locale which is currently active for this user session.
     * @param s The current HttpSession
	 */
	public static Locale getCurrentLocale(HttpSession s) {
		return FwUtils.getCurrentLocale(s);		
	}
}
