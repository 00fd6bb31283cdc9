package com.novell.admin.nmas.ndstoolkit;

/**
 * Names of eDirectory classes and attributes used when reading server and volume objects; they
 * must match the schema names exactly.
 */
public class NDSSchema {

	/**
	 * Volume NDS object name
	 */
	public static final String VOLUME_OBJECT	= "Volume";

	/**
	 * Host Resource Name attribute name on a Volume object
	 */
	public static final String HOST_RESOURCE_NAME		= "Host Resource Name";

	/**
	 * Host Server attribute name on a Volume object
	 */
	public static final String HOST_SERVER		= "Host Server";

	/**
	 * Version attribute name on a Host Server
	 */
	public static final String VERSION			= "Version";

	private NDSSchema() {}

}
