package com.novell.application.console.snapin;

/**
 * Boilerplate empty adapter for ShellSelectionListener.
 * 
 */
public abstract class ShellSelectionAdapter implements ShellSelectionListener
{
	/**
	 * Override only the methods that are needed; the default does nothing.
	 */
	public void selectionChanged(ShellSelectionEvent evt) {}
}
