package com.valrotec.server;

/**
 * Implemented by objects which provide their settings
 * as text on export
 */
public interface interfaceTAPExportSetting
	{
	/**
	 * Returns the setting as one line of text.
	 */
	public String extract();
	}
