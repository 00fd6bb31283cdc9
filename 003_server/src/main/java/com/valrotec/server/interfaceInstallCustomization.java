package com.valrotec.server;

/**
 * Implemented by customizers so installer can run custom installation.
 */
public interface interfaceInstallCustomization
	{
	// Custom installation step
	public boolean install();
	// Custom uninstallation step
	public boolean uninstall();
	}
