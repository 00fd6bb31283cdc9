package com.novell.application.configadmin;

//This interface defines the runtime interface to the data layer.

public interface ConfigReader
{
	/**
	 * Runtime entry point that returns the parsed configuration.
	 */
	public Config readConfig();
}
