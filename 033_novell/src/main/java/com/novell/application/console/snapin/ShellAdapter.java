package com.novell.application.console.snapin;

/**
 * Boilerplate empty adapter for ShellListener.
 *
 */
public abstract class ShellAdapter implements ShellListener
{
	/**
	 * Override only the methods that are needed; the default does nothing.
	 */
	public void selectionChanged(ShellEvent evt) {}
}
