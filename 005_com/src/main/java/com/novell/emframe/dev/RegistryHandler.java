package com.novell.emframe.dev;

import org.jdom.Document;

/**
 * This class is used to define certain events that the iManager registry
 * may trigger.
 * If you are developing a new registry handler, please define
 * it as a Plugin so that users of the registry can work with
 * new registries without changing their source code, you
 * can prepare yourself for this with good interface design.
 */

public abstract class RegistryHandler extends Plugin 
{
	/**
	 * This request gives the registry handler permission to map their
	 * commands to the registry object model.
	 *
	 * Registry entry types of "Generic" are reserved for the
	 * administration of the registry itself, so make sure your
	 * command names are handled.
	 *
	 * It is a best practice a for a registry to define a set of 
	 * commands and attributes for a group of nodePlugins that are related
	 * to one another so there isn't a prefix explosion.  So every command
	 * and attribute defined in a RegistryEntry should have an appropriate
	 * prefix so their keys don't collide.
	 *
	 * @param doc The plugin descriptor document of this eMPlugin.
	 * 
	 */
	public abstract void registerPlugin( Document doc );
}
