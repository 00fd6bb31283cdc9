package com.novell.emframe.fw;

/**
 * Strings default values used for branding.
 * Used if values are not configured.
 **/
public class LookAndFeelDefaults
{
	/**
	 * Organization name displayed to user (i.e. Novell iManager)
	 **/
	public static String OrganizationName = "Novell iManager";

	/**
	 * Left side header background image (relative to web server root or url).
	 **/
	public static String HeaderBackgroundImage = "/portal/modules/fw/images/iMan27_H1_L0.gif";

	/**
	 * Right side header filler image (relative to web server root or url).
	 **/
	public static String HeaderFillerImage = "/portal/modules/fw/images/iMan27_H1_L0_bg.gif";

	/**
	 * Left menu header color
	 **/
	public static String MenuHeaderColor = "#e0e1df";

	/**
	 * Left menu color
	 **/
	public static String MenuColor = "#edeeec";

	/**
	 * Login page branding image (relative to web server root or url).
	 **/
	public static String BrandingImage = "/portal/modules/fw/images/iMan27_logo_L0.gif";

	/**
	 * Home page image (relative to web server root or url).
	 **/
	public static String HomeImage = "/portal/modules/fw/images/homepage_title.gif";

	/**
	 * Whether to show the home page image region, default value is false
	 **/
	public static String ShowHomeImage = "false";
}
