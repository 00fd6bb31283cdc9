/*
 * Looks up localized text for this package: the bundle is loaded once, when the class initializes,
 * and callers pass one of the public key constants to the package-private getters. If the bundle
 * cannot be found, getBundle throws during that initialization, so the class fails to load.
 */
package com.novell.admin.ns;

import java.util.ResourceBundle;

/**
 * Holds the localized resource bundle of this package
 * and the keys of its strings.
 */
public class ns
{
	/**
	 * This name lacks the NSResourceBundle suffix, so it is not the base name the bundle is loaded
	 * from.
	 */
	public static final String NAME = new String("com.novell.application.console.ns");

	// Initialize the resource bundle object for getting localized strings.
	static final ResourceBundle res = ResourceBundle.getBundle(
        "com.novell.application.console.ns.NSResourceBundle");

	// Keys of the localized strings
	public static final String NAMING_EXCEPTION = "spi1";
	public static final String AUTHENTICATE_FAILED = "spi2";
	public static final String LOGOUT_FAILED = "spi3";
	public static final String CHANGE_PASSWORD_FAILED = "spi4";
	public static final String SET_PASSWORD_FAILED = "spi5";
	public static final String UNEXPECTED_EXCEPTION = "spi6";
	public static final String AUTHENTICATE_CANCELLED = "spi7";
	public static final String LOGOUT_CANCELLED = "spi8";
	public static final String CHANGE_PASSWORD_CANCELLED = "spi9";
	public static final String SET_PASSWORD_CANCELLED  = "spi10";
	public static final String SERVER_NOT_FOUND = "spi11";
	public static final String USER_NOT_FOUND = "spi12";
	public static final String NOT_CONTAINER_OBJECT = "spi13";
	public static final String NO_SUCH_OBJECT = "spi14";
	public static final String TCPIP_AUTHENTICATE_FAILED = "spi15";
	public static final String PASSWORD_API_LINKAGE_ERROR = "spi16";
	public static final String NOVELL_CLIENT_LOGIN_ERROR = "spi17";
	public static final String NOVELL_CLIENT_PASSWORD_ERROR = "spi18";
	public static final String CREATOR_PASSWORD_FAILED = "spi19";
	
	/**
	 * ResourceBundle.getString throws MissingResourceException for an unknown key and
	 * ClassCastException when the stored resource is not a String.
	 */
	static String getString(String key)
	{
	return res.getString(key);
	}
	
	/**
	 * Unlike getString, this returns the resource whatever its type, leaving any cast to the
	 * caller.
	 */
	static Object getObject(String objKey)
	{
		return res.getObject(objKey);
	}
}
