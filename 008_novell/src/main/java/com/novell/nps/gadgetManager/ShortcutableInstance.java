/*
 * Extends BaseSSGadgetInstance with a single flag, false until setAShortcut is called, that marks
 * an instance opened from a shortcut link.
 */
package com.novell.nps.gadgetManager;

/**
 * A gadget that can also be opened from a shortcut gadget's link; it then shows its content as a
 * full page.
 */
public abstract class ShortcutableInstance extends BaseSSGadgetInstance
{
	private boolean shortcut = false;

	/** Opened from a shortcut link? */
	public boolean isAShortcut()
	{
		return shortcut;
	}

	public void setAShortcut(boolean shortcut)
	{
		this.shortcut = shortcut;
	}
}
