/*
 * Constant key names for session-scoped values; shouldRun reads DEVICE_TYPE from the HttpSession.
 */
package com.novell.emframe.dev;

public class SessionAttrs
{
	public final static String DEVICE_TYPE  = "DeviceType";
	public final static String MODULES_PATH = "ModulesPath";
	public final static String CONTEXT_PATH = "ContextPath";
	public final static String CLIENT_LOCALE = "ClientLocale";
}
