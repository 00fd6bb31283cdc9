package com.novell.emframe.dev;

import org.jdom.Document;

/**
 * This is the base class from which all plug-ins are derived.
 * <P>
 * <H3>init()</H3><P>
 * Called with the plugin context and the plugin document
 * that declares the plugin.<P>
 * <H3>isPluginAvailable()</H3><P>
 * Throws a PluginException if the plugin is not available.<P>
 */
public abstract class Plugin
{
/**
 * The default does nothing. Subclasses read their settings from the document here.
 */
public void init( PluginContext context, Document document )  {}

/**
 * Static, so a subclass can only hide it, not override it. The default never throws, which means
 * the plugin is available.
 */
public static void isPluginAvailable( PluginContext context, Document document )
throws PluginException {}

};
